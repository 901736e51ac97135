/*
 * Stand-in for the AppBrain SDK (com.appbrain), not the real library: only the members this app
 * calls. It never shows an ad: the banner stays an empty view and interstitials report not shown.
 */
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

    public AppBrainBanner(Context context) {
        super(context);
    }
}
