package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.MarketBuyPopUp;

/**
 * Stand-in for the host app's popups: a title, a message and one or two buttons. A button runs
 * its listener, then closes the popup. The T-coin quick-buy popup is one of them.
 */
public class PopupViewManager {
    private static final PopupViewManager INSTANCE = new PopupViewManager();

    public static PopupViewManager getInstance() {
        return INSTANCE;
    }

    public Dialog showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
                                    String negative, DialogInterface.OnClickListener onNegative,
                                    String positive, DialogInterface.OnClickListener onPositive) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setNegativeButton(negative, onNegative).setPositiveButton(positive, onPositive).show();
    }

    public void showPopup_1(Activity activity, String message, String button, View.OnClickListener onButton) {
        show(activity, null, message, null, null, button, onButton, true);
    }

    public void showPopup_1_2(Activity activity, String title, String message, String button, View.OnClickListener onButton) {
        show(activity, title, message, null, null, button, onButton, true);
    }

    /** A popup the server asks for: its title, its text and its first link as the button. */
    public void showPopupView(CommonPopupEntity popup) {
        CommonPopupEntity.PopPayloadEntity payload = popup.pop_payload;
        show(BaseYMTApp.getApp().getCurrentActivity(), payload.title, payload.sub_title, null, null,
                payload.links.get(0).text, null, true);
    }

    /**
     * The host's T-coin quick-buy popup for an order placed to buy T-coins: the amount (fen) and
     * the order's number; paying for it is the host's, so "去支付" only tells the caller it is on.
     */
    public void showMarketQuickBuy(Activity activity, String source, MarketBuyPopUp.MarketBuyResultListener listener,
                                   int type, String transNo, long amount) {
        show(activity, "购买田币", "需购买 " + StringUtil.getFormatMoney(amount / 100.0) + " 元田币，订单号 " + transNo,
                "取消", v -> listener.onCancel(), "去支付", v -> listener.onPaying(), true);
    }

    public void showPopup_2(Activity activity, String title, String message, String left, View.OnClickListener onLeft,
                            String right, View.OnClickListener onRight, boolean cancelable) {
        show(activity, title, message, left, onLeft, right, onRight, cancelable);
    }

    public void showPopup_3(Activity activity, String title, String message, String left, View.OnClickListener onLeft,
                            String right, View.OnClickListener onRight, boolean cancelable) {
        show(activity, title, message, left, onLeft, right, onRight, cancelable);
    }

    private void show(Activity activity, String title, String message, String left, View.OnClickListener onLeft,
                      String right, View.OnClickListener onRight, boolean cancelable) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(activity);
        content.addView(buttons);
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(content).setCancelable(cancelable).create();
        if (left != null) {
            buttons.addView(button(dialog, left, onLeft));
        }
        buttons.addView(button(dialog, right, onRight));
        dialog.show();
    }

    private Button button(Dialog dialog, String text, View.OnClickListener listener) {
        Button button = new Button(dialog.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return button;
    }
}
