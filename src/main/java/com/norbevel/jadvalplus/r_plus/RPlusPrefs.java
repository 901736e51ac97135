/*
 * Reads and writes settings in two private SharedPreferences files. The SP_ENCRYPTION_KEY file
 * holds six strings and the SP_RPLUS_KEY file holds the other settings. Each getter returns the
 * stored value, or a fixed default if the key was never written: literal strings in the first
 * file, string resources looked up at call time for text in the second, and constants for flags
 * and counts. Each setter opens its own editor and calls apply, so later getters see the change at
 * once while the disk write runs in the background. Both files are opened once, in the
 * constructor.
 */
package com.norbevel.jadvalplus.r_plus;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbevel.jadvalplus.R;

import java.lang.ref.WeakReference;

public class RPlusPrefs {
    /**
     * File names of the two stores. Renaming either one leaves existing saved values unreachable,
     * because reads would open a new, empty file.
     */
    private static final String SP_ENCRYPTION_KEY = "SpEncryption";
    /**
     * Keys inside the SP_ENCRYPTION_KEY file.
     */
    private static final String SP_AES_URL_SECRET_KEY = "urlSecretKey";
    private static final String SP_AES_URL_INITIALIZATION_VECTOR = "urlInitializationVector";
    private static final String SP_AES_HEADER_SECRET_KEY = "headerSecretKey";
    private static final String SP_AES_HEADER_INITIALIZATION_VECTOR = "headerInitializationVector";
    private static final String SP_APPLICATION_ID = "applicationId";
    private static final String SP_HASH = "hash";
    private static final String SP_RPLUS_KEY = "SpRPlus";
    /**
     * Keys inside the SP_RPLUS_KEY file. They are the names actually saved on disk, so changing
     * one loses the value stored under the old name. Several match the names of the string
     * resources used as defaults, but the two are looked up independently.
     */
    private static final String SP_RPLUS_POLICY = "ppg";
    private static final String SP_RPLUS_TIMEOUT = "timeout";
    private static final String SP_RPLUS_ADMOB_ALLOWED = "gam";
    private static final String SP_RPLUS_ADMOB_BANNER_ID = "abnt";
    private static final String SP_RPLUS_ADMOB_INTERSTITIAL_ID = "ain";
    private static final String SP_RPLUS_ADMOB_AppOpen_ID = "aoa";
    private static final String SP_RPLUS_ADMOB_RATE_ID = "arbnt";
    private static final String SP_RPLUS_ADMOB_NATIVE_ID = "ant";
    private static final String SP_RPLUS_ADMOB_REWARD_ID = "art";
    private static final String SP_RPLUS_CONTENT_RATING = "cr";
    private static final String SP_RPLUS_APP_BRAIN_ALLOWED = "gab";
    private static final String SP_RPLUS_AUTO_UPDATE_FORCED = "auf";
    private static final String SP_RPLUS_AUTO_UPDATE_TYPE = "tp";
    private static final String SP_RPLUS_AUTO_UPDATE_LAST_VERSION = "lv";
    private static final String SP_RPLUS_AUTO_UPDATE_TITLE = "dt";
    private static final String SP_RPLUS_AUTO_UPDATE_DESCRIPTION = "dd";
    private static final String SP_RPLUS_AUTO_UPDATE_OK = "bo";
    private static final String SP_RPLUS_AUTO_UPDATE_CANCEL = "bc";
    private static final String SP_RPLUS_DIALOG_FORCED = "dlfc";
    private static final String SP_RPLUS_DIALOG_TYPE = "dltp";
    private static final String SP_RPLUS_DIALOG_TITLE = "dlt";
    private static final String SP_RPLUS_DIALOG_DESCRIPTION = "dld";
    private static final String SP_RPLUS_DIALOG_URL = "dliu";
    private static final String SP_RPLUS_DIALOG_BODY = "dlib";
    private static final String SP_RPLUS_DIALOG_OK = "dlbto";
    private static final String SP_RPLUS_DIALOG_CANCEL = "dlbtc";
    private static final String SP_RPLUS_DIALOG_SKIP_COUNT = "dlsc";
    private static final String SP_RPLUS_DIALOG_SHOW_COUNT = "dlssc";


    /**
     * Held weakly. Every getter with a resource default calls get() when it runs, so those getters
     * need the context passed in to still be reachable.
     */
    private final WeakReference<Context> contextWeakReference;
    /**
     * Opened once in the constructor and then used without the context, so the plain flag, count
     * and first-store getters work even after the context is gone.
     */
    private SharedPreferences prefRPlus;
    private SharedPreferences prefEncryption;

