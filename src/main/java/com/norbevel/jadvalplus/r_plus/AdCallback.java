/*
 * AdMan calls this when its interstitial step ends, with or without an ad.
 */
package com.norbevel.jadvalplus.r_plus;

public interface AdCallback {
    void onAdShown();
}
