/*
 * Validates replies for command indexes 1, 2, 82 and 83 by checking for an expected character at
 * fixed positions, both taken from CommandTable. A reply to any other index is accepted without a
 * check.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ReplyValidator {
    private static Map validators = new HashMap();

    static {
        registerValidator(1);
        registerValidator(2);
        registerValidator(82);
        registerValidator(83);
    }

    private static void registerValidator(int cmdIndex) {
        validators.put(cmdIndex, new CharPatternMatcher(
                CommandTable.replyTokens[cmdIndex], CommandTable.replyTokenPositions[cmdIndex]));
    }

    public static boolean isValidReply(int cmdIndex, String reply) {
        CharPatternMatcher matcher = (CharPatternMatcher) validators.get(cmdIndex);
        if (matcher == null)
            return true;
        return matcher.matches(reply);
    }
}
