package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SerialUpsMonitor.waitUntil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalnono.SimpleRMIInterface;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * Shutting this computer down on power events, on schedule, and the remote hosts and agents with it,
 * with the monitor service and the simulated serial UPS or network UPS card; the system commands are the recording
 * stand-ins of stubs/bin.
 */
class ShutdownJobsTest {
	@TempDir
	Path dir;

	/**
	 * "Shut down after 60 s on battery": a power failure restored before that is forgotten; the next one warns every
	 * alarm interval, and after 60 s the UPS gets its shutdown command, the SSH host and the ESXi host (with its
	 * virtual machine) get their actions over SSH, and the computer is powered off. The unit's task group sends the
	 * shutdown trap to its agent at once, here the monitor's own agent on 127.0.0.1:2199, which starts its remote
	 * shutdown countdown (slot 134).
	 */
	@Test
	void onBatteryTimeShutsDownThisComputerAndRemoteHosts() throws Exception {
		Path sshLog = dir.resolve("ssh.log");
		try (StandinProcess ssh = StandinProcess.java(dir, "standin.SshHost", "22", "tester", "secret", sshLog.toString(),
				"7:10.0.0.7"); SerialUpsMonitor ups = SerialUpsMonitor.start(dir)) {
			ups.setUnit(815, 1);
			ups.setUnit(809, 60);
			ups.setUnit(825, 1);
			ups.setUnit(810, 30);
			ups.set(211, -1, 20);
			ups.set(405, -1, 1);
			ups.set(2114, -1, 1);
			ups.set(2115, 0, "127.0.0.1,tester,secret,shutdown -h now");
			ups.set(406, -1, 1);
			ups.set(2116, -1, 1);
			ups.set(2117, 0, "127.0.0.1,tester,secret,poweroff");
			ups.set(2118, -1, 1);
			ups.set(2119, -1, 1);
			ups.set(263, -1, 1);
			ups.set(299, -1, "127.0.0.1 ");
			ups.set(210, -1, 600);
			ups.setUnit(220, ups.portName + "," + BitUtil.formatModel(ups.unitString(502),
					ups.store.getDataIntExt(8, 2204, ups.port, 0, 0), ups.unitString(2212)) + "+1,0,-1,0,127.0.0.1;");
			ups.set(116, -1, 7);
			Thread.sleep(3000);

			ups.state("mains=0\nbattery=100\n");
			waitUntil(() -> ups.getInt(134, -1) == 600, 60);
			ups.state("mains=1\nbattery=100\n");
			// a reply lost on a loaded machine costs the serial link a new search of its port (25 s and more)
			waitUntil(() -> ups.unitInt(702) == 60, 120);

			int before = ups.calls().length();
			ups.state("mains=0\nbattery=100\n");
			long failed = System.currentTimeMillis();
			waitUntil(() -> ups.unitInt(804) > 0, 20);
			waitUntil(() -> calls(ups).contains("poweroff"), 100);
			long seconds = (System.currentTimeMillis() - failed) / 1000;
			assertTrue(seconds >= 58 && seconds <= 75, seconds + " s");
			String calls = ups.calls().substring(before);
			assertTrue(calls.split("power failure, running on battery", -1).length - 1 >= 3, calls);
			assertTrue(ups.monitor.events().contains("battery exhausted"), ups.monitor.events());
			assertTrue(ups.upsLog().contains("S.5R0001"), ups.upsLog());
			assertEquals(List.of("shutdown -h now", "vim-cmd vmsvc/getallvms", "vim-cmd vmsvc/get.guest 7",
					"vim-cmd vmsvc/power.shutdown 7", "vim-cmd vmsvc/power.getstate 7", "poweroff"), Files.readAllLines(sshLog));
			assertFalse(calls.contains("pm-hibernate"), calls);
		}
	}

