/*
 * One table drives every lookup: at class load it is copied into a map of log names by id and a
 * map of usage paths by id, the latter skipping rows whose path is null. HidApiWrapper asks
 * getUsagePath for the usage to find in the device's report layout, so an id missing from the path
 * map can never be read or written there. getXcpPathKey turns ids into names, and getId goes the
 * other way by scanning the table itself.
 */
package santak.hid;

import java.util.HashMap;

/**
 * The values of a HID UPS by id: the key the logs show for an id, and the path of the HID usage
 * (Power Device / Battery System pages) that holds it. A path of null is a value of the maker's
 * own report layout: no standard usage holds it.
 */
public final class HidConst2XcpPath {

    /**
     * Each row is an id (autoboxed to Integer), its log name and its usage path or null; the ids
     * are not contiguous, e.g. 4, 6 and 8 to 12 have no row. OUTLET1 values sit under Outlet[2],
     * OUTLET2 under Outlet[3], and OUTLET_SWITCHONOFF under Outlet[1].
     */
    private static final Object[][] TABLE = {
        {1, "POWERSUMMARY_BATTERYPRESENT", "UPS.PowerSummary.PresentStatus.BatteryPresent"},
        {2, "POWERSUMMARY_OVERCHARGED", "UPS.PowerSummary.PresentStatus.OverCharged"},
        {3, "BATTERY_TEST", "UPS.BatterySystem.Test"},
        {5, "BATTERY_ABMSTATUS", null},
        {7, "CHARGER_INTERNALFAILURE", "UPS.BatterySystem.Charger.PresentStatus.InternalFailure"},
        {13, "OUTPUT_CONFIGFREQUENCY", "UPS.PowerConverter.Output.ConfigFrequency"},
        {15, "OUTPUT_CONFIGVOLTAGE", "UPS.PowerConverter.Output.ConfigVoltage"},
        {16, "OUTLET1_DELAYBEFORESHUTDOWN", "UPS.OutletSystem.Outlet[2].DelayBeforeShutdown"},
        {17, "OUTLET1_DELAYBEFORESTARTUP", "UPS.OutletSystem.Outlet[2].DelayBeforeStartup"},
        {18, "OUTLET1_SWITCHONOFF", "UPS.OutletSystem.Outlet[2].PresentStatus.SwitchOn/Off"},
        {19, "OUTLET1_AUTOOFFDELAY", null},
        {20, "OUTLET1_AUTOONDELAY", null},
        {21, "OUTLET2_DELAYBEFORESHUTDOWN", "UPS.OutletSystem.Outlet[3].DelayBeforeShutdown"},
        {22, "OUTLET2_DELAYBEFORESTARTUP", "UPS.OutletSystem.Outlet[3].DelayBeforeStartup"},
        {23, "OUTLET2_SWITCHONOFF", "UPS.OutletSystem.Outlet[3].PresentStatus.SwitchOn/Off"},
        {24, "OUTLET2_AUTOOFFDELAY", null},
        {25, "OUTLET2_AUTOONDELAY", null},
        {26, "OUTLETSYSTEM_OUTLETCOUNT", null},
        {27, "POWERCONVERTER_INPUT1_FREQUENCY", "UPS.PowerConverter.Input[1].Frequency"},
        {28, "POWERCONVERTER_INPUT1_BOOST", "UPS.PowerConverter.Input[1].PresentStatus.Boost"},
        {29, "POWERCONVERTER_INPUT1_BUCK", "UPS.PowerConverter.Input[1].PresentStatus.Buck"},
        {30, "POWERCONVERTER_INPUT1_FREQUENCYOUTOFRANGE", "UPS.PowerConverter.Input[1].PresentStatus.FrequencyOutOfRange"},
        {33, "POWERCONVERTER_INPUT1_VOLTAGEOUTOFRANGE", "UPS.PowerConverter.Input[1].PresentStatus.VoltageOutOfRange"},
        {36, "POWERSUMMARY_CONTRARY", null},
        {39, "SETTINGS_GR", null},
        {43, "STATUS_LOADUNBALANCE", null},
        {44, "STATUS_INTERNALWARNING", null},
        {48, "POWERCONVERTER_OUTPUT_FREQUENCY", "UPS.PowerConverter.Output.Frequency"},
        {54, "STATUS_BATTERYNOTENGAGED", null},
        {56, "POWERSUMMARY_AUDIBLEALARMCONTROL", "UPS.PowerSummary.AudibleAlarmControl"},
        {58, "POWERSUMMARY_DELAYBEFORESHUTDOWN", "UPS.PowerSummary.DelayBeforeShutdown"},
        {59, "POWERSUMMARY_DELAYBEFORESTARTUP", "UPS.PowerSummary.DelayBeforeStartup"},
        {64, "POWERCONVERTER_OUTPUT_PERCENTLOAD", "UPS.PowerConverter.Output.PercentLoad"},
        {65, "POWERSUMMARY_ACPRESENT", "UPS.PowerSummary.PresentStatus.ACPresent"},
        {66, "POWERSUMMARY_BELOWREMAININGCAPACITYLIMIT", "UPS.PowerSummary.PresentStatus.BelowRemainingCapacityLimit"},
        {71, "STATUS_EPOACTIVE", null},
        {72, "STATUS_FANLOCK", null},
        {73, "OUTLET_SWITCHONOFF", "UPS.OutletSystem.Outlet[1].PresentStatus.SwitchOn/Off"},
        {74, "POWERSUMMARY_INTERNALFAILURE", "UPS.PowerSummary.PresentStatus.InternalFailure"},
        {75, "STATUS_LOADTOOHIGH", null},
        {76, "POWERSUMMARY_OVERLOAD", "UPS.PowerSummary.PresentStatus.Overload"},
        {77, "STATUS_EXTEND32", null},
        {79, "POWERSUMMARY_REMAININGCAPACITY", "UPS.PowerSummary.RemainingCapacity"},
        {80, "POWERSUMMARY_RUNTIMETOEMPTY", "UPS.PowerSummary.RunTimeToEmpty"},
        {81, "BATTERY_TEMPERATURE", "UPS.BatterySystem.Battery.Temperature"},
        {82, "BATTERY_VOLTAGE", "UPS.BatterySystem.Battery.Voltage"},
        {83, "POWERCONVERTER_CONVERTERTYPE", null},
        {84, "SETTINGS_AUTOREBOOT", null},
        {85, "SETTINGS_INPUTRANGE", null},
        {86, "SETTINGS_AT", null},
        {87, "POWERCONVERTER_WORKMODE", null},
        {88, "POWERSUMMARY_PROTOCOL", null},
        {89, "POWERCONVERTER_CONVERTERMODE", null},
        {90, "POWERCONVERTER_BYPASS", "UPS.PowerConverter.Input[2].PresentStatus.Used"},
        {92, "STATUS_BYPASSABNORMAL", null},
        {93, "POWERCONVERTER_ECOMODE", null},
        {94, "STATUS_REDUNDANTLOSS", null},
        {95, "POWERCONVERTER_INPUT1_VOLTAGE", "UPS.PowerConverter.Input[1].Voltage"},
        {96, "POWERCONVERTER_INPUT1_VOLTAGE_S", null},
        {97, "POWERCONVERTER_INPUT1_VOLTAGE_T", null},
        {98, "POWERCONVERTER_INPUT2_VOLTAGE", "UPS.PowerConverter.Input[2].Voltage"},
        {99, "POWERCONVERTER_INPUT2_VOLTAGE_R", null},
        {100, "POWERCONVERTER_INPUT2_VOLTAGE_S", null},
        {101, "POWERCONVERTER_INPUT2_VOLTAGE_T", null},
        {102, "POWERCONVERTER_INPUT2_FREQUENCY", "UPS.PowerConverter.Input[2].Frequency"},
        {104, "POWERCONVERTER_OUTPUT_VOLTAGE_R", null},
        {105, "POWERCONVERTER_OUTPUT_VOLTAGE_S", null},
        {106, "POWERCONVERTER_OUTPUT_VOLTAGE_T", null},
        {107, "POWERCONVERTER_OUTPUT_VOLTAGE", "UPS.PowerConverter.Output.Voltage"},
        {108, "POWERCONVERTER_OUTPUT2_VOLTAGE", null},
        {109, "POWERCONVERTER_OUTPUT3_VOLTAGE", null},
        {110, "POWERCONVERTER_OUTPUT_CURRENT_R", null},
        {111, "POWERCONVERTER_OUTPUT_CURRENT_S", null},
        {112, "POWERCONVERTER_OUTPUT_CURRENT_T", null},
        {113, "POWERCONVERTER_OUTPUT_LOAD_R", null},
        {114, "POWERCONVERTER_OUTPUT_LOAD_S", null},
        {115, "POWERCONVERTER_OUTPUT_LOAD_T", null},
        {116, "SETTINGS_AUDIBLEBATTERYALARM", null},
        {117, "SETTINGS_BYPASSLOWVOLTAGE", null},
        {118, "SETTINGS_BYPASSHIGHVOLTAGE", null},
        {119, "SETTINGS_BYPASSLOWFREQUENCY", null},
        {120, "SETTINGS_BYPASSHIGHFREQUENCY", null},
        {121, "SETTINGS_ECOLOWVOLTAGE", null},
        {122, "SETTINGS_ECOHIGHVOLTAGE", null},
        {123, "SETTINGS_ECOLOWFREQUENCY", null},
        {124, "SETTINGS_ECOHIGHFREQUENCY", null},
        {125, "SETTINGS_ECOENABLE", null},
        {126, "SETTINGS_BYPASSFORBIDDEN", null},
        {127, "SETTINGS_BYPASSALLOWED", null},
        {128, "SETTINGS_CONVERTERMODEENABLE", null},
        {129, "POWERCONVERTER_INPUTSOURCE", null},
        {130, "POWERCONVERTER_TYPE", null},
        {132, "STATUS_EXTEND65536", null},
        {133, "STATUS_EXTEND131072", null},
        {134, "STATUS_OVERLOAD", null},
    };

