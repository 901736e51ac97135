/*
 * Lazily builds a single Room database named classic_crossword.db and returns that same object
 * from every getInstance call.
 */
package com.norbevel.jadvalplus.database.user;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norbevel.jadvalplus.database.crossword.CrosswordDatabase;

public abstract class UserDataDatabase extends RoomDatabase {

    private static volatile UserDataDatabase instance = null;

    private static final String DATABASE_NAME = "classic_crossword.db";

    public static UserDataDatabase getInstance(Context context) {
        // Double-checked locking: the outer test skips the lock once the database is built, the
        // inner test stops a second thread from building another, and volatile makes the finished
        // reference visible to other threads.
        if (instance == null) {
            synchronized (CrosswordDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), UserDataDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
