package santak.snmp;

import monitor1.Monitor1;

import unnamed.MonitorHelper;

/**
 * SNMP port of this monitor's device listener, kept in the data store (slot 4205) so that the
 * manager's device search can name it.
 */
public class SnmpTool {
    public static final int SNMP_PORT = 4205;

    public static void setSnmpPort(int port) {
        MonitorHelper.setData(Monitor1.osType, SNMP_PORT, port, "", -1, 0);
    }
}
