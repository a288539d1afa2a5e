package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;
import jalnono.SimpleRMIInterface;
import manager2.Dialog_LANWakeUp;
import manager2.Manager2;
import support.MonitorProcess;

/**
 * The notification jobs with one running monitor, a simulated serial UPS and a simulated GSM modem
 * (each behind a socat pty pair) and GreenMail on 127.0.0.1:3025: the test mail and test SMS the
 * SMTP and SMS dialogs queue (actions 14 / 15 on slot 116), the error code of a wrong modem port, a
 * power failure's e-mail with attachments, SMS, pop-up and wall, and wake-on-LAN from the dialog's
 * Test and, after its delay, at the monitor's next start.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NotificationJobsTest {
	private static final String MAC = "0011223344AA";
	private static final String MAC2 = "0011223344BB";

	private Path dir;
	private final List<Process> helpers = new ArrayList<>();
	private GreenMail mail;
	private MonitorProcess monitor;
	private SimpleRMIInterface store;

	@BeforeAll
	void start(@TempDir Path dir) throws Exception {
		this.dir = dir;
		mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		ptyPair("ttyUPS");
		ptyPair("ttyGSM");
		Files.writeString(dir.resolve("ups.state"), "mains=1\n");
		helpers.add(java("standin.SerialUps", dir + "/ttyUPS1", dir + "/ups.state"));
		helpers.add(java("standin.GsmModem", dir + "/ttyGSM1", dir + "/sms.txt", "gsm"));
		monitor = MonitorProcess.start(dir, "-Djavax.comm.extraPorts=" + dir + "/ttyUPS0", "-Dwol.address=127.0.0.1");
		store = MonitorProcess.store();
		// the data log (the mail's data attachment) written every second
		store.setData(8, 212, 1, "", -1, 0);
		// the first start searches the serial ports (40 s at most) before the next action is taken
		monitor.waitFor(2201, 1, 90);
		// SMTP settings of the SMTP dialog: server, sender, no login, port, no encryption; one ticked recipient
		store.setData(8, 216, -1, "127.0.0.1", -1, 0);
		store.setData(8, 214, -1, "ups@example.test", -1, 0);
		store.setData(8, 217, 0, "", -1, 0);
		store.setData(8, 213, 3025, "", -1, 0);
		store.setData(8, 219, 0, "", -1, 0);
		store.setData(8, 2106, 1, "", -1, 0);
		store.setData(8, 2107, -1, "ops@example.test", 0, 0);
		store.setData(8, 2108, 1, "", 0, 0);
		// SMS settings of the SMS dialog: the modem at 9600 baud, no PIN, one phone
		store.setData(8, 270, -1, dir + "/ttyGSM0", -1, 0);
		store.setData(8, 271, 9600, "", -1, 0);
		store.setData(8, 266, 0, "", -1, 0);
		store.setData(8, 268, -1, "4915112345678", -1, 0);
		store.setData(8, 278, 9600, "", -1, 0);
		store.setData(8, 274, 0, "", -1, 0);
		store.setData(8, 275, -1, "4915187654321", -1, 0);
		// mail and SMS on power failure (16)
		store.setData(8, 316, 1, "", 16, 0);
		store.setData(8, 319, 1, "", 16, 0);
	}

	@AfterAll
	void stop() throws Exception {
		try {
			if (monitor != null) {
				monitor.close();
			}
		} finally {
			for (Process p : helpers) {
				p.destroyForcibly().waitFor();
			}
			mail.stop();
		}
	}

	@Test
	@Order(1)
	void testMailOfTheSmtpDialogReachesTheServer() throws Exception {
		store.setData(8, 215, -1, "ops@example.test,ups@example.test,127.0.0.1,0, ,3025,0,", -1, 0);
		store.setData(8, 116, 14, "", -1, 0);
		assertTrue(mail.waitForIncomingEmail(20000, 1), "no test mail");
		MimeMessage m = mail.getReceivedMessages()[0];
		assertTrue(m.getSubject().endsWith("Test Mail"), m.getSubject());
		assertEquals("ops@example.test", m.getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(m).contains("SMTP settings are right"));
	}

	@Test
	@Order(2)
	void testSmsOfTheSmsDialogReachesTheModem() throws Exception {
		// a port that does not open gives code 2, the dialog's "port in use"; the dialog clears
		// the result (273) before it waits for it
		store.setData(8, 277, -1, dir + "/ttyNone", -1, 0);
		store.setData(8, 273, 0, "", -1, 0);
		store.setData(8, 116, 15, "", -1, 0);
		waitUntil(() -> monitor.getInt(273) != 0, 20, "no result for the wrong port");
		assertEquals(2, monitor.getInt(273));

		store.setData(8, 277, -1, dir + "/ttyGSM0", -1, 0);
		store.setData(8, 273, 0, "", -1, 0);
		store.setData(8, 116, 15, "", -1, 0);
		waitUntil(() -> monitor.getInt(273) != 0, 60, "no result for the test SMS");
		assertEquals(1, monitor.getInt(273), monitor.output());
		String sms = Files.readString(dir.resolve("sms.txt"));
		assertTrue(sms.matches("(?s)\\S+ \\S+ 4915187654321 Test SMS from \\S+\\s*"), sms);
	}

	@Test
	@Order(3)
	void powerFailureMailsTextsAndPopsUp() throws Exception {
		Path dataLog = dir.resolve(store.getDataString(8, 102, -1, 0));
		waitUntil(() -> Files.exists(dataLog), 30, "no data logged");
		Files.writeString(dir.resolve("ups.state"), "mains=0\n");
		assertTrue(mail.waitForIncomingEmail(60000, 2), "no event mail");
		MimeMessage m = mail.getReceivedMessages()[1];
		Multipart parts = (Multipart) m.getContent();
		List<String> names = new ArrayList<>();
		for (int i = 1; i < parts.getCount(); i++) {
			names.add(parts.getBodyPart(i).getFileName());
		}
		assertEquals(List.of("TodayData.CSV", "TodayEvent.CSV"), names, m.getSubject());
		String eventLine = events().lines().filter(l -> l.startsWith("16 ,")).findFirst().orElseThrow();
		String message = eventLine.substring(eventLine.indexOf(",[") + 2, eventLine.indexOf("]["));
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains(message));

		// the pop-up for the tray (the queue holds the start's one first)
		List<String> popups = new ArrayList<>();
		waitUntil(() -> {
			popups.add(popup());
			return popups.stream().anyMatch(p -> p.startsWith(message + "[1,1,0,"));
		}, 20, "no pop-up: " + popups);
		// the modem takes the message in parts of at most 68 characters
		waitUntil(() -> smsTo("4915112345678").equals(message), 60, "no event SMS");
		assertTrue(Files.readString(dir.resolve("calls.log")).contains("wall"));
	}

	@Test
	@Order(4)
	void wakeOnLanFromTheDialogAndAfterTheDelayAtStart() throws Exception {
		store.setData(8, 2111, 1, "", -1, 0);
		store.setData(8, 2110, -1, MAC + ":6", 0, 0);
		store.setData(8, 2109, 1, "", 0, 0);
		store.setData(8, 2112, 0, "", -1, 0);
		try (DatagramSocket listener = new DatagramSocket(null)) {
			listener.setReuseAddress(true);
			listener.bind(new InetSocketAddress("127.0.0.1", 9000));
			listener.setSoTimeout(15000);
			System.setProperty("wol.address", "127.0.0.1");
			Manager2.platformType = 8;
			Manager2.connectionMode = 0;
			Manager2.controlAccepted = true;
			Manager2.rmiService = store;
			Dialog_LANWakeUp[] dialog = new Dialog_LANWakeUp[1];
			SwingUtilities.invokeAndWait(() -> {
				dialog[0] = new Dialog_LANWakeUp(null);
				button(dialog[0], AppSettings.addMnemonic(AppSettings.getString("ButtonTest"), 'T')).doClick();
				dialog[0].dispose();
			});
			assertEquals(MAC, magicPacketMac(listener));

			// the monitor wakes the checked entry when it starts, after its delay (the dialog's
			// sender may still repeat its own packet meanwhile)
			store.setData(8, 2110, -1, MAC2 + ":6", 0, 0);
			monitor.close();
			long launched = System.currentTimeMillis();
			monitor = MonitorProcess.start(dir, "-Dwol.address=127.0.0.1");
			listener.setSoTimeout(30000);
			while (!magicPacketMac(listener).equals(MAC2)) {
			}
			assertTrue(System.currentTimeMillis() - launched >= 6000);
		}
	}

	/**
	 * The MAC of the next magic packet: 6 bytes FF, then 16 times the MAC.
	 */
	private static String magicPacketMac(DatagramSocket listener) throws Exception {
		DatagramPacket p = new DatagramPacket(new byte[200], 200);
		listener.receive(p);
		byte[] data = Arrays.copyOf(p.getData(), p.getLength());
		assertEquals(102, data.length);
		byte[] expected = new byte[102];
		Arrays.fill(expected, 0, 6, (byte) 0xff);
		for (int i = 6; i < 102; i += 6) {
			System.arraycopy(data, 6, expected, i, 6);
		}
		assertArrayEquals(expected, data);
		StringBuilder mac = new StringBuilder();
		for (int k = 6; k < 12; k++) {
			mac.append(String.format("%02X", data[k] & 0xff));
		}
		return mac.toString();
	}

	private static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton b = button((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private String popup() {
		try {
			return store.getDataString(8, 140, -1, 0);
		} catch (Exception e) {
			return "";
		}
	}

	private String events() {
		try {
			return monitor.events();
		} catch (Exception e) {
			return "";
		}
	}

	private String smsTo(String phone) {
		try {
			Path f = dir.resolve("sms.txt");
			StringBuilder text = new StringBuilder();
			for (String line : Files.exists(f) ? Files.readAllLines(f) : List.<String>of()) {
				String[] w = line.split(" ", 4);
				if (w.length == 4 && w[2].equals(phone)) {
					text.append(w[3]);
				}
			}
			return text.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private void waitUntil(BooleanSupplier done, int seconds, String what) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(what + "; monitor output:\n" + monitor.output());
			}
			Thread.sleep(200);
		}
	}

	private void ptyPair(String name) throws Exception {
		helpers.add(new ProcessBuilder("socat", "pty,raw,echo=0,link=" + dir + "/" + name + "0",
				"pty,raw,echo=0,link=" + dir + "/" + name + "1").start());
		long end = System.currentTimeMillis() + 10000;
		while (!Files.exists(dir.resolve(name + "1")) || !Files.exists(dir.resolve(name + "0"))) {
			assertTrue(System.currentTimeMillis() < end, "socat made no " + name);
			Thread.sleep(100);
		}
	}

	private Process java(String main, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ Files.readString(Paths.get("target/classpath.txt")).trim());
		cmd.add(main);
		cmd.addAll(Arrays.asList(args));
		return new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve(main + ".out").toFile()).start();
	}
}
