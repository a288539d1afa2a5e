/*
 * Stand-in for the native USB driver binding (a Windows DLL / Linux .so that can't be had here),
 * with a simulated USB UPS behind it. The device exists only when the system property
 * usb.simulated is set; its value is the path of the device's state file.
 *
 * The simulated UPS answers the text protocol the serial UPS code parses (Q1 status, F rating,
 * QT capacity, QB remaining seconds, QCH charging, QSN serial; T / TL / T<n> battery test, CT
 * cancel test, Q beeper, S<n>[R<m>] shutdown [and restore], C cancel shutdown) and stays silent to
 * any other command. Every command it receives is appended to <state file>.log.
 *
 * State file (optional, Java properties; read again whenever it changes): mains (1 / 0 = mains
 * failure), battery (capacity %), load (%), test (1 = battery test running, 0 = none), fault
 * (1 = UPS fault), serial, connected (0 = unplugged).
 */
package monitor1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

public class WindowsUSB {

    private static final long HANDLE = 1L;
    private static final int VENDOR_ID = 0x0665;
    private static final int PRODUCT_ID = 0x5161;

    /**
     * The driver's list of found devices (handles), shared by every WindowsUSB object.
     */
    private static final ArrayList found = new ArrayList();
    private static final HashMap byIndex = new HashMap();

    private static long stateTime = -1L;
    private static boolean mains = true;
    private static int battery = 100;
    private static int load = 25;
    private static boolean fault = false;
    private static boolean connected = true;
    private static String serial = "SIMUSB0001";
    private static boolean beeper = true;
    private static long testEnd = 0L;
    private static long outputOffAt = 0L;
    private static long outputOnAt = 0L;

    private static File stateFile() {
        String setting = System.getProperty("usb.simulated");
        return setting == null || setting.equals("") ? null : new File(setting);
    }

