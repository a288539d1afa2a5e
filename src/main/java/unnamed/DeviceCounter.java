package unnamed;

import monitor1.Monitor1;

/**
 * The SNMP-device slots (4000..4303, indexed by device) and the message texts, for callers that
 * leave out the OS code and the buffer.
 */
public final class DeviceCounter {

    public static String getText(String key) {
        return MonitorHelper.getLocalizedString(key);
    }

    public static String getString(String key) { return getText(key); }

    public static int getIntValue(int slot, int idx) {
        return MonitorHelper.getDataInt(Monitor1.osType, slot, idx, 0);
    }

    public static int getInt(int slot, int idx) { return getIntValue(slot, idx); }

    public static int getCount(int slot, int idx) { return getIntValue(slot, idx); }

    public static String getStringValue(int slot, int idx) {
        return MonitorHelper.getDataString(Monitor1.osType, slot, idx, 0);
    }

    public static String getString(int slot, int idx) { return getStringValue(slot, idx); }

    public static String getItem(int slot, int idx) { return getStringValue(slot, idx); }

    public static void setIntValue(int slot, int idx, int value) {
        MonitorHelper.setData(Monitor1.osType, slot, value, "", idx, 0);
    }

    /**
     * Times (4302, 4303) are kept as text in the entry; -1 when there is none.
     */
    public static long getLongValue(int slot, int idx) {
        try {
            return Long.parseLong(getStringValue(slot, idx));
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public static void setLongValue(int slot, int idx, long value) {
        MonitorHelper.setData(Monitor1.osType, slot, -1, Long.toString(value), idx, 0);
    }

    /**
     * A service's state slot (155: web server running).
     */
    public static void updateServiceStatus(int slot, int idx, int value) {
        MonitorHelper.setData(Monitor1.osType, slot, value, "", idx, 0);
    }

    /**
     * Name shown for a device that has none.
     */
    public static String getDefaultDeviceName() {
        return getText("SNMP_AllDevice");
    }

    /**
     * An SNMP-device event: a line in SNMPEVENT.CSV and the device's last/previous event.
     */
    public static void logEvent(String serial, String name, String ip, String text, int eventId) {
        long now = System.currentTimeMillis();
        SnmpBridge.writeEventLog(0, serial, name, ip, BitUtil.formatDate(1, now, 1), BitUtil.formatDate(1, now, 2),
                text, EventCodeTable.getLevel(eventId));
        int deviceIndex = StatusUtils.findDeviceIndexByIp(ip);
        if (deviceIndex >= 0) {
            SnmpBridge.logEvent(eventId, deviceIndex);
        }
    }
}
