/*
 * Tests the difficulty map: the circular reveal that opens and closes it, turning between its
 * three pages, and going from a page into that difficulty's library and back. A Robolectric shadow
 * records every circular reveal's centre, and whether each radius is zero, before running the real
 * animation, so the test can check both the entry and the exit reveal. assertPage checks the
 * current item, the visible page's title, the prev and next arrows and the indicator dots, moving
 * the pager's scroll on by hand because no frames are drawn. The main and nav fields are set at
 * the start of the test and used by the helpers.
 */
package com.norbevel.jadvalplus.main.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.main.library.LibraryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the recorder so the app's calls to createCircularReveal go through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.RevealRecorder.class)
public class MapTest {

    /** Records each circular reveal the app starts (centre x, y, start and end radius), then runs it. */
    @Implements(ViewAnimationUtils.class)
    public static class RevealRecorder {
        /**
         * Static and shared by all runs, so the test clears it before it starts the app.
         */
        static final List<float[]> reveals = new ArrayList<>();

        @Implementation
        protected static Animator createCircularReveal(View view, int x, int y, float start, float end) {
            // Radii are stored only as 0 or 1, whether or not they are zero, so the checks do not
            // depend on screen size; a reveal from 0 to 1500 at (130, 400) is recorded as {130,
            // 400, 0, 1}.
            reveals.add(new float[]{x, y, start == 0 ? 0 : 1, end == 0 ? 0 : 1});
            // Calls the real method, skipping this shadow, so the animation still runs and its end
            // listeners fire.
            return reflector(Real.class).createCircularReveal(view, x, y, start, end);
        }

        @ForType(ViewAnimationUtils.class)
        interface Real {
            @Static @Direct
            Animator createCircularReveal(View view, int x, int y, float start, float end);
        }
    }

    private MainActivity main;
    private NavController nav;

    @Test
    public void playOpensTheMapWithItsRevealPagesTurnAndBackRunsTheRevealExit() throws Exception {
        RevealRecorder.reveals.clear();
        main = AppHost.startMain();
        nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        View play = main.findViewById(R.id.play);
        // The centre of the play button in its parent's coordinates, using integer halves; a left
        // of 100 and a width of 61 give x 130.
        float x = play.getLeft() + play.getWidth() / 2, y = play.getTop() + play.getHeight() / 2;
        play.performClick();
        ViewPager pager = await(R.id.difficulty);
        // The pager's parent is the map whose visibility the exit reveal changes.
        View map = (View) pager.getParent();
        // The reveal opens from the play button's centre, from nothing to the whole screen.
        assertTrue(AppHost.runUntil(() -> RevealRecorder.reveals.size() == 1, 5_000));
        // Delta 0: the centre must match exactly.
        assertArrayEquals(new float[]{x, y, 0, 1}, RevealRecorder.reveals.get(0), 0);

        assertEquals(3, pager.getAdapter().getCount());
        // At the first page only the next arrow shows, at the last only prev, and in between both.
        assertPage(pager, 0, "تازه‌وارد", View.INVISIBLE, View.VISIBLE);
        main.findViewById(R.id.difficultyNext).performClick();
        assertPage(pager, 1, "این‌کاره", View.VISIBLE, View.VISIBLE);
        main.findViewById(R.id.difficultyNext).performClick();
        assertPage(pager, 2, "استاد‌بزرگ", View.VISIBLE, View.INVISIBLE);
        main.findViewById(R.id.difficultyPrev).performClick();
        assertPage(pager, 1, "این‌کاره", View.VISIBLE, View.VISIBLE);

        // Back runs the exit reveal (shrinking to the same centre, the map hidden at its end) and returns.
        main.findViewById(R.id.actionBack).performClick();
        // Both the return to the play screen and the hidden map are awaited, because the map is
        // only hidden when the exit reveal ends.
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.playFragment
                && map.getVisibility() == View.INVISIBLE, 5_000));
        // The exit reveal uses the same centre and shrinks from full size to zero.
        assertArrayEquals(new float[]{x, y, 1, 0}, RevealRecorder.reveals.get(1), 0);

        // Coming back opens the page left last; selecting it opens that difficulty's library.
        await(R.id.play).performClick();
        pager = await(R.id.difficulty);
        // The map reopens on the page that was showing when it was left.
        assertPage(pager, 1, "این‌کاره", View.VISIBLE, View.VISIBLE);
        visiblePage(pager).findViewById(R.id.select).performClick();
        RecyclerView books = await(R.id.libraryBooks);
        assertEquals("این‌کاره", ((TextView) main.findViewById(R.id.difficultyTitle)).getText().toString());
        assertTrue(AppHost.runUntil(() -> books.getAdapter().getItemCount() == 3, 5_000));
        // The medium library starts with crossword 330.
        assertEquals(330, ((LibraryAdapter) books.getAdapter()).getCurrentList().get(0).getCrosswordNumber());

        // Back from the library shows the map again on the same page (500 ms after the map's own back).
        AppHost.runUntil(() -> false, 500);
        main.onBackPressed();
        pager = await(R.id.difficulty);
        assertPage(pager, 1, "این‌کاره", View.VISIBLE, View.VISIBLE);
    }

    private void assertPage(ViewPager pager, int page, String title, int prev, int next) throws Exception {
        // Robolectric draws no frames: the pager's scroll is moved on as a frame would (computeScroll).
        AppHost.runUntil(() -> {
            pager.computeScroll();
            return pager.getCurrentItem() == page && visiblePage(pager) != null
                    && title.equals(((TextView) visiblePage(pager).findViewById(R.id.difficultyText)).getText().toString());
        }, 5_000);
        assertEquals(page, pager.getCurrentItem());
        assertEquals(title, ((TextView) visiblePage(pager).findViewById(R.id.difficultyText)).getText().toString());
        assertEquals(prev, main.findViewById(R.id.difficultyPrev).getVisibility());
        assertEquals(next, main.findViewById(R.id.difficultyNext).getVisibility());
        ViewGroup indicator = main.findViewById(R.id.circleIndicator);
        // One dot per page; only the current page's dot uses the selected drawable.
        assertEquals(3, indicator.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page ? R.drawable.dot_selected : R.drawable.dot_unselected,
                    shadowOf(indicator.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    private static View visiblePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the scroll offset is the one on screen; with
            // 1080-wide pages, page 1 shows at scrollX 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T await(int id) throws Exception {
        // The view must also be attached, so a view from a screen that is leaving is not returned.
        AppHost.runUntil(() -> main.findViewById(id) != null && main.findViewById(id).isAttachedToWindow(), 5_000);
        return (T) main.findViewById(id);
    }
}
