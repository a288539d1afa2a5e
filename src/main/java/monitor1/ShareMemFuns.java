package monitor1;

import unnamed.BitUtil;

/**
 * Shutting the computer down, suspending it, and saving open work before that: the functions of
 * the Windows ShareMemFuns library, loaded on Windows only.
 */
public class ShareMemFuns {
	public native static int ShutdownOS(String cmd, int flag);
	public native static int ShutdownOS();
	public native static int SuspendOS();
	public native static int SaveAndQuit(int flag);
	static{
		if (BitUtil.isNativeSupported()) {
			System.loadLibrary("ShareMemFuns");
		}
	}
}
