package manager2.vm;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import gui.common.table.GuiBasicTablePolicy;

import manager2.DialogComm;

import unnamed.HostRow;
import unnamed.HostTableColumns;
import unnamed.VMotionManager;

/**
 * The "VMotion" card of the main window: the centers and hosts the monitor watches, one row
 * each with the HostTableColumns columns. While running it has VMotionManager read them again
 * every few seconds; the host chosen in the tree is the selected row.
 */
public class VMPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final int REFRESH_MILLIS = 3000;

    private GuiBasicTablePolicy policy = HostTableColumns.getTablePolicy();
    private DefaultTableModel model;
    private JTable table;
    private Timer timer;
    private String host = null;

    public VMPanel() {
        setLayout(new BorderLayout());
        model = DialogComm.readOnlyModel(captions());
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        for (int i = 0; i < policy.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(policy.getColumnSpec(i).getWidth());
        }
        add(new JScrollPane(table), BorderLayout.CENTER);

        timer = new Timer(REFRESH_MILLIS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update();
            }
        });
    }

    private String[] captions() {
        String[] captions = new String[policy.getColumnCount()];
        for (int i = 0; i < captions.length; i++) {
            captions[i] = policy.getColumnName(i);
        }
        return captions;
    }

    public void setRunning(boolean running) {
        if (running) {
            update();
            timer.start();
        } else {
            timer.stop();
        }
    }

    /**
     * The address of the center or host chosen in the tree.
     */
    public void setHost(String host) {
        this.host = host;
        selectHost();
    }

    /**
     * Takes the column captions of the current language.
     */
    public void updateLanguage() {
        HostTableColumns.initColumnSpecs();
        policy = HostTableColumns.getTablePolicy();
        String[] captions = captions();
        for (int i = 0; i < captions.length; i++) {
            table.getColumnModel().getColumn(i).setHeaderValue(captions[i]);
        }
        table.getTableHeader().repaint();
        table.repaint();
    }

    /**
     * Has VMotionManager read the centers and hosts again and shows its rows.
     */
    public void update() {
        VMotionManager.instance.refresh();
        Object[] rows = VMotionManager.instance.getRows();
        model.setRowCount(0);
        for (int r = 0; rows != null && r < rows.length; r++) {
            Object[] row = new Object[policy.getColumnCount()];
            for (int c = 0; c < row.length; c++) {
                row[c] = policy.getValueAt(rows[r], c);
            }
            model.addRow(row);
        }
        selectHost();
    }

    private void selectHost() {
        table.clearSelection();
        Object[] rows = VMotionManager.instance.getRows();
        for (int r = 0; host != null && rows != null && r < rows.length && r < model.getRowCount(); r++) {
            if (host.equals(((HostRow) rows[r]).address)) {
                table.setRowSelectionInterval(r, r);
                break;
            }
        }
    }
}
