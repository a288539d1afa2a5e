/*
 * Keeps one timing record per pair of port index and UPS index in a static map that every caller
 * in the process shares. register must come first, because setStartTime and setEndTime only update
 * an existing record. For an unregistered pair the setters do nothing, and getDuration and getType
 * return -1.
 */
package unnamed;

import java.util.HashMap;

public final class EventTimer
{
    private static HashMap timers;
    private int type;
    private long startTime;
    private long endTime;
    
    static {
        EventTimer.timers = new HashMap();
    }
    
    /**
     * Overwrites any earlier record for the same pair, so both times restart at 0.
     */
    public static void register(final int portIndex, final int upsIndex, final int type) {
        final String key = makeKey(portIndex, upsIndex);
        final EventTimer data = new EventTimer();
        data.type = type;
        EventTimer.timers.put(key, data);
    }
    
    private static String makeKey(final int portIndex, final int upsIndex) {
        // Port 2 and UPS 3 give the key "2-3"; the dash keeps pairs such as 1,23 and 12,3 apart.
        return String.valueOf(portIndex) + "-" + String.valueOf(upsIndex);
    }
    
    public static void setStartTime(final int portIndex, final int upsIndex, final long value) {
        final String key = makeKey(portIndex, upsIndex);
        final Object data;
        if ((data = EventTimer.timers.get(key)) != null) {
            ((EventTimer)data).startTime = value;
        }
    }
    
    public static void setEndTime(final int portIndex, final int upsIndex, final long value) {
        final String key = makeKey(portIndex, upsIndex);
        final Object data;
        if ((data = EventTimer.timers.get(key)) != null) {
            ((EventTimer)data).endTime = value;
        }
    }
    
    public static long getDuration(final int portIndex, final int upsIndex) {
        final String key = makeKey(portIndex, upsIndex);
        final Object data;
        if ((data = EventTimer.timers.get(key)) != null) {
            // If only the start is set, the end is still 0 and the result is negative; if neither
            // is set, the result is 0.
            return ((EventTimer)data).endTime - ((EventTimer)data).startTime;
        }
        return -1L;
    }
    
    public static int getType(final int portIndex, final int upsIndex) {
        final String key = makeKey(portIndex, upsIndex);
        final Object data;
        if ((data = EventTimer.timers.get(key)) != null) {
            return ((EventTimer)data).type;
        }
        return -1;
    }
    
    public static void remove(final int portIndex, final int upsIndex) {
        final String key = makeKey(portIndex, upsIndex);
        EventTimer.timers.remove(key);
    }
}
