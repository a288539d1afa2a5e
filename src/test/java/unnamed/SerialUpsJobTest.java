package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalnono.SimpleRMIInterface;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * A serial UPS: the simulated UPS on a pty is found by the port search, polled into the store and the
 * data log, its power failure, restore and unplugging are logged, the manager's test commands sent together reach it
 * each with its own text, and a search over a changed port list leaves it on its port index.
 */
class SerialUpsJobTest {
	@TempDir
	Path dir;

	@Test
	void foundPolledEventsCommandsAndCommLost() throws Exception {
		Path tty0 = dir.resolve("ttyUPS0");
		Path state = dir.resolve("ups.state");
		Files.writeString(state, "mains=1\n");
		try (StandinProcess socat = StandinProcess.ptyPair(dir, tty0, dir.resolve("ttyUPS1"));
				StandinProcess ups = StandinProcess.java(dir, "standin.SerialUps", dir.resolve("ttyUPS1").toString(), state.toString());
				MonitorProcess monitor = MonitorProcess.start(dir, "-Djavax.comm.extraPorts=" + tty0)) {
			SimpleRMIInterface store = MonitorProcess.store();
			monitor.set(212, 5);
			int[] port = { -1 };
			StandinProcess.await(90, () -> (port[0] = portOf(store, tty0.toString())) >= 0
					&& store.getUpsInfoInt(8, 1004, port[0], 0, -1, 0) == 25, () -> "not found:\n" + monitor.output());
			int p = port[0];
			assertEquals("LINE-INT", store.getUpsInfoString(8, 502, p, 0, -1, 0));
			assertEquals(2300, store.getUpsInfoInt(8, 902, p, 0, -1, 0));
			Path data = dir.resolve("PELRENEX.CSV");
			StandinProcess.await(15, () -> Files.exists(data) && Files.readString(data).contains(tty0 + ",LINE-INT,230.0,"),
					() -> Files.exists(data) ? Files.readString(data) : "no data log");

			Files.writeString(state, "mains=0\n");
			StandinProcess.await(30, () -> monitor.events().contains("power failure"), monitor::events);
			assertTrue((store.getUpsInfoInt(8, 701, p, 0, -1, 0) & 32) != 0);
			Files.writeString(state, "mains=1\n");
			StandinProcess.await(30, () -> monitor.events().contains("restored"), monitor::events);

			store.setUpsInfoData(8, 112, 8, "T", -1L, p, 0, -1, 0);
			store.setUpsInfoData(8, 112, 14, "CT", -1L, p, 0, -1, 0);
			Path log = dir.resolve("ups.state.log");
			StandinProcess.await(30, () -> Files.readString(log).contains(" T<CR>") && Files.readString(log).contains(" CT<CR>"),
					() -> Files.readString(log));

			Files.writeString(state, "mains=1\nconnected=0\n");
			StandinProcess.await(60, () -> monitor.events().contains("communication lost"), monitor::events);
			assertTrue((store.getUpsInfoInt(8, 701, p, 0, -1, 0) & 16) != 0);
			Files.writeString(state, "mains=1\nconnected=1\n");
			StandinProcess.await(60, () -> monitor.events().contains("communication restored"), monitor::events);
			assertEquals(0, store.getUpsInfoInt(8, 701, p, 0, -1, 0) & 16);

			// the COM Ports list changed (the UPS at another place in it) and searched again, as its dialog's OK does:
			// the UPS keeps its port index
			store.setData(8, 2233, -1, (p == 0 ? dir.resolve("ttyNONE") + ";" : "") + tty0 + ";", -1, 0);
			store.setData(8, 113, 1, "", -1, 0);
			store.setData(8, 116, 0, "", -1, 0);
			StandinProcess.await(90, () -> store.getDataInt(8, 113, -1, 0) == 0, monitor::output);
			assertEquals(p, portOf(store, tty0.toString()));
		}
	}

	/**
	 * The port index (2209) of the port list entry (2202) named name, or -1.
	 */
	static int portOf(SimpleRMIInterface store, String name) throws Exception {
		for (int e = 0; e < store.getDataInt(8, 2201, -1, 0); e++) {
			if (store.getDataString(8, 2202, e, 0).equals(name)) {
				return store.getDataInt(8, 2209, e, 0);
			}
		}
		return -1;
	}
}
