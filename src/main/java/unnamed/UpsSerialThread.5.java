package unnamed;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * A polling thread that also listens for serial port events. parseResponse turns each reply into
 * values in PelreNex, keyed by portIndex and upsIndex (or bitCounter), and keeps the working status
 * bits in statusBits between steps.
 */
public class UpsSerialThread extends Thread
   implements SerialPortEventListener
{

    public boolean enabled = false;
    String buffer2;
    int timeout = 200;
    String response;
    int errorCount = 0;
    int retryCount = 0;
    int busyFlag = 0;
    public int pollCount = 0;
    private int baudRate = 2400;
    int portIndex = 0;
    int bitCounter = 0;
    /**
     * Group number plus one for command 37; it must be 1 to 8 to index expectedBits.
     */
    int byteIndex = 0;
    int failCount = 0;
    private int waitCount = 0;
    private int extraCount = 0;
    private int deferredFlag = 0;
    int commandType = 0;
    /**
     * Set when a warning bit clears; turned into event 403 at the end of the same reply.
     */
    private int alarmPending = 0;
    int cmdIndex = 0;
    public int upsIndex = 0;
    /**
     * One mask per group 0 to 7, filled from the command 37 reply (modules marked 5 to 8) and read
     * by the module copies of commands 38 and 83.
     */
    private int expectedBits[] = new int[8];
    private int batteryCount = 0;
    /**
     * Indexed by cabinet type 1 to 4 minus one; the stored values are these times ten.
     */
    private int cabinetRatings[] = new int[4];
    private int padaFlag = 0;
    private static int commandCodes[] = {
        48, 2, 120, 88, 139, 202, 203, 204, 188, 196
    };
    /**
     * Cached slot 601; 5 means the mask 512 state is already recorded.
     */
    private int channelState = 1;
    /**
     * Working copy of slot 701 (slot 765 for type 21 in command 39). Each parse loads it, changes
     * bits on transitions and writes it back.
     */
    int statusBits = 0;
    int sequence = 0;
    /**
     * 1 while a slot 138 write for the fault flag waits until the fault codes are stored.
     */
    private int lastAnswer = 0;
    boolean checkFlag = false;
    String info;

    // Parses the reply to the command tmpIndex and stores its values; a bad reply yields 1,
    // a reply that ends too early yields -1 or 1.
    private int parseResponse(int tmpProtocol, int tmpIndex, String tmpData, int returnDataError)
        throws NullPointerException, ArrayIndexOutOfBoundsException
    {
        // typeCode is filled in only for command 39, and stays 0 if its two hex digits cannot be
        // read.
        int typeCode = 0;
        // Values are stored under dataIndex. For commandType 6 and 11 that is bitCounter rather
        // than upsIndex, so those types read and write slot 701 and the measured values per
        // bitCounter, while events still go to upsIndex.
        int dataIndex = upsIndex;
        if(commandType == 6 || commandType == 11)
        {
            dataIndex = bitCounter;
        }
        // These checks only ever set returnDataError to 1 and no case resets it. A null, too short
        // or echoed reply therefore stays an error even when a case's own length test passes. The
        // only exception is the PADA reply of command 39, which returns 0 before the flag is
        // looked at.
        if(tmpData == null)
        {
            returnDataError = 1;
        } else if(tmpData.length() <= UpsCommands.suffix.length())
        {
            returnDataError = 1;
        } else
        {
            // a reply that only echoes the command is an error
            String echoedCommand;
            if((echoedCommand = UpsCommands.commands[tmpIndex] + UpsCommands.suffix).equals(tmpData))
            {
                returnDataError = 1;
            }
        }
        // Every case checks the reply's exact length or length window and its leading '(' before
        // reading fixed offsets; the offsets below assume those lengths.
        switch(tmpIndex)
        {
        // The start offset and accepted length depend on commandType: 6 starts at 4 with 121 or
        // 122 characters, 8 and 17 start at 7 with 123 or 124, and all others start at 1 with 118
        // or 119.
        case 21:
        {
            int first = 1;
            if(tmpData != null && tmpData.length() != 0 && tmpData.charAt(0) == '(')
            {
                if(commandType == 6)
                {
                    first = 4;
                    if(tmpData.length() < 121 || tmpData.length() > 122)
                    {
                        returnDataError = 1;
                    }
                } else if(commandType != 8 && commandType != 17)
                {
                    if(tmpData.length() < 118 || tmpData.length() > 119)
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    first = 7;
                    if(tmpData.length() < 123 || tmpData.length() > 124)
                    {
                        returnDataError = 1;
                    }
                }
            } else
            {
                returnDataError = 1;
            }
            // statusBits is loaded before the error branch so the handlers below work on the
            // stored bits. It is written back to slot 701 only at the end of a fully parsed reply.
            statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, dataIndex, -1, 0);
            // Clears a pending clear left from an earlier reply, so event 403 can only come from
            // bits cleared in this one.
            alarmPending = 0;
            if(returnDataError == 1)
            {
                // With pollCount 1 the reply is validated, but neither reported as missing nor
                // parsed.
                if(this.pollCount != 1 && commandType != 6 && commandType != 8)
                {
                    handleNoResponse(tmpData, portIndex, upsIndex);
                }
                if(commandType == 8)
                {
                    sendPendingCommand();
                }
                break;
            }
            // Nothing after this point runs when pollCount is 1, so no slot or alarm changes on
            // that poll.
            if(this.pollCount != 1)
            {
                if(commandType != 6 && commandType != 8)
                {
                    handleFault(upsIndex);
                }
                int second;
                // Fields are separated by a space (char 32). A missing separator returns -1 at
                // once, leaving the fields stored so far in place and slot 701 unwritten.
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 902, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 909, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 910, portIndex, dataIndex);
                first = second + 1;
                // One field between 910 and 1003 is passed over without being read.
                first = (second = tmpData.indexOf(32, first)) + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 1003, portIndex, dataIndex);
                int intValue = PelreNex.getUpsInfoInt(Monitor1.instance, 1003, portIndex, dataIndex, -1, 0);
                checkOutputVoltage(intValue);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 1007, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 1008, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                // These three fields are parsed only to move the cursor; their values are not
                // stored.
                parseIntSafe(tmpString = tmpData.substring(first, second));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                parseIntSafe(tmpString = tmpData.substring(first, second));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                parseIntSafe(tmpString = tmpData.substring(first, second));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 901, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 802, portIndex, dataIndex);
                // commandType 8 reads its 801 value here as tenths and writes it under upsIndex
                // even when dataIndex differs. Other types read 803 in the same position, so both
                // paths consume one field.
                if(commandType == 8)
                {
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    tmpString = tmpData.substring(first, second);
                    float tmpFloat;
                    try
                    {
                        tmpFloat = new Float(tmpString);
                    }
                    catch(Exception e)
                    {
                        tmpFloat = 0.0F;
                    }
                    // Tenths are truncated toward zero: "12.34" gives 123, "-1.25" gives -12, and
                    // an unreadable field gives 0.
                    intValue = (int)(tmpFloat * 10F);
                    PelreNex.setUpsInfoData(Monitor1.instance, 801, intValue, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(commandType != 8)
                {
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    tmpString = tmpData.substring(first, second);
                    reportValue(tmpString, 803, portIndex, dataIndex);
                }
                // From here the flags are single digits packed without separators. The cursor
                // advances by exactly one per flag, so the flag order fixes which bit each
                // character drives.
                first = second + 1;
                tmpString = tmpData.substring(first, first + 1);
                first++;
                // A flag that parseIntSafe cannot read (-1) leaves its bit and alarms untouched.
                if((intValue = parseIntSafe(tmpString)) != -1)
                {
                    if(intValue == 1)
                    {
                        // Each bit is acted on only when it changes, so an event or alarm fires
                        // once per transition rather than on every poll. commandType 8 logs
                        // events; other types raise alarms unless isModuleActive() is true.
                        if(BitUtil.testBit(statusBits, 32) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 32);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(16, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(32, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 32);
                        if(commandType == 8)
                        {
                            PelreNex.addEvent(17, portIndex, upsIndex);
                        } else if(!isModuleActive())
                        {
                            PelreNex.clearAlarm(32, commandType, portIndex, upsIndex);
                        }
                    }
                }
                tmpString = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(tmpString)) != -1)
                {
                    // Bit 2 is set only while bit 32 is set, and bit 32 was updated from the
                    // previous character, so these two flags must stay in this order. Clearing bit
                    // 2 needs no condition and raises nothing.
                    if(intValue == 1 && BitUtil.testBit(statusBits, 2) != 1 && BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 2);
                        if(commandType == 8)
                        {
                            PelreNex.addEvent(1, portIndex, upsIndex);
                        } else if(!isModuleActive())
                        {
                            PelreNex.raiseAlarm(2, commandType, portIndex, upsIndex);
                        }
                    }
                    if(intValue == 0 && BitUtil.testBit(statusBits, 2) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2);
                    }
                }
                tmpString = tmpData.substring(first, first + 1);
                first++;
                intValue = parseIntSafe(tmpString);
                // The mask 64 flag is ignored while slot 712 is non-zero. A PADA reply to command
                // 39 sets slot 712 to 1, and a later flag of this same reply resets it to 0. That
                // flag is read after this test, so the reset only takes effect from the next reply
                // on.
                if(PelreNex.getUpsInfoInt(Monitor1.instance, 712, portIndex, upsIndex, -1, 0) == 0 && intValue != -1)
                {
                    if(intValue == 1)
                    {
                        if(BitUtil.testBit(statusBits, 64) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 64);
                            // For commandType 6 the event and slot 138 are written only for
                            // bitCounter 0, and slot 138 is keyed by bitCounter. A set bit 32768
                            // suppresses the event for types 6 and 8.
                            if(commandType == 6)
                            {
                                if(bitCounter == 0 && BitUtil.testBit(statusBits, 32768) == 0)
                                {
                                    PelreNex.addEvent(7, portIndex, upsIndex);
                                    PelreNex.setUpsInfoData(Monitor1.instance, 138, 7, "", -1L, portIndex, bitCounter, -1, 0);
                                }
                            } else if(commandType == 8)
                            {
                                if(BitUtil.testBit(statusBits, 32768) == 0)
                                {
                                    PelreNex.addEvent(7, portIndex, upsIndex);
                                }
                            } else
                            {
                                PelreNex.addEvent(7, portIndex, upsIndex);
                                PelreNex.setUpsInfoData(Monitor1.instance, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 64) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 64);
                        // The event on leaving the mask 64 state is written for every commandType
                        // unless isModuleActive() is true.
                        if(!isModuleActive())
                        {
                            PelreNex.addEvent(401, portIndex, upsIndex);
                        }
                    }
                }
                tmpString = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(tmpString)) != -1)
                {
                    if(intValue == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1);
                            // With a module active the event code follows bitCounter: 1 to 6 give
                            // 418 to 423 (bitCounter 3 gives 420), and any other value keeps 3.
                            if(isModuleActive())
                            {
                                int tmpInt = 3;
                                switch(bitCounter)
                                {
                                case 1:
                                    tmpInt = 418;
                                    break;
                                case 2:
                                    tmpInt = 419;
                                    break;
                                case 3:
                                    tmpInt = 420;
                                    break;
                                case 4:
                                    tmpInt = 421;
                                    break;
                                case 5:
                                    tmpInt = 422;
                                    break;
                                case 6:
                                    tmpInt = 423;
                                    break;
                                default:
                                    break;
                                }
                                PelreNex.addEvent(tmpInt, portIndex, upsIndex);
                                // lastAnswer defers the slot 138 write until after the fault codes
                                // below have been stored to slot 725. commandType 8 writes slot
                                // 138 at once instead.
                                lastAnswer = 1;
                            } else if(commandType == 8)
                            {
                                PelreNex.addEvent(3, portIndex, upsIndex);
                                // Here the fourth index argument is upsIndex, where the deferred
                                // write uses -1 or bitCounter.
                                PelreNex.setUpsInfoData(Monitor1.instance, 138, 3, "", -1L, portIndex, upsIndex, upsIndex, 0);
                            } else
                            {
                                PelreNex.addEvent(3, portIndex, upsIndex);
                                lastAnswer = 1;
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 1) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1);
                        // Leaving the fault state also empties the fault text in slot 725.
                        PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, "", -1L, portIndex, dataIndex, -1, 0);
                    }
                }
                // A '0' here resets slot 712, which re-enables the mask 64 flag from the next
                // reply on.
                String flagText = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(flagText)) != -1 && intValue == 0)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
                }
                String bypassText = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(bypassText)) != -1)
                {
                    // channelState is refreshed from slot 601 so the mask 512 handling compares
                    // against the stored value; 5 means the state is already recorded.
                    channelState = PelreNex.getUpsInfoInt(Monitor1.instance, 601, portIndex, upsIndex, -1, 0);
                    if(intValue == 1)
                    {
                        // Mask 512 is set on every reply that reports 1, but the alarm or event is
                        // issued only while slot 601 is not 5. commandType 8 writes slot 601
                        // itself (5 on entry, 1 on exit); other types do not write slot 601 here.
                        statusBits = BitUtil.setBit(statusBits, 512);
                        if(channelState != 5)
                        {
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(406, portIndex, upsIndex);
                                PelreNex.setUpsInfoData(Monitor1.instance, 601, 5, "", -1L, portIndex, upsIndex, -1, 0);
                            } else
                            {
                                PelreNex.raiseAlarm(512, commandType, portIndex, upsIndex);
                            }
                        }
                    }
                    if(intValue == 0)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 512);
                        if(channelState == 5)
                        {
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(26, portIndex, upsIndex);
                                PelreNex.setUpsInfoData(Monitor1.instance, 601, 1, "", -1L, portIndex, upsIndex, -1, 0);
                            } else
                            {
                                PelreNex.clearAlarmWithCode(512, commandType, portIndex, upsIndex, 1);
                            }
                        }
                    }
                }
                // Two flag characters are not used, and the extra increment steps over the space
                // before the next field.
                tmpData.substring(first, first + 1);
                first++;
                tmpData.substring(first, first + 1);
                first++;
                first++;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String timeText;
                // The time field is stored in slot 805 as returned by parseTimeSeconds.
                intValue = parseTimeSeconds(timeText = tmpData.substring(first, second));
                PelreNex.setUpsInfoData(Monitor1.instance, 805, intValue, "", -1L, portIndex, dataIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportParsedValue(tmpData.substring(first, second), 806, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String modeText;
                // Mode field: for types other than 8, 3 calls notifyStatus and anything else calls
                // setStatusOnly(1024). For commandType 8 the same value instead drives slot 601
                // and slot 767.
                intValue = parseIntSafe(modeText = tmpData.substring(first, second));
                if(commandType == 8)
                {
                    channelState = PelreNex.getUpsInfoInt(Monitor1.instance, 601, portIndex, upsIndex, -1, 0);
                    // Mode 3 moves slot 601 to 3 and logs event 45 only on the change, and sets
                    // mask 1024 in slot 767 on every such reply. Both are skipped while slot 601
                    // is 5.
                    if(intValue == 3 && channelState != 5)
                    {
                        if(PelreNex.getUpsInfoInt(Monitor1.instance, 601, portIndex, upsIndex, -1, 0) != 3)
                        {
                            PelreNex.setUpsInfoData(Monitor1.instance, 601, 3, "", -1L, portIndex, upsIndex, -1, 0);
                            PelreNex.addEvent(45, portIndex, upsIndex);
                        }
                        int oldExtendStatus;
                        int extendStatus = BitUtil.setBit(oldExtendStatus = PelreNex.getUpsInfoInt(Monitor1.instance, 767, portIndex, upsIndex, -1, 0), 1024);
                        PelreNex.setUpsInfoData(Monitor1.instance, 767, extendStatus, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                    if(intValue != 3)
                    {
                        setStatusOnly(1024);
                    }
                } else if(!isModuleActive())
                {
                    if(intValue == 3)
                    {
                        notifyStatus();
                    } else
                    {
                        setStatusOnly(1024);
                    }
                }
                // Four two-character fault codes follow only while the fault bit (mask 1) is set.
                // Codes of "00" are dropped and each kept code is prefixed by a space, so "12 00
                // 34 00" is stored as " 12 34" and four "00" codes as an empty string.
                if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    String faultCodes = "";
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String tmpString2;
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, faultCodes, -1L, portIndex, dataIndex, -1, 0);
                    first = second + 1;
                } else
                {
                    // Without the fault bit the four codes are skipped unread. second is the space
                    // before them and "00 00 00 00 " is 12 characters, so the status bytes start
                    // at second + 13.
                    first = second + 13;
                }
                // The deferred slot 138 write from the fault flag happens here, after slot 725. It
                // is keyed by bitCounter when a module is active.
                if(lastAnswer == 1)
                {
                    lastAnswer = 0;
                    if(isModuleActive())
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 138, 3, "", -1L, portIndex, upsIndex, bitCounter, 0);
                    } else
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                int b3 = 0;
                int bInternalWarn = 0;
                // Four status bytes follow, two hex digits each, at first, first+2, first+4 and
                // first+6, then one separator, then single digits at first+9 and first+10. A byte
                // that does not parse as hex leaves every bit it drives unchanged.
                String statusByte1 = tmpData.substring(first, first + 2);
                int tmpInt;
                try
                {
                    // Two hex digits give 0 to 255, so -1 can only come from the catch.
                    tmpInt = Integer.parseInt(statusByte1, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b6;
                if(tmpInt != -1)
                {
                    int b1;
                    // b1, b3, b5 and b6 hold bits 1, 3, 5 and 6 of the byte (masks 2, 8, 32, 64).
                    if(BitUtil.testBit(tmpInt, 2) == 1)
                    {
                        b1 = 1;
                    } else
                    {
                        b1 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                    int b5;
                    if(BitUtil.testBit(tmpInt, 32) == 1)
                    {
                        b5 = 1;
                    } else
                    {
                        b5 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    // For commandType 5 with slot 917 equal to 2, mask 65536 follows bit 1 of the
                    // first byte and raises an alarm on entry with no isModuleActive() test. Other
                    // types take mask 65536 from the third byte further down.
                    if(commandType == 5 && PelreNex.getUpsInfoInt(Monitor1.instance, 917, portIndex, upsIndex, -1, 0) == 2)
                    {
                        if(b1 == 1)
                        {
                            if(BitUtil.testBit(statusBits, 65536) == 0)
                            {
                                statusBits = BitUtil.setBit(statusBits, 65536);
                                PelreNex.raiseAlarm(65536, commandType, portIndex, upsIndex);
                            }
                        } else if(BitUtil.testBit(statusBits, 65536) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 65536);
                        }
                    }
                    // b3 from the first byte drives mask 4096. The same variable is reused for the
                    // third byte below; when that byte is unreadable, this value is the one the
                    // mask 65536 test sees.
                    if(b3 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4096) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4096);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(13, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(4096, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4096) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4096);
                        if(!isModuleActive())
                        {
                            // Clearing mask 4096, 4 or 8192 only marks alarmPending. Event 403 is
                            // logged at the end once all three are clear, so it fires once even
                            // when several clear in the same reply.
                            alarmPending = 1;
                        }
                    }
                    if(b5 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(4, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(4, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4);
                        if(!isModuleActive())
                        {
                            alarmPending = 1;
                        }
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1024) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1024);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(9, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(1024, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 1024) == 1)
                    {
                        // Leaving mask 1024 here issues neither an event nor an alarm clear.
                        statusBits = BitUtil.clearBit(statusBits, 1024);
                    }
                }
                String statusByte2 = tmpData.substring(first + 2, first + 4);
                try
                {
                    tmpInt = Integer.parseInt(statusByte2, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b7;
                if(tmpInt != -1)
                {
                    int b4;
                    if(BitUtil.testBit(tmpInt, 16) == 1)
                    {
                        b4 = 1;
                    } else
                    {
                        b4 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b4 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 2048) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 2048);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(10, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(2048, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 2048) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2048);
                    }
                    // Bit 7 of the second byte is kept so that mask 16384 is set when bit 7 of
                    // either the second or the fourth byte is set, and cleared only when both are
                    // clear. If the fourth byte is unreadable, mask 16384 is not touched.
                    bInternalWarn = b7;
                }
                String statusByte3 = tmpData.substring(first + 4, first + 6);
                try
                {
                    tmpInt = Integer.parseInt(statusByte3, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                }
                // The third byte's bit 3 drives mask 65536 for every type except 5, which handled
                // it from the first byte.
                if(commandType != 5)
                {
                    if(b3 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 65536) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 65536);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(15, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(65536, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 65536) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 65536);
                    }
                }
                String statusByte4 = tmpData.substring(first + 6, first + 8);
                try
                {
                    tmpInt = Integer.parseInt(statusByte4, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 8192) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8192);
                            if(commandType == 8)
                            {
                                PelreNex.addEvent(12, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                PelreNex.raiseAlarm(8192, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 8192) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 8192);
                        // Unlike masks 4 and 4096, clearing mask 8192 marks alarmPending even
                        // while isModuleActive() is true.
                        alarmPending = 1;
                    }
                    if(b7 != 1 && bInternalWarn != 1)
                    {
                        if(BitUtil.testBit(statusBits, 16384) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                    } else if(BitUtil.testBit(statusBits, 16384) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 16384);
                        if(commandType == 8)
                        {
                            PelreNex.addEvent(11, portIndex, upsIndex);
                        } else if(!isModuleActive())
                        {
                            PelreNex.raiseAlarm(16384, commandType, portIndex, upsIndex);
                        }
                    }
                }
                // An unreadable digit stores -1. commandType 6 writes slot 911 under bitCounter;
                // all others write slot 918 under upsIndex.
                String targetText = tmpData.substring(first + 9, first + 10);
                try
                {
                    tmpInt = Integer.parseInt(targetText);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(commandType == 6)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 911, tmpInt, "", -1L, portIndex, bitCounter, -1, 0);
                } else
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 918, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(commandType != 8)
                {
                    // The digit at first+10 goes to slot 1023 only for types other than 6 and 8,
                    // and an unreadable digit stores 0 rather than -1.
                    String extraText = tmpData.substring(first + 10, first + 11);
                    try
                    {
                        tmpInt = Integer.parseInt(extraText);
                    }
                    catch(Exception e)
                    {
                        tmpInt = 0;
                    }
                    if(commandType != 6)
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 1023, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                // Event 403 needs masks 4, 4096 and 8192 all clear. A clear that leaves another of
                // them set is dropped, not carried to a later reply, since alarmPending is zeroed
                // at the start of the case.
                if(alarmPending == 1)
                {
                    alarmPending = 0;
                    if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0 && BitUtil.testBit(statusBits, 8192) == 0)
                    {
                        PelreNex.addEvent(403, portIndex, upsIndex);
                    }
                }
                // Reached only when every field was present; all per-field slots above were
                // already written.
                PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, dataIndex, -1, 0);
            }
            break;
        }
        case 22:
            // Types 8 and 17 expect 77 to 79 characters and start at 7. All others expect 80 to 85
            // characters and start at 4 from 82 characters upward, otherwise at 1.
            if(commandType != 8 && commandType != 17)
            {
                if(tmpData != null && tmpData.length() >= 80 && tmpData.length() <= 85)
                {
                    if(tmpData.charAt(0) != '(')
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    returnDataError = 1;
                }
            } else if(tmpData != null && tmpData.length() >= 77 && tmpData.length() <= 79)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(commandType == 6)
            {
                statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, bitCounter, -1, 0);
            } else
            {
                statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
            }
            // For commandType 8, sendPendingCommand runs on a bad reply even when pollCount is 1.
            if(returnDataError == 1 && commandType == 8)
            {
                sendPendingCommand();
            }
            if(returnDataError != 1 && this.pollCount != 1)
            {
                int first;
                if(commandType != 8 && commandType != 17)
                {
                    if(tmpData.length() >= 82)
                    {
                        first = 4;
                    } else
                    {
                        first = 1;
                    }
                } else
                {
                    first = 7;
                }
                int second;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1012 = tmpData.substring(first, second);
                // commandType 13 skips the six values 1012 to 1017 but still consumes their fields
                // and stores 1018, 1019 and 1009 to 1011.
                if(commandType != 13)
                {
                    storeValue(1012, parseFieldValue(value1012));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1013 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    storeValue(1013, parseFieldValue(value1013));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1014 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    storeValue(1014, parseFieldValue(value1014));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1015 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    storeValue(1015, parseFieldValue(value1015));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1016 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    storeValue(1016, parseFieldValue(value1016));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1017 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    storeValue(1017, parseFieldValue(value1017));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                storeValue(1018, parseFieldValue(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                storeValue(1019, parseFieldValue(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                storeValue(1009, parseFieldValue(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                storeValue(1010, parseFieldValue(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                storeValue(1011, parseFieldValue(tmpData.substring(first, second)));
                // The 1004 value is the next three characters, not a space-delimited field.
                if((second = (first = second + 1) + 3) == -1)
                {
                    return -1;
                }
                String value1004Text;
                int value1004;
                if((value1004 = parseIntSafe(value1004Text = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1004, value1004, "", -1L, portIndex, dataIndex, -1, 0);
                }
                if(needsPortUpdate())
                {
                    PelreNex.updatePort(portIndex);
                }
                // For commandType 17, slot 806 of UPS 0 is copied to upsIndex.
                if(commandType == 17)
                {
                    int tmpInt = PelreNex.getUpsInfoInt(Monitor1.instance, 806, portIndex, 0, -1, 0);
                    PelreNex.setUpsInfoData(Monitor1.instance, 806, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                }
            }
            break;
        case 23:
            // The reply must be 1 to 3 characters starting with 'C'. A good reply only calls
            // reportMode; statusBits is loaded but not written here.
            if(tmpData != null && tmpData.length() > 0 && tmpData.length() <= 3)
            {
                if(tmpData.charAt(0) != 'C')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
            if(returnDataError == 1)
            {
                if(this.pollCount != 1)
                {
                    handleNoResponse(tmpData, portIndex, upsIndex);
                }
                break;
            }
            reportMode();
            break;
        case 37:
            // Group reply of 80 to 82 characters for group byteIndex - 1, which must be 0 to 7 to
            // index expectedBits. Module numbers are (group << 4) + bit + 1, so group 0 holds
            // modules 1 to 12 and group 2 holds 33 to 44, with 45 as its totals slot.
            if(tmpData != null && tmpData.length() >= 80 && tmpData.length() <= 82)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int first = 4;
                int presentMask = 0;
                int highMask = 0;
                // Twelve digits sit at positions 4 to 15, the first for bit 11 and the last for
                // bit 0. A digit of 1 to 4 marks a module present; 5 to 8 marks it present and
                // also sets it in highMask; 0, 9 or an unreadable digit marks it absent. Example:
                // "500000000003" gives presentMask 0x801 and highMask 0x800.
                for(int bit = 11; bit >= 0; bit--)
                {
                    String digit = tmpData.substring(first, first + 1);
                    int tmpInt1;
                    try
                    {
                        tmpInt1 = Integer.parseInt(digit);
                    }
                    catch(Exception e)
                    {
                        tmpInt1 = 0;
                    }
                    if(tmpInt1 >= 5 && tmpInt1 <= 8)
                    {
                        presentMask |= 1 << bit;
                        highMask |= 1 << bit;
                    } else if(tmpInt1 > 0 && tmpInt1 <= 4)
                    {
                        presentMask |= 1 << bit;
                    }
                    first++;
                }
                // The previous mask is read before the new one is stored, so modules that dropped
                // out can be found.
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.instance, 731, portIndex, byteIndex - 1, -1, 0);
                PelreNex.setUpsInfoData(Monitor1.instance, 731, presentMask, "", -1L, portIndex, byteIndex - 1, -1, 0);
                // expectedBits keeps highMask per group. Commands 38 and 83 later call
                // copyModuleData only for modules that are present without that mark.
                expectedBits[byteIndex - 1] = highMask;
                // A module whose bit was set in the old mask and is clear in the new one has its
                // status and alarm cleared. Modules that stay or appear are left alone.
                for(int bit = 0; bit < 16; bit++)
                {
                    // a module that was present and is now gone
                    if((presentMask & 1 << bit) == 0 && (tmpInt & 1 << bit) != 0)
                    {
                        PelreNex.clearModuleStatus(portIndex, (byteIndex - 1 << 4) + bit + 1);
                        PelreNex.clearModuleAlarm(portIndex, (byteIndex - 1 << 4) + bit + 1);
                    }
                }
                // Twelve four-character values start at 17 and repeat every 5 characters (17-20,
                // 22-25, ... 72-75), again from bit 11 down. Each is stored as tenths in 803, so
                // "12.5" gives 125 and an unreadable field gives 0.
                first = 17;
                int second = 21;
                for(int bit = 11; bit >= 0; bit--)
                {
                    String digit = tmpData.substring(first, second);
                    float tmpFloat;
                    try
                    {
                        tmpFloat = new Float(digit);
                    }
                    catch(Exception e)
                    {
                        tmpFloat = 0.0F;
                    }
                    int tmpInt1 = (int)(tmpFloat * 10F);
                    PelreNex.setUpsInfoData(Monitor1.instance, 803, tmpInt1, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                    second = (first = second + 1) + 4;
                }
                first = 4;
                // The digits are read a third time for the rating. 1 or 5 picks cabinetRatings[0],
                // 2 or 6 picks [1], 3 or 7 picks [2], 4 or 8 picks [3], and the rating is stored
                // times ten in slot 507. A module with any other digit keeps its old 507 value.
                int tmpCabinetType = 0;
                for(int bit = 11; bit >= 0; bit--)
                {
                    String digit = tmpData.substring(first, first + 1);
                    int tmpInt1;
                    try
                    {
                        tmpInt1 = Integer.parseInt(digit);
                    }
                    catch(Exception e)
                    {
                        tmpInt1 = 0;
                    }
                    if(tmpInt1 != 1 && tmpInt1 != 5)
                    {
                        if(tmpInt1 != 2 && tmpInt1 != 6)
                        {
                            if(tmpInt1 != 3 && tmpInt1 != 7)
                            {
                                if(tmpInt1 == 4 || tmpInt1 == 8)
                                {
                                    PelreNex.setUpsInfoData(Monitor1.instance, 507, cabinetRatings[3] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                                    tmpCabinetType = 4;
                                }
                            } else
                            {
                                PelreNex.setUpsInfoData(Monitor1.instance, 507, cabinetRatings[2] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                                tmpCabinetType = 3;
                            }
                        } else
                        {
                            PelreNex.setUpsInfoData(Monitor1.instance, 507, cabinetRatings[1] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                            tmpCabinetType = 2;
                        }
                    } else
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 507, cabinetRatings[0] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                        tmpCabinetType = 1;
                    }
                    first++;
                }
                String countText;
                int tmpInt1;
                // The count is the two digits at 77 and 78; a result of 0 or below counts as 0.
                if((tmpInt1 = parseIntSafe(countText = tmpData.substring(77, 79))) <= 0)
                {
                    tmpInt1 = 0;
                }
                // Only commandType 17 keeps the count in batteryCount for the module copies.
                if(commandType == 17)
                {
                    batteryCount = tmpInt1;
                }
                // tmpCabinetType holds the type of the last module read that had one. Since bits
                // run from 11 down to 0, that is the lowest-numbered present module. With no
                // module present the rating is 0.
                int rating;
                if(tmpCabinetType == 1)
                {
                    rating = cabinetRatings[0];
                } else if(tmpCabinetType == 2)
                {
                    rating = cabinetRatings[1];
                } else if(tmpCabinetType == 3)
                {
                    rating = cabinetRatings[2];
                } else if(tmpCabinetType == 4)
                {
                    rating = cabinetRatings[3];
                } else
                {
                    rating = 0;
                }
                // The totals slot gets rating × 10 × count; for example, rating 20 and count 3
                // store 600.
                PelreNex.setUpsInfoData(Monitor1.instance, 507, rating * 10 * tmpInt1, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                // sums of the twelve modules go to slot 13
                tmpInt = 0;
                // Each total adds the stored values of all twelve module slots of the group,
                // whether or not the module is present now.
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1009, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1009, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1010, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1010, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1011, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1011, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1012, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1012, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1013, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1013, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1014, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1014, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1015, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1015, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1016, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1016, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = PelreNex.getUpsInfoInt(Monitor1.instance, 1017, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1017, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
            }
            break;
        case 38:
            // A 167 to 169 character reply that always describes UPS 0: upsIndex is set to 0 here
            // and stays 0 after return.
            if(tmpData != null && tmpData.length() >= 167 && tmpData.length() <= 169)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            // alarmPending is cleared even for a bad reply.
            alarmPending = 0;
            if(returnDataError != 1)
            {
                upsIndex = 0;
                statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(1, second), 902, portIndex, upsIndex);
                int first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 909, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 910, portIndex, upsIndex);
                first = second + 1;
                // One field between 910 and 1003 is skipped unread.
                first = (second = tmpData.indexOf(32, first)) + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1003, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1007, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1008, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1009;
                int value1009;
                // 1009 to 1011 are whole numbers stored times ten, so "5" gives 50. An unreadable
                // field leaves the old value.
                if((value1009 = parseIntSafe(text1009 = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1009, value1009 * 10, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1010;
                int value1010;
                if((value1010 = parseIntSafe(text1010 = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1010, value1010 * 10, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1011;
                int value1011;
                if((value1011 = parseIntSafe(text1011 = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1011, value1011 * 10, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text901 = tmpData.substring(first, second);
                float tmpFloat;
                try
                {
                    tmpFloat = new Float(text901);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                // 901, 802 and 801 are decimals stored as truncated tenths; an unreadable one
                // stores 0.
                PelreNex.setUpsInfoData(Monitor1.instance, 901, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text802 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text802);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 802, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text801 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text801);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 801, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1012 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1012);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1012;
                if((value1012 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1012, value1012, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1013 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1013);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1013;
                if((value1013 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1013, value1013, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1014 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1014);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1014;
                if((value1014 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1014, value1014, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1015 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1015);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1015;
                if((value1015 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1015, value1015, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1016 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1016);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1016;
                if((value1016 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1016, value1016, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1017 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1017);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1017;
                if((value1017 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1017, value1017, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                // The single-digit flags follow without separators, in the same order as in
                // command 21. Here the flags for masks 32, 2 and 512 always raise or clear alarms,
                // without the commandType or isModuleActive() tests.
                String flag32Text = tmpData.substring(first, first + 1);
                first++;
                int flag32;
                if((flag32 = parseIntSafe(flag32Text)) != -1)
                {
                    if(flag32 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 32) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 32);
                            PelreNex.raiseAlarm(32, commandType, portIndex, upsIndex);
                        }
                    } else if(BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 32);
                        PelreNex.clearAlarm(32, commandType, portIndex, upsIndex);
                    }
                }
                String flag2Text = tmpData.substring(first, first + 1);
                first++;
                int flag2;
                if((flag2 = parseIntSafe(flag2Text)) != -1)
                {
                    if(flag2 == 1 && BitUtil.testBit(statusBits, 2) != 1 && BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 2);
                        PelreNex.raiseAlarm(2, commandType, portIndex, upsIndex);
                    }
                    if(flag2 == 0 && BitUtil.testBit(statusBits, 2) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2);
                    }
                }
                String flag64Text = tmpData.substring(first, first + 1);
                first++;
                int flag64 = parseIntSafe(flag64Text);
                if(PelreNex.getUpsInfoInt(Monitor1.instance, 712, portIndex, upsIndex, -1, 0) == 0 && flag64 != -1)
                {
                    if(flag64 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 64) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 64);
                            if(BitUtil.testBit(statusBits, 32768) == 0)
                            {
                                PelreNex.addEvent(7, portIndex, upsIndex);
                                // Slot 138 is keyed by bitCounter here, while the other slots use
                                // upsIndex, which is 0 in this case.
                                PelreNex.setUpsInfoData(Monitor1.instance, 138, 7, "", -1L, portIndex, bitCounter, -1, 0);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 64) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 64);
                        PelreNex.addEvent(401, portIndex, upsIndex);
                    }
                }
                String flag1Text = tmpData.substring(first, first + 1);
                first++;
                int flag1;
                if((flag1 = parseIntSafe(flag1Text)) != -1)
                {
                    if(flag1 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1);
                            PelreNex.addEvent(3, portIndex, upsIndex);
                            PelreNex.setUpsInfoData(Monitor1.instance, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
                        }
                    } else if(BitUtil.testBit(statusBits, 1) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1);
                        PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                String flag712Text = tmpData.substring(first, first + 1);
                first++;
                int flag712;
                if((flag712 = parseIntSafe(flag712Text)) != -1 && flag712 == 0)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
                }
                String flag512Text = tmpData.substring(first, first + 1);
                first++;
                int flag512;
                if((flag512 = parseIntSafe(flag512Text)) != -1)
                {
                    channelState = PelreNex.getUpsInfoInt(Monitor1.instance, 601, portIndex, upsIndex, -1, 0);
                    if(flag512 == 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 512);
                        if(channelState != 5)
                        {
                            PelreNex.raiseAlarm(512, commandType, portIndex, upsIndex);
                        }
                    }
                    if(flag512 == 0)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 512);
                        if(channelState == 5)
                        {
                            PelreNex.clearAlarmWithCode(512, commandType, portIndex, upsIndex, 1);
                        }
                    }
                }
                // Two flags are not used, and the extra increment steps over the separator.
                tmpData.substring(first, first + 1);
                first++;
                tmpData.substring(first, first + 1);
                first++;
                first++;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String timeText;
                int backupTime = parseTimeSeconds(timeText = tmpData.substring(first, second));
                PelreNex.setUpsInfoData(Monitor1.instance, 805, backupTime, "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text806;
                // 806 is stored as parsed, whatever parseIntSafe returned.
                int value806 = parseIntSafe(text806 = tmpData.substring(first, second));
                PelreNex.setUpsInfoData(Monitor1.instance, 806, value806, "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text803;
                // Slot 803 gets the whole-number field times ten.
                int value803 = parseIntSafe(text803 = tmpData.substring(first, second)) * 10;
                PelreNex.setUpsInfoData(Monitor1.instance, 803, value803, "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String modeText;
                int mode;
                if((mode = parseIntSafe(modeText = tmpData.substring(first, second))) == 3)
                {
                    notifyStatus();
                } else
                {
                    setStatusOnly(1024);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1004;
                int value1004;
                if((value1004 = parseIntSafe(text1004 = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1004, value1004, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String countText;
                int count;
                if((count = parseIntSafe(countText = tmpData.substring(first, second))) <= 0)
                {
                    count = 0;
                }
                // batteryCount is taken from every valid reply here, regardless of commandType,
                // and used by the module copies at the end.
                batteryCount = count;
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String skippedText;
                // This field is parsed only to move past it.
                parseIntSafe(skippedText = tmpData.substring(first, second));
                // The next value is a single character right after that field, stored per port in
                // slot 732.
                second = (first = second + 1) + 1;
                String text732;
                int value732;
                if((value732 = parseIntSafe(text732 = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setPortInfoData(Monitor1.instance, 732, value732, "", portIndex, 0);
                }
                if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    String faultCodes = "";
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code1;
                    if(!(code1 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code1;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code2;
                    if(!(code2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code3;
                    if(!(code3 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code3;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code4;
                    if(!(code4 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code4;
                    }
                    PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, faultCodes, -1L, portIndex, upsIndex, -1, 0);
                    first = second + 1;
                } else
                {
                    first = second + 13;
                }
                int b3 = 0;
                int bInternalWarn = 0;
                String statusByte1 = tmpData.substring(first, first + 2);
                int tmpInt;
                try
                {
                    tmpInt = Integer.parseInt(statusByte1, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b6;
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                    int b5;
                    if(BitUtil.testBit(tmpInt, 32) == 1)
                    {
                        b5 = 1;
                    } else
                    {
                        b5 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    // In this reply masks 4096, 4, 1024, 2048, 65536, 8192 and 16384 are set and
                    // cleared for every type, but raise alarms only for commandType 8.
                    // alarmPending is marked for masks 4096 and 4 only under commandType 8, and
                    // for mask 8192 always.
                    if(b3 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4096) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4096);
                            if(commandType == 8)
                            {
                                PelreNex.raiseAlarm(4096, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4096) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4096);
                        if(commandType == 8)
                        {
                            alarmPending = 1;
                        }
                    }
                    if(b5 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4);
                            if(commandType == 8)
                            {
                                PelreNex.raiseAlarm(4, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4);
                        if(commandType == 8)
                        {
                            alarmPending = 1;
                        }
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1024) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1024);
                            if(commandType == 8)
                            {
                                PelreNex.raiseAlarm(1024, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 1024) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1024);
                    }
                }
                String statusByte2 = tmpData.substring(first + 2, first + 4);
                try
                {
                    tmpInt = Integer.parseInt(statusByte2, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b7;
                if(tmpInt != -1)
                {
                    int b4;
                    if(BitUtil.testBit(tmpInt, 16) == 1)
                    {
                        b4 = 1;
                    } else
                    {
                        b4 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b4 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 2048) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 2048);
                            if(commandType == 8)
                            {
                                PelreNex.raiseAlarm(2048, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 2048) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2048);
                    }
                    bInternalWarn = b7;
                }
                String statusByte3 = tmpData.substring(first + 4, first + 6);
                try
                {
                    tmpInt = Integer.parseInt(statusByte3, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                }
                // Mask 65536 follows the third byte's bit 3 for every commandType here. If that
                // byte is unreadable, the first byte's bit 3 is used.
                if(b3 == 1)
                {
                    if(BitUtil.testBit(statusBits, 65536) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 65536);
                        if(commandType == 8)
                        {
                            PelreNex.raiseAlarm(65536, commandType, portIndex, upsIndex);
                        }
                    }
                } else if(BitUtil.testBit(statusBits, 65536) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 65536);
                }
                String statusByte4 = tmpData.substring(first + 6, first + 8);
                try
                {
                    tmpInt = Integer.parseInt(statusByte4, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 8192) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8192);
                            if(commandType == 8)
                            {
                                PelreNex.raiseAlarm(8192, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 8192) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 8192);
                        alarmPending = 1;
                    }
                    if(b7 != 1 && bInternalWarn != 1)
                    {
                        if(BitUtil.testBit(statusBits, 16384) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                    } else if(BitUtil.testBit(statusBits, 16384) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 16384);
                        if(commandType == 8)
                        {
                            PelreNex.raiseAlarm(16384, commandType, portIndex, upsIndex);
                        }
                    }
                }
                if(alarmPending == 1)
                {
                    alarmPending = 0;
                    if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0 && BitUtil.testBit(statusBits, 8192) == 0)
                    {
                        PelreNex.addEvent(403, portIndex, upsIndex);
                    }
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                // Slot 726 of the port is a mask of groups 0 to 7. Within each set group, every
                // module present in slot 731 but not marked in expectedBits gets copyModuleData
                // with batteryCount; for example, group 1 bit 0 is module 17.
                int tmpInt1 = PelreNex.getDataInt(Monitor1.instance, 726, portIndex, 0);
                for(int module = 0; module < 8; module++)
                {
                    if((tmpInt1 & 1 << module) != 0)
                    {
                        int tmpInt2 = PelreNex.getUpsInfoInt(Monitor1.instance, 731, portIndex, module, -1, 0);
                        for(int bit = 0; bit < 16; bit++)
                        {
                            if((tmpInt2 & 1 << bit) != 0 && (expectedBits[module] & 1 << bit) == 0)
                            {
                                new PelreNex();
                                PelreNex.copyModuleData(portIndex, (module << 4) + bit + 1, batteryCount);
                            }
                        }
                    }
                }
            }
            break;
        case 39:
        {
            // A reply containing "PADA" in any letter case sets slot 712 to 1 and padaFlag, then
            // returns 0 at once. This overrides the general checks above and skips everything
            // below.
            if(tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0)
            {
                PelreNex.setUpsInfoData(Monitor1.instance, 712, 1, "", -1L, portIndex, upsIndex, -1, 0);
                padaFlag = 1;
                return 0;
            }
            // Otherwise the reply must be exactly 4 characters starting with '('. The two hex
            // digits at 1 and 2 are the type code, so "0C" gives 12 and "20" gives 32.
            if(tmpData != null && tmpData.length() == 4)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String typeText = tmpData.substring(1, 3);
                try
                {
                    typeCode = Integer.parseInt(typeText, 16);
                }
                catch(Exception e)
                {
                    returnDataError = 1;
                }
                switch(typeCode)
                {
                // Type 4 is kept as commandType 104; every other code is used unchanged. Each
                // branch also records the type in data item 2205 with upsIndex as the extension.
                case 4:
                {
                    commandType = 104;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 104, (long)upsIndex, 0);
                    break;
                }
                case 12:
                {
                    commandType = 12;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 12, (long)upsIndex, 0);
                    break;
                }
                case 14:
                {
                    commandType = 14;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 14, (long)upsIndex, 0);
                    break;
                }
                case 16:
                {
                    commandType = 16;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 16, (long)upsIndex, 0);
                    break;
                }
                case 17:
                {
                    commandType = 17;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 17, (long)upsIndex, 0);
                    break;
                }
                case 19:
                {
                    commandType = 19;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 19, (long)upsIndex, 0);
                    break;
                }
                case 21:
                {
                    commandType = 21;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 21, (long)upsIndex, 0);
                    break;
                }
                case 26:
                {
                    commandType = 26;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 26, (long)upsIndex, 0);
                    break;
                }
                case 32:
                {
                    commandType = 32;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 32, (long)upsIndex, 0);
                    break;
                }
                case 33:
                {
                    commandType = 33;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, 33, (long)upsIndex, 0);
                    break;
                }
                default:
                {
                    commandType = typeCode;
                    PelreNex.setDataIntWithExt(Monitor1.instance, 2205, portIndex, commandType, (long)upsIndex, 0);
                    break;
                }
                }
            }
            if(returnDataError != 1 && this.pollCount != 1)
            {
                // Slot 765 is zeroed for every type except 21, which needs the stored value just
                // below.
                if(commandType != 21)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 765, 0, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(commandType != 14 && commandType != 25)
                {
                    // Type 21 works on slot 765 instead of 701. When mask 268435456 (bit 28) is
                    // set, it is cleared with its alarm, slots 711 and 765 are zeroed, and
                    // failCount, upsIndex, cmdIndex and bitCounter restart at 0.
                    if(commandType == 21)
                    {
                        statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 765, portIndex, upsIndex, -1, 0);
                        if(BitUtil.testBit(statusBits, 268435456) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                            PelreNex.clearAlarm(268435456, commandType, portIndex, upsIndex);
                            PelreNex.setUpsInfoData(Monitor1.instance, 711, 0, "", -1L, portIndex, upsIndex, -1, 0);
                            PelreNex.setUpsInfoData(Monitor1.instance, 765, 0, "", -1L, portIndex, upsIndex, -1, 0);
                            failCount = 0;
                            upsIndex = 0;
                            cmdIndex = 0;
                            bitCounter = 0;
                        }
                    } else
                    {
                        // For types other than 14, 21 and 25, slot 701 is read, passed through
                        // handleFault and written back, and slot 505 is zeroed.
                        statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
                        handleFault(upsIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                        PelreNex.setUpsInfoData(Monitor1.instance, 505, 0, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                } else
                {
                    // Types 14 and 25 clear the fault mask 1 with its alarm and restart the same
                    // counters, as type 21 does with its own mask; checkFlag is also reset.
                    statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
                    if(BitUtil.testBit(statusBits, 1) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1);
                        PelreNex.clearAlarm(1, commandType, portIndex, upsIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 711, 0, "", -1L, portIndex, upsIndex, -1, 0);
                        PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                        checkFlag = false;
                        failCount = 0;
                        upsIndex = 0;
                        cmdIndex = 0;
                        bitCounter = 0;
                    }
                }
            }
            // A bad reply is reported through handleNoResponse only for types 19, 26 and 32, and
            // this runs even when pollCount is 1.
            if(commandType != 19 && commandType != 26 && commandType != 32 || returnDataError != 1)
            {
                break;
            }
            handleNoResponse(tmpData, portIndex, upsIndex);
            break;
        }
        case 40:
            // Exactly 9 characters: '(' then a value, a space, a second value and a carriage
            // return (char 13), e.g. "(050 060" plus the carriage return. Each value is stored
            // only when parseIntSafe reads it.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 739, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 740, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                    break;
                }
                returnDataError = 1;
            }
            break;
        case 42:
            // Same layout as command 40, for slots 737 and 738. A bad reply calls
            // sendPendingCommand only for types 15, 16, 19, 26, 32 and 33, and not when pollCount
            // is 1.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 737, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 738, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1
                && (commandType == 16 || commandType == 19 || commandType == 32 || commandType == 26 || commandType == 15 || commandType == 33))
            {
                sendPendingCommand();
            }
            break;
        case 44:
            // Exactly 3 characters: '(' , one digit stored in slot 741, and one more character.
            // commandType 16 calls sendPendingCommand on a bad reply.
            if(tmpData != null && tmpData.length() == 3)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String valueText;
                int value;
                if((value = parseIntSafe(valueText = tmpData.substring(1, 2))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 741, value, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        case 46:
            // Same layout as command 44, for slot 742.
            if(tmpData != null && tmpData.length() == 3)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String valueText;
                int value;
                if((value = parseIntSafe(valueText = tmpData.substring(1, 2))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 742, value, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        // One hex digit at position 1 is the work mode, stored in slot 743. The transition logic
        // only runs for types 19, 26 and 32.
        case 48:
        {
            if(tmpData != null && tmpData.length() == 3)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String modeText = tmpData.substring(1, 2);
                int parseInt;
                try
                {
                    parseInt = Integer.parseInt(modeText, 16);
                }
                catch(Exception e)
                {
                    parseInt = -1;
                }
                statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
                if(commandType == 19 || commandType == 26 || commandType == 32)
                {
                    // The previous mode is read before the new one is stored, so entering modes 8,
                    // 7 and 12 logs events 407, 408 and 426 only once.
                    int oldWorkMode = PelreNex.getUpsInfoInt(Monitor1.instance, 743, portIndex, upsIndex, -1, 0);
                    if(parseInt != -1)
                    {
                        if(parseInt == 2)
                        {
                            if(BitUtil.testBit(statusBits, 64) == 0)
                            {
                                statusBits = BitUtil.setBit(statusBits, 64);
                                PelreNex.addEvent(7, portIndex, upsIndex);
                                PelreNex.setUpsInfoData(Monitor1.instance, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                            }
                        } else if(parseInt != 6 && BitUtil.testBit(statusBits, 64) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 64);
                            int outputVoltage;
                            if((outputVoltage = PelreNex.getUpsInfoInt(Monitor1.instance, 1003, portIndex, upsIndex, -1, 0)) >= 200
                                && (parseInt == 3 || parseInt == 5))
                            {
                                PelreNex.addEvent(401, portIndex, upsIndex);
                            }
                        }
                        // Modes 1 and 9 set mask 8 with event 317, and modes 0 and 6 leave it. Any
                        // other mode clears it, sets the delay counter of this port and UPS to -1
                        // and rebuilds its task groups.
                        if(parseInt != 1 && parseInt != 9)
                        {
                            if(parseInt != 0 && parseInt != 6 && BitUtil.testBit(statusBits, 8) == 1)
                            {
                                statusBits = BitUtil.clearBit(statusBits, 8);
                                TaskScheduler.delayCounters[portIndex][upsIndex] = -1;
                                TaskScheduler.rebuildTaskGroups(portIndex, upsIndex, 0);
                            }
                        } else if(BitUtil.testBit(statusBits, 8) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8);
                            PelreNex.addEvent(317, portIndex, upsIndex);
                        }
                        if(parseInt == 8 && 8 != oldWorkMode)
                        {
                            PelreNex.addEvent(407, portIndex, upsIndex);
                        }
                        if(parseInt == 7 && 7 != oldWorkMode)
                        {
                            PelreNex.addEvent(408, portIndex, upsIndex);
                        }
                        if((commandType == 32 || commandType == 33) && parseInt == 12 && 12 != oldWorkMode)
                        {
                            PelreNex.addEvent(426, portIndex, upsIndex);
                        }
                    }
                }
                if(parseInt != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 743, parseInt, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    // An unreadable mode is not stored and marks the reply bad.
                    returnDataError = 1;
                }
                if(commandType == 26 || commandType == 19 || commandType == 32)
                {
                    // deferredFlag 1 sets mask 64 with event 7 unless the mode is 8. The flag is
                    // cleared after every reply of these types that passed the length check.
                    if(deferredFlag == 1 && parseInt != 8 && parseInt != -1 && BitUtil.testBit(statusBits, 64) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 64);
                        PelreNex.addEvent(7, portIndex, upsIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                    deferredFlag = 0;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && (commandType == 16 || commandType == 104 || commandType == 19 || commandType == 32 || commandType == 26))
            {
                sendPendingCommand();
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
            break;
        }
        case 51:
            // Same layout as command 40, for slots 735 and 736.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 735, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 736, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        case 53:
            // Same layout as command 40, for slots 733 and 734.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 733, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 734, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        case 82:
        {
            // Exactly 110 characters. A missing field returns 1 rather than -1, and commandType 17
            // always uses UPS 0.
            if(tmpData != null && tmpData.length() == 110)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            // alarmPending is cleared before the reply is judged, so a bad reply also drops any
            // pending clear.
            alarmPending = 0;
            if(returnDataError == 1)
            {
                sendPendingCommand();
                break;
            }
            if(commandType == 17)
            {
                upsIndex = 0;
            }
            statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
            int second;
            if((second = tmpData.indexOf(32, 1)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(1, second), 902, portIndex, upsIndex);
            int first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 909, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 910, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text901 = tmpData.substring(first, second);
            float tmpFloat;
            try
            {
                tmpFloat = new Float(text901);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 901, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1003, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1007, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1008, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text1002 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text1002);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 1002, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            // Three fields after 1002 are skipped unread; the fourth is 802.
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text802 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text802);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 802, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 801, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text803 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text803);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 803, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text805;
            int value805 = parseIntSafe(text805 = tmpData.substring(first, second));
            PelreNex.setUpsInfoData(Monitor1.instance, 805, value805, "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text806 = tmpData.substring(first, second);
            int parseInt;
            try
            {
                parseInt = Integer.parseInt(text806);
            }
            catch(Exception e)
            {
                parseInt = -1;
            }
            // 806 is stored only when it parses as an integer.
            if(parseInt != -1)
            {
                PelreNex.setUpsInfoData(Monitor1.instance, 806, parseInt, "", -1L, portIndex, upsIndex, -1, 0);
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String statusText;
            // The status field must be exactly two characters. The first, read as hex, is the
            // state (6 is the fault mask 1, 2 is mask 64); the second, read as a decimal digit, is
            // the mode.
            if((statusText = tmpData.substring(first, second)).length() != 2)
            {
                return 1;
            }
            int parseInt1;
            try
            {
                parseInt1 = Integer.parseInt(statusText.substring(0, 1), 16);
            }
            catch(Exception e)
            {
                parseInt1 = -1;
            }
            if(parseInt1 != -1)
            {
                if(parseInt1 == 6)
                {
                    if(BitUtil.testBit(statusBits, 1) != 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 1);
                        PelreNex.addEvent(3, portIndex, upsIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                } else if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 1);
                    PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(parseInt1 == 2)
                {
                    if(BitUtil.testBit(statusBits, 64) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 64);
                        if(BitUtil.testBit(statusBits, 32768) == 0)
                        {
                            PelreNex.addEvent(7, portIndex, upsIndex);
                            PelreNex.setUpsInfoData(Monitor1.instance, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                        }
                    }
                } else if(BitUtil.testBit(statusBits, 64) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 64);
                    PelreNex.addEvent(401, portIndex, upsIndex);
                }
                // Slot 743 takes the first status character.
                PelreNex.setUpsInfoData(Monitor1.instance, 743, parseInt1, "", -1L, portIndex, upsIndex, -1, 0);
            }
            // checkOutputVoltage runs after the state update, using the 1003 value stored earlier
            // in this reply.
            checkOutputVoltage(PelreNex.getUpsInfoInt(Monitor1.instance, 1003, portIndex, upsIndex, -1, 0));
            int modeDigit;
            if((modeDigit = parseIntSafe(statusText.substring(1, 2))) != -1)
            {
                channelState = PelreNex.getUpsInfoInt(Monitor1.instance, 601, portIndex, upsIndex, -1, 0);
                if(modeDigit == 1)
                {
                    statusBits = BitUtil.setBit(statusBits, 512);
                    if(channelState != 5)
                    {
                        PelreNex.raiseAlarm(512, commandType, portIndex, upsIndex);
                    }
                } else
                {
                    statusBits = BitUtil.clearBit(statusBits, 512);
                    if(channelState == 5)
                    {
                        // Mode 5 passes code 4 when leaving mask 512; any other mode passes code
                        // 1.
                        if(modeDigit == 5)
                        {
                            PelreNex.clearAlarmWithCode(512, commandType, portIndex, upsIndex, 4);
                        } else
                        {
                            PelreNex.clearAlarmWithCode(512, commandType, portIndex, upsIndex, 1);
                        }
                    }
                }
                if(modeDigit == 3)
                {
                    notifyStatus();
                } else
                {
                    setStatusOnly(1024);
                }
                if(modeDigit == 4)
                {
                    flagAlarm(32768, 210);
                } else
                {
                    setStatusOnly(32768);
                }
            }
            // With neither the fault mask 1 nor mask 64 set, the fault field is skipped unread.
            // second is the space before it, and eight characters plus their space make 9, so the
            // flags start at second + 10.
            if(BitUtil.testBit(statusBits, 1) != 1 && BitUtil.testBit(statusBits, 64) != 1)
            {
                first = second + 10;
            } else
            {
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return 1;
                }
                String faultText;
                // The fault field must be exactly eight characters, holding four two-character
                // codes. "00" codes are dropped and the kept ones are joined by single spaces with
                // no leading space, so "12003400" is stored as "12 34".
                if((faultText = tmpData.substring(first, second)).length() != 8)
                {
                    return 1;
                }
                String tmpString1 = "";
                String code1;
                if(!(code1 = faultText.substring(0, 2)).equals("00"))
                {
                    tmpString1 = code1;
                }
                String code2;
                if(!(code2 = faultText.substring(2, 4)).equals("00"))
                {
                    if(!tmpString1.equals(""))
                    {
                        tmpString1 = tmpString1 + " ";
                    }
                    tmpString1 = tmpString1 + code2;
                }
                String code3;
                if(!(code3 = faultText.substring(4, 6)).equals("00"))
                {
                    if(!tmpString1.equals(""))
                    {
                        tmpString1 = tmpString1 + " ";
                    }
                    tmpString1 = tmpString1 + code3;
                }
                String code4;
                if(!(code4 = faultText.substring(6, 8)).equals("00"))
                {
                    if(!tmpString1.equals(""))
                    {
                        tmpString1 = tmpString1 + " ";
                    }
                    tmpString1 = tmpString1 + code4;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, tmpString1, -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
            }
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String statusFlags;
            // The flags field must be eight characters. parseReply updates statusBits from it,
            // with false for this reply and true for command 84.
            if((statusFlags = tmpData.substring(first, second)).length() != 8)
            {
                return 1;
            }
            statusBits = parseReply(statusBits, statusFlags, commandType, portIndex, upsIndex, false);
            if(alarmPending == 1)
            {
                alarmPending = 0;
                // Here event 403 needs only masks 4 and 4096 clear.
                if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0)
                {
                    PelreNex.addEvent(403, portIndex, upsIndex);
                }
            }
            // The digits at first+9 and first+10 come after the eight flags and one separator. For
            // commandType 17 neither is stored; otherwise 918 gets -1 and 1023 gets 0 for an
            // unreadable digit.
            String targetText = tmpData.substring(first + 9, first + 10);
            int tmpInt;
            try
            {
                tmpInt = Integer.parseInt(targetText);
            }
            catch(Exception e)
            {
                tmpInt = -1;
            }
            if(commandType != 17)
            {
                PelreNex.setUpsInfoData(Monitor1.instance, 918, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
            }
            String extraText = tmpData.substring(first + 10, first + 11);
            try
            {
                tmpInt = Integer.parseInt(extraText);
            }
            catch(Exception e)
            {
                tmpInt = 0;
            }
            if(commandType != 17)
            {
                PelreNex.setUpsInfoData(Monitor1.instance, 1023, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
            break;
        }
        case 83:
            // Exactly 80 characters; the first field starts right after '('.
            if(tmpData != null && tmpData.length() == 80)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, upsIndex, -1, 0);
            if(returnDataError == 1)
            {
                sendPendingCommand();
                break;
            }
            if(this.pollCount != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    return -1;
                }
                String text1012 = tmpData.substring(1, second);
                float tmpFloat;
                try
                {
                    tmpFloat = new Float(text1012);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1012;
                if((value1012 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1012, value1012, "", -1L, portIndex, upsIndex, -1, 0);
                }
                int first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1013 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1013);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1013;
                if((value1013 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1013, value1013, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1014 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1014);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1014;
                if((value1014 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1014, value1014, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1015 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1015);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1015;
                if((value1015 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1015, value1015, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1016 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1016);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1016;
                if((value1016 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1016, value1016, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1017 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1017);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1017;
                if((value1017 = (int)(tmpFloat * 10F)) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1017, value1017, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String roundedText = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(roundedText);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                // These two fields are parsed only to move the cursor; nothing is stored.
                Math.rint(tmpFloat * 10F);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String ignoredText = tmpData.substring(first, second);
                try
                {
                    new Float(ignoredText).floatValue();
                }
                catch(Exception e)
                {
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1009, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1010, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1011, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1004;
                int value1004;
                if((value1004 = parseIntSafe(text1004 = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 1004, value1004, "", -1L, portIndex, upsIndex, -1, 0);
                }
                // Four characters after the 1004 field are skipped. commandType 17 then reads one
                // flag whose '0' resets slot 712.
                first = second + 5;
                if(commandType == 17)
                {
                    String flagText;
                    int flag;
                    if((flag = parseIntSafe(flagText = tmpData.substring(first, first + 1))) != -1 && flag == 0)
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                    // Same module copy as command 38, after which slot 732 of the port is reset to
                    // 0.
                    int tmpInt1 = PelreNex.getDataInt(Monitor1.instance, 726, portIndex, 0);
                    for(int module = 0; module < 8; module++)
                    {
                        if((tmpInt1 & 1 << module) != 0)
                        {
                            int tmpInt2 = PelreNex.getUpsInfoInt(Monitor1.instance, 731, portIndex, module, -1, 0);
                            for(int bit = 0; bit < 16; bit++)
                            {
                                if((tmpInt2 & 1 << bit) != 0 && (expectedBits[module] & 1 << bit) == 0)
                                {
                                    new PelreNex();
                                    PelreNex.copyModuleData(portIndex, (module << 4) + bit + 1, batteryCount);
                                }
                            }
                        }
                    }
                    PelreNex.setPortInfoData(Monitor1.instance, 732, 0, "", portIndex, 0);
                }
            }
            break;
        case 84:
        {
            // commandType 17 expects exactly 102 characters starting at 7; all others expect 99
            // starting at 4. A bad reply calls sendPendingCommand.
            if(tmpData == null || tmpData.length() == 0 || tmpData.charAt(0) != '(')
            {
                returnDataError = 1;
            }
            int first;
            if(commandType == 17)
            {
                first = 7;
                if(tmpData == null || tmpData.length() != 102)
                {
                    returnDataError = 1;
                }
            } else
            {
                first = 4;
                if(tmpData == null || tmpData.length() != 99)
                {
                    returnDataError = 1;
                }
            }
            // statusBits comes from dataIndex, so for types 6 and 11 this reply works on
            // bitCounter's slots, while slot 601 and the bypass events use upsIndex.
            statusBits = PelreNex.getUpsInfoInt(Monitor1.instance, 701, portIndex, dataIndex, -1, 0);
            if(returnDataError == 1)
            {
                sendPendingCommand();
                break;
            }
            int second;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 902, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 909, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 910, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text901 = tmpData.substring(first, second);
            float tmpFloat;
            try
            {
                tmpFloat = new Float(text901);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 901, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1003, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1007, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1008, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1002, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text802 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text802);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 802, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text801 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text801);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 801, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text906 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text906);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 906, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text907 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text907);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 907, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text803 = tmpData.substring(first, second);
            // 803 is skipped for commandType 17, but its field is still consumed.
            if(commandType != 17)
            {
                reportValue(text803, 803, portIndex, dataIndex);
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            // The mode is one hex field: 6 sets the fault mask 1, 2 sets mask 64, and 5 sets mask
            // 512 and moves slot 601 to 5 with event 406. Leaving 5 moves slot 601 back to 1 with
            // event 26.
            String modeText = tmpData.substring(first, second);
            int parseInt;
            try
            {
                parseInt = Integer.parseInt(modeText, 16);
            }
            catch(Exception e)
            {
                parseInt = -1;
            }
            if(parseInt != -1)
            {
                if(parseInt == 6)
                {
                    if(BitUtil.testBit(statusBits, 1) != 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 1);
                        PelreNex.addEvent(3, portIndex, dataIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 138, 3, "", -1L, portIndex, upsIndex, dataIndex, 0);
                    }
                } else if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 1);
                    PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, "", -1L, portIndex, dataIndex, -1, 0);
                }
                if(parseInt == 2)
                {
                    if(BitUtil.testBit(statusBits, 64) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 64);
                        if(BitUtil.testBit(statusBits, 32768) == 0)
                        {
                            PelreNex.addEvent(7, portIndex, dataIndex);
                        }
                    }
                } else if(BitUtil.testBit(statusBits, 64) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 64);
                    PelreNex.addEvent(401, portIndex, dataIndex);
                }
                channelState = PelreNex.getUpsInfoInt(Monitor1.instance, 601, portIndex, upsIndex, -1, 0);
                if(parseInt == 5)
                {
                    statusBits = BitUtil.setBit(statusBits, 512);
                    if(channelState != 5)
                    {
                        PelreNex.addEvent(406, portIndex, upsIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 601, 5, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                } else
                {
                    statusBits = BitUtil.clearBit(statusBits, 512);
                    if(channelState == 5)
                    {
                        PelreNex.addEvent(26, portIndex, upsIndex);
                        PelreNex.setUpsInfoData(Monitor1.instance, 601, 1, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
            }
            // Slot 743 is written even when the mode could not be read, storing -1.
            PelreNex.setUpsInfoData(Monitor1.instance, 743, parseInt, "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String faultText;
            if((faultText = tmpData.substring(first, second)).length() != 8)
            {
                return 1;
            }
            String tmpString1 = "";
            String code1;
            if(!(code1 = faultText.substring(0, 2)).equals("00"))
            {
                tmpString1 = code1;
            }
            String code2;
            if(!(code2 = faultText.substring(2, 4)).equals("00"))
            {
                if(!tmpString1.equals(""))
                {
                    tmpString1 = tmpString1 + " ";
                }
                tmpString1 = tmpString1 + code2;
            }
            String code3;
            if(!(code3 = faultText.substring(4, 6)).equals("00"))
            {
                if(!tmpString1.equals(""))
                {
                    tmpString1 = tmpString1 + " ";
                }
                tmpString1 = tmpString1 + code3;
            }
            String code4;
            if(!(code4 = faultText.substring(6, 8)).equals("00"))
            {
                if(!tmpString1.equals(""))
                {
                    tmpString1 = tmpString1 + " ";
                }
                tmpString1 = tmpString1 + code4;
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 725, -1, tmpString1, -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            // This flags field ends at the carriage return (char 13), not a space.
            if((second = tmpData.indexOf(13, first)) == -1)
            {
                return 1;
            }
            String statusFlags;
            if((statusFlags = tmpData.substring(first, second)).length() != 8)
            {
                return 1;
            }
            statusBits = parseReply(statusBits, statusFlags, commandType, portIndex, dataIndex, true);
            if(alarmPending == 1)
            {
                alarmPending = 0;
                if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0)
                {
                    PelreNex.addEvent(403, portIndex, dataIndex);
                }
            }
            PelreNex.setUpsInfoData(Monitor1.instance, 701, statusBits, "", -1L, portIndex, dataIndex, -1, 0);
            break;
        }
        case 94:
            // Types 32 and 33 expect 5 characters with the rating in positions 1 to 3; other types
            // expect 6 characters with the rating in 2 to 4. A rating not in RatedValues.supported
            // marks the reply bad and is not stored.
            if(commandType != 32 && commandType != 33)
            {
                if(tmpData != null && tmpData.length() == 6)
                {
                    if(tmpData.charAt(0) != '(')
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    returnDataError = 1;
                }
                if(returnDataError != 1)
                {
                    String ratingText;
                    int rating = parseIntSafe(ratingText = tmpData.substring(2, 5));
                    if(RatedValues.supported.contains(rating))
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 504, rating, "", -1L, portIndex, upsIndex, -1, 0);
                    } else
                    {
                        returnDataError = 1;
                    }
                }
            } else
            {
                if(tmpData != null && tmpData.length() == 5)
                {
                    if(tmpData.charAt(0) != '(')
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    returnDataError = 1;
                }
                if(returnDataError != 1)
                {
                    String ratingText;
                    int rating = parseIntSafe(ratingText = tmpData.substring(1, 4));
                    if(RatedValues.supported.contains(rating))
                    {
                        PelreNex.setUpsInfoData(Monitor1.instance, 504, rating, "", -1L, portIndex, upsIndex, -1, 0);
                    } else
                    {
                        returnDataError = 1;
                    }
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && (commandType == 16 || commandType == 19 || commandType == 26 || commandType == 32))
            {
                sendPendingCommand();
            }
            break;
        case 115:
            // Same layout as command 40; the first value goes to slot 746 and the second to slot
            // 745.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 746, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 745, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && (commandType == 19 || commandType == 26 || commandType == 32))
            {
                sendPendingCommand();
            }
            break;
        case 120:
            // Exactly 6 characters. recordCommand(120) runs before the value is read. Positions 1
            // to 4 are stored as tenths in 1002, so "50.0" gives 500, and slot 1022 is set to 1.
            if(tmpData != null && tmpData.length() == 6)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                recordCommand(120);
                String text1002 = tmpData.substring(1, 5);
                float tmpFloat;
                try
                {
                    tmpFloat = new Float(text1002);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                PelreNex.setUpsInfoData(Monitor1.instance, 1002, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                PelreNex.setUpsInfoData(Monitor1.instance, 1022, 1, "", -1L, portIndex, upsIndex, -1, 0);
            }
            break;
        case 121:
            // Exactly 5 characters: a sign at 1 and two digits at 2 and 3. Only '-' negates, so
            // "-05" gives -5 and "+12" gives 12. Values outside -20 to 20 are dropped; unreadable
            // digits give -100, so they are dropped too.
            if(tmpData != null && tmpData.length() == 5)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String offsetText = tmpData.substring(2, 4);
                int tmpInt;
                try
                {
                    tmpInt = Integer.parseInt(offsetText);
                }
                catch(NumberFormatException e)
                {
                    tmpInt = -100;
                }
                if(tmpData.charAt(1) == '-')
                {
                    tmpInt = -tmpInt;
                }
                if(tmpInt >= -20 && tmpInt <= 20)
                {
                    PelreNex.setUpsInfoData(Monitor1.instance, 757, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                }
            }
            break;
        case 161:
            // The return value of parseModuleLine replaces any error flagged above.
            returnDataError = parseModuleLine(tmpData);
            break;
        default:
            // Every other command index goes to parseOtherResponse with the error flag found so
            // far.
            returnDataError = parseOtherResponse(tmpProtocol, tmpIndex, tmpData, returnDataError);
            break;
        }
        return returnDataError;
    }

}
