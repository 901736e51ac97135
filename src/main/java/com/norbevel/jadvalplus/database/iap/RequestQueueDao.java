/*
 * Room contract for the purchase-request queue: save, delete, list and count requests. Every
 * method returns an RxJava type, so no database work runs until it is subscribed.
 */
package com.norbevel.jadvalplus.database.iap;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface RequestQueueDao {
    @Insert
    Completable saveRequest(IapRequest iapRequest);

    @Delete
    Completable deleteRequest(IapRequest iapRequest);

    @Query("SELECT * FROM IapRequest")
    Single<List<IapRequest>> getRequests();

    @Query("SELECT COUNT(requestId) FROM iaprequest")
    Single<Integer> getRequestQueueSize();
}
