/*
 * Holds one host's address and account plus a connection flag and a shutdown condition, in a
 * serializable form.
 */
package monitor1.vm;

import java.io.Serializable;

import monitor1.vm.shutdown.ShutdownCondition;

/**
 * A virtualization host found under a center: named by it, logged in with the center's account.
 */
public class VMHost implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ip;
	private String user;
	private String password;
	public boolean connection;
	private ShutdownCondition sdCondition;

	/**
	 * The given name becomes the address used for the host, and the account is copied from the
	 * center once, here; connection is only the starting value of the flag that setConnection
	 * later changes.
	 */
	public VMHost(VCenter center, String name, boolean connection) {
		this.ip = name;
		this.user = center.getUser();
		this.password = center.getPassword();
		this.connection = connection;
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

	public boolean getConnection() {
		return connection;
	}

	public void setConnection(boolean connection) {
		this.connection = connection;
	}

	public ShutdownCondition getSdCondition() {
		return sdCondition;
	}
}
