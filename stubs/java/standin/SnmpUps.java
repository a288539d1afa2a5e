/*
 * Stand-in for a network UPS card (an SNMP agent in a UPS; no such device on this machine): it
 * answers SNMP GetRequests (v1, v2c) on UDP PORT with the UPS-MIB (RFC 1628) values the monitor's
 * device search and poller ask for:
 *   java standin.SnmpUps PORT [STATEFILE]
 * and the monitor given the same port as its agent port (snmp.agent.port in snmpport.cfg).
 * upsIdentModel, upsBatteryStatus (2 normal, 3 low), upsEstimatedChargeRemaining (%),
 * upsOutputSource (3 normal, 5 battery), upsTestResultsSummary (5 in progress, 6 none) and
 * upsShutdownAfterDelay (seconds to the UPS's shutdown, -1 none); any other OID is noSuchName
 * (v1) or noSuchObject (v2c).
 *
 * State file (optional, Java properties; read again whenever it changes): mains (1 / 0 = mains
 * failure), battery (capacity %; at or below 20 during a mains failure = battery low), test
 * (1 = battery test running), backup (seconds the UPS runs on battery, 300 unless given: from a
 * mains failure on it counts them down to its shutdown), connected (0 = it answers nothing), model.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpUps {

    private static final String UPS_MIB = "1.3.6.1.2.1.33.1.";
    private static final int LOW_BATTERY = 20;

    private final File stateFile;
    private long stateTime = -1L;
    private boolean mains = true;
    private int battery = 100;
    private boolean test = false;
    private int backup = 300;
    private boolean connected = true;
    private String model = "SIMSNMP";
    private long failedAt = System.currentTimeMillis();

    SnmpUps(File stateFile) {
        this.stateFile = stateFile;
    }

    public static void main(String[] args) throws Exception {
        final SnmpUps ups = new SnmpUps(args.length > 1 ? new File(args[1]) : null);
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + args[0])));
        snmp.addCommandResponder(new CommandResponder() {
            public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
                ups.answer(event);
            }
        });
        snmp.listen();
        System.out.println("SNMP UPS on UDP port " + args[0] + (args.length > 1 ? ", state file " + args[1] : ""));
        while (true) {
            Thread.sleep(60000L);
        }
    }

    private void answer(CommandResponderEvent<?> event) {
        PDU request = event.getPDU();
        if (request == null || request.getType() != PDU.GET || !readState()) {
            return;
        }
        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);
        for (int i = 0; i < response.size(); i++) {
            VariableBinding binding = response.get(i);
            Variable value = value(binding.getOid().toDottedString());
            if (value != null) {
                binding.setVariable(value);
            } else if (event.getMessageProcessingModel() == SnmpConstants.version1) {
                response.setErrorStatus(PDU.noSuchName);
                response.setErrorIndex(i + 1);
                break;
            } else {
                binding.setVariable(Null.noSuchObject);
            }
        }
        event.setProcessed(true);
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            System.err.println("no answer sent: " + e.getMessage());
        }
    }

    private synchronized Variable value(String oid) {
        if (oid.equals(UPS_MIB + "1.2.0")) {
            return new OctetString(model);
        }
        if (oid.equals(UPS_MIB + "2.1.0")) {
            return new Integer32(!mains && battery <= LOW_BATTERY ? 3 : 2);
        }
        if (oid.equals(UPS_MIB + "2.4.0")) {
            return new Integer32(battery);
        }
        if (oid.equals(UPS_MIB + "4.1.0")) {
            return new Integer32(mains && !test ? 3 : 5);
        }
        if (oid.equals(UPS_MIB + "7.3.0")) {
            return new Integer32(test ? 5 : 6);
        }
        if (oid.equals(UPS_MIB + "8.2.0")) {
            long left = backup - (System.currentTimeMillis() - failedAt) / 1000L;
            return new Integer32(mains ? -1 : (int) Math.max(left, 0L));
        }
        return null;
    }

    /**
     * True when the card answers; applies the state file when it has changed.
     */
    private synchronized boolean readState() {
        if (stateFile != null && stateFile.exists() && stateFile.lastModified() != stateTime) {
            stateTime = stateFile.lastModified();
            Properties state = new Properties();
            try (FileInputStream in = new FileInputStream(stateFile)) {
                state.load(in);
                boolean wasMains = mains;
                mains = !"0".equals(state.getProperty("mains", mains ? "1" : "0").trim());
                if (wasMains && !mains) {
                    failedAt = System.currentTimeMillis();
                }
                battery = Integer.parseInt(state.getProperty("battery", "" + battery).trim());
                test = "1".equals(state.getProperty("test", test ? "1" : "0").trim());
                backup = Integer.parseInt(state.getProperty("backup", "" + backup).trim());
                connected = !"0".equals(state.getProperty("connected", connected ? "1" : "0").trim());
                model = state.getProperty("model", model).trim();
            } catch (IOException | NumberFormatException e) {
            }
        }
        return connected;
    }
}
