/*
 * Builds a POST request asking the payment server for a payment page URL for one product, and
 * hands the URL to a listener. Both listeners must be set before the request is delivered. The
 * success path reads "PaymentUrl" from the JSON body. A body that is not JSON, a missing key or a
 * network failure all go to the error listener. The request comes back unsent, and the caller
 * queues it, as OfferDialog does.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPayment {

    public interface PaymentUrlListener {
        void onUrlFetched(String paymentUrl);
    }

    private static final String RequestPayment_URL = "https://pay.example/api/RequestPayment";
    private PaymentUrlListener paymentUrlListener;
    private ErrorListener errorListener;


    public RequestPayment setPaymentUrlListener(PaymentUrlListener paymentUrlListener) {
        this.paymentUrlListener = paymentUrlListener;
        return this;
    }

    public RequestPayment setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * The device id, token and product id are captured by the anonymous request and become form
     * fields when Volley encodes the body.
     */
    public Request<?> requestPayment(final String deviceId, final String token, final String productId) {
        return new StringRequest(Request.Method.POST,
                RequestPayment_URL,
                (String response) -> {
                    try {
                        // Parse JSON response
                        JSONObject responseObject = new JSONObject(response);

                        // Extract the payment gateway URL
                        paymentUrlListener.onUrlFetched(responseObject.getString("PaymentUrl"));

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
                params.put("product_id", productId);
                // The package name is written here as a literal rather than read from the running
                // app, so the server always receives this exact value.
                params.put("packageName", "com.norbevel.jadvalplus");
                return params;
            }

        }.setTag(IapApi.RequestTag.RequestPayment);

    }
}
