package payserver;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.util.SecurityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The pay-server stand-in's paths for the accounts that receive money: the user's receiving bank
 * cards ("bank_accounts"), the real-name state they are bound under ("real_name"), the bank
 * dictionary ("universal_banks"), the platform's collection accounts for offline transfers
 * ("collection_banks") and the corporate account with its test-amount check
 * ("corporate_account"). Card and ID numbers arrive encrypted with the session key.
 */
class BankAccounts {
    private final JSONObject data;

    BankAccounts(JSONObject data) {
        this.data = data;
    }

    void register(Map<String, PayServer.Handler> handlers) {
        handlers.put("ymtpay_bankcard/list", request -> PayServer.ok().put("payload",
                new JSONObject().put("result", cards())));
        handlers.put("ymtpay_bankcardx/homepage", request -> PayServer.ok().put("data", receivingCard()));
        handlers.put("ymtpay_bankcard/bind", this::bind);
        handlers.put("ymtpay_bankcard/setdefault", this::setDefault);
        handlers.put("ymtpay_bankcard/unbind", this::unbind);
        handlers.put("uc/identity/real_name_verify", request -> realName());
        handlers.put("uc/ucenter/realname/app_bank_verify.json", this::verifyRealName);
        handlers.put("pub/v10/account/universal_banklist", request -> PayServer.ok().put("result", data.getJSONArray("universal_banks")));
        handlers.put("ymtpay_account/ymt_bank_info", request -> PayServer.ok().put("result", data.getJSONArray("collection_banks")));
        handlers.put("ymtpay_bankcard/verify_company_status", request -> PayServer.ok().put("payload", corporateStatus()));
        handlers.put("ymtpay_bankcard/bind_company", this::bindCompany);
        handlers.put("ymtpay_bankcard/verify_company_fee", this::verifyCompanyFee);
        handlers.put("ymtpay_bankcard/unbind_company", request -> {
            corporate().put("corporate_account_status", 0).remove("account_info");
            return PayServer.ok();
        });
    }

    private JSONArray cards() throws JSONException {
        return data.getJSONArray("bank_accounts");
    }

    /**
     * The card money is received on: the default one, else the first; none when there is no card.
     * It goes out marked as the last one used, as the client takes its collection account to be.
     */
    private JSONObject receivingCard() throws JSONException {
        JSONObject detail = new JSONObject();
        for (int k = 0; k < cards().length(); k++) {
            if (k == 0 || cards().getJSONObject(k).getInt("is_default") == 1) {
                detail.put("bankcard_detail", new JSONObject(cards().getJSONObject(k).toString()).put("is_last", 1));
            }
        }
        return detail;
    }

    private JSONObject bind(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        long id = 1;
        for (int k = 0; k < cards().length(); k++) {
            id = Math.max(id, cards().getJSONObject(k).getLong("bankcard_id") + 1);
        }
        JSONObject card = new JSONObject().put("bankcard_id", id)
                .put("bank_account_name", body.getString("bank_account_name"))
                .put("bankcard_no", decrypt(body.getString("bankcard_no")))
                .put("bank_id", body.getInt("bank_id")).put("location_id", body.getLong("location_id"))
                .put("branch_bank", body.optString("branch_bank_name")).put("is_default", 0).put("is_last", 0)
                .put("valid_status", 0).put("flags", 3).put("bank_account_type", 0).put("card_type", "2");
        cards().put(card);
        if (body.getInt("is_default") == 1 || cards().length() == 1) {
            makeDefault(id);
        }
        return PayServer.ok().put("payload", new JSONObject().put("bankcard_id", id));
    }

    private JSONObject setDefault(JSONObject request) throws JSONException {
        return makeDefault(request.getJSONObject("payload").getLong("bankcard_id"))
                ? PayServer.ok() : PayServer.error(1, "银行卡不存在");
    }

    private boolean makeDefault(long id) throws JSONException {
        boolean found = false;
        for (int k = 0; k < cards().length(); k++) {
            JSONObject card = cards().getJSONObject(k);
            found |= card.getLong("bankcard_id") == id;
            card.put("is_default", card.getLong("bankcard_id") == id ? 1 : 0);
        }
        return found;
    }

    private JSONObject unbind(JSONObject request) throws JSONException {
        long id = request.getJSONObject("payload").getLong("bankcard_id");
        for (int k = 0; k < cards().length(); k++) {
            if (cards().getJSONObject(k).getLong("bankcard_id") == id) {
                cards().remove(k);
                return PayServer.ok();
            }
        }
        return PayServer.error(1, "银行卡不存在");
    }

    /** The ID number goes back encrypted, as the client decrypts it. */
    private JSONObject realName() throws JSONException {
        JSONObject realName = data.getJSONObject("real_name");
        String idNo = realName.optString("sfz_no");
        return PayServer.ok().put("id_verify_status_code", realName.getInt("id_verify_status_code"))
                .put("advance_verify_status_code", realName.optInt("advance_verify_status_code"))
                .put("real_name", realName.optString("real_name"))
                .put("sfz_no", idNo.isEmpty() ? "" : new String(SecurityUtil.encrypt(idNo.getBytes(StandardCharsets.UTF_8), sessionKey()), StandardCharsets.UTF_8));
    }

    private JSONObject verifyRealName(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        data.getJSONObject("real_name").put("id_verify_status_code", 3)
                .put("real_name", body.getString("bank_account_name")).put("sfz_no", decrypt(body.getString("id_no")))
                .put("bankcard_no", decrypt(body.getString("bankcard_no")));
        return PayServer.ok();
    }

    private JSONObject corporate() throws JSONException {
        return data.getJSONObject("corporate_account");
    }

    private JSONObject corporateStatus() throws JSONException {
        JSONObject account = corporate();
        int status = account.getInt("corporate_account_status");
        JSONObject info = account.optJSONObject("account_info");
        return new JSONObject().put("corporate_account_status", status)
                .put("top_tips", account.getString("top_tips"))
                .put("account_info", info != null ? info : new JSONObject().put("account_name", account.getString("company_name")))
                .put("verify_number_tips", account.getJSONObject("verify_number_tips"))
                .put("result_text", status == 3 ? "对公账户已认证" : status == 4 ? "对公账户认证失败" : "")
                .put("fail_info", status == 4 ? "打款金额不正确，请重新添加对公账户" : "");
    }

    /** The stand-in pays the test amount into the new account at once, so it waits for that amount. */
    private JSONObject bindCompany(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        corporate().put("corporate_account_status", 2).put("account_info", new JSONObject()
                .put("account_id", corporate().getLong("account_id")).put("account_name", corporate().getString("company_name")).put("bank_id", body.getInt("bank_id"))
                .put("branch_bank_name", body.getString("branch_bank_name")).put("account_no", body.getString("account_no"))
                .put("province_id", body.getInt("province_id")).put("city_id", body.getInt("city_id")));
        return PayServer.ok();
    }

    private JSONObject verifyCompanyFee(JSONObject request) throws JSONException {
        if (corporate().getInt("corporate_account_status") != 2) {
            return PayServer.error(1, "对公账户不在待验证状态");
        }
        boolean right = request.getJSONObject("payload").getLong("amt") == corporate().getLong("test_amount");
        corporate().put("corporate_account_status", right ? 3 : 4);
        return PayServer.ok();
    }

    private static String decrypt(String cipherText) {
        return new String(SecurityUtil.decrypt(cipherText.getBytes(StandardCharsets.UTF_8), sessionKey()), StandardCharsets.UTF_8);
    }

    private static String sessionKey() {
        return BaseYMTApp.getApp().getUserInfo().getSessionKey();
    }
}
