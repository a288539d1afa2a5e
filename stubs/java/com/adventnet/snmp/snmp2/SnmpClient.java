/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpClient (a commercial SNMP library): what a session
 * hands each received PDU to. authenticate is asked first with the session's community; callback
 * gets the PDU if it agreed, and returning true stops the PDU going to further clients. debugPrint
 * gets the text of a failure in the client's callback.
 */
package com.adventnet.snmp.snmp2;

public interface SnmpClient {

    boolean authenticate(SnmpPDU pdu, String community);

    boolean callback(SnmpSession session, SnmpPDU pdu, int requestID);

    void debugPrint(String debugOutput);
}
