/*
 * Maps numeric event IDs to symbolic key names and turns an event into a message by resolving the
 * key through DeviceCounter.getString. buildEventMessage stores the ID it works with in the shared
 * currentEventId and adds 60 for some UPS names. It then looks up the name via lookupEventName,
 * which falls back to EventNames.getEventName for IDs missing from the local table. The resulting
 * text may get a suffix, and MonitorHelper.replaceUpsName then fills in the device label.
 */
package unnamed;

import java.util.HashMap;

public final class EventCodes {

	/**
	 * Keys are autoboxed Integers, so lookups with an int argument match them. IDs such as 3 and
	 * 211 are not in this table and resolve through the fallback.
	 */
	private static HashMap eventNames = new HashMap();
	/**
	 * Public and static, so after each buildEventMessage call it holds the adjusted ID of that
	 * call, visible to all callers.
	 */
	public static int currentEventId = 0;

	static {
		// Insertion order does not matter here; a second put with the same ID would replace the
		// first.
		eventNames.put(16, "EVENT_POWER_FAILURE");
		eventNames.put(1, "EVENT_BATTERY_LOW");
		eventNames.put(20, "EVENT_SHUTDOWN");
		eventNames.put(17, "EVENT_POWER_RESTORE");
		eventNames.put(5, "EVENT_COMM_LOST");
		eventNames.put(6, "EVENT_COMM_NORMAL");
		eventNames.put(4, "EVENT_OVERLOAD");
		eventNames.put(318, "EVENT_OUTPUT_NORMAL");
		eventNames.put(2, "EVENT_BATTERY_EXHAUST");
		eventNames.put(7, "EVENT_BYPASS");
		eventNames.put(15, "EVENT_BYPASS_ABNORMAL");
		eventNames.put(26, "EVENT_TEST_PASSED");
		eventNames.put(45, "EVENT_TEST_FAILED");
		eventNames.put(18, "EVENT_MONITOR_BOOT");
		eventNames.put(19, "EVENT_AGENTSTOP");
		eventNames.put(21, "EVENT_SHUTDOWNBYOTHER");
		eventNames.put(22, "EVENT_DAYCLOSE");
		eventNames.put(23, "EVENT_WEEKCLOSE");
		eventNames.put(24, "EVENT_TESTSTART");
		eventNames.put(25, "EVENT_TESTCANCEL");
		eventNames.put(406, "EVENT_TESTING");
		eventNames.put(27, "EVENT_DAYTESTSTART");
		eventNames.put(28, "EVENT_DAYTESTCANCEL");
		eventNames.put(29, "EVENT_DAYTESTEND");
		eventNames.put(30, "EVENT_MONTHTESTBEGIN");
		eventNames.put(31, "EVENT_MONTHTESTCANCEL");
		eventNames.put(32, "EVENT_MONTHTESTEND");
		eventNames.put(13, "EVENT_LOADHIGH");
		eventNames.put(12, "EVENT_LOADUNBANLANCE");
		eventNames.put(10, "EVENT_BATNOTENGAGED");
		eventNames.put(9, "EVENT_PHASEWRONG");
		eventNames.put(11, "EVENT_INTERNALWARN");
		eventNames.put(8, "EVENT_BYPASS_NO_OUTPUT");
		eventNames.put(14, "EVENT_COVER_OPEN");
		eventNames.put(125, "EVENT_SYSTEM_BATTERY_LOW");
		eventNames.put(128, "EVENT_SYSTEM_BATTERY_HIGH");
		eventNames.put(126, "EVENT_SYSTEM_OVER_TEMPERATURE");
		eventNames.put(127, "EVENT_SYSTEM_EPROM_FAIL");
		eventNames.put(129, "EVENT_SYSTEM_CANBUS_OFF");
		eventNames.put(172, "EVENT_SYSTEM_COMMUNICATION_LOST");
		eventNames.put(176, "EVENT_SYSTEM_COMMUNICATION_RESTORE");
		eventNames.put(61, "EVENT_INVERTER_FAILURE");
		eventNames.put(62, "EVENT_INVERTER_OVERLOADING");
		eventNames.put(173, "EVENT_INVERTER_LOST");
		eventNames.put(63, "EVENT_INVERTER_FANFAILURE");
		eventNames.put(80, "EVENT_INVERTER_EPROMFAILURE");
		eventNames.put(64, "EVENT_INVERTER_POWERLIMITTEMP");
		eventNames.put(65, "EVENT_INVERTER_INPUTABNORMAL");
		eventNames.put(66, "EVENT_INVERTER_LOWVOLTOFF");
		eventNames.put(68, "EVENT_INVERTER_BUSOVER");
		eventNames.put(69, "EVENT_INVERTER_BUSUNDER");
		eventNames.put(70, "EVENT_INVERTER_BUSSOFTFAIL");
		eventNames.put(71, "EVENT_INVERTER_OUTPUTSHORT");
		eventNames.put(72, "EVENT_INVERTER_VOLTLOW");
		eventNames.put(73, "EVENT_INVERTER_VOLTHIGH");
		eventNames.put(74, "EVENT_INVERTER_OVERTEMPERATURE");
		eventNames.put(75, "EVENT_INVERTER_NEGPOWERPROTECT");
		eventNames.put(76, "EVENT_INVERTER_SYNPULSEFAULT");
		eventNames.put(77, "EVENT_INVERTER_EPO");
		eventNames.put(78, "EVENT_INVERTER_POWERICOVERTEMP");
		eventNames.put(79, "EVENT_INVERTER_SOFTFAIL");
		eventNames.put(93, "EVENT_STS_BYPASSNOUSE");
		eventNames.put(112, "EVENT_STS_OUTPUTABNORMAL");
		eventNames.put(174, "EVENT_STS_LOST");
		eventNames.put(95, "EVENT_STS_RELAYOPEN");
		eventNames.put(96, "EVENT_STS_SR1SHORT");
		eventNames.put(97, "EVENT_STS_SR2SHORT");
		eventNames.put(98, "EVENT_STS_FAULTMODE");
		eventNames.put(99, "EVENT_STS_FANFAILURE");
		eventNames.put(100, "EVENT_STS_EPROMFAILURE");
		eventNames.put(102, "EVENT_STS_INVERTERNOTUSE");
		eventNames.put(103, "EVENT_STS_MAINSNOTUSE");
		eventNames.put(104, "EVENT_STS_OUTPUTOVERLOAD");
		eventNames.put(105, "EVENT_STS_OUTPUTSHORTCIRCUIT");
		eventNames.put(106, "EVENT_STS_INVCAPABLIMIT");
		eventNames.put(107, "EVENT_STS_INVERTERBYPASS");
		eventNames.put(108, "EVENT_STS_OVERTEMPERATURE");
		eventNames.put(109, "EVENT_STS_MBSABNORMAL");
		eventNames.put(110, "EVENT_STS_CONTROLPOWERFAIL");
		eventNames.put(157, "EVENT_RECTIFIER_OVERVOLT");
		eventNames.put(158, "EVENT_RECTIFIER_OVERTEMPERATURE");
		eventNames.put(159, "EVENT_RECTIFIER_FUSEBROKEN");
		eventNames.put(160, "EVENT_RECTIFIER_PROTECTION");
		eventNames.put(161, "EVENT_RECTIFIER_FANFAILURE");
		eventNames.put(162, "EVENT_RECTIFIER_EPROMFAILURE");
		eventNames.put(163, "EVENT_RECTIFIER_ACPOWERLIMIT");
		eventNames.put(164, "EVENT_RECTIFIER_POWERLIMITTEMP");
		eventNames.put(165, "EVENT_RECTIFIER_ACFAULT");
		eventNames.put(175, "EVENT_RECTIFIER_LOST");
		eventNames.put(87, "EVENT_INVERTER_OUTPUT");
		eventNames.put(86, "EVENT_INVERTER_MAINTENANCEBYPASS");
		eventNames.put(85, "EVENT_INVERTER_MAINSUNAVAILABLE");
		eventNames.put(84, "EVENT_INVERTER_HARDWAREDETECTIONERROR");
		eventNames.put(83, "EVENT_INVERTER_BACKFEEDRELAYOPEN");
		eventNames.put(82, "EVENT_INVERTER_MBSPOSITIONERROR");
		eventNames.put(81, "EVENT_INVERTER_BYPASSSCRSHORT");
		eventNames.put(190, "EVENT_BUZZER_SILENCE");

		eventNames.put(177, "EVENT_S1_VOLT_OUT");
		eventNames.put(178, "EVENT_S1_FREQ_OUT");
		eventNames.put(179, "EVENT_S1_UNSTABLE");
		eventNames.put(180, "EVENT_S2_VOLT_OUT");
		eventNames.put(181, "EVENT_S2_FREQ_OUT");
		eventNames.put(182, "EVENT_S2_UNSTABLE");

		eventNames.put(183, "EVENT_OVERLOAD_ALARM");
		eventNames.put(184, "EVENT_OVER_CURRENT");
		eventNames.put(185, "EVENT_EPO_ACTIVE");
		eventNames.put(186, "EVENT_OVERLOAD_FAULT");
		eventNames.put(187, "EVENT_STICK_FAULT");
		eventNames.put(188, "EVENT_OVER_TEMP");
		eventNames.put(189, "EVENT_NO_OUT");

	}

