package payserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cyrotec.app.zpath.MD5;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gateway.Gateway;

/**
 * The pay-server stand-in's cashier paths, on PayServer's data: the pay channels of an order and
 * its split payment ({@code cashier}), placing a payment for an order, the content each channel's
 * SDK starts from, the channel's result as the plug-in hands it back for checking, the payment's
 * result, and the SMS-checked card payment (UCF). A payment is paid by the wallet (its password,
 * {@code password}, and balance, {@code wallet}), by T-coins ({@code tcoin}), by a card payment
 * whose SMS code is right, or by a channel whose own answer says so: WeChat's (as its app hands
 * it back), Alipay's, the web quick-pay SDK's, or the card quick-pay gateway's order, which the
 * payment opens there for the customer's agreed card; an offline transfer waits for the platform's
 * check, and credit pay (a billing service, not here) is never paid. A paid order (in {@code orders})
 * awaits shipment; a paid wallet top-up order raises the balance. The wallet and T-coins put a ledger
 * entry for what they pay, as a withdrawal does.
 * The SMS gateway isn't here: a code it would send is printed.
 */
final class Cashier {
    private final JSONObject data;
    private final JSONObject cashier;
    private final JSONObject payments = new JSONObject();

    private Cashier(JSONObject data) {
        this.data = data;
        this.cashier = data.optJSONObject("cashier");
    }

    static void register(Map<String, PayServer.Handler> handlers, JSONObject data) {
        Cashier server = new Cashier(data);
        // sdk.pay's request carries the order under "data"
        handlers.put("ymtpay_cashierx/config", request -> server.config(request.has("data") ? request.getJSONObject("data") : request));
        for (String type : new String[]{"order/v3/", "orderv3_pay/"}) {
            String businessType = type.startsWith("order/") ? "" : "/service_store";
            handlers.put(type + "place_order" + businessType, server::placeOrder);
            handlers.put(type + "pay_result" + businessType, server::payResult);
        }
        handlers.put("ymtpay_paycorex/tradeorder/pay", server::pay);
        for (String channel : new String[]{"alipay/verify_sign/alimobilepay", "wechatpay/verify_sign/wechatmobilepay",
                "fuioupay/verify_sign/fuiouquickpay", "lianlianpay/verify_sign/lianlianquickpay"}) {
            handlers.put("ymtpay_clearing/" + channel, server::verify);
        }
        handlers.put("ymtpay_bankcard/bank_account_detail", server::bankCard);
        handlers.put("ymtpay_paycorex/sendmessage", request -> server.sendSms(request.getJSONObject("data").getString("pay_no"), null));
        handlers.put("ymtpay_paycorex/payconfirm", server::confirm);
    }

    /**
     * The channels in order, with the wallet's and T-coins' balances; a large order may be split.
     * The cashier type asked for comes back, with the credit fee (at {@code cashier.credit_fee_rate})
     * a channel that enables credit adds.
     */
    private JSONObject config(JSONObject order) throws JSONException {
        JSONArray channels = new JSONArray();
        JSONArray all = cashier.getJSONArray("channels");
        // what is priced in T-coins is paid in T-coins first
        boolean tcoinFirst = "YTN".equals(order.optString("currency"));
        for (int k = 0; k < 2 * all.length(); k++) {
            JSONObject channel = all.getJSONObject(k % all.length());
            if ("TCOINPAY".equals(channel.getString("channel_id")) == (tcoinFirst == k < all.length())) {
                channels.put(new JSONObject(channel.toString()));
            }
        }
        JSONObject result = new JSONObject().put("default_pay_way", cashier.getString("default_pay_way"))
                .put("pay_ordered_list", channels).put("cashier_type", order.optString("cashier_type"))
                .put("credit_fee_rate", cashier.getDouble("credit_fee_rate"))
                .put("credit_fee_amt", Math.round(order.getLong("amt") * cashier.getDouble("credit_fee_rate")));
        for (int k = 0; k < channels.length(); k++) {
            JSONObject channel = channels.getJSONObject(k);
            if ("YMTWALLET".equals(channel.getString("channel_id"))) {
                channel.put("balance", data.getJSONObject("wallet").getLong("balance"));
            } else if ("TCOINPAY".equals(channel.getString("channel_id"))) {
                channel.put("balance", data.getJSONObject("tcoin").getLong("balance"));
            }
        }
        JSONObject split = cashier.getJSONObject("split");
        long total = order.getLong("amt");
        if (total >= split.getLong("min_total")) {
            long paid = 0;
            int phases = 0;
            for (JSONObject payment : payments(order.getString("trade_order"))) {
                if (payment.optInt("is_split_pay") == 1 && "paid".equals(payment.getString("state"))) {
                    paid += payment.getLong("amt");
                    phases++;
                }
            }
            int max = split.getInt("max_phase");
            channels.put(new JSONObject().put("channel_id", "SPLITPAY").put("channel_supplier", "SPLITPAY")
                    .put("title", split.getString("title")).put("is_enable", true));
            result.put("split_pay_info", new JSONObject().put("total_amt", total).put("paid_amt", paid)
                    .put("next_phase", phases + 1).put("max_phase", max)
                    .put("current_min_amt", (total - paid + max - phases - 1) / (max - phases))
                    .put("hint_text", split.getString("hint_text")).put("toast_text", split.getString("toast_text")));
        }
        return PayServer.ok().put("data", result);
    }

