/*
 * Keeps the coin balance and sends each coin operation either to the server through the IapApi
 * request queue or, when server requests are not allowed, to the balance cached in IapPrefs.
 * Offline spends lower the cached balance and store an IapRequest in RequestQueueRepository; while
 * any such request is pending, isRequestAllowed stays false, so later spends and refreshes also
 * stay local. The appendCoin overload with listeners replays the stored requests through
 * RequestQueue before appending. It also runs the one-time offer check and the daily countdown,
 * and holds a difficulty and crossword id set by callers.
 */
package com.norbevel.jadvalplus.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.android.volley.DefaultRetryPolicy;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.database.crossword.CrosswordRepository;
import com.norbevel.jadvalplus.database.iap.IapRequest;
import com.norbevel.jadvalplus.database.iap.RequestQueueRepository;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.RequestQueue;
import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.norbevel.jadvalplus.iap.api.GetOffer;
import com.norbevel.jadvalplus.iap.api.IpDetector;
import com.norbevel.jadvalplus.iap.api.UseCoin;
import com.norbevel.jadvalplus.iap.api.UserInfo;
import com.norbevel.jadvalplus.iap.offer.OfferPrefs;
import com.norbevel.jadvalplus.settings.SettingsPrefs;
import com.norbevel.jadvalplus.utils.RemainingTimer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainViewModel extends AndroidViewModel {
    /**
     * Holds the queue-size subscriptions and the flush subscriptions made by appendCoin, all
     * cleared in onCleared.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written only through setUserCoins, which posts, so updates may come from any thread.
     */
    private final MediatorLiveData<Integer> userCoins = new MediatorLiveData<>();
    private final RemainingTimer remainingTimer = new RemainingTimer();
    /**
     * Set as soon as the offer check is queued, so the check runs at most once per ViewModel.
     */
    private boolean isOfferShown = false;
    /**
     * False until the queue-size stream first emits, so calls made before that use the cached
     * balance; it is written from the io scheduler.
     */
    private boolean isRequestAllowed;
    private boolean cameFromNotification = false;
    private int difficulty;
    /**
     * Starts at -1 until a caller sets one.
     */
    private int crosswordId = -1;

    public MainViewModel(Application application) {
        super(application);
        // Pending requests block server calls; with an empty queue, or when reading the size
        // fails, server calls are allowed only once IapPrefs reports the API initialised.
        disposables.add(RequestQueueRepository.getInstance(application).getRequestQueueSize().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                queueSize -> {
                    if (queueSize > 0)
                        isRequestAllowed = false;
                    else
                        isRequestAllowed = IapPrefs.getInstance(application).isIapApiInitialized();
                }, throwable -> {
                    throwable.printStackTrace();
                    isRequestAllowed = IapPrefs.getInstance(application).isIapApiInitialized();
                }
        ));
    }

    void updateUserInfo() {
        // Without server access only the cached balance is posted; the timer and level backup are
        // left untouched.
        if (!isRequestAllowed) {
            setUserCoins(IapPrefs.getInstance(getApplication()).getUserCoins());
            return;
        }
        // On success the server balance is cached and posted, the daily timer restarts from the
        // server's remaining seconds and the level backup is restored, with the tutorial marked
        // shown when the backup is not new; an error falls back to the cached balance.
        IapApi.getInstance(getApplication()).addRequestToQueue(new UserInfo().setUserInfoListener((coins, remainingSeconds, levelsBackup) -> {
            IapPrefs.getInstance(getApplication()).setUserCoins(coins);
            setUserCoins(coins);
            remainingTimer.setRemainingSeconds(remainingSeconds).start();
            CrosswordRepository.getInstance().init(getApplication()).restoreBackup(levelsBackup);

            if (!levelsBackup.isNew()) UserDataPrefs.getInstance(getApplication()).tutorialShown();
        }).setErrorListener(() -> setUserCoins(IapPrefs.getInstance(getApplication()).getUserCoins())).getUserInfo(IapPrefs.getInstance(getApplication()).getDeviceId(), IapPrefs.getInstance(getApplication()).getToken()));
    }

    public void useCoin(UseCoinListener useCoinListener) {
        if (!isRequestAllowed) {
            // The price of 10 must be strictly exceeded: a cached balance of 11 is accepted and
            // leaves 1, while exactly 10 is refused. The listener hears the result before the new
            // balance is posted, and the stored spend keeps isRequestAllowed false while it waits
            // in the queue.
            if (IapPrefs.getInstance(getApplication()).getUserCoins() > Integer.parseInt("10")) {
                useCoinListener.useCoin(true);
                setUserCoins(IapPrefs.getInstance(getApplication()).useCoin("10"));
                RequestQueueRepository.getInstance(getApplication()).saveRequest(new IapRequest(IapApi.RequestTag.UseCoin, "10"));
            } else {
                useCoinListener.useCoin(false);
            }
            return;
        }
        // Only a successful spend changes the balance; a refusal leaves both the posted and the
        // cached values as they were.
        IapApi.getInstance(getApplication()).addRequestToQueue(new UseCoin().setUseCoinListener((enoughCoin, coins) -> {
            useCoinListener.useCoin(enoughCoin);
            if (enoughCoin) {
                setUserCoins(coins);
                IapPrefs.getInstance(getApplication()).setUserCoins(coins);
            }
        }).setErrorListener(() -> {
            // DefaultRetryPolicy(2500, 0, 1f) gives one attempt with a 2.5 second timeout and no
            // retries, so a slow server lands here after about 2.5 seconds, and the spend then
            // goes through on the cached balance and is queued exactly as on the offline path.
            if (IapPrefs.getInstance(getApplication()).getUserCoins() > Integer.parseInt("10")) {
                useCoinListener.useCoin(true);
                setUserCoins(IapPrefs.getInstance(getApplication()).useCoin("10"));
                RequestQueueRepository.getInstance(getApplication()).saveRequest(new IapRequest(IapApi.RequestTag.UseCoin, "10"));
            } else {
                useCoinListener.useCoin(false);
            }
        }).setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1f)).useCoin(IapPrefs.getInstance(getApplication()).getDeviceId(), IapPrefs.getInstance(getApplication()).getToken()));
    }

    public void appendCoin(AppendCoin.AppendType appendType) {
        // Answering a question never triggers a server append here; the call returns at once.
        if (appendType == AppendCoin.AppendType.AnswerQuestion) return;
        // Errors are ignored, so a failed append changes nothing locally and is not queued for
        // later.
        IapApi.getInstance(getApplication()).addRequestToQueue(new AppendCoin().setAppendCoinListener(coins -> {
            setUserCoins(coins);
            IapPrefs.getInstance(getApplication()).setUserCoins(coins);
            // The daily countdown restarts from the server's remaining time.
            updateUserInfo();
        }).setErrorListener(() -> {
        }).setCoinsAppended(appendType).appendCoin(IapPrefs.getInstance(getApplication()).getDeviceId(), IapPrefs.getInstance(getApplication()).getToken()));
    }

    public void appendCoin(AppendCoin.AppendType appendType, AppendCoin.AppendCoinListener appendCoinListener, ErrorListener errorListener) {
        // Same exclusion as the single-argument overload; neither listener is called for
        // AnswerQuestion.
        if (appendType == AppendCoin.AppendType.AnswerQuestion) return;
        // Unlike the single-argument overload, this one sends the append only after any stored
        // requests have been replayed.
        disposables.add(RequestQueueRepository.getInstance(getApplication()).getRequestQueueSize().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(queueSize -> {
                    if (queueSize > 0) {
                        // Flush the pending requests first, then append the coins
                        RequestQueueRepository.getInstance(getApplication()).getRequests().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleObserver<List<IapRequest>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(List<IapRequest> iapRequests) {
                                new RequestQueue(getApplication()).setQueueList(iapRequests).setQueueListener((completed, remaining) -> {
                                    // Only the progress report with nothing remaining triggers the
                                    // append.
                                    if (remaining <= 0) {
                                        impAppendCoin(appendType, appendCoinListener, errorListener);
                                    }
                                }).carryOnWithQueue();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // The caller's error listener shows a dialog, so it runs on the
                                // main thread as the request's own errors do.
                                AndroidSchedulers.mainThread().scheduleDirect(errorListener::onError);
                            }
                        });
                    } else
                        impAppendCoin(appendType, appendCoinListener, errorListener);
                }, throwable -> {
                    // A failure reading the queue size calls neither listener; it only resets
                    // isRequestAllowed from the initialisation flag.
                    throwable.printStackTrace();
                    isRequestAllowed = IapPrefs.getInstance(getApplication()).isIapApiInitialized();
                }
        ));
    }

    /**
     * Sends the append and reports the amount gained to the caller; a failed request goes straight
     * to the caller's errorListener.
     */
    final void impAppendCoin(AppendCoin.AppendType appendType, AppendCoin.AppendCoinListener appendCoinListener, ErrorListener errorListener) {
        IapApi.getInstance(getApplication()).addRequestToQueue(new AppendCoin().setAppendCoinListener(coins -> {
            setUserCoins(coins);
            IapPrefs.getInstance(getApplication()).setUserCoins(coins);
            // The difference relies on postValue deferring the update to the main thread, so
            // getValue still holds the previous balance when read here: a previous balance of 40
            // and a server total of 60 reports 20.
            appendCoinListener.onCoinAppended(coins - getUserCoins().getValue());
        }).setErrorListener(errorListener).setCoinsAppended(appendType).appendCoin(IapPrefs.getInstance(getApplication()).getDeviceId(), IapPrefs.getInstance(getApplication()).getToken()));
    }

    public void shouldShowOffer(GetOffer.OfferListener offerListener) {
        if (isOfferShown) return;
        // The offer is requested only when the IP check reports valid.
        IapApi.getInstance(getApplication()).addRequestToQueue(new IpDetector().setIpDetectorListener(isValid -> {
            if (!isValid) return;
            IapApi.getInstance(getApplication()).addRequestToQueue(new GetOffer().setParams(IapPrefs.getInstance(getApplication()).getDeviceId(), IapPrefs.getInstance(getApplication()).getToken()).setOfferListener(offer -> {
                if (!offer.isOfferValid()) return;
                // An offer is shown once the skip count reaches its duration, and the count then
                // restarts: with a duration of 3, the first three valid offers only raise the
                // count to 1, 2 and 3, and the fourth is shown and resets it to 0.
                if (OfferPrefs.getInstance(getApplication()).getSkipped() >= offer.getDuration()) {
                    offerListener.onOfferFetched(offer);
                    OfferPrefs.getInstance(getApplication()).resetSkipped();
                } else {
                    OfferPrefs.getInstance(getApplication()).incrementSkipped();
                }
            }).setErrorListener(() -> {
            }));
        }));
        // Set right after queueing rather than on a result, so a failed IP check or offer request
        // is not retried during this ViewModel's life.
        isOfferShown = true;
    }

    public boolean isCameFromNotification() {
        return cameFromNotification;
    }

    public void setCameFromNotification(boolean cameFromNotification) {
        // A notification already marked shown overrides the intent, so the flag is true only while
        // it has not been marked.
        this.cameFromNotification = cameFromNotification && !UserDataPrefs.getInstance(getApplication()).getNotificationShown();
    }

    public void setUserCoins(int userCoins) {
        // postValue applies the value later on the main thread, and if several posts arrive before
        // it runs, only the last one is delivered.
        this.userCoins.postValue(userCoins);
    }

    public MediatorLiveData<Integer> getUserCoins() {
        return userCoins;
    }

    public MediatorLiveData<Boolean> getMusicLiveSettings() {
        return SettingsPrefs.getInstance(getApplication()).getMusicEnable();
    }

    public boolean getMusicSettings() {
        return SettingsPrefs.getInstance(getApplication()).isMusicEnable();
    }

    public void getDailyRemainingTime(RemainingTimer.Tick tick) {
        // The tick is set before the refresh so the restarted timer reports to it.
        remainingTimer.setTick(tick);
        // The timer stops when the play screen goes; the server's remaining time restarts it.
        updateUserInfo();
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getCrosswordId() {
        return crosswordId;
    }

    public void setCrosswordId(int crosswordId) {
        this.crosswordId = crosswordId;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops the queue-size and flush subscriptions, which would otherwise keep
        // writing to this cleared ViewModel.
        disposables.clear();
        // The databases stay open: they are process-wide, and a closed one is not reopened when
        // the app comes back in the same process.
    }
}
