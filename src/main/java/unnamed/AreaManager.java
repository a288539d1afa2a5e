package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import manager2.Manager2;
import manager2.TreeManager;

import santak.tool.Strtool;

/**
 * The network-device branch of the manager tree (root child 2, type 9): one node (type 10) per
 * device the local monitor lists (count 4004, address 4006, name 4005; status word 4116 of its
 * buffer 4101). Selecting the branch shows the device list in mode 3, selecting a device its chart.
 * The alarm state of the devices is kept here for the tree icons.
 */
public class AreaManager {
    static final String AREA_ROOT = "SNMP";

    public static JPopupMenu areaPopupMenu = new JPopupMenu();
    public static JPopupMenu groupPopupMenu = new JPopupMenu();
    public static JPopupMenu devicePopupMenu = new JPopupMenu();

    public static AreaManager areaView = new AreaManager();

    /** device node label -> 1 alarm / 0 normal */
    private static Map deviceAlarms = new HashMap();

    public AreaManager() {
    }

    /**
     * Brings the branch in line with the monitor's device list: the nodes are rebuilt only when
     * the list changed, the alarm states on every call.
     */
    public void refresh() {
        int os = Manager2.platformType;
        DefaultMutableTreeNode rootNode = TreeManager.instance.rootNode;
        if (rootNode == null) {
            return;
        }
        DefaultMutableTreeNode areaNode = areaRoot(rootNode);
        if (areaNode == null) {
            areaNode = new DefaultMutableTreeNode(new TreeNodeData(AREA_ROOT, "", 9, 0, -1));
            rootNode.insert(areaNode, Math.min(2, rootNode.getChildCount()));
        }

        ArrayList labels = new ArrayList();
        ArrayList ips = new ArrayList();
        Map alarms = new HashMap();
        int deviceNo = AppSettings.getIntParam(os, 4004, -1, 0);
        for (int i = 0; i < deviceNo; i++) {
            String ip = AppSettings.getStringParam(os, 4006, i, 0);
            String name = AppSettings.getStringParam(os, 4005, i, 0);
            String label = Strtool.isEmpty(name) ? ip : name;
            int buffer = AppSettings.getIntParam(os, 4101, i, 0);
            int status = AppSettings.getIntParam(os, 4116, buffer, 0);
            labels.add(label);
            ips.add(ip);
            alarms.put(label, Integer.valueOf(StatusUtils.getAlarmLevel(99, status, 0, 0, Manager2.resourceBundle)));
        }
        deviceAlarms = alarms;

        boolean same = areaNode.getChildCount() == labels.size();
        for (int i = 0; same && i < labels.size(); i++) {
            same = areaNode.getChildAt(i).toString().equals(labels.get(i));
        }
        if (!same) {
            areaNode.removeAllChildren();
            for (int i = 0; i < labels.size(); i++) {
                int alarm = ((Integer) alarms.get(labels.get(i))).intValue();
                areaNode.add(new DefaultMutableTreeNode(
                        new TreeNodeData((String) labels.get(i), (String) ips.get(i), 10, alarm, -1)));
            }
        }
    }

    private static DefaultMutableTreeNode areaRoot(DefaultMutableTreeNode rootNode) {
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            if (((TreeNodeData) node.getUserObject()).type == 9) {
                return node;
            }
        }
        return null;
    }

    /**
     * The branch offers the device search; a device the same search from the device menu.
     */
    public static void showPopup(MouseEvent e, DefaultMutableTreeNode node) {
        int type = ((TreeNodeData) node.getUserObject()).type;
        if (type == 9) {
            if (areaPopupMenu.getComponentCount() == 0) {
                areaPopupMenu.add(MenuActions.getMenuItem("poparea"));
            }
            areaPopupMenu.show(e.getComponent(), e.getX(), e.getY());
        } else if (type == 10) {
            if (devicePopupMenu.getComponentCount() == 0) {
                devicePopupMenu.add(MenuActions.getMenuItem("popsnmp"));
            }
            devicePopupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    public static void showAreaView(DefaultMutableTreeNode node) {
        TreeManager.selectNode(node);
        Manager2.showTableView();
    }

    /**
     * A device found by the search (tree command "1,3,ip") joins the branch.
     */
    public static void addView(String ip) {
        areaView.refresh();
    }

    /**
     * Chart of a network device: type 99, addressed by its IP.
     */
    public static void showDevice(DefaultMutableTreeNode node) {
        TreeNodeData info = (TreeNodeData) node.getUserObject();
        Manager2.selectedNodeName = info.getName();
        Manager2.currentAddress = info.getIpAddress();
        Manager2.deviceType = 99;
        Manager2.showChartView();
    }

    /**
     * @param areaKey "[parent,area," of an area node
     */
    public static boolean isAreaAlarm(String areaKey) {
        String key = areaKey.substring(1, areaKey.length() - 1);
        String area = key.substring(key.lastIndexOf(',') + 1);
        if (!area.equals(AREA_ROOT)) {
            return false;
        }
        return deviceAlarms.containsValue(Integer.valueOf(1));
    }

    /**
     * @param deviceKey "[parent,device]" or "[grandparent,parent,device]"
     * @return 1 when the device is in alarm, else 0
     */
    public static int getDeviceAlarm(String deviceKey) {
        String key = deviceKey.substring(1, deviceKey.length() - 1);
        Integer alarm = (Integer) deviceAlarms.get(key.substring(key.lastIndexOf(',') + 1));
        return alarm == null ? 0 : alarm.intValue();
    }
}
