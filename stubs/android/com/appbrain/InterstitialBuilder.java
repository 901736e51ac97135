/*
 * Stand-in for the AppBrain SDK (com.appbrain), not the real library: only the members this app
 * calls. It never shows an ad: the banner stays an empty view and interstitials report not shown.
 */
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    /**
     * Returns whether an interstitial was shown: never.
     */
    public boolean show(Context context) {
        return false;
    }
}
