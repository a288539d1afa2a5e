package unnamed;

/**
 * What the Modbus handler refreshes before it sends a device's identity and status; nothing in
 * the monitor keeps such a state apart from the store, so there is nothing to refresh.
 */
public final class MonitorState {

    public static void refresh() {
    }
}
