/*
 * Maps single status-bit values, each a distinct power of two from bit 0 to bit 31, to name
 * strings when the class loads. getBitName returns the name for one value, or an empty string when
 * there is none.
 */
package unnamed;

import java.util.HashMap;

public final class StatusBitNames {
    public static final HashMap bitNames;

    static {
        (bitNames = new HashMap()).put(1, "MainLayout5UPSStatus4");
        StatusBitNames.bitNames.put(2, "Dialog_Status_BatLow");
        StatusBitNames.bitNames.put(4, "Dialog_Status_Overload");
        StatusBitNames.bitNames.put(8, "StatusUpsOutputOff");
        StatusBitNames.bitNames.put(16, "Dialog_Status_CommLost");
        StatusBitNames.bitNames.put(32, "Dialog_Status_ACFail");
        StatusBitNames.bitNames.put(64, "Dialog_Status_Bypass");
        StatusBitNames.bitNames.put(128, "EP_RC_COVER_OPEN");
        StatusBitNames.bitNames.put(256, "MainLayout2AVRMode");
        StatusBitNames.bitNames.put(512, "MainLayout5UPSStatus5");
        StatusBitNames.bitNames.put(1024, "EP_PhaseWrong");
        StatusBitNames.bitNames.put(2048, "EP_BatNotEngaged");
        StatusBitNames.bitNames.put(4096, "EP_LoadTooHigh");
        StatusBitNames.bitNames.put(8192, "EP_LoadUnbalance");
        StatusBitNames.bitNames.put(16384, "EP_InternalWarn");
        StatusBitNames.bitNames.put(32768, "EP_RC_BYPASS_NO_OUTPUT");
        StatusBitNames.bitNames.put(65536, "EP_BypassAbnormal");
        // Bit 19 reuses the name given to bit 5 (32), so the two bits return the same string.
        StatusBitNames.bitNames.put(524288, "Dialog_Status_ACFail");
        StatusBitNames.bitNames.put(2097152, "Warning_EpoActive");
        StatusBitNames.bitNames.put(4194304, "Warning_ModuleUnLock");
        StatusBitNames.bitNames.put(8388608, "Warning_IPNLoss");
        StatusBitNames.bitNames.put(16777216, "Warning_LinePhaseErr");
        StatusBitNames.bitNames.put(33554432, "Warning_OverChg");
        StatusBitNames.bitNames.put(67108864, "Warning_BatReverse");
        StatusBitNames.bitNames.put(134217728, "Warning_FanLock");
        StatusBitNames.bitNames.put(262144, "EP_Contrary");
        // Integer.MIN_VALUE is bit 31 alone (0x80000000), the int sign bit.
        StatusBitNames.bitNames.put(Integer.MIN_VALUE, "UPSStatusNoModule");
        StatusBitNames.bitNames.put(268435456, "Warning_ChgFail");
        StatusBitNames.bitNames.put(536870912, "Warning_ErrorLocation");
        StatusBitNames.bitNames.put(1073741824, "Warning_TurnOnAbnormal");
        // Bit 20 is added last; insertion order has no effect on HashMap lookups.
        StatusBitNames.bitNames.put(1048576, "Warning_RedundantLoss");
    }

    /**
     * Matches one exact key only, so a combined mask finds nothing: 3 (bits 0 and 1) returns ""
     * even though 1 and 2 are each mapped, so callers must test and look up each bit separately. A
     * value with no entry, such as 131072 (bit 17), also returns "".
     */
    public static String getBitName(final int epID) {
        final Object res;
        if ((res = StatusBitNames.bitNames.get(epID)) == null) {
            return "";
        }
        return (String)res;
    }
}
