/*
 * Checks the daily-coin notification end to end: leaving the play screen must leave one unique
 * WorkManager job with a 48-hour delay, and running that job must post a notification whose tap
 * reopens the splash. The first tap, with the gift ready, must show the claim dialog, then the
 * notification-settings dialog, whose button leads to the settings screen. After that, a second
 * tap must reach a ready gift with no dialog opening by itself. The helper showing() finds those
 * dialogs by their message text.
 */
package com.norbevel.jadvalplus.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.norbevel.jadvalplus.App;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.splash.SplashActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void leavingSchedulesTheNotificationThatLeadsToTheGiftAndToSettingsOnce() throws Exception {
        AppHost.prepare();
        // A controller, rather than a started activity, is kept so the test can later drive pause,
        // stop and destroy by hand.
        ActivityController<? extends Activity> controller = AppHost.controller(AppHost.nextIntent(AppHost.launch(), 30_000));
        // The condition never holds, so this only lets 300 ms of queued work run.
        AppHost.runUntil(() -> false, 300);

        // The player leaves the app (back on the play screen, not the rate dialog's turn).
        controller.get().onBackPressed();
        AppHost.runUntil(() -> false, 100);
        // If the back press had opened a dialog, such as the rate dialog, instead of leaving, the
        // activity would not be finishing and the test stops here.
        assertTrue(controller.get().isFinishing());
        // The activity is taken fully down to destroy before the work queue is read, so whatever
        // the departure schedules is in place by then.
        controller.pause().stop().destroy();

        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<WorkInfo> work = workManager.getWorkInfosForUniqueWork(NotificationWorker.WORKER_NAME).get();
        // Exactly one entry under the worker name shows the job was scheduled once and not
        // duplicated.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        String id = work.get(0).getId().toString();
        // The stored initial delay must equal 48 h, that is 172,800,000 ms; the spec is read on a
        // pool thread through supplyAsync, and get() blocks until it returns.
        assertEquals(TimeUnit.HOURS.toMillis(48), (long) CompletableFuture.supplyAsync(() ->
                workManager.getWorkDatabase().workSpecDao().getWorkSpec(id).initialDelay).get());

        // 48 hours later WorkManager runs it.
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // startWork runs the job now instead of waiting out its delay.
        workManager.startWork(id);
        // Polls for up to 10 s until the shadow manager holds a notification under the worker's
        // id.
        assertTrue(AppHost.runUntil(() -> shadowOf(notifications).getNotification(NotificationWorker.NOTIFICATION_ID) != null, 10_000));
        Notification notification = shadowOf(notifications).getNotification(NotificationWorker.NOTIFICATION_ID);
        assertEquals(App.DAILY_COIN_NOTIFICATION_ID, notification.getChannelId());
        // The channel must also exist on the manager, not only be named by the notification.
        assertNotNull(notifications.getNotificationChannel(App.DAILY_COIN_NOTIFICATION_ID));
        // The pending intent's saved intent is reused below for both taps, so each tap reopens the
        // app through SplashActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The tap, with the gift ready on the server: the claim dialog, then the notification-settings one.
        MainActivity main = (MainActivity) AppHost.next(AppHost.start(tap), 30_000);
        // The claim dialog comes first; the settings dialog is only looked for after its button is
        // clicked.
        assertTrue(AppHost.runUntil(() -> showing(R.string.claimCoin) != null, 10_000));
        showing(R.string.claimCoin).findViewById(R.id.button).performClick();
        assertTrue(AppHost.runUntil(() -> showing(R.string.notificationSettings) != null, 5_000));
        showing(R.string.notificationSettings).findViewById(R.id.button).performClick();
        // The settings dialog's button must navigate to settingsFragment within 5 s.
        assertTrue(AppHost.runUntil(() -> Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId() == R.id.settingsFragment, 5_000));

        // Next time the notification brings the player to a ready gift, no dialog opens by itself.
        StandInServer.start().device(IapPrefs.getInstance(context).getDeviceId()).nextDailyMillis = 0;
        MainActivity again = (MainActivity) AppHost.next(AppHost.start(tap), 30_000);
        assertTrue(AppHost.runUntil(() -> again.findViewById(R.id.gifCoin).isShown(), 10_000));
        // The gift showing is not enough on its own: 300 ms more passes so any dialog that would
        // open by itself has time to do so.
        AppHost.runUntil(() -> false, 300);
        assertEquals(null, showing(R.string.claimCoin));
        assertEquals(null, showing(R.string.notificationSettings));
    }

    /** The showing dialog whose message is that text, or null. */
    private static Dialog showing(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView text = dialog.findViewById(R.id.message);
        return text != null && text.getText().toString().equals(RuntimeEnvironment.getApplication().getString(message)) ? dialog : null;
    }
}
