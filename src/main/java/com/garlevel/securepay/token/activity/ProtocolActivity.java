/*
 * Shows an agreement page in a WebView with JavaScript enabled. The title and URL come from the
 * "agreement_title" and "agreement_url" intent extras when they are non-empty. Otherwise a default
 * title is used, and the page is picked by CardStore's pay-product flag under the host from the
 * "ll_static_host" string. onCreate sets the layout, then the views and title, then the title bar
 * listener, and finally loads the page.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.ui.WebPageLayout;
import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ProtocolActivity extends BaseActivity {
  public NBSTraceUnit traceUnit;
  private WebView webView;

  private ImageView backImage;

  private void initViews() {
    initTitleBar(0);
    setPageTitle();

    webView = (WebView) findViewById(ResIds.webView);
    webView.getSettings().setJavaScriptEnabled(true);

    // The field holds the right-hand title bar image, which is hidden on this screen.
    backImage = (ImageView) findViewById(ResIds.ivRight);
    backImage.setVisibility(View.GONE);
  }

  /**
   * A non-empty "agreement_title" extra becomes the title; otherwise the default StringIds title
   * is set.
   */
  private void setPageTitle() {
    String agreementTitle = null;
    if (getIntent() != null || getIntent().getExtras() != null) {
      agreementTitle = getIntent().getStringExtra("agreement_title");
      if (!TextUtils.isEmpty(agreementTitle)) {
        setTitle(agreementTitle);
        return;
      }
    }
    setTitle(StringIds.agreementTitle);
  }

  /**
   * Only binds the title bar listener; the WebView itself is set up in initViews.
   */
  private void setupWebView() {
    initTitleBarListener();
  }

  /**
   * A non-empty "agreement_url" extra is loaded as given and the flag-based choice is skipped. A
   * missing intent, missing extras or an empty URL falls through to loadDefaultAgreement.
   */
  private void loadAgreementUrl() {
    String agreementUrl = null;
    if (getIntent() != null && getIntent().getExtras() != null) {
      agreementUrl = getIntent().getStringExtra("agreement_url");
      if (!TextUtils.isEmpty(agreementUrl)) {
        SensorsDataAutoTrackHelper.loadUrl(webView, agreementUrl);
        return;
      }
    }

    loadDefaultAgreement();
  }

  /**
   * Flag "0" and any unmatched value, null included since equals is called on the literals, load
   * agreement.html. "1" and "5" load agreement_vp.html, and "8" loads installment_agreement.html.
   */
  private void loadDefaultAgreement() {
    String flag_pay_product = CardStore.getFlagPayProduct();
    if ("0".equals(flag_pay_product)) {
      SensorsDataAutoTrackHelper.loadUrl(
          webView, AppUtils.getString(this, "ll_static_host") + "/agreement/agreement.html");
    } else if ("1".equals(flag_pay_product) || "5".equals(flag_pay_product)) {
      SensorsDataAutoTrackHelper.loadUrl(
          webView, AppUtils.getString(this, "ll_static_host") + "/agreement/agreement_vp.html");
    } else if ("8".equals(flag_pay_product)) {
      SensorsDataAutoTrackHelper.loadUrl(
          webView, AppUtils.getString(this, "ll_static_host") + "/agreement/installment_agreement.html");
    } else {
      SensorsDataAutoTrackHelper.loadUrl(
          webView, AppUtils.getString(this, "ll_static_host") + "/agreement/agreement.html");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    // initViews needs the layout and assigns webView, which loadAgreementUrl then uses, so these
    // calls must keep this order.
    setContentView(new WebPageLayout(this));
    initViews();
    setupWebView();
    loadAgreementUrl();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Records the key press for instrumentation, then leaves all keys to the default handling.
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

    super.onRestart();

    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

    super.onResume();

    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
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
