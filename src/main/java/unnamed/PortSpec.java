package unnamed;

/**
 * Port information of a tree node: port name, port index (0..5), device index on the port and
 * device type (protocol).
 */
public final class PortSpec {
    public String name;
    public int index;
    public int count;
    public int type;

    public PortSpec(String name, int index, int count, int type) {
        this.name = name;
        this.index = index;
        this.count = count;
        this.type = type;
    }
}
