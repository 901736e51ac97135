/*
 * Fluent builder that writes settings into one KeyboardConfigs; createKeyboard computes row and
 * key sizes, loads a fresh label queue and wraps that same configs in a new Keyboard.
 */
package com.norbevel.jadvalplus.view.keyboard;

import android.graphics.Typeface;

import com.norbevel.jadvalplus.main.game.KeyboardClickListener;

public class KeyboardConfigsBuilder {

    /**
     * Shared by every Keyboard this builder creates, so a later createKeyboard call replaces the
     * label queue that earlier keyboards read from.
     */
    private final KeyboardConfigs keyboardConfigs;

    public KeyboardConfigsBuilder() {
        keyboardConfigs = new KeyboardConfigs();
    }

    public KeyboardConfigsBuilder setKeyboardWidth(int keyboardWidth) {
        keyboardConfigs.keyboardWidth = keyboardWidth;
        return this;
    }

    public KeyboardConfigsBuilder setKeyboardHeight(int keyboardHeight) {
        keyboardConfigs.keyboardHeight = keyboardHeight;
        return this;
    }

    public KeyboardConfigsBuilder setRowCount(int rowCount) {
        keyboardConfigs.rowsCount = rowCount;
        return this;
    }

    public KeyboardConfigsBuilder setColumnCount(int columnCount) {
        keyboardConfigs.columnsCount = columnCount;
        return this;
    }

    public KeyboardConfigsBuilder setTypeface(Typeface typeface) {
        keyboardConfigs.typeface = typeface;
        return this;
    }

    public KeyboardConfigsBuilder setListener(KeyboardClickListener keyboardClickListener){
        keyboardConfigs.keyboardClickListener = keyboardClickListener;
        return this;
    }

    /**
     * The two preparation steps do not depend on each other, but both must finish before
     * Keyboard.createKeyboard reads the sizes and polls the queue; a row or column count left at 0
     * makes doCalculation throw.
     */
    public Keyboard createKeyboard(){
        keyboardConfigs.doCalculation();
        keyboardConfigs.preparePersianChars();
        return new Keyboard(keyboardConfigs);
    }
}
