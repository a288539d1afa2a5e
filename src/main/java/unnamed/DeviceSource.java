package unnamed;

/**
 * Supplies the rows of a device table; null when there are none.
 */
public interface DeviceSource {
    Object[] getDevices();
}
