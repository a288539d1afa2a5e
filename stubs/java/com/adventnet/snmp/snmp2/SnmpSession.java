/*
 * Stand-in for com.adventnet.snmp.snmp2.SnmpSession (a commercial SNMP library), over snmp4j (v1 and
 * v2c): open() binds a UDP port (setLocalPort, 0 = any free port) on all addresses; every PDU that
 * arrives there, requests, responses and traps alike, goes to the registered SnmpClients.
 * send(pdu) sends one PDU to setPeername/setRemotePort and returns at once; an answer arrives later
 * through the clients. A RESPONSE goes out in the SNMP version of the request with its request id;
 * v2 traps, informs and reports as v2c; everything else as v1.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpSession {

    private final SnmpAPI api;
    private final List<SnmpClient> clients = new CopyOnWriteArrayList<SnmpClient>();
    private int localPort = 0;
    private String community = "public";
    private String peername = "127.0.0.1";
    private int remotePort = 161;
    private MessageDispatcherImpl dispatcher;
    private DefaultUdpTransportMapping transport;
    /** SNMP version of recent requests by request id, to answer each in its own version. */
    private final Map<Integer, Integer> requestVersions = new LinkedHashMap<Integer, Integer>() {
        protected boolean removeEldestEntry(Map.Entry<Integer, Integer> eldest) {
            return size() > 256;
        }
    };

    public SnmpSession(SnmpAPI api) {
        this.api = api;
    }

    public void addSnmpClient(SnmpClient client) {
        clients.add(client);
    }

    public void removeAllSnmpClients() {
        clients.clear();
    }

    public void setLocalPort(int port) {
        this.localPort = port;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setPeername(String peername) {
        this.peername = peername;
    }

    public void setRemotePort(int port) {
        this.remotePort = port;
    }

    public synchronized void open() throws SnmpException {
        if (transport != null) {
            return;
        }
        try {
            dispatcher = new MessageDispatcherImpl();
            dispatcher.addMessageProcessingModel(new MPv1());
            dispatcher.addMessageProcessingModel(new MPv2c());
            transport = new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName("0.0.0.0"), localPort));
            dispatcher.addTransportMapping(transport);
            transport.addTransportListener(dispatcher);
            dispatcher.addCommandResponder(new CommandResponder() {
                public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
                    received(event);
                }
            });
            transport.listen();
        } catch (IOException e) {
            close();
            throw new SnmpException("UDP port " + localPort + ": " + e.getMessage());
        }
        api.opened(this);
    }

    public synchronized void close() {
        if (transport != null) {
            try {
                transport.close();
            } catch (IOException e) {
            }
        }
        transport = null;
        dispatcher = null;
        api.closed(this);
    }

    public void send(SnmpPDU pdu) throws SnmpException {
        MessageDispatcherImpl d;
        DefaultUdpTransportMapping t;
        synchronized (this) {
            d = dispatcher;
            t = transport;
        }
        if (t == null) {
            throw new SnmpException("session is not open");
        }
        int version = SnmpConstants.version1;
        if (pdu.command == (byte) PDU.RESPONSE) {
            synchronized (requestVersions) {
                Integer v = requestVersions.remove(pdu.reqid);
                if (v != null) {
                    version = v;
                }
            }
        } else if (pdu.command == (byte) PDU.TRAP || pdu.command == (byte) PDU.INFORM
                || pdu.command == (byte) PDU.REPORT) {
            version = SnmpConstants.version2c;
        }
        PDU p = version == SnmpConstants.version1 ? new PDUv1() : new PDU();
        p.setType(pdu.command);
        if (pdu.command == (byte) PDU.V1TRAP) {
            PDUv1 trap = (PDUv1) p;
            if (pdu.enterprise != null && pdu.enterprise.arcs() != null) {
                trap.setEnterprise(new OID(pdu.enterprise.arcs()));
            }
            trap.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
            trap.setTimestamp(api.upTime());
        } else {
            p.setRequestID(new Integer32(pdu.reqid));
        }
        for (SnmpVarBind b : pdu.bindings) {
            if (b.oid.arcs() == null) {
                throw new SnmpException("not an OID: " + b.oid);
            }
            p.add(new VariableBinding(new OID(b.oid.arcs()), b.variable.variable));
        }
        try {
            CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
                    new UdpAddress(InetAddress.getByName(peername), remotePort),
                    new OctetString(pdu.community != null ? pdu.community : community));
            target.setVersion(version);
            d.sendPdu(t, target, p, false);
        } catch (IOException e) {
            // MessageException is an IOException too
            throw new SnmpException(peername + ":" + remotePort + ": " + e.getMessage());
        }
    }

    private <A extends Address> void received(CommandResponderEvent<A> event) {
        PDU p = event.getPDU();
        if (p == null) {
            return;
        }
        SnmpPDU pdu = new SnmpPDU();
        pdu.command = (byte) p.getType();
        pdu.reqid = p.getRequestID() == null ? 0 : p.getRequestID().getValue();
        pdu.version = event.getMessageProcessingModel();
        pdu.community = new String(event.getSecurityName(), SnmpAPI.charset);
        if (event.getPeerAddress() instanceof IpAddress) {
            IpAddress from = (IpAddress) event.getPeerAddress();
            pdu.address = from.getInetAddress();
            if (from instanceof UdpAddress) {
                pdu.remotePort = ((UdpAddress) from).getPort();
            }
        }
        if (p instanceof PDUv1 && p.getType() == PDU.V1TRAP) {
            pdu.enterprise = new SnmpOID(((PDUv1) p).getEnterprise().toDottedString());
        }
        for (VariableBinding vb : p.getVariableBindings()) {
            pdu.bindings.add(new SnmpVarBind(new SnmpOID(vb.getOid().toDottedString()), new SnmpVar(vb.getVariable())));
        }
        if (p.isConfirmedPdu()) {
            synchronized (requestVersions) {
                requestVersions.put(pdu.reqid, pdu.version);
            }
        }
        for (SnmpClient client : clients) {
            try {
                if (client.authenticate(pdu, community) && client.callback(this, pdu, pdu.reqid)) {
                    break;
                }
            } catch (RuntimeException e) {
                client.debugPrint("callback failed on PDU " + pdu.reqid + ": " + e);
            }
        }
        event.setProcessed(true);
    }
}
