/*
 * Checks that a string holds one given character at every listed index. An index past the end, a
 * null string or a null positions array makes the check fail instead of throwing, and an empty
 * positions array always matches.
 */
package unnamed;

public final class CharPatternMatcher {
    private char token;
    private int[] positions;

    public CharPatternMatcher(char token, int[] positions) {
        this.token = token;
        this.positions = positions;
    }

    public final boolean matches(String content) {
        try {
            for (int i = 0; i < this.positions.length; i++) {
                if (content.charAt(this.positions[i]) != this.token)
                    return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
