package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;

import manager2.Manager2;
import manager2.table.DeviceListPane;

/**
 * The Device menu of the manager (SNMP devices, connection mode 3) and the device list pane.
 * The menu holds the device search of MenuActions; extraItem2..extraItem9 are not built.
 */
public final class DeviceMenus {
    public static JMenu menu = new JMenu();
    public static JMenuItem extraItem1, extraItem2, extraItem3, extraItem4, extraItem5,
            extraItem6, extraItem7, extraItem8, extraItem9;
    public static DeviceListPane deviceListPane;

    public static void createMenuItems() {
        MenuActions.init();
        extraItem1 = MenuActions.getMenuItem("search");
    }

    public static void buildMenu() {
        menu.setMnemonic('D');
        menu.add(extraItem1);
    }

    /**
     * After a language change the menu takes the font of the new language too.
     */
    public static void refreshLanguage() {
        Font font = AppSettings.getFont(0, Font.PLAIN, 12);
        menu.setFont(font);
        extraItem1.setFont(font);
        updateTexts();
    }

    public static void updateTexts() {
        menu.setText(AppSettings.getText("MenuDevice"));
        MenuActions.updateLanguages();
    }

    /**
     * The device search adds devices to the local monitor, so it is offered in local mode and for
     * SNMP devices (mode 3) only.
     */
    public static void updateAccess() {
        boolean enable = Manager2.connectionMode == 0 || Manager2.connectionMode == 3;
        MenuActions.setAllEnabled(enable);
        AppSettings.setItemEnabled(extraItem1, enable);
    }

    public static void refreshItems() {
        updateAccess();
    }

    public static void resetItems() {
        MenuActions.setAllEnabled(false);
        AppSettings.setItemEnabled(extraItem1, false);
    }

    /**
     * True for a node of the local host's subtree.
     */
    public static boolean isLocalNode(DefaultMutableTreeNode node) {
        if (node == null || !(node.getUserObject() instanceof TreeNodeData)) {
            return false;
        }
        TreeNodeData info = (TreeNodeData) node.getUserObject();
        return info.type > 2 && AppSettings.getViewBuffer(info) == 0;
    }

    /**
     * SNMP devices have no schedule and no data log.
     */
    public static boolean canShowCalendar() {
        return Manager2.connectionMode != 3;
    }

    public static boolean canShowDataLog() {
        return Manager2.connectionMode != 3;
    }

    /**
     * Shows the SNMP device event log (SNMPEVENT.CSV, setting 147) of the local monitor.
     */
    public static void showEventLog() {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(
                    AppSettings.getStringParam(Manager2.platformType, 147, -1, 0)));
            String line;
            while ((line = reader.readLine()) != null) {
                area.append(line + "\n");
            }
            reader.close();
        } catch (Exception e) {
        }
        JScrollPane pane = new JScrollPane(area);
        pane.setPreferredSize(new Dimension(560, 320));
        JOptionPane.showMessageDialog(Manager2.mainFrame, pane, AppSettings.getText("MenuLogsEvent"),
                JOptionPane.PLAIN_MESSAGE);
    }
}
