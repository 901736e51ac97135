/*
 * Gives the play screen access to music and notification settings by forwarding each call to
 * preference singletons looked up from the application context. The view model itself keeps no
 * state.
 */
package com.norbevel.jadvalplus.main.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.settings.SettingsPrefs;

public class PlayViewModel extends AndroidViewModel {
    public PlayViewModel(@NonNull Application application) {
        super(application);
    }

    LiveData<Boolean> isMusicEnabled() {
        return SettingsPrefs.getInstance(getApplication()).getMusicEnable();
    }

    void toggleMusicSettings() {
        SettingsPrefs.getInstance(getApplication()).toggleMusicSettings();
    }

    void setNotificationDialogShown() {
        // Records permanently that the notification dialog has been shown, so the stored flag
        // outlives this screen.
        UserDataPrefs.getInstance(getApplication()).setNotificationShown(true);
    }
}
