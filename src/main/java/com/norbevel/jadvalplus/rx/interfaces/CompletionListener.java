package com.norbevel.jadvalplus.rx.interfaces;

/**
 * define listener for handle completion
 */
public interface CompletionListener {

    /**
     * on complete callback
     */
    void onComplete();
}
