/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpOID (a commercial SNMP library): an object identifier
 * given and shown in dotted form with a leading dot (".1.3.6.1.2.1.33.1.6.3.25.0").
 */
package com.adventnet.snmp.snmp2;

public class SnmpOID {

    private final String text;
    private final int[] arcs;

    public SnmpOID(String oid) {
        String s = oid == null ? "" : oid.trim();
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        this.text = "." + s;
        this.arcs = parse(s);
    }

    private static int[] parse(String s) {
        if (s.length() == 0 || s.endsWith(".")) {
            return null;
        }
        String[] parts = s.split("\\.");
        int[] value = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                long arc = Long.parseLong(parts[i]);
                if (arc < 0 || arc > 0xFFFFFFFFL) {
                    return null;
                }
                value[i] = (int) arc;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return value;
    }

    /** The arcs of the OID, or null when the text given is not an OID. */
    public Object toValue() {
        return arcs == null ? null : arcs.clone();
    }

    int[] arcs() {
        return arcs;
    }

    public String toString() {
        return text;
    }
}
