/*
 * Provides the centered, padded 15sp text that fills a dialog's content, under the id textItemText
 * so callers find it by that id.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.util.AppUtils;

/**
 * A text of a dialog's content.
 */
public class TextItemView extends TextView {

    public TextItemView(Context context) {
        super(context);
        setId(ResIds.textItemText);
        setGravity(Gravity.CENTER);
        setTextSize(15);
        setTextColor(Color.parseColor("#333333"));
        // 12dp of padding on every side, converted to pixels for this screen.
        int padding = AppUtils.dipToPx(context, 12);
        setPadding(padding, padding, padding, padding);
    }
}
