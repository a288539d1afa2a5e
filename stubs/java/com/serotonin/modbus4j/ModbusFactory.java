/*
 * Stand-in for com.serotonin.modbus4j.ModbusFactory: makes the RTU master, which runs over j2mod.
 */
package com.serotonin.modbus4j;

import com.ghgande.j2mod.modbus.util.SerialParameters;

public class ModbusFactory {

    public ModbusMaster createRtuMaster(SerialParameters parameters) {
        return new ModbusMaster(parameters);
    }
}
