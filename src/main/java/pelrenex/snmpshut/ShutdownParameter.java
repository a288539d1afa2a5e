package pelrenex.snmpshut;

/**
 * The shutdown rules of one network (SNMP) device, found by its ip. The flags read 1 for on.
 */
public class ShutdownParameter {

	private String ip;
	private int enableRedudant;
	private int shutdownSystem;
	private int shutdownBatteryLow;
	private int enableRemainingCapacity;
	private int remainingCapacity;

	public String getIp() {
		return ip;
	}

	public int getEnableRedudant() {
		return enableRedudant;
	}

	public int getShutdownSystem() {
		return shutdownSystem;
	}

	public int getShutdownBatteryLow() {
		return shutdownBatteryLow;
	}

	public int getEnableRemainingCapacity() {
		return enableRemainingCapacity;
	}

	public int getRemainingCapacity() {
		return remainingCapacity;
	}
}
