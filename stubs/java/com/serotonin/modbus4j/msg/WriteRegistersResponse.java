/*
 * Stand-in for com.serotonin.modbus4j.msg.WriteRegistersResponse: the slave's answer to a
 * multiple register write.
 */
package com.serotonin.modbus4j.msg;

public class WriteRegistersResponse extends ModbusResponse {

    WriteRegistersResponse() {
    }
}
