/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpPDU (a commercial SNMP library): one SNMP message as
 * the session sends or received it. The command is the BER tag as a signed byte: -96 GET,
 * -95 GETNEXT, -94 RESPONSE, -93 SET, -92 v1 TRAP, -89 v2 TRAP, -88 REPORT. A received PDU also
 * tells the address and UDP port it came from.
 */
package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class SnmpPDU {

    byte command;
    int reqid;
    String community;
    /** SNMP version of a received PDU: 0 = v1, 1 = v2c. */
    int version;
    SnmpOID enterprise;
    InetAddress address;
    int remotePort;
    final List<SnmpVarBind> bindings = new ArrayList<SnmpVarBind>();

    public byte getCommand() {
        return command;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public int getReqid() {
        return reqid;
    }

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setEnterprise(SnmpOID enterprise) {
        this.enterprise = enterprise;
    }

    public void addVariableBinding(SnmpVarBind binding) {
        bindings.add(binding);
    }

    /** OID of binding i, or null past the last binding. */
    public SnmpOID getObjectID(int i) {
        return i >= 0 && i < bindings.size() ? bindings.get(i).oid : null;
    }

    /** Value of binding i, or null past the last binding. */
    public SnmpVar getVariable(int i) {
        return i >= 0 && i < bindings.size() ? bindings.get(i).variable : null;
    }

    /** Sender's address of a received PDU as text, "" if unknown. */
    public String getRemoteHost() {
        return address == null ? "" : address.getHostAddress();
    }

    /** Sender's UDP port of a received PDU. */
    public int getRemotePort() {
        return remotePort;
    }
}
