/*
 * Sends the user to a page after a payment ends, picking in order the server's redirect_url, the
 * caller's back_page on success, or a built pay_result page. For the built page it maps the result
 * code to an order status and message, chooses the buttons and packs the order fields, then jumps
 * to one URL that carries them as query parameters. Result codes 3 and 4 end the call with no
 * jump.
 */
package com.cyrotec.app.mass.pay.util;

import android.text.TextUtils;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayResultUtil {

    /**
     * extraData is read before any check, so it must not be null; entity is read only on the
     * pay_result path, where it must be set.
     */
    public static void handlePayResult(Map<String, String> extraData, int resultCode, String resultMsg, YMTPayResultEntity data, YMTPayLoadEntity entity) {
        String backPage = extraData.get("back_page");
        if (data != null && !TextUtils.isEmpty(data.redirect_url)) {
            ToastUtil.showMessage("支付完成");
            PluginWorkHelper.jump(data.redirect_url);
        } else if (resultCode == YMTPayUtil.RESULT_SUCCESS && !TextUtils.isEmpty(backPage)) {

            PluginWorkHelper.jump(backPage);
        } else {
            // Status 3 remains for any code other than success, processing, 3 and 4, paired with
            // the fixed try-another-way message.
            int order_status = 3;
            if (resultCode == YMTPayUtil.RESULT_SUCCESS) {
                if (data != null) {
                    // On success with data present, the server's tips replace the caller's
                    // message.
                    resultMsg = data.tips;
                }
                order_status = 1;
            } else if (resultCode == YMTPayUtil.RESULT_PROCESSING) {
                order_status = 2;
            } else if (resultCode == 4) {
                return;
            } else if (resultCode == 3) {
                ToastUtil.showMessage("用户取消操作");
                return;
            } else {
                resultMsg = "您可以尝试其他方式完成支付";
                ToastUtil.showMessage("您可以尝试其他方式完成支付");
            }
            List<YMTPayResultEntity.BtnActionEntity> btnActionList = new ArrayList<YMTPayResultEntity.BtnActionEntity>();
            // Server buttons are used only when the list has at least one entry; otherwise two
            // defaults are built, with order detail second.
            if (data != null && data.btn_actions != null && data.btn_actions.size() >= 1) {
                btnActionList = data.btn_actions;
            } else {
                YMTPayResultEntity.BtnActionEntity btnActionEntity1 = new YMTPayResultEntity.BtnActionEntity();
                YMTPayResultEntity.BtnActionEntity btnActionEntity2 = new YMTPayResultEntity.BtnActionEntity();

                btnActionEntity2.title = "订单详情";
                btnActionEntity2.redirect_url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + entity.order_id;

                // The first default button depends on the user id's parity: an even id such as 42
                // gets the order list, an odd id the home page.
                if (UserInfoManager.getInstance().getUserId() % 2 == 0) {
                    btnActionEntity1.title = "订单列表";
                    btnActionEntity1.redirect_url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_list&user_type=7";
                } else {
                    btnActionEntity1.title = "跳到首页";
                    btnActionEntity1.redirect_url = "ymtpage://com.cyrotec.app.mass/main_page";
                }

                btnActionList.add(btnActionEntity1);
                btnActionList.add(btnActionEntity2);

            }

            Map<String, String> orderItemMap = new HashMap<String, String>();
            // Appending "" turns each field into text, so a null field becomes the string "null".
            orderItemMap.put("order_name", entity.order_name + "");
            orderItemMap.put("order_id", entity.order_id + "");
            orderItemMap.put("amt", entity.amt + "");
            orderItemMap.put("partner", entity.partner + "");
            orderItemMap.put("trans_category", entity.trans_category + "");
            orderItemMap.put("order_info", entity.order_info + "");
            orderItemMap.put("business_type", entity.business_type + "");
            try {

                // The JSON for the buttons and the order fields is URL-encoded twice, while tips
                // is placed in the URL as it is.
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=pay_result&order_status=" + order_status + "&tips=" + (TextUtils.isEmpty(resultMsg) ? "" : resultMsg) + "&btn_actions=" + URLEncoder.encode(URLEncoder.encode(JsonHelper.toJson(btnActionList), "utf-8"), "utf-8")
                        + "&order_item=" + URLEncoder.encode(URLEncoder.encode(JsonHelper.toJson(orderItemMap), "utf-8"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 encoding fails, the error is logged and no page is opened.
                LocalLog.log(e, "com/ymt360/app/mass/pay/util/PayResultUtil");
                e.printStackTrace();
            }


        }
    }
}
