/*
 * Opens settings from the main screen and checks that the username shown is the server's for this
 * device. Each switch click must flip both the stored preference and its drawable, and turning
 * music off must pause the first MediaPlayer created. Turning notifications off must cancel the
 * unique notification work. The rate-us, privacy-policy and support entries must open the store
 * page, the configured policy URL and the ticket screen.
 */
package com.norbevel.jadvalplus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.notification.NotificationWorker;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowsTheAccountFlipsTheStoredSwitchesAndOpensItsPages() throws Exception {
        MediaPlayer[] music = new MediaPlayer[1];
        // Keeps only the first player created, which the test takes as the music player; later
        // players leave music[0] as it is.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = music[0] == null ? player : music[0]);
        MainActivity main = AppHost.startMain();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        main.findViewById(R.id.settings).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.usernameText) != null, 5_000));

        // The expected name is the server's record for the device id stored in IapPrefs.
        String username = StandInServer.start().device(IapPrefs.getInstance(main).getDeviceId()).username;
        assertEquals(username, ((TextView) main.findViewById(R.id.usernameText)).getText().toString());

        SettingsPrefs prefs = SettingsPrefs.getInstance(main);
        ImageView sound = main.findViewById(R.id.soundsSwitch);
        ImageView musicSwitch = main.findViewById(R.id.musicSwitch);
        ImageView notification = main.findViewById(R.id.notificationSwitch);
        // All three switches must start with the switch_on drawable.
        for (ImageView on : new ImageView[]{sound, musicSwitch, notification}) assertEquals(R.drawable.switch_on, image(on));
        sound.performClick();
        assertFalse(prefs.isSoundEnable());
        assertEquals(R.drawable.switch_off, image(sound));
        musicSwitch.performClick();
        assertFalse(prefs.isMusicEnable());
        assertEquals(R.drawable.switch_off, image(musicSwitch));
        assertEquals(State.PAUSED, shadowOf(music[0]).getState());

        // Notification off cancels the daily work a departure enqueued; on again leaves it so.
        WorkManager work = WorkManager.getInstance(main);
        // The test enqueues the daily work itself with REPLACE; blocking on getResult() makes sure
        // it is queued before the switch is clicked.
        work.enqueueUniqueWork(NotificationWorker.WORKER_NAME, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(NotificationWorker.class).setInitialDelay(48, TimeUnit.HOURS).build()).getResult().get();
        // The click goes to the notification row, not the switch image, and must still flip the
        // preference and the image.
        main.findViewById(R.id.notification).performClick();
        assertFalse(prefs.isNotificationEnable());
        assertEquals(R.drawable.switch_off, image(notification));
        // Cancellation happens asynchronously, so the state is polled for up to 5 s.
        assertTrue(AppHost.runUntil(() -> state(work) == WorkInfo.State.CANCELLED, 5_000));
        main.findViewById(R.id.notification).performClick();
        assertTrue(prefs.isNotificationEnable());
        assertEquals(R.drawable.switch_on, image(notification));

        main.findViewById(R.id.rateUs).performClick();
        // Each settings link must start a VIEW intent, read here from the activity's
        // started-intent queue.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norbevel.jadvalplus", store.getDataString());
        main.findViewById(R.id.privacyPolicy).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://pay.example/privacy", policy.getDataString()); // the remote config's ppg

        main.findViewById(R.id.support).performClick();
        // Support must lead to the same ticket screen that the play screen's flow reaches.
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.ticketFragment, 5_000));
    }

    /**
     * getCreatedFromResId gives the resource the drawable was loaded from, so it can be compared
     * with switch_on or switch_off.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The lambdas passed to runUntil can't throw checked exceptions, so a failed get() is rethrown
     * as AssertionError; an empty list fails the same way through get(0).
     */
    private static WorkInfo.State state(WorkManager work) {
        try {
            return work.getWorkInfosForUniqueWork(NotificationWorker.WORKER_NAME).get().get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
