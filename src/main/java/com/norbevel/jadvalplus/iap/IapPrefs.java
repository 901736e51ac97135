/*
 * Stores the setup state and the coin balance in one private SharedPreferences file, behind a
 * shared instance. String values fall back to the text "null" when unset, and the fetched and
 * initialized checks compare against that text. IapApi uses these answers to decide which setup
 * steps to run. Writes use apply(), which changes the in-memory values at once and saves to disk
 * in the background.
 */
package com.norbevel.jadvalplus.iap;

import android.content.Context;
import android.content.SharedPreferences;

public class IapPrefs {

    private static final String PREFS_IAP_NAME="classiccrossword.iap.preferences.name";

    private static final String PREFS_IAP_DEVICE_ID="classiccrossword.iap.preferences.deviceId";
    private static final String PREFS_IAP_TOKEN="classiccrossword.iap.preferences.token";
    private static IapPrefs instance;
    private final SharedPreferences iapPreferences;
    private static final String PREFS_IAP_USERNAME="classiccrossword.iap.preferences.username";
    private static final String PREFS_IAP_COINS="classiccrossword.iap.preferences.coins";

    public static IapPrefs getInstance(Context context){
        if (instance==null){
            instance=new IapPrefs(context);
            return instance;
        }
        return instance;
    }

    /**
     * Public, so callers can bypass the cached instance; each new one reads the same file.
     */
    public IapPrefs(Context context){
        iapPreferences=context.getSharedPreferences(PREFS_IAP_NAME,Context.MODE_PRIVATE);
    }

    public String getDeviceId(){
        return iapPreferences.getString(PREFS_IAP_DEVICE_ID,"null");
    }

    void setDeviceId(String deviceId){
        SharedPreferences.Editor editor=iapPreferences.edit();
        editor.putString(PREFS_IAP_DEVICE_ID,deviceId);
        editor.apply();
    }

    boolean isDeviceIdFetched(){
        // A stored value that is literally "null" also counts as not fetched.
        return !getDeviceId().equals("null");
    }

    public String getToken(){
        return iapPreferences.getString(PREFS_IAP_TOKEN,"null");
    }

    void setToken(String token){
        SharedPreferences.Editor editor=iapPreferences.edit();
        editor.putString(PREFS_IAP_TOKEN,token);
        editor.apply();
    }

    boolean isTokenFetched(){
        return !getToken().equals("null");
    }

    public boolean isIapApiInitialized(){
        return !getDeviceId().equals("null")
                && !getToken().equals("null");
    }

    public int getUserCoins(){
        return iapPreferences.getInt(PREFS_IAP_COINS,0);
    }

    public void setUserCoins(int coins){
        SharedPreferences.Editor editor=iapPreferences.edit();
        editor.putInt(PREFS_IAP_COINS,coins);
        editor.apply();
    }

    /**
     * Takes the amount as decimal text, so non-numeric input throws NumberFormatException. The
     * result is stored even when negative: 2 coins and "5" store and return -3.
     */
    public int useCoin(String coinsUsed){
        int newCoins = getUserCoins() - Integer.parseInt(coinsUsed);
        setUserCoins(newCoins);
        return newCoins;
    }

    /**
     * Same read, add and write as useCoin; with 7 coins, appendCoin(5) stores and returns 12.
     */
    public int appendCoin(int coins){
        int newCoin = getUserCoins() + coins;
        setUserCoins(newCoin);
        return newCoin;
    }

    public String getUsername(){
        return iapPreferences.getString(PREFS_IAP_USERNAME,"null");
    }

    public void setUserName(String username){
        SharedPreferences.Editor editor=iapPreferences.edit();
        editor.putString(PREFS_IAP_USERNAME,username);
        editor.apply();
    }

}
