/*
 * Checks the manager's web server dialogs, built in the test JVM, against a real monitor process.
 * The control dialog stops the HTTPS server and starts it on a new port, and the URL view shows
 * that address as text and as a barcode. A second monitor start in the same folder serves on the
 * kept port, and so does the standalone server started after that. The helpers fetch the front
 * page, search a Swing tree for a component type and read a barcode from an icon.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ConnectException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import support.MonitorProcess;

/**
 * The web server control and URL view of the manager (Monitor menu) on the local monitor, and the web server run on
 * its own.
 */
class WebServerControlTest {
	/**
	 * JUnit makes a fresh folder for each test, and it is the working folder of both monitor runs
	 * and of the standalone server.
	 */
	@TempDir
	Path dir;

	/** The page at https://127.0.0.1:port/ (the server's own certificate taken as it is, as curl -k does), or null when nothing listens. */
	static String page(int port) throws Exception {
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] c, String a) {
			}

			public void checkServerTrusted(X509Certificate[] c, String a) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		HttpsURLConnection c = (HttpsURLConnection) new URL("https://127.0.0.1:" + port + "/").openConnection();
		c.setSSLSocketFactory(ssl.getSocketFactory());
		c.setHostnameVerifier((h, s) -> true);
		c.setRequestProperty("Connection", "close");
		try {
			return new String(c.getInputStream().readAllBytes());
		} catch (ConnectException e) {
			return null;
		}
	}

	/**
	 * Searches depth first in component order, looking inside each child before its later
	 * siblings, and returns the first match or null.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String decode(Icon icon) throws Exception {
		// A new TYPE_INT_RGB image is all zero pixels, that is black, so it is filled white first;
		// otherwise transparent parts of the icon would stay black and the code could not be read.
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return new MultiFormatReader()
				.decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText();
	}

	@Test
	void controlStopsAndStartsTheServerOnItsPortKeptOverARestartAndShowsItsAddress() throws Exception {
		try (MonitorProcess monitor = MonitorProcess.start(dir)) {
			// The dialogs built below read these static fields of Manager2, so they must be set
			// before the first dialog is made.
			Manager2.rmiService = MonitorProcess.store();
			Manager2.platformType = 8;
			Manager2.connectionMode = 0;
			Manager2.controlAccepted = true;
			monitor.waitFor(155, 1, 30);
			assertTrue(page(8888).contains("<h1>"));

			Dialog_WebServerControl control = new Dialog_WebServerControl(null);
			// the handlers return at once: the monitor's action thread may still be busy with its first port search
			control.jButtonStop_actionPerformed(null);
			monitor.waitFor(155, 0, 60);
			assertNull(page(8888));
			// The first text field found in the dialog is taken as the port field.
			find(control.getContentPane(), JTextField.class).setText("8889");
			control.jButtonStart_actionPerformed(null);
			monitor.waitFor(155, 1, 30);
			assertTrue(page(8889).contains("<h1>"));
			control.cancel();

			Dialog_WebURLView view = new Dialog_WebURLView("127.0.0.1");
			assertEquals("https://127.0.0.1:8889", view.jLabelWeb.getText());
			assertEquals(view.jLabelWeb.getText(), decode(view.jLabelImage.getIcon()));
			// nothing lies over the OK button
			java.awt.Point ok = SwingUtilities.convertPoint(view.okButton, 5, 5, view.jPanel);
			// The point 5,5 inside the OK button, moved into panel coordinates, must hit the
			// button itself and no component drawn over it.
			assertEquals(view.okButton, SwingUtilities.getDeepestComponentAt(view.jPanel, ok.x, ok.y));
			view.dispose();
		}

		List<Process> started = new ArrayList<>();
		try (MonitorProcess again = MonitorProcess.start(dir)) {
			again.waitFor(155, 1, 30);
			assertTrue(page(8889).contains("<h1>"));
			again.store().setData(8, 116, 17, "", -1, 0);
			// Slot 155 must fall back to 0 and 8889 must stop answering before the standalone
			// server starts, so the page found later comes from that server alone.
			again.waitFor(155, 0, 30);
			assertNull(page(8889));

			// the web server on its own takes its port from the running monitor's store
			ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					new File("target/classes").getAbsolutePath() + File.pathSeparator
							+ Files.readString(Paths.get("target/classpath.txt")).trim(),
					"web.WebServer").directory(dir.toFile()).redirectErrorStream(true)
					.redirectOutput(dir.resolve("web.out").toFile());
			started.add(pb.start());
			long end = System.currentTimeMillis() + 30000;
			String page;
			// Polls every 300 ms for up to 30 s, while page stays null as long as the connection
			// is refused.
			while ((page = page(8889)) == null && System.currentTimeMillis() < end) {
				Thread.sleep(300);
			}
			assertTrue(page != null && page.contains("<h1>"), Files.readString(dir.resolve("web.out")));
		} finally {
			for (Process p : started) {
				p.destroyForcibly().waitFor();
			}
		}
	}
}
