/*
 * Translates Modbus register replies from a UPS into monitor values and status bits.
 * handleResponse checks the reply length and splits the registers into rows. It then passes them
 * to a handler picked by the block start address. Each handler copies chosen rows to numbered
 * values through the send methods, or sets and clears status bits through StatusUtils. The per-UPS
 * alarmStates entry, filled from block 0xe0, decides whether the status, configuration and 0xe0
 * handlers send the extra IO values, so they are skipped until an 0xe0 reply sets it to 1.
 */
package unnamed;

import java.util.ArrayList;

import monitor1.Monitor1;

public class PelreNexHandler {
    /**
     * Protocol and port index are attached to every value and status bit this handler reports,
     * together with the caller's context.
     */
    private int protocol;
    private int portIndex;

    // per-UPS value of row 11 of block 0xe0; 1 enables the extra IO values
    protected int[] alarmStates = new int[4];

    public PelreNexHandler() {
      // Port index 5 is the port that ModbusPollerManager lists as Modbus.
      this.protocol = 254;
      this.portIndex = 5;
    }

    public PelreNexHandler(int protocol, int portIndex) {
      this.protocol = protocol;
      this.portIndex = portIndex;
    }

    public void handleResponse
        (WriteRequest command, byte[] regs, int context) {

      boolean sendAll = true;

      // The rows are parsed before the function code and the length are checked.
      ArrayList<RegisterRow> dataRows =
          StatusUtils.parseRegisters(command.address, regs, sendAll);

      if (command.funCode == 3) {
        // A read must return two bytes per requested register; a value of 10 needs 20 bytes, and a
        // reply of any other length is dropped.
        if (regs.length != command.value << 1)
          return;

        // Addresses not listed fall to the default branch and are ignored.
        switch (command.address) {
        case 0x0:
          // Block 0x0 must hold every row up to 0x3f that readString reaches before it meets an
          // empty row.
          handleIdentity(dataRows, context);
          handleDeviceModel(dataRows, context);
          handleDeviceName(dataRows, context);
          break;

        case 0x60:
          handleStatusBits(dataRows, context);
          break;

        case 0x80:
          handleMeasurements(dataRows, context);
          break;

        case 0xf0:
          handleConfiguration(dataRows, context);
          break;

        case 0x70:
          // Bit 8 of row 0 gives the test mode; raw 0x0105 gives test mode 1 and a low byte of 5.
          int testMode = (dataRows.get(0).getRawValue() & 0x100) >> 8;
          sendValue(712, testMode, context);
          MonitorState.refresh();

          int mode = dataRows.get(0).getRawValue();
          int deviceMode = mode & 0xff; // low byte

          // Low bytes 11 and 12 set status bit 256 and report mode 3; other values take the event
          // branch and report the low byte minus one, so 5 becomes 4.
          if (deviceMode == 11 || deviceMode == 12) {
            StatusUtils.updateStatusBit(256, portIndex, context, protocol);
            deviceMode = 3;
          }
          else {
            StatusUtils.updateStatusBitWithEvent(256, true, portIndex, context, protocol);
            deviceMode = deviceMode - 1;
          }
          sendValue(743, deviceMode, context);

          // Status bit 64 is set only when the derived mode is 2, which comes from a low byte of
          // 3.
          if (deviceMode == 2)
            StatusUtils.updateStatusBit(64, portIndex, context, protocol);
          else
            StatusUtils.updateStatusBitWithEvent(64, true, portIndex, context, protocol);

          // Row 1 splits into its high byte for 911 and its low byte for 1020.
          sendValue(911, (dataRows.get(1).getRawValue() >> 8) & 0xff, context);
          sendValue(1020, dataRows.get(1).getRawValue() & 0xff, context);

          int testResult = dataRows.get(2).getRawValue() & 0xff;
          int mappedTestResult = testResult;
          // Raw results map 2 to 5, 3 to 1, 4 to 3 and 6 to 4; anything else, including 0, 1 and
          // 5, maps to 6.
          if (testResult == 2) {
            mappedTestResult = 5;
          }
          else if (testResult == 3) {
            mappedTestResult = 1;
          }
          else if (testResult == 4) {
            mappedTestResult = 3;
          }
          else if (testResult == 6) {
            mappedTestResult = 4;
          }
          else {
            mappedTestResult = 6;
          }

          // Mapped result 5 sets the abort bit instead of a result bit.
          if (mappedTestResult == 5) {
            StatusUtils.setTestAbortBit(portIndex, context, protocol);
          } else {
            StatusUtils.setTestResultBit(mappedTestResult, portIndex, context, protocol);
          }

          // Mapped result 3, from raw 4, also sets the overload bit; every other result clears
          // extend bit 1024.
          if(mappedTestResult== 3)
            StatusUtils.setOverloadBit(portIndex, context);
          else
            StatusUtils.clearExtendStatusBit(1024, portIndex, context);

          sendValue(601, mappedTestResult, context);

          sendValue(917, (dataRows.get(3).getRawValue() >> 8) & 0xff, context); // high byte
          int batTestMode = dataRows.get(4).getRawValue() & 0xff;

          int map;
          // Battery test modes 2, 3 and 4 become 3, 4 and 2; other values pass through unchanged.
          if (batTestMode == 2)  {
            map = 3;
          } else if (batTestMode == 3) {
            map = 4;
          } else if (batTestMode == 4) {
            map = 2;
          } else {
            map = batTestMode;
          }
          sendValue(826, map, context);
          break;

        case 0xe0:
          // context indexes the four-slot alarmStates array, so it must be 0 to 3; the stored
          // value gates the IO values here and in the status and configuration handlers.
          alarmStates[context] = dataRows.get(11).getRawValue();
          sendValue(1032, dataRows.get(11).getRawValue(), context);
          // Row 12 is reported only when the IO values are enabled.
          if(alarmStates[context]==1)
            sendValue(1033, dataRows.get(12).getRawValue(), context);
          // Otherwise fixed values are written: -1 to both slots of 1025, 1024 and 1026, and -2 to
          // the three slots of 1027.
          if(alarmStates[context]!=1){
            sendIndexedValue(1025,-1, context, 0);
            sendIndexedValue(1025,-1, context, 1);
            sendIndexedValue(1024,-1, context, 0);
            sendIndexedValue(1024,-1, context, 1);
            sendIndexedValue(1026,-1, context, 0);
            sendIndexedValue(1026,-1, context, 1);
            sendIndexedValue(1027,-2, context, 0);
            sendIndexedValue(1027,-2, context, 1);
            sendIndexedValue(1027,-2, context, 2);
          }
          break;

        default:
          break;
        }

      } // end of read holding reg
      else if (command.funCode == 6) {
        // A write reply is accepted only at two bytes, and no value is reported for it.
        if (regs.length != 2)
          return;

      } // end of write holding reg
    }

