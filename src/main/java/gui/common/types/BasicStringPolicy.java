package gui.common.types;

/**
 * How a text column shows: its caption and its width in characters; the callers' alignment is not
 * kept, as no renderer reads it.
 */
public class BasicStringPolicy {
    private String caption;
    private int width;

    public BasicStringPolicy(String caption, int width) {
        this.caption = caption;
        this.width = width;
    }

    public BasicStringPolicy(String caption, int width, int align) {
        this(caption, width);
    }

    public String getCaption() {
        return caption;
    }

    public int getWidth() {
        return width;
    }

    public String format(Object value) {
        return value == null ? "" : value.toString();
    }
}
