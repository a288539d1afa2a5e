package santak.tool;

/**
 * Small string helpers.
 */
public class Strtool {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The last len characters of s; all of s when it is shorter.
     * right("0000" + 12, 5) gives "00012".
     */
    public static String right(String s, int len) {
        if (s == null) {
            return null;
        }
        if (len >= s.length()) {
            return s;
        }
        return s.substring(s.length() - len);
    }
}
