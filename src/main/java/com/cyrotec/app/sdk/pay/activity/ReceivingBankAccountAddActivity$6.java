/*
 * Handles the response to the request that addBankAccount sends, which is either a real-name
 * request or an add-card request. The branch below is the exact opposite of addBankAccount's test
 * on isRealAuth and verifyEntity, so the cast of responseData matches the request that was sent. A
 * real-name success schedules the next step. An add-card success refreshes the shared account list
 * and stores the new card id, then returns the card as a result, passes it to the rebind callback,
 * or opens the account list.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.Intent;

import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.UserInfoApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.ReceivingBankAccountManager;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

class ReceivingBankAccountAddActivity$6 implements IAPICallback {
    final MyReceivingBankAccountEntity entity;
    final ReceivingBankAccountAddActivity activity;

    public void receivedResponse(IAPIRequest request, DataResponse response) {
        // Re-enables the confirm button that addBankAccount disabled before sending, so a failed
        // request can be submitted again.
        activity.confirmButton.setEnabled(true);
    }

    public void completedResponse(IAPIRequest request, DataResponse response) {
        activity.dismissProgressDialog();
        // A null, failed or empty response only closes the progress dialog, and the form stays as
        // it was filled in.
        if (response != null && response.success && response.responseData != null) {
            if (activity.isRealAuth && activity.verifyEntity != null && !activity.verifyEntity.isVerifySuccess()) {
                UserInfoApi.RealNameRequestResponse realNameResponse = (UserInfoApi.RealNameRequestResponse) response.responseData;
                if (realNameResponse != null && !realNameResponse.isStatusError()) {
                    activity.dismissProgressDialog();
                    ToastUtil.show(activity.getStr(R.string.idVerify_success));
                    StatServiceUtil.trackEvent("fast_real_auth", "action", "succ", activity.lastPageName, "");
                    StatServiceUtil.trackEvent("fast_real_auth", "action", activity.lastPageName + "_succ", activity.lastPageName, "");
                    // The screen changes 500 ms later, after the success toast has appeared.
                    activity.accountNameEdit.postDelayed(new ReceivingBankAccountAddActivity$6$1(this), 500L);
                }
            } else {
                PaymentApi.AddBankAccountResponse addBankAccountResponse = (PaymentApi.AddBankAccountResponse) response.responseData;
                if (addBankAccountResponse != null && !addBankAccountResponse.isStatusError() && addBankAccountResponse.payload != null) {
                    //刷新已绑定列表
                    MyReceivingBankAccountEntity listEntity = new MyReceivingBankAccountEntity();
                    listEntity.setBankcard_id(addBankAccountResponse.payload.bankcard_id);
                    ArrayList<MyReceivingBankAccountEntity> bankAccountEntityList = new ArrayList<MyReceivingBankAccountEntity>();
                    bankAccountEntityList.add(listEntity);
                    // The manager's list is first replaced by one entry that holds only the new
                    // card id, and fetchAccounts is then called to load the full list.
                    ReceivingBankAccountManager.getInstance().setAccountList(bankAccountEntityList);
                    ReceivingBankAccountManager.getInstance().fetchAccounts();
                    activity.dismissProgressDialog();
                    // The id is written onto the entity that addBankAccount was given, so every
                    // exit below carries the new card id.
                    entity.setBankcard_id(addBankAccountResponse.payload.bankcard_id);
                    ToastUtil.show(activity.getStr(R.string.bank_account_add_success));
                    // A rebind (page 6) with a callback hands the card to it; without one the
                    // card goes back as a result.
                    if (activity.needResult && (!activity.isRebind || ReceivingBankAccountAddActivity.selectBankCallback == null)) {
                        // Disabling the button again stops a second submit before finish takes
                        // effect. The entity goes back under extra_entity with
                        // ACTIVITY_RESULT_SELECTED.
                        activity.confirmButton.setEnabled(false);
                        long bankcard_id = addBankAccountResponse.payload.bankcard_id;
                        entity.setBankcard_id(bankcard_id);
                        Intent data = new Intent();
                        data.putExtra("extra_entity", entity);
                        activity.setResult(ReceivingBankAccountAddActivity.ACTIVITY_RESULT_SELECTED, data);
                        activity.finish();


                    } else if (activity.isRebind) {
                        // The rebind callback gets the default flag from the check box: 1 when
                        // checked, 0 otherwise.
                        if (activity.defaultCheckBox.isChecked()) {
                            entity.setIs_default(1);
                        } else {
                            entity.setIs_default(0);
                        }
                        if (ReceivingBankAccountAddActivity.selectBankCallback != null) {
                            ReceivingBankAccountAddActivity.selectBankCallback.onBankAccountSelected(entity);
                            activity.finish();
                        }
                    } else {
                        // Only from_page 1 reaches this branch, because every other page sets
                        // needResult and a non-rebind page takes the first branch. The list screen
                        // is brought to the front with REORDER_TO_FRONT instead of starting a new
                        // copy.
                        Intent i = ReceivingBankAccountListActivity.getIntent2Me(activity);
                        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(i);
                        activity.finish();
                    }
                }
            }
        }
    }

    ReceivingBankAccountAddActivity$6(final ReceivingBankAccountAddActivity activity, final MyReceivingBankAccountEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }
}
