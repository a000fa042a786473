/*
 * Keeps one shared cache of the user's receiving bank accounts. fetchAccounts loads the list from
 * the server and stores it through setAccountList, which picks out the default account and the
 * collection account. When the cache is empty, the getters start a fetch and return null, so
 * callers learn of new data from local broadcasts rather than from return values. Setting a
 * default account can show a confirm dialog, then sends a server request, then refreshes or
 * reopens the account list activity. A logout broadcast, registered in the constructor, clears the
 * cache and drops the shared instance.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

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
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.mass.pay.activity.ReceivingBankAccountListActivity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 收银员模块内部使用类
 */
public class ReceivingBankAccountManager {
    public static final int REQUEST_CODE_BIND = 0x01;
    public static final int REQUEST_CODE_SELECT = 0x02;
    public static final String EXTRA_ENTITY = "extra_entity";
    public static final String EXTRA_BIND_BANK_NO_AGREE = "extra_bind_bank_no_agree";
    public static final String EXTRA_BIND_BANK_ACCOUNT_ID = "extra_bind_bank_account_id";
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final String ACTION_DEF_BANK_ACCOUNT_UPDATED = "updated_def_bank_account";//默认银行账户更新
    public static final String ACTION_COLLECTION_BANK_ACCOUNT_UPDATED = "updated_collection_bank_account";//交易结算银行账户更新
    public static final String ACTION_COLLECTION_BANK_ACCOUNT_RESPONSE = "updated_collection_bank_account_response";//交易结算银行账户更新
    public static final String ACTION_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE = "updated_collection_bank_account_empty_response";//交易结算银行账户更新
    public static final String ACTION_BANK_ACCOUNT_UPDATED = "updated_bank_account";//银行账户更新
    public static final String ACTION_LOGOUT = "logout";//退出登录
    /**
     * fetchAccounts compares getFlags() with this value. A server list with no entry carrying it
     * is handled the same as an empty response.
     */
    public static final int FLAG_LAST_ACCOUNT = 3;//最后结算标识
    private static ReceivingBankAccountManager instance;
    /**
     * Null until the first accepted fetch or setAccountList call. It holds the list reference that
     * was passed in, and removeAccountById removes entries from that same list in place.
     */
    private ArrayList<MyReceivingBankAccountEntity> accountList;
    private BroadcastReceiver logoutReceiver;
    /**
     * Package-private, and written from several places: updateDefaultAccount, requestSetDefault,
     * removeAccountById, fetchAccounts and clear.
     */
    MyReceivingBankAccountEntity defaultAccount;
    MyReceivingBankAccountEntity collectionAccount;
    public static final int STATUS_BOUND = 2;//银行卡已绑定
    public static final int FLAG_COLLECTION = 3;//结算账户标识
    public static final String EXTRA_REFUND_BANK_ID = "extra_refund_bank_id";//银行卡ID
    public static final String EXTRA_REFUND_BANK_NAME = "extra_refund_bank_name";//银行卡名称
    public static final String EXTRA_REFUND_ACCOUNT_TAIL_NO = "extra_refund_account_tail_no";//银行卡尾号
    public static final String EXTRA_REFUND_ACCOUNT_NO = "extra_refund_account_no";//银行卡号

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
    public static final int CODE_TEN = 10;

    // 新增、编辑、删除银行卡
    public static final int REQUEST_CODE_ADD_CARD = 1122;
    public static final int REQUEST_CODE_EDIT_CARD = 1133;
    public static final int REQUEST_CODE_DELETE_CARD = 1144;
    public static final int RESULT_CODE_SELECTED = 100;

    public static final int VALUE_ONE = 1;
    /**
     * Each new instance registers its own logout listener, so an instance rebuilt after clear()
     * also reacts to logout.
     */
    private ReceivingBankAccountManager() {
        registerReceiver();
    }

    /**
     * Builds the instance lazily on the first call, and builds it again after clear() has set
     * instance back to null.
     */
    public static ReceivingBankAccountManager getInstance() {
        if (null == instance) {
            instance = new ReceivingBankAccountManager();
        }
        return instance;
    }

