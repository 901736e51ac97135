/*
 * Counts an int from a start value to a target over 500 ms, passing a value to the Tick callback
 * about every 10 ms and the exact target at the end. The fluent setters and onTick(Tick) must be
 * called before start(), and a tick must be set or the callbacks throw.
 */
package com.norbevel.jadvalplus.utils;

import android.os.CountDownTimer;

public class NumberAnimator extends CountDownTimer {

    public static final int MILLIS_IN_FUTURE = 500;
    public static final int COUNT_DOWN_INTERVAL = 10;

    private Tick tick;
    private int startingNumber;
    private int targetNumber;

    public NumberAnimator() {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Linear interpolation with integer division, e.g. start 10, target 110 and 250 ms left
        // gives 250 * 100 / 500 + 10 = 60; truncation can stop short of the target, which onFinish
        // covers.
        tick.onTick((int)((MILLIS_IN_FUTURE - millisUntilFinished) * (targetNumber - startingNumber) / MILLIS_IN_FUTURE) + startingNumber);
    }

    @Override
    public void onFinish() {
        tick.onTick(targetNumber);
    }

    public NumberAnimator setStartingNumber(int startingNumber) {
        this.startingNumber = startingNumber;
        return this;
    }

    public NumberAnimator setTargetNumber(int targetNumber) {
        this.targetNumber = targetNumber;
        return this;
    }

    public NumberAnimator onTick(Tick tick){
        this.tick = tick;
        return this;
    }

    public interface Tick{
        void onTick(int number);
    }
}
