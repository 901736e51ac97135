/*
 * Runs one crossword level: it loads the level for the crossword id from the navigation arguments,
 * builds the board and an on-screen keyboard, and turns taps into selection, typing and answer
 * checks. cellClick keeps the selected cell, the typing direction and the highlighted run in
 * shared fields; keyboardClick, checkAnswer and the highlight helpers all read them. Board
 * positions from cells are 1-based, so every array lookup subtracts 1 for the cell's own row or
 * column and 2 for the one before it. When every non-black cell is completed, the level is
 * recorded, an interstitial is shown and the reward dialog follows.
 */
package com.norbevel.jadvalplus.main.game;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.databinding.GameFragmentBinding;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.norbevel.jadvalplus.iap.shop.IapDialog;
import com.norbevel.jadvalplus.main.MainViewModel;
import com.norbevel.jadvalplus.main.game.dialogs.HintDialog;
import com.norbevel.jadvalplus.main.game.dialogs.SettingsDialog;
import com.norbevel.jadvalplus.main.library.LevelCompleteDialog;
import com.norbevel.jadvalplus.r_plus.AdMan;
import com.norbevel.jadvalplus.rx.level.LevelObserver;
import com.norbevel.jadvalplus.utils.NumberAnimator;
import com.norbevel.jadvalplus.view.GameCell;
import com.norbevel.jadvalplus.view.dialogs.BasicDialog;
import com.norbevel.jadvalplus.view.gameboard.Gameboard;
import com.norbevel.jadvalplus.view.gameboard.GameboardConfigsBuilder;
import com.norbevel.jadvalplus.view.keyboard.KeyboardConfigsBuilder;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;

public class GameFragment extends Fragment {

    private GameFragmentBinding binding;
    private GameViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Gameboard gameboard;
    private MainViewModel parentViewModel;
    /**
     * Used when no arguments are passed; otherwise replaced by the navigation argument before the
     * level is requested.
     */
    private int crosswordId = 320;
    /**
     * Null until the first successful cellClick; keyboardClick relies on its catch block when it
     * is still null.
     */
    private GameCell selectedCell;
    /**
     * isHorizontal starts false, so the first selection is vertical; isInversed is true only right
     * after cellClick flipped the direction on its own, so that re-tapping the same cell does not
     * flip it straight back.
     */
    private boolean isHorizontal, isInversed = false;
    /**
     * Cells tinted as part of the selected run, kept so resetAllBgs can restore exactly those
     * backgrounds later.
     */
    private HashSet<GameCell> highlights = new HashSet<>();
    /**
     * Lets the first delete on a filled cell clear it without moving; cleared after that delete,
     * and set again only by a board tap.
     */
    private boolean firstDelete = true;
    /**
     * Latches after the first detected completion so the completion work runs once per fragment
     * instance.
     */
    private boolean isLevelCompleted = false;
    /**
     * Set only while the tutorial is built; taps on the board or the coin button call next() so
     * the tour advances with the user.
     */
    private Spotlight spotlight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GameFragmentBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(GameViewModel.class);

