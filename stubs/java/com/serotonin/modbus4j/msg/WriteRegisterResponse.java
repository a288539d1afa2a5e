/*
 * Stand-in for com.serotonin.modbus4j.msg.WriteRegisterResponse: the slave's answer to a single
 * register write.
 */
package com.serotonin.modbus4j.msg;

public class WriteRegisterResponse extends ModbusResponse {

    WriteRegisterResponse() {
    }
}
