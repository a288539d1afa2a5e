/*
 * Stand-in for a UPS speaking the text protocol the monitor's serial code parses (no such device on
 * this machine): its state and its answers, shared by the simulated USB UPS (monitor1.WindowsUSB)
 * and the simulated serial UPS (SerialUps).
 *
 * Answers: Q1 status (47 characters: input, fault, output voltage, load, frequency, battery
 * voltage, temperature, flags utility fail / battery low / bypass / UPS fault / standby / test
 * running / shutdown active / beeper), F rating, QT capacity, QB remaining seconds, QCH battery
 * test result ("(1" = the last test failed), QSN serial. Acts on T (10 seconds), TL, T<n>
 * (minutes) battery test, CT cancel test, Q beeper toggle, PE / PD flag a beeper on / off,
 * S<n>[R<m>] shutdown [and restore], C cancel shutdown. Stays silent to any other command.
 * A battery test started with the battery at or below the low level fails at once.
 *
 * State file (optional, Java properties; read again whenever it changes): mains (1 / 0 = mains
 * failure), battery (capacity %; at or below 20 during a mains failure = battery low), load (%),
 * test (1 = battery test running, 0 = none), fault (1 = UPS fault), serial, connected
 * (0 = unplugged). Every command received is appended to <state file>.log.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class SimulatedUps {

    private static final int LOW_BATTERY = 20;

    private final File stateFile;
    private long stateTime = -1L;
    private boolean mains = true;
    private int battery = 100;
    private int load = 25;
    private boolean fault = false;
    private boolean connected = true;
    private String serial;
    private boolean beeper = true;
    private long testEnd = 0L;
    private boolean testFailed = false;
    private long outputOffAt = 0L;
    private long outputOnAt = 0L;

    /**
     * stateFile may be null: the UPS then keeps its start state and prints the commands it gets.
     */
    public SimulatedUps(File stateFile, String serial) {
        this.stateFile = stateFile;
        this.serial = serial;
    }

    public File getStateFile() {
        return stateFile;
    }

    /**
     * True when the UPS is plugged in; applies the state file when it has changed.
     */
    public synchronized boolean present() {
        if (stateFile != null && stateFile.exists() && stateFile.lastModified() != stateTime) {
            stateTime = stateFile.lastModified();
            Properties state = new Properties();
            try (FileInputStream in = new FileInputStream(stateFile)) {
                state.load(in);
                mains = !"0".equals(state.getProperty("mains", mains ? "1" : "0").trim());
                battery = Integer.parseInt(state.getProperty("battery", "" + battery).trim());
                load = Integer.parseInt(state.getProperty("load", "" + load).trim());
                fault = "1".equals(state.getProperty("fault", fault ? "1" : "0").trim());
                connected = !"0".equals(state.getProperty("connected", connected ? "1" : "0").trim());
                serial = state.getProperty("serial", serial).trim();
                if (state.getProperty("test") != null) {
                    testEnd = "1".equals(state.getProperty("test").trim()) ? Long.MAX_VALUE : 0L;
                }
            } catch (IOException | NumberFormatException e) {
            }
        }
        return connected;
    }

    public synchronized String getSerial() {
        return serial;
    }

    /**
     * Appends the command to <state file>.log (to standard output when there is no state file).
     */
    public void record(String command) {
        String line = new Date() + " " + command.replace("\r", "<CR>");
        if (stateFile == null) {
            System.out.println(line);
            return;
        }
        try (FileWriter out = new FileWriter(stateFile.getPath() + ".log", true)) {
            out.write(line + "\n");
        } catch (IOException e) {
        }
    }

    /**
     * The reply to command (without its terminator), CR included; "" when the UPS does not answer.
     */
    public synchronized String answer(String command) {
        long now = System.currentTimeMillis();
        boolean testing = now < testEnd;
        boolean outputOn = true;
        if (outputOffAt != 0L && now >= outputOffAt) {
            outputOn = outputOnAt != 0L && now >= outputOnAt && mains;
        }
        boolean batteryLow = !mains && battery <= LOW_BATTERY;
        if (command.equals("Q1")) {
            double input = mains ? 230.0 : 0.0;
            return String.format(Locale.ROOT, "(%05.1f %05.1f %05.1f %03d %04.1f %04.1f %04.1f %d%d0%d0%d%d%d\r",
                    input, input, outputOn ? 230.0 : 0.0, outputOn ? load : 0, 50.0,
                    10.5 + 3.2 * battery / 100.0, 25.0, mains ? 0 : 1, batteryLow ? 1 : 0, fault ? 1 : 0,
                    testing ? 1 : 0, outputOffAt != 0L && outputOn ? 1 : 0, beeper ? 1 : 0);
        }
        if (command.equals("F")) {
            return "#230.0 004 12.00 50.0\r";
        }
        if (command.equals("QT")) {
            return String.format("%03d\r", battery);
        }
        if (command.equals("QB")) {
            return String.format("(%05d\r", battery * 18);
        }
        if (command.equals("QCH")) {
            return "(" + (testFailed ? 1 : 0) + "\r";
        }
        if (command.equals("QSN")) {
            return serial + "\r";
        }
        try {
            if (command.equals("T")) {
                startTest(now, 10000L);
            } else if (command.equals("TL")) {
                startTest(now, 60000L);
            } else if (command.startsWith("T")) {
                startTest(now, (long) (Double.parseDouble(command.substring(1)) * 60000L));
            } else if (command.equals("CT")) {
                testEnd = 0L;
            } else if (command.equals("Q")) {
                beeper = !beeper;
            } else if (command.startsWith("PE") || command.startsWith("PD")) {
                if (command.indexOf('a') > 0) {
                    beeper = command.startsWith("PE");
                }
            } else if (command.equals("C")) {
                outputOffAt = 0L;
                outputOnAt = 0L;
            } else if (command.startsWith("S")) {
                int restore = command.indexOf('R');
                double minutes = Double.parseDouble(restore < 0 ? command.substring(1) : command.substring(1, restore));
                outputOffAt = now + (long) (minutes * 60000L);
                outputOnAt = restore < 0 ? 0L : outputOffAt + Long.parseLong(command.substring(restore + 1).replace(";", "")) * 60000L;
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
        }
        return "";
    }

    private void startTest(long now, long duration) {
        testFailed = battery <= LOW_BATTERY;
        testEnd = testFailed ? 0L : now + duration;
    }
}
