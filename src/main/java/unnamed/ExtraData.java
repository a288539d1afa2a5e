/*
 * Wraps one map of untyped entries, which is empty when each instance is built.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExtraData {
    public Map entries;

    public ExtraData() {
        this.entries = new HashMap();
    }
}
