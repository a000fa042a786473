/*
 * A LinearLayout that inflates a bank-details layout into itself. fillView then fills it from a
 * YmtPaymentBankInfoEntity using one of two label schemes, chosen by the bank name.
 */
package com.cyrotec.app.sdk.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YmtPaymentBankInfoEntity;

public class PaymentBankInfoView extends LinearLayout {
    private Context context;
    private View contentView;
    private TextView bankBranchTitle;
    private TextView bankBranchName;
    private TextView bankCardTitle;
    private TextView bankCardNo;
    private TextView receiverName;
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as root, so the layout's children become this view's children
        // and are found by id below.
        contentView = inflater.inflate(R.layout.lib_ymt_pay_view_payment_bank, this);
        bankBranchTitle = (TextView) contentView.findViewById(R.id.tv_bank_branch_name_title);
        bankBranchName = (TextView) contentView.findViewById(R.id.tv_bank_branch_name);
        bankCardTitle = (TextView) contentView.findViewById(R.id.tv_bank_card_no_title);
        bankCardNo = (TextView) contentView.findViewById(R.id.tv_bank_card_no);
        receiverName = (TextView) contentView.findViewById(R.id.tv_bank_receiver);
        bankNo = (TextView) contentView.findViewById(R.id.tv_bank_no);
    }

    /**
     * 填充银行信息
     *
     * @param bankInfoEntity
     */
    public void fillView(YmtPaymentBankInfoEntity bankInfoEntity) {
        // A null entity or bank name leaves the view as it was.
        if (bankInfoEntity == null || bankInfoEntity.getBank_name() == null) {
            return;
        }

        // Names containing "支付宝" use the second scheme. Visibility is set in both branches, so a
        // view refilled with another entity shows the right rows.
        if (!bankInfoEntity.getBank_name().contains("支付宝")) {
            contentView.findViewById(R.id.tv_bank_receiver_title).setVisibility(View.VISIBLE);
            receiverName.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_bank_no_title).setVisibility(View.VISIBLE);
            bankNo.setVisibility(View.VISIBLE);
            // Labels are fixed Chinese strings here rather than string resources.
            bankBranchTitle.setText("开户网点：");
            bankBranchName.setText(bankInfoEntity.getBank_branch());
            bankCardTitle.setText("银行卡号：");
            bankCardNo.setText(bankInfoEntity.getBank_account());
            receiverName.setText(bankInfoEntity.getReceiver_name());
            // Bank_sn goes into the bank-number row, which is shown only in this scheme.
            bankNo.setText(bankInfoEntity.getBank_sn());
        } else {
            // The receiver and bank-number rows are hidden. The receiver name moves into the
            // branch field under a company-name label, and the account shows under a
            // receiving-account label.
            contentView.findViewById(R.id.tv_bank_receiver_title).setVisibility(View.GONE);
            receiverName.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_bank_no_title).setVisibility(View.GONE);
            bankNo.setVisibility(View.GONE);
            bankBranchTitle.setText("公司名称：");
            bankBranchName.setText(bankInfoEntity.getReceiver_name());
            bankCardTitle.setText("收款账号：");
            bankCardNo.setText(bankInfoEntity.getBank_account());
        }

    }
}
