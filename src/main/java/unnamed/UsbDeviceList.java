package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The USB UPS devices the system lists (used where the native driver is not: ESX / Linux mode 1).
 * Each device is kept as a Long: bus number << 16 | device number.
 */
public final class UsbDeviceList {

    /**
     * Vendor / product id pairs of the text-protocol USB UPS models.
     */
    private static final int[][] UPS_IDS = {
        {0x0665, 0x5161}, {0x06da, 0x0003}, {0x14f0, 0x00c9}, {0x06da, 0x0201},
        {0x03f0, 0x001f}, {0x06da, 0x0004}, {0x06da, 0x0005}
    };

    public ArrayList devices = new ArrayList();

    public UsbDeviceList() {
        File[] list = new File("/sys/bus/usb/devices").listFiles();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            try {
                int vendorId = Integer.parseInt(read(list[i], "idVendor"), 16);
                int productId = Integer.parseInt(read(list[i], "idProduct"), 16);
                for (int j = 0; j < UPS_IDS.length; j++) {
                    if (UPS_IDS[j][0] == vendorId && UPS_IDS[j][1] == productId) {
                        long bus = Long.parseLong(read(list[i], "busnum"));
                        long dev = Long.parseLong(read(list[i], "devnum"));
                        devices.add(Long.valueOf(bus << 16 | dev));
                        DebugLog.debugLog("UsbDeviceList found " + list[i].getName() + " vendorId=" + vendorId + " productId=" + productId);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private static String read(File device, String name) throws Exception {
        return new String(Files.readAllBytes(new File(device, name).toPath())).trim();
    }
}
