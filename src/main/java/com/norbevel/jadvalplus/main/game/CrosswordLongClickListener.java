/*
 * Callback through which a long-pressed crossword cell is handed to its listener.
 */
package com.norbevel.jadvalplus.main.game;

import com.norbevel.jadvalplus.view.GameCell;

public interface CrosswordLongClickListener {
    void onCellLongClick(GameCell cell);
}
