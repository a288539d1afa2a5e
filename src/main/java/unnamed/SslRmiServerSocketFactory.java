/*
 * Creates RMI server sockets that speak TLS with the server context from SslContextFactory2,
 * require a client certificate and enable only AES suites that use SHA256. All instances compare
 * equal to one another, with a hash derived from the class alone.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class SslRmiServerSocketFactory implements RMIServerSocketFactory {
    @Override
    public ServerSocket createServerSocket(int port) throws IOException {
        try {
            // Sets the https.protocols system property on every socket creation; the context
            // itself is fixed to TLSv1.2.
            System.setProperty("https.protocols", "TLSv1.2");
            SSLContext ctx = SslContextFactory2.createServerContext();
            SSLServerSocketFactory ssf = ctx.getServerSocketFactory();
            SSLServerSocket ss = (SSLServerSocket) ssf.createServerSocket(port);
            ss.setUseClientMode(false);
            // Clients without a certificate accepted by the server's trust store fail the
            // handshake.
            ss.setNeedClientAuth(true);
            String ciphers[] = ss.getSupportedCipherSuites();
            ss.setEnabledCipherSuites(aesSha256(ciphers));
            return ss;
        } catch (Exception e) {
            // Checked exceptions from context creation are wrapped, since createServerSocket may
            // only throw IOException.
            throw new IOException(e.toString());
        }
    }

    /**
     * Of the socket's suites, those to enable (the client factory uses it too).
     */
    protected static String[] aesSha256(String ciphers[]) {
            // keep only AES suites with SHA256
            ArrayList mySuites = new ArrayList();
            // Example: "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256" is kept, while
            // "TLS_RSA_WITH_AES_128_CBC_SHA" is dropped for lacking SHA256; an empty result leaves
            // no suite enabled.
            for (int i = 0; i < ciphers.length; i++) {
                if (ciphers[i].indexOf("AES") >= 0 && ciphers[i].indexOf("SHA256") >= 0) {
                    mySuites.add(ciphers[i]);
                }
            }
            ciphers = new String[mySuites.size()];
            ciphers = (String[]) (mySuites.toArray(ciphers));
            return ciphers;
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
