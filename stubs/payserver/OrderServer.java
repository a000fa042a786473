/*
 * Answers order, address, payer and trade-history requests in memory: register binds each request
 * path to a lambda or method of one OrderServer, and every handler reads and changes the same data
 * object, so what one request adds, edits or removes shows in the next answer. A new order takes
 * the largest existing order_id plus one and starts at status 2, or at status 3 with a cost of
 * zero when trading_info_type is 4. Status changes go through step, which first checks the caller
 * against the buyer_id or seller_id field and the current status against a range, then sets the
 * next status. Replies are built by ok (status 0) or error (a non-zero status and a msg).
 */
package payserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The pay-server stand-in's order paths: trade orders and their status, the goods they are for,
 * the user's shipping addresses and payers, and the trade history between two users, all in
 * PayServer's data. An order's status is 1 awaiting the seller, 2 awaiting payment, 3 awaiting
 * shipment, 4 shipped, 5 done, 6 cancelled by the buyer, 7 rejected by the seller; each step is
 * taken by the side whose step it is, from the status before it.
 */
final class OrderServer {
    private static final String[] STATUS_TEXT = {"", "待确认", "待付款", "待发货", "待收货", "已完成", "已取消", "已拒绝"};
    private final JSONObject data;

    private OrderServer(JSONObject data) {
        this.data = data;
    }

    static void register(Map<String, PayServer.Handler> handlers, JSONObject data) {
        OrderServer server = new OrderServer(data);
        handlers.put("orderv3_read/order_list", request -> ok().put("result", data.getJSONArray("orders")));
        handlers.put("orderv3_core/create_order", server::createOrder);
        handlers.put("orderv3_core/check_order", request -> server.step(request, "seller_id", 1, 1, 2));
        handlers.put("orderv3_core/buyer_cancel", request -> server.step(request, "buyer_id", 1, 2, 6));
        handlers.put("orderv3_core/seller_reject", request -> server.step(request, "seller_id", 1, 1, 7));
        handlers.put("orderv3_core/buyer_confirm_recieving", request -> server.step(request, "buyer_id", 4, 4, 5));
        handlers.put("orderv3_core/delete_order", server::deleteOrder);
        handlers.put("orderv3_read/chat_notice_msg", server::chatNotice);
        handlers.put("uc/ucenter/address/applistaddr.json", request -> ok().put("result", data.getJSONArray("addresses")));
        handlers.put("uc/ucenter/address/appeditaddr.json", request -> server.edit(request, "addresses", "address_id"));
        handlers.put("pub/v10/my/purchase_payer_list", request -> ok().put("result", data.getJSONArray("payers")));
        handlers.put("pub/v10/my/purchase_payer_edit", request -> server.edit(request, "payers", "payer_info_id"));
        handlers.put("uc/credit/user_comment/app_order_list.json", server::tradingHistory);
    }

    private JSONObject createOrder(JSONObject request) throws JSONException {
        JSONObject payload = request.getJSONObject("payload");
        JSONObject goods = find(data.getJSONArray("order_goods"), "trading_info_id", payload.optLong("trading_info_id"));
        if (goods == null) {
            return error(1, "商品不存在");
        }
        if (find(data.getJSONArray("addresses"), "id", payload.optLong("shipping_address_id")) == null) {
            return error(1, "收货地址不存在");
        }
        if (payload.optLong("buy_volume") <= 0) {
            return error(1, "采购数量有误");
        }
        JSONArray orders = data.getJSONArray("orders");
        long orderId = 0;
        for (int k = 0; k < orders.length(); k++) {
            orderId = Math.max(orderId, orders.getJSONObject(k).getLong("order_id"));
        }
        orderId++;
        // a free sample costs nothing and needs no payment
        boolean free = payload.optInt("trading_info_type") == 4;
        long cost = free ? 0 : payload.optLong("buy_price") * payload.optLong("buy_volume");
        JSONObject order = new JSONObject().put("order_id", orderId).put("order_name", goods.getString("name"))
                .put("buyer_id", payload.getLong("customer_id")).put("seller_id", goods.getLong("seller_id"))
                .put("total_price", cost).put("shipping_address_id", payload.optLong("shipping_address_id"))
                .put("buyer_remark", payload.optString("buyer_remark"));
        orders.put(status(order, free ? 3 : 2));
        return ok().put("payload", new JSONObject().put("order_id", String.valueOf(orderId))
                .put("merchant_id", goods.getString("merchant_id")).put("trans_category", goods.getString("trans_category"))
                .put("order_type", free ? 2 : 1).put("cost", cost));
    }

    /** Moves the order from a status in [from, to] to next, if the user is its {@code side}. */
    private JSONObject step(JSONObject request, String side, int from, int to, int next) throws JSONException {
        JSONObject payload = request.getJSONObject("payload");
        JSONObject order = find(data.getJSONArray("orders"), "order_id", payload.optLong("order_id"));
        if (order == null || order.getLong(side) != payload.getLong("customer_id")) {
            return error(1, "订单不存在");
        }
        int status = order.getInt("status");
        if (status < from || status > to) {
            return error(2, "订单" + STATUS_TEXT[status] + "，不能这样操作");
        }
        if (payload.has("sell_price")) {
            order.put("total_price", payload.getLong("sell_price") + payload.optLong("sell_fees"));
        }
        if (payload.has("cancle_reason_type")) {
            order.put("cancel_reason", payload.getInt("cancle_reason_type")).put("cancel_remark", payload.optString("cancle_reason_content"));
        }
        status(order, next);
        return ok();
    }

