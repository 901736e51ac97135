/*
 * Builds the Volley POST that asks the server to add coins for one reason, given as an AppendType.
 * The setters store the listeners and the type code, and appendCoin returns the request tagged for
 * cancellation; the caller must queue it. The reply is read as JSON. A Status of "ok" passes the
 * Coin total to the listener, while any other status, a parse failure or a network error calls the
 * error listener.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppendCoin {

    private static final String AppendCoin_URL ="https://payment.example/api/AppendCoin";
    private AppendCoinListener appendCoinListener;
    private String coinsAppended;
    private ErrorListener errorListener;

    public AppendCoin setAppendCoinListener(AppendCoinListener appendCoinListener){
        this.appendCoinListener =appendCoinListener;
        return this;
    }

    public AppendCoin setErrorListener(ErrorListener errorListener){
        this.errorListener =errorListener;
        return this;
    }

    public AppendCoin setCoinsAppended(AppendType coinsAppended){
        this.coinsAppended =coinsAppended.getCode();
        return this;
    }

    public Request<?> appendCoin(String DeviceId, String Token){
        return new StringRequest(
                Request.Method.POST,
                AppendCoin_URL,
                response -> {
                    try {
                        JSONObject responseObject=new JSONObject(response);
                        // getString throws JSONException when Status is missing, which lands in
                        // the catch below.
                        if (responseObject.getString("Status").equals("ok")){
                            appendCoinListener.onCoinAppended(responseObject.getInt("Coin"));
                        } else errorListener.onError();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorListener.onError();
                    }
                },
                error -> {
                    error.printStackTrace();
                    errorListener.onError();
                }
        ){
            // Volley calls this while building the body at send time, so the type code is read
            // from the field then; setCoinsAppended must come before sending.
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params= new HashMap<>();
                params.put("device_id", DeviceId);
                params.put("token", Token);
                params.put("t", coinsAppended);
                return params;
            }
        }.setTag(IapApi.RequestTag.AppendCoin);
    }

    public interface AppendCoinListener{
        void onCoinAppended(int coins);
    }

    /**
     * Each reason pairs a code sent to the server with a coin count, read through getCoinCount.
     */
    public enum AppendType{
        CompleteLevel(1,0),
        Daily(2,20),
        Ad(3,5),
        AnswerQuestion(4,1);

        private final int code;
        private final int coinCount;
        AppendType(int code,int coinCount){
            this.code =code;
            this.coinCount=coinCount;
        }

        public String getCode(){
            return String.valueOf(code);
        }

        public int getCoinCount(){
            return coinCount;
        }

        /**
         * Reverse lookup from the code text, rebuilt on each call. "3" gives Ad with a coin count
         * of 5, and an unknown code gives null.
         */
        public static AppendType getType(String code){
            Dictionary<String,AppendType> requestTagDictionary=new Hashtable<>();
            for (AppendType requestTag:values()){
                requestTagDictionary.put(requestTag.getCode(),requestTag);
            }
            return requestTagDictionary.get(code);
        }
    }
}
