/*
 * Builds a Volley POST request that registers a device id with the payment server and reports the
 * results through three listeners set beforehand with the chaining setters. All three listeners
 * must be set before the request runs, because the response paths call them directly. During
 * parsing, the "Username" response header goes to the username listener. Then the "Token" field of
 * the JSON body goes to the register listener. A malformed body and a network error both end at
 * the error listener.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDevice {

    public interface RegisterDeviceListener {
        void onRegistered(String token);
    }

    public interface UsernameListener {
        void getUsername(String username);
    }


    private static final String RegisterDevice_URL = "https://pay.example/api/RegisterDevice";


    private ErrorListener errorListener;
    private RegisterDeviceListener registerDeviceListener;
    private UsernameListener usernameListener;

    public RegisterDevice setUsernameListener(UsernameListener usernameListener) {
        this.usernameListener = usernameListener;
        return this;
    }

    public RegisterDevice setRegisterDeviceListener(RegisterDeviceListener registerDeviceListener) {
        this.registerDeviceListener = registerDeviceListener;
        return this;
    }

    public RegisterDevice setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Returns the request unsent for the caller to queue, tagged with the RegisterDevice kind from
     * IapApi.RequestTag.
     */
    public Request<?> registerDevice(final String deviceId) {
        return new StringRequest(Request.Method.POST,
                RegisterDevice_URL,
                (String response) -> {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // getString throws JSONException when "Token" is missing, so that case
                        // reaches the error listener instead of onRegistered.
                        registerDeviceListener.onRegistered(responseObject.getString("Token"));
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
                // The device id is sent as the form field device_id in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley calls this on its worker thread before the success callback, so the
                // username arrives before the token. If the header is absent, headers.get returns
                // null and that null is passed on.
                usernameListener.getUsername(response.headers.get("Username"));
                return super.parseNetworkResponse(response);
            }
        }.setTag(IapApi.RequestTag.RegisterDevice);
    }

}
