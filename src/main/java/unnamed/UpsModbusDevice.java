/*
 * Talks Modbus RTU to one UPS through a ModbusRtuMaster built on the given serial port, always
 * addressing slave 1. The read and write helpers send modbus4j requests, log the outcome and
 * return null or nothing on failure. sendCommand reads the command argument from the shared
 * monitor data, maps the command code to a function 16 register write and queues it in the
 * ModbusSender.
 */
package unnamed;

import com.serotonin.modbus4j.ModbusMaster;
import com.serotonin.modbus4j.exception.ModbusTransportException;
import com.serotonin.modbus4j.msg.ReadHoldingRegistersRequest;
import com.serotonin.modbus4j.msg.ReadHoldingRegistersResponse;
import com.serotonin.modbus4j.msg.WriteRegisterRequest;
import com.serotonin.modbus4j.msg.WriteRegisterResponse;
import com.serotonin.modbus4j.msg.WriteRegistersRequest;
import com.serotonin.modbus4j.msg.WriteRegistersResponse;

import java.util.Arrays;

import monitor1.Monitor1;
import monitor1.modbus.ModbusSender;

public final class UpsModbusDevice {

    public int retryCount;

    public int portIndex;
    public int upsIndex;
    // UPS number (default 0)

    // Modbus command sender
    public ModbusSender sender;
    // RTU master for serial communication
    public ModbusRtuMaster rtuMaster;

    public WriteRequest currentCommand;
    // Current command being processed
    public PelreNexHandler statusHandler;
    // Status monitor

    private int slaveId;
    // Slave address (default 1)
    private int baudRate;
    // Serial port baud rate
    private String comPortName;
    // Serial port name

    public int timeout;

    // Constructor: initializes UPS Modbus device
    public UpsModbusDevice(int portIndex, int upsIndex, String comPortName, int baudRate) {
        // Every request below is sent to this slave id.
        this.slaveId = 1;
        this.retryCount = 0;
        // Passed to the PelreNexHandler together with portIndex.
        this.timeout = 100;
        this.upsIndex = 0;
        this.portIndex = portIndex;
        // Overwrites the 0 assigned two lines above.
        this.upsIndex = upsIndex;
        this.comPortName = comPortName;
        this.baudRate = baudRate;
        this.sender = new ModbusSender();
        // The master is opened inside its constructor, so a device is ready to send once built
        // unless init failed.
        this.rtuMaster = new ModbusRtuMaster(this.comPortName, this.baudRate, 0, 0, 8, 1, 0);
        this.statusHandler = new PelreNexHandler(this.timeout, this.portIndex);
    }

    // Gets the ModbusMaster instance

    public final ModbusMaster getMaster() {
        // Returns null after rtuMaster.close().
        return this.rtuMaster.master;
    }

  // Probes the device by reading holding registers; 1 if it answered, -1 otherwise
  public final int checkOnline(){
       // Asks for 20 registers starting at 15; a null, empty or odd-length result counts as
       // offline (-1).
       final  int tag=15, numm=20;
        byte[] returnData=this.readHoldingRegisters(this.getMaster(), tag, numm);
          if(returnData==null||returnData.length == 0 || returnData.length % 2 != 0) {
              return -1;
          }else{
              return 1;
          }
  }

    // Reads holding registers from a Modbus slave

