/*
 * Reports whether IapApi's setup chain ended in success or failure.
 */
package com.norbevel.jadvalplus.iap;

public interface InitListener {

    void onIapInitialized();

    void onError();
}
