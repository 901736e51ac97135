/*
 * Adapts an RxJava Observer of Level values into four optional callbacks, so callers wire only the
 * events they need. Each setter stores one listener and returns the same observer, so a caller can
 * chain the setters before subscribing. Every Observer event checks its matching listener for null
 * and silently drops the event when none is set.
 */
package com.norbevel.jadvalplus.rx.level;

import com.norbevel.jadvalplus.database.crossword.relations.Level;
import com.norbevel.jadvalplus.rx.interfaces.CompletionListener;
import com.norbevel.jadvalplus.rx.interfaces.ErrorListener;
import com.norbevel.jadvalplus.rx.interfaces.SubscriptionListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LevelObserver implements Observer<Level> {

    private
    ErrorListener errorListener;
    private
    LevelListener levelListener;
    private
    CompletionListener completionListener;
    private
    SubscriptionListener subscriptionListener;

    public LevelObserver() {
    }

    /**
     * Set listeners before subscribing: an event that arrives while its listener is still null is
     * lost, not queued, and onSubscribe fires at subscribe time.
     */
    public LevelObserver setSubscriptionListener(SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
        return this;
    }

    public LevelObserver setLevelListener(LevelListener levelListener) {
        this.levelListener = levelListener;
        return this;
    }

    public LevelObserver setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public LevelObserver setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is handed on so the listener can cancel the subscription later.
        if (subscriptionListener != null)
            subscriptionListener.onSubscribe(d);
    }

    @Override
    public void onNext(Level level) {
        if (levelListener != null)
            levelListener.onLevelReceived(level);
    }

    @Override
    public void onError(Throwable e) {
        if (errorListener != null)
            errorListener.onError(e);
    }

    @Override
    public void onComplete() {
        if (completionListener != null)
            completionListener.onComplete();
    }
}
