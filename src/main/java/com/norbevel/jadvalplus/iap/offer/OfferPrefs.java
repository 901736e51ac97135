/*
 * Keeps a count of how often the offer was skipped in a private SharedPreferences file, reached
 * through a lazily created shared instance. incrementSkipped reads the stored count and writes
 * that count plus one. resetSkipped writes 0.
 */
package com.norbevel.jadvalplus.iap.offer;

import android.content.Context;
import android.content.SharedPreferences;

public class OfferPrefs {
    private static final String PREFS_OFFER_NAME = "classiccrossword.offer.preferences.name";
    private static final String PREFS_OFFER_SKIPPED = "classiccrossword.offer.preferences.skipped";

    private static OfferPrefs instance;
    private final SharedPreferences offerPreferences;

    /**
     * Built from the first caller's context. Contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static OfferPrefs getInstance(Context context) {
        if (instance == null)
            instance = new OfferPrefs(context);
        return instance;
    }

    public OfferPrefs(Context context) {
        offerPreferences = context.getSharedPreferences(PREFS_OFFER_NAME, Context.MODE_PRIVATE);
    }

    public int getSkipped() {
        // Returns 0 before any increment and after a reset.
        return offerPreferences.getInt(PREFS_OFFER_SKIPPED, 0);
    }

    public void incrementSkipped() {
        int skip = getSkipped() + 1;
        SharedPreferences.Editor editor = offerPreferences.edit();
        editor.putInt(PREFS_OFFER_SKIPPED, skip);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getSkipped already sees the new count.
        editor.apply();

    }

    public void resetSkipped() {
        SharedPreferences.Editor editor = offerPreferences.edit();
        editor.putInt(PREFS_OFFER_SKIPPED, 0);
        editor.apply();
    }
}
