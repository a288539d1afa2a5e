/*
 * Wraps a modbus4j RTU master on one serial port, with fixed framing, an 800 ms timeout and one
 * retry.
 */
package unnamed;

import com.serotonin.modbus4j.ModbusFactory;
import com.serotonin.modbus4j.ModbusMaster;
import com.serotonin.modbus4j.exception.ModbusInitException;

public final class ModbusRtuMaster
{
    public String comPort;

    public int baudRate;

    public int flowControlIn;
    public int flowControlOut;
    public int dataBits;
    public int stopBits;
    public int parity;
    public ModbusMaster master;

    public ModbusRtuMaster(final String comPort, final int baudRate, final int flowControlIn, final int flowControlOut, final int dataBits, final int stopBits, final int parity)
    {
        this.master = null;
        this.comPort = comPort;
        this.baudRate = baudRate;
        // These fields and the SerialParameters always hold 0, 0, 8, 1 and 0, whatever
        // flowControlIn, flowControlOut, dataBits, stopBits and parity are passed.
        this.flowControlIn = 0;
        this.flowControlOut = 0;
        this.dataBits = 8;
        this.stopBits = 1;
        this.parity = 0;
        final SerialParameters serialParameters = new SerialParameters(comPort, baudRate, 0, 0, 8, 1, 0);
        final ModbusFactory modbusFactory = new ModbusFactory();
        this.master = modbusFactory.createRtuMaster(serialParameters);
        this.master.setTimeout(800);
        this.master.setRetries(1);
        this.initMaster();
    }

    /**
     * A failed init is only logged, so the constructor still returns with master set.
     */
    public final void initMaster() {
        try {
            this.master.init();
        }
        catch (ModbusInitException e) {
            DebugLog.debugLog("init ModbusMaster COM port " + this.comPort+ " failed because of " + e.toString());
        }
    }

    public final void close() {
        // master is null afterwards, so UpsModbusDevice.getMaster() returns null after close.
        this.master.destroy();
        this.master = null;
    }
}
