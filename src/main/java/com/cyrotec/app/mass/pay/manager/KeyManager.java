/*
 * Keeps a public key held in static state: updatePublicKey fetches one through
 * PaymentApi.UpdatePublicKeyRequest, and on a non-empty reply writes it to BodyEncodeUtil.d and
 * passes it to BaseAppPreferences.i().e. Fetches are throttled by the static lastUpdateTime and
 * isUpdating fields, which every caller shares. ensurePublicKeyStored acts only when
 * BaseAppPreferences.i().j() is empty. It then passes the built-in PUBLIC_KEY to the same
 * preferences call on the io scheduler, so the caller never blocks.
 */
package com.cyrotec.app.mass.pay.manager;

import android.text.TextUtils;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.ymtinternal.util.BodyEncodeUtil;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.persistence.BaseAppPreferences;

import rx.Observable;
import rx.schedulers.Schedulers;

public class KeyManager {

    /**
     * 上次获取时间
     */
    static long lastUpdateTime;

    /**
     * 是否正在获取公钥
     */
    static boolean isUpdating;
    /**
     * 两次获取时间最小间隔---1秒
     */
    private static long minUpdateIntervalMillis = 1000;

    /**
     * 内置默认公钥，本地没有公钥时使用
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC6Z3MXygd4/1wJNf3OQNRUeMzc\r" +
            "kMsn8oq+IJDHO9y9HnKgWF0669/QBXSsQyaGb1AQ0encDH1mU12SrvS+VmyI7zqi\r" +
            "o9bzb+WQT6ObVIHMpAHWWAB0E1LAdNswD2aD1tM7GEW1f5HujYbdovk6fIFZ0Qoo\r" +
            "+DO8mUAdoOR8n4+RzwIDAQAB";


    /**
     * 更新密匙
     */
    public static void updatePublicKey() {

        // Checking and setting isUpdating under one class lock stops two threads from both
        // starting a request. For example, 500 ms after a fetch, 500 < 1000 and the method
        // returns.
        synchronized (KeyManager.class) {
            //如果正在获取或距上次获取未达到最小时间间隔，则返回
            if (System.currentTimeMillis() - lastUpdateTime < minUpdateIntervalMillis || isUpdating) {
                return;
            }
            isUpdating = true;
        }

        PaymentApi.UpdatePublicKeyRequest updatePublicKeyRequest = new PaymentApi.UpdatePublicKeyRequest("");

        API.a(updatePublicKeyRequest, new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                isUpdating = false;
                if (response == null || response.isStatusError())
                    return;
                // This is set only after a good response, so a failed request does not start the
                // one-second wait.
                lastUpdateTime = System.currentTimeMillis();

                PaymentApi.UpdatePublicKeyResponse rsp = (PaymentApi.UpdatePublicKeyResponse) response;
                if (rsp.payload != null && !TextUtils.isEmpty(rsp.payload.public_key)) {
                    //将密匙保存在缓存和持久化
                    BodyEncodeUtil.d = rsp.payload.public_key;
                    BaseAppPreferences.i().e(rsp.payload.public_key);
                }


            }
        }, "");
    }


    /**
     * 本地没有公钥时，异步写入内置公钥
     */
    public static void ensurePublicKeyStored() {

        if (TextUtils.isEmpty(BaseAppPreferences.i().j())) {
            Observable.just(PUBLIC_KEY).subscribeOn(Schedulers.io())
                    .doOnNext(key -> BaseAppPreferences.i().e(key))
                    .subscribe();
        }
    }
}
