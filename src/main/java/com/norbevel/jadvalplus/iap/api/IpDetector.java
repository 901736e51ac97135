/*
 * Sends a parameterless GET and turns the text reply into a yes-or-no answer for the listener. The
 * request tags itself IpDetector, so it can be cancelled through IapApi. Failures are printed and
 * then passed to the error listener, if one is set.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.io.UnsupportedEncodingException;

public class IpDetector extends Request<String> {

    private final Object mLock = new Object();
    private static final String CheckIp_URL = "https://whois.example/api/is_valid";
    private IpDetectorListener ipDetectorListener;
    private ErrorListener errorListener;

    public IpDetector() {
        super(Method.GET, CheckIp_URL, null);
        this.setTag(IapApi.RequestTag.IpDetector);
    }

    public IpDetector setIpDetectorListener(IpDetectorListener ipDetectorListener){
        this.ipDetectorListener=ipDetectorListener;
        return this;
    }

    public IpDetector setErrorListener(ErrorListener errorListener){
        this.errorListener=errorListener;
        return this;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the response headers, falling back to the platform default
            // if that charset is unsupported.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        IpDetectorListener listener;
        synchronized (mLock) {
            listener = ipDetectorListener;
        }
        // A plain substring test: {"valid":true} gives true and "false" gives false. With no
        // listener set, the answer is dropped.
        if (listener != null) listener.onIpDetected(response.contains("true"));
    }

    @Override
    public void deliverError(VolleyError error) {
        error.printStackTrace();
        ErrorListener listener;
        synchronized (mLock){
            listener = errorListener;
        }
        // Without an error listener, the failure is only printed.
        if (listener!=null){
            listener.onError();
        }
    }

    public interface IpDetectorListener {
        void onIpDetected(boolean isValid);
    }
}
