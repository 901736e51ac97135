/*
 * Stores the sound, music and notification on/off flags in one private SharedPreferences file,
 * each reading as true when unset. Callers share a lazily created static instance. The toggle
 * methods read the current flag, write its inverse with apply and return the new value. Music
 * changes also go into a LiveData, so observers can react without re-reading preferences.
 */
package com.norbevel.jadvalplus.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MediatorLiveData;

public class SettingsPrefs {

    private static final String PREFS_SETTINGS_NAME = "classiccrossword.settings.preferences.name";
    private static final String PREFS_SETTINGS_SOUND = "classiccrossword.settings.preferences.sounds";
    private static final String PREFS_SETTINGS_MUSIC = "classiccrossword.settings.preferences.music";
    private static final String PREFS_SETTINGS_NOTIFICATION = "classiccrossword.settings.preferences.notification";

    /**
     * Created on the first getInstance call using that call's context; contexts passed later are
     * ignored.
     */
    private static SettingsPrefs instance = null;
    private final SharedPreferences settingsPreferences;
    /**
     * Seeded from the stored flag in the constructor and updated by both music setters.
     * LiveData.setValue must run on the main thread, so those calls must too.
     */
    private MediatorLiveData<Boolean> musicEnable = new MediatorLiveData<>();

    public SettingsPrefs(Context context) {
        settingsPreferences = context.getSharedPreferences(PREFS_SETTINGS_NAME, Context.MODE_PRIVATE);
        musicEnable.setValue(isMusicEnable());
    }

    public static SettingsPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsPrefs(context);
        }
        return instance;
    }

    public MediatorLiveData<Boolean> getMusicEnable() {
        return musicEnable;
    }

    public boolean isSoundEnable() {
        return settingsPreferences.getBoolean(PREFS_SETTINGS_SOUND, true);
    }

    public boolean isMusicEnable() {
        return settingsPreferences.getBoolean(PREFS_SETTINGS_MUSIC, true);
    }

    public boolean isNotificationEnable() {
        return settingsPreferences.getBoolean(PREFS_SETTINGS_NOTIFICATION, true);
    }

    public void setSoundEnable(boolean isSoundEnable) {
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean(PREFS_SETTINGS_SOUND, isSoundEnable);
        // apply writes to disk asynchronously but updates the in-memory values at once, so an
        // immediate isSoundEnable read already sees the change.
        editor.apply();
    }

    public boolean toggleSoundSettings() {
        boolean newSoundSetting = !isSoundEnable();
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean(PREFS_SETTINGS_SOUND, newSoundSetting);
        editor.apply();
        return newSoundSetting;
    }

    public void setMusicEnable(boolean isMusicEnable) {
        musicEnable.setValue(isMusicEnable);
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean(PREFS_SETTINGS_MUSIC, isMusicEnable);
        editor.apply();
    }

    public boolean toggleMusicSettings() {
        // Example: stored true or unset gives false, which is posted to musicEnable, saved and
        // returned.
        boolean newMusicSettings = !isMusicEnable();
        musicEnable.setValue(newMusicSettings);
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean(PREFS_SETTINGS_MUSIC, newMusicSettings);
        editor.apply();
        return newMusicSettings;
    }

    public void setNotificationEnable(boolean isNotificationEnabled) {
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean(PREFS_SETTINGS_NOTIFICATION, isNotificationEnabled);
        editor.apply();
    }

    public boolean toggleNotificationSettings() {
        boolean newNotificationSettings = !isNotificationEnable();
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean(PREFS_SETTINGS_NOTIFICATION, newNotificationSettings);
        editor.apply();
        return newNotificationSettings;
    }
}
