package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import manager2.DemoSurface;
import manager2.Manager2;
import manager2.TreeManager;

import santak.tool.Strtool;

/**
 * The manager window's periodic refresh, once a second on the event thread: keeps the manager's
 * running flag set, drops accepted control after an hour without activity, applies the tree
 * commands the monitor posts (slot 148, "action,pos,ip"), the status of the viewed agent and the
 * network-device branch to the tree, reads the shown unit into UpsStatus and DeviceData, fills
 * the module tables, and brings the menus, the toolbar status label and the chart up to date.
 * stop() ends it after the current pass.
 */
public class RefreshThread implements Runnable {
    private static final long PERIOD = 1000L;

    private int runningSlot;
    private volatile Thread thread = null;

    /**
     * @param runningSlot slot kept at 1 while the manager runs (131; exitApplication clears it)
     */
    public RefreshThread(int runningSlot) {
        this.runningSlot = runningSlot;
    }

    public void start() {
        if (thread == null) {
            thread = new Thread(this, "RefreshThread");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void stop() {
        thread = null;
    }

    @Override
    public void run() {
        Thread me = Thread.currentThread();
        while (thread == me) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        refresh();
                    }
                });
            } catch (InterruptedException e) {
                return;
            } catch (InvocationTargetException e) {
                // One failed pass (a lost agent, a half-built view) is printed; the next pass
                // tries again.
                e.getCause().printStackTrace();
            }
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void refresh() {
        int platform = Manager2.platformType;
        int mode = Manager2.connectionMode;

        StatusUtils.checkRefreshTimeout();
        AppSettings.setParam(platform, runningSlot, 1, "", -1, 0);

        TreeManager treeManager = TreeManager.instance;
        String command = AppSettings.getStringParam(platform, 148, -1, 0);
        if (!Strtool.isEmpty(command)) {
            AppSettings.setParam(platform, 148, -1, "", -1, 0);
            treeManager.handleCommand(command);
            treeManager.tree.updateUI();
        }
        // Positions 0..2 of a tree command are the local host, LAN and WAN, the same numbers as
        // the connection modes; CURRENT_VIEW_IP stands for the agent on view.
        if (mode >= 0 && mode <= 2) {
            treeManager.handleCommand("3," + mode + ",CURRENT_VIEW_IP");
        }
        AreaManager.areaView.refresh();
        treeManager.tree.updateUI();

        readShownUnit(platform, mode);
        Manager2.updateDeviceTables();
        Manager2.instance.refreshMenuEnable();
        Manager2.instance.buildToolBar(0);
        DemoSurface.Layout_Low = 1;
    }

    /**
     * Reads the unit of the chart and module views: status word (701), extended status (767),
     * working mode (743), model (502), serial number (2212) and temperature (817); for the
     * modular types 14 and 25 also which module slots are present (730) and which report a fault
     * (731). A network device (type 99) has only its status word.
     */
    private void readShownUnit(int platform, int mode) {
        String view = Manager2.currentView;
        if (!"chart".equals(view) && !"tableInverter".equals(view) && !"tableSTS".equals(view)
                && !"tableRectifier".equals(view)) {
            return;
        }
        UpsStatus.measurements = readMeasurements(platform, mode);
        int port = Manager2.portIndex;
        int unit = Manager2.deviceIndex;
        int type = Manager2.deviceType;

        if (type == 99) {
            // A network device: its status word is 4116 of the buffer its list entry names (4101).
            int entry = AppSettings.getSnmpBufferIndex(Manager2.currentAddress);
            int status = AppSettings.getIntParam(platform, 4116, AppSettings.getIntParam(platform, 4101, entry, 0), 0);
            UpsStatus.alarmBits[0] = status;
            UpsStatus.statusTexts[0] = StatusUtils.composeStatusText(status, 0, 0, Manager2.resourceBundle);
            UpsStatus.titleText = DeviceData.upsStatusLabel;
            UpsStatus.deviceName = Manager2.selectedNodeName;
            return;
        }

        int status = AppSettings.getUnitParam(platform, 701, port, unit, -1, mode);
        int extStatus = AppSettings.getUnitParam(platform, 767, port, unit, -1, mode);
        int workMode = AppSettings.getUnitParam(platform, 743, port, unit, -1, mode);
        UpsStatus.alarmBits[0] = status;
        UpsStatus.statusTexts[0] = StatusUtils.protocolStatusText(type, status, extStatus, workMode,
                Manager2.resourceBundle);
        UpsStatus.titleText = DeviceData.upsStatusLabel;
        UpsStatus.deviceName = AppSettings.getStringValue(platform, 502, port, unit, -1, mode);
        UpsStatus.serialNumbers[0] = AppSettings.getStringValue(platform, 2212, port, unit, -1, mode);
        UpsStatus.temperatureLabel = DeviceData.temperatureLabel;
        UpsStatus.temperatures[0] = AppSettings.getUnitParam(platform, 817, port, unit, -1, mode);

        if (type == 14 || type == 25) {
            for (int i = 1; i < 52; i++) {
                int present = AppSettings.getUnitParam(platform, 730, port, i, -1, mode);
                DeviceData.modulePresent[i] = present;
                UpsStatus.activeFlags[i] = present;
                if (present == 1 && AppSettings.isAbnormal(AppSettings.getUnitParam(platform, 731, port, i, -1, mode))) {
                    DeviceData.moduleAlarm[i] = 1;
                } else {
                    DeviceData.moduleAlarm[i] = 0;
                }
            }
        }
    }

    /**
     * The measurements of the status page, in the order Manager2.updateMenuTexts sets their
     * labels: slot, label, unit and the divisor of the stored value (volts, hertz, amperes, kW,
     * kVA and temperatures are stored in tenths, the remaining time in seconds). A null unit is
     * a temperature in tenths of a degree Celsius.
     */
    private static Object[][] measurementTable() {
        String volt = "V";
        return new Object[][] {
            {902, DeviceData.inputVoltLabel, volt, 10},
            {901, DeviceData.inputFreqLabel, DeviceData.hzUnit, 10},
            {803, DeviceData.batteryTempLabel, null, 10},
            {806, DeviceData.batteryCapacityLabel, DeviceData.percentUnit, 1},
            {1004, DeviceData.outputLoadLabel, DeviceData.percentUnit, 1},
            {1003, DeviceData.outputVoltageLabel, volt, 10},
            {1006, DeviceData.voltageRLabel, volt, 10},
            {1007, DeviceData.voltageSLabel, volt, 10},
            {1008, DeviceData.voltageTLabel, volt, 10},
            {1002, DeviceData.frequencyLabel, DeviceData.hzUnit, 10},
            {802, DeviceData.positiveVoltLabel, volt, 10},
            {801, DeviceData.negativeVoltLabel, volt, 10},
            {904, DeviceData.maxVoltLabel, volt, 1},
            {905, DeviceData.minVoltLabel, volt, 1},
            {1005, DeviceData.currentLabel, DeviceData.ampUnit, 10},
            {1009, DeviceData.currentRLabel, DeviceData.ampUnit, 10},
            {1010, DeviceData.currentSLabel, DeviceData.ampUnit, 10},
            {1011, DeviceData.currentTLabel, DeviceData.ampUnit, 10},
            {1012, DeviceData.loadWRLabel, DeviceData.kwUnit, 10},
            {1013, DeviceData.loadWSLabel, DeviceData.kwUnit, 10},
            {1014, DeviceData.loadWTLabel, DeviceData.kwUnit, 10},
            {1015, DeviceData.loadVARLabel, DeviceData.kvaUnit, 10},
            {1016, DeviceData.loadVASLabel, DeviceData.kvaUnit, 10},
            {1017, DeviceData.loadVATLabel, DeviceData.kvaUnit, 10},
            {1018, DeviceData.loadWLabel, DeviceData.kwUnit, 10},
            {1019, DeviceData.loadVALabel, DeviceData.kvaUnit, 10},
            {817, DeviceData.temperatureLabel, null, 10},
            {829, DeviceData.positiveBusVoltLabel, volt, 10},
            {830, DeviceData.negativeBusVoltLabel, volt, 10},
            {504, DeviceData.standardVoltLabel, volt, 1},
            {913, DeviceData.bpsVoltLabel, volt, 10},
            {914, DeviceData.bpsVoltageSLabel, volt, 10},
            {915, DeviceData.bpsVoltageTLabel, volt, 10},
            {916, DeviceData.bpsFreqLabel, DeviceData.hzUnit, 10},
            {805, DeviceData.batteryRemainTimeLabel, AppSettings.getText("DialogSettingsMinute"), 60},
            {807, DeviceData.batteryNumberLabel, "", 1},
        };
    }

    /**
     * Label and value with its unit of each measurement the shown unit reports (a slot it does
     * not report reads -1 and is left out), temperatures in the unit of 1103 (0 = Celsius, as
     * Manager2.updateDeviceTables reads it). A network device (type 99) has none.
     */
    private static String[][] readMeasurements(int platform, int mode) {
        List<String[]> lines = new ArrayList<String[]>();
        boolean celsius = AppSettings.getIntParam(platform, 1103, -1, mode) == 0;
        Object[][] table = Manager2.deviceType == 99 ? new Object[0][] : measurementTable();
        for (int i = 0; i < table.length; i++) {
            int value = AppSettings.getUnitParam(platform, (Integer) table[i][0], Manager2.portIndex,
                    Manager2.deviceIndex, -1, mode);
            if (value == -1) {
                continue;
            }
            int divisor = (Integer) table[i][3];
            String text = divisor == 10 ? String.valueOf(value / 10.0) : String.valueOf(value / divisor);
            String unit = (String) table[i][2];
            if (unit == null) {
                unit = celsius ? "\u00baC" : "\u00baF";
                text = String.valueOf(celsius ? value / 10.0 : Math.round(value * 1.8 + 320) / 10.0);
            }
            lines.add(new String[] {(String) table[i][1], text + unit});
        }
        return lines.toArray(new String[lines.size()][]);
    }
}
