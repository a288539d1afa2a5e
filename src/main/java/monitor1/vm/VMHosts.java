package monitor1.vm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The configured standalone hosts by address; the one instance is what vmwarehost.ser holds.
 */
public class VMHosts implements Serializable {
	private static final long serialVersionUID = 1L;

	public static VMHosts instance = new VMHosts();

	private Map hosts = new HashMap();

	public synchronized void addHosts(Map hostMap) {
		hosts.putAll(hostMap);
	}

	public synchronized Map getHosts() {
		return new HashMap(hosts);
	}
}
