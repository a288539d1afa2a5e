/*
 * Builds three read-only Swing tables whose models hold only a kind number (0 inverter, 1 STS, any
 * other rectifier) and look up the static arrays through rows and columns on every call. Because
 * of that lookup, an array swapped in by a resize method is what the model reports on its next
 * query, without building a new model. Each table gets the shared cell renderer, which colours
 * unselected rows from colorSMR.
 */
package manager2;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The three module tables of a modular system (inverter, STS and rectifier modules). The cell
 * texts and column names are static arrays that Manager2.updateDeviceTables and updateColumnNames
 * fill; the tables read them on every repaint. colorSMR marks the rows of the table on view whose
 * module reports an alarm (1), drawn in Manager2.alarmColor.
 */
public class Layout4 {
    /**
     * Each data array starts with as many columns as its matching column-name array has entries,
     * 25, 22 and 14.
     */
    public static String[][] itemDataInverter = new String[24][25];
    public static String[][] itemDataSTS = new String[3][22];
    public static String[][] itemDataRectifier = new String[24][14];

    public static String[] columnNamesInverter = new String[25];
    public static String[] columnNamesSTS = new String[22];
    public static String[] columnNamesRectifier = new String[14];

    /**
     * Indexed by table row; the renderer treats any row at or past its length as normal.
     */
    public static int[] colorSMR = new int[24];

    public static JTable tableInverter;
    public static JTable tableSTS;
    public static JTable tableRectifier;

    /**
     * The arrays keep their contents while the row count stays the same; another count gives
     * new, empty rows.
     */
    public void InverterArrayResize(int rows) {
        // Only the row count is compared; the new column count is taken from the column names, so
        // InverterArrayResize(10) yields a 10 by 25 array of nulls.
        if (itemDataInverter.length != rows) {
            itemDataInverter = new String[rows][columnNamesInverter.length];
        }
    }

    public void STSArrayResize(int rows) {
        if (itemDataSTS.length != rows) {
            itemDataSTS = new String[rows][columnNamesSTS.length];
        }
    }

    public void RectifierArrayResize(int rows) {
        if (itemDataRectifier.length != rows) {
            itemDataRectifier = new String[rows][columnNamesRectifier.length];
        }
    }

    public JScrollPane createTableInverter() {
        tableInverter = createTable(0);
        return new JScrollPane(tableInverter);
    }

    public JScrollPane createTableSTS() {
        tableSTS = createTable(1);
        return new JScrollPane(tableSTS);
    }

    public JScrollPane createTableRectifier() {
        tableRectifier = createTable(2);
        return new JScrollPane(tableRectifier);
    }

    /**
     * With auto resize off, every column keeps its 110 pixel width and the scroll pane scrolls
     * horizontally instead of squeezing the columns.
     */
    private static JTable createTable(int kind) {
        JTable table = new JTable(new ModuleTableModel(kind));
        table.setDefaultRenderer(Object.class, new ModuleCellRenderer());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getTableHeader().setReorderingAllowed(false);
        // The column count comes from the model, so it is the name array's length at the moment
        // the table is built.
        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(110);
        }
        return table;
    }

    /**
     * Any kind other than 0 or 1 falls through to the rectifier arrays.
     */
    static String[][] rows(int kind) {
        switch (kind) {
            case 0:  return itemDataInverter;
            case 1:  return itemDataSTS;
            default: return itemDataRectifier;
        }
    }

    static String[] columns(int kind) {
        switch (kind) {
            case 0:  return columnNamesInverter;
            case 1:  return columnNamesSTS;
            default: return columnNamesRectifier;
        }
    }

    static final class ModuleTableModel extends AbstractTableModel {
        private int kind;

        ModuleTableModel(int kind) {
            this.kind = kind;
        }

        public int getRowCount() {
            return rows(kind).length;
        }

        public int getColumnCount() {
            return columns(kind).length;
        }

        public String getColumnName(int column) {
            String name = columns(kind)[column];
            return name == null ? "" : name;
        }

        public Object getValueAt(int row, int column) {
            String[][] data = rows(kind);
            // Returns empty text for a row or column past a replaced array's bounds and for a cell
            // not yet filled.
            if (row >= data.length || column >= data[row].length || data[row][column] == null) {
                return "";
            }
            return data[row][column];
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    static final class ModuleCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Selected cells keep the selection colours; only unselected ones switch between alarm
            // and normal colour.
            if (!isSelected) {
                c.setForeground((row < colorSMR.length && colorSMR[row] == 1) ? Manager2.alarmColor : Manager2.normalColor);
            }
            return c;
        }
    }
}
