/*
 * Builds the sign page in code from PaySignView's factories. It is a grey column with the title
 * bar and empty texts for the bank, card type, owner, ID and bank code. Inputs follow for the
 * mobile, expiry, security code and SMS code, then the agreement row, a tip and the sign button.
 * The mobile, expiry and security-code rows carry layout ids so code elsewhere can hide them.
 * Unlike in PaySignView, none of them start hidden.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.widget.AgreementView;
import com.garlevel.securepay.token.widget.ExpiryInputView;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.PhoneEditText;

/**
 * The sign page: the card the merchant names and its owner, the mobile, the card elements the
 * bank asks for, the SMS code and the sign button.
 */
public class SignCardView extends LinearLayout {

    public SignCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        addView(WebPageLayout.titleBar(context));
        // These texts start empty and are filled by id from the card being signed.
        addView(PaySignView.row(context, 0, PaySignView.label(context, "银行"),
                PaySignView.text(context, ResIds.BANK_NAME_TEXT, ""), PaySignView.text(context, ResIds.CARD_TYPE_TEXT, "")));
        addView(PaySignView.row(context, 0, PaySignView.label(context, "持卡人"),
                PaySignView.text(context, ResIds.OWNER_NAME_TEXT, ""), PaySignView.text(context, ResIds.ID_NO_TEXT, "")));
        addView(PaySignView.row(context, 0, PaySignView.label(context, "银行代码"),
                PaySignView.text(context, ResIds.BANK_CODE_TEXT, "")));
        // The mobile input is added through row, so it gets the weighted width only if
        // PhoneEditText is an InputEditText.
        PhoneEditText phone = new PhoneEditText(context);
        phone.setId(ResIds.PHONE_INPUT);
        phone.setHint("银行预留手机号");
        addView(PaySignView.row(context, ResIds.MOBILE_LAYOUT, PaySignView.label(context, "手机号"), phone));
        ExpiryInputView expiry = new ExpiryInputView(context);
        expiry.setId(ResIds.EXPIRY_INPUT);
        addView(PaySignView.row(context, ResIds.EXPIRY_LAYOUT, PaySignView.label(context, "有效期"), expiry));
        addView(PaySignView.row(context, ResIds.CVV2_LAYOUT, PaySignView.label(context, "安全码"),
                PaySignView.input(context, ResIds.CVV2_INPUT, "卡背面末三位", InputType.TYPE_CLASS_NUMBER)));
        // The SMS row's button, SUBMIT_BUTTON, reads 获取验证码; the page's last button, VERIFY_BUTTON,
        // reads 确认签约.
        addView(PaySignView.row(context, 0, PaySignView.label(context, "验证码"),
                PaySignView.input(context, ResIds.SMS_CODE_INPUT, "请输入短信验证码", InputType.TYPE_CLASS_NUMBER),
                PaySignView.button(context, ResIds.SUBMIT_BUTTON, "获取验证码")));
        LLCheckBox protocol = new LLCheckBox(context);
        protocol.setId(ResIds.PROTOCOL_CHECKBOX);
        TextView link = PaySignView.text(context, ResIds.PROTOCOL_TEXT, "");
        addView(PaySignView.row(context, 0, protocol, PaySignView.label(context, "同意"), link));
        AgreementView tip = new AgreementView(context);
        tip.setId(ResIds.AGREEMENT_VIEW);
        tip.setText("签约后，下次付款无需再填写卡信息");
        addView(tip);
        addView(PaySignView.button(context, ResIds.VERIFY_BUTTON, "确认签约"));
    }
}
