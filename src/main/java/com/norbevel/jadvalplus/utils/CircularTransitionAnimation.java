package com.norbevel.jadvalplus.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.RequiresApi;

/**
 * Circular reveal of a whole screen from or to a point in the view's own coordinates. Callers
 * check for Lollipop before calling.
 */
@RequiresApi(21)
public class CircularTransitionAnimation {

    private static final int ENTER_DURATION = 800;
    // As long as the fade_out_300 pop-exit animation that runs with it.
    private static final int EXIT_DURATION = 300;

    /**
     * Called from onViewCreated, before the view is attached and measured, so the reveal starts
     * at its first layout.
     */
    public static void enterCircularReveal(View view, int centerX, int centerY) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                float radius = (float) Math.hypot(v.getWidth(), v.getHeight());
                Animator animator = ViewAnimationUtils.createCircularReveal(v, centerX, centerY, 0, radius);
                animator.setDuration(ENTER_DURATION);
                animator.start();
            }
        });
    }

    /**
     * Shrinks the view to the point and then hides it. Going back is left to the caller.
     */
    public static void exitCircularReveal(View view, int centerX, int centerY) {
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, radius, 0);
        animator.setDuration(EXIT_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Screens that leave with exitCircularReveal when back is pressed.
     */
    public interface CircularTransition {
        void onPopExit();
    }
}
