/*
 * Checks the library screen of each difficulty: book numbers and images follow saved progress, a
 * locked book only shows a toast, and an open book navigates to its game once, even when tapped
 * twice. The test edits the medium rows in the crossword table before launching, then reaches each
 * library through the map with openLibrary. The static helpers openLibrary, assertBooks and book
 * are shared with LevelCompleteTest, and shown reads which drawable Glide was asked to load.
 */
package com.norbevel.jadvalplus.main.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.database.crossword.CrosswordDatabase;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void booksShowTheirProgressLockedOnesRefuseAndAnOpenOneLeadsToItsGame() throws Exception {
        // The rows are changed before launch, so the app starts from these progress values.
        AppHost.prepare();
        // Medium crosswords as a player left them: done, two thirds, one third.
        CrosswordDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE crossword SET progress = CASE crosswordNumber WHEN 330 THEN 3 WHEN 331 THEN 2 ELSE 1 END"
                        + " WHERE difficulty = 2");
        // Waits up to 30 s for the splash to hand over to the main activity.
        MainActivity main = (MainActivity) AppHost.next(AppHost.launch(), 30_000);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);

        RecyclerView books = openLibrary(main, 0);
        // On a fresh easy page only book 1 is open; the locked ones show no number.
        assertBooks(books, new String[]{"1", "", ""}, R.drawable.book_playing, R.drawable.book_lock, R.drawable.book_lock);
        book(books, 1).performClick();
        assertEquals("مرحله قفل است!", ShadowToast.getTextOfLatestToast());
        // A locked book must not navigate.
        assertEquals(R.id.libraryFragment, nav.getCurrentDestination().getId());

        main.onBackPressed();
        books = openLibrary(main, 1);
        // Progress 3, 2 and 1 map to the completed, playing_2 and playing_1 images, and every
        // medium book shows its number.
        assertBooks(books, new String[]{"1", "2", "3"}, R.drawable.book_completed, R.drawable.book_playing_2, R.drawable.book_playing_1);
        book(books, 2).performClick();
        book(books, 2).performClick(); // a quick second tap opens nothing more
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.gameFragment, 5_000));
        // After the game opens, a further 300 ms confirms that the second tap added no other
        // navigation.
        AppHost.runUntil(() -> false, 300);
        assertEquals(R.id.gameFragment, nav.getCurrentDestination().getId());
        // The third medium book opens crossword 332.
        assertEquals(332, nav.getCurrentBackStackEntry().getArguments().getInt("crosswordId"));
    }

    /** From the play screen or the map: the map's page of that difficulty, selected. */
    static RecyclerView openLibrary(MainActivity main, int page) throws Exception {
        // The play button only exists on the play screen; from the map this step is skipped.
        if (main.findViewById(R.id.play) != null) main.findViewById(R.id.play).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.difficulty) != null, 5_000));
        ViewPager pager = main.findViewById(R.id.difficulty);
        while (pager.getCurrentItem() < page) main.findViewById(R.id.difficultyNext).performClick();
        while (pager.getCurrentItem() > page) main.findViewById(R.id.difficultyPrev).performClick();
        pager.getChildAt(0).findViewById(R.id.select).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.libraryBooks) != null, 5_000));
        RecyclerView books = main.findViewById(R.id.libraryBooks);
        // Waits until the list has items and position 0 is bound, since the adapter fills
        // asynchronously.
        assertTrue(AppHost.runUntil(() -> books.getAdapter().getItemCount() > 0 && book(books, 0) != null, 5_000));
        return books;
    }

    static void assertBooks(RecyclerView books, String[] numbers, int... images) throws Exception {
        // The item count must match exactly, and images is read in step with numbers, so it needs
        // at least as many entries.
        assertEquals(numbers.length, books.getAdapter().getItemCount());
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numbers[i], ((TextView) book(books, i).findViewById(R.id.bookNumber)).getText().toString());
            assertEquals(images[i], shown(book(books, i).findViewById(R.id.bookImage)));
        }
    }

    static View book(RecyclerView books, int position) {
        RecyclerView.ViewHolder holder = books.findViewHolderForAdapterPosition(position);
        // Null while the position has no bound holder, which callers use as a condition to wait
        // on.
        return holder == null ? null : holder.itemView;
    }

    /** The drawable Glide was asked to show in the view (the model of its request). */
    static Object shown(ImageView image) throws Exception {
        // Glide keeps its request on the view under this tag; its private model field is the
        // resource that was asked for, compared here with the drawable ids.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
