/*
 * Stand-in for com.serotonin.modbus4j.exception.ModbusInitException: the serial line of a master
 * could not be opened.
 */
package com.serotonin.modbus4j.exception;

public class ModbusInitException extends Exception {

    public ModbusInitException(String message) {
        super(message);
    }
}