	/**
	 * Battery low (the simulated UPS at 15 %, below "shut down at 20 % capacity") shuts down at once: the start of the
	 * shutdown is logged and announced with its own text, the user's shutdown file runs first, and after its 3 s the
	 * computer hibernates, as set.
	 */
	@Test
	void batteryLowHibernatesAtOnceAfterTheShutdownFile() throws Exception {
		try (SerialUpsMonitor ups = SerialUpsMonitor.start(dir)) {
			ups.setUnit(823, 1);
			ups.setUnit(824, 20);
			ups.set(204, -1, 1);
			ups.set(262, -1, 1);
			ups.set(235, -1, "touch " + dir.resolve("file-ran"));
			ups.set(236, -1, 3);

			ups.state("mains=0\nbattery=15\n");
			long failed = System.currentTimeMillis();
			waitUntil(() -> calls(ups).contains("pm-hibernate"), 20);
			long seconds = (System.currentTimeMillis() - failed) / 1000;
			assertTrue(seconds >= 3 && seconds <= 10, seconds + " s");
			assertTrue(dir.resolve("file-ran").toFile().exists());
			assertTrue(ups.monitor.events().contains("battery low"), ups.monitor.events());
			assertTrue(ups.monitor.events().contains("[Computer shutdown started]"), ups.monitor.events());
			waitUntil(() -> calls(ups).contains("Computer shutdown started"), 10);
			assertFalse(ups.calls().contains("poweroff"), ups.calls());
		}
	}

	/**
	 * A network UPS card (the SnmpUps stand-in on the agent port of snmpport.cfg) found by the device search, with
	 * "shut the system down" in its shutdown parameters (snmpShutdown.json): polled, it reads normal, and comm lost
	 * while it answers nothing; on battery its countdown to its own shutdown (12 s) is told to the users, and at its
	 * end this computer is powered off.
	 */
	@Test
	void networkUpsOnBatteryShutsDownAtTheEndOfItsCountdown() throws Exception {
		Files.writeString(dir.resolve("snmpport.cfg"), "snmp.agent.port=1161\nsnmp.trap.port=1162\n");
		Files.writeString(dir.resolve("snmpShutdown.json"), "[{\"ip\":\"127.0.0.1\",\"shutdownSystem\":1}]");
		Path state = dir.resolve("card.state");
		Files.writeString(state, "mains=1\nbackup=12\n");
		try (StandinProcess card = StandinProcess.java(dir, "standin.SnmpUps", "1161", state.toString());
				MonitorProcess monitor = MonitorProcess.start(dir)) {
			SimpleRMIInterface store = MonitorProcess.store();
			store.setData(8, 1926, 1, "", -1, 0);
			store.setData(8, 1927, -1, "127.0.0.1", 0, 0);
			store.setData(8, SnmpTrapListener.SEARCH_STATE, 1, "", -1, 0);
			StandinProcess.await(30, () -> store.getDataInt(8, 4004, -1, 0) == 1 && store.getDataInt(8, 4116, 0, 0) == 0,
					() -> "the card was not found or not polled: " + store.getDataInt(8, 4116, 0, 0) + card.output());
			assertEquals(100, store.getDataInt(8, 4117, 0, 0));
			Files.writeString(state, "connected=0\n");
			StandinProcess.await(10, () -> store.getDataInt(8, 4116, 0, 0) == 16, () -> "not comm lost");

			Files.writeString(state, "connected=1\nmains=0\n");
			long failed = System.currentTimeMillis();
			StandinProcess.await(10, () -> store.getDataInt(8, 4116, 0, 0) == 32, () -> "not on battery");
			Path calls = dir.resolve("calls.log");
			StandinProcess.await(40, () -> Files.exists(calls) && Files.readString(calls).contains("poweroff"), monitor::output);
			long seconds = (System.currentTimeMillis() - failed) / 1000;
			assertTrue(seconds >= 11 && seconds <= 25, seconds + " s");
			assertTrue(Files.readString(calls).contains("will be shut down in 0:0"), Files.readString(calls));
		}
	}

	private static final TimeZone ZONE = TimeZone.getTimeZone("Europe/Berlin");

