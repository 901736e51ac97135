/*
 * Wraps the map-to-library action id in argument-free NavDirections for use with
 * NavController.navigate.
 */
package com.norbevel.jadvalplus.main.map;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norbevel.jadvalplus.R;

public class MapFragmentDirections {
    private MapFragmentDirections() {
    }

    public static NavDirections actionMapToLibrary() {
        return new ActionOnlyNavDirections(R.id.actionMapToLibrary);
    }
}
