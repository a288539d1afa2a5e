package unnamed;

import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpSession;

// OID lookup helpers and the command dispatch switch that routes command codes to their read, build and set methods.
public final class UpsSnmpClient implements SnmpClient {

	/**
	 * These fields are static, so every instance of this client shares them.
	 */
	private static int requestCount = 0;
	private static int errorCount = 0;
	private static int callCount = 0;
	private static SnmpSession session = null;
	private static PollTask poller = null;

	// Looks up the OID in the MIB tables and returns its table value; for indexed entries also records the OID and instance index.
	private static int resolveOidValue(String s) {
		// -1 means no row matched, or the matched row's value column is not an integer.
		int returnInt = -1;
		int i;
		String tmpString;
		int cclFound = 0;
		int tmpInt;
		// This is a substring test anywhere in the OID. "1437" is tested before "33", so an OID
		// containing both goes to the enterprise table.
		if (s.indexOf("1437") != -1) {
			i = 0;
			tmpString = (String) MibOidTable.enterpriseOids[i][0];
			// The trailing dot stops a row from matching an OID that only shares leading digits;
			// row "1.3" does not match "1.30.0".
			tmpString += ".";
			// The table ends with a row whose OID starts with "mibEnd". Without that row, the scan
			// runs past the end of the array.
			while (!tmpString.startsWith("mibEnd")) {
				if (s.startsWith(tmpString)) {
					try {
						returnInt = Integer.parseInt(MibOidTable.enterpriseOids[i][1].toString());
					}
					catch (NumberFormatException e) {
						returnInt = -1;
					}
					break;
				}
				i++;
				tmpString = (String) MibOidTable.enterpriseOids[i][0];
				tmpString += ".";
			}
			// i is on the matched row, or on the "mibEnd" row when nothing matched, so the flag
			// column of that end row is read too.
			if (MibOidTable.enterpriseOids[i][2].equals("1")) {
				// Results reach the caller through these SnmpManager2 statics: the OID of the
				// matched row and the instance index taken from the last arc.
				SnmpManager2.readCommunity = (String) MibOidTable.enterpriseOids[i][0];
				if (s.startsWith(tmpString)) {
					String string = s.substring(s.lastIndexOf(".") + 1, s.length());
					try {
						tmpInt = Integer.parseInt(string);
					}
					catch (NumberFormatException e) {
						tmpInt = 0;
					}
					// A negative or non-numeric instance arc is stored as 0.
					if (tmpInt < 0) {
						tmpInt = 0;
					}
					SnmpManager2.trapPort = tmpInt;
					return returnInt;
				}
				// Reached only when the loop stopped on the end row. The index is cleared so a
				// value from an earlier lookup does not remain.
				SnmpManager2.trapPort = 0;
			}
			return returnInt;
		}
		else if (s.indexOf("33") != -1) {
			i = 0;
			tmpString = (String) MibOidTable.upsOids[i][0];
			tmpString += ".";
			while (!tmpString.startsWith("mibEnd")) {
				if (s.startsWith(tmpString)) {
					try {
						returnInt = Integer.parseInt(MibOidTable.upsOids[i][1].toString());
					}
					catch (NumberFormatException e) {
						returnInt = -1;
					}
					cclFound = 1;
					break;
				}
				i++;
				tmpString = (String) MibOidTable.upsOids[i][0];
				tmpString += ".";
			}
			// The first pass matches only OIDs that carry an instance arc after a row prefix.
			if (cclFound == 0) {
				// retry as a scalar instance
				i = 0;
				tmpString = (String) MibOidTable.upsOids[i][0];
				tmpString += ".";
				// Retries the OID as a scalar given without an instance. Appending ".0" lets "X"
				// match row "X" plus ".", and it makes the instance index read below come out as
				// 0. s keeps this suffix for the rest of the method.
				s += ".0";
				while (!tmpString.startsWith("mibEnd")) {
					if (s.startsWith(tmpString)) {
						try {
							returnInt = Integer.parseInt(MibOidTable.upsOids[i][1].toString());
						}
						catch (NumberFormatException e) {
							returnInt = -1;
						}
						cclFound = 1;
						break;
					}
					i++;
					tmpString = (String) MibOidTable.upsOids[i][0];
					tmpString += ".";
				}
			}
			if (cclFound == 1) {
				if (MibOidTable.upsOids[i][2].equals("1")) {
					SnmpManager2.readCommunity = (String) MibOidTable.upsOids[i][0];
					// cclFound is 1 here, so the row at i matched s.
					if (s.startsWith(tmpString)) {
						String s1 = s.substring(s.lastIndexOf(".") + 1, s.length());
						try {
							tmpInt = Integer.parseInt(s1);
						}
						catch (NumberFormatException e) {
							tmpInt = 0;
						}
						if (tmpInt < 0) {
							tmpInt = 0;
						}
						SnmpManager2.trapPort = tmpInt;
						return returnInt;
					}
					SnmpManager2.trapPort = 0;
				}
				return returnInt;
			}
			// Neither pass matched, so both outputs are reset rather than left over from an
			// earlier lookup.
			SnmpManager2.readCommunity = "";
			SnmpManager2.trapPort = 0;
			return returnInt;
		}
		return returnInt;
	}

