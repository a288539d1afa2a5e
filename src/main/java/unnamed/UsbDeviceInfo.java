/*
 * Extends XCPDeviceData with upsIndex, which stays -1 until it is assigned, and appends it to the
 * parent's toString text.
 */
package unnamed;

import santak.serial.xcp.XCPDeviceData;

/**
 * USB设备信息
 */
public final class UsbDeviceInfo extends XCPDeviceData {
    public int upsIndex = -1;

    public final String toString() {
        String text = super.toString();
        String s;
        return s = text + ",upsIndex=" + this.upsIndex;
    }
}
