package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import jalnono.SimpleRMIInterface;
import support.MonitorProcess;
import support.StandinProcess;

/**
 * The monitor service started as a user starts it, with the simulated serial UPS (standin.SerialUps) behind a pty pair
 * made by socat, waiting until the monitor has found the UPS and published its port list.
 */
final class SerialUpsMonitor implements AutoCloseable {
	final Path dir;
	final MonitorProcess monitor;
	final SimpleRMIInterface store;
	/**
	 * The port index and the port name of the UPS (unit 0 on it).
	 */
	final int port;
	final String portName;
	private final StandinProcess socat;
	private final StandinProcess ups;

	private SerialUpsMonitor(Path dir, StandinProcess socat, StandinProcess ups, MonitorProcess monitor) throws Exception {
		this.dir = dir;
		this.socat = socat;
		this.ups = ups;
		this.monitor = monitor;
		store = MonitorProcess.store();
		waitUntil(() -> monitor.getInt(2201) >= 1, 90);
		port = store.getDataInt(8, 2209, 0, 0);
		portName = store.getDataString(8, 2202, 0, 0);
		waitUntil(() -> getInt(2203, port) >= 1, 30);
	}

	static SerialUpsMonitor start(Path dir, String... jvmArgs) throws Exception {
		state(dir, "mains=1\nbattery=100\n");
		StandinProcess socat = StandinProcess.ptyPair(dir, dir.resolve("ttyUPS0"), dir.resolve("ttyUPS1"));
		StandinProcess ups = null;
		try {
			ups = StandinProcess.java(dir, "standin.SerialUps", dir.resolve("ttyUPS1").toString(),
					dir.resolve("ups.state").toString());
			MonitorProcess monitor = MonitorProcess.start(dir, java.util.stream.Stream
					.concat(java.util.stream.Stream.of("-Djavax.comm.extraPorts=" + dir.resolve("ttyUPS0")), java.util.stream.Stream.of(jvmArgs))
					.toArray(String[]::new));
			try {
				return new SerialUpsMonitor(dir, socat, ups, monitor);
			} catch (Exception | Error e) {
				monitor.close();
				throw e;
			}
		} catch (Exception | Error e) {
			if (ups != null) {
				ups.close();
			}
			socat.close();
			throw e;
		}
	}

	/**
	 * Sets the simulated UPS's state (keys of standin.SimulatedUps: mains, battery, ...).
	 */
	void state(String keys) throws Exception {
		state(dir, keys);
	}

	private static void state(Path dir, String keys) throws Exception {
		Files.writeString(dir.resolve("ups.state.tmp"), keys);
		Files.move(dir.resolve("ups.state.tmp"), dir.resolve("ups.state"),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
	}

	int getInt(int slot, int idx) {
		try {
			return store.getDataInt(8, slot, idx, 0);
		} catch (Exception e) {
			return -1;
		}
	}

	void set(int slot, int idx, int value) throws Exception {
		store.setData(8, slot, value, "", idx, 0);
	}

	void set(int slot, int idx, String text) throws Exception {
		store.setData(8, slot, -1, text, idx, 0);
	}

	int unitInt(int slot) {
		try {
			return store.getUpsInfoInt(8, slot, port, 0, -1, 0);
		} catch (Exception e) {
			return -1;
		}
	}

	String unitString(int slot) throws Exception {
		return store.getUpsInfoString(8, slot, port, 0, -1, 0);
	}

	void setUnit(int slot, int value) throws Exception {
		store.setUpsInfoData(8, slot, value, "", -1L, port, 0, -1, 0);
	}

	void setUnit(int slot, String text) throws Exception {
		store.setUpsInfoData(8, slot, -1, text, -1L, port, 0, -1, 0);
	}

	/**
	 * The UPS as the manager's calendar names it: BitUtil.buildUpsKey of model, address and serial.
	 */
	String upsKey() throws Exception {
		return BitUtil.buildUpsKey(unitString(502), store.getDataIntExt(8, 2204, port, 0, 0), unitString(2212));
	}

	/**
	 * The stand-in commands called (shutdown, poweroff, pm-hibernate, wall ...), one a line.
	 */
	String calls() throws Exception {
		return read("calls.log");
	}

	/**
	 * The commands the simulated UPS received.
	 */
	String upsLog() throws Exception {
		return read("ups.state.log");
	}

	String read(String name) throws Exception {
		Path f = dir.resolve(name);
		return Files.exists(f) ? Files.readString(f) : "";
	}

	static void waitUntil(BooleanSupplier condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited " + seconds + " s in vain");
			}
			Thread.sleep(200);
		}
	}

	@Override
	public void close() throws Exception {
		try {
			monitor.close();
		} finally {
			ups.close();
			socat.close();
		}
	}
}
