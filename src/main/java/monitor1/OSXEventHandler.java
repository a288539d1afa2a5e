package monitor1;

import unnamed.MonitorHelper;
import unnamed.OSXAdapter;

/**
 * Singleton created eagerly; instance() always returns the same object.
 */
public class OSXEventHandler {

	private static boolean isMacOs = System.getProperty("os.name").toLowerCase()
			.startsWith("mac os x");

	private static OSXEventHandler sharedInstance = new OSXEventHandler();

	private OSXEventHandler() {
	}

	public static OSXEventHandler instance() {
		return sharedInstance;
	}

	/**
	 * Registers quit() with the Mac OS X application menu through OSXAdapter
	 * when running on Mac OS X.
	 */
	public void registerForMacOSXEvents() {
		// Registration happens only on Mac OS X before Java 9; errors are printed and otherwise
		// ignored.
		if (isMacOs && !MonitorHelper.isJava9OrLater()) {
			try {
				OSXAdapter.registerHandler(this,
						this.getClass().getDeclaredMethod("quit", (Class[]) null));
			} catch (Exception e) {
				System.err.println("Error while loading the OSXAdapter:");
				e.printStackTrace();
			}
		}
	}

	public boolean quit() {
		// Slot 115 set to 2 is what Monitor1's main loop reads as a request to shut down and exit.
		MonitorHelper.setData(1, 115, 2, "", -1, 0);
		return true;
	}
}
