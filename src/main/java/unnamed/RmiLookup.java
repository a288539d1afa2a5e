/*
 * Finds the local RMI server by reading its port from portConfig.rmi and retrying the lookup a
 * given number of times. resolveRmiUrl stores the port in the static defaultPort, which
 * lookupServer then passes to StatusUtils.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import jalnono.SimpleRMIInterface;

public final class RmiLookup {
    private static String defaultPort = "2099";

    private static String resolveRmiUrl() {
        String oldPort = "2099";

        try {
            String confpath = BitUtil.getConfigPath();
            String portconfigfile = confpath + "portConfig.rmi";

            FileInputStream fis1 = new FileInputStream(portconfigfile);
            InputStreamReader isr = new InputStreamReader(fis1);
            LineNumberReader lnr = new LineNumberReader(isr);
            try {
                String buf1 = lnr.readLine();

                if (buf1 != null) {
                    // The port is the text between the first '=' and the first '.', so
                    // "port=2100." gives "2100"; a missing file, a null line or a '.' before the
                    // '=' leaves the default "2099".
                    int position1 = buf1.indexOf("=");
                    int position2 = buf1.indexOf(".");
                    if (position1 != -1 && position2 != -1) {
                        try {
                            oldPort = buf1.substring(position1 + 1, position2);
                        } catch (Exception e) {
                        }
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

        // Stored even when the file could not be read, so each lookup uses the latest file
        // contents or the default.
        defaultPort = oldPort;

        String url = "rmi://";
        url += "127.0.0.1";
        url += ":";
        url += oldPort;
        url += "/";
        url += "SimpleRMIImpl";

        return url;
    }

    public static SimpleRMIInterface lookupServer(int delay, int tryTimes) {

        SimpleRMIInterface serverObject = null;

        // Must run before the loop, since it refreshes defaultPort.
        resolveRmiUrl();

        // Only a thrown exception triggers the one-second pause; a null result without an
        // exception retries at once, and tryTimes of 0 returns null.
        for (int i = 0; i < tryTimes; i++) {
            try {
                serverObject = StatusUtils.lookupRmiByPort(defaultPort);
            } catch (Exception e) {
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                }
            }
            if (serverObject != null) {
                break;
            }
        }
        return serverObject;
    }
}
