/*
 * Keeps one shared cache of the user's receiving bank accounts fetched from the payment API, and
 * from it picks a default account and a collection account. The fetch methods replace the cached
 * list through setBankAccounts, which rescans for both picks and announces each one it finds with
 * a local broadcast; separate outcome broadcasts tell listeners whether a usable collection
 * account came back. The lookup getters return null and start a fetch when the cache is empty, so
 * callers should wait for the broadcasts and then read again. A logout broadcast empties the cache
 * and drops the shared instance. The class also sets a default account, with an optional
 * confirmation dialog, and hands a chosen refund account back to the calling activity.
 */
package com.cyrotec.app.mass.pay.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.ReceivingBankAccountListActivity;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 接单钱包管理
 */
public class ReceivingBankAccountManager {

    /**
     * Lazily created by getInstance and set back to null by clear, so the next getInstance builds
     * a new manager, which registers its receivers again.
     */
    private static ReceivingBankAccountManager instance;

    public static final int TYPE_SINGLE = 1; //接单钱包
    public static final int TYPE_MULTIPLE = 2;//结算钱包
    /**
     * Chosen by updateCollectionAccount as the first entry whose isLastAccount() is true; the
     * fetch callbacks null it before storing a new list.
     */
    MyReceivingBankAccountEntity collectionAccount;//收款银行

    /**
     * Sent by updateDefaultAccount only when the rescan finds a default entry.
     */
    public static final String ACTION_UPDATED_DEF_BANK_ACCOUNT = "updated_def_bank_account";//更新默认收款帐户的通知
    public static final String ACTION_UPDATED_COLLECTION_BANK_ACCOUNT = "updated_collection_bank_account";//更新接单钱包数据
    /**
     * Sent after a fetch has stored a list that holds an entry with flags equal to
     * COLLECTION_FLAG.
     */
    public static final String ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_RESPONSE = "updated_collection_bank_account_response";
    /**
     * Sent when a fetch returns no usable data or no entry carrying COLLECTION_FLAG; in those
     * cases the cached list is left as it was.
     */
    public static final String ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE = "updated_collection_bank_account_empty_response";
    /**
     * The logout receiver registered in registerReceivers reacts only to this action and calls
     * clear.
     */
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_UPDATED_BANK_ACCOUNT = "updated_bank_account";//结算钱包

    //判断为接单钱包
    public static final int COLLECTION_FLAG = 3;
    public static final int PAY_TAG = 1;
    public static final int PAY_FLAG = 2;
    public static final int COLLECTION_TAG = 3;
    public static final int SETTLEMENT_TAG = 2;

    public static final String EXTRA_ENTITY = "extra_entity";

    //支付相关回调
    public static final int CODE_ONE = 0x1;
    public static final int CODE_TWO = 0x2;
    public static final int CODE_THREE = 0x3;
    public static final int CODE_FOUR = 0x4;
    public static final int CODE_FIVE = 0x5;
    public static final int CODE_SIX = 0x6;
    public static final int CODE_SEVEN = 0x7;
    public static final int CODE_EIGHT = 0x8;
    public static final int CODE_NINE = 0x9;
    public static final int CODE_TEN = 0xa;

    //请求码
    public static final int REQUEST_CODE_BIND = 1122;   //新增银行卡
    public static final int REQUEST_CODE_SET_DEFAULT = 1133;  //设为默认帐户
    public static final int REQUEST_CODE_ADD = 1144;   //新增银行卡-反馈

    /**
     * Used by finishWithRefundAccount as the result code set on the finishing activity.
     */
    public static final int RESULT_CODE_SELECTED = 100;    //选择银行卡
    public static final int RESULT_CODE_OK = 1;    //添加银行卡成功

    /**
     * This and the keys below are written as result extras by finishWithRefundAccount.
     */
    public static final String EXTRA_BIND_BANK_ACCOUNT_ID = "extra_bind_bank_account_id";
    public static final String EXTRA_BIND_BANK_NO_AGREE = "extra_bind_bank_no_agree";

    public static final String EXTRA_REFUND_BANK_ID = "extra_refund_bank_id";
    public static final String EXTRA_REFUND_BANK_NAME = "extra_refund_bank_name";
    public static final String EXTRA_REFUND_ACCOUNT_TAIL_NO = "extra_refund_account_tail_no"; //银行卡号后4位
    public static final String EXTRA_REFUND_ACCOUNT_NO = "extra_refund_account_no";  //银行卡号

    /**
     * Cached account list: null before the first successful fetch and after clear;
     * requestBankAccounts always stores a one-element list, while requestReceivingBankAccounts
     * stores the whole server result.
     */
    private ArrayList<MyReceivingBankAccountEntity> bankAccounts;
    private BroadcastReceiver logoutReceiver;

