/*
 * Builds a dialog whose header text, body content and row of buttons callers fill in before or
 * after it is shown. The constructor creates the whole view tree at once and caches its parts, so
 * every setter works on a dialog that has not been shown yet. onCreate later attaches that tree as
 * the content view. bindButton only collects buttons; showButtons places them in the row, with
 * dividers between them.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.ui.DialogRootLayout;
import com.garlevel.securepay.token.ui.TextItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成对话框，标题、内容、按钮数量可以自由设置
 */
public class ActionDialog extends Dialog {
    /**
     * Buttons in binding order, which becomes their left-to-right order in the row.
     */
    private final List<Button> buttons = new ArrayList<Button>();
    protected Context context;
    private LinearLayout buttonLayout;
    private View rootView;
    private TextView titleView;
    private View messageView;
    private FrameLayout contentLayout;

    public ActionDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        AppUtils.setupDialog(this);
        // context must be stored before initViews runs, because initViews builds its views from
        // this field.
        this.context = context;
        initViews();
    }

    private void addDivider(LinearLayout rootView) {
        // One pixel wide and full row height. Weight 0 keeps the divider out of the split of
        // leftover width.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 0;
        final View divider = new View(context);
        divider.setBackgroundColor(0xFFD7D7D7);
        rootView.addView(divider, params);
    }

    private void addButtonToLayout(LinearLayout rootView, Button btn) {
        // A button without layout params gets width 0 and weight 1, so n such buttons share the
        // row equally. A button that already has params keeps them.
        if (btn.getLayoutParams() == null) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            rootView.addView(btn, params);
        } else {
            rootView.addView(btn);
        }
    }

    private void initViews() {
        this.rootView = new DialogRootLayout(context);
        // messageView is the container found under ResIds.titleLayout, which setMessage shows or
        // hides; titleView is the text view that receives the header text.
        this.messageView = rootView.findViewById(ResIds.titleLayout);
        this.titleView = (TextView) rootView.findViewById(ResIds.titleText);
        this.buttonLayout = (LinearLayout) rootView.findViewById(ResIds.buttonLayout);
        this.contentLayout = (FrameLayout) rootView.findViewById(ResIds.contentLayout);
    }

    /***
     * 设定按钮
     */
    public Button bindButton(View.OnClickListener listener, String title, View btn) {
        // btn must be a Button or the cast throws. A null title keeps the button's current text.
        // The button is only recorded here and reaches the layout in showButtons.
        final Button button = (Button) btn;
        if (title != null) {
            button.setText(title);
        }
        button.setOnClickListener(listener);
        buttons.add(button);
        return button;
    }

    /**
     * 设定按钮文字（对话框的最后一个按钮）
     */
    public void setButtonText(String text) {
        // Targets the most recently bound button; with none bound, get(-1) throws.
        buttons.get(buttons.size() - 1).setText(text);
    }

    public ActionDialog showButtons() {
        // Call this after every bindButton, since a button bound later never reaches the row. With
        // no buttons bound, the row keeps its existing visibility.
        if (buttons != null && buttons.size() > 0) {
            buttonLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                final Button button = buttons.get(i);
                addButtonToLayout(buttonLayout, button);
                // Dividers go only between neighbours, so two buttons give button, divider,
                // button.
                if (i < buttons.size() - 1) {
                    addDivider(buttonLayout);
                }
            }
        }
        return this;
    }

    /**
     * 设定Title的图标
     */
    public ActionDialog setTitleIcon(int resId) {
        // A resId of 0 removes any title drawable instead of being looked up as a resource.
        if (resId == 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return this;
        }
        Drawable drawableLeft = context.getResources().getDrawable(resId);
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        return this;
    }

    /**
     * 设定图标及其点击事件
     */
    public ActionDialog setCloseIcon(Drawable icon, View.OnClickListener listener) {
        final ImageView iv = (ImageView) rootView.findViewById(ResIds.closeIcon);
        // If the tree has no view with the close icon id, this does nothing; otherwise the icon is
        // set, wired and made visible.
        if (iv != null) {
            iv.setImageDrawable(icon);
            iv.setOnClickListener(listener);
            iv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 添加文本内容
     */
    public void addTextItem(CharSequence text, Drawable icon) {
        View item = new TextItemView(context);
        TextView tv = (TextView) item.findViewById(ResIds.textItemText);
        tv.setText(text);
        // Multi-line text is left-aligned, while single-line text keeps the item's own gravity.
        // text must not be null, or toString throws.
        if (text.toString().contains("\n")) {
            tv.setGravity(Gravity.LEFT);
        }
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            // The icon is placed above the text.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        contentLayout.addView(item);
    }

    /**
     * 设定图标及其点击事件
     */
    public ActionDialog setHelpIcon(Drawable icon, View.OnClickListener listener) {
        final ImageView iv = (ImageView) rootView.findViewById(ResIds.helpIcon);
        if (iv != null) {
            iv.setImageDrawable(icon);
            iv.setOnClickListener(listener);
            iv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设定自定义内容
     */
    public void addContentView(View content) {
        // Adds to the FrameLayout content area, where several added views stack on top of one
        // another rather than forming a list.
        contentLayout.addView(content);
    }

    /**
     * 设定Dialog前部消息
     */
    public ActionDialog setMessage(String message) {
        // Empty text hides the whole header container with GONE, so it takes no space; otherwise
        // the text is set and the container shown.
        if (!AppUtils.isEmpty(message)) {
            titleView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView was built in the constructor, so anything set earlier through the setters is
        // already in it. Width fills the window and height wraps the content.
        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
    }
}
