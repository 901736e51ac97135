/*
 * Builds a POST request that spends coins for a device and reports whether the balance was enough,
 * along with the coin count the server returns. The amount defaults to "10" and can be set as text
 * or as an int. The retry policy stored on this builder is attached to the request when useCoin
 * runs. A bad response body or a network error goes to the error listener.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCoin {

    /**
     * Held as a string because it is sent unchanged as a form value.
     */
    public static final String DEFAULT_COINS_USED = "10";

    public interface UseCoinListener {
        void onCoinUsed(boolean enoughCoin, int coin);
    }

    private static final String UseCoin_URL = "https://pay.example/api/UseCoin";

    private UseCoinListener useCoinListener;
    private ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy;
    /**
     * The anonymous request reads this field through the enclosing instance. It is therefore taken
     * when the body is encoded, not when useCoin is called.
     */
    private String coinsUsed = DEFAULT_COINS_USED;

    public UseCoin setUseCoinListener(UseCoinListener useCoinListener) {
        this.useCoinListener = useCoinListener;
        return this;
    }

    public UseCoin setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public UseCoin setCoinsUsed(String coinsUsed) {
        this.coinsUsed = coinsUsed;
        return this;
    }

    public UseCoin setCoinsUsed(int coinsUsed) {
        // Converts the count to text, so 25 is sent as "25".
        this.coinsUsed = String.valueOf(coinsUsed);
        return this;
    }

    /**
     * Read only inside useCoin, so it must be set before that call to affect the request built
     * there.
     */
    public UseCoin setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public Request<?> useCoin(final String deviceId, final String token) {
        return new StringRequest(Request.Method.POST,
                UseCoin_URL,
                (String response) -> {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // Both keys must be present. A missing "EnoughCoin" or "Coin" throws
                        // before the listener runs and routes to the error listener.
                        useCoinListener.onCoinUsed(responseObject.getBoolean("EnoughCoin"), responseObject.getInt("Coin"));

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
                // The amount travels under the short key "c".
                params.put("c", coinsUsed);
                return params;
            }
        }
                .setTag(IapApi.RequestTag.UseCoin)
                .setRetryPolicy(retryPolicy);
    }
}