    /*
     * 退款申请中返回所选银行卡
     * */
    public void returnSelectedAccount(Activity activity, MyReceivingBankAccountEntity entity) {
        // The display name comes from PaymentManager, looked up by the entity's bank id.
        String bankName = PaymentManager.getInstance().getBankName(entity.getBank_id());
        String number = entity.getBankcard_no().trim();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_REFUND_BANK_ID, entity.getBank_id());
        intent.putExtra(EXTRA_REFUND_BANK_NAME, bankName);
        intent.putExtra(EXTRA_BIND_BANK_NO_AGREE, entity.getNo_agree());
        intent.putExtra(EXTRA_BIND_BANK_ACCOUNT_ID, entity.getBankcard_id());
        intent.putExtra(EXTRA_REFUND_ACCOUNT_NO, entity.getBankcard_no());
        // The tail is the last four characters of the trimmed number, e.g. " 6222001234 " becomes
        // "1234". Numbers shorter than four characters are passed whole. EXTRA_REFUND_ACCOUNT_NO
        // carries the untrimmed number.
        intent.putExtra(EXTRA_REFUND_ACCOUNT_TAIL_NO, number.length() >= 4 ? number.substring(
                number.length() - 4) : number);
        // The result code is RESULT_CODE_SELECTED (100), not RESULT_OK, so the calling activity
        // must check for 100 in onActivityResult.
        activity.setResult(RESULT_CODE_SELECTED, intent);
        activity.finish();
    }

    /*
    * 设置默认账户
    * */
    public void confirmSetDefault(final Activity activity, final MyReceivingBankAccountEntity entity, final int type, boolean confirm) {
        // With confirm set to false, no dialog is shown and the request goes out at once.
        if (confirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(PayUtil.pluginApp.getString(R.string.if_set_as_default_bank_account))
                    .setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            // Only the positive button sends the request. The negative button just
                            // dismisses the dialog and changes nothing.
                            requestSetDefault(activity, entity, type);
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            dialog.dismiss();
                        }
                    });


            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            requestSetDefault(activity, entity, type);
        }
    }

    /**
     * Asks the server to make this bank card the default, using its bankcard id.
     */
    final void requestSetDefault(final Activity activity, final MyReceivingBankAccountEntity entity, int type) {
        API.fetch(new PaymentApi.SetDefaultBankAccountRequest(entity.getBankcard_id()), new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {
                PaymentApi.SetDefaultBankAccountResponse setDefaultBankAccountResponse = (PaymentApi.SetDefaultBankAccountResponse) response.responseData;
                // A null response or a nonzero status shows the failure toast and leaves the cache
                // as it was.
                if (null != setDefaultBankAccountResponse && setDefaultBankAccountResponse.getStatus() == 0) {
                    ToastUtil.show(PayUtil.pluginApp.getString(R.string.bank_account_set_default_success));
                    //更新本地缓存默认账户

                    defaultAccount = entity;

                    //刷新数据源
                    if (activity instanceof ReceivingBankAccountListActivity) {
                        ((ReceivingBankAccountListActivity) activity).getData();
                    } else {
                        // REORDER_TO_FRONT brings an existing list activity forward instead of
                        // stacking a new one. The current activity then finishes.
                        Intent intent = ReceivingBankAccountListActivity.getIntent2Me(activity);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    //显示错误
                    ToastUtil.show(PayUtil.pluginApp.getString(R.string.request_failure));
                }
            }

            // Left empty, because all handling of this request happens in receivedResponse.
            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {

            }
        }, YMTSupportApp.getApp().getRequestTag());
    }

    public ArrayList<MyReceivingBankAccountEntity> getAccountList() {
        return accountList;
    }

    /**
     * The list must be assigned before the two update calls, because both of them read
     * accountList.
     */
    public void setAccountList(ArrayList<MyReceivingBankAccountEntity> accountList) {
        this.accountList = accountList;
        updateDefaultAccount();
        updateCollectionAccount();
    }

    /**
     * When the list is empty or no default is cached, this returns null and starts a new request
     * on every call. The result arrives later through the broadcasts.
     */
    public MyReceivingBankAccountEntity getDefaultAccount() {
        if (null == accountList || accountList.size() <= 0 || defaultAccount == null) {
            fetchAccounts();
            return null;
        }
        return defaultAccount;
    }

    /**
     * Runs the same checks as getDefaultAccount but never starts a fetch.
     */
    public MyReceivingBankAccountEntity peekDefaultAccount() {
        if (null == accountList || accountList.size() <= 0 || defaultAccount == null) {
            return null;
        }
        return defaultAccount;
    }

    /**
     * Works like getDefaultAccount: a missing collection account triggers a fetch and a null
     * return.
     */
    public MyReceivingBankAccountEntity getCollectionAccount() {
        if (null == accountList || accountList.size() <= 0 || collectionAccount == null) {
            fetchAccounts();
            return null;
        }
        return collectionAccount;
    }


    /*
    * 请求数据
    * */
    public void fetchAccounts() {
        // The result is handled only in completedResponse. receivedResponse does nothing.
        API.fetch(new PaymentApi.GetReceivingBankAccountRequest(), new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {

            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                // A null response, an unsuccessful response or null data all fall through to the
                // empty broadcast at the end.
                if (request instanceof PaymentApi.GetReceivingBankAccountRequest && response != null) {
                    if (response.success) {
                        if (null != response.responseData) {
                            PaymentApi.GetReceivingBankAccountResponse receivingBankAccountResponse = (PaymentApi.GetReceivingBankAccountResponse) response.responseData;
                            if (receivingBankAccountResponse == null || receivingBankAccountResponse.payload == null ||
                                    receivingBankAccountResponse.payload.result == null || receivingBankAccountResponse.payload.result.size() == 0) {
                                LocalBroadcastManager.getInstance(PayUtil.pluginApp).sendBroadcast(new YMTIntent(ACTION_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                                return;
                            }
                            // The list is kept only if some entry has flags equal to
                            // FLAG_LAST_ACCOUNT. For example, two accounts with flags 1 and 2 are
                            // rejected: the cache stays unchanged and the empty broadcast is sent.
                            boolean hasLast = false;
                            for (MyReceivingBankAccountEntity entity : receivingBankAccountResponse.payload.result) {
                                if (entity.getFlags() == FLAG_LAST_ACCOUNT) {
                                    hasLast = true;
                                    break;
                                }
                            }

                            if(!hasLast){
                                LocalBroadcastManager.getInstance(PayUtil.pluginApp).sendBroadcast(new YMTIntent(ACTION_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
                                return;
                            }

                            // Both are reset before setAccountList because the update methods keep
                            // the old value when no entry matches. Without the reset, an account
                            // left over from the old list could stay cached.
                            ReceivingBankAccountManager.this.defaultAccount = null;
                            ReceivingBankAccountManager.this.collectionAccount = null;
                            setAccountList(receivingBankAccountResponse.payload.result);

                            // Sent after the DEF and COLLECTION update broadcasts that
                            // setAccountList fires, so listeners for this action see the cache
                            // already refreshed.
                            LocalBroadcastManager.getInstance(PayUtil.pluginApp).sendBroadcast(new YMTIntent(ACTION_COLLECTION_BANK_ACCOUNT_RESPONSE));
                            return;
                        }
                    }
                }
                LocalBroadcastManager.getInstance(PayUtil.pluginApp).sendBroadcast(new YMTIntent(ACTION_COLLECTION_BANK_ACCOUNT_EMPTY_RESPONSE));
            }
        }, YMTSupportApp.getApp().getRequestTag());
    }

    /**
     * Also sets the shared instance to null, so the next getInstance builds a new manager with a
     * new receiver.
     */
    public void clear() {
        accountList = null;
        defaultAccount = null;
        collectionAccount = null;
        instance = null;
    }

    /**
     * The first entry marked default is taken as the default. An empty or null list leaves the
     * previous default and sends no broadcast.
     */
    private void updateDefaultAccount() {
        if (null != accountList && accountList.size() > 0) {
            for (MyReceivingBankAccountEntity entity : accountList) {
                if (entity.isDefaultAccount()) {
                    defaultAccount = entity;
                    break;
                }
            }
            // Sent whenever the list is non-empty, even when no entry is marked as default and the
            // old value was kept.
            LocalBroadcastManager.getInstance(PayUtil.pluginApp).sendBroadcast(new YMTIntent(ACTION_DEF_BANK_ACCOUNT_UPDATED));
        }
    }

    /**
     * Picks the first non-null entry with isLastAccount(), and broadcasts only when one is found.
     * Otherwise the previous collection account stays cached.
     */
    private void updateCollectionAccount() {
        if (accountList == null) {
            return;
        }

        for (MyReceivingBankAccountEntity entity : accountList) {
            if (null != entity && entity.isLastAccount()) {
                this.collectionAccount = entity;
                LocalBroadcastManager.getInstance(PayUtil.pluginApp).sendBroadcast(new YMTIntent(ACTION_COLLECTION_BANK_ACCOUNT_UPDATED));
                break;
            }
        }
    }

    /**
     * An empty cache starts a fetch and returns null. A loaded cache is searched in order, and an
     * id that is not found returns null without a fetch.
     */
    public MyReceivingBankAccountEntity findAccountById(long bankcard_id) {
        if (null == accountList || accountList.size() <= 0) {
            fetchAccounts();
            return null;
        }
        for (MyReceivingBankAccountEntity entity : accountList) {
            if (null != entity && entity.getBankcard_id() == bankcard_id)
                return entity;
        }

        return null;
    }

    /**
     * The iterator removes every entry with a matching id, duplicates included, without a
     * ConcurrentModificationException. Cached default or collection accounts with that id are
     * cleared too. No broadcast is sent and the server is not called.
     */
    public void removeAccountById(long bankcard_id) {
        if (accountList != null && accountList.size() >= 0) {
            Iterator<MyReceivingBankAccountEntity> iterator = accountList.iterator();
            while (iterator.hasNext()) {
                MyReceivingBankAccountEntity entity = iterator.next();
                if (null != entity && entity.getBankcard_id() == bankcard_id)
                    iterator.remove();
            }
        }

        if (defaultAccount != null && defaultAccount.getBankcard_id() == bankcard_id) {
            defaultAccount = null;
        }

        if (collectionAccount != null && collectionAccount.getBankcard_id() == bankcard_id) {
            collectionAccount = null;
        }
    }

    /**
     * Any earlier registration is removed first, so repeated calls leave one active registration.
     * The receiver object is created once per instance.
     */
    public void registerReceiver() {
        if (null != logoutReceiver) {
            LocalBroadcastManager.getInstance(PayUtil.pluginApp).unregisterReceiver(logoutReceiver);
        }
        if (null == logoutReceiver) {
            logoutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (null != intent && ACTION_LOGOUT.equals(intent.getAction())) {
                        clear();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter(ACTION_LOGOUT);
        LocalBroadcastManager.getInstance(PayUtil.pluginApp).registerReceiver(logoutReceiver, filter);
        // Also binds this instance to RxEvents each time registration runs.
        RxEvents.getInstance().binding(this);
    }
}
