/*
 * Builds the change-mobile page in code, with no layout XML. It is a grey column holding the
 * shared title bar, then a card row, a mobile row with its get-code button, a code row and a
 * confirm button. Code elsewhere finds each of these by its ResIds id.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.LinearLayout;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.widget.SmsCodeEditText;

/**
 * The change-mobile page: the card, the new mobile with its get-code button, the code and the
 * confirm button.
 */
public class ChangeMobBindLayout extends LinearLayout {

    public ChangeMobBindLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        addView(WebPageLayout.titleBar(context));
        // Both texts start empty and are filled by whoever finds them by id; a row id of 0 leaves
        // the row itself without an id.
        addView(PaySignView.row(context, 0, PaySignView.text(context, ResIds.tvBankName, ""),
                PaySignView.text(context, ResIds.tvCardInfo, "")));
        addView(PaySignView.row(context, 0, PaySignView.label(context, "手机号"),
                PaySignView.input(context, ResIds.etMobile, "新的银行预留手机号", InputType.TYPE_CLASS_PHONE),
                PaySignView.button(context, ResIds.btnNext, "获取验证码")));
        SmsCodeEditText code = new SmsCodeEditText(context);
        code.setId(ResIds.etVerifyCode);
        code.setHint("请输入短信验证码");
        addView(PaySignView.row(context, 0, PaySignView.label(context, "验证码"), code));
        // The confirm button carries the id btnSendCode, while the get-code button in the mobile
        // row uses btnNext.
        addView(PaySignView.button(context, ResIds.btnSendCode, "确定"));
    }
}
