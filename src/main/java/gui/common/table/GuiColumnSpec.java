package gui.common.table;

import gui.common.types.BasicStringPolicy;

/**
 * One table column: the field id it shows, how it shows (caption, alignment), its width in pixels
 * and whether it can be edited.
 */
public class GuiColumnSpec {
    private String id;
    private BasicStringPolicy dataPolicy;
    private int width;
    private boolean editable;

    public GuiColumnSpec(String id, BasicStringPolicy dataPolicy, int width, boolean editable) {
        this.id = id;
        this.dataPolicy = dataPolicy;
        this.width = width;
        this.editable = editable;
    }

    public String getId() {
        return id;
    }

    public BasicStringPolicy getDataPolicy() {
        return dataPolicy;
    }

    public int getWidth() {
        return width;
    }

    public boolean isEditable() {
        return editable;
    }
}
