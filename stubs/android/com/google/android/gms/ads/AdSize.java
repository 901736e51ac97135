/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the real library:
 * only the members this app calls. Ads never fill: every load reports "no fill" (code 3) later
 * on the main looper, and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A real anchored banner is about 50 to 90 dp high; 50 dp is used here.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