    protected void handleIdentity(ArrayList<RegisterRow> dataRows, int context) {
      // MonitorState is refreshed before the 32-row string starting at 0x10 is reported as value
      // 502.
      MonitorState.refresh();
      String sValue = readString(dataRows, 0x10, 32);
      sendStringValue(502, sValue, context);
    }

    protected void handleDeviceName(ArrayList<RegisterRow> dataRows, int context) {
      String value;

      value = readString(dataRows, 0x38, 8);
      sendStringValue(2212, value, context);
    }

    protected void handleDeviceModel(ArrayList<RegisterRow> dataRows, int context) {
      String value;

      value = readString(dataRows, 0x30, 8);
      sendStringValue(2210, value, context);
    }

    protected void handleStatusBits(ArrayList<RegisterRow> dataRows, int context) {
      // Row 0 bit 0x8000 reports alarm 32 with the not-normal flag set; the checkAlarm calls pass
      // false instead.
      checkBit(dataRows.get(0).getRawValue(), 0x8000, 32, true, context);

      checkAlarm(dataRows.get(0).getRawValue(), 0x4000, 2, context);

      checkAlarm(dataRows.get(0).getRawValue(), 0x2000, 1, context);

      // Single bits map to status alarms through checkAlarm; from bit 0x100 of row 2 onward they
      // map to extend status bits through checkAlarmSet.
      int alarms = dataRows.get(1).getRawValue();

      checkAlarm(alarms,  0x800, 16384, context );
      checkAlarm(alarms,  0x400, 2097152, context);
      checkAlarm(alarms,  0x200, 4194304, context);
      checkAlarm(alarms,  0x100, 8388608, context);
      checkAlarm(alarms,  0x80,  16777216, context);
      checkAlarm(alarms,  0x40,  262144, context);
      checkAlarm(alarms,  0x20,  65536, context);
      checkAlarm(alarms,  0x10,  1024, context);
      checkAlarm(alarms,  0x08,  2048, context);
      checkAlarm(alarms,  0x04,  33554432, context);
      checkAlarm(alarms,  0x02,  67108864, context);
      checkAlarm(alarms,  0x01,  4096, context);

      alarms = dataRows.get(2).getRawValue();

      checkAlarm(alarms, 0x8000,  4, context);
      checkAlarm(alarms, 0x4000,  134217728, context);
      checkAlarm(alarms, 0x2000,  128, context);
      checkAlarm(alarms, 0x1000,  268435456, context);
      checkAlarm(alarms, 0x800,   536870912, context);
      checkAlarm(alarms, 0x400,   1073741824, context);
      checkAlarmSet(alarms, 0x100,   1, context);
      checkAlarmSet(alarms, 0x80,   2, context);
      checkAlarmSet(alarms, 0x40,   4, context);
      checkAlarmSet(alarms, 0x20,   8, context);
      checkAlarmSet(alarms, 0x10,   16, context);
      checkAlarmSet(alarms, 0x8,   32, context);
      checkAlarmSet(alarms, 0x4,   64, context);
      checkAlarmSet(alarms, 0x2,   128, context);
      checkAlarmSet(alarms, 0x1,   256, context);

      alarms = dataRows.get(3).getRawValue();

      checkAlarmSet(alarms, 0x8000,   512, context);

      // Bit 0x200 of row 3 reports status 8, again with the not-normal flag set.
      checkBit(alarms, 0x200, 8, true, context);
      // With the IO values enabled, row 3 bit 0x1 and row 4 bit 0x8000 fill slots 0 and 1 of value
      // 1026.
      if(alarmStates[context]==1){
        checkIndexedAlarm( alarms, 0x0001,  1026,context, 0 );
        alarms = dataRows.get(4).getRawValue();
        checkIndexedAlarm(  alarms, 0x8000,1026,context, 1  );
      }
    }