    /**
     * Registering in the constructor means each instance built after a logout listens for the next
     * logout as well.
     */
    private ReceivingBankAccountManager() {
        registerReceivers();
    }

    public static ReceivingBankAccountManager getInstance() {
        if (instance == null) {
            instance = new ReceivingBankAccountManager();
        }
        return instance;
    }

    /**
     * Returns the chosen account to the caller's onActivityResult and closes the screen; the bank
     * name comes from PaymentManager, looked up by bank id. The tail digits are taken from the
     * trimmed card number, so " 6222001234 " gives "1234" and a short "12" is passed through
     * whole. The full-number extra is the untrimmed value. The entity and its card number must be
     * non-null.
     */
    public void finishWithRefundAccount(Activity activity, MyReceivingBankAccountEntity entity) {
        String bankName = PaymentManager.getInstance().getBankName(entity.getBank_id());
        String accountNO = entity.getBankcard_no();
        accountNO = accountNO.trim();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_REFUND_BANK_ID, entity.getBank_id());
        intent.putExtra(EXTRA_REFUND_BANK_NAME, bankName);
        intent.putExtra(EXTRA_BIND_BANK_NO_AGREE, entity.getNo_agree());
        intent.putExtra(EXTRA_BIND_BANK_ACCOUNT_ID, entity.getBankcard_id());
        intent.putExtra(EXTRA_REFUND_ACCOUNT_NO, entity.getBankcard_no());

        String tail;
        if (accountNO.length() >= 4) {
            tail = accountNO.substring(accountNO.length() - 4);
        } else {
            tail = accountNO;
        }

