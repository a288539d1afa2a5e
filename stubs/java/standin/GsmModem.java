/*
 * Stand-in for a GSM (or CDMA) modem on a serial port (no such device on this machine), on one end
 * of a pty pair whose other end the monitor opens as its SMS port:
 *   socat pty,raw,echo=0,link=/tmp/ttyGSM0 pty,raw,echo=0,link=/tmp/ttyGSM1 &
 *   java standin.GsmModem /tmp/ttyGSM1 SMSFILE [gsm|cdma] [PIN]
 * and the monitor started with -Djavax.comm.extraPorts=/tmp/ttyGSM0 (or that name set as the SMS
 * port, slot 270 / test port 277). Without echo it answers AT, AT+CPIN? (SIM PIN until AT+CPIN=
 * gives PIN, READY when no PIN is given), AT+CMGF=0|1, the CDMA probe AT+WSCL=6,4 (ERROR as a gsm
 * modem, OK as a cdma one) and AT+CMGS: in PDU mode "> ", then the SMS-SUBMIT PDU in hex up to
 * Ctrl-Z, checked against the length given; in text mode "> ", then the text up to Ctrl-Z (after
 * AT+WSCL=6,4: UTF-16 up to the character 0x001A). Each message it takes is appended to SMSFILE as
 * one line "yyyy-MM-dd HH:mm:ss <number> <decoded text>"; every command line is printed.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.fazecast.jSerialComm.SerialPort;

public class GsmModem {

    private static final int COMMAND = 0;
    private static final int PDU = 1;
    private static final int TEXT = 2;

    private final SerialPort port;
    private final String smsFile;
    private final boolean cdma;
    private final String pin;
    private boolean pinEntered;
    private boolean textMode;
    private boolean unicodeText;
    private int state = COMMAND;
    private int pduLength;
    private String textNumber;
    private int reference;
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();

    GsmModem(SerialPort port, String smsFile, boolean cdma, String pin) {
        this.port = port;
        this.smsFile = smsFile;
        this.cdma = cdma;
        this.pin = pin;
        this.pinEntered = pin == null;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: GsmModem DEVICE SMSFILE [gsm|cdma] [PIN]");
            System.exit(2);
        }
        SerialPort port = SerialPort.getCommPort(args[0]);
        port.setComPortParameters(9600, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, 1000, 0);
        if (!port.openPort()) {
            System.err.println(args[0] + " could not be opened (error " + port.getLastErrorCode() + ")");
            System.exit(1);
        }
        boolean cdma = args.length > 2 && args[2].equalsIgnoreCase("cdma");
        GsmModem modem = new GsmModem(port, args[1], cdma, args.length > 3 ? args[3] : null);
        System.out.println((cdma ? "CDMA" : "GSM") + " modem on " + args[0] + ", messages to " + args[1]);
        byte[] buffer = new byte[256];
        while (true) {
            int n = port.readBytes(buffer, buffer.length);
            if (n < 0) {
                System.err.println(args[0] + " closed");
                System.exit(1);
            }
            for (int i = 0; i < n; i++) {
                modem.take(buffer[i]);
            }
        }
    }

    private void take(byte b) throws Exception {
        if (state == COMMAND) {
            if (b == '\r') {
                String line = new String(input.toByteArray(), "ISO-8859-1").trim();
                input.reset();
                if (line.length() > 0) {
                    System.out.println("<- " + line);
                    command(line);
                }
            } else if (b != '\n') {
                input.write(b);
            }
            return;
        }
        input.write(b);
        byte[] data = input.toByteArray();
        if (state == TEXT && unicodeText) {
            if (data.length % 2 == 0 && data[data.length - 2] == 0 && data[data.length - 1] == 0x1A) {
                input.reset();
                state = COMMAND;
                textMessage(new String(data, 0, data.length - 2, "UTF-16"));
            }
        } else if (b == 0x1B) {
            input.reset();
            state = COMMAND;
            reply("OK");
        } else if (b == 0x1A) {
            int was = state;
            input.reset();
            state = COMMAND;
            String text = new String(data, 0, data.length - 1, "ISO-8859-1");
            if (was == PDU) {
                pduMessage(text.trim());
            } else {
                textMessage(text);
            }
        }
    }

    private void command(String line) throws Exception {
        String cmd = line.toUpperCase();
        if (cmd.equals("AT")) {
            reply("OK");
        } else if (cmd.equals("AT+CPIN?")) {
            reply(pinEntered ? "+CPIN: READY" : "+CPIN: SIM PIN");
            send("\r\nOK\r\n");
        } else if (cmd.startsWith("AT+CPIN=")) {
            String given = line.substring(8).replace("\"", "").trim();
            if (pin == null || pinEntered || given.equals(pin)) {
                pinEntered = true;
                reply("OK");
            } else {
                reply("+CME ERROR: 16");
            }
        } else if (!pinEntered && cmd.startsWith("AT+CMG")) {
            reply("+CME ERROR: 11");
        } else if (cmd.equals("AT+CMGF=0")) {
            textMode = false;
            reply(cdma ? "ERROR" : "OK");
        } else if (cmd.equals("AT+CMGF=1")) {
            textMode = true;
            reply("OK");
        } else if (cmd.equals("AT+WSCL=6,4")) {
            unicodeText = cdma;
            reply(cdma ? "OK" : "ERROR");
        } else if (cmd.startsWith("AT+CMGS=")) {
            String arg = line.substring(8).trim();
            if (textMode) {
                textNumber = arg.replace("\"", "");
                state = TEXT;
            } else {
                try {
                    pduLength = Integer.parseInt(arg);
                } catch (NumberFormatException e) {
                    reply("ERROR");
                    return;
                }
                textNumber = null;
                state = PDU;
            }
            input.reset();
            send("\r\n> ");
        } else {
            reply("ERROR");
        }
    }

    /**
     * An SMS-SUBMIT PDU: SMSC part, first octet, reference, destination, PID, DCS, validity
     * period (as the first octet says), user data (UCS-2, 8-bit or 7-bit).
     */
    private void pduMessage(String hex) throws Exception {
        try {
            if (hex.length() % 2 != 0) {
                reply("+CMS ERROR: 304");
                return;
            }
            byte[] pdu = new byte[hex.length() / 2];
            for (int i = 0; i < pdu.length; i++) {
                pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            int p = (pdu[0] & 0xFF) + 1;
            if (pdu.length - p != pduLength) {
                reply("+CMS ERROR: 304");
                return;
            }
            int first = pdu[p++] & 0xFF;
            p++;
            int digits = pdu[p++] & 0xFF;
            int type = pdu[p++] & 0xFF;
            StringBuilder number = new StringBuilder(type == 0x91 ? "+" : "");
            for (int i = 0; i < digits; i++) {
                int octet = pdu[p + i / 2] & 0xFF;
                number.append(Character.forDigit(i % 2 == 0 ? octet & 0x0F : octet >> 4, 16));
            }
            p += (digits + 1) / 2;
            p++;
            int dcs = pdu[p++] & 0xFF;
            int vpf = (first >> 3) & 3;
            p += vpf == 2 ? 1 : vpf == 0 ? 0 : 7;
            int udl = pdu[p++] & 0xFF;
            String text;
            if ((dcs & 0x0C) == 0x08) {
                text = new String(pdu, p, udl, "UTF-16BE");
            } else if ((dcs & 0x0C) == 0x04) {
                text = new String(pdu, p, udl, "ISO-8859-1");
            } else {
                StringBuilder septets = new StringBuilder();
                for (int i = 0; i < udl; i++) {
                    int bit = i * 7;
                    int value = (pdu[p + bit / 8] & 0xFF) >> (bit % 8);
                    if (bit % 8 > 1 && p + bit / 8 + 1 < pdu.length) {
                        value |= (pdu[p + bit / 8 + 1] & 0xFF) << (8 - bit % 8);
                    }
                    septets.append((char) (value & 0x7F));
                }
                text = septets.toString();
            }
            record(number.toString(), text);
        } catch (RuntimeException e) {
            reply("+CMS ERROR: 304");
        }
    }

    private void textMessage(String text) throws Exception {
        record(textNumber, text);
        textNumber = null;
    }

    private void record(String number, String text) throws Exception {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(smsFile, true), "UTF-8"));
        out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + number + " " + text);
        out.close();
        System.out.println("SMS to " + number + ": " + text);
        reference = (reference + 1) % 256;
        reply("+CMGS: " + reference);
        send("\r\nOK\r\n");
    }

    private void reply(String text) throws Exception {
        send("\r\n" + text + "\r\n");
    }

    private void send(String text) throws Exception {
        byte[] bytes = text.getBytes("ISO-8859-1");
        port.writeBytes(bytes, bytes.length);
    }
}
