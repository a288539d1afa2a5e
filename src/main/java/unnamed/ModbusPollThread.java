/*
 * Polls one Modbus TCP device, whose address is picked by index from the RMI Modbus config, on its
 * own thread, one request at a time. Each idle pass drains externally queued command codes into
 * the ModbusSender, takes the next command from it, encodes a function 3, 6 or 16 frame and writes
 * it to port 502. Replies arrive through onResponse, which clears lastSendTime so run() sends
 * again. A reply that is rejected, a failed send or a 3 s silence is passed to recordFailure,
 * which resets the sender at the tenth failure in a row.
 */
package unnamed;

import java.io.OutputStream;
import java.util.regex.Pattern;

import monitor1.Monitor1;
import monitor1.modbus.ModbusSender;

import santak.tool.Tool;

public final class ModbusPollThread extends Thread implements ResponseCallback {

    /**
     * Socket client whose callback is this thread, so every reply from the device comes back
     * through onResponse.
     */
    ModbusTcpClient connection;
    private int ipIndex;
    String ip;
    /**
     * Starts false, so it must be set true before start() or run() returns at once; clearing it
     * ends the loop after the current pass.
     */
    volatile boolean running;  // Whether the polling loop keeps running

    /**
     * Nonzero means a request is in flight; onResponse and the timeout branch in run() set it back
     * to 0.
     */
    private long lastSendTime = 0;  // Last time a request was sent (ms timestamp), 0 when idle

    private ModbusSender sender;  // Sends and manages Modbus commands
    /**
     * Set by run() just before sending; onResponse reads it to check the address, to log and to
     * hand to the handler.
     */
    private WriteRequest currentCommand;  // The command currently being processed
    private PelreNexHandler responseHandler;  // Handles Modbus responses
    /**
     * Stays in 0..11: reset to 0 on each accepted reply and capped at 11 by recordFailure.
     */
    private int errorCount = 0;  // Consecutive communication error count

    // Constructor: initializes thread and dependencies
    public ModbusPollThread(int index) {
        super();
        this.ipIndex = index;  // Index into the configured Modbus IP list

        // Read once here; run() compares the client's host against this value before every send.
        this.ip = RmiFacade.rmiImpl.getModbusConfig().modbusIp[index];

        // Seeds this device's entries in the shared monitor data, keyed by ipIndex, before any
        // polling runs.
        MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, 5, 254, this.ipIndex, 0);

        MonitorHelper.setUpsInfoData(Monitor1.osType, 918, 1, "", -1L, 5, this.ipIndex, -1, 0);
        MonitorHelper.setUpsInfoData(Monitor1.osType, 1023, 1, "", -1L, 5, this.ipIndex, -1, 0);
        MonitorHelper.setUpsInfoData(Monitor1.osType, 701, 0, "", -1L, 5, this.ipIndex, -1, 0);
        MonitorHelper.setUpsInfoData(Monitor1.osType, 767, 0, "", -1L, 5, this.ipIndex, -1, 0);

        this.connection = new ModbusTcpClient();
        // Without this link, replies would never reach onResponse, and lastSendTime would only
        // clear through the 3 s timeout.
        this.connection.callback = this;

        this.sender = new ModbusSender();

