/*
 * Wraps RequestQueueDao for the purchase-request queue. Writes are started on the io scheduler and
 * only log failures, while reads hand back the dao's Single for the caller to subscribe. The
 * repository and its database are both process-wide singletons obtained from a Context.
 */
package com.norbevel.jadvalplus.database.iap;

import android.content.Context;

import com.norbevel.jadvalplus.iap.IapApi;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RequestQueueRepository {

    private static volatile RequestQueueRepository instance;

    private final RequestQueueDao dao;

    public static RequestQueueRepository getInstance(Context context) {
        // Creates the repository on the first call and reuses it afterwards, so context arguments
        // on later calls are not used.
        return instance != null ? instance : (instance = new RequestQueueRepository(context));
    }

    private RequestQueueRepository(Context context) {

        dao = RequestQueueDatabase.getInstance(context).requestQueueDao();
    }

    public void saveRequest(IapRequest iapRequest) {
        // AppendCoin requests are never queued; they return here without touching the database.
        if (iapRequest.getTypeTag() == IapApi.RequestTag.AppendCoin)
            return;

        // subscribeOn(io) moves the insert off the calling thread; the method returns at once, and
        // success or failure is seen only by QueryListener.
        dao.saveRequest(iapRequest).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).subscribe(new QueryListener());
    }

    public void deleteRequest(IapRequest iapRequest) {
        dao.deleteRequest(iapRequest).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).subscribe(new QueryListener());
    }

    /**
     * Not subscribed here; Room rejects queries on the main thread by default, so the caller
     * should subscribe on a background scheduler.
     */
    public Single<List<IapRequest>> getRequests() {
        return dao.getRequests();
    }

    public Single<Integer> getRequestQueueSize() {
        return dao.getRequestQueueSize();
    }

    /**
     * Closes the shared database that this repository's dao works on.
     */
    public void close(Context context) {
        RequestQueueDatabase.getInstance(context).close();
    }


    /**
     * Ignores completion and the Disposable, so a started write cannot be cancelled; errors are
     * only printed.
     */
    static class QueryListener implements CompletableObserver {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }
    }
}
