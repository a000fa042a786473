/*
 * Handles the order pay-result query, turning the server's order_status and the SDK outcome in
 * entity.sdk_ret into either a final listener call or a retry. Missing or errored replies set
 * ymt_ret to 299 with a query-error message and go to retryPayResult with no payload. order_status
 * 1 reports success as 1000, and 3 reports failure as 299. Any other status is pending (9999): it
 * is retried when sdk_ret is 1000 and otherwise reported with ret_msg.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.api.TransactionOrderApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;

import org.apache.http.Header;

class YMTPayUtil$9 extends APICallback {
    final YMTPayUtil payUtil;
    final YMTPayParamEntity entity;
    final YMTPayUtil.PayCallBackListener listener;

    YMTPayUtil$9(YMTPayUtil payUtil, YMTPayParamEntity ymtPayParamEntity, YMTPayUtil.PayCallBackListener payCallBackListener) {
        this.payUtil = payUtil;
        this.entity = ymtPayParamEntity;
        this.listener = payCallBackListener;
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        if (iapiResponse.isStatusError() || ((TransactionOrderApi.OrderPayResultResponse) iapiResponse) == null || ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload == null) {
            this.entity.ret_msg = this.payUtil.getStringRes(R.string.payway_result_error_result_query);
            this.entity.ymt_ret = 299;
            this.payUtil.retryPayResult(this.entity, null, this.listener);
            return;
        }
        ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.order_id = this.entity.entity.order_id;
        ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.order_pay_no = this.entity.mpg_id;
        // On success the payload's msg becomes the SDK's ret_msg, while the listener message is
        // the fixed success string.
        if (((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.order_status == 1) {
            if (PayUtil.pluginApp != null) {
                DialogHelper.dismissDialog();
            }
            ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.msg = this.entity.ret_msg;
            this.listener.onPayResult(1000, this.payUtil.getStringRes(R.string.payway_result_succ), ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload);
            return;
        }
        // ymt_ret is the code reported onward: 299 for order_status 3 and 9999 for anything but 1
        // and 3. For example, order_status 2 with sdk_ret 99 reaches the sdk_ret 99 branch and
        // reports 9999.
        if (((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.order_status == 3) {
            this.entity.ymt_ret = 299;
        } else {
            this.entity.ymt_ret = 9999;
        }
        if (this.entity.ymt_ret == 299) {
            if (PayUtil.pluginApp != null) {
                DialogHelper.dismissDialog();
            }
            // For 299 the server's own payload.msg is reported, not ret_msg.
            this.listener.onPayResult(this.entity.ymt_ret, ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.msg, ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload);
        } else if (this.entity.sdk_ret == 1000) {
            ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.msg = this.entity.ret_msg;
            // When the SDK reported 1000 but the server shows unpaid, the payload keeps the old
            // ret_msg as msg, and ret_msg becomes the mismatch message before the retry, which
            // carries the payload.
            this.entity.ret_msg = this.payUtil.getStringRes(R.string.payway_result_error_ymt);
            this.payUtil.retryPayResult(this.entity, ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload, this.listener);
        } else if (this.entity.sdk_ret == 99) {
            ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.msg = this.entity.ret_msg;
            if (PayUtil.pluginApp != null) {
                DialogHelper.dismissDialog();
            }
            this.listener.onPayResult(this.entity.ymt_ret, this.entity.ret_msg, ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload);
        } else {
            if (PayUtil.pluginApp != null) {
                DialogHelper.dismissDialog();
            }
            // Remaining sdk_ret values report pending; 9999 swaps ret_msg for a fixed "processing,
            // please wait" message.
            if (this.entity.sdk_ret == 9999) {
                this.entity.ret_msg = "支付结果处理中，请稍后～";
            }
            ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload.msg = this.entity.ret_msg;
            this.listener.onPayResult(this.entity.ymt_ret, this.entity.ret_msg, ((TransactionOrderApi.OrderPayResultResponse) iapiResponse).payload);
        }
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        // A transport failure is treated the same as a missing payload.
        this.entity.ret_msg = this.payUtil.getStringRes(R.string.payway_result_error_result_query);
        this.entity.ymt_ret = 299;
        this.payUtil.retryPayResult(this.entity, null, this.listener);
    }
}
