/*
 * Builds TLS 1.2 SSL contexts for RMI sockets from Java keystore files under ./config. The server
 * context combines the keys in eserver.jks with the certificates trusted in eserverTrust.jks; the
 * client context does the same with eclient.jks and eclientTrust.jks, so each side can present a
 * certificate and check the other's. The server context is rebuilt on each call, while the client
 * context is built once and cached in a static field.
 */
package unnamed;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class SslContextFactory2 {
    /**
     * Fixed protocol used by both contexts.
     */
    private static String protocol = "TLSv1.2";
    private static SSLContext serverContext;
    private static SSLContext clientContext;

    public static SSLContext createServerContext()
            throws Exception {

        String serverStoreFile = "./config/eserver.jks";
        String serverStorePwd = "<store-password>";
        String serverKeyPwd = "<key-password>";

        String serverTrustCerFile = "./config/eserverTrust.jks";
        String serverTrustCerPwd = "<store-password>";

        KeyManager[] keyManager;
        FileInputStream fileInputStream = null;

        try {

            // The store password unlocks the keystore file, while the key password passed to the
            // KeyManagerFactory unlocks the private key entries inside it.
            fileInputStream = new FileInputStream(serverStoreFile);
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(fileInputStream, serverStorePwd.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
            keyManagerFactory.init(keyStore, serverKeyPwd.toCharArray());
            keyManager = keyManagerFactory.getKeyManagers();
            fileInputStream.close();
        } catch (Exception e) {
            // On any failure the stream is closed and the original exception rethrown, so a
            // missing or unreadable store fails the whole call.
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            throw e;
        }

        TrustManager[] trustManager;
        fileInputStream = null;
        try {

            fileInputStream = new FileInputStream(serverTrustCerFile);
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(fileInputStream, serverTrustCerPwd.toCharArray());
            // The stream can be closed right after load, since the trust managers work from the
            // loaded KeyStore.
            fileInputStream.close();


            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
            // The trust store's certificates decide which peer certificates are accepted.
            trustManagerFactory.init(keyStore);
            trustManager = trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            throw e;
        }
        System.out.println("------ server autho");
        // A new context is created on each call; the null SecureRandom lets init use the default
        // source.
        serverContext = SSLContext.getInstance(protocol);
        serverContext.init(keyManager, trustManager, null);
        return serverContext;
    }

    public static SSLContext createClientContext()
            throws Exception {
        // Cached after the first successful build, so later changes to the client store files are
        // not seen while the JVM runs.
        if (clientContext != null) {
            return clientContext;
        }
        String clientTrustCerFile = "./config/eclientTrust.jks";
        String clientTrustCerPwd = "<store-password>";

        TrustManager[] trustManager;
        FileInputStream fileInputStream = null;

        try {

            fileInputStream = new FileInputStream(clientTrustCerFile);

            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(fileInputStream, clientTrustCerPwd.toCharArray());
            fileInputStream.close();

            TrustManagerFactory trustMFactory = TrustManagerFactory.getInstance("SunX509");
            trustMFactory.init(keyStore);
            trustManager = trustMFactory.getTrustManagers();
        } catch (Exception e) {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            throw e;
        }

        String clientStoreFile = "./config/eclient.jks";
        String clientStorePwd = "<store-password>";
        String clientKeyPwd = "<key-password>";
        KeyManager[] keyManager;
        fileInputStream = null;

        try {

            fileInputStream = new FileInputStream(clientStoreFile);
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(fileInputStream, clientStorePwd.toCharArray());

            fileInputStream.close();

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
            keyManagerFactory.init(keyStore, clientKeyPwd.toCharArray());
            keyManager = keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            throw e;
        }

        // Assigned only after both stores load, so a failed attempt leaves the cache empty and the
        // next call tries again.
        clientContext = SSLContext.getInstance(protocol);
        clientContext.init(keyManager, trustManager, null);
        return clientContext;
    }
}
