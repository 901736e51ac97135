/*
 * Shows one crossword cell bound to a Cell entity and draws it as completed, black or idle. Every
 * text shown through its String setText is also stored as the cell's progress, so the entity keeps
 * the player's input. isAnswerCorrect compares what is shown with the solution, answered marks the
 * cell completed, and reset clears it.
 */
package com.norbevel.jadvalplus.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.database.crossword.entities.Cell;

public class GameCell extends MaterialTextView {

    public Cell cell;

    /**
     * Leaves cell unset; setText and the other methods read cell, so this constructor alone is not
     * enough for them.
     */
    public GameCell(Context context) {
        super(context);
    }

    public GameCell(Context context, Cell cell) {
        super(context);
        this.cell = cell;

        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);

        // Completion is checked before blackness, so a completed cell always shows its solution.
        if (cell.isCompleted()) {
            // Goes through the override below, so the solution is also copied into the cell's
            // progress.
            setText(cell.getContent());
            setBackgroundResource(R.drawable.cell_completed_bg);
            setTextColor(context.getResources().getColor(R.color.gameBlack));
        } else if (cell.isBlack()) {
            setText("");
            setBackgroundResource(R.drawable.cell_black_bg);
        } else {
            setTextSize(18);
            setText(cell.getProgress());
            setBackgroundResource(R.drawable.cell_idle_bg);
            setTextColor(context.getResources().getColor(R.color.gameGray));
        }
    }

    /**
     * A String argument selects this overload over TextView's CharSequence one. Black cells ignore
     * all text, and every other cell stores what it shows as progress.
     */
    public void setText(String text) {
        if(!cell.isBlack()){
            cell.setProgress(text);
            super.setText(text);
        }
    }

    public boolean isAnswerCorrect(){
        // Exact, case-sensitive match between the displayed text and the cell's content.
        return getText().toString().equals(cell.getContent());
    }

    public void answered() {
        cell.setCompleted(true);
        setTextColor(getContext().getResources().getColor(R.color.gameBlack));
        setBackgroundResource(R.drawable.cell_completed_bg);
    }

    /**
     * Clears progress and completion; a black cell keeps its black background because neither
     * setText nor the background change touches it.
     */
    public void reset() {
        cell.setProgress("");
        cell.setCompleted(false);
        setText("");
        setTextColor(getContext().getResources().getColor(R.color.gameGray));
        if(!cell.isBlack()){
            setBackgroundResource(R.drawable.cell_idle_bg);
        }
    }

}
