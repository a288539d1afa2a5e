package beans;

import java.io.Serializable;

/**
 * The place of a UPS: port index (0..5) and UPS index on that port (0..128).
 */
public class IndexPoint implements Serializable {
	private int portIndex;
	private int upsIndex;

	public IndexPoint(int portIndex, int upsIndex) {
		this.portIndex = portIndex;
		this.upsIndex = upsIndex;
	}

	public int getPortIndex() {
		return portIndex;
	}

	public int getUpsIndex() {
		return upsIndex;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof IndexPoint)) {
			return false;
		}
		IndexPoint o = (IndexPoint) obj;
		return o.portIndex == portIndex && o.upsIndex == upsIndex;
	}

	public int hashCode() {
		return portIndex * 129 + upsIndex;
	}
}
