package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalnono.SimpleRMIInterface;
import pelrenex.ModbusConfig;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * Modbus over TCP: a device at 127.0.0.1, put in the monitor's Modbus list over RMI, is polled into the
 * store, its mains failure and its loss are logged, and settings sent together as the Modbus control dialog sends
 * them are each written to its register with its own value.
 */
class ModbusTcpJobTest {
	@TempDir
	Path dir;

	@Test
	void addedDevicePolledAlarmCommandAndCommLost() throws Exception {
		Path commands = dir.resolve("commands");
		Files.writeString(commands, "");
		try (MonitorProcess monitor = MonitorProcess.start(dir)) {
			SimpleRMIInterface store = MonitorProcess.store();
			try (StandinProcess ups = StandinProcess.java(dir, "standin.ModbusTcpUps", "502", commands.toString())) {
				ModbusConfig config = store.getModbusConfig();
				config.modbusDeviceNumber = 1;
				config.modbusIp[0] = "127.0.0.1";
				store.setModbusConfig(config);
				StandinProcess.await(60, () -> store.getUpsInfoInt(8, 1004, 5, 0, -1, 0) == 25, () -> UsbUpsJobTest.dump(store, 5) + monitor.output());
				assertEquals("MODBUS-UPS-3KVA", store.getUpsInfoString(8, 502, 5, 0, -1, 0));

				Files.writeString(commands, "bit 0x60 0x8000 on\n", StandardOpenOption.APPEND);
				StandinProcess.await(30, () -> monitor.events().contains("power failure"), monitor::events);
				Files.writeString(commands, "bit 0x60 0x8000 off\n", StandardOpenOption.APPEND);
				StandinProcess.await(30, () -> monitor.events().contains("restored"), monitor::events);

				store.setUpsInfoData(8, 112, 300, "460", -1L, 5, 0, -1, 0);
				store.setUpsInfoData(8, 112, 301, "470", -1L, 5, 0, -1, 0);
				StandinProcess.await(30, () -> ups.output().contains("write 0x00F1 = 0x01CC (460)")
						&& ups.output().contains("write 0x00F2 = 0x01D6 (470)"), ups::output);
				store.setUpsInfoData(8, 112, 8, "", -1L, 5, 0, -1, 0);
				StandinProcess.await(30, () -> ups.output().contains("write 0x00F0 = 0x0001 (1)"), ups::output);
			}
			StandinProcess.await(90, () -> monitor.events().contains("communication lost"), monitor::events);
		}
	}
}
