package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the host app's user badges. The badge art is the host's, so it shows the user's
 * tag codes.
 */
public class UserTypeViewV5 extends TextView {
    public UserTypeViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(String tags, int style, long customerId) {
        setText(tags);
    }
}
