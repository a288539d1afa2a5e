package santak.hid;

import santak.serial.xcp.XCPData;
import santak.serial.xcp.XCPDeviceData;

/**
 * Access to one HID UPS: its values are addressed by the ids of HidConst2XcpPath. The int results
 * are 0 for success, HidApi.NOT_SUPPORTED when the device has no such value, HidApi.READ_FAILED /
 * HidApi.WRITE_FAILED when the transfer failed, HidApi.NOT_OPEN when no device is open.
 */
public interface HidApi {

    int NOT_SUPPORTED = 25;
    int NOT_OPEN = 31;
    int READ_FAILED = 32;
    int WRITE_FAILED = 33;
    int NOT_FOUND = 1;

    /**
     * Opens the first HID device with this vendor id, product id (0 = any) and serial number
     * (null or "" = any). 0 when opened.
     */
    int openOneDevice(int vendorId, int productId, String serialNumber);

    void close();

    /**
     * Pause in milliseconds before each transfer to the device.
     */
    void setDelay(int delay);

    /**
     * Forgets the reports read so far, so the next i_Get reads the device again.
     */
    void expiredAllData();

    int i_Get(int id, XCPData data);

    int i_Set(int id, int value);

    /**
     * Fills out (at most max entries) with the HID devices whose vendor / product id pair is listed
     * in vidPidCodes (vendor, product, vendor, product ...; a product of -1 or 0 matches any) and
     * returns how many were found.
     */
    int findAllUsb(XCPDeviceData[] out, int max, short[] vidPidCodes);
}
