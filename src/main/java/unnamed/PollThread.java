package unnamed;

import monitor1.Monitor1;

import pelrenex.SettingsClass;

/**
 * Drives the shutdown logic once a second (every counter it feeds counts in seconds): the power
 * rules of the UPSes and network devices, the redundancy countdown, the task groups, a remote
 * shutdown command, the UPS shutdown schedule, the command schedule, and once a shutdown of this
 * computer is triggered, its countdown to the end.
 */
public final class PollThread extends Thread {

    /**
     * 1 while the thread polls; Monitor1 sets 0 to end it.
     */
    public static int pollStatus = 0;
    /**
     * 1 on the ticks where the alarm interval (211) comes round; the on-battery notices go out
     * on those.
     */
    public static int notifyEnabled = 0;

    private static final int PERIOD = 1;

    private int alarmTimer = 0;
    private int dataLogTimer = 0;
    private boolean fileStarted = false;
    private boolean osShutdownStarted = false;

    /**
     * minPrime is ignored.
     */
    public PollThread(long minPrime) {}

    @Override
    public final void run() {
        ShutdownController controller = ShutdownController.instance;
        ShutdownController.resetTables();
        pollStatus = 1;
        while (pollStatus == 1) {
            long now = System.currentTimeMillis();
            try {
                poll(controller, now);
            } catch (Exception e) {
                DebugLog.errorLog("PollThread " + e.toString());
            }
            long left = 1000L - (System.currentTimeMillis() - now);
            if (left > 0) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * One line per unit into the data log (102), after the date FileLogger puts first: time, port,
     * model, input voltage and frequency, output voltage and frequency, battery voltage, load.
     */
    private static void logData(int os) {
        String time = BitUtil.formatTime(0, System.currentTimeMillis(), 2);
        int entries = MonitorHelper.getDataInt(os, 2201, -1, 0);
        for (int e = 0; e < entries; e++) {
            int port = MonitorHelper.getDataInt(os, 2209, e, 0);
            for (int ups = 0; ups < MonitorHelper.getDataInt(os, 2203, port, 0); ups++) {
                FileLogger.appendLine(MonitorHelper.getDataString(os, 102, -1, 0),
                        MonitorHelper.getDataString(os, 105, -1, 0), 1000000,
                        time + "," + MonitorHelper.getDataString(os, 2202, e, 0) + ","
                        + MonitorHelper.getUpsInfoString(os, 502, port, ups, -1, 0) + "," + tenths(os, 902, port, ups)
                        + "," + tenths(os, 901, port, ups) + "," + tenths(os, 1003, port, ups) + ","
                        + tenths(os, 1002, port, ups) + "," + tenths(os, 802, port, ups) + ","
                        + MonitorHelper.getUpsInfoInt(os, 1004, port, ups, -1, 0));
            }
        }
    }

    private static String tenths(int os, int slot, int port, int ups) {
        return String.valueOf(MonitorHelper.getUpsInfoInt(os, slot, port, ups, -1, 0) / 10.0);
    }

    private void poll(ShutdownController controller, long now) {
        int os = Monitor1.osType;
        alarmTimer += PERIOD;
        if (alarmTimer >= MonitorHelper.getDataInt(os, 211, -1, 0)) {
            alarmTimer = 0;
            notifyEnabled = 1;
        } else {
            notifyEnabled = 0;
        }
        dataLogTimer += PERIOD;
        if (dataLogTimer >= MonitorHelper.getDataInt(os, 212, -1, 0)) {
            dataLogTimer = 0;
            logData(os);
        }

        controller.decrementCounters(PERIOD);
        controller.checkDevicesShutdown(PERIOD);
        controller.updateCountdownTimer();
        if (ShutdownController.shutdownTriggered != 1 && controller.needsBatteryShutdown()) {
            ShutdownController.shutdownTriggered = 1;
            ShutdownController.shutdownTimer = 0;
            MonitorHelper.appendUpsMessage(6, -1, 0);
            ShutdownController.recordShutdownEvent(-1, 0, 20);
        }
        controller.updateTaskGroups();
        ShutdownController.updateAlarmTimers(PERIOD);
        ShutdownScheduler.checkShutdown(now);
        ShellSchedule.checkCommand(now);

        if (ShutdownController.shutdownTriggered != 1 || osShutdownStarted) {
            return;
        }
        // The user's shutdown file (235, when 262 is on) gets the app off delay (236) before the
        // computer goes down: run by the monitor, or in run mode 1 by the tray (153 = 2).
        final String shutdownFile = MonitorHelper.getDataString(os, 235, -1, 0);
        final int appOffDelay = MonitorHelper.getDataInt(os, 236, -1, 0);
        boolean runFile = MonitorHelper.getDataInt(os, 262, -1, 0) == 1 && !shutdownFile.equals("");
        if (runFile && !fileStarted) {
            fileStarted = true;
            if (MonitorHelper.getDataInt(os, 203, -1, 0) == SettingsClass.RUNMODE_NONSERVICE) {
                MonitorHelper.setData(os, 153, 2, "", -1L, 0);
            } else {
                new Thread() {
                    public void run() {
                        MonitorHelper.runExternalCommand(shutdownFile, appOffDelay * 1000L);
                    }
                }.start();
            }
        }
        ShutdownController.shutdownTimer += PERIOD;
        if (runFile && ShutdownController.shutdownTimer < appOffDelay) {
            return;
        }
        osShutdownStarted = true;
        ShutdownController.saveAndQuit(1);
        ShutdownController.executeRemoteShutdowns();
        if (MonitorHelper.getDataInt(os, 204, -1, 0) == 1) {
            ShutdownController.hibernateOS();
        } else {
            ShutdownController.shutdownOS();
        }
    }
}
