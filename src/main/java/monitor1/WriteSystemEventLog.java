/*
 * Writes monitoring events to the system event log through native methods, which are loaded only
 * when native support is reported. An event is written only when its flag in the global history
 * settings equals 1. Its table level is remapped to a native level code.
 */
package monitor1;

import unnamed.BitUtil;
import unnamed.EventCodeTable;
import unnamed.GlobalData;

public class WriteSystemEventLog {
	public native static void writeSystemLog(String sProvider,String sMsg, int eventCode, int eventLevel);
	public native static void registerSource(String string);
	static{
		// When native support is absent the library is not loaded, so logSystemEvent must return
		// before calling the native methods.
		if (BitUtil.isNativeSupported()) {
			System.loadLibrary("writeSystemLogDll");
		}
	}
	/**
	 * 记录系统事件日志
	 * @param evId
	 * @param content
	 */
	public static void logSystemEvent(int evId, String content) {
		if (!BitUtil.isNativeSupported())
			return;
		/** 判断是否记录到日志 */
		if (GlobalData.primaryPelreNex.History.iEP_RC_SystemLog[evId] != 1)
			return;
		int level = EventCodeTable.getLevel(evId);

		// Level 2 maps to 1, level 1 maps to 2, and any other level maps to 4; for example, a
		// table level of 0 yields 4.
		int eventLevel = (level == 2) ? 1
				: ((level == 1) ? 2 : 4);
		writeSystemLog("Winpower",content, evId, eventLevel);		
	}
}
