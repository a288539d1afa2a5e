/*
 * Keeps a process-wide debug switch, read from a one-line file in the work directory, and appends
 * text through FileLogger. The switch starts off, so debugLog writes nothing until loadDebugSwitch
 * has read a 1; errorLog writes whatever the switch says. On a successful read the switch is also
 * copied into Monitor1.running.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import monitor1.Monitor1;

public final class DebugLog {

	private static boolean debugEnabled = false;
	private static final String logDirectory = BitUtil.getWorkDirectory();
	private static final DebugLog instance = new DebugLog();

	public static DebugLog getInstance() {
		return instance;
	}

	public static void loadDebugSwitch() {
		String s = "";
		String fileName = "";

		int i = 0;

		FileInputStream fileinputstream = null;
		InputStreamReader inputstreamreader = null;
		LineNumberReader linenumberreader = null;

		try {
			fileName = logDirectory + "debugMonitor.txt";
			fileinputstream = new FileInputStream(fileName);
			inputstreamreader = new InputStreamReader(fileinputstream);
			linenumberreader = new LineNumberReader(inputstreamreader);
			s = linenumberreader.readLine();
			// An empty file leaves -1, which turns debugging off. Only text that parses to exactly
			// 1 turns it on; non-numeric text throws and lands in the catch.
			i = -1;
			if (s != null)
				i = Integer.parseInt(s);
			if (i == 1) {
				debugEnabled = true;
			} else {
				debugEnabled = false;
			}
			Monitor1.running = debugEnabled;
			linenumberreader.close();
			inputstreamreader.close();
			fileinputstream.close();
			return;
		} catch (Exception exception) {
			// Any failure, including a missing file, disables debugging but leaves
			// Monitor1.running as it was. The closes below run only on this path, because the
			// success path returns early after closing.
			debugEnabled = false;
		}

		try {
			if (linenumberreader != null)
				linenumberreader.close();
		} catch (Exception ignored) {
		}
		try {
			if (inputstreamreader != null)
				inputstreamreader.close();
		} catch (Exception ignored) {
		}
		try {
			if (fileinputstream != null)
				fileinputstream.close();
		} catch (Exception ignored) {
		}
	}

	public static void debugLog(String s) {
		if (debugEnabled) {
			FileLogger.appendLine("MonitorDebugOutput.txt", "UPSPILOT.TMP",
					10000000, s);
		}
	}

	public static void errorLog(String s) {
		FileLogger.appendLine("UPSPILOT.ERR", "UPSPILOT.TMP",
				1000000, s);
	}
}
