package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.securepay.token.model.ResIds;

/**
 * A page of the SDK: it joins the SDK's pages (which close together when the result goes back to
 * the caller) and runs the title bar of its layout.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every page joins the SDK's set here. A subclass that skips super.onCreate is not closed
        // together with the rest.
        SDKActivityManager.getInstance().addActivity(this);
    }

    public void initTitleBar(int style) {
        initTitleBar();
    }

    /**
     * The title bar shows the back button.
     */
    public void initTitleBar() {
        // The layout must hold a view with ResIds.ivBack, or findViewById returns null and this
        // line throws.
        findViewById(ResIds.ivBack).setVisibility(TextView.VISIBLE);
    }

    /**
     * This overloads Activity.setTitle only for String. A CharSequence that is not a String still
     * goes to Activity's own setTitle, not to the title bar.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(ResIds.tvTitle)).setText(title);
    }

    /**
     * Back closes the page, or cancels the flow on its last page.
     */
    public void initTitleBarListener() {
        // This and initBackButton set the back button's single listener, so whichever runs last
        // decides what back does.
        findViewById(ResIds.ivBack).setOnClickListener(new ExitClickListener(this));
    }

    public void initBaseViews() {
        initTitleBar();
    }

    public void initBaseListeners() {
        initTitleBarListener();
    }

    /**
     * Back closes the page.
     */
    public void initBackButton() {
        findViewById(ResIds.ivBack).setOnClickListener(new BaseBackClickListener(this));
    }

    static void finishActivity(BaseActivity activity) {
        activity.finish();
    }
}
