/*
 * Gives each known event id a numeric level equal to its position in a fixed ordering, and maps
 * message keys to event ids. Both tables are filled once in the static initializer. getEventLevel
 * turns an id into its level by a linear search of eventIds, and gives Integer.MAX_VALUE for any
 * id absent from that list. Every id stored in eventCodes also appears in eventIds, so a code read
 * from the map always resolves to a finite level.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static tables and one static lookup method.
 */
public final class EventLevels {
    /**
     * Ordered list of boxed ids in which the index of an id is its level, so the order here
     * decides ranking, not the numeric value. It holds 92 ids with no repeats, giving levels 0 to
     * 91.
     */
    private static ArrayList eventIds = new ArrayList();
    /**
     * Maps message keys to event ids. Several keys share one id, so the map cannot be inverted to
     * a single key.
     */
    public static final HashMap eventCodes;

    static {
        // Ids 3, 2 and 1 take levels 0, 1 and 2. Inserting or moving any entry shifts the level of
        // every id after it.
        eventIds.add(Integer.valueOf(3));
        eventIds.add(Integer.valueOf(2));
        eventIds.add(Integer.valueOf(1));
        eventIds.add(Integer.valueOf(205));
        eventIds.add(Integer.valueOf(317));
        eventIds.add(Integer.valueOf(5));
        eventIds.add(Integer.valueOf(39));
        eventIds.add(Integer.valueOf(10));
        eventIds.add(Integer.valueOf(16));
        eventIds.add(Integer.valueOf(203));
        eventIds.add(Integer.valueOf(204));
        eventIds.add(Integer.valueOf(49));
        eventIds.add(Integer.valueOf(50));
        eventIds.add(Integer.valueOf(51));
        eventIds.add(Integer.valueOf(37));
        eventIds.add(Integer.valueOf(40));
        eventIds.add(Integer.valueOf(38));
        eventIds.add(Integer.valueOf(45));
        eventIds.add(Integer.valueOf(33));
        eventIds.add(Integer.valueOf(8));
        eventIds.add(Integer.valueOf(15));
        eventIds.add(Integer.valueOf(7));
        eventIds.add(Integer.valueOf(13));
        eventIds.add(Integer.valueOf(4));
        eventIds.add(Integer.valueOf(12));
        eventIds.add(Integer.valueOf(9));
        eventIds.add(Integer.valueOf(44));
        eventIds.add(Integer.valueOf(11));
        eventIds.add(Integer.valueOf(14));
        eventIds.add(Integer.valueOf(34));
        eventIds.add(Integer.valueOf(35));
        eventIds.add(Integer.valueOf(36));
        eventIds.add(Integer.valueOf(41));
        eventIds.add(Integer.valueOf(42));
        eventIds.add(Integer.valueOf(52));
        eventIds.add(Integer.valueOf(56));
        eventIds.add(Integer.valueOf(43));
        eventIds.add(Integer.valueOf(53));
        eventIds.add(Integer.valueOf(55));
        eventIds.add(Integer.valueOf(57));
        eventIds.add(Integer.valueOf(54));
        eventIds.add(Integer.valueOf(58));
        // The odd ids 301 to 315 sit together here at levels 42 to 49, while the even ids 302 to
        // 316 are kept at the very end, at levels 84 to 91.
        eventIds.add(Integer.valueOf(301));
        eventIds.add(Integer.valueOf(303));
        eventIds.add(Integer.valueOf(305));
        eventIds.add(Integer.valueOf(307));
        eventIds.add(Integer.valueOf(309));
        eventIds.add(Integer.valueOf(311));
        eventIds.add(Integer.valueOf(313));
        eventIds.add(Integer.valueOf(315));
        eventIds.add(Integer.valueOf(210));
        eventIds.add(Integer.valueOf(211));
        eventIds.add(Integer.valueOf(212));
        eventIds.add(Integer.valueOf(213));
        eventIds.add(Integer.valueOf(20));
        eventIds.add(Integer.valueOf(21));
        eventIds.add(Integer.valueOf(22));
        eventIds.add(Integer.valueOf(23));
        eventIds.add(Integer.valueOf(17));
        eventIds.add(Integer.valueOf(6));
        // This block is not in numeric order: 1095 comes first at level 60, and 1093 follows at
        // level 64.
        eventIds.add(Integer.valueOf(1095));
        eventIds.add(Integer.valueOf(1096));
        eventIds.add(Integer.valueOf(1097));
        eventIds.add(Integer.valueOf(1098));
        eventIds.add(Integer.valueOf(1093));
        eventIds.add(Integer.valueOf(1104));
        eventIds.add(Integer.valueOf(1094));
        eventIds.add(Integer.valueOf(1099));
        eventIds.add(Integer.valueOf(1100));
        eventIds.add(Integer.valueOf(1101));
        eventIds.add(Integer.valueOf(1102));
        eventIds.add(Integer.valueOf(1103));
        eventIds.add(Integer.valueOf(318));
        eventIds.add(Integer.valueOf(26));
        eventIds.add(Integer.valueOf(24));
        eventIds.add(Integer.valueOf(25));
        eventIds.add(Integer.valueOf(27));
        eventIds.add(Integer.valueOf(28));
        eventIds.add(Integer.valueOf(29));
        eventIds.add(Integer.valueOf(30));
        eventIds.add(Integer.valueOf(31));
        eventIds.add(Integer.valueOf(32));
        eventIds.add(Integer.valueOf(18));
        eventIds.add(Integer.valueOf(19));
        eventIds.add(Integer.valueOf(302));
        eventIds.add(Integer.valueOf(304));
        eventIds.add(Integer.valueOf(306));
        eventIds.add(Integer.valueOf(308));
        eventIds.add(Integer.valueOf(310));
        eventIds.add(Integer.valueOf(312));
        eventIds.add(Integer.valueOf(314));
        eventIds.add(Integer.valueOf(316));
        // A value read from this map can be passed to getEventLevel to get its level.
        eventCodes = new HashMap();
        eventCodes.put("Dialog_Status_CommLost", Integer.valueOf(5));
        // Two keys map to id 3, which has level 0, the lowest in the list.
        eventCodes.put("Dialog_Status_UPSFail", Integer.valueOf(3));
        eventCodes.put("MainLayout5UPSStatus4", Integer.valueOf(3));
        eventCodes.put("MSG_SHORTCIRCUIT", Integer.valueOf(205));
        eventCodes.put("Dialog_Status_Overload", Integer.valueOf(4));
        eventCodes.put("EP_LoadTooHigh", Integer.valueOf(13));
        eventCodes.put("EP_LoadUnbalance", Integer.valueOf(12));
        eventCodes.put("Warning_SysOverCapacity", Integer.valueOf(56));
        eventCodes.put("Warning_RedundantLoss", Integer.valueOf(43));
        eventCodes.put("Dialog_Status_BatLow", Integer.valueOf(1));
        eventCodes.put("EP_BatNotEngaged", Integer.valueOf(10));
        eventCodes.put("Warning_BatReverse", Integer.valueOf(38));
        eventCodes.put("MSG_BATTERYTESTFAILED", Integer.valueOf(45));
        eventCodes.put("Dialog_Status_ACFail", Integer.valueOf(16));
        eventCodes.put("Warning_ChgFail", Integer.valueOf(40));
        eventCodes.put("Warning_OverChg", Integer.valueOf(37));
        eventCodes.put("Warning_EpoActive", Integer.valueOf(33));
        eventCodes.put("Warning_TurnOnAbnormal", Integer.valueOf(42));
        eventCodes.put("Warning_TempLow", Integer.valueOf(49));
        eventCodes.put("Warning_TempHigh", Integer.valueOf(50));
        eventCodes.put("Warning_BatOverTemp", Integer.valueOf(51));
        // Four keys here and below share id 8, which sits at level 19.
        eventCodes.put("StatusUpsOutputOff", Integer.valueOf(8));
        eventCodes.put("EP_RC_BYPASS_NO_OUTPUT", Integer.valueOf(8));
        eventCodes.put("MSG_INVERTEROVERVOLTAGE", Integer.valueOf(203));
        eventCodes.put("MSG_INVERTERUNDERVOLTAGE", Integer.valueOf(204));
        eventCodes.put("MainLayout6Standby", Integer.valueOf(8));
        eventCodes.put("MainLayout6Shutdown", Integer.valueOf(8));
        eventCodes.put("Dialog_Status_BypassAbnormal", Integer.valueOf(15));
        eventCodes.put("Dialog_Status_Bypass", Integer.valueOf(7));
        eventCodes.put("MainLayout5UPSStatus3", Integer.valueOf(7));
        // EP_PhaseWrong and Warning_LinePhaseErr both resolve to 36, which is level 31.
        eventCodes.put("EP_PhaseWrong", Integer.valueOf(36));
        eventCodes.put("EP_RC_COVER_OPEN", Integer.valueOf(14));
        eventCodes.put("Warning_ModuleHotSwapActive", Integer.valueOf(52));
        eventCodes.put("Warning_ErrorLocation", Integer.valueOf(41));
        eventCodes.put("Warning_LinePhaseErr", Integer.valueOf(36));
        eventCodes.put("EP_Contrary", Integer.valueOf(44));
        eventCodes.put("Warning_IPNLoss", Integer.valueOf(35));
        eventCodes.put("EP_InternalWarn", Integer.valueOf(11));
        eventCodes.put("Warning_ModuleUnLock", Integer.valueOf(34));
        eventCodes.put("Warning_BatteryInform", Integer.valueOf(53));
        eventCodes.put("Warning_InspectionInform", Integer.valueOf(54));
        eventCodes.put("Warning_BusCapMainInform", Integer.valueOf(55));
        eventCodes.put("Warning_GuaranteeInform", Integer.valueOf(57));
        eventCodes.put("Warning_FanMaintInform", Integer.valueOf(58));
        eventCodes.put("MSG_OUTPUTOFF", Integer.valueOf(317));
        eventCodes.put("StatusOutputNormal", Integer.valueOf(318));
        eventCodes.put("MainLayout6ECO", Integer.valueOf(1093));
        eventCodes.put("MainLayout6ECOPlus", Integer.valueOf(1104));
        eventCodes.put("MSG_HIGHEFFICIENCY", Integer.valueOf(1093));
        eventCodes.put("MSG_HIGHEFFICIENCY", Integer.valueOf(1104));
        eventCodes.put("MainLayout6Converter", Integer.valueOf(1094));
        eventCodes.put("MainLayout5UPSStatus5", Integer.valueOf(1095));
        eventCodes.put("MainLayout2AVRMode", Integer.valueOf(1096));
        eventCodes.put("MSG_ONBUCK", Integer.valueOf(1097));
        eventCodes.put("MSG_ONBOOST", Integer.valueOf(1098));
        eventCodes.put("MSG_CONTROLPOWERON", Integer.valueOf(1099));
        eventCodes.put("MSG_TOBYPASSCOMMAND", Integer.valueOf(1100));
        eventCodes.put("MSG_FROMBYPASSCOMMAND", Integer.valueOf(1101));
        eventCodes.put("MSG_ONCOMMAND", Integer.valueOf(1102));
        eventCodes.put("MSG_OFFCOMMAND", Integer.valueOf(1103));
        // Each id from 301 to 316 below has its own key. For example, EP_EMDTempHigh resolves to
        // 301 at level 42, and EP_EMDTempNotHigh resolves to 302 at level 84.
        eventCodes.put("EP_EMDTempHigh", Integer.valueOf(301));
        eventCodes.put("EP_EMDTempLow", Integer.valueOf(303));
        eventCodes.put("EP_EMDHumHigh", Integer.valueOf(305));
        eventCodes.put("EP_EMDHumLow", Integer.valueOf(307));
        eventCodes.put("EP_EMDAlarm1Active", Integer.valueOf(309));
        eventCodes.put("EP_EMDAlarm2Active", Integer.valueOf(311));
        eventCodes.put("EP_EMDTempNotHigh", Integer.valueOf(302));
        eventCodes.put("EP_EMDTempNotLow", Integer.valueOf(304));
        eventCodes.put("EP_EMDHumNotHigh", Integer.valueOf(306));
        eventCodes.put("EP_EMDHumNotLow", Integer.valueOf(308));
        eventCodes.put("EP_EMDAlarm1Inactive", Integer.valueOf(310));
        eventCodes.put("EP_EMDAlarm2Inactive", Integer.valueOf(312));
        eventCodes.put("EP_RC_LoadOverLimit", Integer.valueOf(313));
        eventCodes.put("EP_RC_LoadNotOverLimit", Integer.valueOf(314));
        eventCodes.put("EP_RC_TempOverLimit", Integer.valueOf(315));
        eventCodes.put("EP_RC_TempNotOverLimit", Integer.valueOf(316));
        // Ids 210 to 213 here sit at consecutive levels 50 to 53.
        eventCodes.put("EP_RC_TestInhibited", Integer.valueOf(210));
        eventCodes.put("EP_RC_TestLowMinTime", Integer.valueOf(211));
        eventCodes.put("MSG_CurrentLimit", Integer.valueOf(212));
        eventCodes.put("MSG_OverLoadPre", Integer.valueOf(213));
    }

    // The level of an event is its position in eventIds.
    public static int getEventLevel(int id) {
        int ret;
        // indexOf compares with equals, so the boxed argument matches by value, and the search
        // walks the list linearly. For example, id 5 is at index 5, so its level is 5.
        if ((ret = eventIds.indexOf(Integer.valueOf(id))) == -1) {
            // The message goes to standard output on every lookup of an undefined id such as 999.
            // No record is kept of ids already reported.
            System.out.println(new StringBuilder("Hasn't define the level of event ").append(id).toString());
            // Integer.MAX_VALUE is above every real level (at most 91), so an undefined id ranks
            // after all defined ones when levels are compared.
            return Integer.MAX_VALUE;
        }
        // The level is the index, so a smaller number means an earlier place in eventIds.
        return ret;
    }
}
