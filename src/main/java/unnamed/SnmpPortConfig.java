/*
 * Reads the SNMP agent and trap ports from snmpport.cfg in the work directory through ConfigTool,
 * which is created lazily on first use. A stored value of zero or less is replaced by 161 for the
 * agent or 162 for the trap, and that default is written back. Static helpers check whether a port
 * is in range and whether a UDP port can be bound right now.
 */
package unnamed;

import java.net.DatagramSocket;

import santak.tool.ConfigTool;

public class SnmpPortConfig {

    public ConfigTool config;

    public final int getAgentPort(boolean reload) {
        loadConfig(reload);
        // The first call always reads the file, even with reload false, because loadConfig forces
        // a read when it creates the config.
        int port = config.getInt("snmp.agent.port");
        if (port > 0) {
            return port;
        }
        config.putInt("snmp.agent.port", 161);
        saveConfig();
        return 161;
    }

    public final int getTrapPort(boolean reload) {
        loadConfig(reload);
        int port = config.getInt("snmp.trap.port");
        if (port > 0) {
            return port;
        }
        config.putInt("snmp.trap.port", 162);
        saveConfig();
        return 162;
    }

    public static boolean isValidPort(int port) {
        boolean result = false;
        // Accepts 1 to 65535 inclusive; 0 and 65536 are rejected.
        if (port > 0 && port < 65536) {
            result = true;
        }
        return result;
    }

    public static boolean isPortFree(int port) {
        boolean result = false;
        DatagramSocket socket = null;
        try {
            // Binding succeeds only if no other socket holds this UDP port. The socket is closed
            // in finally, so the port is free again afterwards, and another program may take it
            // before the caller does.
            socket = new DatagramSocket(port);
            result = true;
        } catch (Exception e) {
            if (socket != null) {
                socket.close();
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return result;
    }

    private void loadConfig(boolean reload) {
        if (this.config == null) {
            String cfgDir = BitUtil.getWorkDirectory();
            this.config = new ConfigTool(cfgDir + "snmpport.cfg");
            reload = true;
        }
        if (reload) {
            try {
                // Read errors are ignored, so the ConfigTool keeps whatever values it already
                // held.
                this.config.readFromFile();
            } catch (Exception e) {
            }
        }
    }

    public void saveConfig() {
        if (this.config != null) {
            try {
                // Write errors are ignored, so a default may be returned without being saved.
                this.config.writeToFile();
            } catch (Exception e) {
            }
        }
    }
}
