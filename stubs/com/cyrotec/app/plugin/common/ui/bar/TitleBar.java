package com.cyrotec.app.plugin.common.ui.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's title bar: a back button, the page title and a right-hand text
 * button, built in code.
 */
public class TitleBar extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightBtn;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        backView = new TextView(context);
        backView.setText("返回");
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        rightBtn = new TextView(context);
        // The host's title-bar ids are shared with plug-ins, whose R classes hold them.
        rightBtn.setId(com.cyrotec.app.mass.pay.R.id.tv_title_bar_action);
        addView(backView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightBtn);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getBackView() {
        return backView;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }
}
