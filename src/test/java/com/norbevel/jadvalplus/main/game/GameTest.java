/*
 * Plays crosswords through the real UI. Helpers start the main activity with the tutorial marked
 * shown, reach the game either through the play, map and library screens or by navigating straight
 * to the game destination with a crosswordId, and then wait until loading is hidden and the
 * keyboard is built. The board is read as rows of GameCell views inside the game view's first
 * child, so cell(row, column) counts rows top to bottom and columns in child order, which the
 * first test checks runs right to left. Typing finds keys by their text across three keyboard rows
 * of eleven keys. Progress is checked both in GameViewModel and in the crossword stored through
 * CrosswordDatabase; RevealLetterTest reuses these static helpers.
 */
package com.norbevel.jadvalplus.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.database.crossword.CrosswordDatabase;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.game.dialogs.HintDialog;
import com.norbevel.jadvalplus.settings.SettingsPrefs;
import com.norbevel.jadvalplus.view.GameCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Crossword 320 (4 x 4, column 1 on the right; '#' black):
 * row 1 د ر خ ت, row 2 خ # ر و, row 3 ت ن # ش, row 4 ر ی ش ه.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void playerFillsWordsLeavesAndFindsTheBoardAsLeft() throws Exception {
        Activity main = startWithoutTutorial();
        openFirstBook(main);

        // The game view's first child holds one child per board row.
        ViewGroup board = (ViewGroup) ((ViewGroup) main.findViewById(R.id.gameView)).getChildAt(0);
        assertEquals(4, board.getChildCount());
        assertEquals(4, ((ViewGroup) board.getChildAt(0)).getChildCount());
        assertEquals(R.drawable.cell_black_bg, background(cell(main, 1, 1)));
        assertEquals(R.drawable.cell_black_bg, background(cell(main, 2, 2)));
        // Child index 0 lies to the right of index 3, so the layout runs right to left.
        assertTrue("column 1 is on the right", cell(main, 0, 0).getLeft() > cell(main, 0, 3).getLeft());
        ViewGroup keys = (ViewGroup) ((ViewGroup) main.findViewById(R.id.gameKeyboard)).getChildAt(0);
        assertEquals(3, keys.getChildCount());
        // Three rows of eleven make the 33 keys that type() searches; delete is the key with empty
        // text at the end of the last row.
        assertEquals(11, ((ViewGroup) keys.getChildAt(2)).getChildCount());
        assertEquals("delete is the last key", "", ((TextView) ((ViewGroup) keys.getChildAt(2)).getChildAt(10)).getText().toString());

        assertEquals("فرزند مؤنث", question(main));
        // On opening, cell (0,0) is active and the clue is its column-1 run; tapping the active
        // cell switches to its row-1 run.
        assertEquals(R.drawable.cell_active_bg, background(cell(main, 0, 0)));
        tap(cell(main, 0, 0));
        assertEquals("سرو یا چنار", question(main));
        // Types د into (0,0) and a wrong ص into (0,1); after two deletes (0,1) is empty and active
        // again, so رخت fills (0,1) to (0,3) while (0,0) keeps its letter.
        type(main, "دص");
        assertEquals("ص", cell(main, 0, 1).getText().toString());
        type(main, "");
        type(main, "");
        assertEquals("", cell(main, 0, 1).getText().toString());
        assertEquals("delete moved back", R.drawable.cell_active_bg, background(cell(main, 0, 1)));
        type(main, "رخت");
        // Finishing the row-1 word with correct letters marks all four cells completed.
        for (int c = 0; c < 4; c++) assertTrue(cell(main, 0, c).cell.isCompleted());

        tap(cell(main, 1, 0));
        // (1,0) has the black (1,1) beside it and no run across, so the clue is column 1's even
        // though the last run was across.
        assertEquals("no run across: turns down by itself", "فرزند مؤنث", question(main));
        type(main, "ختر");
        for (int r = 1; r < 4; r++) assertTrue(cell(main, r, 0).cell.isCompleted());
        // (3,1) gets its correct letter, but its runs are unfinished, so it stays not completed,
        // as checked after reopening.
        tap(cell(main, 3, 1));
        type(main, "ی");

        // Settings, then exit, then ok in the confirmation dialog leaves the game and saves the
        // board.
        main.findViewById(R.id.actionSettings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The four row-1 cells plus (1,0), (2,0), (3,0) make 7; 7 + 1 = 8 is above 5 and not above
        // 10, giving 1.
        assertTrue("7 of 14 answered: progress 1", AppHost.runUntil(() -> CrosswordDatabase.getInstance(main)
                .crosswordDao().getCrosswordByNumber(320).blockingGet().getProgress() == 1, 5_000));

        // After the exit the library is shown, so the book is opened from there rather than from
        // the map.
        openShownFirstBook(main);
        // word() joins only completed cells, so a full four-letter result shows all four were
        // reloaded as completed.
        assertEquals("درخت", word(main, 0, 0, 0, 1, 0, 2, 0, 3));
        assertEquals("دختر", word(main, 0, 0, 1, 0, 2, 0, 3, 0));
        assertTrue(cell(main, 3, 0).cell.isCompleted());
        assertEquals("ی", cell(main, 3, 1).getText().toString());
        assertFalse(cell(main, 3, 1).cell.isCompleted());
        assertEquals("", cell(main, 3, 2).getText().toString());
    }

    @Test
    public void hintAndSettingsDialogs() throws Exception {
        Activity main = startWithoutTutorial();
        openFirstBook(main);

        main.findViewById(R.id.actionHint).performClick();
        // The hint dialog is checked without polling, so it must be showing as soon as the click
        // returns.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        SettingsPrefs prefs = SettingsPrefs.getInstance(main);
        // The current values are recorded so each toggle is checked against them, whatever the
        // defaults are.
        boolean sound = prefs.isSoundEnable(), music = prefs.isMusicEnable();
        Dialog settings = openSettings(main);
        // Each switch flips only its own preference.
        settings.findViewById(R.id.soundsSwitch).performClick();
        assertEquals(!sound, prefs.isSoundEnable());
        assertEquals(music, prefs.isMusicEnable());
        settings.findViewById(R.id.musicSwitch).performClick();
        assertEquals(!music, prefs.isMusicEnable());
        settings.findViewById(R.id.close).performClick();

        type(main, "د");
        // Replay asks for confirmation: cancel keeps the typed letter, while replay in the second
        // dialog clears the cell's text and progress.
        openSettings(main).findViewById(R.id.replay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("د", cell(main, 0, 0).getText().toString());
        openSettings(main).findViewById(R.id.replay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.replay).performClick();
        assertEquals("", cell(main, 0, 0).getText().toString());
        assertEquals("", cell(main, 0, 0).cell.getProgress());

        // Cancelling the exit keeps the game open, so support can then move to the ticket screen.
        openSettings(main).findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        openSettings(main).findViewById(R.id.support).performClick();
        assertTrue(AppHost.runUntil(() -> at(main, R.id.ticketFragment), 5_000));
    }

    /** Crossword 350, 6 x 6 (column 1 on the right; '#' black): rows 3 and 4, columns 3 and 4 hold two clues. */
    @Test
    public void runsDirectionAndTheCluePartFollowTheGrid() throws Exception {
        Activity main = startWithoutTutorial();
        openGame(main, 350);
        // row 1 ز ی ب ا # م, 2 م # خ و ش ه, 3 س خ ت # ن ر, 4 ت و # ن ا ب, 5 ا ب ر و # ا, 6 ن # گ ر ا ن
        assertEquals("فصل سرما", question(main));
        // (2,4) first takes its down run, rows 2 to 4 of column 5; (5,4) lies past the black (4,4)
        // and stays idle.
        tap(cell(main, 2, 4));
        assertEquals("ورزش آبی", question(main));
        assertEquals(R.drawable.cell_highlight_bg, background(cell(main, 1, 4)));
        assertEquals(R.drawable.cell_highlight_bg, background(cell(main, 3, 4)));
        assertEquals("the run stops at black", R.drawable.cell_idle_bg, background(cell(main, 5, 4)));
        // A second tap on the same cell switches to its across run, (2,4) to (2,5); (2,2) lies
        // past the black (2,3).
        tap(cell(main, 2, 4));
        assertEquals("مذکر", question(main));
        assertEquals(R.drawable.cell_highlight_bg, background(cell(main, 2, 5)));
        assertEquals(R.drawable.cell_idle_bg, background(cell(main, 2, 2)));
        // In this sequence a newly tapped cell takes its run in the current direction: across
        // here, then down for (4,2), (0,2) and (3,3) after (1,0) has forced down.
        tap(cell(main, 2, 0));
        assertEquals("دشوار", question(main));
        // (1,0) has black (1,1) beside it, so only its down run exists and a second tap keeps it.
        tap(cell(main, 1, 0));
        assertEquals("فصل سرما", question(main));
        tap(cell(main, 1, 0));
        assertEquals("a cell with one run keeps it", "فصل سرما", question(main));
        tap(cell(main, 4, 2));
        assertEquals("مجرای خون", question(main));
        tap(cell(main, 0, 2));
        assertEquals("اقبال", question(main));
        tap(cell(main, 3, 3));
        assertEquals("روشنایی", question(main));
        // The second tap on (3,3) switches to its across run, (3,3) to (3,5).
        tap(cell(main, 3, 3));
        assertEquals("خالص", question(main));
    }

    @Test
    public void progressIsOneAboveAThirdAnsweredAndTwoAboveTwoThirds() throws Exception {
        Activity main = startWithoutTutorial();
        openGame(main, 320);
        // The ViewModelProvider is scoped to the game fragment, so it returns the GameViewModel
        // the screen uses.
        GameViewModel viewModel = new ViewModelProvider(((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0)).get(GameViewModel.class);
        int answered = 0;
        // Visits all 16 cells in row order through i / 4 and i % 4, skipping the two black ones.
        for (int i = 0; i < 16; i++) {
            GameCell cell = cell(main, i / 4, i % 4);
            if (cell.cell.isBlack()) continue;
            cell.answered();
            answered++;
            // saveCells is called with an empty grid after each answer, and the level's progress
            // is read back.
            viewModel.saveCells(new GameCell[0][0]);
            // 14 open cells: (answered + 1) > 15 / 3 gives 1, > 15 / 3 * 2 gives 2.
            assertEquals("answered " + answered, answered < 5 ? 0 : answered < 10 ? 1 : 2,
                    viewModel.getLevel().getCrossword().getProgress());
        }
        // Once all 14 cells are answered, the stored crossword reaches 2 as well, within 5 s.
        assertTrue(AppHost.runUntil(() -> CrosswordDatabase.getInstance(main).crosswordDao()
                .getCrosswordByNumber(320).blockingGet().getProgress() == 2, 5_000));
    }

    static Activity startWithoutTutorial() throws Exception {
        Activity main = AppHost.startMain();
        UserDataPrefs.getInstance(main).tutorialShown();
        return main;
    }

    /** Play, the first difficulty of the map, its first book (crossword 320), as a player gets there. */
    static void openFirstBook(Activity main) throws Exception {
        main.findViewById(R.id.play).performClick();
        assertTrue(AppHost.runUntil(() -> at(main, R.id.mapFragment) && main.findViewById(R.id.select) != null, 5_000));
        main.findViewById(R.id.select).performClick();
        openShownFirstBook(main);
    }

    /** The library's first book, once the library shows it, and its board. */
    static void openShownFirstBook(Activity main) throws Exception {
        // books() is null until the library view exists, so it is checked before the child count.
        assertTrue(AppHost.runUntil(() -> at(main, R.id.libraryFragment) && books(main) != null && books(main).getChildCount() > 0, 5_000));
        books(main).getChildAt(0).performClick();
        awaitBoard(main);
    }

    /** The game destination with its crosswordId, as the library opens it. */
    static void openGame(Activity main, int crosswordId) throws Exception {
        Bundle args = new Bundle();
        args.putInt("crosswordId", crosswordId);
        nav(main).navigate(R.id.gameFragment, args);
        awaitBoard(main);
    }

    static void awaitBoard(Activity main) throws Exception {
        // Ready means at the game destination, with the loading view present and GONE and the
        // keyboard holding children; the null check covers the time before the view exists.
        assertTrue(AppHost.runUntil(() -> at(main, R.id.gameFragment) && main.findViewById(R.id.gameLoading) != null
                && main.findViewById(R.id.gameLoading).getVisibility() == View.GONE
                && ((ViewGroup) main.findViewById(R.id.gameKeyboard)).getChildCount() > 0, 10_000));
    }

    static GameCell cell(Activity main, int row, int column) {
        ViewGroup board = (ViewGroup) ((ViewGroup) main.findViewById(R.id.gameView)).getChildAt(0);
        // Takes the row's child, then the column's child, by index; the cast fails if that child
        // is not a GameCell.
        return (GameCell) ((ViewGroup) board.getChildAt(row)).getChildAt(column);
    }

    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work posted by the click before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keys of the letters in turn; "" presses delete. */
    static void type(Activity main, String letters) throws Exception {
        ViewGroup keys = (ViewGroup) ((ViewGroup) main.findViewById(R.id.gameKeyboard)).getChildAt(0);
        // Each character becomes one key press; a character with no matching key is skipped
        // without failing.
        for (String letter : letters.isEmpty() ? new String[]{""} : letters.split("")) {
            for (int i = 0; i < 33; i++) {
                // i / 11 picks the row and i % 11 the key, e.g. i = 24 gives row 2, key 2.
                TextView key = (TextView) ((ViewGroup) keys.getChildAt(i / 11)).getChildAt(i % 11);
                if (key.getText().toString().equals(letter)) {
                    tap(key);
                    break;
                }
            }
        }
    }

    static String question(Activity main) {
        return ((TextView) main.findViewById(R.id.questionView)).getText().toString();
    }

    static String word(Activity main, int... rowColumns) {
        StringBuilder word = new StringBuilder();
        // Arguments come in (row, column) pairs: 0, 0, 0, 1 reads (0,0) then (0,1); cells not yet
        // completed add nothing.
        for (int i = 0; i < rowColumns.length; i += 2) {
            GameCell cell = cell(main, rowColumns[i], rowColumns[i + 1]);
            if (cell.cell.isCompleted()) word.append(cell.getText());
        }
        return word.toString();
    }

    static int background(View view) {
        // The shadow reports the resource id the background was created from, so backgrounds are
        // compared by drawable id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static Dialog openSettings(Activity main) {
        main.findViewById(R.id.actionSettings).performClick();
        // Returns the latest dialog right after the click, so the settings dialog must be shown at
        // once.
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView books(Activity main) {
        return main.findViewById(R.id.libraryBooks);
    }

    static NavController nav(Activity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    static boolean at(Activity main, int destination) {
        return nav(main).getCurrentDestination().getId() == destination;
    }
}
