/*
 * Holds the splash screen's background work. initIap registers a listener on the IapApi singleton
 * and then initializes it. On success it reads the stored IapRequest list on the io scheduler and
 * hands it to a new RequestQueue that reports progress to the caller's listener. On failure it
 * reports (0, -1) straight away. The pending read is kept in a CompositeDisposable that onCleared
 * clears, and removeBadLevels passes the work to CrosswordRepository.
 */
package com.norbevel.jadvalplus.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norbevel.jadvalplus.database.crossword.CrosswordRepository;
import com.norbevel.jadvalplus.database.iap.IapRequest;
import com.norbevel.jadvalplus.database.iap.RequestQueueRepository;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.InitListener;
import com.norbevel.jadvalplus.iap.RequestQueue;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashViewModel extends AndroidViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The listener may be called on an io thread, so callers have to switch threads before
     * touching views.
     */
    public void initIap(RequestQueue.QueueListener queueListener){
        IapApi.getInstance(getApplication())
                .setInitListener(new InitListener() {
                    @Override
                    public void onIapInitialized() {
                        // Both the read and its result stay on io threads, so the queue also
                        // starts off the main thread.
                        RequestQueueRepository.getInstance(getApplication()).getRequests()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new SingleObserver<List<IapRequest>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull List<IapRequest> iapRequests) {
                                        new RequestQueue(getApplication())
                                                .setQueueList(iapRequests)
                                                .setQueueListener(queueListener)
                                                .carryOnWithQueue();
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        e.printStackTrace();
                                    }
                                });
                    }

                    @Override
                    public void onError() {
                        // A negative remaining count tells the caller that nothing is left to wait
                        // for; SplashActivity treats any value of zero or below as done.
                        queueListener.onRequestComplete(0,-1);
                    }
                })
                .init(getApplication());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes a read that is still pending, so its onSuccess does not run after the
        // view model is gone.
        disposables.clear();
    }

    public void removeBadLevels() {
        // init must come first; it returns the repository on which removeBadLevels is then called.
        CrosswordRepository.getInstance()
                .init(getApplication())
                .removeBadLevels();
    }
}
