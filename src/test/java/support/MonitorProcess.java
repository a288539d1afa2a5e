package support;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import jalnono.SimpleRMIInterface;
import unnamed.StatusUtils;

/**
 * The monitor service started as its README command starts it, in a working directory of its own (holding a copy of
 * config/ and webapp/), with the stand-in commands of stubs/bin first on PATH; its store is reached over RMI the way
 * the tray reaches it.
 */
public final class MonitorProcess implements AutoCloseable {
	public final Path dir;
	public final Process process;

	private MonitorProcess(Path dir, Process process) {
		this.dir = dir;
		this.process = process;
	}

	public static Process launch(Path dir, String... jvmArgs) throws Exception {
		for (String tree : new String[] { "config", "webapp" }) {
			try (Stream<Path> files = Files.walk(Paths.get(tree))) {
				for (Path f : (Iterable<Path>) files::iterator) {
					Path to = dir.resolve(f.toString());
					if (Files.isDirectory(f)) {
						Files.createDirectories(to);
					} else if (!Files.exists(to)) {
						Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
					}
				}
			}
		}
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.addAll(Arrays.asList(jvmArgs));
		cmd.add("-cp");
		cmd.add(new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ Files.readString(Paths.get("target/classpath.txt")).trim());
		cmd.add("monitor1.Monitor1");
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile());
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		pb.environment().put("STUB_LOG", dir.resolve("calls.log").toString());
		pb.redirectErrorStream(true);
		pb.redirectOutput(ProcessBuilder.Redirect.appendTo(dir.resolve("monitor.out").toFile()));
		return pb.start();
	}

	/**
	 * Starts the monitor and waits until it has set itself up (slot 145 = 1, at the end of Monitor1.initialize).
	 */
	public static MonitorProcess start(Path dir, String... jvmArgs) throws Exception {
		MonitorProcess monitor = new MonitorProcess(dir, launch(dir, jvmArgs));
		monitor.waitFor(145, 1, 60);
		return monitor;
	}

	public static SimpleRMIInterface store() {
		try {
			return StatusUtils.lookupRmiByPort("2099");
		} catch (Exception e) {
			return null;
		}
	}

	public int getInt(int slot) {
		try {
			return store().getDataInt(8, slot, -1, 0);
		} catch (Exception e) {
			return -1;
		}
	}

	public void set(int slot, int value) throws Exception {
		store().setData(8, slot, value, "", -1, 0);
	}

	/**
	 * Waits at most seconds for the global slot to read value; fails when it does not.
	 */
	public void waitFor(int slot, int value, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (getInt(slot) != value) {
			if (System.currentTimeMillis() > end || !process.isAlive()) {
				throw new AssertionError("slot " + slot + " never read " + value + "; monitor output:\n" + output());
			}
			Thread.sleep(200);
		}
	}

	public String events() throws Exception {
		Path f = dir.resolve("UPSEVENT.CSV");
		return Files.exists(f) ? Files.readString(f) : "";
	}

	public String output() throws Exception {
		Path f = dir.resolve("monitor.out");
		return Files.exists(f) ? Files.readString(f) : "";
	}

	/**
	 * Ends the monitor through slot 115 as the tray's Exit does, or kills it when that fails.
	 */
	@Override
	public void close() throws Exception {
		if (process.isAlive()) {
			try {
				set(115, 2);
			} catch (Exception e) {
			}
			if (!process.waitFor(40, TimeUnit.SECONDS)) {
				process.destroyForcibly().waitFor();
			}
		}
	}
}
