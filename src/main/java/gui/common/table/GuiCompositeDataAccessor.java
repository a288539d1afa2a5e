package gui.common.table;

import gui.common.types.CompositeData;

/**
 * Reads a cell of a CompositeData row: the field named by the column's id.
 */
public class GuiCompositeDataAccessor {
    public GuiCompositeDataAccessor() {
    }

    public Object getValue(Object row, GuiColumnSpec column) {
        if (row instanceof CompositeData && column != null) {
            return ((CompositeData) row).getFieldValue(column.getId());
        }
        return null;
    }
}