    protected void handleMeasurements(ArrayList<RegisterRow> dataRows, int context) {
      int value;

      // Each value here is one raw row; rows not listed are not reported.
      sendValue(803, dataRows.get(0).getRawValue(), context);
      sendValue(901, dataRows.get(1).getRawValue(), context);
      sendValue(902, dataRows.get(4).getRawValue(), context);
      sendValue(909, dataRows.get(5).getRawValue(), context);
      sendValue(910, dataRows.get(6).getRawValue(), context);

      sendValue(1002, dataRows.get(16).getRawValue(), context);
      sendValue(1003, dataRows.get(19).getRawValue(), context);
      sendValue(1007, dataRows.get(20).getRawValue(), context);
      sendValue(1008, dataRows.get(21).getRawValue(), context);
      sendValue(1009,  dataRows.get(25).getRawValue(), context);
      sendValue(1010,  dataRows.get(26).getRawValue(), context);
      sendValue(1011, dataRows.get(27).getRawValue(), context);
      sendValue(1012,  dataRows.get(28).getRawValue(), context);
      sendValue(1013,  dataRows.get(29).getRawValue(), context);
      sendValue(1014,  dataRows.get(30).getRawValue(), context);
      sendValue(1015,  dataRows.get(31).getRawValue(), context);
      sendValue(1016,  dataRows.get(32).getRawValue(), context);
      sendValue(1017, dataRows.get(33).getRawValue(), context);
      sendValue(1004, dataRows.get(34).getRawValue(), context);

      // rows 37 and 38 combine as row37 * 60 + row38
      value = 60 * dataRows.get(37).getRawValue() + dataRows.get(38).getRawValue();
      // Rows 37 and 38 holding 2 and 15 give 135.
      sendValue(805, value, context);


      sendValue(806, dataRows.get(41).getRawValue(), context);

      sendValue(802, dataRows.get(42).getRawValue(), context);
      sendValue(801, dataRows.get(43).getRawValue(), context);
      sendValue(817, dataRows.get(44).getRawValue(), context);
      sendValue(916, dataRows.get(45).getRawValue(), context);

      sendValue(913, dataRows.get(48).getRawValue(), context);
      sendValue(914, dataRows.get(49).getRawValue(), context);
      sendValue(915, dataRows.get(50).getRawValue(), context);
    }

