/*
 * Reads and writes the last viewed difficulty page through the UserDataPrefs singleton;
 * MapFragment loads it in onCreateView and saves it in onDestroyView, so the page outlives the
 * fragment.
 */
package com.norbevel.jadvalplus.main.map;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norbevel.jadvalplus.UserDataPrefs;

public class MapViewModel extends AndroidViewModel {

    public MapViewModel(@NonNull Application application) {
        super(application);
    }

    int loadMapLocation() {
        return UserDataPrefs.getInstance(getApplication()).getMapPosition();
    }

    void saveMapLocation(int position) {
        UserDataPrefs.getInstance(getApplication()).setMapPosition(position);
    }
}
