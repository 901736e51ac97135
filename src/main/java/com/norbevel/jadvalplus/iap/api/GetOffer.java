/*
 * Requests the current offer as a custom Volley request that does its own parsing and delivery
 * instead of using StringRequest's listeners. setParams supplies the device id and token sent as
 * form fields. parseNetworkResponse turns the bytes into text on Volley's worker thread, and
 * deliverResponse parses the JSON into an IapOffer. JSON problems are routed into deliverError, so
 * the error listener sees parse and network failures alike.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.offer.IapOffer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOffer extends Request<String> {

    /**
     * Guards the reads of the two listener fields during delivery.
     */
    private final Object mLock = new Object();
    private static final String GetOffer_URL ="https://payment.example/api/GetOffer";
    private OfferListener offerListener;
    private String DeviceId;
    private String Token;
    private ErrorListener errorListener;

    public GetOffer() {
        // Volley's own error listener is null because deliverError is overridden to call this
        // class's listener.
        super(Method.POST, GetOffer_URL, null);
        this.setTag(IapApi.RequestTag.GetOffer);
    }

    public GetOffer setOfferListener(OfferListener offerListener){
        this.offerListener=offerListener;
        return this;
    }

    public GetOffer setErrorListener(ErrorListener errorListener){
        this.errorListener=errorListener;
        return this;
    }

    /**
     * Must be called before sending, since getParams reads these fields when Volley builds the
     * body.
     */
    public GetOffer setParams(String DeviceId,String Token){
        this.DeviceId=DeviceId;
        this.Token=Token;
        return this;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String,String> params= new HashMap<>();
        params.put("device_id", DeviceId);
        params.put("token", Token);
        return params;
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
        OfferListener listener;
        synchronized (mLock) {
            listener = offerListener;
        }
        // With no offer listener set, the response is dropped without being parsed.
        if (listener != null) {
            try {
                JSONObject responseObject=new JSONObject(response);
                // All four fields are required; a missing or mistyped one throws, and no offer is
                // delivered.
                listener.onOfferFetched(new IapOffer(
                        responseObject.getInt("Duration"),
                        responseObject.getInt("ProductId"),
                        responseObject.getString("ImageUrlBack"),
                        responseObject.getString("ImageUrlButton")
                ));
            } catch (JSONException e) {
                // deliverError logs it, cause included.
                deliverError(new ParseError(e));
            }
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        error.printStackTrace();
        ErrorListener listener;
        synchronized (mLock) {
            listener = errorListener;
        }
        if (listener != null) {
            listener.onError();
        }
    }

    public interface OfferListener{
        void onOfferFetched(IapOffer offer);
    }
}
