package gui.common.table;

/**
 * The columns of a table and how its cells are read from the row objects.
 */
public class GuiBasicTablePolicy {
    private GuiColumnSpec[] columns;
    private GuiCompositeDataAccessor accessor;

    public GuiBasicTablePolicy(GuiColumnSpec[] columns, GuiCompositeDataAccessor accessor) {
        this.columns = columns;
        this.accessor = accessor;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public GuiColumnSpec getColumnSpec(int column) {
        return columns[column];
    }

    /**
     * Caption of a column, "" for a column without a spec.
     */
    public String getColumnName(int column) {
        GuiColumnSpec spec = columns[column];
        if (spec == null || spec.getDataPolicy() == null) {
            return "";
        }
        return spec.getDataPolicy().getCaption();
    }

    public Object getValueAt(Object row, int column) {
        return accessor.getValue(row, columns[column]);
    }
}
