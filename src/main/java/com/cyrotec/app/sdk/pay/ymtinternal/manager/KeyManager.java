/*
 * Keeps the public key used for body encoding up to date. requestPublicKey throttles server
 * fetches with static state under the class lock: it returns early if a fetch is running or if the
 * last success was less than minUpdateInterval ms ago. A successful response with a non-empty key
 * updates BodyEncodeUtil.publicKey and the stored preference. savePublicKey caches a key and
 * persists it on an IO thread only when the preferences hold none yet.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.text.TextUtils;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.ymtinternal.util.BodyEncodeUtil;
import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 公钥信息
 */
public class KeyManager {

    /**
     * Set under the class lock and cleared by the callback on every response outcome.
     */
    static boolean updateInProgress;
    static long lastUpdateTime;
    private static long minUpdateInterval = 1000;
    private static String publicKey = "";

    public static void requestPublicKey() {
        synchronized (KeyManager.class) {
            // lastUpdateTime starts at 0, so the first call passes. Example: if it is 10000 and
            // now is 10500, then 500 < 1000 and the call returns. At 11200 the call proceeds.
            if (System.currentTimeMillis() - lastUpdateTime < minUpdateInterval|| updateInProgress)
                //符合约束，刚更新完或者正在更新
                return;
            updateInProgress = true;
        }

        API.fetch( new PaymentApi.UpdatePublicKeyRequest(""), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                // A failure clears the flag but leaves lastUpdateTime alone, so a retry can start
                // at once.
                if (response == null || response.isStatusError()) {
                    updateInProgress = false;
                    return;
                }
                lastUpdateTime = System.currentTimeMillis();
                updateInProgress = false;
                PaymentApi.UpdatePublicKeyResponse publicKeyResponse = (PaymentApi.UpdatePublicKeyResponse) response;
                // A missing or empty key keeps whatever key was in use before.
                if (publicKeyResponse.payload != null && !TextUtils.isEmpty(publicKeyResponse.payload.public_key)) {
                    BodyEncodeUtil.publicKey = publicKeyResponse.payload.public_key;
                    BaseAppPreferences.getInstance().setPublicKey(publicKeyResponse.payload.public_key);
                }
            }
        }, "");
    }

    public static void savePublicKey(String key){
        publicKey = key;
        // An existing stored key is never replaced here; only requestPublicKey overwrites it.
        if (TextUtils.isEmpty(BaseAppPreferences.getInstance().getPublicKey())) {
            // The preference write runs on the IO scheduler, so the caller does not wait for it.
            Observable.just(publicKey).subscribeOn(Schedulers.io()).doOnNext(new Action1<String>() {
                @Override
                public void call(String publicKey) {
                    BaseAppPreferences.getInstance().setPublicKey(publicKey);
                }
            }).subscribe();
        }
    }

}
