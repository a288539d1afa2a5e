package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.adventnet.snmp.snmp2.SnmpPDU;

/**
 * Bit tests, OS code, directories, address and text helpers shared by all programs. Holds no
 * state except the parse results below.
 */
public final class BitUtil {

    // parseEntry results, in the order of the schedule row slots 1602..1613 (1502..1512)
    public static int entryTarget;
    public static int backupStartFlag;
    public static int backupEndFlag;
    public static int overloadFlag;
    public static int shutdownCanceledFlag;
    public static int shutdownInitiatedFlag;
    public static int shutdownCompleteFlag;
    public static int powerFailureFlag;
    public static int mainsRestoredFlag;
    public static int shutdownPendingFlag;
    public static int lowBatteryFlag;
    public static String subjectPrefix = "";

    // parseDate / parseTime results
    public static int year;
    public static int month;
    public static int day;
    public static int hour;
    public static int minute;
    public static int second;

    /**
     * os.name prefix (case ignored) and its OS code; the first match wins, no match gives 0.
     */
    private static final Object[][] OS_CODES = {
        {"Windows 95", 2}, {"Windows 98", 3}, {"Windows Me", 10},
        {"Windows NT", 1}, {"Windows 2000", 11}, {"Windows XP", 12}, {"Windows 2003", 23},
        {"Windows", 29},
        {"Linux", 8},
        {"SunOS", 9}, {"Solaris", 9},
        {"Mac OS", 13},
        {"FreeBSD", 16},
        {"HP-UX", 7},
        {"AIX", 15},
        {"NetWare", 6},
    };

    // ---------------- bits ----------------

    /**
     * 1 if any bit of mask is set in value, else 0. mask is a bit value, not a position.
     */
    public static int testBit(int value, int mask) {
        return (value & mask) != 0 ? 1 : 0;
    }

    public static int isBitSet(int value, int mask) {
        return testBit(value, mask);
    }

    public static int bitSet(int value, int mask) {
        return testBit(value, mask);
    }

    public static int getBit(int value, int mask) {
        return testBit(value, mask);
    }

    public static boolean hasBit(int value, int mask) {
        return testBit(value, mask) == 1;
    }

    public static int setBit(int value, int mask) {
        return value | mask;
    }

    public static int clearBit(int value, int mask) {
        return value & ~mask;
    }

    public static int clearBits(int value, int mask) {
        return clearBit(value, mask);
    }

    public static long isLongBitSet(long value, long mask) {
        return (value & mask) != 0 ? 1L : 0L;
    }

    /**
     * True for a known OS sub-version (Monitor1.lastOsType), that is anything but a negative one.
     */
    public static boolean isFlagSet(int flag) {
        return flag >= 0;
    }

    public static boolean isEnabled(int flag) {
        return isFlagSet(flag);
    }

    // ---------------- OS ----------------

    public static int getOsType() {
        String name = System.getProperty("os.name", "").toLowerCase();
        for (int i = 0; i < OS_CODES.length; i++) {
            if (name.startsWith(((String) OS_CODES[i][0]).toLowerCase())) {
                return ((Integer) OS_CODES[i][1]).intValue();
            }
        }
        return 0;
    }

    public static int detectOs() {
        return getOsType();
    }

    public static int detectPlatform() {
        return getOsType();
    }

    public static int getMode() {
        return getOsType();
    }

    public static boolean isWindows() {
        return System.getProperty("os.name", "").startsWith("Windows");
    }

    public static boolean isWindowsOs() {
        return isWindows();
    }

    /**
     * The native system-log library exists for Windows only.
     */
    public static boolean isNativeSupported() {
        return isWindows();
    }

    /**
     * Nothing to load: every value here is computed when asked for.
     */
    public static void init() {
    }

    // ---------------- directories ----------------

    /**
     * The working directory with a trailing separator; the programs run from the install
     * directory.
     */
    public static String getDataDir() {
        return System.getProperty("user.dir") + File.separator;
    }

    public static String getDataDirFor(int os) {
        return getDataDir();
    }

    public static String getDataPath() {
        return getDataDir();
    }

    public static String getWorkDirectory() {
        return getDataDir();
    }

    public static String getInstallPath() {
        return getDataDir();
    }

    public static String basePath() {
        return getDataDir();
    }

    /**
     * The config directory under the install directory, beside the key stores; holds
     * portConfig.rmi.
     */
    public static String getConfigPath() {
        return getDataDir() + "config" + File.separator;
    }

