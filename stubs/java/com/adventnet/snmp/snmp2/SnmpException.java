/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpException (a commercial SNMP library): a session could
 * not be opened, a PDU could not be sent, or a value does not fit its SNMP type. The SNMP work
 * underneath is done by snmp4j.
 */
package com.adventnet.snmp.snmp2;

public class SnmpException extends Exception {

    public SnmpException(String message) {
        super(message);
    }
}
