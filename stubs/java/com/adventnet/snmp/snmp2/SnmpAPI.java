/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpAPI (a commercial SNMP library), over snmp4j: the one
 * SNMP stack of the process. It holds the character encoding of OCTET STRING values, the start time
 * that v1 traps carry as their time stamp, and the sessions opened on it, which stop() closes.
 */
package com.adventnet.snmp.snmp2;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SnmpAPI {

    static volatile Charset charset = Charset.defaultCharset();

    private final List<SnmpSession> sessions = new CopyOnWriteArrayList<SnmpSession>();
    private long startTime = System.currentTimeMillis();

    public void setCharacterEncoding(String encoding) {
        charset = Charset.forName(encoding);
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        for (SnmpSession session : sessions) {
            session.close();
        }
    }

    /** Time since start() in hundredths of a second. */
    long upTime() {
        return (System.currentTimeMillis() - startTime) / 10;
    }

    void opened(SnmpSession session) {
        sessions.add(session);
    }

    void closed(SnmpSession session) {
        sessions.remove(session);
    }
}
