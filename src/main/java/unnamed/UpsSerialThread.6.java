package unnamed;
import java.util.Vector;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * Serial port thread that turns fixed-width, space-separated text replies into values stored
 * through MonitorHelper, keyed by port and unit. Unit 0 holds port-wide values; per-unit values go
 * under unitIndex + 1 or under a unit derived from an address inside the reply, so unit 0 never
 * collides with a polled unit.
 */
public class UpsSerialThread extends Thread implements SerialPortEventListener {
    public boolean active = false;
    String responseText;
    int timeout = 200;
    String commandText;
    public int status = 0;
    private int retryCount = 0;
    int portIndex = 0;
    int unitIndex = 0;
    int initCounter = 0;
    /**
     * Set by tmpIndex 55 and 140 replies when any status bit they copy is set. The next tmpIndex
     * 76 reply folds it into bit 3 of the unit 0 status word and clears it.
     */
    private int moduleAlarmFlag = 0;
    /**
     * Set by tmpIndex 57 replies; folded into bit 2 of the unit 0 word and cleared by tmpIndex 76.
     */
    private int secondaryAlarmFlag = 0;
    /**
     * Set by tmpIndex 56 replies; folded into bit 1 of the unit 0 word and cleared by tmpIndex 76.
     */
    private int tertiaryAlarmFlag = 0;
    /**
     * Reset to 0 by tmpIndex 58 to 60 once their first value field is reached. While it is below
     * 3, a bad address in tmpIndex 58 steps unitIndex back by one.
     */
    private int parseErrorCount = 0;
    int protocolType = 0;
    int pollIndex = 0;
    /**
     * Unit key for the tmpIndex 61 and 143 writes; reset to 0 when the PADA state ends.
     */
    public int currentModule = 0;
    /**
     * Set to 1 by any reply containing PADA, or by a tmpIndex 76 reply whose first field is 1.
     * Cleared only by a tmpIndex 76 reply whose first field is 0, which also restarts polling.
     */
    private int padaFlag = 0;
    private static int[] commandCodes = {48, 2, 120, 88, 139, 202, 203, 204, 188, 196};
    /**
     * Working copy of one unit's key 701 status word: loaded before a status field is parsed and
     * written back after it, so bits a reply does not carry keep their value.
     */
    int statusBits = 0;
    int stepCounter = 0;
    /**
     * Cleared, together with initCounter, whenever a module's presence changes in a tmpIndex 76
     * reply, and when the PADA state ends.
     */
    boolean initialized = false;
    /**
     * These three queues are replaced with new empty vectors, not cleared, when
     * handleInvalidResponse accepts a bad tmpIndex 76 reply.
     */
    private Vector pendingWrite = new Vector<>();
    private Vector pendingChange = new Vector<>();
    private Vector pendingRead = new Vector<>();
    String lastCommand;

