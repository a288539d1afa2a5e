/*
 * Keeps a device count and up to MODBUS_MAX_NUMBER (4) address strings, and clone() gives each
 * copy its own address array.
 */
package pelrenex;

import java.io.Serializable;

public class ModbusConfig implements Serializable, Cloneable {
    public static final int MODBUS_MAX_NUMBER = 4;
    public int modbusDeviceNumber;

    public String[] modbusIp = new String[MODBUS_MAX_NUMBER];

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object o = null;
        o = (ModbusConfig) super.clone();

        ((ModbusConfig) o).modbusIp = (String[]) this.modbusIp.clone();

        return o;
    }

    /**
     * Resets only the count; modbusIp keeps its entries.
     */
    public void init() {
        this.modbusDeviceNumber = 0;
    }
}
