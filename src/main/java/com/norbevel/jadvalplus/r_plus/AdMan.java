/*
 * Manages the app's ads: an AdMob interstitial kept preloaded, two banners loaded ahead and
 * attached to a container on demand, a banner built on the spot with an AppBrain fallback, and an
 * app-open ad handed to AppOpenManager. initializeAds must run first: it sets the maximum content
 * rating, starts MobileAds, creates the AppOpenManager and preloads the interstitial and the rate
 * banner. Calling showAppOpenAd before that finds no manager. Whether AdMob or AppBrain may be
 * used is asked of RPlus on every call, so those settings can change between calls.
 */
package com.norbevel.jadvalplus.r_plus;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norbevel.jadvalplus.App;
import com.norbevel.jadvalplus.R;

import java.util.Arrays;

public class AdMan {

    /**
     * Null means no interstitial is ready. It is set by the load callback and cleared on load
     * failure or once the ad is shown.
     */
    private InterstitialAd mInterstitialAd = null;

    /**
     * Stops a second load from starting while one is pending; both load callbacks reset it.
     */
    private boolean isLoading = false;

    /**
     * Filled by the load methods and reused by the show methods, which move the same AdView from
     * container to container.
     */
    private AdView firstBanner = null;
    private AdView rateBanner = null;

    // App Open impl.
    private static AppOpenManager appOpenManager;

    private static volatile AdMan instance;

    /**
     * Creates the instance on the first call; later calls return the same object, so all ad state
     * lives in it.
     */
    public static AdMan getInstance() {
        AdMan s = instance;
        if (s == null) {
            s = new AdMan();
            instance = s;
        }
        return s;
    }

    public void initializeAds(App application) {
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration();
        try {
            // A rating that trims to empty or equals the text "null" leaves the configuration as
            // it was; any other value is passed unchanged to setMaxAdContentRating.
            String[] badCrs = {"null", "", " "};
            String cr = RPlus.getInstance(application).getContentRating().trim();
            if (!Arrays.asList(badCrs).contains(cr) && !cr.isEmpty()) {
                requestConfiguration = requestConfiguration.toBuilder()
                        .setMaxAdContentRating(cr)
                        .build();
            } else {
                requestConfiguration = requestConfiguration.toBuilder()
                        .build();
            }
        } catch (Exception e) {
            // If reading the rating throws, for example when trim runs on a null value, the
            // configuration is kept as it was.
            e.printStackTrace();
            requestConfiguration = requestConfiguration.toBuilder()
                    .build();
        }
        // The configuration is set before initialize, so requests made afterwards carry it.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The initialization result is ignored, and the loads below start without waiting for it.
        MobileAds.initialize(application, initializationStatus -> {
        });

        // App Open impl.
        appOpenManager = new AppOpenManager(application);

        loadInterstitial(application);

        loadRateBanner(application);
    }

    public void showAppOpenAd(AppOpenManager.AppOpenListener appOpenListener) {
        appOpenManager.showAdIfAvailable(appOpenListener);
    }

    /**
     * Starts a load only when no ad is ready and none is pending; loadInterstitial also returns
     * early when AdMob is not allowed.
     */
    public void checkInterstitial(Context context) {
        if (mInterstitialAd == null && !isLoading) {
            loadInterstitial(context);
        }
    }

