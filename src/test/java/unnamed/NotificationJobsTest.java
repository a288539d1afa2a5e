package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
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
import manager2.Dialog_EMail;
import manager2.Dialog_LANWakeUp;
import manager2.Dialog_SMSSettings2;
import manager2.Manager2;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * The notification jobs with one running monitor, a simulated serial UPS and a simulated GSM modem
 * (each behind a socat pty pair) and GreenMail on 127.0.0.1:3025: the Test buttons of the SMTP and
 * SMS dialogs (run in this JVM on the monitor's store, as the manager runs them) with their results,
 * a wrong modem port's code, a power failure's e-mail with attachments (today's data lines), SMS, pop-up and wall, and
 * wake-on-LAN from the dialog's Test and, after its delay, at the monitor's next start.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NotificationJobsTest {
	private static final String MAC = "0011223344AA";
	private static final String MAC2 = "0011223344BB";

	private Path dir;
	private final List<StandinProcess> helpers = new ArrayList<>();
	private GreenMail mail;
	private MonitorProcess monitor;
	private SimpleRMIInterface store;

	@BeforeAll
	void start(@TempDir Path dir) throws Exception {
		this.dir = dir;
		mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		helpers.add(StandinProcess.ptyPair(dir, dir.resolve("ttyUPS0"), dir.resolve("ttyUPS1")));
		helpers.add(StandinProcess.ptyPair(dir, dir.resolve("ttyGSM0"), dir.resolve("ttyGSM1")));
		Files.writeString(dir.resolve("ups.state"), "mains=1\n");
		helpers.add(StandinProcess.java(dir, "standin.SerialUps", dir + "/ttyUPS1", dir + "/ups.state"));
		helpers.add(StandinProcess.java(dir, "standin.GsmModem", dir + "/ttyGSM1", dir + "/sms.txt", "gsm"));
		monitor = MonitorProcess.start(dir, "-Djavax.comm.extraPorts=" + dir + "/ttyUPS0," + dir + "/ttyGSM0",
				"-Dwol.address=127.0.0.1");
		store = MonitorProcess.store();
		// the dialogs run in this JVM, as the manager's do, on the local monitor
		System.setProperty("wol.address", "127.0.0.1");
		Manager2.platformType = 8;
		Manager2.connectionMode = 0;
		Manager2.controlAccepted = true;
		Manager2.rmiService = store;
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
		// SMS settings of the SMS dialog: the modem at 9600 baud, no PIN, two phones
		store.setData(8, 270, -1, dir + "/ttyGSM0", -1, 0);
		store.setData(8, 271, 9600, "", -1, 0);
		store.setData(8, 266, 0, "", -1, 0);
		store.setData(8, 268, -1, "4915187654321,4915112345678,", -1, 0);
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
			for (StandinProcess p : helpers) {
				p.close();
			}
			mail.stop();
		}
	}

	@Test
	@Order(1)
	void testButtonOfTheSmtpDialogMailsTheSelectedAddress() throws Exception {
		Dialog_EMail dialog = open(() -> new Dialog_EMail((Frame) null));
		JTable addresses = all(dialog, JTable.class).stream()
				.filter(t -> t.getRowCount() > 0 && t.getValueAt(0, 1).toString().equals("ops@example.test")).findFirst()
				.orElseThrow();
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = addresses.getCellRect(0, 1, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				addresses.dispatchEvent(new MouseEvent(addresses, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
			}
		});
		SwingUtilities.invokeLater(testButton(dialog)::doClick);
		answer(waitForPane(10), JOptionPane.OK_OPTION);
		JOptionPane end = waitForPane(10);
		assertEquals(AppSettings.getText("DialogSpecialUser_TestEMailEnd"), end.getMessage());
		answer(end, JOptionPane.OK_OPTION);
		SwingUtilities.invokeAndWait(dialog::dispose);

		assertTrue(mail.waitForIncomingEmail(20000, 1), "no test mail");
		MimeMessage m = mail.getReceivedMessages()[0];
		assertTrue(m.getSubject().endsWith("Test Mail"), m.getSubject());
		assertEquals("ops@example.test", m.getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(m).contains("SMTP settings are right"));
	}

	@Test
	@Order(2)
	void testButtonOfTheSmsDialogTextsTheSelectedPhone() throws Exception {
		Dialog_SMSSettings2 dialog = open(() -> new Dialog_SMSSettings2((Frame) null));
		JList<?> phones = all(dialog, JList.class).stream().filter(l -> l.getModel().getSize() == 2).findFirst().orElseThrow();
		JComboBox<?> ports = all(dialog, JComboBox.class).stream()
				.filter(c -> ((DefaultComboBoxModel<?>) c.getModel()).getIndexOf(dir + "/ttyGSM0") >= 0).findFirst().orElseThrow();
		JButton test = testButton(dialog);

		// the UPS's port is held by its thread: code 2 in 273, shown as "port in use"
		SwingUtilities.invokeAndWait(() -> {
			phones.setSelectedIndex(0);
			ports.setSelectedItem(dir + "/ttyUPS0");
		});
		SwingUtilities.invokeLater(test::doClick);
		answer(waitForPane(10), JOptionPane.OK_OPTION);
		JOptionPane result = waitForPane(30);
		assertEquals(2, monitor.getInt(273));
		assertEquals(AppSettings.getLocalizedString("SmsTestResult_PortInUsed"), result.getMessage());
		answer(result, JOptionPane.OK_OPTION);

		waitUntil(test::isEnabled, 10, "Test stays disabled");
		SwingUtilities.invokeAndWait(() -> ports.setSelectedItem(dir + "/ttyGSM0"));
		SwingUtilities.invokeLater(test::doClick);
		answer(waitForPane(10), JOptionPane.OK_OPTION);
		result = waitForPane(60);
		assertEquals(1, monitor.getInt(273));
		assertEquals(AppSettings.getLocalizedString("DialogSMS_TestEnd"), result.getMessage());
		answer(result, JOptionPane.OK_OPTION);
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertTrue(smsTo("4915187654321").matches("Test SMS from \\S+"), smsTo("4915187654321"));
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
		String data = new String(parts.getBodyPart(1).getInputStream().readAllBytes());
		assertTrue(data.contains(",LINE-INT,"), data);
		String eventLine = monitor.events().lines().filter(l -> l.startsWith("16 ,")).findFirst().orElseThrow();
		String message = eventLine.substring(eventLine.indexOf(",[") + 2, eventLine.indexOf("]["));
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains(message));

		// the pop-up for the tray (the queue holds the start's one first)
		List<String> popups = new ArrayList<>();
		waitUntil(() -> {
			popups.add(store.getDataString(8, 140, -1, 0));
			return popups.stream().anyMatch(p -> p.startsWith(message + "[1,1,0,"));
		}, 20, "no pop-up");
		// the modem takes the message in parts of at most 68 characters
		waitUntil(() -> smsTo("4915112345678").equals(message), 60, "no event SMS");
		// and the wall broadcast (stubs/bin/wall records it)
		waitUntil(() -> Files.readString(dir.resolve("calls.log")).contains("wall " + message), 10, "no wall");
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
			Dialog_LANWakeUp dialog = open(() -> new Dialog_LANWakeUp(null));
			SwingUtilities.invokeAndWait(() -> {
				testButton(dialog).doClick();
				dialog.dispose();
			});
			assertEquals(MAC, magicPacketMac(listener));

			// the monitor wakes the checked entry when it starts, after its delay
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

	private static <T extends Window> T open(Callable<T> dialog) throws Exception {
		List<T> made = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				made.add(dialog.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return made.get(0);
	}

	private static JButton testButton(Container dialog) {
		List<String> texts = List.of(AppSettings.getText("ButtonTest"), AppSettings.getLocalizedString("ButtonTest"),
				AppSettings.addMnemonic(AppSettings.getString("ButtonTest"), 'T'));
		return all(dialog, JButton.class).stream().filter(b -> texts.contains(b.getText())).findFirst().orElseThrow();
	}

	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * The option pane of the next message or question the dialogs show.
	 */
	private static JOptionPane waitForPane(int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					List<JOptionPane> panes = all((JDialog) w, JOptionPane.class);
					if (!panes.isEmpty()) {
						return panes.get(0);
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message shown");
	}

	private static void answer(JOptionPane pane, int value) throws Exception {
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
	}

	/**
	 * The texts the modem took for phone, one after the other.
	 */
	private String smsTo(String phone) throws Exception {
		Path f = dir.resolve("sms.txt");
		StringBuilder text = new StringBuilder();
		for (String line : Files.exists(f) ? Files.readAllLines(f) : List.<String>of()) {
			String[] w = line.split(" ", 4);
			if (w.length == 4 && w[2].equals(phone)) {
				text.append(w[3]);
			}
		}
		return text.toString();
	}

	private void waitUntil(StandinProcess.Check done, int seconds, String what) throws Exception {
		StandinProcess.await(seconds, done, () -> what + "; monitor output:\n" + monitor.output());
	}
}
