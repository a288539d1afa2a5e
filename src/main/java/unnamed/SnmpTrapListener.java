package unnamed;

import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import monitor1.Monitor1;

import santak.tool.Tool;

/**
 * The monitor's SNMP port for network devices (snmpport.cfg "snmp.trap.port"). The listen thread
 * opens it and runs the device search that the manager asks for through the data store: it sends a
 * GetRequest for the UPS-MIB model to every broadcast address (1927) on the agent port, and each
 * device that answers is added to the device list (4006 address, 4004 count, 4101 buffer). The
 * poller's requests go out from here too: their answers go to PollHandler, and a trap from a
 * listed device has it asked at once.
 */
public final class SnmpTrapListener implements SnmpClient {
    // device search: 1 = asked for, 2 = running, 0 = ended
    public static final int SEARCH_STATE = 4200;
    // 1 = cancel asked for
    public static final int SEARCH_CANCEL = 4201;
    // 1 = device list full
    public static final int SEARCH_STATUS = 4202;
    // devices added by the last search
    public static final int SEARCH_ADDED = 4203;
    // 1 = the SNMP port is open
    public static final int SNMP_OPENED = 4204;

    private static final int MAX_DEVICES = 256;
    private static final long SEARCH_TIME = 10000L;
    static final String MODEL_OID = ".1.3.6.1.2.1.33.1.1.2.0";

    private static SnmpTrapListener instance = null;

    volatile boolean running = false;
    int port;
    Thread listenThread = null;

    private SnmpSession session = null;
    private long searchStart = 0L;
    private int added = 0;

    private SnmpTrapListener() {
        port = getSnmpPort();
    }

    public static synchronized SnmpTrapListener getInstance() {
        if (instance == null) {
            instance = new SnmpTrapListener();
        }
        return instance;
    }

    public static int getSnmpPort() {
        return new SnmpPortConfig().getTrapPort(true);
    }

    private void open() {
        session = new SnmpSession(SnmpManager2.snmpApi);
        session.addSnmpClient(this);
        session.setLocalPort(port);
        session.setCommunity("public");
        try {
            session.open();
            MonitorHelper.setData(Monitor1.osType, SNMP_OPENED, 1, "", -1, 0);
        } catch (SnmpException e) {
            session = null;
            MonitorHelper.setData(Monitor1.osType, SNMP_OPENED, 0, "", -1, 0);
            DebugLog.errorLog("SNMP port " + port + " : " + e.getMessage());
        }
        MonitorHelper.setData(Monitor1.osType, SEARCH_STATE, 0, "", -1, 0);
    }

    synchronized void close() {
        if (session != null) {
            session.removeAllSnmpClients();
            session.close();
            session = null;
        }
        MonitorHelper.setData(Monitor1.osType, SNMP_OPENED, 0, "", -1, 0);
    }

    /**
     * Starts, ends or cancels the device search as the data store says.
     */
    private void checkSearch() {
        int state = MonitorHelper.getDataInt(Monitor1.osType, SEARCH_STATE, -1, 0);
        if (state == 1) {
            added = 0;
            MonitorHelper.setData(Monitor1.osType, SEARCH_STATUS, 0, "", -1, 0);
            MonitorHelper.setData(Monitor1.osType, SEARCH_ADDED, 0, "", -1, 0);
            MonitorHelper.setData(Monitor1.osType, SEARCH_STATE, 2, "", -1, 0);
            searchStart = System.currentTimeMillis();
            sendSearch();
        } else if (state == 2) {
            if (MonitorHelper.getDataInt(Monitor1.osType, SEARCH_CANCEL, -1, 0) == 1
                    || System.currentTimeMillis() - searchStart > SEARCH_TIME) {
                MonitorHelper.setData(Monitor1.osType, SEARCH_CANCEL, 0, "", -1, 0);
                MonitorHelper.setData(Monitor1.osType, SEARCH_STATE, 0, "", -1, 0);
                if (added > 0) {
                    SnmpBridge.writeSnmpConfig(0);
                }
            }
        }
    }

