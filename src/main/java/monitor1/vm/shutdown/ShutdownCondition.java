package monitor1.vm.shutdown;

import java.io.Serializable;

/**
 * The UPS that powers a host, shown in the host table.
 */
public class ShutdownCondition implements Serializable {
	private static final long serialVersionUID = 1L;

	private String powerSource = "";

	public String getPowerSource() {
		return powerSource;
	}
}