	/**
	 * A UPS shutdown set on the calendar for 30 s ahead (restore after 2 minutes) warns every alarm interval before,
	 * and at its time sends the UPS its shutdown-and-restore command, powers the computer off and leaves the calendar;
	 * a daily one 15 s after it runs too. A weekly command 15 s ahead runs at its time, one with its Enable box off
	 * before it does not. The repeated ones were first set on the other side of a daylight-saving change of the
	 * monitor's time zone. The slots are the ones the manager's calendar writes.
	 */
	@Test
	void scheduledShutdownAndCommandRunAtTheirTime() throws Exception {
		try (SerialUpsMonitor ups = SerialUpsMonitor.start(dir, "-Duser.timezone=" + ZONE.getID())) {
			ups.set(211, -1, 10);
			long command = schedule(ups, 1600, 0, 15, 3);
			ups.set(1613, 0, "touch " + dir.resolve("command-ran"));
			schedule(ups, 1600, 1, 8, 1);
			ups.set(1602, 1, 0);
			ups.set(1613, 1, "touch " + dir.resolve("disabled-ran"));
			ups.set(1601, -1, 2);
			ups.set(116, -1, 5);
			ups.setUnit(810, 30);
			long shutdown = schedule(ups, 1500, 0, 30, 1);
			long daily = schedule(ups, 1500, 1, 45, 2);
			for (int row = 0; row < 2; row++) {
				ups.set(1511, row, 2);
				ups.set(1512, row, ups.upsKey() + "," + ups.unitString(2212) + ";");
			}
			ups.set(1501, -1, 2);
			ups.set(116, -1, 3);

			waitUntil(() -> dir.resolve("command-ran").toFile().exists(), 25);
			assertTrue(System.currentTimeMillis() >= command);
			assertFalse(dir.resolve("disabled-ran").toFile().exists());
			waitUntil(() -> calls(ups).contains("poweroff"), 40);
			assertTrue(System.currentTimeMillis() >= shutdown);
			assertTrue(ups.calls().contains("will be shut down in 00:"), ups.calls());
			assertTrue(ups.upsLog().contains("S.5R0002"), ups.upsLog());
			assertEquals(22, ups.unitInt(138));
			assertTrue(ups.monitor.events().contains("[Daily scheduled shutdown of "), ups.monitor.events());
			waitUntil(() -> ups.getInt(1501, -1) == 1, 10);
			assertEquals(2, ups.getInt(1510, 0));
			StandinProcess.await(40, () -> ups.upsLog().split("S.5R0002", -1).length == 3, ups::upsLog);
			assertTrue(System.currentTimeMillis() >= daily);
		}
	}

	/**
	 * A row of the calendar at base (1500 UPS shutdowns, 1600 commands): enabled, with the repeat (1 once, 2 daily,
	 * 3 weekly), next at now plus seconds (whole seconds); returns that time. A repeated row is first set whole weeks
	 * before, on the other side of a daylight-saving change.
	 */
	private static long schedule(SerialUpsMonitor ups, int base, int row, int seconds, int repeat) throws Exception {
		Calendar at = Calendar.getInstance(ZONE);
		at.add(Calendar.SECOND, seconds);
		at.set(Calendar.MILLISECOND, 0);
		Calendar first = (Calendar) at.clone();
		while (repeat > 1 && ZONE.inDaylightTime(first.getTime()) == ZONE.inDaylightTime(at.getTime())) {
			first.add(Calendar.WEEK_OF_YEAR, -1);
		}
		ups.set(base + 2, row, 1);
		ups.set(base + 3, row, first.get(Calendar.YEAR));
		ups.set(base + 4, row, first.get(Calendar.MONTH) + 1);
		ups.set(base + 5, row, first.get(Calendar.DAY_OF_MONTH));
		ups.set(base + 6, row, at.get(Calendar.HOUR_OF_DAY));
		ups.set(base + 7, row, at.get(Calendar.MINUTE));
		ups.set(base + 8, row, at.get(Calendar.SECOND));
		ups.set(base + 10, row, repeat);
		return at.getTimeInMillis();
	}

	private static String calls(SerialUpsMonitor ups) {
		try {
			return ups.calls();
		} catch (Exception e) {
			return "";
		}
	}
}
