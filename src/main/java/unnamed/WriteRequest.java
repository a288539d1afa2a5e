/*
 * Holds one register write: a function code, a start address, and either a single value, a string
 * or an array of shorts. The string and array constructors ignore their funCode argument and
 * always set 0x10.
 */
package unnamed;

public final class WriteRequest {
	public int funCode;
	public int address;
	public int value;
	public short[] values;
	String valueString;

	public WriteRequest(int funCode, int address, int value) {
		this.funCode = funCode;
		this.address = address;
		this.value = value;
	}

	public WriteRequest(int funCode, int address, String valueString) {
		this.funCode = 0x10;
		this.address = address;
		this.valueString = valueString;
	}

	public WriteRequest(int funCode, int address, short[] values) {
		this.funCode = 0x10;
		this.address = address;
		this.values = values;
	}
}
