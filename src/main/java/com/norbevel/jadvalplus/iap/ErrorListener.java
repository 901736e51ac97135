/*
 * Single no-argument callback that request builders invoke on any failure.
 */
package com.norbevel.jadvalplus.iap;

public interface ErrorListener {
    void onError();
}
