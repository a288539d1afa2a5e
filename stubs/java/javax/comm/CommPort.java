/*
 * Stand-in for javax.comm.CommPort (Java Communications API): what CommPortIdentifier.open
 * returns; the serial kind is SerialPort, over jSerialComm.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort {

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public abstract void close();
}
