package unnamed;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

public class UpsSerialThread extends Thread implements SerialPortEventListener {
    public boolean enabled = false;
    int timeout = 200;
    int busyFlag = 0;
    public int command = 0;
    int portIndex = 0;
    int byteIndex = 0;
    int commandType = 0;
    public int upsIndex = 0;
    private static int[] commandCodes = {48, 2, 120, 88, 139, 202, 203, 204, 188, 196};
    int statusBits = 0;
    int sequence = 0;
    String info;

    /**
     * Interprets one reply for the command at tmpIndex and returns 1 on error, otherwise the
     * returnDataError passed in. The flag is only ever raised here, never cleared. So an error
     * found by the shared checks below still stands even when a case's own format check passes.
     */
    private int parseResponse(int tmpIndex, String tmpData, int returnDataError) throws NullPointerException, ArrayIndexOutOfBoundsException {
        String strSub;
        int linevoltage;
        float faux;
        float lVoltage;
        // a reply that is too short or only repeats the sent command counts as an error
        if (tmpData == null) {
            returnDataError = 1;
        } else if (tmpData.length() <= CommandTable.suffix.length()) {
            returnDataError = 1;
        } else if ((strSub = CommandTable.commands[tmpIndex] + CommandTable.suffix).equals(tmpData)) {
            returnDataError = 1;
        }
        switch (tmpIndex) {
            case 122:
                if (tmpData != null) {
                    // The length must match exactly, so longer replies are rejected too. This
                    // fixed length is what keeps every substring below in range.
                    if (tmpData.length() == 21) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                // The stored status word is loaded even when the reply is bad. It is written back
                // only on a valid reply, so an error leaves the stored flags untouched.
                this.statusBits = PelreNex.getValue(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {
                    String linevolt = tmpData.substring(1, 6);
                    try {
                        // The value is stored in tenths, so "230.5" becomes 2305. Math.rint rounds
                        // a half to the even neighbour. A field that does not parse is stored as 0
                        // rather than failing the reply.
                        linevoltage = (int) Math.rint(new Float(linevolt).floatValue() * 10.0F);
                    } catch (Exception var14) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 904, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    linevolt = tmpData.substring(7, 11);

                    try {
                        faux = new Float(linevolt);
                    } catch (Exception var13) {
                        faux = 0.0F;
                    }
                    linevoltage = (int) Math.rint((double) (faux * 10.0F));

                    PelreNex.setValue(Monitor1.osType, 906, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    // each flag digit sets or clears a status bit; a newly set bit is reported
                    strSub = tmpData.substring(13, 14);
                    // Only the digit "0" clears the bit. Any other character, including a space,
                    // counts as set.
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 4) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 4);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 4) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 4);
                        PelreNex.reportFlag(4, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(14, 15);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 8) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 8);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 8) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 8);
                        PelreNex.reportFlag(8, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(15, 16);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 16) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 16);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 16) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 16);
                        PelreNex.reportFlag(16, this.commandType, this.portIndex, this.upsIndex);
                    }

                    // The status word is written back on every valid reply, whether or not any bit
                    // changed.
                    PelreNex.setValue(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                // On a bad reply the pending command is sent again and 1 is returned at once,
                // skipping the final return.
                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 123:
                if (tmpData != null) {
                    if (tmpData.length() == 21) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                this.statusBits = PelreNex.getValue(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {
                    String linevolt = tmpData.substring(1, 6);
                    try {
                        lVoltage = new Float(linevolt).floatValue();
                    } catch (Exception var12) {
                        lVoltage = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (lVoltage * 10.0F));
                    PelreNex.setValue(Monitor1.osType, 905, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    linevolt = tmpData.substring(7, 11);
                    try {
                        faux = new Float(linevolt).floatValue();
                    } catch (Exception var11) {
                        faux = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (faux * 10.0F));
                    PelreNex.setValue(Monitor1.osType, 907, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    strSub = tmpData.substring(13, 14);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 64) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 64);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 64) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 64);
                        PelreNex.reportFlag(64, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(14, 15);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 128) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 128);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 128) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 128);
                        PelreNex.reportFlag(128, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(15, 16);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 256) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 256);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 256) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 256);
                        PelreNex.reportFlag(256, this.commandType, this.portIndex, this.upsIndex);
                    }

                    PelreNex.setValue(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 124:
                if (tmpData != null) {
                    if (tmpData.length() == 28) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                this.statusBits = PelreNex.getValue(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {
                    String linevolt = tmpData.substring(1, 6);
                    try {
                        lVoltage = new Float(linevolt).floatValue();
                    } catch (Exception var10) {
                        lVoltage = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (lVoltage * 10.0F));
                    PelreNex.setValue(Monitor1.osType, 1003, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    linevolt = tmpData.substring(7, 11);
                    try {
                        faux = new Float(linevolt).floatValue();
                    } catch (Exception var9) {
                        faux = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (faux * 10.0F));
                    PelreNex.setValue(Monitor1.osType, 1002, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    String valueText = tmpData.substring(12, 18);
                    try {
                        faux = new Float(valueText).floatValue();
                    } catch (Exception var8) {
                        faux = 0.0F;
                    }

                    // This field is scaled by 100 rather than 10, so "12.50" becomes 1250.
                    linevoltage = (int) Math.rint((double) (faux * 100.0F));
                    PelreNex.setValue(Monitor1.osType, 1005, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    // Integer division by 16 truncates, so 1250 is stored here as 78.
                    PelreNex.setValue(Monitor1.osType, 1004, linevoltage / 16, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    // Character 23 is never read. The flag digits sit at 21, 22, 24, 25 and 26.
                    strSub = tmpData.substring(21, 22);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 512) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 512);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 512) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 512);
                        PelreNex.reportFlag(512, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(22, 23);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 1024) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 1024);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 1024) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 1024);
                        PelreNex.reportFlag(1024, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(24, 25);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 4096) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 4096);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 4096) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 4096);
                        PelreNex.reportFlag(4096, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(25, 26);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 8192) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 8192);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 8192) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 8192);
                        PelreNex.reportFlag(8192, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(26, 27);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 16384) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 16384);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 16384) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 16384);
                        PelreNex.reportFlag(16384, this.commandType, this.portIndex, this.upsIndex);
                    }

                    PelreNex.setValue(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 125:
                if (tmpData != null) {
                    if (tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }

                if (returnDataError != 1) {
                    // Integer.parseInt rejects a leading space or sign-free padding such as " 50",
                    // so such a field is stored as 0.
                    String linevolt = tmpData.substring(1, 4);
                    try {
                        linevoltage = Integer.parseInt(linevolt, 10);
                    } catch (Exception var7) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 911, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 126:
                if (tmpData != null) {
                    if (tmpData.length() == 60) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }

                if (returnDataError != 1) {
                    // This reply is a row of fixed-width fields at set offsets. Text fields are
                    // trimmed, and the single characters between them are skipped.
                    String lVal = tmpData.substring(1, 6);
                    PelreNex.setValue(Monitor1.osType, 2210, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(7, 19);
                    lVal = lVal.trim();
                    PelreNex.setValue(Monitor1.osType, 2212, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(20, 28);
                    lVal = lVal.trim();
                    // An empty field after trimming is replaced by "ATS" before it is stored.
                    if (lVal.equals("")) {
                        lVal = "ATS";
                    }

                    PelreNex.setValue(Monitor1.osType, 502, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(29, 39);
                    lVal = lVal.trim();
                    PelreNex.setValue(Monitor1.osType, 503, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(40, 43);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var17) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 504, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    lVal = tmpData.substring(44, 46);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var16) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 713, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(47, 48);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var15) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 714, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    lVal = tmpData.substring(49, 51);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var14) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 715, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    lVal = tmpData.substring(52, 54);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var13) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 716, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(55, 56);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var12) {
                        linevoltage = 0;
                    }

                    PelreNex.setValue(Monitor1.osType, 712, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(57, 59);
                    // Only the exact text "10" maps to 1. Any other two characters, including
                    // unparsable ones, map to 2.
                    if (lVal.equals("10")) {
                        PelreNex.setValue(Monitor1.osType, 722, 1, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    } else {
                        PelreNex.setValue(Monitor1.osType, 722, 2, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    }
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 127:
                if (tmpData != null) {
                    if (tmpData.length() == 10) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                this.statusBits = PelreNex.getValue(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {

                    // Value 711 is reset to 0 on every valid reply of this kind, before the flags
                    // are read.
                    PelreNex.setValue(Monitor1.osType, 711, 0, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    strSub = tmpData.substring(1, 2);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 32768) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 32768);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 32768) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 32768);
                        PelreNex.reportFlag(32768, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(2, 3);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 2048) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 2048);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 2048) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 2048);
                        PelreNex.reportFlag(2048, this.commandType, this.portIndex, this.upsIndex);
                    }

                    // This bit and the next two are set and cleared without a reportFlag call, so
                    // changing them raises no report.
                    strSub = tmpData.substring(3, 4);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 65536) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 65536);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 65536) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 65536);
                    }

                    strSub = tmpData.substring(4, 5);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 2) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 2);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 2) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 2);
                    }

                    strSub = tmpData.substring(5, 6);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 32) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 32);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 32) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 32);
                    }

                    // this flag is reported when it clears, not when it is set
                    strSub = tmpData.substring(6, 7);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 131072) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 131072);
                            PelreNex.reportFlag(131072, this.commandType, this.portIndex, this.upsIndex);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 131072) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 131072);
                    }

                    PelreNex.setValue(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                // Unlike the other status replies, a bad reply here is handed to handleInvalidData
                // instead of resending the command. It still returns 1 through the final return.
                if (returnDataError == 1) {
                    this.handleInvalidData(tmpData, this.portIndex, this.upsIndex);
                }
                break;
            case 158:
                // A reply of exactly three characters starting with '(' is accepted. Anything else
                // raises the error flag but sends nothing again.
                if (tmpData != null && tmpData.length() == 3 && tmpData.charAt(0) == '(') {
                    strSub = tmpData.substring(1, 2);
                    int inCharge;
                    try {
                        inCharge = Integer.parseInt(strSub);
                        // The count is reset only when the digit parses. An unparsable digit
                        // leaves the count as it was.
                        this.resetCommandCount(158);
                    } catch (Exception var19) {
                        inCharge = 0;
                    }

                    // Only the value 1 leads to notifyStatus. Any other digit, and a failed parse
                    // that falls back to 0, sets status 1024 instead.
                    if (inCharge == 1) {
                        this.notifyStatus();
                    } else {
                        this.setStatusOnly(1024);
                    }
                } else {
                    returnDataError = 1;
                }
                break;
            default:
                // Indexes with no case of their own return only what the shared checks at the top
                // decided.
                break;
        }

        return returnDataError;
    }

}
