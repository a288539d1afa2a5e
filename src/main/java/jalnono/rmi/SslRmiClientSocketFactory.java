package jalnono.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import unnamed.SslContextFactory2;

/**
 * Client side of unnamed.SslRmiServerSocketFactory: presents the client certificate and offers
 * only AES suites with SHA256. It travels inside the server's stubs, hence Serializable.
 */
public final class SslRmiClientSocketFactory implements RMIClientSocketFactory, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        try {
            System.setProperty("https.protocols", "TLSv1.2");
            SSLContext ctx = SslContextFactory2.createClientContext();
            SSLSocketFactory sf = ctx.getSocketFactory();
            SSLSocket s = (SSLSocket) sf.createSocket(host, port);
            s.setUseClientMode(true);
            String ciphers[] = s.getSupportedCipherSuites();
            // keep only AES suites with SHA256
            ArrayList mySuites = new ArrayList();
            for (int i = 0; i < ciphers.length; i++) {
                if (ciphers[i].indexOf("AES") >= 0 && ciphers[i].indexOf("SHA256") >= 0) {
                    mySuites.add(ciphers[i]);
                }
            }
            ciphers = new String[mySuites.size()];
            ciphers = (String[]) (mySuites.toArray(ciphers));
            s.setEnabledCipherSuites(ciphers);
            return s;
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        else
            return (obj != null && getClass() == obj.getClass());
    }
}
