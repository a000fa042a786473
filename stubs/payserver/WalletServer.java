package payserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Map;

/**
 * The pay-server stand-in's wallet paths: the balance, the ledger ({@code wallet.records}) and the
 * top-up and withdrawal orders ({@code wallet.orders}) by time, type and status, a top-up order,
 * the POS shops by region
 * ({@code pos}) and the T-coin balance, history and cards ({@code tcoin}). Lists are newest first;
 * the seeded wallet dates count in seconds from the start of the current month, so the seed falls
 * in the month the record lists open on.
 */
final class WalletServer {
    /** The order statuses the transaction list filters by: all, succeeded, failed, in progress. */
    private static final int[] ORDER_RESULTS = {0, 9, 8, 4};
    private final JSONObject wallet;
    private final JSONObject tcoin;
    private final JSONArray pos;
    private int deposits;

    private WalletServer(JSONObject data) {
        try {
            wallet = data.getJSONObject("wallet");
            tcoin = data.getJSONObject("tcoin");
            pos = data.getJSONArray("pos");
            Calendar month = Calendar.getInstance();
            month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
            long monthStart = month.getTimeInMillis() / 1000;
            for (String key : new String[]{"records", "orders"}) {
                JSONArray list = wallet.getJSONArray(key);
                for (int k = 0; k < list.length(); k++) {
                    JSONObject entry = list.getJSONObject(k);
                    entry.put("trans_date", monthStart + entry.getLong("trans_date"));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("pay-server wallet data", e);
        }
    }

    static void register(Map<String, PayServer.Handler> handlers, JSONObject data) {
        WalletServer server = new WalletServer(data);
        handlers.put("ymtpay_wallet/balance", request -> PayServer.ok().put("payload",
                new JSONObject().put("balance", server.wallet.getLong("balance"))));
        handlers.put("ymtpay_wallet/inout/list", request -> server.list(request, "records", false));
        handlers.put("ymtpay_wallet/inout/detail", request -> server.detail(request, "records"));
        handlers.put("ymtpay_walletorder/transaction/list", request -> server.list(request, "orders", true));
        handlers.put("ymtpay_walletorder/transaction/detail", request -> server.detail(request, "orders"));
        handlers.put("ymtpay_walletorder/deposit/placeorder", server::deposit);
        handlers.put("ymtpay_checkoutstand/pos_list", server::posList);
        handlers.put("ymtpay_tcoin/balancex", request -> PayServer.ok().put("data", new JSONObject()
                .put("balance", server.tcoin.getLong("balance"))
                .put("unbound_balance", server.tcoin.getLong("unbound_balance"))
                .put("r", server.tcoin.getDouble("r"))));
        handlers.put("ymtpay_tcoin/tcoin_config", request -> PayServer.ok().put("payload", server.tcoin.optJSONObject("config")));
        handlers.put("ymtpay_tcoin/inout_list", request -> {
            JSONObject body = request.getJSONObject("payload");
            int size = body.getInt("page_offset");
            return PayServer.ok().put("payload", new JSONObject().put("result",
                    page(server.tcoin.getJSONArray("records"), body.getInt("pages") * size, size)));
        });
        handlers.put("ymtpay_tcoin/tcoin_card_list", server::cards);
    }

    /**
     * The ledger filters by trans_type and inout_type, the orders by trans_type and result (an
     * index into ORDER_RESULTS); 0 takes all. Both take [start_time, end_time) and the page
     * {@code pages} of {@code page_offset} rows.
     */
    private JSONObject list(JSONObject request, String key, boolean orders) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        int transType = body.getInt("trans_type");
        String second = orders ? "result" : "inout_type";
        int wanted = orders ? ORDER_RESULTS[body.getInt("result")] : body.getInt("inout_type");
        JSONArray matching = new JSONArray();
        JSONArray list = wallet.getJSONArray(key);
        for (int k = 0; k < list.length(); k++) {
            JSONObject entry = list.getJSONObject(k);
            long date = entry.getLong("trans_date");
            if ((transType == 0 || entry.getInt("trans_type") == transType)
                    && (wanted == 0 || entry.getInt(second) == wanted)
                    && date >= body.getLong("start_time") && date < body.getLong("end_time")) {
                matching.put(entry);
            }
        }
        int size = body.getInt("page_offset");
        return PayServer.ok().put("payload", new JSONObject().put("result", page(matching, body.getInt("pages") * size, size)));
    }

    private JSONObject detail(JSONObject request, String key) throws JSONException {
        String serialNo = request.getJSONObject("payload").optString("serial_no");
        JSONArray list = wallet.getJSONArray(key);
        for (int k = 0; k < list.length(); k++) {
            if (list.getJSONObject(k).getString("serial_no").equals(serialNo)) {
                return PayServer.ok().put("payload", list.getJSONObject(k));
            }
        }
        return PayServer.error(1, "record not found");
    }

    /** A top-up order waits for the host's order pay: it shows as a top-up in progress. */
    private JSONObject deposit(JSONObject request) throws JSONException {
        long amt = request.getJSONObject("payload").getLong("amt");
        if (amt <= 0) {
            return PayServer.error(1, "amount must be positive");
        }
        String orderId = "CZ" + System.currentTimeMillis() + (++deposits);
        JSONObject order = new JSONObject().put("serial_no", orderId).put("trans_type", 1).put("amt", amt)
                .put("result", 4).put("result_desc", "充值处理中").put("desc", "钱包充值").put("pay_type", "")
                .put("trans_date", System.currentTimeMillis() / 1000);
        insertFirst(wallet.getJSONArray("orders"), order);
        return PayServer.ok().put("payload", new JSONObject().put("order_id", orderId)
                .put("merchant_id", wallet.getString("merchant_id")).put("trans_category", wallet.getString("trans_category")));
    }

    /** Shops in the province, city and county asked for; 0 takes any. */
    private JSONObject posList(JSONObject request) throws JSONException {
        JSONArray matching = new JSONArray();
        for (int k = 0; k < pos.length(); k++) {
            JSONObject shop = pos.getJSONObject(k);
            boolean in = true;
            for (String region : new String[]{"province_id", "city_id", "town_id"}) {
                int wanted = request.getInt(region);
                in &= wanted == 0 || shop.getInt(region) == wanted;
            }
            if (in) {
                matching.put(shop);
            }
        }
        return PayServer.ok().put("result", page(matching, request.getInt("start"), request.getInt("page_size")));
    }

    /** A page of the cards, with the count and balance of all of them. */
    private JSONObject cards(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("data");
        JSONArray cards = tcoin.getJSONArray("cards");
        long total = 0;
        for (int k = 0; k < cards.length(); k++) {
            total += cards.getJSONObject(k).getLong("balance");
        }
        return PayServer.ok().put("data", new JSONObject().put("card_list", page(cards, body.getInt("start"), body.getInt("page_size")))
                .put("total_cnt", cards.length()).put("total_balance", total));
    }

    private static JSONArray page(JSONArray list, int start, int count) throws JSONException {
        JSONArray page = new JSONArray();
        for (int k = start; k < list.length() && k < start + count; k++) {
            page.put(list.get(k));
        }
        return page;
    }

    /** A succeeded ledger entry of now, with the balance after it. */
    static JSONObject entry(String serialNo, int inoutType, int transType, long amt, long balance, String payType, String desc)
            throws JSONException {
        return new JSONObject().put("serial_no", serialNo).put("trans_date", System.currentTimeMillis() / 1000).put("inout_type", inoutType)
                .put("trans_type", transType).put("amt", amt).put("avai_amt", balance).put("result", 9).put("pay_type", payType)
                .put("business_type", "").put("desc", desc).put("result_desc", "成功");
    }

    static void insertFirst(JSONArray list, JSONObject entry) throws JSONException {
        for (int k = list.length(); k > 0; k--) {
            list.put(k, list.get(k - 1));
        }
        list.put(0, entry);
    }
}
