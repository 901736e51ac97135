/*
 * Builds a POST request that fetches a device's account state: its coin balance, its remaining
 * seconds and its saved level for each difficulty. The JSON body is unpacked into a LevelsBackup
 * and two ints, which are passed together to the info listener. Any missing key or network failure
 * goes to the error listener, so the info listener never receives partial data. Both listeners
 * must be set before the request is delivered.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.database.crossword.LevelsBackup;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public interface UserInfoListener {
        void onUserInfoFetched(int coin, int remainingSeconds, LevelsBackup levelsBackup);
    }

    private static final String UserInfo_URL = "https://pay.example/api/UserInfo";

    private UserInfoListener userInfoListener;
    private ErrorListener errorListener;

    public UserInfo setUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
        return this;
    }

    public UserInfo setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Returns the request unsent, tagged with the UserInfo kind, with the device id and token as
     * form fields.
     */
    public Request<?> getUserInfo(final String deviceId, final String token) {
        return new StringRequest(Request.Method.POST,
                UserInfo_URL,
                (String response) -> {
                    try {
                        JSONObject responseObject = new JSONObject(response);

                        // Create levels backup,too.
                        LevelsBackup levelsBackup = new LevelsBackup(
                                responseObject.getInt("EasyLevel"),
                                responseObject.getInt("NormalLevel"),
                                responseObject.getInt("HardLevel")
                        );


                        // The three level keys are read first, then "Coin" and "RemainingSeconds"
                        // are read as arguments. A JSONException at any of these reads stops the
                        // call before the listener runs.
                        userInfoListener.onUserInfoFetched(responseObject.getInt("Coin"), responseObject.getInt("RemainingSeconds"), levelsBackup);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorListener.onError();
                    }
                },
                error -> {
                    error.printStackTrace();
                    errorListener.onError();
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);
                params.put("token", token);
                return params;
            }
        }.setTag(IapApi.RequestTag.UserInfo);
    }
}
