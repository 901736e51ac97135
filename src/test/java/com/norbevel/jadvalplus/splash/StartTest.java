package com.norbevel.jadvalplus.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainOnThePlayScreenWithTheServersBalance() throws Exception {
        AppHost.prepare();
        Activity splash = AppHost.launch();
        Activity main = AppHost.next(splash, 30_000);
        assertTrue(main instanceof MainActivity);
        assertEquals(R.id.playFragment, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());

        String deviceId = IapPrefs.getInstance(main).getDeviceId();
        String balance = String.valueOf(StandInServer.start().device(deviceId).coins);
        TextView coins = main.findViewById(R.id.actionCoinsText);
        assertTrue(AppHost.runUntil(() -> balance.equals(coins.getText().toString()), 10_000));
    }
}
