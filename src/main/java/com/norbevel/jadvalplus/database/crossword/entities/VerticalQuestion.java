/*
 * Room entity for one down clue, stored in vertical_question and linked to its puzzle by
 * crosswordId and to a grid line by column.
 */
package com.norbevel.jadvalplus.database.crossword.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * This class contains a vertical question of a level
 * A question is linked to its crossword by the crossword id
 *
 */

@Entity(tableName = "vertical_question")
public class VerticalQuestion {
    @PrimaryKey(autoGenerate = true)
    private int verticalQuestionId;
    private int crosswordId;
    /**
     * Column of the grid the clue belongs to; it is not checked against
     * Crossword.crosswordColumns.
     */
    private int column;
    private String question;

    public VerticalQuestion(){}

    @Ignore
    public VerticalQuestion(int verticalQuestionId, int crosswordId, int column, String question) {
        this.verticalQuestionId = verticalQuestionId;
        this.crosswordId = crosswordId;
        this.column = column;
        this.question = question;
    }

    public int getVerticalQuestionId() {
        return verticalQuestionId;
    }

    public void setVerticalQuestionId(int verticalQuestionId) {
        this.verticalQuestionId = verticalQuestionId;
    }

    public int getCrosswordId() {
        return crosswordId;
    }

    public void setCrosswordId(int crosswordId) {
        this.crosswordId = crosswordId;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
