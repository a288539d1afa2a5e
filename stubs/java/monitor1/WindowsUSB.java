/*
 * Stand-in for the native USB driver binding (a Windows DLL / Linux .so that can't be had here),
 * with a simulated USB UPS behind it. The device exists only when the system property
 * usb.simulated is set; its value is the path of the device's state file.
 *
 * The UPS itself (its state, the state file and the answers of its text protocol) is
 * standin.SimulatedUps, shared with the simulated serial UPS standin.SerialUps. Every command it
 * receives is appended to <state file>.log.
 */
package monitor1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import standin.SimulatedUps;

public class WindowsUSB {

    private static final long HANDLE = 1L;
    private static final int VENDOR_ID = 0x0665;
    private static final int PRODUCT_ID = 0x5161;

    /**
     * The driver's list of found devices (handles), shared by every WindowsUSB object.
     */
    private static final ArrayList found = new ArrayList();
    private static final HashMap byIndex = new HashMap();

    private static SimulatedUps simulated;

    /**
     * The simulated UPS of the state file that usb.simulated names, or null.
     */
    private static synchronized SimulatedUps ups() {
        String setting = System.getProperty("usb.simulated");
        if (setting == null || setting.equals("")) {
            return null;
        }
        if (simulated == null || !simulated.getStateFile().equals(new File(setting))) {
            simulated = new SimulatedUps(new File(setting), "SIMUSB0001");
        }
        return simulated;
    }

    /**
     * True when the simulated UPS is plugged in; applies the state file when it has changed.
     */
    private static boolean present() {
        SimulatedUps u = ups();
        return u != null && u.present();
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
                && !serialNumber.equals("NAK") && !serialNumber.equals(ups().getSerial())) {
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
        return handle == HANDLE && present() ? ups().getSerial() : "";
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
        ups().record(sent);
        String reply = ups().answer(sent.trim());
        return reply.length() > replyLength ? reply.substring(0, replyLength) : reply;
    }
}