    /**
     * True when the simulated UPS is plugged in; applies the state file when it has changed.
     */
    private static synchronized boolean present() {
        File file = stateFile();
        if (file == null) {
            return false;
        }
        if (file.exists() && file.lastModified() != stateTime) {
            stateTime = file.lastModified();
            Properties state = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                state.load(in);
                mains = !"0".equals(state.getProperty("mains", mains ? "1" : "0").trim());
                battery = Integer.parseInt(state.getProperty("battery", "" + battery).trim());
                load = Integer.parseInt(state.getProperty("load", "" + load).trim());
                fault = "1".equals(state.getProperty("fault", fault ? "1" : "0").trim());
                connected = !"0".equals(state.getProperty("connected", connected ? "1" : "0").trim());
                serial = state.getProperty("serial", serial).trim();
                if (state.getProperty("test") != null) {
                    testEnd = "1".equals(state.getProperty("test").trim()) ? Long.MAX_VALUE : 0L;
                }
            } catch (IOException | NumberFormatException e) {
            }
        }
        return connected;
    }

    public void Init() {
    }

    public void Init2(int osType) {
    }

    public ArrayList findAllUSB() {
        synchronized (WindowsUSB.class) {
            found.clear();
            if (present()) {
                found.add(Long.valueOf(HANDLE));
            }
            return new ArrayList(found);
        }
    }

    public void freeList() {
        synchronized (WindowsUSB.class) {
            found.clear();
            byIndex.clear();
        }
    }

    /**
     * Looks for the device with these ids and serial (an unusable serial matches any) and keeps
     * it at index; 1 when found.
     */
    public int findUSBDevices(String serialNumber, int productId, int vendorId, int index) {
        long handle = findDevice(productId, vendorId, serialNumber);
        synchronized (WindowsUSB.class) {
            if (handle == 0L) {
                byIndex.remove(Integer.valueOf(index));
                return 0;
            }
            byIndex.put(Integer.valueOf(index), Long.valueOf(handle));
            return 1;
        }
    }

    public long findDevice(int productId, int vendorId, String serialNumber) {
        if (!present() || (productId != 0 && productId != PRODUCT_ID) || (vendorId != 0 && vendorId != VENDOR_ID)) {
            return 0L;
        }
        if (serialNumber != null && !serialNumber.equals("") && !serialNumber.equals("SASV")
                && !serialNumber.equals("NAK") && !serialNumber.equals(serial)) {
            return 0L;
        }
        return HANDLE;
    }

    private static long handleAt(int index) {
        synchronized (WindowsUSB.class) {
            Long handle = (Long) byIndex.get(Integer.valueOf(index));
            if (handle == null && index >= 0 && index < found.size()) {
                handle = (Long) found.get(index);
            }
            return handle == null ? 0L : handle.longValue();
        }
    }

    public long getHandleByIndex(int index) {
        return handleAt(index);
    }

    public String getSeviralNumByIndex(int index) {
        return getSeviralNumberByDev(handleAt(index));
    }

    public String getSeviralNumberByDev(long handle) {
        return handle == HANDLE && present() ? serial : "";
    }

    public int getVendorIdByIndex(int index) {
        return getVendorIdByDev(handleAt(index));
    }

    public int getVendorIdByDev(long handle) {
        return handle == HANDLE ? VENDOR_ID : 0;
    }

    public int getProductIdByIndex(int index) {
        return getProductIdByDev(handleAt(index));
    }

    public int getProductIdByDev(long handle) {
        return handle == HANDLE ? PRODUCT_ID : 0;
    }

    /**
     * Reads the serial number of the device again.
     */
    public void setSerial(long handle) {
        present();
    }

    public void closeUSB(long handle) {
    }

    public String OrderUPS(String command, int replyLength, long handle) {
        return OrderUPS(command, command == null ? 0 : command.length(), replyLength, handle);
    }

    /**
     * Sends the first length characters of command and returns at most replyLength characters
     * of the reply ("" when the device does not answer).
     */
    public String OrderUPS(String command, int length, int replyLength, long handle) {
        if (command == null || handle != HANDLE || !present()) {
            return "";
        }
        String sent = command.substring(0, Math.min(length, command.length()));
        record(sent);
        String reply = answer(sent.trim());
        return reply.length() > replyLength ? reply.substring(0, replyLength) : reply;
    }

    private static void record(String command) {
        File file = stateFile();
        try (FileWriter out = new FileWriter(file.getPath() + ".log", true)) {
            out.write(new Date() + " " + command.replace("\r", "<CR>") + "\n");
        } catch (IOException e) {
        }
    }

    private static synchronized String answer(String command) {
        long now = System.currentTimeMillis();
        boolean testing = now < testEnd;
        boolean outputOn = true;
        if (outputOffAt != 0L && now >= outputOffAt) {
            outputOn = outputOnAt != 0L && now >= outputOnAt && mains;
        }
        boolean batteryLow = !mains && battery <= 20;
        if (command.equals("Q1")) {
            double input = mains ? 230.0 : 0.0;
            return String.format(java.util.Locale.ROOT, "(%05.1f %05.1f %05.1f %03d %04.1f %04.1f %04.1f %d%d0%d0%d%d%d\r",
                    input, input, outputOn ? 230.0 : 0.0, outputOn ? load : 0, 50.0,
                    10.5 + 3.2 * battery / 100.0, 25.0, mains ? 0 : 1, batteryLow ? 1 : 0, fault ? 1 : 0,
                    testing ? 1 : 0, outputOffAt != 0L && outputOn ? 1 : 0, beeper ? 1 : 0);
        }
        if (command.equals("F")) {
            return "#230.0 004 12.00 50.0\r";
        }
        if (command.equals("QT")) {
            return String.format("%03d\r", battery);
        }
        if (command.equals("QB")) {
            return String.format("(%05d\r", battery * 18);
        }
        if (command.equals("QCH")) {
            return "(" + (mains && battery < 100 ? 1 : 0) + "\r";
        }
        if (command.equals("QSN")) {
            return serial + "\r";
        }
        try {
            if (command.equals("T")) {
                testEnd = now + 10000L;
            } else if (command.equals("TL")) {
                testEnd = now + 60000L;
            } else if (command.startsWith("T")) {
                testEnd = now + (long) (Double.parseDouble(command.substring(1)) * 60000L);
            } else if (command.equals("CT")) {
                testEnd = 0L;
            } else if (command.equals("Q")) {
                beeper = !beeper;
            } else if (command.equals("C")) {
                outputOffAt = 0L;
                outputOnAt = 0L;
            } else if (command.startsWith("S")) {
                int restore = command.indexOf('R');
                double minutes = Double.parseDouble(restore < 0 ? command.substring(1) : command.substring(1, restore));
                outputOffAt = now + (long) (minutes * 60000L);
                outputOnAt = restore < 0 ? 0L : outputOffAt + Long.parseLong(command.substring(restore + 1).replace(";", "")) * 60000L;
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
        }
        return "";
    }
}
