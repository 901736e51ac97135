package com.norbevel.jadvalplus.r_plus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.norbevel.jadvalplus.App;

/**
 * Preloads one AdMob app-open ad and shows it over the current activity when asked. The listener
 * of showAdIfAvailable is always called once: after the ad is closed, when it fails to load or
 * show, or at once when AdMob is not allowed.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final App application;
    private AppOpenAd appOpenAd = null;
    private boolean isLoading = false;
    /**
     * Waits for the running load or the shown ad; null when nobody is waiting.
     */
    private AppOpenListener pendingListener = null;
    private Activity currentActivity = null;

    public AppOpenManager(App application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void showAdIfAvailable(AppOpenListener appOpenListener) {
        if (!RPlus.getInstance(application).isAdMobAllowed()) {
            appOpenListener.onAdClosed();
            return;
        }
        pendingListener = appOpenListener;
        if (appOpenAd != null) {
            showAd();
        } else {
            // While a load is running its callback serves the listener.
            fetchAd();
        }
    }

    private void fetchAd() {
        if (isLoading || appOpenAd != null || !RPlus.getInstance(application).isAdMobAllowed()) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(application, RPlus.getInstance(application).getAdMobAppOpenId(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoading = false;
                appOpenAd = ad;
                if (pendingListener != null) {
                    showAd();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                onFinished();
            }
        });
    }

    private void showAd() {
        if (currentActivity == null) {
            onFinished();
            return;
        }
        // An app-open ad is shown only once.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onFinished();
            }
        });
        ad.show(currentActivity);
    }

    private void onFinished() {
        AppOpenListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public interface AppOpenListener {
        /**
         * Called when the app-open step is over, whether or not an ad was shown.
         */
        void onAdClosed();
    }
}
