/*
 * Receives WeChat SDK callbacks for this app. onCreate builds an IWXAPI for APP_ID and hands it
 * the launching intent, and onNewIntent does the same for intents delivered to an existing
 * instance, so the SDK can call back onReq or onResp. onResp logs every response and, for pay
 * results, forwards them as a local broadcast before closing.
 */
package com.cyrotec.app.mass.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-微信支付回调页", pageSubtitle = "")
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private static final String LOG_TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created in onCreate; onNewIntent relies on it, since Android only delivers new intents to an
     * activity that has already been created.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // These lines run before the type check, so every response type is logged.
        LogUtil.h("onPayFinish, errCode = " + resp.errCode);
        LogUtil.h("onPayFinish, errStr = " + resp.errStr);
        LogUtil.h("onPayFinish, transaction = " + resp.transaction);
        // 5: WeChat pay result
        if (resp.getType() == 5) {
            // The response is copied into extras by toBundle and broadcast only inside this app,
            // under the host's WeChat result action. Other response types leave the activity open.
            Intent intent = new YMTIntent(BaseYMTApp.getApp().getConfig().getWxPayResultAction());
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }
}
