package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;

import monitor1.Monitor1;

/**
 * Each method reads one data object and stores its value and SNMP type in ResponseData.
 */
public final class SnmpAgentClient implements SnmpClient {

	private static int requestCount = 0;

	/**
	 * Builds a comma-separated list of seven values for the current row, each followed by a comma.
	 */
	private static void buildStatusSummary()
	{
		// Every value is followed by a comma, including the last one. For example, 1 to 7 give
		// "1,2,3,4,5,6,7,", so a reader splitting on commas must allow for a trailing empty field.
		String tmpString = "";
		// The row passed to DataStore is ResponseData.index minus one. The full-table readers pass
		// rows 0 to 400, so index 1 reads row 0.
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 312,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = DataStore.getDataInt(Monitor1.osType, 315,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = DataStore.getDataInt(Monitor1.osType, 316,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = DataStore.getDataInt(Monitor1.osType, 319,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = DataStore.getDataInt(Monitor1.osType, 320,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = DataStore.getDataInt(Monitor1.osType, 321,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = DataStore.getDataInt(Monitor1.osType, 322,(ResponseData.index - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		// Each method sets both value and type, so after a call the pair always describes that
		// call's read only.
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	/**
	 * Joins a string value and an integer value of the current row with a comma.
	 */
	private static void buildCounterPairSummary()
	{
		String tmpString;
		// The string part comes first and the integer second, as in "name,12". If getDataString
		// returned null, Java concatenation would make the result begin with "null".
		tmpString = DataStore.getDataString(Monitor1.osType, 2110,(ResponseData.index - 1),0);
		String tmpString1 = String.valueOf(DataStore.getDataInt(Monitor1.osType, 2109,(ResponseData.index - 1),0));
		tmpString += ",";
		tmpString += tmpString1;
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	private static void readIntegerSlotA()
	{
		// Row -1 is passed for values that are read without a row. Unlike the row readers above,
		// this result does not change with ResponseData.index.
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 2103, -1, 0);
		// The integer is reported as decimal text, and the type INTEGER tells the caller how to
		// read it.
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	/**
	 * Joins a string value and an integer value of the current row with a comma.
	 */
	private static void buildSecondCounterPair()
	{
		String tmpString;
		// The string comes first, then the integer value 2105 from the same row, joined by one
		// comma with no trailing comma.
		tmpString = DataStore.getDataString(Monitor1.osType, 2104,(ResponseData.index - 1),0);
		String tmpString1 = String.valueOf(DataStore.getDataInt(Monitor1.osType, 2105,(ResponseData.index - 1),0));
		tmpString += ",";
		tmpString += tmpString1;
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	private static void readIntegerSlotB()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 2106, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotC()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 2114, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotD()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 2116, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotE()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 2118, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotF()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 2119, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	/**
	 * Joins a string value and an integer value of the current row with a comma.
	 */
	private static void buildThirdCounterPair()
	{
		String tmpString, tmpString1;
		// The output order is value 2107 then value 2108 from the same row, with no trailing
		// comma.
		tmpString = DataStore.getDataString(Monitor1.osType, 2107, (ResponseData.index - 1), 0);
		tmpString1 = String.valueOf(DataStore.getDataInt(Monitor1.osType, 2108, (ResponseData.index - 1), 0));
		tmpString += ",";
		tmpString += tmpString1;
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	private static void readStringSlotA()
	{
		// Unlike readStringSlotC, this reads a row chosen by ResponseData.index.
		String tmpString = DataStore.getDataString(Monitor1.osType, 2115, (ResponseData.index - 1), 0);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	private static void readStringSlotB()
	{
		String tmpString = DataStore.getDataString(Monitor1.osType, 2117, (ResponseData.index - 1), 0);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	/**
	* Builds a comma-separated list over all 401 table rows.
	*/
	private static void buildIndexedTableA()
	{
		// The result has 401 entries and each is followed by a comma, so it ends with a comma. The
		// buffer collects all 401 appends in place and builds the text only once.
		StringBuffer tmpString = new StringBuffer("");
		int tmpInt = 0;
		// Loop through the table
		for (int i=0;i<401;i++) 
		{  // get the table entry for current row
			// Rows always run from 0 to 400 whatever ResponseData.index is. Value 315 is the same
			// one that buildStatusSummary reports for a single row as its second field.
			tmpInt = DataStore.getDataInt(Monitor1.osType, 315, i, 0);
			// add the entry to the buffer
			tmpString.append(String.valueOf(tmpInt) + ",");
		}
		ResponseData.value = tmpString.toString();
		ResponseData.type = "STRING";
	}

	/**
	* Builds a comma-separated list over all 401 table rows.
	*/
	private static void buildIndexedTableB()
	{
		StringBuffer tmpString = new StringBuffer("");
		int tmpInt = 0;
		// Loop through the table
		for (int i=0;i<401;i++) 
		{  // get the table entry for current row
			// This gives value 316 for every row. buildStatusSummary reports the same value for
			// one row as its third field.
			tmpInt = DataStore.getDataInt(Monitor1.osType, 316, i, 0);
			// add the entry to the buffer
			tmpString.append(String.valueOf(tmpInt) + ",");
		}
		ResponseData.value = tmpString.toString();
		ResponseData.type = "STRING";
	}

	private static void readPortValueA(final int portIndex, final int upsIndex)
	{
		// The port and UPS indices are passed through unchanged, followed by -1 and 0, the same as
		// every other getUpsInfoInt call in this class.
		int tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 808, portIndex, upsIndex, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}
 	
	/**
	 * Reports the protocol of the UPS attached to the port.
	 */
	private static void readPortStringA(final int portIndex, int upsIndex) 
	{
		// Get the table entry for current port
		int tmpInt = DataStore.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
		// The protocol is read as an integer but reported as its decimal text with type STRING. A
		// protocol of 15 gives the value "15".
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "STRING";
	}

	/**
	 * Reports a fixed integer value of 0.
	 */
	private static void setDefaultInteger()
	{
		// This value is a constant. It never reads DataStore, so it does not depend on the row,
		// port or UPS.
		ResponseData.value = "0";
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotG()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 145, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}
	private static void readStringSlotC()
	{
		String tmpString = DataStore.getDataString(Monitor1.osType, 214, -1, 0);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}
	private static void readPortValueB(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 712, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueC(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 911, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}

	/**
	 * Joins two port values with a comma.
	 */
	private static void buildPortPairSummary(final int portIndex, final int upsIndex)
	{
		// Both values are read for the same port and UPS, so the pair describes a single device.
		int tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1020, portIndex, upsIndex, -1, 0);
		int tmpInt_1 = DataStore.getUpsInfoInt(Monitor1.osType, 1023, portIndex, upsIndex, -1, 0);
		// Because "," is a String, the + operators concatenate rather than add. Values 3 and 4
		// give "3,4" and not 7.
		ResponseData.value = tmpInt + "," + tmpInt_1;
		ResponseData.type = "STRING";
	}
	private static void readPortValueD(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 904, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueE(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 905, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueF(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 906, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueG(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 907, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}

	/**
	 * Joins four port values with commas.
	 */
	private static void buildPortQuadSummaryA(final int portIndex, final int upsIndex) 
	{
		// Unlike the seven-value and full-table lists, no comma follows the last value. Values 1,
		// 2, 3 and 4 give "1,2,3,4".
		String tmpString = "";
		int tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1005, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1009, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1010, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1011, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}

	/**
	 * For protocols 15 and 33 the protocol and two port values are reported as a list,
	 * otherwise a single integer value.
	 */
	private static void readPortProtocolSummary(final int portIndex, final int upsIndex)
	{
		// The protocol decides the shape of the result. For 15 and 33 the caller gets STRING text
		// such as "15,2,5" (protocol, then values 701 and 731). Any other protocol gives value 701
		// alone as INTEGER, so a caller must check ResponseData.type before parsing.
		int upsfield1 = DataStore.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
		if(upsfield1 == 15 || upsfield1 == 33)
		{
			// Value 701 is read in both branches. Here it is read before value 731, so the list
			// order is protocol, 701, 731.
			int upsfield2 = DataStore.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
			String tmpString = String.valueOf(upsfield1) + ",";
			tmpString += String.valueOf(upsfield2) + ",";
			tmpString += String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 731, portIndex, upsIndex, -1, 0));
			ResponseData.value = tmpString;
			ResponseData.type = "STRING";
		}else
		{
			// Here the type is INTEGER, not STRING, so the same request may return a different
			// type when the protocol changes.
			ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0));
			ResponseData.type = "INTEGER";
		}
	}

	private static void readIntegerSlotH()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 261, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotI()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 262, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotJ()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 405, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotK()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 406, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readIntegerSlotL()
	{
		int tmpInt = DataStore.getDataInt(Monitor1.osType, 263, -1, 0);
		ResponseData.value = String.valueOf(tmpInt);
		ResponseData.type = "INTEGER";
	}

	private static void readStringSlotD()
	{
		String tmpInt = DataStore.getDataString(Monitor1.osType, 299, -1, 0);
		ResponseData.value = tmpInt;
		ResponseData.type = "STRING";
	}

	private static void readStringSlotE()
	{
		String tmpInt = DataStore.getDataString(Monitor1.osType, 264, -1, 0);
		ResponseData.value = tmpInt;
		ResponseData.type = "STRING";
	}

	private static void readPortValueH(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 713, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueI(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 714, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueJ(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 715, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueK(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 716, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueL(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 508, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void buildPairSummaryB()
	{
		String tmpString = "";
		// The two values come out in a fixed order, 204 then 205, joined by one comma. The int
		// variable holds each value in turn before it is appended.
		int tmpLong = DataStore.getDataInt(Monitor1.osType, 204, -1,0);
		tmpString += String.valueOf(tmpLong);
		tmpString += ",";
		tmpLong = DataStore.getDataInt(Monitor1.osType, 205, -1,0);
		tmpString += String.valueOf(tmpLong);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}
	private static void readPortValueM(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 717, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueN(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 718, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueO(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 719, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueP(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 744, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueQ(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 720, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueR(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 721, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueS(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 722, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueT(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 757, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueU(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 504, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueV(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 763, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueW(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 758, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueX(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 759, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueY(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 760, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueZ(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 761, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAa(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 747, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAb(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 764, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAc(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 748, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAd(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 750, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAe(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 754, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAf(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 753, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAg(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 751, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAh(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 752, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAi(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 755, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAj(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 749, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAk(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 756, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAl(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 807, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAm(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 501, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortDecodedStringA(final int _param_port, final int _param_ups) 
	{
		String tmpString = DataStore.getUpsInfoString(Monitor1.osType, 502, _param_port, _param_ups, -1, 0);
		new StringConverter();
		// This string passes through StringConverter.convertString before it is reported. The
		// plain readStringSlot methods report the stored text unchanged.
		ResponseData.value = StringConverter.convertString(tmpString);
		ResponseData.type = "STRING";
	}
	private static void readPortDecodedStringB(final int _param_port, final int _param_ups) 
	{
		String tmpString = DataStore.getUpsInfoString(Monitor1.osType, 509, _param_port, _param_ups, -1, 0);
		new StringConverter();
		// Value 509 goes through the same conversion as value 502 in readPortDecodedStringA.
		ResponseData.value = StringConverter.convertString(tmpString);
		ResponseData.type = "STRING";
	}
	private static void readStringSlotF()
	{
		String tmpString = DataStore.getDataString(Monitor1.osType, 506, -1, 0);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}
	private static void readStringSlotG()
	{
		String tmpString = DataStore.getDataString(Monitor1.osType, 505, -1, 0);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}
	private static void readPortValueAn(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 804, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAo(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 806, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAp(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 743, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAq(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 805, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAr(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 802, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAs(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 803, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAt(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 901, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void buildPortQuadSummaryB(final int portIndex, final int upsIndex) 
	{
		// As in buildPortQuadSummaryA, there are exactly three commas and none follows the last
		// value.
		String tmpString = "";
		int tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 902, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 908, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 909, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 910, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}
	private static void readPortValueAu(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 1022, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void readPortValueAv(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 1002, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
	private static void buildPortQuadSummaryC(final int portIndex, final int upsIndex) 
	{
		// There are exactly three commas and none follows the last value. The output order is
		// fixed as 1003, 1006, 1007, 1008.
		String tmpString = "";
		int tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1006, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1007, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = DataStore.getUpsInfoInt(Monitor1.osType, 1008, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		ResponseData.value = tmpString;
		ResponseData.type = "STRING";
	}
	private static void readPortValueAw(final int _param_port, final int _param_ups) 
	{
		ResponseData.value = String.valueOf(DataStore.getUpsInfoInt(Monitor1.osType, 1004, _param_port, _param_ups, -1, 0));
		ResponseData.type = "INTEGER";
	}
}
