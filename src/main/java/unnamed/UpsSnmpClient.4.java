package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpSession;

import monitor1.Monitor1;

/**
 * Each getter fills two static fields of ResponseHolder. trapCommunity receives the value as text,
 * and trapHost receives "INTEGER" or "STRING" to say how to read it. Both fields are overwritten
 * on every call, so a caller must read them right after one getter and before the next, and calls
 * must not overlap. Multi-value results are plain text: fields are joined by commas, or by one
 * semicolon for the line-value getters.
 */
public final class UpsSnmpClient implements SnmpClient {

	/**
	 * These fields are static like everything else here, so every caller shares one count, one
	 * session and one poller. The session and poller start as null.
	 */
	private static int callCount = 0;
	private static SnmpSession session = null;
	private static PollHandler poller = null;
	
        /**
         * Get the number of devices
         */
        private static void getDeviceCount() {
                int value;
                // This passes -1 as the index argument, where the table getters pass a row number.
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        603,
                        -1,
                        0));
                // The tag tells the reader of trapCommunity to parse it as an integer. The number
                // was already turned into text above.
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get Outlet State
         */
        private static void getOutletState(int portIndex, int upsIndex) {
                int value;
                // Both indices go to PelreNex exactly as received. Nothing here checks their range,
                // so an out-of-range index gets whatever PelreNex returns for it.
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        601,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Port type, port status and the outlet values of the port
         */
        private static void getPortDetails(int portIndex) {
                // The port type is the first field and decides which fields follow below, so it
                // has to be read before the rest of the string is built.
                int portType = PelreNex.getDataIntExt(Monitor1.osType,
                                2205,
                                portIndex,
                                0,
                                0);
                int tmpInt = PelreNex.getDataInt(Monitor1.osType,
                                726,
                                portIndex,
                                0);
                // The string starts with the type and the 726 value, each followed by a comma. For
                // any type other than 8, 11 or 17 this pair is the whole result, e.g. "5,3,".
                String tmpString = String.valueOf(portType) + ",";
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";
                // The number of fields depends on the port type. Types 8 and 17 add eight values,
                // type 11 adds thirty-two, and any other type stops after the first two. Every
                // field, the last one included, is followed by a comma. For type 8 the result has
                // ten fields, e.g. "8,s,v0,v1,v2,v3,v4,v5,v6,v7,".
                if ((portType == 8) || (portType == 17)) {
                        // This loop covers indices 0 to 7. The index itself is not written, so a
                        // reader can only tell the values apart by their position.
                        for (int i = 0; i < 8; i++){
                                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                                731,
                                                portIndex,
                                                i,
                                                -1,
                                                0);
                                tmpString += String.valueOf(tmpInt);
                                tmpString += ",";
                        }
                } else if (portType == 11) {
                        tmpInt = PelreNex.getDataInt(Monitor1.osType,
                                        776,
                                        portIndex,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";

                        tmpInt = PelreNex.getDataInt(Monitor1.osType,
                                        777,
                                        portIndex,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";

                        // The bound is inclusive, so nine triples are written, for i = 0 through
                        // 8. Each triple is the index, then the 775 value, then the 743 value,
                        // e.g. "3,x,y,". With the two fields above, that is 2 + 27 fields so far.
                        for (int i = 0; i <= 8; i++) {
                                tmpString += String.valueOf(i);
                                tmpString += ",";

                                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                                775,
                                                portIndex,
                                                i,
                                                -1,
                                                0);
                                tmpString += String.valueOf(tmpInt);
                                tmpString += ",";

                                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                                743,
                                                portIndex,
                                                i,
                                                -1,
                                                0);
                                tmpString += String.valueOf(tmpInt);
                                tmpString += ",";
                        }
                        // One more triple follows for the fixed index 61, in the same index, 775,
                        // 743 order. It brings type 11 to 34 fields in all. A parser should read
                        // each index from the text rather than assume a plain run from 0.
                        tmpString += "61";
                        tmpString += ",";

                        tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                        775,
                                        portIndex,
                                        61,
                                        -1,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";

                        tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                        743,
                                        portIndex,
                                        61,
                                        -1,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";
                }

                // The trailing comma stays in place. Readers of this result expect one after every
                // field.
                ResponseHolder.trapCommunity = tmpString;
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Port Command Integer Values
         */
        private static void getPortIntValue(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        507,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }

        /**
         * Get Port Status
         */
        private static void getPortStatusSummary(int portIndex, int upsIndex) {
                String tmpString = "";
                // The fields go in the order 1018, 1012, 1013, 1014. The 1018 value is also the
                // fifth field of getFullStatusRecord.
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1018,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1012,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1013,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1014,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                // Unlike the record getters, no comma follows the last value. Four values give
                // exactly three commas, e.g. "1,0,2,5".
                tmpString += String.valueOf(tmpInt);

                ResponseHolder.trapCommunity = tmpString;
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get Port Info
         */
        private static void getPortInfoSummary(int portIndex, int upsIndex) {
                String tmpString = "";
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1019,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1015,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1016,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1017,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                // As in getPortStatusSummary, there are four values and no trailing comma. The
                // first ID, 1019, is also the sixth field of getFullStatusRecord.
                tmpString += String.valueOf(tmpInt);

                ResponseHolder.trapCommunity = tmpString;
                ResponseHolder.trapHost = "STRING";

        }

        /**
         * Get the alarm count
         */
        private static void getAlarmCount() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        273,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }

        /**
         * Get the firmware level
         */
        private static void getFirmwareLevel() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        266,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }

        /**
         * Get the battery count
         */
        private static void getBatteryCount() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        271,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get timeout value
         */
        private static void getTimeoutValue() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        279,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get the model name
         */
        private static void getModelName() {
                String text;
                // The STRING tag is set even if getDataString returns null, in which case
                // trapCommunity is left null.
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        268,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get the serial number
         */
        private static void getSerialNumber() {
                String text;
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        269,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get the firmware version
         */
        private static void getFirmwareVersion() {
                String text;
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        270,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get outlet table
         */
        private static void getOutletTable() {
                StringBuffer tmpString = new StringBuffer("");
                // There are always 401 entries, for indices 0 through 400, whatever the device
                // reports. Each entry is followed by a comma, so the text ends in one.
                for (int i = 0; i < 401; i++)
                        tmpString.append(String.valueOf(PelreNex.getDataInt(Monitor1.osType,
                                319,
                                i,
                                0)) + ",");
                ResponseHolder.trapCommunity = tmpString.toString();
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get system description
         */
        private static void getSystemDescription() {
                String text;
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        267,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get rated power
         */
        private static void getRatedPower() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        281,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get rated voltage
         */
        private static void getRatedVoltage() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        282,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get rated frequency
         */
        private static void getRatedFrequency() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        283,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get battery voltage
         */
        private static void getBatteryVoltage() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        284,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get the device label
         */
        private static void getDeviceLabel() {
                String text;
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        287,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get the location
         */
        private static void getLocation() {
                String text;
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        289,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get the contact
         */
        private static void getContact() {
                String text;
                ResponseHolder.trapCommunity = text = PelreNex.getDataString(Monitor1.osType,
                        290,
                        -1,
                        0);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get the temperature
         */
        private static void getTemperature() {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getDataInt(Monitor1.osType,
                        291,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get port config url
         */
        private static void getPortConfigUrl() {
                String text;
                // The text is read through TextUtil.loadText from portConfig.rmi rather than from
                // PelreNex, so osType has no part in it.
                ResponseHolder.trapCommunity = text = TextUtil.loadText("portConfig.rmi");
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Outlet Name
         */
        private static void getOutletNameTable() {
                StringBuffer tmpString = new StringBuffer("");
                // Like getOutletTable, this always reads 401 entries with a trailing comma. Each
                // entry is an integer read with getDataInt for ID 320.
                for (int i = 0; i < 401; i++)
                        tmpString.append(String.valueOf(PelreNex.getDataInt(Monitor1.osType,
                                320,
                                i,
                                0)) + ",");
                ResponseHolder.trapCommunity = tmpString.toString();
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get Port Name List
         */
        private static void getPortNameList() {
                int tmpInt = PelreNex.getDataInt(Monitor1.osType,
                                2201,
                                -1,
                                0);
                String tmpString = String.valueOf(tmpInt) + ",";
                // The count comes first. A count of zero or less skips the loop, leaving "0," or,
                // for example, "-1,". For a count of 2 the result is "2,a,b,". Names are appended
                // unchanged, so a comma inside a name adds a field and a null name is written as
                // "null".
                for (int i = 0; i < tmpInt; i++) {
                        String sPortName = PelreNex.getDataString(Monitor1.osType,
                                        2202,
                                        i,
                                        0);
                        tmpString += sPortName;
                        tmpString += ",";
                }

                ResponseHolder.trapCommunity = tmpString;
                ResponseHolder.trapHost = "STRING";

        }
        /**
         * Get Port ID List
         */
        private static void getPortIdList() {
                int tmpInt = PelreNex.getDataInt(Monitor1.osType,
                                2207,
                                -1,
                                0);
                String tmpString = String.valueOf(tmpInt);
                tmpString += ",";
                // This uses the same layout as getPortNameList: the 2207 count, then that many
                // 2208 strings, each followed by a comma. A count of zero or less gives just the
                // count and a comma.
                for (int i = 0; i < tmpInt; i++) {
                        String sPortName = PelreNex.getDataString(Monitor1.osType,
                                        2208,
                                        i,
                                        0);
                        tmpString += sPortName;
                        tmpString += ",";
                }
                ResponseHolder.trapCommunity = tmpString;
                ResponseHolder.trapHost = "STRING";

        }

        /**
         * Get Load Percent
         */
        private static void getLoadPercent(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        504,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }

        /**
         * Get Phase Current
         */
        private static void getPhaseCurrent(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        728,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }

        /**
         * Get Phase Voltage
         */
        private static void getPhaseVoltage(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        729,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }

        /**
         * Get Phase Frequency
         */
        private static void getPhaseFrequency(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        730,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get Input Power
         */
        private static void getInputPower(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        912,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get Output Power
         */
        private static void getOutputPower(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        813,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Get Bypass State
         */
        private static void getBypassState(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        801,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Battery
         */
        private static void getChargeLevel(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        742,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Runtime Minutes
         */
        private static void getRuntimeMinutes(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        741,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                ResponseHolder.trapHost = "INTEGER";
        }
        /**
         * Input Line Values
         */
        private static void getInputLineValues(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        733,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                // The two values are joined by a semicolon, not the comma used by the record
                // getters, and nothing follows the second value. For 12 and 7 the result is
                // "12;7". Until the last append, trapCommunity holds only the first half plus the
                // semicolon.
                ResponseHolder.trapCommunity += ";";
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                734,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                ResponseHolder.trapCommunity += String.valueOf(tmpInt);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Output Line Values
         */
        private static void getOutputLineValues(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        735,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                // This uses the same two-value layout as getInputLineValues, with 735 before the
                // semicolon and 736 after it.
                ResponseHolder.trapCommunity += ";";
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                736,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                ResponseHolder.trapCommunity += String.valueOf(tmpInt);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Bypass Line Values
         */
        private static void getBypassLineValues(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        737,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                // This uses the same two-value layout as getInputLineValues, with 737 before the
                // semicolon and 738 after it.
                ResponseHolder.trapCommunity += ";";
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                738,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                ResponseHolder.trapCommunity += String.valueOf(tmpInt);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Alarm Line Values
         */
        private static void getAlarmLineValues(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        739,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                // This uses the same two-value layout as getInputLineValues, with 739 before the
                // semicolon and 740 after it.
                ResponseHolder.trapCommunity += ";";
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                740,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                ResponseHolder.trapCommunity += String.valueOf(tmpInt);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Test Line Values
         */
        private static void getTestLineValues(int portIndex, int upsIndex) {
                int value;
                ResponseHolder.trapCommunity = String.valueOf(value = PelreNex.getUpsInfoInt(Monitor1.osType,
                        745,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                // This uses the same two-value layout as getInputLineValues, with 745 before the
                // semicolon and 746 after it.
                ResponseHolder.trapCommunity += ";";
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                746,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                ResponseHolder.trapCommunity += String.valueOf(tmpInt);
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Description text
         */
        private static void getDescriptionText(int portIndex, int upsIndex) {
                String text;
                // Only this getter passes the 2212 string through TextUtil.formatText.
                // getExtendedStatus and getIdentityRecord append the same ID unchanged.
                ResponseHolder.trapCommunity = TextUtil.formatText(text = PelreNex.getUpsInfoString(Monitor1.osType,
                        2212,
                        portIndex,
                        upsIndex,
                        -1,
                        0));

                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Phase frequency values for the indexes 1 to 51
         */
        private static void getPhaseValueTable(int portIndex) {
                String tmpStr = "";
                // The loop starts at 1 and stops before 52, so it reads 51 values for indices 1 to
                // 51; index 0 is never read. Each index fills the slot where getPhaseFrequency
                // passes upsIndex, with the same ID 730. The text ends in a comma.
                for (int i = 1; i < 52; i++) {
                        int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                        730,
                                        portIndex,
                                        i,
                                        -1,
                                        0);
                        tmpStr += String.valueOf(tmpInt);
                        tmpStr += ",";
                }
                ResponseHolder.trapCommunity = tmpStr;
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get Summary Record
         */
        private static void getSummaryRecord(int portIndex) {
                String tmpStr = "";
                // Each field uses a fixed second index (28, 28, 1, 25) instead of a parameter, so
                // only portIndex changes the result. ID 1003 is read twice, at indices 28 and 25.
                // There are four fields, each followed by a comma.
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                902,
                                portIndex,
                                28,
                                -1,
                                0);
                // Like the other records, this one keeps a comma after every field, including the
                // last.
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1003,
                                portIndex,
                                28,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1006,
                                portIndex,
                                1,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1003,
                                portIndex,
                                25,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                ResponseHolder.trapCommunity = tmpStr;
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Extended Status Record
         */
        private static void getExtendedStatus(int portIndex, int upsIndex) {
                String tmpStr = "";
                // There are ten positional fields, in this order: 1003, 902, 1007, 1008, 1012,
                // 1004, the 2212, 2210 and 2211 strings, then 1020. Each is followed by a comma.
                // Reordering or inserting a field shifts every later position for whoever parses
                // this.
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1003,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                902,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1007,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1008,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1012,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1004,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                // The string fields are appended exactly as returned. A comma inside one adds a
                // field for the parser, and a null is written as the text "null".
                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                2212,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                2210,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                2211,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1020,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                ResponseHolder.trapCommunity = tmpStr;
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get Full Status Record
         */
        private static void getFullStatusRecord(int portIndex, int upsIndex) {
                String tmpStr = "";
                // There are fourteen positional fields, each followed by a comma. The seventh is
                // the 503 string and the rest are integers. Fields 12 and 13 use the same IDs as
                // getPhaseVoltage (729) and getPhaseCurrent (728).
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1006,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1005,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                802,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1002,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1018,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1019,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                // This is the only string in the record. It is appended unchanged, so a comma
                // inside it moves every field after it.
                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                503,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                803,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                701,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                908,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                901,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                729,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                728,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                712,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";
                ResponseHolder.trapCommunity = tmpStr;
                ResponseHolder.trapHost = "STRING";
        }
        /**
         * Get Identity Record
         */
        private static void getIdentityRecord(int portIndex, int upsIndex) {
                String tmpStr = "";
                // There are eight positional fields, each followed by a comma: 1010, then the
                // 2212, 2210 and 2211 strings in the same order as getExtendedStatus, then 904 to
                // 907.
                int tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                1010,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                2212,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                2210,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += PelreNex.getUpsInfoString(Monitor1.osType,
                                2211,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                904,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                905,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                906,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = PelreNex.getUpsInfoInt(Monitor1.osType,
                                907,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                ResponseHolder.trapCommunity = tmpStr;
                ResponseHolder.trapHost = "STRING";
        }


}