        // The coin button opens the shop; its support action navigates to the ticket screen.
        binding.actionCoins.setOnClickListener(view -> {
            new IapDialog(requireContext()).setSupportListener(() -> Navigation.findNavController(binding.getRoot()).navigate(R.id.ticketFragment)).show();
            // The fourth tutorial target is anchored on this button, so tapping it also advances
            // the tour.
            if (spotlight != null) spotlight.next();
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the coin count and the next crossword id are shared with
        // other screens.
        parentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Seeds the label with the stored coin count; updateCoin parses this text as its start
        // value, so it must hold a plain integer.
        binding.actionCoinsText.setText(String.valueOf(IapPrefs.getInstance(requireContext()).getUserCoins()));
        parentViewModel.getUserCoins().observe(getViewLifecycleOwner(), this::updateCoin);

        binding.actionHint.setOnClickListener(view1 -> new HintDialog(requireContext()).show());
        binding.actionSettings.setOnClickListener(view1 -> showSettings());

        if (getArguments() != null) {
            GameFragmentArgs argument = GameFragmentArgs.fromBundle(getArguments());
            crosswordId = argument.getCrosswordId();
        }

        // The board is built inside the level callback because its size and cell list come from
        // the loaded level; the subscription is added to disposables so onDestroyView can clear
        // it.
        viewModel.getLevel(crosswordId)
                .subscribe(new LevelObserver().setSubscriptionListener(disposables::add).setLevelListener(level -> {

                    // Width is read from the container when the level arrives; the builder gets
                    // row and column counts from the crossword and a 2 px cell margin.
                    gameboard = new GameboardConfigsBuilder()
                            .setGameboardWidth(binding.gameView.getWidth())
                            .setColumnCount(level.getCrossword().getCrosswordColumns())
                            .setRowCount(level.getCrossword().getCrosswordRows())
                            .setCellsMargin(2)
                            .setTypeFace(Typeface.createFromAsset(requireContext().getAssets(), "irym_extra_bold.ttf"))
                            .setCellList(level.getCells())
                            .setClickListener(clickedCell -> {
                                // Each tap advances the tutorial, moves the selection, re-arms the
                                // single clear-without-move delete and plays the click sound.
                                if (spotlight != null) spotlight.next();
                                cellClick(clickedCell);
                                firstDelete = true;
                                viewModel.playClickSound();
                            }).setOnLongClickListener(gameCell -> {
                                if (spotlight != null) spotlight.next();
                                cellLongClick(gameCell);
                            })
                            .createGameBoard();

                    // After the board is attached the loading overlay is hidden, and cell [0][0]
                    // is selected so typing has a target; if that cell is black, cellClick ignores
                    // it.
                    binding.gameView.addView(gameboard.createGameboard(requireContext()));
                    binding.gameLoading.setVisibility(View.GONE);
                    cellClick(gameboard.gameCells[0][0]);


            // show spotlights
            if (UserDataPrefs.getInstance(requireContext()).shouldShowTutorial()) {
                view.post(() -> {
                    FrameLayout root1 = new FrameLayout(requireContext());
                    View overlayView = getLayoutInflater().inflate(R.layout.target1, root1);
                    // The first three targets share the anchor cell [0][3] and differ only in
                    // their overlay layouts.
                    final Target t1 = new Target.Builder().setAnchor(gameboard.gameCells[0][3]).setShape(new Circle(100)).setEffect(new RippleEffect(100, 200, Color.argb(30, 124, 255, 90))).setOverlay(overlayView).build();
                    // Every overlay's close button ends the whole tour and marks it as shown, so
                    // skipping at any step stops it from returning.
                    overlayView.findViewById(R.id.close).setOnClickListener(view1 -> {
                        if (spotlight != null) spotlight.finish();
                        UserDataPrefs.getInstance(requireContext()).tutorialShown();
                    });

                    FrameLayout root2 = new FrameLayout(requireContext());
                    View overlayView2 = getLayoutInflater().inflate(R.layout.target2, root2);
                    final Target t2 = new Target.Builder().setAnchor(gameboard.gameCells[0][3]).setShape(new Circle(100)).setEffect(new RippleEffect(100, 200, Color.argb(30, 124, 255, 90))).setOverlay(overlayView2).build();
                    overlayView2.findViewById(R.id.close).setOnClickListener(view1 -> {
                        if (spotlight != null) spotlight.finish();
                        UserDataPrefs.getInstance(requireContext()).tutorialShown();
                    });

                    FrameLayout root3 = new FrameLayout(requireContext());
                    View overlayView3 = getLayoutInflater().inflate(R.layout.target3, root3);
                    final Target t3 = new Target.Builder().setAnchor(gameboard.gameCells[0][3]).setShape(new Circle(100)).setEffect(new RippleEffect(100, 200, Color.argb(30, 124, 255, 90))).setOverlay(overlayView3).build();
                    overlayView3.findViewById(R.id.close).setOnClickListener(view1 -> {
                        if (spotlight != null) spotlight.finish();
                        UserDataPrefs.getInstance(requireContext()).tutorialShown();
                    });

                    FrameLayout root4 = new FrameLayout(requireContext());
                    View overlayView4 = getLayoutInflater().inflate(R.layout.target4, root4);
                    // The last target points at the coin button, whose own click handler calls
                    // next() to finish the tour.
                    final Target t4 = new Target.Builder().setAnchor(binding.actionCoins).setShape(new Circle(100)).setEffect(new RippleEffect(100, 200, Color.argb(30, 124, 255, 90))).setOverlay(overlayView4).build();
                    overlayView4.findViewById(R.id.close).setOnClickListener(view1 -> {
                        if (spotlight != null) spotlight.finish();
                        UserDataPrefs.getInstance(requireContext()).tutorialShown();
                    });

                    // The tour runs the four targets in order with a 1000 ms transition.
                    spotlight = new Spotlight.Builder(requireActivity())
                            .setTargets(t1, t2, t3, t4)
                            .setDuration(1000L)
                            .setBackgroundColorRes(R.color.spotlightBackground)
                            .setAnimation(new DecelerateInterpolator(2f)).setOnSpotlightListener(new OnSpotlightListener() {
                                @Override
                                public void onStarted() {
                                }
                                @Override
                                public void onEnded() {
                                    // requireContext throws if the fragment is no longer attached
                                    // when the tour ends, so the failure is only logged.
                                    try {
                                        UserDataPrefs.getInstance(requireContext()).tutorialShown();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).build();
                    spotlight.start();
                });
            }
        }));

        // Posted so the keyboard container's height and width are read later instead of at this
        // point, when they may still be zero; the layout is 11 columns by 3 rows and key presses
        // go to keyboardClick.
        view.post(() -> binding.gameKeyboard.addView(new KeyboardConfigsBuilder()
                .setKeyboardHeight(binding.gameKeyboard.getHeight())
                .setKeyboardWidth(binding.gameKeyboard.getWidth())
                .setColumnCount(11)
                .setRowCount(3)
                .setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "irym_extra_bold.ttf"))
                .setListener(this::keyboardClick)
                .createKeyboard().createKeyboard(requireContext())));
    }

    /**
     * Settings can replay the level by resetting its cells, leave the screen through back
     * navigation, or open the ticket screen.
     */
    private void showSettings() {
        new SettingsDialog(requireContext()).setReplayListener(this::resetLevel).setExitListener(() -> requireActivity().onBackPressed()).setSupportListener(() -> Navigation.findNavController(binding.getRoot()).navigate(R.id.ticketFragment)).show();
    }


    /**
     * Saves the current cells; before the level has loaded gameboard is null, and the resulting
     * exception is caught and logged.
     */
    @Override
    public void onPause() {
        try {
            viewModel.saveCells(gameboard.gameCells);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Saves again with explicit null checks, ends any running tutorial, then clears the level
        // subscription.
        if (viewModel != null && gameboard != null && gameboard.gameCells != null)
            viewModel.saveCells(gameboard.gameCells);
        if (spotlight != null) spotlight.finish();
        super.onDestroyView();
        disposables.clear();
    }

    /**
     * Calls reset on every cell of the grid, black cells included.
     */
    private void resetLevel() {
        for (GameCell[] cells : gameboard.gameCells) {
            for (GameCell cell : cells) {
                cell.reset();
            }
        }
    }

    /**
     * A long press reveals a cell for 10 coins; black and completed cells are ignored.
     */
    private void cellLongClick(GameCell gameCell) {
        // useCoin reports through a callback; on success the cell shows its stored content and is
        // marked answered before the crossing words are checked.
        if (gameCell.cell.isBlack() || gameCell.cell.isCompleted()) return;

        parentViewModel.useCoin(success -> {
            if (success) {
                gameCell.setText(gameCell.cell.getContent());
                gameCell.answered();
                checkLevelCompletion();
                // Passes false because the revealed cell need not be the selected one, so
                // selectedCell must not be marked answered.
                checkAnswer(gameCell, false);
            } else {
                // When the coin cannot be spent, an error dialog is shown whose button opens the
                // shop.
                new BasicDialog(requireContext()).setDialogType(BasicDialog.DialogType.CoinError).setButtonListener(view -> new IapDialog(requireContext()).show()).show();
            }
        });
    }

    /**
     * Animates the label from the number it currently shows to the new count; it parses the label
     * text, so anything else written there would make parseInt throw.
     */
    private void updateCoin(int coins) {
        new NumberAnimator().setStartingNumber(Integer.parseInt(binding.actionCoinsText.getText().toString())).setTargetNumber(coins).onTick(animatedNumber -> binding.actionCoinsText.setText(String.valueOf(animatedNumber))).start();
    }

    /**
     * An empty string is a delete. The character goes into the selected cell, a correct letter
     * triggers the word check, and the selection then moves to the next open cell before or after
     * the current one in the current direction.
     */
    private void keyboardClick(String character) {
        try {
            // Completed cells are locked; a null selection or an index error anywhere below ends
            // in the catch block.
            if (selectedCell.cell.isCompleted()) return;

            // Example: selected cell shows "A" and delete is pressed; it is cleared and stays
            // selected. A second delete finds it empty, so it falls through and moves back one
            // cell, and since cellClick leaves firstDelete false, the next filled cell is cleared
            // and left in a single press.
            if (!selectedCell.getText().equals("") && character.equals("") && firstDelete) {
                selectedCell.setText(character);
                firstDelete = false;
                return;
            }

            GameCell nextSelection = null;
            // Written before the correctness test because isAnswerCorrect reads the cell's current
            // text.
            selectedCell.setText(character);
            if (selectedCell.isAnswerCorrect()) {
                checkAnswer(selectedCell, true);
            }

            // Delete scans backward from the cell before this one (column - 2 or row - 2 as a
            // 0-based index) and stops at the first black cell, so the selection never leaves the
            // current word.
            if (character.equals("")) {
                // delete
                if (isHorizontal) {
                    for (int i = selectedCell.cell.getCellColumn() - 2; i >= 0; i--) {
                        final GameCell cell1 = gameboard.gameCells[selectedCell.cell.getCellRow() - 1][i];
                        if (cell1.cell.isBlack()) break;
                        if (!cell1.cell.isCompleted()) {
                            nextSelection = cell1;
                            break;
                        }
                    }
                } else {
                    for (int i = selectedCell.cell.getCellRow() - 2; i >= 0; i--) {
                        final GameCell cell1 = gameboard.gameCells[i][selectedCell.cell.getCellColumn() - 1];
                        if (cell1.cell.isBlack()) break;
                        if (!cell1.cell.isCompleted()) {
                            nextSelection = cell1;
                            break;
                        }
                    }
                }
            } else {
                // writing
                if (isHorizontal) {
                    // Writing scans forward starting at the 0-based index equal to the 1-based
                    // position, which is the next cell, skipping completed cells and stopping at a
                    // black cell or the grid edge.
                    for (int i = selectedCell.cell.getCellColumn(); i < viewModel.getLevel().getCrossword().getCrosswordColumns(); i++) {
                        final GameCell cell1 = gameboard.gameCells[selectedCell.cell.getCellRow() - 1][i];
                        if (cell1.cell.isBlack()) break;
                        if (!cell1.cell.isCompleted()) {
                            nextSelection = cell1;
                            break;
                        }
                    }
                } else {
                    for (int i = selectedCell.cell.getCellRow(); i < viewModel.getLevel().getCrossword().getCrosswordRows(); i++) {
                        final GameCell cell1 = gameboard.gameCells[i][selectedCell.cell.getCellColumn() - 1];
                        if (cell1.cell.isBlack()) break;
                        if (!cell1.cell.isCompleted()) {
                            nextSelection = cell1;
                            break;
                        }
                    }
                }
            }
            // When no open cell is found the selection stays where it is.
            if (nextSelection != null && !nextSelection.cell.isBlack()) {
                cellClick(nextSelection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first non-completed cell after clickedCell in the current direction, or null
     * when a black cell or the grid edge comes first.
     */
    private GameCell getNextCell(@NonNull GameCell clickedCell) {
        GameCell nextSelection = null;

        try {
            if (isHorizontal) {
                for (int i = clickedCell.cell.getCellColumn(); i < viewModel.getLevel().getCrossword().getCrosswordColumns(); i++) {
                    final GameCell cell1 = gameboard.gameCells[clickedCell.cell.getCellRow() - 1][i];
                    if (cell1.cell.isBlack()) break;
                    if (!cell1.cell.isCompleted()) {
                        nextSelection = cell1;
                        break;
                    }
                }
            } else {
                for (int i = clickedCell.cell.getCellRow(); i < viewModel.getLevel().getCrossword().getCrosswordRows(); i++) {
                    final GameCell cell1 = gameboard.gameCells[i][clickedCell.cell.getCellColumn() - 1];
                    if (cell1.cell.isBlack()) break;
                    if (!cell1.cell.isCompleted()) {
                        nextSelection = cell1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextSelection;
    }

    /**
     * Checks both words that cross clickedCell; each set leaves out clickedCell itself, so callers
     * must ensure that cell is already correct. A word with no other cells is never counted as
     * completed.
     */
    private void checkAnswer(@NonNull GameCell clickedCell, boolean thisCell) {
        HashSet<GameCell> verticals = getVerticals(clickedCell);
        HashSet<GameCell> horizontals = getHorizontal(clickedCell);

        boolean verticalCompleted = false;
        // A direction counts only if every other cell in the run is correct; its whole run is then
        // marked answered.
        if (verticals.size() > 0) {
            verticalCompleted = true;
            for (GameCell vert : verticals) {
                if (!vert.isAnswerCorrect()) {
                    verticalCompleted = false;
                    break;
                }
            }
            if (verticalCompleted) {
                completePreVertical(clickedCell);
                completePostVertical(clickedCell);
            }
        }

        boolean horizontalCompleted = false;
        if (horizontals.size() > 0) {
            horizontalCompleted = true;
            for (GameCell horizontal : horizontals) {
                if (!horizontal.isAnswerCorrect()) {
                    horizontalCompleted = false;
                    break;
                }
            }
            if (horizontalCompleted) {
                completePreHorizontal(clickedCell);
                completePostHorizontal(clickedCell);
            }
        }

        // One coin reward is requested even when both crossing words finish with the same letter.
        if (verticalCompleted || horizontalCompleted) {
            parentViewModel.appendCoin(AppendCoin.AppendType.AnswerQuestion);
            resetAllBgs();
            // Only the typing path passes true; the selected cell is then marked answered as well,
            // since the complete helpers skip it.
            if (selectedCell != null && thisCell) selectedCell.answered();
            checkLevelCompletion();
        }
    }

    /**
     * Selects a cell, picks the direction, shows the clue and tints the run. Black cells are
     * ignored.
     */
    private void cellClick(GameCell clickedCell) {
        if (clickedCell.cell.isBlack()) return;

        // Re-tapping the selected cell toggles the direction, unless the direction was just forced
        // by the isolation check below.
        if (selectedCell == clickedCell && !isInversed) {
            isHorizontal = !isHorizontal;
        }

        boolean preInverse = false, postInverse = false;

        // Looks at both neighbors in the current direction; an index outside the grid throws and
        // is treated like a black neighbor. Example: a cell in column 1 looks up index -1 on its
        // left, so preInverse becomes true.
        if (isHorizontal) {
            try {
                GameCell cell1 = gameboard.gameCells[clickedCell.cell.getCellRow() - 1][clickedCell.cell.getCellColumn() - 2];
                if (cell1.cell.isBlack()) preInverse = true;
            } catch (Exception e) {
                e.printStackTrace();
                preInverse = true;
            }

            try {
                GameCell cell1 = gameboard.gameCells[clickedCell.cell.getCellRow() - 1][clickedCell.cell.getCellColumn()];
                if (cell1.cell.isBlack()) postInverse = true;
            } catch (Exception e) {
                e.printStackTrace();
                postInverse = true;
            }
        } else {
            try {
                GameCell cell1 = gameboard.gameCells[clickedCell.cell.getCellRow() - 2][clickedCell.cell.getCellColumn() - 1];
                if (cell1.cell.isBlack()) preInverse = true;

            } catch (Exception e) {
                e.printStackTrace();
                preInverse = true;
            }

            try {
                GameCell cell1 = gameboard.gameCells[clickedCell.cell.getCellRow()][clickedCell.cell.getCellColumn() - 1];
                if (cell1.cell.isBlack()) postInverse = true;

            } catch (Exception e) {
                e.printStackTrace();
                postInverse = true;
            }
        }

        // Blocked on both sides means the cell has no word in this direction, so the direction
        // flips and the cell is selected again with isInversed set to stop the re-tap toggle.
        if (preInverse && postInverse) {
            isHorizontal = !isHorizontal;
            isInversed = true;
            cellClick(clickedCell);
            return;
        } else {
            isInversed = false;
        }

        // The previous selection is not in highlights, so its background is restored here to
        // completed or idle.
        resetAllBgs();
        if (selectedCell != null) {
            if (selectedCell.cell.isCompleted()) {
                selectedCell.setBackgroundResource(R.drawable.cell_completed_bg);
            } else {
                selectedCell.setBackgroundResource(R.drawable.cell_idle_bg);
            }
        }

        // selectedCell must be updated before setQuestion, which reads it to pick the clue row or
        // column.
        clickedCell.setBackgroundResource(R.drawable.cell_active_bg);
        selectedCell = clickedCell;
        setQuestion(clickedCell);

        if (isHorizontal) {
            highlightPreHorizontal(selectedCell);
            highlightPostHorizontal(selectedCell);
        } else {
            highlightPreVertical(selectedCell);
            highlightPostVertical(selectedCell);
        }
    }


    /**
     * Each row and column has one clue string; several words in the same line are separated by "-"
     * in it, and the word index is found by counting earlier words to the left or above.
     */
    private void setQuestion(@NonNull GameCell clickedCell) {
        if (isHorizontal) {
            // horizontal
            final String[] split = viewModel.getLevel().getHorizontalQuestions().get(selectedCell.cell.getCellRow() - 1).getQuestion().trim().split("-");
            if (split.length == 1) {
                binding.questionView.setText(split[0]);
            } else {
                int questionNumber = 0;
                // Counts black cells that have two non-black cells just before them, which is each
                // earlier word of at least two letters. Example: row A B # C D with D tapped at
                // column 5: the scan starts at index 3, finds # at index 2 with B and A before it,
                // so questionNumber is 1 and the second part is shown.
                for (int i = clickedCell.cell.getCellColumn() - 2; i >= 0; i--) {
                    final GameCell cell = gameboard.gameCells[clickedCell.cell.getCellRow() - 1][i];
                    try {
                        if (cell.cell.isBlack()) {
                            // Near the grid edge i - 1 or i - 2 goes below zero; the exception is
                            // caught and that black cell is not counted.
                            if (!gameboard.gameCells[clickedCell.cell.getCellRow() - 1][i - 1].cell.isBlack()) {
                                if (!gameboard.gameCells[clickedCell.cell.getCellRow() - 1][i - 2].cell.isBlack()) {
                                    questionNumber++;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The count must stay below the number of "-" parts, or the array lookup throws.
                binding.questionView.setText(split[questionNumber]);
            }
        } else {
            // vertical
            final String[] split = viewModel.getLevel().getVerticalQuestions().get(selectedCell.cell.getCellColumn() - 1).getQuestion().trim().split("-");
            if (split.length == 1) {
                binding.questionView.setText(split[0]);
            } else {
                int questionNumber = 0;
                for (int i = clickedCell.cell.getCellRow() - 2; i >= 0; i--) {
                    final GameCell cell = gameboard.gameCells[i][clickedCell.cell.getCellColumn() - 1];
                    try {
                        if (cell.cell.isBlack()) {
                            if (!gameboard.gameCells[i - 1][clickedCell.cell.getCellColumn() - 1].cell.isBlack()) {
                                if (!gameboard.gameCells[i - 2][clickedCell.cell.getCellColumn() - 1].cell.isBlack()) {
                                    questionNumber++;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                binding.questionView.setText(split[questionNumber]);
            }
        }
    }

    /**
     * Restores every tinted cell to its completed or idle background, skipping black cells.
     */
    private void resetAllBgs() {
        for (GameCell cell : highlights) {
            if (cell.cell.isBlack()) continue;
            if (cell.cell.isCompleted()) {
                cell.setBackgroundResource(R.drawable.cell_completed_bg);
            } else {
                cell.setBackgroundResource(R.drawable.cell_idle_bg);
            }
        }
        // A fresh set is created so later highlights start empty.
        highlights = new HashSet<>();
    }

    /**
     * Tints cells above the given one up to the first black cell and records them for resetAllBgs;
     * the given cell itself is left to its caller.
     */
    private void highlightPreVertical(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellRow() - 2; i >= 0; i--) {
            final GameCell cell = gameboard.gameCells[i][gameCell.cell.getCellColumn() - 1];
            if (cell.cell.isBlack()) break;
            cell.setBackgroundResource(R.drawable.cell_highlight_bg);
            highlights.add(cell);
        }
    }

    private void highlightPostVertical(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellRow(); i < viewModel.getLevel().getCrossword().getCrosswordRows(); i++) {
            final GameCell cell = gameboard.gameCells[i][gameCell.cell.getCellColumn() - 1];
            if (cell.cell.isBlack()) break;
            cell.setBackgroundResource(R.drawable.cell_highlight_bg);
            highlights.add(cell);
        }
    }

    private void highlightPreHorizontal(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellColumn() - 2; i >= 0; i--) {
            final GameCell cell = gameboard.gameCells[gameCell.cell.getCellRow() - 1][i];
            if (cell.cell.isBlack()) break;
            cell.setBackgroundResource(R.drawable.cell_highlight_bg);
            highlights.add(cell);
        }
    }

    private void highlightPostHorizontal(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellColumn(); i < viewModel.getLevel().getCrossword().getCrosswordColumns(); i++) {
            final GameCell cell = gameboard.gameCells[gameCell.cell.getCellRow() - 1][i];
            if (cell.cell.isBlack()) break;
            cell.setBackgroundResource(R.drawable.cell_highlight_bg);
            highlights.add(cell);
        }
    }

    /**
     * Collects the rest of the vertical word through this cell, stopping at black cells or the
     * grid edge in both directions; the cell itself is not included.
     */
    private HashSet<GameCell> getVerticals(@NonNull GameCell gameCell) {
        HashSet<GameCell> gameCells = new HashSet<>();
        for (int i = gameCell.cell.getCellRow() - 2; i >= 0; i--) {
            final GameCell cell = gameboard.gameCells[i][gameCell.cell.getCellColumn() - 1];
            if (cell.cell.isBlack()) break;
            gameCells.add(cell);
        }

        for (int i = gameCell.cell.getCellRow(); i < viewModel.getLevel().getCrossword().getCrosswordRows(); i++) {
            final GameCell cell = gameboard.gameCells[i][gameCell.cell.getCellColumn() - 1];
            if (cell.cell.isBlack()) break;
            gameCells.add(cell);
        }
        return gameCells;
    }

    private HashSet<GameCell> getHorizontal(@NonNull GameCell gameCell) {
        HashSet<GameCell> gameCells = new HashSet<>();

        for (int i = gameCell.cell.getCellColumn() - 2; i >= 0; i--) {
            final GameCell cell = gameboard.gameCells[gameCell.cell.getCellRow() - 1][i];
            if (cell.cell.isBlack()) break;
            gameCells.add(cell);
        }

        for (int i = gameCell.cell.getCellColumn(); i < viewModel.getLevel().getCrossword().getCrosswordColumns(); i++) {
            final GameCell cell = gameboard.gameCells[gameCell.cell.getCellRow() - 1][i];
            if (cell.cell.isBlack()) break;
            gameCells.add(cell);
        }
        return gameCells;
    }

    /**
     * Marks each cell above up to the first black cell as answered.
     */
    private void completePreVertical(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellRow() - 2; i >= 0; i--) {
            final GameCell cell = gameboard.gameCells[i][gameCell.cell.getCellColumn() - 1];
            if (cell.cell.isBlack()) break;
            cell.answered();
            // Checked after each cell so completion is noticed as soon as the last open cell is
            // marked; the isLevelCompleted latch keeps later calls from repeating the work.
            checkLevelCompletion();
        }
    }

    private void completePostVertical(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellRow(); i < viewModel.getLevel().getCrossword().getCrosswordRows(); i++) {
            final GameCell cell = gameboard.gameCells[i][gameCell.cell.getCellColumn() - 1];
            if (cell.cell.isBlack()) break;
            cell.answered();
            checkLevelCompletion();
        }
    }

    private void completePreHorizontal(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellColumn() - 2; i >= 0; i--) {
            final GameCell cell = gameboard.gameCells[gameCell.cell.getCellRow() - 1][i];
            if (cell.cell.isBlack()) break;
            cell.answered();
            checkLevelCompletion();
        }
    }

    private void completePostHorizontal(@NonNull GameCell gameCell) {
        for (int i = gameCell.cell.getCellColumn(); i < viewModel.getLevel().getCrossword().getCrosswordColumns(); i++) {
            final GameCell cell = gameboard.gameCells[gameCell.cell.getCellRow() - 1][i];
            if (cell.cell.isBlack()) break;
            cell.answered();
            checkLevelCompletion();
        }
    }

    /**
     * The level is complete only when no cell is both non-black and not completed; the first open
     * cell found ends the scan.
     */
    private void checkLevelCompletion() {
        // This latch is not cleared by resetLevel.
        if (isLevelCompleted) return;
        for (GameCell[] cells : gameboard.gameCells) {
            for (GameCell cell : cells) {
                if (!cell.cell.isCompleted() && !cell.cell.isBlack()) return;
            }
        }
        // level completed
        viewModel.completeLevel(crosswordId);
        viewModel.unlockNextLevel(crosswordId);
        isLevelCompleted = true;
        binding.gameLoading.setVisibility(View.VISIBLE);

        // Waits 1000 ms with no work on its ticks, then shows an interstitial and continues to
        // onLevelComplete from the ad's callback.
        new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The fragment may have been left during the delay; requireActivity would throw
                // without a context.
                if (isDetached() || isRemoving() || getContext() == null) return;
                AdMan.getInstance().showInterstitial(requireActivity(), () -> onLevelComplete());
            }
        }.start();
    }

    /**
     * Backs up levels, then asks for the completion reward. Success shows the reward dialog;
     * failure shows a network error whose button re-runs this whole method, including the backup.
     */
    private void onLevelComplete() {
        viewModel.backupLevels();
        // Both callbacks return early if the fragment is no longer attached, since they use
        // requireContext.
        parentViewModel.appendCoin(AppendCoin.AppendType.CompleteLevel, coins -> {
            if (getContext() == null) return;
            binding.gameLoading.setVisibility(View.GONE);

            new LevelCompleteDialog(requireContext())
                    .setCoins(coins)
                    .setHomeListener(() -> requireActivity().onBackPressed())
                    .setReplayListener(this::resetLevel)
                    .setNextListener(() -> {
                        // Next stores this crossword's id in the shared view model before going
                        // back.
                        parentViewModel.setCrosswordId(crosswordId);
                        requireActivity().onBackPressed();
                    }).show();

        }, () -> {
            if (getContext() == null) return;
            binding.gameLoading.setVisibility(View.GONE);

            // The dialog cannot be dismissed by outside touches and offers a close button next to
            // retry.
            new BasicDialog(requireContext()).setDialogType(BasicDialog.DialogType.NetworkError)
                    .setButtonListener(view -> {
                        binding.gameLoading.setVisibility(View.VISIBLE);
                        // The loading overlay is shown again while the reward request is retried.
                        onLevelComplete();
                    })
                    .makeNotCancelable().enableCloseButton().show();
        });
    }
}
