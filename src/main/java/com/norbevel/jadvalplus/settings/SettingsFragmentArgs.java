/*
 * Carries the two integer reveal coordinates, centerX and centerY, between a Bundle and typed
 * getters for navigation. fromBundle reads both keys and rejects a Bundle missing either. The
 * Builder fills the same map from explicit values or from an existing instance, and build copies
 * it into a new object. toBundle writes back only the keys present, while equals, hashCode and
 * toString read values through the getters.
 */
package com.norbevel.jadvalplus.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; values are boxed Integers, read back with an int cast.
     */
    private final HashMap arguments = new HashMap();

    private SettingsFragmentArgs() {
    }

    private SettingsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static SettingsFragmentArgs fromBundle(Bundle bundle) {
        SettingsFragmentArgs __result = new SettingsFragmentArgs();
        // Setting the class loader before reading lets the Bundle unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
        // Each key is required: a missing one throws IllegalArgumentException, so a half-filled
        // Bundle never yields an instance.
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

    @SuppressWarnings("unchecked")
    public int getCenterX() {
        return (int) arguments.get("centerX");
    }

    @SuppressWarnings("unchecked")
    public int getCenterY() {
        return (int) arguments.get("centerY");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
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
        SettingsFragmentArgs that = (SettingsFragmentArgs) object;
        // Presence is compared before value, so two instances differ when only one of them holds
        // the key.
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
        int result = 1;
        // Standard 31-multiplier combination. For centerX 10 and centerY 20: 31*1+10 = 41, then
        // 31*41+20 = 1291.
        result = 31 * result + getCenterX();
        result = 31 * result + getCenterY();
        return result;
    }

    @Override
    public String toString() {
        return "SettingsFragmentArgs{"
                + "centerX=" + getCenterX()
                + ", centerY=" + getCenterY()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(SettingsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(int centerX, int centerY) {
            this.arguments.put("centerX", centerX);
            this.arguments.put("centerY", centerY);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public SettingsFragmentArgs build() {
            // The private constructor copies the map again, so further builder changes do not
            // affect the built object.
            SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setCenterX(int centerX) {
            this.arguments.put("centerX", centerX);
            return this;
        }

        @NonNull
        public Builder setCenterY(int centerY) {
            this.arguments.put("centerY", centerY);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getCenterX() {
            return (int) arguments.get("centerX");
        }

        @SuppressWarnings("unchecked")
        public int getCenterY() {
            return (int) arguments.get("centerY");
        }
    }
}