    /** A payment of the amount for the order, unpaid; an order in the list must await payment. */
    private JSONObject placeOrder(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        JSONObject order = order(body.getString("order_id"));
        if (order != null && order.getInt("status") != 2) {
            return PayServer.error(1, "订单" + order.getString("status_text") + "，不能支付");
        }
        String transNo = "P" + (20240000 + payments.length() + 1);
        payments.put(transNo, new JSONObject().put("order_id", body.getString("order_id")).put("amt", body.getLong("amt"))
                .put("currency", body.optString("currency")).put("is_split_pay", body.optInt("is_split_pay"))
                .put("state", "unpaid"));
        return PayServer.ok().put("payload", new JSONObject().put("trans_no", transNo)
                .put("sign", sign(transNo + body.getLong("amt"))));
    }

    /** The payment by the channel asked for: the wallet and T-coins pay here, the others get their SDK's content. */
    private JSONObject pay(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        JSONObject payment = payments.optJSONObject(body.optString("pay_no"));
        if (payment == null) {
            return PayServer.error(1, "支付单不存在");
        }
        if ("paid".equals(payment.getString("state"))) {
            return PayServer.error(2, "已支付");
        }
        String supplier = body.getString("channel_supplier");
        JSONObject detail = body.optJSONObject("pay_detail");
        payment.put("supplier", supplier);
        String content = "";
        int mode = 0;
        if ("YMTWALLET".equals(supplier)) {
            JSONObject account = data.getJSONObject(body.getInt("collect_channel") == 8 ? "tcoin" : "wallet");
            if (body.getInt("collect_channel") != 8 && !detail.optString("password").equals(data.getJSONObject("password").optString("hash"))) {
                return PayServer.error(3, "支付密码错误");
            }
            if (account.getLong("balance") < payment.getLong("amt")) {
                return PayServer.error(4, "余额不足");
            }
            account.put("balance", account.getLong("balance") - payment.getLong("amt"));
            String desc = "支付订单：" + goods(payment.getString("order_id"));
            WalletServer.insertFirst(account.getJSONArray("records"), body.getInt("collect_channel") == 8
                    ? new JSONObject().put("trans_date", System.currentTimeMillis() / 1000).put("trans_type", 3)
                    .put("amt", payment.getLong("amt")).put("desc", desc)
                    : WalletServer.entry("L" + body.getString("pay_no"), 2, 4, payment.getLong("amt"), account.getLong("balance"), "piclear", desc));
            paid(payment);
        } else if ("YMTMANUALPAY".equals(supplier)) {
            payment.put("state", "checking").put("payor_realname", detail.optString("payor_realname"))
                    .put("collect_bank_id", detail.optLong("collect_bank_id")).put("remittance_pic", detail.optString("remittance_pic"));
        } else if ("WECHATPAY".equals(supplier)) {
            content = new JSONObject().put("appId", cashier.getString("wechat_app_id")).put("partnerId", cashier.getString("wechat_partner_id"))
                    .put("prepayId", "wx" + body.getString("pay_no")).put("packageValue", "Sign=WXPay").put("nonceStr", body.getString("pay_no"))
                    .put("timeStamp", String.valueOf(request.optLong("client_time") / 1000)).put("sign", sign(body.getString("pay_no"))).toString();
        } else if ("ALIPAY".equals(supplier)) {
            content = "app_id=" + cashier.getString("alipay_app_id") + "&method=alipay.trade.app.pay&out_trade_no="
                    + body.getString("pay_no") + "&total_amount=" + payment.getLong("amt") / 100.0 + "&sign=" + sign(body.getString("pay_no"));
        } else if ("FUIOUPAY".equals(supplier)) {
            JSONObject card = card(detail.optLong("bankcard_id"));
            JSONObject name = data.getJSONObject("real_name");
            content = new JSONObject(cashier.getJSONObject("fuiou").toString()).put("mchntorderid", body.getString("pay_no"))
                    .put("amt", String.valueOf(payment.getLong("amt"))).put("userid", body.optString("customer_id"))
                    .put("bankcard", card == null ? "" : card.getString("bankcard_no")).put("name", name.getString("real_name"))
                    .put("idno", name.getString("sfz_no")).put("idtype", "0").toString();
        } else if ("APPQUICKPAY".equals(supplier) || "LIANLIANPAY".equals(supplier)) {
            payment.put("token", "T-" + body.getString("pay_no"));
            Gateway.addOrder(payment.getString("token"), body.optString("customer_id"), body.getString("pay_no"),
                    String.format("%.2f", payment.getLong("amt") / 100.0), goods(payment.getString("order_id")));
            content = "https://" + Gateway.address() + "/securepay?token=" + payment.getString("token");
        } else if ("UCFPAY".equals(supplier)) {
            // the card's first payment goes by the mobile typed on the pay page, later ones by an
            // SMS to that mobile at once
            JSONObject card = card(detail.getLong("bankcard_id"));
            if (!body.optString("mobile").isEmpty()) {
                card.put("ucf_mobile", body.getString("mobile"));
                sendSms(body.getString("pay_no"), body.getString("mobile"));
                content = new JSONObject().put("status", "0").put("message", "验证码已发送").toString();
            } else if (card.has("ucf_mobile")) {
                mode = 1;
                sendSms(body.getString("pay_no"), card.getString("ucf_mobile"));
            }
            payment.put("bankcard_id", card.getLong("bankcard_id"));
        } else {
            content = "credit:" + body.getString("pay_no") + ":" + payment.getLong("amt");
        }
        return PayServer.ok().put("payload", new JSONObject().put("pay_no", body.getString("pay_no"))
                .put("trans_no", "M" + body.getString("pay_no")).put("content_pay", content).put("pay_mode", mode)
                .put("channel_supplier", supplier).put("collect_channel", body.optInt("collect_channel")));
    }

