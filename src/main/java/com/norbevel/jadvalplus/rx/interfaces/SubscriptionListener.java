package com.norbevel.jadvalplus.rx.interfaces;

import io.reactivex.disposables.Disposable;

/**
 * define listener for handle subscription
 */
public interface SubscriptionListener {

    /**
     * on subscribe callback
     */
    void onSubscribe(Disposable d);
}
