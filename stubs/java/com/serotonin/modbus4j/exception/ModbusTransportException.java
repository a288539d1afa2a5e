/*
 * Stand-in for com.serotonin.modbus4j.exception.ModbusTransportException: a request got no valid
 * answer (line closed, timeout after the retries, bad frame).
 */
package com.serotonin.modbus4j.exception;

public class ModbusTransportException extends Exception {

    public ModbusTransportException(String message) {
        super(message);
    }
}
