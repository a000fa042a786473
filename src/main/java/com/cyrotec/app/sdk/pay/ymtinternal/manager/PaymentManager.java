/*
 * Process-wide cache and loader for two bank lists used by the payment screens: a per-user bank
 * info list and a general (universal) bank list. Each list is read first from memory, then from
 * JSON stored in PayPreferences, then fetched from the server on an AsyncTask. A background fetch
 * fills the in-memory field only when its onPostExecute runs, so a caller that got an empty list
 * or null must call again later to see the data. Bank icons come from a name-to-drawable map that
 * is built lazily, with a default drawable for unknown names. The constructor registers the
 * singleton on the event bus, so "isSetPassWord" events start a password-status query whose answer
 * is posted back as "onIsSetPswResult".
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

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
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.PayPreferences;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.activity.ReceivingBankAccountAddActivity;
import com.cyrotec.app.sdk.pay.fragment.PaymentInfoBankListFragment;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PayPswApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.UniversalBankEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YmtPaymentPosInfoEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PaymentManager {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public static final String ALIPAY_BANK_NAME = "支付宝";
    /**
     * Created on the first getInstance call; the constructor is private, so getInstance is the
     * only way to obtain the manager.
     */
    private static PaymentManager instance;
    /**
     * Null means not loaded yet, and getBankInfoList checks exactly that before trying preferences
     * and the network.
     */
    List<YmtPaymentBankInfoEntity> bankInfoList;
    //后台通用银行列表
    List<UniversalBankEntity> universalBankList;
    public static final String UNIVERSAL_BANK_LIST_DONE = "UNIVERSALBANKLISTDONE";
    private List<YmtPaymentPosInfoEntity> posInfoList;
    /**
     * Maps a bank display name to its drawable id. It starts empty and is filled by
     * initBankIconMap on the first icon lookup.
     */
    private Map<String, Integer> bankIconMap = new HashMap<>();

    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }


    private PaymentManager() {
        // Registers this instance with the event bus, which is how "isSetPassWord" events reach
        // onEvent through the companion event binder.
        RxEvents.getInstance().binding(this);
    }

    /**
     * Keys must match the bank names in the server data exactly, because lookups use a plain map
     * get. Calling this again only overwrites the same entries.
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
     * Returns the per-user list from memory, else from stored JSON, else starts a background fetch
     * and returns an empty list at once. A non-null list in memory is returned even if it is
     * empty, so an empty result is not refetched here.
     */
    public List<YmtPaymentBankInfoEntity> getBankInfoList(final PaymentInfoBankListFragment fragment) {
        if (bankInfoList != null) {
            return bankInfoList;
        } else {
            String bankStr = PayPreferences.getInstance().getBankInfo();
            if (!TextUtils.isEmpty(bankStr)) {
                Gson gson = new Gson();
                PaymentApi.PaymentBankListResponse bankListResponse = (PaymentApi.PaymentBankListResponse) NBSGsonInstrumentation.fromJson(gson, bankStr, PaymentApi.PaymentBankListResponse.class);
                // The field is set even when the parsed list is empty. In that case the code falls
                // through to the fetch, and later calls return the empty list from memory until
                // the fetch replaces it.
                bankInfoList = bankListResponse.getResult();
                if (bankInfoList != null && bankInfoList.size() > 0) {
                    return bankInfoList;
                }
            }
            // requestBankInfoList runs on a worker thread. The result is stored on the main thread
            // in onPostExecute, so only later calls see it.
            new AsyncTask<Void, PaymentApi.PaymentBankListResponse, PaymentApi.PaymentBankListResponse>() {

                @Override
                protected PaymentApi.PaymentBankListResponse doInBackground(Void... params) {
                    ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$1", "AsyncTask");
                    return loadBankInfoList();
                }

                @Override
                protected void onPreExecute() {
                    // The fragment's host activity is cast to YmtPluginActivity to show its
                    // progress dialog while the request runs.
                    if (fragment != null) {
                        ((YmtPluginActivity) (Object) fragment.getActivity()).showProgressDialog();
                    }
                }

                protected PaymentApi.PaymentBankListResponse loadBankInfoList() {
                    ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$1", "AsyncTask");
                    return PaymentManager.getInstance().requestBankInfoList();
                }


                @Override
                protected void onPostExecute(PaymentApi.PaymentBankListResponse paymentBankListResponse) {
                    applyBankInfoList(paymentBankListResponse);
                }

                protected void applyBankInfoList(PaymentApi.PaymentBankListResponse paymentBankListResponse) {
                    // The activity is checked again because the fragment may have been detached
                    // while the request ran.
                    if (fragment != null && fragment.getActivity() != null) {
                        ((YmtPluginActivity) (Object) fragment.getActivity()).dismissProgressDialog();
                    }
                    // requestBankInfoList returns null for a missing or error response, and in
                    // that case the previous list is kept.
                    if (paymentBankListResponse != null) {
                        bankInfoList = paymentBankListResponse.getResult();
                    }
                }
            }.execute();
            // The caller gets an empty list now; the fetched data reaches bankInfoList only after
            // onPostExecute.
            return new ArrayList<>();
        }
    }

    /**
     * Serves a non-empty list from memory. Otherwise a non-empty stored list is returned at once
     * while a background refresh runs. If neither exists, a fetch starts and null is returned. The
     * activity argument is not read.
     */
    public List<UniversalBankEntity> getUniversalBankList(final ReceivingBankAccountAddActivity activity) {
        if (universalBankList != null && universalBankList.size() > 0) {
            return universalBankList;
        }

        String bankStr = PayPreferences.getInstance().getUniversalBankList();
        if (!TextUtils.isEmpty(bankStr)) {
            Gson gson = new Gson();
            PaymentApi.UniversalBankListResponse bankListResponse = (PaymentApi.UniversalBankListResponse) NBSGsonInstrumentation.fromJson(gson, bankStr, PaymentApi.UniversalBankListResponse.class);
            universalBankList = bankListResponse.getResult();
            if (universalBankList != null && universalBankList.size() > 0) {
                // The stored list is served now, and this task replaces it.
                // requestUniversalBankList also rewrites preferences, so the next cold start reads
                // the newer copy.
                new AsyncTask<Void, PaymentApi.UniversalBankListResponse, PaymentApi.UniversalBankListResponse>() {

                    @Override
                    protected PaymentApi.UniversalBankListResponse doInBackground(Void... params) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$2", "AsyncTask");
                        return loadUniversalBankList();
                    }

                    protected PaymentApi.UniversalBankListResponse loadUniversalBankList() {
                        ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$2", "AsyncTask");
                        return PaymentManager.getInstance().requestUniversalBankList();
                    }


                    @Override
                    protected void onPostExecute(PaymentApi.UniversalBankListResponse paymentBankListResponse) {
                        applyUniversalBankList(paymentBankListResponse);
                    }

                    protected void applyUniversalBankList(PaymentApi.UniversalBankListResponse paymentBankListResponse) {
                        if (paymentBankListResponse != null) {
                            // requestUniversalBankList already set the field on the worker thread;
                            // this sets it again on the main thread from the same response.
                            universalBankList = paymentBankListResponse.getResult();
                        }
                    }
                }.execute();
                return universalBankList;
            }
        }
        // Nothing usable was found in memory or preferences, so callers of this path receive null
        // and must null-check.
        new AsyncTask<Void, PaymentApi.UniversalBankListResponse, PaymentApi.UniversalBankListResponse>() {

            @Override
            protected PaymentApi.UniversalBankListResponse doInBackground(Void... params) {
                ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$3", "AsyncTask");
                return loadUniversalBankListRemote();
            }

            protected PaymentApi.UniversalBankListResponse loadUniversalBankListRemote() {
                ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$3", "AsyncTask");
                return PaymentManager.getInstance().requestUniversalBankList();
            }


            @Override
            protected void onPostExecute(PaymentApi.UniversalBankListResponse paymentBankListResponse) {
                applyUniversalBankListRemote(paymentBankListResponse);
            }

            protected void applyUniversalBankListRemote(PaymentApi.UniversalBankListResponse paymentBankListResponse) {
                if (paymentBankListResponse != null) {
                    universalBankList = paymentBankListResponse.getResult();
                }
            }
        }.execute();
        return null;
    }


    private void saveBankPreferences(String bankStr, long bankVer) {
        PayPreferences.getInstance().setBankInfo(bankStr);
        PayPreferences.getInstance().setBankVersion(bankVer);
    }

    /**
     * 获得银行列表
     */

    final PaymentApi.PaymentBankListResponse requestBankInfoList() {

        // Blocking call that must run off the main thread. Like requestUniversalBankList, it
        // checks the response for null before reading its status.
        PaymentApi.PaymentBankListResponse response = (PaymentApi.PaymentBankListResponse) API.a(new PaymentApi.PaymentBankListRequest(), "");
        if ((response != null) && (!response.isStatusError())) {
            return response;
        } else {
            return null;
        }
    }


    /**
     * 通用银行列表
     */

    final PaymentApi.UniversalBankListResponse requestUniversalBankList() {
        // Blocking request. On success it updates the in-memory list and persists the whole
        // response before returning it. A missing or error response returns null and leaves the
        // cached list untouched.
        PaymentApi.UniversalBankListResponse response = (PaymentApi.UniversalBankListResponse) API.a(new PaymentApi.UniversalBankListRequest(), "");
        if ((response != null) && (!response.isStatusError())) {
            universalBankList = response.getResult();
            saveUniversalBankList(response);
            return response;
        } else {
            return null;
        }
    }


    /**
     * Linear search by bank id. It returns null when no entry matches, or when the list is not
     * loaded yet; in that case getUniversalBankList has just started a fetch, so a later call may
     * succeed.
     */
    public String getBankName(int id) {
        List<UniversalBankEntity> universalBankList = getUniversalBankList(null);
        if (universalBankList != null && universalBankList.size() > 0) {
            for (UniversalBankEntity bank : universalBankList) {
                if (bank.getBank_id() == id) {
                    return bank.getBank_name();
                }
            }
        }
        return null;
    }

    /**
     * Asynchronous refresh that records the given timestamp as the stored data version, but only
     * after a successful response. On failure both the list and the version stay as they were.
     */
    public void fetchUniversalBankList(final long timestamp) {
        API.a(new PaymentApi.UniversalBankListRequest(), new IAPICallback() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, final DataResponse dataResponse) {
                if (dataResponse.success) {
                    final PaymentApi.UniversalBankListResponse bankVersionResponse =
                            (PaymentApi.UniversalBankListResponse) dataResponse.responseData;
                    universalBankList = bankVersionResponse.getResult();
                    // Serialization and preference writes are moved to an io thread. The in-memory
                    // list was already replaced above, so readers see the new data before it is
                    // saved.
                    Observable.just("").observeOn(Schedulers.io()).subscribe(s -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$4$$Lambda$1", "rx");
                        saveUniversalBankList(bankVersionResponse);
                        // The version is written after the list, so a stored version is never
                        // newer than the stored list.
                        PayPreferences.getInstance().setUniversalBankDataVersion(timestamp);
                    });
                }
            }

            @Override
            public void receivedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {

            }
        }, "");
    }


    /**
     * The whole response is stored, not just its list, because getUniversalBankList parses the
     * string back as a UniversalBankListResponse.
     */
    public void saveUniversalBankList(PaymentApi.UniversalBankListResponse bankVersionResponse) {
        PayPreferences.getInstance().setUniversalBankList(NBSGsonInstrumentation.toJson(new Gson(), bankVersionResponse));
    }

    /**
     * Always returns a non-null entity. For a missing id or an unloaded list, the name is empty
     * and id holds the default drawable. Note that the entity's id field carries a drawable
     * resource id, not the bank id.
     */
    public UniversalBankEntity getUniversalBankById(int bank_id) {
        List<UniversalBankEntity> universalBankList = getUniversalBankList(null);
        UniversalBankEntity entity = new UniversalBankEntity();
        entity.name = "";
        entity.id = R.drawable.bank_mryh;
        if (universalBankList != null && universalBankList.size() > 0) {
            for (UniversalBankEntity bank : universalBankList) {
                if (bank.getBank_id() == bank_id) {
                    entity.name = bank.name;
                    int id = 0;
                    //本地图片处理如果获取不到图片，替换为其他
                    if (bankIconMap == null || bankIconMap.size() <= 0) {
                        initBankIconMap();
                    }
                    try {
                        // The null check prevents unboxing a null Integer for a name that is not
                        // in the map.
                        if (bankIconMap.get(bank.name) != null) {
                            id = bankIconMap.get(bank.name);
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/manager/PaymentManager");
                        id = R.drawable.bank_mryh;
                    }
                    // A name that is not in the map leaves id at 0, so it falls back to the
                    // default drawable; an unknown bank therefore still gets an icon.
                    entity.id = id > 0 ? id : R.drawable.bank_mryh;
                    break;
                }
            }
        }
        return entity;
    }

    /**
     * Same lookup as in getUniversalBankById, keyed directly by display name. An unknown or null
     * name yields the default drawable, because HashMap.get returns null for it.
     */
    public int getBankIconRes(String bankName) {
        int id = R.drawable.bank_mryh;
        //本地图片处理如果获取不到图片，替换为其他
        if (bankIconMap == null || bankIconMap.size() <= 0) {
            initBankIconMap();
        }
        try {
            if (bankIconMap.get(bankName) != null) {
                id = bankIconMap.get(bankName);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/manager/PaymentManager");
        }
        return id > 0 ? id : R.drawable.bank_mryh;
    }

    /**
     * The event payload is ignored. The current time goes into both the request object and the
     * query string, and the answer is posted on the bus as "onIsSetPswResult".
     */
    public void onEvent(Object msgTag) {
        long time = System.currentTimeMillis();
        API.a(new PayPswApi.IsSetPswRequest(time), "ymtpay_account/is_set_passwordx?client_time=" + time + "&app_key=0",
                new APICallback() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        PayPswApi.IsSetPswBaseResponse isSetPsw = (PayPswApi.IsSetPswBaseResponse) response;
                        // The cast of a null response is allowed, so this check is where null is
                        // handled. Only a non-error response with data posts the real result;
                        // every other completed outcome posts -1.
                        if (response != null && !response.isStatusError() && isSetPsw.data != null) {
                            RxEvents.getInstance().post("onIsSetPswResult", isSetPsw.data.result);
                        } else {
                            RxEvents.getInstance().post("onIsSetPswResult", -1);
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String content, Header[] headers) {
                        // The parent handler runs first, and then -1 is posted, so listeners also
                        // get an answer when the request fails at the transport level.
                        super.failedResponse(statusCode, content, headers);
                        RxEvents.getInstance().post("onIsSetPswResult", -1);
                    }
                }, "");
    }
}
