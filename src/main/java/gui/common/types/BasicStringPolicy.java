package gui.common.types;

import javax.swing.SwingConstants;

/**
 * How a text column shows: its caption, its width in characters and the alignment of its cells
 * (SwingConstants: 0 centre, 2 left, 4 right; left when not given).
 */
public class BasicStringPolicy {
    private String caption;
    private int width;
    private int align;

    public BasicStringPolicy(String caption, int width) {
        this(caption, width, SwingConstants.LEFT);
    }

    public BasicStringPolicy(String caption, int width, int align) {
        this.caption = caption;
        this.width = width;
        this.align = align;
    }

    public String getCaption() {
        return caption;
    }

    public int getWidth() {
        return width;
    }

    public int getAlign() {
        return align;
    }

    public String format(Object value) {
        return value == null ? "" : value.toString();
    }
}
