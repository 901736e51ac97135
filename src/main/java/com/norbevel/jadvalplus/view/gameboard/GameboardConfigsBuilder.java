/*
 * Fluent builder that writes settings into one GameboardConfigs and, in createGameBoard, computes
 * the derived sizes before handing that same object to a new Gameboard. Settings never given keep
 * Java defaults, 0 or null.
 */
package com.norbevel.jadvalplus.view.gameboard;

import android.graphics.Typeface;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.main.game.CrosswordClickListener;
import com.norbevel.jadvalplus.main.game.CrosswordLongClickListener;

import java.util.List;

public class GameboardConfigsBuilder {

    /**
     * Lives as long as the builder and is shared with every Gameboard it creates, so setters
     * called after createGameBoard change those boards' settings without recomputing their widths
     * and heights.
     */
    private final GameboardConfigs gameboardConfigs;

    public GameboardConfigsBuilder() {
        gameboardConfigs = new GameboardConfigs();
    }

    public GameboardConfigsBuilder setGameboardWidth(int gameboardWidth) {
        gameboardConfigs.gameboardWidth = gameboardWidth;
        return this;
    }

    public GameboardConfigsBuilder setRowCount(int rowCount) {
        gameboardConfigs.rowsCount = rowCount;
        return this;
    }

    public GameboardConfigsBuilder setColumnCount(int columnCount) {
        gameboardConfigs.columnsCount = columnCount;
        return this;
    }

    public GameboardConfigsBuilder setCellsMargin(int cellsMargin) {
        gameboardConfigs.cellsMargin = cellsMargin;
        return this;
    }

    public GameboardConfigsBuilder setTypeFace(Typeface typeface) {
        gameboardConfigs.typeface = typeface;
        return this;
    }

    public GameboardConfigsBuilder setCellList(List<Cell> cells) {
        gameboardConfigs.cells = cells;
        return this;
    }

    public GameboardConfigsBuilder setClickListener(CrosswordClickListener crosswordClickListener) {
        gameboardConfigs.crosswordClickListener = crosswordClickListener;
        return this;
    }

    public GameboardConfigsBuilder setOnLongClickListener(CrosswordLongClickListener crosswordLongClickListener){
        gameboardConfigs.crosswordLongClickListener = crosswordLongClickListener;
        return this;
    }

    /**
     * doCalculation has to run here because Gameboard.createGameboard reads columnsWidth and
     * rowsHeight; if no column count was set it throws ArithmeticException at this point.
     */
    public Gameboard createGameBoard() {
        gameboardConfigs.doCalculation();
        return new Gameboard(gameboardConfigs);
    }
}