    /** Only a finished order (done, cancelled or rejected) may be deleted. */
    private JSONObject deleteOrder(JSONObject request) throws JSONException {
        JSONObject payload = request.getJSONObject("payload");
        JSONArray orders = data.getJSONArray("orders");
        for (int k = 0; k < orders.length(); k++) {
            JSONObject order = orders.getJSONObject(k);
            if (order.getLong("order_id") == payload.optLong("order_id")
                    && (order.getLong("buyer_id") == payload.getLong("customer_id") || order.getLong("seller_id") == payload.getLong("customer_id"))) {
                if (order.getInt("status") < 5) {
                    return error(2, "交易进行中的订单不能删除");
                }
                orders.remove(k);
                return ok();
            }
        }
        return error(1, "订单不存在");
    }

    /** Records the reminder on the order, for the other side to read in the chat. */
    private JSONObject chatNotice(JSONObject request) throws JSONException {
        JSONObject notice = request.getJSONObject("data");
        JSONObject order = find(data.getJSONArray("orders"), "order_id", notice.optLong("order_id"));
        if (order == null || order.getLong("buyer_id") != notice.optLong("buyer_id") || order.getLong("seller_id") != notice.optLong("seller_id")) {
            return error(1, "订单不存在");
        }
        if (!order.has("notices")) {
            order.put("notices", new JSONArray());
        }
        order.getJSONArray("notices").put(notice.getInt("action"));
        return ok();
    }

    /** Action 1 adds, 2 edits, 3 deletes, 4 makes the entry the default one. */
    private JSONObject edit(JSONObject request, String key, String idName) throws JSONException {
        JSONArray list = data.getJSONArray(key);
        int action = request.optInt("action");
        long id = request.optLong(idName);
        JSONObject entry = find(list, "id", id);
        if (action != 1 && entry == null) {
            return error(1, "不存在");
        }
        if (action == 3) {
            list.remove(index(list, entry));
            return ok().put(idName, id);
        }
        if (action == 4) {
            for (int k = 0; k < list.length(); k++) {
                list.getJSONObject(k).put("is_default", list.getJSONObject(k) == entry ? 1 : 0);
            }
            return ok().put(idName, id);
        }
        String name = request.optString("name");
        if (name.length() < 2 || !request.optString("phone_num").matches("1\\d{10}")) {
            return error(2, "姓名或手机号有误");
        }
        if (action == 1) {
            for (int k = 0; k < list.length(); k++) {
                id = Math.max(id, list.getJSONObject(k).getLong("id"));
            }
            entry = new JSONObject().put("id", ++id).put("is_default", list.length() == 0 ? 1 : 0);
            list.put(entry);
        }
        entry.put("name", name).put("phone_num", request.optString("phone_num"));
        if (key.equals("addresses")) {
            String location = data.getJSONObject("address_locations").optString(request.optString("location_id"), null);
            if (location == null || request.optString("detailed_location").isEmpty()) {
                return error(2, "地址有误");
            }
            entry.put("location_id", request.optInt("location_id")).put("rough_location", location)
                    .put("detailed_location", request.optString("detailed_location"));
        }
        return ok().put(idName, id);
    }

    /**
     * The comments on the trades between the user and {@code customer_id} (for one supply, where
     * given), by category: 0 all, 1 good (4-5 stars), 2 middle (3), 3 bad (1-2), 4 with pictures
     * or videos; with each category's count, the average stars and the total in yuan.
     */
    private JSONObject tradingHistory(JSONObject request) throws JSONException {
        JSONArray all = data.getJSONArray("trading_history");
        JSONArray picked = new JSONArray();
        int[] counts = new int[5];
        double stars = 0;
        double cost = 0;
        for (int k = 0; k < all.length(); k++) {
            JSONObject item = all.getJSONObject(k);
            if (item.getLong("customer_id") != request.optLong("customer_id")
                    || (request.optLong("supply_id") > 0 && item.getLong("supply_id") != request.optLong("supply_id"))) {
                continue;
            }
            int star = item.getInt("show_star5");
            int grade = star >= 4 ? 1 : star == 3 ? 2 : 3;
            boolean media = item.getJSONArray("pic").length() > 0 || item.getJSONArray("video").length() > 0;
            counts[0]++;
            counts[grade]++;
            counts[4] += media ? 1 : 0;
            stars += star;
            cost += Double.parseDouble(item.getString("cost"));
            int category = request.optInt("category");
            if (category == 0 || category == grade || (category == 4 && media)) {
                picked.put(item);
            }
        }
        JSONArray page = new JSONArray();
        for (int k = request.optInt("start"); k < picked.length() && page.length() < request.optInt("size"); k++) {
            page.put(picked.get(k));
        }
        return ok().put("all_count", counts[0]).put("good_count", counts[1]).put("normal_count", counts[2])
                .put("bad_count", counts[3]).put("media_count", counts[4])
                .put("star", counts[0] == 0 ? 0 : Math.round(stars / counts[0] * 10) / 10.0)
                .put("total_cost", Math.round(cost)).put("result", page);
    }

    static JSONObject status(JSONObject order, int status) throws JSONException {
        return order.put("status", status).put("status_text", STATUS_TEXT[status]);
    }

    private static JSONObject find(JSONArray list, String key, long id) throws JSONException {
        for (int k = 0; k < list.length(); k++) {
            if (list.getJSONObject(k).optLong(key) == id) {
                return list.getJSONObject(k);
            }
        }
        return null;
    }

    private static int index(JSONArray list, JSONObject entry) throws JSONException {
        for (int k = 0; k < list.length(); k++) {
            if (list.getJSONObject(k) == entry) {
                return k;
            }
        }
        return -1;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    private static JSONObject error(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }
}
