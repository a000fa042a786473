/*
 * Builds the white vertical frame the SDK's dialogs share, in three parts found by id: a title row
 * with a centered text between two icons, a padded content frame, and a 48dp button row. Both
 * icons and the button row start GONE. Until code elsewhere makes them visible and fills the
 * content frame, a dialog shows only its title and content.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.util.AppUtils;

/**
 * The frame of the SDK's dialogs: a title with an icon on each side (hidden until set), the
 * content, and the button row (hidden until buttons are shown).
 */
public class DialogRootLayout extends LinearLayout {

    public DialogRootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // One 12dp padding, converted to pixels for this screen, pads the title row on every side
        // and the content frame on every side but the top.
        int padding = AppUtils.dipToPx(context, 12);
        LinearLayout title = new LinearLayout(context);
        title.setId(ResIds.titleLayout);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(padding, padding, padding, padding);
        title.addView(icon(context, ResIds.closeIcon, "管理银行卡"));
        TextView titleText = new TextView(context);
        titleText.setId(ResIds.titleText);
        titleText.setTextSize(17);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title text take all the width the two icons leave,
        // keeping it centered between them.
        title.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.addView(icon(context, ResIds.helpIcon, "关闭"));
        addView(title);
        FrameLayout content = new FrameLayout(context);
        content.setId(ResIds.contentLayout);
        content.setPadding(padding, 0, padding, padding);
        addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setId(ResIds.buttonLayout);
        buttons.setVisibility(GONE);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 48)));
    }

    /**
     * Builds an icon with only an id and a description; it has no image and starts GONE.
     */
    private static ImageView icon(Context context, int id, String description) {
        ImageView icon = new ImageView(context);
        icon.setId(id);
        icon.setContentDescription(description);
        icon.setVisibility(GONE);
        return icon;
    }
}
