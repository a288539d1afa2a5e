package santak.serial.xcp;

/**
 * One UPS found on the USB bus: its vendor id and serial number.
 */
public class XCPDeviceData {

    public int vendorId;
    public String serialNumber;

    public String toString() {
        return "vendorId=" + vendorId + ",serialNumber=" + serialNumber;
    }
}
