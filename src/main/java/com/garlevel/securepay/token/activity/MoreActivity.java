/*
 * Shows a web page chosen by the byte "type" extra: the SDK state opens the more page and the
 * default state opens the bank list. Both URLs use the host from the "ll_wap_host" string, with
 * the partner id and a normalised pay-product flag as query parameters. initViews sets the title
 * from the same extra, and loadWebPage installs the web clients and loads the URL. The Back key
 * steps back through the page history before leaving the screen.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garlevel.securepay.token.SecurePayConstants;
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
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MoreActivity extends BaseActivity {
  public NBSTraceUnit traceUnit;
  WebView webView;

  private ImageView backImage;
  private ImageView rightImage;

  private void initViews() {
    webView = (WebView) findViewById(ResIds.webView);
    initTitleBar(0);

    // A missing extra counts as the SDK state. Any other value keeps the default title and makes
    // buildPageUrl return an empty URL.
    byte type = getIntent().getByteExtra("type", SecurePayConstants.sdkState);
    if (type == SecurePayConstants.sdkState) {
      setTitle(StringIds.moreTitle);
    } else if (type == SecurePayConstants.defaultState) {
      setTitle(StringIds.supportBankTitle);
    }

    backImage = (ImageView) findViewById(ResIds.ivBack);
    rightImage = (ImageView) findViewById(ResIds.ivRight);
    // Only the back image gets a listener in bindListeners; the right image is hidden.
    rightImage.setVisibility(View.GONE);
  }

  private void bindListeners() {
    backImage.setOnClickListener(new MoreBackClickListener(this));
  }

  /**
   * The client is installed through NBSWebLoadInstrument and the URL is loaded through
   * SensorsDataAutoTrackHelper, so the page load passes through both libraries' helpers.
   */
  private void loadWebPage() {
    WebViewClient contentWebClient = new MoreWebViewClient(MoreActivity.this);
    NBSWebLoadInstrument.setWebViewClient(webView, contentWebClient);
    webView.setWebChromeClient(new MoreWebChromeClient(MoreActivity.this));

    String url = buildPageUrl();
    SensorsDataAutoTrackHelper.loadUrl(webView, url);
  }

  private String buildPageUrl() {
    CardStore.getTokenInfo();
    // Normalises the flag: "8" becomes "1" and "5" becomes "4", and other values pass through
    // unchanged. For example, flag "5" with the SDK state gives a more.html URL ending in
    // flag_pay_product=4&show_item_flag=0.
    String flag_pay_product = CardStore.getFlagPayProduct();
    if ("8".equals(flag_pay_product)) flag_pay_product = "1";
    if (flag_pay_product.equals("5")) {
      flag_pay_product = "4";
    }
    // Reads the extra again with the same default as initViews, so the page always matches the
    // title chosen there.
    byte type = getIntent().getByteExtra("type", SecurePayConstants.sdkState);
    String url = "";
    if (type == SecurePayConstants.sdkState) {
      url =
          AppUtils.getString(this, "ll_wap_host") + "/more.html?pro_id=10&oid_partener="
              + CardStore.getOidPartner()
              + "&flag_pay_product="
              + flag_pay_product
              + "&show_item_flag=0";
    } else if (type == SecurePayConstants.defaultState) {
      // Unlike the more page, the bank list URL carries no show_item_flag parameter.
      url =
          AppUtils.getString(this, "ll_wap_host") + "/bank_list_notitle.html?pro_id=10&oid_partener="
              + CardStore.getOidPartner()
              + "&flag_pay_product="
              + flag_pay_product;
    }
    return url;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());

    super.onCreate(savedInstanceState);
    // The content view must come before initViews, and initViews before loadWebPage, which uses
    // the webView it assigns.
    setContentView(new WebPageLayout(this));
    initViews();
    bindListeners();
    loadWebPage();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

    // When Back is pressed and the page has history, the event is consumed by going back one page
    // instead of closing the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    // Back with no page history, and any other key, go to the default handling.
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
