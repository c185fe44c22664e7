/*
 * Sends a purchase to a Firebase callable function, "verifySubscription" or "verifyInApp", and
 * reports the server's reply as an IAPMessage. Both methods send the same three parameters, turn
 * the returned data into an IAPMessage by a Gson JSON round trip, and hand it to the single
 * listener stored on the instance. The listener is read only when a reply arrives, so whichever
 * listener is set at that moment receives it. Replies from different calls cannot be told apart,
 * except by the message contents.
 */
package com.gartevia.onscreentranslator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;
import com.gartevia.onscreentranslator.vo.IAPMessage;

import java.util.HashMap;
import java.util.Map;

public class IAPVerify {

    /**
     * Shared by both verify methods. It may be null, in which case replies are dropped.
     */
    private OnCompleteListener onCompleteListener;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Sends productId, purchaseToken and packageName under the keys sku_id, purchase_token and
     * package_name. It returns at once and does not keep the resulting task, so the listener is
     * the only way the caller gets the reply.
     */
    public void verifySubs(String productId, String purchaseToken, String packageName) {
        FirebaseFunctions mFunctions = FirebaseFunctions.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("sku_id", productId);
        params.put("purchase_token", purchaseToken);
        params.put("package_name", packageName);
        mFunctions
                .getHttpsCallable("verifySubscription")
                .call(params)
                .continueWith(new Continuation<HttpsCallableResult, IAPMessage>() {
                    @Override
                    public IAPMessage then(Task<HttpsCallableResult> task) throws Exception {
                        // getData returns plain maps, lists and primitives. Serializing them and
                        // parsing the JSON again fills IAPMessage fields by matching names. If the
                        // call failed, getResult throws, the listener is not called, and the
                        // discarded task fails.
                        String json = new Gson().toJson(task.getResult().getData());
                        System.out.println(json);
                        IAPMessage message = new Gson().fromJson(json, IAPMessage.class);
                        // The null check allows verification without a listener. The message then
                        // reaches only the discarded task.
                        if(onCompleteListener!=null) {
                            onCompleteListener.onComplete(message);
                        }
                        return message;
                    }
                });
    }

    /**
     * Same as verifySubs, except that it calls the "verifyInApp" function.
     */
    public void verifyInApps(String productId, String purchaseToken, String packageName) {
        FirebaseFunctions mFunctions = FirebaseFunctions.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("sku_id", productId);
        params.put("purchase_token", purchaseToken);
        params.put("package_name", packageName);
        mFunctions
                .getHttpsCallable("verifyInApp")
                .call(params)
                .continueWith(new Continuation<HttpsCallableResult, IAPMessage>() {
                    @Override
                    public IAPMessage then(Task<HttpsCallableResult> task) throws Exception {
                        String json = new Gson().toJson(task.getResult().getData());
                        System.out.println(json);
                        IAPMessage message = new Gson().fromJson(json, IAPMessage.class);
                        if(onCompleteListener!=null) {
                            onCompleteListener.onComplete(message);
                        }
                        return message;
                    }
                });
    }

    /**
     * Called once per successful reply from either verify method, with the parsed message.
     */
    public interface OnCompleteListener {
        void onComplete(IAPMessage message);
    }
}