    private void sendSearch() {
        if (session == null) {
            return;
        }
        int agentPort = new SnmpPortConfig().getAgentPort(true);
        int count = MonitorHelper.getDataInt(Monitor1.osType, 1926, -1, 0);
        for (int i = 0; i < count; i++) {
            String address = MonitorHelper.getDataString(Monitor1.osType, 1927, i, 0);
            if (address == null || address.equals("")) {
                continue;
            }
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand((byte) -96);
            try {
                SnmpOID oid = new SnmpOID(MODEL_OID);
                pdu.addVariableBinding(new SnmpVarBind(oid, SnmpVar.createVariable("", (byte) 5)));
            } catch (SnmpException e) {
            }
            send(address, agentPort, pdu);
        }
    }

    synchronized void send(String address, int port, SnmpPDU pdu) {
        if (session == null) {
            return;
        }
        pdu.setCommunity("public");
        try {
            session.setPeername(address);
            session.setRemotePort(port);
            session.send(pdu);
        } catch (SnmpException e) {
            DebugLog.errorLog("SNMP " + address + " : " + e.getMessage());
        }
    }

    /**
     * Adds the address to the device list unless it is there already.
     */
    private void addDevice(String ip) {
        int deviceNo = MonitorHelper.getDataInt(Monitor1.osType, 4004, -1, 0);
        if (deviceNo < 0) {
            deviceNo = 0;
        }
        for (int i = 0; i < deviceNo; i++) {
            if (ip.equals(MonitorHelper.getDataString(Monitor1.osType, 4006, i, 0))) {
                return;
            }
        }
        if (deviceNo >= MAX_DEVICES) {
            MonitorHelper.setData(Monitor1.osType, SEARCH_STATUS, 1, "", -1, 0);
            return;
        }
        MonitorHelper.setData(Monitor1.osType, 4006, -1, ip, deviceNo, 0);
        MonitorHelper.setData(Monitor1.osType, 4101, deviceNo, "", deviceNo, 0);
        MonitorHelper.setData(Monitor1.osType, 4004, deviceNo + 1, "", -1, 0);
        added++;
        MonitorHelper.setData(Monitor1.osType, SEARCH_ADDED, added, "", -1, 0);
    }

    public final boolean authenticate(SnmpPDU pdu, String community) {
        return true;
    }

    /**
     * A GetResponse to a poll is the device's state; one that comes in while the search runs is a
     * device that answered it.
     */
    public final boolean callback(SnmpSession session, SnmpPDU pdu, int requestID) {
        if (pdu == null) {
            return false;
        }
        String ip = BitUtil.getRemoteAddress(pdu);
        if (ip == null || ip.equals("")) {
            return true;
        }
        if (pdu.getCommand() == (byte) -94 && pdu.getReqid() == PollHandler.REQUEST_ID) {
            PollHandler.answered(ip, pdu);
        } else if (pdu.getCommand() == (byte) -94
                && MonitorHelper.getDataInt(Monitor1.osType, SEARCH_STATE, -1, 0) == 2) {
            addDevice(ip);
        } else if ((pdu.getCommand() == (byte) -92 || pdu.getCommand() == (byte) -89)
                && StatusUtils.findDeviceIndexByIp(ip) >= 0) {
            PollHandler.ask(ip, new SnmpPortConfig().getAgentPort(true));
        }
        return true;
    }

    public final void debugPrint(String debugOutput) {
    }

    static class ListenTask implements Runnable {
        private SnmpTrapListener listener;

        ListenTask(SnmpTrapListener listener) {
            this.listener = listener;
        }

        public void run() {
            listener.open();
            while (listener.running) {
                listener.checkSearch();
                Tool.sleep(500L);
            }
        }
    }
}
