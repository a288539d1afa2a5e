/*
 * Stand-in for com.serotonin.modbus4j.msg.WriteRegistersRequest (function 16), over j2mod's
 * writeMultipleRegisters.
 */
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.facade.AbstractModbusMaster;
import com.ghgande.j2mod.modbus.procimg.Register;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

public class WriteRegistersRequest extends ModbusRequest {

    private final int startOffset;
    private final short[] sdata;

    /**
     * Offset and array length are kept here unchecked, while modbus4j rejects an out-of-range
     * register count with a ModbusTransportException.
     */
    public WriteRegistersRequest(int slaveId, int startOffset, short[] sdata) {
        super(slaveId);
        this.startOffset = startOffset;
        this.sdata = sdata;
    }

    ModbusResponse execute(AbstractModbusMaster master) throws ModbusException {
        Register[] registers = new Register[sdata.length];
        for (int i = 0; i < sdata.length; i++) {
            registers[i] = new SimpleRegister(sdata[i] & 0xFFFF);
        }
        master.writeMultipleRegisters(slaveId, startOffset, registers);
        return new WriteRegistersResponse();
    }

    ModbusResponse exceptionResponse() {
        return new WriteRegistersResponse();
    }
}
