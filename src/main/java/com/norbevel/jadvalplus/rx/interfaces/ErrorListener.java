package com.norbevel.jadvalplus.rx.interfaces;

/**
 * define listener for handle error
 */
public interface ErrorListener {

    /**
     * handle error
     *
     * @param throwable throwable
     */
    void onError(Throwable throwable);
}
