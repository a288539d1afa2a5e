package santak.snmpm.api;

import unnamed.DebugLog;

/**
 * Debug log of the device search; it writes to the debug log of the program.
 */
public class LogFileSnmp {
    private static LogFileSnmp instance = new LogFileSnmp();

    public static LogFileSnmp getInstance() {
        return instance;
    }

    public void debug(String s) {
        DebugLog.debugLog(s);
    }
}
