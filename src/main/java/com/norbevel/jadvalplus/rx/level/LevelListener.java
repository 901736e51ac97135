/*
 * Callback contract that receives each Level an observer emits.
 */
package com.norbevel.jadvalplus.rx.level;

import com.norbevel.jadvalplus.database.crossword.relations.Level;

public interface LevelListener {
    void onLevelReceived(Level level);
}
