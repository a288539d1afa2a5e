/*
 * Stand-in for com.serotonin.modbus4j.msg.ModbusRequest: one request to a slave, which the master
 * hands to j2mod.
 */
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.ModbusSlaveException;
import com.ghgande.j2mod.modbus.facade.AbstractModbusMaster;

public abstract class ModbusRequest {

    final int slaveId;

    ModbusRequest(int slaveId) {
        this.slaveId = slaveId;
    }

    /**
     * Runs the request on a connected j2mod master. An exception answer of the slave comes back as
     * a response whose isException() is true; a failed transaction throws.
     */
    public ModbusResponse sendTo(AbstractModbusMaster master) throws ModbusException {
        try {
            return execute(master);
        } catch (ModbusSlaveException e) {
            ModbusResponse response = exceptionResponse();
            response.exceptionCode = e.getType();
            return response;
        }
    }

    abstract ModbusResponse execute(AbstractModbusMaster master) throws ModbusException;

    abstract ModbusResponse exceptionResponse();
}
