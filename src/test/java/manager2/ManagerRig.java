package manager2;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import support.MonitorProcess;
import support.StandinProcess;

/**
 * The simulated serial UPS (standin.SerialUps behind a socat pty pair in the test's directory) with
 * the monitor started on its port, and the manager's side of the link set up in this JVM the way
 * Manager2.main sets it for the local monitor, so that dialogs built here read and write that
 * monitor's store.
 */
final class ManagerRig implements AutoCloseable {
	final Path dir;
	final Path state;
	final String port;
	private final StandinProcess socat;
	private final StandinProcess ups;
	MonitorProcess monitor;

	ManagerRig(Path dir) throws Exception {
		this.dir = dir;
		state = dir.resolve("ups.properties");
		Files.writeString(state, "mains=1\n");
		port = dir.resolve("ttyUPS0").toString();
		String upsEnd = dir.resolve("ttyUPS1").toString();
		socat = StandinProcess.ptyPair(dir, Paths.get(port), Paths.get(upsEnd));
		ups = StandinProcess.java(dir, "standin.SerialUps", upsEnd, state.toString());
	}

	/**
	 * Starts the monitor on the UPS's port, waits until it polls the UPS, and points the manager's
	 * statics at it (the UPS selected in the tree).
	 */
	void startMonitor() throws Exception {
		monitor = MonitorProcess.start(dir, "-Djavax.comm.extraPorts=" + port);
		Manager2.rmiService = MonitorProcess.store();
		Manager2.platformType = monitor.getInt(107);
		Manager2.connectionMode = 0;
		long end = System.currentTimeMillis() + 90000;
		while (upsPort() < 0 || Manager2.rmiService.getUpsInfoInt(8, 902, upsPort(), 0, -1, 0) <= 0) {
			if (System.currentTimeMillis() > end || !monitor.process.isAlive()) {
				throw new AssertionError("the monitor never polled the UPS; monitor output:\n" + monitor.output());
			}
			Thread.sleep(500);
		}
		Manager2.portIndex = upsPort();
		Manager2.deviceIndex = 0;
	}

	/**
	 * Port index of the entry whose port is the UPS's pty, or -1.
	 */
	int upsPort() throws Exception {
		for (int e = 0; e < monitor.getInt(2201); e++) {
			if (port.equals(Manager2.rmiService.getDataString(8, 2202, e, 0))) {
				return Manager2.rmiService.getDataInt(8, 2209, e, 0);
			}
		}
		return -1;
	}

	void restartMonitor() throws Exception {
		monitor.close();
		startMonitor();
	}

	void setState(String properties) throws Exception {
		Files.writeString(state, properties + "\n");
	}

	void waitForEvent(String id, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!monitor.events().lines().anyMatch(l -> l.startsWith(id + " ,"))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no event " + id + " in\n" + monitor.events() + "\nmonitor output:\n"
						+ monitor.output());
			}
			Thread.sleep(300);
		}
	}

	/**
	 * Runs task on the event thread and returns its result.
	 */
	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/**
	 * Runs action on the event thread as a button press does, answers each message box it shows
	 * with OK, and returns the messages shown.
	 */
	static List<String> pressAnswering(Runnable action) throws Exception {
		List<String> messages = new ArrayList<String>();
		Object done = new Object();
		AtomicReference<Object> finished = new AtomicReference<Object>();
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} finally {
				finished.set(done);
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (finished.get() == null) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					messages.add(String.valueOf(pane.getMessage()));
					SwingUtilities.invokeLater(() -> pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
					Thread.sleep(300);
				}
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the press never ended; messages " + messages);
			}
			Thread.sleep(50);
		}
		return messages;
	}

	@Override
	public void close() throws Exception {
		try {
			if (monitor != null) {
				monitor.close();
			}
		} finally {
			ups.close();
			socat.close();
		}
	}
}
