package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SerialUpsMonitor.waitUntil;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Shutting this computer down on power events (J7), on schedule (J8), and the remote hosts and agents with it (J9),
 * with the monitor service and the simulated serial UPS; the system commands are the recording stand-ins of stubs/bin.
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
		List<String> sshCommands = new CopyOnWriteArrayList<>();
		SshServer ssh = sshHost(sshCommands);
		try (SerialUpsMonitor ups = SerialUpsMonitor.start(dir)) {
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
					"vim-cmd vmsvc/power.shutdown 7", "vim-cmd vmsvc/power.getstate 7", "poweroff"), sshCommands);
			assertFalse(calls.contains("pm-hibernate"), calls);
		} finally {
			ssh.stop(true);
		}
	}

	/**
	 * Battery low (the simulated UPS at 15 %, below "shut down at 20 % capacity") shuts down at once: the user's
	 * shutdown file runs first, and after its 3 s the computer hibernates, as set.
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
			assertFalse(ups.calls().contains("poweroff"), ups.calls());
		}
	}

	/**
	 * A UPS shutdown set on the calendar for 30 s ahead (restore after 2 minutes) warns every alarm interval before,
	 * and at its time sends the UPS its shutdown-and-restore command and powers the computer off; a command scheduled
	 * 15 s ahead runs at its time, one with its Enable box off before it does not. The slots are the ones the
	 * manager's calendar writes.
	 */
	@Test
	void scheduledShutdownAndCommandRunAtTheirTime() throws Exception {
		try (SerialUpsMonitor ups = SerialUpsMonitor.start(dir)) {
			ups.set(211, -1, 10);
			long command = schedule(ups, 1600, 0, 15);
			ups.set(1613, 0, "touch " + dir.resolve("command-ran"));
			schedule(ups, 1600, 1, 8);
			ups.set(1602, 1, 0);
			ups.set(1613, 1, "touch " + dir.resolve("disabled-ran"));
			ups.set(1601, -1, 2);
			ups.set(116, -1, 5);
			ups.setUnit(810, 30);
			long shutdown = schedule(ups, 1500, 0, 30);
			ups.set(1511, 0, 2);
			ups.set(1512, 0, ups.upsKey() + "," + ups.unitString(2212) + ";");
			ups.set(1501, -1, 1);
			ups.set(116, -1, 3);

			waitUntil(() -> dir.resolve("command-ran").toFile().exists(), 25);
			assertTrue(System.currentTimeMillis() >= command);
			assertFalse(dir.resolve("disabled-ran").toFile().exists());
			waitUntil(() -> calls(ups).contains("poweroff"), 40);
			assertTrue(System.currentTimeMillis() >= shutdown);
			assertTrue(ups.calls().contains("will be shut down in 00:"), ups.calls());
			assertTrue(ups.upsLog().contains("S.5R0002"), ups.upsLog());
			assertEquals(22, ups.unitInt(138));
			assertEquals(0, ups.getInt(1501, -1));
		}
	}

	/**
	 * A row of the calendar at base (1500 UPS shutdowns, 1600 commands): enabled, once, at now plus seconds (whole
	 * seconds); returns that time.
	 */
	private static long schedule(SerialUpsMonitor ups, int base, int row, int seconds) throws Exception {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.SECOND, seconds);
		at.set(Calendar.MILLISECOND, 0);
		ups.set(base + 2, row, 1);
		ups.set(base + 3, row, at.get(Calendar.YEAR));
		ups.set(base + 4, row, at.get(Calendar.MONTH) + 1);
		ups.set(base + 5, row, at.get(Calendar.DAY_OF_MONTH));
		ups.set(base + 6, row, at.get(Calendar.HOUR_OF_DAY));
		ups.set(base + 7, row, at.get(Calendar.MINUTE));
		ups.set(base + 8, row, at.get(Calendar.SECOND));
		ups.set(base + 10, row, 1);
		return at.getTimeInMillis();
	}

	private static String calls(SerialUpsMonitor ups) {
		try {
			return ups.calls();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * An SSH host on 127.0.0.1:22 (user tester, password secret) that records each command; as an ESXi host it lists
	 * one virtual machine (id 7), which is off once asked to shut down.
	 */
	private static SshServer sshHost(List<String> commands) throws Exception {
		SshServer ssh = SshServer.setUpDefaultServer();
		ssh.setHost("127.0.0.1");
		ssh.setPort(22);
		ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		ssh.setPasswordAuthenticator((user, password, session) -> user.equals("tester") && password.equals("secret"));
		ssh.setCommandFactory((channel, command) -> new Command() {
			private OutputStream out;
			private ExitCallback exit;

			public void setInputStream(InputStream in) {
			}

			public void setOutputStream(OutputStream out) {
				this.out = out;
			}

			public void setErrorStream(OutputStream err) {
			}

			public void setExitCallback(ExitCallback exit) {
				this.exit = exit;
			}

			public void start(ChannelSession channel, Environment env) throws java.io.IOException {
				commands.add(command);
				String reply = "";
				if (command.equals("vim-cmd vmsvc/getallvms")) {
					reply = "Vmid   Name   File   Guest OS   Version\n7      vm7    [ds] vm7/vm7.vmx   otherGuest   vmx-13\n";
				} else if (command.startsWith("vim-cmd vmsvc/get.guest")) {
					reply = "   ipAddress = \"10.0.0.7\",\n";
				} else if (command.startsWith("vim-cmd vmsvc/power.getstate")) {
					reply = "Retrieved runtime info\nPowered off\n";
				}
				out.write(reply.getBytes(StandardCharsets.UTF_8));
				out.flush();
				exit.onExit(0);
			}

			public void destroy(ChannelSession channel) {
			}
		});
		ssh.start();
		return ssh;
	}
}
