package unnamed;

/**
 * Control of a monitor taken by the administrator login.
 */
public class RemoteControl {
	/**
	 * Control of the monitor at host has lapsed: the window title no longer claims it.
	 */
	public static void release(String host) {
		AppSettings.updateTitle(host);
	}
}
