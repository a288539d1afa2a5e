/*
 * Stand-in for the serial-line settings that the Modbus library's ModbusFactory.createRtuMaster takes
 * (port, baud rate, flow control in/out, data bits, stop bits, parity), over j2mod's own serial
 * parameters, whose numbering (jSerialComm's) matches: 0 = no flow control, 1 = one stop bit,
 * 0 = no parity. The line is run in Modbus RTU framing.
 */
package unnamed;

public class SerialParameters extends com.ghgande.j2mod.modbus.util.SerialParameters {

    public SerialParameters(String portName, int baudRate, int flowControlIn, int flowControlOut,
            int dataBits, int stopBits, int parity) {
        super(portName, baudRate, flowControlIn, flowControlOut, dataBits, stopBits, parity, false);
    }
}
