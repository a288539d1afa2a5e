package monitor1.vm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The configured centers by address; the one instance is what vmware.ser holds.
 */
public class VCenters implements Serializable {
	private static final long serialVersionUID = 1L;

	public static VCenters instance = new VCenters();

	private Map vcenters = new HashMap();

	public synchronized void addVCenters(Map centers) {
		vcenters.putAll(centers);
	}

	public synchronized Map getVCenters() {
		return new HashMap(vcenters);
	}
}
