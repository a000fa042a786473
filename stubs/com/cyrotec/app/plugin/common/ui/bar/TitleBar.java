package com.cyrotec.app.plugin.common.ui.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's title bar: a back button, the page title and a right-hand text
 * button and image, built in code.
 */
public class TitleBar extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightBtn;
    private final ImageView rightImage;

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
        rightImage = new ImageView(context);
        rightImage.setVisibility(View.GONE);
        addView(backView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightImage);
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

    public ImageView getRightImage() {
        return rightImage;
    }
}
