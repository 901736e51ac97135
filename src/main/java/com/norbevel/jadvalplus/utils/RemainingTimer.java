package com.norbevel.jadvalplus.utils;

import android.os.CountDownTimer;

public class RemainingTimer {

    private int remainingMillis;
    private Tick tick;
    private CountDownTimer countDownTimer;
    /**
     * Shared by all instances: setting it cancels every running timer on its next tick, and
     * creating any new instance or starting a timer clears it. onFinish does not check it.
     */
    public static boolean isDestroyed = false;

    public RemainingTimer() {
        isDestroyed = false;
    }

    public void setTick(Tick tick) {
        this.tick = tick;
    }

    public RemainingTimer setRemainingSeconds(int remainingSeconds) {
        // Stored in milliseconds, since CountDownTimer takes milliseconds.
        this.remainingMillis = remainingSeconds * 1000;
        return this;
    }

    public void start(){
        isDestroyed = false;
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer =  new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isDestroyed){
                    countDownTimer.cancel();
                    return;
                }
                long remainingSeconds = (millisUntilFinished / 1000);
                if(tick != null){
                    // Example: 3725 s left gives 1 h, 2 min, 5 s.
                    tick.onTick(remainingSeconds/ 60 / 60, remainingSeconds / 60 % 60, remainingSeconds % 60);
                }
            }

            @Override
            public void onFinish() {
                if(tick != null){
                    tick.onTick(0, 0,0);
                }
            }
        }.start();
    }

    public interface Tick{
        void onTick(long hours, long min, long sec);
    }
}
