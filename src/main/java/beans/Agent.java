package beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A computer running the monitor: its address, host name, all its addresses ("ip1,ip2,") and
 * its ports.
 */
public class Agent implements Serializable {
	private String ipAddress = "";
	private String hostName = "";
	private String allRemoteIpAddress = "";
	private ArrayList ports = new ArrayList();

	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getAllRemoteIpAddress() {
		return allRemoteIpAddress;
	}
	public void setAllRemoteIpAddress(String allRemoteIpAddress) {
		this.allRemoteIpAddress = allRemoteIpAddress;
	}
	public int getPortNo() {
		return ports.size();
	}
	/**
	 * Returns null for an index out of range.
	 */
	public Port getPort(int i) {
		if (i < 0 || i >= ports.size()) {
			return null;
		}
		return (Port) ports.get(i);
	}
	public void setPorts(ArrayList ports) {
		this.ports = ports;
	}
}
