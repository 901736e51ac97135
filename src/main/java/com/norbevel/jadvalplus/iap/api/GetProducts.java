/*
 * Builds the POST that fetches the product list, sending the device id and token as form fields.
 * The reply must be a JSON array. Each element becomes one IapProduct, and the whole list reaches
 * the listener in one call. A malformed element or a network error goes to the error listener
 * instead, and the request is tagged so IapApi can cancel it.
 */
package com.norbevel.jadvalplus.iap.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.iap.ErrorListener;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.shop.IapProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProducts {

    private static final String Products_URL ="https://payment.example/api/GetProducts";
    private ProductsListener productsListener;
    private ErrorListener errorListener;

    public GetProducts setProductsListener(ProductsListener productsListener){
        this.productsListener=productsListener;
        return this;
    }

    public GetProducts setErrorListener(ErrorListener errorListener){
        this.errorListener=errorListener;
        return this;
    }

    public Request<?> getProducts(String DeviceId, String Token){
        return new StringRequest(
                Request.Method.POST,
                Products_URL,
                response -> {
                    try {
                        ArrayList<IapProduct> products=new ArrayList<>();
                        // A reply that is a JSON object rather than an array throws here and goes
                        // to the error listener.
                        JSONArray responseArray=new JSONArray(response);
                        // An empty array yields an empty list, which is still delivered to the
                        // listener.
                        for (int i=0;i<responseArray.length();i++){
                            JSONObject productObject=responseArray.getJSONObject(i);
                            // All ten fields are required. One missing key in any element throws
                            // and discards the products already built, so nothing is delivered.
                            products.add(new IapProduct(
                                    productObject.getInt("ProductId"),
                                    productObject.getString("ProductFaName"),
                                    productObject.getString("ProductEnName"),
                                    productObject.getString("ProductIcon"),
                                    productObject.getString("ProductCategory"),
                                    productObject.getString("ProductEnUnit"),
                                    productObject.getString("ProductFaUnit"),
                                    productObject.getInt("ProductPrice"),
                                    productObject.getDouble("Discount"),
                                    productObject.getInt("BasePrice")
                            ));
                        }
                        productsListener.onProductsFetched(products);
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
            // Volley calls this at send time to form-encode the body, using the values captured
            // when getProducts was called.
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params= new HashMap<>();
                params.put("device_id", DeviceId);
                params.put("token", Token);
                return params;
            }
        }.setTag(IapApi.RequestTag.GetProducts);
    }

    public interface ProductsListener{
        void onProductsFetched(ArrayList<IapProduct> products);
    }
}
