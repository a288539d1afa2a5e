/*
 * Calls need an order: openOneDevice must succeed before i_Get or i_Set, which otherwise return
 * NOT_OPEN. Reads go through a per-report cache that expiredAllData and close empty and that each
 * i_Set drops for the report it wrote. The device enumeration is one static service shared by all
 * instances, while the open device, its parsed fields, the cache and the delay belong to each
 * instance.
 */
package santak.hid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hid4java.HidDevice;
import org.hid4java.HidManager;
import org.hid4java.HidServices;
import org.hid4java.HidServicesSpecification;
import org.hid4java.ScanMode;

import santak.serial.xcp.XCPData;
import santak.serial.xcp.XCPDeviceData;

/**
 * HidApi over hidapi (hid4java): finds the UPS among the HID devices, reads its report descriptor
 * to learn where each usage of HidConst2XcpPath lies, and reads / writes the values through the
 * feature reports (input reports for values the device only reports that way). With the system
 * property hid.simulated set, every call goes to the stand-in device class santak.hid.SimulatedHidApi
 * instead, given the property's value.
 */
public class HidApiWrapper implements HidApi {

    /**
     * Created on first use and then reused by every instance; it is neither started nor scanning,
     * so each list comes from a direct getAttachedHidDevices call.
     */
    private static HidServices services;

    /**
     * When set, every public method forwards to it and the real device is never touched.
     */
    private HidApi simulated;
    private HidDevice device;
    /**
     * Parsed layout of the open device, keyed by report type, a colon and the canonical usage
     * path, as findField builds the key.
     */
    private HashMap fields = new HashMap();
    /**
     * Cached report bytes: a feature report under its id, an input report under -1 minus its id,
     * so id 0 gives keys 0 and -1 and for ids of 0 or more the kinds never share a key.
     */
    private HashMap reports = new HashMap();
    private int delay = 0;

