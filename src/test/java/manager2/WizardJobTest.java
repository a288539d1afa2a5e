package manager2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.MonitorProcess;
import unnamed.AppSettings;

/**
 * The setup wizard: shown on the manager's first start, its SNMP search finds the monitor's own agent
 * (asked on 127.0.0.1 only), which then shows in the tree; the menu item opens it again.
 */
class WizardJobTest {
	@TempDir
	Path dir;

	@Test
	void firstStartShowsTheWizardWhoseSearchFindsTheLocalAgent() throws Exception {
		// the search asks the port of snmpport.cfg, where the monitor's agent listens
		Files.writeString(dir.resolve("snmpport.cfg"), "snmp.agent.port=2199\n");
		try (MonitorProcess monitor = MonitorProcess.start(dir);
				ManagerWindow manager = new ManagerWindow(dir, WizardDriver.class)) {
			String title = AppSettings.getText("w.menu_wizard");
			assertTrue(manager.await("windows", w -> w.contains(title), 60).contains(title), manager.output());
			// the search asks only this machine (the manager's start has put the real broadcast addresses here)
			monitor.set(1926, 1);
			MonitorProcess.store().setData(8, 1927, -1, "127.0.0.1", 0, 0);
			assertTrue(Files.readString(dir.resolve("config/tableConfig.ini")).contains("wizardShowed=true"));

			assertEquals(List.of("pressed"), manager.ask("press " + AppSettings.getText("w.next")));
			// the result page lists what the search found
			List<String> found = manager.await("list", a -> !a.isEmpty(), 90);
			assertEquals(List.of("127.0.0.1"), found, "windows " + manager.ask("windows") + ", search state/opened/added "
					+ monitor.getInt(4200) + "/" + monitor.getInt(4204) + "/" + monitor.getInt(4203) + "\n" + manager.output() + monitor.output());
			assertEquals(List.of("pressed"), manager.ask("press " + AppSettings.getText("w.finish")));
			// the found agent joins the tree's SNMP branch, as the device menu's search puts it
			assertTrue(manager.await("tree", t -> t.contains("Root/SNMP/127.0.0.1"), 30).contains("Root/SNMP/127.0.0.1"), manager.output());
			assertTrue(manager.await("windows", w -> !w.contains(title), 10).stream().noneMatch(title::equals));

			// the administrator (the monitor's own, empty password) opens it again from the menu, the LAN selected
			assertEquals(List.of("clicked"), manager.ask("click MenuSetupByManagement"));
			manager.await("windows", w -> w.size() == 1, 10);
			assertEquals(List.of("pressed"), manager.ask("press " + AppSettings.getText("DialogOK")));
			manager.ask("select Root/LAN");
			assertEquals(List.of("clicked"), manager.await("click w.menu_wizard", a -> !a.isEmpty(), 10));
			assertTrue(manager.await("windows", w -> w.contains(title), 10).contains(title));
		}
	}
}
