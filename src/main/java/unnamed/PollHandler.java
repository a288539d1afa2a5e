package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import monitor1.Monitor1;

import santak.tool.Tool;

/**
 * Poller of the SNMP side, made when the local IP type (1959) is 2 or 3; running = false ends it.
 * Every 500 ms (the time UpsSnmpClient.stop leaves it to end) it asks each device of the list
 * (count 4004, address 4006) on the agent port of snmpport.cfg for the UPS-MIB model the search
 * asks and the UPS-MIB state below, through the device port of SnmpTrapListener, which hands the
 * answers to answered(). The state goes to the device's buffer (4101) as its readers test it:
 * 4116 the status word in the bits of a unit's 701 (2 battery low, 8 output off, 16 comm lost,
 * 32 AC fail, 64 bypass, 512 battery test), 4117 the remaining capacity (%), 4118 the countdown to
 * the UPS's shutdown (seconds, -1 none), 4311 the working mode as in 743 (1 standby, 2 bypass,
 * 3 line, 4 battery, 5 battery test). A device not heard from yet, or that leaves as many
 * requests in a row unanswered as the lost-check count (229) says, is comm lost.
 */
final class PollHandler extends Thread {
    static final int REQUEST_ID = 4116;

    private static final String BATTERY_STATUS = ".1.3.6.1.2.1.33.1.2.1.0";
    private static final String CHARGE = ".1.3.6.1.2.1.33.1.2.4.0";
    private static final String OUTPUT_SOURCE = ".1.3.6.1.2.1.33.1.4.1.0";
    private static final String TEST_RESULT = ".1.3.6.1.2.1.33.1.7.3.0";
    private static final String SHUTDOWN_DELAY = ".1.3.6.1.2.1.33.1.8.2.0";
    private static final String[] OIDS = { SnmpTrapListener.MODEL_OID, BATTERY_STATUS, CHARGE, OUTPUT_SOURCE,
            TEST_RESULT, SHUTDOWN_DELAY };

    // by upsOutputSource: 1 other, 2 none, 3 normal, 4 bypass, 5 battery, 6 booster, 7 reducer
    private static final int[] SOURCE_BITS = { 0, 0, 8, 0, 64, 32, 0, 0 };
    private static final int[] SOURCE_MODES = { -1, -1, 1, 3, 2, 4, 3, 3 };

    // address -> requests left unanswered in a row
    private static final Map unanswered = new HashMap();

    volatile boolean running = true;

    PollHandler() {
        // making the listener writes a missing trap port into snmpport.cfg; a poll reading the file
        // while it is written would find no agent port and write the default over it
        SnmpTrapListener.getInstance();
        setDaemon(true);
        start();
    }

    public void run() {
        while (running) {
            int lostCheck = Math.max(MonitorHelper.getDataInt(Monitor1.osType, 229, -1, 0), 1);
            int agentPort = new SnmpPortConfig().getAgentPort(true);
            int deviceNo = DeviceCounter.getCount(4004, -1);
            for (int device = 0; device < deviceNo; device++) {
                String ip = DeviceCounter.getString(4006, device);
                synchronized (unanswered) {
                    Integer count = (Integer) unanswered.get(ip);
                    int missed = count == null ? lostCheck : count.intValue() + 1;
                    unanswered.put(ip, Integer.valueOf(missed));
                    if (missed >= lostCheck) {
                        setState(device, 16, -1, -1, -1);
                    }
                }
                ask(ip, agentPort);
            }
            Tool.sleep(500L);
        }
    }

    /**
     * Sends the device the GetRequest of a poll.
     */
    static void ask(String ip, int agentPort) {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) -96);
        pdu.setReqid(REQUEST_ID);
        try {
            for (int i = 0; i < OIDS.length; i++) {
                pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(OIDS[i]), SnmpVar.createVariable("", (byte) 5)));
            }
        } catch (SnmpException e) {
            return;
        }
        SnmpTrapListener.getInstance().send(ip, agentPort, pdu);
    }

    /**
     * The answer of a listed device to a poll.
     */
    static void answered(String ip, SnmpPDU pdu) {
        int device = StatusUtils.findDeviceIndexByIp(ip);
        if (device < 0) {
            return;
        }
        int status = 0;
        int capacity = -1;
        int countdown = -1;
        int mode = -1;
        boolean testing = false;
        for (int i = 0; pdu.getObjectID(i) != null; i++) {
            String oid = pdu.getObjectID(i).toString();
            int value;
            try {
                value = Integer.parseInt(pdu.getVariable(i).toString());
            } catch (NumberFormatException e) {
                continue;
            }
            if (oid.equals(BATTERY_STATUS) && (value == 3 || value == 4)) {
                status |= 2;
            } else if (oid.equals(CHARGE)) {
                capacity = value;
            } else if (oid.equals(OUTPUT_SOURCE) && value > 0 && value < SOURCE_BITS.length) {
                status |= SOURCE_BITS[value];
                mode = SOURCE_MODES[value];
            } else if (oid.equals(TEST_RESULT) && value == 5) {
                testing = true;
            } else if (oid.equals(SHUTDOWN_DELAY)) {
                countdown = value;
            }
        }
        if (testing) {
            status |= 512;
            mode = 5;
        }
        synchronized (unanswered) {
            unanswered.put(ip, Integer.valueOf(0));
            setState(device, status, capacity, countdown, mode);
        }
    }

    private static void setState(int device, int status, int capacity, int countdown, int mode) {
        int buffer = DeviceCounter.getInt(4101, device);
        DeviceCounter.setIntValue(4116, buffer, status);
        DeviceCounter.setIntValue(4117, buffer, capacity);
        DeviceCounter.setIntValue(4118, buffer, countdown);
        DeviceCounter.setIntValue(4311, buffer, mode);
    }
}
