/*
 * Runs one embedded Jetty server, held in a static field, that serves the webapp directory over
 * TLS. createServerInSource builds it with a single connector on a port read from monitor settings
 * and a WebAppContext as its only handler. startJetty replaces any running instance, starts the
 * new one and reports its status; on failure it builds a message, may store it as alarm data and
 * broadcasts it. stopJetty stops the server, reports the stop and clears the field.
 */
package web;

import monitor1.Monitor1;

import org.eclipse.jetty.http.HttpVersion;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.webapp.WebAppContext;

import unnamed.BitUtil;
import unnamed.DeviceCounter;
import unnamed.MonitorHelper;

public class WebServer {
    /**
     * Starts at 8888; createServerInSource replaces it with the configured port, and the failure
     * message in startJetty reads that replaced value.
     */
    public static int webPort = 8888; 
    private static Server jettyServer;

    public static Server createServerInSource(int port, String context_path) {
        Server server = new Server();
        // Registers a JVM shutdown hook so the server stops when the process exits.
        server.setStopAtShutdown(true);
        
        SslContextFactory.Server sslContextFactory = new SslContextFactory.Server();
        // Relative path, resolved against the process working directory.
        sslContextFactory.setKeyStorePath("./config/eserver.jks");
        sslContextFactory.setKeyStorePassword("<store-password>");
        sslContextFactory.setKeyManagerPassword("<key-password>");

        // The second argument names the protocol that receives decrypted traffic, and it must
        // match the HTTP factory placed after it in the connector.
        SslConnectionFactory sslConnectFactory = new SslConnectionFactory(sslContextFactory, HttpVersion.HTTP_1_1.toString());

        HttpConfiguration SSLconfig = new HttpConfiguration();
        SSLconfig.setSecureScheme("https");
        // the configured port replaces the one passed in
        webPort = MonitorHelper.getDataInt(Monitor1.osType, 1965, -1, 0);   
        SSLconfig.setSecurePort(webPort);
        SSLconfig.setOutputBufferSize(32786);
        SSLconfig.setRequestHeaderSize(8192);
        SSLconfig.setResponseHeaderSize(8192);             
        
        // Copy of SSLconfig with SecureRequestCustomizer added, so requests are marked secure and
        // carry TLS details.
        HttpConfiguration sslConfiguration = new HttpConfiguration(SSLconfig);
        sslConfiguration.addCustomizer(new SecureRequestCustomizer());

        HttpConnectionFactory httpConnectionFactory = new HttpConnectionFactory(sslConfiguration);
            
        // The SSL factory must come first so it handles the handshake before the HTTP factory
        // parses requests.
        ServerConnector connector = new ServerConnector(server, 
                    new ConnectionFactory[] { sslConnectFactory, httpConnectionFactory });
        connector.setPort(webPort);
        server.addConnector(connector);

        // webapp is resolved relative to the working directory, as is the web.xml path below.
        WebAppContext webContext = new WebAppContext("webapp", context_path);
        webContext.setDescriptor("webapp/WEB-INF/web.xml");
        webContext.setResourceBase("webapp");
        // Uses the caller's context class loader so webapp code sees the application's own
        // classes.
        webContext.setClassLoader(Thread.currentThread().getContextClassLoader());
        server.setHandler(webContext);
        
        return server;
    }  
    
    /**
     * Starts the Jetty web server.
     * @param port web server port number.
     */
    public static void startJetty(int port) {         
        // Set before the server starts so the JSP compiler finds it when first used.
        System.setProperty("org.apache.jasper.compiler.disablejsr199", "true");
        
        // Calling startJetty again restarts: a running server is stopped and replaced.
        if (jettyServer != null && jettyServer.isRunning()) {
            stopJetty();
        }
        
        jettyServer = createServerInSource(port, "/");  
        try { 
            jettyServer.start();
            
            // If start() throws, jettyServer keeps the unstarted instance; the next call replaces
            // it, since isRunning is false.
            if (jettyServer.isRunning()) {
                System.out.println("Jetty Server is running ...");
                DeviceCounter.updateServiceStatus(155, -1, 1);
            }                
        }
        catch (Exception e) {
            e.printStackTrace();
            // The alarm entry is written only when this setting is 1, but the broadcast below runs
            // on every failure.
            int alarmSw = MonitorHelper.getDataInt(Monitor1.osType, 321, 0, 0);
            String curDate = BitUtil.formatDate(MonitorHelper.getDataInt(Monitor1.osType, 1102, -1, 0), System.currentTimeMillis(), 3);
            String MessageStr = BitUtil.formatDeviceMessage("Web Server(port: #device#) failed to start! ", String.valueOf(webPort));
            String popMsg = MessageStr + e.toString() + "[1,1,0]" + curDate;
            
            if (alarmSw == 1) {
                MonitorHelper.setUpsInfoData(Monitor1.osType, 140, 0, popMsg, 0L, 0, 0, 0, 0);
            }           
            
            MonitorHelper.broadcastWallMessage(Monitor1.osType, MessageStr, 3000);
        }
    }


    /**
     * Stops the Jetty web server.
     */
    public static void stopJetty() {  
        try {
            if (jettyServer != null && jettyServer.isRunning()) {
                jettyServer.stop();
                
                if (jettyServer.isStopped()) {
                    System.out.println("Jetty Server Stopped ...");
                    DeviceCounter.updateServiceStatus(155, -1, 0);
                }
            }
            // Cleared even when the stop was not confirmed; if stop() throws, the catch skips this
            // line and the field keeps the old server.
            jettyServer = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void main(String[] args) {  
        WebServer.startJetty(webPort);
    }
}
