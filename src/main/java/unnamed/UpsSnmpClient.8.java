package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;

import monitor1.Monitor1;

/**
 * Turns set-request strings into stored values through MonitorHelper and, for some parameters,
 * into commands sent to the UPS. Scalar values pass -1 as the index, and the list setters pass the
 * field position.
 */
public final class UpsSnmpClient implements SnmpClient {

	private static PollHandler poller = null;

	private static boolean isValidVCode(String sCmd) {

		// The code must be "V" followed by exactly three characters that parse as an int. For
		// example, "V012" checks 12. Integer.parseInt also accepts a sign, so "V-12" checks -12.
		if (sCmd.startsWith("V") && sCmd.length() == 4) {
			try {
				int tmpInt = Integer.parseInt(sCmd.substring(1, 4));
				boolean ret;
				if (FontSizes.sizes.contains(tmpInt))
					ret = true;
				else
					ret = false;
				return ret;
			} catch (NumberFormatException e) {
				return false;
			}
		} else
			return false;

	}

	private static void setIntParam266(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			// Unparseable input is ignored and nothing is stored. The int setters below follow the
			// same rule.
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 266, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam271(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 271, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam279(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 279, tmpInt, "", -1, remoteBuffer);
	}

	private static void setStringParam268(String setDataString, int remoteBuffer) {
		// The string is stored unchanged, with -1 passed in the int slot. An empty string is
		// stored as well.
		MonitorHelper.updateValue(Monitor1.osType, 268, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam269(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 269, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam267(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 267, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam270(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 270, -1, setDataString, -1, remoteBuffer);
	}

	private static void setIndexedValues319(String setDataString, int remoteBuffer) {
		int i = 0; //Number of indexes
		int i1 = 0;
		int second;
		String tmpString;
		int tmpInt;
		String string = setDataString;
		// Only comma-terminated fields are read, so text after the last comma is ignored. At most
		// 401 fields are stored, at indexes 0 to 400. For example, "5,x,7," stores 5, 0 and 7 at
		// indexes 0, 1 and 2.
		while (i < 401 && (second = string.indexOf(",", i1)) != -1) {
			tmpString = string.substring(i1, second);
			i1 = second + 1;
			i++;
			try {
				// An unparseable field stores 0 instead of stopping, so later indexes keep their
				// positions.
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
			MonitorHelper.updateValue(Monitor1.osType, 319, tmpInt, "", (i - 1), remoteBuffer);
		}
	}

	private static void setSevenFieldRecord(String setDataString, int remoteBuffer) {
		int first = setDataString.indexOf(",", 0);
		int second = setDataString.indexOf(",", (first + 1));
		int third = setDataString.indexOf(",", (second + 1));
		int forth = setDataString.indexOf(",", (third + 1));
		int fifth = setDataString.indexOf(",", (forth + 1));
		int sixth = setDataString.indexOf(",", (fifth + 1));
		int seventh = setDataString.indexOf(",", (sixth + 1));

		// All seven fields must end in a comma, and text after the seventh comma is ignored.
		if (first == -1 || second == -1 || third == -1 || forth == -1 || fifth == -1 || sixth == -1 || seventh == -1)
			return;

		int tmpInt;
		String tmpString = setDataString.substring(0, first);
		// A parse failure here or below returns with the earlier fields already stored and without
		// setting 116. 116 is set to 15 only when every field is stored.
		try {
			tmpInt = Integer.parseInt(tmpString);

		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 273, tmpInt, "", -1, remoteBuffer);

		String s = setDataString.substring(first + 1, second);
		try {
			tmpInt = Integer.parseInt(s);
		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 274, tmpInt, "", -1, remoteBuffer);

		String s1 = setDataString.substring(second + 1, third);
		MonitorHelper.updateValue(Monitor1.osType, 272, -1, s1, -1, remoteBuffer);

		String s2 = setDataString.substring(third + 1, forth);
		MonitorHelper.updateValue(Monitor1.osType, 275, -1, s2, -1, remoteBuffer);

		String s3 = setDataString.substring(forth + 1, fifth);
		MonitorHelper.updateValue(Monitor1.osType, 276, -1, s3, -1, remoteBuffer);

		String s4 = setDataString.substring(fifth + 1, sixth);
		MonitorHelper.updateValue(Monitor1.osType, 277, -1, s4, -1, remoteBuffer);

		String s5 = setDataString.substring(sixth + 1, seventh);
		try {
			tmpInt = Integer.parseInt(s5);

		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 278, tmpInt, "", -1, remoteBuffer);

		MonitorHelper.updateValue(Monitor1.osType, 116, 15, "", -1, remoteBuffer);
	}

	private static void setIntParam281(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 281, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam282(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 282, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam283(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 283, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam284(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 284, tmpInt, "", -1, remoteBuffer);
	}

	private static void setStringParam287(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 287, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam289(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 289, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam290(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 290, -1, setDataString, -1, remoteBuffer);
	}

	private static void setIntParam291(String setDataString, int remoteBuffer) {
		int tmpInt;

		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 291, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIndexedValues320(String setDataString, int remoteBuffer) {
		int i = 0; //Number of indexes
		int i1 = 0;
		int second;
		String tmpString;
		int tmpInt;
		String string = setDataString;
		// Same rules as the 319 list: at most 401 comma-terminated fields, with unparseable fields
		// stored as 0.
		while (i < 401 && (second = string.indexOf(",", i1)) != -1) {
			tmpString = string.substring(i1, second);
			i1 = second + 1;
			i++;
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
			MonitorHelper.updateValue(Monitor1.osType, 320, tmpInt, "", (i - 1), remoteBuffer);
		}
	}

	private static void setTwoFieldParams297(String setDataString, int remoteBuffer) {
		int first = setDataString.indexOf(";", 0);
		int second = setDataString.indexOf(";", (first + 1));
		// Both fields must end in ';'. 116 is set to 6 only after both strings are stored.
		if (first == -1 || second == -1)
			return;
		String tmpString = setDataString.substring(0, first);
		MonitorHelper.updateValue(Monitor1.osType, 297, -1, tmpString, -1, remoteBuffer);

		tmpString = setDataString.substring(first + 1, second);
		MonitorHelper.updateValue(Monitor1.osType, 298, -1, tmpString, -1, remoteBuffer);
		MonitorHelper.updateValue(Monitor1.osType, 116, 6, "", -1, remoteBuffer);
	}

	// First field is a count, the following comma-terminated fields are stored by index
	private static void setIndexedList2207(String setDataString, int remoteBuffer) {
		int first;
		int second;
		int i = 0;
		String tmpString;
		int tmpInt;
		if ((first = setDataString.indexOf(",", 0)) == -1)
			return;

		tmpString = setDataString.substring(0, first);
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 2207, tmpInt, "", -1, remoteBuffer);

		// The count stored above is not compared with the number of fields that follow. Each
		// comma-terminated field is stored as a string at the next index, starting at 0, and
		// trailing text without a comma is ignored.
		first += 1;
		second = setDataString.indexOf(",", first);
		while (second != -1) {
			tmpString = setDataString.substring(first, second);
			MonitorHelper.updateValue(Monitor1.osType, 2208, -1, tmpString, i, remoteBuffer);
			i++;
			first = second + 1;
			second = setDataString.indexOf(",", first);
		}
	}

	private static void setIntParam720(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}

		// Per-UPS values are stored with the port and UPS index given by the caller.
		MonitorHelper.updateUpsValue(Monitor1.osType, 720, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
	}

	private static void setIntParam722(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 722, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam504(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 504, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam728(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 728, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam729(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 729, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setRangedParam912(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			// Values outside 0 to 2 are dropped without storing anything.
			if (tmpInt >= 0 && tmpInt <= 2) {
				MonitorHelper.updateUpsValue(Monitor1.osType, 912, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setEbCommand813(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 813, cmdInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
			String cmdString;
			// The code is zero-padded to two digits, so 5 gives "EB05" and 12 gives "EB12". There
			// is no range check, and the value is stored before the command is sent.
			if (cmdInt >= 10) {
				cmdString = "EB" + String.valueOf(cmdInt);
			} else {
				cmdString = "EB0" + String.valueOf(cmdInt);
			}

			MonitorHelper.sendCommand(cmdString, 36, portIndex, upsIndex);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam747(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 747, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam748(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 748, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam749(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 749, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam750(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 750, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam751(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 751, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam752(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 752, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam753(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 753, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam754(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 754, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam755(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 755, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam756(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 756, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam504IfValid(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			// Values not found in FontSizes.sizes are dropped without storing anything.
			if (FontSizes.sizes.contains(tmpInt))
				MonitorHelper.updateUpsValue(Monitor1.osType, 504, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	// Strips the leading zero of the two-digit value (keeping a minus sign) before storing it
	private static void setVtValue757(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		String tmpString2;
		// Input must be at least three characters: an optional minus sign or a lead character,
		// then two digits. Shorter input throws StringIndexOutOfBoundsException, which is not
		// caught here. For example, "-05" gives -5, "-12" gives -12 and "007" gives 7.
		if (setDataString.substring(0, 1).equals("-")) {
			if (setDataString.substring(1, 2).equals("0"))
				tmpString2 = "-" + setDataString.substring(2, 3);
			else
				tmpString2 = "-" + setDataString.substring(1, 3);
		} else if (setDataString.substring(1, 2).equals("0"))
			tmpString2 = setDataString.substring(2, 3);
		else
			tmpString2 = setDataString.substring(1, 3);
		try {
			int tmpInt = Integer.parseInt(tmpString2);
			MonitorHelper.updateUpsValue(Monitor1.osType, 757, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException e) {
		}

		// The VT command is sent with the raw input even when the parse above failed and nothing
		// was stored.
		String cmdString = "VT" + setDataString;
		MonitorHelper.sendCommand(cmdString, 105, portIndex, upsIndex);
	}

	private static void setCaCommand760(String setDataString, int remoteBuffer, int portIndex,
			int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			if (cmdInt > 0 && cmdInt <= 8) {
				String cmdString;
				MonitorHelper.updateUpsValue(Monitor1.osType, 760, cmdInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
				// The command uses the input text as typed rather than cmdInt, so "+3" or "03" is
				// sent as "CA+3" or "CA03".
				cmdString = "CA" + setDataString;

				MonitorHelper.sendCommand(cmdString, 110, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setCpCommand761(String setDataString, int remoteBuffer, int portIndex,
			int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			if (cmdInt >= 12 && cmdInt <= 24) {
				String cmdString;
				MonitorHelper.updateUpsValue(Monitor1.osType, 761, cmdInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
				// As with CA, the input text is appended unchanged. Only values from 12 to 24 are
				// stored and sent.
				cmdString = "CP" + setDataString;

				MonitorHelper.sendCommand(cmdString, 108, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setMtMode(String setDataString, int portIndex, int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			// Only 0 and 2 are accepted. Any other value is silently ignored.
			if (cmdInt == 0 || cmdInt == 2) {
				String cmdString;
				if (cmdInt == 0)
					cmdString = "MT0";
				else
					cmdString = "MT2";

				MonitorHelper.sendCommand(cmdString, 47, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setSrCommand(String tmpString, int portIndex, int upsIndex) {
		int cmdInt;
		try {
			cmdInt = Integer.parseInt(tmpString);
			// Only 1 to 3 are accepted, for example giving "SR2".
			if (cmdInt > 0 && cmdInt <= 3) {
				String cmdString;
				cmdString = "SR" + String.valueOf(cmdInt);
				MonitorHelper.sendCommand(cmdString, 45, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	// Builds "BVnnn nnn" from two ';'-separated values
	private static void setBvCommand(String setDataString, int portIndex, int upsIndex) {

		int first;
		String tmpString;
		int tmpInt;
		String sCommand;
		String s;
		if ((first = setDataString.indexOf(";", 0)) == -1)
			return;

		tmpString = setDataString.substring(0, first);
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			return;
		}
		// Each value must be 5 to 30 and is zero-padded to three digits. For example, "5;12" gives
		// "BV005 012". Any value out of range or unparseable sends nothing.
		if (!(tmpInt >= 5 && tmpInt <= 30))
			return;
		if (tmpInt < 10) {
			sCommand = "BV00";
			sCommand = sCommand + String.valueOf(tmpInt);
		} else {
			sCommand = "BV0";
			sCommand = sCommand + String.valueOf(tmpInt);
		}

		sCommand = sCommand + " ";

		first += 1;
		// The second value is the whole rest of the string, so a further ';' makes the parse fail
		// and nothing is sent.
		s = setDataString.substring(first, setDataString.length());
		try {
			tmpInt = Integer.parseInt(s);
		} catch (Exception e) {
			return;
		}
		if (tmpInt >= 5 && tmpInt <= 30) {
			if (tmpInt < 10) {
				sCommand = sCommand + "00";
				sCommand = sCommand + String.valueOf(tmpInt);
			} else {
				sCommand = sCommand + "0";
				sCommand = sCommand + String.valueOf(tmpInt);
			}
		} else
			return;

		MonitorHelper.sendCommand(sCommand, 54, portIndex, upsIndex);

	}

	// Builds "BFnnn nnn" from two ';'-separated values
	private static void setBfCommand(String setDataString, int portIndex, int upsIndex) {

		int first;
		String tmpString;
		int tmpInt;
		String sCommand;
		String s;
		if ((first = setDataString.indexOf(";", 0)) == -1)
			return;

		tmpString = setDataString.substring(0, first);
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			return;
		}
		// Each value must be 2 to 20 and is padded to three digits. For example, "3;15" gives
		// "BF003 015". Otherwise nothing is sent.
		if (!(tmpInt >= 2 && tmpInt <= 20))
			return;
		if (tmpInt < 10) {
			sCommand = "BF00";
			sCommand = sCommand + String.valueOf(tmpInt);
		} else {
			sCommand = "BF0";
			sCommand = sCommand + String.valueOf(tmpInt);
		}

		sCommand = sCommand + " ";

		first += 1;
		s = setDataString.substring(first, setDataString.length());
		try {
			tmpInt = Integer.parseInt(s);
		} catch (Exception e) {
			return;
		}
		if (tmpInt >= 2 && tmpInt <= 20) {
			if (tmpInt < 10) {
				sCommand = sCommand + "00";
				sCommand = sCommand + String.valueOf(tmpInt);
			} else {
				sCommand = sCommand + "0";
				sCommand = sCommand + String.valueOf(tmpInt);
			}
		} else
			return;

		MonitorHelper.sendCommand(sCommand, 52, portIndex, upsIndex);

	}

}
