/*
 * Finds USB-attached devices, saves their ids and serials to configuration under port index 4, and
 * runs one UsbUps thread per device, plus HID threads through a HidDeviceManager. scan does a
 * fresh discovery: it stops threads, picks a driver mode from osType, keeps at most one device
 * with an invalid serial, adds HID devices after the USB ones, saves, and restarts the threads.
 * loadDevices instead rebuilds from stored configuration. All state is static, with no locking
 * around it.
 */
package unnamed;

import java.util.ArrayList;

import monitor1.Monitor1;
import monitor1.WindowsUSB;

import santak.hid.HidApi;
import santak.hid.HidApiWrapper;
import santak.tool.Tool;

/**
 * USB管理器
 */
public final class UsbManager {
    /**
     * Holds Long handles indexed by raw device position; scan may replace the list object with the
     * driver's or esxDevices', so other code must not cache the reference.
     */
    public static ArrayList usbDevices = new ArrayList<>();
    public static ArrayList usbThreads = new ArrayList<>();
    private static WindowsUSB usbDriver;
    private static UsbDeviceList esxDevices;
    /**
     * Raw positions in usbDevices that scan's filter kept, in ascending order; only the first
     * activeCount entries are meaningful.
     */
    public static int[] activeIndexes = new int[32];
    private static int activeCount;
    /**
     * Read from key 202 by scan and loadDevices; 1 selects the UsbDeviceList path and 0 the
     * WindowsUSB driver path wherever it is tested here.
     */
    public static int mode = -1;
    private static HidDeviceManager hidStore = new HidDeviceManager();
    /**
     * loadDevices sets it true and scan sets it false; restartThreads leaves pollCount alone only
     * while it is true.
     */
    public static boolean reinitializing = false;

