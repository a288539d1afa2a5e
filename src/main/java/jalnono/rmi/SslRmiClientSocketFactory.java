package jalnono.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import unnamed.SslContextFactory2;
import unnamed.SslRmiServerSocketFactory;

/**
 * Client side of unnamed.SslRmiServerSocketFactory: presents the client certificate and offers
 * the same suites; the server factory's class-based equality holds for it too. It travels inside
 * the server's stubs, hence Serializable.
 */
public final class SslRmiClientSocketFactory extends SslRmiServerSocketFactory
        implements RMIClientSocketFactory, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        try {
            System.setProperty("https.protocols", "TLSv1.2");
            SSLContext ctx = SslContextFactory2.createClientContext();
            SSLSocketFactory sf = ctx.getSocketFactory();
            SSLSocket s = (SSLSocket) sf.createSocket(host, port);
            s.setUseClientMode(true);
            s.setEnabledCipherSuites(aesSha256(s.getSupportedCipherSuites()));
            return s;
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }
}
