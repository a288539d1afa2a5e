package unnamed;
import java.io.InputStream;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

public class UpsSerialThread
        extends Thread
        implements SerialPortEventListener {
    public boolean enabled = false;
    String buffer2;
    int timeout = 200;
    private InputStream inputStream;
    String response;
    int errorCount = 0;
    public int pollCount = 0;
    public int command = 0;
    private int baudRate = 2400;
    int portIndex = 0;
    int bitCounter = 0;
    int byteIndex = 0;
    int failCount = 0;
    int commandType = 0;
    int cmdIndex = 0;
    public int upsIndex = 0;
    private static int[] commandCodes = {
            48, 2, 120, 88, 139, 202, 203, 204, 188, 196
    };
    int sequence = 0;
    boolean checkFlag = false;
    String info;

    /**
     * Returns 1 once a device answers, with command set to 1 and the port left open; otherwise
     * returns -1. The first protocol that answers decides commandType, so changing the order of
     * the probes below can change which protocol is chosen when a device answers more than one.
     */
    int connect() {

        command = 0;
        if (errorCount == 1) {
            closePort();
        }

        if (errorCount == 1) {
            closePort();
        }

        // The fixed-rate probe runs only when errorCount is 0. The port stays open at the first
        // rate whose readResponse gives 1, tried in the order 2400, 4800, 9600, 19200.
        if (errorCount == 0) {
            // probe each baud rate in turn
            closePort();
            openPort2(2400);
            int err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(2400);
                return 1;
            }
            else {
                closePort();
            }

            openPort2(4800);
            err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(4800);
                return 1;
            }
            else {
                closePort();
            }

            openPort2(9600);
            err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(9600);
                return 1;
            }
            else {
                closePort();
            }

            openPort2(19200);
            err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(19200);
                return 1;
            }
        }

        // A result of -1 means no rate was found. That path ends on the port reopened at 2400.
        baudRate = detectBaudRate();
        if (baudRate == -1) {
            // no rate detected: send command 15 at 9600 and 4800, then fall back to 2400
            closePort();
            openPort(9600);
            // Gives up with -1 whenever errorCount is still 0 after a port is opened.
            if (errorCount == 0) {
                return -1;
            }
            sendCommand(15, "24");
            sendCommand(15, "24");

            closePort();
            openPort(4800);

            if (errorCount == 0) {
                return -1;
            }
            sendCommand(15, "24");
            sendCommand(15, "24");

            closePort();
            openPort(2400);
            baudRate = 2400;
        }

        if (errorCount == 0) {
            return -1;
        }

        // The results of both 157 sends are ignored.
        sendCommand(157, "");
        sendCommand(157, "");
        int err = 0;
        upsIndex = 0;
        // Each probe command gets one retry when the first result is not 1.
        err = sendCommand(39, "");
        if (err != 1) {
            err = sendCommand(39, "");
        }
        // A new session starts with the poll counters cleared.
        if (err == 1) {
            command = 1;
            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);
            MonitorHelper.setData(Monitor1.osType, 2206, baudRate, "", portIndex, 0);

            checkFlag = false;
            failCount = 0;
            upsIndex = 0;
            cmdIndex = 0;
            bitCounter = 0;
            byteIndex = 0;
            return 1;
        }

        upsIndex = 0;
        // Each tryProtocol call that returns true ends the search with success.
        if (tryProtocol(8)) return 1;
        if (tryProtocol(6)) return 1;
        if (tryProtocol(5)) return 1;

        err = sendCommand(2, "");
        if (err != 1) {
            err = sendCommand(2, "");
        }
        if (err == 1) {
            command = 1;
            commandType = 1;

            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 1, (long) upsIndex, 0);

            return 1;
        }

        err = sendCommand(19, "");
        if (err != 1) {
            err = sendCommand(19, "");
        }
        if (err == 1) {
            command = 1;
            // After 19 answers, a reply to 2 selects type 1. Failing that, a reply to 30 selects
            // 12, and no reply selects 4.
            err = sendCommand(2, "");
            if (err == 1) {
                commandType = 1;
                MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 1, (long) upsIndex, 0);
            }
            else {
                err = sendCommand(30, "");
                if (err != 1) {
                    err = sendCommand(30, "");
                }
                if (err == 1) {
                    commandType = 12;
                }
                else {
                    commandType = 4;
                }
                MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, commandType, (long) upsIndex, 0);
                reportTypeName(1);
            }
            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);

            return 1;
        }

        err = sendCommand(1, "");
        if (err != 1) {
            err = sendCommand(1, "");
        }
        if (err == 1) {
            command = 1;

            commandType = 2;
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, commandType, (long) upsIndex, 0);

            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);

            MonitorHelper.setData(Monitor1.osType, 2206, 2400, "", portIndex, 0);

            return 1;
        }

        UpsSerialThread self = this;

        // last resort: check the line signals twice
        for (int attempt = 0; attempt < 2; ++attempt) {
            if (!self.checkLinkSignals()) {
                continue;
            }

            // Link signals alone give type 3. It is reported with unit index 0 and an "OFF-LINE"
            // status, because no data exchange took place.
            command = 1;
            UpsSerialThread temp = this;
            temp.command = 1;
            temp.commandType = 3;

            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", temp.portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, temp.portIndex, 999, 0L, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, temp.portIndex, 3, (long) 0, 0);

            MonitorHelper.setData(Monitor1.osType, 2206, 2400, "", temp.portIndex, 0);

            MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, "OFF-LINE", -1L, temp.portIndex, 0, -1, 0);

            MonitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, "", -1L, temp.portIndex, temp.upsIndex, -1, 0);

            return 1;
        }
        self = this;

        self.command = 0;
        if (errorCount != 0 || self.command != 1) {
            return -1;
        }
        self.openPort(2400);
        return -1;
    }

    /**
     * Queues the polling command that matches the detected commandType. Several types share a
     * command, for example 6, 8, 15, 17 and 33 all map to 20. Types that are not listed queue
     * nothing.
     */
    private void sendPendingCommand() {
        switch (commandType) {
            case 1:
                pushCommand(2);
                return;
            case 2:
                pushCommand(1);
                return;
            case 4:
            case 12:
            case 16:
            case 31:
            case 104:
                pushCommand(19);
                return;
            case 5:
                pushCommand(21);
                break;
            case 6:
                pushCommand(20);
                return;
            case 8:
                pushCommand(20);
                return;
            case 11:
                pushCommand(182);
                return;
            case 14:
                pushCommand(76);
                return;
            case 15:
                pushCommand(20);
                return;
            case 17:
                pushCommand(20);
                return;
            case 19:
                pushCommand(39);
                return;
            case 21:
                pushCommand(127);
                return;
            case 25:
                pushCommand(76);
                return;
            case 26:
                pushCommand(39);
                return;
            case 32:
                pushCommand(39);
                return;
            case 33:
                pushCommand(20);
                break;
        }
    }

    /**
     * Returns -1 for null, non-numeric or out-of-range input, such as "4x" or "2147483648". A
     * parsed "-1" gives the same result, so callers cannot tell it apart from a failure. "42"
     * gives 42.
     */
    private static int parseIntSafe(final String tmpString) {
        int result;
        try {
            result = Integer.parseInt(tmpString);
        }
        catch (NumberFormatException nfe) {
            result = -1;
        }
        return result;
    }
}