    /**
     * Log name by id, for every row of the table.
     */
    private static final HashMap KEYS = new HashMap();
    /**
     * Usage path by id, only for rows whose path is not null; 5 (BATTERY_ABMSTATUS), for one, is
     * absent.
     */
    private static final HashMap PATHS = new HashMap();

    static {
        // Runs once when the class is loaded; the maps are filled only here and afterwards just
        // read by the static methods.
        for (int i = 0; i < TABLE.length; i++) {
            // Keys are Integer objects, which is why the lookups below wrap the int id with
            // Integer.valueOf before calling get.
            KEYS.put(TABLE[i][0], TABLE[i][1]);
            // Leaving null paths out makes getUsagePath return null for them, the same answer as
            // for an unknown id.
            if (TABLE[i][2] != null) {
                PATHS.put(TABLE[i][0], TABLE[i][2]);
            }
        }
    }

    /**
     * The log name of an id; "ID_<id>" for an id the table does not know.
     */
    public static String getXcpPathKey(int id) {
        // Example: 79 gives POWERSUMMARY_REMAININGCAPACITY, while 4, which has no row, gives
        // "ID_4"; the result is never null.
        String key = (String) KEYS.get(Integer.valueOf(id));
        return key == null ? "ID_" + id : key;
    }

    /**
     * The HID usage path of an id, null when no standard usage holds it.
     */
    public static String getUsagePath(int id) {
        // Example: 82 gives UPS.BatterySystem.Battery.Voltage, while 19 (OUTLET1_AUTOOFFDELAY) and
        // 4 both give null, so callers cannot tell a null-path id from an unknown one.
        return (String) PATHS.get(Integer.valueOf(id));
    }

    /**
     * The id whose log name is key, -1 if none.
     */
    public static int getId(String key) {
        // A linear scan over the table rather than a map, so the first row with an equal name
        // wins; names are compared case-sensitively.
        for (int i = 0; i < TABLE.length; i++) {
            // Calling equals on the table's name, never on key, lets a null key simply match
            // nothing and end in -1.
            if (TABLE[i][1].equals(key)) {
                // The id was stored as an Integer by autoboxing in the table, so this cast always
                // holds.
                return ((Integer) TABLE[i][0]).intValue();
            }
        }
        // -1 is outside the table's ids, which run from 1 up, so it cannot be mistaken for a real
        // id.
        return -1;
    }
}
