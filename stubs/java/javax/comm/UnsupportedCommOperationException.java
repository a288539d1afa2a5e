/*
 * Stand-in for javax.comm.UnsupportedCommOperationException (Java Communications API): jSerialComm
 * refused a line setting.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {

    public UnsupportedCommOperationException(String message) {
        super(message);
    }
}
