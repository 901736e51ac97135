/*
 * Builds one Room database over the cell, crossword and two question tables and hands out its DAO.
 * The first getInstance call builds it under a class lock, and the volatile field with a second
 * null check stops racing calls from building another. Room copies the packaged asset into place
 * when no database file exists yet.
 */
package com.norbevel.jadvalplus.database.crossword;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.database.crossword.entities.HorizontalQuestion;
import com.norbevel.jadvalplus.database.crossword.entities.VerticalQuestion;

@Database(entities = {
        Cell.class,
        Crossword.class,
        HorizontalQuestion.class,
        VerticalQuestion.class
}, version = 1, exportSchema = false)
public abstract class CrosswordDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "classic_crossword.db";
    private static volatile CrosswordDatabase instance;

    public static CrosswordDatabase getInstance(Context context) {
        if (instance == null) synchronized (CrosswordDatabase.class) {
            if (instance == null) {
                // The application context keeps the long-lived instance from holding on to the
                // caller's activity; main-thread queries let blocking DAO calls run on the UI
                // thread.
                instance = Room.databaseBuilder(context.getApplicationContext(), CrosswordDatabase.class, DATABASE_NAME)
                        .createFromAsset(DATABASE_NAME)
                        .allowMainThreadQueries()
                        .build();
            }
        }
        return instance;
    }

    public abstract CrosswordDao crosswordDao();
}
