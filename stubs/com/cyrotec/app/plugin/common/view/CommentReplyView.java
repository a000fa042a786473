package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stand-in for the host app's reply under a comment: the reply's text, hidden when there is none.
 */
public class CommentReplyView extends TextView {
    public CommentReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReply(String reply) {
        setText(reply);
        setVisibility(TextUtils.isEmpty(reply) ? GONE : VISIBLE);
    }
}
