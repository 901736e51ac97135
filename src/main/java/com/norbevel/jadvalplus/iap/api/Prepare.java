/*
 * Builds the first setup request, a POST carrying the caller's configuration value, the device
 * model and the app's package name. The device id comes from two response headers rather than the
 * body. The overridden parseNetworkResponse joins them and hands the result to the listener before
 * normal parsing, while the success listener only logs. Network failures go to the error listener.
 */
package com.norbevel.jadvalplus.iap.api;

import android.os.Build;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.HashMap;
import java.util.Map;

public class Prepare {

    private final static String Prepare_URL ="https://payment.example/api/Prepare";
    private PrepareListener prepareListener;
    private ErrorListener errorListener;

    public Prepare setPrepareListener(PrepareListener prepareListener){
        this.prepareListener=prepareListener;
        return this;
    }

    public Prepare setErrorListener(ErrorListener errorListener){
        this.errorListener =errorListener;
        return this;
    }

    public Request<?> prepare(String configuration){
        return new StringRequest(
                Request.Method.POST,
                Prepare_URL,
                response -> Log.d("TAG", "prepare: "),
                error -> {
                    error.printStackTrace();
                    errorListener.onError();
                }
        ){
            @Override
            public Map<String,String> getParams(){
                Map<String,String> params= new HashMap<>();
                params.put("configuration",configuration);
                params.put("device", Build.MODEL);
                params.put("packageName","com.norbevel.jadvalplus");
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // This runs on Volley's worker thread, not the main thread. A missing header adds
                // the text "null" to the id, as Java string concatenation does with null.
                prepareListener.onPrepared(response.headers.get("Blockchain-Header")+response.headers.get("Period-Time-Code"));
                return super.parseNetworkResponse(response);
            }
        }.setTag(IapApi.RequestTag.Prepare);
    }

    public interface PrepareListener{
        void onPrepared(String DeviceId);
    }
}
