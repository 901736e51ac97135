/*
 * Holds no state beyond the Application passed to AndroidViewModel; the settings screen reads
 * preferences directly.
 */
package com.norbevel.jadvalplus.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class SettingsViewModel extends AndroidViewModel {

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }
}
