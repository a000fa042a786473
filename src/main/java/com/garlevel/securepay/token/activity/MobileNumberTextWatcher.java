/*
 * Reformats the mobile number field after each edit. When the raw text is too long it first strips
 * separators, then runs it through CardNumberFormatter.formatMobile and writes back the text and
 * cursor. It moves focus to the code field on a complete entry and refreshes the next button.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.util.CardNumberFormatter;
import com.garlevel.securepay.token.util.FormattedText;
import com.garlevel.securepay.token.widget.SimpleTextWatcher;

/**
 * 输入手机号时自动格式化
 */
class MobileNumberTextWatcher extends SimpleTextWatcher {

    final ChangeMobBindActivity activity;

    MobileNumberTextWatcher(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int removedLength = 0;
        String digits = s.toString();
        // Stripping only happens above 11 characters. For example, "138 0013 80001" has 14
        // characters; removing 2 spaces leaves 12 digits, so it is left as typed.
        if (digits.length() > 11) {
            removedLength = digits.length();// 输入的原始长度
            digits = digits.replaceAll(" ", "").replaceAll("-", "");
            removedLength = removedLength - digits.length();// 需要移除的字符数

            if (digits.length() > 11) {
                return;// 去掉分隔符后仍超过11位，不处理
            }
        }

        // Without removing this watcher, setText below would call afterTextChanged again from
        // inside itself.
        activity.mobileEdit.removeTextChangedListener(this);// 去掉监听，避免死循环

        // 格式化输入数字
        FormattedText formattedText = new FormattedText(digits, activity.mobileEdit.getSelectionStart() - removedLength);
        CardNumberFormatter.formatMobile(formattedText);
        activity.mobileEdit.setText(formattedText.text);// 输出格式化后的字符串
        activity.mobileEdit.setSelection(formattedText.selection);// 指定输入光标的位置
        activity.mobileEdit.addTextChangedListener(this);

        if (!AppUtils.isEmpty(s.toString()) && s.length() == 13) {
            activity.requestFocusView(activity.codeEdit);
        }

        activity.updateNextButton();
    }
}
