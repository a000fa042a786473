package payserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the pay server the plug-in calls through the host's network layer. It answers in
 * process, one handler per path, from state held in memory and seeded from {@code data.json}
 * beside this class; what a request adds, changes or deletes shows in the next answer. Errors
 * answer with a non-zero {@code status} and a {@code msg}. A path with no handler answers null.
 */
public class PayServer {
    private static PayServer instance;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final JSONObject data;

    interface Handler {
        JSONObject answer(JSONObject request) throws JSONException;
    }

    public static synchronized PayServer getInstance() {
        if (instance == null) {
            instance = new PayServer();
        }
        return instance;
    }

    /** Starts over from the seed data. */
    public static synchronized void reset() {
        instance = null;
    }

    private PayServer() {
        data = load();
        handlers.put("ymtpay_paycorex/account_payment_agreement_list", request -> ok().put("data",
                new JSONObject().put("agreements", data.getJSONArray("agreements"))));
        handlers.put("ymtpay_paycorex/account_payment_agreement_recission", this::closeAgreement);
        handlers.put("ymtpay_account/validate_key", request -> ok().put("payload",
                new JSONObject().put("public_key", data.getString("public_key"))));
        PasswordHandlers.register(handlers, data);
        WalletServer.register(handlers, data);
        new BankAccounts(data).register(handlers);
        OrderServer.register(handlers, data);
        Withdrawals.register(handlers, data);
        Cashier.register(handlers, data);
        SdkPay.register(handlers, data);
    }

    /** The state the answers come from, for a test to set up. */
    public synchronized JSONObject data() {
        return data;
    }

    public synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        Handler handler = handlers.get(path);
        return handler == null ? null : handler.answer(request);
    }

    private JSONObject closeAgreement(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("data");
        JSONArray agreements = data.getJSONArray("agreements");
        for (int k = 0; k < agreements.length(); k++) {
            JSONObject agreement = agreements.getJSONObject(k);
            if (agreement.getString("agreement_no").equals(body.optString("agreement_no"))
                    && agreement.getString("channel_id").equals(body.optString("channel_id"))) {
                agreements.remove(k);
                return ok();
            }
        }
        return error(1, "agreement not found");
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    static JSONObject error(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static JSONObject load() {
        try (InputStream in = PayServer.class.getResourceAsStream("data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("pay-server data", e);
        }
    }
}
