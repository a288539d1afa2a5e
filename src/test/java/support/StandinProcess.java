package support;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A stand-in device (a class of stubs/java/standin) or a tool (socat) started by a test, its output in
 * DIR/NAME.out, ended when closed.
 */
public final class StandinProcess implements AutoCloseable {
	public final Process process;
	public final Path out;

	private StandinProcess(Path dir, String name, List<String> cmd) throws Exception {
		out = dir.resolve(name + ".out");
		process = new ProcessBuilder(cmd).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.appendTo(out.toFile())).start();
	}

	public static StandinProcess command(Path dir, String name, String... cmd) throws Exception {
		return new StandinProcess(dir, name, Arrays.asList(cmd));
	}

	public static StandinProcess java(Path dir, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ Files.readString(Paths.get("target/classpath.txt")).trim());
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		return new StandinProcess(dir, mainClass.substring(mainClass.lastIndexOf('.') + 1), cmd);
	}

	/**
	 * A pty pair (socat) with links a and b; waits until both exist.
	 */
	public static StandinProcess ptyPair(Path dir, Path a, Path b) throws Exception {
		StandinProcess socat = command(dir, "socat", "socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b);
		long end = System.currentTimeMillis() + 10000;
		while (!(Files.exists(a) && Files.exists(b)) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		return socat;
	}

	public interface Check {
		boolean holds() throws Exception;

		interface Text {
			String get() throws Exception;
		}
	}

	/**
	 * Waits at most seconds for check to hold; fails with what when it does not.
	 */
	public static void await(int seconds, Check check, Check.Text what) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!check.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(what.get());
			}
			Thread.sleep(250);
		}
	}

	public String output() throws Exception {
		return Files.exists(out) ? Files.readString(out) : "";
	}

	@Override
	public void close() throws Exception {
		process.destroy();
		if (!process.waitFor(10, TimeUnit.SECONDS)) {
			process.destroyForcibly().waitFor();
		}
	}
}
