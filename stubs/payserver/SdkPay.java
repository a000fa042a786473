package payserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The pay-server stand-in's paths only the second version of the pay code (sdk.pay) sends: a store
 * order for a SKU on sale ({@code market}: its SKUs, their promotions' prices and the orders
 * placed), which the cashier then pays, and the pay flow's monitoring alarms, which are kept
 * ({@code monitoring_alarms}).
 */
final class SdkPay {
    private SdkPay() {
    }

    static void register(Map<String, PayServer.Handler> handlers, JSONObject data) {
        handlers.put("mstore/order/place", request -> placeOrder(data.getJSONObject("market"), request));
        handlers.put("ymtpay_tradeorder/report", request -> {
            data.getJSONArray("monitoring_alarms").put(request.getJSONObject("data"));
            return PayServer.ok();
        });
    }

    /** An unpaid order for the SKU, at its promotion's price (fen) where one is given, else its own. */
    private static JSONObject placeOrder(JSONObject market, JSONObject request) throws JSONException {
        JSONArray skus = market.getJSONArray("skus");
        for (int k = 0; k < skus.length(); k++) {
            JSONObject sku = skus.getJSONObject(k);
            if (sku.getLong("spu_id") != request.getLong("spu_id") || sku.getLong("sku_id") != request.getLong("sku_id")) {
                continue;
            }
            long price = sku.getLong("price");
            JSONArray promotions = sku.getJSONArray("promotions");
            for (int p = 0; p < promotions.length(); p++) {
                if (promotions.getJSONObject(p).getLong("promotion_id") == request.getLong("promotion_id")) {
                    price = promotions.getJSONObject(p).getLong("price");
                }
            }
            JSONArray orders = market.getJSONArray("orders");
            String orderId = "S" + (70001 + orders.length());
            orders.put(new JSONObject().put("order_id", orderId).put("sku_id", sku.getLong("sku_id")).put("order_name", sku.getString("name")).put("price", price)
                    .put("pay_type", request.getInt("pay_type")).put("target_ids", request.optJSONArray("target_ids"))
                    .put("start_time", request.optString("start_time")));
            return PayServer.ok().put("result", new JSONObject().put("order_id", orderId).put("price", price)
                    .put("merchant_id", sku.getString("merchant_id")).put("trans_category", sku.getString("trans_category")));
        }
        return PayServer.error(1, "商品已下架");
    }
}
