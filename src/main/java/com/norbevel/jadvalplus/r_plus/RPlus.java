/*
 * Keeps a single process-wide copy of the settings stored by RPlusPrefs in memory, along with a
 * LiveData readiness flag. getInstance builds the object on its first call. The constructor writes
 * six fixed entries into the prefs' second store, then copies every other stored setting into
 * fields. After that the fields and the stored values are independent: the setters here change
 * memory only, and nothing here reads prefs again. A value saved through RPlusPrefs later
 * therefore reaches this object only if the matching setter here is also called.
 */
package com.norbevel.jadvalplus.r_plus;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;

import java.lang.ref.WeakReference;

public class RPlus {
    /**
     * Set once by getInstance and never cleared, so the first instance serves the rest of the
     * process.
     */
    private static RPlus instance;

    /**
     * Created with no value, so getValue returns null and observers get no callback until
     * setIsRPlusReady runs the first time.
     */
    private MediatorLiveData<Boolean> isRPlusReady = new MediatorLiveData<>();

    private String privacyPolicy;
    private String timeout;

    private boolean isAdMobAllowed;
    private String adMobBannerId;
    private String adMobInterstitialId;
    private String adMobAppOpenId;
    private String adMobRateId;
    private String adMobNativeId;
    private String adMobRewardId;
    private String contentRating;

    private boolean isAppBrainAllowed;

    private boolean isAutoUpdateForced;
    private String autoUpdateType;
    private String lastVersion;
    private String autoUpdateTitle;
    private String autoUpdateDescription;
    private String autoUpdateOk;
    private String autoUpdateCancel;

    private boolean isDialogForced;
    private String dialogType;
    private String dialogTitle;
    private String dialogDescription;
    private String dialogUrl;
    private String dialogBody;
    private String dialogOk;
    private String dialogCancel;
    /**
     * Both counts come from stored ints that read as 0 when never saved; this class only holds
     * them and applies no limits.
     */
    private int dialogSkipCount;
    private int dialogShowCount;

    /**
     * Runs at most once per process because getInstance guards it, so the writes and reads below
     * happen a single time.
     */
    private RPlus(Context context) {
        // get() is called at once while the parameter still holds the context, so it cannot return
        // null here, and the context is not kept afterwards.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        RPlusPrefs prefs = new RPlusPrefs(contextWeakReference.get());
        // Overwrites these six entries every time the object is built. Each setter applies its
        // write on its own, so the new values are visible to later reads in this process straight
        // away.
        prefs.setApplicationId("YOUR_APPLICATION_ID");
        prefs.setHash("YOUR_HASH");
        prefs.setUrlSecretKey("YOUR_URL_AES_KEY");
        prefs.setUrlInitializationVector("YOUR_URL_AES_KEY");
        prefs.setHeaderSecretKey("YOUR_HDR_AES_KEY");
        prefs.setHeaderInitializationVector("YOUR_HDR_AES_KEY");

        // Each read falls back when the key was never saved: text settings get a string resource,
        // isAdMobAllowed gets true, the other two flags get false and the counts get 0.
        privacyPolicy = prefs.getPrivacyPolicy();
        timeout = prefs.getTimeout();
        isAdMobAllowed = prefs.isAdMobAllowed();
        adMobBannerId = prefs.getAdMobBannerId();
        adMobInterstitialId = prefs.getAdMobInterstitialId();
        adMobAppOpenId = prefs.getAdMobAppOpenId();
        adMobRateId = prefs.getAdMobRateId();
        adMobNativeId = prefs.getAdMobNativeId();
        adMobRewardId = prefs.getAdMobRewardId();
        contentRating = prefs.getContentRating();
        isAppBrainAllowed = prefs.isAppBrainAllowed();
        isAutoUpdateForced = prefs.isAutoUpdateForced();
        autoUpdateType = prefs.getAutoUpdateType();
        lastVersion = prefs.getLastVersion();
        autoUpdateTitle = prefs.getAutoUpdateTitle();
        autoUpdateDescription = prefs.getAutoUpdateDescription();
        autoUpdateOk = prefs.getAutoUpdateOk();
        autoUpdateCancel = prefs.getAutoUpdateCancel();
        isDialogForced = prefs.isDialogForced();
        dialogType = prefs.getDialogType();
        dialogTitle = prefs.getDialogTitle();
        dialogDescription = prefs.getDialogDescription();
        dialogUrl = prefs.getDialogUrl();
        dialogBody = prefs.getDialogBody();
        dialogOk = prefs.getDialogOk();
        dialogCancel = prefs.getDialogCancel();
        dialogSkipCount = prefs.getDialogSkipCount();
        dialogShowCount = prefs.getDialogShowCount();


    }

    /**
     * synchronized so that concurrent first calls build only one instance. Only the first caller's
     * context is read; later context arguments are ignored and can be any Context.
     */
    public static synchronized RPlus getInstance(Context context) {
        if (instance == null) {
            instance = new RPlus(context);
        }
        return instance;
    }

