package com.norbevel.jadvalplus.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The host's part of starting the app that Robolectric leaves out (shared/BUILD-NOTES.md): the
 * manifest's content providers installed as Android does at process start, the media player told
 * what the raw files hold, and the stand-in server up. Used by the start command and the tests.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The app's process-wide singletons: a new process starts without them. */
    private static final String[] SINGLETONS = {
            "database.user.UserDataDatabase", "database.iap.RequestQueueDatabase",
            "database.iap.RequestQueueRepository", "database.crossword.CrosswordDatabase",
            "database.crossword.CrosswordRepository", "iap.IapPrefs", "iap.IapApi", "iap.offer.OfferPrefs",
            "settings.SettingsPrefs", "UserDataPrefs", "utils.SoundManager", "r_plus.AdMan", "r_plus.RPlus"};

    /** Tasks given to Rx's io scheduler that have not run through yet. */
    private static final Set<Runnable> ioTasks = ConcurrentHashMap.newKeySet();

    public static void prepare() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(AppHost::tracked);
        for (String name : SINGLETONS) {
            Field field = Class.forName("com.norbevel.jadvalplus." + name).getDeclaredField("instance");
            field.setAccessible(true);
            // Answers still on their way belong to the old process.
            if (field.get(null) instanceof IapApi) ((IapApi) field.get(null)).cancelAll();
            field.set(null, null);
        }
        // lifecycle's cached factory holds the Application it was first made with.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The music loops: a short one piles up the player's completion messages on the looper.
        DataSource music = DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.music);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource ->
                new ShadowMediaPlayer.MediaInfo(dataSource.equals(music) ? 3_600_000 : 500, 0));
        // A device has an ANDROID_ID, kept for good; Robolectric's settings start without one.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID,
                    Long.toHexString(new Random().nextLong()));
        }
        // A device installs signed packages; Robolectric's package has no signature.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(String.format("%016x", new Random().nextLong()))};
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.setupContentProvider(type, provider.authority);
        }
    }

    /** What a reinstall leaves of the app: no preferences and no databases; the phone keeps the rest. */
    public static void clearData() {
        Context context = RuntimeEnvironment.getApplication();
        String[] prefs = new File(context.getDataDir(), "shared_prefs").list();
        for (String file : prefs == null ? new String[0] : prefs) {
            context.deleteSharedPreferences(file.replaceFirst("\\.xml$", ""));
        }
        for (String database : context.databaseList()) context.deleteDatabase(database);
    }

    /** A fresh start through the splash; returns MainActivity once the splash opens it. */
    public static MainActivity startMain() throws Exception {
        prepare();
        return (MainActivity) next(launch(), 30_000);
    }

    /** Starts the manifest's launcher activity as the launcher would. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Builds, creates and resumes the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        return controller(intent).get();
    }

    /** As start, with the controller that drives the activity's lifecycle on. */
    public static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // On a device the launch keeps the main thread busy while what onCreate started on io
        // threads runs; here that work gets up to 2 s to finish before start and resume.
        long end = System.currentTimeMillis() + 2_000;
        while (!ioTasks.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(2);
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** The io scheduler, each of its tasks kept in ioTasks until it has run. */
    private static Scheduler tracked(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                Set<Runnable> own = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
                        Runnable[] tracked = new Runnable[1];
                        tracked[0] = () -> {
                            try {
                                task.run();
                            } finally {
                                ioTasks.remove(tracked[0]);
                                own.remove(tracked[0]);
                            }
                        };
                        ioTasks.add(tracked[0]);
                        own.add(tracked[0]);
                        Disposable scheduled = worker.schedule(tracked[0], delay, unit);
                        return Disposables.fromAction(() -> {
                            ioTasks.remove(tracked[0]);
                            scheduled.dispose();
                        });
                    }

                    @Override
                    public void dispose() {
                        // A disposed worker runs none of its waiting tasks.
                        ioTasks.removeAll(own);
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /** Runs time until the activity starts another one, then starts that one; null if none. */
    public static Activity next(Activity from, long timeoutMillis) throws Exception {
        Intent intent = nextIntent(from, timeoutMillis);
        return intent == null ? null : start(intent);
    }

    /** Runs time until the activity starts another one; its intent, or null if none. */
    public static Intent nextIntent(Activity from, long timeoutMillis) throws Exception {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Runs the main looper as time passes until the condition holds; false on timeout. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        return true;
    }
}
