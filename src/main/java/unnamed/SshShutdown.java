package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

/**
 * Shuts a host down by running its action command over SSH (port 22, password login).
 */
public final class SshShutdown {

    private String ip;
    private String user;
    private String password;
    private String action;

    public SshShutdown(String ip, String user, String password, String action) {
        this.ip = ip;
        this.user = user;
        this.password = password;
        this.action = action;
    }

    public final void execute() throws Exception {
        Session session = openSession(ip, user, password, 30000);
        try {
            runCommand(session, action);
        } finally {
            session.disconnect();
        }
    }

    /**
     * The host key is taken as offered: the hosts are the user's own, listed in the settings.
     */
    static Session openSession(String ip, String user, String password, int timeoutMs) throws JSchException {
        Session session = new JSch().getSession(user, ip, 22);
        session.setPassword(password);
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect(timeoutMs);
        return session;
    }

    /**
     * Runs the command and returns what it prints, once it has ended.
     */
    static String runCommand(Session session, String command) throws Exception {
        ChannelExec channel = (ChannelExec) session.openChannel("exec");
        channel.setCommand(command);
        InputStream in = channel.getInputStream();
        channel.connect();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        channel.disconnect();
        return out.toString();
    }
}
