/*
 * Posts the daily-coins notification each time WorkManager runs this worker, and always reports
 * success. Tapping the notification opens SplashActivity with the boolean extra
 * CAME_FROM_NOTIFICATION set to true.
 */
package com.norbevel.jadvalplus.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.splash.SplashActivity;

public class NotificationWorker extends Worker {

    /**
     * Public for the code that schedules this work; the worker itself never reads the name or the
     * tag.
     */
    public static final String WORKER_NAME = "Daily Notification Worker";
    public static final String WORKER_TAG = "Daily Notification Worker Tag";

    public static final String CAME_FROM_NOTIFICATION = "AppOpenedFromNotification";

    /**
     * A fixed id means each run replaces the earlier notification instead of adding another one.
     */
    public static final int NOTIFICATION_ID = 317489;

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        // With SINGLE_TOP, a SplashActivity already on top receives this intent instead of a new
        // instance being started.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(CAME_FROM_NOTIFICATION, true);

        // Request code 1 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras with this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String notificationTitle = "هدیه شما آماده دریافت است";
        String notificationText = "برای دریافت سکه‌های امروز کلیک کنید.";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
                "Jadval + Daily coins Notifications")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // The result of notify is not checked, so a run that posts nothing still counts as done.
        return Result.success();
    }
}