    protected void handleConfiguration(ArrayList<RegisterRow> dataRows, int context) {
      sendValue(713, dataRows.get(1).getRawValue(), context);
      sendValue(714, dataRows.get(2).getRawValue(), context);

      sendValue(715, dataRows.get(3).getRawValue(), context);
      sendValue(716, dataRows.get(4).getRawValue(), context);
      sendValue(740,  dataRows.get(5).getRawValue(), context);
      sendValue(739, dataRows.get(6).getRawValue(), context);
      sendValue(738, dataRows.get(7).getRawValue(), context);
      sendValue(737, dataRows.get(8).getRawValue(), context);
      sendValue(763, dataRows.get(9).getRawValue(), context);
      // Row 10 goes through integer division by ten, so 2305 gives 230.
      sendValue(504, dataRows.get(10).getRawValue() / 10, context);
      sendValue(722, dataRows.get(11).getRawValue(), context);
      sendValue(750, dataRows.get(12).getRawValue(), context);
      sendValue(749 , dataRows.get(13).getRawValue(), context);
      sendValue(747, dataRows.get(14).getRawValue(), context);
      sendValue(764, dataRows.get(15).getRawValue(), context);

      if(alarmStates[context]==1){
        // Each pair is combined as the first row shifted left by 16 bits plus the second row, so 1
        // and 2 give 65538.
        int ext_temper_low = (dataRows.get(16).getRawValue()<<8<<8)+dataRows.get(17).getRawValue();
        sendIndexedValue(1027,ext_temper_low, context, 0);

        int ext_temper_height = (dataRows.get(26).getRawValue()<<8<<8)+dataRows.get(27).getRawValue();
        sendIndexedValue(1027,ext_temper_height, context, 1);

        int ext_fan_state =  (dataRows.get(30).getRawValue()<<8<<8) +  dataRows.get(31).getRawValue();
        sendIndexedValue(1027, ext_fan_state, context, 2);

        // These pairs go through readWord, which shifts by only 8 bits.
        int values = readWord(dataRows, 32);
        sendIndexedValue(1024, values, context, 0);

        values = readWord(dataRows, 34);
        sendIndexedValue(1025, values, context, 0);

        values = readWord(dataRows, 36);
        sendIndexedValue(1024,values, context, 1);

        values = readWord(dataRows, 38);
        sendIndexedValue(1025, values, context, 1);
      }
    }

    /**
     * The row at dataIndex and the next row must both exist.
     */
    protected int readWord(ArrayList<RegisterRow> dataRows, int dataIndex) {
      int value = (dataRows.get(dataIndex).getRawValue()<<8) + dataRows.get(dataIndex+1).getRawValue();
      // Rows of 1 and 2 give 258; a combined value of -1 is reported as 99999.
      return value==-1 ? 99999 : value;
    }

    protected final void checkAlarm(int dataValue, int checkBit, int alarmIndex, int context)
    {
      // A clear bit takes the event branch with the not-normal flag false.
      checkBit(dataValue, checkBit, alarmIndex, false, context);
    }

    protected static boolean isBitSet(int dataValue, int checkBit)
    {
      return (dataValue & checkBit) != 0 ? true : false;
    }

    /**
     * Report the status of alarm <code>alarmIndex</code> as active when at least
     * one value in <code>alist</code> is true.
     */
    protected final void raiseAlarmIfAny(ArrayList<Boolean> alist, int alarmIndex, int context)
    {
      boolean alarm = false;
      // check if alarm is present
      for (int i = 0; i < alist.size(); i++)
        if (alist.get(i))
          alarm = true;
      // An empty list counts as no alarm and takes the updateStatusBitWithEvent branch with false.
      if (alarm)
        StatusUtils.updateStatusBit(alarmIndex, portIndex, context, protocol);
      else
        StatusUtils.updateStatusBitWithEvent(alarmIndex, false, portIndex, context, protocol);
    }

