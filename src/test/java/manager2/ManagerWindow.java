package manager2;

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

/**
 * The manager window started as its start command starts it, in the monitor's working directory (so both share
 * their files), run by ManagerDriver, which acts on it line by line.
 */
final class ManagerWindow implements AutoCloseable {
	final Process process;
	private final BufferedReader answers;
	private final PrintWriter commands;
	private final StringBuilder output = new StringBuilder();

	ManagerWindow(Path dir) throws Exception {
		this(dir, ManagerDriver.class);
	}

	/**
	 * The manager window run by this driver.
	 */
	ManagerWindow(Path dir, Class<?> driver) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(new File("target/classes").getAbsolutePath() + File.pathSeparator + new File("target/test-classes").getAbsolutePath()
				+ File.pathSeparator + Files.readString(Paths.get("target/classpath.txt")).trim());
		cmd.add(driver.getName());
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true);
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		process = pb.start();
		answers = new BufferedReader(new InputStreamReader(process.getInputStream()));
		commands = new PrintWriter(process.getOutputStream(), true);
	}

	/**
	 * Sends one command and returns its answer lines.
	 */
	List<String> ask(String command) throws Exception {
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
		if (line == null) {
			throw new AssertionError("manager ended; output:\n" + output);
		}
		return answer;
	}

	/**
	 * Asks again every half second until the answer fits, at most seconds long; returns the last answer.
	 */
	List<String> await(String command, Predicate<List<String>> fits, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		List<String> answer = ask(command);
		while (!fits.test(answer) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
			answer = ask(command);
		}
		return answer;
	}

	String output() {
		return output.toString();
	}

	@Override
	public void close() throws Exception {
		if (process.isAlive()) {
			process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}
}
