package com.norbevel.jadvalplus.rx.click;

import com.norbevel.jadvalplus.rx.interfaces.CompletionListener;
import com.norbevel.jadvalplus.rx.interfaces.ErrorListener;
import com.norbevel.jadvalplus.rx.interfaces.EventListener;
import com.norbevel.jadvalplus.rx.interfaces.SubscriptionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Rx back press event handler
 * <p>
 * Handle multiple back presses and throttle options
 */
public class RxBackPress {
    // ====================================================================================
    //                  Fields
    // ====================================================================================

    private ObservableEmitter<Boolean> backPressEmitter;
    /**
     * The default window is 1000 ms. Presses at 0, 400 and 1200 ms pass only the first and the
     * third.
     */
    private long disableClickDuration = 1000;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    private EventListener clickListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private SubscriptionListener subscriptionListener;

    // ====================================================================================
    //                  Options
    // ====================================================================================

    /**
     * set event trigger limit force (value by default is 1 seconds)
     *
     * @param duration duration
     * @param timeUnit time unit
     * @return same instance
     */
    public RxBackPress setThrottleOptions(
            long duration,
            TimeUnit timeUnit
    ) {
        // These are read only when init runs, so call this before init or before the first
        // onBackPressed.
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
    public RxBackPress onSubscribe(SubscriptionListener listener) {
        this.subscriptionListener = listener;
        return this;
    }

    /**
     * register next listener
     *
     * @param clickListener click listener
     * @return same instance
     */
    public RxBackPress onClick(EventListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * register error listener
     *
     * @param listener error listener
     * @return same instance
     */
    public RxBackPress onError(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * register completion listener
     *
     * @param listener completion listener
     * @return same instance
     */
    public RxBackPress onComplete(CompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    /**
     * register back press event
     *
     * @return same instance
     */
    public RxBackPress init() {
        // The emitter is stored for onBackPressed to push into. Calling init again replaces it, so
        // only the newest stream receives presses, and the older one stays subscribed but idle.
        final Observable<Boolean> clickObservable = Observable.create((ObservableOnSubscribe<Boolean>)
                emitter -> backPressEmitter = emitter)
                .throttleFirst(disableClickDuration, timeUnit)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        // observe click
        clickObservable.subscribe(new Observer<Boolean>() {
            // Disposing the Disposable given here disposes the stored emitter, so later presses
            // take the disposed branch in onBackPressed.
            @Override
            public void onSubscribe(Disposable d) {
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscribe(d);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // This runs on the main thread because of observeOn. Listeners are read per press,
                // so one registered after init still applies.
                if (clickListener != null) {
                    clickListener.triggerEvent();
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

        // Returns this so init can be chained after the option setters.
        return this;
    }

    // ====================================================================================
    //                  Register event
    // ====================================================================================

    /**
     * Back press handler
     */
    public void onBackPressed() {

        // initialize if not initialized
        if (backPressEmitter == null) {
            // A lazy init uses the throttle options that are set at this moment. Its subscription
            // runs on the main looper, so this press is handed on behind it.
            init();
            AndroidSchedulers.mainThread().scheduleDirect(this::onBackPressed);
            return;
        }

        if (!backPressEmitter.isDisposed()) {
            backPressEmitter.onNext(true);
        } else if (errorListener != null) {
            // A disposed emitter no longer delivers, so the error goes to the listener itself.
            errorListener.onError(new Exception("Emitter is disposed"));
        }
    }
}