    RPlusPrefs(Context context) {
        contextWeakReference = new WeakReference<>(context);
        // MODE_PRIVATE limits both files to this app; each file is created empty the first time it
        // is opened.
        prefRPlus = contextWeakReference.get().getSharedPreferences(SP_RPLUS_KEY, Context.MODE_PRIVATE);
        prefEncryption = contextWeakReference.get().getSharedPreferences(SP_ENCRYPTION_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Defaults in this store are literal strings rather than resources, so these getters do not
     * touch the context.
     */
    String getApplicationId() {
        return prefEncryption.getString(SP_APPLICATION_ID, "YOUR_APPLICATION_ID");
    }

    String getHash() {
        return prefEncryption.getString(SP_HASH, "YOUR_HASH");
    }

    String getUrlSecretKey() {
        return prefEncryption.getString(SP_AES_URL_SECRET_KEY, "YOUR_URL_AES_KEY");
    }

    String getUrlInitializationVector() {
        return prefEncryption.getString(SP_AES_URL_INITIALIZATION_VECTOR, "YOUR_URL_AES_KEY");
    }

    String getHeaderSecretKey() {
        return prefEncryption.getString(SP_AES_HEADER_SECRET_KEY, "YOUR_HDR_AES_KEY");
    }

    String getHeaderInitializationVector() {
        return prefEncryption.getString(SP_AES_HEADER_INITIALIZATION_VECTOR, "YOUR_HDR_AES_KEY");
    }

    /**
     * The resource default is looked up on every call, even when a stored value exists, because
     * Java evaluates the argument before getString runs.
     */
    String getPrivacyPolicy() {
        return prefRPlus.getString(SP_RPLUS_POLICY, contextWeakReference.get().getString(R.string.ppg));
    }

    String getTimeout() {
        return prefRPlus.getString(SP_RPLUS_TIMEOUT, contextWeakReference.get().getString(R.string.timeout));
    }

    /**
     * Defaults to true, unlike the other two flags: on a fresh install this returns true until
     * setAdMobAllowed(false) is saved.
     */
    boolean isAdMobAllowed() {
        return prefRPlus.getBoolean(SP_RPLUS_ADMOB_ALLOWED, true);
    }

    String getAdMobBannerId() {
        return prefRPlus.getString(SP_RPLUS_ADMOB_BANNER_ID, contextWeakReference.get().getString(R.string.abnt));
    }

    String getAdMobInterstitialId() {
        return prefRPlus.getString(SP_RPLUS_ADMOB_INTERSTITIAL_ID, contextWeakReference.get().getString(R.string.ain));
    }

    String getAdMobAppOpenId() {
        return prefRPlus.getString(SP_RPLUS_ADMOB_AppOpen_ID, contextWeakReference.get().getString(R.string.aoa));

    }

    String getAdMobRateId() {
        return prefRPlus.getString(SP_RPLUS_ADMOB_RATE_ID, contextWeakReference.get().getString(R.string.arbnt));
    }

    String getAdMobNativeId() {
        return prefRPlus.getString(SP_RPLUS_ADMOB_NATIVE_ID, contextWeakReference.get().getString(R.string.ant));
    }

    String getAdMobRewardId() {
        return prefRPlus.getString(SP_RPLUS_ADMOB_REWARD_ID, contextWeakReference.get().getString(R.string.art));
    }

    String getContentRating() {
        return prefRPlus.getString(SP_RPLUS_CONTENT_RATING, contextWeakReference.get().getString(R.string.cr));
    }

    /**
     * Defaults to false, so the feature stays off until true is saved.
     */
    boolean isAppBrainAllowed() {
        return prefRPlus.getBoolean(SP_RPLUS_APP_BRAIN_ALLOWED, false);
    }

    /**
     * Defaults to false when never saved.
     */
    boolean isAutoUpdateForced() {
        return prefRPlus.getBoolean(SP_RPLUS_AUTO_UPDATE_FORCED, false);
    }

    /**
     * Uses R.string.tp as its default; the dialog text getters below use the same resource.
     */
    String getAutoUpdateType() {
        return prefRPlus.getString(SP_RPLUS_AUTO_UPDATE_TYPE, contextWeakReference.get().getString(R.string.tp));
    }

    /**
     * Returns the stored string exactly as saved; no parsing or comparison of versions happens
     * here.
     */
    String getLastVersion() {
        return prefRPlus.getString(SP_RPLUS_AUTO_UPDATE_LAST_VERSION, contextWeakReference.get().getString(R.string.lv));
    }

    String getAutoUpdateTitle() {
        return prefRPlus.getString(SP_RPLUS_AUTO_UPDATE_TITLE, contextWeakReference.get().getString(R.string.dt));
    }

    String getAutoUpdateDescription() {
        return prefRPlus.getString(SP_RPLUS_AUTO_UPDATE_DESCRIPTION, contextWeakReference.get().getString(R.string.dd));
    }

    String getAutoUpdateOk() {
        return prefRPlus.getString(SP_RPLUS_AUTO_UPDATE_OK, contextWeakReference.get().getString(R.string.bo));
    }

    String getAutoUpdateCancel() {
        return prefRPlus.getString(SP_RPLUS_AUTO_UPDATE_CANCEL, contextWeakReference.get().getString(R.string.bc));
    }

    /**
     * Defaults to false when never saved.
     */
    boolean isDialogForced() {
        return prefRPlus.getBoolean(SP_RPLUS_DIALOG_FORCED, false);
    }

    /**
     * All seven dialog text getters fall back to R.string.tp, so before any of them is saved they
     * return the same text as each other and as getAutoUpdateType.
     */
    String getDialogType() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_TYPE, contextWeakReference.get().getString(R.string.tp));
    }

