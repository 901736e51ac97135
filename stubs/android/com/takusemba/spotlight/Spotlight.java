/*
 * Stand-in for the Spotlight library (com.takusemba.spotlight), not the real library: a small
 * working replacement with only the members this app calls. start() lays a full-screen dimmed
 * overlay over the activity with a clear circle at the current target's anchor and that target's
 * overlay view next to it; next() moves to the next target (past the last one it finishes);
 * finish() removes the overlay. Touches outside the overlay's own clickable views reach the
 * screen below.
 */
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class Spotlight {

    private final Activity activity;
    private final Target[] targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final int backgroundColor;
    private final OnSpotlightListener listener;

    private SpotlightView spotlightView;
    private int current;

    private Spotlight(Builder builder) {
        activity = builder.activity;
        targets = builder.targets;
        duration = builder.duration;
        interpolator = builder.interpolator;
        backgroundColor = builder.backgroundColor;
        listener = builder.listener;
    }

    /**
     * Fades the overlay in over the decor view and shows the first target.
     */
    public void start() {
        if (spotlightView != null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        spotlightView = new SpotlightView(activity, backgroundColor);
        decorView.addView(spotlightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spotlightView.setAlpha(0f);
        spotlightView.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        if (listener != null) listener.onStarted();
        showTarget(0);
    }

    /**
     * Shows the next target, or finishes after the last one. Does nothing when not running.
     */
    public void next() {
        if (spotlightView == null) return;
        if (current + 1 < targets.length) {
            showTarget(current + 1);
        } else {
            finish();
        }
    }

    /**
     * Removes the overlay and reports the end once. Does nothing when not running.
     */
    public void finish() {
        if (spotlightView == null) return;
        spotlightView.animate().cancel();
        ViewGroup parent = (ViewGroup) spotlightView.getParent();
        if (parent != null) parent.removeView(spotlightView);
        spotlightView = null;
        if (listener != null) listener.onEnded();
    }

    private void showTarget(int index) {
        current = index;
        Target target = targets[index];
        spotlightView.removeAllViews();
        spotlightView.target = target;
        spotlightView.invalidate();
        if (target.overlay == null) return;

        // The overlay spans the width and sits below the anchor, or above it when the anchor is
        // in the lower half of the screen.
        int[] anchorLocation = new int[2];
        target.anchor.getLocationInWindow(anchorLocation);
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (anchorLocation[1] + target.anchor.getHeight() / 2 < screenHeight / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = anchorLocation[1] + target.anchor.getHeight();
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = screenHeight - anchorLocation[1];
        }
        spotlightView.addView(target.overlay, params);
    }

    /**
     * Dims everything but a circle around the current anchor, then draws the target's overlay.
     */
    @SuppressLint("ViewConstructor")
    private static class SpotlightView extends FrameLayout {

        private final int backgroundColor;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (target != null && target.anchor != null) {
                target.anchor.getLocationInWindow(anchorLocation);
                getLocationInWindow(ownLocation);
                float centerX = anchorLocation[0] - ownLocation[0] + target.anchor.getWidth() / 2f;
                float centerY = anchorLocation[1] - ownLocation[1] + target.anchor.getHeight() / 2f;
                float radius = target.shape.getRadius();

                path.reset();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                paint.setColor(backgroundColor);
                canvas.drawPath(path, paint);

                if (target.effect != null) {
                    paint.setColor(target.effect.getColor());
                    canvas.drawCircle(centerX, centerY, radius + target.effect.getOffset(), paint);
                }
            } else {
                canvas.drawColor(backgroundColor);
            }
            super.dispatchDraw(canvas);
        }
    }

    public static class Builder {

        private final Activity activity;
        private Target[] targets = new Target[0];
        private long duration;
        private TimeInterpolator interpolator;
        private int backgroundColor;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = targets;
            return this;
        }

        /**
         * Length of the fade-in, in milliseconds.
         */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, backgroundColorRes);
            return this;
        }

        /**
         * Interpolator of the fade-in.
         */
        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
