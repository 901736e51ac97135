package com.norbevel.jadvalplus.rx.interfaces;

/**
 * define listener for handle event trigger
 */
public interface EventListener {

    /**
     * action which happen after trigger event
     */
    void triggerEvent();
}