    String getDialogTitle() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_TITLE, contextWeakReference.get().getString(R.string.tp));
    }

    String getDialogDescription() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_DESCRIPTION, contextWeakReference.get().getString(R.string.tp));
    }

    String getDialogUrl() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_URL, contextWeakReference.get().getString(R.string.tp));
    }

    String getDialogBody() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_BODY, contextWeakReference.get().getString(R.string.tp));
    }

    String getDialogOk() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_OK, contextWeakReference.get().getString(R.string.tp));
    }

    String getDialogCancel() {
        return prefRPlus.getString(SP_RPLUS_DIALOG_CANCEL, contextWeakReference.get().getString(R.string.tp));
    }

    /**
     * Returns 0 when never saved. getInt throws ClassCastException if this key holds a value of
     * another type.
     */
    int getDialogSkipCount() {
        return prefRPlus.getInt(SP_RPLUS_DIALOG_SKIP_COUNT, 0);
    }

    /**
     * Returns 0 when never saved; it is read separately from the skip count and may differ from
     * it.
     */
    int getDialogShowCount() {
        return prefRPlus.getInt(SP_RPLUS_DIALOG_SHOW_COUNT, 0);
    }

    /**
     * Each setter writes one key through its own editor and apply(). Six calls in a row therefore
     * queue six background disk writes, while the in-memory values change at once.
     */
    void setApplicationId(String applicationId) {
        SharedPreferences.Editor editor = prefEncryption.edit();
        editor.putString(SP_APPLICATION_ID, applicationId);
        editor.apply();
    }

    void setHash(String hash) {
        SharedPreferences.Editor editor = prefEncryption.edit();
        editor.putString(SP_HASH, hash);
        editor.apply();
    }

    void setUrlSecretKey(String secretKey) {
        SharedPreferences.Editor editor = prefEncryption.edit();
        editor.putString(SP_AES_URL_SECRET_KEY, secretKey);
        editor.apply();
    }

    void setUrlInitializationVector(String initializationVector) {
        SharedPreferences.Editor editor = prefEncryption.edit();
        editor.putString(SP_AES_URL_INITIALIZATION_VECTOR, initializationVector);
        editor.apply();
    }

    void setHeaderSecretKey(String secretKey) {
        SharedPreferences.Editor editor = prefEncryption.edit();
        editor.putString(SP_AES_HEADER_SECRET_KEY, secretKey);
        editor.apply();
    }

    void setHeaderInitializationVector(String initializationVector) {
        SharedPreferences.Editor editor = prefEncryption.edit();
        editor.putString(SP_AES_HEADER_INITIALIZATION_VECTOR, initializationVector);
        editor.apply();
    }

    /**
     * Passing null removes the key, so the getter returns the resource default again. An RPlus
     * instance that already exists keeps its old copy.
     */
    void setPrivacyPolicy(String privacyPolicy) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_POLICY, privacyPolicy);
        editor.apply();
    }

    void setTimeout(String timeout) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_TIMEOUT, timeout);
        editor.apply();
    }

    /**
     * Saving false overrides the true default from then on; the value is kept until it is written
     * again or the file is cleared.
     */
    void setAdMobAllowed(boolean adMobAllowed) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putBoolean(SP_RPLUS_ADMOB_ALLOWED, adMobAllowed);
        editor.apply();
    }

    void setAdMobBannerId(String adMobBannerId) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_ADMOB_BANNER_ID, adMobBannerId);
        editor.apply();
    }

    void setAdMobInterstitialId(String adMobInterstitialId) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_ADMOB_INTERSTITIAL_ID, adMobInterstitialId);
        editor.apply();
    }

    /**
     * Writes under SP_RPLUS_ADMOB_AppOpen_ID, the same key getAdMobAppOpenId reads, so both must
     * keep using the same constant.
     */
    void setAdMobAppOpenId(String adMobAppOpenId) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_ADMOB_AppOpen_ID, adMobAppOpenId);
        editor.apply();
    }

    void setAdMobRateId(String adMobRateId) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_ADMOB_RATE_ID, adMobRateId);
        editor.apply();
    }

    void setAdMobNativeId(String adMobNativeId) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_ADMOB_NATIVE_ID, adMobNativeId);
        editor.apply();
    }

    void setAdMobRewardId(String adMobRewardId) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_ADMOB_REWARD_ID, adMobRewardId);
        editor.apply();
    }

    void setContentRating(String contentRating) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_CONTENT_RATING, contentRating);
        editor.apply();
    }

    void setAppBrainAllowed(boolean showAppBrain) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putBoolean(SP_RPLUS_APP_BRAIN_ALLOWED, showAppBrain);
        editor.apply();
    }

    void setAutoUpdateForced(boolean autoUpdateForced) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putBoolean(SP_RPLUS_AUTO_UPDATE_FORCED, autoUpdateForced);
        editor.apply();
    }

    void setAutoUpdateType(String autoUpdateType) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_AUTO_UPDATE_TYPE, autoUpdateType);
        editor.apply();
    }

    void setLastVersion(String lastVersion) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_AUTO_UPDATE_LAST_VERSION, lastVersion);
        editor.apply();
    }

    void setAutoUpdateTitle(String autoUpdateTitle) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_AUTO_UPDATE_TITLE, autoUpdateTitle);
        editor.apply();
    }

    void setAutoUpdateDescription(String autoUpdateDescription) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_AUTO_UPDATE_DESCRIPTION, autoUpdateDescription);
        editor.apply();
    }

    void setAutoUpdateOk(String autoUpdateOk) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_AUTO_UPDATE_OK, autoUpdateOk);
        editor.apply();
    }

    void setAutoUpdateCancel(String autoUpdateCancel) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_AUTO_UPDATE_CANCEL, autoUpdateCancel);
        editor.apply();
    }

    void setDialogForced(boolean dialogForced) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putBoolean(SP_RPLUS_DIALOG_FORCED, dialogForced);
        editor.apply();
    }

    void setDialogType(String dialogType) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_TYPE, dialogType);
        editor.apply();
    }

    void setDialogTitle(String dialogTitle) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_TITLE, dialogTitle);
        editor.apply();
    }

    void setDialogDescription(String dialogDescription) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_DESCRIPTION, dialogDescription);
        editor.apply();
    }

    void setDialogUrl(String dialogUrl) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_URL, dialogUrl);
        editor.apply();
    }

    void setDialogBody(String dialogBody) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_BODY, dialogBody);
        editor.apply();
    }

    void setDialogOk(String dialogOk) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_OK, dialogOk);
        editor.apply();
    }

    void setDialogCancel(String dialogCancel) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putString(SP_RPLUS_DIALOG_CANCEL, dialogCancel);
        editor.apply();
    }

    /**
     * Stores any int as given, including negatives or 0; no range is enforced, and
     * getDialogSkipCount returns exactly this value.
     */
    void setDialogSkipCount(int dialogSkipCount) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putInt(SP_RPLUS_DIALOG_SKIP_COUNT, dialogSkipCount);
        editor.apply();
    }

    /**
     * Stored separately from the skip count; saving one leaves the other unchanged.
     */
    void setDialogShowCount(int dialogShowCount) {
        SharedPreferences.Editor editor = prefRPlus.edit();
        editor.putInt(SP_RPLUS_DIALOG_SHOW_COUNT, dialogShowCount);
        editor.apply();
    }
}
