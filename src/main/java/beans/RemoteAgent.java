package beans;

import java.io.Serializable;

import unnamed.AppSettings;

import jalnono.SimpleRMIInterface;

/**
 * An agent reached over RMI, on port 2099 unless changed with setRmiPort.
 */
public class RemoteAgent extends Agent implements Serializable{
	private boolean remoteAgentNetworkLost;
	private String remoteSrcIpAddress;
	private int lostCounter = 0;
	private int rmiPort = 2099;
	private transient SimpleRMIInterface rmiConnection=null;
	
	public boolean isRemoteAgentNetworkLost() {
		return remoteAgentNetworkLost;
	}
	public void setRemoteAgentNetworkLost(boolean remoteAgentNetworkLost) {
		this.remoteAgentNetworkLost = remoteAgentNetworkLost;
	}
	public String getRemoteSrcIpAddress() {
		return remoteSrcIpAddress;
	}
	public void setRemoteSrcIpAddress(String remoteSrcIpAddress) {
		this.remoteSrcIpAddress = remoteSrcIpAddress;
	}
	/**
	 * @param lostCounter the lostCounter to set
	 */
	public void setLostCounter(int lostCounter){
		this.lostCounter = lostCounter;
	}
	/**
	 * @return the lostCounter
	 */
	public int getLostCounter(){
		return lostCounter;
	}
	/**
	 * @return the rmiPort
	 */
	public int getRmiPort() {
		return rmiPort;
	}
	/**
	 * @param rmiPort the rmiPort to set
	 */
	public void setRmiPort(int rmiPort) {
		this.rmiPort = rmiPort;
	}
	
	/**
	 * 
	 * @return Remote RMI connection for this specific agent
	 */
	public SimpleRMIInterface getRmiConnection(){
		// Connects on first use and caches the result. If connectRmi returns null, the next call
		// tries again.
		if(rmiConnection== null){
			this.rmiConnection = AppSettings.connectRmi(
					this.getIpAddress(),rmiPort);
		}
		return this.rmiConnection;
	}
	/**
	 * 
	 * @param rmiConnection Remote RMI connection for this specific agent
	 */
	public void setRmiConnection(SimpleRMIInterface rmiConnection){
		this.rmiConnection=rmiConnection;
	}
	/**
	 * Always opens a new connection and replaces the cached one, whatever its state.
	 */
	public void createRmiConnection(){
		this.rmiConnection = AppSettings.connectRmi(
				this.getIpAddress(),rmiPort);
	}
}
