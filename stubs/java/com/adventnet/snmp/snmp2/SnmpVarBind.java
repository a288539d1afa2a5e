/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpVarBind (a commercial SNMP library): an OID with its
 * value, as a PDU carries them.
 */
package com.adventnet.snmp.snmp2;

public class SnmpVarBind {

    final SnmpOID oid;
    final SnmpVar variable;

    public SnmpVarBind(SnmpOID oid, SnmpVar variable) {
        this.oid = oid;
        this.variable = variable;
    }
}
