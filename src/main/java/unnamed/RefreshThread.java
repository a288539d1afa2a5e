package unnamed;

import java.lang.reflect.InvocationTargetException;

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
}
