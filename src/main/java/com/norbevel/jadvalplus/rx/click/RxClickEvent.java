package com.norbevel.jadvalplus.rx.click;

import android.view.View;

import com.norbevel.jadvalplus.rx.interfaces.CompletionListener;
import com.norbevel.jadvalplus.rx.interfaces.ErrorListener;
import com.norbevel.jadvalplus.rx.interfaces.EventListener;
import com.norbevel.jadvalplus.rx.interfaces.SubscriptionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Rx click event handler
 * <p>
 * Handle multiple click and throttle options
 */
public class RxClickEvent {
    // ====================================================================================
    //                  Fields
    // ====================================================================================

    private View view;
    /**
     * The default window is 1000 ms, so a double tap 200 ms apart yields one onClick.
     */
    private long disableClickDuration = 1000;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    private EventListener clickListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private SubscriptionListener subscriptionListener;

    // ====================================================================================
    //                  Init
    // ====================================================================================

    /**
     * set button view
     *
     * @param view click host item view
     * @return same instance
     */
    public RxClickEvent setView(View view) {
        // The view is only used when registerClick runs. Setting it afterwards has no effect until
        // registerClick is called again.
        this.view = view;
        return this;
    }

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
    public RxClickEvent setThrottleOptions(
            long duration,
            TimeUnit timeUnit
    ) {
        // These are read only by registerClick. Changing them later does not affect an already
        // registered view until registerClick is called again.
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
    public RxClickEvent onSubscribe(SubscriptionListener listener) {
        this.subscriptionListener = listener;
        return this;
    }

    /**
     * register next listener
     *
     * @param clickListener click listener
     * @return same instance
     */
    public RxClickEvent onClick(EventListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * register error listener
     *
     * @param listener error listener
     * @return same instance
     */
    public RxClickEvent onError(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * register completion listener
     *
     * @param listener completion listener
     * @return same instance
     */
    public RxClickEvent onComplete(CompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    /**
     * register button click event
     */
    public void registerClick() {
        // Without a view nothing is registered, and no listener is ever called, not even onError.
        if (view == null) return;

        // setOnClickListener replaces any click listener already on the view, including one from
        // an earlier registerClick call.
        final Observable<Boolean> clickObservable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> view.setOnClickListener(view -> {
            // Once the Disposable handed to onSubscribe is disposed, the view keeps this listener,
            // but its clicks are dropped here.
            if (!emitter.isDisposed()) {
                emitter.onNext(true);
            }
        }))
                .throttleFirst(disableClickDuration, timeUnit)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        // observe click
        clickObservable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscribe(d);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // This runs on the main thread. Listeners are read per click, so one registered
                // after registerClick still applies.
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
    }
}
