/*
 * Keeps the bank data the pay screens need: the recharge bank list, the universal bank list that
 * maps bank ids to names and icons, and a name-to-drawable icon map. Both lists are read in three
 * tiers: the in-memory field, then JSON cached in PayPreferences, then a network fetch on an
 * AsyncTask. The getters therefore answer at once, and may hand back an empty list or null while
 * the fetch fills the field for a later call. The shared instance also answers "isSetPassWord" bus
 * events by asking the server whether a pay password is set and posting the answer as
 * "onIsSetPswResult".
 */
package com.cyrotec.app.mass.pay.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.PayPreferences;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.ReceivingBankAccountAddActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.mass.pay.apiEntity.UniversalBankEntity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentPosInfoEntity;
import com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 银行列表及银行图标管理类
 */
public class PaymentManager {
    public static final String UNIVERSAL_BANK_LIST_DONE = "UNIVERSALBANKLISTDONE";

    public static final int TYPE_BANK_CARD = 1;
    public static final int TYPE_WALLET = 2;
    /**
     * Equals the Alipay key in initBankIconMap, so getBankIconRes(ALIPAY) returns bank_zfb.
     */
    public static final String ALIPAY = "支付宝";

    /**
     * Recharge bank list. It stays null until the preference cache or a completed fetch fills it;
     * once set, getBankList returns it without looking further.
     */
    List<YmtPaymentBankInfoEntity> bankList;
    /**
     * Maps a bank's display name to its drawable id. It is filled lazily on the first icon lookup
     * that finds it empty.
     */
    private Map<String, Integer> bankIconMap = new HashMap<String, Integer>();
    private static PaymentManager instance;
    private List<YmtPaymentPosInfoEntity> posInfoList;
    /**
     * Shared by the getters, fetchUniversalBankList and refreshUniversalBankList; whichever writes
     * last wins.
     */
    List<UniversalBankEntity> universalBankList;
    private YmtPaymentBankInfoEntity selectedBank;
    private ReceivingBankAccountAddActivity addBankAccountActivity;


    /**
     * Lazily creates the single instance on first call. Every caller, including the AsyncTasks
     * below, shares its cached lists.
     */
    public static PaymentManager getInstance() {
        if (instance == null)
            instance = new PaymentManager();

        return instance;
    }

    private PaymentManager() {
        RxEvents.getInstance().binding(this);
    }

