/*
 * Rebuilds the device list from stored configuration for one port. readFromFile clears the list,
 * reads an entry count under key 2203, and keeps only entries whose type under key 2232 is 3,
 * building a UsbDeviceInfo from each one's stored vendor id and the string under key 2212. Skipped
 * entries leave gaps, so list positions need not match stored indexes, and upsIndex keeps the
 * stored index.
 */
package unnamed;

import java.util.ArrayList;

import monitor1.Monitor1;

/**
 * HID设备列表
 */
public final class HidDeviceList {
    public ArrayList devices = new ArrayList<>();
    /**
     * Passed unchanged as the filter table to the HID lookup in UsbManager.scan.
     */
    public static final short[] magicCodes = new short[]{1754, -1, 1426, -1, 1123, -1, 11878, 0};

    public final void readFromFile(int portIndex) {
        HidDeviceList self = this;
        this.devices.clear();
        int upsNumber = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
        DebugLog.debugLog((new StringBuilder("readFromFile, number=")).append(upsNumber).toString());

        for (int i = 0; i < upsNumber; ++i) {
            int type;
            if ((type = MonitorHelper.getUpsInfoInt(Monitor1.osType, 2232, portIndex, i, -1, 0)) == 3) {
                UsbDeviceInfo data = new UsbDeviceInfo();
                int vendorId = MonitorHelper.getDataIntExt(Monitor1.osType, 2229, portIndex, 0, i);
                String serial = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, portIndex, i, -1, 0);
                data.vendorId = vendorId;
                data.serialNumber = serial;
                int index = i;
                UsbDeviceInfo info = data;
                // With stored entries of types 3, 1, 3, the list gets two items whose upsIndex
                // values are 0 and 2.
                data.upsIndex = index;
                DebugLog.debugLog((new StringBuilder("readFromFile read, vendorId=")).append(vendorId).append(",serialNo=").append(serial).toString());
                self.devices.add(data);
            }
        }

    }
}
