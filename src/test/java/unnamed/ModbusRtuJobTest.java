package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalnono.SimpleRMIInterface;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * Modbus over RTU: a device on a pty is found by the port search and polled into the store, its mains failure
 * and its loss are logged, and a setting and a battery test sent as the manager sends them are written to its
 * registers.
 */
class ModbusRtuJobTest {
	@TempDir
	Path dir;

	@Test
	void foundPolledAlarmCommandAndCommLost() throws Exception {
		Path tty0 = dir.resolve("ttyMB0");
		Path commands = dir.resolve("commands");
		Files.writeString(commands, "");
		try (StandinProcess socat = StandinProcess.ptyPair(dir, tty0, dir.resolve("ttyMB1"));
				MonitorProcess monitor = MonitorProcess.start(dir, "-Djavax.comm.extraPorts=" + tty0)) {
			SimpleRMIInterface store = MonitorProcess.store();
			try (StandinProcess ups = StandinProcess.java(dir, "standin.ModbusRtuUps", dir.resolve("ttyMB1").toString(), "2400",
					commands.toString())) {
				int[] port = { -1 };
				StandinProcess.await(90, () -> (port[0] = SerialUpsJobTest.portOf(store, tty0.toString())) >= 0
						&& store.getUpsInfoInt(8, 1004, port[0], 0, -1, 0) == 25, () -> "not found:\n" + monitor.output());
				int p = port[0];
				assertEquals("MODBUS-UPS-3KVA", store.getUpsInfoString(8, 502, p, 0, -1, 0));

				Files.writeString(commands, "bit 0x60 0x8000 on\n", StandardOpenOption.APPEND);
				StandinProcess.await(30, () -> monitor.events().contains("power failure"), monitor::events);
				Files.writeString(commands, "bit 0x60 0x8000 off\n", StandardOpenOption.APPEND);
				StandinProcess.await(30, () -> monitor.events().contains("restored"), monitor::events);

				store.setUpsInfoData(8, 112, 400, "230", -1L, p, 0, -1, 0);
				StandinProcess.await(30, () -> ups.output().contains("write 0x02D3 = 0x00E6 (230)"), ups::output);
				store.setUpsInfoData(8, 112, 8, "", -1L, p, 0, -1, 0);
				StandinProcess.await(30, () -> ups.output().contains("write 0x02BC = 0x0001 (1)"), ups::output);
			}
			StandinProcess.await(60, () -> monitor.events().contains("communication lost"), monitor::events);
		}
	}
}
