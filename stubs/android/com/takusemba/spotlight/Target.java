/*
 * Stand-in for the Spotlight library (com.takusemba.spotlight), not the real library: a small
 * working replacement with only the members this app calls. start() lays a full-screen dimmed
 * overlay over the activity with a clear circle at the current target's anchor and that target's
 * overlay view next to it; next() moves to the next target (past the last one it finishes);
 * finish() removes the overlay. Touches outside the overlay's own clickable views reach the
 * screen below.
 */
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

public class Target {

    final View anchor;
    final Circle shape;
    final RippleEffect effect;
    final View overlay;

    private Target(View anchor, Circle shape, RippleEffect effect, View overlay) {
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
    }

    public static class Builder {

        private View anchor;
        private Circle shape;
        private RippleEffect effect;
        private View overlay;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setEffect(RippleEffect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, effect, overlay);
        }
    }
}