    /**
     * Fills the icon map keyed by exact bank display names. A lookup must use the same string, so
     * any other spelling of a name gets the default icon.
     */
    private void initBankIconMap() {
        if(bankIconMap == null){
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
        bankIconMap.put("支付宝", R.drawable.bank_zfb);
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
     * 取充值的银行信息
     */
    public List<YmtPaymentBankInfoEntity> getBankList(final PaymentInfoBankListFragment fragment) {
        // 1、检查内存缓存
        if (bankList != null) {
            return bankList;
        }

        // 2、检查本地缓存，如果有则直接返回
        String bankInfo = PayPreferences.getInstance().getBankInfo();
        // The cached JSON is parsed on the calling thread. If it yields a null or empty result,
        // the code falls through to the network fetch instead of returning it.
        if (!TextUtils.isEmpty(bankInfo)) {
            bankList = NBSGsonInstrumentation.fromJson(new Gson(), bankInfo, PaymentApi.PaymentBankListResponse.class).getResult();
            if (bankList != null && bankList.size() > 0) {
                return bankList;
            }
        }

        // 3、耗时操作，这里用AsyncTask保证不卡界面
        new AsyncTask<Void, Void, PaymentApi.PaymentBankListResponse>() {
            @Override
            protected PaymentApi.PaymentBankListResponse doInBackground(Void... params) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/PaymentManager$1", "AsyncTask");
                return PaymentManager.getInstance().fetchBankList();
            }

            @Override
            protected void onPreExecute() {
                // The progress dialog appears only when a fragment was passed, and the cast
                // expects its activity to be a YmtPluginActivity.
                if (fragment != null) {
                    ((YmtPluginActivity) fragment.getActivity()).showProgressDialog();
                }
            }

            @Override
            protected void onPostExecute(PaymentApi.PaymentBankListResponse paymentBankListResponse) {
                applyBankList(paymentBankListResponse);
            }

            protected void applyBankList(PaymentApi.PaymentBankListResponse paymentBankListResponse) {
                // The activity may have gone during the fetch, so it is checked again before
                // dismissal. A null response (a failed fetch) leaves bankList untouched, so the
                // next call tries again.
                if (fragment != null && fragment.getActivity() != null) {
                    ((YmtPluginActivity) fragment.getActivity()).dismissProgressDialog();
                }
                if (paymentBankListResponse != null) {
                    bankList = paymentBankListResponse.getResult();
                }
            }
        }.execute();

        // Returned at once while the fetch runs, so the first caller on a cold cache sees an empty
        // list. Data only appears on a call made after the task finishes.
        return new ArrayList<YmtPaymentBankInfoEntity>();
    }

    /**
     * Unlike getBankList, an empty in-memory list counts as a miss here and leads on to the
     * preference cache.
     */
    public List<UniversalBankEntity> getUniversalBankList(final ReceivingBankAccountAddActivity activity) {
        if (universalBankList != null && universalBankList.size() > 0) {
            return universalBankList;
        }

        String universalBankListJson = PayPreferences.getInstance().getUniversalBankList();
        if (!TextUtils.isEmpty(universalBankListJson)) {
            universalBankList = NBSGsonInstrumentation.fromJson(new Gson(), universalBankListJson, PaymentApi.UniversalBankListResponse.class).getResult();

            // With a usable cached copy, the cached list is returned at once. A background fetch
            // then refreshes both the field and the stored JSON for later calls.
            if (universalBankList != null && universalBankList.size() > 0) {

                //异步拉取一次可能已经是最新的数据。
                new AsyncTask<Void, Void, PaymentApi.UniversalBankListResponse>() {
                    @Override
                    protected PaymentApi.UniversalBankListResponse doInBackground(Void... params) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/PaymentManager$2", "AsyncTask");
                        return PaymentManager.getInstance().fetchUniversalBankList();
                    }

                    @Override
                    protected void onPostExecute(PaymentApi.UniversalBankListResponse response) {
                        applyUniversalBankList(response);
                    }

                    protected void applyUniversalBankList(PaymentApi.UniversalBankListResponse response) {
                        if (response != null) {
                            universalBankList = response.getResult();
                        }
                    }
                }.execute();

                return universalBankList;
            }
        }


        // With nothing usable in memory or preferences, the fetch runs in the background and this
        // call returns null. Callers such as getBankName therefore see no list on the first try.
        new AsyncTask<Void, Void, PaymentApi.UniversalBankListResponse>() {
            @Override
            protected PaymentApi.UniversalBankListResponse doInBackground(Void... params) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/PaymentManager$3", "AsyncTask");
                return PaymentManager.getInstance().fetchUniversalBankList();
            }

            @Override
            protected void onPostExecute(PaymentApi.UniversalBankListResponse response) {
                applyUniversalBankList(response);
            }

            protected void applyUniversalBankList(PaymentApi.UniversalBankListResponse response) {
                if (response != null) {
                    universalBankList = response.getResult();
                }
            }
        }.execute();

