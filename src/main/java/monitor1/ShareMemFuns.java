package monitor1;

import unnamed.BitUtil;

/**
 * Shutting the computer down, suspending it, and saving open work before that. On Windows these
 * are the functions of the ShareMemFuns library; elsewhere the system's own commands.
 */
public class ShareMemFuns {
	private native static int shutdownNative(String cmd, int flag);
	private native static int suspendNative();
	private native static int saveAndQuitNative(int flag);
	static{
		if (BitUtil.isNativeSupported()) {
			System.loadLibrary("ShareMemFuns");
		}
	}

	public static int ShutdownOS(String cmd, int flag) {
		if (BitUtil.isNativeSupported()) {
			return shutdownNative(cmd, flag);
		}
		return exec(new String[] {cmd, "-h", "now"});
	}

	public static int ShutdownOS() {
		return ShutdownOS("shutdown", 0);
	}

	public static int SuspendOS() {
		if (BitUtil.isNativeSupported()) {
			return suspendNative();
		}
		return exec(new String[] {"pm-hibernate"});
	}

	/**
	 * Only Windows has open work to save and applications to close this way.
	 */
	public static int SaveAndQuit(int flag) {
		if (BitUtil.isNativeSupported()) {
			return saveAndQuitNative(flag);
		}
		return 0;
	}

	private static int exec(String[] cmd) {
		try {
			Runtime.getRuntime().exec(cmd);
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}
}
