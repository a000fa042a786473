package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's popups: a title, a message and one or two buttons. A button runs
 * its listener, then closes the popup.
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
