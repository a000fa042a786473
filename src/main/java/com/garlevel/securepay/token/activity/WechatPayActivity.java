/*
 * Starts a WeChat app payment from parameters in the intent and reports the outcome through
 * BaseUtil.deliverResult. onCreate parses the "wechatParams" extra down to its metadata object,
 * registers the app id, fills a PayReq and sends it. A failed send or malformed input is reported
 * at once. Later the outcome arrives through onResp, reached via handleIntent in onNewIntent. If
 * the user comes back without a response, onResume reports a cancel instead, with payPending and
 * responseHandled deciding which path reports.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.securepay.token.R;
import com.garlevel.securepay.token.util.PayUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayActivity extends BaseActivity implements IWXAPIEventHandler {

    public NBSTraceUnit traceUnit;

    private IWXAPI wxApi = null;

    /**
     * True from a successful sendReq until onResp, or the cancel report in onResume, clears it.
     * onNewIntent passes intents to the SDK only while it is true.
     */
    boolean payPending = false;

    /**
     * Suppresses the cancel check in the next onResume. It is set when the request is sent, which
     * covers the resume right after onCreate, and when onNewIntent handles an intent. Every
     * onResume clears it.
     */
    boolean responseHandled = false;


    /**
     * Wraps the code and message as ret_code and ret_msg for BaseUtil.deliverResult. If building
     * the object throws, nothing is delivered.
     */
    private void reportResult(String retCode, String retMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", retCode);
            result.put("ret_msg", retMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseUtil.deliverResult(result);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay);
        LogUtil.logInfo("WechatPayActivity", "onCreate executed");
        Intent intent = getIntent();
        // The extra is a JSON string whose "payload" member PayUtils.parsePayload turns into the
        // object that carries "metadata".
        String wechatParams = intent.getStringExtra("wechatParams");
        try {
            wxApi = WXAPIFactory.createWXAPI(this, null);
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(wechatParams);
            String payload = jsonObject.optString("payload");
            JSONObject payjson = PayUtils.parsePayload(payload);
            // A missing "metadata" object leaves this null, which is handled like malformed input.
            JSONObject metadata = payjson.optJSONObject("metadata");
            if (metadata == null) {
                throw new JSONException("metadata missing");
            }
            String appId = metadata.optString("appid");
            wxApi.registerApp(appId);
            try {
                // Any exception from handling the launch intent is ignored, so the payment request
                // below is still built and sent.
                wxApi.handleIntent(intent, this);
            } catch (Exception e) {
                ;
            }
            // Each PayReq field comes from the metadata key of the matching lowercase name. A
            // missing key yields "" through optString.
            PayReq req = new PayReq();
            req.appId = metadata.optString("appid");
            req.partnerId = metadata.optString("partnerid");
            req.prepayId = metadata.optString("prepayid");
            req.nonceStr = metadata.optString("noncestr");
            req.timeStamp = metadata.optString("timestamp");
            req.packageValue = metadata.optString("package");
            req.sign = metadata.optString("sign");
            if (wxApi != null) {
                boolean ret = wxApi.sendReq(req);
                // Both flags are set on success: payPending waits for a response, and
                // responseHandled stops the onResume that follows onCreate from reporting a
                // cancel.
                if (ret) {
                    payPending = true;
                    responseHandled = true;
                } else {

                    String code = ReturnInfo.CODELEWX01.retCode;
                    String msg = ReturnInfo.CODELEWX01.retMsg;
                    reportResult(code, msg);
                }

            } else {
                String code = ReturnInfo.CODE1020.retCode;
                String msg = ReturnInfo.CODE1020.retMsg;
                reportResult(code, msg);
            }
        } catch (JSONException e) {
            // Any JSONException, including missing metadata, is raised before sendReq, so CODE9999
            // is reported and no request goes out.
            e.printStackTrace();
            reportResult(ReturnInfo.CODE9999.retCode, ReturnInfo.CODE9999.retMsg);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent below return it instead of the launch intent.
        setIntent(intent);
        // Payment responses reach onResp through handleIntent. responseHandled is set even if no
        // response results, so the onResume that follows onNewIntent reports no cancel.
        if (wxApi != null && payPending) {
            wxApi.handleIntent(getIntent(), this);
            responseHandled = true;
        }
        LogUtil.logInfo("WechatPayActivity", "onNewOIntent executed");
    }

    @Override
    public void onReq(BaseReq arg0) {
        LogUtil.logInfo("WechatPayActivity", "onReq executed");

    }

    @Override
    public void onResp(BaseResp arg0) {
        // Cleared first, so a later onResume cannot report a cancel for a payment that already has
        // a response.
        payPending = false;
        LogUtil.logInfo("WechatPayActivity", "onResp executed");
        int code = arg0.errCode;
        String retCode;
        String retMsg;
        // Every recognised code reports once here with a mapped code; any other code reports
        // the raw code.
        switch (code) {

        // Success and user cancel use fixed ReturnInfo messages; the other mapped failures keep
        // WeChat's errStr as the message.
        case BaseResp.ErrCode.ERR_OK:
            retCode = ReturnInfo.CODE0000.retCode;
            retMsg = ReturnInfo.CODE0000.retMsg;
            reportResult(retCode, retMsg);
            break;
        case BaseResp.ErrCode.ERR_COMM:
            retCode = ReturnInfo.CODELEWX01.retCode;
            retMsg = arg0.errStr;
            reportResult(retCode, retMsg);
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            retCode = ReturnInfo.CODE1006.retCode;
            retMsg = ReturnInfo.CODE1006.retMsg;
            reportResult(retCode, retMsg);
            break;
        case BaseResp.ErrCode.ERR_SENT_FAILED:
            retCode = ReturnInfo.CODELEWX03.retCode;
            retMsg = arg0.errStr;
            reportResult(retCode, retMsg);
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            retCode = ReturnInfo.CODELEWX04.retCode;
            retMsg = arg0.errStr;
            reportResult(retCode, retMsg);
            break;

        case BaseResp.ErrCode.ERR_UNSUPPORT:
            retCode = ReturnInfo.CODELEWX05.retCode;
            retMsg = arg0.errStr;
            reportResult(retCode, retMsg);
            break;
        default:
            // An errCode of 12, for example, is reported as "12" with WeChat's errStr.
            reportResult(String.valueOf(arg0.errCode), arg0.errStr);
            break;
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        LogUtil.logInfo("WechatPayActivity", "onRestart executed");
        
        
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // Back from WeChat without any response: treat the payment as cancelled.
        if (!responseHandled && wxApi != null && payPending) {
            // Trace: onCreate sends the request, so the first resume sees responseHandled true and
            // reports nothing. If the user later returns with no new intent, responseHandled is
            // false while payPending is true, so CODE1006 is reported once and payPending is
            // cleared.
            reportResult(ReturnInfo.CODE1006.retCode, ReturnInfo.CODE1006.retMsg);
            payPending = false;
        }
        LogUtil.logInfo("WechatPayActivity", "onResume executed");
        // Reset on every resume, so one handled intent suppresses the cancel check only once.
        responseHandled = false;
        
        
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
