/*
 * Powers down an ESXi host and, on request, its guests, over one SSH session. connect() must
 * return true before start(), because run() uses and then disconnects the session connect()
 * opened. The guest step lists VMs, skips those whose guest address is in the comma-ended critical
 * list, asks the rest to shut down, then polls until they are off or the time limit passes.
 */
package unnamed;

import java.util.ArrayList;

import com.jcraft.jsch.Session;

/**
 * Shuts an ESXi host down over SSH: first, when asked, its virtual machines except the critical
 * ones (by guest address), waiting for them up to the time limit; then the host's action command.
 * finished becomes 1 when it is done.
 */
public final class EsxiShutdown extends Thread {

    /**
     * Set to 1 only at the end of run(), even after a failed command, so it marks completion, not
     * success.
     */
    public int finished = 0;

    private String ip;
    private String user;
    private String password;
    private String action;
    /**
     * Bounds only the wait for guests to power off. The host action runs after it whether or not
     * they did.
     */
    private int timeoutMs;
    private int shutdownVMs;
    private String criticalVmIps;
    private Session session;

    public EsxiShutdown(String ip, String user, String password, String action, int timeoutMs, int shutdownVMs,
            String criticalVmIps) {
        this.ip = ip;
        this.user = user;
        this.password = password;
        this.action = action;
        this.timeoutMs = timeoutMs;
        this.shutdownVMs = shutdownVMs;
        this.criticalVmIps = criticalVmIps;
    }

    public final boolean connect() {
        try {
            session = SshShutdown.openSession(ip, user, password, 30000);
            return true;
        } catch (Exception e) {
            DebugLog.errorLog("ESXi " + ip + " " + e.toString());
            return false;
        }
    }

    @Override
    public final void run() {
        // One try covers both steps, so an exception while handling guests also skips the host
        // action.
        try {
            if (shutdownVMs == 1) {
                shutdownVms();
            }
            SshShutdown.runCommand(session, action);
        } catch (Exception e) {
            DebugLog.errorLog("ESXi " + ip + " " + e.toString());
        }
        session.disconnect();
        finished = 1;
    }

    private void shutdownVms() throws Exception {
        ArrayList vmIds = new ArrayList();
        String[] lines = SshShutdown.runCommand(session, "vim-cmd vmsvc/getallvms").split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Takes the first whitespace-separated column. The header line and any other line
            // whose first column is not all digits are skipped by the next test.
            String vmId = lines[i].trim().split("\\s+")[0];
            if (!vmId.matches("\\d+")) {
                continue;
            }
            String guest = SshShutdown.runCommand(session, "vim-cmd vmsvc/get.guest " + vmId);
            int pos = guest.indexOf("ipAddress = \"");
            if (pos != -1) {
                // 13 is the length of the text ipAddress = " so the address runs from there to the
                // next quote. A guest that reports no address is always shut down.
                String guestIp = guest.substring(pos + 13, guest.indexOf('"', pos + 13));
                if (("," + criticalVmIps).indexOf("," + guestIp + ",") != -1) {
                    continue;
                }
            }
            SshShutdown.runCommand(session, "vim-cmd vmsvc/power.shutdown " + vmId);
            vmIds.add(vmId);
        }
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < timeoutMs) {
            // Walks backwards so removing entry i does not shift the entries still to be checked.
            for (int i = vmIds.size() - 1; i >= 0; i--) {
                if (SshShutdown.runCommand(session, "vim-cmd vmsvc/power.getstate " + vmIds.get(i)).indexOf("Powered off") != -1) {
                    vmIds.remove(i);
                }
            }
            if (vmIds.isEmpty()) {
                break;
            }
            // Polls every 5 s, so the wait can run past timeoutMs by up to one sleep plus the
            // query time.
            Thread.sleep(5000);
        }
    }
}
