/*
 * Drops one host entry, keyed by its name, from the caller's host map.
 */
package monitor1.vm;

import java.util.Map;

public class XenCenterAction {
    public static void removeHostByName(Map hosts, String hostName) {
    	// A name not in the map leaves the map unchanged.
    	hosts.remove(hostName);
	}
}
