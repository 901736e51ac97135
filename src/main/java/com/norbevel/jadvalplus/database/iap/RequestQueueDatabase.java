/*
 * Room database keeping the IapRequest queue in its own file, handed out as one shared instance
 * per process through getInstance.
 */
package com.norbevel.jadvalplus.database.iap;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Schema version 1 with export on; changing IapRequest's fields needs a version bump and a
 * migration, or Room fails on an existing file.
 */
@Database(entities = {IapRequest.class}, version = 1, exportSchema = true)
public abstract class RequestQueueDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "crossword_iap_queue.db";

    // For singleton instantiation
    private static volatile RequestQueueDatabase instance;

    public abstract RequestQueueDao requestQueueDao();

    // Double-checked locking on the volatile field builds the database once even with concurrent
    // callers, and the application context keeps the singleton from holding on to an activity.
    public static RequestQueueDatabase getInstance(Context context) {
        if(instance==null) {
            synchronized (RequestQueueDatabase.class) {
                if(instance==null)
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            RequestQueueDatabase.class, DATABASE_NAME)
                            .build();
            }
        }
        return instance;
    }
}