    /**
     * Returns the live object itself, the same one for the life of the instance, so callers can
     * observe it or add sources to it.
     */
    public MediatorLiveData<Boolean> getIsRPlusReady() {
        return isRPlusReady;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getTimeout() {
        return timeout;
    }

    public boolean isAdMobAllowed() {
        return isAdMobAllowed;
    }

    String getAdMobBannerId() {
        return adMobBannerId;
    }

    String getAdMobInterstitialId() {
        return adMobInterstitialId;
    }

    /**
     * Public, unlike some getters here, so code outside the package can read this id.
     */
    public String getAdMobAppOpenId() {
        return adMobAppOpenId;
    }


    public String getAdMobRateId() {
        return adMobRateId;
    }

    public String getAdMobNativeId() {
        return adMobNativeId;
    }

    String getAdMobRewardId() {
        return adMobRewardId;
    }

    String getContentRating() {
        return contentRating;
    }

    public boolean isAppBrainAllowed() {
        return isAppBrainAllowed;
    }

    boolean isAutoUpdateForced() {
        return isAutoUpdateForced;
    }

    String getAutoUpdateType() {
        return autoUpdateType;
    }

    String getLastVersion() {
        return lastVersion;
    }

    String getAutoUpdateTitle() {
        return autoUpdateTitle;
    }

    String getAutoUpdateDescription() {
        return autoUpdateDescription;
    }

    String getAutoUpdateOk() {
        return autoUpdateOk;
    }

    String getAutoUpdateCancel() {
        return autoUpdateCancel;
    }

    boolean isDialogForced() {
        return isDialogForced;
    }

    String getDialogType() {
        return dialogType;
    }

    String getDialogTitle() {
        return dialogTitle;
    }

    String getDialogDescription() {
        return dialogDescription;
    }

    String getDialogUrl() {
        return dialogUrl;
    }

    String getDialogBody() {
        return dialogBody;
    }

    String getDialogOk() {
        return dialogOk;
    }

    String getDialogCancel() {
        return dialogCancel;
    }

    int getDialogSkipCount() {
        return dialogSkipCount;
    }

    int getDialogShowCount() {
        return dialogShowCount;
    }

    /**
     * MediatorLiveData.setValue must run on the main thread and notifies active observers before
     * returning.
     */
    void setIsRPlusReady(Boolean isRPlusReady) {
        this.isRPlusReady.setValue(isRPlusReady);
    }

    /**
     * Changes only the field; the stored value stays as it was and is read back the next time the
     * process builds an instance.
     */
    void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    void setAdMobAllowed(boolean adMobAllowed) {
        isAdMobAllowed = adMobAllowed;
    }

    void setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
    }

    void setAdMobInterstitialId(String adMobInterstitialId) {
        this.adMobInterstitialId = adMobInterstitialId;
    }

    /**
     * Public, unlike the other setters, so code outside the package can replace this id; as with
     * the rest, only memory changes.
     */
    public void setAdMobAppOpenId(String adMobAppOpenId) {
        this.adMobAppOpenId = adMobAppOpenId;
    }

    void setAdMobRateId(String adMobRateId) {
        this.adMobRateId = adMobRateId;
    }

    void setAdMobNativeId(String adMobNativeId) {
        this.adMobNativeId = adMobNativeId;
    }

    void setAdMobRewardId(String adMobRewardId) {
        this.adMobRewardId = adMobRewardId;
    }

    void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    void setAppBrainAllowed(boolean showAppBrain) {
        isAppBrainAllowed = showAppBrain;
    }

    void setAutoUpdateForced(boolean autoUpdateForced) {
        isAutoUpdateForced = autoUpdateForced;
    }

    void setAutoUpdateType(String autoUpdateType) {
        this.autoUpdateType = autoUpdateType;
    }

    void setLastVersion(String latestVersion) {
        lastVersion = latestVersion;
    }

    void setAutoUpdateTitle(String autoUpdateTitle) {
        this.autoUpdateTitle = autoUpdateTitle;
    }

    void setAutoUpdateDescription(String autoUpdateDescription) {
        this.autoUpdateDescription = autoUpdateDescription;
    }

    void setAutoUpdateOk(String autoUpdateOk) {
        this.autoUpdateOk = autoUpdateOk;
    }

    void setAutoUpdateCancel(String autoUpdateCancel) {
        this.autoUpdateCancel = autoUpdateCancel;
    }

    void setDialogForced(boolean dialogForced) {
        isDialogForced = dialogForced;
    }

    void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    void setDialogDescription(String dialogDescription) {
        this.dialogDescription = dialogDescription;
    }

    void setDialogUrl(String dialogUrl) {
        this.dialogUrl = dialogUrl;
    }

    void setDialogBody(String dialogBody) {
        this.dialogBody = dialogBody;
    }

    void setDialogOk(String dialogOk) {
        this.dialogOk = dialogOk;
    }

    void setDialogCancel(String dialogCancel) {
        this.dialogCancel = dialogCancel;
    }

    /**
     * Any int is accepted, including negatives, and it is not saved.
     */
    void setDialogSkipCount(int dialogSkipCount) {
        this.dialogSkipCount = dialogSkipCount;
    }

    void setDialogShowCount(int dialogShowCount) {
        this.dialogShowCount = dialogShowCount;
    }
}
