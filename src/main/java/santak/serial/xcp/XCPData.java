package santak.serial.xcp;

/**
 * One value read from a HID UPS: the reader stores it, the caller reads it as a number or as a
 * flag (any non-zero number is true).
 */
public class XCPData {

    private long longValue;
    private boolean booleanValue;

    public long getLongValue() {
        return longValue;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public void setLongValue(long value) {
        longValue = value;
        booleanValue = value != 0L;
    }
}
