package beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A port of an agent with the devices found on it. cabinetStatus is the module-exist mask of
 * the port (setting 726); cabinetShow shows a single cabinet as its own node (setting 732).
 */
public class Port implements Serializable {
	private String portName = "";
	private int portIndex;
	private int cabinetStatus;
	private boolean cabinetShow;
	private ArrayList devices = new ArrayList();

	public String getPortName() {
		return portName;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	public int getPortIndex() {
		return portIndex;
	}
	public void setPortIndex(int portIndex) {
		this.portIndex = portIndex;
	}
	public int getCabinetStatus() {
		return cabinetStatus;
	}
	public void setCabinetStatus(int cabinetStatus) {
		this.cabinetStatus = cabinetStatus;
	}
	public boolean isCabinetShow() {
		return cabinetShow;
	}
	public void setCabinetShow(boolean cabinetShow) {
		this.cabinetShow = cabinetShow;
	}
	public int getDeviceNo() {
		return devices.size();
	}
	/**
	 * Returns null for an index out of range.
	 */
	public Device getDevice(int i) {
		if (i < 0 || i >= devices.size()) {
			return null;
		}
		return (Device) devices.get(i);
	}
	public void addDevice(Device device) {
		devices.add(device);
	}
}
