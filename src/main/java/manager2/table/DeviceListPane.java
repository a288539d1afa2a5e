/*
 * Builds a read-only table whose columns follow the field ids from TableColumns, with captions
 * taken from the column specs and starting widths from TableConfig. update clears the model and
 * refills it from AppSettings with one row per unit of each port, and fieldValue turns each field
 * id into a cell string. A Swing Timer calls update on the event thread while setRunning(true) is
 * in effect. resetTable and saveColumnWidth address columns by position, which stays aligned with
 * fieldIds because the columns cannot be reordered.
 */
package manager2.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import gui.common.table.GuiColumnSpec;
import gui.common.types.BasicStringPolicy;

import manager2.DialogComm;
import manager2.Manager2;

import unnamed.AppSettings;
import unnamed.DeviceData;
import unnamed.StatusUtils;
import unnamed.TableColumns;
import unnamed.TableConfig;

/**
 * The "table" card of the main window: one row per UPS of the monitor on view, with the columns
 * TableColumns names (order from FIELDS, widths from TableConfig). While running it reloads the
 * rows every few seconds.
 */
public class DeviceListPane extends JPanel {
    private static final int REFRESH_MILLIS = 3000;
    private static final int DEFAULT_WIDTH = 100;

    private Object[] fieldIds;
    private DefaultTableModel model;
    private JTable table;
    private Timer timer;

    public DeviceListPane() {
        setLayout(new BorderLayout());
        fieldIds = TableColumns.getFieldNames();
        model = DialogComm.readOnlyModel(captions());
        table = new JTable(model);
        // With auto-resize off, the stored widths are kept and the scroll pane scrolls sideways
        // instead of squeezing the columns.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // With reordering off, view column i always stays fieldIds[i], which resetTable and
        // saveColumnWidth rely on.
        table.getTableHeader().setReorderingAllowed(false);
        for (int i = 0; i < fieldIds.length; i++) {
            int width = TableConfig.instance.getInt((String) fieldIds[i]);
            // A stored width of 0 or less, such as one never saved, falls back to 100.
            table.getColumnModel().getColumn(i).setPreferredWidth(width > 0 ? width : DEFAULT_WIDTH);
        }
        add(new JScrollPane(table), BorderLayout.CENTER);

        // The timer is created stopped; only setRunning starts it.
        timer = new Timer(REFRESH_MILLIS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update();
            }
        });
    }

    /**
     * getCurrentCaption looks the caption up by the spec's id alone.
     */
    private String[] captions() {
        String[] captions = new String[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            captions[i] = TableColumns.getCurrentCaption(new GuiColumnSpec((String) fieldIds[i], (BasicStringPolicy) null, 0, false));
        }
        return captions;
    }

    public void setRunning(boolean running) {
        if (running) {
            timer.start();
        } else {
            timer.stop();
        }
    }

    /**
     * Empties the list and takes the column captions of the current language.
     */
    public void resetTable() {
        // The specs are rebuilt before captions() so that the lookups see the new language.
        TableColumns.initColumnSpecs();
        String[] captions = captions();
        for (int i = 0; i < captions.length; i++) {
            table.getColumnModel().getColumn(i).setHeaderValue(captions[i]);
        }
        table.getTableHeader().repaint();
        model.setRowCount(0);
    }

    /**
     * Reads the ports (2201 entries: name 2202, port 2209, unit count 2203) and their units from
     * the monitor on view; the network-device view (mode 3) lists the local monitor.
     */
    public void update() {
        int os = Manager2.platformType;
        // Mode 3 reads with 0 and any other mode reads with its own value, so mode 2 reads with 2.
        int buf = (Manager2.connectionMode == 3) ? 0 : Manager2.connectionMode;
        // Clearing first means each tick replaces the whole list rather than appending to it.
        model.setRowCount(0);
        int portCount = AppSettings.getIntParam(os, 2201, -1, buf);
        for (int i = 0; i < portCount; i++) {
            String portName = AppSettings.getStringParam(os, 2202, i, buf);
            int port = AppSettings.getIntParam(os, 2209, i, buf);
            // The unit count is keyed by the port number read from 2209, while the name is read by
            // the loop index i.
            int upsCount = AppSettings.getIntParam(os, 2203, port, buf);
            for (int ups = 0; ups < upsCount; ups++) {
                Object[] row = new Object[fieldIds.length];
                for (int c = 0; c < fieldIds.length; c++) {
                    row[c] = fieldValue((String) fieldIds[c], os, buf, portName, port, ups);
                }
                model.addRow(row);
            }
        }
    }

    private String fieldValue(String id, int os, int buf, String portName, int port, int ups) {
        // Ids must match exactly; an unknown id falls through to an empty cell.
        if (id.equals("Locus")) {
            return portName;
        } else if (id.equals("IPAddress")) {
            // Every row shows the same current address.
            return Manager2.currentAddress;
        } else if (id.equals("Alias")) {
            return AppSettings.getStringValue(os, 511, port, ups, -1, buf);
        } else if (id.equals("Model")) {
            return AppSettings.getStringValue(os, 502, port, ups, -1, buf);
        } else if (id.equals("SerialNo")) {
            return AppSettings.getStringValue(os, 2212, port, ups, -1, buf);
        } else if (id.equals("Status")) {
            int type = AppSettings.getDeviceParam(os, 2205, port, buf, ups);
            int status = AppSettings.getUnitParam(os, 701, port, ups, -1, buf);
            int extStatus = AppSettings.getUnitParam(os, 767, port, ups, -1, buf);
            int workMode = AppSettings.getUnitParam(os, 743, port, ups, -1, buf);
            return StatusUtils.protocolStatusText(type, status, extStatus, workMode, Manager2.resourceBundle);
        } else if (id.equals("Load")) {
            int load = AppSettings.getUnitParam(os, 1004, port, ups, -1, buf);
            // -1 means no reading and gives an empty cell; a load of 45 gives "45" followed by
            // percentUnit.
            return load == -1 ? "" : load + DeviceData.percentUnit;
        } else if (id.equals("Link")) {
            // Bit 16 of the status word is "communication lost".
            int status = AppSettings.getUnitParam(os, 701, port, ups, -1, buf);
            // A status of -1 counts as no reading and shows the normal text.
            if (status != -1 && (status & 16) != 0) {
                return AppSettings.getText("StatusCommLost");
            }
            return AppSettings.getText("Dialog_Status_Normal");
        }
        return "";
    }

    /**
     * Stores the current column widths under the column ids in TableConfig.
     */
    public void saveColumnWidth() {
        for (int i = 0; i < fieldIds.length; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // The actual width is stored as a string, which the constructor reads back with getInt
            // on the next build.
            TableConfig.instance.setValue((String) fieldIds[i], String.valueOf(column.getWidth()));
        }
        try {
            // If saving fails, the error is only printed and the widths set above stay in
            // TableConfig's memory.
            TableConfig.instance.save();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
