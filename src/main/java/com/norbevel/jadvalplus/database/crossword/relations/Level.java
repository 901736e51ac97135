/*
 * Groups a crossword with its vertical questions, horizontal questions and cells in memory. It is
 * not a Room entity, so the caller loads each part from its own table and assigns it through the
 * constructor or setters.
 */
package com.norbevel.jadvalplus.database.crossword.relations;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.database.crossword.entities.HorizontalQuestion;
import com.norbevel.jadvalplus.database.crossword.entities.VerticalQuestion;

import java.util.List;

/**
 * This class represents a level in the game
 * It contains a crossword, its cells and a collection of questions
 */
public class Level {

    private Crossword crossword;
    private List<VerticalQuestion> verticalQuestions;
    private List<HorizontalQuestion> horizontalQuestions;
    private List<Cell> cells;

    /**
     * Only the crossword and vertical questions are set here; horizontalQuestions and cells stay
     * null until their setters are called, so readers must handle null.
     */
    public Level(Crossword crossword, List<VerticalQuestion> verticalQuestions) {
        this.crossword = crossword;
        this.verticalQuestions = verticalQuestions;
    }

    public Crossword getCrossword() {
        return crossword;
    }

    public void setCrossword(Crossword crossword) {
        this.crossword = crossword;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this Level.
     */
    public List<VerticalQuestion> getVerticalQuestions() {
        return verticalQuestions;
    }

    public void setVerticalQuestions(List<VerticalQuestion> verticalQuestions) {
        this.verticalQuestions = verticalQuestions;
    }

    public List<HorizontalQuestion> getHorizontalQuestions() {
        return horizontalQuestions;
    }

    public void setHorizontalQuestions(List<HorizontalQuestion> horizontalQuestions) {
        this.horizontalQuestions = horizontalQuestions;
    }

    public List<Cell> getCells() {
        return cells;
    }

    public void setCells(List<Cell> cells) {
        this.cells = cells;
    }
}
