/*
 * Displays one receiving bank account: holder name, bank name, account number, a default-account
 * tag and a check-result message. Both public fill methods go through fillView. The list version
 * lets the caller choose whether to show the default tag and whether to compare the account name
 * with the user's real name. The detail version always shows the tag, skips the name comparison
 * and also reveals the branch row.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;

/**
 * 我的收款银行账户列表item
 */
public class ReceivingBankAccountView extends LinearLayout {

    private Context context;

    private View rootView;

    private TextView accountNameView;//账户姓名
    private TextView defaultAccountView;//是否默认账户
    private TextView bankNameView;//银行名称
    private TextView checkResultView;//校验结果
    private TextView accountNoView;//银行账号
    private TextView branchView;//开户支行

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
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.view_my_receiving_bank_account, this);

        accountNameView = (TextView) rootView.findViewById(R.id.tv_receiving_bank_account_name);
        defaultAccountView = (TextView) rootView.findViewById(R.id.tv_is_default_account);
        bankNameView = (TextView) rootView.findViewById(R.id.tv_receiving_bank_name);
        checkResultView = (TextView) rootView.findViewById(R.id.tv_receiving_bank_account_check_result);
        accountNoView = (TextView) rootView.findViewById(R.id.tv_receiving_bank_account_no);
        branchView = (TextView) rootView.findViewById(R.id.tv_receiving_bank_branch);
    }

    /**
     * 填充view
     * @param showDefaultAccount 是否显示默认账号
     * @param validRealName 对比银行卡账户名和该用户实名认证时设置的名字，不一致的提示实名认证失败
     */
    public void fillViewInList(MyReceivingBankAccountEntity entity, boolean showDefaultAccount, boolean validRealName) {
        fillView(entity, showDefaultAccount, validRealName);
    }

    /**
     * 填充view
     * 用于显示详情页面，显示默认账户和开户支行，不做实名对比
     */
    public void fillViewInDetail(MyReceivingBankAccountEntity entity) {
        // The branch row is made visible only here, so the list path keeps whatever visibility the
        // layout gives it.
        fillView(entity, true, false);
        branchView.setVisibility(View.VISIBLE);
        branchView.setText(entity.getBranch_bank());
    }

    private void fillView(MyReceivingBankAccountEntity entity, boolean showDefaultAccount, boolean validRealName) {
        // When false, the default-account text is not set at all and keeps whatever it showed
        // before.
        if(showDefaultAccount){
            defaultAccountView.setText(entity.isDefaultAccount() ? PayApp.getContext().getString(R.string.bank_account_default_account) : "");
        }

        accountNameView.setText(entity.getBank_account_name());
        // Looks up the bank name by bank_id; if the lookup returns null, the previous text stays
        // in place.
        if (PaymentManager.getInstance().getBankName(entity.getBank_id()) != null) {
            bankNameView.setText(PaymentManager.getInstance().getBankName(entity.getBank_id()));
        }
        // Starts true, so skipping the comparison or having a null account name never shows the
        // real-name warning.
        boolean isTrueName = true;
        if (validRealName && entity.getBank_account_name() != null) {
            // Exact, case-sensitive equality with getRealName(); any difference, such as an extra
            // space, counts as a mismatch.
            isTrueName = entity.getBank_account_name().equals(UserInfoManager.a().n().getRealName());
        }
        // Status 3 shows the check-failed message and takes precedence over a name mismatch.
        // Otherwise a mismatch shows the real-name warning, and the message is cleared when
        // neither applies.
        if (entity.getValid_status() == 3) {
            checkResultView.setText(PayApp.getContext().getString(R.string.bank_account_check_status_failed));
        }else if(!isTrueName){//是否实名认证失败 true
            checkResultView.setText(PayApp.getContext().getString(R.string.bank_account_real_name_verify_not_success));
        } else {
            checkResultView.setText("");
        }
        accountNoView.setText(entity.getBankcard_no());
    }

}
