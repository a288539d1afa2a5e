/*
 * Stand-in for com.serotonin.modbus4j.msg.ModbusResponse: a slave's answer, either normal or an
 * exception answer carrying the slave's exception code.
 */
package com.serotonin.modbus4j.msg;

import com.ghgande.j2mod.modbus.ModbusSlaveException;

public abstract class ModbusResponse {

    /** 0 for a normal answer, else the Modbus exception code the slave sent. */
    int exceptionCode;

    public boolean isException() {
        return exceptionCode != 0;
    }

    public String getExceptionMessage() {
        return isException() ? ModbusSlaveException.getMessage(exceptionCode) : "";
    }
}
