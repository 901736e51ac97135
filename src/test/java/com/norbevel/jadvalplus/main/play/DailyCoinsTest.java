package com.norbevel.jadvalplus.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.norbevel.jadvalplus.settings.SettingsPrefs;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailyCoinsTest {

    @Test
    public void countdownRunsDownThenTheGiftLeadsToTheClaimWhichAddsTheDailyCoins() throws Exception {
        AppHost.prepare();
        // Long idles with looping music stall Robolectric's media player: music off.
        SettingsPrefs.getInstance(RuntimeEnvironment.getApplication()).setMusicEnable(false);
        Activity splash = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> !IapPrefs.getInstance(splash).getToken().equals("null"), 20_000));
        StandInServer.Device device = StandInServer.start().device(IapPrefs.getInstance(splash).getDeviceId());
        // The next gift is due in 1 min 10 s.
        device.nextDailyMillis = System.currentTimeMillis() + 70_000;
        Activity main = AppHost.next(splash, 30_000);

        TextView shownMinutes = main.findViewById(R.id.dailyMinutesLeft);
        assertTrue(AppHost.runUntil(() -> shownMinutes.getText().toString().equals("01"), 10_000));
        // Leaving the play screen and coming back, the count goes on.
        main.findViewById(R.id.settings).performClick();
        AppHost.runUntil(() -> false, 600);
        main.onBackPressed();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.dailyMinutesLeft) != null
                && main.findViewById(R.id.dailyMinutesLeft) != shownMinutes, 5_000));
        TextView hours = main.findViewById(R.id.dailyHoursLeft);
        TextView minutes = main.findViewById(R.id.dailyMinutesLeft);
        TextView seconds = main.findViewById(R.id.dailySecondsLeft);
        View gift = main.findViewById(R.id.gifCoin);
        boolean counting = AppHost.runUntil(() -> minutes.getText().toString().equals("01"), 10_000);
        assertTrue(hours.getText() + ":" + minutes.getText() + ":" + seconds.getText(), counting);
        assertEquals("00", hours.getText().toString());
        int secondsLeft = Integer.parseInt(seconds.getText().toString());
        assertTrue(secondsLeft > 0);
        idle(Duration.ofSeconds(secondsLeft + 1));
        assertEquals("00", minutes.getText().toString());
        assertEquals("59", seconds.getText().toString());
        assertEquals(View.GONE, gift.getVisibility());
        idle(Duration.ofSeconds(60));
        assertEquals("00", seconds.getText().toString());
        assertEquals(View.VISIBLE, gift.getVisibility());

        // The stand-in keeps real time: the gift is due there now too.
        device.nextDailyMillis = 0;
        TextView coins = main.findViewById(R.id.actionCoinsText);
        int balance = device.coins;
        gift.performClick();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5_000);
        Dialog claim = ShadowDialog.getLatestDialog();
        assertNotNull(claim);
        assertEquals(main.getString(R.string.claimCoin),
                ((TextView) claim.findViewById(R.id.message)).getText().toString());
        claim.findViewById(R.id.button).performClick();
        String expected = String.valueOf(balance + AppendCoin.AppendType.Daily.getCoinCount());
        assertTrue(AppHost.runUntil(() -> expected.equals(coins.getText().toString()), 10_000));
        assertEquals(balance + AppendCoin.AppendType.Daily.getCoinCount(), device.coins);
        assertEquals(View.GONE, gift.getVisibility());
        assertFalse(claim.isShowing());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