    /**
     * Parses one reply for command index tmpIndex and stores its fields through MonitorHelper for
     * this port. Returns 0 on success or on a reply containing PADA, and 1 when the reply is
     * framed wrongly or a field fails its width or format check. Fields stored before a failure
     * stay stored. returnDataError may already be 1 when the method is entered.
     */
    private int parseExtendedResponse(int tmpProtocol, int tmpIndex, String tmpData, int returnDataError) throws NullPointerException,
            ArrayIndexOutOfBoundsException {
        // a missing, too short or echoed reply counts as a data error
        if (tmpData == null) {
            returnDataError = 1;
        } else if (tmpData.length() <= CommandTable.terminator.length()) {
            returnDataError = 1;
        } else {
            String echo;
            // CommandTable.commands is indexed by tmpIndex, so an index outside that table throws
            // ArrayIndexOutOfBoundsException, which this method declares. This lookup runs only
            // for a reply that is not null and longer than the terminator. A reply equal to the
            // command plus the terminator is the command read back, not an answer.
            if ((echo = CommandTable.commands[tmpIndex] + CommandTable.terminator).equals(tmpData)) {
                returnDataError = 1;
            }
        }
        // Each case checks its own framing again: PADA first where present, then exact length and
        // a leading '('. The flag from the checks above carries into that test, so an echoed reply
        // still fails even when its length matches.
        switch (tmpIndex) {
            // tmpIndex 55: module reply of 60 or 59 characters starting with '('. Field widths
            // after the address are 5, 5, 5, 4, 4 and 4, then the 8-digit float, the signed field,
            // the 8-digit status field and one final character. That totals 56 plus the signed
            // field's width, so 60 and 59 mean a signed field of 4 or 3 characters. Each field is
            // stored under unit unitIndex + 1 as soon as it parses.
            case 55:
                {
                    // A reply containing PADA in any letter case sets padaFlag and key 712 = 1 on
                    // unit 0 and counts as success. This test comes before the length, '(' and
                    // echo checks, so it takes precedence over all of them.
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 60 || tmpData.length() == 59)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    // statusBits is loaded from key 701 before the error check so that bits this
                    // reply does not carry keep their stored state when it is written back.
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, unitIndex + 1, -1, 0);
                    if (returnDataError == 1) {
                        // sendPendingCommand runs only on a framing error (null, wrong length,
                        // missing '(' or echo); width and parse failures further down return 1
                        // without it.
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    // The address must be exactly two characters between '(' and the first space,
                    // which puts the first value field at fixed index 4.
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field1006;
                    if ((field1006 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        // A field that fails to parse as a float counts as 0.0 and is still
                        // stored, as 0. The value is scaled by 10 and truncated toward zero:
                        // "230.5" becomes 2305. Only a scaled result of exactly -1, for example
                        // "-00.1", is skipped.
                        tmpFloat = new Float(field1006);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1006;
                    if ((value1006 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1006, value1006, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    if ((field1005 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1005);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1005;
                    if ((value1005 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field802;
                    if ((field802 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field802);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value802;
                    if ((value802 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 802, value802, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1002;
                    if ((field1002 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1002);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1002;
                    if ((value1002 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1002, value1002, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1018;
                    if ((field1018 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1018;
                    // A parseIntSafe result of -1 is not stored; this field and the next are
                    // stored as integers without scaling.
                    if ((value1018 = parseIntSafe(field1018)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1019;
                    if ((field1019 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1019;
                    if ((value1019 = parseIntSafe(field1019)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1019, value1019, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String tmpString2 = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(tmpString2, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    try {
                        tmpString2 = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    // Only a first digit of 0 to 7 enters this block, which means the sign bit is
                    // clear. Integer.toBinaryString drops leading zeros, so the digit's low three
                    // bits become the top of the exponent without padding: digit 4 gives "100",
                    // digit 0 gives "0". A first digit of 8 or more skips the decode and every
                    // field after it, and the reply returns 1 at the end of this case.
                    if (tmpString2.length() < 4 && tmpString2.length() > 0) {
                        first++;
                        String tmpString3 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(tmpString3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        try {
                            tmpString3 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        // The second digit is padded to exactly four bits so that the middle
                        // exponent bits keep their place; digit 2 gives "10", padded to "0010".
                        // Without the padding the exponent would shift and come out too small.
                        if (tmpString3.length() != 4) {
                            if (tmpString3.length() == 3) {
                                tmpString3 = new StringBuilder("0").append(tmpString3).toString();
                            } else if (tmpString3.length() == 2) {
                                tmpString3 = new StringBuilder("00").append(tmpString3).toString();
                            } else {
                                if (tmpString3.length() != 1) {
                                    return 1;
                                }
                                tmpString3 = new StringBuilder("000").append(tmpString3).toString();
                            }
                        }
                        first++;
                        String tmpString4 = tmpData.substring(first, first + 1);
                        int mantissaDigitValue;
                        try {
                            mantissaDigitValue = Integer.parseInt(tmpString4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        try {
                            tmpString4 = Integer.toBinaryString(mantissaDigitValue);
                        } catch (Exception e) {
                            return 1;
                        }
                        // The top bit of the third digit is the lowest exponent bit. A
                        // four-character binary string means the digit is 8 or more, so that bit
                        // is 1. For 42C80000 the digits are 4, 2 and C, and the exponent text is
                        // "100" + "0010" + "1" = 10000101, which is 133.
                        if (tmpString4.length() == 4) {
                            tmpString3 = tmpString3 + "1";
                        } else {
                            if (tmpString4.length() <= 0 || tmpString4.length() > 3) {
                                return 1;
                            }
                            tmpString3 = tmpString3 + "0";
                        }
                        tmpString2 = tmpString2 + tmpString3;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(tmpString2, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        // Dropping the third digit's top bit leaves its low three bits as the
                        // first mantissa bits; for C ("1100") that is "100", which is 4. A digit
                        // below 8 already has at most three binary characters and is used whole.
                        if (tmpString4.length() == 4) {
                            tmpString4 = tmpString4.substring(1, 4);
                        }
                        int mantissaHighValue;
                        try {
                            mantissaHighValue = Integer.parseInt(tmpString4, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        try {
                            // Re-encoding those three bits as one hex digit (0 to 7) lets them be
                            // put in front of the next five hex digits, giving 3 + 20 = 23
                            // mantissa bits.
                            tmpString4 = Integer.toHexString(mantissaHighValue);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        // first is field start + 3 here, so these are the five digits after the
                        // third one. For 42C80000 the text is "4" + "80000", which parses to
                        // 4718592.
                        tmpString4 = tmpString4 + tmpData.substring(first, first + 5);
                        int mantissaValue;
                        try {
                            mantissaValue = Integer.parseInt(tmpString4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Normalised single precision value: 2^(e-127) + m * 2^(e-150), which
                        // equals 2^(e-127) * (1 + m / 2^23). For 42C80000, e = 133 and m =
                        // 4718592, giving 64 + 36 = 100. The cast truncates toward zero; an
                        // exponent of 255 gives more than Integer.MAX_VALUE and the cast clamps it
                        // to 2147483647. The result is stored as text under key 503.
                        int value503 = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127))
                                + mantissaValue * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(value503), -1L, portIndex, unitIndex + 1, -1, 0);
                        // first is field start + 3; adding 6 lands on field start + 9, one past
                        // the space that ends the 8-digit float field.
                        first += 6;
                        int nextSpace;
                        if ((nextSpace = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        // A leading '+' is left out of the parsed text and a '-' stays in it. The
                        // parsed value is multiplied by 10 before storing, so "+25" is parsed from
                        // "25" and stored as 250.
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, nextSpace);
                        } else {
                            field803 = tmpData.substring(first, nextSpace);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        first = nextSpace + 1;
                        String statusText;
                        // The status field runs up to the character before the reply's last one
                        // and must be exactly 8 characters wide, so only that final character may
                        // follow it.
                        if ((statusText = tmpData.substring(first, tmpData.length() - 1)).length() != 8) {
                            return 1;
                        }
                        // Each status digit is expanded to four bits, leftmost first. Digit k at
                        // position p (0 = leftmost) drives statusBits bit 31 - 4k - p, so the 8
                        // digits line up with the 32-bit word. Only the positions tested below are
                        // copied; every other bit keeps the value loaded from key 701.
                        String statusChar0 = tmpData.substring(first, first + 1);
                        int digitValue0;
                        try {
                            digitValue0 = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(digitValue0);
                        } catch (Exception e) {
                            return 1;
                        }
                        // Integer.toBinaryString drops leading zeros, so a digit below 8 yields
                        // fewer than four characters; left padding restores fixed positions. Digit
                        // 3 gives "11", padded to "0011", so position 2 and position 3 are the set
                        // ones.
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        // Position 0 of digit 0 is bit 31 (Integer.MIN_VALUE). notifyStatusChange
                        // runs only when testBit reports 0, meaning the bit rises from clear to
                        // set, so a bit that stays set across polls is not reported again and a
                        // falling bit is cleared without a notification. Any set bit here also
                        // sets moduleAlarmFlag, which the next tmpIndex 76 reply folds into the
                        // unit 0 status word.
                        if (statusBits0.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        // Position 2 of digit 0 is bit 29 (536870912); positions 1 and 3 of this
                        // digit are not read, so bits 30 and 28 keep their stored value.
                        if (statusBits0.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        // Digit 1: positions 0 and 1 give bits 27 (134217728) and 26 (67108864);
                        // positions 2 and 3 are not read.
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        int digitValue1;
                        try {
                            digitValue1 = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(digitValue1);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        if (statusBits1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        // Digit 2: positions 0 and 3 give bits 23 (8388608) and 20 (1048576).
                        first++;
                        String statusChar2 = tmpData.substring(first, first + 1);
                        int digitValue2;
                        try {
                            digitValue2 = Integer.parseInt(statusChar2, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits2;
                        try {
                            statusBits2 = Integer.toBinaryString(digitValue2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits2.length() != 4) {
                            if (statusBits2.length() == 3) {
                                statusBits2 = new StringBuilder("0").append(statusBits2).toString();
                            } else if (statusBits2.length() == 2) {
                                statusBits2 = new StringBuilder("00").append(statusBits2).toString();
                            } else {
                                if (statusBits2.length() != 1) {
                                    return 1;
                                }
                                statusBits2 = new StringBuilder("000").append(statusBits2).toString();
                            }
                        }
                        if (statusBits2.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8388608) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8388608);
                                MonitorHelper.notifyStatusChange(8388608, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8388608);
                        }
                        if (statusBits2.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1048576) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1048576);
                                MonitorHelper.notifyStatusChange(1048576, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1048576);
                        }
                        // Digit 3: only position 0 is read, giving bit 19 (524288).
                        first++;
                        String statusChar3 = tmpData.substring(first, first + 1);
                        int digitValue3;
                        try {
                            digitValue3 = Integer.parseInt(statusChar3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits3;
                        try {
                            statusBits3 = Integer.toBinaryString(digitValue3);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits3.length() != 4) {
                            if (statusBits3.length() == 3) {
                                statusBits3 = new StringBuilder("0").append(statusBits3).toString();
                            } else if (statusBits3.length() == 2) {
                                statusBits3 = new StringBuilder("00").append(statusBits3).toString();
                            } else {
                                if (statusBits3.length() != 1) {
                                    return 1;
                                }
                                statusBits3 = new StringBuilder("000").append(statusBits3).toString();
                            }
                        }
                        if (statusBits3.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 524288) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 524288);
                                MonitorHelper.notifyStatusChange(524288, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 524288);
                        }
                        // Stepping by two passes over digit 4 entirely, so bits 15 to 12 are never
                        // changed by this reply.
                        first += 2;
                        String statusChar5 = tmpData.substring(first, first + 1);
                        int digitValue5;
                        try {
                            digitValue5 = Integer.parseInt(statusChar5, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits5;
                        try {
                            statusBits5 = Integer.toBinaryString(digitValue5);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits5.length() != 4) {
                            if (statusBits5.length() == 3) {
                                statusBits5 = new StringBuilder("0").append(statusBits5).toString();
                            } else if (statusBits5.length() == 2) {
                                statusBits5 = new StringBuilder("00").append(statusBits5).toString();
                            } else {
                                if (statusBits5.length() != 1) {
                                    return 1;
                                }
                                statusBits5 = new StringBuilder("000").append(statusBits5).toString();
                            }
                        }
                        // Digit 5: all four positions are read and map to bits 11 to 8 (2048,
                        // 1024, 512, 256).
                        if (statusBits5.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2048) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2048);
                                MonitorHelper.notifyStatusChange(2048, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2048);
                        }
                        if (statusBits5.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1024) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1024);
                                MonitorHelper.notifyStatusChange(1024, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1024);
                        }
                        if (statusBits5.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 512) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 512);
                                MonitorHelper.notifyStatusChange(512, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 512);
                        }
                        if (statusBits5.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 256) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 256);
                                MonitorHelper.notifyStatusChange(256, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 256);
                        }
                        // Digit 6 maps all four positions to bits 7 to 4 (128, 64, 32, 16).
                        first++;
                        String statusChar6 = tmpData.substring(first, first + 1);
                        int digitValue6;
                        try {
                            digitValue6 = Integer.parseInt(statusChar6, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits6;
                        try {
                            statusBits6 = Integer.toBinaryString(digitValue6);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits6.length() != 4) {
                            if (statusBits6.length() == 3) {
                                statusBits6 = new StringBuilder("0").append(statusBits6).toString();
                            } else if (statusBits6.length() == 2) {
                                statusBits6 = new StringBuilder("00").append(statusBits6).toString();
                            } else {
                                if (statusBits6.length() != 1) {
                                    return 1;
                                }
                                statusBits6 = new StringBuilder("000").append(statusBits6).toString();
                            }
                        }
                        if (statusBits6.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 128) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 128);
                                MonitorHelper.notifyStatusChange(128, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 128);
                        }
                        if (statusBits6.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 64) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 64);
                                MonitorHelper.notifyStatusChange(64, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 64);
                        }
                        if (statusBits6.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32);
                                MonitorHelper.notifyStatusChange(32, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32);
                        }
                        if (statusBits6.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16);
                                MonitorHelper.notifyStatusChange(16, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16);
                        }
                        // Digit 7 maps all four positions to bits 3 to 0 (8, 4, 2, 1), completing
                        // the word.
                        first++;
                        String statusChar7 = tmpData.substring(first, first + 1);
                        int digitValue7;
                        try {
                            digitValue7 = Integer.parseInt(statusChar7, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits7;
                        try {
                            statusBits7 = Integer.toBinaryString(digitValue7);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits7.length() != 4) {
                            if (statusBits7.length() == 3) {
                                statusBits7 = new StringBuilder("0").append(statusBits7).toString();
                            } else if (statusBits7.length() == 2) {
                                statusBits7 = new StringBuilder("00").append(statusBits7).toString();
                            } else {
                                if (statusBits7.length() != 1) {
                                    return 1;
                                }
                                statusBits7 = new StringBuilder("000").append(statusBits7).toString();
                            }
                        }
                        if (statusBits7.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8);
                                MonitorHelper.notifyStatusChange(8, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8);
                        }
                        if (statusBits7.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 4) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 4);
                                MonitorHelper.notifyStatusChange(4, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 4);
                        }
                        if (statusBits7.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2);
                                MonitorHelper.notifyStatusChange(2, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2);
                        }
                        if (statusBits7.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1);
                                MonitorHelper.notifyStatusChange(1, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1);
                        }
                        // statusBits reaches key 701 only here, after every status digit has
                        // parsed. An early return leaves the stored word unchanged, while
                        // notifications already sent for earlier digits stay sent.
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        break;
                    }
                    // Reached only when the float field's first digit is 8 or more; the fields
                    // before the float have been stored by then, and nothing after it is.
                    return 1;
                }
            // tmpIndex 56: reply of 49 or 43 characters starting with '('. Set status bits mark
            // tertiaryAlarmFlag, which the next tmpIndex 76 reply turns into bit 1 of the unit 0
            // status word.
            case 56:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 49 || tmpData.length() == 43)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, unitIndex + 1, -1, 0);
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field902;
                    if ((field902 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field902);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value902;
                    if ((value902 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 902, value902, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1003;
                    if ((field1003 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1003);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1003;
                    if ((value1003 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1003, value1003, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    if ((field1005 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1005);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1005;
                    // This field is scaled by 100, not 10: "01.25" becomes 125.
                    if ((value1005 = (int) (tmpFloat * 100.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    // The 49-character form carries an extra 4-character integer here; the
                    // 43-character form skips it and stores 0 under key 1018, so the key is
                    // written on every successful reply.
                    if (tmpData.length() == 49) {
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field1018;
                        if ((field1018 = tmpData.substring(first, second)).length() != 4) {
                            return 1;
                        }
                        int value1018;
                        if ((value1018 = parseIntSafe(field1018)) != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        }
                    } else {
                        MonitorHelper.setValue(Monitor1.osType, 1018, 0, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String exponentHexText = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(exponentHexText, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    String exponentBits;
                    try {
                        exponentBits = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    // Same sign test as in tmpIndex 55: a first digit of 8 or more skips
                    // everything below and the case returns 1.
                    if (exponentBits.length() < 4 && exponentBits.length() > 0) {
                        first++;
                        String exponentMidHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(exponentMidHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentMidBits;
                        try {
                            exponentMidBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (exponentMidBits.length() != 4) {
                            if (exponentMidBits.length() == 3) {
                                exponentMidBits = new StringBuilder("0").append(exponentMidBits).toString();
                            } else if (exponentMidBits.length() == 2) {
                                exponentMidBits = new StringBuilder("00").append(exponentMidBits).toString();
                            } else {
                                if (exponentMidBits.length() != 1) {
                                    return 1;
                                }
                                exponentMidBits = new StringBuilder("000").append(exponentMidBits).toString();
                            }
                        }
                        first++;
                        String mantissaHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(mantissaHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaBits;
                        try {
                            mantissaBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentLowBits;
                        if (mantissaBits.length() == 4) {
                            exponentLowBits = exponentMidBits + "1";
                        } else {
                            if (mantissaBits.length() <= 0 || mantissaBits.length() > 3) {
                                return 1;
                            }
                            exponentLowBits = exponentMidBits + "0";
                        }
                        String fullExponentBits = exponentBits + exponentLowBits;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(fullExponentBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (mantissaBits.length() == 4) {
                            mantissaBits = mantissaBits.substring(1, 4);
                        }
                        try {
                            tmpInt = Integer.parseInt(mantissaBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaHighHex;
                        try {
                            mantissaHighHex = Integer.toHexString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        String mantissaHex = mantissaHighHex + tmpData.substring(first, first + 5);
                        try {
                            tmpInt = Integer.parseInt(mantissaHex, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Hex 3F800000 gives e = 127 and m = 0, so the stored value is 1.
                        tmpInt = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127)) + tmpInt * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(tmpInt), -1L, portIndex, unitIndex + 1, -1, 0);
                        first += 6;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        // Here the 8-digit status field is followed by a space, unlike tmpIndex 55
                        // where it ends just before the reply's last character.
                        String statusText;
                        if ((statusText = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        // Digit 0: all four positions map to bits 31 to 28. Set bits here raise
                        // tertiaryAlarmFlag rather than moduleAlarmFlag.
                        String statusChar0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        if (statusBits0.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        if (statusBits0.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1073741824) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1073741824);
                                MonitorHelper.notifyStatusChange(1073741824, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1073741824);
                        }
                        if (statusBits0.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        if (statusBits0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 268435456) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 268435456);
                                MonitorHelper.notifyStatusChange(268435456, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                        }
                        // Digit 1: all four positions map to bits 27 to 24.
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        if (statusBits1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        if (statusBits1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 33554432) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 33554432);
                                MonitorHelper.notifyStatusChange(33554432, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 33554432);
                        }
                        if (statusBits1.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16777216) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16777216);
                                MonitorHelper.notifyStatusChange(16777216, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16777216);
                        }
                        // first is at digit 1; stepping by three passes over digits 2 and 3. From
                        // digit 4 only position 1 is read, giving bit 14 (16384).
                        first += 3;
                        String statusChar4 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits4;
                        try {
                            statusBits4 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits4.length() != 4) {
                            if (statusBits4.length() == 3) {
                                statusBits4 = new StringBuilder("0").append(statusBits4).toString();
                            } else if (statusBits4.length() == 2) {
                                statusBits4 = new StringBuilder("00").append(statusBits4).toString();
                            } else {
                                if (statusBits4.length() != 1) {
                                    return 1;
                                }
                                statusBits4 = new StringBuilder("000").append(statusBits4).toString();
                            }
                        }
                        if (statusBits4.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16384) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16384);
                                MonitorHelper.notifyStatusChange(16384, protocolType, portIndex, unitIndex + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                        // first is at digit 4, field start + 4; adding 5 lands one past the space
                        // after the 8-digit status field.
                        first += 5;
                        String field803;
                        // This field is taken by fixed width rather than up to a space: '+' with
                        // three digits keeps the digits only, '-' with three digits keeps the
                        // sign, anything else takes three characters. "+025" therefore passes
                        // "025", and the parsed value is multiplied by 10 before storing.
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, first + 4);
                        } else if (tmpData.charAt(first) == '-') {
                            field803 = tmpData.substring(first, first + 4);
                        } else {
                            field803 = tmpData.substring(first, first + 3);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        break;
                    }
                    return 1;
                }
            // tmpIndex 57: reply of 78 or 74 characters starting with '('. Only the 78-character
            // form carries the two-character mode near the end; the 74-character form stores 0
            // under key 728. Set status bits raise secondaryAlarmFlag, folded into bit 2 of the
            // unit 0 word by tmpIndex 76.
            case 57:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 78 || tmpData.length() == 74)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, unitIndex + 1, -1, 0);
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field902;
                    if ((field902 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field902);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value902;
                    if ((value902 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 902, value902, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field901;
                    if ((field901 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field901);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    // Unlike most scaled fields, key 901 is stored unconditionally, including a
                    // scaled value of -1.
                    MonitorHelper.setValue(Monitor1.osType, 901, (int) (tmpFloat * 10.0F), "", -1L, portIndex, unitIndex + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field908;
                    if ((field908 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field908);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value908;
                    if ((value908 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 908, value908, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1009;
                    if ((field1009 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1009);
                    } catch (Exception e) {
                        // A parse failure here yields -1.0, which is stored as -10 instead of the
                        // 0 used above; keys 1003 and 1002 below behave the same way.
                        tmpFloat = -1.0F;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 1009, (int) (tmpFloat * 10.0F), "", -1L, portIndex, unitIndex + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1003;
                    if ((field1003 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1003);
                    } catch (Exception e) {
                        tmpFloat = -1.0F;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 1003, (int) (tmpFloat * 10.0F), "", -1L, portIndex, unitIndex + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    // A three-character integer stored without scaling. The field after it, key
                    // 1018, is five characters wide in this reply, against four in tmpIndex 55, 56
                    // and 140.
                    if ((field1005 = tmpData.substring(first, second)).length() != 3) {
                        return 1;
                    }
                    int value1005 = parseIntSafe(field1005);
                    MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1018;
                    if ((field1018 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    int value1018 = parseIntSafe(field1018);
                    MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1002;
                    if ((field1002 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1002);
                    } catch (Exception e) {
                        tmpFloat = -1.0F;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 1002, (int) (tmpFloat * 10.0F), "", -1L, portIndex, unitIndex + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String exponentHexText = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(exponentHexText, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    String exponentBits;
                    try {
                        exponentBits = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    // Same sign test and decode as tmpIndex 55; a first digit of 8 or more ends
                    // this case with 1.
                    if (exponentBits.length() < 4 && exponentBits.length() > 0) {
                        first++;
                        String exponentMidHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(exponentMidHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentMidBits;
                        try {
                            exponentMidBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (exponentMidBits.length() != 4) {
                            if (exponentMidBits.length() == 3) {
                                exponentMidBits = new StringBuilder("0").append(exponentMidBits).toString();
                            } else if (exponentMidBits.length() == 2) {
                                exponentMidBits = new StringBuilder("00").append(exponentMidBits).toString();
                            } else {
                                if (exponentMidBits.length() != 1) {
                                    return 1;
                                }
                                exponentMidBits = new StringBuilder("000").append(exponentMidBits).toString();
                            }
                        }
                        first++;
                        String mantissaHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(mantissaHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaBits;
                        try {
                            mantissaBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentLowBits;
                        if (mantissaBits.length() == 4) {
                            exponentLowBits = exponentMidBits + "1";
                        } else {
                            if (mantissaBits.length() <= 0 || mantissaBits.length() > 3) {
                                return 1;
                            }
                            exponentLowBits = exponentMidBits + "0";
                        }
                        String fullExponentBits = exponentBits + exponentLowBits;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(fullExponentBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (mantissaBits.length() == 4) {
                            mantissaBits = mantissaBits.substring(1, 4);
                        }
                        try {
                            tmpInt = Integer.parseInt(mantissaBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaHighHex;
                        try {
                            mantissaHighHex = Integer.toHexString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        String mantissaHex = mantissaHighHex + tmpData.substring(first, first + 5);
                        try {
                            tmpInt = Integer.parseInt(mantissaHex, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Hex 41200000 gives e = 130 ("100" + "0001" + "0") and m = 2097152
                        // (0x200000), so the value is 8 + 2 = 10.
                        tmpInt = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127)) + tmpInt * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(tmpInt), -1L, portIndex, unitIndex + 1, -1, 0);
                        first += 6;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String statusText;
                        if ((statusText = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        String statusChar0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        // Digit 0: positions 1 and 3 give bits 30 (1073741824) and 28 (268435456);
                        // positions 0 and 2 are not read.
                        if (statusBits0.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1073741824) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1073741824);
                                MonitorHelper.notifyStatusChange(1073741824, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1073741824);
                        }
                        if (statusBits0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 268435456) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 268435456);
                                MonitorHelper.notifyStatusChange(268435456, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                        }
                        // Digit 1: positions 1 to 3 give bits 26, 25 and 24; position 0 is not
                        // read.
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        if (statusBits1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 33554432) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 33554432);
                                MonitorHelper.notifyStatusChange(33554432, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 33554432);
                        }
                        if (statusBits1.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16777216) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16777216);
                                MonitorHelper.notifyStatusChange(16777216, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16777216);
                        }
                        // Digit 2: only position 2 is read, giving bit 21 (2097152).
                        first++;
                        String statusChar2 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar2, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits2;
                        try {
                            statusBits2 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits2.length() != 4) {
                            if (statusBits2.length() == 3) {
                                statusBits2 = new StringBuilder("0").append(statusBits2).toString();
                            } else if (statusBits2.length() == 2) {
                                statusBits2 = new StringBuilder("00").append(statusBits2).toString();
                            } else {
                                if (statusBits2.length() != 1) {
                                    return 1;
                                }
                                statusBits2 = new StringBuilder("000").append(statusBits2).toString();
                            }
                        }
                        if (statusBits2.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2097152) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2097152);
                                MonitorHelper.notifyStatusChange(2097152, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2097152);
                        }
                        // Digit 3: positions 1 and 2 give bits 18 (262144) and 17 (131072).
                        first++;
                        String statusChar3 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits3;
                        try {
                            statusBits3 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits3.length() != 4) {
                            if (statusBits3.length() == 3) {
                                statusBits3 = new StringBuilder("0").append(statusBits3).toString();
                            } else if (statusBits3.length() == 2) {
                                statusBits3 = new StringBuilder("00").append(statusBits3).toString();
                            } else {
                                if (statusBits3.length() != 1) {
                                    return 1;
                                }
                                statusBits3 = new StringBuilder("000").append(statusBits3).toString();
                            }
                        }
                        if (statusBits3.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 262144) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 262144);
                                MonitorHelper.notifyStatusChange(262144, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 262144);
                        }
                        if (statusBits3.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 131072) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 131072);
                                MonitorHelper.notifyStatusChange(131072, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 131072);
                        }
                        // Digit 4: all four positions map to bits 15 to 12.
                        first++;
                        String statusChar4 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits4;
                        try {
                            statusBits4 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits4.length() != 4) {
                            if (statusBits4.length() == 3) {
                                statusBits4 = new StringBuilder("0").append(statusBits4).toString();
                            } else if (statusBits4.length() == 2) {
                                statusBits4 = new StringBuilder("00").append(statusBits4).toString();
                            } else {
                                if (statusBits4.length() != 1) {
                                    return 1;
                                }
                                statusBits4 = new StringBuilder("000").append(statusBits4).toString();
                            }
                        }
                        if (statusBits4.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32768) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32768);
                                MonitorHelper.notifyStatusChange(32768, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32768);
                        }
                        if (statusBits4.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16384) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16384);
                                MonitorHelper.notifyStatusChange(16384, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                        if (statusBits4.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8192) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8192);
                                MonitorHelper.notifyStatusChange(8192, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8192);
                        }
                        if (statusBits4.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 4096) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 4096);
                                MonitorHelper.notifyStatusChange(4096, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 4096);
                        }
                        // Digit 5: all four positions map to bits 11 to 8.
                        first++;
                        String statusChar5 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar5, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits5;
                        try {
                            statusBits5 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits5.length() != 4) {
                            if (statusBits5.length() == 3) {
                                statusBits5 = new StringBuilder("0").append(statusBits5).toString();
                            } else if (statusBits5.length() == 2) {
                                statusBits5 = new StringBuilder("00").append(statusBits5).toString();
                            } else {
                                if (statusBits5.length() != 1) {
                                    return 1;
                                }
                                statusBits5 = new StringBuilder("000").append(statusBits5).toString();
                            }
                        }
                        if (statusBits5.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2048) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2048);
                                MonitorHelper.notifyStatusChange(2048, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2048);
                        }
                        if (statusBits5.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1024) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1024);
                                MonitorHelper.notifyStatusChange(1024, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1024);
                        }
                        if (statusBits5.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 512) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 512);
                                MonitorHelper.notifyStatusChange(512, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 512);
                        }
                        if (statusBits5.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 256) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 256);
                                MonitorHelper.notifyStatusChange(256, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 256);
                        }
                        // Digit 6: only position 0 is read, giving bit 7 (128); digit 7 is not
                        // read.
                        first++;
                        String statusChar6 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar6, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits6;
                        try {
                            statusBits6 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits6.length() != 4) {
                            if (statusBits6.length() == 3) {
                                statusBits6 = new StringBuilder("0").append(statusBits6).toString();
                            } else if (statusBits6.length() == 2) {
                                statusBits6 = new StringBuilder("00").append(statusBits6).toString();
                            } else {
                                if (statusBits6.length() != 1) {
                                    return 1;
                                }
                                statusBits6 = new StringBuilder("000").append(statusBits6).toString();
                            }
                        }
                        if (statusBits6.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 128) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 128);
                                MonitorHelper.notifyStatusChange(128, protocolType, portIndex, unitIndex + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 128);
                        }
                        // first is at digit 6, field start + 6; adding 3 passes digit 7 and the
                        // space and reaches the signed field.
                        first += 3;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, second);
                        } else {
                            field803 = tmpData.substring(first, second);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        first = second + 1;
                        second = tmpData.indexOf(32, first);
                        String field725;
                        // A two-character field stored as text under key 725 for this unit.
                        if ((field725 = tmpData.substring(first, second)).length() != 2) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 725, -1, field725, -1L, portIndex, unitIndex + 1, -1, 0);
                        first = second + 1;
                        String field712;
                        int value712;
                        // The single character after that field goes to key 712 for this unit; a
                        // -1 result is not stored.
                        if ((value712 = parseIntSafe(field712 = tmpData.substring(first, first + 1))) != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 712, value712, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        }
                        if (tmpData.length() == 78) {
                            first += 2;
                            String modeText;
                            int value728;
                            // Mode text mapping: "01" gives 0, "10" gives 1, "11" gives 2,
                            // anything else, including "00", gives 3.
                            if ((modeText = tmpData.substring(first, first + 2)).equals("01")) {
                                value728 = 0;
                            } else if (modeText.equals("10")) {
                                value728 = 1;
                            } else if (modeText.equals("11")) {
                                value728 = 2;
                            } else {
                                value728 = 3;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 728, value728, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        } else {
                            MonitorHelper.setValue(Monitor1.osType, 728, 0, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        }
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        break;
                    }
                    return 1;
                }
            // tmpIndex 58: exactly 60 characters. The widths after the address (5, 5, 5, 5, 4, 4,
            // 9, 4, 4 and 1, each but the last followed by a space) end at index 58, leaving one
            // final character. The unit comes from the reply's own two hex address digits, not
            // from unitIndex: address 0A is stored under unit 11.
            case 58:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 60) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        // Only tmpIndex 58 to 60 call registerParseError on failure.
                        // parseErrorCount is set back to 0 once the first value field has been
                        // reached.
                        registerParseError();
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(addressText, 16);
                    } catch (Exception e) {
                        // While parseErrorCount is below 3, unitIndex is stepped back by one; this
                        // path returns 1 without calling registerParseError.
                        if (parseErrorCount < 3) {
                            unitIndex--;
                        }
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        registerParseError();
                        return 1;
                    }
                    String field1003;
                    if ((field1003 = tmpData.substring(4, second)).length() != 5) {
                        registerParseError();
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field1003);
                    } catch (Exception e) {
                        registerParseError();
                        tmpFloat = 0.0F;
                    }
                    int value1003;
                    if ((value1003 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1003, value1003, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    // The count is cleared even if the first field failed to parse as a float,
                    // because that failure only falls back to 0.0 and does not return.
                    parseErrorCount = 0;
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field902;
                    if ((field902 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field902);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value902;
                    if ((value902 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 902, value902, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1007;
                    if ((field1007 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1007);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1007;
                    if ((value1007 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1007, value1007, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1008;
                    if ((field1008 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1008);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1008;
                    if ((value1008 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1008, value1008, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1012;
                    if ((field1012 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1012;
                    if ((value1012 = parseIntSafe(field1012)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1012, value1012, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1004;
                    if ((field1004 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1004);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1004;
                    if ((value1004 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1004, value1004, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2212;
                    if ((field2212 = tmpData.substring(first, second)).length() != 9) {
                        return 1;
                    }
                    // The nine-character field and the two four-character fields after it are
                    // stored as text under keys 2212, 2210 and 2211, not parsed.
                    MonitorHelper.setValue(Monitor1.osType, 2212, -1, field2212, -1L, portIndex, tmpInt + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2210;
                    if ((field2210 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2210, -1, field2210, -1L, portIndex, tmpInt + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2211;
                    if ((field2211 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2211, -1, field2211, -1L, portIndex, tmpInt + 1, -1, 0);
                    first = second + 1;
                    String field1020;
                    int value1020;
                    // The last field is the single character after the last space; whatever
                    // follows it is not checked.
                    if ((value1020 = parseIntSafe(field1020 = tmpData.substring(first, first + 1))) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1020, value1020, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    break;
                }
            // tmpIndex 59: 40 or 35 characters. Units are stored at address + 28, so address 01
            // goes to unit 29. The 40-character form holds 5-, 4-, 4-, 9-, 4- and 4-character
            // fields; the 35-character form lacks the third one and stores 0 under key 1012
            // instead.
            case 59:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 40 || tmpData.length() == 35)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        registerParseError();
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(addressText, 16);
                    } catch (Exception e) {
                        registerParseError();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        registerParseError();
                        return 1;
                    }
                    String field904;
                    if ((field904 = tmpData.substring(4, second)).length() != 5) {
                        registerParseError();
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field904);
                    } catch (Exception e) {
                        registerParseError();
                        tmpFloat = 0.0F;
                    }
                    int value904;
                    if ((value904 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 904, value904, "", -1L, portIndex, tmpInt + 28, -1, 0);
                    }
                    parseErrorCount = 0;
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1006;
                    if ((field1006 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1006);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1006;
                    if ((value1006 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1006, value1006, "", -1L, portIndex, tmpInt + 28, -1, 0);
                    }
                    if (tmpData.length() == 35) {
                        MonitorHelper.setValue(Monitor1.osType, 1012, 0, "", -1L, portIndex, tmpInt + 28, -1, 0);
                    } else {
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field1012;
                        if ((field1012 = tmpData.substring(first, second)).length() != 4) {
                            return 1;
                        }
                        int value1012;
                        try {
                            // Parsed directly with Integer.parseInt; a failure gives -1, which is
                            // not stored.
                            value1012 = Integer.parseInt(field1012);
                        } catch (Exception e) {
                            value1012 = -1;
                        }
                        if (value1012 != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 1012, value1012, "", -1L, portIndex, tmpInt + 28, -1, 0);
                        }
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2212;
                    if ((field2212 = tmpData.substring(first, second)).length() != 9) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2212, -1, field2212, -1L, portIndex, tmpInt + 28, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2210;
                    if ((field2210 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2210, -1, field2210, -1L, portIndex, tmpInt + 28, -1, 0);
                    // The last four characters are taken by position after a bounds check, since
                    // no space follows them.
                    if ((second = (first = second + 1) + 4) > tmpData.length()) {
                        return 1;
                    }
                    String field2211 = tmpData.substring(first, second);
                    MonitorHelper.setValue(Monitor1.osType, 2211, -1, field2211, -1L, portIndex, tmpInt + 28, -1, 0);
                    break;
                }
            // tmpIndex 60: 52 or 67 characters, parsed with the same field sequence. Units are
            // stored at address + 25. The fields read end at index 50 and the final character is
            // index 51, so the 67-character form has 15 more characters that are not read.
            case 60:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 52 || tmpData.length() == 67)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        registerParseError();
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(addressText, 16);
                    } catch (Exception e) {
                        registerParseError();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        registerParseError();
                        return 1;
                    }
                    String field1010;
                    if ((field1010 = tmpData.substring(4, second)).length() != 3) {
                        registerParseError();
                        return 1;
                    }
                    int value1010;
                    try {
                        value1010 = Integer.parseInt(field1010);
                    } catch (Exception e) {
                        registerParseError();
                        value1010 = -1;
                    }
                    if (value1010 != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1010, value1010, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    parseErrorCount = 0;
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2212;
                    if ((field2212 = tmpData.substring(first, second)).length() != 9) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2212, -1, field2212, -1L, portIndex, tmpInt + 25, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2210;
                    if ((field2210 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2210, -1, field2210, -1L, portIndex, tmpInt + 25, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2211;
                    if ((field2211 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2211, -1, field2211, -1L, portIndex, tmpInt + 25, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field904;
                    if ((field904 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field904);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value904;
                    if ((value904 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 904, value904, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field905;
                    if ((field905 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field905);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value905;
                    if ((value905 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 905, value905, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field906;
                    if ((field906 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field906);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value906;
                    if ((value906 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 906, value906, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    first = second + 1;
                    // The last five characters are read by position; a reply too short for them
                    // throws inside the try and is stored as 0.
                    try {
                        String field907 = tmpData.substring(first, first + 5);
                        tmpFloat = new Float(field907);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value907;
                    if ((value907 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 907, value907, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    break;
                }
            // tmpIndex 61: a '(' followed by whole 34-character records.
            case 61:
                {
                    String resultString = "";
                    int dataLength;
                    // A null reply gives length 0, and (0 - 1) % 34 is -1 in Java, so null fails
                    // this test before charAt is reached.
                    if (((dataLength = tmpData == null ? 0 : tmpData.length()) - 1) % 34 != 0) {
                        returnDataError = 1;
                    } else if (tmpData.charAt(0) != '(') {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    // records of 33 characters, each followed by one separator
                    String recordText = tmpData.substring(1, tmpData.length());
                    // Each record is 33 characters followed by one separator, which is written out
                    // as ';'. Length 69 gives two records, reply characters 1 to 33 and 35 to 67,
                    // stored as "rec1;rec2;". A reply of "(" alone passes the length test and
                    // stores an empty string.
                    for (int index = 0; index < recordText.length(); index += 34) {
                        resultString = resultString + recordText.substring(index, index + 33);
                        resultString = resultString + ";";
                    }
                    // Stored under currentModule, not under unitIndex + 1.
                    MonitorHelper.setValue(Monitor1.osType, 509, -1, resultString, -1L, portIndex, currentModule, -1, 0);
                    break;
                }
            // tmpIndex 76: 78 or 77 characters. This reply carries the port-level state: module
            // presence bits, text fields and the status word for unit 0, which also collects the
            // alarm flags raised by the module replies. Counting the fixed widths, the total is 76
            // plus the width of the signed field, so that field is 2 or 1 characters wide.
            case 76:
                {
                    if (tmpData != null && (tmpData.length() == 78 || tmpData.length() == 77)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    // This read uses currentModule and matters only on the error path; the success
                    // path reloads key 701 for unit 0 below.
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, currentModule, -1, 0);
                    if (returnDataError == 1) {
                        // A framing error here does not call sendPendingCommand. When
                        // handleInvalidResponse returns true, the three pending queues are
                        // replaced with new empty vectors rather than cleared, so code still
                        // holding an old vector keeps its contents. break returns the error flag,
                        // 1.
                        if (handleInvalidResponse(tmpData, portIndex, currentModule)) {
                            pendingWrite = new Vector<>();
                            pendingChange = new Vector<>();
                            pendingRead = new Vector<>();
                        }
                        break;
                    }
                    // Key 711 is cleared on unit 0 as soon as the framing is valid, before any
                    // field is checked.
                    MonitorHelper.setValue(Monitor1.osType, 711, 0, "", -1L, portIndex, 0, -1, 0);
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, 0, -1, 0);
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String tmpString = tmpData.substring(1, second);
                    int tmpInt;
                    try {
                        // The first field is a number: 1 marks the PADA state (key 712 = 1 and
                        // success), 0 continues parsing, and any other value stores nothing more
                        // and returns 0.
                        tmpInt = Integer.parseInt(tmpString);
                    } catch (Exception e) {
                        tmpInt = -1;
                    }
                    if (tmpInt == 1) {
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        padaFlag = 1;
                        return 0;
                    }
                    if (tmpInt == 0) {
                        // Leaving the PADA state restarts polling from the start: initialized,
                        // initCounter, currentModule, pollIndex and unitIndex all return to their
                        // initial values.
                        if (padaFlag == 1) {
                            padaFlag = 0;
                            initialized = false;
                            initCounter = 0;
                            currentModule = 0;
                            pollIndex = 0;
                            unitIndex = 0;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 712, 0, "", -1L, portIndex, 0, -1, 0);
                        int first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        if ((tmpString = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        // each hex digit flags the presence of four modules, counting down from 24
                        first = 5;
                        // Scanning starts at fixed index 5, which is where this field begins only
                        // when the first field is three characters wide, as in "(000 ". The loop
                        // stops at the space that ends the field; a non-hex digit breaks out early
                        // and parsing continues with the next field.
                        tmpString = tmpData.substring(5, 6);
                        int moduleIndex = 24;
                        for (; !tmpString.equals(" "); tmpString = tmpData.substring(first, first + 1)) {
                            try {
                                tmpInt = Integer.parseInt(tmpString, 16);
                                if (tmpInt != -1) {
                                    tmpString = Integer.toBinaryString(tmpInt);
                                }
                            } catch (Exception e) {
                                break;
                            }
                            if (tmpString.length() == 1) {
                                tmpString = new StringBuilder("000").append(tmpString).toString();
                            } else if (tmpString.length() == 2) {
                                tmpString = new StringBuilder("00").append(tmpString).toString();
                            } else if (tmpString.length() == 3) {
                                tmpString = new StringBuilder("0").append(tmpString).toString();
                            }
                            // A clear bit marks the module absent (key 730 = -1) and a set bit
                            // marks it present (key 730 = 1). Any change in presence, either way,
                            // clears initialized and initCounter so that initialization runs
                            // again. A module that has just appeared also gets its status word
                            // (key 701) reset to 0, so stale bits from an earlier module at that
                            // index are not carried over.
                            if (tmpString.substring(0, 1).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            // Each bit moves moduleIndex down by one: the first digit covers
                            // modules 24, 23, 22 and 21, the second 20 to 17, and so on.
                            moduleIndex--;
                            if (tmpString.substring(1, 2).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(2, 3).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(3, 4).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            first++;
                        }
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        if ((tmpString = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        // The first two digits of this field are skipped; the remaining six count
                        // down from module 51, so the third digit covers 51 to 48 and the last
                        // covers 31 to 28.
                        first += 2;
                        second = tmpData.indexOf(32, first);
                        moduleIndex = 51;
                        if (second == -1) {
                            return 1;
                        }
                        // Unlike the first loop, a non-hex digit here ends the whole reply with 1.
                        for (tmpString = tmpData.substring(first, first + 1); !tmpString.equals(" "); tmpString = tmpData.substring(first,
                                first + 1)) {
                            try {
                                tmpInt = Integer.parseInt(tmpString, 16);
                            } catch (Exception e) {
                                return 1;
                            }
                            if (tmpInt != -1) {
                                try {
                                    tmpString = Integer.toBinaryString(tmpInt);
                                } catch (Exception e) {
                                    return 1;
                                }
                            }
                            if (tmpString.length() == 1) {
                                tmpString = new StringBuilder("000").append(tmpString).toString();
                            } else if (tmpString.length() == 2) {
                                tmpString = new StringBuilder("00").append(tmpString).toString();
                            } else if (tmpString.length() == 3) {
                                tmpString = new StringBuilder("0").append(tmpString).toString();
                            }
                            if (tmpString.substring(0, 1).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(1, 2).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(2, 3).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(3, 4).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    initCounter = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            first++;
                        }
                        // first sits on the space ending the previous field; one step forward
                        // reaches a one-character field. Its positions 1 to 3 cover modules 27, 26
                        // and 25, which closes the gap below module 28; position 0 is not read.
                        first++;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        tmpString = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(tmpString, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (tmpInt != -1) {
                            try {
                                tmpString = Integer.toBinaryString(tmpInt);
                            } catch (Exception e) {
                                return 1;
                            }
                        }
                        if (tmpString.length() == 1) {
                            tmpString = new StringBuilder("000").append(tmpString).toString();
                        } else if (tmpString.length() == 2) {
                            tmpString = new StringBuilder("00").append(tmpString).toString();
                        } else if (tmpString.length() == 3) {
                            tmpString = new StringBuilder("0").append(tmpString).toString();
                        }
                        if (tmpString.substring(1, 2).equals("0")) {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 27, -1, 0) == 1) {
                                initialized = false;
                                initCounter = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, 27, -1, 0);
                        } else {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 27, -1, 0) != 1) {
                                MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, 27, -1, 0);
                                initialized = false;
                                initCounter = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, 27, -1, 0);
                        }
                        if (tmpString.substring(2, 3).equals("0")) {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 26, -1, 0) == 1) {
                                initialized = false;
                                initCounter = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, 26, -1, 0);
                        } else {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 26, -1, 0) != 1) {
                                MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, 26, -1, 0);
                                initialized = false;
                                initCounter = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, 26, -1, 0);
                        }
                        if (tmpString.substring(3, 4).equals("0")) {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 25, -1, 0) == 1) {
                                initialized = false;
                                initCounter = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, 25, -1, 0);
                        } else {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 25, -1, 0) != 1) {
                                MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, 25, -1, 0);
                                initialized = false;
                                initCounter = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, 25, -1, 0);
                        }
                        // Two steps pass the one-character field and its space. The next field
                        // must be exactly 9 characters and goes to key 2212 on unit 0 as text.
                        first += 2;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        if ((tmpString = tmpData.substring(first, second)).length() != 9) {
                            return 1;
                        }
                        tmpString = tmpData.substring(first, first + 9);
                        MonitorHelper.setValue(Monitor1.osType, 2212, -1, tmpString, -1L, portIndex, 0, -1, 0);
                        // Positions are fixed from here: 30 characters, trimmed, go to key 502 and
                        // key 501 is set to 1; adding 31 then steps past those 30 characters and
                        // one separator.
                        first += 10;
                        tmpString = (tmpString = tmpData.substring(first, first + 30)).trim();
                        MonitorHelper.setValue(Monitor1.osType, 502, -1, tmpString, -1L, portIndex, 0, -1, 0);
                        MonitorHelper.setValue(Monitor1.osType, 501, 1, "", -1L, portIndex, 0, -1, 0);
                        first += 31;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, second);
                        } else {
                            field803 = tmpData.substring(first, second);
                        }
                        int value803;
                        // For protocolType 14 the value is stored as read; every other protocol
                        // multiplies it by 10, so "+25" is stored as 25 or as 250.
                        if (protocolType == 14) {
                            value803 = parseIntSafe(field803);
                        } else {
                            value803 = parseIntSafe(field803) * 10;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, currentModule, -1, 0);
                        first = second + 1;
                        String statusText;
                        // As in tmpIndex 55, the 8-digit status field ends just before the reply's
                        // last character.
                        if ((statusText = tmpData.substring(first, tmpData.length() - 1)).length() != 8) {
                            return 1;
                        }
                        String statusDigit0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusDigit0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (tmpInt != -1) {
                            try {
                                statusDigit0 = Integer.toBinaryString(tmpInt);
                            } catch (Exception e) {
                                return 1;
                            }
                        }
                        if (statusDigit0.length() == 1) {
                            statusDigit0 = new StringBuilder("000").append(statusDigit0).toString();
                        } else if (statusDigit0.length() == 2) {
                            statusDigit0 = new StringBuilder("00").append(statusDigit0).toString();
                        } else if (statusDigit0.length() == 3) {
                            statusDigit0 = new StringBuilder("0").append(statusDigit0).toString();
                        }
                        // Digit 0: positions 0, 2 and 3 give bits 31, 29 and 28. Set bits in this
                        // reply do not raise any of the alarm flags.
                        if (statusDigit0.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, protocolType, portIndex, 0);
                            }
                        } else {
                            if (!statusDigit0.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        if (statusDigit0.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, protocolType, portIndex, 0);
                            }
                        } else {
                            if (!statusDigit0.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        if (statusDigit0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 268435456) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 268435456);
                                MonitorHelper.notifyStatusChange(268435456, protocolType, portIndex, currentModule);
                            }
                        } else {
                            if (!statusDigit0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                        }
                        first++;
                        String statusDigit1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusDigit1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (tmpInt != -1) {
                            try {
                                statusDigit1 = Integer.toBinaryString(tmpInt);
                            } catch (Exception e) {
                                return 1;
                            }
                        }
                        if (statusDigit1.length() == 1) {
                            statusDigit1 = new StringBuilder("000").append(statusDigit1).toString();
                        } else if (statusDigit1.length() == 2) {
                            statusDigit1 = new StringBuilder("00").append(statusDigit1).toString();
                        } else if (statusDigit1.length() == 3) {
                            statusDigit1 = new StringBuilder("0").append(statusDigit1).toString();
                        }
                        // Digit 1: positions 0 and 2 give bits 27 (134217728) and 25 (33554432);
                        // the remaining status digits are not read.
                        if (statusDigit1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, protocolType, portIndex, currentModule);
                            }
                        } else {
                            if (!statusDigit1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusDigit1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 33554432) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 33554432);
                                MonitorHelper.notifyStatusChange(33554432, protocolType, portIndex, currentModule);
                            }
                        } else {
                            if (!statusDigit1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 33554432);
                        }
                        // summary bits for alarms collected from the module replies
                        if (moduleAlarmFlag == 1) {
                            // A flag raised by any module reply since the previous tmpIndex 76
                            // reply sets a summary bit: moduleAlarmFlag (tmpIndex 55 and 140)
                            // gives bit 3 (8), secondaryAlarmFlag (57) gives bit 2 (4),
                            // tertiaryAlarmFlag (56) gives bit 1 (2). The flags are reset only
                            // here, after use, so each summary bit covers all module replies
                            // between two tmpIndex 76 replies.
                            statusBits = BitUtil.setBit(statusBits, 8);
                            moduleAlarmFlag = 0;
                        } else {
                            statusBits = BitUtil.clearBit(statusBits, 8);
                        }
                        if (secondaryAlarmFlag == 1) {
                            statusBits = BitUtil.setBit(statusBits, 4);
                            secondaryAlarmFlag = 0;
                        } else {
                            statusBits = BitUtil.clearBit(statusBits, 4);
                        }
                        if (tertiaryAlarmFlag == 1) {
                            statusBits = BitUtil.setBit(statusBits, 2);
                            tertiaryAlarmFlag = 0;
                        } else {
                            statusBits = BitUtil.clearBit(statusBits, 2);
                        }
                        // Written only when the first field was 0; for any other first-field value
                        // this reply leaves key 701 of unit 0, and the alarm flags, unchanged.
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, 0, -1, 0);
                    }
                    break;
                }
            // tmpIndex 140: exactly 79 characters. The layout matches tmpIndex 55 up to the signed
            // field, followed by a 10-digit status field and five more fields. Counting the widths
            // gives 75 plus the signed field, so that field must be 4 characters wide here.
            case 140:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 79) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, unitIndex + 1, -1, 0);
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field1006;
                    if ((field1006 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field1006);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1006;
                    if ((value1006 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1006, value1006, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    if ((field1005 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1005);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1005;
                    if ((value1005 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field802;
                    if ((field802 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field802);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value802;
                    if ((value802 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 802, value802, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1002;
                    if ((field1002 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1002);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1002;
                    if ((value1002 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1002, value1002, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1018;
                    if ((field1018 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1018;
                    if ((value1018 = parseIntSafe(field1018)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1019;
                    if ((field1019 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1019;
                    if ((value1019 = parseIntSafe(field1019)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1019, value1019, "", -1L, portIndex, unitIndex + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String exponentHexText = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(exponentHexText, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    String exponentBits;
                    try {
                        exponentBits = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    if (exponentBits.length() < 4 && exponentBits.length() > 0) {
                        first++;
                        String exponentMidHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(exponentMidHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentMidBits;
                        try {
                            exponentMidBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (exponentMidBits.length() != 4) {
                            if (exponentMidBits.length() == 3) {
                                exponentMidBits = new StringBuilder("0").append(exponentMidBits).toString();
                            } else if (exponentMidBits.length() == 2) {
                                exponentMidBits = new StringBuilder("00").append(exponentMidBits).toString();
                            } else {
                                if (exponentMidBits.length() != 1) {
                                    return 1;
                                }
                                exponentMidBits = new StringBuilder("000").append(exponentMidBits).toString();
                            }
                        }
                        first++;
                        String mantissaHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(mantissaHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaBits;
                        try {
                            mantissaBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentLowBits;
                        if (mantissaBits.length() == 4) {
                            exponentLowBits = exponentMidBits + "1";
                        } else {
                            if (mantissaBits.length() <= 0 || mantissaBits.length() > 3) {
                                return 1;
                            }
                            exponentLowBits = exponentMidBits + "0";
                        }
                        String fullExponentBits = exponentBits + exponentLowBits;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(fullExponentBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (mantissaBits.length() == 4) {
                            mantissaBits = mantissaBits.substring(1, 4);
                        }
                        try {
                            tmpInt = Integer.parseInt(mantissaBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaHighHex;
                        try {
                            mantissaHighHex = Integer.toHexString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        String mantissaHex = mantissaHighHex + tmpData.substring(first, first + 5);
                        try {
                            tmpInt = Integer.parseInt(mantissaHex, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Hex 3FC00000 gives e = 127 and m = 4194304, so the value is 1.5, and
                        // truncation stores 1.
                        tmpInt = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127)) + tmpInt * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(tmpInt), -1L, portIndex, unitIndex + 1, -1, 0);
                        first += 6;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, second);
                        } else {
                            field803 = tmpData.substring(first, second);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        first = second + 1;
                        second = tmpData.indexOf(32, first);
                        String statusText;
                        // The status field here is 10 digits followed by a space. Digits 2 to 9
                        // carry the same bit positions as digits 0 to 7 of tmpIndex 55; digits 0
                        // and 1 add bits 14 to 18.
                        if ((statusText = tmpData.substring(first, second)).length() != 10) {
                            return 1;
                        }
                        String statusChar0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        // Digit 0: only position 3 is read, giving bit 14 (16384).
                        if (statusBits0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16384) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16384);
                                MonitorHelper.notifyStatusChange(16384, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        // Digit 1 runs upward, unlike the other digits: positions 0 to 3 give bits
                        // 15, 16, 17 and 18.
                        if (statusBits1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32768) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32768);
                                MonitorHelper.notifyStatusChange(32768, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32768);
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 65536) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 65536);
                                MonitorHelper.notifyStatusChange(65536, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 65536);
                        }
                        if (statusBits1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 131072) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 131072);
                                MonitorHelper.notifyStatusChange(131072, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 131072);
                        }
                        if (statusBits1.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 262144) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 262144);
                                MonitorHelper.notifyStatusChange(262144, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 262144);
                        }
                        first++;
                        String statusChar2 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar2, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits2;
                        try {
                            statusBits2 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits2.length() != 4) {
                            if (statusBits2.length() == 3) {
                                statusBits2 = new StringBuilder("0").append(statusBits2).toString();
                            } else if (statusBits2.length() == 2) {
                                statusBits2 = new StringBuilder("00").append(statusBits2).toString();
                            } else {
                                if (statusBits2.length() != 1) {
                                    return 1;
                                }
                                statusBits2 = new StringBuilder("000").append(statusBits2).toString();
                            }
                        }
                        // Digit 2: positions 0 and 2 give bits 31 and 29.
                        if (statusBits2.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        if (statusBits2.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        first++;
                        String statusChar3 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits3;
                        try {
                            statusBits3 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits3.length() != 4) {
                            if (statusBits3.length() == 3) {
                                statusBits3 = new StringBuilder("0").append(statusBits3).toString();
                            } else if (statusBits3.length() == 2) {
                                statusBits3 = new StringBuilder("00").append(statusBits3).toString();
                            } else {
                                if (statusBits3.length() != 1) {
                                    return 1;
                                }
                                statusBits3 = new StringBuilder("000").append(statusBits3).toString();
                            }
                        }
                        // Digit 3: positions 0 and 1 give bits 27 and 26.
                        if (statusBits3.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusBits3.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        first++;
                        String statusChar4 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits4;
                        try {
                            statusBits4 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits4.length() != 4) {
                            if (statusBits4.length() == 3) {
                                statusBits4 = new StringBuilder("0").append(statusBits4).toString();
                            } else if (statusBits4.length() == 2) {
                                statusBits4 = new StringBuilder("00").append(statusBits4).toString();
                            } else {
                                if (statusBits4.length() != 1) {
                                    return 1;
                                }
                                statusBits4 = new StringBuilder("000").append(statusBits4).toString();
                            }
                        }
                        // Digit 4: positions 0 and 3 give bits 23 and 20.
                        if (statusBits4.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8388608) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8388608);
                                MonitorHelper.notifyStatusChange(8388608, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8388608);
                        }
                        if (statusBits4.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1048576) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1048576);
                                MonitorHelper.notifyStatusChange(1048576, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1048576);
                        }
                        first++;
                        String statusChar5 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar5, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits5;
                        try {
                            statusBits5 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits5.length() != 4) {
                            if (statusBits5.length() == 3) {
                                statusBits5 = new StringBuilder("0").append(statusBits5).toString();
                            } else if (statusBits5.length() == 2) {
                                statusBits5 = new StringBuilder("00").append(statusBits5).toString();
                            } else {
                                if (statusBits5.length() != 1) {
                                    return 1;
                                }
                                statusBits5 = new StringBuilder("000").append(statusBits5).toString();
                            }
                        }
                        // Digit 5: only position 0 is read, giving bit 19 (524288).
                        if (statusBits5.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 524288) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 524288);
                                MonitorHelper.notifyStatusChange(524288, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 524288);
                        }
                        // Stepping by two skips digit 6; digit 7 maps all four positions to bits
                        // 11 to 8.
                        first += 2;
                        String statusChar7 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar7, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits7;
                        try {
                            statusBits7 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits7.length() != 4) {
                            if (statusBits7.length() == 3) {
                                statusBits7 = new StringBuilder("0").append(statusBits7).toString();
                            } else if (statusBits7.length() == 2) {
                                statusBits7 = new StringBuilder("00").append(statusBits7).toString();
                            } else {
                                if (statusBits7.length() != 1) {
                                    return 1;
                                }
                                statusBits7 = new StringBuilder("000").append(statusBits7).toString();
                            }
                        }
                        if (statusBits7.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2048) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2048);
                                MonitorHelper.notifyStatusChange(2048, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2048);
                        }
                        if (statusBits7.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1024) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1024);
                                MonitorHelper.notifyStatusChange(1024, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1024);
                        }
                        if (statusBits7.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 512) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 512);
                                MonitorHelper.notifyStatusChange(512, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 512);
                        }
                        if (statusBits7.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 256) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 256);
                                MonitorHelper.notifyStatusChange(256, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 256);
                        }
                        // Digit 8 maps all four positions to bits 7 to 4.
                        first++;
                        String statusChar8 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar8, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits8;
                        try {
                            statusBits8 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits8.length() != 4) {
                            if (statusBits8.length() == 3) {
                                statusBits8 = new StringBuilder("0").append(statusBits8).toString();
                            } else if (statusBits8.length() == 2) {
                                statusBits8 = new StringBuilder("00").append(statusBits8).toString();
                            } else {
                                if (statusBits8.length() != 1) {
                                    return 1;
                                }
                                statusBits8 = new StringBuilder("000").append(statusBits8).toString();
                            }
                        }
                        if (statusBits8.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 128) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 128);
                                MonitorHelper.notifyStatusChange(128, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 128);
                        }
                        if (statusBits8.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 64) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 64);
                                MonitorHelper.notifyStatusChange(64, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 64);
                        }
                        if (statusBits8.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32);
                                MonitorHelper.notifyStatusChange(32, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32);
                        }
                        if (statusBits8.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16);
                                MonitorHelper.notifyStatusChange(16, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16);
                        }
                        // Digit 9 maps all four positions to bits 3 to 0.
                        first++;
                        String statusChar9 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar9, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits9;
                        try {
                            statusBits9 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits9.length() != 4) {
                            if (statusBits9.length() == 3) {
                                statusBits9 = new StringBuilder("0").append(statusBits9).toString();
                            } else if (statusBits9.length() == 2) {
                                statusBits9 = new StringBuilder("00").append(statusBits9).toString();
                            } else {
                                if (statusBits9.length() != 1) {
                                    return 1;
                                }
                                statusBits9 = new StringBuilder("000").append(statusBits9).toString();
                            }
                        }
                        if (statusBits9.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8);
                                MonitorHelper.notifyStatusChange(8, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8);
                        }
                        if (statusBits9.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 4) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 4);
                                MonitorHelper.notifyStatusChange(4, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 4);
                        }
                        if (statusBits9.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2);
                                MonitorHelper.notifyStatusChange(2, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2);
                        }
                        if (statusBits9.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1);
                                MonitorHelper.notifyStatusChange(1, protocolType, portIndex, unitIndex + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1);
                        }
                        // The digit walk did not move second, so second + 1 is the start of the
                        // field after the status field.
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field908;
                        if ((field908 = tmpData.substring(first, second)).length() != 5) {
                            return 1;
                        }
                        float floatValue908;
                        try {
                            floatValue908 = new Float(field908);
                        } catch (Exception e) {
                            floatValue908 = 0.0F;
                        }
                        int value908;
                        if ((value908 = (int) (floatValue908 * 10.0F)) != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 908, value908, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        }
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field901;
                        if ((field901 = tmpData.substring(first, second)).length() != 4) {
                            return 1;
                        }
                        float floatValue901;
                        try {
                            floatValue901 = new Float(field901);
                        } catch (Exception e) {
                            floatValue901 = 0.0F;
                        }
                        // Stored unconditionally, like key 901 in tmpIndex 57.
                        MonitorHelper.setValue(Monitor1.osType, 901, (int) (floatValue901 * 10.0F), "", -1L, portIndex, unitIndex + 1, -1, 0);
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field729;
                        if ((field729 = tmpData.substring(first, second)).length() != 1) {
                            return 1;
                        }
                        int value729;
                        // These one-character fields are strict: a non-digit returns 1 instead of
                        // falling back to a default as the scaled fields do.
                        try {
                            value729 = Integer.parseInt(field729);
                        } catch (Exception e) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 729, value729, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field728;
                        if ((field728 = tmpData.substring(first, second)).length() != 1) {
                            return 1;
                        }
                        int value728;
                        try {
                            value728 = Integer.parseInt(field728);
                        } catch (Exception e) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 728, value728, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        first = second + 1;
                        String field712;
                        // The last field is the single character before the reply's final
                        // character.
                        if ((field712 = tmpData.substring(first, tmpData.length() - 1)).length() != 1) {
                            return 1;
                        }
                        int value712;
                        try {
                            value712 = Integer.parseInt(field712);
                        } catch (Exception e) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 712, value712, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        // As in tmpIndex 55, the status word is written back only after every
                        // field has parsed.
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, unitIndex + 1, -1, 0);
                        break;
                    }
                    return 1;
                }
            // tmpIndex 141: exactly 9 characters, '(' + 3 digits + space + 3 digits + one final
            // character. The values go through setDeviceValue for the port, not for a unit.
            case 141:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 9) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String field2227;
                    if ((field2227 = tmpData.substring(1, second)).length() != 3) {
                        return 1;
                    }
                    int value2227;
                    try {
                        value2227 = Integer.parseInt(field2227);
                    } catch (Exception e) {
                        value2227 = -1;
                    }
                    if (value2227 != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2227, value2227, "", portIndex, 0);
                    }
                    int first = second + 1;
                    String field2226;
                    // Taken up to, but not including, the reply's last character.
                    if ((field2226 = tmpData.substring(first, tmpData.length() - 1)).length() != 3) {
                        return 1;
                    }
                    int value2226;
                    try {
                        value2226 = Integer.parseInt(field2226);
                    } catch (Exception e) {
                        value2226 = -1;
                    }
                    if (value2226 != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2226, value2226, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 142: 3 characters, one digit between '(' and the final character.
            case 142:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 3) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 2);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2220, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 143: exactly 33 characters; this case has no PADA test.
            case 143:
                {
                    if (tmpData != null && tmpData.length() == 33) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    // replace the stored entry for this key, or append it when missing
                    String replaceString = tmpData.substring(1, 2) + ":";
                    // The entry is the key character, ':', the 29 characters from index 3 up to
                    // the last one, and ';', 32 characters in all; index 2 of the reply is
                    // skipped. That fixed size is why the old entry is cut out as index to index +
                    // 32.
                    replaceString = replaceString + tmpData.substring(3, tmpData.length() - 1);
                    replaceString = replaceString + ";";
                    String dryAlarm;
                    // The list is read from key 725 on unit 0 but written back under
                    // currentModule.
                    int index = (dryAlarm = MonitorHelper.getStringValue(Monitor1.osType, 725, portIndex, 0, -1, 0)).indexOf(tmpData.substring(1, 2) + ":");
                    if (dryAlarm != null && !dryAlarm.equals("") && index != -1) {
                        String tmp = dryAlarm.substring(0, index);
                        tmp = tmp + replaceString;
                        // Text after the replaced entry is kept only when there is any; in a list
                        // of two 32-character entries where the first is replaced, the second is
                        // kept from index 32 on.
                        if (index + 32 < dryAlarm.length()) {
                            tmp = tmp + dryAlarm.substring(index + 32, dryAlarm.length());
                        }
                        dryAlarm = tmp;
                    } else {
                        dryAlarm = dryAlarm + replaceString;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 725, -1, dryAlarm, -1L, portIndex, currentModule, -1, 0);
                    break;
                }
            // tmpIndex 147: two digits scaled by 100, so "(12" plus the final character stores
            // 1200 under key 2206.
            case 147:
                {
                    if (tmpData != null && tmpData.length() == 4) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 3);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2206, parsedValue * 100, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 148: four digits stored as read; "0230" stores 230.
            case 148:
                {
                    if (tmpData != null && tmpData.length() == 6) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 5);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2213, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 149 and 150 below store three and two digits as read; a parse failure gives
            // -1 and nothing is stored.
            case 149:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2214, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            case 150:
                {
                    if (tmpData != null && tmpData.length() == 4) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 3);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2215, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 151 and 152: three digits scaled by 10 and written as a unit value for unit
            // 1, not as a device value; "050" stores 500.
            case 151:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1007, parsedValue * 10, "", -1L, portIndex, 1, -1, 0);
                    }
                    break;
                }
            case 152:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1008, parsedValue * 10, "", -1L, portIndex, 1, -1, 0);
                    }
                    break;
                }
            case 153:
                {
                    if (tmpData != null && tmpData.length() == 7) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 6);
                    int roundedValue;
                    try {
                        // Rounds half up by adding 0.5 and truncating: "049.6" stores 50.
                        // Truncation goes toward zero, so "-01.7" gives -1 and is skipped like a
                        // parse failure.
                        roundedValue = (int) (Float.valueOf(valueText).floatValue() + 0.5);
                    } catch (Exception e) {
                        roundedValue = -1;
                    }
                    if (roundedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2216, roundedValue, "", portIndex, 0);
                    }
                    break;
                }
            case 154:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2217, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            case 155:
                {
                    if (tmpData != null && tmpData.length() == 3) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 2);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2218, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 156: 6 characters, two hex address digits, one separator and one decimal
            // digit. A failure in either parse leaves channelValue at -1, and nothing is stored.
            case 156:
                {
                    if (tmpData != null && tmpData.length() == 6) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpAddress = 0;
                    int channelValue;
                    try {
                        tmpAddress = Integer.parseInt(addressText, 16);
                        channelValue = Integer.parseInt(tmpData.substring(4, 5));
                    } catch (Exception e) {
                        channelValue = -1;
                    }
                    if (channelValue != -1) {
                        // address 255 addresses all units
                        if (tmpAddress == 255) {
                            MonitorHelper.setAddressValue(Monitor1.osType, 2219, portIndex, channelValue, 0L, 0);
                            break;
                        }
                        // Other addresses are passed as address + 1, the same numbering as
                        // tmpIndex 58: address 00 becomes 1, while 255 is passed as 0.
                        MonitorHelper.setAddressValue(Monitor1.osType, 2219, portIndex, channelValue, (long) (tmpAddress + 1), 0);
                    }
                    break;
                }
            default:
                // Indexes without a case here go to parseBasicResponse, which receives the flag
                // already computed from the null, length and echo checks.
                returnDataError = parseBasicResponse(tmpIndex, tmpData, returnDataError);
                break;
        }
        // A case that breaks returns the flag as it stands. That flag is 1 only on the tmpIndex 76
        // error path or when parseBasicResponse sets it; the other cases return 1 themselves on
        // error.
        return returnDataError;
    }
}