    /**
     * isLoading is set before the asynchronous load starts, so a call made while loading returns
     * at once.
     */
    private void loadInterstitial(Context context) {
        if (!RPlus.getInstance(context).isAdMobAllowed()) {
            return;
        }

        if (isLoading) {
            return;
        }
        isLoading = true;
        RPlus rPlus = RPlus.getInstance(context);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, rPlus.getAdMobInterstitialId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                isLoading = false;
            }
        });
    }

    /**
     * Three cases. AdMob is allowed and an ad is ready: it is shown, and the callback runs on
     * dismiss, or on show failure after an optional AppBrain interstitial. AdMob is allowed but no
     * ad is ready: a load starts, an AppBrain interstitial may show, and the callback runs at
     * once. AdMob is not allowed: AppBrain shows if allowed, and the callback runs at once.
     */
    public void showInterstitial(Activity context, AdCallback adCallback) {
        if (RPlus.getInstance(context).isAdMobAllowed()) {
            if (mInterstitialAd == null) {
                loadInterstitial(context);
                if (RPlus.getInstance(context).isAppBrainAllowed())
                    InterstitialBuilder.create()
                            .setAdId(AdId.HOME_SCREEN)
                            .show(context);
                adCallback.onAdShown();
            } else {
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (RPlus.getInstance(context).isAppBrainAllowed())
                            InterstitialBuilder.create()
                                    .setAdId(AdId.HOME_SCREEN)
                                    .show(context);
                        adCallback.onAdShown();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad appears, so it cannot be shown twice and
                        // checkInterstitial can load a new one.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adCallback.onAdShown();
                        // Loads the next ad. On the show-failure path mInterstitialAd is not
                        // cleared, so the next call tries the same ad again.
                        loadInterstitial(context);
                    }
                });
                mInterstitialAd.show(context);
            }
        } else {
            if (RPlus.getInstance(context).isAppBrainAllowed()) {
                InterstitialBuilder.create()
                        .setAdId(AdId.HOME_SCREEN)
                        .show(context);
                adCallback.onAdShown();
            } else {
                adCallback.onAdShown();
            }
        }
    }

    /**
     * Each call replaces rateBanner with a new MEDIUM_RECTANGLE (300x250 dp) AdView and starts
     * loading it. showRateBanner may attach it before loading has finished.
     */
    public void loadRateBanner(Context context) {
        if (!RPlus.getInstance(context).isAdMobAllowed()) {
            return;
        }
        rateBanner = new AdView(context);
        rateBanner.setAdUnitId(RPlus.getInstance(context).getAdMobRateId());
        rateBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);

        AdRequest request = new AdRequest.Builder().build();

        rateBanner.loadAd(request);
    }

    /**
     * The container must be a FrameLayout or the cast throws ClassCastException. Nothing happens
     * if the banner was never created, for example when AdMob is not allowed.
     */
    public void showRateBanner(View adView) {
        if (rateBanner != null) {
            FrameLayout adContainerView = (FrameLayout) adView;
            adContainerView.removeAllViews();
            // The same AdView may still sit in an earlier dialog's container.
            if (rateBanner.getParent() instanceof FrameLayout) {
                ((FrameLayout) rateBanner.getParent()).removeView(rateBanner);
            }
            adContainerView.addView(rateBanner);
        }
    }

    /**
     * The size comes from this activity's width at load time and does not change when the banner
     * is later shown elsewhere.
     */
    public void loadFirstBanner(Activity activity) {
        if (!RPlus.getInstance(activity).isAdMobAllowed()) {
            return;
        }
        firstBanner = new AdView(activity);
        firstBanner.setAdUnitId(RPlus.getInstance(activity).getAdMobBannerId());
        firstBanner.setAdSize(getAdSize(activity));

        AdRequest request = new AdRequest.Builder().build();

        firstBanner.loadAd(request);
    }

    public void showFirstBanner(View adView) {
        if (firstBanner != null) {
            FrameLayout adContainerView = (FrameLayout) adView;
            adContainerView.removeAllViews();
            // Unlike the rate banner, the old parent is emptied entirely, taking any other
            // children with it. The banner must be detached, because adding a view that still has
            // a parent throws IllegalStateException.
            if (firstBanner.getParent() instanceof FrameLayout) {
                FrameLayout parent = (FrameLayout) firstBanner.getParent();
                parent.removeAllViews();
            }
            adContainerView.addView(firstBanner);
        }
    }

    /**
     * Builds three hidden views in the container: a fresh AdMob banner, a small logo and an
     * AppBrain banner. If the AdMob banner loads, only it is shown. If AdMob fails or is not
     * allowed, the AppBrain banner and logo appear when AppBrain is allowed; otherwise all three
     * stay hidden.
     */
    public void showBanner(Activity activity, View adView) {

        FrameLayout adContainerView = (FrameLayout) adView;

        adContainerView.removeAllViews();

        AdView adMobBanner = new AdView(activity);
        adMobBanner.setAdUnitId(RPlus.getInstance(activity).getAdMobBannerId());
        adMobBanner.setAdSize(getAdSize(activity));
        adMobBanner.setVisibility(View.GONE);
        adContainerView.addView(adMobBanner);

        AdRequest request = new AdRequest.Builder().build();

        ImageView ads_logo = new ImageView(activity);
        ads_logo.setImageResource(R.drawable.ads_logo);
        ads_logo.setVisibility(View.GONE);
        // Width and height here are in pixels, not dp.
        adContainerView.addView(ads_logo, 20, 20);

        AppBrainBanner appBrainBanner = new AppBrainBanner(activity);
        appBrainBanner.setVisibility(View.GONE);
        adContainerView.addView(appBrainBanner, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (RPlus.getInstance(activity).isAdMobAllowed()) {
            adMobBanner.loadAd(request);
            adMobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adMobBanner.setVisibility(View.VISIBLE);
                    appBrainBanner.setVisibility(View.GONE);
                    ads_logo.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adMobBanner.setVisibility(View.GONE);
                    if (RPlus.getInstance(activity).isAppBrainAllowed()) {
                        appBrainBanner.setVisibility(View.VISIBLE);
                        ads_logo.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            if (RPlus.getInstance(activity).isAppBrainAllowed()) {
                appBrainBanner.setVisibility(View.VISIBLE);
                ads_logo.setVisibility(View.VISIBLE);
            }
        }
    }

    private AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates. Example: 1080 px at density 2.75 gives 392.7, so
        // the width is 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
