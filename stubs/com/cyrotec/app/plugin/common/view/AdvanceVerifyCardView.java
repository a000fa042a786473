package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's card of one advanced-verification step: its order, what it verifies
 * (1 the payment password, 2 a video), its status (0 to do, 1 done, 2 under review), and for a
 * video its description (record) and preview (play) views.
 */
public class AdvanceVerifyCardView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;
    private final TextView previewView;
    private int order;
    private int viewType;
    private int cardStatus;
    private String videoPath;

    public AdvanceVerifyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descView = new TextView(context);
        previewView = new TextView(context);
        previewView.setText("播放视频");
        addView(titleView);
        addView(descView);
        addView(previewView);
        refresh();
    }

    public void setOrder(int order) {
        this.order = order;
        refresh();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        refresh();
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
        refresh();
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setVideoInfo(String videoPath, String previewUrl) {
        this.videoPath = videoPath;
        refresh();
    }

    public View getDescView() {
        return descView;
    }

    public View getPreviewView() {
        return previewView;
    }

    private void refresh() {
        String[] statuses = {"", " 已完成", " 审核中"};
        titleView.setText(order + ". " + (viewType == 1 ? "支付密码" : "视频认证") + statuses[cardStatus % 3]);
        descView.setText(TextUtils.isEmpty(videoPath) ? "录制视频" : "重新录制");
        descView.setVisibility(viewType == 2 ? VISIBLE : GONE);
        previewView.setVisibility(viewType == 2 && !TextUtils.isEmpty(videoPath) ? VISIBLE : GONE);
    }
}
