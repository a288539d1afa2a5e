/*
 * Stand-in for a UPS with a Modbus RTU serial interface (no such device on this machine): a Modbus
 * RTU slave (j2mod), unit 1, 8N1, holding the registers of ModbusUpsRegisters, on one end of a pty
 * pair whose other end the monitor opens as its serial port:
 *   socat pty,raw,echo=0,link=/tmp/ttyMB0 pty,raw,echo=0,link=/tmp/ttyMB1 &
 *   java standin.ModbusRtuUps /tmp/ttyMB1 [BAUD [COMMAND-FILE]]
 * BAUD is 2400 by default, the first rate the monitor tries. Commands (see ModbusUpsRegisters) come
 * from COMMAND-FILE, read as lines are appended to it, or else from standard input; every register
 * the monitor writes is printed.
 */
package standin;

import com.ghgande.j2mod.modbus.Modbus;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;
import com.ghgande.j2mod.modbus.util.SerialParameters;

public class ModbusRtuUps {

    public static void main(String[] args) throws Exception {
        int baud = args.length > 1 ? Integer.parseInt(args[1]) : 2400;
        SerialParameters parameters = new SerialParameters(args[0], baud, 0, 0, 8, 1, 0, false);
        parameters.setEncoding(Modbus.SERIAL_ENCODING_RTU);
        ModbusUpsRegisters registers = new ModbusUpsRegisters();
        ModbusSlave slave = ModbusSlaveFactory.createSerialSlave(parameters);
        slave.addProcessImage(ModbusUpsRegisters.UNIT, registers);
        slave.open();
        System.out.println("Modbus RTU UPS on " + args[0] + " at " + baud + " baud");
        registers.readCommands(args.length > 2 ? args[2] : null);
    }
}
