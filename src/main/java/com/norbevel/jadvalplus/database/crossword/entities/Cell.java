/*
 * Room entity for one square of a crossword grid, stored in the cell table and tied to its puzzle
 * through crosswordId; every field is plain state that getters and setters read and write without
 * checks.
 */
package com.norbevel.jadvalplus.database.crossword.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * This class has all the fields that a cell of the crossword may have
 * Each cell can be black or white, has content and may be completed
 */
@Entity(tableName = "cell")
public class Cell {
    @PrimaryKey
    private int cellId;
    /**
     * Refers to Crossword.crosswordId by value only; no foreign key is declared, so nothing ties
     * this row's lifetime to that of its crossword.
     */
    private int crosswordId;
    private String content;
    private boolean isBlack;
    /**
     * Column and row of the cell in its grid; neither is checked against the crossword's column or
     * row count.
     */
    private int cellColumn;
    private int cellRow;
    /**
     * progress is held as a string beside content, and nothing here compares the two or keeps
     * isCompleted in step with them.
     */
    private String progress;
    private boolean isCompleted;

    /**
     * Room builds rows through this constructor by matching each parameter to the field of the
     * same name, so a renamed parameter or field must keep the two names equal.
     */
    public Cell(int cellId, int crosswordId, String content, boolean isBlack, int cellColumn, int cellRow,
                String progress, boolean isCompleted) {
        this.cellId = cellId;
        this.crosswordId = crosswordId;
        this.content = content;
        this.isBlack = isBlack;
        this.cellColumn = cellColumn;
        this.cellRow = cellRow;
        this.progress = progress;
        this.isCompleted = isCompleted;
    }

    public int getCellId() {
        return cellId;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public int getCrosswordId() {
        return crosswordId;
    }

    public void setCrosswordId(int crosswordId) {
        this.crosswordId = crosswordId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public int getCellColumn() {
        return cellColumn;
    }

    public void setCellColumn(int cellColumn) {
        this.cellColumn = cellColumn;
    }

    public int getCellRow() {
        return cellRow;
    }

    public void setCellRow(int cellRow) {
        this.cellRow = cellRow;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}
