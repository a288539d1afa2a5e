package unnamed;

/**
 * Started by the monitor on NetWare only (osType 6), which then waits 5 s for it. What it starts
 * there is not visible from the code; on the other systems it is never started.
 */
public final class DelayedStartThread extends Thread {

    public void run() {
    }
}
