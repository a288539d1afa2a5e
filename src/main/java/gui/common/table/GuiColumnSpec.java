package gui.common.table;

import gui.common.types.BasicStringPolicy;

/**
 * One table column: the field id it shows, how it shows (its caption) and its width in pixels; the
 * callers' editable flag is not kept, as no cell is edited.
 */
public class GuiColumnSpec {
    private String id;
    private BasicStringPolicy dataPolicy;
    private int width;

    public GuiColumnSpec(String id, BasicStringPolicy dataPolicy, int width, boolean editable) {
        this.id = id;
        this.dataPolicy = dataPolicy;
        this.width = width;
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
}
