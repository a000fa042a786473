/*
 * Hosts the payment web page. It builds a WebViewLayout, exposes a JsPlugin to page scripts under
 * the name "fypay", and loads the URL from the KEY_URL extra. The page drives the flow by calling
 * back into this activity through JsPlugin.JSCallBack, and the activity answers by evaluating
 * javascript: URLs built by the loadJsFunction overloads. Success results are forwarded to the
 * static FyPay.fyPayCallBack before the activity finishes. Lifecycle methods are bracketed with
 * NBS instrumentation calls, and onResume closes the screen when there is no network.
 */
package com.talvatia.mobile.activity;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.view.FyWebView;
import com.talvatia.mobile.view.WebViewLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

@SuppressWarnings("deprecation")
public final class FyWebActivity extends FyBaseActivity implements JsPlugin.JSCallBack {

    public static final String KEY_URL = "key_url";
    public NBSTraceUnit _nbs_trace;
    private FyWebView webView;
    private JsPlugin jsInterface;
    private WebViewLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's intent check and registration
        // fall inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        layout = new WebViewLayout(this);
        setContentView(layout);
        // Must follow setContentView's layout creation, because initWebView reads the WebView out
        // of layout.
        initWebView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // checkNetwork shows its own toast; finishing here sends nothing to fyPayCallBack.
        if (!checkNetwork()) {
            finish();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initWebView() {
        webView = (FyWebView) layout.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        jsInterface = new JsPlugin(this);
        jsInterface.setJsCallBack(this);
        // Page scripts reach jsInterface as fypay, and its calls come back through the JSCallBack
        // methods of this activity.
        webView.addJavascriptInterface(jsInterface, "fypay");

        // Needs extras carrying KEY_URL; the load starts before the WebViewClient below is
        // installed.
        String url = getIntent().getExtras().getString(KEY_URL);
        webView.loadUrl(url);
        webView.setWebViewClient(new NBSWebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back is handed to the page by running PageManager.back() there; returning true consumes
        // the key, so the system does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadJsFunction("PageManager.back");
            return true;
        }
        // Other keys are reported as not handled.
        return false;
    }

    @Override
    public void loadJsFunction(String functionName) {
        // For example, "PageManager.back" yields javascript:PageManager.back().
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:")
                .append(functionName)
                .append("()");
        webView.loadUrl(builder.toString());
    }

    @Override
    public void loadJsFunction(String functionName, boolean isOk) {
        // isOk is appended as the literal true or false, so a function f gives javascript:f(true).
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:")
                .append(functionName)
                .append("(")
                .append(isOk)
                .append(")");
        webView.loadUrl(builder.toString());
    }

    @Override
    public void loadJsFunction(String functionName, String param) {
        // escape the argument so it cannot leave the quoted JS string
        String escaped = param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'");
        // For param a'b the escaped text is a\'b, giving javascript:f('a\'b'); a null param is
        // appended as the text null inside the quotes.
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:")
                .append(functionName)
                .append("('")
                .append(escaped)
                .append("')");
        webView.loadUrl(builder.toString());
    }

    @Override
    public void loadUrl(String url) {
        // Unlike the loadJsFunction overloads, the URL is passed through unchanged.
        webView.loadUrl(url);
    }


    @Override
    public void giveUpPay() {
        // Uses the base confirmation dialog; confirming also calls
        // FyActivityManager.exitAppaction.
        super.giveUpPay();
    }

    @Override
    public void paySuccess() {
        if (FyPay.fyPayCallBack != null) {
            // Code 0000 marks success, beside 0001 for cancellation in the base class; the message
            // text begins with a space.
            FyPay.fyPayCallBack.onPayComplete("0000", " 支付成功",
                    OrderBean.getInstance().getmBundle());
        }
        this.finish();
    }

    @Override
    public void exit(String message) {
        // A null or blank message finishes at once. Otherwise the message is shown under the title
        // 支付失败, and the screen finishes only when the dialog button is pressed. No result is sent
        // to fyPayCallBack on either path.
        if (message != null && message.trim().length() != 0) {
            DialogUtils.showDialog(this, message, "支付失败",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            FyWebActivity.this.finish();
                        }
                    });
        } else {
            FyWebActivity.this.finish();
        }
    }

    @Override
    public void paySuccess(String message) {
        if (FyPay.fyPayCallBack != null) {
            // This overload forwards the page's raw message through onPayBackMessage instead of
            // onPayComplete, so no result code or order bundle is sent.
            FyPay.fyPayCallBack.onPayBackMessage(message);
        }
        this.finish();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Start is reported to the state monitor before super.onStart, and stop likewise before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
