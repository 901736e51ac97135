/*
 * Builds the crossword grid as a vertical LinearLayout of horizontal row layouts, turning the flat
 * cell list in a GameboardConfigs into GameCell views laid out row by row. Each cell gets its
 * size, typeface, padding, margins and the click and long-click listeners from the configs. Each
 * cell view is also stored in gameCells so callers can reach it by row and column. The configs'
 * columnsWidth and rowsHeight must already have been computed, which
 * GameboardConfigsBuilder.createGameBoard does before creating this object.
 */
package com.norbevel.jadvalplus.view.gameboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.view.GameCell;

public class Gameboard {

    /**
     * The same object the builder keeps, so builder setters called after this board exists change
     * what the next createGameboard call reads.
     */
    private final GameboardConfigs configs;
    /**
     * Filled by createGameboard and indexed [row][column]. It is null until the first call and
     * replaced by a fresh array on each call.
     */
    public GameCell[][] gameCells;

    Gameboard(GameboardConfigs configs) {
        this.configs = configs;
    }

    /**
     * configs.cells must hold at least rowsCount × columnsCount entries, or List.get throws
     * IndexOutOfBoundsException; entries beyond that count are ignored.
     */
    public LinearLayout createGameboard(Context context) {
        gameCells = new GameCell[configs.rowsCount][configs.columnsCount];

        LinearLayout.LayoutParams gameboardLayoutParams = new LinearLayout.LayoutParams(
                configs.gameboardWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout gameboardLayout = new LinearLayout(context);
        gameboardLayout.setGravity(Gravity.CENTER);
        gameboardLayout.setLayoutParams(gameboardLayoutParams);
        gameboardLayout.setOrientation(LinearLayout.VERTICAL);

        // Running index into the flat cell list that is never reset between rows: with 5 columns,
        // row 2 column 3 takes list index 13.
        int j = 0;
        for (int i = 0; i < configs.rowsCount; i++) {
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    configs.gameboardWidth,
                    configs.rowsHeight);

            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setGravity(Gravity.CENTER);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int c = 0; c < configs.columnsCount; c++) {
                LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                        configs.columnsWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                Cell cell = configs.cells.get(j);

                GameCell textView = new GameCell(context, cell);
                textView.setTypeface(configs.typeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Bottom padding is 5% of the row height, truncated by the int cast: a 106-pixel
                // row gives 5.
                textView.setPadding(0, 0, 0, (int) (configs.rowsHeight * .05));
                cellLayoutParams.setMargins(
                        configs.cellsMargin,
                        configs.cellsMargin,
                        configs.cellsMargin,
                        configs.cellsMargin);
                textView.setLayoutParams(cellLayoutParams);
                // The listener is looked up in configs when the click happens, not when the cell
                // is built, so it must be set by the time a cell is tapped.
                textView.setOnClickListener(view -> configs.crosswordClickListener.onCellClick(textView));
                textView.setOnLongClickListener(view -> {
                    configs.crosswordLongClickListener.onCellLongClick(textView);
                    // Returning true marks the long click as handled, so it is not followed by an
                    // ordinary click.
                    return true;
                });

                rowLayout.addView(textView);

                gameCells[i][c] = textView;

                j++;
            }
            gameboardLayout.addView(rowLayout);
        }
        return gameboardLayout;
    }
}
