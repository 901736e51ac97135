/*
 * Stand-in for the AppBrain SDK (com.appbrain), not the real library: only the members this app
 * calls. It never shows an ad: the banner stays an empty view and interstitials report not shown.
 */
package com.appbrain;

public final class AdId {

    public static final AdId HOME_SCREEN = new AdId();

    private AdId() {
    }
}
