package fygateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the server of the web quick-pay SDK (com.talvatia.mobile), a billing service: a
 * plain HTTP server on this machine that answers the SDK's two paths with the XML it reads. It
 * checks each request's SIGN with the merchant's key from data.json (the placeholder keys the
 * callers hand the SDK), looks the card's bank up by its first six digits and signs its answers
 * the way the SDK checks them. {@link #start()} points the SDK's settings at it: the server
 * addresses (talvatia.server, talvatia.server.test) and the public key the SDK's page encrypts
 * with (talvatia.rsa). The card payment the page posts goes to the page's gateway, not here.
 */
public final class FyGateway {
    private final HttpServer server;
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private int orders;

    private FyGateway() throws IOException, JSONException {
        try (InputStream in = FyGateway.class.getResourceAsStream("data.json")) {
            data = new JSONObject(read(in));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a gateway on a free port of this machine and points the SDK at it. */
    public static FyGateway start() throws Exception {
        FyGateway gateway = new FyGateway();
        String address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + gateway.server.getAddress().getPort() + "/";
        System.setProperty("talvatia.server", address);
        System.setProperty("talvatia.server.test", address);
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        System.setProperty("talvatia.rsa", Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded()));
        return gateway;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Map<String, String> answer;
        try {
            String path = exchange.getRequestURI().getPath();
            answer = "/sdkpay/orderAction.pay".equals(path) ? order(request)
                    : "/h5pay/sdkAction.pay".equals(path) ? weChatOrder(request) : null;
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>");
        for (Map.Entry<String, String> field : answer.entrySet()) {
            xml.append('<').append(field.getKey()).append('>')
                    .append(field.getValue().replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</").append(field.getKey()).append('>');
        }
        byte[] body = xml.append("</RESPONSE>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** sdkpay/orderAction.pay: the card order; SIGN = md5(TYPE|VERSION|MCHNTCD|MCHNTORDERID|USERID|AMT|BANKCARD|BACKURL|NAME|IDNO|IDTYPE|key). */
    private Map<String, String> order(Map<String, String> request) throws JSONException {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("TYPE", value(request, "TYPE"));
        answer.put("VERSION", value(request, "VERSION"));
        JSONObject merchant = data.getJSONObject("merchants").optJSONObject(value(request, "MCHNTCD"));
        JSONObject bank = data.getJSONObject("card_bins").optJSONObject(prefix(value(request, "BANKCARD")));
        String refused = refusal(merchant, request, "TYPE", "VERSION", "MCHNTCD", "MCHNTORDERID", "USERID", "AMT",
                "BANKCARD", "BACKURL", "NAME", "IDNO", "IDTYPE");
        if (refused == null && bank == null) {
            refused = "1003 不支持该银行卡";
        }
        if (refused != null) {
            return fail(answer, refused);
        }
        answer.put("RESPONSECODE", "0000");
        answer.put("RESPONSEMSG", "成功");
        for (String key : new String[]{"MCHNTCD", "MCHNTORDERID", "USERID"}) {
            answer.put(key, value(request, key));
        }
        answer.put("ORDERID", String.format("%d%04d", System.currentTimeMillis(), ++orders));
        for (String key : new String[]{"CTP", "CNM", "INSCD"}) {
            answer.put(key, bank.getString(key));
        }
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"TYPE", "VERSION", "RESPONSECODE", "MCHNTCD", "MCHNTORDERID", "USERID",
                "ORDERID", "CTP", "CNM", "INSCD"}) {
            signed.append(answer.get(key)).append('|');
        }
        answer.put("SIGN", md5(signed.append(md5(md5("02"))).toString()));
        return answer;
    }

    /** h5pay/sdkAction.pay: the WeChat order; SIGN = md5(MCHNTCD|MCHNTORDERID|USERID|AMT|BACKURL|TYPE|VERSION|key). */
    private Map<String, String> weChatOrder(Map<String, String> request) throws JSONException {
        Map<String, String> answer = new LinkedHashMap<>();
        JSONObject merchant = data.getJSONObject("merchants").optJSONObject(value(request, "MCHNTCD"));
        String refused = refusal(merchant, request, "MCHNTCD", "MCHNTORDERID", "USERID", "AMT", "BACKURL", "TYPE",
                "VERSION");
        if (refused != null) {
            return fail(answer, refused);
        }
        answer.put("RESPONSECODE", "0000");
        answer.put("RESPONSEMSG", "成功");
        // the request the merchant's app hands to WeChat, signed as WeChat's app pay asks
        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("appid", merchant.getString("appid"));
        pay.put("noncestr", String.format("%032x", new BigInteger(128, random)));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", merchant.getString("partnerid"));
        pay.put("prepayid", String.format("wx%d%04d", System.currentTimeMillis(), ++orders));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : pay.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        answer.put("SDK_APPID", pay.get("appid"));
        answer.put("SDK_PARTNERID", pay.get("partnerid"));
        answer.put("SESSION_ID", pay.get("prepayid"));
        answer.put("SDK_NONCESTR", pay.get("noncestr"));
        answer.put("SDK_TIMESTAMP", pay.get("timestamp"));
        answer.put("SDK_PACKAGE", pay.get("package"));
        answer.put("SDK_PAYSIGN", md5(signed.append("key=").append(merchant.getString("key")).toString()).toUpperCase());
        return answer;
    }

    /** Why the request is refused ("code message"), or null: an unknown merchant or a SIGN that its key doesn't give. */
    private static String refusal(JSONObject merchant, Map<String, String> request, String... signed) throws JSONException {
        if (merchant == null) {
            return "1001 商户不存在";
        }
        StringBuilder text = new StringBuilder();
        for (String key : signed) {
            text.append(value(request, key)).append('|');
        }
        return md5(text.append(merchant.getString("key")).toString()).equals(value(request, "SIGN")) ? null : "1002 签名验证失败";
    }

    private static Map<String, String> fail(Map<String, String> answer, String refused) {
        answer.put("RESPONSECODE", refused.substring(0, 4));
        answer.put("RESPONSEMSG", refused.substring(5));
        return answer;
    }

    private static String value(Map<String, String> request, String key) {
        String value = request.get(key);
        return value == null ? "" : value;
    }

    private static String prefix(String cardNo) {
        return cardNo.length() < 6 ? cardNo : cardNo.substring(0, 6);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
