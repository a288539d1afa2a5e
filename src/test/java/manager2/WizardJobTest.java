package manager2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.MonitorProcess;
import unnamed.AppSettings;

/**
 * The setup wizard (J23): shown on the manager's first start, its SNMP search finds the monitor's own agent
 * (asked on 127.0.0.1 only), which then shows in the tree; the menu item opens it again.
 */
class WizardJobTest {
	@TempDir
	Path dir;

	private BufferedReader answers;
	private PrintWriter commands;
	private final StringBuilder output = new StringBuilder();

	@Test
	void firstStartShowsTheWizardWhoseSearchFindsTheLocalAgent() throws Exception {
		// the search asks the port of snmpport.cfg, where the monitor's agent listens
		Files.writeString(dir.resolve("snmpport.cfg"), "snmp.agent.port=2199\n");
		try (MonitorProcess monitor = MonitorProcess.start(dir)) {
			Process manager = startManager();
			try {
				String title = AppSettings.getText("w.menu_wizard");
				assertTrue(await("windows", w -> w.contains(title), 60).contains(title), output.toString());
				// the search asks only this machine (the manager's start has put the real broadcast addresses here)
				monitor.set(1926, 1);
				MonitorProcess.store().setData(8, 1927, -1, "127.0.0.1", 0, 0);
				assertTrue(Files.readString(dir.resolve("config/tableConfig.ini")).contains("wizardShowed=true"));

				assertEquals(List.of("pressed"), ask("press " + AppSettings.getText("w.next")));
				// the result page lists what the search found
				assertEquals(List.of("127.0.0.1"), await("list", a -> !a.isEmpty(), 90), output + monitor.output());
				assertEquals(List.of("pressed"), ask("press " + AppSettings.getText("w.finish")));
				// the found agent joins the tree's SNMP branch, as the device menu's search puts it
				assertTrue(await("tree", t -> t.contains("Root/SNMP/127.0.0.1"), 30).contains("Root/SNMP/127.0.0.1"), output.toString());
				assertTrue(await("windows", w -> !w.contains(title), 10).stream().noneMatch(title::equals));

				// the administrator (the monitor's own, empty password) opens it again from the menu, the LAN selected
				assertEquals(List.of("clicked"), ask("click MenuSetupByManagement"));
				await("windows", w -> w.size() == 1, 10);
				assertEquals(List.of("pressed"), ask("press " + AppSettings.getText("DialogOK")));
				ask("select Root/LAN");
				assertEquals(List.of("clicked"), await("click w.menu_wizard", a -> !a.isEmpty(), 10));
				assertTrue(await("windows", w -> w.contains(title), 10).contains(title));
			} finally {
				manager.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
			}
		}
	}

	/**
	 * The manager window as its start command starts it, in the monitor's working directory, run by WizardDriver.
	 */
	private Process startManager() throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(new File("target/classes").getAbsolutePath() + File.pathSeparator + new File("target/test-classes").getAbsolutePath()
				+ File.pathSeparator + Files.readString(Paths.get("target/classpath.txt")).trim());
		cmd.add(WizardDriver.class.getName());
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true);
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		Process process = pb.start();
		answers = new BufferedReader(new InputStreamReader(process.getInputStream()));
		commands = new PrintWriter(process.getOutputStream(), true);
		return process;
	}

	private List<String> ask(String command) throws Exception {
		commands.println(command);
		List<String> answer = new ArrayList<>();
		String line;
		while ((line = answers.readLine()) != null && !line.equals("@.")) {
			if (line.startsWith("@ ")) {
				answer.add(line.substring(2));
			} else {
				output.append(line).append('\n');
			}
		}
		assertTrue(line != null, "manager ended; output:\n" + output);
		return answer;
	}

	private List<String> await(String command, Predicate<List<String>> fits, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		List<String> answer = ask(command);
		while (!fits.test(answer) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
			answer = ask(command);
		}
		return answer;
	}
}
