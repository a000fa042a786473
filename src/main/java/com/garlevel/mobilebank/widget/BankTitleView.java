/*
 * Builds a horizontal title bar in code: a square back image whose side equals the bar height,
 * then the title text filling the rest of the width. The fixed ids let other code find the back
 * button and the title.
 */
package com.garlevel.mobilebank.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.mobilebank.R;

/**
 * The title bar above a bank's pay page: the back button (mb_iv_title_back, whose click the pay
 * screen or the handler sets) and the bank's name.
 */
public class BankTitleView extends LinearLayout {

    public BankTitleView(Context context, String title) {
        super(context);
        Resources res = context.getResources();
        // This one dimension sets the bar's height, both sides of the back button and the title's
        // right padding.
        int height = res.getDimensionPixelSize(R.dimen.mb_title_height);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(res.getColor(R.color.mb_title_background));
        ImageView back = new ImageView(context);
        back.setId(R.id.mb_iv_title_back);
        back.setImageResource(R.drawable.mb_btn_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setContentDescription("返回");
        addView(back, new LayoutParams(height, height));
        TextView text = new TextView(context);
        text.setId(R.id.mb_tv_title_text);
        text.setText(title);
        text.setTextColor(res.getColor(R.color.mb_title_text));
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        // Right padding equal to the back button's width centres the title across the whole bar.
        // With a 48px height, the text starts 48px in and is padded 48px on the right, so its
        // centre falls at the bar's middle.
        text.setPadding(0, 0, height, 0);
        // Zero width with weight 1 gives the text all the width left over after the back button.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