        intent.putExtra(EXTRA_REFUND_ACCOUNT_TAIL_NO, tail);
        activity.setResult(RESULT_CODE_SELECTED, intent);
        activity.finish();
    }

    //设置默认账户
    public void setDefaultAccountWithConfirm(final Activity activity, final MyReceivingBankAccountEntity entity, final int position, boolean privilegeDepositAlert) {
        // With the alert flag set, the request is sent only from the confirm button; cancel just
        // dismisses the dialog, and no request is made.
        if (privilegeDepositAlert) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(PayApp.getContext().getString(R.string.if_set_as_default_bank_account))
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Reports the dialog click to the analytics SDK before acting on it.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            setDefaultAccount(activity, entity, position);
                        }

                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                            arg0.dismiss();
                        }

                    });
            builder.create().show();

        } else {
            setDefaultAccount(activity, entity, position);
        }

    }

    /**
     * The outcome is handled in receivedResponse, not completedResponse; status 0 counts as
     * success and anything else, including a missing response, shows the failure toast.
     */
    final void setDefaultAccount(final Activity activity, final MyReceivingBankAccountEntity entity, int position) {
        API.fetch(new PaymentApi.SetDefaultBankAccountRequest(entity.getBankcard_id()), new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {
                PaymentApi.SetDefaultBankAccountResponse response = (PaymentApi.SetDefaultBankAccountResponse) dataResponse.responseData;
                if (response != null && response.getStatus() == 0) {
                    ToastUtil.show(PayApp.getContext().getString(R.string.bank_account_set_default_success));
                    // Only the cached pointer changes here; bankAccounts keeps its old entries
                    // until the next fetch rescans them.
                    defaultAccount = entity;
                    // On the list screen the data is reloaded in place. From any other screen the
                    // list activity is opened with REORDER_TO_FRONT, which brings an existing
                    // instance forward instead of stacking a new one, and the current screen is
                    // closed.
                    if (activity instanceof ReceivingBankAccountListActivity) {
                        ((ReceivingBankAccountListActivity) activity).getData();
                    } else {
                        Intent intent = ReceivingBankAccountListActivity.getIntent2Me(activity);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    ToastUtil.show(PayApp.getContext().getString(R.string.request_failure));
                }
            }

            @Override
            public void completedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {

            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }


    /**
     * Returns the cached list object itself, which may be null; unlike the other getters it never
     * starts a fetch.
     */
    public ArrayList<MyReceivingBankAccountEntity> getBankAccounts() {
        return bankAccounts;
    }

    /**
     * The rescans assign a field only when they find a match, so a previous default or collection
     * account would survive a list that lacks one; this is why the fetch callbacks null both
     * fields before calling here.
     */
    public void setBankAccounts(ArrayList<MyReceivingBankAccountEntity> bankAccounts) {

        this.bankAccounts = bankAccounts;

        updateDefaultAccount();
        updateCollectionAccount();
    }

    MyReceivingBankAccountEntity defaultAccount;

    /**
     * Returns null and starts an asynchronous fetch when nothing is cached; every such call sends
     * another request. The value becomes readable once ACTION_UPDATED_DEF_BANK_ACCOUNT arrives.
     */
    public MyReceivingBankAccountEntity getDefaultAccount() {
        if (bankAccounts == null || bankAccounts.size() <= 0 || defaultAccount == null) {
            requestBankAccounts();
            return null;
        }
        return defaultAccount;
    }

    /**
     * Same contract as getDefaultAccount; the value becomes readable after
     * ACTION_UPDATED_COLLECTION_BANK_ACCOUNT.
     */
    public MyReceivingBankAccountEntity getCollectionAccount() {
        if (bankAccounts == null || bankAccounts.size() <= 0 || collectionAccount == null) {
            requestBankAccounts();
            return null;
        }
        return collectionAccount;
    }

    /**
     * Fetches the single card detail from the homepage endpoint. Only a detail whose flags equal
     * COLLECTION_FLAG (3) is accepted and cached as a one-element list; any other flag, a missing
     * detail or a failed call sends the empty-response broadcast.
     */
    public void requestBankAccounts() {

        API.fetch(new PaymentApi.GetBankAccountRequest(), "ymtpay_bankcardx/homepage?app_key=0", new IAPICallback() {

            @Override
            public void completedResponse(IAPIRequest request, DataResponse dataResponse) {

                if (request instanceof PaymentApi.GetBankAccountRequest && dataResponse != null && dataResponse.success && dataResponse.responseData != null) {
                    PaymentApi.GetBankAccountResponse response = ((PaymentApi.GetBankAccountResponse) dataResponse.responseData);
                    if (response == null || response.data == null || response.data.bankcard_detail == null) {
                        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                        return;
                    }
                    MyReceivingBankAccountEntity myReceivingBankAccountEntity = response.data.bankcard_detail;
                    boolean hasAccount = myReceivingBankAccountEntity.getFlags() == COLLECTION_FLAG;
                    if (!hasAccount) {
                        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                        return;
                    }
                    // Cleared before the rescan so that picks from the old list do not outlive it
                    // when the new entry is neither default nor last.
                    defaultAccount = null;
                    collectionAccount = null;
                    ArrayList<MyReceivingBankAccountEntity> entityList = new ArrayList<MyReceivingBankAccountEntity>();
                    entityList.add(myReceivingBankAccountEntity);
                    setBankAccounts(entityList);
                    // Sent after setBankAccounts, so the default and collection broadcasts are
                    // queued ahead of this one.
                    LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_RESPONSE));


                } else {
                    LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                }
            }


            @Override
            public void receivedResponse(IAPIRequest request, DataResponse dataResponse) {

            }

        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    /**
     * Same request as requestBankAccounts, but it skips the COLLECTION_FLAG check and never sends
     * the success broadcast. A failed call sends nothing at all; only a missing detail sends the
     * empty-response broadcast.
     */
    public void requestBankAccountsRefresh() {

        API.fetch(new PaymentApi.GetBankAccountRequest(), "ymtpay_bankcardx/homepage?app_key=0", new IAPICallback() {

            @Override
            public void completedResponse(IAPIRequest request, DataResponse dataResponse) {
                if (request instanceof PaymentApi.GetBankAccountRequest && dataResponse != null && dataResponse.success && dataResponse.responseData != null) {
                    PaymentApi.GetBankAccountResponse response = ((PaymentApi.GetBankAccountResponse) dataResponse.responseData);
                    if (response == null || response.data == null || response.data.bankcard_detail == null) {
                        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                        return;
                    }
                    MyReceivingBankAccountEntity myReceivingBankAccountEntity = response.data.bankcard_detail;
                    defaultAccount = null;
                    collectionAccount = null;
                    ArrayList<MyReceivingBankAccountEntity> entityList = new ArrayList<MyReceivingBankAccountEntity>();
                    entityList.add(myReceivingBankAccountEntity);
                    setBankAccounts(entityList);
                }
            }

            @Override
            public void receivedResponse(IAPIRequest request, DataResponse dataResponse) {

            }

        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    /**
     * Also drops the shared instance; code that still holds the old reference keeps an object
     * whose cache is empty.
     */
    public void clear() {
        this.bankAccounts = null;
        this.defaultAccount = null;
        this.collectionAccount = null;
        instance = null;
    }

    /**
     * The first non-null entry with isDefaultAccount() wins; if none is found, no broadcast is
     * sent and defaultAccount keeps its current value.
     */
    private void updateDefaultAccount() {
        if (bankAccounts == null) {
            return;
        }
        for (MyReceivingBankAccountEntity entity : bankAccounts) {
            if (entity != null && entity.isDefaultAccount()) {
                defaultAccount = entity;
                LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_DEF_BANK_ACCOUNT));
                break;
            }
        }
    }

    //更新收款账户
    private void updateCollectionAccount() {
        // Like updateDefaultAccount, but it picks the first entry with isLastAccount() as the
        // collection account.
        if (bankAccounts == null) {
            return;
        }
        for (MyReceivingBankAccountEntity entity : bankAccounts) {
            if (entity != null && entity.isLastAccount()) {
                this.collectionAccount = entity;
                LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT));
                break;
            }
        }
    }

    /**
     * A fetch starts only when the cache is empty. With cached cards 5 and 9, asking for 7 returns
     * null and sends no request.
     */
    public MyReceivingBankAccountEntity getBankAccountById(long id) {
        if (this.bankAccounts == null || bankAccounts.size() <= 0) {
            requestBankAccounts();
            return null;
        }
        for (MyReceivingBankAccountEntity entity : bankAccounts) {
            if (entity != null && entity.getBankcard_id() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Removing through the iterator lets every matching entry be dropped during the loop without a
     * ConcurrentModificationException. The default and collection picks are cleared when their id
     * matches, even if the list is null.
     */
    public void removeBankAccount(long id) {
        if (this.bankAccounts != null && bankAccounts.size() >= 0) {
            Iterator<MyReceivingBankAccountEntity> bankAccountIterator = bankAccounts.iterator();
            while (bankAccountIterator.hasNext()) {
                MyReceivingBankAccountEntity entity = bankAccountIterator.next();
                if (entity != null && entity.getBankcard_id() == id) {
                    bankAccountIterator.remove();
                }
            }
        }
        if (defaultAccount != null && defaultAccount.getBankcard_id() == id) {
            defaultAccount = null;
        }
        if (collectionAccount != null && collectionAccount.getBankcard_id() == id) {
            collectionAccount = null;
        }
    }

    /**
     * An existing receiver is unregistered before it is registered again, so repeated calls leave
     * a single registration; the receiver object is created once per instance and then reused.
     */
    public void registerReceivers() {
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(PayApp.getContext()).unregisterReceiver(logoutReceiver);
        }
        if (logoutReceiver == null) {
            logoutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if (ACTION_LOGOUT.equals(action)) {
                        clear();
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter(ACTION_LOGOUT);
        LocalBroadcastManager.getInstance(PayApp.getContext()).registerReceiver(logoutReceiver, intentFilter);
        // Binds this manager to RxEvents each time receivers are registered.
        RxEvents.getInstance().binding(this);
    }

    /**
     * Uses a different request and callback type from requestBankAccounts and stores the full
     * result list. It posts the entry count through RxEvents, or 0 when there are none. For
     * entries flagged 1, 3 and 2, the count 3 is posted, the list is cached and the success
     * broadcast is sent. If no entry is flagged 3, the count is still posted but the cache stays
     * unchanged.
     */
    public void requestReceivingBankAccounts() {
        API.fetch(new PaymentApi.GetReceivingBankAccountRequest(), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                boolean hasBankCardFlag = false;
                PaymentApi.GetReceivingBankAccountResponse bankCountResponse = (PaymentApi.GetReceivingBankAccountResponse) response;
                if (bankCountResponse != null && bankCountResponse.payload != null && bankCountResponse.payload.result != null && bankCountResponse.payload.result.size() != 0) {
                    RxEvents.getInstance().post("onGetReceivingBankCountResult", bankCountResponse.payload.result.size());

                    ArrayList<MyReceivingBankAccountEntity> result = bankCountResponse.payload.result;
                    for (MyReceivingBankAccountEntity entity : result) {
                        if (entity.getFlags() == COLLECTION_FLAG) {
                            hasBankCardFlag = true;
                            break;
                        }
                    }
                    if (!hasBankCardFlag) {
                        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                        return;
                    }
                    defaultAccount = null;
                    collectionAccount = null;
                    setBankAccounts(bankCountResponse.payload.result);
                    LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_RESPONSE));
                } else {
                    LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new YMTIntent(ACTION_UPDATED_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                    RxEvents.getInstance().post("onGetReceivingBankCountResult", 0);
                }

            }

            // Only defers to the base callback, so on failure no outcome broadcast or count event
            // is sent.
            @Override
            public void failedResponse(int statusCode, String response, Header[] headers) {
                super.failedResponse(statusCode, response, headers);
            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }
}
