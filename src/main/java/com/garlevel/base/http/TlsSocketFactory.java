/*
 * Wraps the platform's default SSL socket factory. Every createSocket overload passes its
 * arguments to that delegate unchanged, then limits the returned socket's enabled protocols to
 * TLSv1.2 and TLSv1.3, among those the socket supports. The cipher suite lists come straight from
 * the delegate, and a socket that is not an SSLSocket is returned as it is.
 */
package com.garlevel.base.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Makes the gateway's TLS sockets from the platform's default factory (so the platform's trust
 * store decides which servers are trusted), speaking TLS 1.2 and newer where the platform
 * supports them.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Read once, when the factory is constructed; later changes to the default factory do not
     * reach this instance.
     */
    private final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    /**
     * Keeps only the supported versions, in the socket's own order. For example, a socket that
     * supports TLSv1, TLSv1.1 and TLSv1.2 ends up with just TLSv1.2 enabled.
     */
    private Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            List<String> protocols = new ArrayList<String>();
            for (String protocol : ((SSLSocket) socket).getSupportedProtocols()) {
                if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) {
                    protocols.add(protocol);
                }
            }
            ((SSLSocket) socket).setEnabledProtocols(protocols.toArray(new String[0]));
        }
        // Returns the delegate's own socket object, so callers get exactly what the delegate
        // built, only with fewer protocols enabled.
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
