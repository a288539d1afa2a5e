/*
 * Stand-in for javax.comm.SerialPort (Java Communications API), over a jSerialComm port: streams,
 * line settings, DTR/RTS out, CTS/DSR/RI/CD in, and one event listener fed by a jSerialComm data
 * listener for the events asked for with notifyOn...(true).
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/**
 * Wraps one opened jSerialComm port for javax.comm callers: openPort opens it with semi-blocking
 * reads and blocking writes, and turns a failed open into PortInUseException. The events chosen
 * with the notifyOn methods are kept as a mask of jSerialComm flags. Each change to that mask, and
 * each added listener, registers a single jSerialComm data listener again, and its callback maps
 * the flags to SerialPortEvent types. Closing removes the listener, closes the port and releases
 * ownership on the identifier.
 */
public class SerialPort extends CommPort {

    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;

    private final CommPortIdentifier identifier;
    private final com.fazecast.jSerialComm.SerialPort port;
    private volatile SerialPortEventListener listener;
    private boolean closed;
    /** jSerialComm LISTENING_EVENT_* flags asked for through the notifyOn methods. */
    private int events;

    private SerialPort(CommPortIdentifier identifier, com.fazecast.jSerialComm.SerialPort port) {
        this.identifier = identifier;
        this.port = port;
    }

    static SerialPort openPort(CommPortIdentifier identifier, String name) throws PortInUseException {
        com.fazecast.jSerialComm.SerialPort p;
        try {
            p = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
        } catch (SerialPortInvalidPortException e) {
            throw new PortInUseException(name + ": " + e.getMessage());
        }
        // Reads wait for at least one byte, writes until the bytes are out.
        p.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING
                | com.fazecast.jSerialComm.SerialPort.TIMEOUT_WRITE_BLOCKING, 0, 0);
        if (!p.openPort()) {
            throw new PortInUseException(name + " could not be opened (error " + p.getLastErrorCode() + ")");
        }
        return new SerialPort(identifier, p);
    }

    public InputStream getInputStream() throws IOException {
        if (!port.isOpen()) {
            throw new IOException(identifier.getName() + " is closed");
        }
        return port.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        if (!port.isOpen()) {
            throw new IOException(identifier.getName() + " is closed");
        }
        return port.getOutputStream();
    }

    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
        int jStopBits;
        if (stopBits == STOPBITS_1) {
            jStopBits = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
        } else if (stopBits == 2) {
            jStopBits = com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS;
        } else {
            throw new UnsupportedCommOperationException("stop bits " + stopBits);
        }
        // Parity numbers none, odd, even, mark, space are the same in both libraries.
        if (dataBits < 5 || dataBits > 8 || parity < 0 || parity > 4
                || !port.setComPortParameters(baudRate, dataBits, jStopBits, parity)) {
            throw new UnsupportedCommOperationException(identifier.getName() + ": " + baudRate + "," + dataBits
                    + "," + stopBits + "," + parity);
        }
    }

    public void setDTR(boolean on) {
        if (on) {
            port.setDTR();
        } else {
            port.clearDTR();
        }
    }

    public void setRTS(boolean on) {
        if (on) {
            port.setRTS();
        } else {
            port.clearRTS();
        }
    }

    public boolean isCTS() {
        return port.getCTS();
    }

    public boolean isDSR() {
        return port.getDSR();
    }

    public boolean isRI() {
        return port.getRI();
    }

    public boolean isCD() {
        return port.getDCD();
    }

    public synchronized void addEventListener(SerialPortEventListener l) throws TooManyListenersException {
        if (listener != null) {
            throw new TooManyListenersException();
        }
        listener = l;
        listen();
    }

    public synchronized void removeEventListener() {
        listener = null;
        port.removeDataListener();
    }

    public void notifyOnDataAvailable(boolean on) {
        notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE, on);
    }

    public void notifyOnCTS(boolean on) {
        notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_CTS, on);
    }

    public void notifyOnDSR(boolean on) {
        notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DSR, on);
    }

    public void notifyOnRingIndicator(boolean on) {
        notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_RING_INDICATOR, on);
    }

    public void notifyOnCarrierDetect(boolean on) {
        notifyOn(com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_CARRIER_DETECT, on);
    }

    private synchronized void notifyOn(int event, boolean on) {
        int old = events;
        events = on ? (events | event) : (events & ~event);
        if (events != old) {
            listen();
        }
    }

    /** (Re)registers with jSerialComm for the events now asked for. */
    private void listen() {
        port.removeDataListener();
        if (listener == null || events == 0) {
            return;
        }
        final int mask = events;
        port.addDataListener(new SerialPortDataListener() {
            public int getListeningEvents() {
                return mask;
            }

            public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent e) {
                int type = e.getEventType();
                pass(type, com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE, SerialPortEvent.DATA_AVAILABLE);
                pass(type, com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_CTS, SerialPortEvent.CTS);
                pass(type, com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DSR, SerialPortEvent.DSR);
                pass(type, com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_RING_INDICATOR, SerialPortEvent.RI);
                pass(type, com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_CARRIER_DETECT, SerialPortEvent.CD);
            }
        });
    }

    private void pass(int jType, int jEvent, int event) {
        SerialPortEventListener l = listener;
        if ((jType & jEvent) != 0 && l != null) {
            l.serialEvent(new SerialPortEvent(this, event));
        }
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        removeEventListener();
        port.closePort();
        identifier.release();
    }
}
