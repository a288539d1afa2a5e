package unnamed;

/**
 * User object of a manager tree node. type: 0 root, 1 LAN, 2 WAN, 3 SNMP agent, 4 agent, 5 port,
 * 6 UPS, 7 module, 8 cabinet, 9 area root, 10 area device, 11 Inverter, 12 STS, 13 Rectifier.
 * location: -1 local host, 0 LAN agent (view buffer 1), 1 WAN agent (view buffer 2).
 * address: 1-based module or cabinet number.
 */
public final class TreeNodeData {
    public String label;
    public int type;
    private String ipAddress;
    private String upsName;
    private int status;
    private int location = -1;
    private int address;

    public TreeNodeData(String name, String ipAddress, String upsName, int type) {
        this.label = name;
        this.ipAddress = ipAddress;
        this.upsName = upsName;
        this.type = type;
    }

    public TreeNodeData(String name, String ipAddress, int type, int status, int location) {
        this.label = name;
        this.ipAddress = ipAddress;
        this.type = type;
        this.status = status;
        this.location = location;
    }

    public String getName() {
        return label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocation() {
        return location;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String toString() {
        return label;
    }
}
