/*
 * Holds the gameboard settings written by the builder and derives each cell's width and each row's
 * height from the board width, margins and column count.
 */
package com.norbevel.jadvalplus.view.gameboard;

import android.graphics.Typeface;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.main.game.CrosswordClickListener;
import com.norbevel.jadvalplus.main.game.CrosswordLongClickListener;

import java.util.List;

public class GameboardConfigs {

    CrosswordClickListener crosswordClickListener;
    CrosswordLongClickListener crosswordLongClickListener;
    int gameboardWidth;
    int rowsCount;
    int rowsHeight;
    int columnsCount;
    int columnsWidth;
    int cellsMargin;
    Typeface typeface;
    List<Cell> cells;

    /**
     * Each cell loses a margin on both sides: width 1000, margin 4 and 10 columns give (1000 − 80)
     * / 10 = 92. Row height uses the unmargined width, 1000 / 10 = 100, times 1.06 = 106. Zero
     * columns throws ArithmeticException.
     */
    void doCalculation() {
        columnsWidth = (gameboardWidth - ((2 * cellsMargin) * columnsCount)) / columnsCount;
        rowsHeight = (int) (1.06 * (gameboardWidth / columnsCount));
    }

    @Override
    public String toString() {
        return "gameboardWidth: " + gameboardWidth + "\n" +
                " rowsCount: " + rowsCount + "\n" +
                " rowsHeight: " + rowsHeight + "\n" +
                " columnsCount: " + columnsCount + "\n" +
                " columnsWidth: " + columnsWidth + "\n";
    }
}
