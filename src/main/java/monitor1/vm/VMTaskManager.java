/*
 * A single shared manager owns at most one timer; its job reads the current centers and hosts on
 * every pass, so ones added later are refreshed too.
 */
package monitor1.vm;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.MonitorHelper;

/**
 * Refreshes the connection state of every configured center and host once a minute while the monitor runs.
 */
public class VMTaskManager {
	public static VMTaskManager manager = new VMTaskManager();

	private static final long PERIOD = 60000;
	private Timer timer;

	/**
	 * A second call while running does nothing; the daemon timer won't keep the JVM alive and
	 * first fires at once.
	 */
	public synchronized void startTasks() {
		if (timer != null)
			return;
		timer = new Timer("VMTaskManager", true);
		timer.schedule(new TimerTask() {
			public void run() {
				for (Iterator it = MonitorHelper.getVCenters().values().iterator(); it.hasNext();)
					new VCenterAction((VCenter) it.next()).refresh();
				for (Iterator it = MonitorHelper.getHosts().values().iterator(); it.hasNext();)
					new VMHostAction((VMHost) it.next()).refresh();
			}
		}, 0, PERIOD);
	}

	public synchronized void stopTasks() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
