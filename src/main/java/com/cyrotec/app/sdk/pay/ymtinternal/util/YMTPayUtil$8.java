/*
 * Handles the reply to the mobile notify request sent after the SDK returns, branching on the SDK
 * result stored in entity.sdk_ret. For any sdk_ret other than 3, a success, a status error and a
 * transport failure all continue to queryOrderPayResult, so the server decides the final state.
 * When sdk_ret is 3 the query is skipped and the listener receives sdk_ret and ret_msg directly.
 * If PayUtil.pluginApp is set, the plugin dialog is dismissed first.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;

import org.apache.http.Header;

class YMTPayUtil$8 extends APICallback {
    final YMTPayUtil payUtil;
    final YMTPayParamEntity entity;
    final YMTPayUtil.PayCallBackListener listener;

    YMTPayUtil$8(YMTPayUtil payUtil, YMTPayParamEntity ymtPayParamEntity, YMTPayUtil.PayCallBackListener payCallBackListener) {
        this.payUtil = payUtil;
        this.entity = ymtPayParamEntity;
        this.listener = payCallBackListener;
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        // In the Ali flow, resultStatus 6001 maps to sdk_ret 3, so that SDK outcome is passed
        // straight through without querying the order.
        if (this.entity.sdk_ret != 3) {
            if (iapiResponse.isStatusError() || ((YMTPayApi.MobileNotityResponse) iapiResponse) == null) {
                this.payUtil.queryOrderPayResult(this.entity, this.listener);
            } else {
                this.payUtil.queryOrderPayResult(this.entity, this.listener);
            }
        } else if (PayUtil.pluginApp != null) {
            DialogHelper.dismissDialog();
            if (this.listener != null) {
                this.listener.onPayResult(this.entity.sdk_ret, this.entity.ret_msg, null);
            }
        } else if (this.listener != null) {
            this.listener.onPayResult(this.entity.sdk_ret, this.entity.ret_msg, null);
        }
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        if (this.entity.sdk_ret != 3) {
            this.payUtil.queryOrderPayResult(this.entity, this.listener);
        } else if (PayUtil.pluginApp != null) {
            DialogHelper.dismissDialog();
            if (this.listener != null) {
                if (this.entity.sdk_ret == 9999) {
                    this.entity.ret_msg = "支付结果处理中，请稍后～";
                }
                this.listener.onPayResult(this.entity.sdk_ret, this.entity.ret_msg, null);
            }
        } else if (this.listener != null) {
            if (this.entity.sdk_ret == 9999) {
                this.entity.ret_msg = "支付结果处理中，请稍后～";
            }
            this.listener.onPayResult(this.entity.sdk_ret, this.entity.ret_msg, null);
        }
    }
}
