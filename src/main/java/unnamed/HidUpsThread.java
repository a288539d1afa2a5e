/*
 * Polls one USB HID power device, found by vendor id and serial number, on its own thread and
 * copies its readings into the shared monitor data through MonitorHelper and StatusUtils. run()
 * keeps the device open, reopening it whenever errorCount falls to 0, and calls pollOnce() on each
 * pass with a getDelay() sleep between passes. pollOnce() first turns queued commands from
 * pollEvent() into HID writes, then reads identity, alarm, battery, input and status values. Most
 * reads go through small helpers that store the value under a report index or set or clear a
 * status bit. All reads share one XCPData buffer, so each value must be used before the next get
 * replaces it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import monitor1.Monitor1;

import santak.hid.HidApi;
import santak.hid.HidApiWrapper;
import santak.hid.HidConst2XcpPath;
import santak.serial.xcp.XCPData;
import santak.tool.Tool;

public final class HidUpsThread extends UpsSerialThread
{
    private int vendorId;
    private String serialNumber;
    /**
     * run() checks this at the top of each pass and leaves the loop once it is false; nothing in
     * this class clears it.
     */
    public volatile boolean running = true;
    /**
     * Set true when run() starts and false only after the device is closed on exit, so another
     * thread can wait on it to see that the loop has ended.
     */
    public volatile boolean alive;
    private HidApi hidApi = new HidApiWrapper();
    /**
     * Single result buffer filled by every i_Get; code that reads getLongValue or getBooleanValue
     * depends on no other get having run since the one it means.
     */
    private XCPData xcpData = new XCPData();
    /**
     * Starts true and is set again every fifth pass or after a command changes settings; it makes
     * pollOnce re-read the slow-changing settings block once and is then cleared.
     */
    private boolean refreshPending = true;
    /**
     * Set by command handlers; on osType 6 the next pollOnce turns it into errorCount = 0, which
     * makes run() close and reopen the device.
     */
    private boolean settingsChanged = false;
    /**
     * Counts passes of run(); pollOnce uses refreshCounter % 5 to schedule the settings refresh.
     */
    private int refreshCounter = 0;
    /**
     * Counts passes without a usable device or with too many failed reads; a full good pass resets
     * it to 0.
     */
    private int commLostCounter = 0;
    /**
     * Command index to HID id, filled in the constructor and read by tryCommand; for example
     * command 34 maps to HID id 85.
     */
    private Map hidIdByCommand = new HashMap();
    private int lastStatus2 = 0;
    /**
     * Counts polls in a row where the status read returned 25 and the value under 1003 was below
     * 200; drives the delayed setting of status bit 8.
     */
    private int faultCounter = 0;
    /**
     * Text of the command being handled, taken from getModelName(); cases 11 and 12 cut it down in
     * place while parsing.
     */
    private String messages = "";
    /**
     * Protocol read from HID id 88 in the refresh block, or 255 when that read fails; passed to
     * StatusUtils and setCheckBit calls.
     */
    private int normalProtocol = 255;

    public HidUpsThread(int aVendorId, String aSerialNumber, int aUpsCounter)
    {
        super(0L, 4, aUpsCounter, "HID", 2400);
        vendorId = aVendorId;
        serialNumber = aSerialNumber;
        // Computed once here and prefixed to every log line this thread writes.
        info = describe();
        // Each getString call registers one command index with the HID id it writes; two commands,
        // 103 and 104, both map to id 13.
        getString(160, 56);
        getString(31, 39);
        getString(32, 84);
        getString(33, 86);
        getString(34, 85);
        getString(35, 15);
        getString(187, 17);
        getString(195, 22);
        getString(189, 16);
        getString(197, 21);
        getString(191, 19);
        getString(199, 24);
        getString(193, 20);
        getString(201, 25);
        getString(95, 15);
        getString(103, 13);
        getString(104, 13);
    }

    @Override
    public final void run()
    {
        // Holds the result of the last open attempt, for logging only.
        int i = 0;
        DebugLog.debugLog((new StringBuilder()).append(info).append("ThreadHid").append(" start, threadid=").append(Thread.currentThread().getId()).toString());
        running = true;
        alive = true;
        refreshPending = true;
        do
        {
            if(!running)
                break;
            try
            {
                // errorCount 0 means no open device, so the device is closed and opened again
                // before polling.
                if(errorCount == 0)
                {
                    try
                    {
                        errorCount = 0;
                        hidApi.close();
                        DebugLog.debugLog((new StringBuilder()).append(info).append("open:vendorId=").append(vendorId).append(",serial=").append(serialNumber).append(",upsCounter=").append(upsIndex).toString());
                        i = hidApi.openOneDevice(vendorId, 0, serialNumber);
                        DebugLog.debugLog((new StringBuilder()).append(info).append("HID open result :").append(i).toString());
                        // An open result of 0 counts as success; any other result leaves
                        // errorCount at 0, so the next pass retries the open.
                        if(i == 0)
                            errorCount = 1;
                        hidApi.setDelay(50);
                    }
                    catch(Exception exception)
                    {
                        DebugLog.debugLog((new StringBuilder()).append(info).append("Open HID error:").append(exception.toString()).toString());
                    }
                }
                // Without a device the pass only counts; because the increment is postfix,
                // sendPendingCommand first runs on the twelfth failed pass in a row (counter was
                // 11).
                if(errorCount == 1)
                    pollOnce();
                else
                if(commLostCounter++ > 10)
                    sendPendingCommand();
                Thread.sleep(super.getDelay());
                refreshCounter++;
                // Puts the counter back to 0 after integer overflow so refreshCounter % 5 never
                // goes negative.
                if(refreshCounter < 0)
                    refreshCounter = 0;
            }
            catch(Exception exception1)
            {
                // Any failure in the pass is logged and the loop goes on to the next pass; only
                // running ends it.
                DebugLog.debugLog((new StringBuilder()).append(info).append("ThreadHid").append(" run").append(" Exception=").append(exception1.toString()).toString());
            }
        } while(true);
        // Cleanup runs after the loop ends; errorCount = 0 means a later run() opens the device
        // again.
        hidApi.close();
        errorCount = 0;
        alive = false;
        DebugLog.debugLog((new StringBuilder()).append(info).append("ThreadHid").append(" stopped, threadid=").append(Thread.currentThread().getId()).toString());
    }

    @Override
    final void pollOnce()
    {
        // Queued commands are only handled while not faulted; the reads below run in either case.
        if(!isFaulted())
        {
            commandIndex = pollEvent();
            // Each command is handled, then the next one is fetched, then the thread sleeps 500
            // ms, so a queue of n commands adds about n × 500 ms before the reads start.
            while(commandIndex != -1)
            {
                resetCommandCount(commandIndex);
                commandIndex = pollEvent();
                try
                {
                    Thread.sleep(500L);
                }
                catch(Exception exception) { }
            }
            // On osType 6 any settings change forces a device reopen on the next pass of run().
            if(settingsChanged && Monitor1.osType == 6)
            {
                errorCount = 0;
                settingsChanged = false;
            }
        }
        hidApi.expiredAllData();
        try
        {
            // Converter type 1 is stored as 1 under 712; any other value is stored as 0, and
            // getLineType of that value goes under 502.
            int i_result = hidApi.i_Get(83, xcpData);
            DebugLog.debugLog((new StringBuilder()).append(info).append("HID i_Get POWERCONVERTER_CONVERTERTYPE").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
            if(i_result == 0)
            {
                int result = 0;
                if(xcpData.getLongValue() == 1L)
                    result = 1;
                MonitorHelper.setUpsInfoData(Monitor1.osType, 712, result, "", -1L, portIndex, upsIndex, -1, 0);
                MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, getLineType(result), -1L, portIndex, upsIndex, -1, 0);
            }
            i_result = hidApi.i_Get(130, xcpData);
            DebugLog.debugLog((new StringBuilder()).append(info).append("HID i_Get POWERCONVERTER_TYPE").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
            // Defaults apply when the type read fails or gives an unlisted value; i stays -1 only
            // when the read fails, which enables the alarm-based fallbacks below.
            int i = -1;
            int upslineinteractive = 1;
            int inputvoltage = 1;
            if(i_result == 0)
            {
                i = (int)xcpData.getLongValue();
                // Type 4 gives 3 and 3, type 2 gives 2 and 2, type 3 gives 3 for the
                // line-interactive value but leaves inputvoltage at 1.
                switch(i)
                {
                case 4: // '\004'
                    upslineinteractive = inputvoltage = 3;
                    break;

                case 2: // '\002'
                    upslineinteractive = inputvoltage = 2;
                    break;

                case 3: // '\003'
                    upslineinteractive = 3;
                    break;
                }
            }
            // Counts failed reads among six ids (95, 27, 82, 48, 107, 64); each non-zero flagAlarm
            // result adds one.
            int alarmCount = 0;
            int alarmRC = 0;
            int adv911Rc = 0;
            alarmRC = flagAlarm(95, 902);
            if(alarmRC != 0)
                alarmCount++;
            adv911Rc = flagAlarm(96, 909);
            // Fallback when the type is unknown: a good read of id 96 gives 2, and a good read of
            // id 97 then overrides it with 3.
            if(i == -1 && adv911Rc == 0)
                upslineinteractive = 2;
            adv911Rc = flagAlarm(97, 910);
            if(i == -1 && adv911Rc == 0)
                upslineinteractive = 3;
            MonitorHelper.setUpsInfoData(Monitor1.osType, 911, upslineinteractive, "", -1L, portIndex, upsIndex, -1, 0);
            alarmRC = flagAlarm(27, 901);
            if(alarmRC != 0)
                alarmCount++;
            // The result for id 81 is overwritten by id 82 before the check, so only 82 counts; 79
            // and 80 below are not counted.
            alarmRC = flagAlarm(81, 803);
            alarmRC = flagAlarm(82, 802);
            if(alarmRC != 0)
                alarmCount++;
            alarmRC = flagAlarm(79, 806);
            alarmRC = flagAlarm(80, 805);
            alarmRC = flagAlarm(48, 1002);
            if(alarmRC != 0)
                alarmCount++;
            alarmRC = flagAlarm(107, 1003);
            if(alarmRC != 0)
                alarmCount++;
            adv911Rc = flagAlarm(108, 1007);
            // Same fallback for inputvoltage: a good read of 108 gives 2, then a good read of 109
            // gives 3.
            if(i == -1 && adv911Rc == 0)
                inputvoltage = 2;
            adv911Rc = flagAlarm(109, 1008);
            if(i == -1 && adv911Rc == 0)
                inputvoltage = 3;
            MonitorHelper.setUpsInfoData(Monitor1.osType, 1020, inputvoltage, "", -1L, portIndex, upsIndex, -1, 0);
            flagAlarm(104, 1009);
            flagAlarm(105, 1010);
            flagAlarm(106, 1011);
            alarmRC = flagAlarm(64, 1004);
            if(alarmRC != 0)
                alarmCount++;
            // Four or more of the six counted reads failing is treated as lost communication: the
            // rest of the status reads are skipped and errorCount = 0 forces a reopen.
            if(alarmCount >= 4)
            {
                if(commLostCounter++ > 10)
                    sendPendingCommand();
                errorCount = 0;
            } else
            {
                flagAlarm(113, 1015);
                flagAlarm(114, 1016);
                flagAlarm(115, 1017);
                flagAlarm(110, 1012);
                flagAlarm(111, 1013);
                flagAlarm(112, 1014);
                flagAlarm(129, 917);
                // Single-input units (inputvoltage 1) store id 98 under 913; multi-input units
                // store ids 99 to 101 under 913 to 915.
                if(inputvoltage <= 1)
                    flagAlarm(98, 913);
                else
                {
                    flagAlarm(99, 913);
                    flagAlarm(100, 914);
                    flagAlarm(101, 915);
                }
                flagAlarm(102, 916);
                // Reads back the value just stored under 917 from HID id 129, so this check uses
                // this pass's value when that read succeeded.
                int upsType = MonitorHelper.getUpsInfoInt(Monitor1.osType, 917, portIndex, upsIndex, -1, 0);
                if(upsType == 2)
                    readAlarm(92, 0x10000, true, false);
                flagAlarm(5, 826);
                flagAlarm(26, 1033);
                i_result = hidApi.i_Get(3, xcpData);
                DebugLog.debugLog((new StringBuilder()).append(info).append("HID i_Get BATTERY_TEST").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                if(i_result == 0)
                {
                    // A test value of 5 sets the abort bit; any other value is passed on as the
                    // test result; values 2 and 3 also trigger notifyStatus.
                    if(xcpData.getLongValue() == 5L)
                        StatusUtils.setTestAbortBit(portIndex, upsIndex, normalProtocol);
                    else
                        StatusUtils.setTestResultBit((int)xcpData.getLongValue(), portIndex, upsIndex, normalProtocol);
                    if(xcpData.getLongValue() == 3L || xcpData.getLongValue() == 2L)
                        notifyStatus();
                    else
                        setStatusOnly(1024);
                    reportValueOnPort((int)xcpData.getLongValue(), 601);
                } else
                {
                    // A failed battery test read stores -1 under 601.
                    reportValueOnPort(-1, 601);
                }
                boolean batteryFailure = false;
                // flagAlarm left id 87's value in xcpData, so the checks below test that value: 2
                // sets status 64, and 6 marks a battery failure.
                alarmRC = flagAlarm(87, 743);
                if(alarmRC == 0)
                {
                    if(xcpData.getLongValue() == 2L)
                        setStatus(64);
                    else
                        setStatusEvent(64, true);
                    if(xcpData.getLongValue() == 6L)
                        batteryFailure = true;
                } else
                {
                    // upslineinteractive is reused here as the value for 743; it starts at -1, and
                    // each later successful check overrides it, so id 87 equal to 12 wins over 93,
                    // 93 over 89, and 89 over 90.
                    upslineinteractive = -1;
                    i_result = applyBaudRate(90);
                    if(i_result == 0)
                        if(xcpData.getBooleanValue())
                        {
                            upslineinteractive = 2;
                            setStatus(64);
                        } else
                        {
                            setStatusEvent(64, true);
                        }
                    i_result = applyBaudRate(89);
                    if(i_result == 0 && xcpData.getLongValue() == 2L)
                        upslineinteractive = 7;
                    i_result = applyBaudRate(93);
                    if(i_result == 0 && xcpData.getBooleanValue())
                        upslineinteractive = 8;
                    i_result = applyBaudRate(87);
                    if(i_result == 0 && xcpData.getLongValue() == 12L)
                        upslineinteractive = 12;
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 743, upslineinteractive, "", -1L, portIndex, upsIndex, -1, 0);
                }
                // the internal failure flag is only read when no failure is known yet
                if(!batteryFailure)
                {
                    i_result = hidApi.i_Get(74, xcpData);
                    DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERSUMMARY_INTERNALFAILURE").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                    if(i_result == 0)
                        if(xcpData.getBooleanValue())
                            batteryFailure = true;
                }
                // Battery failure comes from id 87 equal to 6 or from the internal failure flag
                // (id 74) being true.
                if(batteryFailure)
                    setStatus(1);
                else
                    setStatusEvent(1, false);
                i_result = hidApi.i_Get(65, xcpData);
                DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERSUMMARY_ACPRESENT").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                boolean powerFailure = false;
                // Power failure is set when AC present reads false, when voltage out of range
                // reads true, or when frequency out of range reads true; a failed read on any of
                // them does not count as a failure.
                if(i_result != 0 || xcpData.getBooleanValue()) {
                    i_result = hidApi.i_Get(33, xcpData);
                    DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERCONVERTER_INPUT1_VOLTAGEOUTOFRANGE").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                    if (i_result != 0 || !xcpData.getBooleanValue()) {
                        i_result = hidApi.i_Get(30, xcpData);
                        DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERCONVERTER_INPUT1_FREQUENCYOUTOFRANGE").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                        if (i_result == 0 && xcpData.getBooleanValue())
                            powerFailure = true;
                    } else
                        powerFailure = true;
                } else
                {
                    powerFailure = true;
                }
                if(powerFailure)
                    setStatus(32);
                else
                    setStatusEvent(32, true);
                // readAlarmDefault sets the given status value when the HID boolean is true and
                // clears it without an event when false.
                readAlarmDefault(36, 0x40000, false);
                readAlarmDefault(76, 4, false);
                readAlarmDefault(72, 0x8000000, false);
                readAlarmDefault(66, 2, false);
                // Holds the i_Get result code for id 73, not its value; the block below runs only
                // for code 25.
                lastStatus2 = readAlarm(73, 8, true, false);
                faultCheck:
                if(lastStatus2 == 25)
                {
                    // Uses the value stored under 1003 from id 107 earlier in this pass; 200 or
                    // more resets the counter and clears status bit 8.
                    adv911Rc = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0);
                    if(adv911Rc >= 200)
                    {
                        faultCounter = 0;
                        if(BitUtil.getBit(statusBits, 8) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 8);
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                        }
                    } else
                    {
                        // The counter stops at 4; on later polls the block exits here, which also
                        // skips the bit 64 check below.
                        if(faultCounter > 3)
                            break faultCheck;
                        faultCounter++;
                        // Bit 8 is set only on the third such poll in a row, and only when bit 64
                        // is clear; for example counter values 1, 2, 3 set it on the third poll.
                        if(BitUtil.getBit(statusBits, 8) != 1 && BitUtil.getBit(statusBits, 64) == 0 && faultCounter == 3)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8);
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                            MonitorHelper.updateUpsTimestamps(317, portIndex, upsIndex);
                        }
                    }
                    // Whenever bit 64 is set, bit 8 is cleared again and published.
                    if(BitUtil.getBit(statusBits, 64) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 8);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                readAlarmDefault(7, 0x10000000, false);
                readAlarmDefault(2, 0x2000000, false);
                // With invert false, status 2048 is set when the HID boolean reads false.
                readAlarm(1, 2048, false, false);
                // readAlarmStatus sets the extended bit when the HID boolean is true and otherwise
                // calls setStatusOnly with the same value.
                readAlarmStatus(77, 32, false);
                readAlarmStatus(54, 2048, false);
                readAlarmStatus(75, 4096, false);
                readAlarmStatus(43, 8192, false);
                readAlarmStatus(44, 16384, false);
                readAlarmStatus(132, 65536, false);
                readAlarmStatus(133, 131072, false);
                readAlarmDefault(134, 4, false);
                readAlarmDefault(71, 0x200000, false);
                readAlarmDefault(94, 0x100000, false);
                i_result = hidApi.i_Get(28, xcpData);
                DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERCONVERTER_INPUT1_BOOST").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                boolean batteryBoost = false;
                // Status 256 is set if either boost (id 28) or buck (id 29) reads true; buck is
                // read only when boost is not true or its read fails.
                if(i_result != 0 || !xcpData.getBooleanValue())
                {
                    i_result = hidApi.i_Get(29, xcpData);
                    DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERCONVERTER_INPUT1_BUCK").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                    if(i_result != 0 || !xcpData.getBooleanValue())
                    {
                        batteryBoost = false;
                    } else
                    {
                        batteryBoost = true;
                    }
                } else
                {
                    batteryBoost = true;
                }
                if(batteryBoost)
                    setStatus(256);
                else
                    setStatusEvent(256, true);
                // The last argument is the array slot under the report index, so ids 18 and 23
                // fill slots 0 and 1 of 1026.
                reportIntValue(18, 1026, 1, 0);
                reportIntValue(23, 1026, 1, 1);
                reportIntValue(58, 1027, 1, 0);
                reportIntValue(16, 1027, 1, 1);
                reportIntValue(21, 1027, 1, 2);
                int currentUps = upsIndex;
                // Reloads statusBits from the shared data so handleFault sees bits set by the
                // status calls above.
                statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                handleFault(currentUps);
                // Reaching here means fewer than four counted reads failed, so the
                // lost-communication count starts over.
                commLostCounter = 0;
            }
            // refreshCounter advances once per run() pass, so this block runs on every fifth pass
            // as well as after command changes.
            if(refreshCounter % 5 == 0)
                refreshPending = true;
            if(refreshPending && !isFaulted())
            {
                refreshPending = false;
                // The status section above runs before this, so on the first pass StatusUtils
                // receives normalProtocol 255.
                i_result = hidApi.i_Get(88, xcpData);
                if(i_result == 0)
                    normalProtocol = (int)xcpData.getLongValue();
                else
                    normalProtocol = 255;
                MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, normalProtocol, upsIndex, 0);
                DebugLog.debugLog((new StringBuilder()).append(info).append("HID_GET POWERSUMMARY_PROTOCOL").append(" result=").append(i_result).append(",value=").append(xcpData.getLongValue()).toString());
                // readSwitch stores inverted values: a HID value of 1 is stored as 0, anything
                // else as 1.
                readSwitch(56, 750, 1);
                readSwitch(116, 720, 1);
                flagAlarm(39, 728);
                flagAlarm(84, 722);
                flagAlarm(86, 729);
                flagAlarm(85, 912);
                // Raw readings are divided by 10 with integer division, so 2305 is stored as 230.
                readValueDivided(15, 504, 10);
                flagAlarm(13, 763);
                // readIntValue stores a HID value of -1 as 99999.
                readIntValue(19, 1025, 1, 0);
                readIntValue(24, 1025, 1, 1);
                readIntValue(20, 1024, 1, 0);
                readIntValue(25, 1024, 1, 1);
                flagAlarm(119, 713);
                flagAlarm(120, 714);
                readValueDivided(117, 715, 10);
                readValueDivided(118, 716, 10);
                flagAlarm(121, 738);
                flagAlarm(122, 737);
                flagAlarm(123, 740);
                flagAlarm(124, 739);
                flagAlarm(125, 747);
                flagAlarm(128, 749);
                readSwitch(126, 764, 1);
                flagAlarm(127, 721);
            }
        }
        catch(Exception e)
        {
            // Any exception ends the pass early; fields already updated in this pass keep their
            // new values.
            DebugLog.debugLog((new StringBuilder()).append(info).append("refreshHIDData error:").append(e.toString()).toString());
        }
        return;
    }

    /**
     * Reads an id and stores it unchanged under reportId; returns the i_Get result code, 0 on
     * success, which callers count as alarm failures.
     */
    private int flagAlarm(int hidId, int reportId)
            throws Exception
    {
        return reportIntValue(hidId, reportId, 1, -1);
    }

    /**
     * Reads through reportIntValue with a divisor of 10 and no array slot.
     */
    private int readValueDivided(int hidId, int reportId, int divisor)
            throws Exception
    {
        int result = -1;
        result = reportIntValue(hidId, reportId, 10, -1);
        return result;
    }

    /**
     * On success stores (int)value / divisor and calls handleFault; on failure it stores -1 only
     * for result codes 25, 31 or 32, so other errors keep the last stored value. The cast is done
     * before the division.
     */
    private int reportIntValue(int hidId, int reportId, int divisor, int specialType)
            throws Exception
    {
        int value = -1;
        int result = -1;
        result = hidApi.i_Get(hidId, xcpData);
        if(result == 0)
        {
            value = (int)xcpData.getLongValue() / divisor;
            MonitorHelper.setUpsInfoData(Monitor1.osType, reportId, value, "", -1L, portIndex, upsIndex, specialType, 0);
            handleFault(upsIndex);
        } else
        if(openPort2(result))
            MonitorHelper.setUpsInfoData(Monitor1.osType, reportId, -1, "", -1L, portIndex, upsIndex, specialType, 0);
        DebugLog.debugLog((new StringBuilder()).append(info).append("HID get ").append(HidConst2XcpPath.getXcpPathKey(hidId)).append(", result=").append(result).append(",rmi index=").append(reportId).append(",array index=").append(specialType).append(",value=").append(xcpData.getLongValue()).toString());
        return result;
    }

    /**
     * On success stores 0 for a HID value of 1 and 1 otherwise; failure handling matches
     * reportIntValue.
     */
    private int readSwitch(int hidId, int reportId, int something)
            throws Exception
    {
        int result = -1;
        result = hidApi.i_Get(hidId, xcpData);
        if(result == 0)
        {
            if(xcpData.getLongValue() == 1L)
                reportValueOnPort(0, reportId);
            else
                reportValueOnPort(1, reportId);
            handleFault(upsIndex);
        } else
        if(openPort2(result))
            reportValueOnPort(-1, reportId);
        DebugLog.debugLog((new StringBuilder()).append(info).append("HID get ").append(HidConst2XcpPath.getXcpPathKey(hidId)).append(", result=").append(result).append(",rmi index=").append(reportId).append(",value=").append(xcpData.getLongValue()).toString());
        return result;
    }

    /**
     * Like reportIntValue with no division, except -1 from the device is stored as 99999 so it
     * differs from the -1 stored after a failed read.
     */
    private int readIntValue(int hidId, int reportId, int something, int specialType)
            throws Exception
    {
        int value = -1;
        int result = -1;
        result = hidApi.i_Get(hidId, xcpData);
        if(result == 0)
        {
            value = (int)xcpData.getLongValue();
            if(value == -1)
                value = 99999;
            MonitorHelper.setUpsInfoData(Monitor1.osType, reportId, value, "", -1L, portIndex, upsIndex, specialType, 0);
            handleFault(upsIndex);
        } else
        if(openPort2(result))
            MonitorHelper.setUpsInfoData(Monitor1.osType, reportId, -1, "", -1L, portIndex, upsIndex, specialType, 0);
        DebugLog.debugLog((new StringBuilder()).append(info).append("HID get ").append(HidConst2XcpPath.getXcpPathKey(hidId)).append(", result=").append(result).append(",rmi index=").append(reportId).append(",array index=").append(specialType).append(",value=").append(xcpData.getLongValue()).toString());
        return result;
    }

    /**
     * Only reads and logs; the value stays in xcpData for the caller to test right after.
     */
    private int applyBaudRate(int hidId)
            throws Exception
    {
        int result = -1;
        result = hidApi.i_Get(hidId, xcpData);
        DebugLog.debugLog((new StringBuilder()).append(info).append("HID get ").append(HidConst2XcpPath.getXcpPathKey(hidId)).append(" result=").append(result).append(",value=").append(xcpData.getLongValue()).toString());
        return result;
    }

    /**
     * Result codes 25, 31 and 32 mean a failed read whose stored value should be replaced by -1.
     */
    private static boolean openPort2(int result)
    {
        if(result == 32 || result == 31 || result == 25)
            return true;
        else
            return false;
    }

    /**
     * Reads a boolean and sets updateValue when isAlarmActive is true; otherwise clears it through
     * setStatusEvent, passing emitEvent. A failed read changes no status.
     */
    private int readAlarm(int hidId, int updateValue, boolean emitEvent, boolean invertBoolean)
            throws Exception
    {
        int result = -1;
        result = hidApi.i_Get(hidId, xcpData);
        if(result == 0)
        {
            boolean value2 = isAlarmActive(xcpData.getBooleanValue(), invertBoolean);
            if(value2)
                setStatus(updateValue);
            else
                setStatusEvent(updateValue, emitEvent);
        }
        DebugLog.debugLog((new StringBuilder()).append(info).append("HID getAlarm  ").append(HidConst2XcpPath.getXcpPathKey(hidId)).append(" result=").append(result).append(",value=").append(xcpData.getLongValue()).toString());
        return result;
    }

    /**
     * Calls readAlarm with invert true and no event, so a true HID value raises the status.
     */
    private int readAlarmDefault(int aId, int aValue, boolean aEmitEvent)
            throws Exception
    {
        int ret = readAlarm(aId, aValue, false, true);
        return ret;
    }

    /**
     * With invert true the HID value is returned as is; with invert false it is negated, so false
     * means active.
     */
    private static boolean isAlarmActive(boolean hidValue, boolean invert)
    {
        if(invert)
            return hidValue;
        if(!hidValue)
            return true;
        else
            return false;
    }

    /**
     * Logs before acting; a failed read changes nothing.
     */
    private int readAlarmStatus(int aId, int aValue, boolean aEmitEvent)
            throws Exception
    {
        int result = -1;
        result = hidApi.i_Get(aId, xcpData);
        DebugLog.debugLog((new StringBuilder()).append(info).append("HID get  ").append(HidConst2XcpPath.getXcpPathKey(aId)).append(", result=").append(result).append(",value=").append(xcpData.getLongValue()).toString());
        if(result == 0)
            if(isAlarmActive(xcpData.getBooleanValue(), true))
                StatusUtils.updateExtendStatusBit(aValue, portIndex, upsIndex, normalProtocol);
            else
                setStatusOnly(aValue);
        return result;
    }

    private void reportValueOnPort(int value, int updateValue)
    {
        MonitorHelper.setUpsInfoData(Monitor1.osType, updateValue, value, "", -1L, portIndex, upsIndex, -1, 0);
    }

    /**
     * Raises check bit 16 only when bit 16 of the status under 701 is 0 and pollCount is not 1, so
     * it is not raised twice.
     */
    private void sendPendingCommand()
    {
        int upsStatus = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
        boolean commLost = BitUtil.getBit(upsStatus, 16) == 0;
        if(commLost && pollCount != 1)
        {
            MonitorHelper.setCheckBit(16, normalProtocol, portIndex, upsIndex);
            DebugLog.debugLog((new StringBuilder()).append(info).append("ThreadHid").append(" setCommLost.").toString());
        }
    }

    /**
     * Turns one queued command, whose text is read from getModelName(), into HID writes. Most
     * cases set refreshPending and settingsChanged so the next pass re-reads settings; cases 8, 9,
     * 14, 11 and 12 do not.
     */
    private void resetCommandCount(int index)
    {
        label0:
        {
            messages = super.getModelName();
            switch(index)
            {
            default:
                break;

            // Commands 8, 9 and 14 write 1, 2 or 3 to HID id 3, the id logged as BATTERY_TEST.
            case 8: // '\b'
                reportOnModule(3, 1);
                break label0;

            case 9: // '\t'
                reportOnModule(3, 2);
                break label0;

            case 14: // '\016'
                reportOnModule(3, 3);
                break label0;

            case 41: // ')'
            case 43: // '+'
                String message = reportModel(messages, index);
                int value[] = parseStatusReply(message);
                // A reply that is not exactly two space-separated integers writes nothing and
                // leaves the refresh flags unchanged.
                if(value == null)
                    break label0;
                // Command 41 writes its two numbers to ids 124 and 123; command 43 writes them to
                // 122 and 121.
                if(index == 41)
                {
                    reportTypeNameIndex(124, value[0]);
                    reportTypeNameIndex(123, value[1]);
                } else
                {
                    reportTypeNameIndex(122, value[0]);
                    reportTypeNameIndex(121, value[1]);
                }
                refreshPending = true;
                settingsChanged = true;
                break;

            // Commands 6, 16 and 17 are parsed by nextCommand.
            case 6: // '\006'
                nextCommand();
                refreshPending = true;
                settingsChanged = true;
                break;

            case 16: // '\020'
            case 17: // '\021'
                nextCommand();
                refreshPending = true;
                settingsChanged = true;
                break;

            // The number after the command text goes to the id mapped in the constructor;
            // unparsable text gives -1, which is written as is.
            case 95: // '_'
            case 187: // '\273'
            case 189: // '\275'
            case 195: // '\303'
            case 197: // 'Å'
                int dataLine = checkDataLine(messages, index);
                int hidId = tryCommand(index);
                if(hidId != -1)
                    reportOnModule(hidId, dataLine);
                refreshPending = true;
                settingsChanged = true;
                break;

            case 191: // '\277'
            case 193: // '\301'
            case 199: // 'Ç'
            case 201: // 'É'
                dataLine = checkDataLine(messages, index);
                // For this group, 99999 is written as -1 instead.
                if(dataLine == 99999)
                    dataLine = -1;
                hidId = tryCommand(index);
                if(hidId != -1)
                    reportOnModule(hidId, dataLine);
                refreshPending = true;
                settingsChanged = true;
                break;

            // Commands 103 and 104 write 50 or 60 to HID id 13.
            case 103: // 'g'
                reportOnModule(13, 50);
                refreshPending = true;
                settingsChanged = true;
                break;

            case 104: // 'h'
                reportOnModule(13, 60);
                refreshPending = true;
                settingsChanged = true;
                break;

            // 1 writes 2 and 0 writes 1 to id 56; any other value writes nothing but still sets
            // the refresh flags.
            case 160: // '\240'
                dataLine = checkDataLine(messages, index);
                if(dataLine == 1)
                    reportOnModule(56, 2);
                else
                if(dataLine == 0)
                    reportOnModule(56, 1);
                refreshPending = true;
                settingsChanged = true;
                break;

            // G, W and N map to 2, 1 and 0; any other letter writes nothing.
            case 34: // '"'
                String model = reportModel(messages, index);
                int modelValue = -1;
                if("G".equals(model))
                    modelValue = 2;
                else
                if("W".equals(model))
                    modelValue = 1;
                else
                if("N".equals(model))
                    modelValue = 0;
                hidId = tryCommand(index);
                if(hidId != -1 && modelValue != -1)
                    reportOnModule(hidId, modelValue);
                refreshPending = true;
                settingsChanged = true;
                break;

            // Takes the minutes between the first S and the next R, or to the end; for S0.5R1 the
            // text is 0.5, so 30 seconds go to id 58 and 40 to id 59.
            case 11: // '\013'
                int sStartPos = messages.indexOf("S");
                int rStartPos = messages.indexOf("R");
                if(sStartPos != -1)
                {
                    if(rStartPos == -1)
                        messages = messages.substring(sStartPos + 1, messages.length());
                    else
                        messages = messages.substring(sStartPos + 1, rStartPos);
                    int offDelay = 1;
                    try
                    {
                        offDelay = (int)Math.rint(Double.parseDouble(messages) * 60D);
                        reportTypeNameIndex(58, offDelay);
                        reportOnModule(59, offDelay + 10);
                    }
                    catch(Exception e)
                    {
                        DebugLog.debugLog((new StringBuilder()).append(info).append("SET_SHUTDOWN error:").append(e.toString()).append(" offDelay:").append(offDelay).toString());
                    }
                }
                break;

            // Needs both S and R; the S value is rounded to whole minutes first. For S1R2, id 58
            // gets 60 and id 59 gets (1 + 2) × 60 = 180.
            case 12: // '\f'
                String shutdownRTime = messages;
                int sStart = shutdownRTime.indexOf("S");
                int rStart = shutdownRTime.indexOf("R");
                if(sStart != -1 && rStart != -1)
                {
                    String shutdownTime = shutdownRTime.substring(sStart + 1, rStart);
                    try
                    {
                        int onDelay2 = 0;
                        int onDelay = (int)Math.rint(Double.parseDouble(shutdownTime));
                        // With a semicolon present, exactly four characters after R are parsed, so
                        // S1R0002; gives 2 minutes; a shorter tail throws and is only logged.
                        int dotPos = shutdownRTime.indexOf(';');
                        if(dotPos != -1)
                        {
                            String onDelayTime = shutdownRTime.substring(rStart + 1, rStart + 5);
                            onDelay2 = (int)Math.rint(Double.parseDouble(onDelayTime));
                        } else
                        {
                            String onDelayTime = shutdownRTime.substring(rStart + 1, shutdownRTime.length());
                            onDelay2 = (int)Math.rint(Double.parseDouble(onDelayTime));
                        }
                        reportTypeNameIndex(58, onDelay * 60);
                        reportOnModule(59, (onDelay + onDelay2) * 60);
                    }
                    catch(Exception e)
                    {
                        DebugLog.debugLog((new StringBuilder()).append(info).append("SET_SHUTDOWN_RESTART error:").append(e.toString()).append(" messageString:").append(shutdownRTime).toString());
                    }
                }
                break;

            // The hex text after the command picks ids 125, 128 and 126; command 118 writes 1 to
            // 125 and 128 and 0 to 126, and command 117 writes the reverse.
            case 117: // 'u'
            case 118: // 'v'
                String commandString = reportModel(messages, index);
                ArrayList results = parseIntSafe(commandString);
                if(!results.isEmpty())
                {
                    for(int j = 0; j < results.size(); j++)
                    {
                        int m = ((Integer)results.get(j)).intValue();
                        int n = clearLostCounters(m, index);
                        reportTypeNameIndex(m, n);
                    }

                    refreshPending = true;
                    settingsChanged = true;
                }
                break;

            // Commands 31, 32, 33 and 35 write the parsed number to their mapped id.
            case 31: // '\037'
            case 32: // ' '
            case 33: // '!'
            case 35: // '#'
                dataLine = checkDataLine(messages, index);
                hidId = tryCommand(index);
                if(hidId != -1)
                    reportOnModule(hidId, dataLine);
                refreshPending = true;
                settingsChanged = true;
                break;
            }
        }
    }

    /**
     * Parses a text that starts with P, searching from position 1 for S, G, L, H, E and D markers.
     * Any parse error ends the method, so settings after the bad field are not written.
     */
    private void nextCommand()
    {
        if(!messages.startsWith("P"))
            return;

        int indexLowFreqBypass = messages.indexOf("S", 1);
        int indexHighFreqBypass = messages.indexOf("G", 1);
        int indexLowVoltBypass = messages.indexOf("L", 1);
        int indexHighVoltBypass = messages.indexOf("H", 1);
        int indexEnable = messages.indexOf("E", 1);
        int indexDisable = messages.indexOf("D", 1);
        try
        {
            String tempString = null;
            int tempInt = 0;
            if(indexLowFreqBypass != -1)
            {
                // Four characters after S or G are read as a float times 10; for PS47.0 the value
                // 47.0 becomes 470, written to id 119.
                tempString = messages.substring(indexLowFreqBypass + 1, indexLowFreqBypass + 5);
                tempInt = (int)(Float.valueOf(tempString).floatValue() * 10F);
                reportTypeNameIndex(119, tempInt);
            }
            if(indexHighFreqBypass != -1)
            {
                tempString = messages.substring(indexHighFreqBypass + 1, indexHighFreqBypass + 5);
                tempInt = (int)(Float.valueOf(tempString).floatValue() * 10F);
                reportTypeNameIndex(120, tempInt);
            }
            if(indexLowVoltBypass != -1)
            {
                // Three characters after L or H are read as an integer, for example L160 gives 160
                // for id 117.
                tempString = messages.substring(indexLowVoltBypass + 1, indexLowVoltBypass + 4);
                tempInt = Integer.parseInt(tempString);
                reportTypeNameIndex(117, tempInt);
            }
            if(indexHighVoltBypass != -1)
            {
                tempString = messages.substring(indexHighVoltBypass + 1, indexHighVoltBypass + 4);
                tempInt = Integer.parseInt(tempString);
                reportTypeNameIndex(118, tempInt);
            }
            // Letters between E and D, or to the end, are enabled: ids 56 and 116 get 2, the
            // others 1. For PEAODB, A writes 2 to 56 and O writes 1 to 127.
            if(indexEnable != -1)
            {
                int endPos = indexDisable;
                if(indexDisable == -1)
                    endPos = messages.length();
                for(int i = indexEnable + 1; i < endPos; i++)
                {
                    char theChar = messages.charAt(i);
                    int hidId = charToHidId(theChar);
                    if(hidId == -1)
                        continue;
                    if(hidId == 56 || hidId == 116)
                        reportTypeNameIndex(hidId, 2);
                    else
                        reportTypeNameIndex(hidId, 1);
                }

            }
            // Letters after D are disabled: ids 56 and 116 get 1, the others 0; in PEAODB, B
            // writes 1 to 116. Unknown letters are skipped.
            if(indexDisable != -1)
            {
                for(int i = indexDisable + 1; i < messages.length(); i++)
                {
                    char theChar = messages.charAt(i);
                    int hidId = charToHidId(theChar);
                    if(hidId == -1)
                        continue;
                    if(hidId == 56 || hidId == 116)
                        reportTypeNameIndex(hidId, 1);
                    else
                        reportTypeNameIndex(hidId, 0);
                }

            }
        }
        catch(Exception e) { }
    }

    /**
     * Maps A, B, O and R to ids 56, 116, 127 and 84; any other character gives -1.
     */
    private static int charToHidId(char theChar)
    {
        switch(theChar)
        {
        case 65: // 'A'
            return 56;

        case 66: // 'B'
            return 116;

        case 79: // 'O'
            return 127;

        case 82: // 'R'
            return 84;
        }
        return -1;
    }

    /**
     * Parses the text as hex and adds 125, 128 and 126 when hasBit reports 1, 2 and 512;
     * unparsable text gives an empty list, so nothing is written.
     */
    private static ArrayList parseIntSafe(String aCommandString)
    {
        ArrayList result = new ArrayList();
        try
        {
            int intValue = Integer.parseInt(aCommandString, 16);
            if(BitUtil.hasBit(intValue, 1))
                result.add(Integer.valueOf(125));
            if(BitUtil.hasBit(intValue, 2))
                result.add(Integer.valueOf(128));
            if(BitUtil.hasBit(intValue, 512))
                result.add(Integer.valueOf(126));
        }
        catch(Exception ex) { }
        return result;
    }

    /**
     * Id 126 gets 0 for command 118 and 1 otherwise; ids 125 and 128 get 1 for command 118 and 0
     * otherwise.
     */
    private static int clearLostCounters(int m, int n)
    {
        if(m == 126)
            if(n == 118)
                return 0;
            else
                return 1;
        if(n == 118)
            return 1;
        else
            return 0;
    }

    /**
     * Returns null unless the text splits into exactly two parts that both parse as integers.
     */
    private static int[] parseStatusReply(String aMessage)
    {
        String lines[] = BitUtil.split(aMessage, " ");
        if(lines.length != 2)
            return null;
        int ret[] = new int[2];
        try
        {
            ret[0] = Integer.parseInt(lines[0]);
            ret[1] = Integer.parseInt(lines[1]);
        }
        catch(Exception e)
        {
            return null;
        }
        return ret;
    }

    /**
     * Errors are only logged; callers get no result and go on with the next write.
     */
    private void reportOnModule(int hidCode, int value)
    {
        int result = -1;
        try
        {
            result = hidApi.i_Set(hidCode, value);
            DebugLog.debugLog((new StringBuilder()).append(info).append("HID set ").append(HidConst2XcpPath.getXcpPathKey(hidCode)).append(" value=").append(value).append(" result=").append(result).toString());
        }
        catch(Exception e)
        {
            DebugLog.debugLog((new StringBuilder()).append(info).append("setValue error:").append(e.toString()).toString());
        }
    }

    /**
     * Writes one value, then waits 350 ms so writes in a row are spaced apart.
     */
    private void reportTypeNameIndex(int hidCode, int value)
    {
        reportOnModule(hidCode, value);
        Tool.sleep(350L);
    }

    /**
     * Returns -1 when the text after the command does not parse as an integer, including empty
     * text.
     */
    private int checkDataLine(String cmdString, int commandIndex)
    {
        String dataLineString = reportModel(cmdString, commandIndex);
        try
        {
            return Integer.parseInt(dataLineString);
        }
        catch(Exception ex)
        {
            return -1;
        }
    }

    /**
     * Returns the text after the first occurrence of the command's entry in CommandTable.commands;
     * null or empty input, no match, or an index outside the table gives "".
     */
    private static String reportModel(String gottenModelName, int commandIndex)
    {
        if(gottenModelName == null || gottenModelName.length() == 0)
            return "";
        try
        {
            String modelName = CommandTable.commands[commandIndex];
            int modelNameIndex = gottenModelName.indexOf(modelName);
            if(modelNameIndex == -1)
                return "";
            int length = modelName.length();
            int startPos = modelNameIndex + length;
            return gottenModelName.substring(startPos);
        }
        catch(Exception e)
        {
            return "";
        }
    }

    /**
     * Stores one command-to-HID-id pair; a repeated command index replaces its earlier id.
     */
    private void getString(int commandIndex, int HidId)
    {
        hidIdByCommand.put(commandIndex, HidId);
    }

    /**
     * Returns -1 for commands without a mapping, which callers treat as nothing to write.
     */
    private int tryCommand(int aCommandIndex)
    {
        Integer value = (Integer)hidIdByCommand.get(aCommandIndex);
        if(value == null)
            return -1;
        else
            return value.intValue();
    }

    /**
     * Builds the log prefix from this object's toString, upsIndex and serial number.
     */
    @Override
    protected final String describe()
    {
        return (new StringBuilder()).append("HID ").append(this).append(" upsCounter=").append(upsIndex).append(" SerialNumber=").append(serialNumber).append(" ").toString();
    }
}
