/*
 * Translates one status flag, a power of two, into an event id that EventNames can name. A value
 * that is not exactly one mapped flag, including a combination of flags, gives -1.
 */
package unnamed;

import java.util.HashMap;

public final class StatusEventMap {

    /**
     * Keys are Long and values Integer, both autoboxed from the literals, so a lookup must use a
     * Long, as getEventId does. The map is public and mutable.
     */
    public static final HashMap statusToEventId = new HashMap();

    static {
        // Bits 0 to 9 map to the Warning_ ids 49 to 58, in a different order from the bits.
        statusToEventId.put(1L, 52);   // Warning_ModuleHotSwapActive
        statusToEventId.put(2L, 53);   // Warning_BatteryInform
        statusToEventId.put(4L, 54);   // Warning_InspectionInform
        statusToEventId.put(8L, 57);   // Warning_GuaranteeInform
        statusToEventId.put(16L, 49);   // Warning_TempLow
        statusToEventId.put(32L, 50);   // Warning_TempHigh
        statusToEventId.put(64L, 51);   // Warning_BatOverTemp
        statusToEventId.put(128L, 58);   // Warning_FanMaintInform
        statusToEventId.put(256L, 55);   // Warning_BusCapMainInform
        statusToEventId.put(512L, 56);   // Warning_SysOverCapacity
        // 8589934592 is 2^33. Bits 33 to 40 map to the odd "active" ids 301 to 315, and bits 18 to
        // 32 have no entry.
        statusToEventId.put(8589934592L, 301);  // EP_EMDTempHigh
        statusToEventId.put(17179869184L, 303);  // EP_EMDTempLow
        statusToEventId.put(34359738368L, 305);  // EP_EMDHumHigh
        statusToEventId.put(68719476736L, 307);  // EP_EMDHumLow
        statusToEventId.put(137438953472L, 309);  // EP_EMDAlarm1Active
        statusToEventId.put(274877906944L, 311);  // EP_EMDAlarm2Active
        statusToEventId.put(549755813888L, 313);  // EP_RC_LoadOverLimit
        statusToEventId.put(1099511627776L, 315);  // EP_RC_TempOverLimit
        // Bits 10 to 17 (1024 to 131072) map to self-test, short-circuit, battery, inverter, test
        // and current-limit ids.
        statusToEventId.put(1024L, 45);   // EP_SelfTestFail
        statusToEventId.put(2048L, 205);   // MSG_SHORTCIRCUIT
        statusToEventId.put(4096L, 206);   // EP_RC_ReplaceBattery
        statusToEventId.put(8192L, 203);   // MSG_INVERTEROVERVOLTAGE
        statusToEventId.put(16384L, 204);   // MSG_INVERTERUNDERVOLTAGE
        statusToEventId.put(32768L, 210);   // EP_RC_TestInhibited
        statusToEventId.put(65536L, 212);   // MSG_CurrentLimit
        statusToEventId.put(131072L, 213);   // MSG_OverLoadPre
    }

    public static int getEventId(long statusBit) {
        // A combined value such as 3 (bits 0 and 1) finds no key and returns -1, so callers must
        // pass one bit at a time.
        Object obj = statusToEventId.get(new Long(statusBit));
        if (obj == null) {
            return -1;
        }
        return ((Integer) obj).intValue();
    }
}
