/*
 * A LinearLayout that inflates a receiving-account layout into itself and shows a
 * MyReceivingBankAccountEntity in list or detail form. Both entry points go through bindEntity.
 * The detail form always sets the default-account label, skips the real-name comparison and also
 * shows the branch. The bank name comes from PaymentManager by bank id, and the user's real name
 * comes from UserInfoManager.
 */
package com.cyrotec.app.sdk.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.PaymentManager;

public class ReceivingBankAccountView extends LinearLayout {
    private Context context;
    private View contentView;
    private TextView defaultAccountView;
    private TextView accountNameView;
    private TextView bankNameView;
    private TextView accountNoView;
    private TextView checkResultView;
    private TextView branchView;


    public ReceivingBankAccountView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    public ReceivingBankAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.lib_ymt_pay_view_my_receiving_bank_account, this);
        accountNameView = (TextView) contentView.findViewById(R.id.tv_receiving_bank_account_name);
        defaultAccountView = (TextView) contentView.findViewById(R.id.tv_is_default_account);
        bankNameView = (TextView) contentView.findViewById(R.id.tv_receiving_bank_name);
        checkResultView = (TextView) contentView.findViewById(R.id.tv_receiving_bank_account_check_result);
        accountNoView = (TextView) contentView.findViewById(R.id.tv_receiving_bank_account_no);
        branchView = (TextView) contentView.findViewById(R.id.tv_receiving_bank_branch);
    }

    /**
     * In list form the caller chooses whether to set the default-account label and whether to
     * compare the account name with the user's real name.
     */
    public void fillViewInList(MyReceivingBankAccountEntity bankAccountEntity, boolean showDefaultAccountView, boolean showCheckResult){
        bindEntity(bankAccountEntity, showDefaultAccountView, showCheckResult);
    }

    public void fillViewInDetail(MyReceivingBankAccountEntity bankAccountEntity){
        bindEntity(bankAccountEntity, true, false);
        // Only this method makes the branch row visible; list form leaves its visibility
        // untouched.
        branchView.setVisibility(View.VISIBLE);
        branchView.setText(bankAccountEntity.getBranch_bank());
    }

    /**
     * The entity must not be null, since every path reads it.
     */
    private void bindEntity(MyReceivingBankAccountEntity bankAccountEntity, boolean showDefaultAccountView, boolean showCheckResult){
        // When false the label text is not touched, so a reused view keeps whatever it showed
        // before.
        if(showDefaultAccountView){
            if (bankAccountEntity.isDefaultAccount()) {
                defaultAccountView.setText(PayUtil.pluginApp.getString(R.string.bank_account_default_account));
            } else {
                defaultAccountView.setText("");
            }
        }

        accountNameView.setText(bankAccountEntity.getBank_account_name());

        // A null lookup leaves the earlier bank name in place.
        if (PaymentManager.getInstance().getBankName(bankAccountEntity.getBank_id()) != null) {
            bankNameView.setText(PaymentManager.getInstance().getBankName(bankAccountEntity.getBank_id()));
        }

        boolean hasDifferRealName = false;
        if (showCheckResult) {
            // A null account name counts as no mismatch.
            if (bankAccountEntity.getBank_account_name() != null && !bankAccountEntity.getBank_account_name().equals(UserInfoManager.getInstance().getUserInfo().getRealName())) {
                hasDifferRealName = true;
            }
        }

        // 3: 校验失败
        if (bankAccountEntity.getValid_status() == 3) {
            // Status 3 takes priority: with status 3 and a name mismatch, only the check-failed
            // text is shown. Otherwise a mismatch shows the real-name message, and any other case
            // clears the text.
            checkResultView.setText(PayUtil.pluginApp.getString(R.string.bank_account_check_status_failed));
        } else if (hasDifferRealName) {
            checkResultView.setText(PayUtil.pluginApp.getString(R.string.bank_account_real_name_verify_not_success));
        } else {
            checkResultView.setText("");
        }
        accountNoView.setText(bankAccountEntity.getBankcard_no());
    }

}
