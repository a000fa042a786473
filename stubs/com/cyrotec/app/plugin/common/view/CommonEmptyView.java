package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's empty-list placeholder: a title, a description and a button.
 */
public class CommonEmptyView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;
    private final Button button;

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        descView = new TextView(context);
        button = new Button(context);
        button.setVisibility(GONE);
        addView(titleView);
        addView(descView);
        addView(button);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setButton(String text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
    }

    /** 1 is the plain style, 2 the one with a button. */
    public void setStyle(int style) {
        button.setVisibility(style == 2 ? VISIBLE : GONE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /** Builds the placeholder in code. */
    public static class Builder {
        private final CommonEmptyView view;

        public Builder(Context context) {
            view = new CommonEmptyView(context, null);
        }

        public Builder title(String title) {
            view.setTitle(title);
            return this;
        }

        public CommonEmptyView build() {
            return view;
        }
    }
}
