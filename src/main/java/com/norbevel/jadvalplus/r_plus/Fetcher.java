/*
 * Fetches a remote configuration over HTTP and loads it into the shared RPlus instance, saving a
 * copy through RPlusPrefs so a later failed fetch can restore the last stored values. fetch first
 * builds a colon-separated SHA-1 fingerprint of the signing certificate and an encrypted token
 * from it, then queues a GET request to a URL taken from a decrypted string resource. On success
 * the JSON fields are decoded into RPlus and then written to RPlusPrefs; on a parse error or a
 * network error RPlus is refilled from RPlusPrefs instead. Both callbacks mark RPlus ready and
 * then notify the listener. If the request cannot be built, RPlus is marked not ready and the
 * listener is never called.
 */
package com.norbevel.jadvalplus.r_plus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norbevel.jadvalplus.R;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state; each fetch call creates its own preferences object and its own Volley request
 * queue.
 */
public class Fetcher {

    /**
     * Returns as soon as the request is queued; the outcome arrives later through
     * listener.onFetchedData, which Volley delivers on the main thread by default.
     */
    public void fetch(final Context context , final FetcherListener listener) {
        WeakReference<Context> weakContext = new WeakReference<>(context);
        RPlusPrefs rPlusPrefs = new RPlusPrefs(weakContext.get());
        // Read once here and captured as final locals for getParams, so later changes to the
        // stored prefs do not affect this request.
        final String applicationId = rPlusPrefs.getApplicationId();
        final String hash = rPlusPrefs.getHash();
        final String packageName = weakContext.get().getApplicationContext().getPackageName();
        // If the package lookup throws, sha1 stays empty; if only the header encryption throws, tn
        // stays empty. The request is still sent with whatever values were reached.
        String sha1 = "";
        String tn = "";
        try {
            // The signatures are looked up for this fixed package name, not for the packageName
            // read above.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.norbevel.jadvalplus", PackageManager.GET_SIGNATURES);
            // sha1 is overwritten on each pass, so when there are several signing certificates
            // only the digest of the last one is kept.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(signature.toByteArray());

                byte[] publicKey = md.digest();

                StringBuilder toRet = new StringBuilder();
                // Writes each byte as two lowercase hex digits joined by colons, e.g. bytes 0x0A,
                // 0xFF give "0a:ff"; a 20-byte SHA-1 digest yields 59 characters.
                for (int i = 0; i < publicKey.length; i++) {
                    if (i != 0) toRet.append(":");
                    // Masking maps a negative byte such as -1 to 255, so toHexString returns "ff"
                    // and not "ffffffff".
                    int b = publicKey[i] & 0xff;
                    String hex = Integer.toHexString(b);
                    // Pads single-digit values, e.g. 10 becomes "a" and is written as "0a", which
                    // keeps every pair two characters wide.
                    if (hex.length() == 1) toRet.append("0");
                    toRet.append(hex);
                }
                sha1 = toRet.toString();

            }
            // The token is the encrypted form of "<package>_<fingerprint>" as returned by
            // AES.encryptHeader.
            tn = AES.encryptHeader(weakContext.get(), weakContext.get().getPackageName() + "_" + sha1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Final copies let the anonymous request's getHeaders capture them. Line feeds are
        // stripped because an HTTP header value cannot span lines.
        final String pc1 = sha1;
        final String tn1 = tn.replace("\n","");
        try {
            // The endpoint is the decrypted url_my resource with a package query parameter added.
            // If decryption throws, the outer catch marks RPlus not ready.
            String url = AES.decryptUrl(weakContext.get(), weakContext.get().getString(R.string.url_my)) + "?package=" + weakContext.get().getPackageName();

            StringRequest request;
            // add returns the request, so the setRetryPolicy call at the end applies to this same
            // request after it has been queued.
            Volley.newRequestQueue(weakContext.get()).add(request = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            RPlus plus = RPlus.getInstance(weakContext.get());
                            try {
                                // Any missing key or wrongly typed value throws and jumps to the
                                // catch below, which reloads every field from prefs. RPlus is
                                // filled before RPlusPrefs, so a failure partway through leaves
                                // the stored prefs holding the previous values, except for keys
                                // the second block had already rewritten.
                                JSONObject jsonObject = new JSONObject(response);
                                // Base64 fields are decoded with DEFAULT flags and read as UTF-8
                                // text.
                                plus.setPrivacyPolicy(new String(Base64.decode(jsonObject.getString("ppg"),Base64.DEFAULT), "UTF-8"));
                                plus.setTimeout(jsonObject.getString("timeout"));
                                plus.setAdMobAllowed(jsonObject.getBoolean("gam"));
                                plus.setAdMobBannerId(new String(Base64.decode(jsonObject.getString("abnt"),Base64.DEFAULT), "UTF-8"));
                                plus.setAdMobInterstitialId(new String(Base64.decode(jsonObject.getString("ain"),Base64.DEFAULT), "UTF-8"));
                                plus.setAdMobAppOpenId(new String(Base64.decode(jsonObject.getString("aoa"),Base64.DEFAULT), "UTF-8"));
                                plus.setAdMobRateId(new String(Base64.decode(jsonObject.getString("arbnt"),Base64.DEFAULT), "UTF-8"));
                                plus.setAdMobNativeId(new String(Base64.decode(jsonObject.getString("ant"),Base64.DEFAULT), "UTF-8"));
                                plus.setAdMobRewardId(new String(Base64.decode(jsonObject.getString("art"),Base64.DEFAULT), "UTF-8"));
                                plus.setContentRating(jsonObject.getString("cr"));
                                plus.setAppBrainAllowed(jsonObject.getBoolean("gab"));
                                JSONObject autoUpdate = jsonObject.getJSONObject("au");
                                plus.setAutoUpdateForced(autoUpdate.getBoolean("auf"));
                                plus.setAutoUpdateType(autoUpdate.getString("tp"));
                                plus.setLastVersion(autoUpdate.getString("lv"));
                                plus.setAutoUpdateTitle(autoUpdate.getString("dt"));
                                plus.setAutoUpdateDescription(autoUpdate.getString("dd"));
                                plus.setAutoUpdateOk(autoUpdate.getString("bo"));
                                plus.setAutoUpdateCancel(autoUpdate.getString("bc"));
                                JSONObject dialogInfo = jsonObject.getJSONObject("dli");
                                plus.setDialogForced(dialogInfo.getBoolean("dlfc"));
                                plus.setDialogType(dialogInfo.getString("dltp"));
                                plus.setDialogTitle(dialogInfo.getString("dlt"));
                                plus.setDialogDescription(dialogInfo.getString("dld"));
                                plus.setDialogUrl(dialogInfo.getString("dliu"));
                                plus.setDialogBody(dialogInfo.getString("dlib"));
                                plus.setDialogOk(dialogInfo.getString("dlbto"));
                                plus.setDialogCancel(dialogInfo.getString("dlbtc"));
                                plus.setDialogSkipCount(dialogInfo.getInt("dlsc"));
                                // Compares the server's skip count with the one stored from the
                                // last success. This must run before rPlusPrefs.setDialogSkipCount
                                // below, or it would compare the new value with itself. When the
                                // count changed (e.g. stored 3, new 5) the show counter restarts
                                // at 0; when it is equal, the stored counter carries over.
                                if (plus.getDialogSkipCount() != rPlusPrefs.getDialogSkipCount()){
                                    rPlusPrefs.setDialogShowCount(0);
                                    plus.setDialogShowCount(0);
                                }else {
                                    plus.setDialogShowCount(rPlusPrefs.getDialogShowCount());
                                }
                                // The same values are saved for fallback use. They are decoded
                                // again from the JSON rather than read back from plus.
                                rPlusPrefs.setPrivacyPolicy(new String(Base64.decode(jsonObject.getString("ppg"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setTimeout(jsonObject.getString("timeout"));
                                rPlusPrefs.setAdMobAllowed(jsonObject.getBoolean("gam"));
                                rPlusPrefs.setAdMobBannerId(new String(Base64.decode(jsonObject.getString("abnt"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setAdMobInterstitialId(new String(Base64.decode(jsonObject.getString("ain"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setAdMobAppOpenId(new String(Base64.decode(jsonObject.getString("aoa"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setAdMobRateId(new String(Base64.decode(jsonObject.getString("arbnt"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setAdMobNativeId(new String(Base64.decode(jsonObject.getString("ant"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setAdMobRewardId(new String(Base64.decode(jsonObject.getString("art"),Base64.DEFAULT), "UTF-8"));
                                rPlusPrefs.setContentRating(jsonObject.getString("cr"));
                                rPlusPrefs.setAppBrainAllowed(jsonObject.getBoolean("gab"));
                                rPlusPrefs.setAutoUpdateForced(autoUpdate.getBoolean("auf"));
                                rPlusPrefs.setAutoUpdateType(autoUpdate.getString("tp"));
                                rPlusPrefs.setLastVersion(autoUpdate.getString("lv"));
                                rPlusPrefs.setAutoUpdateTitle(autoUpdate.getString("dt"));
                                rPlusPrefs.setAutoUpdateDescription(autoUpdate.getString("dd"));
                                rPlusPrefs.setAutoUpdateOk(autoUpdate.getString("bo"));
                                rPlusPrefs.setAutoUpdateCancel(autoUpdate.getString("bc"));
                                rPlusPrefs.setDialogForced(dialogInfo.getBoolean("dlfc"));
                                rPlusPrefs.setDialogType(dialogInfo.getString("dltp"));
                                rPlusPrefs.setDialogTitle(dialogInfo.getString("dlt"));
                                rPlusPrefs.setDialogDescription(dialogInfo.getString("dld"));
                                rPlusPrefs.setDialogUrl(dialogInfo.getString("dliu"));
                                rPlusPrefs.setDialogBody(dialogInfo.getString("dlib"));
                                rPlusPrefs.setDialogOk(dialogInfo.getString("dlbto"));
                                rPlusPrefs.setDialogCancel(dialogInfo.getString("dlbtc"));
                                rPlusPrefs.setDialogSkipCount(dialogInfo.getInt("dlsc"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                plus.setPrivacyPolicy(rPlusPrefs.getPrivacyPolicy());
                                plus.setTimeout(rPlusPrefs.getTimeout());
                                plus.setAdMobAllowed(rPlusPrefs.isAdMobAllowed());
                                plus.setAdMobBannerId(rPlusPrefs.getAdMobBannerId());
                                plus.setAdMobInterstitialId(rPlusPrefs.getAdMobInterstitialId());
                                plus.setAdMobAppOpenId(rPlusPrefs.getAdMobAppOpenId());
                                plus.setAdMobRateId(rPlusPrefs.getAdMobRateId());
                                plus.setAdMobNativeId(rPlusPrefs.getAdMobNativeId());
                                plus.setAdMobRewardId(rPlusPrefs.getAdMobRewardId());
                                plus.setContentRating(rPlusPrefs.getContentRating());
                                plus.setAppBrainAllowed(rPlusPrefs.isAppBrainAllowed());
                                plus.setAutoUpdateForced(rPlusPrefs.isAutoUpdateForced());
                                plus.setAutoUpdateType(rPlusPrefs.getAutoUpdateType());
                                plus.setLastVersion(rPlusPrefs.getLastVersion());
                                plus.setAutoUpdateTitle(rPlusPrefs.getAutoUpdateTitle());
                                plus.setAutoUpdateDescription(rPlusPrefs.getAutoUpdateDescription());
                                plus.setAutoUpdateOk(rPlusPrefs.getAutoUpdateOk());
                                plus.setAutoUpdateCancel(rPlusPrefs.getAutoUpdateCancel());
                                plus.setDialogForced(rPlusPrefs.isDialogForced());
                                plus.setDialogType(rPlusPrefs.getDialogType());
                                plus.setDialogTitle(rPlusPrefs.getDialogTitle());
                                plus.setDialogDescription(rPlusPrefs.getDialogDescription());
                                plus.setDialogUrl(rPlusPrefs.getDialogUrl());
                                plus.setDialogBody(rPlusPrefs.getDialogBody());
                                plus.setDialogOk(rPlusPrefs.getDialogOk());
                                plus.setDialogCancel(rPlusPrefs.getDialogCancel());
                                plus.setDialogSkipCount(rPlusPrefs.getDialogSkipCount());
                                plus.setDialogShowCount(rPlusPrefs.getDialogShowCount());
                            }
                            // Set on both the parsed and the fallback path, so "ready" means RPlus
                            // holds values from one of the two sources.
                            plus.setIsRPlusReady(true);
                            listener.onFetchedData();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and timeouts land here. With a 3000 ms timeout and no
                    // retries, an unreachable server falls back after about three seconds.
                    error.printStackTrace();
                    // Restores every field from prefs, exactly like the parse-failure branch
                    // above.
                    RPlus plus = RPlus.getInstance(weakContext.get());
                    plus.setPrivacyPolicy(rPlusPrefs.getPrivacyPolicy());
                    plus.setTimeout(rPlusPrefs.getTimeout());
                    plus.setAdMobAllowed(rPlusPrefs.isAdMobAllowed());
                    plus.setAdMobBannerId(rPlusPrefs.getAdMobBannerId());
                    plus.setAdMobInterstitialId(rPlusPrefs.getAdMobInterstitialId());
                    plus.setAdMobAppOpenId(rPlusPrefs.getAdMobAppOpenId());
                    plus.setAdMobRateId(rPlusPrefs.getAdMobRateId());
                    plus.setAdMobNativeId(rPlusPrefs.getAdMobNativeId());
                    plus.setAdMobRewardId(rPlusPrefs.getAdMobRewardId());
                    plus.setContentRating(rPlusPrefs.getContentRating());
                    plus.setAppBrainAllowed(rPlusPrefs.isAppBrainAllowed());
                    plus.setAutoUpdateForced(rPlusPrefs.isAutoUpdateForced());
                    plus.setAutoUpdateType(rPlusPrefs.getAutoUpdateType());
                    plus.setLastVersion(rPlusPrefs.getLastVersion());
                    plus.setAutoUpdateTitle(rPlusPrefs.getAutoUpdateTitle());
                    plus.setAutoUpdateDescription(rPlusPrefs.getAutoUpdateDescription());
                    plus.setAutoUpdateOk(rPlusPrefs.getAutoUpdateOk());
                    plus.setAutoUpdateCancel(rPlusPrefs.getAutoUpdateCancel());
                    plus.setDialogForced(rPlusPrefs.isDialogForced());
                    plus.setDialogType(rPlusPrefs.getDialogType());
                    plus.setDialogTitle(rPlusPrefs.getDialogTitle());
                    plus.setDialogDescription(rPlusPrefs.getDialogDescription());
                    plus.setDialogUrl(rPlusPrefs.getDialogUrl());
                    plus.setDialogBody(rPlusPrefs.getDialogBody());
                    plus.setDialogOk(rPlusPrefs.getDialogOk());
                    plus.setDialogCancel(rPlusPrefs.getDialogCancel());
                    plus.setDialogSkipCount(rPlusPrefs.getDialogSkipCount());
                    plus.setDialogShowCount(rPlusPrefs.getDialogShowCount());
                    plus.setIsRPlusReady(true);
                    listener.onFetchedData();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("pc1", pc1);
                    params.put("tn", tn1);
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("applicationId", applicationId);
                    params.put("hash", hash);
                    params.put("package", packageName);
                    return params;
                }
            }).setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1f));
        } catch (Exception e) {
            // Only failures while building or queueing the request reach here. The listener is not
            // called, so a caller waiting on onFetchedData gets no callback.
            e.printStackTrace();
            RPlus plus = RPlus.getInstance(weakContext.get());
            plus.setIsRPlusReady(false);
        }
    }

    /**
     * Called from the success and error callbacks after RPlus has been filled and marked ready.
     */
    public interface FetcherListener {
        void onFetchedData();
    }

}