    /** The channel's answer as the plug-in hands it back: paid where it says so. */
    private JSONObject verify(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        JSONObject payment = payments.optJSONObject(body.optString("pay_no"));
        if (payment == null) {
            return PayServer.error(1, "支付单不存在");
        }
        String answer = body.optString("return_pay");
        String supplier = body.getString("channel_supplier");
        boolean paid = "WECHATPAY".equals(supplier) ? answer.isEmpty()
                : "ALIPAY".equals(supplier) ? answer.contains("resultStatus={9000}")
                : "FUIOUPAY".equals(supplier) ? answer.contains("<RESPONSECODE>0000</RESPONSECODE>")
                : payment.has("token") && Gateway.order(payment.getString("token")).optBoolean("paid");
        if (paid && !"paid".equals(payment.getString("state"))) {
            paid(payment);
        }
        return PayServer.ok();
    }

    /** The payment's result: 1 paid, 2 being checked, 3 not paid. */
    private JSONObject payResult(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        JSONObject payment = payments.optJSONObject(body.optString("trans_no"));
        if (payment == null) {
            return PayServer.error(1, "支付单不存在");
        }
        String state = payment.getString("state");
        int status = "paid".equals(state) ? 1 : "checking".equals(state) ? 2 : 3;
        JSONObject result = new JSONObject().put("order_status", status).put("order_id", payment.getString("order_id"))
                .put("msg", status == 1 ? "付款成功!" : status == 2 ? "等待平台确认到账" : "付款失败!")
                .put("order_pay_no", body.getString("trans_no")).put("order_pay_time", payment.optString("paid_time"));
        if (status == 1) {
            result.put("tips", cashier.getString("paid_tips"));
        }
        return PayServer.ok().put("payload", result);
    }

    /** The card's details for a card payment: the bank's reserved mobile and the holder's ID. */
    private JSONObject bankCard(JSONObject request) throws JSONException {
        JSONObject card = card(request.getJSONObject("data").getLong("bank_account_id"));
        if (card == null) {
            return PayServer.error(1, "银行卡不存在");
        }
        return PayServer.ok().put("data", new JSONObject().put("bank_account_id", card.getLong("bankcard_id"))
                .put("bank_account_no", card.getString("bankcard_no")).put("bank_id", card.getInt("bank_id"))
                .put("mobile", card.optString("ucf_mobile")).put("id_no", data.getJSONObject("real_name").getString("sfz_no"))
                .put("bank_account_type", card.getString("card_type")).put("bank_account_name", card.getString("bank_account_name"))
                .put("branch_bank", card.getString("branch_bank")));
    }

