/*
 * Mutable holder for local shutdown settings: port and device names, several boolean switches, and
 * the numeric values that go with them. Each getter returns its field and each setter stores the
 * value as given, with no range or null checks. Fields start as null, false or 0 until set.
 */
package pelrenex.localShutdown;

public class localShutdownParameter {

	private String portName;
	private String deviceName;
	private boolean enableShutdownBackupTime;
	private int batteryBackupTime;
	private boolean enableShutdownBatteryLow;
	private boolean enableShutdownRemainingCapacity;
	private int remainingCapacity;
	private boolean enableShutdownRemaingTime;
	private int remainingTime;
	private boolean enableShutdownSystem;
	private boolean enableShutdownUPS;
	private int upsOffDelayTime;
	private int shutdownByLoadSegment;

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public int getRemainingCapacity() {
		return remainingCapacity;
	}

	public void setRemainingCapacity(int remainingCapacity) {
		this.remainingCapacity = remainingCapacity;
	}

	/**
	 * The accessor name differs from the field: this pair reads and writes
	 * enableShutdownRemainingCapacity.
	 */
	public boolean getEnableRemainingCapacity() {
		return enableShutdownRemainingCapacity;
	}

	public void setEnableRemainingCapacity(boolean enableRemainingCapacity) {
		this.enableShutdownRemainingCapacity = enableRemainingCapacity;
	}

	public boolean getEnableBackupTime() {
		return enableShutdownBackupTime;
	}

	public void setEnableBackupTime(boolean enableShutdownBackupTime) {
		this.enableShutdownBackupTime = enableShutdownBackupTime;
	}

	public int getBatteryBackupTime() {
		return batteryBackupTime;
	}

	public void setBatteryBackupTime(int batteryBackupTime) {
		this.batteryBackupTime = batteryBackupTime;
	}

	public int getUpsOffDelayTime() {
		return upsOffDelayTime;
	}

	public void setUpsOffDelayTime(int upsOffDelayTime) {
		this.upsOffDelayTime = upsOffDelayTime;
	}

	/**
	 * Boolean getters use the get prefix; JavaBeans introspection accepts getX as well as isX for
	 * boolean properties.
	 */
	public boolean getEnableShutdownBatteryLow() {
		return enableShutdownBatteryLow;
	}

	public void setEnableShutdownBatteryLow(boolean enableShutdownBatteryLow) {
		this.enableShutdownBatteryLow = enableShutdownBatteryLow;
	}

	public boolean getEnableShutdownSystem() {
		return enableShutdownSystem;
	}

	public void setEnableShutdownSystem(boolean enableShutdownSystem) {
		this.enableShutdownSystem = enableShutdownSystem;
	}
	
	/**
	 * This pair is backed by remainingTime; its switch is reached through
	 * get/setEnableRemaingTimeShutdown below.
	 */
	public int getShutdownRemainingTime() {
		return remainingTime;
	}

	public void setShutdownRemainingTime(int remainingTime) {
		this.remainingTime = remainingTime;
	}

	public boolean getEnableRemaingTimeShutdown() {
		return enableShutdownRemaingTime;
	}

	public void setEnableRemaingTimeShutdown(boolean enableShutdownRemaingTime) {
		this.enableShutdownRemaingTime = enableShutdownRemaingTime;
	}

	/**
	 * Backed by shutdownByLoadSegment, despite the shorter accessor name.
	 */
	public int getLoadSegment() {
		return shutdownByLoadSegment;
	}

	public void setLoadSegment(int shutdownByLoadSegment) {
		this.shutdownByLoadSegment = shutdownByLoadSegment;
	}

	public boolean getEnableShutdownUPS() {
		return enableShutdownUPS;
	}

	public void setEnableShutdownUPS(boolean enableShutdownUPS) {
		this.enableShutdownUPS = enableShutdownUPS;
	}
}
