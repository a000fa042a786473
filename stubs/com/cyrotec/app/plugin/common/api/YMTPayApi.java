package com.cyrotec.app.plugin.common.api;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.SplitInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for the host app's cashier API that plug-ins share: the pay configuration of an order
 * (its channels in order, the default one, a split payment).
 */
public class YMTPayApi {

    @Post("ymtpay_cashierx/config")
    public static class PayConfigYMTRequest extends YmtRequest<PayConfigResponse> {
        final String trade_order;
        final int amt;
        final int merchant_id;
        final int trans_category;
        final String currency;
        final long client_time;

        public PayConfigYMTRequest(String tradeOrder, int amt, int merchantId, int transCategory, String currency, long clientTime) {
            this.trade_order = tradeOrder;
            this.amt = amt;
            this.merchant_id = merchantId;
            this.trans_category = transCategory;
            this.currency = currency;
            this.client_time = clientTime;
        }
    }

    public static class PayConfigResponse extends YmtResponse implements Serializable {
        public Result data;

        public static class Result implements Serializable {
            public String default_pay_way;
            public ArrayList<ConfigEntity> pay_ordered_list;
            public SplitInfo split_pay_info;
        }

        /** The channels become the cashier's, in the server's order, and its default channel. */
        public void updateConfig() {
            if (data == null || data.pay_ordered_list == null) {
                return;
            }
            LinkedHashMap<String, ConfigEntity> channels = new LinkedHashMap<>();
            for (ConfigEntity config : data.pay_ordered_list) {
                channels.put(config.channel_id, config);
            }
            AppConstants.CHANNEL_MAP = channels;
            if (!TextUtils.isEmpty(data.default_pay_way)) {
                AppConstants.DEF_PAYWAY = data.default_pay_way;
            }
        }
    }
}
