/*
 * Handles the reply to the place-order request that fetches a signing payload for an order. A
 * non-error reply carrying a trans_no is wrapped, with the original load entity, into a
 * YMTPayParamEntity. It is then handed to startWechatPay or getPayContent, chosen by the selected
 * merchant config's wx_content_pay_type. Every other outcome ends the flow here. Status errors
 * lead to the order detail page, a "payment complete" toast or a failure report, then hideLoading
 * runs. Transport failures also report failure.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * The load entity supplies order_id both for the redirect and for the next pay step; the listener
 * may be null and is checked before each use.
 */
class YMTPayUtil$4 extends APICallback {
    final YMTPayUtil payUtil;
    final YMTPayLoadEntity entity;
    final YMTPayUtil.PayCallBackListener listener;

    YMTPayUtil$4(YMTPayUtil payUtil, YMTPayLoadEntity ymtPayLoadEntity, YMTPayUtil.PayCallBackListener payCallBackListener) {
        this.payUtil = payUtil;
        this.entity = ymtPayLoadEntity;
        this.listener = payCallBackListener;
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        YMTPayApi.GetSignResponse getSignResponse = (YMTPayApi.GetSignResponse) iapiResponse;
        if (iapiResponse.isStatusError()) {
            // Status 503 redirects to the order detail page for entity.order_id instead of
            // reporting failure; neither this branch nor the -1 branch calls the listener.
            if (getSignResponse.getStatus() == 503) {
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + this.entity.order_id);
                if (PayUtil.pluginApp != null) {
                    DialogHelper.dismissDialog();
                }
            } else if (getSignResponse.getStatus() == -1) {
                ToastUtil.show("支付已完成");
                if (PayUtil.pluginApp != null) {
                    DialogHelper.dismissDialog();
                }
            } else {
                // Result code 2 with a null result is the failure signal used across this flow;
                // the alarm and the error log both carry the X-Logid header so the server trace
                // can be matched.
                if (this.listener != null) {
                    this.listener.onPayResult(2, "获取预下单号失败", null);
                }
                MonitoringAlarmUtil.reportAlarm("11", getHeaders("X-Logid"), "/place_order接口返回状态 status:" + getSignResponse.getStatus() + "Msg:" + getSignResponse.getMsg());
                this.payUtil.logPayError("get_sign", "request_error", getHeaders("X-Logid") + "request_error:order/v3/place_order:" + JsonHelper.toJson(getSignResponse));
            }
        } else if (getSignResponse == null || getSignResponse.payload == null || TextUtils.isEmpty(getSignResponse.payload.trans_no)) {
            if (this.listener != null) {
                this.listener.onPayResult(2, "获取预下单号失败", null);
            }
            MonitoringAlarmUtil.reportAlarm("12", getHeaders("X-Logid"), "/place_order接口返回数据异常");
            this.payUtil.logPayError("get_sign", "request_error", getHeaders("X-Logid") + "request_error:order/v3/place_order:" + JsonHelper.toJson(getSignResponse));
        } else {
            YMTPayParamEntity param = new YMTPayParamEntity();
            param.entity = this.entity;
            param.sign = getSignResponse.payload.sign;
            param.trans_no = getSignResponse.payload.trans_no;
            // A wx_content_pay_type of 2 goes to startWechatPay with order_id and the config; any
            // other value goes through getPayContent, which carries the listener on.
            if (MerchantBuyManager.getInstance().getSelectedConfig().wx_content_pay_type == 2) {
                this.payUtil.startWechatPay(this.entity.order_id, MerchantBuyManager.getInstance().getSelectedConfig(), param);
            } else {
                this.payUtil.getPayContent(param, this.listener);
            }
            // the pay flow continues, so the loading stays visible
            return;
        }
        // Reached by every branch except the successful hand-off, so each error path ends with the
        // loading state hidden.
        this.payUtil.hideLoading();
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        this.payUtil.hideLoading();
        if (this.listener != null) {
            this.listener.onPayResult(2, "获取预下单号失败", null);
        }
        // The alarm is skipped when no headers came back, but the error log below is written
        // either way, with the HTTP code i and client message str.
        if (headerArr != null) {
            MonitoringAlarmUtil.reportAlarm("13", getHeaders("X-Logid"), "/place_order接口failed");
        }
        this.payUtil.logPayError("get_sign", "request_error", "log_id" + getHeaders("X-Logid") + "-request_error:order/v3/place_order:" + "httpCode:" + i + "--clientError:" + str);
    }
}
