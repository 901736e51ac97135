/*
 * Callback for a coin spend; hasEnoughCoin tells whether the spend went through.
 */
package com.norbevel.jadvalplus.main;

public interface UseCoinListener {
    void useCoin(boolean hasEnoughCoin);
}
