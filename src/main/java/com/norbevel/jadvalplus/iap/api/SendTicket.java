/*
 * Posts a support message to the server as form fields. Unlike the other api classes, it extends
 * StringRequest itself and takes Volley's own success and error listeners in its constructor.
 * setParams must be called before the request is queued, because getParams reads the stored fields
 * when Volley builds the body.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SendTicket extends StringRequest {
    private static final String Support_URL = "https://pay.example/api/SendTicket";
    private String deviceId;
    private String token;
    private String text;
    private String mobile;
    private String version;

    public SendTicket(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, Support_URL, listener, errorListener);
    }

    /**
     * Stores the five values and returns this, so construction, setParams and queueing can be
     * chained.
     */
    public SendTicket setParams(String deviceId, String token, String text, String mobile, String version) {
        this.deviceId = deviceId;
        this.token = token;
        this.text = text;
        this.mobile = mobile;
        this.version = version;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call from the current field values. Any field that setParams
        // never set is null.
        Map<String, String> params = new HashMap<>();

        params.put("device_id", deviceId);
        params.put("token", token);
        params.put("text", text);
        params.put("mobile", mobile);
        params.put("version", version);

        return params;
    }
}
