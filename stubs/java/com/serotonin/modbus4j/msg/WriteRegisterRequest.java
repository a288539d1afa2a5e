/*
 * Stand-in for com.serotonin.modbus4j.msg.WriteRegisterRequest (function 6), over j2mod's
 * writeSingleRegister.
 */
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.facade.AbstractModbusMaster;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

public class WriteRegisterRequest extends ModbusRequest {

    private final int writeOffset;
    private final int writeValue;

    public WriteRegisterRequest(int slaveId, int writeOffset, int writeValue) {
        super(slaveId);
        this.writeOffset = writeOffset;
        this.writeValue = writeValue;
    }

    ModbusResponse execute(AbstractModbusMaster master) throws ModbusException {
        master.writeSingleRegister(slaveId, writeOffset, new SimpleRegister(writeValue));
        return new WriteRegisterResponse();
    }

    ModbusResponse exceptionResponse() {
        return new WriteRegisterResponse();
    }
}
