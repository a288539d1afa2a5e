/*
 * Holds one center's address, account and kind together with the hosts found under it, in a form
 * that can be serialized.
 */
package monitor1.vm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A managing center (address and login) with its hosts by name; saved in vmware.ser.
 */
public class VCenter implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ip;
	private String user;
	private String password;
	private CenterType type;
	/**
	 * getHosts hands out this map itself, not a copy, so entries a caller adds or removes stay in
	 * the center and are serialized with it.
	 */
	private Map hosts = new HashMap();
	public boolean connection;

	public VCenter(String ip, String user, String password, CenterType type) {
		this.ip = ip;
		this.user = user;
		this.password = password;
		this.type = type;
	}

	public String getIp() {
		return ip;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public CenterType getType() {
		return type;
	}

	public Map getHosts() {
		return hosts;
	}

	public boolean getConnection() {
		return connection;
	}
}
