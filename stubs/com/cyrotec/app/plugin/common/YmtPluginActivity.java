package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.internet.APIClient;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.ToastUtil;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

/**
 * Stand-in for the host app's plugin screen base: a title bar above the page's own layout, a
 * progress dialog, the request fields through which pages reach the network stand-in, and the
 * page's event-bus subscriptions (its {@code $$EventBinder}) from onCreate to onDestroy. The host
 * calls some members under several names ({@code a}/{@code newIntent}/{@code createIntent},
 * {@code d}/{@code getActivity}, and the fields {@code api}/{@code i}/{@code apiFetcher}/
 * {@code rxAPI}); all of them are here.
 */
public class YmtPluginActivity extends PageEventActivity {
    public final APIClient api = new APIClient(this);
    public final APIClient i = api;
    public final APIClient apiFetcher = api;
    public final APIClient rxAPI = api;

    private TitleBar titleBar;
    private FrameLayout content;
    private UnBinder unBinder;

    public static Intent newIntent(Class<?> cls) {
        return new Intent(YmtPluginApp.getInstance(), cls);
    }

    public static Intent a(Class<?> cls) {
        return newIntent(cls);
    }

    public static Intent createIntent(Class<?> cls) {
        return newIntent(cls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        titleBar.getBackView().setOnClickListener(v -> onBackPressed());
        content = new FrameLayout(this);
        root.addView(titleBar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        unBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    protected void onDestroy() {
        unBinder.unbind();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setTitleText(String title) {
        titleBar.setTitleText(title);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public View getBackView() {
        return titleBar.getBackView();
    }

    public TextView getRightBtn() {
        return titleBar.getRightBtn();
    }

    public ImageView getRightImage() {
        return titleBar.getRightImage();
    }

    public Activity getActivity() {
        return this;
    }

    public Activity d() {
        return this;
    }

    public void showProgressDialog() {
        DialogHelper.showProgressDialog(this);
    }

    public void showProgressDialogV2() {
        showProgressDialog();
    }

    /** What a presenter has to tell the user, as a toast. */
    public void showUserMsg(String msg) {
        ToastUtil.show(msg);
    }

    public void dismissProgressDialog() {
        DialogHelper.dismissProgressDialog();
    }

    public void hideImm() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
