package unnamed;

import monitor1.WindowsUSB;

import santak.tool.Tool;

/**
 * Watches the USB bus while USB UPS threads run: when the driver lists another number of UPS than
 * there are threads (a UPS plugged in or out) and no thread is still connecting, the USB devices
 * are searched again.
 */
public final class UsbMonitorThread extends Thread {

    public void run() {
        WindowsUSB usb = new WindowsUSB();
        while (true) {
            Tool.sleep(10000L);
            try {
                if (UsbManager.hasThreads() && UsbManager.allIdle()) {
                    usb.Init();
                    int count = usb.findAllUSB().size();
                    if (count != UsbManager.usbThreads.size()) {
                        DebugLog.debugLog("UsbMonitorThread: " + count + " USB UPS found, " + UsbManager.usbThreads.size() + " running, search again");
                        UsbManager.scan();
                    }
                }
            } catch (Exception e) {
                DebugLog.debugLog("UsbMonitorThread error:" + e.toString());
            }
        }
    }
}
