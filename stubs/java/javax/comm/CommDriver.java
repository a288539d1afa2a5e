/*
 * Stand-in for javax.comm.CommDriver (Java Communications API): what CommPortIdentifier.addPortName
 * is given. A driver that returns null from getCommPort leaves the opening to jSerialComm.
 */
package javax.comm;

public interface CommDriver {

    CommPort getCommPort(String portName, int portType);
}
