/*
 * Runs as a separate process that shows warning popups on OS codes 8 and 24 when a display is
 * present. It connects to the RMI server, claims slot 152 so that only one copy runs, and waits
 * for slot 101 to turn nonzero. While slot 101 reads 1, it fetches the warning text from slot 154
 * about once a second and hands it to TrayIcon2. A failed RMI read returns -1 or an empty string,
 * which either ends a wait or skips a round.
 */
package monitor1;

import java.awt.GraphicsEnvironment;

import trayicon2.TrayIcon2;

import unnamed.BitUtil;
import unnamed.DebugLog;
import unnamed.MonitorHelper;

import jalnono.SimpleRMIInterface;

public class LinuxWarnMonitor {

	private static SimpleRMIInterface rmiServer = null;

	private static int osType;

	public static void main(String args[]) {

		int detected = BitUtil.getOsType();
		// The detected code is copied into the static fields of Monitor1, TrayIcon2 and this
		// class, so all three hold the same OS.
		Monitor1.osType = detected;
		TrayIcon2.osName = detected;
		osType = detected;
		if (TrayIcon2.osName != 8) {
			if (TrayIcon2.osName != 24) {
				System.exit(0);
			}
		}

		if (GraphicsEnvironment.isHeadless()) {
			System.exit(0);
		}

		// Makes up to 20 connection attempts about a second apart. The pause also follows the
		// successful attempt, before the next pass breaks out.
		for (int i = 0; i < 20; i++) {
			if (rmiServer != null) {
				break;
			}

			rmiServer = MonitorHelper.connectRmiServer();
			sleepSeconds(1000);
		}

		if (rmiServer != null) {
			TrayIcon2.myServerObject = rmiServer;
		} else {

			DebugLog.errorLog("LinuxWarnMonitor exit because it can't find rmi");
			System.exit(-1);
		}

		// Slot 152 equal to 1 means a warn monitor is already registered; a failed RMI read
		// returns -1, which ends the loop below.
		int flag = getDataInt(osType, 152, -1,
				0);
		if (flag == 1) {
			System.exit(0);
		}

		setMonitorState(osType, 152, 1, "", -1,
				0);

		// Waits at most 180 rounds of about a second for slot 101 to leave 0. A failed read (-1)
		// also ends the wait.
		for (int i = 0; i < 180; i++) {
			flag = getDataInt(osType, 101, -1, 0);
			if (flag != 0) {
				break;
			}

			sleepSeconds(1000);
		}

		// Any value other than 1, including -1 from a lost connection, ends the loop and the
		// process.
		while (getDataInt(osType, 101, -1, 0) == 1) {

			sleepSeconds(1000);

			try {
				String warnString;

				warnString = getWarnString(osType, 154, -1,
						0);
				if (warnString == null) {
					continue;
				}
				if ("".equals(warnString)) {
					continue;
				}

				TrayIcon2.mPopupWarn(warnString, false);
				TrayIcon2.frontWarnDialog();
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
		}

		System.exit(0);
	}

	private static void sleepSeconds(long seconds) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Returns -1 when the RMI call throws, so callers see neither 0 nor 1.
	 */
	private static int getDataInt(int osType, int dataPos, int detail, int info) {
		int cclReturn = -1;

		try {
			cclReturn = rmiServer.getDataInt(osType, dataPos, -1, 0);
		} catch (Exception e1) {
		}

		return cclReturn;
	}

	
	private static int setMonitorState(int osType, int ccl, int value, String data,
			long index, int type) {
		int cclReturn = 1;

		try {
			cclReturn = rmiServer.setData(osType, 152,
					1, data, -1, 0);
		} catch (Exception e1) {
		}

		return cclReturn;
	}

	/**
	 * Maps both a thrown call and a null reply to the empty string, so callers only need the
	 * empty-string check.
	 */
	private static String getWarnString(int osType, int ccl, int value, int type) {
		String cclReturn = "";

		try {
			cclReturn = rmiServer.getDataString(osType, 154, -1, 0);
		} catch (Exception e1) {
		}

		if (cclReturn == null) {
			cclReturn = "";
		}

		return cclReturn;
	}
}
