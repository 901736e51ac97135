package com.norbevel.jadvalplus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Process;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.List;

public class App extends MultiDexApplication {
    private static final String YANDEX_APP_METRICA_API_KEY = "YOUR_APPMETRICA_API_KEY"; // Переменная для хранения АПИ ключа для Яндекс Аналитики

    /**
     * Notification posts use this channel ID, and Android keeps user settings per ID, so renaming
     * it creates a separate channel.
     */
    public static final String DAILY_COIN_NOTIFICATION_ID = "Jadval + Daily coins Notifications";

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(YANDEX_APP_METRICA_API_KEY).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // Android 9 and later refuse to share one WebView data directory between processes, so
        // every process not named after the package gets its own suffix before any WebView is
        // made. A process whose name is not found keeps the shared directory.
        String name = getName();
        if (name != null && !name.equals(getApplicationContext().getPackageName()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(name);
        }
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android 8; older versions need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Daily coins Notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(DAILY_COIN_NOTIFICATION_ID, name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Finds this process's name by matching its pid; returns null if the pid is not listed or
     * there is no process list.
     */
    public String getName() {
        ActivityManager am = (ActivityManager) this.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        if (procInfos == null) return null;
        final int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
            if (processInfo.pid == myPid) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
