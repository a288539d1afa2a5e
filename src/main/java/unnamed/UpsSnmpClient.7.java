package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpSession;

import monitor1.Monitor1;

/**
 * Turns set-request strings into calls keyed by fixed numeric codes. All helpers are static and
 * read Monitor1.osType each time they are called.
 */
public final class UpsSnmpClient implements SnmpClient {

    private static SnmpSession session = null;
    private static PollHandler poller = null;

    /**
     * Acts only when the input parses to exactly 0; any other number or non-numeric text leads to
     * no call. upsIndex is widened to long for the call.
     */
    private static void applyZeroFlag112(String setDataString, int portIndex, int upsIndex) {
        int flag = 0;
        try {
            flag = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        if (flag == 0) {
            MonitorHelper.a(Monitor1.osType, 112, portIndex, flag, (long) upsIndex, 0);
        }
    }

    /**
     * Non-numeric input returns without a call. The same holds for 262, 405, 406 and 263 below.
     */
    private static void setTimerValue261(String setDataString, int remoteBuffer) {
        int timerValue = 0;
        try {
            timerValue = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 261, timerValue, "", -1, remoteBuffer );
    }

    private static void setDelayValue262(String setDataString, int remoteBuffer) {
        int timerValue = 0;
        try {
            timerValue = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 262, timerValue, "", -1, remoteBuffer );
    }

    private static void setThresholdValue405(String setDataString, int remoteBuffer) {
        int flag = 0;
        try {
            flag = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 405, flag, "", -1, remoteBuffer );
    }

    private static void setLimitValue406(String setDataString, int remoteBuffer) {
        int flag = 0;
        try {
            flag = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 406, flag, "", -1, remoteBuffer );
    }

    private static void setCounterValue263(String setDataString, int remoteBuffer) {
        int counterValue = 0;
        try {
            counterValue = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 263, counterValue, "", -1, remoteBuffer );
    }

    /**
     * The text goes through as is, with -1 in the numeric slot; 264 below does the same.
     */
    private static void setLabelText299(String setDataString, int remoteBuffer) {
        MonitorHelper.a(Monitor1.osType, 299, -1, setDataString, -1, remoteBuffer);
    }

    /**
     * Expects "a,b" with both parts integers: "12,34" passes 12 under 204 and 34 under 205.
     * Without a comma nothing is passed. If a does not parse, neither value is passed; if b does
     * not parse, 204 has already gone out. Everything after the first comma counts as b, so
     * "12,34,56" passes only 12.
     */
    private static void setPairValues204(String setDataString, int remoteBuffer) {
        int comma = 0;

        comma = setDataString.indexOf(',',0);
        if (comma == -1)
            return;

        int val1 = 0;
        try {
            val1 = Integer.parseInt(setDataString.substring( 0, comma ));
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 204, val1, "", -1, remoteBuffer );

        comma++;

        int val2 = 0;
        try {
            val2 = Integer.parseInt(setDataString.substring( comma, setDataString.length() ));
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.a( Monitor1.osType, 205, val2, "", -1, remoteBuffer );
    }

    private static void setNameText264(String setDataString, int remoteBuffer) {
        MonitorHelper.a(Monitor1.osType, 264, -1, setDataString, -1, remoteBuffer);
    }

    /**
     * Passes the parsed value together with the port and UPS indices. Non-numeric input leads to
     * no call. The other setPort* methods differ only in their code.
     */
    private static void setPortValue713(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 713, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortLimit718(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int limitValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 718, limitValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue764(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 764, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue721(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 721, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue714(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 714, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue715(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 715, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue716(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 716, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue807(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.a(Monitor1.osType, 807, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    /**
     * The text passes unparsed, together with the port and UPS indices; 509 below is the same.
     */
    private static void setTextParam502(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        MonitorHelper.a(Monitor1.osType, 502, -1, setDataString, -1, portIndex, upsIndex, -1, remoteBuffer);
    }

    private static void setTextParam509(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        MonitorHelper.a(Monitor1.osType, 509, -1, setDataString, -1, portIndex, upsIndex, -1, remoteBuffer);
    }

    private static void setOnOffMode604(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        int currentMode = 0;
        // If the 2205 lookup returns 9, upsIndex is forced to 0 for every call below, and the mode
        // becomes 999. That value is outside 0..255, so no suffix is appended. Otherwise the mode
        // comes from the 2204 lookup for this upsIndex.
        currentMode = MonitorHelper.b(Monitor1.osType, 2205, portIndex, remoteBuffer, 0);

        if (currentMode == 9) {
            upsIndex = 0;
            currentMode = 999;
        } else {
            currentMode = MonitorHelper.b(Monitor1.osType, 2204, portIndex, remoteBuffer, upsIndex);
        }

        // The mode is turned into uppercase hex. The range check below keeps only 0..255, so
        // negative values (which give eight hex digits) and 999 add nothing.
        String strRequester = "";
        try {
            strRequester = Integer.toHexString( currentMode ).toUpperCase();
        } catch (Exception e) {
            strRequester = "";
        }

        // prefix a comma and pad the hex value to two digits; out-of-range values are dropped
        if (currentMode >= 0 && currentMode < 16)
            strRequester = ",0"+ strRequester;
        else if (currentMode >= 16 && currentMode < 256)
            strRequester = ","+ strRequester;
        else
            strRequester = "";
        // Only "0", "1" and "3" lead to any call; any other value leaves the method without one.
        // Example: with mode 10 and input "1", "TL,0A" goes out with code 9; with mode 200 it is
        // "TL,C8".
        if (setDataString.equals("0")) {
            setDataString = "T"+ strRequester;
            MonitorHelper.b( setDataString, 8, portIndex, upsIndex );
            MonitorHelper.a(Monitor1.osType, 604, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } else if (setDataString.equals("1")) {
            setDataString = "TL"+ strRequester;
            MonitorHelper.b( setDataString, 9, portIndex, upsIndex );
            MonitorHelper.a(Monitor1.osType, 604, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
            // Only the "1" branch registers a timer, with 2 as its last argument.
            EventTimer.register(portIndex, upsIndex, 2);
        } else if (setDataString.equals("3")) {
            setDataString = "CT"+ strRequester;
            MonitorHelper.b( setDataString, 14, portIndex, upsIndex );
            // The "3" branch reports 605 rather than 604.
            MonitorHelper.a(Monitor1.osType, 605, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        }
    }

    // sends the given command with the padded hex value appended
    private static void setHexStringValue604(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        int currentMode = 0;
        // Same mode lookup as setOnOffMode604, including forcing upsIndex to 0 when 2205 returns
        // 9.
        currentMode = MonitorHelper.b(Monitor1.osType, 2205, portIndex, remoteBuffer, 0);

        if (currentMode == 9) {
            upsIndex = 0;
            currentMode = 999;
        } else {
            currentMode = MonitorHelper.b(Monitor1.osType, 2204, portIndex, remoteBuffer, upsIndex);
        }

        String strRequester = "";
        try {
            strRequester = Integer.toHexString( currentMode ).toUpperCase();
        } catch (Exception e) {
            strRequester = "";
        }

        // append a comma and the hex value padded to two digits; out-of-range values are dropped
        if (currentMode >= 0 && currentMode < 16)
            strRequester = setDataString +",0"+ strRequester;
        else if (currentMode >= 16 && currentMode < 256)
            strRequester = setDataString +","+ strRequester;
        else
            strRequester = setDataString;

        // Example: input "XY" with mode 5 goes out as "XY,05" with code 10. With mode 999 the
        // input goes unchanged.
        MonitorHelper.b( strRequester, 10, portIndex, upsIndex );
        MonitorHelper.a(Monitor1.osType, 604, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
    }

    /**
     * Reads up to seven comma-terminated integer fields and passes them under 312, 315, 316, 319,
     * 320, 321 and 322 in that order, all at index trapPort-1. A field is passed only when a comma
     * follows it, so "1,2,2,2,2,0,0," passes all seven. A field that does not parse is not
     * skipped. It falls back to 1 for the first field, 2 for the next four and 0 for the last two.
     */
    private static void setMultiValues312(String setDataString, int remoteBuffer) {
        String string = "";

        string = setDataString;
        int comma = 0;
        comma = string.indexOf(",", 0);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( 0, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 1;
            }
            MonitorHelper.a(Monitor1.osType, 312, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        int fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.a(Monitor1.osType, 315, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.a(Monitor1.osType, 316, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.a(Monitor1.osType, 319, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.a(Monitor1.osType, 320, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.a(Monitor1.osType, 321, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.a(Monitor1.osType, 322, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }
    }

    /**
     * Unlike the 26x and 40x setters, a value that does not parse is passed as 0 rather than
     * dropped.
     */
    private static void setCodeValue2103(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2103, tmpInt, "", -1, remoteBuffer);
    }

    /**
     * Splits at the first comma. The text before it goes as a string under 2104, and the rest goes
     * as an integer under 2105 (0 if it does not parse). With no comma nothing is passed. Both
     * calls use index trapPort-1.
     */
    private static void setPairValues2104(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        String string = "";

        string = setDataString;
        int comma = string.indexOf(",");
        if (comma == -1)
            return;
        String val1 = string.substring( 0, comma );
        MonitorHelper.a(Monitor1.osType, 2104, -1, val1, (SnmpManager2.trapPort-1), remoteBuffer);

        String val2 = string.substring( comma+1, string.length() );
        try {
            tmpInt = Integer.parseInt( val2 );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2105, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
    }

    /**
     * Same 0 fallback as setCodeValue2103; 2114, 2116, 2118 and 2119 below follow it too.
     */
    private static void setCodeValue2106(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2106, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2114(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2114, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2116(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2116, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2118(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2118, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2119(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2119, tmpInt, "", -1, remoteBuffer);
    }

    /**
     * Same split as setPairValues2104, using 2107 and 2108.
     */
    private static void setPairValues2107(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        String string = "";

        string = setDataString;
        int comma = string.indexOf(",");
        if (comma == -1)
            return;
        String val1 = string.substring( 0, comma );
        MonitorHelper.a(Monitor1.osType, 2107, -1, val1, (SnmpManager2.trapPort-1), remoteBuffer);

        String val2 = string.substring( comma+1, string.length() );
        try {
            tmpInt = Integer.parseInt( val2 );
        } catch (Exception e) {
        }
        MonitorHelper.a(Monitor1.osType, 2108, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
    }

    /**
     * Also echoes the text and index trapPort-1 to standard output; 2117 below does the same.
     */
    private static void setSshConfigText2115(String setDataString, int remoteBuffer) {
        MonitorHelper.a(Monitor1.osType, 2115, -1, setDataString, (SnmpManager2.trapPort-1), remoteBuffer);
        System.out.println("setsusSSHConfigreply="+ setDataString +"dataIndex="+ (SnmpManager2.trapPort-1));
    }

    private static void setSshConfigText2117(String setDataString, int remoteBuffer) {
        MonitorHelper.a(Monitor1.osType, 2117, -1, setDataString, (SnmpManager2.trapPort-1), remoteBuffer);
        System.out.println("setsusSSHConfigreply="+ setDataString +"dataIndex="+ (SnmpManager2.trapPort-1));
    }

    /**
     * Passes each comma-terminated field under 315 with its position as the index, from 0 to 400,
     * so at most 401 fields are used. Text after the last comma is ignored, and a field that does
     * not parse gives 0. For example, "5,,7," yields 5 at 0, 0 at 1 and 7 at 2.
     */
    private static void setIndexedValues315(String setDataString, int remoteBuffer) {
        String string = "";

        string = setDataString;
        int fromPosition = 0;
        int end = 0;
        int idx = 0;
        while (idx < 401 && (end = string.indexOf(",", fromPosition)) != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, end );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.a(Monitor1.osType, 315, tmpInt, "", idx, remoteBuffer);
            idx++;
            fromPosition = end + 1;
        }
    }

    /**
     * Same as setIndexedValues315, but under 316.
     */
    private static void setIndexedValues316(String setDataString, int remoteBuffer) {
        String string = "";

        string = setDataString;
        int fromPosition = 0;
        int end = 0;
        int idx = 0;
        while (idx < 401 && (end = string.indexOf(",", fromPosition)) != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, end );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.a(Monitor1.osType, 316, tmpInt, "", idx, remoteBuffer);
            idx++;
            fromPosition = end + 1;
        }
    }

    /**
     * Maps a command string to a numeric code by its leading characters. portIndex and upsIndex
     * are passed through unchanged.
     */
    private void resolveCommandCode(String setDataString, int portIndex, int upsIndex) {
        int remoteBuffer = 6; // default code when no prefix matches
        // Prefixes are tested in order and the first match wins, so a longer key must stay ahead
        // of any shorter key it starts with; "VSR" is checked before "VS" for this reason.
        // Matching is case-sensitive.
        if (setDataString.startsWith("MASTERW="))
            remoteBuffer = 132;
        else if (setDataString.startsWith("SETNOMVW="))
            remoteBuffer = 133;
        else if (setDataString.startsWith("SETSYNWINW="))
            remoteBuffer = 134;
        else if (setDataString.startsWith("SETDLYTIMEW="))
            remoteBuffer = 135;
        else if (setDataString.startsWith("SVADJW="))
            remoteBuffer = 136;
        else if (setDataString.startsWith("SFADJW="))
            remoteBuffer = 137;
        else if (setDataString.startsWith("BUZW="))
            remoteBuffer = 129;
        else if (setDataString.startsWith("AR"))
            remoteBuffer = 32;
        else if (setDataString.startsWith("AT"))
            remoteBuffer = 33;
        else if (setDataString.startsWith("BA"))
            remoteBuffer = 181;
        else if (setDataString.startsWith("BB"))
            remoteBuffer = 179;
        else if (setDataString.startsWith("BF"))
            remoteBuffer = 52;
        else if (setDataString.startsWith("BS"))
            remoteBuffer = 160;
        else if (setDataString.startsWith("BM"))
            remoteBuffer = 171;
        else if (setDataString.startsWith("BO"))
            remoteBuffer = 173;
        else if (setDataString.startsWith("CF50"))
            remoteBuffer = 103;
        else if (setDataString.startsWith("CF60"))
            remoteBuffer = 104;
        else if (setDataString.startsWith("CU"))
            remoteBuffer = 165;
        else if (setDataString.startsWith("CU"))
            remoteBuffer = 165;
        else if (setDataString.startsWith("EB"))
            remoteBuffer = 36;
        else if (setDataString.startsWith("GR"))
            remoteBuffer = 31;
        else if (setDataString.startsWith("IP"))
            remoteBuffer = 34;
        else if (setDataString.startsWith("LM"))
            remoteBuffer = 167;
        else if (setDataString.startsWith("NB"))
            remoteBuffer = 177;
        else if (setDataString.startsWith("SF"))
            remoteBuffer = 175;
        else if (setDataString.startsWith("SL"))
            remoteBuffer = 169;
        else if (setDataString.startsWith("TD"))
            remoteBuffer = 163;
        else if (setDataString.startsWith(CommandTable.commandNames[187]))
            remoteBuffer = 187;
        else if (setDataString.startsWith(CommandTable.commandNames[195]))
            remoteBuffer = 195;
        else if (setDataString.startsWith(CommandTable.commandNames[189]))
            remoteBuffer = 189;
        else if (setDataString.startsWith(CommandTable.commandNames[197]))
            remoteBuffer = 197;
        else if (setDataString.startsWith(CommandTable.commandNames[191]))
            remoteBuffer = 191;
        else if (setDataString.startsWith(CommandTable.commandNames[199]))
            remoteBuffer = 199;
        else if (setDataString.startsWith(CommandTable.commandNames[193]))
            remoteBuffer = 193;
        else if (setDataString.startsWith(CommandTable.commandNames[201]))
            remoteBuffer = 201;
        else if (isValidVCode(setDataString))
            remoteBuffer = 95;
        else if (setDataString.startsWith("CB"))
            remoteBuffer = 15;
        else if (setDataString.startsWith("PA"))
            remoteBuffer = 75;
        else if (setDataString.startsWith("VSR"))
            remoteBuffer = 77;
        else if (setDataString.startsWith("VS"))
            remoteBuffer = 63;
        else if (setDataString.startsWith("FS"))
            remoteBuffer = 62;
        else if (setDataString.startsWith("VHLS"))
            remoteBuffer = 64;
        else if (setDataString.startsWith("VLLS"))
            remoteBuffer = 65;
        else if (setDataString.startsWith("LVS"))
            remoteBuffer = 66;
        else if (setDataString.startsWith("PLS"))
            remoteBuffer = 67;
        else if (setDataString.startsWith("FR"))
            remoteBuffer = 68;
        else if (setDataString.startsWith("FT"))
            remoteBuffer = 85;
        else if (setDataString.startsWith("FM"))
            remoteBuffer = 86;
        else if (setDataString.startsWith("SI"))
            remoteBuffer = 69;
        else if (setDataString.startsWith("SMHLS"))
            remoteBuffer = 71;
        else if (setDataString.startsWith("SMLLS"))
            remoteBuffer = 72;
        else if (setDataString.startsWith("SIHLS"))
            remoteBuffer = 73;
        else if (setDataString.startsWith("SILLS"))
            remoteBuffer = 74;
        else if (setDataString.startsWith("SOP"))
            remoteBuffer = 70;
        else if (setDataString.startsWith("CLS"))
            remoteBuffer = 78;
        else if (setDataString.startsWith("OVS"))
            remoteBuffer = 79;
        else if (setDataString.startsWith("RST"))
            remoteBuffer = 80;
        else if (setDataString.startsWith("SR"))
            remoteBuffer = 81;
        else if (setDataString.startsWith("PF"))
            remoteBuffer = 7;
        else if (setDataString.startsWith("SCE"))
            remoteBuffer = 106;
        else if (setDataString.startsWith("FUNCD"))
            remoteBuffer = 117;
        else if (setDataString.startsWith("FUNCE"))
            remoteBuffer = 118;
        else if (setDataString.startsWith("LVHL"))
            remoteBuffer = 144;
        else if (setDataString.startsWith("SPI"))
            remoteBuffer = 145;
        else if (setDataString.startsWith("DS"))
            remoteBuffer = 146;
        else if (setDataString.startsWith("PE"))
            remoteBuffer = 16;
        else if (setDataString.startsWith("PD"))
            remoteBuffer = 17;

        // The whole input string, prefix included, is passed on with the code chosen above. A
        // string that matches no prefix goes out with 6.
        MonitorHelper.b( setDataString, remoteBuffer, portIndex, upsIndex );
    }

}
