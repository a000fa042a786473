package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's five-star rating: as many filled stars as the score, the rest
 * empty, in one line of text.
 */
public class FiveStarsView extends LinearLayout {
    private final TextView stars;

    public FiveStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stars = new TextView(context);
        stars.setTextColor(0xffff7200);
        addView(stars);
        setScroe(0);
    }

    public void setScroe(int score) {
        int filled = Math.max(0, Math.min(5, score));
        stars.setText("★★★★★".substring(0, filled) + "☆☆☆☆☆".substring(filled));
    }

    public void setStarSize(int px) {
        stars.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setStarPadding(int px) {
        stars.setLetterSpacing(px / stars.getTextSize());
    }
}
