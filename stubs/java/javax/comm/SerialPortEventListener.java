/*
 * Stand-in for javax.comm.SerialPortEventListener (Java Communications API); SerialPort calls it
 * from jSerialComm's event thread.
 */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {

    void serialEvent(SerialPortEvent event);
}
