package gui.common.types;

/**
 * A table row made of named fields.
 */
public interface CompositeData {
    String[] getFieldNames();

    int getFieldCount();

    Object getFieldValue(String fieldName);
}
