/*
 * Stand-in for com.serotonin.modbus4j.ModbusMaster (RTU kind), over j2mod's ModbusSerialMaster:
 * init opens the serial line, send runs one request/response transaction with the set timeout and
 * retries, destroy closes the line.
 */
package com.serotonin.modbus4j;

import com.ghgande.j2mod.modbus.ModbusException;
import com.ghgande.j2mod.modbus.facade.ModbusSerialMaster;
import com.ghgande.j2mod.modbus.util.SerialParameters;
import com.serotonin.modbus4j.exception.ModbusInitException;
import com.serotonin.modbus4j.exception.ModbusTransportException;
import com.serotonin.modbus4j.msg.ModbusRequest;
import com.serotonin.modbus4j.msg.ModbusResponse;

public class ModbusMaster {

    private final SerialParameters parameters;
    private int timeout = 500;
    private int retries = 2;
    private ModbusSerialMaster master;

    ModbusMaster(SerialParameters parameters) {
        this.parameters = parameters;
    }

    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
        if (master != null) {
            master.setTimeout(timeout);
        }
    }

    public synchronized void setRetries(int retries) {
        this.retries = retries;
        if (master != null) {
            master.setRetries(retries);
        }
    }

    public synchronized void init() throws ModbusInitException {
        destroy();
        try {
            master = new ModbusSerialMaster(parameters, timeout);
            master.connect();
        } catch (Exception e) {
            master = null;
            throw new ModbusInitException(parameters.getPortName() + ": " + e.getMessage());
        }
        master.setRetries(retries);
    }

    public synchronized void destroy() {
        if (master != null) {
            master.disconnect();
            master = null;
        }
    }

    public synchronized ModbusResponse send(ModbusRequest request) throws ModbusTransportException {
        if (master == null) {
            throw new ModbusTransportException(parameters.getPortName() + " is not open");
        }
        try {
            return request.sendTo(master);
        } catch (ModbusException e) {
            throw new ModbusTransportException(parameters.getPortName() + ": " + e.getMessage());
        }
    }
}
