package santak.snmpm.api;

/**
 * State of the device search as last read from the monitor.
 */
public class SearchData {
    private int upsadd = 0;
    private boolean cancel = false;
    private boolean running = false;
    private int status = 0;

    /**
     * Number of devices the search added to the device list.
     */
    public int getUpsadd() {
        return upsadd;
    }

    public void setUpsadd(int upsadd) {
        this.upsadd = upsadd;
    }

    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean getRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 1 when the device list is full.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
