/*
 * Runs the app with ad classes whose loads always report no fill on the main looper, so no ad is
 * ever shown. The first test walks play, settings, support, map, library and game, checking the
 * banner container: it stays shown with an AdView inside on play, map and library, and is gone
 * elsewhere. It also checks that an unfilled interstitial still opens the game. The second test
 * sets "gam" false and "gab" true before start, then expects no banner child and a gift click that
 * reaches the claim dialog. After each test both keys are restored.
 */
package com.norbevel.jadvalplus.r_plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void adsBackOn() throws Exception {
        // Restoring "gam" true and "gab" false after every test keeps a later test from starting
        // with the values the second test set.
        StandInServer.start().config().put("gam", true).put("gab", false);
    }

    @Test
    public void theBannerAreaShowsOnPlayMapAndLibraryOnlyAndUnfilledAdsLetTheAppMoveOn() throws Exception {
        // The AdView's load failure is posted to the main looper, so the splash only moves on once
        // that posted callback has run.
        MainActivity main = AppHost.startMain(); // the app-open ad found no fill and the splash moved on
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        ViewGroup banner = main.findViewById(R.id.adView);
        assertTrue(banner.isShown());
        // The container's first child is the AdView, so the banner was added with "gam" true.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        main.findViewById(R.id.settings).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.support) != null, 5_000));
        // GONE rather than INVISIBLE, so the hidden banner takes no space on the settings screen.
        assertEquals(View.GONE, banner.getVisibility());
        main.findViewById(R.id.support).performClick();
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.ticketFragment, 5_000));
        assertEquals(View.GONE, banner.getVisibility());
        // Passing false keeps playFragment itself on the stack, so the play screen is shown again.
        nav.popBackStack(R.id.playFragment, false);
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.play) != null, 5_000));
        assertTrue(banner.isShown());

        main.findViewById(R.id.play).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.select) != null, 5_000));
        assertTrue(banner.isShown());
        main.findViewById(R.id.select).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.libraryBooks) != null, 5_000));
        assertTrue(banner.isShown());
        RecyclerView books = main.findViewById(R.id.libraryBooks);
        // The rows are bound after the list view appears, so the test waits for at least one child
        // before clicking.
        assertTrue(AppHost.runUntil(() -> books.getChildCount() > 0, 10_000));
        books.getChildAt(0).performClick(); // the interstitial finds no fill; its callback opens the game
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.gameFragment, 5_000));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void withAdMobOffTheAppOpenAndInterstitialStepsPassAtOnce() throws Exception {
        // The config must change before startMain, so the app reads these values from its first
        // start.
        StandInServer.start().config().put("gam", false).put("gab", true);
        MainActivity main = AppHost.startMain();
        // With "gam" false, no AdView is put into the banner container.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());
        View gift = main.findViewById(R.id.gifCoin);
        assertTrue(AppHost.runUntil(gift::isShown, 10_000));
        gift.performClick();
        // The claim dialog must follow the click within 2 s, with no ad step in between.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 2_000));
        Dialog claim = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.claimCoin), ((TextView) claim.findViewById(R.id.message)).getText().toString());
    }
}
