/*
 * Starts and stops the local RMI registry that exposes the SimpleRMIImpl server object over TLS
 * sockets. startRmiServer reads the configured port from portConfig.rmi, creates the registry on
 * the first free port from there upward, and binds the server object only if that port is the
 * configured one. If it had to move to another port, it writes the new port to the file and exits,
 * so the next start uses it. stopRmiServer unbinds and unexports the registry; registry and
 * rmiImpl are static state shared by both.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JOptionPane;

import jalnono.SimpleRMIImpl;
import jalnono.SimpleRMIImplEx;
import jalnono.rmi.SslRmiClientSocketFactory;

public final class RmiServer {

    // Rmi server impl
    public static SimpleRMIImpl rmiImpl;
    //rmi registry
    private static Registry registry = null;

    /**
     * Read once at class load; a value of 29 suppresses the port-conflict message dialog.
     */
    private static int mode = BitUtil.getMode();

    // stop rmi server
    public static void stopRmiServer() {
        System.out.println("Stop RMI server");
        // Nothing to do if the registry was never created.
        if (registry != null) {
            try {
                try {
                    registry.unbind(getBindName());
                } finally {
                    // In finally so the registry is unexported even when unbind fails, such as
                    // with NotBoundException when binding never succeeded.
                    UnicastRemoteObject.unexportObject(registry, true);
                }
            } catch (NoSuchObjectException e) {
                e.printStackTrace();
            } catch (RemoteException | NotBoundException e) {
                e.printStackTrace();
            }
        }
    }

    // start rmi server
    public static void startRmiServer() {
        //set the property
        //java.rmi.server.hostname
        String hostname = BitUtil.getHostname();
        // Sets the host name RMI puts into remote references, only when BitUtil provides one.
        if (hostname != null) {
            System.setProperty("java.rmi.server.hostname", hostname);
        }
        //read the configured port
        int port = getPort();
        // Any failure to create the registry moves on to the next port, up to 65535, until
        // one succeeds.
        while (true) {	//RMI server
            try {
                System.out.println("-----RMI registry port=" + port);
                // Both socket factories use TLS, and the server factory requires client
                // authentication.
                registry = LocateRegistry.createRegistry(port,
                        new SslRmiClientSocketFactory(),
                        new SslRmiServerSocketFactory());
            } catch (Exception e1) {
                // Example: if 2099 is taken, 2100 is tried next; past 65535 the method returns
                // without a registry.
                port++;
                System.out.println("Rmi server registry error, e=" + e1.toString());
                if (port > 65535) {
                    return;
                }
                continue;
            }
            // Re-read as the raw string from the file and compared against the port actually used.
            String oldPort = getOldPort();

            // Example: configured "2099" but the registry was created on 2100, so a message is
            // shown (unless mode is 29), the file is rewritten to "port=2100." and the process
            // exits.
            if (!oldPort.equals(Integer.toString(port))) {//configured port is occupied
                String noticeString = "Port " + oldPort;
                noticeString = noticeString + " already in use, please restart the ";
                noticeString = noticeString + "Winpower";
                noticeString = noticeString + " after a moment!";
                if (mode != 29) {
                    JOptionPane.showMessageDialog(null,
                            noticeString, "Winpower",
                            JOptionPane.ERROR_MESSAGE);
                }
                oldPort = Integer.toString(port);
                setOld(oldPort);
                // Exits without binding the server object.
                System.exit(0);
            } else {
                // The server object is created and bound only when the registry sits on the
                // configured port.
                try {
                    // RMI server object create
                    rmiImpl = new SimpleRMIImplEx(null);
                    System.out.println("---RMI server Url port=" + oldPort);
                    // RMI server object register
                    registry.bind(getBindName(), rmiImpl);
                } catch (Exception e) {
                    // Failures here are only appended to a log file; the loop still ends below.
                    FileLogger.appendLine("UPSPILOT.ERR", "UPSPILOT.TMP", 10000,
                            "Exception occurred: " + e);
                }
                break;
            }
        }
    }

    /**
     * Returns the configured port as an int; an unreadable file, missing separators or a
     * non-numeric value such as "port=abc." all give 2099.
     */
    private static int getPort() {
        String oldPort = "" + "2099";
        String confpath = BitUtil.getConfigPath();
        String portconfigfile = confpath + "portConfig.rmi";
        String buf1;
        int position1;
        int position2;
        try {	//read the port from the port config file
            FileInputStream fis1 = new FileInputStream(portconfigfile);
            InputStreamReader isr = new InputStreamReader(fis1);
            LineNumberReader lnr = new LineNumberReader(isr);
            try {
                buf1 = lnr.readLine();
                if (buf1 != null) {
                    position1 = buf1.indexOf("=");
                } else {
                    position1 = -1;
                }
                if (buf1 != null) {
                    position2 = buf1.indexOf(".");
                } else {
                    position2 = -1;
                }
                if (position1 != -1 && position2 != -1) {
                    try {
                        oldPort = buf1.substring(position1 + 1, position2);
                    } catch (Exception e) {
                    }
                }
            } catch (IOException e) {
            }
            lnr.close();
            isr.close();
            fis1.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        int port = 2099;
        try {
            port = Integer.parseInt(oldPort);
        } catch (NumberFormatException e) {
        }
        return port;
    }

    /**
     * Same parsing as getPort but returns the raw text, default "2099", without checking that it
     * is numeric.
     */
    static String getOldPort() {
        String oldPort = "" + "2099";
        String confpath = BitUtil.getConfigPath();
        String portconfigfile = confpath + "portConfig.rmi";
        String buf1;
        int position1;
        int position2;
        try {    //read the port from the port config file
            FileInputStream fis1 = new FileInputStream(portconfigfile);
            InputStreamReader isr = new InputStreamReader(fis1);
            LineNumberReader lnr = new LineNumberReader(isr);
            try {
                buf1 = lnr.readLine();
                if (buf1 != null) {
                    position1 = buf1.indexOf("=");
                } else {
                    position1 = -1;
                }
                if (buf1 != null) {
                    position2 = buf1.indexOf(".");
                } else {
                    position2 = -1;
                }
                if (position1 != -1 && position2 != -1) {
                    try {
                        oldPort = buf1.substring(position1 + 1, position2);
                    } catch (Exception e) {
                    }
                }
            } catch (IOException e) {
            }
            lnr.close();
            isr.close();
            fis1.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return oldPort;
    }

    /**
     * Writes the single line "port=<port>." that getPort and getOldPort parse back; write errors
     * are ignored.
     */
    private static void setOld(String oldPort) {
        String confpath = BitUtil.getConfigPath();
        String portconfigfile = confpath + "portConfig.rmi";
        String linestr = "port";
        linestr += "=";
        linestr += oldPort;
        linestr += ".";
        try {    //write "port=<port>." into portConfig file
            // false means the file is overwritten, not appended to.
            FileOutputStream fos1 = new FileOutputStream(portconfigfile, false);
            PrintWriter pw1 = new PrintWriter(fos1);
            pw1.println(linestr);
            pw1.flush();
            pw1.close();
            fos1.close();
        } catch (Exception ex1) {

        }
    }

    /**
     * Fixed name used for both bind and unbind, so the two stay in step.
     */
    public static String getBindName() {
        String bindName = "//127.0.0.1/SimpleRMIImpl";

        return bindName;
    }
}
