/*
 * Stand-in for the SSH hosts and ESXi hosts the monitor shuts down (none on this machine): an SSH
 * server (Apache MINA sshd) on 127.0.0.1 taking a password login, for unnamed.SshShutdown and
 * unnamed.EsxiShutdown.
 *   java standin.SshHost [PORT=22 [USER PASSWORD [LOGFILE [VMID:IP ...]]]]
 * PORT is 22 by default, the port the monitor connects to (binding it needs root). With USER and
 * PASSWORD it takes only those (default tester / secret). Each command it is sent is a line in
 * LOGFILE (default standard output) and ends with exit code 0. As an ESXi host it holds the
 * virtual machines VMID:IP (powered on at start) and answers the vim-cmd calls of EsxiShutdown:
 * vmsvc/getallvms lists them, vmsvc/get.guest ID gives the guest address, vmsvc/power.shutdown ID
 * powers it off and vmsvc/power.getstate ID tells its state; any other command prints nothing.
 */
package standin;

import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class SshHost {
    /** virtual machine id -> guest address */
    private static final Map<String, String> vms = new TreeMap<>();
    /** virtual machine id -> powered on */
    private static final Map<String, Boolean> powered = new TreeMap<>();
    private static PrintWriter log;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 22;
        String user = args.length > 2 ? args[1] : "tester";
        String password = args.length > 2 ? args[2] : "secret";
        log = args.length > 3 ? new PrintWriter(new FileWriter(args[3], true), true) : new PrintWriter(System.out, true);
        for (int i = 4; i < args.length; i++) {
            String[] vm = args[i].split(":", 2);
            vms.put(vm[0], vm[1]);
            powered.put(vm[0], true);
        }
        SshServer ssh = SshServer.setUpDefaultServer();
        ssh.setHost("127.0.0.1");
        ssh.setPort(port);
        ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        ssh.setPasswordAuthenticator((u, p, session) -> u.equals(user) && p.equals(password));
        ssh.setCommandFactory((channel, command) -> new Exec(command));
        ssh.start();
        System.out.println("SSH host on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private static synchronized String run(String command) {
        log.println(command);
        String[] words = command.trim().split("\\s+");
        String id = words.length > 2 ? words[2] : "";
        String call = words[0].equals("vim-cmd") && words.length > 1 ? words[1] : "";
        switch (call) {
        case "vmsvc/getallvms":
            StringBuilder list = new StringBuilder("Vmid   Name   File   Guest OS   Version\n");
            for (String vm : vms.keySet()) {
                list.append(vm).append("      vm").append(vm).append("    [ds] vm").append(vm).append("/vm").append(vm)
                        .append(".vmx   otherGuest   vmx-13\n");
            }
            return list.toString();
        case "vmsvc/get.guest":
            return vms.containsKey(id) ? "   ipAddress = \"" + vms.get(id) + "\",\n" : "";
        case "vmsvc/power.shutdown":
            powered.replace(id, false);
            return "";
        case "vmsvc/power.getstate":
            return powered.containsKey(id) ? "Retrieved runtime info\nPowered " + (powered.get(id) ? "on" : "off") + "\n" : "";
        default:
            return "";
        }
    }

    /** One exec request: runs the command, writes its output and exits with 0. */
    private static class Exec implements Command {
        private final String command;
        private OutputStream out;
        private ExitCallback exit;

        Exec(String command) {
            this.command = command;
        }

        public void setInputStream(InputStream in) {
        }

        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        public void setErrorStream(OutputStream err) {
        }

        public void setExitCallback(ExitCallback exit) {
            this.exit = exit;
        }

        public void start(ChannelSession channel, Environment env) throws java.io.IOException {
            out.write(run(command).getBytes(StandardCharsets.UTF_8));
            out.flush();
            exit.onExit(0);
        }

        public void destroy(ChannelSession channel) {
        }
    }
}
