/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the real library:
 * only the members this app calls. Ads never fill: every load reports "no fill" (code 3) later
 * on the main looper, and nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
