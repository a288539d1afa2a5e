/*
 * Maps integer event ids to symbolic event names through a table filled once in the static block.
 * getEventName returns "" for an id with no entry, and getEventIds exposes the table's keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class EventNames {

    /**
     * A raw HashMap whose keys are Integer, autoboxed from the int literals below, and whose
     * values are String.
     */
    private static HashMap names =  new HashMap();

    static {
        // Ids are neither contiguous nor added in order, so gaps such as 46–48, 200–202 and
        // 214–300 have no name.
        names.put(1, "EP_BatteryLow");
        names.put(2, "EP_BatteryExhaust");
        names.put(3, "EP_UPSFail");
        names.put(4, "EP_OutputOverload");
        names.put(5, "EP_CommLost");
        names.put(16, "EP_ACFail");
        names.put(7, "EP_OnBypass");
        names.put(8, "EP_RC_BYPASS_NO_OUTPUT");
        names.put(45, "EP_SelfTestFail");
        names.put(9, "EP_PhaseWrong");
        names.put(10, "EP_BatNotEngaged");
        names.put(12, "EP_LoadUnbalance");
        names.put(13, "EP_LoadTooHigh");
        names.put(11, "EP_InternalWarn");
        names.put(14, "EP_RC_COVER_OPEN");
        names.put(15, "EP_BypassAbnormal");
        names.put(33, "Warning_EpoActive");
        names.put(34, "Warning_ModuleUnLock");
        names.put(35, "Warning_IPNLoss");
        names.put(36, "Warning_LinePhaseErr");
        names.put(44, "EP_Contrary");
        names.put(37, "Warning_OverChg");
        names.put(38, "Warning_BatReverse");
        names.put(39, "Warning_FanLock");
        names.put(40, "Warning_ChgFail");
        names.put(41, "Warning_ErrorLocation");
        names.put(42, "Warning_TurnOnAbnormal");
        names.put(43, "Warning_RedundantLoss");
        names.put(52, "Warning_ModuleHotSwapActive");
        names.put(53, "Warning_BatteryInform");
        names.put(54, "Warning_InspectionInform");
        names.put(57, "Warning_GuaranteeInform");
        names.put(49, "Warning_TempLow");
        names.put(50, "Warning_TempHigh");
        names.put(51, "Warning_BatOverTemp");
        names.put(58, "Warning_FanMaintInform");
        names.put(55, "Warning_BusCapMainInform");
        names.put(56, "Warning_SysOverCapacity");
        // By name, the odd ids from 301 to 315 mark a condition becoming active. The next even id,
        // added further down, marks it clearing; for example 301 EP_EMDTempHigh pairs with 302
        // EP_EMDTempNotHigh.
        names.put(301, "EP_EMDTempHigh");
        names.put(303, "EP_EMDTempLow");
        names.put(305, "EP_EMDHumHigh");
        names.put(307, "EP_EMDHumLow");
        names.put(309, "EP_EMDAlarm1Active");
        names.put(311, "EP_EMDAlarm2Active");
        names.put(17, "EP_ACRestore");
        names.put(6, "EVENT_COMM_NORMAL");
        names.put(18, "EP_AgentStart");
        names.put(19, "EP_AgentStop");
        names.put(20, "EP_SystemBeShutdown");
        names.put(21, "EP_SystemBeShutdownByOtherAgent");
        names.put(22, "EP_DayClose");
        names.put(23, "EP_WeekClose");
        names.put(24, "EP_SelfTestStart");
        names.put(25, "EP_SelfTestCancel");
        names.put(26, "EP_SelfTestEnd");
        names.put(27, "EP_DayTestStart");
        names.put(28, "EP_DayTestCancel");
        names.put(29, "EP_DayTestEnd");
        names.put(30, "EP_MonthTestStart");
        names.put(31, "EP_MonthTestCancel");
        names.put(32, "EP_MonthTestEnd");
        names.put(302, "EP_EMDTempNotHigh");
        names.put(304, "EP_EMDTempNotLow");
        names.put(306, "EP_EMDHumNotHigh");
        names.put(308, "EP_EMDHumNotLow");
        names.put(310, "EP_EMDAlarm1Inactive");
        names.put(312, "EP_EMDAlarm2Inactive");
        names.put(313, "EP_RC_LoadOverLimit");
        names.put(314, "EP_RC_LoadNotOverLimit");
        names.put(315, "EP_RC_TempOverLimit");
        names.put(316, "EP_RC_TempNotOverLimit");
        // Ids 203 to 213 form their own block; 205 and 206 come before 203 and 204 here, but
        // insertion order has no effect on lookup.
        names.put(205, "MSG_SHORTCIRCUIT");
        names.put(206, "EP_RC_ReplaceBattery");
        names.put(203, "MSG_INVERTEROVERVOLTAGE");
        names.put(204, "MSG_INVERTERUNDERVOLTAGE");
        names.put(207, "EP_RC_BelowBatCapacityLimit");
        names.put(208, "EP_RC_BelowBattimeLimit");
        names.put(209, "EP_RC_LoadSegmentTimeExhaust");
        names.put(210, "EP_RC_TestInhibited");
        names.put(211, "EP_RC_TestLowMinTime");
        names.put(212, "MSG_CurrentLimit");
        names.put(213, "MSG_OverLoadPre");
    }

    public static String getEventName(int eventId) {
        // The int autoboxes to Integer, so it matches keys boxed the same way in the static block.
        // A missing id yields "" rather than null.
        Object obj = names.get(eventId);
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    public static Set getEventIds() {
        // Returns the map's live key view, not a copy, so removing an id through it also removes
        // its name. Iteration follows HashMap hashing, not the order in which ids were added.
        return names.keySet();
    }
}
