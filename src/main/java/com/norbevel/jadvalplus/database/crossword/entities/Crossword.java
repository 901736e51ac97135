/*
 * Room entity for one crossword puzzle in the crossword table, holding its number, grid size,
 * difficulty and an integer progress value. Cells and questions point back to it through
 * crosswordId, and Level gathers them with it in memory.
 */
package com.norbevel.jadvalplus.database.crossword.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * This class holds information about the crossword
 */

@Entity(tableName = "crossword")
public class Crossword {
    @PrimaryKey
    private int crosswordId;
    private int crosswordNumber;
    /**
     * Grid width and height; nothing checks them against the cell positions or question rows and
     * columns stored for this puzzle.
     */
    private int crosswordColumns;
    private int crosswordRows;
    private int difficulty;
    /**
     * Unlike Cell.progress, which is a string, this progress is an int, and no range is enforced
     * on it.
     */
    private int progress;

    /**
     * Room reads rows through this constructor, matching its parameters to fields by name, so
     * parameter names must stay equal to the field names.
     */
    public Crossword(int crosswordId, int crosswordNumber, int crosswordColumns, int crosswordRows, int difficulty, int progress) {
        this.crosswordId = crosswordId;
        this.crosswordNumber = crosswordNumber;
        this.crosswordColumns = crosswordColumns;
        this.crosswordRows = crosswordRows;
        this.difficulty = difficulty;
        this.progress = progress;
    }

    public int getCrosswordId() {
        return crosswordId;
    }

    public void setCrosswordId(int crosswordId) {
        this.crosswordId = crosswordId;
    }

    public int getCrosswordNumber() {
        return crosswordNumber;
    }

    public void setCrosswordNumber(int crosswordNumber) {
        this.crosswordNumber = crosswordNumber;
    }

    public int getCrosswordColumns() {
        return crosswordColumns;
    }

    public void setCrosswordColumns(int crosswordColumns) {
        this.crosswordColumns = crosswordColumns;
    }

    public int getCrosswordRows() {
        return crosswordRows;
    }

    public void setCrosswordRows(int crosswordRows) {
        this.crosswordRows = crosswordRows;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Prints every persisted field, which shows a puzzle's header without its cells or questions.
     */
    @Override
    public String toString() {
        return "Crossword{" +
                "crosswordId=" + crosswordId +
                ", crosswordNumber=" + crosswordNumber +
                ", crosswordColumns=" + crosswordColumns +
                ", crosswordRows=" + crosswordRows +
                ", difficulty=" + difficulty +
                ", progress=" + progress +
                '}';
    }
}
