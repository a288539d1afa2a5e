package unnamed;

import monitor1.Monitor1;

/**
 * The next scheduled command, chosen by action 5 from the rows 1602..1613 (count 1601).
 */
public final class ShellSchedule {

    /**
     * Row of the next command; -1 means none.
     */
    public static int MonitorCurrAction = -1;
    /**
     * When it is due, in milliseconds.
     */
    public static long MonitorNext = -1;

    /**
     * Once the time has come, runs the row's command (1613) on its own thread, with the 300 s
     * limit of the other commands, and asks for the next one (116 = 5).
     */
    public static void checkCommand(long currentTime) {
        if (MonitorCurrAction < 0 || MonitorNext > currentTime) {
            return;
        }
        final String command = MonitorHelper.getDataString(Monitor1.osType, 1613, MonitorCurrAction, 0);
        MonitorCurrAction = -1;
        if (!command.equals("")) {
            new Thread() {
                public void run() {
                    MonitorHelper.runExternalCommand(command, 300000L);
                }
            }.start();
        }
        MonitorHelper.setData(Monitor1.osType, 116, 5, "", -1L, 0);
    }
}
