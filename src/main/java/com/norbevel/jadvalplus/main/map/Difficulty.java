/*
 * Builds the fixed list of difficulty levels for the map pager, each pairing a display label with
 * a drawable. DifficultyAdapter reads the list in order, so a list index is also the page index
 * and the difficulty value MapFragment stores.
 */
package com.norbevel.jadvalplus.main.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.norbevel.jadvalplus.R;

import java.util.ArrayList;

public class Difficulty {

    private String difficulty;
    private Drawable image;

    private Difficulty(String difficulty, Drawable image) {
        this.difficulty = difficulty;
        this.image = image;
    }

    /**
     * Order matters: easy, medium and hard land at indexes 0, 1 and 2, which MapFragment's arrow
     * bounds of 0 and 2 rely on. Each drawable is resolved against the context's current theme.
     */
    public static ArrayList<Difficulty> getDifficulties(Context context) {
        ArrayList<Difficulty> difficulties = new ArrayList<>();
        difficulties.add(new Difficulty("تازه‌وارد", ResourcesCompat.getDrawable(context.getResources(), R.drawable.difficulty_easy, context.getTheme())));
        difficulties.add(new Difficulty("این‌کاره", ResourcesCompat.getDrawable(context.getResources(), R.drawable.difficulty_medium, context.getTheme())));
        difficulties.add(new Difficulty("استاد‌بزرگ", ResourcesCompat.getDrawable(context.getResources(), R.drawable.difficulty_hard, context.getTheme())));
        return difficulties;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

}
