package unnamed;

import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import monitor1.Monitor1;

import pelrenex.snmpshut.ShutdownParameter;

/**
 * The shutdown settings and states that ShutdownController reads besides the plain store calls:
 * per unit 812 (shutdown the system), 816 (redundant), 1032 (load segments), 702 (backup
 * countdown, reloaded from 809); per network device its parameters in snmpShutdown.json (data
 * directory), its remaining capacity 4117 and its countdown 4118 (by the buffer in 4101).
 */
public final class DataAccess {

    private static final String SNMP_SHUTDOWN_FILE = "snmpShutdown.json";

    static int getUpsParam(int id, int portIndex, int upsIndex) {
        return MonitorHelper.getUpsInfoInt(Monitor1.osType, id, portIndex, upsIndex, -1, 0);
    }

    static boolean isRedundant(int portIndex, int upsIndex) {
        return getUpsParam(816, portIndex, upsIndex) == 1;
    }

    /**
     * A unit shuts this computer down unless 812 says 0 (an SNMP SET or localShutdown.json);
     * nothing sets it on a unit the monitor has just found.
     */
    static boolean isShutdownEnabled(int portIndex, int upsIndex) {
        return getUpsParam(812, portIndex, upsIndex) != 0;
    }

    static boolean hasLoadSegments(int portIndex, int upsIndex) {
        return getUpsParam(1032, portIndex, upsIndex) == 1;
    }

    /**
     * On battery: AC failure (32) without a battery test running (512).
     */
    static boolean isOnBattery(int state, int mode) {
        return BitUtil.getBit(state, 32) == 1 && BitUtil.getBit(state, 512) == 0;
    }

    /**
     * Remaining time read from the UPS; -1 and -100 mark none.
     */
    static boolean isValidTime(int time) {
        return time >= 0;
    }

    static int getCountdown(int portIndex, int upsIndex) {
        return getUpsParam(702, portIndex, upsIndex);
    }

    /**
     * Back on line: the backup countdown starts again from the backup time, the on-battery time
     * from 0, and the unit may shut down again.
     */
    static void resetBackupTime(int portIndex, int upsIndex) {
        MonitorHelper.setUpsInfoData(Monitor1.osType, 702, getUpsParam(809, portIndex, upsIndex), "", -1L, portIndex, upsIndex, -1, 0);
        MonitorHelper.setUpsInfoData(Monitor1.osType, 804, 0, "", -1L, portIndex, upsIndex, -1, 0);
        MonitorHelper.setUpsInfoData(Monitor1.osType, 831, 0, "", -1L, portIndex, upsIndex, -1, 0);
    }

    static void prepareShutdown(int os) {
        MonitorHelper.writeCfg(os);
    }

    /**
     * ip -> ShutdownParameter of the network devices; empty when the file is missing or unreadable.
     */
    static Map getSnmpShutdownParams() {
        Map map = new HashMap();
        FileReader reader = null;
        try {
            reader = new FileReader(BitUtil.getDataDir() + SNMP_SHUTDOWN_FILE);
            ShutdownParameter[] params = new Gson().fromJson(reader, ShutdownParameter[].class);
            for (int i = 0; params != null && i < params.length; i++) {
                map.put(params[i].getIp(), params[i]);
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return map;
    }

    /**
     * The largest countdown of the reachable redundant network devices that shut the system
     * down; Integer.MIN_VALUE when there is none.
     */
    static int getSnmpRedundantTimer() {
        int timer = Integer.MIN_VALUE;
        Map paraMap = getSnmpShutdownParams();
        int deviceNo = DeviceCounter.getCount(4004, -1);
        for (int device = 0; device < deviceNo; device++) {
            ShutdownParameter para = (ShutdownParameter) paraMap.get(DeviceCounter.getString(4006, device));
            if (para == null || para.getEnableRedudant() != 1 || para.getShutdownSystem() != 1) {
                continue;
            }
            if (BitUtil.getBit(DeviceCounter.getInt(4116, DeviceCounter.getInt(4101, device)), 16) == 1) {
                continue;
            }
            timer = Math.max(timer, getDeviceCountdown(device));
        }
        return timer;
    }

    static boolean isCapacityReached(int capacity, int bufferIndex) {
        int remaining = DeviceCounter.getInt(4117, bufferIndex);
        return remaining >= 0 && remaining <= capacity;
    }

    /**
     * Seconds left on the device's countdown; Integer.MAX_VALUE when it has none.
     */
    static int getDeviceCountdown(int device) {
        int countdown = DeviceCounter.getInt(4118, DeviceCounter.getInt(4101, device));
        if (countdown < 0) {
            return Integer.MAX_VALUE;
        }
        return countdown;
    }

    /**
     * Tells the users how long until the system shuts down for the device: pop-up (when pop-ups
     * are on) and wall.
     */
    static void sendCountdownAlarm(int secs, int device, String ip) {
        String msg = DeviceCounter.getString(4005, device) + "(" + ip + "): the system will be shut down in "
                + BitUtil.formatDuration(secs) + ".";
        if (MonitorHelper.getDataInt(Monitor1.osType, 321, 0, 0) == 1) {
            MonitorHelper.setUpsInfoData(Monitor1.osType, 140, 0, msg + "[1,0," + secs + "]"
                    + BitUtil.formatDate(MonitorHelper.getDataInt(Monitor1.osType, 1102, -1, 0), System.currentTimeMillis(), 3),
                    0L, 0, 0, 0, 0);
        }
        MonitorHelper.broadcastWallMessage(Monitor1.osType, msg, 3000);
    }

    /**
     * This machine's addresses (1925, count 1926), comma separated: its own VM is left running.
     */
    static String getCriticalVmsIp() {
        String ips = "";
        int count = MonitorHelper.getDataInt(Monitor1.osType, 1926, -1, 0);
        for (int i = 0; i < count; i++) {
            ips = ips + MonitorHelper.getDataString(Monitor1.osType, 1925, i, 0) + ",";
        }
        return ips;
    }
}
