/*
 * Handles the reply to a notify request, then settles the pay flow from the shared paramEntity.
 * Unless resultCode is 3, every outcome goes on to queryOrderResult: success, status error or
 * transport failure, so the reply body is never read. With resultCode 3 the dialog is dismissed
 * when an activity is in front, and the stored resultCode and resultMessage go straight to
 * callBack.
 */
package com.cyrotec.app.mass.pay.util;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

    class YMTPayUtil$9 extends APICallback {
        final YMTPayUtil payUtil;
        final YMTPayUtil.YMTPayParamEntity paramEntity;
        final YMTPayUtil.PayCallBackListener callBack;

        YMTPayUtil$9(YMTPayUtil payUtil, YMTPayUtil.YMTPayParamEntity paramEntity, YMTPayUtil.PayCallBackListener callBack) {
            super();
            this.payUtil = payUtil;
            this.paramEntity = paramEntity;
            this.callBack = callBack;
        }

        public void completedResponse(IAPIRequest request, IAPIResponse response) {
            if (this.paramEntity.resultCode != 3) {
                // Both branches make the same queryOrderResult call with the same arguments.
                if (response.isStatusError() || (YMTPayApi.MobileNotityResponse) response == null) {
                    this.payUtil.queryOrderResult(this.paramEntity, this.callBack);
                } else {
                    this.payUtil.queryOrderResult(this.paramEntity, this.callBack);
                }
            } else {
                // dismissDialog is only called while BaseYMTApp reports a current activity.
                if (BaseYMTApp.getApp().getCurrentActivity() != null) {
                    DialogHelper.dismissDialog();
                }

                if (this.callBack != null) {
                    this.callBack.onResult(this.paramEntity.resultCode, this.paramEntity.resultMessage, null);
                }
            }
        }

        @Override
        public void failedResponse(int httpCode, String clientError, Header[] headers) {
            // Mirrors completedResponse, so a transport failure leads to the same next step as any
            // reply.
            if (this.paramEntity.resultCode != 3) {
                this.payUtil.queryOrderResult(this.paramEntity, this.callBack);
            } else {
                if (BaseYMTApp.getApp().getCurrentActivity() != null) {
                    DialogHelper.dismissDialog();
                }

                if (this.callBack != null) {
                    if (this.paramEntity.resultCode == 9999) {
                        this.paramEntity.resultMessage = "支付结果处理中，请稍后～";
                    }

                    this.callBack.onResult(this.paramEntity.resultCode, this.paramEntity.resultMessage, null);
                }
            }

        }
    }