	// Finds the table value of the entry that follows the given OID (get-next lookup).
	private static int findNextOidValue(String string) {
		int returnInt = -1;
		int i = 0;
		String tmpString = (String) MibOidTable.enterpriseOids[i][0];
		tmpString += ".";
		// Walks rows while the OID sorts after the row prefix under String.compareTo. The table
		// must therefore be ordered by that character order, not by numeric arc; "1.10" sorts
		// before "1.9". returnInt ends up holding the value of the last row passed.
		while (!tmpString.startsWith("mibEnd") && string.compareTo(tmpString) > 0) {
			try {
				returnInt = Integer.parseInt(MibOidTable.enterpriseOids[i][1].toString());
			}
			catch (NumberFormatException e) {
				returnInt = -1;
			}
			i++;
			tmpString = (String) MibOidTable.enterpriseOids[i][0];
			tmpString += ".";
		}
		// The loop leaves i on the first row that sorts at or after the OID, so this steps back to
		// the last row that sorted before it.
		i--;
		tmpString = (String) MibOidTable.enterpriseOids[i][0];
		if (MibOidTable.enterpriseOids[i][2].equals("1")) {
			SnmpManager2.readCommunity = (String) MibOidTable.enterpriseOids[i][0];
			// This uses the row prefix without the trailing dot, so the OID counts as inside the
			// row's subtree.
			if (string.startsWith(tmpString)) {
				String tmpString2 = string.substring(string.lastIndexOf(".") + 1, string.length());
				int tmpInt;
				try {
					tmpInt = Integer.parseInt(tmpString2);
				}
				catch (NumberFormatException e) {
					tmpInt = 0;
				}
				// The next instance is the last arc plus one, so "<row>.5" yields 6. Arcs outside
				// 0..100000, and non-numeric arcs, yield 0.
				if (tmpInt >= 0 && tmpInt <= 100000) {
					SnmpManager2.trapPort = tmpInt + 1;
				}
				else {
					SnmpManager2.trapPort = 0;
				}
			}
			else {
				SnmpManager2.trapPort = 0;
			}
		}
		else {
			// For a non-indexed row, the answer is the row that follows. A table value of 0 is
			// treated like -1, which sends the lookup on to the ups table.
			i++;
			SnmpManager2.readCommunity = (String) MibOidTable.enterpriseOids[i][0];
			try {
				returnInt = Integer.parseInt(MibOidTable.enterpriseOids[i][1].toString());
			}
			catch (NumberFormatException e) {
				returnInt = -1;
			}
			if (returnInt == 0) {
				returnInt = -1;
			}
		}
		// The ups table is consulted only when the enterprise walk produced no usable value.
		if (returnInt == -1) {
			i = 0;
			tmpString = (String) MibOidTable.upsOids[i][0];
			tmpString += ".";
			// Keeps moving while the OID sorts at or before the row prefix. The value kept comes
			// from the last row passed before the first row that sorts lower.
			while (!tmpString.startsWith("mibEnd") && string.compareTo(tmpString) <= 0) {
				try {
					returnInt = Integer.parseInt(MibOidTable.upsOids[i][1].toString());
				}
				catch (NumberFormatException e) {
					returnInt = -1;
				}
				i++;
				tmpString = (String) MibOidTable.upsOids[i][0];
				tmpString += ".";
			}
		}
		return returnInt;
	}

