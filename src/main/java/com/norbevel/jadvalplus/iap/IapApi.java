/*
 * Holds one Volley queue for the app and runs the setup chain that obtains a device id, then a
 * token, and stores both in IapPrefs. init decides from what is already stored. With no device id
 * it sends Prepare, whose callback stores the id and then registers the device. With an id but no
 * token it only registers. With both it reports success at once, before returning. setInitListener
 * must be called first, since every outcome of the chain is reported through that listener.
 */
package com.norbevel.jadvalplus.iap;

import android.content.Context;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.norbevel.jadvalplus.iap.api.GetProducts;
import com.norbevel.jadvalplus.iap.api.Prepare;
import com.norbevel.jadvalplus.iap.api.RegisterDevice;
import com.norbevel.jadvalplus.iap.api.RequestPayment;
import com.norbevel.jadvalplus.iap.api.UserInfo;

import java.util.Dictionary;
import java.util.Hashtable;

public class IapApi {

    private static volatile IapApi instance;
    private final com.android.volley.RequestQueue iapQueue;
    private InitListener initListener;

    /**
     * Only the first caller's context builds the queue; later calls return the cached instance and
     * ignore their argument.
     */
    public static IapApi getInstance(Context context){
        IapApi localInstance;
        if (instance!=null){
            localInstance=instance;
        } else {
            localInstance=new IapApi(context);
            instance=localInstance;
        }
        return localInstance;
    }

    private IapApi(Context context){
        iapQueue = Volley.newRequestQueue(context);
    }

    public void init(Context context){
        if (!IapPrefs.getInstance(context).isDeviceIdFetched()){
            // Prepare's configuration value is the platform's ANDROID_ID.
            iapQueue.add(new Prepare()
                    .setPrepareListener(deviceId -> {
                        // The id is read back from IapPrefs, which works because apply() updates
                        // the in-memory preferences before it returns.
                        IapPrefs.getInstance(context).setDeviceId(deviceId);
                        registerDevice(context,IapPrefs.getInstance(context).getDeviceId());
                    })
                    .setErrorListener(() -> initListener.onError())
                    .prepare(Settings.Secure.getString(
                            context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        } else {
            if (!IapPrefs.getInstance(context).isTokenFetched())
                registerDevice(context,IapPrefs.getInstance(context).getDeviceId());
            else initListener.onIapInitialized();
        }
    }

    public void addRequestToQueue(Request<?> request){
        iapQueue.add(request);
    }

    /**
     * Username and token arrive through separate callbacks, and only the token callback ends the
     * chain with success.
     */
    private void registerDevice(Context context,String DeviceID){
        iapQueue.add(new RegisterDevice()
                .setUsernameListener(username -> IapPrefs.getInstance(context).setUserName(username))
                .setRegisterDeviceListener(Token -> {
                    IapPrefs.getInstance(context).setToken(Token);
                    initListener.onIapInitialized();
                })
                .setErrorListener(() -> initListener.onError())
                .registerDevice(DeviceID));
    }

    /**
     * Before setup completes, both stored values are the sentinel text "null".
     */
    public void getUserInfo(Context context){
        getUserInfo(IapPrefs.getInstance(context).getDeviceId(),
                IapPrefs.getInstance(context).getToken());
    }

    private void getUserInfo(String DeviceID,String Token){
        iapQueue.add(new UserInfo()
                .setUserInfoListener((coins, remainingTime, levelsBackup) -> {
                })
                .setErrorListener(() -> {
                })
                .getUserInfo(DeviceID,Token));
    }

    private void getProducts(String DeviceID,String Token){
        iapQueue.add(new GetProducts()
                .setProductsListener(products -> {
                })
                .setErrorListener(() -> {
                })
                .getProducts(DeviceID,Token));
    }

    private void requestPayment(String DeviceID,String Token,String ProductId){
        iapQueue.add(new RequestPayment()
                .setErrorListener(() -> {
                })
                .requestPayment(DeviceID,Token,ProductId));
    }

    /**
     * Volley cancels each queued request whose tag equals the given constant; every request class
     * here tags itself with one.
     */
    public void cancelWithTag(RequestTag requestTag){
        if (iapQueue!=null){
            iapQueue.cancelAll(requestTag);
        }
    }

    public void cancelAll(){
        if (iapQueue!=null){
            // The filter accepts every request, so all of them are cancelled whatever their tag.
            iapQueue.cancelAll(request -> true);
        }
    }

    public IapApi setInitListener(InitListener initListener){
        this.initListener=initListener;
        return this;
    }

    public enum RequestTag{
        Prepare(1),
        RegisterDevice(2),
        UserInfo(3),
        GetProducts(4),
        RequestPayment(5),
        UseCoin(6),
        AppendCoin(7),
        IpDetector(8),
        GetOffer(9),
        BackupLevels(10),
        ;

        private final int code;

        RequestTag(int code){
            this.code =code;
        }

        public int getCode(){
            return code;
        }

        /**
         * Builds a code-to-constant table on every call; 5 gives RequestPayment and an unknown
         * code gives null.
         */
        public static RequestTag getTag(int requestCode){
            Dictionary<Integer,RequestTag> requestTagDictionary=new Hashtable<>();
            for (RequestTag requestTag:values()){
                requestTagDictionary.put(requestTag.getCode(),requestTag);
            }
            return requestTagDictionary.get(requestCode);
        }
    }
}
