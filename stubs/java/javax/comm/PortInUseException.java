/*
 * Stand-in for javax.comm.PortInUseException (Java Communications API): CommPortIdentifier.open
 * could not get the port.
 */
package javax.comm;

public class PortInUseException extends Exception {

    public PortInUseException(String message) {
        super(message);
    }
}
