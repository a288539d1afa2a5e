package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalnono.SimpleRMIInterface;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * The UPS behind the USB driver (text protocol) and the HID UPS are listed on the USB port (4) by the port search,
 * polled into the store, their mains failure and restore are logged, and a battery test sent as the manager sends it
 * reaches them.
 */
class UsbUpsJobTest {
	@TempDir
	Path dir;

	@Test
	void usbTextUpsPolledEventsAndTest() throws Exception {
		run("usb.simulated", "mains=", " T<CR>");
	}

	@Test
	void hidUpsPolledEventsAndTest() throws Exception {
		run("hid.simulated", "POWERSUMMARY_ACPRESENT=", "(3)=1");
	}

	private void run(String property, String mainsKey, String testReceived) throws Exception {
		Path state = dir.resolve("ups.state");
		Files.writeString(state, mainsKey + "1\n");
		try (MonitorProcess monitor = MonitorProcess.start(dir, "-D" + property + "=" + state)) {
			SimpleRMIInterface store = MonitorProcess.store();
			StandinProcess.await(90, () -> SerialUpsJobTest.portOf(store, "USB") == 4
					&& store.getUpsInfoInt(8, 1004, 4, 0, -1, 0) == 25, () -> dump(store, 4) + monitor.output());
			assertTrue(store.getUpsInfoString(8, 502, 4, 0, -1, 0).length() > 0);

			Files.writeString(state, mainsKey + "0\n");
			StandinProcess.await(30, () -> monitor.events().contains("USB power failure"), monitor::events);
			Files.writeString(state, mainsKey + "1\n");
			StandinProcess.await(30, () -> monitor.events().contains("USB mains power restored"), monitor::events);

			store.setUpsInfoData(8, 112, 8, "T", -1L, 4, 0, -1, 0);
			Path log = dir.resolve("ups.state.log");
			StandinProcess.await(30, () -> Files.exists(log) && Files.readString(log).contains(testReceived),
					() -> Files.exists(log) ? Files.readString(log) : "nothing received");
		}
	}

	/**
	 * The unit-0 values of port in the store, for failure messages.
	 */
	static String dump(SimpleRMIInterface store, int port) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int slot = 500; slot < 1100; slot++) {
			int v = store.getUpsInfoInt(8, slot, port, 0, -1, 0);
			String s = store.getUpsInfoString(8, slot, port, 0, -1, 0);
			if (v != -1 || !s.isEmpty()) b.append("U " + slot + " = " + v + " / " + s + "\n");
		}
		return b.toString();
	}
}
