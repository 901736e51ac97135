/*
 * Keeps one non-looping MediaPlayer for the click sound in a lazily created static instance. If
 * playing or releasing throws IllegalStateException, the static instance is dropped so that the
 * next getInstance builds a new player.
 */
package com.norbevel.jadvalplus.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.norbevel.jadvalplus.R;

public class SoundManager {

    private static volatile SoundManager instance = null;
    private final MediaPlayer mediaPlayer;

    /**
     * The first caller's context builds the player; later contexts are ignored until the instance
     * is reset.
     */
    public static SoundManager getInstance(Context context){
        SoundManager localInstance;
        if (instance != null){
            localInstance = instance;
        } else {
            localInstance = new SoundManager(context);
            instance = localInstance;
        }
        return localInstance;
    }

    private SoundManager(Context context){
        mediaPlayer = MediaPlayer.create(context, R.raw.click);
        mediaPlayer.setLooping(false);
        mediaPlayer.setVolume(100.0f,100.0f);
    }

    public void playClickSound() {
        try {
            if (mediaPlayer != null) {
                // Starting a player that has finished playback plays the clip again from the
                // beginning.
                mediaPlayer.start();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
            // Dropping the instance makes the next getInstance create a fresh player in place of
            // this one.
            instance = null;
        }
    }

    public void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // stop is called only while playing; release then frees the player, which cannot
                // be used again.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
            instance = null;
        }
    }

}
