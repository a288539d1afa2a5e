package trayicon2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Robot;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.MonitorProcess;

/**
 * The tray and the desktop warnings run as a user runs them, on the display of DISPLAY with a tray host (trayer),
 * driven with xdotool as a user drives them with the mouse and keys.
 */
class TrayIcon2Test {
	private static final Color STARTED = new Color(46, 139, 87);
	private static final Color STOPPED = new Color(128, 128, 128);

	@TempDir
	Path dir;

	private final List<Process> started = new ArrayList<>();

	private Process java(String name, String main) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				new File("target/classes").getAbsolutePath() + File.pathSeparator
						+ Files.readString(Paths.get("target/classpath.txt")).trim(),
				main));
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve(name + ".out").toFile());
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		pb.environment().put("STUB_LOG", dir.resolve("calls.log").toString());
		Process p = pb.start();
		started.add(p);
		return p;
	}

	private static String xdotool(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList("xdotool"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes()).trim();
		p.waitFor();
		return out;
	}

	private static void await(String what, int seconds, BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, what);
			Thread.sleep(300);
		}
	}

	private static boolean visible(String... search) {
		try {
			List<String> args = new ArrayList<>(Arrays.asList("search", "--onlyvisible"));
			args.addAll(Arrays.asList(search));
			return !xdotool(args.toArray(new String[0])).isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	/** Centre of the tray icon's window in the tray host. */
	private static int[] icon() throws Exception {
		String id = xdotool("search", "--onlyvisible", "--name", "^JavaEmbeddedFrame$");
		int[] g = new int[4];
		for (String line : xdotool("getwindowgeometry", "--shell", id.lines().findFirst().get()).split("\n")) {
			String[] kv = line.split("=");
			int i = Arrays.asList("X", "Y", "WIDTH", "HEIGHT").indexOf(kv[0]);
			if (i >= 0) {
				g[i] = Integer.parseInt(kv[1]);
			}
		}
		return new int[] { g[0] + g[2] / 2, g[1] + g[3] / 2 };
	}

	private static boolean shows(Robot robot, int[] at, Color color) {
		return robot.getPixelColor(at[0], at[1]).equals(color);
	}

	/** Opens the tray menu with a right click on the icon and picks an entry with the keys. */
	private static void menu(int[] at, String... keys) throws Exception {
		xdotool("mousemove", "" + at[0], "" + at[1], "click", "3");
		Thread.sleep(1000);
		List<String> args = new ArrayList<>(Arrays.asList("key"));
		args.addAll(Arrays.asList(keys));
		xdotool(args.toArray(new String[0]));
	}

	@Test
	void trayStartsStopsOpensManagerShowsWarningsAndExits() throws Exception {
		Files.createDirectories(dir.resolve("Icon"));
		for (File f : new File("Icon").listFiles()) {
			Files.copy(f.toPath(), dir.resolve("Icon").resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
		}
		Process trayer = new ProcessBuilder("trayer", "--edge", "top", "--align", "left", "--widthtype", "request",
				"--height", "24").redirectErrorStream(true).redirectOutput(dir.resolve("trayer.out").toFile()).start();
		started.add(trayer);
		List<ProcessHandle> children = new ArrayList<>();
		try (MonitorProcess monitor = MonitorProcess.start(dir)) {
			Process tray = java("tray", "trayicon2.TrayIcon2");
			Robot robot = new Robot();
			await("tray icon", 30, () -> visible("--name", "^JavaEmbeddedFrame$"));
			int[] at = icon();
			await("icon shows the agent started", 40, () -> shows(robot, at, STARTED));

			// Stop Agent (the first entry that can be chosen) pauses the monitor
			menu(at, "Down", "Return");
			monitor.waitFor(101, 2, 30);
			await("icon shows the agent stopped", 30, () -> shows(robot, at, STOPPED));
			// Start Agent resumes it
			menu(at, "Down", "Return");
			monitor.waitFor(145, 1, 40);
			monitor.waitFor(101, 1, 30);
			await("icon shows the agent started again", 30, () -> shows(robot, at, STARTED));

			// Start Monitor runs manager.exe, which opens the manager window; the tray waits for it
			menu(at, "Down", "Down", "Return");
			await("manager started", 30, () -> tray.descendants().anyMatch(
					p -> p.info().commandLine().orElse("").contains("manager2.Manager2")));
			tray.descendants().forEach(children::add);

			// a warning of the monitor pops up while the manager is open
			monitor.store().setData(8, 140, 0, "Utility power failure[1,1,0,2]12/17/2026 07:00", -1, 0);
			await("tray warning dialog", 30, () -> visible("--class", "trayicon2-TrayIcon2", "--name", "^Notice$"));

			// the desktop warnings show a warning put in slot 154
			java("warn", "monitor1.LinuxWarnMonitor");
			monitor.waitFor(152, 1, 30);
			monitor.store().setData(8, 154, 0, "Battery low[1,0,60,2]12/17/2026 07:01", -1, 0);
			await("desktop warning dialog", 30, () -> visible("--class", "monitor1-LinuxWarnMonitor", "--name", "^Notice$"));

			// a second start hands over to the first (it runs manager.exe, whose manager sees one open, 131, twice
			// 10 s apart and leaves: two Java starts and an RMI login on a loaded machine) and puts up no icon
			monitor.waitFor(131, 1, 60);
			Process second = java("tray2", "trayicon2.TrayIcon2");
			assertTrue(second.waitFor(120, TimeUnit.SECONDS));
			assertEquals(1, xdotool("search", "--onlyvisible", "--name", "^JavaEmbeddedFrame$").lines().count());

			// Exit ends the monitor and the tray, while the manager is still open
			menu(at, "Up", "Return");
			assertTrue(tray.waitFor(30, TimeUnit.SECONDS));
			// with 149 = 2 the monitor first waits up to 30 s for the open manager (131) before it stops
			assertTrue(monitor.process.waitFor(70, TimeUnit.SECONDS));
			assertTrue(monitor.events().lines().reduce((a, b) -> b).get().startsWith("19 ,"), monitor.events());
		} finally {
			for (ProcessHandle p : children) {
				p.destroyForcibly();
			}
			for (Process p : started) {
				p.descendants().forEach(ProcessHandle::destroyForcibly);
				p.destroyForcibly();
			}
		}
	}
}
