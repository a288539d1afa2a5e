/*
 * Stand-in for javax.comm.CommPortIdentifier (Java Communications API), over jSerialComm.
 * Lists the serial ports jSerialComm finds, plus the names given in the system property
 * javax.comm.extraPorts (comma-separated paths, e.g. pty ends made with socat, which are not
 * enumerated) and the names registered with addPortName.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class CommPortIdentifier {

    public static final int PORT_SERIAL = 1;

    /** Every identifier ever listed, by name, so that ownership survives between listings. */
    private static final Map<String, CommPortIdentifier> known = new LinkedHashMap<String, CommPortIdentifier>();

    private final String name;
    private final int portType;
    private boolean added;
    private CommDriver driver;
    private String owner;

    private CommPortIdentifier(String name, int portType) {
        this.name = name;
        this.portType = portType;
    }

    public static Enumeration getPortIdentifiers() {
        Vector<CommPortIdentifier> list = new Vector<CommPortIdentifier>();
        synchronized (known) {
            for (com.fazecast.jSerialComm.SerialPort p : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
                add(list, portName(p), PORT_SERIAL);
            }
            String extra = System.getProperty("javax.comm.extraPorts", "");
            for (String n : extra.split(",")) {
                if (n.trim().length() > 0) {
                    add(list, n.trim(), PORT_SERIAL);
                }
            }
            for (CommPortIdentifier id : known.values()) {
                if (id.added && !list.contains(id)) {
                    list.add(id);
                }
            }
        }
        return list.elements();
    }

    /** Registers a port the system does not report; driver may be null (then jSerialComm opens it). */
    public static void addPortName(String portName, int portType, CommDriver driver) {
        synchronized (known) {
            CommPortIdentifier id = known.get(portName);
            if (id == null) {
                id = new CommPortIdentifier(portName, portType);
                known.put(portName, id);
            }
            id.added = true;
            id.driver = driver;
        }
    }

    private static void add(Vector<CommPortIdentifier> list, String portName, int portType) {
        CommPortIdentifier id = known.get(portName);
        if (id == null) {
            id = new CommPortIdentifier(portName, portType);
            known.put(portName, id);
        }
        if (!list.contains(id)) {
            list.add(id);
        }
    }

    /** Unix device path (/dev/ttyS0) where there is one, else the system name (COM1). */
    private static String portName(com.fazecast.jSerialComm.SerialPort p) {
        String path = p.getSystemPortPath();
        return path != null && path.startsWith("/") ? path : p.getSystemPortName();
    }

    public String getName() {
        return name;
    }

    public int getPortType() {
        return portType;
    }

    /**
     * Opens the port for appName. If another owner in this process holds it, waits up to timeout
     * ms for it to be closed; a port the system will not open also gives PortInUseException.
     */
    public CommPort open(String appName, int timeout) throws PortInUseException {
        long end = System.currentTimeMillis() + timeout;
        synchronized (this) {
            while (owner != null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new PortInUseException(name + " is owned by " + owner);
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    throw new PortInUseException(name + " is owned by " + owner);
                }
            }
            CommPort port = driver != null ? driver.getCommPort(name, portType) : null;
            if (port == null) {
                port = SerialPort.openPort(this, name);
            }
            owner = appName;
            return port;
        }
    }

    /** Called by the port when it is closed. */
    synchronized void release() {
        owner = null;
        notifyAll();
    }
}
