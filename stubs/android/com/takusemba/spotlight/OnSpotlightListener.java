/*
 * Stand-in for the Spotlight library (com.takusemba.spotlight), not the real library: a small
 * working replacement with only the members this app calls. start() lays a full-screen dimmed
 * overlay over the activity with a clear circle at the current target's anchor and that target's
 * overlay view next to it; next() moves to the next target (past the last one it finishes);
 * finish() removes the overlay. Touches outside the overlay's own clickable views reach the
 * screen below.
 */
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
