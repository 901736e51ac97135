/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the real library:
 * only the members this app calls. Ads never fill: every load reports "no fill" (code 3) later
 * on the main looper, and nothing is ever shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
