/*
 * Carries the reveal centre coordinates between navigation destinations, holding both ints in a
 * string-keyed map. fromBundle reads an incoming bundle and requires both keys, Builder creates or
 * copies a set, and toBundle writes back only the keys present. MapFragment calls fromBundle in
 * onViewCreated and reads the two getters.
 */
package com.norbevel.jadvalplus.main.map;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MapFragmentArgs implements NavArgs {
    /**
     * Keys are "centerX" and "centerY"; values are boxed Integers, which the getters unbox with an
     * int cast.
     */
    private final HashMap arguments = new HashMap();

    private MapFragmentArgs() {
    }

    private MapFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static MapFragmentArgs fromBundle(Bundle bundle) {
        MapFragmentArgs __result = new MapFragmentArgs();
        bundle.setClassLoader(MapFragmentArgs.class.getClassLoader());
        // A missing key throws IllegalArgumentException instead of falling back to a default;
        // present keys are copied, e.g. centerX 540 and centerY 960 give a map of exactly those
        // two entries.
        if (bundle.containsKey("centerX")) {
            int centerX;
            centerX = bundle.getInt("centerX");
            __result.arguments.put("centerX", centerX);
        } else {
            throw new IllegalArgumentException("Required argument \"centerX\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("centerY")) {
            int centerY;
            centerY = bundle.getInt("centerY");
            __result.arguments.put("centerY", centerY);
        } else {
            throw new IllegalArgumentException("Required argument \"centerY\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getCenterX() {
        return (int) arguments.get("centerX");
    }

    public int getCenterY() {
        return (int) arguments.get("centerY");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes only keys present in the map, so the bundle mirrors whatever the builder or
        // fromBundle stored.
        if (arguments.containsKey("centerX")) {
            int centerX = (int) arguments.get("centerX");
            __result.putInt("centerX", centerX);
        }
        if (arguments.containsKey("centerY")) {
            int centerY = (int) arguments.get("centerY");
            __result.putInt("centerY", centerY);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MapFragmentArgs that = (MapFragmentArgs) object;
        // Compares key presence before values, so two instances differ when one lacks a key the
        // other has.
        if (arguments.containsKey("centerX") != that.arguments.containsKey("centerX")) {
            return false;
        }
        if (getCenterX() != that.getCenterX()) {
            return false;
        }
        if (arguments.containsKey("centerY") != that.arguments.containsKey("centerY")) {
            return false;
        }
        if (getCenterY() != that.getCenterY()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both coordinates with the multiplier 31, matching equals: e.g. centerX 2 and
        // centerY 3 give (31 * 1 + 2) * 31 + 3 = 1026.
        int result = 1;
        result = 31 * result + getCenterX();
        result = 31 * result + getCenterY();
        return result;
    }

    @Override
    public String toString() {
        return "MapFragmentArgs{"
                + "centerX=" + getCenterX()
        + ", centerY=" + getCenterY()
        + "}";
    }

    /**
     * Starts from two coordinates or copies an existing set, so single values can be replaced with
     * the setters before build copies the map into a new instance.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int centerX, int centerY) {
            arguments.put("centerX", centerX);
            arguments.put("centerY", centerY);
        }

        public Builder(MapFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public MapFragmentArgs build() {
            MapFragmentArgs result = new MapFragmentArgs(arguments);
            return result;
        }

        public Builder setCenterX(int centerX) {
            this.arguments.put("centerX", centerX);
            return this;
        }

        public Builder setCenterY(int centerY) {
            this.arguments.put("centerY", centerY);
            return this;
        }

        public int getCenterX() {
            return (int) arguments.get("centerX");
        }

        public int getCenterY() {
            return (int) arguments.get("centerY");
        }
    }
}
