package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpSession;

import monitor1.Monitor1;

public final class UpsSnmpClient implements SnmpClient {

	/**
	 * All state is static, so every instance shares these counters, the session and the poller.
	 */
	private static int requestCount=0;

	private static int errorCount=0;
	
	private static int callCount=0;
	

	private static SnmpSession session=null;

	private static PollHandler poller=null;

	// Builds a comma-separated status line for one UPS and stores it as a STRING value
	private static void buildUpsStatus(int bufferID, int upsIndex) {
		// Every field, including the last, is followed by a comma, as in "1,2,a,b,c,d,". All reads
		// use buffer 0.
		String tmpStr="";
		int tmpInt=MonitorHelper.getUpsInfoInt(Monitor1.dataStore, 765, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+String.valueOf(tmpInt);
		tmpStr=tmpStr+",";
		tmpInt=MonitorHelper.getUpsInfoInt(Monitor1.dataStore, 722, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+String.valueOf(tmpInt);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.dataStore, 2210, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.dataStore, 2212, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.dataStore, 502, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.dataStore, 503, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		SnmpManager2.trapCommunity=tmpStr;
		SnmpManager2.trapHost="STRING";
	}

	private static void setValue2101(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		// Unparsable input returns silently and leaves the stored value unchanged. Every numeric
		// setter in this class does the same.
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 2101, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue2102(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 2102, tmpInt, "", -1L, remoteBuffer);
	}

	// Each comma-terminated entry applies to the next UPS index
	private static void setDelayList809(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t809Index=0;
		int tmpInt2;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		// Only comma-terminated entries are read. "600,900" applies 600 to index 0 and ignores
		// "900". A string with no comma changes nothing.
		setString=setDataString.substring(pos1, len);
		try {
		// Integer.parseInt rejects spaces, so "600, 900," stops at the second entry. Entries
		// already written stay written.
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 60..86400 are replaced by 600, not rejected.
		if ((tmpInt<60) || (tmpInt>86400)) {
			tmpInt=600;
		}
		tmpInt2=MonitorHelper.getUpsInfoInt(Monitor1.dataStore, 809, bufferID, t809Index, -1, remoteBuffer);
		// The value is written and the backup count adjusted only on a change. The old value and
		// the difference are passed on, so 600 to 900 gives 600 and +300.
		if (tmpInt!=tmpInt2) {
			MonitorHelper.setUpsInfoData(Monitor1.dataStore, 809, tmpInt, "", -1L, bufferID, t809Index, -1, remoteBuffer);
			new MonitorHelper();
			MonitorHelper.updateBackupCount(tmpInt2, tmpInt-tmpInt2, remoteBuffer, bufferID, t809Index);
		}
		t809Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setIntervalList810(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t810Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 60..5940 become 120, and the stored value is written even when it has not
		// changed.
		if ((tmpInt<60) || (tmpInt>5940)) {
			tmpInt=120;
		}
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 810, tmpInt, "", -1L, bufferID, t810Index, -1, remoteBuffer);
		t810Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setFlagList816(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t816Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Any value other than 1 is stored as 0.
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 816, tmpInt, "", -1L, bufferID, t816Index, -1, remoteBuffer);
		t816Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	// Entries are separated by '~'; "*" stands for an empty entry
	private static void setTaskList220(String setDataString, int remoteBuffer, int bufferID) {
		String[] tmpArr;
		tmpArr=BitUtil.split(setDataString, "~");
		// An empty split clears all 129 slots, 0 to 128. A non-empty split writes only as many
		// slots as it has entries and leaves higher slots as they were.
		if (tmpArr.length<=0) {
			for (int t=0; t<129; t++) {
				MonitorHelper.setUpsInfoData(Monitor1.dataStore, 220, -1, "", -1L, bufferID, t, -1, remoteBuffer);
			}
			return;
		}
		for (int t=0; t<tmpArr.length; t++) {
			if (tmpArr[t].equals("*")) {
				tmpArr[t]="";
			}
			MonitorHelper.setUpsInfoData(Monitor1.dataStore, 220, -1, tmpArr[t], -1L, bufferID, t, -1, remoteBuffer);
		}
	}

	private static void setRefreshValue210(String setDataString, int remoteBuffer) {
		int tmpInt;
		// This is set before parsing, so 116 becomes 7 even when the value is rejected.
		MonitorHelper.setData(Monitor1.dataStore, 116, 7, "", -1L, remoteBuffer);
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 0..86400 become 0.
		if ((tmpInt<0) || (tmpInt>86400)) {
			tmpInt=0;
		}
		MonitorHelper.setData(Monitor1.dataStore, 210, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setInterval212(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 60..3600 become 600. 211 and 236 use the same range but fall back to 60.
		if ((tmpInt<60) || (tmpInt>3600)) {
			tmpInt=600;
		}
		MonitorHelper.setData(Monitor1.dataStore, 212, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setInterval211(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		if ((tmpInt<60) || (tmpInt>3600)) {
			tmpInt=60;
		}
		MonitorHelper.setData(Monitor1.dataStore, 211, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setString235(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.dataStore, 235, -1, setDataString, -1L, remoteBuffer);
	}

	private static void setInterval236(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		if ((tmpInt<60) || (tmpInt>3600)) {
			tmpInt=60;
		}
		MonitorHelper.setData(Monitor1.dataStore, 236, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setFlagList811(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t811Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 811, tmpInt, "", -1L, bufferID, t811Index, -1, remoteBuffer);
		t811Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setFlagList815(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t815Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 815, tmpInt, "", -1L, bufferID, t815Index, -1, remoteBuffer);
		t815Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setFlagList812(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t812Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 812, tmpInt, "", -1L, bufferID, t812Index, -1, remoteBuffer);
		t812Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setAdminPassword(String setDataString) {
		// Stored as given, with no parsing or length check, in a field shared by every reader of
		// GlobalData.primaryPelreNex.
		GlobalData.primaryPelreNex.Control.sAdministratorPassword=setDataString;
	}

	private static void setValue138(String setDataString, int remoteBuffer, int bufferID, int upsIndex) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Written to the given UPS index only, unlike the list setters, which walk from index 0.
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 138, tmpInt, "", -1L, bufferID, upsIndex, -1, remoteBuffer);
	}

	private static void setString215(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.dataStore, 215, -1, setDataString, -1L, remoteBuffer);
		// 116 is set to 14 after every store of 215.
		MonitorHelper.setData(Monitor1.dataStore, 116, 14, "", -1L, remoteBuffer);
	}

	private static void setString216(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.dataStore, 216, -1, setDataString, -1L, remoteBuffer);
	}

	private static void setValue217(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 217, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setString218(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.dataStore, 218, -1, setDataString, -1L, remoteBuffer);
	}

	private static void setValue213(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 213, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue219(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 219, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue304(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 20..10000 become 600, while 303 uses 10000 for the same range.
		if ((tmpInt<20) || (tmpInt>10000)) {
			tmpInt=600;
		}
		MonitorHelper.setData(Monitor1.dataStore, 304, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue309(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		if (tmpInt<0) {
			tmpInt=0;
		}
		MonitorHelper.setData(Monitor1.dataStore, 309, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue302(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Zero is rejected here, unlike 309 and 310, which keep it.
		if ((tmpInt<=0) || (tmpInt>3600)) {
			tmpInt=60;
		}
		MonitorHelper.setData(Monitor1.dataStore, 302, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue303(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		if ((tmpInt<20) || (tmpInt>10000)) {
			tmpInt=10000;
		}
		MonitorHelper.setData(Monitor1.dataStore, 303, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue310(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		if (tmpInt<0) {
			tmpInt=0;
		}
		MonitorHelper.setData(Monitor1.dataStore, 310, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue219Limited(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Clamped to the nearest bound rather than replaced by a default, so 250 becomes 200 and
		// -5 becomes 0.
		if (tmpInt<0) {
			tmpInt=0;
		} else if (tmpInt>200) {
			tmpInt=200;
		}
		MonitorHelper.setData(Monitor1.dataStore, 219, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue1601(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 1601, tmpInt, "", -1L, remoteBuffer);
	}

	// "ADD" appends a parsed entry at the current count; "DELETE" resets the count
	private static void processEntryCommand1600(String setDataString, int remoteBuffer) {
		int emailIndex;
		String cmdString="";
		// A command word is matched only when the string is longer than the word itself.
		if (setDataString.length()>3) {
			cmdString=setDataString.substring(0, 3);
		}
		if (cmdString.equals("ADD")) {
			// The value starts at index 5, so the two characters after the command word are
			// skipped. For example, "ADD: x" yields "x".
			String valueString=setDataString.substring(5, setDataString.length());
			new BitUtil();
			if (BitUtil.parseEntry(valueString)==1) {
				// The current count is the next free slot. It is raised only after all fields are
				// written, and only when parseEntry returns 1.
				emailIndex=MonitorHelper.getDataInt(Monitor1.dataStore, 1601, -1, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1602, BitUtil.entryTarget, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1603, BitUtil.backupStartFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1604, BitUtil.backupEndFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1605, BitUtil.overloadFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1606, BitUtil.shutdownCanceledFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1607, BitUtil.shutdownInitiatedFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1608, BitUtil.shutdownCompleteFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1609, BitUtil.powerFailureFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1610, BitUtil.mainsRestoredFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1611, BitUtil.shutdownPendingFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1612, BitUtil.lowBatteryFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1613, -1, BitUtil.subjectPrefix, emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1601, emailIndex+1, "", -1L, remoteBuffer);
				// 116 is set to 5 only after a successful ADD; the 1500 list uses 3.
				MonitorHelper.setData(Monitor1.dataStore, 116, 5, "", -1L, remoteBuffer);
			}
		} else {
		if (setDataString.length()>6) {
			cmdString=setDataString.substring(0, 6);
		}
		if (cmdString.equals("DELETE")) {
			// Only the count is reset. The stored fields stay until later ADDs overwrite them.
			MonitorHelper.setData(Monitor1.dataStore, 1601, 0, "", -1L, remoteBuffer);
		}
		}
	}

	private static void sendEntryFields1602(String setDataString, int remoteBuffer) {
		int emailIndex;
		new BitUtil();
		if (BitUtil.parseEntry(setDataString)==1) {
			// The slot comes from SnmpManager2.trapPort read as 1-based, so a value of 3 writes
			// slot 2. That slot is overwritten and count 1601 is left as it is.
			emailIndex=SnmpManager2.trapPort-1;
			MonitorHelper.setData(Monitor1.dataStore, 1602, BitUtil.entryTarget, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1603, BitUtil.backupStartFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1604, BitUtil.backupEndFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1605, BitUtil.overloadFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1606, BitUtil.shutdownCanceledFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1607, BitUtil.shutdownInitiatedFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1608, BitUtil.shutdownCompleteFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1609, BitUtil.powerFailureFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1610, BitUtil.mainsRestoredFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1611, BitUtil.shutdownPendingFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1612, BitUtil.lowBatteryFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1613, -1, BitUtil.subjectPrefix, emailIndex, remoteBuffer);
		}
	}

	private static void setValue1501(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.dataStore, 1501, tmpInt, "", -1L, remoteBuffer);
	}

	// "ADD" appends a parsed entry at the current count; "DELETE" resets the count
	private static void processEntryCommand1500(String setDataString, int remoteBuffer) {
		int trapIndex;
		String cmdString="";
		if (setDataString.length()>3) {
			cmdString=setDataString.substring(0, 3);
		}
		if (cmdString.equals("ADD")) {
			String valueString=setDataString.substring(5, setDataString.length());
			new BitUtil();
			if (BitUtil.parseEntry(valueString)==1) {
				trapIndex=MonitorHelper.getDataInt(Monitor1.dataStore, 1501, -1, remoteBuffer);
				// Unlike the 1600 list, this list has no low-battery field, and the subject goes
				// to 1512.
				MonitorHelper.setData(Monitor1.dataStore, 1502, BitUtil.entryTarget, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1503, BitUtil.backupStartFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1504, BitUtil.backupEndFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1505, BitUtil.overloadFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1506, BitUtil.shutdownCanceledFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1507, BitUtil.shutdownInitiatedFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1508, BitUtil.shutdownCompleteFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1509, BitUtil.powerFailureFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1510, BitUtil.mainsRestoredFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1511, BitUtil.shutdownPendingFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1512, -1, BitUtil.subjectPrefix, trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 1501, trapIndex+1, "", -1L, remoteBuffer);
				MonitorHelper.setData(Monitor1.dataStore, 116, 3, "", -1L, remoteBuffer);
			}
		} else {
		if (setDataString.length()>6) {
			cmdString=setDataString.substring(0, 6);
		}
		if (cmdString.equals("DELETE")) {
			MonitorHelper.setData(Monitor1.dataStore, 1501, 0, "", -1L, remoteBuffer);
		}
		}
	}

	private static void sendEntryFields1502(String setDataString, int remoteBuffer) {
		int trapIndex;
		new BitUtil();
		if (BitUtil.parseEntry(setDataString)==1) {
			// Same as the 1602 path: the slot is trapPort-1, and count 1501 is not changed.
			trapIndex=SnmpManager2.trapPort-1;
			MonitorHelper.setData(Monitor1.dataStore, 1502, BitUtil.entryTarget, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1503, BitUtil.backupStartFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1504, BitUtil.backupEndFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1505, BitUtil.overloadFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1506, BitUtil.shutdownCanceledFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1507, BitUtil.shutdownInitiatedFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1508, BitUtil.shutdownCompleteFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1509, BitUtil.powerFailureFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1510, BitUtil.mainsRestoredFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1511, BitUtil.shutdownPendingFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 1512, -1, BitUtil.subjectPrefix, trapIndex, remoteBuffer);
		}
	}

	private static void setValue808(String setDataString, int remoteBuffer, int bufferID, int upsIndex) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setUpsInfoData(Monitor1.dataStore, 808, tmpInt, "", -1L, bufferID, upsIndex, -1, remoteBuffer);
	}

	// Raises flag 113 and waits up to one minute for it to be cleared elsewhere
	private static void setAndWaitFlag113(String setDataString, int remoteBuffer) {
		int tmpInt;
		int tmpInt2;
		long ddd;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		if ((tmpInt<0) || (tmpInt>1)) {
			tmpInt=0;
		}
		// Only 1 has any effect, and only while 113 is already 0. Any other number is treated as 0
		// and does nothing.
		if (tmpInt==1) {
			tmpInt2=MonitorHelper.getDataInt(Monitor1.dataStore, 113, -1, remoteBuffer);
			if (tmpInt2==0) {
			MonitorHelper.setData(Monitor1.dataStore, 113, 1, "", -1L, remoteBuffer);
			MonitorHelper.setData(Monitor1.dataStore, 116, 0, "", -1L, remoteBuffer);
			ddd=System.currentTimeMillis();
			// Blocks the calling thread for up to one minute, checking every 500 ms until flag 113
			// is cleared by other code. An interrupt is swallowed and the checking goes on.
			while ((System.currentTimeMillis()-ddd<1000L*60L) && (MonitorHelper.getDataInt(Monitor1.dataStore, 113, -1, remoteBuffer)!=0)) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {}
			}
			// Also runs after a timeout, so flag 113 is always 0 when this method returns after
			// raising it.
			MonitorHelper.setData(Monitor1.dataStore, 113, 0, "", -1L, remoteBuffer);
			}
		}
	}

	private static void setString214(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.dataStore, 214, -1, setDataString, -1L, remoteBuffer);
	}
}
