/*
 * Plays the first easy crossword, number 320, to the end and checks what finishing it does: the
 * completion dialog, the coin reward and easy level on the StandInServer device, the saved
 * progress, and the next and replay buttons. openGame must run first, because it fills the shared
 * main, nav and device fields that answer, key and progress read. Cells are answered by clicking
 * each one and then the keyboard key whose text matches the cell's content. The second test makes
 * the server fail only for the last answer, so the reward request fails, then retries it through
 * the error dialog.
 */
package com.norbevel.jadvalplus.main.library;

import static com.norbevel.jadvalplus.main.library.LibraryTest.assertBooks;
import static com.norbevel.jadvalplus.main.library.LibraryTest.book;
import static com.norbevel.jadvalplus.main.library.LibraryTest.openLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.database.crossword.CrosswordDatabase;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;
import com.norbevel.jadvalplus.view.GameCell;
import com.norbevel.jadvalplus.view.dialogs.BasicDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {

    /**
     * Set by openGame; every helper below that touches views or the database needs it.
     */
    private MainActivity main;
    private NavController nav;
    /**
     * The server-side record for this install's device id, read directly to check coins and
     * levels.
     */
    private StandInServer.Device device;

    /**
     * Turns failure off after each test, so a test that stops midway does not leave the server
     * failing for the next one.
     */
    @After
    public void serverWorksAgain() {
        StandInServer.start().setFailing(false);
    }

    @Test
    public void answeringTheLastCellCompletesRewardsAndBacksUpAndNextOpensTheFollowingCrossword() throws Exception {
        List<GameCell> open = openGame();
        // Answering every open cell finishes the board and starts the completion flow.
        for (GameCell cell : open) answer(cell);

        Dialog complete = awaitDialog(LevelCompleteDialog.class);
        assertEquals(main.getString(R.string.levelComplete, StandInServer.COMPLETE_LEVEL_REWARD),
                ((TextView) complete.findViewById(R.id.message)).getText().toString());
        // The reward is already on the server once the dialog shows, for example initial coins
        // plus the level reward.
        assertEquals(StandInServer.INITIAL_COINS + StandInServer.COMPLETE_LEVEL_REWARD, device.coins);
        assertTrue(AppHost.runUntil(() -> device.easyLevel == 1, 5_000));
        // Crossword 320 reaches progress 3, the value that LibraryTest maps to the completed book,
        // and the following crossword 321 stays at 0.
        assertTrue(AppHost.runUntil(() -> progress(320) == 3 && progress(321) == 0, 5_000));
        TextView coins = main.findViewById(R.id.actionCoinsText);
        // The toolbar coin count catches up with the server balance asynchronously, so this polls
        // instead of reading once.
        assertTrue(AppHost.runUntil(() -> coins.getText().toString().equals(String.valueOf(device.coins)), 5_000));

        // Next: the library opens the following crossword by itself; back there, the books show it.
        complete.findViewById(R.id.next).performClick();
        // Next must land on the game screen with crossword 321 in its arguments, not on the
        // library.
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.gameFragment
                && nav.getCurrentBackStackEntry().getArguments().getInt("crosswordId") == 321, 5_000));
        AppHost.runUntil(() -> false, 500); // back presses within 500 ms of "next"'s own back collapse into it
        main.onBackPressed();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.libraryBooks) != null, 5_000));
        RecyclerView books = main.findViewById(R.id.libraryBooks);
        assertTrue(AppHost.runUntil(() -> book(books, 1) != null, 5_000));
        // Back in the library, book 1 is completed, book 2 is playing, and book 3 is still locked
        // with no number.
        assertBooks(books, new String[]{"1", "2", ""}, R.drawable.book_completed, R.drawable.book_playing, R.drawable.book_lock);
    }

    @Test
    public void aFailedRewardRequestOffersARetryThatRewardsAndReplayClearsTheBoard() throws Exception {
        List<GameCell> open = openGame();
        // Every cell except the last is answered while the server works, so only the requests made
        // on completion fail.
        for (GameCell cell : open.subList(0, open.size() - 1)) answer(cell);
        StandInServer.start().setFailing(true);
        answer(open.get(open.size() - 1));

        Dialog error = awaitDialog(BasicDialog.class);
        assertEquals(main.getString(R.string.networkError), ((TextView) error.findViewById(R.id.message)).getText().toString());
        // A failed request must not add coins.
        assertEquals(StandInServer.INITIAL_COINS, device.coins);
        StandInServer.start().setFailing(false);
        // The error dialog's button retries after the server has been made to work again.
        error.findViewById(R.id.button).performClick();

        Dialog complete = awaitDialog(LevelCompleteDialog.class);
        assertEquals(StandInServer.INITIAL_COINS + StandInServer.COMPLETE_LEVEL_REWARD, device.coins);
        assertTrue(AppHost.runUntil(() -> device.easyLevel == 1, 5_000));
        complete.findViewById(R.id.replay).performClick();
        assertEquals(R.id.gameFragment, nav.getCurrentDestination().getId());
        // Replay stays on the game screen and empties every open cell.
        for (GameCell cell : open) assertEquals("", cell.getText().toString());
    }

    /** From a fresh start, through map and library, the first easy crossword (320); its open cells. */
    private List<GameCell> openGame() throws Exception {
        main = AppHost.startMain();
        nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        device = StandInServer.start().device(IapPrefs.getInstance(main).getDeviceId());
        // Marks the tutorial as seen so that no overlay covers the cells and keyboard.
        UserDataPrefs.getInstance(main).tutorialShown();
        book(openLibrary(main, 0), 0).performClick();
        // The keyboard key for "د" doubles as a sign that the keyboard has been built, since cells
        // alone can appear earlier.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.gameView) != null
                && !views(main.findViewById(R.id.gameView), GameCell.class).isEmpty() && key("د") != null, 10_000));
        List<GameCell> open = new ArrayList<>();
        for (GameCell cell : views(main.findViewById(R.id.gameView), GameCell.class)) {
            // Black cells take no letter, so only the others are kept.
            if (!cell.cell.isBlack()) open.add(cell);
        }
        return open;
    }

    /** Taps the cell and types its letter on the game's keyboard (unless a finished word already holds it). */
    private void answer(GameCell cell) throws Exception {
        // A cell already filled by a finished word is skipped instead of being typed again.
        if (cell.cell.isCompleted()) return;
        cell.performClick();
        key(cell.cell.getContent()).performClick();
    }

    /**
     * Returns the first keyboard TextView whose text equals the letter, or null when the keyboard
     * has no such key.
     */
    private TextView key(String letter) {
        for (TextView key : views(main.findViewById(R.id.gameKeyboard), TextView.class)) {
            if (key.getText().toString().equals(letter)) return key;
        }
        return null;
    }

    private Dialog awaitDialog(Class<? extends Dialog> type) throws Exception {
        // Waits until the most recent dialog both has the wanted class and is showing, for up to
        // 10 s.
        assertTrue(AppHost.runUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        return ShadowDialog.getLatestDialog();
    }

    private int progress(int crossword) {
        // Reads the saved progress straight from the Room database, blocking until the row
        // arrives.
        return CrosswordDatabase.getInstance(main).crosswordDao().getCrosswordByNumber(crossword).blockingGet().getProgress();
    }

    /**
     * Depth-first search that adds the root before its children in child order, so cells come back
     * in layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
