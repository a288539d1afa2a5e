/*
 * Mutable holder pairing an integer result code with an error message; toString prints both as
 * VMResult [result=..., errorInfo=...].
 */
package monitor1.vm;

public class VMResult{
	/**
	 * Defaults to 0, and errorInfo to null, until set; a null message prints as "null".
	 */
	private int result;
	private String errorInfo;
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VMResult [result=");
		builder.append(result);
		builder.append(", errorInfo=");
		builder.append(errorInfo);
		builder.append("]");
		return builder.toString();
	}

}
