/*
 * Builds the pay dialog's content in code. It holds the amount text, a card row ending in a 更换>
 * label and the mobile tip. Then come an SMS code row with two get-code buttons, a row with a
 * resend button and a pay button, and a final pay button. Code elsewhere finds every part by its
 * ResIds id, fills the texts and chooses which rows and buttons to show.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.AuthCodeInputView;

/**
 * The pay dialog's content: the amount, the card (a tap opens the picker), the SMS code with its
 * buttons, and the confirm button.
 */
public class TokenLayout extends LinearLayout {

    public TokenLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(PaySignView.text(context, ResIds.amountView, ""));
        addView(PaySignView.row(context, ResIds.verifyLayout, PaySignView.text(context, ResIds.cardInfoView, ""),
                PaySignView.label(context, "更换>")));
        addView(PaySignView.text(context, ResIds.mobileTipView, ""));
        AuthCodeInputView code = new AuthCodeInputView(context);
        code.setId(ResIds.authCodeInput);
        code.setHint(StringIds.inputHint);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // primaryButton and secondaryButton start with the same caption, StringIds.getVerifyCode.
        addView(PaySignView.row(context, ResIds.phoneArea, code,
                PaySignView.button(context, ResIds.primaryButton, StringIds.getVerifyCode),
                PaySignView.button(context, ResIds.secondaryButton, StringIds.getVerifyCode)));
        // This row's cancelButton reads StringIds.RESEND_TEXT, and nextButton repeats the final
        // button's 确认支付.
        addView(PaySignView.row(context, ResIds.confirmArea, PaySignView.button(context, ResIds.cancelButton, StringIds.RESEND_TEXT),
                PaySignView.button(context, ResIds.nextButton, "确认支付")));
        addView(PaySignView.button(context, ResIds.confirmButton, "确认支付"));
    }
}