        this.responseHandler = new PelreNexHandler();
    }

    // Callback when a response is received
    @Override
    public final void onResponse(byte[] data, Exception exception) {
        // Clearing the timestamp first marks the link idle, so run() builds the next frame on its
        // next pass even if this reply is rejected below.
        lastSendTime = 0;
        // A reply is rejected when an exception came back, or when it is empty or has an odd byte
        // count. Replies to writes at register 240 (codes 8, 9 and 14) are accepted even then, so
        // they still advance the sender and clear errorCount.
        if (exception != null || data.length == 0 || data.length % 2 != 0) {

           if(this.currentCommand.address != 240)
           {
               recordFailure();

               DebugLog.debugLog("Modbus onReceivedData error, funCode:" + this.currentCommand.funCode + " address:" + String.format("%02x", this.currentCommand.address));

               return;
           }

        }
        // Only an accepted reply advances the sender and clears the failure run.
        sender.advance();  // Move to next command
        errorCount = 0;  // Reset error count

        StatusUtils.updateStatusBitWithEvent(16, true, 5, ipIndex, 254);

        DebugLog.debugLog("Modbus onReceivedData Hex: " + StatusUtils.bytesToHex(data, 0, data.length) + ", funCode:" + this.currentCommand.funCode + " address:" + String.format("%02x", this.currentCommand.address));

        this.responseHandler.handleResponse(this.currentCommand, data, this.ipIndex);
    }

    // Records a communication failure

    private void recordFailure() {
        // Counts consecutive failures. Trace: failures 1 to 9 only count; the 10th sets the check
        // bit and resets the sender; the 11th leaves 11; the 12th goes to 12 and is set back to
        // 11.
        this.errorCount++;
        if (this.errorCount == 10) {

            StatusUtils.setCheckBit(5, this.ipIndex, 254);
            this.sender.reset();

        } else if (this.errorCount > 10) {
            // Because the counter stays at 11, the reset at exactly 10 fires once per failure run,
            // until an accepted reply sets it to 0.
            this.errorCount = 11;  // Caps the counter
        }
    }

    // Main run loop for the polling thread
    @Override
    public final void run() {
        while (this.running) {
            if (this.lastSendTime == 0) {
                // Code 112 holds the next external command for this device and 119 holds its
                // argument; the inner loop repeats until the code reads -1.
                int commandCode = MonitorHelper.getDataIntExt(Monitor1.osType, 112, 5, 0, this.ipIndex);
                String commandArg = MonitorHelper.getUpsInfoString(Monitor1.osType, 119, 5, this.ipIndex, -1, 0);
                while (commandCode != -1) {
                    WriteRequest request = null;
                    try {
                    // Each code maps to one fixed function code and register; any code not listed
                    // leaves request null, so nothing is queued.
                    switch (commandCode) {
                        case 8: {
                            // Codes 8, 9 and 14 write 1, 2 or 3 into register 240 with function 6;
                            // onResponse accepts replies to these even when they fail.
                            request = new WriteRequest(6, 240, 1);
                        }
                        break;
                        case 9: {
                            request = new WriteRequest(6, 240, 2);
                        }
                        break;
                        case 14: {
                            request = new WriteRequest(6, 240, 3);
                        }
                        break;
                        case 315: {
                            // The argument goes through StatusUtils.intToHexString, and the
                            // function 16 branch below parses the resulting text; these codes
                            // target registers 256 to 278, which step by two.
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 266, value);
                        }
                        break;
                        case 338: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 256, value);
                        }
                        break;
                        case 336: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 258, value);
                        }
                        break;
                        case 334: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 260, value);
                        }
                        break;
                        case 332: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 262, value);
                        }
                        break;
                        case 317: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 264, value);
                        }
                        break;
                        case 318: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 268, value);
                        }
                        break;
                        case 316: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 270, value);
                        }
                        break;
                        case 321: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 274, value);
                        }
                        break;
                        case 319: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 272, value);
                        }
                        break;
                        case 322: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 278, value);
                        }
                        break;
                        case 320: {
                            String value = StatusUtils.intToHexString(commandArg);
                            request = new WriteRequest(16, 276, value);
                        }
                        break;
                        case 300: {
                            // Codes 300 to 314 write the decimal argument into registers 241 to
                            // 255 with function 6, one register per code in order; a non-numeric
                            // argument throws NumberFormatException.
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 241, value);
                        }
                        break;
                        case 301: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 242, value);
                        }
                        break;
                        case 302: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 243, value);
                        }
                        break;
                        case 303: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 244, value);
                        }
                        break;
                        case 304: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 245, value);
                        }
                        break;
                        case 305: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 246, value);
                        }
                        break;
                        case 306: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 247, value);
                        }
                        break;
                        case 307: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 248, value);
                        }
                        break;
                        case 308: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 249, value);
                        }
                        break;
                        case 309: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 250, value);
                        }
                        break;
                        case 310: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 251, value);
                        }
                        break;
                        case 311: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 252, value);
                        }
                        break;
                        case 312: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 253, value);
                        }
                        break;
                        case 313: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 254, value);
                        }
                        break;
                        case 314: {
                            int value = Integer.parseInt(commandArg);
                            request = new WriteRequest(6, 255, value);
                        }
                        break;
                    }
                    } catch (NumberFormatException e) {
                        // A bad argument is only logged; request stays null, so that code is
                        // dropped and the loop reads the next one.
                        DebugLog.debugLog("Modbus invalid command argument, code:" + commandCode);
                    }
                    if (request != null) {
                        this.sender.addPendingCommand(request);
                    }
                    // Both values are read again after every code, so each pending command is
                    // fetched with its own argument.
                    commandCode = MonitorHelper.getDataIntExt(Monitor1.osType, 112, 5, 0, this.ipIndex);
                    commandArg = MonitorHelper.getUpsInfoString(Monitor1.osType, 119, 5, this.ipIndex, -1, 0);
                }
                // A command is taken from the sender on every idle pass, whether or not any
                // external command was queued above.
                this.currentCommand = this.sender.nextCommand();
                byte[] sendBytes  = null;
                // Modbus TCP frame: bytes 0–3 are transaction and protocol id 0, bytes 4–5 give
                // length 6 (unit id plus five PDU bytes), byte 6 is unit id 1 and byte 7 the
                // function. The address and count follow, high byte first; for example, address
                // 266 gives 0x01, 0x0A.
                if (this.currentCommand.funCode == 3) {
                    int address = this.currentCommand.address;
                    int len = this.currentCommand.value;
                    byte[] bs = new byte[12];
                    bs[0] = 0;
                    bs[1] = 0;
                    bs[2] = 0;
                    bs[3] = 0;
                    bs[4] = 0;
                    bs[5] = 6;
                    bs[6] = 1;
                    bs[7] = 3;
                    bs[8] = (byte)(address >> 8 & 255);
                    bs[9] = (byte)address;
                    bs[10] = (byte)(len >> 8 & 255);
                    bs[11] = (byte)len;
                    sendBytes = bs;
                } else if (this.currentCommand.funCode == 6) {
                    int address = this.currentCommand.address;
                    int msgLen = this.currentCommand.value;
                    byte[] bs = new byte[12];
                    bs[0] = 0;
                    bs[1] = 0;
                    bs[2] = 0;
                    bs[3] = 0;
                    bs[4] = 0;
                    bs[5] = 6;
                    bs[6] = 1;
                    bs[7] = 6;
                    bs[8] = (byte)(address >> 8 & 255);
                    bs[9] = (byte)address;
                    bs[10] = (byte)(msgLen >> 8 & 255);
                    bs[11] = (byte)msgLen;
                    sendBytes = bs;
                } else if (this.currentCommand.funCode == 16) {
                    int address = this.currentCommand.address;
                    String msgLen = this.currentCommand.valueString;
                    // The function 16 argument must be hex text with a 0x or 0X prefix; anything
                    // else leaves sendBytes null.
                    if (!msgLen.startsWith("0x") && !msgLen.startsWith("0X")) {
                        System.out.println("Invalid format, must as: 0xAABBCCDD");
                        sendBytes = null;
                    } else {
                        // Example: "0x00010002" has 8 hex digits, which give 4 data bytes and 2
                        // registers.
                        int hexValListLen = msgLen.length() - 2;
                        int hexValListNum = hexValListLen / 2;
                        int registerNum = hexValListLen / 4;
                        // At least one register, and only whole registers of four hex digits each.
                        if (hexValListLen >= 4 && hexValListLen % 4 == 0) {
                            // At most 128 digits, so at most 32 registers and 64 bytes; bs[5] is
                            // then at most 71 and still fits in a byte. The regex also ensures
                            // parseInt below cannot throw.
                            if (hexValListLen <= 128 && Pattern.matches("[0-9a-fA-F]+", msgLen.substring(2))) {
                                byte[] bs = new byte[hexValListNum + 13];
                                bs[0] = 0;
                                bs[1] = 0;
                                bs[2] = 0;
                                bs[3] = 0;
                                bs[4] = 0;
                                // The length field counts the unit id, function, address (2),
                                // quantity (2) and byte count (1), which is 7, plus the data; for
                                // the example above that is 11.
                                bs[5] = (byte)(hexValListNum + 7);
                                bs[6] = 1;
                                bs[7] = 16;
                                bs[8] = (byte)(address >> 8 & 255);
                                bs[9] = (byte)address;
                                bs[10] = (byte)(registerNum >> 8 & 255);
                                bs[11] = (byte)registerNum;
                                bs[12] = (byte)hexValListNum;
                                int offset = 0;
                                for(int i = 0; i < registerNum; ++i) {
                                    // t skips the 0x prefix and steps four digits per register:
                                    // for "0x00010002", i=0 reads "0001" and i=1 reads "0002".
                                    int t = 2 + (i << 2);
                                    String tempStr = msgLen.substring(t, t + 4);
                                    int hexV = Integer.parseInt(tempStr, 16);
                                    bs[13 + offset] = (byte)(hexV >> 8 & 255);
                                    bs[13 + offset + 1] = (byte)hexV;
                                    offset += 2;
                                }
                                sendBytes = bs;
                            } else {
                                sendBytes = null;
                                // Values longer than 128 hex digits are rejected silently
                                if (hexValListLen <= 128) {
                                    System.out.println("Invalid Hex Value");
                                }
                            }
                        } else {
                            System.out.println("Invalid value, valid example: 0xa5662398");
                            sendBytes = null;
                        }
                    }
                }
                // When no frame was built, lastSendTime stays 0, so the next pass fetches another
                // command from the sender.
                if (sendBytes != null) {
                    try {
                        ModbusTcpClient client = this.connection;
                        // Reconnect when the target address changed
                        if (!client.host.equals(this.ip) || client.port != 502) {
                            // The port is always 502; host and port are overwritten before
                            // disconnect().
                            client.host = this.ip;
                            client.port = 502;
                            client.disconnect();
                        }
                        // A socket is opened only when none exists. A failed open disconnects and
                        // rethrows, so the catch below counts it as a failure.
                        if (client.socket == null) {
                            try {
                                client.openSocket(this.ip, 502);
                            } catch (Exception connectError) {
                                client.disconnect();
                                throw connectError;
                            }
                        }
                        OutputStream sender = this.connection.socket.getOutputStream();
                        sender.write(sendBytes, 0, sendBytes.length);
                        sender.flush();
                        // Set only after a complete write, so the 3 s timeout is measured from
                        // here.
                        this.lastSendTime = System.currentTimeMillis();
                        // The reply can arrive through onResponse during this pause.
                        Tool.sleep(800);
                    } catch (Exception e) {
                        // lastSendTime is still 0 here, so the next pass takes a command again and
                        // resends.
                        recordFailure();
                        e.printStackTrace();
                    }
                }
            } else if (this.lastSendTime > 0L && System.currentTimeMillis() - this.lastSendTime > 3000L) {
                // No reply within 3000 ms counts as a failure. The connection is dropped and the
                // link marked idle so the next pass sends again. With the 200 ms pacing below,
                // detection can come up to about 200 ms late.
                recordFailure();
                try {
                    this.connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.lastSendTime = 0L;
            }
            // Paces every pass, whether idle or waiting.
            Tool.sleep(200L);
        }
    }
}
