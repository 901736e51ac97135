/*
 * The first test launches the splash, waits up to 30 s for MainActivity, and checks that it opens
 * on the play screen. The coin text must then come to match the server's balance for this device.
 * The second test calls App.onCreate directly twice, once with a process list that lacks this pid
 * and once with an empty list, and passes when neither call throws.
 */
package com.norbevel.jadvalplus.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.App;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainOnThePlayScreenWithTheServersBalance() throws Exception {
        AppHost.prepare();
        Activity splash = AppHost.launch();
        // next waits up to 30 s for the activity the splash starts next.
        Activity main = AppHost.next(splash, 30_000);
        assertTrue(main instanceof MainActivity);
        assertEquals(R.id.playFragment, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());

        String deviceId = IapPrefs.getInstance(main).getDeviceId();
        // The balance arrives after MainActivity opens, so the coin text is polled for up to 10 s
        // until it matches the server's count.
        String balance = String.valueOf(StandInServer.start().device(deviceId).coins);
        TextView coins = main.findViewById(R.id.actionCoinsText);
        assertTrue(AppHost.runUntil(() -> balance.equals(coins.getText().toString()), 10_000));
    }

    @Test
    public void theAppStartsWhenItsProcessIsNotListed() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = app.getPackageName() + ":other";
        // Adding 1 to this process's pid keeps the listed entry from matching the running process.
        other.pid = android.os.Process.myPid() + 1;
        shadowOf(manager).setProcesses(Collections.singletonList(other)); // this pid is not listed
        app.onCreate();
        // The second onCreate call covers a process list with no entries at all.
        shadowOf(manager).setProcesses(Collections.emptyList()); // no process list at all
        app.onCreate();
    }
}
