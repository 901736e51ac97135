/*
 * Holds the keyboard settings set by the builder, splits the keyboard area evenly into rows and
 * key columns, and keeps the key labels as a queue that Keyboard drains one per key.
 */
package com.norbevel.jadvalplus.view.keyboard;

import android.graphics.Typeface;

import com.norbevel.jadvalplus.main.game.KeyboardClickListener;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class KeyboardConfigs {

    KeyboardClickListener keyboardClickListener;
    int keyboardWidth;
    int keyboardHeight;
    int rowsCount;
    int rowsHeight;
    int columnsCount;
    int columnsWidth;
    Typeface typeface;
    Queue<String> persianChars;

    /**
     * Splits the string on commas into 32 entries and copies them into a fresh LinkedList, since
     * poll must remove entries and the fixed-size Arrays.asList list cannot; each call restores
     * the full set in the same order.
     */
    void preparePersianChars() {
        List<String> persianAlphabetArray = Arrays.asList("\u0635,\u062b,\u0642,\u0641,\u063a,\u0639,\u0647,\u062e,\u062d,\u062c,\u0686,\u0636,\u0634,\u0633,\u06cc,\u0628,\u0644,\u0627,\u062a,\u0646,\u0645,\u067e,\u0638,\u0637,\u0698,\u0632,\u0631,\u0630,\u062f,\u0648,\u06a9,\u06af".split(","));
        persianChars = new LinkedList<String>(persianAlphabetArray);
    }

    /**
     * Integer division drops remainders: 1000 pixels over 3 rows gives rows of 333, leaving 1
     * pixel unused; zero rows or columns throws ArithmeticException.
     */
    void doCalculation() {
        rowsHeight = keyboardHeight / rowsCount;
        columnsWidth = keyboardWidth / columnsCount;
    }

    @Override
    public String toString() {
        return "keyboardWidth: " + keyboardWidth + "\n" +
                " keyboardHeight: " + keyboardHeight + "\n" +
                " rowsCount: " + rowsCount + "\n" +
                " rowsHeight: " + rowsHeight + "\n" +
                " columnsCount: " + columnsCount + "\n" +
                " columnsWidth: " + columnsWidth + "\n";
    }
}
