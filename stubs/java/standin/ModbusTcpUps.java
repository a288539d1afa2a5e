/*
 * Stand-in for a UPS with a Modbus TCP interface (no such device on this machine): a Modbus TCP
 * slave (j2mod) on 127.0.0.1, unit 1, holding the registers of ModbusUpsRegisters.
 *   java standin.ModbusTcpUps [PORT [COMMAND-FILE]]
 * PORT is 502 by default, the port the monitor connects to (binding it needs root). Commands (see
 * ModbusUpsRegisters) come from COMMAND-FILE, read as lines are appended to it, or else from
 * standard input; every register the monitor writes is printed.
 */
package standin;

import java.net.InetAddress;

import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;

public class ModbusTcpUps {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 502;
        ModbusUpsRegisters registers = new ModbusUpsRegisters();
        ModbusSlave slave = ModbusSlaveFactory.createTCPSlave(InetAddress.getByName("127.0.0.1"), port, 5, false);
        slave.addProcessImage(ModbusUpsRegisters.UNIT, registers);
        slave.open();
        System.out.println("Modbus TCP UPS on 127.0.0.1:" + port);
        registers.readCommands(args.length > 1 ? args[1] : null);
    }
}
