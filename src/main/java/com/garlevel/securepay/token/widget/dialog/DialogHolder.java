/*
 * Shows a one-button prompt and keeps the dialog so that HolderClickListener can dismiss it.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 持有所显示的Dialog，点击确认按钮时关闭该Dialog
 */
public class DialogHolder {
    ActionDialog dialog = null;

    public ActionDialog show(Context context, String title, String message, Drawable btn) {
        // title becomes the body text and btn the icon above it. Only a confirm button is built,
        // and message then replaces the header set by create.
        dialog = SimpleDialogs.create(context, title, null, new HolderClickListener(this), btn);
        dialog.setMessage(message);
        return dialog;
    }
}