    /**
     * Set extend status bit 65536 when at least one value in <code>alist</code>
     * is true, else clear it; <code>alarmIndex</code> is not used.
     */
    protected final void reportAnyAlarm(ArrayList<Boolean> alist, int alarmIndex, int context)
    {
      boolean alarm = false;
      // check if alarm is present
      for (int i = 0; i < alist.size(); i++)
        if (alist.get(i))
          alarm = true;
      // An empty list clears extend bit 65536.
      if (alarm)
        StatusUtils.updateExtendStatusBit(65536, portIndex, context, protocol);
      else
        StatusUtils.clearExtendStatusBit(65536, portIndex, context);

    }

    private void checkBit(int dataValue, int checkBit, int alarmIndex, boolean sendNotNormal, int context)
    {
      // A set bit goes to updateStatusBit; a clear bit goes to updateStatusBitWithEvent with
      // sendNotNormal as its flag.
      if((dataValue & checkBit) != 0)
        StatusUtils.updateStatusBit(alarmIndex, portIndex, context, protocol);
      else
        StatusUtils.updateStatusBitWithEvent(alarmIndex, sendNotNormal, portIndex, context, protocol);
    }

    // always checks bit 1 against alarm 2048, the given bit and alarm are not used
    protected final void checkAlarmBit1(int dataValue, int checkBit, int alarmIndex, int context)
    {
      checkAlarmWithClear( dataValue, 1, 2048, false,context);
    }

    protected final void checkAlarmWithClear(int dataValue, int checkBit, int alarmIndex, boolean sendClearEvent, int context)
    {
      // The test is the reverse of checkBit: a clear bit calls updateStatusBit, and a set bit
      // calls the event variant with sendClearEvent.
      if((dataValue & checkBit) == 0)
        StatusUtils.updateStatusBit(alarmIndex, portIndex, context, protocol);
      else
        StatusUtils.updateStatusBitWithEvent(alarmIndex, sendClearEvent, portIndex, context, protocol);
    }

    protected final void checkAlarmSet(int dataValue, int checkBit, int extendIndex, int context) {
      // A set bit sets extend bit extendIndex, and a clear bit clears it.
      if ((dataValue & checkBit) != 0)
        StatusUtils.updateExtendStatusBit(extendIndex, portIndex, context, protocol);
      else
        StatusUtils.clearExtendStatusBit(extendIndex, portIndex, context);
    }

    private void checkIndexedAlarm(int dataValue, int checkBit, int alarmIndex,int context,int index)
    {
      // The slot gets 0 when the bit is set and 1 when it is clear, always in value 1026 whatever
      // alarmIndex is.
      if((dataValue & checkBit) != 0)
        sendIndexedValue(1026,0,context,index);
      else
        sendIndexedValue(1026, 1,context, index);
    }

    protected static String readString(ArrayList<RegisterRow> dataRows, int begin, int len) {
      String ret = "";
      int i;

      // concatenate the trimmed rows up to the first empty one
      for (i = begin; i < begin + len; i++) {
        // Rows are trimmed and joined with no separator; rows "AB", " C" and "" give "ABC", and
        // reading stops at the empty row.
        String str = dataRows.get(i).getPaddedAscii().trim();
        // begin + len must not pass the row count unless an empty row comes first.
        if (str.isEmpty())
          break;
        ret += str;
      }
      return ret.trim();
    }

    protected final void sendStringValue(int valueIndex, String value, int context) {
      // String values are sent with integer -1 and array index -1.
      MonitorHelper.setUpsInfoData(
          Monitor1.osType,
          valueIndex,
          -1,
          value,
          -1L,
          portIndex,
          context,
          -1,
          0);
    }

    protected final void sendValue(int valueIndex, int value, int context)
    {
      // Integer values are sent with an empty string and array index -1.
      MonitorHelper.setUpsInfoData(
          Monitor1.osType,
          valueIndex,
          value,
          "",
          -1L,
          portIndex,
          context,
          -1,
          0);
    }

    protected final void sendIndexedValue(int valueIndex, int value, int context, int arrayIndex)
    {
      // arrayIndex picks the slot, as used for values 1024 to 1027.
      MonitorHelper.setUpsInfoData(
          Monitor1.osType,
          valueIndex,
          value,
          "",
          -1L,
          portIndex,
          context,
          arrayIndex,
          0);
    }
}