    /**
     * For each active device this writes product and vendor ids (zeros in mode 1), the cleaned
     * serial under 2212 and the handle under 2231, at port 4 and compact slot idx;
     * activeIndexes[idx] is the raw position. With no active USB devices and no HID threads it
     * only writes 0 under key 2203 for port 4.
     */
    private static void saveSerials() {
        byte portIndex = 4;

        HidDeviceManager hid;
        if (activeCount != 0 || (hid = hidStore).threads.size() > 0) {
            for (int idx = 0; idx < activeCount; ++idx) {
                long usb = ((Long) usbDevices.get(activeIndexes[idx])).longValue();
                String serial;
                if (mode == 1) {
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2230, portIndex, 0, (long) idx, 0);
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2229, portIndex, 0, (long) idx, 0);
                    serial = "";
                } else if (Monitor1.osType == 6) {
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2230, portIndex, usbDriver.getProductIdByDev(usb), (long) idx, 0);
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2229, portIndex, usbDriver.getVendorIdByDev(usb), (long) idx, 0);
                    serial = usbDriver.getSeviralNumberByDev(usb);
                } else {
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2230, portIndex, usbDriver.getProductIdByIndex(activeIndexes[idx]), (long) idx, 0);
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2229, portIndex, usbDriver.getVendorIdByIndex(activeIndexes[idx]), (long) idx, 0);
                    serial = usbDriver.getSeviralNumByIndex(activeIndexes[idx]);
                }

                if (serial == null) {
                    serial = "";
                }

                // Truncation comes first, so a marker beyond the 28th character is dropped. Then
                // "NAK123" becomes "NAK", anything containing "SASV" becomes "SASV", and any other
                // serial failing isValidSerial also becomes "SASV".
                if (serial.length() > 28) {
                    serial = serial.substring(0, 28);
                }

                if (serial.indexOf("SASV") != -1) {
                    serial = "SASV";
                } else if (serial.indexOf("NAK") != -1) {
                    serial = "NAK";
                } else if (!BitUtil.isValidSerial(serial)) {
                    serial = "SASV";
                }

                MonitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, serial, -1L, portIndex, idx, -1, 0);
                DebugLog.debugLog((new StringBuilder("saveUSBFile portIndex=")).append(portIndex).append(" upsCounter=").append(idx).append(" save SERIALNUM=").append(serial).append(";").toString());
                MonitorHelper.setUpsInfoData(Monitor1.osType, 2231, -1, "", usb, portIndex, idx, -1, 0);
            }

            // HID serials are written after the USB slots, and writeCfg runs after both so the
            // saved file holds both sets.
            UsbManager.hidStore.saveDeviceSerials(portIndex);
            MonitorHelper helper = MonitorHelper.instance;
            MonitorHelper.writeCfg(Monitor1.osType);
        } else {
            MonitorHelper.setData(Monitor1.osType, 2203, 0, "", (long) portIndex, 0);
        }
    }

    /**
     * Used by loadDevices: it starts one UsbUps for every usbDevices entry, unfiltered, with id
     * i+323; a handle of 0 marks the device as not found. When key 2205 for slot i reads 0, the
     * thread starts enabled with pollCount 1. The 2-second pause after each start means N devices
     * take about 2N seconds.
     */
    private static void startThreads() {
        byte portIndex = 4;

        for (int i = 0; i < usbDevices.size(); ++i) {
            long dev = ((Long) usbDevices.get(i)).longValue();
            UsbUps u = new UsbUps(i + 323, portIndex, dev, i);
            if (dev == 0L) {
                UsbUps ref = u;
                u.deviceFound = 0;
            } else {
                UsbUps ref = u;
                u.deviceFound = 1;
            }

            int selfTest;
            if ((selfTest = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, i)) == 0) {
                u.enabled = true;
                u.pollCount = 1;
            }

            UsbManager.usbThreads.add(u);
            u.start();

            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                ;
            }
        }

    }

    /**
     * Used by scan: it starts threads for active devices only, using compact slot i. Because scan
     * clears reinitializing first, every thread started from scan gets pollCount 1.
     */
    private static void restartThreads() {
        byte portIndex = 4;

        for (int i = 0; i < activeCount; ++i) {
            long dev = ((Long) usbDevices.get(activeIndexes[i])).longValue();
            UsbUps u = new UsbUps(i + 323, portIndex, dev, i);
            if (dev == 0L) {
                UsbUps ref = u;
                u.deviceFound = 0;
            } else {
                UsbUps ref = u;
                u.deviceFound = 1;
            }

            if (!UsbManager.reinitializing) {
                u.pollCount = 1;
            }

            usbThreads.add(u);
            u.start();

            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                ;
            }
        }

    }

    public static void scan() {
        // Type 1 makes stopThreads skip freeList when osType is 6.
        stopThreads(1);
        if (UsbManager.usbDevices != null) {
            UsbManager.usbDevices.clear();
        }

        mode = MonitorHelper.getDataInt(Monitor1.osType, 202, -1, 0);
        usbDriver = new WindowsUSB();
        UsbManager.esxDevices = new UsbDeviceList();
        int i;
        // For osType 8 or 24, a stored mode of 1 or 0 is kept. Otherwise a lastOsType below 6
        // forces driver mode 0, an "ESX" os.version forces mode 1, and other cases try the driver
        // first, fall back to esxDevices, and end at -1 when both are empty.
        if (Monitor1.osType == 8 || Monitor1.osType == 24) {
            if (mode != 1) {
                if (mode == 0) {
                    usbDriver.Init2(Monitor1.lastOsType);
                    UsbManager.usbDevices = usbDriver.findAllUSB();
                    i = mode;
                } else if (Monitor1.lastOsType < 6) {
                    usbDriver.Init2(Monitor1.lastOsType);
                    UsbManager.usbDevices = usbDriver.findAllUSB();
                    i = 0;
                } else {
                    String property;
                    if ((property = System.getProperty("os.version")).indexOf("ESX") >= 0) {
                        UsbManager.usbDevices = UsbManager.esxDevices.devices;
                        i = 1;
                    } else {
                        usbDriver.Init2(Monitor1.lastOsType);
                        if ((UsbManager.usbDevices = usbDriver.findAllUSB()) != null && !UsbManager.usbDevices.isEmpty()) {
                            i = 0;
                        } else {
                            UsbManager.usbDevices = UsbManager.esxDevices.devices;
                            if (UsbManager.usbDevices != null && !UsbManager.usbDevices.isEmpty()) {
                                i = 1;
                            } else {
                                i = -1;
                            }
                        }
                    }
                }
            } else {
                UsbManager.usbDevices = UsbManager.esxDevices.devices;
                i = mode;
            }
        } else if (Monitor1.osType != 28 && Monitor1.osType != 9) {
            if (Monitor1.osType != 11 && Monitor1.osType != 23 && Monitor1.osType != 3 && Monitor1.osType != 2 && Monitor1.osType != 10 && Monitor1.osType != 1 && Monitor1.osType != 29 && Monitor1.osType != 12) {
                if (Monitor1.osType == 6) {
                    UsbManager.usbDevices = usbDriver.findAllUSB();
                    i = 0;
                } else {
                    i = -1;
                }
            } else {
                UsbManager.usbDevices = usbDriver.findAllUSB();
                i = 0;
            }
        } else {
            usbDriver.Init();
            UsbManager.usbDevices = usbDriver.findAllUSB();
            i = 0;
        }

        mode = i;
        // -1 is not persisted, so a failed detection leaves the previously stored mode in place
        // for the next run.
        if (i != -1) {
            MonitorHelper.setData(Monitor1.osType, 202, mode, "", -1L, 0);
            MonitorHelper helper = MonitorHelper.instance;
            MonitorHelper.writeCfg(Monitor1.osType);
        }

        UsbManager.reinitializing = false;
        int idx;
        long longValue;
        // Only osType 8 retries serial reading through checkSerial before filtering.
        if (Monitor1.osType == 8) {
            for (int j = 0; j < UsbManager.usbDevices.size(); ++j) {
                longValue = ((Long) UsbManager.usbDevices.get(j)).longValue();
                if (mode == 1) {
                    checkSerial(UsbManager.esxDevices, "", longValue, j);
                } else if (Monitor1.osType == 6) {
                    String seviralNumberByDev = usbDriver.getSeviralNumberByDev(longValue);
                    checkSerial(usbDriver, seviralNumberByDev, longValue, j);
                } else {
                    String seviralNumByIndex = usbDriver.getSeviralNumByIndex(j);
                    checkSerial(usbDriver, seviralNumByIndex, longValue, j);
                }
            }
        }

        // Example: serials that are valid, invalid, invalid, valid at positions 0 to 3 give is =
        // 1,1,0,1, activeIndexes = 0,1,3 and activeCount 3.
        int found = 0;
        int[] is = new int[32];

        for (i = 0; i < 32; ++i) {
            is[i] = 0;
        }

        for (idx = 0; idx < UsbManager.usbDevices.size(); ++idx) {
            String s;
            if (mode == 1) {
                s = "";
            } else if (Monitor1.osType == 6) {
                longValue = ((Long) UsbManager.usbDevices.get(idx)).longValue();
                s = usbDriver.getSeviralNumberByDev(longValue);
            } else {
                s = usbDriver.getSeviralNumByIndex(idx);
            }

            // 序列号无效的设备只保留第一个
            if (!BitUtil.isValidSerial(s)) {
                if (found != 0) {
                    is[idx] = 0;
                    continue;
                }
                found = 1;
            }

            is[idx] = 1;
        }

        int[] is1 = is;
        UsbManager.activeCount = 0;

        for (idx = 0; idx < 32; ++idx) {
            if (is1[idx] == 1) {
                activeIndexes[activeCount] = idx;
                ++activeCount;
            }
        }

        HidDeviceManager hid = UsbManager.hidStore;
        String osName = System.getProperty("os.name");
        // On Windows, when the OS name mentions neither XP nor 2003, the HID driver is installed
        // and the code waits 8 seconds before enumerating.
        if (BitUtil.isWindows() && !osName.toLowerCase().contains("xp") && !osName.contains("2003")) {
            hid.installDriver();

            try {
                Thread.sleep(8000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        hid.stopThreads();
        HidDeviceList devices = hid.devices;
        HidDeviceList listRef = devices;
        HidDeviceList listRef2 = devices;
        devices.devices.clear();
        HidApi api = new HidApiWrapper();
        UsbDeviceInfo[] bms = new UsbDeviceInfo[32];

        for (int k = 0; k < 32; ++k) {
            bms[k] = new UsbDeviceInfo();
        }

        // Up to 32 slots are offered; only the first findAllUsb entries are logged and added.
        int findAllUsb = api.findAllUsb(bms, 32, HidDeviceList.magicCodes);
        DebugLog.debugLog((new StringBuilder("readFromUsb,number=")).append(findAllUsb).toString());
        // HID upsIndex values continue after the USB slots: with 3 active USB devices, the HID
        // devices get 3, 4 and so on.
        int start = UsbManager.activeCount;

        for (int k = 0; k < findAllUsb; ++k) {
            DebugLog.debugLog((new StringBuilder("readFromUsb read, vendorId=")).append(bms[k].vendorId).append(",serialNo=").append(bms[k].serialNumber).toString());
            UsbDeviceInfo info = bms[k];
            int slot = start + k;
            UsbDeviceInfo info2 = info;
            info.upsIndex = slot;
            listRef.devices.add(bms[k]);
        }

        // HID threads start first, then saveSerials writes the USB and HID slots, then the USB
        // threads restart.
        hid.startThreads();
        saveSerials();
        restartThreads();
    }

    /**
     * When the serial is invalid and obj is a WindowsUSB, it runs up to three rounds of four
     * command strings with 800 ms pauses, then setSerial and a re-read by index, returning at the
     * first valid serial. Each round in either branch waits six 800 ms intervals, 4.8 seconds, so
     * three failed rounds cost about 14.4 seconds per device.
     */
    private static void checkSerial(Object obj, String serial, long dev, int index) {
        if (!BitUtil.isValidSerial(serial)) {
            if (obj instanceof UsbDeviceList) {
                for (int i = 0; i < 3; ++i) {
                    sleepMillis(800);
                    sleepMillis(800);
                    sleepMillis(800);
                    sleepMillis(800);
                    sleepMillis(800);
                    serial = "";
                    sleepMillis(800);
                    if (BitUtil.isValidSerial(serial)) {
                        return;
                    }
                }
            } else if (obj instanceof WindowsUSB) {
                WindowsUSB usbDriver = (WindowsUSB) obj;

                for (int j = 0; j < 3; ++j) {
                    sleepMillis(800);
                    usbDriver.OrderUPS("PI\r", 3, 5, dev);
                    sleepMillis(800);
                    usbDriver.OrderUPS("WH\r", 3, 128, dev);
                    sleepMillis(800);
                    usbDriver.OrderUPS("SD?\r", 4, 4, dev);
                    sleepMillis(800);
                    usbDriver.OrderUPS("F\r", 2, 22, dev);
                    sleepMillis(800);
                    usbDriver.setSerial(dev);
                    serial = usbDriver.getSeviralNumByIndex(index);
                    sleepMillis(800);
                    if (BitUtil.isValidSerial(serial)) {
                        return;
                    }
                }
            }
        }

    }

    /**
     * Rebuilds usbDevices from stored configuration for port 4, skipping type-3 entries, which
     * HidDeviceList.readFromFile loads below. Handles are appended, so they line up with running
     * order only when the list starts empty.
     */
    public static void loadDevices() {
        byte portIndex = 4;
        mode = MonitorHelper.getDataInt(Monitor1.osType, 202, -1, 0);
        usbDriver = new WindowsUSB();
        esxDevices = new UsbDeviceList();
        int upsCount = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);

        for (int upsCounter = 0; upsCounter < upsCount; ++upsCounter) {
            int type;
            if ((type = MonitorHelper.getUpsInfoInt(Monitor1.osType, 2232, portIndex, upsCounter, -1, 0)) != 3) {
                int vendorId = MonitorHelper.getDataIntExt(Monitor1.osType, 2229, portIndex, 0, upsCounter);
                int productId = MonitorHelper.getDataIntExt(Monitor1.osType, 2230, portIndex, 0, upsCounter);
                String s = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, portIndex, upsCounter, -1, 0);
                int found = 0;
                int tries = 0;
                // A stored serial that is invalid and carries neither marker is replaced by "SASV"
                // and written back before the lookup.
                if (!BitUtil.isValidSerial(s) && s.indexOf("SASV") == -1 && s.indexOf("NAK") == -1) {
                    s = "SASV";
                }

                MonitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, s, -1L, portIndex, upsCounter, -1, 0);
                DebugLog.debugLog((new StringBuilder("readUSBFile portIndex=")).append(portIndex).append(" upsCounter=").append(upsCounter).append(" SERIALNUM=").append(s).append(";").toString());
                if (Monitor1.osType != 6) {
                    if (mode == 1) {
                        found = 0;
                        Tool.sleep(800L);
                        DebugLog.debugLog((new StringBuilder("findUSBDevices:")).append(found).append(" seviralNum:").append(s).toString());
                    } else {
                        if (Monitor1.osType == 8 || Monitor1.osType == 24 || Monitor1.osType == 9 || Monitor1.osType == 28) {
                            usbDriver.Init2(Monitor1.lastOsType);
                        }

                        // Makes at most three findUSBDevices attempts, sleeping 800 ms after each
                        // one, including a successful one.
                        while (found == 0 && tries++ < 3) {
                            found = usbDriver.findUSBDevices(s, productId, vendorId, upsCounter);
                            DebugLog.debugLog((new StringBuilder("findUSBDevices:")).append(found).append(" seviralNum:").append(s).toString());
                            Tool.sleep(800L);
                        }
                    }

                    // In mode 1 found stays 0, so every entry gets handle 0, which startThreads
                    // treats as deviceFound 0.
                    if (found == 1) {
                        long handle;
                        if (mode == 1) {
                            handle = 0L;
                        } else {
                            handle = usbDriver.getHandleByIndex(upsCounter);
                        }

                        UsbManager.usbDevices.add(new Long(handle));
                    } else {
                        UsbManager.usbDevices.add(Long.valueOf(0L));
                    }
                } else if (Monitor1.osType == 6) {
                    long handle = usbDriver.findDevice(productId, vendorId, s);
                    Tool.sleep(800L);
                    UsbManager.usbDevices.add(new Long(handle));
                }
            }
        }

        // Set before startThreads so that any later restartThreads leaves pollCount untouched; the
        // HID side is then stopped, reloaded from file and restarted.
        UsbManager.reinitializing = true;
        startThreads();
        HidDeviceManager hid = UsbManager.hidStore;
        int portIndex2 = 4;
        HidDeviceManager hid2 = hid;
        hid.stopThreads();
        hid2.devices.readFromFile(portIndex2);
        hid2.startThreads();
    }

    /**
     * HID threads are always stopped. USB threads get sendPendingCommand and stopRunning, then a
     * wait of up to 30 seconds. Both lists are cleared only when USB threads existed, so scan
     * clears usbDevices itself.
     */
    public static void stopThreads(int type) {
        UsbManager.hidStore.stopThreads();
        if (usbThreads != null && !usbThreads.isEmpty()) {
            for (int i = 0; i < usbThreads.size(); ++i) {
                UsbUps thread;
                (thread = (UsbUps) usbThreads.get(i)).sendPendingCommand();
                thread.stopRunning();
            }

            waitForThreads();
            if (mode != 1) {
                if (Monitor1.osType != 6 || type != 1) {
                    new WindowsUSB().freeList();
                }
            } else {
                new UsbDeviceList();
            }

            usbThreads.clear();
            usbDevices.clear();
        }
    }

    /**
     * Returns false at the first thread whose pollCount is 1; an empty list gives true.
     */
    public static boolean allIdle() {
        for (int i = 0; i < usbThreads.size(); ++i) {
            UsbUps thread;
            if ((thread = (UsbUps) usbThreads.get(i)).pollCount == 1) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasThreads() {
        if (!usbThreads.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes "USB" under 2202 and 4 under 2209 at position, counts every USB thread plus the HID
     * threads, and stores the total under 2203 for port 4. Threads whose command is not 1 are also
     * set enabled with pollCount 1. Example: 2 USB and 1 HID at position 0 store 3 and return 1;
     * with no devices, position comes back unchanged.
     */
    public static int countUps(int position) {
        int upsCount = 0;
        MonitorHelper.setData(Monitor1.osType, 2202, -1, "USB", position, 0);
        MonitorHelper.setData(Monitor1.osType, 2209, 4, "", position, 0);

        int i;
        UsbUps t;
        for (i = 0; i < usbThreads.size(); ++i) {
            if ((t = (UsbUps) usbThreads.get(i)).command == 1) {
                ++upsCount;
            } else {
                ++upsCount;
                t.enabled = true;
                t.pollCount = 1;
            }
        }

        HidDeviceManager hid;
        upsCount += (hid = UsbManager.hidStore).threads.size();
        MonitorHelper.setData(Monitor1.osType, 2203, upsCount, "", 4L, 0);
        if (upsCount > 0) {
            position++;
        }

        return position;
    }

    // 固定休眠800毫秒，忽略参数
    private static void sleepMillis(int ms) {
        try {
            Thread.sleep(800L);
        } catch (InterruptedException e) {
            ;
        }

    }

    /**
     * Checks once a second and returns when all threads are dead or 30 seconds have passed, so
     * threads may still be alive on return.
     */
    private static void waitForThreads() {
        long beginTime = System.currentTimeMillis();

        while (true) {
            if (System.currentTimeMillis() - beginTime < 30000L && !allThreadsDead()) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    ;
                }

                continue;
            }

            return;
        }
    }

    /**
     * Null entries count as dead, and an empty list gives true.
     */
    private static boolean allThreadsDead() {
        int size = usbThreads.size();

        for (int i = 0; i < size; ++i) {
            UsbUps tempThread;
            if ((tempThread = (UsbUps) usbThreads.get(i)) != null && tempThread.isAlive()) {
                return false;
            }
        }

        return true;
    }
}