    /**
     * The port text of portConfig.rmi ("port=2100." gives "2100", default "2099").
     */
    public static String readProperty(String fileName) {
        return RmiServer.getOldPort();
    }

    public static String readResource(String fileName) {
        return readProperty(fileName);
    }

    /**
     * Runs the command and returns what it printed, "" when it cannot be run.
     */
    public static String execCommand(String[] cmd) {
        StringBuilder out = new StringBuilder();
        Process p = null;
        try {
            p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            p.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(line);
            }
            reader.close();
            p.waitFor();
        } catch (Exception e) {
            return "";
        } finally {
            if (p != null) {
                try {
                    p.getInputStream().close();
                } catch (Exception e) {
                }
                p.destroy();
            }
        }
        return out.toString();
    }

    // ---------------- network ----------------

    /**
     * The address the RMI stubs carry: this host's address.
     */
    public static String getHostname() {
        return getLocalIp();
    }

    public static String getLocalIp() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return "127.0.0.1";
        }
    }

    public static String getLocalAddress() {
        return getLocalIp();
    }

    /**
     * Sender address of a received SNMP PDU.
     */
    public static String getRemoteAddress(SnmpPDU pdu) {
        return pdu.getRemoteHost();
    }

    public static String getRemoteIp(SnmpPDU pdu) {
        return getRemoteAddress(pdu);
    }

    /**
     * True for an IPv4 or IPv6 literal, false for a host name.
     */
    public static boolean isNumericAddress(String host) {
        return host != null && (host.indexOf(':') >= 0 || host.matches("[0-9.]+"));
    }

    public static boolean isSameHost(String a, String b) {
        try {
            return InetAddress.getByName(a).equals(InetAddress.getByName(b));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidIp(String ip) {
        if (ip == null) {
            return false;
        }
        if (ip.indexOf(':') >= 0) {
            return ip.matches("[0-9a-fA-F:.%]+") && toInetAddress(ip) != null;
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("[0-9]{1,3}") || Integer.parseInt(parts[i]) > 255) {
                return false;
            }
        }
        return true;
    }

    public static InetAddress toInetAddress(String ip) {
        if (ip == null || ip.trim().equals("")) {
            return null;
        }
        try {
            return InetAddress.getByName(ip.trim());
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- text ----------------

    /**
     * Splits on a literal separator and leaves out empty pieces, so "" gives no items.
     */
    public static String[] split(String text, String sep) {
        ArrayList items = new ArrayList();
        int start = 0;
        int pos;
        while ((pos = text.indexOf(sep, start)) != -1) {
            if (pos > start) {
                items.add(text.substring(start, pos));
            }
            start = pos + sep.length();
        }
        if (start < text.length()) {
            items.add(text.substring(start));
        }
        return (String[]) items.toArray(new String[items.size()]);
    }

    /**
     * "model_serial", or the model alone without a serial; TaskManager reads it back.
     */
    public static String formatModelName(String model, String serial) {
        if (serial == null || serial.equals("")) {
            return model;
        }
        return model + "_" + serial;
    }

    /**
     * As formatModelName, with the unit address ("-0A") after the model when the unit has one
     * (0..255; 999 = single UPS on the port).
     */
    public static String formatUpsName(String model, int address, String serial) {
        if (address >= 0 && address < 256) {
            model = model + "-" + formatArgument(address);
        }
        return formatModelName(model, serial);
    }

    public static String formatModel(String model, int address, String serial) {
        return formatUpsName(model, address, serial);
    }

    public static String buildUpsKey(String model, int address, String serial) {
        return formatUpsName(model, address, serial);
    }

    /**
     * Two upper-case hex digits ("0A").
     */
    public static String formatArgument(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Each byte of the text as two upper-case hex digits.
     */
    public static String toHex(String s) {
        StringBuilder hex = new StringBuilder();
        byte[] bytes = s.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            hex.append(formatArgument(bytes[i] & 0xff));
        }
        return hex.toString();
    }

    public static String toDisplayValue(String s) {
        return toHex(s);
    }

    private static String datePattern(int dateFormat) {
        switch (dateFormat) {
            case 1:
                return "MM/dd/yyyy";
            case 2:
                return "dd/MM/yyyy";
            default:
                return "yyyy/MM/dd";
        }
    }

    /**
     * dateFormat as slot 1102: 0 yyyy/MM/dd, 1 MM/dd/yyyy, 2 dd/MM/yyyy. style 1 date, 2 time
     * (HH:mm:ss), 3 both.
     */
    public static String formatDate(int dateFormat, long millis, int style) {
        String pattern;
        if (style == 1) {
            pattern = datePattern(dateFormat);
        } else if (style == 2) {
            pattern = "HH:mm:ss";
        } else {
            pattern = datePattern(dateFormat) + " HH:mm:ss";
        }
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String formatTime(int dateFormat, long millis, int style) {
        return formatDate(dateFormat, millis, style);
    }

    /**
     * Seconds as m:ss.
     */
    public static String formatDuration(int secs) {
        return (secs / 60) + ":" + (secs % 60 < 10 ? "0" : "") + (secs % 60);
    }

    public static String formatDeviceMessage(String template, String device) {
        return template.replace("#device#", device);
    }

    /**
     * One schedule row as text: the eleven numbers in the order given, then the text, separated
     * by ","; parseEntry reads it back. kind is not written.
     */
    public static String formatRecord(int kind, int a1602, int a1609, int a1603, int a1604, int a1605,
            int a1606, int a1607, int a1608, int a1610, int a1611, int a1612, String text) {
        return a1602 + "," + a1609 + "," + a1603 + "," + a1604 + "," + a1605 + "," + a1606 + ","
                + a1607 + "," + a1608 + "," + a1610 + "," + a1611 + "," + a1612 + "," + text;
    }

    /**
     * Reads a formatRecord row into the static fields; 1 when it is well formed, else 0.
     */
    public static int parseEntry(String text) {
        String[] fields = text.split(",", 12);
        if (fields.length != 12) {
            return 0;
        }
        int[] v = new int[11];
        try {
            for (int i = 0; i < 11; i++) {
                v[i] = Integer.parseInt(fields[i].trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        entryTarget = v[0];
        powerFailureFlag = v[1];
        backupStartFlag = v[2];
        backupEndFlag = v[3];
        overloadFlag = v[4];
        shutdownCanceledFlag = v[5];
        shutdownInitiatedFlag = v[6];
        shutdownCompleteFlag = v[7];
        mainsRestoredFlag = v[8];
        shutdownPendingFlag = v[9];
        lowBatteryFlag = v[10];
        subjectPrefix = fields[11];
        return 1;
    }

    /**
     * Reads a date in the layout of formatDate's dateFormat into year, month and day; 1 when
     * valid, else 0.
     */
    public static int parseDate(int format, String date) {
        String[] parts = date.trim().split("/");
        if (parts.length != 3) {
            return 0;
        }
        int y, m, d;
        try {
            if (format == 1) {
                m = Integer.parseInt(parts[0]);
                d = Integer.parseInt(parts[1]);
                y = Integer.parseInt(parts[2]);
            } else if (format == 2) {
                d = Integer.parseInt(parts[0]);
                m = Integer.parseInt(parts[1]);
                y = Integer.parseInt(parts[2]);
            } else {
                y = Integer.parseInt(parts[0]);
                m = Integer.parseInt(parts[1]);
                d = Integer.parseInt(parts[2]);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setLenient(false);
        c.clear();
        c.set(y, m - 1, d);
        try {
            c.getTime();
        } catch (Exception e) {
            return 0;
        }
        year = y;
        month = m;
        day = d;
        return 1;
    }

    /**
     * Reads "hh:mm:ss" into hour, minute and second; 1 when valid, else 0.
     */
    public static int parseTime(String time) {
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        int h, m, s;
        try {
            h = Integer.parseInt(parts[0]);
            m = Integer.parseInt(parts[1]);
            s = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (h < 0 || h > 23 || m < 0 || m > 59 || s < 0 || s > 59) {
            return 0;
        }
        hour = h;
        minute = m;
        second = s;
        return 1;
    }

    /**
     * A received remote command is one of the configured command words (case ignored).
     */
    public static boolean matchesCommand(String command, String candidate) {
        return command != null && candidate != null && !candidate.trim().equals("")
                && command.trim().equalsIgnoreCase(candidate.trim());
    }

    public static int clamp(int min, int max, int value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A usable serial number: not empty and printable ASCII only.
     */
    public static boolean isValidSerial(String serial) {
        return serial != null && !serial.trim().equals("") && serial.matches("[\\x20-\\x7E]+");
    }

    /**
     * A SIM PIN: 4 to 8 digits.
     */
    public static boolean isValidPinCode(String pin) {
        return pin != null && pin.matches("[0-9]{4,8}");
    }

    public static boolean isValid(String pin) {
        return isValidPinCode(pin);
    }
}
