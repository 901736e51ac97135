/*
 * Keeps small per-user progress values and one-time flags in one private preferences file: a map
 * position, a position per library key, notification, rate-dialog and tutorial flags, and a
 * counter that paces the rate dialog. Every setter writes through apply(), so the new value can be
 * read at once while the disk write finishes later. getInstance hands out one shared object,
 * though the public constructor can make others over the same file.
 */
package com.norbevel.jadvalplus;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDataPrefs {
    private final SharedPreferences userPreferences;
    private static UserDataPrefs instance;

    public static UserDataPrefs getInstance(Context context) {
        // Only the first call's context is used; once the instance exists, later contexts are
        // ignored.
        if (instance == null) instance = new UserDataPrefs(context);
        return instance;
    }

    public UserDataPrefs(Context context) {
        userPreferences = context.getSharedPreferences(PREFS_USER_DATA_NAME, Context.MODE_PRIVATE);
    }

    private static final String PREFS_USER_DATA_NAME = "classiccrossword.user.data.preferences.name";
    private static final String PREFS_USER_DATA_MAP = "classiccrossword.user.data.preferences.map";
    public int getMapPosition() { return userPreferences.getInt(PREFS_USER_DATA_MAP, 0); }
    public void setMapPosition(int position) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putInt(PREFS_USER_DATA_MAP, position);
        editor.apply();
    }

    private static final String PREFS_USER_DATA_LIBRARY = "classiccrossword.user.data.preferences.library.";
    /**
     * Each library gets its own key by appending libraryKey to the prefix, so separate libraries
     * never share a position; a library never saved reads 0.
     */
    public int getLibraryPosition(String libraryKey) { return userPreferences.getInt(PREFS_USER_DATA_LIBRARY + libraryKey, 0); }
    public void setLibraryPosition(String libraryKey, int position) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putInt(PREFS_USER_DATA_LIBRARY + libraryKey, position);
        editor.apply();
    }

    private static final String PREFS_USER_DATA_NOTIFICATION = "classiccrossword.user.data.preferences.notification";
    public boolean getNotificationShown() { return userPreferences.getBoolean(PREFS_USER_DATA_NOTIFICATION, false); }
    public void setNotificationShown(boolean shown) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putBoolean(PREFS_USER_DATA_NOTIFICATION, shown);
        editor.apply();
    }

    private static final String PREFS_USER_DATA_RATE = "classiccrossword.user.data.preferences.rate.dialog";
    /**
     * Defaults to true, so the dialog counts as wanted until something stores false.
     */
    public boolean getRateDialogShouldShown() { return userPreferences.getBoolean(PREFS_USER_DATA_RATE, true); }
    public void setRateDialogShouldShown(boolean shouldShow) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putBoolean(PREFS_USER_DATA_RATE, shouldShow);
        editor.apply();
    }

    private static final String PREFS_USER_DATA_RATE_COUNTER = "classiccrossword.user.data.preferences.rate.counter";
    /**
     * Steps a stored counter from 0 to 2 (false), from 2 to 1 (true), and from any other value to
     * 0 (false); from an empty file the calls return false, true, false, false, true, so every
     * third call from the second on returns true.
     */
    public boolean shouldShowRateDialog() {
        if (userPreferences.getInt(PREFS_USER_DATA_RATE_COUNTER, 0) == 0) {
            SharedPreferences.Editor editor = userPreferences.edit();
            editor.putInt(PREFS_USER_DATA_RATE_COUNTER, 2);
            editor.apply();
            return false;
        } else if (userPreferences.getInt(PREFS_USER_DATA_RATE_COUNTER, 0) == 2) {
            SharedPreferences.Editor editor = userPreferences.edit();
            editor.putInt(PREFS_USER_DATA_RATE_COUNTER, 1);
            editor.apply();
            return true;
        } else {
            SharedPreferences.Editor editor = userPreferences.edit();
            editor.putInt(PREFS_USER_DATA_RATE_COUNTER, 0);
            editor.apply();
            return false;
        }
    }

    private static final String PREFS_USER_DATA_TUTORIAL = "classiccrossword.user.data.preferences.tutorial";
    /**
     * Reads true until tutorialShown stores false, so an empty file shows the tutorial.
     */
    public  boolean shouldShowTutorial() { return userPreferences.getBoolean(PREFS_USER_DATA_TUTORIAL, true); }
    public void    tutorialShown()       {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putBoolean(PREFS_USER_DATA_TUTORIAL, false);
        editor.apply();
    }
}
