/*
 * Room entity for one across clue, stored in horizontal_question and linked to its puzzle by
 * crosswordId and to a grid line by row.
 */
package com.norbevel.jadvalplus.database.crossword.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * This class contains a horizontal question of a level
 * A question is linked to its crossword by the crossword id
 *
 */

@Entity(tableName = "horizontal_question")
public class HorizontalQuestion {
    @PrimaryKey(autoGenerate = true)
    private int horizontalQuestionId;
    private int crosswordId;
    /**
     * Row of the grid the clue belongs to; it is not checked against Crossword.crosswordRows.
     */
    private int row;
    private String question;

    public HorizontalQuestion(){}

    @Ignore
    public HorizontalQuestion(int horizontalQuestionId, int crosswordId, int row, String question) {
        this.horizontalQuestionId = horizontalQuestionId;
        this.crosswordId = crosswordId;
        this.row = row;
        this.question = question;
    }

    public int getHorizontalQuestionId() {
        return horizontalQuestionId;
    }

    public void setHorizontalQuestionId(int horizontalQuestionId) {
        this.horizontalQuestionId = horizontalQuestionId;
    }

    public int getCrosswordId() {
        return crosswordId;
    }

    public void setCrosswordId(int crosswordId) {
        this.crosswordId = crosswordId;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
