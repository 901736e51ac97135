/*
 * Walks the first-game tutorial on the real main activity and checks each of its four hint
 * overlays by text and position. The first test steps through all four targets by tapping the
 * cells and the coins button, then leaves through the settings exit dialog and reopens the book to
 * show that no overlay returns. The second test shows that closing any overlay ends the tutorial
 * at once. The static helpers come from GameTest, and the tutorial flag is read back from
 * UserDataPrefs.
 */
package com.norbevel.jadvalplus.main.game;

import static com.norbevel.jadvalplus.main.game.GameTest.cell;
import static com.norbevel.jadvalplus.main.game.GameTest.openFirstBook;
import static com.norbevel.jadvalplus.main.game.GameTest.openShownFirstBook;
import static com.norbevel.jadvalplus.main.game.GameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Expected layouts, indexed by target number minus one; assertShown inflates them only to read
     * the hint text each overlay should carry.
     */
    private static final int[] TARGETS = {R.layout.target1, R.layout.target2, R.layout.target3, R.layout.target4};

    @Test
    public void firstGameWalksTheFourTargetsThenNeverShowsThemAgain() throws Exception {
        Activity main = AppHost.startMain();
        openFirstBook(main);

        // The overlay appears some time after the book opens, so this waits up to 5 s rather than
        // checking at once.
        assertTrue(AppHost.runUntil(() -> overlay(main) != null, 5_000));
        // Targets 1 to 3 all sit under the same cell, row 0 and column 3, and each tap on the cell
        // named by the current hint moves on to the next target.
        assertShown(main, 1, cell(main, 0, 3));
        tap(cell(main, 0, 0));
        assertShown(main, 2, cell(main, 0, 3));
        tap(cell(main, 1, 0));
        assertShown(main, 3, cell(main, 0, 3));
        // Tapping coins opens the shop dialog; target 4 only shows under the coins button once
        // that dialog is dismissed.
        tap(main.findViewById(R.id.actionCoins));
        ShadowDialog.getLatestDialog().dismiss();
        assertShown(main, 4, main.findViewById(R.id.actionCoins));
        tap(cell(main, 0, 0));
        // The last tap ends the tutorial, and the flag is stored so that it stays off.
        assertNull(overlay(main));
        assertFalse(UserDataPrefs.getInstance(main).shouldShowTutorial());

        // Leaves the game through settings, exit and confirm, then reopens the first book; 500 ms
        // is given for an overlay that should not come.
        main.findViewById(R.id.actionSettings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        openShownFirstBook(main);
        AppHost.runUntil(() -> overlay(main) != null, 500);
        assertNull(overlay(main));
    }

    @Test
    public void anOverlaysCloseEndsTheTutorial() throws Exception {
        Activity main = AppHost.startMain();
        openFirstBook(main);
        assertTrue(AppHost.runUntil(() -> overlay(main) != null, 5_000));
        tap(cell(main, 0, 0));
        overlay(main).findViewById(R.id.close).performClick();
        assertNull(overlay(main));
        assertFalse(UserDataPrefs.getInstance(main).shouldShowTutorial());
        tap(cell(main, 1, 0));
        assertNull(overlay(main));
    }

    /** The overlay shown is target n's, placed under its anchor. */
    private static void assertShown(Activity main, int n, View anchor) {
        // The expected text comes from a fresh inflation of the target layout, so the test does
        // not depend on string ids.
        String hint = ((TextView) LayoutInflater.from(main).inflate(TARGETS[n - 1], null).findViewById(R.id.hint)).getText().toString();
        View overlay = overlay(main);
        assertEquals("target" + n, hint, ((TextView) overlay.findViewById(R.id.hint)).getText().toString());
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The overlay's top margin must equal the anchor's bottom edge in window coordinates; for
        // example, an anchor at y 300 with height 80 gives a margin of 380.
        assertEquals("target" + n + " anchor", location[1] + anchor.getHeight(), ((FrameLayout.LayoutParams) overlay.getLayoutParams()).topMargin);
    }

    /** The tutorial overlay over the screen, or null. */
    private static View overlay(Activity main) {
        View hint = main.getWindow().getDecorView().findViewById(R.id.hint);
        // The hint view sits two levels below the overlay root, so its grandparent is returned;
        // null means no tutorial is on screen.
        return hint == null ? null : (View) hint.getParent().getParent();
    }
}
