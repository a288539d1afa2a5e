package unnamed;

/**
 * Text of the current language for a key (the key itself when the bundle lacks it).
 */
public final class Messages {
    public static String getString(String key) {
        return AppSettings.getText(key);
    }
}
