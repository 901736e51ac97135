/*
 * Checks the daily coin gift on the play screen: its hours, minutes and seconds countdown, the
 * gift that appears at zero, and the claim that adds the daily coins on the StandInServer device.
 * The due time is set on the device record before the main activity opens, the main looper's clock
 * is then advanced to run the countdown down, and the claim dialog is opened by tapping the gift.
 * backToPlay moves to settings and back so the play screen builds a new view, which shows that the
 * countdown and a missed claim survive leaving the screen.
 */
package com.norbevel.jadvalplus.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailyCoinsTest {

    @Test
    public void countdownRunsDownThenTheGiftLeadsToTheClaimWhichAddsTheDailyCoins() throws Exception {
        AppHost.prepare();
        Activity splash = AppHost.launch();
        // Waits until the splash has stored a token other than the text "null" before reading the
        // device id.
        assertTrue(AppHost.runUntil(() -> !IapPrefs.getInstance(splash).getToken().equals("null"), 20_000));
        StandInServer.Device device = StandInServer.start().device(IapPrefs.getInstance(splash).getDeviceId());
        // The next gift is due in 1 min 10 s.
        device.nextDailyMillis = System.currentTimeMillis() + 70_000;
        Activity main = AppHost.next(splash, 30_000);

        TextView shownMinutes = main.findViewById(R.id.dailyMinutesLeft);
        // With 70 s left, the minutes field first reads 01.
        assertTrue(AppHost.runUntil(() -> shownMinutes.getText().toString().equals("01"), 10_000));
        // Leaving the play screen and coming back, the count goes on.
        backToPlay(main);
        TextView hours = main.findViewById(R.id.dailyHoursLeft);
        TextView minutes = main.findViewById(R.id.dailyMinutesLeft);
        TextView seconds = main.findViewById(R.id.dailySecondsLeft);
        View gift = main.findViewById(R.id.gifCoin);
        boolean counting = AppHost.runUntil(() -> minutes.getText().toString().equals("01"), 10_000);
        // The full shown time is the failure message, so a wrong countdown can be read from the
        // report.
        assertTrue(hours.getText() + ":" + minutes.getText() + ":" + seconds.getText(), counting);
        assertEquals("00", hours.getText().toString());
        int secondsLeft = Integer.parseInt(seconds.getText().toString());
        assertTrue(secondsLeft > 0);
        // Crossing one second past the current minute moves 01:09 to 00:59, for example.
        idle(Duration.ofSeconds(secondsLeft + 1));
        assertEquals("00", minutes.getText().toString());
        assertEquals("59", seconds.getText().toString());
        assertEquals(View.GONE, gift.getVisibility());
        // Another 60 s takes 00:59 past zero; the display stops at 00, and the gift appears.
        idle(Duration.ofSeconds(60));
        assertEquals("00", seconds.getText().toString());
        assertEquals(View.VISIBLE, gift.getVisibility());

        // The stand-in keeps real time: the gift is due there now too.
        device.nextDailyMillis = 0;
        TextView coins = main.findViewById(R.id.actionCoinsText);
        // The balance is taken before the claim so that the added amount can be checked.
        int balance = device.coins;
        Dialog claim = claim(main);
        assertEquals(main.getString(R.string.claimCoin),
                ((TextView) claim.findViewById(R.id.message)).getText().toString());
        claim.findViewById(R.id.button).performClick();
        String expected = String.valueOf(balance + AppendCoin.AppendType.Daily.getCoinCount());
        assertTrue(AppHost.runUntil(() -> expected.equals(coins.getText().toString()), 10_000));
        assertEquals(balance + AppendCoin.AppendType.Daily.getCoinCount(), device.coins);
        assertEquals(View.GONE, gift.getVisibility());
        assertFalse(claim.isShowing());
        // The countdown runs from the server's remaining time for the next gift.
        assertTrue(AppHost.runUntil(() -> hours.getText().toString().equals("23"), 10_000));
        assertEquals("59", minutes.getText().toString());

        // A claim that fails leaves the gift for the play screen's next view, where it is claimed.
        device.nextDailyMillis = 0;
        backToPlay(main);
        StandInServer.start().setFailing(true);
        // The claim fails while the server is failing, and 1 s is given for that request to
        // finish.
        claim(main).findViewById(R.id.button).performClick();
        AppHost.runUntil(() -> false, 1_000);
        StandInServer.start().setFailing(false);
        // A failed claim adds nothing on the server.
        assertEquals(balance + AppendCoin.AppendType.Daily.getCoinCount(), device.coins);
        backToPlay(main);
        claim(main).findViewById(R.id.button).performClick();
        // The gift is offered again on the new view, and claiming it reaches two daily rewards in
        // all.
        int twice = balance + 2 * AppendCoin.AppendType.Daily.getCoinCount();
        assertTrue(AppHost.runUntil(() -> device.coins == twice, 10_000));
    }

    /** To settings and back: the play screen gets a new view. */
    private static void backToPlay(Activity main) throws InterruptedException {
        // The old gift view is kept, so a new play screen can be recognised by a different view
        // instance.
        View old = main.findViewById(R.id.gifCoin);
        main.findViewById(R.id.settings).performClick();
        // Waits 600 ms on settings before pressing back.
        AppHost.runUntil(() -> false, 600);
        main.onBackPressed();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.gifCoin) != null
                && main.findViewById(R.id.gifCoin) != old, 5_000));
    }

    /** Taps the gift once it shows; the claim dialog it opens. */
    private static Dialog claim(Activity main) throws InterruptedException {
        View gift = main.findViewById(R.id.gifCoin);
        assertTrue(AppHost.runUntil(() -> gift.getVisibility() == View.VISIBLE, 10_000));
        // The dialog shown before the tap is kept, so the wait ends only on a newly opened dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        gift.performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != before, 5_000));
        return ShadowDialog.getLatestDialog();
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by the duration and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