	// Routes a command code to the method that handles it.
	private void dispatchCommand(int index, int portIndex, int upsIndex) {
		// A code not listed here does nothing. Codes 502 and 5912 are listed but also do nothing.
		// Some handlers take only portIndex, and the others take no index at all.
		switch (index) {
		case 100:
			readMaxPorts();
			break;

		case 101:
			readMaxUpses();
			break;

		case 103:
			readIntList(portIndex,upsIndex);
			break;

		case 104:
			readPortInt(portIndex,upsIndex);
			break;

		case 106:
			readUpsIntList(portIndex,upsIndex);
			break;

		case 107:
			readStatusCode();
			break;

		case 108:
			readModelCode();
			break;

		case 109:
			readPortString(portIndex,upsIndex);
			break;

		case 110:
			readStatusText();
			break;

		case 111:
			readVersionCode();
			break;

		case 113:
			readFirmwareCode();
			break;

		case 114:
			readUpsIntListAlt(portIndex,upsIndex);
			break;

		case 115:
			readTypeCode();
			break;

		case 116:
			readIntegerSlotI();
			break;

		case 117:
			readIntegerSlotL();
			break;

		case 118:
			readStringSlotE();
			break;

		case 119:
			readStringSlotD();
			break;

		case 120:
			getPhaseVoltage(portIndex,upsIndex);
			break;

		case 121:
			getInputPower(portIndex,upsIndex);
			break;

		case 122:
			getOutputPower(portIndex,upsIndex);
			break;

		case 123:
			getBypassState(portIndex,upsIndex);
			break;

		case 124:
			getChargeLevel(portIndex,upsIndex);
			break;

		case 125:
			getRuntimeMinutes(portIndex,upsIndex);
			break;

		case 126:
			getInputLineValues(portIndex,upsIndex);
			break;

		case 127:
			getOutputLineValues(portIndex,upsIndex);
			break;

		case 128:
			getBypassLineValues(portIndex,upsIndex);
			break;

		case 129:
			getAlarmLineValues(portIndex,upsIndex);
			break;

		case 130:
			getDescriptionText(portIndex,upsIndex);
			break;

		case 131:
			getPhaseValueTable(portIndex);
			break;

		case 132:
			getExtendedStatus(portIndex,upsIndex);
			break;

		case 133:
			getFullStatusRecord(portIndex,upsIndex);
			break;

		case 134:
			getIdentityRecord(portIndex,upsIndex);
			break;

		case 135:
			buildMainStatusString(portIndex,upsIndex);
			break;

		case 136:
			buildSecondaryStatusString(portIndex,upsIndex);
			break;

		case 137:
			buildShortStatusString(portIndex,upsIndex);
			break;

		case 138:
			buildInputStatusString(portIndex,upsIndex);
			break;

		case 139:
			buildPortTableString(portIndex);
			break;

		case 140:
			buildPortInfoString(portIndex);
			break;

		case 141:
			buildPortSummaryString(portIndex);
			break;

		case 142:
			buildOutletTableString(portIndex);
			break;

		case 143:
			buildStatusCountersString(portIndex);
			break;

		case 144:
			getSummaryRecord(portIndex);
			break;

		case 145:
			buildFourValueString(portIndex,upsIndex);
			break;

		case 146:
			buildFourValueListString(portIndex,upsIndex);
			break;

		case 147:
			buildUpsStatus(portIndex,upsIndex);
			break;

		case 148:
			readIntegerStatusA(portIndex,upsIndex);
			break;

		case 149:
			readIntegerStatusB(portIndex,upsIndex);
			break;

		case 150:
			resetAndReadString(portIndex,upsIndex);
			break;

		case 151:
			// Several codes share one handler and differ only in the constant they pass.
			// buildUpsString takes the constant first; buildIndexedList takes it second.
			buildUpsString(823,portIndex);
			break;

		case 152:
			buildUpsString(824,portIndex);
			break;

		case 153:
			buildIndexedList(portIndex,825);
			break;

		case 154:
			readIntegerStatusF(portIndex,upsIndex);
			break;

		case 155:
			readIntegerStatusG(portIndex,upsIndex);
			break;

		case 156:
			buildIndexedList(portIndex,1031);
			break;

		case 157:
			// At every call site shown here, the second argument is -1.
			readIndexedIntegerValue(203,-1);
			break;

		case 158:
			readIndexedIntegerValue(2111,-1);
			break;

		case 159:
			buildCounterPairSummary();
			break;

		case 160:
			readIndexedIntegerValue(2112,-1);
			break;

		case 161:
			buildIndexedList(portIndex,1032);
			break;

		case 162:
			buildIndexedList(portIndex,1033);
			break;

		case 204:
			readAdminPassword();
			break;

		case 207:
			getPortDetails(portIndex);
			break;

		case 208:
			getPortIntValue(portIndex,upsIndex);
			break;

		case 209:
			getPortStatusSummary(portIndex,upsIndex);
			break;

		case 210:
			getPortInfoSummary(portIndex,upsIndex);
			break;

		case 211:
			getOutletNameTable();
			break;

		case 214:
			readIntValue217();
			break;

		case 215:
			readStringValue218();
			break;

		case 217:
			readIntegerSlotB();
			break;

		case 218:
			readPortSummary(portIndex,upsIndex);
			break;

		case 219:
			readStringValue216();
			break;

		case 221:
			readIntValue213();
			break;

		case 222:
			readIntValue219();
			break;

		case 225:
			readIndexedIntegerValue(155,-1);
			break;

		case 226:
			readIndexedIntegerValue(1965,-1);
			break;

		case 227:
			readStringSetting(2233);
			break;

		case 228:
			readIntegerSlotJ();
			break;

		case 229:
			readIntegerSlotK();
			break;

		case 230:
			readStringSlotA();
			break;

		case 231:
			readIntegerSlotC();
			break;

		case 232:
			readIntegerSlotD();
			break;

		case 233:
			readStringSlotB();
			break;

		case 234:
			readIntegerSlotE();
			break;

		case 235:
			readIntegerSlotF();
			break;

		case 236:
			readIndexedIntegerValue(1966,-1);
			break;

		case 300:
			readIntValue304();
			break;

		case 301:
			loadNameSetting();
			break;

		case 302:
			buildThirdCounterPair();
			break;

		case 303:
			readIndexedString();
			break;

		case 304:
			readIntValue302();
			break;

		case 305:
			readIntValue303();
			break;

		case 306:
			loadUpsSetting();
			break;

		case 307:
			readIntListByPort(portIndex);
			break;

		case 308:
			readIndexedString102();
			break;

		case 309:
			buildIndexedTableA();
			break;

		case 310:
			readStringSlotH();
			break;

		case 400:
			readIntValue1601();
			break;

		case 401:
			readFixedString();
			break;

		case 402:
			readCountValue();
			break;

		case 403:
			buildStatusRecord();
			break;

		case 500:
			readIntValue1501();
			break;

		case 502:
			break;

		case 503:
			buildStatusRecordAlt();
			break;

		case 605:
			getAlarmCount();
			break;

		case 606:
			getFirmwareLevel();
			break;

		case 607:
			getSystemDescription();
			break;

		case 608:
			getModelName();
			break;

		case 609:
			getSerialNumber();
			break;

		case 610:
			getFirmwareVersion();
			break;

		case 611:
			getBatteryCount();
			break;

		case 612:
			getTimeoutValue();
			break;

		case 700:
			readPortValueA(portIndex,upsIndex);
			break;

		case 701:
			getOutletTable();
			break;

		case 801:
			getRatedPower();
			break;

		case 900:
			getRatedVoltage();
			break;

		case 901:
			readPortStringA(portIndex,upsIndex);
			break;

		case 902:
			getRatedFrequency();
			break;

		case 903:
			getBatteryVoltage();
			break;

		case 904:
			getDeviceLabel();
			break;

		case 905:
			getLocation();
			break;

		case 906:
			getContact();
			break;

		case 907:
			getTemperature();
			break;

		case 1000:
			getPortConfigUrl();
			break;

		case 2000:
			readPortValueAl(portIndex,upsIndex);
			break;

		case 2001:
			readPortDecodedStringA(portIndex,upsIndex);
			break;

		case 2002:
			readPortValueAm(portIndex,upsIndex);
			break;

		case 2003:
			readStringSlotF();
			break;

		case 2005:
			readStringSlotG();
			break;

		case 2006:
			readPortDecodedStringB(portIndex,upsIndex);
			break;

		case 2007:
			readStringDataValue(511,portIndex,upsIndex);
			break;

		case 2008:
			readIntegerDataValue(510,portIndex,upsIndex);
			break;

		case 2100:
			getLoadPercent(portIndex,upsIndex);
			break;

		case 2101:
			readPortValueAn(portIndex,upsIndex);
			break;

		case 2103:
			readPortValueAo(portIndex,upsIndex);
			break;

		case 2104:
			readPortValueAr(portIndex,upsIndex);
			break;

		case 2105:
			readPortValueAs(portIndex,upsIndex);
			break;

		case 2106:
			readPortValueAq(portIndex,upsIndex);
			break;

		case 2107:
			readPortValueAp(portIndex,upsIndex);
			break;

		case 2108:
			readPortValueAu(portIndex,upsIndex);
			break;

		case 2109:
			buildSensorStatusString(portIndex,upsIndex);
			break;

		case 2110:
			readIntegerStatusC(portIndex,upsIndex);
			break;

		case 2203:
			readPortValueAt(portIndex,upsIndex);
			break;

		case 2204:
			buildPortQuadSummaryB(portIndex,upsIndex);
			break;

		case 2205:
			buildCompositeString(portIndex,upsIndex);
			break;

		case 2206:
			readIntegerStatusE(portIndex,upsIndex);
			break;

		case 2301:
			readPortValueAv(portIndex,upsIndex);
			break;

		case 2304:
			buildPortQuadSummaryC(portIndex,upsIndex);
			break;

		case 2307:
			readPortValueAw(portIndex,upsIndex);
			break;

		case 2600:
			getDeviceCount();
			break;

		case 2602:
			getOutletState(portIndex,upsIndex);
			break;

		case 2603:
			readIntegerDataValue(606,portIndex,upsIndex);
			break;

		case 2705:
			readIntegerSlotH();
			break;

		case 5000:
			setDefaultInteger();
			break;

		case 5001:
			readIntegerSlotG();
			break;

		case 5100:
			readStringSlotC();
			break;

		case 5114:
			readPortProtocolSummary(portIndex,upsIndex);
			break;

		case 5115:
			buildPortPairSummary(portIndex,upsIndex);
			break;

		case 5116:
			readPortValueC(portIndex,upsIndex);
			break;

		case 5117:
			readPortValueB(portIndex,upsIndex);
			break;

		case 5118:
			readPortValueD(portIndex,upsIndex);
			break;

		case 5119:
			readPortValueE(portIndex,upsIndex);
			break;

		case 5120:
			readPortValueF(portIndex,upsIndex);
			break;

		case 5121:
			readPortValueG(portIndex,upsIndex);
			break;

		case 5122:
			buildPortQuadSummaryA(portIndex,upsIndex);
			break;

		case 5123:
			readIntegerStatusD(portIndex,upsIndex);
			break;

		case 5124:
			readIntegerDataValue(917,portIndex,upsIndex);
			break;

		case 5125:
			readIntegerDataValue(918,portIndex,upsIndex);
			break;

		case 5126:
			readIntegerDataValue(829,portIndex,upsIndex);
			break;

		case 5127:
			readIntegerDataValue(830,portIndex,upsIndex);
			break;

		case 5500:
			readPortValueH(portIndex,upsIndex);
			break;

		case 5501:
			readPortValueI(portIndex,upsIndex);
			break;

		case 5502:
			readPortValueJ(portIndex,upsIndex);
			break;

		case 5503:
			readPortValueK(portIndex,upsIndex);
			break;

		case 5504:
			readPortValueM(portIndex,upsIndex);
			break;

		case 5505:
			readPortValueN(portIndex,upsIndex);
			break;

		case 5506:
			readPortValueO(portIndex,upsIndex);
			break;

		case 5507:
			readPortValueQ(portIndex,upsIndex);
			break;

		case 5508:
			readPortValueR(portIndex,upsIndex);
			break;

		case 5509:
			readPortValueS(portIndex,upsIndex);
			break;

		case 5510:
			readPortValueP(portIndex,upsIndex);
			break;

		case 5511:
			readPortValueAa(portIndex,upsIndex);
			break;

		case 5512:
			readPortValueAc(portIndex,upsIndex);
			break;

		case 5513:
			readPortValueAj(portIndex,upsIndex);
			break;

		case 5514:
			readPortValueAd(portIndex,upsIndex);
			break;

		case 5515:
			readPortValueAh(portIndex,upsIndex);
			break;

		case 5516:
			readPortValueAg(portIndex,upsIndex);
			break;

		case 5517:
			readPortValueAf(portIndex,upsIndex);
			break;

		case 5518:
			readPortValueAe(portIndex,upsIndex);
			break;

		case 5519:
			readPortValueAi(portIndex,upsIndex);
			break;

		case 5520:
			readPortValueAk(portIndex,upsIndex);
			break;

		case 5521:
			getTestLineValues(portIndex,upsIndex);
			break;

		case 5522:
			readPortValueT(portIndex,upsIndex);
			break;

		case 5523:
			readPortValueU(portIndex,upsIndex);
			break;

		case 5524:
			readPortValueV(portIndex,upsIndex);
			break;

		case 5525:
			readPortValueW(portIndex,upsIndex);
			break;

		case 5526:
			readPortValueX(portIndex,upsIndex);
			break;

		case 5527:
			readPortValueY(portIndex,upsIndex);
			break;

		case 5528:
			readPortValueZ(portIndex,upsIndex);
			break;

		case 5529:
			readPortValueAb(portIndex,upsIndex);
			break;

		case 5531:
			readIntegerDataValue(827,portIndex,upsIndex);
			break;

		case 5533:
			readIntegerDataValue(770,portIndex,upsIndex);
			break;

		case 5534:
			readIntegerDataValue(771,portIndex,upsIndex);
			break;

		case 5535:
			readIntegerDataValue(772,portIndex,upsIndex);
			break;

		case 5536:
			readIntegerDataValue(773,portIndex,upsIndex);
			break;

		case 5537:
			readIntegerDataValue(828,portIndex,upsIndex);
			break;

		case 5538:
			buildTripleTableString(portIndex,upsIndex);
			break;

		case 5566:
			readCountedIntList(portIndex,upsIndex);
			break;

		case 5700:
			buildStatusSummary();
			break;

		case 5800:
			readIntegerSlotA();
			break;

		case 5801:
			buildSecondCounterPair();
			break;

		case 5900:
			readPortValueL(portIndex,upsIndex);
			break;

		case 5901:
			getPhaseFrequency(portIndex,upsIndex);
			break;

		case 5902:
			buildPairSummaryB();
			break;

		case 5905:
			getPhaseCurrent(portIndex,upsIndex);
			break;

		case 5908:
			getPortNameList();
			break;

		case 5909:
			getPortIdList();
			break;

		case 5910:
			readCountedOtherList(portIndex,upsIndex);
			break;

		case 5911:
			readCountedStringList(portIndex,upsIndex);
			break;

		case 5912:
			break;

		case 5913:
			readLoadCode();
			break;

		case 5918:
			buildUpsString(819,portIndex);
			break;

		case 5919:
			readPortPair(portIndex);
			break;

		}
	}

}
