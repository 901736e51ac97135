/*
 * Wraps one boolean emission in an RxJava observable that is throttled with throttleFirst and runs
 * on the io scheduler. Each signal it produces (subscribe, next, error, completion) goes to
 * whichever optional listener is set. The option and listener setters store their values in fields
 * and return the same instance for chaining. registerEvent reads that state, subscribes its own
 * observer and returns the observable. The throttle duration and unit are read when registerEvent
 * builds the chain, so options must be set before it is called.
 */
package com.norbevel.jadvalplus.rx;

import com.norbevel.jadvalplus.rx.interfaces.CompletionListener;
import com.norbevel.jadvalplus.rx.interfaces.ErrorListener;
import com.norbevel.jadvalplus.rx.interfaces.EventListener;
import com.norbevel.jadvalplus.rx.interfaces.SubscriptionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Deprecated
public class RxThrottleEvent {
    // ====================================================================================
    //                  Fields
    // ====================================================================================

    private long disableClickDuration = 10 * 1000;
    /**
     * Paired with the duration as the throttleFirst window; the default is 10 * 1000 milliseconds,
     * which is ten seconds. A later setThrottleOptions call changes only chains built afterwards.
     */
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    /**
     * Listener fields are read when each callback runs, not when registerEvent is called; a null
     * listener makes that signal do nothing.
     */
    private EventListener syncTriggerListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private SubscriptionListener subscriptionListener;

    // ====================================================================================
    //                  Options
    // ====================================================================================

    /**
     * set event trigger limit force
     *
     * @param duration duration
     * @param timeUnit time unit
     * @return same instance
     */
    public RxThrottleEvent setThrottleOptions(
            long duration,
            TimeUnit timeUnit
    ) {
        this.disableClickDuration = duration;
        this.timeUnit = timeUnit;
        return this;
    }

    /**
     * register subscription listener
     *
     * @param listener subscription listener
     * @return same instance
     */
    public RxThrottleEvent onSubscribe(SubscriptionListener listener) {
        this.subscriptionListener = listener;
        return this;
    }

    /**
     * register next listener
     *
     * @param syncTriggerListener event listener
     * @return same instance
     */
    public RxThrottleEvent onSyncEventTrigger(EventListener syncTriggerListener) {
        this.syncTriggerListener = syncTriggerListener;
        return this;
    }

    /**
     * register error listener
     *
     * @param listener error listener
     * @return same instance
     */
    public RxThrottleEvent onSyncError(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * register completion listener
     *
     * @param listener completion listener
     * @return same instance
     */
    public RxThrottleEvent onComplete(CompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    // ====================================================================================
    //                  Register event
    // ====================================================================================

    /**
     * emit a throttled event and observe it
     *
     * @return observable object
     */
    public Observable<Boolean> registerEvent() {
        // Each subscription reruns this lambda and emits one true without completing. Every
        // registerEvent call builds a new chain with its own throttle window, so separate calls
        // are not throttled against each other.
        final Observable<Boolean> eventObservable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // emit current event
            if (!emitter.isDisposed()) {
                emitter.onNext(true);
            }
        }).throttleFirst(disableClickDuration, timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        // observe event
        eventObservable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscribe(d);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (syncTriggerListener != null) {
                    syncTriggerListener.triggerEvent();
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

        // The returned observable is cold: a caller who subscribes to it triggers another
        // emission. That emission reaches only the caller's own observer, not the internal one
        // above.
        return eventObservable;
    }
}
