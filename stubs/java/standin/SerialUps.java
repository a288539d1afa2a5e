/*
 * Stand-in for a UPS on a serial port (no such device on this machine): the text-protocol UPS of
 * SimulatedUps on one end of a pty pair whose other end the monitor opens as its serial port:
 *   socat pty,raw,echo=0,link=/tmp/ttyUPS0 pty,raw,echo=0,link=/tmp/ttyUPS1 &
 *   java standin.SerialUps /tmp/ttyUPS1 [STATEFILE]
 * and the monitor started with -Djavax.comm.extraPorts=/tmp/ttyUPS0 (ptys are not listed by
 * themselves). It reads commands up to their CR and answers as SimulatedUps does; bytes that stay
 * without a CR for a while (the monitor's Modbus RTU probe) and lines holding control characters
 * are dropped unanswered. Its state comes from STATEFILE (the keys of SimulatedUps: mains,
 * battery, load, test, fault, serial, connected), read again whenever it changes; every line it
 * receives is appended to STATEFILE.log (printed when there is no STATEFILE). While connected=0
 * it hears nothing.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;

import com.fazecast.jSerialComm.SerialPort;

public class SerialUps {

    /**
     * Milliseconds of silence after which bytes without a CR are dropped.
     */
    private static final int IDLE = 300;

    public static void main(String[] args) throws Exception {
        SimulatedUps ups = new SimulatedUps(args.length > 1 ? new File(args[1]) : null, "SIMSER0001");
        SerialPort port = SerialPort.getCommPort(args[0]);
        port.setComPortParameters(2400, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, IDLE, 0);
        if (!port.openPort()) {
            System.err.println(args[0] + " could not be opened (error " + port.getLastErrorCode() + ")");
            System.exit(1);
        }
        System.out.println("Serial UPS on " + args[0] + (args.length > 1 ? ", state file " + args[1] : ""));
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[300];
        while (true) {
            int n = port.readBytes(buffer, buffer.length);
            if (n < 0) {
                System.err.println(args[0] + " closed");
                System.exit(1);
            }
            if (n == 0) {
                if (line.size() > 0 && ups.present()) {
                    ups.record("dropped: " + escape(line.toByteArray()));
                }
                line.reset();
                continue;
            }
            for (int i = 0; i < n; i++) {
                if (buffer[i] != '\r') {
                    line.write(buffer[i]);
                    continue;
                }
                byte[] received = line.toByteArray();
                line.reset();
                if (!ups.present()) {
                    continue;
                }
                String command = escape(received);
                ups.record(command + "\r");
                if (command.equals(new String(received, "ISO-8859-1"))) {
                    byte[] reply = ups.answer(command.trim()).getBytes("ISO-8859-1");
                    port.writeBytes(reply, reply.length);
                }
            }
        }
    }

    /**
     * The bytes as text, each control or non-ASCII byte as <xx> (hex).
     */
    private static String escape(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            int c = b & 0xFF;
            if (c < 0x20 || c > 0x7E) {
                text.append(String.format("<%02x>", c));
            } else {
                text.append((char) c);
            }
        }
        return text.toString();
    }
}
