/*
 * Keeps the bank data used by payment screens: a payment bank list, a universal bank list looked
 * up by numeric id, a bank-name-to-icon table and the buyer's selected bank, all held by one
 * shared instance. Each list is read from memory first, then from JSON stored through
 * PayPreferences, and only then requested over the network. The async fetch methods rewrite the
 * stored JSON and record the data version they were given. Id lookups go through
 * getUniversalBankList, so on a cold start with nothing stored they find no bank until a
 * background request has filled the list.
 */
package com.cyrotec.app.sdk.pay;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.UniversalBankEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.view.DialogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentManager {

    public static final int PAYMENT_TYPE = 2;
    public static final String ALIPAY_NAME = "支付宝";

    /**
     * Created on the first getInstance call and kept for the process, so the cached lists and the
     * selected bank are shared by every caller.
     */
    private static PaymentManager instance;

    /**
     * Starts empty and is filled by initBankIconMap on the first icon lookup; keys must equal the
     * name field of a universal bank entry exactly, values are drawable resource ids.
     */
    private Map<String, Integer> bankIconMap = new HashMap<>();

    private PaymentManager() {

    }

    /**
     * The null check is not synchronized, so the instance should be first obtained from one
     * thread.
     */
    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /**
     * Re-putting the same keys is harmless, so calling this more than once leaves the same
     * contents.
     */
    private void initBankIconMap() {
        if (bankIconMap == null) {
            bankIconMap = new HashMap<>();
        }
        bankIconMap.put("中国工商银行", R.drawable.bank_gs);
        bankIconMap.put("中国农业银行", R.drawable.bank_ny);
        bankIconMap.put("中国银行", R.drawable.bank_gh);
        bankIconMap.put("中国建设银行", R.drawable.bank_js);
        bankIconMap.put("交通银行", R.drawable.bank_jt);
        bankIconMap.put("中国邮政储蓄银行", R.drawable.bank_yz);
        bankIconMap.put("中国民生银行", R.drawable.bank_ms);
        bankIconMap.put("中信银行", R.drawable.bank_zx);
        bankIconMap.put(ALIPAY_NAME, R.drawable.bank_zfb);

        bankIconMap.put("招商银行", R.drawable.bank_zs);
        bankIconMap.put("北京银行", R.drawable.bank_bj);
        bankIconMap.put("渤海银行", R.drawable.bank_bh);
        bankIconMap.put("城市信用合作社", R.drawable.bank_csxyhzs);
        bankIconMap.put("光大银行", R.drawable.bank_gd);
        bankIconMap.put("广发银行", R.drawable.bank_gf);
        bankIconMap.put("杭州银行", R.drawable.bank_hz);
        bankIconMap.put("恒丰银行", R.drawable.bank_hf);
        bankIconMap.put("华夏银行", R.drawable.bank_hx);
        bankIconMap.put("徽商银行", R.drawable.bank_hs);
        bankIconMap.put("江苏银行", R.drawable.bank_jssyh);
        bankIconMap.put("南京银行", R.drawable.bank_nj);
        bankIconMap.put("宁波银行", R.drawable.bank_lb);
        bankIconMap.put("农村合作银行", R.drawable.bank_nchz);
        bankIconMap.put("农村信用社", R.drawable.bank_ncxys);
        bankIconMap.put("农商银行", R.drawable.bank_ns);
        bankIconMap.put("上海浦东发展银行", R.drawable.bank_shpdfz);
        bankIconMap.put("上海银行", R.drawable.bank_sh);
        bankIconMap.put("兴业银行", R.drawable.bank_xy);
        bankIconMap.put("浙商银行", R.drawable.bank_zjsyyh);
    }

    /**
     * Filled from stored JSON or by the background request in getPaymentBankList, and reset to
     * null by fetchPaymentBankListAsync so the next read goes back to preferences.
     */
    List<YmtPaymentBankInfoEntity> paymentBankList;
    List<UniversalBankEntity> universalBankList;

    /**
     * 获取银行列表
     */
    public List<YmtPaymentBankInfoEntity> getPaymentBankList() {
        // Any non-null list is returned as is, even an empty one left by a response whose result
        // was empty.
        if (paymentBankList != null) {
            return paymentBankList;
        }
        String bankJsonStr = PayPreferences.getInstance().getBankInfo();
        if (!TextUtils.isEmpty(bankJsonStr)) {
            Gson gson = new Gson();
            // The stored string is whatever saveBankListCache wrote, that is the whole response
            // serialized with Gson.
            PaymentApi.PaymentBankListResponse bankListResponse = gson.fromJson(bankJsonStr, PaymentApi.PaymentBankListResponse.class);
            paymentBankList = bankListResponse.getResult();
            if (paymentBankList != null && paymentBankList.size() > 0) {
                return paymentBankList;
            }
        }
        // On a cache miss the bank list is fetched in the background and kept in paymentBankList
        // when it arrives, so this call still returns an empty list but later calls can hit the
        // in-memory list.
        new AsyncTask<Void, Void, PaymentApi.PaymentBankListResponse>() {
            @Override
            protected PaymentApi.PaymentBankListResponse doInBackground(Void... params) {
                return PaymentManager.getInstance().requestPaymentBankList();
            }

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the main thread before the request, so a progress dialog
                // covers the current activity until onPostExecute dismisses it.
                DialogHelper.showDialog(BaseYMTApp.getApp().getCurrentActivity());
            }

            @Override
            protected void onPostExecute(PaymentApi.PaymentBankListResponse paymentBankListResponse) {
                DialogHelper.dismissDialog();
                if (paymentBankListResponse != null) {
                    // A failed request leaves the field as it was, so the next call tries
                    // preferences and the network again.
                    paymentBankList = paymentBankListResponse.getResult();
                }
            }
        }.execute();
        return new ArrayList<>();
    }

    /**
     * 获取银行列表
     */
    public List<UniversalBankEntity> getUniversalBankList() {
        // Unlike the payment list, an empty in-memory list counts as a miss here and triggers a
        // reload.
        if (universalBankList != null && universalBankList.size() > 0) {
            return universalBankList;
        }
        String response_string = PayPreferences.getInstance().getUniversalBankList();
        if (!TextUtils.isEmpty(response_string)) {
            Gson gson = new Gson();
            PaymentApi.UniversalBankListResponse response = gson.fromJson(response_string, PaymentApi.UniversalBankListResponse.class);
            universalBankList = response.getResult();
            if (universalBankList != null && universalBankList.size() > 0) {
                return universalBankList;
            }
        }
        // requestUniversalBankList already sets the field and writes preferences on the worker
        // thread; onPostExecute sets it again on the main thread.
        new AsyncTask<Void, Void, PaymentApi.UniversalBankListResponse>() {
            @Override
            protected PaymentApi.UniversalBankListResponse doInBackground(Void... params) {
                return PaymentManager.getInstance().requestUniversalBankList();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(PaymentApi.UniversalBankListResponse response) {
                if (response != null) {
                    universalBankList = response.getResult();
                }
            }
        }.execute();


        // Callers get null, not an empty list, while the request is in flight; getBankName and
        // getUniversalBankEntity handle that by finding no match.
        return null;
    }

    /**
     * Stores the JSON and its version together so the version stays matched to the cached list.
     */
    final void saveBankListCache(String response, long currentBankDataVersion) {
        PayPreferences.getInstance().setBankInfo(response);
        PayPreferences.getInstance().setBankVersion(currentBankDataVersion);
    }


    /**
     * Blocks until the request finishes, so it is only called from a background thread such as
     * doInBackground above.
     */
    final PaymentApi.PaymentBankListResponse requestPaymentBankList() {
        DataResponse response = API.fetchSync(new PaymentApi.PaymentBankListRequest(), "");
        if (response.success) {
            return (PaymentApi.PaymentBankListResponse) response.responseData;
        }
        return null;
    }

    final PaymentApi.UniversalBankListResponse requestUniversalBankList() {
        DataResponse response = API.fetchSync(new PaymentApi.UniversalBankListRequest(), "");
        if (response != null && response.success) {
            PaymentApi.UniversalBankListResponse mResponse = (PaymentApi.UniversalBankListResponse) response.responseData;
            // Fills the in-memory list and the stored JSON before returning, so the list is ready
            // even if the caller ignores the result.
            universalBankList = mResponse.getResult();
            cacheUniversalBankList(mResponse);
            return mResponse;
        }
        return null;
    }

    /**
     * The given version is stored only on success, together with the new list, so a failed fetch
     * keeps the old version and list.
     */
    public void fetchPaymentBankListAsync(final long version) {
        API.fetch(new PaymentApi.PaymentBankListRequest(), new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {
                if (response.success) {
                    // Clearing the stored JSON and the in-memory list first means
                    // getPaymentBankList reads the fresh data saved at the end of this block.
                    PayPreferences.getInstance().clearBankInfo();
                    paymentBankList = null;
                    PaymentApi.PaymentBankListResponse mResponse = (PaymentApi.PaymentBankListResponse) response.responseData;
                    //银行列表更新后，如果已选银行不在新列表中，则清空已选银行
                    YmtPaymentBankInfoEntity selectedBank = getSelectedBank();
                    // contains compares through the entity's equals; a null result list keeps the
                    // current selection.
                    if (selectedBank != null && mResponse.getResult() != null && !mResponse.getResult().contains(selectedBank)) {
                        PaymentManager.getInstance().saveSelectedBank(null);
                    }
                    Gson gson = new Gson();
                    saveBankListCache(gson.toJson(mResponse), version);
                }
            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {

            }
        }, "");
    }

    /**
     * Linear scan by id; returns null when the id is absent or the list is not yet loaded.
     */
    public String getBankName(int bankId) {
        List<UniversalBankEntity> bankList = getUniversalBankList();
        if (bankList != null && bankList.size() > 0) {
            for (UniversalBankEntity bank : bankList) {
                if (bank.getBank_id() == bankId) {
                    return bank.getBank_name();
                }
            }
        }
        return null;
    }

    public void fetchUniversalBankListAsync(final long latestBankDataVersion) {
        API.fetch(new PaymentApi.UniversalBankListRequest(), new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {
            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                // All handling is in completedResponse; receivedResponse is left empty.
                if (response.success) {
                    PaymentApi.UniversalBankListResponse mResponse = (PaymentApi.UniversalBankListResponse) response.responseData;
                    universalBankList = mResponse.getResult();
                    cacheUniversalBankList(mResponse);
                    // Set after the list is cached, so a stored version always has a stored list
                    // to go with it.
                    PayPreferences.getInstance().setUniversalBankDataVersion(latestBankDataVersion);
                }
            }
        }, "");

    }

    /**
     * Written as the full response, which is the same shape getUniversalBankList parses back.
     */
    public void cacheUniversalBankList(PaymentApi.UniversalBankListResponse response) {
        Gson gson = new Gson();
        PayPreferences.getInstance().setUniversalBankList(gson.toJson(response));
    }

    /**
     * Always returns an entity, never null: the id field carries a drawable resource id rather
     * than the bank id.
     */
    public UniversalBankEntity getUniversalBankEntity(int bankId) {
        List<UniversalBankEntity> bankList = getUniversalBankList();
        // Defaults are an empty name and the bank_mryh drawable, kept when no bank matches bankId.
        UniversalBankEntity bankEntity = new UniversalBankEntity();
        bankEntity.name = "";
        bankEntity.id = R.drawable.bank_mryh;
        if (bankList != null && bankList.size() > 0) {
            for (UniversalBankEntity bank : bankList) {
                if (bank.getBank_id() == bankId) {
                    bankEntity.name = bank.name;
                    int localIconId = R.drawable.bank_mryh;
                    // The icon table is built lazily, only once a bank with the requested id is
                    // found.
                    if (bankIconMap == null || bankIconMap.size() <= 0) {
                        initBankIconMap();
                    }
                    // A bank whose name is not a key keeps bank_mryh; e.g. a matched bank named
                    // with a listed key gets that key's drawable.
                    if (bankIconMap.get(bank.name) != null) {
                        try {
                            localIconId = bankIconMap.get(bank.name);
                        } catch (Exception e) {
                            LocalLog.log(e, "com/ymt360/app/sdk/pay/PaymentManager");
                            localIconId = R.drawable.bank_mryh;
                        }
                        // A non-positive resource id is not a usable drawable, so it also falls
                        // back to bank_mryh.
                        if (localIconId <= 0) {
                            localIconId = R.drawable.bank_mryh;
                        }
                    }
                    bankEntity.id = localIconId;
                    break;
                }
            }
        }

        return bankEntity;
    }

    /**
     * Passing null clears the selection; Gson writes the text null, which reads back as null in
     * getSelectedBank.
     */
    public void saveSelectedBank(YmtPaymentBankInfoEntity bank) {
        selectedBank = bank;
        Gson gson = new Gson();
        PayPreferences.getInstance().setBuyerBankInfo(gson.toJson(bank));
    }

    /**
     * Cached copy of the stored selection; while null, each getSelectedBank call reads preferences
     * again.
     */
    private YmtPaymentBankInfoEntity selectedBank;

    public YmtPaymentBankInfoEntity getSelectedBank() {
        if (selectedBank == null) {
            String bankJsonStr = PayPreferences.getInstance().getBuyerBankInfo();

            Type bankType = new com.google.gson.reflect.TypeToken<YmtPaymentBankInfoEntity>() {
            }.getType();

            // Unparseable stored JSON is logged and treated as no selection instead of failing the
            // caller.
            try {
                Gson gson = new Gson();
                selectedBank = gson.fromJson(bankJsonStr, bankType);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/sdk/pay/PaymentManager");
                selectedBank = null;
            }
        }
        return selectedBank;
    }
}
