/*
 * Shows the payee details for a payment, inflated from a layout into this LinearLayout. fillView
 * switches between two layouts of the same rows based on the bank name. A plain bank shows branch,
 * card number, receiver and bank number. A bank name containing the checked keyword hides the
 * receiver and bank-number rows and reuses the first two rows for a company name and a receiving
 * account.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;

public class PaymentBankInfoView extends LinearLayout {

    private Context context;

    private View rootView;

    private TextView bankBranchNameTitle;
    private TextView bankBranchName;
    private TextView bankCardNoTitle;
    private TextView bankCardNo;
    private TextView bankReceiver;
    private TextView bankNo;

    public PaymentBankInfoView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    public PaymentBankInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent attaches the layout and returns this view, so every
        // findViewById searches its children.
        rootView = mInflater.inflate(R.layout.view_payment_bank, this);
        bankBranchNameTitle = (TextView) rootView.findViewById(R.id.tv_bank_branch_name_title);
        bankBranchName = (TextView) rootView.findViewById(R.id.tv_bank_branch_name);
        bankCardNoTitle = (TextView) rootView.findViewById(R.id.tv_bank_card_no_title);
        bankCardNo = (TextView) rootView.findViewById(R.id.tv_bank_card_no);
        bankReceiver = (TextView) rootView.findViewById(R.id.tv_bank_receiver);
        bankNo = (TextView) rootView.findViewById(R.id.tv_bank_no);
    }

    public void fillView(YmtPaymentBankInfoEntity entity) {
        // A missing entity or bank name leaves every row as it was.
        if (entity == null || entity.getBank_name() == null) {
            return;
        }
        // Both branches set visibility and labels explicitly. Filling the same view again with the
        // other kind of entity therefore restores the rows and labels correctly.
        if (!entity.getBank_name().contains("支付宝")) {
            rootView.findViewById(R.id.tv_bank_receiver_title).setVisibility(View.VISIBLE);
            bankReceiver.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_bank_no_title).setVisibility(View.VISIBLE);
            bankNo.setVisibility(View.VISIBLE);
            bankBranchNameTitle.setText("开户网点：");
            bankBranchName.setText(entity.getBank_branch());

            bankCardNoTitle.setText("银行卡号：");
            bankCardNo.setText(entity.getBank_account());

            bankReceiver.setText(entity.getReceiver_name());

            bankNo.setText(entity.getBank_sn());
        } else {
            rootView.findViewById(R.id.tv_bank_receiver_title).setVisibility(View.GONE);
            bankReceiver.setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_bank_no_title).setVisibility(View.GONE);
            bankNo.setVisibility(View.GONE);

            bankBranchNameTitle.setText("公司名称：");
            // In this branch the first row shows receiver_name to match its company-name label,
            // and bank_branch and bank_sn are not shown at all.
            bankBranchName.setText(entity.getReceiver_name());
            bankCardNoTitle.setText("收款账号：");
            bankCardNo.setText(entity.getBank_account());
        }
    }
}
