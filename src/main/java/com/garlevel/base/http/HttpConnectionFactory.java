/*
 * Opens HTTP or HTTPS connections for a URI, choosing the path by the scheme prefix, passing each
 * connection through an instrumentation hook and setting its connect and read timeouts. HTTPS
 * connections get a TlsSocketFactory and a fixed 30 s timeout, while plain HTTP timeouts depend on
 * substrings found in the URI. Both helpers store their result in a static field before returning
 * it, and the synchronized entry point keeps those writes under the class lock. On failure the
 * exception message is logged and null is returned.
 */
package com.garlevel.base.http;

import com.garlevel.base.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnectionFactory {
    /**
     * Holds the most recent connection. Each call resets it to null first, so a failed attempt
     * returns null rather than an earlier connection.
     */
    private static HttpsURLConnection sslConnection;
    private static HttpURLConnection connection;

    /**
     * Any URI starting with "https" takes the TLS path; everything else, "http" included, takes
     * the plain path. A null uri throws NullPointerException here.
     */
    public synchronized static HttpURLConnection openConnection(String uri) {
        if (uri.startsWith("https")) {
            return openHttpsConnection(uri);
        } else {
            return openHttpConnection(uri);
        }
    }


    private static HttpsURLConnection openHttpsConnection(String uri) {
        TlsSocketFactory socketFactory;
        sslConnection = null;
        try {
            // timeout:30s
            String host = getHost(uri);
            socketFactory = new TlsSocketFactory();

            URL url = new URL(uri);
            sslConnection = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            sslConnection.setSSLSocketFactory(socketFactory);
            sslConnection.setConnectTimeout(30 * 1000);
            sslConnection.setReadTimeout(30 * 1000);

        } catch (Exception e) {
            LogUtil.logDebug("HttpRequest", e.getMessage());
        }

        return sslConnection;

    }

    private static HttpURLConnection openHttpConnection(String uri) {
        connection = null;
        try {
            URL url = new URL(uri);
            // 打开HttpConnection连接
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // timeout:2s
            if ((uri != null) && (uri.indexOf("ebankPayBillQuery") != -1)) {
                connection.setConnectTimeout(2 * 1000);
                connection.setReadTimeout(2 * 1000);
            } else { // timeout:5s
                if ((uri != null) && ((uri.indexOf("ipst.lianlianpay") != -1) || (uri.indexOf("haip.lianlianpay") != -1))) {
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                } else { //处理其他业务
                    connection.setConnectTimeout(30 * 1000);
                    connection.setReadTimeout(30 * 1000);
                }
            }
        } catch (MalformedURLException e) {
            LogUtil.logDebug("HttpRequest", e.getMessage());
        } catch (IOException e) {
            LogUtil.logDebug("HttpRequest", e.getMessage());
        }
        return connection;
    }

    /**
     * Returns the full uri string unchanged when it cannot be parsed as a URL.
     */
    private static String getHost(String uri) {
        String host = uri;
        try {
            URL url = new URL(uri);
            host = url.getHost();
        } catch (MalformedURLException e) {
            LogUtil.logDebug("HttpRequest", e.getMessage());
        }
        return host;
    }

}
