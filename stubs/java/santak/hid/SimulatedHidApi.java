/*
 * Stand-in for a HID UPS on the USB bus (no virtual HID device can be made on this machine):
 * HidApiWrapper hands every call to this class when the system property hid.simulated is set;
 * the property's value is the path of the device's state file.
 *
 * State file (optional, Java properties; read again whenever it changes): the value keys of
 * santak.hid.HidConst2XcpPath (e.g. POWERSUMMARY_ACPRESENT=0 for a mains failure,
 * POWERSUMMARY_REMAININGCAPACITY=15, POWERCONVERTER_OUTPUT_PERCENTLOAD=80, BATTERY_TEST=5), plus
 * vendorId, serialNumber and connected (0 = the device does not answer). Every value the program
 * writes (i_Set) is appended to <state file>.log.
 */
package santak.hid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import santak.serial.xcp.XCPData;
import santak.serial.xcp.XCPDeviceData;

public class SimulatedHidApi implements HidApi {

    /**
     * One device, whatever the number of HidApiWrapper objects: id -> Long.
     */
    private static final HashMap values = new HashMap();
    private static int vendorId = 0x0463;
    private static String serialNumber = "SIMHID0001";
    private static boolean connected = true;
    private static long stateTime = -1L;
    private static long testEnd = 0L;
    private static long outputOffAt = 0L;
    private static long outputOnAt = 0L;

    private static final long[][] DEFAULTS = {
        {1, 1}, {2, 0}, {3, 6}, {5, 0}, {7, 0}, {13, 50}, {15, 2300}, {16, -1}, {17, -1}, {18, 1},
        {19, 0}, {20, 0}, {21, -1}, {22, -1}, {23, 1}, {24, 0}, {25, 0}, {26, 2}, {27, 500},
        {28, 0}, {29, 0}, {30, 0}, {33, 0}, {36, 0}, {39, 0}, {43, 0}, {44, 0}, {48, 500}, {54, 0},
        {56, 2}, {58, -1}, {59, -1}, {64, 25}, {65, 1}, {66, 0}, {71, 0}, {72, 0}, {73, 1}, {74, 0},
        {75, 0}, {76, 0}, {77, 0}, {79, 100}, {80, 1800}, {81, 250}, {82, 137}, {83, 0}, {84, 1},
        {85, 0}, {86, 0}, {87, 3}, {90, 0}, {92, 0}, {94, 0}, {95, 2300}, {98, 2300},
        {102, 500}, {107, 2300}, {116, 2}, {129, 1}, {130, 1}, {132, 0}, {133, 0}, {134, 0},
    };

    static {
        for (int i = 0; i < DEFAULTS.length; i++) {
            values.put(Integer.valueOf((int) DEFAULTS[i][0]), Long.valueOf(DEFAULTS[i][1]));
        }
    }

    private final File stateFile;
    private final File logFile;
    private boolean open;

    public SimulatedHidApi(String stateFile) {
        this.stateFile = new File(stateFile);
        this.logFile = new File(stateFile + ".log");
    }