	/**
	 * sPort and sUPS must be non-null, since equals and indexOf are called on them. For ID 211,
	 * moduleIndex is passed to BitUtil.formatDuration rather than used as a module number.
	 */
	public static String buildEventMessage(int nID, String sPort, String sUPS,
			String sFaultCode, int moduleIndex) {
		String strReturn = "";
		currentEventId = nID;
		String tmpString = "";
		// The device label is built only when both port and UPS name are non-empty; otherwise an
		// empty label goes to replaceUpsName.
		if (!sPort.equals("") && !sUPS.equals("")) {
			// This test uses the raw nID, before the offset below is applied.
			if (nID == 3 && moduleIndex > 0) {
				tmpString = sUPS + DeviceCounter.getString("ModuleName") + moduleIndex
						+ DeviceCounter.getString("EVENT_UPSINPORT") + sPort;
			} else
				tmpString = sUPS + DeviceCounter.getString("EVENT_UPSINPORT") + sPort;
		}
		// Example: nID 16 with sUPS "TPS-1" becomes 76, so the name looked up is
		// EVENT_INVERTER_EPO instead of EVENT_POWER_FAILURE.
		if (sUPS.indexOf("TPS") != -1 || sUPS.indexOf("MATRIX") != -1)
			currentEventId += 60;

		String s1 = DeviceCounter.getString(lookupEventName(currentEventId));
		// If the resolved text is null or empty, the method returns the empty string.
		if (s1 != null && !s1.equals("")) {
			// This test uses the adjusted ID, so nID 3 for a TPS or MATRIX device becomes 63 and
			// gets no fault-code suffix.
			if (currentEventId == 3) {
				if (sFaultCode != null && !sFaultCode.equals(""))
					s1 += "(" + DeviceCounter.getString("Warning_faultcode") + sFaultCode
							+ ")";
			} else if (currentEventId == 211) {
				s1 += "(" + DeviceCounter.getString("actual.testtime") + ":"
						+ BitUtil.formatDuration(moduleIndex) + ")";
			}
			strReturn = MonitorHelper.replaceUpsName(s1,
						tmpString, DeviceCounter.getString("UPS_NAME"));
		}
		return strReturn;
	}

	/**
	 * Returns the symbolic name, not display text, and applies no 60 offset.
	 */
	public static String lookupEventName(int i) {
		Object res = eventNames.get(i);
		if (res == null) {
			return EventNames.getEventName(i);
		} else {
			return (String) res;
		}
	}

	/**
	 * Resolves the name's text through DeviceCounter.getString without building a label, adding a
	 * suffix or changing currentEventId.
	 */
	public static String getEventName(int Event_ID) {
		String EventName = "";
		EventName = DeviceCounter.getString(lookupEventName(Event_ID));
		return EventName;
	}
}