    public HidApiWrapper() {
        String setting = System.getProperty("hid.simulated");
        if (setting != null && !setting.equals("")) {
            try {
                simulated = (HidApi) Class.forName("santak.hid.SimulatedHidApi").getConstructor(String.class).newInstance(setting);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized List attachedDevices() {
        if (services == null) {
            HidServicesSpecification spec = new HidServicesSpecification();
            spec.setAutoStart(false);
            spec.setScanMode(ScanMode.NO_SCAN);
            services = HidManager.getHidServices(spec);
        }
        return services.getAttachedHidDevices();
    }

    public int findAllUsb(XCPDeviceData[] out, int max, short[] vidPidCodes) {
        if (simulated != null) {
            return simulated.findAllUsb(out, max, vidPidCodes);
        }
        int found = 0;
        List list;
        // Any error or exception while listing, native ones included, counts as finding nothing.
        try {
            list = attachedDevices();
        } catch (Throwable e) {
            return 0;
        }
        // A device listed more than once with the same vendor, product and serial counts once; a
        // missing serial is treated as empty.
        ArrayList seen = new ArrayList();
        for (int i = 0; i < list.size() && found < max; i++) {
            HidDevice hid = (HidDevice) list.get(i);
            if (!matches(hid.getVendorId(), hid.getProductId(), vidPidCodes)) {
                continue;
            }
            String serial = hid.getSerialNumber() == null ? "" : hid.getSerialNumber();
            String id = hid.getVendorId() + ":" + hid.getProductId() + ":" + serial;
            if (seen.contains(id)) {
                continue;
            }
            seen.add(id);
            // out must already hold non-null entries up to max; only vendorId and serialNumber are
            // filled in.
            out[found].vendorId = hid.getVendorId();
            out[found].serialNumber = serial;
            found++;
        }
        return found;
    }

    /**
     * Walks codes as vendor/product pairs, ignoring a trailing odd element; masking reads each
     * short as unsigned, so a product of -1 becomes 0xFFFF and matches any, e.g. {0x1234, -1}
     * accepts every product of vendor 0x1234.
     */
    private static boolean matches(int vendorId, int productId, short[] codes) {
        for (int i = 0; i + 1 < codes.length; i += 2) {
            int product = codes[i + 1] & 0xFFFF;
            if ((codes[i] & 0xFFFF) == vendorId && (product == 0xFFFF || product == 0 || product == productId)) {
                return true;
            }
        }
        return false;
    }

    public int openOneDevice(int vendorId, int productId, String serialNumber) {
        if (simulated != null) {
            return simulated.openOneDevice(vendorId, productId, serialNumber);
        }
        // Closing first drops any previously opened device with its fields and cached reports,
        // even when no new device is then found.
        close();
        List list;
        try {
            list = attachedDevices();
        } catch (Throwable e) {
            return NOT_FOUND;
        }
        for (int i = 0; i < list.size(); i++) {
            HidDevice hid = (HidDevice) list.get(i);
            String serial = hid.getSerialNumber() == null ? "" : hid.getSerialNumber();
            // Skips devices with another vendor, with another product unless productId is 0, or
            // with another serial unless none was asked for.
            if (hid.getVendorId() != vendorId || (productId != 0 && hid.getProductId() != productId)
                    || (serialNumber != null && !serialNumber.equals("") && !serialNumber.equals(serial))) {
                continue;
            }
            // A match that will not open, or whose report descriptor comes back empty, is passed
            // over in favour of the next match.
            if (!hid.open()) {
                continue;
            }
            byte[] descriptor = new byte[4096];
            int length = hid.getReportDescriptor(descriptor);
            if (length <= 0) {
                hid.close();
                continue;
            }
            device = hid;
            fields = HidReportParser.parse(descriptor, length);
            return 0;
        }
        return NOT_FOUND;
    }

    public void close() {
        if (simulated != null) {
            simulated.close();
            return;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        fields.clear();
        reports.clear();
    }

    public void setDelay(int delay) {
        if (simulated != null) {
            simulated.setDelay(delay);
            return;
        }
        this.delay = delay;
    }

    public void expiredAllData() {
        if (simulated != null) {
            simulated.expiredAllData();
            return;
        }
        reports.clear();
    }

    public int i_Get(int id, XCPData data) {
        if (simulated != null) {
            return simulated.i_Get(id, data);
        }
        if (device == null) {
            return NOT_OPEN;
        }
        // A feature usage is preferred and an input usage used only as a fallback; an id with no
        // usage path always yields NOT_SUPPORTED.
        HidReportParser.Field field = findField(id, HidReportParser.FEATURE);
        if (field == null) {
            field = findField(id, HidReportParser.INPUT);
        }
        if (field == null) {
            return NOT_SUPPORTED;
        }
        byte[] report = readReport(field);
        if (report == null) {
            return READ_FAILED;
        }
        data.setLongValue(field.getValue(report));
        return 0;
    }

    public int i_Set(int id, int value) {
        if (simulated != null) {
            return simulated.i_Set(id, value);
        }
        if (device == null) {
            return NOT_OPEN;
        }
        // Only feature reports can be written; the whole current report is read first so the other
        // values sharing it are sent back unchanged.
        HidReportParser.Field field = findField(id, HidReportParser.FEATURE);
        if (field == null) {
            return NOT_SUPPORTED;
        }
        byte[] report = readReport(field);
        if (report == null) {
            return READ_FAILED;
        }
        field.setValue(report, value);
        pause();
        int result = device.sendFeatureReport(report, (byte) field.reportId);
        // Dropping the cached copy makes the next read fetch the report again, whether or not the
        // write succeeded.
        reports.remove(Integer.valueOf(field.reportId));
        return result < 0 ? WRITE_FAILED : 0;
    }

    private HidReportParser.Field findField(int id, int type) {
        String path = HidConst2XcpPath.getUsagePath(id);
        if (path == null) {
            return null;
        }
        return (HidReportParser.Field) fields.get(type + ":" + HidReportParser.canonicalPath(path));
    }

    /**
     * A feature report is read once until expiredAllData; an input report is waited for (up to 1 s)
     * among the reports the device sends by itself.
     */
    private byte[] readReport(HidReportParser.Field field) {
        Integer key = Integer.valueOf(field.type == HidReportParser.FEATURE ? field.reportId : -1 - field.reportId);
        byte[] report = (byte[]) reports.get(key);
        if (report != null) {
            return report;
        }
        pause();
        if (field.type == HidReportParser.FEATURE) {
            report = new byte[field.reportLength];
            if (device.getFeatureReport(report, (byte) field.reportId) < 0) {
                return null;
            }
        } else {
            long start = System.currentTimeMillis();
            byte[] buffer = new byte[field.reportLength + 1];
            // Each read waits up to 200 ms and is retried until 1000 ms have passed; a read error
            // ends at once with null, and reports with another id are discarded.
            while (report == null && System.currentTimeMillis() - start < 1000) {
                int length = device.read(buffer, 200);
                if (length < 0) {
                    return null;
                }
                if (length == 0) {
                    continue;
                }
                if (field.reportId == 0) {
                    report = new byte[field.reportLength];
                    System.arraycopy(buffer, 0, report, 0, Math.min(length, report.length));
                } else if ((buffer[0] & 0xFF) == field.reportId) {
                    report = new byte[field.reportLength];
                    System.arraycopy(buffer, 1, report, 0, Math.min(length - 1, report.length));
                }
            }
            if (report == null) {
                return null;
            }
        }
        // Input reports are cached too, so later reads return the same values until expiredAllData
        // or close.
        reports.put(key, report);
        return report;
    }

    private void pause() {
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }
        }
    }
}