        return null;
    }

    private void saveBankInfo(String json, long ver) {
        PayPreferences.getInstance().setBankInfo(json);
        PayPreferences.getInstance().setBankVer(ver);
    }

    /**
     * Returns the response data from API.fetchSync, or null on failure. getBankList calls it from
     * doInBackground, off the main thread, and onPostExecute treats null as no change.
     */
    final PaymentApi.PaymentBankListResponse fetchBankList() {
        PaymentApi.PaymentBankListRequest request = new PaymentApi.PaymentBankListRequest();
        DataResponse dataResponse = API.fetchSync(request, "");
        if (dataResponse.success) {
            return (PaymentApi.PaymentBankListResponse) dataResponse.responseData;
        } else {
            return null;
        }
    }

    /**
     * 获取POS机列表
     */
    public PaymentApi.YmtPosListResponse fetchPosList() {
        // Same pattern as fetchBankList: the response data on success, null otherwise.
        PaymentApi.YmtPosListRequest request = new PaymentApi.YmtPosListRequest();
        DataResponse dataResponse = API.fetchSync(request, "");
        if (dataResponse.success) {
            return (PaymentApi.YmtPosListResponse) dataResponse.responseData;
        } else {
            return null;
        }
    }

    /**
     * Besides returning the response, a success sets universalBankList and writes the response
     * JSON to preferences, so a later cold start finds the cache. The getters call this on the
     * AsyncTask's background thread.
     */
    final PaymentApi.UniversalBankListResponse fetchUniversalBankList() {
        PaymentApi.UniversalBankListRequest request = new PaymentApi.UniversalBankListRequest();
        DataResponse dataResponse = API.fetchSync(request, "");
        if (dataResponse != null && dataResponse.success) {
            PaymentApi.UniversalBankListResponse universalBankListResponse = (PaymentApi.UniversalBankListResponse) dataResponse.responseData;
            universalBankList = universalBankListResponse.getResult();
            saveUniversalBankList(universalBankListResponse);
            return universalBankListResponse;
        } else {
            return null;
        }
    }

    /**
     * Scans the universal list for the id. The result is null when no entry matches or no list is
     * loaded yet. That includes the first call on a cold cache, because getUniversalBankList
     * returns null while it fetches.
     */
    public String getBankName(int bankId) {
        String bankName = null;
        List<UniversalBankEntity> list = getUniversalBankList(null);
        if (list != null && list.size() > 0) {
            for (UniversalBankEntity universalBankEntity : list) {
                if (universalBankEntity.getBank_id() == bankId) {
                    bankName = universalBankEntity.getBank_name();
                    break;
                }
            }
        } else {
            bankName = null;
        }
        return bankName;
    }

    /**
     * 刷新银行列表数据
     */
    public void refreshUniversalBankList(final long version) {
        // Unlike the getters, this goes to the network on every call and stores the version passed
        // in, so the preferences record which data version the cached list came with.
        PaymentApi.UniversalBankListRequest request = new PaymentApi.UniversalBankListRequest();
        API.fetch(request, new IAPICallback() {
            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                if (response.success) {
                    final PaymentApi.UniversalBankListResponse responseData = (PaymentApi.UniversalBankListResponse) response.responseData;
                    // The in-memory list is replaced at once in the callback. Only the preference
                    // writes move to the io scheduler, list JSON first and then the version.
                    universalBankList = responseData.getResult();
                    Observable.just("").observeOn(Schedulers.io()).subscribe(s -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/PaymentManager$4$$Lambda$1", "rx");
                        saveUniversalBankList(responseData);
                        PayPreferences.getInstance().setUniversalBankDataVersion(version);
                    });
                }
            }

            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {

            }
        },"");
    }

    /**
     * Stores the whole response as JSON, not just the list. That is the shape getUniversalBankList
     * parses back as UniversalBankListResponse.
     */
    public void saveUniversalBankList(PaymentApi.UniversalBankListResponse response) {
        PayPreferences.getInstance().setUniversalBankList(NBSGsonInstrumentation.toJson(new Gson(), response));
    }

    /**
     * Builds a new entity rather than returning the list entry. Its name is copied from the
     * matching bank, and id is reused to carry a drawable id, not a bank id. With no match, or no
     * list loaded yet, the result has an empty name and the default icon.
     */
    public UniversalBankEntity getUniversalBankById(int ymt_bank_id) {
        List<UniversalBankEntity> bankListLocal = getUniversalBankList(null);
        UniversalBankEntity universalBankEntity = new UniversalBankEntity();
        universalBankEntity.name = "";
        universalBankEntity.id = R.drawable.bank_mryh;
        if (bankListLocal != null && bankListLocal.size() > 0) {
            for (UniversalBankEntity universalBank : bankListLocal) {
                if (universalBank.getBank_id() == ymt_bank_id) {
                    universalBankEntity.name = universalBank.name;
                    if (bankIconMap == null || bankIconMap.size() <= 0) {
                        initBankIconMap();
                    }


                    //默认图标
                    int bankIconRes = R.drawable.bank_mryh;
                    try {
                        // For example, a matched bank named 招商银行 gets bank_zs. A name missing from
                        // the map makes get return null, unboxing it into int throws, and the
                        // catch falls back to the default icon.
                        bankIconRes = bankIconMap.get(universalBank.name);
                    } catch (Exception e) {
                        LocalLog.log(e, "com/ymt360/app/mass/pay/manager/PaymentManager");
                        bankIconRes = R.drawable.bank_mryh;
                    }
                    if (bankIconRes <= 0)
                        bankIconRes = R.drawable.bank_mryh;

                    universalBankEntity.id = bankIconRes;
                    break;
                }
            }
        }
        return universalBankEntity;
    }

    /**
     * The bank last chosen in the collection bank list.
     */
    public void setSelectedBank(YmtPaymentBankInfoEntity bank) {
        selectedBank = bank;
    }

    /**
     * The add-card page that is open, or null once it no longer waits for the bank list.
     */
    public void setAddBankAccountActivity(ReceivingBankAccountAddActivity activity) {
        addBankAccountActivity = activity;
    }

    /**
     * Same icon lookup as in getUniversalBankById, but keyed by display name instead of bank id. A
     * null or unknown name, or a non-positive value, ends on the default bank_mryh icon.
     */
    public int getBankIconRes(String name) {

        if (bankIconMap == null || bankIconMap.size() <= 0) {
            initBankIconMap();
        }

        //默认图标
        int bankIconRes = R.drawable.bank_mryh;
        try {
            bankIconRes = bankIconMap.get(name);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/manager/PaymentManager");
            bankIconRes = R.drawable.bank_mryh;
        }
        if (bankIconRes <= 0)
            bankIconRes = R.drawable.bank_mryh;

        return bankIconRes;
    }

    /**
     * Asks the server whether a pay password is set and posts the answer on "onIsSetPswResult".
     * The posted value is the server's result, or -1 for a failed request, an error status or a
     * missing data field.
     */
    public void onEvent(Object o) {
        //是否设置支付密码
        final long currTime = System.currentTimeMillis();
        // The same timestamp goes into the request object and into the URL's client_time
        // parameter, so the two always match.
        API.fetchWithUrl(new PayPswApi.IsSetPswRequest(currTime),
                "ymtpay_account/is_set_passwordx?client_time=" + currTime + "&app_key=0", new APICallback() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        PayPswApi.IsSetPswBaseResponse isSetPswBaseResponse = (PayPswApi.IsSetPswBaseResponse) response;
                        if (isSetPswBaseResponse == null || isSetPswBaseResponse.isStatusError() || isSetPswBaseResponse.data == null) {
                            RxEvents.getInstance().post("onIsSetPswResult", -1);
                        } else {
                            RxEvents.getInstance().post("onIsSetPswResult", isSetPswBaseResponse.data.result);
                        }
                    }

                    @Override
                    public void failedResponse(int errorCode, String errorMsg, Header[] headers) {
                        // The base handling runs first, then -1 is posted so listeners still get
                        // an answer on failure.
                        super.failedResponse(errorCode, errorMsg, headers);
                        RxEvents.getInstance().post("onIsSetPswResult", -1);
                    }
                }, "");

    }
}