    /** An SMS code for the card payment, to the mobile given or the one it went to before. */
    private JSONObject sendSms(String payNo, String mobile) throws JSONException {
        JSONObject payment = payments.optJSONObject(payNo);
        if (payment == null) {
            return PayServer.error(1, "支付单不存在");
        }
        String code = String.valueOf(cashier.getInt("next_sms"));
        cashier.put("next_sms", cashier.getInt("next_sms") + 1);
        payment.put("sms_code", code).put("mobile", mobile != null ? mobile : payment.getString("mobile"));
        System.out.println("pay server: SMS to " + payment.getString("mobile") + ": code " + code);
        return PayServer.ok().put("data", new JSONObject().put("code", "00000").put("message", "验证码已发送"));
    }

    /** The card payment is paid once its SMS code is right. */
    private JSONObject confirm(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("data");
        JSONObject payment = payments.optJSONObject(body.getString("pay_no"));
        if (payment == null || !payment.has("sms_code")) {
            return PayServer.ok().put("data", new JSONObject().put("code", "99").put("message", "支付单不存在"));
        }
        if (!payment.getString("sms_code").equals(body.getString("check_code"))) {
            return PayServer.ok().put("data", new JSONObject().put("code", "399").put("message", "验证码错误"));
        }
        paid(payment);
        return PayServer.ok().put("data", new JSONObject().put("code", "10000").put("message", "支付成功"));
    }

    /** The server's signature of a text, which only the server checks. */
    private static String sign(String text) {
        return MD5.md5Hex(text + "cashier");
    }

    private void paid(JSONObject payment) throws JSONException {
        payment.put("state", "paid").put("paid_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JSONObject wallet = data.getJSONObject("wallet");
        JSONArray topUps = wallet.getJSONArray("orders");
        for (int k = 0; k < topUps.length(); k++) {
            JSONObject topUp = topUps.getJSONObject(k);
            if (topUp.getString("serial_no").equals(payment.getString("order_id")) && topUp.getInt("result") == 4) {
                wallet.put("balance", wallet.getLong("balance") + payment.getLong("amt"));
                topUp.put("result", 9).put("result_desc", "充值成功").put("pay_type", payment.getString("supplier"));
                WalletServer.insertFirst(wallet.getJSONArray("records"), WalletServer.entry("L" + topUp.getString("serial_no"), 1, 1, payment.getLong("amt"),
                        wallet.getLong("balance"), payment.getString("supplier"), topUp.getString("desc")));
            }
        }
        JSONObject order = order(payment.getString("order_id"));
        if (order == null) {
            return;
        }
        long paid = 0;
        for (JSONObject other : payments(payment.getString("order_id"))) {
            paid += "paid".equals(other.getString("state")) ? other.getLong("amt") : 0;
        }
        if (paid >= order.getLong("total_price")) {
            OrderServer.status(order, 3);
        }
    }

    /** What the order buys: its name, a store order's SKU, else its number. */
    private String goods(String orderId) throws JSONException {
        JSONObject order = order(orderId);
        JSONArray store = data.getJSONObject("market").getJSONArray("orders");
        for (int k = 0; order == null && k < store.length(); k++) {
            order = store.getJSONObject(k).getString("order_id").equals(orderId) ? store.getJSONObject(k) : null;
        }
        return order != null ? order.getString("order_name") : "订单" + orderId;
    }

    private List<JSONObject> payments(String orderId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (Iterator<String> keys = payments.keys(); keys.hasNext(); ) {
            JSONObject payment = payments.getJSONObject(keys.next());
            if (payment.getString("order_id").equals(orderId)) {
                list.add(payment);
            }
        }
        return list;
    }

    private JSONObject order(String orderId) throws JSONException {
        JSONArray orders = data.getJSONArray("orders");
        for (int k = 0; k < orders.length(); k++) {
            if (String.valueOf(orders.getJSONObject(k).get("order_id")).equals(orderId)) {
                return orders.getJSONObject(k);
            }
        }
        return null;
    }

    /** The bank card, or with id 0 the default one. */
    private JSONObject card(long id) throws JSONException {
        JSONArray cards = data.getJSONArray("bank_accounts");
        for (int k = 0; k < cards.length(); k++) {
            if (id == 0 ? cards.getJSONObject(k).optInt("is_default") == 1 : cards.getJSONObject(k).getLong("bankcard_id") == id) {
                return cards.getJSONObject(k);
            }
        }
        return null;
    }
}
