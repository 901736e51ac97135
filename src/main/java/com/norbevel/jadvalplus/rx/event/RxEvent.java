package com.norbevel.jadvalplus.rx.event;

import com.norbevel.jadvalplus.rx.interfaces.CompletionListener;
import com.norbevel.jadvalplus.rx.interfaces.ErrorListener;
import com.norbevel.jadvalplus.rx.interfaces.EventListener;
import com.norbevel.jadvalplus.rx.interfaces.SubscriptionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Rx event handler
 * <p>
 * Trigger event and use with delay
 */
public class RxEvent {
    // ====================================================================================
    //                  Fields
    // ====================================================================================

    private long eventDelayDuration = 1000;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    private EventListener eventListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private SubscriptionListener subscriptionListener;

    // ====================================================================================
    //                  Options
    // ====================================================================================

    /**
     * set event delay (value by default is 1 seconds)
     *
     * @param duration duration
     * @param timeUnit time unit
     * @return same instance
     */
    public RxEvent setThrottleOptions(
            long duration,
            TimeUnit timeUnit
    ) {
        // These values set the delay before the single event, and they are read when registerEvent
        // runs.
        this.eventDelayDuration = duration;
        this.timeUnit = timeUnit;
        return this;
    }

    /**
     * register subscription listener
     *
     * @param listener subscription listener
     * @return same instance
     */
    public RxEvent onSubscribe(SubscriptionListener listener) {
        this.subscriptionListener = listener;
        return this;
    }

    /**
     * register next listener
     *
     * @param eventListener event listener
     * @return same instance
     */
    public RxEvent onTrigger(EventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    /**
     * register error listener
     *
     * @param listener error listener
     * @return same instance
     */
    public RxEvent onError(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * register completion listener
     *
     * @param listener completion listener
     * @return same instance
     */
    public RxEvent onComplete(CompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    /**
     * initial and trigger delayed event
     */
    public void registerEvent() {
        // Each call builds a new stream that emits one true, so two calls trigger the listener
        // twice, each after its own delay. With the default 1000 ms, calls at 0 and 300 ms fire at
        // about 1000 and 1300 ms.
        final Observable<Boolean> clickObservable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // emit current event, the only one, and end the stream after it
            emitter.onNext(true);
            emitter.onComplete();
        })
                .delay(eventDelayDuration, timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // observe event
        clickObservable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposing the Disposable given here before the delay passes cancels the pending
                // trigger.
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscribe(d);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // This runs on the main thread after the delay. delay waits on the computation
                // scheduler, and observeOn then moves delivery here.
                if (eventListener != null) {
                    eventListener.triggerEvent();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (completionListener != null) {
                    completionListener.onComplete();
                }
            }
        });
    }
}