    /**
     * Applies the state file when it has changed since it was last read.
     */
    private void readState() {
        synchronized (values) {
            if (!stateFile.exists() || stateFile.lastModified() == stateTime) {
                return;
            }
            stateTime = stateFile.lastModified();
            Properties state = new Properties();
            try (FileInputStream in = new FileInputStream(stateFile)) {
                state.load(in);
            } catch (IOException e) {
                return;
            }
            for (Iterator it = state.stringPropertyNames().iterator(); it.hasNext();) {
                String key = (String) it.next();
                String text = state.getProperty(key).trim();
                try {
                    if (key.equals("vendorId")) {
                        vendorId = Integer.decode(text).intValue();
                    } else if (key.equals("serialNumber")) {
                        serialNumber = text;
                    } else if (key.equals("connected")) {
                        connected = !text.equals("0");
                    } else if (HidConst2XcpPath.getId(key) != -1) {
                        values.put(Integer.valueOf(HidConst2XcpPath.getId(key)), Long.valueOf(text));
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    }

    private void record(String text) {
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(new Date() + " " + text + "\n");
        } catch (IOException e) {
        }
    }

    public int findAllUsb(XCPDeviceData[] out, int max, short[] vidPidCodes) {
        readState();
        if (!connected || max < 1) {
            return 0;
        }
        for (int i = 0; i < vidPidCodes.length; i += 2) {
            if ((vidPidCodes[i] & 0xFFFF) == vendorId) {
                out[0].vendorId = vendorId;
                out[0].serialNumber = serialNumber;
                return 1;
            }
        }
        return 0;
    }

    public int openOneDevice(int vendorId, int productId, String serialNumber) {
        readState();
        open = connected && vendorId == SimulatedHidApi.vendorId
                && (serialNumber == null || serialNumber.equals("") || serialNumber.equals(SimulatedHidApi.serialNumber));
        return open ? 0 : NOT_FOUND;
    }

    public void close() {
        open = false;
    }

    public void setDelay(int delay) {
    }

    public void expiredAllData() {
        readState();
    }

    private static long value(int id) {
        Long value = (Long) values.get(Integer.valueOf(id));
        return value == null ? 0L : value.longValue();
    }

    /**
     * What the device reports now: the stored values, with what follows from mains, test and the
     * shutdown / startup countdowns.
     */
    private static Long current(int id, long now) {
        Long stored = (Long) values.get(Integer.valueOf(id));
        if (stored == null) {
            return null;
        }
        boolean ac = value(65) != 0;
        boolean outputOn = value(73) != 0;
        if (outputOffAt != 0L && now >= outputOffAt) {
            outputOn = false;
        }
        if (outputOnAt != 0L && now >= outputOnAt && ac) {
            outputOn = true;
        }
        switch (id) {
        case 3:
            return Long.valueOf(testEnd != 0L && now < testEnd ? 5 : stored.longValue());
        case 27:
        case 95:
            return Long.valueOf(ac ? stored.longValue() : 0);
        case 48:
        case 107:
        case 64:
            return Long.valueOf(outputOn ? stored.longValue() : 0);
        case 58:
            return Long.valueOf(outputOffAt != 0L && now < outputOffAt ? (outputOffAt - now) / 1000 : stored.longValue());
        case 59:
            return Long.valueOf(outputOnAt != 0L && now < outputOnAt ? (outputOnAt - now) / 1000 : stored.longValue());
        case 66:
            return Long.valueOf(stored.longValue() != 0 || (!ac && value(79) <= 20) ? 1 : 0);
        case 73:
            return Long.valueOf(outputOn ? 1 : 0);
        case 87:
            if (testEnd != 0L && now < testEnd) {
                return Long.valueOf(5);
            }
            return Long.valueOf(ac ? stored.longValue() : 4);
        default:
            return stored;
        }
    }

    public int i_Get(int id, XCPData data) {
        if (!open) {
            return NOT_OPEN;
        }
        if (!connected) {
            return READ_FAILED;
        }
        synchronized (values) {
            Long value = current(id, System.currentTimeMillis());
            if (value == null) {
                return NOT_SUPPORTED;
            }
            data.setLongValue(value.longValue());
            return 0;
        }
    }

    /**
     * Test (3): 1 quick test (10 s), 2 deep test (60 s), 3 abort; the result then reads 1 (passed)
     * or 4 (aborted). Delay before shutdown (58) / startup (59): seconds from now until the output
     * goes off / on again (-1 cancels). Other values are kept and read back.
     */
    public int i_Set(int id, int value) {
        record("i_Set " + HidConst2XcpPath.getXcpPathKey(id) + "(" + id + ")=" + value);
        if (!open) {
            return NOT_OPEN;
        }
        if (!connected) {
            return WRITE_FAILED;
        }
        synchronized (values) {
            if (!values.containsKey(Integer.valueOf(id))) {
                return NOT_SUPPORTED;
            }
            long now = System.currentTimeMillis();
            if (id == 3) {
                if (value == 1 || value == 2) {
                    testEnd = now + (value == 1 ? 10000L : 60000L);
                    values.put(Integer.valueOf(3), Long.valueOf(1));
                } else if (value == 3 && testEnd != 0L && now < testEnd) {
                    testEnd = 0L;
                    values.put(Integer.valueOf(3), Long.valueOf(4));
                }
                return 0;
            }
            if (id == 58 || id == 59) {
                if (outputOffAt != 0L && now >= outputOffAt) {
                    values.put(Integer.valueOf(73), Long.valueOf(outputOnAt != 0L && now >= outputOnAt ? 1 : 0));
                }
                if (id == 58) {
                    outputOffAt = value < 0 ? 0L : now + value * 1000L;
                } else {
                    outputOnAt = value < 0 ? 0L : now + value * 1000L;
                }
                return 0;
            }
            values.put(Integer.valueOf(id), Long.valueOf(value));
            return 0;
        }
    }
}
