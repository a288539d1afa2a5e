package unnamed;

/**
 * Text of a stored string as it is sent in an SNMP reply (model name 502, 509).
 */
public final class StringConverter {

    public static String convertString(String s) {
        return BitUtil.toDisplayValue(s);
    }
}
