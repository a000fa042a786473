/*
 * Shows the receiving account for a payment. A fixed layout is inflated into this view, and
 * fillView fills it from a YmtPaymentBankInfoEntity. Two arrangements are chosen by whether the
 * bank name contains one particular payment-service name. The bank arrangement shows the receiver
 * and bank-number rows; the other hides them and puts the receiver name under a company-name
 * title. A null entity or a null bank name leaves the view as it was.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;

public class EwalletPaymentYmtBankInfoView extends LinearLayout{
    private View contentView;

    private TextView branchTitleText;
    private TextView branchNameText, cardNoText, receiverText, bankNoText ;
    private ImageView bankIconView;
    private TextView bankNameText;
    private Context context;
    public EwalletPaymentYmtBankInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context,null);
    }

    public EwalletPaymentYmtBankInfoView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initView(context,attrs);

    }

    private void initView(Context context,AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_payment_ymt_bank, this);
        branchTitleText =  contentView.findViewById(R.id.tv_bank_branch_name_title);
        branchNameText = contentView.findViewById(R.id.tv_ymt_receiving_bank_branch_name);
        cardNoText = contentView.findViewById(R.id.tv_bank_card_no);
        receiverText = contentView.findViewById(R.id.tv_bank_receiver);
        bankNoText = contentView.findViewById(R.id.tv_bank_no);
        bankIconView = contentView.findViewById(R.id.iv_bank_icon);
        bankNameText =contentView.findViewById(R.id.tv_bank_name);
    }

    public void fillView(YmtPaymentBankInfoEntity s){
        if(s!=null && s.getBank_name()!=null){
            // Visibility is set explicitly in both branches, so refilling the same view can switch
            // between the two arrangements.
            if (!s.getBank_name().contains("支付宝")) {
                contentView.findViewById(R.id.tv_bank_receiver_title).setVisibility(VISIBLE);
                receiverText.setVisibility(VISIBLE);
                contentView.findViewById(R.id.tv_bank_no_title).setVisibility(VISIBLE);
                bankNoText.setVisibility(VISIBLE);
                branchTitleText.setText(PayApp.getInstance().getString(R.string.ymt_receiving_bank_branch));
                // In the bank arrangement, the branch row holds the branch name under the branch
                // title.
                branchNameText.setText(s.getBank_branch());
                cardNoText.setText(s.getBank_account());
                receiverText.setText(s.getReceiver_name());
                bankNoText.setText(s.getBank_sn());
                bankNameText.setText(s.getBank_name());
            } else {
                contentView.findViewById(R.id.tv_bank_receiver_title).setVisibility(GONE);
                receiverText.setVisibility(GONE);
                contentView.findViewById(R.id.tv_bank_no_title).setVisibility(GONE);
                bankNoText.setVisibility(GONE);
                branchTitleText.setText(PayApp.getInstance().getString(R.string.ymt_receiving_bank_company_name));
                // The company arrangement reuses the branch row for the receiver name, so the
                // entity's branch field is not shown.
                branchNameText.setText(s.getReceiver_name());
                cardNoText.setText(s.getBank_account());
                bankNameText.setText(s.getBank_name());
            }
            s.getBank_id();
            // The icon is looked up by bank name, the same text that chose the arrangement.
            bankIconView.setImageResource(PaymentManager.getInstance().getBankIconRes(s.getBank_name()));
        }
    }
}
