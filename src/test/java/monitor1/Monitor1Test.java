/*
 * Runs the monitor through one full run: it refuses a second start, pauses and resumes through
 * slot 115, and ends. The event lines are then checked, and a setting written before the exit must
 * read back after a new start.
 */
package monitor1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.MonitorProcess;

class Monitor1Test {
	@TempDir
	Path dir;

	@Test
	void startsPausesResumesEndsAndKeepsItsSettings() throws Exception {
		try (MonitorProcess monitor = MonitorProcess.start(dir)) {
			assertTrue(monitor.events().startsWith("18 ,"), monitor.events());
			// a second start while one runs exits at once
			Process second = MonitorProcess.launch(dir);
			assertTrue(second.waitFor(30, TimeUnit.SECONDS));
			assertEquals(255, second.exitValue());

			monitor.set(115, 1);
			monitor.waitFor(101, 2, 30);
			monitor.set(115, 0);
			monitor.waitFor(145, 1, 40);

			monitor.store().setData(8, 211, 45, "", -1, 0);
			monitor.set(115, 2);
			assertTrue(monitor.process.waitFor(40, TimeUnit.SECONDS));
			assertEquals(0, monitor.process.exitValue());
		}
		String events = java.nio.file.Files.readString(dir.resolve("UPSEVENT.CSV"));
		// The run, with its pause and resume, must leave exactly four lines starting 18 or 19, the
		// last of them a 19 line.
		assertEquals(4, events.lines().filter(l -> l.startsWith("18 ,") || l.startsWith("19 ,")).count(), events);
		assertTrue(events.trim().endsWith("]") && events.lines().reduce((a, b) -> b).get().startsWith("19 ,"), events);

		try (MonitorProcess again = MonitorProcess.start(dir)) {
			assertEquals(45, again.getInt(211));
		}
	}
}
