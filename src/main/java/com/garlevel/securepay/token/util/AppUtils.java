/*
 * Gathers static helpers for the SDK screens: dialog closing and setup, small text checks and
 * masks, toasts, and resource lookup by name in the host app's package. Numbered images map to
 * names, so image 300103 is the drawable ll_img_300103. getIcon and getResId return what
 * getDrawable does, as getColorRes, getStringRes and getPixelSize do for their counterparts. A
 * name matching no resource yields id 0, and Android's Resources then throws NotFoundException.
 */
package com.garlevel.securepay.token.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Window;

import com.garlevel.base.util.ToastUtil;

import java.util.Calendar;

/**
 * Helpers of the SDK's screens: dialogs, texts, and the resources they take by name or by image
 * number (image n is the drawable "ll_img_n").
 */
public class AppUtils {

    /**
     * A tap on a dialog's button: the dialog closes.
     */
    public static void recordClick(Dialog dialog) {
        // Closing the dialog is all a recorded click does.
        dismissDialog(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        // A null or hidden dialog is left alone, so a second call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog even when its window has gone already.
     */
    public static void dismissSafely(Dialog dialog) {
        // Any RuntimeException from closing, such as the one Android throws when the dialog's
        // window is no longer attached, is printed and not rethrown.
        try {
            dismissDialog(dialog);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void setupDialog(Dialog dialog) {
        // Android takes this request only before the dialog's content is set, so call it before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String getCardTail(String cardNo) {
        // Null and numbers of four characters or fewer come back unchanged; 6222020000 gives 0000.
        return cardNo == null || cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }

    /**
     * An ID valid for good: "长期", or the date the server uses for it.
     */
    public static boolean isLongTerm(String validity) {
        // Both the literal 长期 and 99999999 count as long-term.
        return "长期".equals(validity) || "99999999".equals(validity);
    }

    /**
     * Whether a card's expiry, MMYY, lies before this month.
     */
    public static boolean isExpired(String expiry) {
        // Null, or anything other than exactly four digits, counts as expired.
        if (expiry == null || !expiry.matches("\\d{4}")) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(2));
        // Months are compared as year*12+month, and Calendar.MONTH counts from 0, hence the +1. An
        // expiry of month 5 in year Y is still valid during that month and expired from the next
        // month on.
        return year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /**
     * "13800000001" becomes "138****0001".
     */
    public static String maskPhone(String phone) {
        // Null and numbers shorter than 11 characters come back unmasked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // The first three and last four characters stay. For 11 characters the middle four become
        // ****; longer input also loses its extra middle characters to the same four stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // Null text is passed on as null.
        ToastUtil.showToastText(context, text == null ? null : text.toString(), duration);
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getColorByName(Context context, String name) {
        return context.getResources().getColor(getIdentifier(context, name, "color"));
    }

    public static int getColorRes(Context context, String name) {
        return getColorByName(context, name);
    }

    public static String getString(Context context, String name) {
        return context.getResources().getString(getIdentifier(context, name, "string"));
    }

    public static String getStringRes(Context context, String name) {
        return getString(context, name);
    }

    public static Drawable getDrawableByName(Context context, String name) {
        return context.getResources().getDrawable(getIdentifier(context, name, "drawable"));
    }

    public static Drawable getDrawable(Context context, int image) {
        return getDrawableByName(context, "ll_img_" + image);
    }

    public static Drawable getIcon(Context context, int image) {
        return getDrawable(context, image);
    }

    public static Drawable getResId(Context context, int image) {
        return getDrawable(context, image);
    }

    public static int dipToPx(Context context, float dp) {
        // The pixel value is truncated, so 8dp at density 1.33 gives 10.64 and then 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getPixelSize(Context context, int dp) {
        return dipToPx(context, dp);
    }

    /**
     * White on the buttons' blue, grey while a button is disabled.
     */
    public static ColorStateList getButtonTextColor(Context context) {
        // ColorStateList uses the first state set that matches. The disabled set comes first and
        // the empty set, which matches every state, comes last. Reversing them would leave
        // disabled buttons white.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#999999"), Color.WHITE});
    }
}
