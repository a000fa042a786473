/*
 * Builds a vertical page with the SDK title bar over a WebView that fills the rest of it. It also
 * supplies that title bar to the package's other pages. The bar's back button, title and right
 * button are found by id, so the code showing a page sets the title and hides or fills the right
 * button.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.util.AppUtils;

/**
 * A web page under the SDK's title bar.
 */
public class WebPageLayout extends LinearLayout {

    public WebPageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(titleBar(context));
        WebView webView = new WebView(context);
        webView.setId(ResIds.webView);
        // MATCH_PARENT height below the wrap-content bar gives the WebView all the remaining
        // height.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The title bar of every SDK page: the back button, the title, and a right button that pages
     * hide.
     */
    public static View titleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#028ad7"));
        // The bar is at least 48dp high and centers its children vertically.
        bar.setMinimumHeight(AppUtils.dipToPx(context, 48));
        int padding = AppUtils.dipToPx(context, 12);
        ImageView back = new ImageView(context);
        back.setId(ResIds.ivBack);
        // Image 300118 is looked up as the drawable ll_img_300118.
        back.setImageDrawable(AppUtils.getIcon(context, 300118));
        back.setContentDescription("返回");
        back.setPadding(padding, padding, padding, padding);
        bar.addView(back);
        TextView title = new TextView(context);
        title.setId(ResIds.tvTitle);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The right button gets padding but no image or description here.
        ImageView right = new ImageView(context);
        right.setId(ResIds.ivRight);
        right.setPadding(padding, padding, padding, padding);
        bar.addView(right);
        return bar;
    }
}
