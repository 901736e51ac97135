/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the real library:
 * only the members this app calls. Ads never fill: every load reports "no fill" (code 3) later
 * on the main looper, and nothing is ever shown.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Reports no fill on the main looper, as a real load answers later; used by every load here.
     */
    public static void postNoFill(AdLoadCallback<?> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
