package com.fenxing.libmarsview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

/**
 * Stand-in for the credit-pay SDK's page (a billing service, not here): it shows the pay content
 * it is opened with, and leaving it ("返回商户") hands the callback set in {@link MarsConfig} the
 * page's answer; the credit payment itself is the service's, so nothing is paid here (the result
 * listener hears status "2", not paid).
 */
public class MarsActivity extends Activity {
    public static void openMarsView(Activity activity, String content) {
        activity.startActivity(new Intent(activity, MarsActivity.class).putExtra("content", content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra("content"));
        Button back = new Button(this);
        back.setText("返回商户");
        back.setOnClickListener(v -> {
            MarsConfig config = MarsConfig.getInstance();
            if (config.callback != null) {
                config.callback.onResult("closed");
            }
            if (config.resultListener != null) {
                config.resultListener.onPayResult(Collections.singletonMap("status", "2"));
            }
            finish();
        });
        page.addView(content);
        page.addView(back);
        setContentView(page);
    }
}
