/*
 * Callback through which a tapped crossword cell is handed to whoever listens for taps.
 */
package com.norbevel.jadvalplus.main.game;

import com.norbevel.jadvalplus.view.GameCell;

public interface CrosswordClickListener {
    void onCellClick(GameCell cell);
}
