/*
 * Exercises back handling on the main activity: the throttle on repeated presses, the reveal exit
 * from the play and settings screens, and the rate dialog that a back on the play screen shows
 * when its turn comes. The turn is counted by UserDataPrefs.shouldShowRateDialog, which the tests
 * also call directly to count earlier visits, so the outcome of a back depends on calls made both
 * by the app and by the test. Helpers open the dialog with a back press, check its banner and
 * rating bar, and confirm that once it is closed a later turn leaves the app instead. The last
 * test checks RxBackPress's delivery to its listeners.
 */
package com.norbevel.jadvalplus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdView;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.rx.click.RxBackPress;
import com.norbevel.jadvalplus.utils.CircularTransitionAnimation;
import com.norbevel.jadvalplus.view.dialogs.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    @Test
    public void backIsThrottledRevealsOutOfMapAndSettingsAndRatesOnPlayInTurn() throws Exception {
        MainActivity main = AppHost.startMain();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Same sequence for each button: open the screen, wait for its circular-transition
        // fragment, press back twice, wait for the reveal exit.
        for (int button : new int[]{R.id.play, R.id.settings}) {
            main.findViewById(button).performClick();
            assertTrue(AppHost.runUntil(() -> current(main) instanceof CircularTransitionAnimation.CircularTransition, 5_000));
            View screen = current(main).requireView();
            main.onBackPressed();
            main.onBackPressed(); // within 500 ms: counts once
            assertTrue(AppHost.runUntil(() -> screen.getVisibility() == View.INVISIBLE, 3_000)); // reveal exit
            // Back on play with the activity not finishing shows that the second press was not
            // handled as a back on the play screen, which would leave the app.
            assertEquals(R.id.playFragment, nav.getCurrentDestination().getId());
            assertFalse(main.isFinishing());
            // Waits 600 ms, beyond the throttle window, so the next loop's or the final back press
            // counts.
            AppHost.runUntil(() -> false, 600);
        }
        // Back on the play screen: not the rate dialog's turn yet, so the app leaves.
        main.onBackPressed();
        assertTrue(AppHost.runUntil(main::isFinishing, 2_000));

        // The next visit is its turn.
        MainActivity second = AppHost.startMain();
        RatingBar stars = rateDialogOnBack(second);
        // The listener is called directly with fromUser true, as a five-star tap; a five rating
        // starts the store view intent.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5, true);
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norbevel.jadvalplus", store.getDataString());
        assertNeverAgain(second);
    }

    @Test
    public void aClosedRateDialogComesAgainAndALowerRatingThanksWithoutTheStore() throws Exception {
        MainActivity main = AppHost.startMain();
        // Advancing the counter once makes this activity's first back the dialog's turn.
        UserDataPrefs.getInstance(main).shouldShowRateDialog(); // an earlier visit's back
        // The dialog is closed without a rating; the test then expects it to show again on a later
        // turn.
        rateDialogOnBack(main).getRootView().findViewById(R.id.close).performClick();
        twoLaterVisits(main);
        RatingBar stars = rateDialogOnBack(main); // with the same banner, moved to this dialog
        // A four rating shows the toast and starts no activity, so the next started activity is
        // null.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        assertEquals("بازخورد شما ثبت شد", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNeverAgain(main);
    }

    @Test
    public void aPressBeforeInitAndOneAfterDisposalBothReachTheirListener() throws Exception {
        int[] presses = new int[1];
        Disposable[] subscription = new Disposable[1];
        List<Throwable> errors = new ArrayList<>();
        // onSubscribe hands the Disposable to the test, onClick counts presses and onError
        // collects errors.
        RxBackPress back = new RxBackPress().onSubscribe(d -> subscription[0] = d)
                .onClick(() -> presses[0]++).onError(errors::add);
        back.onBackPressed();
        // Delivery is polled for up to 2 s, since the count is not asserted right after the press.
        assertTrue(AppHost.runUntil(() -> presses[0] == 1, 2_000));
        // After disposal the next press reaches onError, not onClick: one error is recorded and
        // the press count stays 1.
        subscription[0].dispose();
        back.onBackPressed();
        assertEquals(1, errors.size());
        assertEquals(1, presses[0]);
    }

    private static Fragment current(MainActivity main) {
        // The nav host's child fragment manager holds the destination fragment; the first entry is
        // taken as the one on screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    private static RatingBar rateDialogOnBack(MainActivity main) throws Exception {
        main.onBackPressed();
        // Checking isShowing as well keeps an earlier, closed RateDialog from satisfying the wait.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof RateDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        // The dialog appearing instead of the app leaving shows that this back was the dialog's
        // turn.
        assertFalse(main.isFinishing());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Ads: the dialog's banner area holds the rate banner (which never fills).
        assertTrue(((ViewGroup) rate.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        return rate.findViewById(R.id.ratingBar);
    }

    /** The dialog closed; when the counter's turn comes round again, back leaves instead. */
    private static void assertNeverAgain(MainActivity main) throws Exception {
        Dialog rate = ShadowDialog.getLatestDialog();
        assertFalse(rate.isShowing());
        twoLaterVisits(main);
        main.onBackPressed();
        assertTrue(AppHost.runUntil(main::isFinishing, 2_000));
        // The latest dialog is still the same closed instance, so this turn created no new dialog.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    /** Two later visits' backs, so the next back is the rate dialog's turn again; past the throttle. */
    private static void twoLaterVisits(MainActivity main) throws Exception {
        UserDataPrefs counter = UserDataPrefs.getInstance(main);
        counter.shouldShowRateDialog();
        counter.shouldShowRateDialog();
        // 600 ms clears the throttle, so the caller's next back press is counted.
        AppHost.runUntil(() -> false, 600);
    }
}
