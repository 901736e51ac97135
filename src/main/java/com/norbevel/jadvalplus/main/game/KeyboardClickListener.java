/*
 * Callback that receives the character string of a clicked key.
 */
package com.norbevel.jadvalplus.main.game;

public interface KeyboardClickListener {
    void onClick(String character);
}
