/*
 * Wraps a TableModel as a sorted view. The indexes array maps each view row to a model row. It
 * starts in the identity order and is rebuilt whenever the model reports a change or its row count
 * stops matching. Sorting compares the model's values in sortColumn and reorders only indexes;
 * getValueAt, setValueAt and isCellEditable translate the row through getModelRow. A header mouse
 * listener, added by addMouseListenerToHeaderInTable, drives sortByColumn.
 */
package manager2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model in an order that a click on a column header chooses
 * (a second click on the same column reverses it). Reads and edits go through to the model's row,
 * so the model's own data keeps its order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {
    private TableModel model;
    /**
     * Slot i holds the model row shown at view row i, so {2,0,1} shows model row 2 first.
     */
    private int[] indexes = new int[0];
    /**
     * -1 means no column has been chosen yet, so model changes keep the model's own order.
     */
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableSorter(TableModel model) {
        this.model = model;
        // Listening here lets tableChanged keep indexes in step with the model.
        model.addTableModelListener(this);
        reallocateIndexes();
    }

    private void reallocateIndexes() {
        int rows = model.getRowCount();
        indexes = new int[rows];
        for (int i = 0; i < rows; i++) {
            indexes[i] = i;
        }
    }

    /**
     * Any model change, even a one-cell update, rebuilds the identity order and sorts again, then
     * reports the whole table as changed because rows may have moved.
     */
    public void tableChanged(TableModelEvent e) {
        reallocateIndexes();
        if (sortColumn >= 0) {
            sort();
        }
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Orders two model rows by their sortColumn values. Null comes before any value, two Numbers
     * compare by double value (Integer 10 after Long 9) and two Booleans put false first. Anything
     * else compares by toString, so mixed types compare as text ("10" before "9").
     */
    private int compare(int row1, int row2) {
        Object o1 = model.getValueAt(row1, sortColumn);
        Object o2 = model.getValueAt(row2, sortColumn);
        int result;
        if (o1 == null && o2 == null) {
            result = 0;
        } else if (o1 == null) {
            result = -1;
        } else if (o2 == null) {
            result = 1;
        } else if (o1 instanceof Number && o2 instanceof Number) {
            result = Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
        } else if (o1 instanceof Boolean && o2 instanceof Boolean) {
            result = Boolean.compare(((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
        } else {
            result = o1.toString().compareTo(o2.toString());
        }
        // Descending negates the result, which also moves nulls to the end; equal values stay 0 in
        // either direction.
        return ascending ? result : -result;
    }

    private void sort() {
        // insertion sort: stable, and the lists are short
        for (int i = 1; i < indexes.length; i++) {
            int row = indexes[i];
            int j = i - 1;
            // The strict > 0 leaves equal rows in their current order, which is what keeps the
            // sort stable.
            while (j >= 0 && compare(indexes[j], row) > 0) {
                indexes[j + 1] = indexes[j];
                j--;
            }
            indexes[j + 1] = row;
        }
    }

    public void sortByColumn(int column, boolean ascending) {
        this.sortColumn = column;
        this.ascending = ascending;
        // Starting again from the identity order makes ties follow the model's order rather than
        // the previous sort.
        reallocateIndexes();
        sort();
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * A model that changed its rows without telling its listeners gets a fresh order here.
     */
    private void checkModel() {
        // Only a changed row count is noticed; rows reordered without a change in their number
        // keep the old mapping.
        if (indexes.length != model.getRowCount()) {
            reallocateIndexes();
            if (sortColumn >= 0) {
                sort();
            }
        }
    }

    public int getModelRow(int row) {
        checkModel();
        // A row outside 0..indexes.length-1 throws ArrayIndexOutOfBoundsException.
        return indexes[row];
    }

    public int getRowCount() {
        // This comes from the model directly, so it can differ from indexes.length until the next
        // getModelRow call.
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(getModelRow(row), column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(getModelRow(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, getModelRow(row), column);
    }

    /**
     * A click on a header of the table sorts by that column.
     */
    public void addMouseListenerToHeaderInTable(final JTable table) {
        table.setColumnSelectionAllowed(false);
        final JTableHeader header = table.getTableHeader();
        // A table with no header gets no sorting listener.
        if (header == null) {
            return;
        }
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
                // The index is -1 when the click lies past the last column.
                if (viewColumn < 0) {
                    return;
                }
                // Converting from view to model index makes the sort use the right column after
                // columns are moved.
                int column = table.convertColumnIndexToModel(viewColumn);
                if (e.getClickCount() == 1 && column != -1) {
                    // Clicking the same column toggles the direction, and a new column always
                    // starts ascending: clicking column 2 twice gives ascending, then descending.
                    sortByColumn(column, column == sortColumn ? !ascending : true);
                }
            }
        });
    }
}
