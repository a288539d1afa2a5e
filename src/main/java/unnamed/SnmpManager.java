package unnamed;

/**
 * SNMP settings of the manager window: local address, agent port (254) and the local port it
 * uses (the agent port when 255 is 1, else 2199). Remote agents are read over RMI; the poller
 * keeps the request asked of it (29 = read the agents again after one was added).
 */
public final class SnmpManager {
    public static String hostName = "";
    public static int agentPort = 2199;
    public static int errorCount = 0;
    public static int localPort = 2199;
    public static Poller poller = null;

    public SnmpManager() {
        if (poller == null) {
            poller = new Poller();
        }
    }

    public static final class Poller {
        public int requestCode = 0;
    }
}
