/*
 * Animates a number shown in a TextView from start to end over the given duration with an
 * accelerating curve, formatting every frame through StringUtil.formatCentsGrouped. The float mode
 * animates the raw floats, while the int mode first turns both bounds into whole-number strings
 * with formatValue and animates between the parsed integers. Each call builds and starts its own
 * animator, so no state is shared between calls.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

public class AutoIncrementUtil {

    public static final String FLOAT_TYPE = "FloatType";
    public static final String INT_TYPE = "IntType";

    /**
     * type must equal FLOAT_TYPE or INT_TYPE, since those are the only branches that create an
     * animator before it is configured and started.
     */
    public static void animateNumber(String type, final TextView textView, float start, float end, boolean isEnd, int mAutoAddDurationTime) {
        ValueAnimator animator = null;

        if (type.equals(FLOAT_TYPE)) {
            animator = ValueAnimator.ofFloat(start, end);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float i = (Float) animator.getAnimatedValue();
                    textView.setText(StringUtil.formatCentsGrouped(i));
                }
            });
        } else if (type.equals(INT_TYPE)) {
            String startStr = formatValue(isEnd, start);
            String endStr = formatValue(isEnd, end);
            // Bounds whose whole part falls outside the int range make parseInt throw before any
            // animation starts.
            animator = ValueAnimator.ofInt(Integer.parseInt(startStr),
                    Integer.parseInt(endStr));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int mCurrentNum = (Integer) animator.getAnimatedValue();
                    textView.setText(StringUtil.formatCentsGrouped((double) mCurrentNum));
                }
            });
        }

        animator.setDuration(mAutoAddDurationTime);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * With isEnd true the value is rounded half-even with no decimals, so 3.7 gives "4" and 2.5
     * gives "2"; otherwise it is truncated toward zero, so 3.7 gives "3" and -3.7 gives "-3".
     */
    public static String formatValue(boolean isEnd, float endPrice) {
        if (isEnd) {
            DecimalFormat format = new DecimalFormat("######0");
            return format.format(endPrice);
        } else {
            return String.valueOf(new Float(endPrice).intValue());
        }
    }

}
