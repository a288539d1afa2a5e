/*
 * Stand-in for com.serotonin.modbus4j.msg.ReadHoldingRegistersResponse: the registers read, two
 * bytes each, high byte first, as they came on the line.
 */
package com.serotonin.modbus4j.msg;

public class ReadHoldingRegistersResponse extends ModbusResponse {

    private final byte[] data;

    ReadHoldingRegistersResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
