package payserver;

import com.cyrotec.app.plugin.common.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The pay-server stand-in's withdrawal paths. A withdrawal takes money from the wallet
 * ("wallet") to a receiving card ("bank_accounts") or to the verified corporate account
 * ("corporate_account"), with the payment password ("password", kept hashed): it lowers the
 * balance, puts a ledger entry and an order in progress at the front of the wallet's lists. A
 * wrong password, an unknown account or an amount past the balance is refused with status 1.
 * Also the business authentication the withdrawal asks about first: passed (3) once the user has
 * added a corporate account, else not uploaded (1).
 */
final class Withdrawals {
    private final JSONObject data;
    private int count;

    private Withdrawals(JSONObject data) {
        this.data = data;
    }

    static void register(Map<String, PayServer.Handler> handlers, JSONObject data) {
        Withdrawals w = new Withdrawals(data);
        handlers.put("ymtpay_walletorder/withdraw/placeorder", w::withdraw);
        handlers.put("uc/identity/auth/appget_status.json", request -> {
            boolean passed = data.getJSONObject("corporate_account").getInt("corporate_account_status") != 0;
            return PayServer.ok().put("auth_status", passed ? 3 : 1).put("auth_msg", passed ? "通过" : "未上传");
        });
    }

    private JSONObject withdraw(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        if (!StringUtil.hashPsw(body.optString("password")).equals(data.getJSONObject("password").optString("hash"))) {
            return PayServer.error(1, "支付密码错误");
        }
        String account = account(body.getLong("bankcard_id"));
        JSONObject wallet = data.getJSONObject("wallet");
        long amt = body.getLong("amt");
        long balance = wallet.getLong("balance") - amt;
        if (account == null) {
            return PayServer.error(1, "收款账户不存在");
        }
        if (amt <= 0 || balance < 0) {
            return PayServer.error(1, "提现金额超出可提现余额");
        }
        wallet.put("balance", balance);
        String serialNo = "TX" + System.currentTimeMillis() + (++count);
        String desc = "提现至" + account;
        JSONObject record = WalletServer.entry(serialNo, 2, 2, amt, balance, "piclear", desc);
        WalletServer.insertFirst(wallet.getJSONArray("records"), record);
        WalletServer.insertFirst(wallet.getJSONArray("orders"), new JSONObject().put("serial_no", serialNo)
                .put("trans_date", record.getLong("trans_date")).put("trans_type", 2).put("amt", amt).put("result", 4).put("pay_type", "piclear")
                .put("desc", desc).put("result_desc", "提现处理中"));
        return PayServer.ok().put("payload", new JSONObject().put("order_id", serialNo).put("desc", "预计2小时内到账 " + account));
    }

    /** The account's bank and tail number, or null when the user has no such account. */
    private String account(long id) throws JSONException {
        JSONArray cards = data.getJSONArray("bank_accounts");
        for (int k = 0; k < cards.length(); k++) {
            JSONObject card = cards.getJSONObject(k);
            if (card.getLong("bankcard_id") == id) {
                return bankName(card.getInt("bank_id")) + "(尾号" + tail(card.getString("bankcard_no")) + ")";
            }
        }
        JSONObject corporate = data.getJSONObject("corporate_account");
        JSONObject info = corporate.optJSONObject("account_info");
        if (corporate.getInt("corporate_account_status") == 3 && info != null && info.optLong("account_id") == id) {
            return bankName(info.getInt("bank_id")) + "对公账户(尾号" + tail(info.getString("account_no")) + ")";
        }
        return null;
    }

    private String bankName(int bankId) throws JSONException {
        JSONArray banks = data.getJSONArray("universal_banks");
        for (int k = 0; k < banks.length(); k++) {
            if (banks.getJSONObject(k).getInt("id") == bankId) {
                return banks.getJSONObject(k).getString("name");
            }
        }
        return "";
    }

    private static String tail(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }
}
