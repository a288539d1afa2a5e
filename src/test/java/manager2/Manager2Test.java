/*
 * Starts one simulated serial UPS, one monitor and one manager window for the whole class in a
 * shared temporary directory. It then drives the window by commands and checks both what the
 * window shows and what the monitor's slots hold. The tests run in @Order order and depend on each
 * other: the first finds the UPS's tree path and leaves it selected, the second chooses
 * Fahrenheit, which the third expects, and the last ends the manager process the others use. The
 * UPS is changed only by rewriting ups.state.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import support.MonitorProcess;
import support.StandinProcess;

/**
 * The manager window on a running monitor with a simulated serial UPS (socat pty pair and standin.SerialUps), one
 * monitor and one manager for all checks; Exit comes last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Manager2Test {
	/**
	 * Static, so JUnit gives the whole class one directory, ready before start runs; it holds
	 * config/, the help copy, ups.state and both pty ends.
	 */
	@TempDir
	static Path dir;
	static StandinProcess socat;
	static StandinProcess ups;
	static MonitorProcess monitor;
	static ManagerWindow manager;
	/**
	 * Tree path of the UPS node found by the first test and selected again by later ones; it stays
	 * empty if no node matched.
	 */
	static String upsNode;

	@BeforeAll
	static void start() throws Exception {
		// Files.writeString does not create missing parent directories, so config/ is made first.
		Files.createDirectories(dir.resolve("config"));
		// a returning user: the first-start wizard has been shown
		Files.writeString(dir.resolve("config/tableConfig.ini"), "wizardShowed=true\n");
		// the help set lies in the install directory, beside config/
		try (Stream<Path> files = Files.walk(Paths.get("help"))) {
			// Files.walk lists the help directory before its contents, so each directory is
			// copied, as an empty one, before the files in it; resolving the relative path against
			// dir keeps the help/ layout.
			for (Path f : (Iterable<Path>) files::iterator) {
				Files.copy(f, dir.resolve(f.toString()));
			}
		}
		// This file is handed to the simulated UPS; later tests rewrite it to cause a mains
		// failure or new battery and load values.
		Files.writeString(dir.resolve("ups.state"), "mains=1\nbattery=100\nload=25\n");
		// The pty pair comes first: the UPS is given the ttyUPS1 end, and the monitor is told of
		// ttyUPS0 as an extra serial port.
		socat = StandinProcess.ptyPair(dir, dir.resolve("ttyUPS0"), dir.resolve("ttyUPS1"));
		ups = StandinProcess.java(dir, "standin.SerialUps", dir.resolve("ttyUPS1").toString(), dir.resolve("ups.state").toString());
		monitor = MonitorProcess.start(dir, "-Djavax.comm.extraPorts=" + dir.resolve("ttyUPS0"));
		// the manager is started once the monitor has found the UPS
		long end = System.currentTimeMillis() + 120000L;
		while (System.currentTimeMillis() < end && !upsFound()) {
			Thread.sleep(500);
		}
		manager = new ManagerWindow(dir);
	}

	/**
	 * True as soon as any of ports 0 to 5 has a non-empty info string for these arguments in the
	 * monitor's store.
	 */
	private static boolean upsFound() throws Exception {
		for (int port = 0; port < 6; port++) {
			if (!MonitorProcess.store().getUpsInfoString(8, 2212, port, 0, -1, 0).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@AfterAll
	static void stop() throws Exception {
		// The empty body only closes the resources, in reverse order (socat first, monitor last);
		// a null one, left by a start that failed partway, is skipped, and one failing close does
		// not stop the rest.
		try (MonitorProcess m = monitor; ManagerWindow w = manager; StandinProcess u = ups; StandinProcess s = socat) {
		}
	}

	/**
	 * Polls every 200 ms until the slot holds value or the time is up, then returns what the slot
	 * holds so the assertion reports the real value; slot(404, 4, 5) waits at most 5000 ms.
	 */
	private static int slot(int slot, int value, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (monitor.getInt(slot) != value && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		return monitor.getInt(slot);
	}

	@Test
	@Order(1)
	void showsAgentPortAndUpsFromTheStoreAndFollowsAPowerFailure() throws Exception {
		String port = dir.resolve("ttyUPS0").toString();
		// Rows come back as cells separated by "|", so "|Normal|" matches only a whole middle
		// cell.
		List<String> table = manager.await("table", rows -> rows.size() == 1 && rows.get(0).contains("|Normal|"), 120);
		assertEquals(1, table.size(), manager.output() + monitor.output());
		// Column 0 is the port, 1 the agent's address and 3 the model; column 2 is not checked.
		String[] row = table.get(0).split("\\|");
		assertEquals(port, row[0]);
		assertEquals("127.0.0.1", row[1]);
		String model = row[3];
		assertEquals("LINE-INT", model);

		List<String> tree = manager.await("tree", nodes -> nodes.stream().anyMatch(n -> n.contains(port + "/" + model)), 30);
		upsNode = tree.stream().filter(n -> n.contains(port + "/" + model)).findFirst().orElse("");
		// Root / LAN / this agent / its port / the UPS
		assertTrue(upsNode.startsWith("Root/LAN/") && !upsNode.startsWith("Root/LAN/" + port), tree.toString());
		assertTrue(tree.containsAll(List.of("Root/WAN", "Root/SNMP")), tree.toString());

		// An empty answer means a node with exactly this path was found and selected.
		assertEquals(List.of(), manager.ask("select " + upsNode));
		// The answer has three lines: the current view, the device name and the first status text.
		List<String> view = manager.await("view", v -> v.contains("chart") && model.equals(v.get(1)), 10);
		assertEquals(List.of("chart", model, "Normal"), view, manager.output());

		Files.writeString(dir.resolve("ups.state"), "mains=0\nbattery=100\nload=25\n");
		assertEquals("Mains failure", manager.await("view", v -> !"Normal".equals(v.get(2)), 30).get(2));
		manager.ask("select Root/LAN");
		assertTrue(manager.await("table", rows -> rows.size() == 1 && rows.get(0).contains("|Mains failure|"), 10).get(0)
				.contains("|Mains failure|"));
		// Selected again so that the next test starts in the UPS's chart view.
		manager.ask("select " + upsNode);
	}

	@Test
	@Order(2)
	void preferencesChangeTheViewAndAreKeptInTheStore() throws Exception {
		assertEquals("chart", manager.ask("view").get(0));
		manager.ask("click MenuBINone");
		assertEquals(0, slot(404, 0, 5));
		// A negative y counts from the bottom edge, so -5 is the fifth row from the bottom; with
		// no background that pixel is white.
		assertEquals("ffffff", manager.await("pixel 100 -5", p -> p.get(0).equals("ffffff"), 5).get(0));
		manager.ask("click MenuBIGrid");
		assertEquals(4, slot(404, 4, 5));
		// get reads a static field inside the manager's process, so each choice is checked both in
		// the monitor's slot and in the window.
		assertEquals("4", manager.ask("get manager2.Manager2 backgroundStyle").get(0));
		// drawn again with the next refresh
		assertNotEquals("ffffff", manager.await("pixel 100 -5", p -> !p.get(0).equals("ffffff"), 5).get(0));

		manager.ask("click MenuTempF");
		assertEquals(1, slot(1103, 1, 5));
		assertEquals("1", manager.ask("get unnamed.DeviceData tempUnit").get(0));

		manager.ask("click MenuDDMMYY");
		assertEquals(2, slot(1102, 2, 5));
		assertEquals("2", manager.ask("get manager2.Manager2 dateFormat").get(0));

		manager.ask("click Chinese(Traditional)");
		assertEquals(1, slot(1101, 1, 5));
		assertEquals("1", manager.ask("get manager2.Manager2 languageIndex").get(0));
		// English again: later checks compare English texts such as the measurement names and the
		// About title.
		manager.ask("click English");
		assertEquals(0, slot(1101, 0, 5));
		// the language change builds the tree again
		assertTrue(manager.await("tree", t -> t.contains("Root/WAN"), 10).contains("Root/WAN"));
	}

	@Test
	@Order(3)
	void statusViewAndDeviceTableShowTheMeasurementsOfTheUps() throws Exception {
		manager.ask("select " + upsNode);
		Files.writeString(dir.resolve("ups.state"), "mains=1\nbattery=50\nload=60\n");
		List<String> shown = List.of("Input voltage 230.0V", "Battery capacity 50%", "Output load 60%");
		List<String> lines = manager.await("measurements", m -> m.containsAll(shown), 30);
		assertTrue(lines.containsAll(shown), lines + manager.output());
		// in the unit chosen before (Fahrenheit): 25.0 degrees Celsius
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("Battery temperature 77.0") && l.endsWith("F")), lines.toString());
		// what the UPS does not report is left out
		assertTrue(lines.stream().noneMatch(l -> l.startsWith("Bypass")), lines.toString());

		Files.writeString(dir.resolve("ups.state"), "mains=1\nbattery=50\nload=40\n");
		assertTrue(manager.await("measurements", m -> m.contains("Output load 40%"), 30).contains("Output load 40%"));
		manager.ask("select Root/LAN");
		assertTrue(manager.await("table", rows -> rows.stream().anyMatch(r -> r.contains("|40%|")), 10).toString().contains("|40%|"));
	}

	@Test
	@Order(4)
	void helpContentsAndAboutOpen() throws Exception {
		manager.ask("click MenuHelpContent");
		assertTrue(manager.await("windows", w -> w.stream().anyMatch(t -> t.contains("Help")), 15).stream().anyMatch(t -> t.contains("Help")),
				manager.output());
		manager.ask("click MenuHelpAbout");
		assertTrue(manager.await("windows", w -> w.contains("About"), 10).contains("About"), manager.output());
		// Disposes every showing window whose title is exactly "About".
		manager.ask("close About");
		List<String> windows = manager.ask("windows");
		assertTrue(!windows.contains("About"));
		// Help windows still open are closed by the titles just listed; the lambda wraps the
		// checked exception.
		windows.stream().filter(t -> t.contains("Help")).forEach(t -> {
			try {
				manager.ask("close " + t);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	@Order(5)
	void acceptsControlAndAddsAndDeletesAWanAgent() throws Exception {
		// The slot's state taken as 1 or 0; two clicks switch it and switch it back, leaving the
		// monitor as found. If the slot holds 1, the first click must make it 0 and the second 1
		// again.
		int accept = monitor.getInt(261) == 1 ? 1 : 0;
		manager.ask("click Dialog_Manager_Accept_Control");
		assertEquals(1 - accept, slot(261, 1 - accept, 5));
		manager.ask("click Dialog_Manager_Accept_Control");
		assertEquals(accept, slot(261, accept, 5));

		// fill types into the first text field of the showing dialog and confirms it; an empty
		// answer means such a dialog was there.
		manager.ask("click MenuCustomAgent");
		assertEquals(List.of(), manager.await("fill 127.0.0.1", a -> a.isEmpty(), 10), manager.output());
		assertTrue(manager.await("tree", t -> t.contains("Root/WAN/127.0.0.1"), 20).contains("Root/WAN/127.0.0.1"), manager.output());
		// the list is kept in the monitor's store
		assertEquals(1, MonitorProcess.store().getAgentList().size());

		// The popup item, clicked on the selected WAN agent, must remove it from both the tree and
		// the store.
		manager.ask("select Root/WAN/127.0.0.1");
		manager.ask("popup");
		assertTrue(!manager.await("tree", t -> !t.contains("Root/WAN/127.0.0.1"), 10).contains("Root/WAN/127.0.0.1"));
		assertEquals(0, MonitorProcess.store().getAgentList().size());
	}

	@Test
	@Order(6)
	void exitClearsItsSlotsAndEnds() throws Exception {
		// Slots 131 and 133 hold 1 and 2 while the manager runs and must be 0 once it ends, which
		// is why this test comes last.
		assertEquals(1, monitor.getInt(131));
		assertEquals(2, monitor.getInt(133));
		manager.ask("click MenuUPSExit");
		assertTrue(manager.process.waitFor(20, TimeUnit.SECONDS));
		assertEquals(0, manager.process.exitValue());
		assertEquals(0, monitor.getInt(131));
		assertEquals(0, monitor.getInt(133));
	}
}
