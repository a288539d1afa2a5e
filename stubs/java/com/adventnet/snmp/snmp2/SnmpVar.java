/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpVar (a commercial SNMP library): one SNMP value, held as
 * an snmp4j Variable. Types are the BER tags: 2 INTEGER, 4 OCTET STRING, 5 NULL, 6 OBJECT IDENTIFIER,
 * 64 IpAddress, 65 Counter32, 66 Gauge32, 67 TimeTicks, 68 Opaque, 70 Counter64. OCTET STRINGs are
 * read and written in the encoding set with SnmpAPI.setCharacterEncoding.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class SnmpVar {

    final Variable variable;

    SnmpVar(Variable variable) {
        this.variable = variable;
    }

    public static SnmpVar createVariable(String value, byte type) throws SnmpException {
        String v = value == null ? "" : value;
        try {
            switch (type & 0xFF) {
                case 2:
                    return new SnmpVar(new Integer32(Integer.parseInt(v.trim())));
                case 4:
                    return new SnmpVar(new OctetString(v.getBytes(SnmpAPI.charset)));
                case 5:
                    return new SnmpVar(new Null());
                case 6:
                    SnmpOID oid = new SnmpOID(v);
                    if (oid.arcs() == null) {
                        throw new SnmpException("not an OID: " + v);
                    }
                    return new SnmpVar(new OID(oid.arcs()));
                case 64:
                    return new SnmpVar(new IpAddress(v.trim()));
                case 65:
                    return new SnmpVar(new Counter32(Long.parseLong(v.trim())));
                case 66:
                    return new SnmpVar(new Gauge32(Long.parseLong(v.trim())));
                case 67:
                    return new SnmpVar(new TimeTicks(Long.parseLong(v.trim())));
                case 68:
                    return new SnmpVar(new Opaque(v.getBytes(SnmpAPI.charset)));
                case 70:
                    return new SnmpVar(new Counter64(Long.parseUnsignedLong(v.trim())));
                default:
                    throw new SnmpException("unsupported SNMP type " + (type & 0xFF));
            }
        } catch (IllegalArgumentException e) {
            throw new SnmpException("\"" + v + "\" is no value of SNMP type " + (type & 0xFF));
        }
    }

    public byte getType() {
        return (byte) variable.getSyntax();
    }

    public String toString() {
        if (variable instanceof OctetString) {
            return new String(((OctetString) variable).getValue(), SnmpAPI.charset);
        }
        if (variable instanceof TimeTicks) {
            return String.valueOf(((TimeTicks) variable).getValue());
        }
        return variable.toString();
    }
}
