package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the payment gateway the card quick-pay and bank-app pay SDKs call over HTTPS (a
 * billing service, not rebuilt): a plain HTTPS server on this machine that answers each service the
 * SDKs' tasks post to, from state seeded from {@code gateway.json} beside this class: the orders
 * behind the tokens, the cards each user has bound, the banks' card records and BINs, how each
 * bank's pay is reached. It sends no real SMS: a code it "sends" is printed and kept for
 * {@link #lastSms()}. It also serves the banks' WAP pay pages (/ebankwap), which return to the
 * merchant's address once the user pays, cancels or leaves.
 * <p>
 * Settings of the run: {@code gateway.address} (host:port to listen on; port 0 takes a free one,
 * the default is localhost:0) and the TLS key: the key store that {@code javax.net.ssl.trustStore}
 * names (with its password) holds the key the server presents, so that the run trusts it.
 * <p>
 * The SDK's envelope: a request sealed with a key this server does not hold is answered 4444 with
 * this server's own public key, and the SDK seals the request again with it.
 */
public final class Gateway {
    private static final String KEY_VERSION = "gateway-1";
    private static HttpsServer server;
    private static String host;
    private static KeyPair keyPair;
    private static JSONObject data;
    private static final Map<String, String[]> smsSent = new HashMap<>();
    private static final Map<String, String> cardOfToken = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String lastSms;
    private static int bills;
    private static int signed;

    private Gateway() {
    }

    /** Starts the server once (and the state from the seed data); answers its host:port. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            String[] address = System.getProperty("gateway.address", "localhost:0").split(":");
            host = address[0];
            server = HttpsServer.create(new InetSocketAddress(host, Integer.parseInt(address[1])), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server.createContext("/", Gateway::serve);
            server.createContext("/ebankwap", Gateway::bankPage);
            server.start();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
            reset();
        }
        return address();
    }

    public static String address() {
        return host + ":" + server.getAddress().getPort();
    }

    /** Starts over from the seed data. */
    public static synchronized void reset() throws JSONException, IOException {
        try (InputStream in = Gateway.class.getResourceAsStream("gateway.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        smsSent.clear();
        cardOfToken.clear();
        lastSms = null;
        signed = 0;
    }

    /** The code of the SMS sent last, as the phone receives it. */
    public static synchronized String lastSms() {
        return lastSms;
    }

    /** The order behind a token, with "paid" once it is paid. */
    public static synchronized JSONObject order(String token) {
        return data.optJSONObject("orders").optJSONObject(token);
    }

    /**
     * A new order of the merchant's, paid at once with the user's first bound card (its agreement):
     * the order number, its amount in yuan and goods; a token given before is replaced.
     */
    public static synchronized void addOrder(String token, String userId, String orderNo, String amount, String goods) throws JSONException {
        JSONArray list = bound(userId);
        data.getJSONObject("orders").put(token, new JSONObject().put("oid_partner", "201806010001").put("user_id", userId)
                .put("no_order", orderNo).put("money_order", amount).put("name_goods", goods).put("name_trader", "农资商城")
                .put("flag_pay_product", "1").put("join_mode", "1").put("mod_passwd", "1")
                .put("no_agree", list.length() == 0 ? "" : list.getJSONObject(0).getString("agreementno")));
    }

    /** The agreement numbers of the cards a user has bound. */
    public static synchronized String bindings(String userId) throws JSONException {
        StringBuilder out = new StringBuilder();
        JSONArray list = bound(userId);
        for (int k = 0; k < list.length(); k++) {
            out.append(k == 0 ? "" : ",").append(list.getJSONObject(k).getString("agreementno"));
        }
        return out.toString();
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject answer;
            if (!body.has("busi_encryption_area")) {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), body);
            } else if (!KEY_VERSION.equals(body.optString("ver_pub_key"))) {
                answer = new JSONObject().put("ret_code", "4444").put("ret_msg", "密钥已更新")
                        .put("pub_key", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()))
                        .put("ver_pub_key", KEY_VERSION);
            } else {
                answer = answer(path.substring(path.lastIndexOf('/') + 1),
                        new JSONObject(open(body.getString("busi_encryption_area"))));
            }
            out = answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            out = "{\"ret_code\":\"9999\",\"ret_msg\":\"系统繁忙\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Opens the SDK's envelope rsa(mac key)$rsa(aes key)$b64(iv)$aes-ctr(data)$hmac. */
    private static String open(String envelope) throws Exception {
        String[] parts = envelope.split("\\$");
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
        byte[] iv = Base64.getDecoder().decode(parts[2]);
        byte[] counter = new byte[iv.length + 8];
        System.arraycopy(iv, 0, counter, 0, iv.length);
        counter[counter.length - 1] = 1;
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(counter));
        return new String(aes.doFinal(Base64.getDecoder().decode(parts[3])), StandardCharsets.UTF_8);
    }

    private static synchronized JSONObject answer(String service, JSONObject request) throws JSONException {
        String token = request.optString("token");
        JSONObject order = order(token);
        if (order == null) {
            return error("1001", "token无效或已过期");
        }
        if (order.optBoolean("paid") && !service.startsWith("unbind") && !service.equals("ebankPayBillQuery")) {
            return error("1002", "订单已完成，请勿重复提交");
        }
        switch (service) {
            case "payinit.htm":
            case "signinit.htm":
            case "payinit":
                return init(order);
            case "cardPreCheck.htm":
                return cardPreCheck(request.optString("card_no"));
            case "payapply.htm":
                return payApply(token, order, request);
            case "signapply.htm":
                return apply(token, order.getString("card_no"), request.optString("bind_mob"));
            case "payverify.htm":
            case "signverify.htm":
                return verify(token, order, request.optString("verify_code"));
            case "modifyPhoneApply.htm":
                return modifyPhoneApply(token, order, request);
            case "modifyPhoneVerify.htm":
                return modifyPhoneVerify(token, request.optString("verify_code"));
            case "unbindCard.htm":
                return unbind(order, request.optString("no_agree"));
            case "payapply":
                return bankApply(token, order, request.optString("applicationType"));
            case "ebankPayBillQuery":
                return billQuery(order);
            default:
                return error("9999", "未知服务 " + service);
        }
    }

    /** payinit / signinit: the order, the card it names (by number or agreement), the user's bound cards. */
    private static JSONObject init(JSONObject order) throws JSONException {
        JSONObject answer = ok("交易初始化成功");
        for (Iterator<String> keys = order.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("metadata")) {
                answer.put(key, order.get(key));
            }
        }
        if (order.has("metadata")) {
            answer.put("payload", new JSONObject().put("metadata", order.get("metadata")).toString());
        }
        String cardNo = order.has("card_no") ? order.getString("card_no")
                : boundCard(order.getString("user_id"), order.optString("no_agree"));
        if (cardNo != null) {
            JSONObject bank = bin(cardNo);
            JSONObject card = data.getJSONObject("cards").getJSONObject(cardNo);
            answer.put("card_no", cardNo).put("bank_code", bank.get("bankcode")).put("bank_name", bank.get("bankname"))
                    .put("card_type", bank.get("cardtype")).put("card_elements", bank.get("fill_element_flag"))
                    .put("acct_name", card.get("acct_name")).put("id_no", card.get("id_no")).put("bind_mob", card.get("bind_mob"));
        }
        JSONArray signed = new JSONArray();
        JSONArray list = bound(order.getString("user_id"));
        for (int k = 0; k < list.length(); k++) {
            String number = list.getJSONObject(k).getString("cardno");
            JSONObject bank = bin(number);
            signed.put(new JSONObject().put("agreementno", list.getJSONObject(k).getString("agreementno"))
                    .put("cardno", number).put("short_cardno", number.substring(number.length() - 4))
                    .put("bankcode", bank.get("bankcode")).put("bankname", bank.get("bankname"))
                    .put("cardtype", bank.get("cardtype")).put("cardtype_name", "0".equals(bank.get("cardtype")) ? "借记卡" : "信用卡")
                    .put("bind_mob", data.getJSONObject("cards").getJSONObject(number).get("bind_mob")).put("status", "0"));
        }
        return answer.put("bank_signed_list", signed.toString())
                .put("agreementList", data.getJSONArray("agreements").toString());
    }

    /** cardPreCheck: the banks whose BIN the number typed so far begins with. */
    private static JSONObject cardPreCheck(String cardNo) throws JSONException {
        JSONObject bank = bin(cardNo);
        if (bank == null) {
            return error("1101", "暂不支持该银行卡，请更换");
        }
        JSONObject item = new JSONObject(bank.toString()).put("cardno", cardNo)
                .put("agreementList", data.getJSONArray("agreements").toString());
        return ok("查询成功").put("flag_cert_vali", "0").put("cardList", new JSONArray().put(item).toString());
    }

    /** payapply: a new card (typed or the order's), a bound card or the order's agreed card; paid at once or after an SMS code. */
    private static JSONObject payApply(String token, JSONObject order, JSONObject request) throws JSONException {
        String cardNo = request.optString("card_no", order.optString("card_no"));
        if (!cardNo.isEmpty()) {
            JSONObject card = data.getJSONObject("cards").optJSONObject(cardNo);
            if (card == null || bin(cardNo) == null) {
                return error("1102", "银行卡信息有误");
            }
            if (!request.optString("acct_name", card.getString("acct_name")).equals(card.getString("acct_name"))
                    || !request.optString("id_no", card.getString("id_no")).equalsIgnoreCase(card.getString("id_no"))) {
                return error("1103", "持卡人信息与银行预留信息不一致");
            }
            return apply(token, cardNo, request.optString("bind_mob"));
        }
        String agreement = request.optString("no_agree", order.optString("no_agree"));
        cardNo = boundCard(order.getString("user_id"), agreement);
        if (cardNo == null) {
            return error("1104", "签约协议不存在");
        }
        if ("1".equals(request.optString("mod_passwd"))) {
            cardOfToken.put(token, cardNo);
            return paid(order, token);
        }
        return apply(token, cardNo, "");
    }

    /**
     * payapply of a bank pay: how the bank's page is reached (mobileFlag: the bank's flag for its
     * app where the SDK can use it, else for its WAP page), the page's address and what it is sent.
     */
    private static JSONObject bankApply(String token, JSONObject order, String applicationType) throws JSONException {
        JSONObject bank = bank(order);
        String flag = "APP".equals(applicationType) ? bank.optString("app", bank.getString("wap")) : bank.getString("wap");
        String url = "https://" + address() + "/ebankwap/pay" + (bank.optBoolean("token_in_url") ? "?TOKEN=" + token : "");
        JSONObject metadata = new JSONObject().put("token", token).put("no_order", order.get("no_order"))
                .put("money_order", order.get("money_order"));
        return ok("支付申请成功").put("mobileFlag", flag)
                .put("payload", new JSONObject().put("gateway_url", url).put("metadata", metadata));
    }

    /** The order's bank: how its pay is reached, and its name. */
    private static JSONObject bank(JSONObject order) throws JSONException {
        JSONObject banks = data.getJSONObject("ebank_banks");
        JSONObject bank = banks.optJSONObject(order.getString("bank_code"));
        return bank == null ? banks.getJSONObject("other") : bank;
    }

    /** ebankPayBillQuery: the order as its bank left it: 0 paid (with the pay notice), 1 waiting, 2 failed. */
    private static JSONObject billQuery(JSONObject order) throws JSONException {
        String state = order.optString("trade_state", "1");
        JSONObject answer = ok("0".equals(state) ? "交易成功" : "2".equals(state) ? "支付失败" : "等待支付").put("trade_state", state);
        if ("0".equals(state)) {
            answer.put("pay_notify", ok("交易成功").put("oid_partner", order.get("oid_partner")).put("user_id", order.get("user_id"))
                    .put("no_order", order.get("no_order")).put("money_order", order.get("money_order"))
                    .put("oid_paybill", order.get("oid_paybill")).put("result_pay", "SUCCESS"));
        }
        return answer;
    }

    /**
     * A bank's WAP pay page for the order whose token it is given ("token" or "TOKEN", in the
     * address or the form): the order and three buttons. 确认支付 pays the order, 取消支付 fails it,
     * 返回商户 leaves it waiting; each then returns to the merchant's address (url_return).
     */
    private static void bankPage(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String text : new String[]{exchange.getRequestURI().getRawQuery(),
                new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)}) {
            for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String token = form.containsKey("token") ? form.get("token") : form.get("TOKEN");
        byte[] out = new byte[0];
        try {
            synchronized (Gateway.class) {
                JSONObject order = order(token);
                String action = form.get("action");
                if (order == null || order.optBoolean("paid")) {
                    out = "<html><body><p>订单不存在或已支付</p></body></html>".getBytes(StandardCharsets.UTF_8);
                } else if (action == null) {
                    out = ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                            + bank(order).getString("name") + " 网上支付</h3><p>订单号 "
                            + order.get("no_order") + "</p><p>金额 ¥" + order.get("money_order") + "</p>"
                            + "<form method=\"post\" action=\"/ebankwap/pay\"><input type=\"hidden\" name=\"token\" value=\""
                            + token + "\"><input type=\"submit\" name=\"action\" value=\"确认支付\">"
                            + "<input type=\"submit\" name=\"action\" value=\"取消支付\">"
                            + "<input type=\"submit\" name=\"action\" value=\"返回商户\"></form></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                } else {
                    if ("确认支付".equals(action)) {
                        order.put("paid", true).put("trade_state", "0").put("oid_paybill", "PB" + (20240501000L + ++bills));
                    } else if ("取消支付".equals(action)) {
                        order.put("trade_state", "2");
                    }
                    exchange.getResponseHeaders().set("Location", order.getString("url_return") + "?no_order=" + order.get("no_order"));
                    exchange.sendResponseHeaders(302, -1);
                    exchange.close();
                    return;
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Sends the SMS code to the card's reserved mobile, which a mobile given must match. */
    private static JSONObject apply(String token, String cardNo, String mobile) throws JSONException {
        cardOfToken.put(token, cardNo);
        String reserved = data.getJSONObject("cards").getJSONObject(cardNo).getString("bind_mob");
        if (!mobile.isEmpty() && !mobile.equals(reserved)) {
            return error("1144", "手机号与银行预留手机号不一致，请修改后重试");
        }
        sms(token, reserved, cardNo, "card");
        return new JSONObject().put("ret_code", "8888").put("ret_msg", "短信验证码已发送");
    }

    private static JSONObject verify(String token, JSONObject order, String code) throws JSONException {
        String[] sent = smsSent.get(token);
        if (sent == null || !"card".equals(sent[2])) {
            return error("1105", "请先获取短信验证码");
        }
        if (!sent[0].equals(code)) {
            return error("1106", "短信验证码错误，请重新输入");
        }
        smsSent.remove(token);
        return paid(order, token);
    }

    /** Binds the token's card to the user if it is new; a pay order is paid, a sign order signed. */
    private static JSONObject paid(JSONObject order, String token) throws JSONException {
        String cardNo = cardOfToken.get(token);
        String agreement = null;
        JSONArray list = bound(order.getString("user_id"));
        for (int k = 0; k < list.length(); k++) {
            if (list.getJSONObject(k).getString("cardno").equals(cardNo)) {
                agreement = list.getJSONObject(k).getString("agreementno");
            }
        }
        if (agreement == null) {
            agreement = "AG" + (3001 + signed++);
            list.put(new JSONObject().put("agreementno", agreement).put("cardno", cardNo));
        }
        // Paying only marks the order paid in this in-memory state; unlike a real payment gateway,
        // no card is charged and no money moves.
        order.put("paid", true);
        boolean sign = !order.has("money_order");
        JSONObject notify = ok(sign ? "签约成功" : "交易成功").put("oid_partner", order.get("oid_partner"))
                .put("user_id", order.get("user_id")).put("no_order", order.get("no_order")).put("agreementno", agreement);
        if (!sign) {
            notify.put("money_order", order.get("money_order")).put("result_pay", "SUCCESS")
                    .put("oid_paybill", "PB" + (20240501000L + ++bills));
            System.out.println("gateway: order " + order.get("no_order") + " (" + order.optString("name_goods") + ") paid "
                    + order.get("money_order") + " yuan with card " + cardNo);
        }
        return ok(notify.getString("ret_msg")).put(sign ? "sign_notify" : "pay_notify", notify.toString());
    }

    /** modifyPhoneApply: a code to the new mobile of a bound card, or of the card the token tried. */
    private static JSONObject modifyPhoneApply(String token, JSONObject order, JSONObject request) throws JSONException {
        String agreement = request.optString("no_agree");
        String cardNo = agreement.isEmpty() ? cardOfToken.get(token) : boundCard(order.getString("user_id"), agreement);
        if (cardNo == null) {
            return error("1104", "签约协议不存在");
        }
        sms(token, request.optString("bind_mob"), cardNo, "mobile");
        return ok("短信验证码已发送").put("no_agree", agreement);
    }

    private static JSONObject modifyPhoneVerify(String token, String code) throws JSONException {
        String[] sent = smsSent.get(token);
        if (sent == null || !"mobile".equals(sent[2]) || !sent[0].equals(code)) {
            return error("1106", "短信验证码错误，请重新输入");
        }
        smsSent.remove(token);
        data.getJSONObject("cards").getJSONObject(sent[3]).put("bind_mob", sent[1]);
        return ok("预留手机号已修改");
    }

    private static JSONObject unbind(JSONObject order, String agreement) throws JSONException {
        JSONArray list = bound(order.getString("user_id"));
        for (int k = 0; k < list.length(); k++) {
            if (list.getJSONObject(k).getString("agreementno").equals(agreement)) {
                list.remove(k);
                return ok("解绑成功");
            }
        }
        return error("1104", "签约协议不存在");
    }

    private static void sms(String token, String mobile, String cardNo, String purpose) {
        lastSms = String.format("%06d", random.nextInt(1000000));
        smsSent.put(token, new String[]{lastSms, mobile, purpose, cardNo});
        System.out.println("gateway: SMS code " + lastSms + " sent to " + mobile);
    }

    private static JSONArray bound(String userId) throws JSONException {
        JSONObject bindings = data.getJSONObject("bindings");
        if (!bindings.has(userId)) {
            bindings.put(userId, new JSONArray());
        }
        return bindings.getJSONArray(userId);
    }

    private static String boundCard(String userId, String agreement) throws JSONException {
        JSONArray list = bound(userId);
        for (int k = 0; k < list.length(); k++) {
            if (list.getJSONObject(k).getString("agreementno").equals(agreement)) {
                return list.getJSONObject(k).getString("cardno");
            }
        }
        return null;
    }

    private static JSONObject bin(String cardNo) throws JSONException {
        JSONObject bins = data.getJSONObject("bins");
        for (Iterator<String> keys = bins.keys(); keys.hasNext(); ) {
            String prefix = keys.next();
            if (cardNo.startsWith(prefix)) {
                return bins.getJSONObject(prefix);
            }
        }
        return null;
    }

    private static JSONObject ok(String msg) throws JSONException {
        return error("0000", msg);
    }

    private static JSONObject error(String code, String msg) throws JSONException {
        return new JSONObject().put("ret_code", code).put("ret_msg", msg);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
