/*
 * Builds the new-card pay page in code and provides the row, text, input, button and icon
 * factories that the package's other pages reuse. The page is a grey column with the title bar
 * over a ScrollView. The scroll's form holds the amount, the card-type text and the card-number
 * row. Next come the bank row, the card-element block and the SMS row, which all start GONE, then
 * the agreement row, a tip and the pay button. Code elsewhere finds each view by its ResIds id and
 * shows the parts a card needs.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.AgreementView;
import com.garlevel.securepay.token.widget.ExpiryInputView;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;

/**
 * The new-card pay page: the amount, the card number and, once the bank is known, the card
 * elements it asks for, the SMS code and the pay button.
 */
public class PaySignView extends LinearLayout {

    public PaySignView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setId(ResIds.rootViewId);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        addView(WebPageLayout.titleBar(context));
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(VERTICAL);
        // The form sits in a ScrollView so the page can still scroll once the card elements and
        // the SMS row are shown.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(form);
        addView(scroll);

        form.addView(row(context, 0, text(context, ResIds.amountViewId, ""), text(context, ResIds.currencyViewId, "")));
        form.addView(text(context, ResIds.cardTypeViewId, ""));
        form.addView(row(context, 0, label(context, "卡号"),
                input(context, ResIds.cardNumberEditId, "请输入银行卡号", InputType.TYPE_CLASS_NUMBER),
                icon(context, ResIds.cardHelpIconId, "支付限额")));
        // The bank row starts hidden, under the id contentLayoutId, until code elsewhere shows it.
        View bank = row(context, ResIds.contentLayoutId, text(context, ResIds.titleViewId, ""));
        bank.setVisibility(GONE);
        form.addView(bank);
        TextView supportBank = text(context, ResIds.supportBankViewId, "");
        supportBank.setTextColor(Color.parseColor("#028ad7"));
        form.addView(supportBank);

        // Each card element has its own row with a layout id, so one element can be shown or
        // hidden alone; the whole block also starts GONE.
        LinearLayout cardInfo = new LinearLayout(context);
        cardInfo.setOrientation(VERTICAL);
        cardInfo.setId(ResIds.cardInfoLayoutId);
        cardInfo.setVisibility(GONE);
        form.addView(cardInfo);
        cardInfo.addView(row(context, ResIds.nameLayoutId, label(context, "姓名"),
                input(context, ResIds.nameEditId, "持卡人姓名", InputType.TYPE_CLASS_TEXT)));
        cardInfo.addView(row(context, ResIds.idNoLayoutId, label(context, "身份证"),
                input(context, ResIds.idNoEditId, "持卡人身份证号", InputType.TYPE_CLASS_TEXT),
                icon(context, ResIds.cardEyeOpenIconId, "证件说明"), icon(context, ResIds.cardEyeCloseIconId, "证件有效期")));
        // The check box beside the ID validity input reads 长期, the same word AppUtils.isLongTerm
        // accepts.
        LLCheckBox longTerm = new LLCheckBox(context);
        longTerm.setId(ResIds.agreementCheckBoxId);
        longTerm.setText("长期");
        cardInfo.addView(row(context, ResIds.certificateValidityLayoutId, label(context, "证件有效期"),
                input(context, ResIds.validityEditId, "如20300101", InputType.TYPE_CLASS_NUMBER), longTerm,
                icon(context, ResIds.dateHelpIconId, "证件有效期说明")));
        ExpiryInputView expiry = new ExpiryInputView(context);
        expiry.setId(ResIds.validDateViewId);
        cardInfo.addView(row(context, ResIds.validDateLayoutId, label(context, "有效期"), expiry,
                icon(context, ResIds.creditTimeIconId, "有效期说明")));
        cardInfo.addView(row(context, ResIds.cvv2LayoutId, label(context, "安全码"),
                input(context, ResIds.cvv2EditId, "卡背面末三位", InputType.TYPE_CLASS_NUMBER),
                icon(context, ResIds.cvv2HelpIconId, "安全码说明")));
        cardInfo.addView(row(context, ResIds.phoneLayoutId, label(context, "手机号"),
                input(context, ResIds.phoneEditId, "银行预留手机号", InputType.TYPE_CLASS_PHONE)));

        // The SMS row's button uses payButtonId and reads 获取验证码; the page's last button uses
        // verifyButtonId and reads 确认支付.
        View sms = row(context, ResIds.smsLayoutId, label(context, "验证码"),
                input(context, ResIds.smsCodeEditId, "请输入短信验证码", InputType.TYPE_CLASS_NUMBER),
                button(context, ResIds.payButtonId, "获取验证码"));
        sms.setVisibility(GONE);
        form.addView(sms);
        LLCheckBox protocol = new LLCheckBox(context);
        protocol.setId(ResIds.protocolCheckBoxId);
        TextView agreement = text(context, ResIds.agreementViewId, "");
        form.addView(row(context, 0, protocol, label(context, "同意"), agreement));
        AgreementView tip = new AgreementView(context);
        tip.setId(ResIds.bankTipViewId);
        tip.setText("您的银行卡信息仅用于本次支付的验证");
        form.addView(tip);
        form.addView(button(context, ResIds.verifyButtonId, "确认支付"));
    }

    /**
     * A row of views, the inputs taking the width left.
     */
    static LinearLayout row(Context context, int id, View... views) {
        LinearLayout row = new LinearLayout(context);
        // An id of 0 becomes NO_ID, so callers pass 0 for rows nobody looks up.
        row.setId(id == 0 ? NO_ID : id);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = AppUtils.dipToPx(context, 8);
        row.setPadding(padding, padding, padding, padding);
        for (View view : views) {
            // Only InputEditText children, subclasses included, get zero width with weight 1 and
            // share the width the wrap-content views leave; with one such input in a row, it takes
            // all of that width.
            row.addView(view, view instanceof InputEditText ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    static TextView label(Context context, String text) {
        // A label is a text with NO_ID, since nothing looks it up.
        return text(context, NO_ID, text);
    }

    static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        // The id is set as given, so unlike in row an id of 0 stays 0.
        view.setId(id);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(Color.parseColor("#333333"));
        int padding = AppUtils.dipToPx(context, 6);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    static InputEditText input(Context context, int id, String hint, int inputType) {
        InputEditText input = new InputEditText(context);
        input.setId(id);
        input.setHint(hint);
        input.setInputType(inputType);
        return input;
    }

    static Button button(Context context, int id, String text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        // Image 300103 is looked up as the drawable ll_img_300103; the text colour turns grey
        // while the button is disabled.
        button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
        button.setTextColor(AppUtils.getButtonTextColor(context));
        return button;
    }

    /**
     * A help icon; its description names what it explains.
     */
    static ImageView icon(Context context, int id, String description) {
        ImageView icon = new ImageView(context);
        icon.setId(id);
        // Every help icon shows the same ll_help drawable, so only its id and description tell the
        // icons apart.
        icon.setImageDrawable(AppUtils.getDrawableByName(context, "ll_help"));
        icon.setContentDescription(description);
        return icon;
    }
}
