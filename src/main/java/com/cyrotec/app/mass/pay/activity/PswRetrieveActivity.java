/*
 * Runs the payment-password recovery flow. On creation it asks the server for the user's recovery
 * application status. Depending on that status it shows either an identity form (ID number, bank
 * account number and a masked real name) or a status panel, and it shows only a reload button when
 * the query fails. Submitting the form sends the identity to the server, and a non-empty captcha
 * in the reply opens the password input screen. An approved status opens that same screen with an
 * empty captcha. The `applyStatus` field is shared by the query callback, the status panel and the
 * click handler, and a result from the password screen finishes this activity with `RESULT_OK`.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

@PageID(value = "page_looking_for_psw")
@PageName(value = "找回支付密码|找回支付密码页面")
public class PswRetrieveActivity extends YMTPayActivity implements View.OnClickListener {

    /**
     * Request code for the upload screen, matched again in `onActivityResult` to tell its result
     * apart from the password screen's.
     */
    private final int uploadRequestCode = 1010;
    /**
     * Request code for the password input screen; any non-cancelled result carrying it ends this
     * activity.
     */
    public static final int REQUEST_CODE_INPUT_PSW = 1;
    LinearLayout firstStepLayout;
    TextView nameView;
    /**
     * Set by the identity-info callback in `showFirstStep` and read by `submitFirstStep`; while it
     * is still null or empty, submission stops with a toast instead of calling the server.
     */
    String realName;
    private EditText idNoEdit;
    private EditText bankAccountNoEdit;
    private Button firstNextButton;
    LinearLayout secondStepLayout;
    private ImageView statusImage;
    private TextView statusText;
    private Button secondNextButton;
    Button reloadButton;
    /**
     * Written by the status query and by the upload result. `queryApplyStatus` treats any value of
     * 0 or below, or 4 or above, like "not applied".
     */
    int applyStatus = 0;//0：未申请,1:申请提交成功,2：申请提交驳回,3:申请提交通过

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_retrieve);
        // Views must be bound before the query starts, because both query callbacks change their
        // visibility.
        initViews();
        queryApplyStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 查询申请状态
     */
    private void queryApplyStatus() {
        // Dismissed in both `onResponse` and `onFailure`, so the dialog closes whether or not the
        // request reaches the server.
        showProgressDialog();
        PayPswApi.PswApplyStatusRequest pswApplyStatusRequest = new PayPswApi.PswApplyStatusRequest();
        api.fetch(pswApplyStatusRequest, new APICallback() {
            @Override
            public void onResponse(IAPIRequest iapiRequest, IAPIResponse response) {
                dismissProgressDialog();
                PayPswApi.PswApplyStatusResponse pswApplyStatusResponse = (PayPswApi.PswApplyStatusResponse) response;
                if (!pswApplyStatusResponse.isStatusError()) {
                    applyStatus = pswApplyStatusResponse.apply_status;
                    // Only 1, 2 and 3 reach the status panel. For example, status 0 or 5 shows the
                    // form, while 2 shows the rejected panel.
                    if (applyStatus >= 4 || applyStatus <= 0) {
                        showFirstStep();
                    } else {
                        showStatusStep();
                    }
                } else {
                    // A response flagged as an error is handled like a network failure (minus the
                    // toast): both panels are hidden and only the reload button, which re-runs
                    // this query, stays visible.
                    reloadButton.setVisibility(View.VISIBLE);
                    secondStepLayout.setVisibility(View.GONE);
                    firstStepLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Header[] headers) {
                super.onFailure(statusCode, content, headers);
                dismissProgressDialog();
                reloadButton.setVisibility(View.VISIBLE);
                secondStepLayout.setVisibility(View.GONE);
                firstStepLayout.setVisibility(View.GONE);
                ToastUtil.show("服务暂不可用");
            }
        });
    }

    /**
     * 显示身份认证第一步
     */
    void showFirstStep() {
        firstStepLayout.setVisibility(View.VISIBLE);
        secondStepLayout.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        // The name arrives through a listener, so `nameView` and `realName` stay empty until it
        // fires.
        UserInfoManager.getInstance().getIDVerifyInfo(new UserInfoManager.IDVerifyInfoListener() {
            @Override
            public void onIDVerifyInfo(IdentityVerifyEntity identityVerifyEntity) {
                realName = identityVerifyEntity.getRealName();
                String first = "";
                // Builds one asterisk per character except the last. For example, a
                // three-character name gives two asterisks plus its last character, and a
                // one-character name gives no asterisks and is shown in full.
                for (int i = 0; i < realName.length() - 1; i++) {
                    first = first + "*";
                }
                String firstName = TextUtils.isEmpty(realName) ? "" : first + realName.substring(realName.length() - 1);
                nameView.setText(firstName);
            }
        });
    }


    /**
     * 显示状态
     */
    void showStatusStep() {
        firstStepLayout.setVisibility(View.GONE);
        secondStepLayout.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        // No branch matches values outside 1 to 3, so the image, text and button keep whatever
        // they showed before.
        if (applyStatus == 1) {
            statusImage.setImageResource(R.drawable.vertify_success);
            // Status 1 (still pending) hides the action button; statuses 2 and 3 show it, with
            // text that matches what `onClick` will do.
            secondNextButton.setVisibility(View.GONE);
            statusText.setText("申请提交成功\n\n24小时内处理,请耐心等待");
        } else if (applyStatus == 2) {
            statusImage.setImageResource(R.drawable.vertify_failure);
            secondNextButton.setVisibility(View.VISIBLE);
            secondNextButton.setText("重新申请");
            statusText.setText("申请提交已驳回");
        } else if (applyStatus == 3) {
            statusImage.setImageResource(R.drawable.vertify_success);
            secondNextButton.setVisibility(View.VISIBLE);
            secondNextButton.setText("下一步");
            statusText.setText("审核通过");
        }
    }

    private void initViews() {
        setTitleText("找回密码");
        firstStepLayout = (LinearLayout) findViewById(R.id.ll_first);
        nameView = (TextView) findViewById(R.id.tv_name);
        idNoEdit = (EditText) findViewById(R.id.et_id_no);
        bankAccountNoEdit = (EditText) findViewById(R.id.et_bank_account_no);
        firstNextButton = (Button) findViewById(R.id.button_first_next);
        secondStepLayout = (LinearLayout) findViewById(R.id.ll_second);
        statusImage = (ImageView) findViewById(R.id.iv_status);
        statusText = (TextView) findViewById(R.id.tv_status);
        secondNextButton = (Button) findViewById(R.id.button_second_next);
        reloadButton = (Button) findViewById(R.id.button_reload);
        // All three areas start hidden and stay hidden until the status query answers.
        firstStepLayout.setVisibility(View.GONE);
        secondStepLayout.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        firstNextButton.setOnClickListener(this);
        secondNextButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_reload:
                queryApplyStatus();
                break;
            case R.id.button_first_next:
                submitFirstStep();
                break;
            case R.id.button_second_next:
                // This button is visible only for statuses 2 and 3. Status 2 goes back to the
                // identity form to apply again; status 3 opens the password screen with an empty
                // captcha.
                if (applyStatus == 2) {
                    showFirstStep();
                } else if (applyStatus == 3) {
                    openInputPsw("");
                }
                break;
        }
    }

    /**
     * 点击下一步
     */
    private void submitFirstStep() {
        String idNo = idNoEdit.getText().toString();
        String bankAccountNo = bankAccountNoEdit.getText().toString();
        String name = realName;
        // Checks run in order, and the first one that fails shows its toast and stops. Only input
        // that passes every check reaches `submitIdentity`.
        if (TextUtils.isEmpty(idNo)) {
            ToastUtil.show(PayApp.getContext().getString(R.string.activity_find_psw_id_number_null));
        } else if (!StringUtil.isIdCardNumber(idNo)) {
            ToastUtil.show(PayApp.getContext().getString(R.string.activity_find_psw_check_id_no_notice));
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.show("获取姓名失败");
        } else if (TextUtils.isEmpty(bankAccountNo)) {
            ToastUtil.show("请联系客服");
        } else {
            submitIdentity(idNo, bankAccountNo, name);
        }
    }

    private void submitIdentity(String idNo, String bankAccountNo, String name) {
        showProgressDialog();
        PayPswApi.PswIdentityRequest pswIdentityRequest = new PayPswApi.PswIdentityRequest(idNo, bankAccountNo, name);
        api.fetch(pswIdentityRequest, new APICallback() {
            @Override
            public void onResponse(IAPIRequest iapiRequest, IAPIResponse response) {
                dismissProgressDialog();
                PayPswApi.PswIdentityResponse pswIdentityResponse = (PayPswApi.PswIdentityResponse) response;
                if (!pswIdentityResponse.isStatusError()) {
                    // The server's captcha is handed to the password screen; an empty captcha
                    // counts as a failed verification.
                    if (!TextUtils.isEmpty(pswIdentityResponse.payload.captcha)) {
                        openInputPsw(pswIdentityResponse.payload.captcha);
                    } else {
                        ToastUtil.show("验证失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Header[] headers) {
                super.onFailure(statusCode, content, headers);
                dismissProgressDialog();
                // A network failure leaves the form as filled in, so the user can press the button
                // again.
                ToastUtil.show(PayApp.getContext().getString(R.string.purchaser_net_error));
            }
        });
    }

    /**
     * 打开上传照片
     */
    private void openUploadPhoto() {
        Intent uploadIntent = PswUploadPhotoActivity.getIntent2Me(this);
        /**
         * 添加上传结果回调
         * */
        startActivityForResult(uploadIntent, uploadRequestCode);
    }

    private void openInputPsw(String captcha) {
        // The `true` flag and the captcha are passed through unchanged to the password screen's
        // own intent builder.
        Intent intent = InputPswActivity.getIntent2Me(this, true, captcha);
        startActivityForResult(intent, REQUEST_CODE_INPUT_PSW);
    }


    public static Intent getIntent2Me(Context context) {
        return createIntent(PswRetrieveActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still shown by a request that has not answered by the time
        // the activity is destroyed.
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves this page open in its current state, whichever request
        // it belongs to.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == uploadRequestCode) {
            showStatusStep();
            applyStatus = 1;
        }
        // The password screen's result is not checked beyond not being cancelled. Any other result
        // code reports success to this activity's caller and closes it.
        if (requestCode == REQUEST_CODE_INPUT_PSW) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
