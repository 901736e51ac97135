/*
 * Replays stored coin requests in order, one after another. carryOnWithQueue takes the next
 * record, turns it into a Volley request and sends it through IapApi's queue. A success deletes
 * the record, saves the server's coin total and moves on. A failure reports a negative remaining
 * count and stops the chain. setQueueListener must be called before carryOnWithQueue.
 */
package com.norbevel.jadvalplus.iap;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.norbevel.jadvalplus.database.iap.IapRequest;
import com.norbevel.jadvalplus.database.iap.RequestQueueRepository;
import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.norbevel.jadvalplus.iap.api.UseCoin;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RequestQueue {

    private final Context context;
    private QueueListener queueListener;
    private Queue<IapRequest> iapRequestQueue=new LinkedList<>();
    private int completed=0;

    public RequestQueue(Context context){
        this.context=context;
    }

    public RequestQueue setQueueList(List<IapRequest> iapRequest){
        // Copies the list, so polling never changes the caller's list.
        this.iapRequestQueue=new LinkedList<>(iapRequest);
        return this;
    }

    public RequestQueue setQueueListener(QueueListener queueListener){
        this.queueListener=queueListener;
        return this;
    }

    public void carryOnWithQueue(){
        IapRequest iapRequest=dequeue();
        // Reached with an empty queue only when the chain starts with nothing to do, reporting (0,
        // 0); after the last success, handleResponse stops without calling back here.
        if (iapRequest==null) queueListener.onRequestComplete(completed,iapRequestQueue.size());
        else {
            IapApi.getInstance(context).addRequestToQueue(getRequest(iapRequest));
        }
    }

    private IapRequest dequeue(){
        return iapRequestQueue.poll();
    }

    private Request<?> getRequest(IapRequest iapRequest){
        // Only UseCoin and AppendCoin records produce a request; any other tag returns null.
        switch (iapRequest.getTypeTag()){
            // On failure the remaining-count slot carries -2 here and -3 for AppendCoin. The
            // record was already polled but stays in the repository.
            case UseCoin:{
                return new UseCoin()
                        .setUseCoinListener((enoughCoin, coins) ->
                                handleResponse(iapRequest,coins))
                        .setErrorListener(() ->
                                queueListener.onRequestComplete(completed, -2))
                        .setCoinsUsed(iapRequest.getParam())
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .useCoin(
                                IapPrefs.getInstance(context).getDeviceId(),
                                IapPrefs.getInstance(context).getToken()
                        );
            }
            // The record's param must be one of AppendType's codes.
            case AppendCoin:{
                return new AppendCoin()
                        .setAppendCoinListener(coins ->
                                handleResponse(iapRequest,coins))
                        .setErrorListener(() ->
                                queueListener.onRequestComplete(completed, -3))
                        .setCoinsAppended(AppendCoin.AppendType.getType(iapRequest.getParam()))
                        .appendCoin(
                                IapPrefs.getInstance(context).getDeviceId(),
                                IapPrefs.getInstance(context).getToken()
                        );
            }
        }
        return null;
    }

    private void handleResponse(IapRequest iapRequest,int coins){
        RequestQueueRepository.getInstance(context).deleteRequest(iapRequest);
        IapPrefs.getInstance(context).setUserCoins(coins);
        // The pre-increment makes the first success report 1. With three records, successes report
        // (1,2), (2,1) and (3,0), and the last one stops the chain.
        queueListener.onRequestComplete(++completed,iapRequestQueue.size());
        if (iapRequestQueue.size()>0) carryOnWithQueue();
    }

    public interface QueueListener{
        void onRequestComplete(int requestIndex,int remainedRequest);
    }
}
