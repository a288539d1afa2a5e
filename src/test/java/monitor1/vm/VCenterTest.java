/*
 * Starts a vCenter server process on port 443 that reports the hosts listed in hosts.txt, and
 * writes a saved list with one entry for it. It then starts the monitor in the same folder. The
 * manager's VMPanel, built in the test JVM and pointed at the monitor's store, is read until it
 * shows the center and both hosts as normal, then the second host as lost after the file changes.
 * A new monitor start must show the same three addresses.
 */
package monitor1.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manager2.Manager2;
import manager2.vm.VMPanel;
import support.MonitorProcess;
import unnamed.AppSettings;

/**
 * A vCenter entry (the stand-in on 127.0.0.1:443) refreshed by the monitor and shown in the manager's vMotion view.
 * The code offers no way to add an entry but vmware.ser, which the monitor reads at its start, so the test writes it.
 */
class VCenterTest {
	@TempDir
	Path dir;

	/**
	 * Returns the first JTable in a depth-first search, or null.
	 */
	static JTable table(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTable) {
				return (JTable) child;
			}
			if (child instanceof Container) {
				JTable found = table((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The vMotion view read again: address -> connection state as shown. */
	static Map<String, String> view(VMPanel panel) {
		panel.update();
		JTable t = table(panel);
		Map<String, String> shown = new HashMap<>();
		for (int r = 0; r < t.getRowCount(); r++) {
			// Column 0 is the address and column 1 the state text; a repeated address keeps its
			// last row.
			shown.put(String.valueOf(t.getValueAt(r, 0)), String.valueOf(t.getValueAt(r, 1)));
		}
		return shown;
	}

	/**
	 * Polls each second until every expected entry shows, with extra rows allowed. It returns the
	 * last view even after the time runs out, so the assertion prints what was shown.
	 */
	static Map<String, String> awaitView(VMPanel panel, int seconds, Map<String, String> expected) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		Map<String, String> shown;
		while (!(shown = view(panel)).entrySet().containsAll(expected.entrySet()) && System.currentTimeMillis() < end) {
			Thread.sleep(1000);
		}
		return shown;
	}

	@Test
	void monitorRefreshesTheCenterAndTheViewShowsItsHostsStatesKeptOverARestart() throws Exception {
		Path hosts = dir.resolve("hosts.txt");
		Files.writeString(hosts, "esxi-01 connected\nesxi-02 connected\n");
		Process center = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				new File("target/classes").getAbsolutePath() + File.pathSeparator
						+ Files.readString(Paths.get("target/classpath.txt")).trim(),
				"standin.VCenterServer", "443", hosts.toString()).redirectErrorStream(true).start();
		try {
			// Blocks until the server prints its first line, so the monitor never starts before
			// the server listens.
			assertTrue(new BufferedReader(new InputStreamReader(center.getInputStream())).readLine().startsWith("vCenter stand-in on"));
			VCenters entries = new VCenters();
			Map<String, VCenter> one = new HashMap<>();
			one.put("127.0.0.1", new VCenter("127.0.0.1", "admin", "secret", CenterType.VCENTER));
			entries.addVCenters(one);
			try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dir.resolve("vmware.ser")))) {
				out.writeObject(entries);
			}
			// Taken from AppSettings so they match the text the panel shows.
			String normal = AppSettings.getString("Dialog_Status_Normal");
			String lost = AppSettings.getString("StatusCommLost");
			VMPanel panel = new VMPanel();

			try (MonitorProcess monitor = MonitorProcess.start(dir)) {
				Manager2.rmiService = MonitorProcess.store();
				Manager2.connectionMode = 0;
				Map<String, String> expected = Map.of("127.0.0.1", normal, "esxi-01", normal, "esxi-02", normal);
				assertEquals(expected, awaitView(panel, 30, expected));

				// the next refresh, within a minute, shows the host the center now marks disconnected
				Files.writeString(hosts, "esxi-01 connected\nesxi-02 disconnected\n");
				expected = Map.of("127.0.0.1", normal, "esxi-01", normal, "esxi-02", lost);
				// 75 s leaves room for a refresh that comes within a minute.
				assertEquals(expected, awaitView(panel, 75, expected));
			}

			try (MonitorProcess again = MonitorProcess.start(dir)) {
				// Looked up again, because the earlier store belonged to the ended monitor.
				Manager2.rmiService = MonitorProcess.store();
				// Only the addresses are checked, right after start, showing the entries were kept
				// over the restart.
				assertEquals(java.util.Set.of("127.0.0.1", "esxi-01", "esxi-02"), view(panel).keySet());
			}
		} finally {
			center.destroyForcibly().waitFor();
		}
	}
}
