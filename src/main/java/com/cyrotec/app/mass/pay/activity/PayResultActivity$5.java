/*
 * Image-loader callback that replaces a channel button's default top icon with the downloaded
 * channel icon. The failure, cancel and start callbacks do nothing, so the default icon set by
 * bindChannelButton stays in those cases.
 */
package com.cyrotec.app.mass.pay.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PayResultActivity$5 implements ImageLoadingListener {
    final PayResultActivity activity;
    final TextView view;

    PayResultActivity$5(PayResultActivity payResultActivity, TextView textview) {
        activity = payResultActivity;
        view = textview;
    }

    public void onLoadingStarted(String s, View view) {}

    public void onLoadingFailed(String s, View view, FailReason failreason) {}

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(bitmap);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set or the
        // icon would have no size. iconSize is read when the callback runs; initViews assigns it
        // before any channel button is bound.
        drawable.setBounds(0, 0, activity.iconSize, activity.iconSize);
        // Only the top slot is filled, matching where bindChannelButton puts the default icon. The
        // other three slots are cleared.
        this.view.setCompoundDrawables(null, drawable, null, null);
    }

    public void onLoadingCancelled(String s, View view) {}
}
