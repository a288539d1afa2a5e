/*
 * Builds one PowerWarning per id from EventNames.getEventIds when the class loads and serves them
 * by id through a static instance. Ids 1, 3, 4 and 16 get pager values 1, 2, 4 and 3, and ids 17
 * and others get -1. Ids 1, 16 and 17 get a NullMarker, and the rest get null. getWarning returns
 * the shared template, so loadDeviceInfo on it changes what later lookups see; PowerWarning.clone
 * gives a separate copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 电源告警注册表
 */
public final class WarningRegistry implements WarningProvider {
    private Map warnings = new HashMap<>();
    private static WarningProvider instance;

    public static WarningProvider getInstance() {
        return instance;
    }

    private WarningRegistry() {
        Iterator it = EventNames.getEventIds().iterator();

        while (it.hasNext()) {
            int eventId;
            if ((eventId = ((Integer) it.next()).intValue()) == 1) {
                register(eventId, EventNames.getEventName(eventId), new NullMarker(), 1);
            } else if (eventId == 3) {
                register(eventId, EventNames.getEventName(eventId), null, 2);
            } else if (eventId == 4) {
                register(eventId, EventNames.getEventName(eventId), null, 4);
            } else if (eventId == 16) {
                register(eventId, EventNames.getEventName(eventId), new NullMarker(), 3);
            } else if (eventId == 17) {
                String name = EventNames.getEventName(eventId);
                NullMarker marker = new NullMarker();
                String capId = name;
                int id = eventId;
                WarningRegistry self = this;
                register(id, capId, marker, -1);
            } else {
                String name = EventNames.getEventName(eventId);
                int id = eventId;
                WarningRegistry self = this;
                register(id, name, null, -1);
            }
        }
    }

    private void register(int eventId, String capId, Marker shutdown, int pagerAct) {
        PowerWarning warning = new PowerWarning(eventId, capId, shutdown, pagerAct);
        // If an id repeats, the later put replaces the earlier template.
        warnings.put(Integer.valueOf(eventId), warning);
    }

    public final PowerWarning getWarning(int epid) {
        // Returns null for an id that was never registered.
        return (PowerWarning) warnings.get(Integer.valueOf(epid));
    }

    static {
        // Runs during class initialization, so getInstance returns this object from then on.
        instance = new WarningRegistry();
    }
}