    public byte[] readHoldingRegisters(ModbusMaster modbusMaster, int registerAddress, int quantity) {
        try
        {
            final ReadHoldingRegistersRequest request = new ReadHoldingRegistersRequest(this.slaveId, registerAddress, quantity);

            final ReadHoldingRegistersResponse response = (ReadHoldingRegistersResponse) modbusMaster.send(request);
            // An exception reply and a transport error both return null, so callers cannot tell
            // them apart.
            if(response.isException())
            {
                DebugLog.debugLog(this.comPortName + " Read holding Registers ModbusRTU Address "  +  registerAddress + " length is " + quantity + " failed because "  +  response.getExceptionMessage());
                return null;
            }
            DebugLog.debugLog(this.comPortName + " Read holding Registers ModbusRTU Address " + registerAddress + " length is " + quantity +  " Data is " + Arrays.toString(response.getData()));
            // The data is returned exactly as it appears in the log line above.
            return response.getData();
        } catch (final ModbusTransportException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    // Writes a single register to a Modbus slave

    public void writeRegister(ModbusMaster master, int address, int value) {
        try
        {
            final WriteRegisterRequest request = new WriteRegisterRequest(this.slaveId, address, value);

            final WriteRegisterResponse response = (WriteRegisterResponse) master.send(request);

            // The outcome is only logged; the caller gets no result back.
            if (response.isException())
            {
                DebugLog.debugLog(this.comPortName + " write Registers ModbusRTU Address " + address + " value "  + value + " failed because " + response.getExceptionMessage());
            } else {
                DebugLog.debugLog(this.comPortName + " write Registers ModbusRTU Address " + address + " value " + value + " OK");
            }
        } catch (final ModbusTransportException e)
        {
            e.printStackTrace();
        }
    }

    // Writes multiple registers to a Modbus slave

    public void writeRegisters(ModbusMaster master, int address, short[] values) {
        try {
            final WriteRegistersRequest request = new WriteRegistersRequest(this.slaveId, address, values);

            final WriteRegistersResponse response = (WriteRegistersResponse) master.send(request);

            // As in writeRegister, success and failure are only logged.
            if (response.isException())
            {
                DebugLog.debugLog(this.comPortName + " write Registers ModbusRTU Address " + address + " value " + Arrays.toString(values) + " failed because " + response.getExceptionMessage());
            } else {
                DebugLog.debugLog(this.comPortName + " write Registers ModbusRTU Address " + address + " value " + Arrays.toString(values) + " OK");
            }
        } catch (final ModbusTransportException e)
        {
            e.printStackTrace();
        }
    }

    // Sleeps for the specified number of milliseconds

    public static void sleepMs(int milliSecond) {
        try
        {
            // An interruption is caught and printed, so the method returns early without
            // rethrowing.
            Thread.sleep(milliSecond);
        } catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    // Sends a command to the UPS

    public final void sendCommand(int command) {

        // The argument is read from entry 119 for this port and UPS for every command, even those
        // that do not use it.
        final String strOfmsg =  MonitorHelper.getUpsInfoString(Monitor1.osType, 119, this.portIndex, this.upsIndex, -1, 0);
        // A NumberFormatException from a non-numeric argument is not caught here and propagates to
        // the caller.
        final WriteRequest writeRequest = buildCommand(command, strOfmsg);
        if (writeRequest != null) {
            this.sender.addPendingCommand(writeRequest);
        }
    }

    // Builds a Modbus write request for a given command

  private WriteRequest buildCommand(int cmd, String strOfmsg)
  {
    int iMsg;
    switch (cmd)
    {
      case 8:
        // Codes 8, 9 and 14 write 1, 2 or 3 into register 700 as a one-register function 16 write.
        return new WriteRequest(16, 700, toShortArray(1));
      case 9:
        return new WriteRequest(16, 700, toShortArray(2));
      case 14:
        return new WriteRequest(16, 700, toShortArray(3));
      case 400:
        // Codes 400 to 414 parse the argument and write it as one register; toShortArray keeps
        // only the low 16 bits.
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 723, toShortArray(iMsg));
      case 401:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 719, toShortArray(iMsg));
      case 402:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 725, toShortArray(iMsg));
      case 403:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 721, toShortArray(iMsg));
      case 404:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 724, toShortArray(iMsg));
      case 405:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 720, toShortArray(iMsg));
      case 406:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 726, toShortArray(iMsg));
      case 407:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 722, toShortArray(iMsg));
      case 408:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 703, toShortArray(iMsg));
      case 409:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 704, toShortArray(iMsg));
      case 410:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 714, toShortArray(iMsg));
      case 411:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 727, toShortArray(iMsg));
      case 412:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 713, toShortArray(iMsg));
      case 413:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 718, toShortArray(iMsg));
      case 414:
        iMsg = Integer.parseInt(strOfmsg);
        return new WriteRequest(16, 715, toShortArray(iMsg));
      case 415:
        // Codes 415 to 426 use StatusUtils.intToShortPair to turn the argument into the register
        // array written at the listed address.
        short[] valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 705, valArray);
      case 416:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 709, valArray);
      case 417:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 707, valArray);
      case 418:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 711, valArray);
      case 419:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 739, valArray);
      case 420:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 743, valArray);
      case 421:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 737, valArray);
      case 422:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 741, valArray);
      case 423:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 735, valArray);
      case 424:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 733, valArray);
      case 425:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 730, valArray);
      case 426:
        valArray = StatusUtils.intToShortPair(strOfmsg);
        return new WriteRequest(16, 728, valArray);
    }

    // For unknown codes this returns null, and sendCommand then queues nothing.
    return null;
  }

    private static short[] toShortArray(int n)
    {
        // The narrowing cast keeps the low 16 bits: 70000 becomes 4464, and 65535 becomes -1, with
        // the same bits on the wire.
        return new short[]{(short)n};
    }
}
