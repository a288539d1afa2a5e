/*
 * Sends SMS text through a serial GSM or CDMA modem using AT commands, and in TESTSMS mode records
 * each outcome through MonitorHelper. Each constructor call appends a phone list and a message to
 * a static 128-slot ring queue, and opens the shared serial port if none is open. run() then
 * checks the modem with AT and an optional PIN, drains the queue and closes the port. serialEvent
 * runs on the port's event thread and appends every received byte to the static response string,
 * which each send step clears and then polls for OK, +CPIN or ERROR. Queue, port, streams and
 * response are static, so every instance works on the same modem.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

public final class ModemSmsSender extends Thread implements SerialPortEventListener {
    private Enumeration portIdentifiers;
    private CommPortIdentifier currentPort;
    /**
     * Static even though the constructor sets it through this, so the most recently constructed
     * instance decides whether reportStatus records anything.
     */
    private static String mode;
    private static String currentMessage;
    /**
     * Null means no port is open; the constructor opens one only when this is null, and run()
     * resets it to null after closing, so the next message reopens the port.
     */
    private static SerialPort serialPort;
    private static OutputStream outputStream;
    private static InputStream inputStream;
    private int writeIndex;
    private int readLength = 0;
    /**
     * Reads take at most 60 bytes, which leaves room in the 64 bytes for the byte 13 that
     * serialEvent writes after the data.
     */
    private byte[] readBuffer = new byte[64];
    private String readChunk;
    /**
     * Filled by serialEvent; each command step empties it before writing and then searches it, so
     * text from an earlier command cannot end the wait.
     */
    private static String response;
    private String comPort;
    private int baudRate;
    /**
     * Index of the newest filled slot; volatile so the loop in run() sees messages queued by
     * constructor calls made while it is sending.
     */
    public static volatile int queueTail = 0;
    /**
     * Index of the last slot taken by run(); the queue is empty when this equals queueTail. Both
     * indexes are incremented before use, so slot 0 is first used only after a wrap.
     */
    private static int queueHead = 0;
    /**
     * Parallel ring buffers: the phone list and the text of one message share one slot index.
     */
    public static String[] phoneQueue = new String[128];
    public static String[] messageQueue = new String[128];
    private static String currentPhone;
    private boolean needPin;
    private String pinCode;
    /**
     * Trimmed text added after a space to every queued message; an empty value adds nothing.
     */
    private static String smsSuffix;

    /**
     * Adds one message to the queue and opens comPort unless a running sender holds the port.
     * needPin turns on the PIN check only when it equals 1.
     */
    public ModemSmsSender(long smsTask, String comPort, int baudRate, int smsTimeout, String mode,
            String message, String phones, int needPin, String pinCode) {
        this.comPort = comPort;
        this.mode = mode;
        this.baudRate = baudRate;
        if (needPin == 1) {
            this.needPin = true;
        } else {
            this.needPin = false;
        }
        this.pinCode = pinCode;

        if ("TESTSMS".equals(mode)) {
            smsSuffix = MonitorHelper.getDataString(Monitor1.osType, 272, -1, 0);
        } else {
            smsSuffix = MonitorHelper.getDataString(Monitor1.osType, 267, -1, 0);
        }
        smsSuffix = smsSuffix.trim();

        // The slots are written before the tail moves forward, and after a wrap from 127 the next
        // entry goes into slot 0.
        int nextTail = queueTail + 1;
        if (nextTail >= 128) {
            nextTail = 0;
        }
        phoneQueue[nextTail] = phones;
        messageQueue[nextTail] = message;
        queueTail = nextTail;

        // When serialPort is already set, the entry is only queued; run() keeps looping while
        // queueHead differs from queueTail, so it reaches this slot.
        if (serialPort == null) {
            openPort();
        }

        this.response = "";
    }

    /**
     * Enumerates the ports after MonitorHelper.addMissingPorts and opens the serial one whose name
     * equals comPort; if no name matches, serialPort stays null and run() drops the queue.
     */
    private void openPort() {
        MonitorHelper.addMissingPorts();
        portIdentifiers = CommPortIdentifier.getPortIdentifiers();

        while (portIdentifiers.hasMoreElements()) {
            currentPort = (CommPortIdentifier) portIdentifiers.nextElement();

            if (currentPort.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                if (currentPort.getName().equals(this.comPort)) {
                	 try {
                         // A failure to open within 2000 ms reports status 2 and leaves serialPort
                         // null.
                         serialPort = (SerialPort) currentPort.open("modemCom", 2000);

                     } catch (Exception e) {
                         reportStatus(2);

                         serialPort = null;

                         return;
                     }

                    try { inputStream = serialPort.getInputStream(); }
                    catch (Exception e) {}

                    try {
                        // The streams are static, so an output stream left from an earlier port is
                        // closed before it is replaced.
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {}

                    try { outputStream = serialPort.getOutputStream(); }
                    catch (Exception e) {}
                    // Registering this instance routes DATA_AVAILABLE events to serialEvent, which
                    // is the only place response gets filled.
                    try { serialPort.addEventListener(this); }
                    catch (Exception e) {}
                    try { serialPort.notifyOnDataAvailable(true); }
                    catch (Exception e) {}
                    try {
                        serialPort.setSerialPortParams(baudRate,
                                SerialPort.DATABITS_8,
                                SerialPort.STOPBITS_1,
                                SerialPort.PARITY_NONE);
                        serialPort.setDTR(true);
                        serialPort.setRTS(true);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // No port was opened: setting queueHead to queueTail drops every queued message, so none
        // is sent later.
        if (serialPort == null) {
            queueHead = queueTail;
            response = "";
            MonitorHelper.smsThread = null;
            return;
        }

        // If the modem does not answer AT, or the PIN step reports an error, the port is released
        // and the queue is dropped, as at the end of a normal run.
        if (!initModem()) {
            serialPort.removeEventListener();
            serialPort.close();

            serialPort = null;
            queueHead = queueTail;
            response = "";
            MonitorHelper.smsThread = null;
            return;
        }

        // queueTail is reread on each pass, so messages queued during sending go out before the
        // port closes.
        while (queueHead != queueTail) {
            queueHead++;

            if (queueHead >= 128) {
                queueHead = 0;
            }

            currentMessage = messageQueue[queueHead];

            // The suffix goes only into the local copy; the text in messageQueue is unchanged.
            if (smsSuffix != null && !"".equals(smsSuffix)) {
                currentMessage = currentMessage + " " + smsSuffix;
            }

            currentPhone = phoneQueue[queueHead];

            try {
                sendChunks();
                // A one-second pause separates queued messages; an exception from sending is
                // printed, and the loop moves on to the next message.
                Thread.sleep(1000);
            } catch (Exception sleepException) {
                sleepException.printStackTrace();
            }
        }

        // Closing the port and nulling serialPort lets the next constructor call open it again.
        serialPort.removeEventListener();
        serialPort.close();

        serialPort = null;
        queueHead = queueTail;
        response = "";
        MonitorHelper.smsThread = null;
    }

    // Sends the current message to every comma-separated phone, split at spaces into parts of at most 68 chars.
    private void sendChunks() throws Exception {
        // Nothing is sent when no output stream was obtained, or when the phone list is null or
        // empty.
        if (outputStream == null) {
            return;
        }

        readBuffer[0] = 0;
        String current;

        if ((current = currentPhone) == null || current.equals("")) {
            return;
        }

        int phoneSeperatorIndex;
        int begin = 0;

        // Example: for "111,222", the first pass runs from begin 0 to the comma at 3 and gives
        // "111". The next search from 4 finds no comma, so the end is the length 7 and the phone
        // is "222". Then begin becomes 8, which is not below 7, and the loop stops.
        if ((phoneSeperatorIndex = current.indexOf(',', begin)) == -1) {
            phoneSeperatorIndex = current.length();
        }

        while (phoneSeperatorIndex != -1 && begin < phoneSeperatorIndex) {
            String mPhone;
            mPhone = current.substring(begin, phoneSeperatorIndex);

            // A text of up to 68 characters goes as one message; a longer one is cut into pieces
            // of at most 68.
            if (currentMessage.length() > 68) {
                int mb = 0;
                int me = 0;

                while (mb < currentMessage.length()) {
                    if (currentMessage.length() - mb > 68) {
                        // When the character just past the 68-character window is a space, the cut
                        // falls exactly on it, so that space starts the next piece.
                        if (currentMessage.charAt(mb + 68) == (byte) 32) {
                            me = mb + 68;
                        } else {
                            // Otherwise the cut goes just after the last space in the window, and
                            // this piece keeps that space. For a 100-character text whose last
                            // space in the first 68 is at 60, the pieces are 0–61 and 61–100. With
                            // no space at all, the cut is a hard one at 68.
                            String chunk = currentMessage.substring(mb, mb + 68);

                            if (chunk.lastIndexOf(" ") != -1) {
                                me = mb + chunk.lastIndexOf(" ") + 1;
                            } else {
                                me = mb + 68;
                            }
                        }
                    } else {
                        me = currentMessage.length();
                    }

                    String currentChunk;

                    currentChunk = currentMessage.substring(mb, me);
                    dispatchSms(mPhone, currentChunk);
                    mb = me;
                }
            } else {
            	
                dispatchSms(mPhone, currentMessage);
            }

            begin = phoneSeperatorIndex + 1;

            if ((phoneSeperatorIndex = current.indexOf(',', begin)) == -1) {
                phoneSeperatorIndex = current.length();
            }
        }
    }

    /**
     * Sends AT and polls every 100 ms for up to 2 seconds for OK; with no OK it reports status 4
     * and fails, and the PIN step runs only after the modem has answered.
     */
    private boolean initModem() {
        response = "";

        sendCommand("AT\r");

        long verifyStartTime = System.currentTimeMillis();

        while (System.currentTimeMillis() - verifyStartTime < 2000
                && this.response.indexOf("OK", 0) == -1) {
            try {
                Thread.sleep(100);
            } catch (Exception sleepException) {
            }
        }

        if (this.response.indexOf("OK", 0) == -1) {
            reportStatus(4);

            return false;
        }

        if (!checkPin()) {
            return false;
        }

        return true;
    }

    /**
     * Returns true at once when needPin is off or BitUtil.isValid rejects pinCode, so no PIN is
     * sent in those cases.
     */
    private boolean checkPin() {
        if (!this.needPin) {
            return true;
        }

        if (!BitUtil.isValid(this.pinCode)) {
            return true;
        }

        int times = 0;

        // Sends up to three AT+CPIN? queries, each waiting up to 1 second for a +CPIN line. READY
        // stops without sending a PIN; SIM PIN sends pinCode once and waits 1 second; any other
        // reply, or none, asks again.
        while (times < 3) {
            response = "";
            sendCommand("AT+CPIN?\r");

            long startTime = System.currentTimeMillis();

            while (System.currentTimeMillis() - startTime < 1000 && this.response.indexOf("+CPIN", 0) == -1) {
                try {
                    Thread.sleep(100);
                } catch (Exception sleepException) {
                }
            }

            if (this.response.indexOf("+CPIN: READY") != -1) {
                break;
            }

            if (this.response.indexOf("+CPIN: SIM PIN") != -1) {
                response = "";
                sendCommand("AT+CPIN=" + this.pinCode + "\r");

                try {
                    Thread.sleep(1000);
                } catch (Exception sleepException) {
                }

                break;
            }
            times++;
        }

        // Only an ERROR in the last reply fails this step; three unanswered queries still return
        // true.
        if (this.checkError(this.response)) {
            return false;
        }

        return true;
    }

    private void sendSms(String mobilePhone, String message) {
        // The number length in two uppercase hex digits: an 11-digit number gives "B", padded to
        // "0B".
        String phonelen = Integer.toHexString(mobilePhone.length()).toUpperCase();

        if (phonelen.length() < 2) {
            phonelen = "0" + phonelen;
        }

        MonitorHelper hlp = new MonitorHelper();
        String sPhone = hlp.swapDigitPairs(mobilePhone);
        String sContent = MonitorHelper.instance.toUnicodeHex(message);
        int len = sContent.length();
        // The octet count passed to AT+CMGS. The PDU built below has 18 hex digits besides sPhone
        // and sContent; leaving out its leading "00" gives 16, and halving turns hex digits into
        // octets. For example, sPhone of 12 digits and sContent of 8 give (14 + 12 + 2 + 8) / 2 =
        // 18.
        String lenth = String.valueOf((14 + sPhone.length() + 2 + len) / 2);

        // The payload length in octets, two per character, as uppercase hex: a 68-character piece
        // gives 136, written "88".
        String messagelen = Integer.toHexString(message.length() * 2).toUpperCase();

        if (messagelen.length() < 2) {
            messagelen = "0" + messagelen;
        }

        response = "";
        this.sendCommand("AT\r");

        long startTime = System.currentTimeMillis();

        // Waits the whole second whatever the reply; the answer to AT is never checked.
        while (System.currentTimeMillis() - startTime < 1000) {
            try {
                Thread.sleep(100);
            } catch (Exception sleepException) {
            }
        }

        response = "";
        this.sendCommand("AT+CMGF=0\r");
        startTime = System.currentTimeMillis();

        while (System.currentTimeMillis() - startTime < 1000) {
            try {
                Thread.sleep(100);
            } catch (Exception sleepException) {
            }
        }

        DebugLog.debugLog("sendGSMSMS AT+CMGF=0\r result:" + this.response);

        if (this.checkError(this.response)) {
            return;
        }

        response = "";

        String cstemp = "AT+CMGS=" + lenth;

        cstemp += "\r";
        this.sendCommand(cstemp);
        startTime = System.currentTimeMillis();

        // A fixed one-second wait, since the modem answers AT+CMGS with a prompt rather than OK;
        // an ERROR in the reply still stops the send.
        while (System.currentTimeMillis() - startTime < 1000) {
            try {
                Thread.sleep(100);
            } catch (Exception sleepException) {
            }
        }

        DebugLog.debugLog("sendGSMSMS AT+CMGS=" + lenth + "\r result:" + this.response);

        if (this.checkError(this.response)) {
            return;
        }

        response = "";
        // The PDU string is a fixed header, then the number length, then the type-of-number octet.
        // After those come the digit-swapped number, the fixed "0008A7" fields, the payload length
        // and the hex text from toUnicodeHex.
        cstemp = "001100" + phonelen;

        int numberType = MonitorHelper.getDataInt(Monitor1.osType, 279, -1, 0);

        // Type-of-number octet: 91 when configuration entry 279 is 1, otherwise 81.
        if (numberType == 1) {
            cstemp += "91";
        } else {
            cstemp += "81";
        }

        cstemp += sPhone;
        cstemp += "0008A7";
        cstemp += messagelen;
        cstemp += sContent;
        this.sendCommand(cstemp);
        startTime = System.currentTimeMillis();

        while (System.currentTimeMillis() - startTime < 1000) {
            try {
                Thread.sleep(100);
            } catch (Exception sleepException) {
            }
        }

        DebugLog.debugLog("sendGSMSMS " + cstemp);

        response = "";
        // Octal 032 is Ctrl-Z, which ends the PDU; the modem then gets up to 30 seconds to confirm
        // with OK.
        cstemp = "\032";
        this.sendCommand(cstemp);
        startTime = System.currentTimeMillis();

        while (System.currentTimeMillis() - startTime < 30000 && this.response.indexOf("OK", 0) == -1) {
            try {
                Thread.sleep(100);
            } catch (Exception sleepException) {
            }
        }

        DebugLog.debugLog("sendGSMSMS " + cstemp + "\r result:" + this.response);

        // OK reports status 1; otherwise checkError records any error code, and with neither
        // nothing is reported.
        if (this.response.indexOf("OK", 0) != -1) {
            reportStatus(1);

            return;
        }

        this.checkError(this.response);
    }

    /**
     * Writes one byte at a time with a 10 ms pause after each, so a 10-character command takes
     * about 100 ms; write errors are ignored and do not stop the loop.
     */
    private void sendCommand(String sCommand) {
        if (outputStream == null) {
            return;
        }

        readBuffer[0] = 0;

        byte[] bytedata = sCommand.getBytes();

        writeIndex = 0;

        while (writeIndex < sCommand.length()) {
            try {
                outputStream.write(bytedata[writeIndex]);
            } catch (Exception sendException) {
            }

            try {
                Thread.sleep(10);
            } catch (Exception sleepException) {
            }

            writeIndex++;
        }
    }

    /**
     * Runs on the port's event thread at the same time as the polling loops; only DATA_AVAILABLE
     * changes any state.
     */
    public final void serialEvent(SerialPortEvent event) {
        switch (event.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE:
                try {
                    readLength = 0;
                    // Drains all available input in reads of up to 60 bytes. Each read is appended
                    // before the next one overwrites the buffer, and the final read is appended
                    // after the loop. Example: 100 waiting bytes give a 60-byte read appended here
                    // and a 40-byte read appended below.
                    while (inputStream.available() > 0) {
                        if (readLength > 0) {
                            response = response + new String(readBuffer, 0, readLength);
                        }
                        readLength = inputStream.read(readBuffer, 0, 60);
                    }

                    // A negative count (end of stream) is treated as no data; otherwise the byte
                    // after the data is set to 13, which the string built below leaves out.
                    if (readLength > 60 || readLength < 0) {
                        readLength = 0;
                    } else {
                        readBuffer[readLength] = 13;
                    }

                    if (readLength > 0) {
                        readChunk = new String(readBuffer, 0, readLength);
                    } else {
                        readChunk = "";
                    }

                    response = response + readChunk;

                    // On an exception, control falls through to the OE case, which returns, so the
                    // failed read is dropped without notice.
                    return;
                } catch (Exception e) {
                }
            case SerialPortEvent.OE:
                return;
            case SerialPortEvent.FE:
                return;
            case SerialPortEvent.PE:
                return;
            case SerialPortEvent.CD:
                return;
            case SerialPortEvent.CTS:
                return;
            case SerialPortEvent.DSR:
                return;
            case SerialPortEvent.RI:
                return;
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                return;
            default:
                return;
        }
    }

    /**
     * Writes the result to configuration entry 273 only in TESTSMS mode and only while that entry
     * still reads 0, so the first outcome reported in a test is the one kept.
     */
    private static void reportStatus(int result) {
        if ("TESTSMS".equals(mode) && MonitorHelper.getDataInt(Monitor1.osType, 273, -1, 0) == 0) {
            MonitorHelper.setData(Monitor1.osType, 273, result, "", -1, 0);
        }
    }

    /**
     * Returns true and reports a status for +CME ERROR or for a plain ERROR, and false otherwise.
     */
    private boolean checkError(String str) {
        String error = "+CME ERROR: ";

        int beginindex;

        if ((beginindex = str.indexOf(error)) != -1) {
            beginindex += error.length();

            char ch;
            int endindex;

            // Collects the digits after the prefix: "+CME ERROR: 10" yields 10 and reports 110.
            // With no digits, parseInt fails, the code stays 0 and 100 is reported.
            for (endindex = beginindex; endindex < str.length()
                    && (ch = str.charAt(endindex)) >= '0'
                    && ch <= '9'; endindex++) {
            }

            int errorcode = 0;

            try {
                errorcode = Integer.parseInt(str.substring(beginindex, endindex));
            } catch (Exception e) {
            }

            reportStatus(100 + errorcode);
            return true;
        } else if (str.indexOf("ERROR") != -1) {
            reportStatus(5);

            return true;
        }

        return false;
    }

    /**
     * Probes the modem with AT+WSCL=6,4 before every piece, so CDMA or GSM is decided anew for
     * each piece and each phone.
     */
    private void dispatchSms(String mPhone, String currentChunk) throws Exception {
    	if (isCdmaModem()) {
    		sendCdmaSms(mPhone, currentChunk);
    	} else {
    		sendSms(mPhone, currentChunk);
    	}
    }
    private boolean sendCdmaSms(String mPhone, String currentChunk) throws Exception {
    	byte[] data = null;
        // Java's "Unicode" charset gives UTF-16 with a byte-order mark, and these bytes are sent
        // raw in text mode.
        data = currentChunk.getBytes("Unicode");
        
    	response = "";

		// Repeats the setting isCdmaModem already sent; an ERROR here returns false.
		sendCommand("AT+WSCL=6,4\r");
		waitForOk(1000);
		DebugLog.debugLog("sendCDMASMS AT+WSCL=6,4\r result:" + response);
        
        if (checkError(this.response)) {
            return false;
        }

        response = "";
        this.sendCommand("AT+CMGF=1\r");
        waitForOk(1000);
        
        DebugLog.debugLog("sendCDMASMS AT+CMGF=1\r result:" + this.response);

        if (this.checkError(this.response)) {
            return false;
        }

        response = "";
        
        // Text-mode AT+CMGS takes the quoted number; waitForOk returns after at most one second
        // whether or not OK arrives.
        String
		cstemp = "AT+CMGS=" + '\"' + mPhone + '\"';

		cstemp += "\r";
		this.sendCommand(cstemp);
		waitForOk(1000);

        DebugLog.debugLog("sendCDMASMS AT+CMGS=" + mPhone + "\r result:" + this.response);

        if (this.checkError(this.response)) {
            return false;
        }

        response = "";
        
        this.sendBytes(data);
        
        sleep(500);
        
        // Ctrl-Z as a two-byte unicode character ends the message text
        byte[] byte2 = new byte[2];
        
        byte2[0] = 0x0;
        byte2[1] = 0x1A;
        
		this.sendBytes(byte2);
		// Gives the modem up to 30 seconds to confirm the send with OK.
		waitForOk(30000);
        
        DebugLog.debugLog("sendCDMASMS " + data + " result:" + this.response);

        // OK reports status 1 and returns true; otherwise any error is recorded and false is
        // returned.
        if (this.response.indexOf("OK", 0) != -1) {
            this.reportStatus(1);
            return true;
        }

        this.checkError(this.response);
        return false;
	}
    // A modem that accepts the AT+WSCL=6,4 setting is treated as a CDMA modem.
    private boolean isCdmaModem() {
    	response = "";

		sendCommand("AT+WSCL=6,4\r");
		waitForOk(1000);
		if (this.response.indexOf("OK", 0) != -1) {
			return true;
		}
		else {
			return false;
		}
    }
    /**
     * The same byte-by-byte writing as sendCommand, but for raw bytes such as the UTF-16 text and
     * the terminator.
     */
    private void sendBytes(byte[] bytedata) {
		if (this.outputStream == null)
			return;

		this.readBuffer[0] = 0;

		this.writeIndex = 0;

		while (this.writeIndex < bytedata.length) {
			try {
				this.outputStream.write(bytedata[writeIndex]);
			} catch (Exception sendException) {}

			try {
				Thread.sleep(10);
			} catch (Exception sleepException) {}

			this.writeIndex++;
		}
	}
    /**
     * Polls every 100 ms until response contains OK or delay ms have passed. It returns nothing,
     * so callers inspect response themselves and must clear it first, or an older OK ends the wait
     * at once.
     */
    private void waitForOk(int delay) {
    	long startTime = System.currentTimeMillis();

		while (System.currentTimeMillis() - startTime < delay && this.response.indexOf("OK", 0) == -1) {
			sleep(100);
		}
	}
    private static void sleep(int i) {
		try{
			Thread.sleep(i);
		} catch (Exception e) {}
	}
}
