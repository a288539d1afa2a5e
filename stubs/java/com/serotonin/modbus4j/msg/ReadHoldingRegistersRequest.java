/*
 * Stand-in for com.serotonin.modbus4j.msg.ReadHoldingRegistersRequest (function 3), over j2mod's
 * readMultipleRegisters.
 */
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.facade.AbstractModbusMaster;
import com.ghgande.j2mod.modbus.procimg.Register;

public class ReadHoldingRegistersRequest extends ModbusRequest {

    private final int startOffset;
    private final int numberOfRegisters;

    /**
     * Offset and count are kept here unchecked, while modbus4j rejects an out-of-range register
     * count with a ModbusTransportException.
     */
    public ReadHoldingRegistersRequest(int slaveId, int startOffset, int numberOfRegisters) {
        super(slaveId);
        this.startOffset = startOffset;
        this.numberOfRegisters = numberOfRegisters;
    }

    ModbusResponse execute(AbstractModbusMaster master) throws ModbusException {
        Register[] registers = master.readMultipleRegisters(slaveId, startOffset, numberOfRegisters);
        byte[] data = new byte[registers.length * 2];
        for (int i = 0; i < registers.length; i++) {
            byte[] b = registers[i].toBytes();
            data[2 * i] = b[0];
            data[2 * i + 1] = b[1];
        }
        return new ReadHoldingRegistersResponse(data);
    }

    ModbusResponse exceptionResponse() {
        return new ReadHoldingRegistersResponse(new byte[0]);
    }
}
