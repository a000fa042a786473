/*
 * Shows one of three fragments for the user's corporate account, chosen by a status code fetched
 * from the server. loadAccountStatus shows a progress dialog, sends a
 * CorporateAccountStatusRequest, stores the payload and swaps the matching fragment into
 * fl_container. It runs from onCreate when PhoneNumberManager.a().c() returns true, and from
 * onNewIntent when goes2SmsVerification returns false. It also runs when the verify request
 * returns with any result other than cancel, and from refreshPageData, which fragments can call
 * through CorporateAccountPageController. The three fragment instances live as long as the
 * activity and are reused on every reload.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.CorporateAccountStatusEntity;
import com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment;
import com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment;
import com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment;
import com.cyrotec.app.mass.pay.interfaces.CorporateAccountPageController;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 提交/变更/查看 对公账户
 */
@PageInfo(business = "tianbei", owner = "王明", pageName = "田贝-对公账户详情", pageSubtitle = "")
public class CorporateAccountActivity extends YMTPayActivity implements CorporateAccountPageController {
    /**
     * Created once per activity; each reload hands the new status entity to the chosen instance
     * and replaces the container with it.
     */
    CorporateAccountAddFragment addFragment = new CorporateAccountAddFragment();
    CorporateAccountDetailFragment detailFragment = new CorporateAccountDetailFragment();
    CorporateAccountVerifyAmtFragment verifyAmtFragment = new CorporateAccountVerifyAmtFragment();
    /**
     * Last payload received; it is assigned before the status check, so an unrecognized status
     * code still updates it.
     */
    CorporateAccountStatusEntity accountStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_account_add);
        // If this check is false, nothing is fetched here and the container stays empty until
        // another path triggers a load.
        if (PhoneNumberManager.a().c()) {
            loadAccountStatus();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The status is reloaded only when goes2SmsVerification returns false for the empty string
        // and this activity.
        if (!PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this)) {
            loadAccountStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are first forwarded to the add form while it is attached, so its own requests
        // still reach it.
        if (addFragment != null && addFragment.isAdded())
            addFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VERIFY) {
            // Cancelling verification closes the page; any other result code reloads the status to
            // show the next step.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else {
                loadAccountStatus();
            }
        }
    }

    private void loadAccountStatus() {
        // The dialog is dismissed at the start of both callbacks, so it never outlives the
        // request.
        showProgressDialog();
        api.fetch(new AccountDetailsApi.CorporateAccountStatusRequest(), new APICallback<AccountDetailsApi.CorporateAccountStatusResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, AccountDetailsApi.CorporateAccountStatusResponse response) {
                DialogHelper.dismissProgressDialog();
                // Error status or a missing payload returns quietly, leaving whichever fragment
                // was shown before.
                if (response.isStatusError()) {
                    return;
                }

                if (response.payload == null) {
                    return;
                }

                accountStatus = response.payload;
                // Status 0 or 1 shows the add form, 2 the amount check, and 3 or 4 the details;
                // any other value leaves the container unchanged. For example, status 2 replaces
                // the add form with verifyAmtFragment.
                if (response.payload.corporate_account_status == 0
                        || response.payload.corporate_account_status == 1) {
                    addFragment.setAccountStatus(response.payload);
                    // commitAllowingStateLoss lets the swap go through even if the response lands
                    // after the activity's state was saved, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, addFragment).commitAllowingStateLoss();
                } else if (response.payload.corporate_account_status == 2) {
                    verifyAmtFragment.setStatusEntity(response.payload);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, verifyAmtFragment).commitAllowingStateLoss();
                } else if (response.payload.corporate_account_status == 4
                        || response.payload.corporate_account_status == 3) {
                    detailFragment.setStatusEntity(response.payload);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, detailFragment).commitAllowingStateLoss();
                }

            }

            @Override
            public void failedResponse(int errorCode, String message, Header[] headers) {
                // Without a status there is nothing to show, so the page closes after the dialog
                // is dismissed.
                super.failedResponse(errorCode, message, headers);
                DialogHelper.dismissProgressDialog();
                ToastUtil.a("服务暂不可用，请稍后重试");
                finish();
            }
        });
    }

    @Override
    public void refreshPageData() {
        loadAccountStatus();
    }
}
