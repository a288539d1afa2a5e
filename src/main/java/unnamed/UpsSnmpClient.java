/*
 * Serves SNMP for UPS monitoring: start opens a session with this class as its client, callback
 * sorts each received PDU by type, and sendPdu sends replies back on that session. OIDs become
 * command codes through resolveOidValue or findNextOidValue, which also leave the matched table
 * OID and instance number in SnmpManager2.readCommunity and trapPort. Reads run dispatchCommand,
 * whose getters leave a value and type name in SnmpManager2.trapCommunity and trapHost for
 * callback to copy. Writes run dispatchSet, which stores parsed values through MonitorHelper or
 * sends device commands. These shared static fields require lookup, getter and copy to run in that
 * order for each varbind.
 */
package unnamed;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import monitor1.Monitor1;

import santak.tool.Tool;

/**
 * SnmpClient 側の処理
 *
 */
public final class UpsSnmpClient implements SnmpClient {

	/**
	 * Number of lines loadNameSetting last counted in the text named by setting 103.
	 * readIndexedString treats any instance above it as missing; it starts at 0, so before code
	 * 301 has been read only instance 0 gets past the bound.
	 */
	private static int requestCount = 0;
	/**
	 * The same bound for readIndexedString102, set by loadUpsSetting (code 306) from the text
	 * named by setting 102.
	 */
	private static int errorCount = 0;
	// 送信中フラグ (1: 送信中)
	private static SnmpSession session = null;
	/**
	 * Created by start only when setting 1959 is 2 or 3, and cleared by stop. Its running flag is
	 * the only way this class stops it.
	 */
	private static PollHandler poller = null;

	/**
	 * session の開始
	 *
	 */
	public static void start() {
		// The session is built once; calling start again while it is open skips this block but
		// still runs the poller check below.
		if (session == null) {
			// Built on the shared SnmpManager2.snmpApi, which sendStatus also reads.
			session = new SnmpSession(SnmpManager2.snmpApi);
			// Registering this class as the client is what routes received PDUs into authenticate
			// and callback.
			session.addSnmpClient(new UpsSnmpClient());
			// Local UDP port 2199 is also the port probeAgent sends to.
			session.setLocalPort(2199);
			// The session community is public; sendPdu also stamps public on every outgoing PDU,
			// so both directions use the same string.
			session.setCommunity("public");
			try {
				// If open fails the client is removed and the field is set back to null, so
				// sendPdu then returns -1 and a later start call can try again.
				session.open();
			} catch (com.adventnet.snmp.snmp2.SnmpException e) {
				session.removeAllSnmpClients();
				session = null;
			}
		}

		// Read with index -1 and buffer 0; only the results 2 and 3 create a poller, any other
		// value leaves poller as it is.
		int osType = MonitorHelper.getDataInt(Monitor1.osType, 1959, -1, 0);
		if (osType == 2 || osType == 3) {
			// Guarding on null keeps one poller across repeated start calls.
			if (poller == null) {
				poller = new PollHandler();
			}
		}
	}

	/**
	 * session の終了
	 *
	 * @throws Exception
	 */
	public static void stop() throws Exception {
		// A null session means start failed or stop already ran, so nothing is closed twice.
		if (session != null) {
			// Removing the client before close means no further PDU from this session is handed to
			// callback.
			session.removeAllSnmpClients();
			session.close();
			// Clearing the field lets a later start open a fresh session.
			session = null;
		}
		if (poller != null) {
			PollHandler p = poller;
			// The poller is stopped by clearing its running flag, not by interrupting it; the 500
			// ms sleep gives it that long to notice before the reference is dropped.
			p.running = false;
			Tool.sleep(500L);
			poller = null;
		}
	}


	/**
	 * セキュリティ認証実行関数
	 *
	 * @param pdu
	 *            リクエストPDU
	 * @param community
	 *            community文字列
	 * @return リクエストの community が一致すれば true (認証成功)
	 */
	public final boolean authenticate(SnmpPDU pdu, String community) {
		// A PDU passes only when its community string equals the expected one exactly, case
		// included. A null expected community throws, while a null community inside the PDU just
		// gives false.
		return community.equals(pdu.getCommunity());
	}

	/**
	 * callback 関数
	 *
	 * @param session
	 *            SnmpSession
	 * @param pdu
	 *            受信PDU
	 * @param requestID
	 *            リクエストID
	 * @return true callback成功 false 失敗
	 */
	public final boolean callback(SnmpSession session, SnmpPDU pdu, int requestID) {
		// portIndex and upsIndex hold the index pair parsed from a '.999.' OID. They are reset
		// once per PDU, so within one GetRequest or SetRequest a later varbind without the marker
		// reuses the pair of an earlier one.
		int portIndex, upsIndex;
		String value;

		// A null PDU is the only case that returns false; any call that reaches the end returns
		// true whether or not a reply was sent.
		if (pdu == null) {
			return false;
		} else {
			portIndex = 0; // portIndex
			upsIndex = 0; // upsIndex
		}
		// The command bytes are the signed forms of the SNMP PDU tags: -92 is 0xA4 (v1 trap), -89
		// is 0xA7 (v2 trap), -96 is 0xA0, -95 is 0xA1, -94 is 0xA2, -93 is 0xA3 and -88 is 0xA8.
		// Any other PDU type falls through and gets no reply.
		if (pdu.getCommand() == (byte) -92) { // Trap (v1)
			// Varbinds are visited by index until getObjectID returns null, so the loop stops at
			// the first missing index.
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();

				// Only the varbind name matters in a v1 trap; its value is never read.
				int oid = resolveOidValue(value);
				// Code 0x9df (2527) is the only v1 trap entry acted on; any other code found in
				// the table is ignored.
				if (oid == 0x9df) {
					int type;
					// Setting 0x107 (263) must be 1 and ShutdownController.commandPending must not
					// already be 1, so repeated traps while one is pending change nothing.
					type = MonitorHelper.getDataInt(Monitor1.osType, 0x107, -1, 0);
					if ((type == 1) && (ShutdownController.commandPending != 1)) {
						// The trap sender's address is what setCommand receives.
						ShutdownController.instance.setCommand(BitUtil.getRemoteAddress(pdu));
					}
				}
			}
		} else if (pdu.getCommand() == (byte) -89) { // Trap (v2)
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				// Each varbind is looked up separately, so a trap carrying both codes triggers
				// both reports, one per matching varbind.
				int n = resolveOidValue(value);
				// Code 0x66 (102) delegates to sendStatus; code 0xc8 (200) builds a similar report
				// inline under a different set of OIDs.
				if (n == 0x66) {
					sendStatus(pdu);
				} else if (n == 0xc8) {
					// ポート構成と各 UPS の情報を SetRequest で返す
					SnmpPDU newpdu = new SnmpPDU();
					BitUtil.getRemoteAddress(pdu);
					// -93 is the SetRequest tag, so the report travels back as a SetRequest, not
					// as a response to the trap.
					newpdu.setCommand((byte) -93);
					String hostName;
					try {
						// Monitor1.dataDir fills the first field; any exception while reading it
						// leaves that field empty but keeps its comma.
						hostName = Monitor1.dataDir;
					} catch (Exception e) {
						hostName = "";
					}
					// Setting 2201 is the number of port positions. Each position is mapped
					// through 2209 to the port number that indexes every later per-port read.
					int portCount = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
					// For data dir 'h' and two positions named 'A' and 'B' mapped to ports 0 and 1
					// with 3 and 1 units, config becomes 'h,2,A,3,B,1,' and portList '0;1;'.
					String config = hostName + "," + String.valueOf(portCount) + ",";
					String portList = "";
					for (portIndex = 0; portIndex < portCount; portIndex++) {
						String portName = MonitorHelper.getDataString(Monitor1.osType, 2202, portIndex, 0);
						int port = MonitorHelper.getDataInt(Monitor1.osType, 2209, portIndex, 0);
						int upsCount = MonitorHelper.getDataInt(Monitor1.osType, 2203, port, 0);
						config = config + portName + "," + String.valueOf(upsCount) + ",";
						portList = portList + String.valueOf(port) + ";";
					}
					// '#' separates the sections, giving 'h,2,A,3,B,1,#0;1;' for the example
					// above.
					String message = config + "#" + portList;
					new MonitorHelper();
					// Setting 1926 counts the entries of list 1925. Every entry adds at least a
					// comma, so the third '#' section appears exactly when that count is above
					// zero.
					int groupCount = MonitorHelper.getDataInt(Monitor1.osType, 1926, -1, 0);
					String groups = "";
					for (upsIndex = 0; upsIndex < groupCount; upsIndex++) {
						new MonitorHelper();
						groups = groups + MonitorHelper.getDataString(Monitor1.osType, 1925, upsIndex, 0) + ",";
					}
					if (!groups.equals("")) {
						message = message + "#" + groups;
					}
					// Tag -1 makes addVariable pick the tag from the type name, so 'STRING' sends
					// the summary as an OCTET STRING.
					addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.2.0"), "STRING", message, (byte) -1);

					// The port count is read a second time, so the per-port lists follow the value
					// current at this point, not the one written into the summary.
					portCount = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
					for (portIndex = 0; portIndex < portCount; portIndex++) {
						MonitorHelper.getDataString(Monitor1.osType, 2202, portIndex, 0);
						// As in the summary, the position is mapped to its port number, and 2203
						// is read with that port, not with the position.
						int port = MonitorHelper.getDataInt(Monitor1.osType, 2209, portIndex, 0);
						int upsCount = MonitorHelper.getDataInt(Monitor1.osType, 2203, port, 0);

						// Each list has the shape 'port,count,v0,v1,...,' with every value
						// comma-terminated; port 1 with values 4 and 9 gives '1,2,4,9,'.
						String list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							// List 2204 is read with sub-index 0 and the unit number j.
							list = list + String.valueOf(MonitorHelper.getListInt(Monitor1.osType, 2204, port, 0, j)) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.3.0"), "STRING", list, (byte) -1);

						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							// List 2205 gives the per-unit values; its entry for unit 0 decides
							// the special cases below.
							list = list + String.valueOf(MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, j)) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.4.0"), "STRING", list, (byte) -1);

						// When unit 0's 2205 value is 8 or 17 the count becomes 129, and 6 makes
						// it 7; any other value keeps the unit count. The override lasts for the
						// rest of this port, including the four sendUpsIntValues and sendUpsValues
						// lists.
						int item = MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, 0);
						if (item == 8 || item == 17) {
							upsCount = 129;
						} else if (item == 6) {
							upsCount = 7;
						}
						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							int reading;
							// Value 21 reads entry j of 765 instead of 701, mirroring the same
							// switch in sendStatus.
							if (item == 21) {
								reading = MonitorHelper.getItemInt(Monitor1.osType, 765, port, j, -1, 0);
							} else {
								reading = MonitorHelper.getItemInt(Monitor1.osType, 701, port, j, -1, 0);
							}
							list = list + String.valueOf(reading) + ",";
						}
						// With an override the list length follows the forced count, so a port
						// with one unit and value 8 lists 129 readings.
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.6.0"), "STRING", list, (byte) -1);

						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							// Strings from 502 are added unchanged, so a comma inside one shifts
							// the later fields for any reader that splits on commas.
							list = list + MonitorHelper.getItemString(Monitor1.osType, 502, port, j, -1, 0) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.7.0"), "STRING", list, (byte) -1);

						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							String s = MonitorHelper.getItemString(Monitor1.osType, 2212, port, j, -1, 0);
							// BitUtil.toDisplayValue is applied here, whereas sendStatus passes
							// the same 2212 strings through BitUtil.toHex instead.
							list = list + BitUtil.toDisplayValue(s) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.25.0"), "STRING", list, (byte) -1);

						// Kinds 14 and 25 skip the 1004 list and send the 51-entry 730 table
						// instead; all other kinds send the 1004 list and, for 8, 17 or 6, one
						// extra record.
						int kind = MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, 0);
						if (kind != 14 && kind != 25) {
							list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
							for (int j = 0; j < upsCount; j++) {
								// 1004 is read for every counted unit, including forced counts of
								// 129 or 7.
								list = list + String.valueOf(MonitorHelper.getItemInt(Monitor1.osType, 1004, port, j, -1, 0)) + ",";
							}
							addVariable(newpdu, new SnmpOID(".1.3.6.1.2.1.33.1.2.3.0"), "STRING", list, (byte) -1);

							int kind2 = MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, 0);
							if (kind2 == 8 || kind2 == 17) {
								// For kind 8 or 17 the record is 'kind,port,726,o0,...,o7,732,':
								// eight 731 entries sit between the two port values.
								list = String.valueOf(kind2) + "," + String.valueOf(port) + ",";
								list = list + String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 726, port, 0)) + ",";
								for (int j = 0; j < 8; j++) {
									list = list + String.valueOf(MonitorHelper.getItemInt(Monitor1.osType, 731, port, j, -1, 0)) + ",";
								}
								list = list + String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 732, port, 0)) + ",";
								addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0"), "STRING", list, (byte) -1);
							} else if (kind2 == 6) {
								// Kind 6 sends only 'kind,port,726,' under the same OID.
								list = String.valueOf(kind2) + "," + String.valueOf(port) + ",";
								list = list + String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 726, port, 0)) + ",";
								addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0"), "STRING", list, (byte) -1);
							}
						} else {
							// A literal '0' stands where other kinds put 726, and entries 1 to 51
							// of 730 follow, so entry 0 is not included.
							list = String.valueOf(kind) + "," + String.valueOf(port) + "," + "0" + ",";
							for (int j = 1; j < 52; j++) {
								list = list + String.valueOf(MonitorHelper.getItemInt(Monitor1.osType, 730, port, j, -1, 0)) + ",";
							}
							addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0"), "STRING", list, (byte) -1);
						}
						// The third argument is the data ID read per unit and the fifth indexes
						// MibOidTable.oids for the OID; here 207 and 205 are used, while
						// sendStatus passes 206 and 204 for the same data IDs 743 and 767.
						sendUpsIntValues(newpdu, port, upsCount, 743, 207);
						sendUpsIntValues(newpdu, port, upsCount, 767, 205);
						sendUpsIntValues(newpdu, port, upsCount, 510, 238);
						// sendUpsValues adds the 511 strings for each counted unit.
						sendUpsValues(newpdu, port, upsCount, 511, 239);
					}
					// The port configuration resource is appended once, after every port's lists.
					sendPortConfig(newpdu);
					// The reply goes to the address and UDP port the trap came from.
					sendPdu(BitUtil.getRemoteAddress(pdu), newpdu, pdu.getRemotePort());
				}
			}
		} else if (pdu.getCommand() == (byte) -96) { // GetRequest
			// The reply carries tag -94 (0xA2) and the request's own ID, which is how the manager
			// pairs them.
			SnmpPDU newpdu = new SnmpPDU();
			// SnmpManager2.lastPeer records the most recent requester for GetRequest,
			// GetNextRequest, GetResponse, Report and SetRequest PDUs.
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			newpdu.setCommand((byte) -94);
			newpdu.setReqid(pdu.getReqid());
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				// OIDが構造体OIDを含む場合、portIndex,upsIndexを求めて
				//構造体OIDのみにする
				value = pdu.getObjectID(i).toString();
				// The OID text is parsed again so unparseable names can be skipped; such varbinds
				// get nothing in the reply.
				SnmpOID name = new SnmpOID(value);
				if (name.toValue() == null) {
					continue;
				}
				// Example: '.P.999.2.5' finds the marker, m locates the '.' after '2', portIndex
				// becomes 2 and upsIndex 5, and value is cut back to '.P'. With '.P.999.2' there
				// is no later '.', the pair keeps its earlier values and only the cut happens.
				int n = value.indexOf(".999.", 0);
				if (n != -1) {
					// ".999." の後に index 形式 (i.j) があれば取り出す
					int m = value.indexOf('.', n + 5);
					// The break makes this while run at most once; it works as an if.
					while (m != -1 && m < value.length()) {
						String s = value.substring(n + 5, m);
						try {
							// A non-numeric piece such as 'x' in '.P.999.x.5' gives index 0
							// instead of failing the request.
							portIndex = Integer.parseInt(s);
						} catch (Exception e) {
							portIndex = 0;
						}
						s = value.substring(m + 1, value.length());
						try {
							upsIndex = Integer.parseInt(s);
						} catch (Exception e) {
							upsIndex = 0;
						}

						break;
					}
					value = value.substring(0, n);
				}
				// The lookup also sets SnmpManager2.readCommunity and trapPort, which the table
				// getters read as their row, so it must run before dispatchCommand.
				n = resolveOidValue(value);
				if (n != -1) {
					// The getter writes its text into SnmpManager2.trapCommunity and its type name
					// into trapHost, which the next statement reads back.
					dispatchCommand(n, portIndex, upsIndex);
					// The text 'CCLCCL', which readFixedString produces for code 401, suppresses
					// the varbind, so that OID is left out of the reply.
					if (!SnmpManager2.trapCommunity
						.equals("CCLCCL")){
					// trapHost is passed as the type name and trapCommunity as the value, so a
					// getter's 'INTEGER' or 'STRING' picks the tag in addVariable.
					addVariable(newpdu, name, 
						SnmpManager2.trapHost,
						SnmpManager2.trapCommunity, (byte) -1);
					}
				}	
			}
			BitUtil.getRemoteAddress(pdu);
			// The community set here is replaced by sendPdu, which stamps public on every outgoing
			// PDU.
			String community = "public";
			newpdu.setCommunity(community);
			// The reply goes to the requester's address and source port.
			sendPdu(BitUtil.getRemoteAddress(pdu), newpdu, pdu.getRemotePort());
		} else if (pdu.getCommand() == (byte) -94) { // GetResponse
			// A GetResponse is treated as a list of values to store, not as a reply to anything
			// sent here.
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				// Unknown OIDs are skipped; known ones run dispatchSet with both indexes 0, so
				// per-unit settings land on unit 0 of port 0.
				int n = resolveOidValue(value);
				if (n != -1) {
					// The value is taken in its text form, so dispatchSet parses numbers from what
					// the SnmpVar prints.
					value = pdu.getVariable(i).toString();
					dispatchSet(n, value, 0, 0, 0, 0);
				}
			}
		} else if (pdu.getCommand() == (byte) -95) { // GetNextRequest
			SnmpPDU newpdu = new SnmpPDU();
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			// The reply is a GetResponse carrying the same request ID.
			newpdu.setCommand((byte) -94);
			newpdu.setReqid(pdu.getReqid());
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				SnmpOID name = new SnmpOID(value);
				int n;
				// findNextOidValue must run first: it leaves the next entry's OID in readCommunity
				// and the next instance in trapPort, and the reply names the variable
				// 'readCommunity.trapPort', so '.P' and 3 give '.P.3'.
				if (name.toValue() != null && (n = findNextOidValue(value)) != -1) {
					value = SnmpManager2.readCommunity + ".";
					value = value + String.valueOf(SnmpManager2.trapPort);
					SnmpOID next = new SnmpOID(value);
					// Getters run with both indexes 0, so a walk over per-unit entries reports
					// unit 0 of port 0.
					dispatchCommand(n, 0, 0);
					// The same 'CCLCCL' rule as in GetRequest drops the varbind from the reply.
					if (!SnmpManager2.trapCommunity.equals("CCLCCL")) {
						addVariable(newpdu, next, SnmpManager2.trapHost, SnmpManager2.trapCommunity, (byte) -1);
					}
				}
			}
			BitUtil.getRemoteAddress(pdu);
			String community = "public";
			newpdu.setCommunity(community);
			sendPdu(BitUtil.getRemoteAddress(pdu), newpdu, pdu.getRemotePort());
		} else if (pdu.getCommand() == (byte) -88) { // Report
			// A Report PDU records the peer and applies its values like a GetResponse.
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				// The lookup uses findNextOidValue, so each value is applied to the entry after
				// the reported OID rather than to the OID itself.
				int n = findNextOidValue(value);
				if (n != -1) {
					value = pdu.getVariable(i).toString();
					dispatchSet(n, value, 0, 0, 0, 0);
				}
			}
		} else if (pdu.getCommand() == (byte) -93) { // SetRequest
			SnmpPDU newpdu = new SnmpPDU();
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			newpdu.setCommand((byte) -94);
			// The request ID is echoed so the reply to the SetRequest can be matched.
			newpdu.setReqid(pdu.getReqid());
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				// OIDが構造体OIDを含む場合、portIndex,upsIndexを求めて
				//構造体OIDのみにする
				value = pdu.getObjectID(i).toString();
				SnmpOID name = new SnmpOID(value);
				if (name.toValue() == null) {
					continue;
				}
				// Each varbind is echoed back with its own value and type tag; because a tag is
				// passed, addVariable ignores the 'NULL' type name.
				addVariable(newpdu, name, "NULL", pdu.getVariable(i).toString(),
						pdu.getVariable(i).getType());
				// The '.999.' index pair is parsed the same way as in the GetRequest branch above.
				int n = value.indexOf(".999.", 0);
				if (n != -1) {
					// ".999." の後に index 形式 (i.j) があれば取り出す
					int m = value.indexOf('.', n + 5);
					while (m != -1 && m < value.length()) {
						String s = value.substring(n + 5, m);
						try {
							portIndex = Integer.parseInt(s);
						} catch (Exception e) {
							portIndex = 0;
						}
						s = value.substring(m + 1, value.length());
						try {
							upsIndex = Integer.parseInt(s);
						} catch (Exception e) {
							upsIndex = 0;
						}
						break;
					}
					value = value.substring(0, n);
				}
				// The echo was added before this lookup, so even an OID with no table entry is
				// echoed although nothing is stored.
				n = resolveOidValue(value);
				if (n != -1) {
					value = pdu.getVariable(i).toString();
					// The index pair reaches dispatchSet as port and unit, unlike the GetResponse
					// and Report paths which pass 0 and 0.
					dispatchSet(n, value, 0, 0, portIndex, upsIndex);
				}
			}
			BitUtil.getRemoteAddress(pdu);
			String community = "public";
			newpdu.setCommunity(community);
			sendPdu(BitUtil.getRemoteAddress(pdu), newpdu, pdu.getRemotePort());
		}
		return true;
	}

	/**
	 * debug print 関数
	 *
	 * @param debugOutput
	 *            Debug文字列
	 */
	public final void debugPrint(String debugOutput) {
		
	}

	// 値の登録 (tag が -1 の場合は type 文字列から型を決める)
	private static void addVariable(SnmpPDU pdu2, SnmpOID oid, String type,
			String value, byte tag
			) {
		SnmpVar var;
		byte t=0x00;

		// Tag -1 means derive the tag from the type name: INTEGER 2, STRING 4, GAUGE 66 (0x42),
		// TIMETICKS 67, OPAQUE 68, IPADDRESS 64, COUNTER 65, OID 6, BITS 4 (sent as an OCTET
		// STRING) and NULL 5.
		if (tag == -1) {
			if (type.equals("INTEGER")) {
				t=2;
			} else if (type.equals("STRING")) {
				t=4;
			} else if (type.equals("GAUGE")) {
				t=66;
			} else if (type.equals("TIMETICKS")) {
				t=67;
			} else if (type.equals("OPAQUE")) {
				t=68;
			} else if (type.equals("IPADDRESS")) {
				t=64;
			} else if (type.equals("COUNTER")) {
				t=65;
			} else if (type.equals("OID")) {
				t=6;
			} else if (type.equals("BITS")) {
				t=4;
			} else if (type.equals("NULL")) {
				t=5;
			} else {
				// An unknown type name adds nothing, so the PDU simply lacks that variable.
				return;
			}
		} else {
			// Any other tag is used as given, which lets the SetRequest branch echo the type it
			// received.
			t = tag;
		}

		try {
			// A value that cannot be converted to the tag, such as 'abc' as INTEGER, is dropped
			// silently and no varbind is added.
			var = SnmpVar.createVariable(value, t);
		} catch (SnmpException e) {
			return;
		}
		// The binding is appended, so variables appear in the PDU in the order they were added.
		SnmpVarBind varbind = new SnmpVarBind(oid, var);
		pdu2.addVariableBinding(varbind);
	}


	/**
	 * agent に trap を送信する。
	 *
	 * @param agentIP
	 *            agent のIP
	 */
	public static void probeAgent(String agentIP) {

		// The PDU is created before the address check, but nothing is sent for a null or empty
		// address.
		SnmpPDU pdu = new SnmpPDU();
		if (agentIP == null) {
			return;
		} else if ("".equals(agentIP)) {
			return;
		}
		// -92 is the v1 trap tag 0xA4.
		pdu.setCommand((byte) -92);

		// One OID serves both as the enterprise and as the name of the single varbind.
		SnmpOID oid = new SnmpOID(".1.3.6.1.2.1.33.1.6.3.25.0");
		pdu.setEnterprise(oid);
		try {
			// The value is an empty OCTET STRING; if it cannot be created the exception is
			// swallowed and the trap goes out with no varbinds.
			SnmpVar var = SnmpVar.createVariable("", (byte) 4);
			SnmpVarBind varbind = new SnmpVarBind(oid, var);
			pdu.addVariableBinding(varbind);
		} catch (Exception e) {
		}

		// Sent to port 2199, the same port start binds locally.
		sendPdu(agentIP, pdu, 2199);
	}

	/**
	 * PDUを Agent へ送信する。
	 *
	 * @param IP
	 *            agent(Agent) の IP
	 * @param iPort
	 *            agent(Agent) の UDP Port
	 * @return 1 正しく送信された。 -1 失敗
	 */
	private static synchronized int sendPdu(String IP, SnmpPDU sendPDU, int iPort) {
		// Without an open session nothing is sent and -1 is returned.
		if (session == null) {
			return -1;
		}
		// Every outgoing PDU is stamped with community public here, whatever the caller set.
		sendPDU.setCommunity("public");

		int ret = 1;
		// The scope list is read as entries each ended by ';': 'eth0;eth1;' has two entries, and
		// text after the last ';' is never tried.
		String scopeIDString = MonitorHelper.getScopeIds(IP);
		int index;
		// リンクローカル/サイトローカル IPv6 はスコープIDを順に付けて送信を試す
		if ((Monitor1.osType != 8 && Monitor1.osType != 24)
			&& (IP.startsWith("FE80") || IP.startsWith("fe80")
				|| IP.startsWith("FEC0") || IP.startsWith("fec0"))
				&& (!scopeIDString.equals(""))) {
			// For 'fe80::1' with scopes 'eth0;eth1;', the loop first sends to 'fe80::1%eth0'; on
			// SnmpException it drops that entry and tries 'fe80::1%eth1', stopping at the first
			// send that succeeds.
			index = scopeIDString.indexOf(';');
			while (index != -1) {
				String host = IP;
				host += "%";
				host += scopeIDString.substring(0, index);
				// The peer name and remote port are set on the shared session before each send;
				// synchronized keeps two callers from interleaving these settings with each
				// other's send.
				session.setPeername(host);
				session.setRemotePort(iPort);
				try {
					session.send(sendPDU);
					break;
				} catch (SnmpException e) {
					ret = -1;
					String tmp = scopeIDString.substring(index + 1,
						scopeIDString.length());
					scopeIDString = tmp;
					index = scopeIDString.indexOf(';');
				}
			}
		} else {
			// Other addresses, and every address when osType is 8 or 24 or the scope list is
			// empty, go out once to the plain address.
			session.setPeername(IP);
			session.setRemotePort(iPort);
			try {
				session.send(sendPDU);
			} catch (Exception e) {
				// A failed plain send prints the stack trace and returns -1; nothing is retried.
				e.printStackTrace();
				ret = -1;
			}
		}

		return ret;
	}

// OID lookup helpers and the command dispatch switch that routes command codes to their read, build and set methods.
	// Looks up the OID in the MIB tables and returns its table value; for indexed entries also records the OID and instance index.
	private static int resolveOidValue(String s) {
		int returnInt = -1;
		int i;
		String tmpString;
		int cclFound = 0;
		int tmpInt;
		// '1437' anywhere in the text selects enterpriseOids; only otherwise does '33' select
		// upsOids. Both are substring tests, so an OID containing both goes to the enterprise
		// table.
		if (s.indexOf("1437") != -1) {
			i = 0;
			// Rows are scanned in order up to the row whose name starts with 'mibEnd'. A '.' is
			// appended to each name, so row '.1.2.3' matches '.1.2.3.0' but not '.1.2.30.0'.
			tmpString = (String) MibOidTable.enterpriseOids[i][0];
			tmpString += ".";
			while (!tmpString.startsWith("mibEnd")) {
				if (s.startsWith(tmpString)) {
					try {
						// Column 1 holds the code as text; a non-numeric code yields -1, which
						// every caller treats as no entry.
						returnInt = Integer.parseInt(MibOidTable.enterpriseOids[i][1].toString());
					}
					catch (NumberFormatException e) {
						returnInt = -1;
					}
					// The first matching row wins, so a shorter row name listed before a longer
					// one that begins with it would take that longer row's OIDs.
					break;
				}
				i++;
				tmpString = (String) MibOidTable.enterpriseOids[i][0];
				tmpString += ".";
			}
			// Column 2 equal to '1' marks a row with an instance index. When no row matched, i
			// still points at the mibEnd row and its column 2 is checked.
			if (MibOidTable.enterpriseOids[i][2].equals("1")) {
				// readCommunity gets the row name without the added dot, and trapPort the last arc
				// of the OID: '.P.7' gives 7, while a non-number or a negative value gives 0.
				SnmpManager2.readCommunity = (String) MibOidTable.enterpriseOids[i][0];
				if (s.startsWith(tmpString)) {
					String string = s.substring(s.lastIndexOf(".") + 1, s.length());
					try {
						tmpInt = Integer.parseInt(string);
					}
					catch (NumberFormatException e) {
						tmpInt = 0;
					}
					if (tmpInt < 0) {
						tmpInt = 0;
					}
					SnmpManager2.trapPort = tmpInt;
					return returnInt;
				}
				// An indexed row that was not actually matched leaves trapPort at 0.
				SnmpManager2.trapPort = 0;
			}
			// A matched row that is not indexed returns its code and leaves readCommunity and
			// trapPort as earlier lookups set them.
			return returnInt;
		}
		else if (s.indexOf("33") != -1) {
			i = 0;
			tmpString = (String) MibOidTable.upsOids[i][0];
			tmpString += ".";
			while (!tmpString.startsWith("mibEnd")) {
				if (s.startsWith(tmpString)) {
					try {
						returnInt = Integer.parseInt(MibOidTable.upsOids[i][1].toString());
					}
					catch (NumberFormatException e) {
						returnInt = -1;
					}
					cclFound = 1;
					break;
				}
				i++;
				tmpString = (String) MibOidTable.upsOids[i][0];
				tmpString += ".";
			}
			// With no match, '.0' is appended and the scan is repeated, so a scalar OID given
			// without its instance, 'X', is tried as 'X.0'.
			if (cclFound == 0) {
				// retry as a scalar instance
				i = 0;
				tmpString = (String) MibOidTable.upsOids[i][0];
				tmpString += ".";
				// s keeps the added '.0' from here on, so an indexed row matched this way reports
				// trapPort 0, read from that suffix.
				s += ".0";
				while (!tmpString.startsWith("mibEnd")) {
					if (s.startsWith(tmpString)) {
						try {
							returnInt = Integer.parseInt(MibOidTable.upsOids[i][1].toString());
						}
						catch (NumberFormatException e) {
							returnInt = -1;
						}
						cclFound = 1;
						break;
					}
					i++;
					tmpString = (String) MibOidTable.upsOids[i][0];
					tmpString += ".";
				}
			}
			if (cclFound == 1) {
				if (MibOidTable.upsOids[i][2].equals("1")) {
					SnmpManager2.readCommunity = (String) MibOidTable.upsOids[i][0];
					if (s.startsWith(tmpString)) {
						String s1 = s.substring(s.lastIndexOf(".") + 1, s.length());
						try {
							tmpInt = Integer.parseInt(s1);
						}
						catch (NumberFormatException e) {
							tmpInt = 0;
						}
						if (tmpInt < 0) {
							tmpInt = 0;
						}
						SnmpManager2.trapPort = tmpInt;
						return returnInt;
					}
					SnmpManager2.trapPort = 0;
				}
				return returnInt;
			}
			// When neither pass matches, readCommunity becomes empty, trapPort becomes 0, and -1
			// is returned.
			SnmpManager2.readCommunity = "";
			SnmpManager2.trapPort = 0;
			return returnInt;
		}
		// OIDs containing neither '1437' nor '33' return -1 and leave readCommunity and trapPort
		// unchanged.
		return returnInt;
	}

	// Finds the table value of the entry that follows the given OID (get-next lookup).
	private static int findNextOidValue(String string) {
		int returnInt = -1;
		int i = 0;
		String tmpString = (String) MibOidTable.enterpriseOids[i][0];
		tmpString += ".";
		// compareTo compares characters, not numeric arcs, so '.1.10' sorts before '.1.2'. The
		// loop keeps the code of each row that sorts before the request, ending with the last such
		// row's code in returnInt.
		while (!tmpString.startsWith("mibEnd") && string.compareTo(tmpString) > 0) {
			try {
				returnInt = Integer.parseInt(MibOidTable.enterpriseOids[i][1].toString());
			}
			catch (NumberFormatException e) {
				returnInt = -1;
			}
			i++;
			tmpString = (String) MibOidTable.enterpriseOids[i][0];
			tmpString += ".";
		}
		// The loop leaves i on the first row that sorts at or after the OID, so this steps back to
		// the last row that sorted before it, when there is such a row.
		if (i > 0) {
			i--;
		}
		// No dot is appended here, so the startsWith test below accepts the row name itself as a
		// prefix.
		tmpString = (String) MibOidTable.enterpriseOids[i][0];
		// For an indexed row the walk stays on it: trapPort becomes the request's last arc plus
		// one, so '.P.4' yields 5. A non-number arc counts as 0 and yields 1; an arc below 0 or
		// above 100000, or a request outside the row, yields 0.
		if (MibOidTable.enterpriseOids[i][2].equals("1")) {
			SnmpManager2.readCommunity = (String) MibOidTable.enterpriseOids[i][0];
			if (string.startsWith(tmpString)) {
				String tmpString2 = string.substring(string.lastIndexOf(".") + 1, string.length());
				int tmpInt;
				try {
					tmpInt = Integer.parseInt(tmpString2);
				}
				catch (NumberFormatException e) {
					tmpInt = 0;
				}
				if (tmpInt >= 0 && tmpInt <= 100000) {
					SnmpManager2.trapPort = tmpInt + 1;
				}
				else {
					SnmpManager2.trapPort = 0;
				}
			}
			else {
				SnmpManager2.trapPort = 0;
			}
		}
		else {
			// For a scalar row the walk moves to the following row: readCommunity becomes that
			// row's name and its code is returned, with code 0 counted as not found. trapPort is
			// left unchanged on this path.
			i++;
			SnmpManager2.readCommunity = (String) MibOidTable.enterpriseOids[i][0];
			try {
				returnInt = Integer.parseInt(MibOidTable.enterpriseOids[i][1].toString());
			}
			catch (NumberFormatException e) {
				returnInt = -1;
			}
			if (returnInt == 0) {
				returnInt = -1;
			}
		}
		// If the enterprise table gave no code, upsOids is scanned while the request sorts at or
		// before each row, so returnInt ends as the code of the last row in that leading run.
		// readCommunity and trapPort are not updated by this scan.
		if (returnInt == -1) {
			i = 0;
			tmpString = (String) MibOidTable.upsOids[i][0];
			tmpString += ".";
			while (!tmpString.startsWith("mibEnd") && string.compareTo(tmpString) <= 0) {
				try {
					returnInt = Integer.parseInt(MibOidTable.upsOids[i][1].toString());
				}
				catch (NumberFormatException e) {
					returnInt = -1;
				}
				i++;
				tmpString = (String) MibOidTable.upsOids[i][0];
				tmpString += ".";
			}
		}
		// -1 means no next entry, and callback then adds nothing for that varbind.
		return returnInt;
	}

	// Routes a command code to the method that handles it.
	private void dispatchCommand(int index, int portIndex, int upsIndex) {
		// Every getter reports through SnmpManager2.trapCommunity and trapHost. Codes with no
		// case, and the empty cases 502 and 5912, change neither field.
		switch (index) {
		case 100:
			readMaxPorts();
			break;

		case 101:
			readMaxUpses();
			break;

		case 103:
			// readIntList takes upsIndex as a count of units to list, not as one unit: '.999.1.3'
			// lists units 0 to 2 of port 1.
			readIntList(portIndex,upsIndex);
			break;

		case 104:
			readPortInt(portIndex,upsIndex);
			break;

		case 106:
			// The same count reading applies to readUpsIntList here and readUpsIntListAlt for code
			// 114.
			readUpsIntList(portIndex,upsIndex);
			break;

		case 107:
			// Codes 107, 108, 111, 113 and 115 read single settings without a row, so neither
			// index from the OID is passed on.
			readStatusCode();
			break;

		case 108:
			readModelCode();
			break;

		case 109:
			readPortString(portIndex,upsIndex);
			break;

		case 110:
			readStatusText();
			break;

		case 111:
			readVersionCode();
			break;

		case 113:
			readFirmwareCode();
			break;

		case 114:
			readUpsIntListAlt(portIndex,upsIndex);
			break;

		case 115:
			readTypeCode();
			break;

		case 116:
			readIntegerSlotI();
			break;

		case 117:
			readIntegerSlotL();
			break;

		case 118:
			readStringSlotE();
			break;

		case 119:
			readStringSlotD();
			break;

		case 120:
			// Codes 120 to 129 read one unit, named by the '.999.' index pair of a GetRequest or
			// by 0 and 0 during a walk.
			getPhaseVoltage(portIndex,upsIndex);
			break;

		case 121:
			getInputPower(portIndex,upsIndex);
			break;

		case 122:
			getOutputPower(portIndex,upsIndex);
			break;

		case 123:
			getBypassState(portIndex,upsIndex);
			break;

		case 124:
			getChargeLevel(portIndex,upsIndex);
			break;

		case 125:
			getRuntimeMinutes(portIndex,upsIndex);
			break;

		case 126:
			getInputLineValues(portIndex,upsIndex);
			break;

		case 127:
			getOutputLineValues(portIndex,upsIndex);
			break;

		case 128:
			getBypassLineValues(portIndex,upsIndex);
			break;

		case 129:
			getAlarmLineValues(portIndex,upsIndex);
			break;

		case 130:
			getDescriptionText(portIndex,upsIndex);
			break;

		case 131:
			// getPhaseValueTable and the other port-level builders take only the port; the unit
			// index from the OID is not passed on.
			getPhaseValueTable(portIndex);
			break;

		case 132:
			getExtendedStatus(portIndex,upsIndex);
			break;

		case 133:
			// Codes 133 to 138 build comma-separated records for one unit; strings inside them are
			// not escaped, so readers must count fields.
			getFullStatusRecord(portIndex,upsIndex);
			break;

		case 134:
			getIdentityRecord(portIndex,upsIndex);
			break;

		case 135:
			buildMainStatusString(portIndex,upsIndex);
			break;

		case 136:
			buildSecondaryStatusString(portIndex,upsIndex);
			break;

		case 137:
			buildShortStatusString(portIndex,upsIndex);
			break;

		case 138:
			buildInputStatusString(portIndex,upsIndex);
			break;

		case 139:
			buildPortTableString(portIndex);
			break;

		case 140:
			buildPortInfoString(portIndex);
			break;

		case 141:
			buildPortSummaryString(portIndex);
			break;

		case 142:
			buildOutletTableString(portIndex);
			break;

		case 143:
			buildStatusCountersString(portIndex);
			break;

		case 144:
			getSummaryRecord(portIndex);
			break;

		case 145:
			buildFourValueString(portIndex,upsIndex);
			break;

		case 146:
			buildFourValueListString(portIndex,upsIndex);
			break;

		case 147:
			buildUpsStatus(portIndex,upsIndex);
			break;

		case 148:
			buildIntegerStatusA(portIndex,upsIndex);
			break;

		case 149:
			buildIntegerStatusB(portIndex,upsIndex);
			break;

		case 150:
			// Code 150 sends a device command and waits two seconds before the value is read.
			resetAndReadString(portIndex,upsIndex);
			break;

		case 151:
			// buildUpsString takes the data ID first and the port second; it lists every unit that
			// 2203 counts for that port.
			buildUpsString(823,portIndex);
			break;

		case 152:
			buildUpsString(824,portIndex);
			break;

		case 153:
			// buildIndexedList takes the port first and the data ID second, the reverse order of
			// buildUpsString.
			buildIndexedList(portIndex,825);
			break;

		case 154:
			buildIntegerStatusF(portIndex,upsIndex);
			break;

		case 155:
			buildIntegerStatusG(portIndex,upsIndex);
			break;

		case 156:
			buildIndexedList(portIndex,1031);
			break;

		case 157:
			// Codes 157, 158, 160, 225, 226 and 236 read a single setting through
			// readIndexedIntegerValue, without a row.
			readIndexedIntegerValue(203,-1);
			break;

		case 158:
			readIndexedIntegerValue(2111,-1);
			break;

		case 159:
			buildCounterPairSummary();
			break;

		case 160:
			readIndexedIntegerValue(2112,-1);
			break;

		case 161:
			buildIndexedList(portIndex,1032);
			break;

		case 162:
			buildIndexedList(portIndex,1033);
			break;

		case 204:
			// Code 204 returns the stored administrator password, the same field dispatchSet's
			// case 204 overwrites.
			readAdminPassword();
			break;

		case 207:
			getPortDetails(portIndex);
			break;

		case 208:
			getPortIntValue(portIndex,upsIndex);
			break;

		case 209:
			getPortStatusSummary(portIndex,upsIndex);
			break;

		case 210:
			getPortInfoSummary(portIndex,upsIndex);
			break;

		case 211:
			getOutletNameTable();
			break;

		case 214:
			readIntValue217();
			break;

		case 215:
			readStringValue218();
			break;

		case 217:
			readIntegerSlotB();
			break;

		case 218:
			// Code 218 reads four values for one unit, two of them as long.
			readPortSummary(portIndex,upsIndex);
			break;

		case 219:
			readStringValue216();
			break;

		case 221:
			readIntValue213();
			break;

		case 222:
			readIntValue219();
			break;

		case 225:
			readIndexedIntegerValue(155,-1);
			break;

		case 226:
			readIndexedIntegerValue(1965,-1);
			break;

		case 227:
			readStringSetting(2233);
			break;

		case 228:
			readIntegerSlotJ();
			break;

		case 229:
			readIntegerSlotK();
			break;

		case 230:
			readStringSlotA();
			break;

		case 231:
			readIntegerSlotC();
			break;

		case 232:
			readIntegerSlotD();
			break;

		case 233:
			readStringSlotB();
			break;

		case 234:
			readIntegerSlotE();
			break;

		case 235:
			readIntegerSlotF();
			break;

		case 236:
			readIndexedIntegerValue(1966,-1);
			break;

		case 300:
			readIntValue304();
			break;

		case 301:
			// Code 301 must be read before 303 returns more than instance 0, because it sets
			// requestCount.
			loadNameSetting();
			break;

		case 302:
			buildThirdCounterPair();
			break;

		case 303:
			// readIndexedString uses trapPort from the OID lookup as the line number.
			readIndexedString();
			break;

		case 304:
			readIntValue302();
			break;

		case 305:
			readIntValue303();
			break;

		case 306:
			// Code 306 plays the same role for 308 by setting errorCount.
			loadUpsSetting();
			break;

		case 307:
			readIntListByPort(portIndex);
			break;

		case 308:
			readIndexedString102();
			break;

		case 309:
			buildIndexedTableA();
			break;

		case 310:
			buildIndexedTableB();
			break;

		case 400:
			readIntValue1601();
			break;

		case 401:
			// Code 401 yields 'CCLCCL', which callback treats as leaving this OID out of the
			// reply.
			readFixedString();
			break;

		case 402:
			readCountValue();
			break;

		case 403:
			// Codes 403 and 503 read the row at trapPort minus one, the same row
			// sendEntryFields1602 and sendEntryFields1502 write.
			buildStatusRecord();
			break;

		case 500:
			readIntValue1501();
			break;

		case 502:
			break;

		case 503:
			buildStatusRecordAlt();
			break;

		case 605:
			getAlarmCount();
			// Codes 605 to 612 read system-wide settings, which dispatchSet's cases of the same
			// numbers write.
			break;

		case 606:
			getFirmwareLevel();
			break;

		case 607:
			getSystemDescription();
			break;

		case 608:
			getModelName();
			break;

		case 609:
			getSerialNumber();
			break;

		case 610:
			getFirmwareVersion();
			break;

		case 611:
			getBatteryCount();
			break;

		case 612:
			getTimeoutValue();
			break;

		case 700:
			readPortValueA(portIndex,upsIndex);
			break;

		case 701:
			getOutletTable();
			break;

		case 801:
			getRatedPower();
			break;

		case 900:
			getRatedVoltage();
			break;

		case 901:
			readPortStringA(portIndex,upsIndex);
			break;

		case 902:
			getRatedFrequency();
			break;

		case 903:
			getBatteryVoltage();
			break;

		case 904:
			getDeviceLabel();
			break;

		case 905:
			getLocation();
			break;

		case 906:
			getContact();
			break;

		case 907:
			getTemperature();
			break;

		case 1000:
			// Code 1000 reads the portConfig.rmi resource, the same text both trap reports append.
			getPortConfigUrl();
			break;

		case 2000:
			readPortValueAl(portIndex,upsIndex);
			break;

		case 2001:
			readPortDecodedStringA(portIndex,upsIndex);
			break;

		case 2002:
			readPortValueAm(portIndex,upsIndex);
			break;

		case 2003:
			readStringSlotF();
			break;

		case 2005:
			readStringSlotG();
			break;

		case 2006:
			readPortDecodedStringB(portIndex,upsIndex);
			break;

		case 2007:
			readStringDataValue(511,portIndex,upsIndex);
			break;

		case 2008:
			readIntegerDataValue(510,portIndex,upsIndex);
			break;

		case 2100:
			getLoadPercent(portIndex,upsIndex);
			break;

		case 2101:
			readPortValueAn(portIndex,upsIndex);
			break;

		case 2103:
			readPortValueAo(portIndex,upsIndex);
			break;

		case 2104:
			readPortValueAr(portIndex,upsIndex);
			break;

		case 2105:
			readPortValueAs(portIndex,upsIndex);
			break;

		case 2106:
			readPortValueAq(portIndex,upsIndex);
			break;

		case 2107:
			readPortValueAp(portIndex,upsIndex);
			break;

		case 2108:
			readPortValueAu(portIndex,upsIndex);
			break;

		case 2109:
			buildSensorStatusString(portIndex,upsIndex);
			break;

		case 2110:
			buildIntegerStatusC(portIndex,upsIndex);
			break;

		case 2203:
			readPortValueAt(portIndex,upsIndex);
			break;

		case 2204:
			buildPortQuadSummaryB(portIndex,upsIndex);
			break;

		case 2205:
			buildCompositeString(portIndex,upsIndex);
			break;

		case 2206:
			buildIntegerStatusE(portIndex,upsIndex);
			break;

		case 2301:
			readPortValueAv(portIndex,upsIndex);
			break;

		case 2304:
			buildPortQuadSummaryC(portIndex,upsIndex);
			break;

		case 2307:
			readPortValueAw(portIndex,upsIndex);
			break;

		case 2600:
			getDeviceCount();
			break;

		case 2602:
			getOutletState(portIndex,upsIndex);
			break;

		case 2603:
			readIntegerDataValue(606,portIndex,upsIndex);
			break;

		case 2705:
			readIntegerSlotH();
			break;

		case 5000:
			setDefaultInteger();
			break;

		case 5001:
			readIntegerSlotG();
			break;

		case 5100:
			readStringSlotC();
			break;

		case 5114:
			// Code 5114's result type depends on the port's protocol, so the reply may be INTEGER
			// or STRING for the same OID.
			readPortProtocolSummary(portIndex,upsIndex);
			break;

		case 5115:
			buildPortPairSummary(portIndex,upsIndex);
			break;

		case 5116:
			readPortValueC(portIndex,upsIndex);
			break;

		case 5117:
			readPortValueB(portIndex,upsIndex);
			break;

		case 5118:
			readPortValueD(portIndex,upsIndex);
			break;

		case 5119:
			readPortValueE(portIndex,upsIndex);
			break;

		case 5120:
			readPortValueF(portIndex,upsIndex);
			break;

		case 5121:
			readPortValueG(portIndex,upsIndex);
			break;

		case 5122:
			buildPortQuadSummaryA(portIndex,upsIndex);
			break;

		case 5123:
			buildIntegerStatusD(portIndex,upsIndex);
			break;

		case 5124:
			readIntegerDataValue(917,portIndex,upsIndex);
			break;

		case 5125:
			readIntegerDataValue(918,portIndex,upsIndex);
			break;

		case 5126:
			readIntegerDataValue(829,portIndex,upsIndex);
			break;

		case 5127:
			readIntegerDataValue(830,portIndex,upsIndex);
			break;

		case 5500:
			readPortValueH(portIndex,upsIndex);
			break;

		case 5501:
			readPortValueI(portIndex,upsIndex);
			break;

		case 5502:
			readPortValueJ(portIndex,upsIndex);
			break;

		case 5503:
			readPortValueK(portIndex,upsIndex);
			break;

		case 5504:
			readPortValueM(portIndex,upsIndex);
			break;

		case 5505:
			readPortValueN(portIndex,upsIndex);
			break;

		case 5506:
			readPortValueO(portIndex,upsIndex);
			break;

		case 5507:
			readPortValueQ(portIndex,upsIndex);
			break;

		case 5508:
			readPortValueR(portIndex,upsIndex);
			break;

		case 5509:
			readPortValueS(portIndex,upsIndex);
			break;

		case 5510:
			readPortValueP(portIndex,upsIndex);
			break;

		case 5511:
			readPortValueAa(portIndex,upsIndex);
			break;

		case 5512:
			readPortValueAc(portIndex,upsIndex);
			break;

		case 5513:
			readPortValueAj(portIndex,upsIndex);
			break;

		case 5514:
			readPortValueAd(portIndex,upsIndex);
			break;

		case 5515:
			readPortValueAh(portIndex,upsIndex);
			break;

		case 5516:
			readPortValueAg(portIndex,upsIndex);
			break;

		case 5517:
			readPortValueAf(portIndex,upsIndex);
			break;

		case 5518:
			readPortValueAe(portIndex,upsIndex);
			break;

		case 5519:
			readPortValueAi(portIndex,upsIndex);
			break;

		case 5520:
			readPortValueAk(portIndex,upsIndex);
			break;

		case 5521:
			getTestLineValues(portIndex,upsIndex);
			break;

		case 5522:
			readPortValueT(portIndex,upsIndex);
			break;

		case 5523:
			readPortValueU(portIndex,upsIndex);
			break;

		case 5524:
			readPortValueV(portIndex,upsIndex);
			break;

		case 5525:
			readPortValueW(portIndex,upsIndex);
			break;

		case 5526:
			readPortValueX(portIndex,upsIndex);
			break;

		case 5527:
			readPortValueY(portIndex,upsIndex);
			break;

		case 5528:
			readPortValueZ(portIndex,upsIndex);
			break;

		case 5529:
			readPortValueAb(portIndex,upsIndex);
			break;

		case 5531:
			readIntegerDataValue(827,portIndex,upsIndex);
			break;

		case 5533:
			readIntegerDataValue(770,portIndex,upsIndex);
			break;

		case 5534:
			readIntegerDataValue(771,portIndex,upsIndex);
			break;

		case 5535:
			readIntegerDataValue(772,portIndex,upsIndex);
			break;

		case 5536:
			readIntegerDataValue(773,portIndex,upsIndex);
			break;

		case 5537:
			readIntegerDataValue(828,portIndex,upsIndex);
			break;

		case 5538:
			buildTripleTableString(portIndex,upsIndex);
			break;

		case 5566:
			// Codes 5566, 5910 and 5911 treat upsIndex as a minimum count, raised to the port's
			// 2203 count when that is larger.
			readCountedIntList(portIndex,upsIndex);
			break;

		case 5700:
			// Codes 5700, 5801, 302, 159, 230 and 233 read the row chosen by trapPort minus one.
			buildStatusSummary();
			break;

		case 5800:
			readIntegerSlotA();
			break;

		case 5801:
			buildSecondCounterPair();
			break;

		case 5900:
			readPortValueL(portIndex,upsIndex);
			break;

		case 5901:
			getPhaseFrequency(portIndex,upsIndex);
			break;

		case 5902:
			buildPairSummaryB();
			break;

		case 5905:
			getPhaseCurrent(portIndex,upsIndex);
			break;

		case 5908:
			// Codes 5908 and 5909 list names and IDs by position, each list led by its count.
			getPortNameList();
			break;

		case 5909:
			getPortIdList();
			break;

		case 5910:
			readCountedOtherList(portIndex,upsIndex);
			break;

		case 5911:
			readCountedStringList(portIndex,upsIndex);
			break;

		case 5912:
			break;

		case 5913:
			readLoadCode();
			break;

		case 5918:
			// Code 5918 lists 819 for every unit of the port; 5919 joins the 820 and 805 lists
			// with ';'.
			buildUpsString(819,portIndex);
			break;

		case 5919:
			readPortPair(portIndex);
			break;

		}
	}

    // Maps a set-request code to its handler; returns -1 for an unknown code.
    private int dispatchSet(int index, String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Returns 1 for any code that has a case, even when its handler rejects the value, and -1
        // only for unknown codes; callback does not look at the result.
        int returnInt = 1;
        switch (index) {
            case 100:
                // Scalar setters receive buffer 0; per-port and per-unit setters also receive the
                // indexes parsed from a '.999.' OID, which are 0 for GetResponse and Report PDUs.
                setValue2101(setDataString, 0);
                break;
            case 101:
                setValue2102(setDataString, 0);
                break;
            case 103:
                // List setters receive only the port; each comma-terminated entry goes to the next
                // unit, starting at unit 0.
                setDelayList809(setDataString, 0, portIndex);
                break;
            case 105:
                setValue138(setDataString, 0, portIndex, upsIndex);
                break;
            case 106:
                setIntervalList810(setDataString, 0, portIndex);
                break;
            case 107:
                setInterval212(setDataString, 0);
                break;
            case 108:
                setInterval211(setDataString, 0);
                break;
            case 110:
                setString235(setDataString, 0);
                break;
            case 111:
                setInterval236(setDataString, 0);
                break;
            case 112:
            // Codes 112, 5001 and 5912 are accepted but store nothing.
            case 5001:
            case 5912:
                break;
            case 113:
                // Code 113 also sets 116 to 7, even when the value is rejected.
                setRefreshValue210(setDataString, 0);
                break;
            case 114:
                setFlagList811(setDataString, 0, portIndex);
                break;
            case 116:
                setDelayValue262(setDataString, 0);
                break;
            case 117:
                setCounterValue263(setDataString, 0);
                break;
            case 118:
                setNameText264(setDataString, 0);
                break;
            case 119:
                setLabelText299(setDataString, 0);
                break;
            case 120:
                setIntParam729(setDataString, 0, portIndex, upsIndex);
                break;
            case 121:
                setRangedParam912(setDataString, 0, portIndex, upsIndex);
                break;
            case 122:
                setEbCommand813(setDataString, 0, portIndex, upsIndex);
                break;
            case 124:
                // Cases 124 to 129 build and send device commands rather than only storing a
                // value.
                setMtMode(setDataString, portIndex, upsIndex);
                break;
            case 125:
                setSrCommand(setDataString, portIndex, upsIndex);
                break;
            case 126:
                setBvCommand(setDataString, portIndex, upsIndex);
                break;
            case 127:
                setBfCommand(setDataString, portIndex, upsIndex);
                break;
            case 128:
                sendEvCommand(setDataString, portIndex, upsIndex);
                break;
            case 129:
                sendEfCommand(setDataString, portIndex, upsIndex);
                break;
            case 151:
                setValueList823(setDataString, 0, portIndex);
                break;
            case 152:
                setValueList824(setDataString, 0, portIndex);
                break;
            case 153:
                // sendSetDataString takes the data ID last, after the port.
                sendSetDataString(setDataString, 0, portIndex, 825);
                break;
            case 156:
                sendSetDataString(setDataString, 0, portIndex, 1031);
                break;
            case 157:
                sendIntSetting(setDataString, 203);
                break;
            case 158:
                sendIntParam(setDataString, 2111, 0);
                break;
            case 159:
                sendPairSetting(setDataString, 0);
                break;
            case 160:
                sendIntParam(setDataString, 2112, 0);
                break;
            case 161:
                sendSetDataString(setDataString, 0, portIndex, 1032);
                break;
            case 162:
                sendSetDataString(setDataString, 0, portIndex, 1033);
                break;
            case 204:
                // The password field read back by dispatchCommand's case 204 is replaced with the
                // raw value.
                setAdminPassword(setDataString);
                break;
            case 211:
                // Codes 211 and 701 write up to 401 rows, one per comma-terminated entry.
                setIndexedValues320(setDataString, 0);
                break;
            case 212:
                setTwoFieldParams297(setDataString, 0);
                break;
            case 213:
                setString215(setDataString, 0);
                break;
            case 214:
                setValue217(setDataString, 0);
                break;
            case 215:
                setString218(setDataString, 0);
                break;
            case 217:
                setCodeValue2106(setDataString, 0);
                break;
            case 219:
                setString216(setDataString, 0);
                break;
            case 221:
                setValue213(setDataString, 0);
                break;
            case 222:
                setValue219(setDataString, 0);
                break;
            case 225:
                // Code 225 is routed to handleHttpCommand, which reads a command number from the
                // value instead of storing it directly.
                handleHttpCommand(setDataString);
                break;
            case 227:
                sendStringSetting(setDataString, 2233);
                break;
            case 228:
                // Setters with fixed ranges replace out-of-range input with a default rather than
                // rejecting it; each setter keeps its own range and default.
                setThresholdValue405(setDataString, 0);
                break;
            case 229:
                setLimitValue406(setDataString, 0);
                break;
            case 230:
                setSshConfigText2115(setDataString, 0);
                break;
            case 231:
                setCodeValue2114(setDataString, 0);
                break;
            case 232:
                setCodeValue2116(setDataString, 0);
                break;
            case 233:
                setSshConfigText2117(setDataString, 0);
                break;
            case 234:
                setCodeValue2118(setDataString, 0);
                break;
            case 235:
                setCodeValue2119(setDataString, 0);
                break;
            case 300:
                setValue304(setDataString, 0);
                break;
            case 301:
                setValue309(setDataString, 0);
                break;
            case 302:
                setPairValues2107(setDataString, 0);
                break;
            case 304:
                setValue302(setDataString, 0);
                break;
            case 305:
                setValue303(setDataString, 0);
                break;
            case 306:
                setValue310(setDataString, 0);
                break;
            case 307:
                setFlagList812(setDataString, 0, portIndex);
                break;
            case 309:
                setIndexedValues315(setDataString, 0);
                break;
            case 310:
                setIndexedValues316(setDataString, 0);
                break;
            case 400:
                setValue1601(setDataString, 0);
                break;
            case 401:
                // Codes 401 and 501 accept 'ADD' and 'DELETE' commands that add a row or reset the
                // row count.
                processEntryCommand1600(setDataString, 0);
                break;
            case 402:
                setValue219Limited(setDataString, 0);
                break;
            case 403:
                // Codes 403 and 503 overwrite the row chosen by the preceding OID lookup.
                sendEntryFields1602(setDataString, 0);
                break;
            case 500:
                setValue1501(setDataString, 0);
                break;
            case 501:
                processEntryCommand1500(setDataString, 0);
                break;
            case 503:
                sendEntryFields1502(setDataString, 0);
                break;
            case 606:
                setIntParam266(setDataString, 0);
                break;
            case 607:
                setStringParam267(setDataString, 0);
                break;
            case 608:
                setStringParam268(setDataString, 0);
                break;
            case 609:
                setStringParam269(setDataString, 0);
                break;
            case 610:
                setStringParam270(setDataString, 0);
                break;
            case 611:
                setIntParam271(setDataString, 0);
                break;
            case 612:
                setIntParam279(setDataString, 0);
                break;
            case 700:
                setValue808(setDataString, 0, portIndex, upsIndex);
                break;
            case 701:
                setIndexedValues319(setDataString, 0);
                break;
            case 800:
                // Code 800 takes seven comma-terminated fields in one value.
                setSevenFieldRecord(setDataString, 0);
                break;
            case 801:
                setIntParam281(setDataString, 0);
                break;
            case 900:
                setIntParam282(setDataString, 0);
                break;
            case 902:
                setIntParam283(setDataString, 0);
                break;
            case 903:
                setIntParam284(setDataString, 0);
                break;
            case 904:
                setStringParam287(setDataString, 0);
                break;
            case 905:
                setStringParam289(setDataString, 0);
                break;
            case 906:
                setStringParam290(setDataString, 0);
                break;
            case 907:
                setIntParam291(setDataString, 0);
                break;
            case 2000:
                setPortValue807(setDataString, 0, portIndex, upsIndex);
                break;
            case 2001:
                setTextParam502(setDataString, 0, portIndex, upsIndex);
                break;
            case 2006:
                setTextParam509(setDataString, 0, portIndex, upsIndex);
                break;
            case 2007:
                sendStringValue(setDataString, 511, portIndex, upsIndex);
                break;
            case 2008:
                sendSingleValue(setDataString, 510, portIndex, upsIndex);
                break;
            case 2100:
                setIntParam504(setDataString, 0, portIndex, upsIndex);
                break;
            case 2600:
                // Code 2600 maps the value '0', '1' or '3' to a device command; 2601 sends the
                // value itself as a command.
                setOnOffMode604(setDataString, 0, portIndex, upsIndex);
                break;
            case 2601:
                setHexStringValue604(setDataString, 0, portIndex, upsIndex);
                break;
            case 2603:
                sendSingleValue(setDataString, 606, portIndex, upsIndex);
                break;
            case 2705:
                setTimerValue261(setDataString, 0);
                break;
            case 5000:
                // Code 5000 may hold the reply for up to a minute while it waits on flag 113.
                setAndWaitFlag113(setDataString, 0);
                break;
            case 5100:
                setString214(setDataString, 0);
                break;
            case 5105:
                applyZeroFlag112(setDataString, portIndex, upsIndex);
                break;
            case 5500:
                setPortValue713(setDataString, 0, portIndex, upsIndex);
                break;
            case 5501:
                setPortValue714(setDataString, 0, portIndex, upsIndex);
                break;
            case 5502:
                setPortValue715(setDataString, 0, portIndex, upsIndex);
                break;
            case 5503:
                setPortValue716(setDataString, 0, portIndex, upsIndex);
                break;
            case 5505:
                setPortLimit718(setDataString, 0, portIndex, upsIndex);
                break;
            case 5507:
                setIntParam720(setDataString, 0, portIndex, upsIndex);
                break;
            case 5508:
                setPortValue721(setDataString, 0, portIndex, upsIndex);
                break;
            case 5509:
                setIntParam722(setDataString, 0, portIndex, upsIndex);
                break;
            case 5511:
                setIntParam747(setDataString, 0, portIndex, upsIndex);
                break;
            case 5512:
                setIntParam748(setDataString, 0, portIndex, upsIndex);
                break;
            case 5513:
                setIntParam749(setDataString, 0, portIndex, upsIndex);
                break;
            case 5514:
                setIntParam750(setDataString, 0, portIndex, upsIndex);
                break;
            case 5515:
                setIntParam752(setDataString, 0, portIndex, upsIndex);
                break;
            case 5516:
                setIntParam751(setDataString, 0, portIndex, upsIndex);
                break;
            case 5517:
                setIntParam753(setDataString, 0, portIndex, upsIndex);
                break;
            case 5518:
                setIntParam754(setDataString, 0, portIndex, upsIndex);
                break;
            case 5519:
                setIntParam755(setDataString, 0, portIndex, upsIndex);
                break;
            case 5520:
                setIntParam756(setDataString, 0, portIndex, upsIndex);
                break;
            case 5521:
                sendLfCommand(setDataString, portIndex, upsIndex);
                break;
            case 5522:
                setVtValue757(setDataString, 0, portIndex, upsIndex);
                break;
            case 5523:
                setIntParam504IfValid(setDataString, 0, portIndex, upsIndex);
                break;
            case 5527:
                setCaCommand760(setDataString, 0, portIndex, upsIndex);
                break;
            case 5528:
                setCpCommand761(setDataString, 0, portIndex, upsIndex);
                break;
            case 5529:
                setPortValue764(setDataString, 0, portIndex, upsIndex);
                break;
            case 5530:
                // Code 5530 writes the configuration only for the value 1.
                handleToggle(setDataString);
                break;
            case 5566:
                setFlagList815(setDataString, 0, portIndex);
                break;
            case 5600:
                // Code 5600 sends the value as a device command whose code is chosen by its
                // prefix.
                resolveCommandCode(setDataString, portIndex, upsIndex);
                break;
            case 5700:
                setMultiValues312(setDataString, 0);
                break;
            case 5800:
                setCodeValue2103(setDataString, 0);
                break;
            case 5801:
                setPairValues2104(setDataString, 0);
                break;
            case 5902:
                setPairValues204(setDataString, 0);
                break;
            case 5905:
                setIntParam728(setDataString, 0, portIndex, upsIndex);
                break;
            case 5909:
                setIndexedList2207(setDataString, 0);
                break;
            case 5910:
                setFlagList816(setDataString, 0, portIndex);
                break;
            case 5911:
                setTaskList220(setDataString, 0, portIndex);
                break;
            case 5918:
                setValueList819(setDataString, 0, portIndex);
                break;
            case 5919:
                setValueList820(setDataString, 0, portIndex);
                break;
            default:
                // An unknown code stores nothing and is the only case reported as -1.
                returnInt = -1;
        }

        return returnInt;
    }

    // ---- OID read helpers: fetch values from monitor data, write into SnmpManager2 ----

    private static void readPortString(int portIndex, int upsIndex) {
        // Reads string 725 for one unit through getUpsString, a different MonitorHelper call from
        // the getUpsInfoString used by the later builders.
        SnmpManager2.trapCommunity = MonitorHelper.getUpsString(Monitor1.osType, 725, portIndex, upsIndex, -1, 0);
        SnmpManager2.trapHost = "STRING";
    }

    private static void readMaxPorts() {
        // Reads setting 2101 through getInt; setValue2101 writes the same ID for set code 100.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 2101, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readMaxUpses() {
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 2102, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readIntList(int portIndex, int upsIndex) {
        StringBuffer tmpBuffer = new StringBuffer("");

        // upsIndex is a count: 3 gives 'a,b,c,' for units 0 to 2 of data 809, and 0 or less gives
        // an empty string.
        for(int i = 0; i < upsIndex; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 809, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }

    private static void readPortInt(int portIndex, int upsIndex) {
        // Single unit value 702, reported as INTEGER.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInt(Monitor1.osType, 702, portIndex, upsIndex, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readUpsIntList(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");

        for(int i = 0; i < upsNo; ++i) {
            // Same shape as readIntList, listing data 810, which setIntervalList810 writes.
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 810, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }

    private static void readFirmwareCode() {
        // Codes 113, 107 and 108 read settings 210, 212 and 211, the IDs setRefreshValue210,
        // setInterval212 and setInterval211 store for the same set codes.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 210, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readStatusCode() {
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 212, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readModelCode() {
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 211, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readStatusText() {
        // Text 235, the value setString235 stores unchanged.
        SnmpManager2.trapCommunity = MonitorHelper.getString(Monitor1.osType, 235, -1, 0);
        SnmpManager2.trapHost = "STRING";
    }

    private static void readVersionCode() {
        // Setting 236, which setInterval236 keeps within 60 to 3600.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 236, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readLoadCode() {
        // Setting 766 read without a row.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 766, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readTypeCode() {
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 107, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readUpsIntListAlt(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");

        for(int i = 0; i < upsNo; ++i) {
            // Lists data 811 for the first upsNo units; setFlagList811 stores only 0 or 1 there.
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 811, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }

    private void readPortPair(int portIndex) {
        // The first list is saved before the second call overwrites trapCommunity; the result
        // joins them with ';', e.g. '1,2,;3,4,'.
        buildUpsString(820, portIndex);
        String string = SnmpManager2.trapCommunity;
        buildUpsString(805, portIndex);
        SnmpManager2.trapCommunity = string + ";" + SnmpManager2.trapCommunity;
    }

    private static void readCountedIntList(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");
        // The count is the larger of upsNo and the port's 2203 count: upsNo 2 with 4 configured
        // lists 4 units, upsNo 6 lists 6.
        int realNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);
        if (realNo > upsNo) {
            upsNo = realNo;
        }

        for(int i = 0; i < upsNo; ++i) {
            // Entries come from data 815, which setFlagList815 stores as 0 or 1.
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 815, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }

    private static void readCountedOtherList(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");
        int realNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);
        if (realNo > upsNo) {
            upsNo = realNo;
        }

        for(int i = 0; i < upsNo; ++i) {
            // Same rule as readCountedIntList, listing data 816.
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 816, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }

    private static void readCountedStringList(int portIndex, int upsNo) {
        String string = "";
        int realNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);
        if (realNo > upsNo) {
            upsNo = realNo;
        }

        for(int i = 0; i < upsNo; ++i) {
            // Entries are joined by '~' with no trailing separator, and an empty entry becomes
            // '*': 'a', '' and 'b' give 'a~*~b', the form setTaskList220 splits back.
            if (!"".equals(string)) {
                string = string + "~";
            }

            String s = MonitorHelper.getUpsString(Monitor1.osType, 220, portIndex, i, -1, 0);
            if (s.equals("")) {
                s = "*";
            }

            string = string + s;
        }

        SnmpManager2.trapCommunity = string;
        SnmpManager2.trapHost = "STRING";
    }

    private static void readIntListByPort(int portIndex) {
        StringBuffer tmpBuffer = new StringBuffer("");
        // Unlike readCountedIntList, only the port's 2203 count decides how many units are listed.
        int upsNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);

        for(int i = 0; i < upsNo; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 812, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }

    private static void readAdminPassword() {
        // The stored administrator password is returned as plain text in the reply.
        SnmpManager2.trapCommunity = GlobalData.primaryPelreNex.Control.sAdministratorPassword;
        SnmpManager2.trapHost = "STRING";
    }

    private static void readPortSummary(int portIndex, int upsIndex) {
        // Four values joined by commas with no trailing comma: int 705, long 709, int 706, long
        // 710.
        String tmpString = String.valueOf(MonitorHelper.getUpsInt(Monitor1.osType, 705, portIndex, upsIndex, -1, 0)) + ",";
        long tmpLong = MonitorHelper.getUpsLong(Monitor1.osType, 709, portIndex, upsIndex, 0);
        tmpString = tmpString + String.valueOf(tmpLong);
        tmpString = tmpString + ",";
        tmpString = tmpString + String.valueOf(MonitorHelper.getUpsInt(Monitor1.osType, 706, portIndex, upsIndex, -1, 0));
        tmpString = tmpString + ",";
        tmpLong = MonitorHelper.getUpsLong(Monitor1.osType, 710, portIndex, upsIndex, 0);
        SnmpManager2.trapCommunity = tmpString + String.valueOf(tmpLong);
        SnmpManager2.trapHost = "STRING";
    }

    private static void readStringValue216() {
        // Text 216, written unchanged by setString216.
        SnmpManager2.trapCommunity = MonitorHelper.getString(Monitor1.osType, 216, -1, 0);
        SnmpManager2.trapHost = "STRING";
    }

    private static void readIntValue217() {
        // readIntValue217, readIntValue213 and readIntValue219 report integers with type STRING,
        // so the number goes out as an OCTET STRING.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 217, -1, 0));
        SnmpManager2.trapHost = "STRING";
    }

    private static void readStringValue218() {
        SnmpManager2.trapCommunity = MonitorHelper.getString(Monitor1.osType, 218, -1, 0);
        SnmpManager2.trapHost = "STRING";
    }

    private static void readIntValue213() {
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 213, -1, 0));
        SnmpManager2.trapHost = "STRING";
    }

    private static void readIntValue219() {
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 219, -1, 0));
        SnmpManager2.trapHost = "STRING";
    }

    private static void readIntValue304() {
        // Setting 304, which setValue304 keeps between 20 and 10000.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 304, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void loadNameSetting() {
        new TextFiles();
        int osType = Monitor1.osType;
        // Counts lines of the text named by setting 103, then stores the count as 309 and in
        // requestCount; readIndexedString uses that count as its upper bound.
        int tmpInt = TextFiles.countLines(MonitorHelper.getString(Monitor1.osType, 103, -1, 0));
        MonitorHelper.setValue(Monitor1.osType, 309, tmpInt, "", -1L, 0);
        requestCount = tmpInt;
        SnmpManager2.trapCommunity = String.valueOf(tmpInt);
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readIndexedString() {
        // The line number is trapPort from the OID lookup. Above requestCount, or a missing or
        // empty line, yields the text 'NULL' with type NULL.
        if (SnmpManager2.trapPort > requestCount) {
            SnmpManager2.trapCommunity = "NULL";
            SnmpManager2.trapHost = "NULL";
        } else {
            new TextFiles();
            int osType = Monitor1.osType;
            String tmpString;
            // Instance 0 reaches TextFiles.readLineAt even before any count was taken, since 0 is
            // not above the initial requestCount of 0.
            if ((tmpString = TextFiles.readLineAt(MonitorHelper.getString(Monitor1.osType, 103, -1, 0), SnmpManager2.trapPort)) != null) {
                if (!tmpString.equals("")) {
                    SnmpManager2.trapCommunity = tmpString;
                    SnmpManager2.trapHost = "STRING";
                } else {
                    SnmpManager2.trapCommunity = "NULL";
                    SnmpManager2.trapHost = "NULL";
                }
            } else {
                SnmpManager2.trapCommunity = "NULL";
                SnmpManager2.trapHost = "NULL";
            }
        }
    }

    private static void readIntValue302() {
        // Setting 302, which setValue302 keeps between 1 and 3600.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 302, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readIntValue303() {
        // Setting 303, held between 20 and 10000 by setValue303.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 303, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void loadUpsSetting() {
        new TextFiles();
        int osType = Monitor1.osType;
        // Counts lines of the text named by setting 102 into errorCount. Unlike loadNameSetting,
        // the count is not written back as a setting.
        errorCount = TextFiles.countLines(MonitorHelper.getString(Monitor1.osType, 102, -1, 0));
        SnmpManager2.trapCommunity = String.valueOf(errorCount);
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readCountValue() {
        // Reads the same setting 219 as readIntValue219 but reports it as INTEGER;
        // setValue219Limited keeps it between 0 and 200.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 219, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readIndexedString102() {
        // Same rules as readIndexedString, bounded by errorCount and reading the text named by
        // 102.
        if (SnmpManager2.trapPort > errorCount) {
            SnmpManager2.trapCommunity = "NULL";
            SnmpManager2.trapHost = "NULL";
        } else {
            new TextFiles();
            int osType = Monitor1.osType;
            String tmpString;
            if ((tmpString = TextFiles.readLineAt(MonitorHelper.getString(Monitor1.osType, 102, -1, 0), SnmpManager2.trapPort)) != null) {
                if (!tmpString.equals("")) {
                    SnmpManager2.trapCommunity = tmpString;
                    SnmpManager2.trapHost = "STRING";
                } else {
                    SnmpManager2.trapCommunity = "NULL";
                    SnmpManager2.trapHost = "NULL";
                }
            } else {
                SnmpManager2.trapCommunity = "NULL";
                SnmpManager2.trapHost = "NULL";
            }
        }
    }

    private static void readIntValue1601() {
        // Setting 1601 is the row count that processEntryCommand1600 uses as the index of the next
        // added row.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 1601, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void readFixedString() {
        // This text makes callback leave the OID out of the reply, so code 401 never returns a
        // value.
        SnmpManager2.trapCommunity = "CCLCCL";
        SnmpManager2.trapHost = "STRING";
    }

    private static void buildStatusRecord() {
        new BitUtil();
        // Reads row trapPort minus one (instance 1 reads row 0) of IDs 1602 to 1613, the fields
        // processEntryCommand1600 writes. The arguments are not in ID order: 1609 comes right
        // after 1602.
        SnmpManager2.trapCommunity = BitUtil.formatRecord(1, MonitorHelper.getInt(Monitor1.osType, 1602, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1609, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1603, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1604, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1605, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1606, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1607, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1608, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1610, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1611, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1612, SnmpManager2.trapPort - 1, 0), MonitorHelper.getString(Monitor1.osType, 1613, SnmpManager2.trapPort - 1, 0));
        SnmpManager2.trapHost = "STRING";
    }

    private static void readIntValue1501() {
        // Setting 1501, the row count for the 1502 to 1512 rows.
        SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 1501, -1, 0));
        SnmpManager2.trapHost = "INTEGER";
    }

    private static void buildStatusRecordAlt() {
        new BitUtil();
        // Same layout as buildStatusRecord over IDs 1502 to 1512, with a literal 0 where
        // buildStatusRecord passes 1612, matching processEntryCommand1500, which stores one flag
        // fewer.
        SnmpManager2.trapCommunity = BitUtil.formatRecord(1, MonitorHelper.getInt(Monitor1.osType, 1502, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1509, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1503, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1504, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1505, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1506, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1507, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1508, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1510, SnmpManager2.trapPort - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1511, SnmpManager2.trapPort - 1, 0), 0, MonitorHelper.getString(Monitor1.osType, 1512, SnmpManager2.trapPort - 1, 0));
        SnmpManager2.trapHost = "STRING";
    }

/**
 * Each getter fills two static fields of SnmpManager2. trapCommunity receives the value as text,
 * and trapHost receives "INTEGER" or "STRING" to say how to read it. Both fields are overwritten
 * on every call, so a caller must read them right after one getter and before the next, and calls
 * must not overlap. Multi-value results are plain text: fields are joined by commas, or by one
 * semicolon for the line-value getters.
 */
        /**
         * Get the number of devices
         */
        private static void getDeviceCount() {
                int value;
                // Code 2600 reads setting 603, while a set on code 2600 runs setOnOffMode604,
                // which writes 604 or 605 instead.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        603,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get Outlet State
         */
        private static void getOutletState(int portIndex, int upsIndex) {
                int value;
                // Both indices go to MonitorHelper exactly as received. Nothing here checks their range,
                // so an out-of-range index gets whatever MonitorHelper returns for it.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        601,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Port type, port status and the outlet values of the port
         */
        private static void getPortDetails(int portIndex) {
                // The first unit's 2205 value decides the layout; every layout starts 'type,726,'.
                int portType = MonitorHelper.getDataIntExt(Monitor1.osType,
                                2205,
                                portIndex,
                                0,
                                0);
                int tmpInt = MonitorHelper.getDataInt(Monitor1.osType,
                                726,
                                portIndex,
                                0);
                String tmpString = String.valueOf(portType) + ",";
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";
                // Types 8 and 17 add eight 731 entries: '8,u,o0,o1,...,o7,'.
                if ((portType == 8) || (portType == 17)) {
                        for (int i = 0; i < 8; i++){
                                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                                731,
                                                portIndex,
                                                i,
                                                -1,
                                                0);
                                tmpString += String.valueOf(tmpInt);
                                tmpString += ",";
                        }
                } else if (portType == 11) {
                        tmpInt = MonitorHelper.getDataInt(Monitor1.osType,
                                        776,
                                        portIndex,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";

                        tmpInt = MonitorHelper.getDataInt(Monitor1.osType,
                                        777,
                                        portIndex,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";

                        // i <= 8 gives nine triples, indexes 0 through 8.
                        for (int i = 0; i <= 8; i++) {
                                tmpString += String.valueOf(i);
                                tmpString += ",";

                                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                                775,
                                                portIndex,
                                                i,
                                                -1,
                                                0);
                                tmpString += String.valueOf(tmpInt);
                                tmpString += ",";

                                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                                743,
                                                portIndex,
                                                i,
                                                -1,
                                                0);
                                tmpString += String.valueOf(tmpInt);
                                tmpString += ",";
                        }
                        tmpString += "61";
                        tmpString += ",";

                        tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                        775,
                                        portIndex,
                                        61,
                                        -1,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";

                        tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                        743,
                                        portIndex,
                                        61,
                                        -1,
                                        0);
                        tmpString += String.valueOf(tmpInt);
                        tmpString += ",";
                }

                SnmpManager2.trapCommunity = tmpString;
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Port Command Integer Values
         */
        private static void getPortIntValue(int portIndex, int upsIndex) {
                int value;
                // Single unit value 507, reported as INTEGER.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        507,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }

        /**
         * Get Port Status
         */
        private static void getPortStatusSummary(int portIndex, int upsIndex) {
                String tmpString = "";
                // Four values joined by commas with no trailing comma: 1018, 1012, 1013, 1014.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1018,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1012,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1013,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1014,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);

                SnmpManager2.trapCommunity = tmpString;
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get Port Info
         */
        private static void getPortInfoSummary(int portIndex, int upsIndex) {
                String tmpString = "";
                // Same shape with 1019, 1015, 1016 and 1017.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1019,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1015,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1016,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);
                tmpString += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1017,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpString += String.valueOf(tmpInt);

                SnmpManager2.trapCommunity = tmpString;
                SnmpManager2.trapHost = "STRING";

        }

        /**
         * Get the alarm count
         */
        private static void getAlarmCount() {
                int value;
                // Setting 273, the first field setSevenFieldRecord stores.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        273,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }

        /**
         * Get the firmware level
         */
        private static void getFirmwareLevel() {
                int value;
                // Setting 266, written by setIntParam266 through updateValue.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        266,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }

        /**
         * Get the battery count
         */
        private static void getBatteryCount() {
                int value;
                // Setting 271, written by setIntParam271.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        271,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get timeout value
         */
        private static void getTimeoutValue() {
                int value;
                // Setting 279, written by setIntParam279.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        279,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get the model name
         */
        private static void getModelName() {
                String text;
                // Text 268; setStringParam268 writes it through updateValue.
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        268,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get the serial number
         */
        private static void getSerialNumber() {
                String text;
                // Text 269, written by setStringParam269.
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        269,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get the firmware version
         */
        private static void getFirmwareVersion() {
                String text;
                // Text 270, written by setStringParam270.
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        270,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get outlet table
         */
        private static void getOutletTable() {
                StringBuffer tmpString = new StringBuffer("");
                // Always 401 entries, rows 0 to 400, each comma-terminated; setIndexedValues319
                // writes the same rows.
                for (int i = 0; i < 401; i++)
                        tmpString.append(String.valueOf(MonitorHelper.getDataInt(Monitor1.osType,
                                319,
                                i,
                                0)) + ",");
                SnmpManager2.trapCommunity = tmpString.toString();
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get system description
         */
        private static void getSystemDescription() {
                String text;
                // Text 267, written by setStringParam267.
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        267,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get rated power
         */
        private static void getRatedPower() {
                int value;
                // Codes 801, 900, 902 and 903 read settings 281 to 284, which setIntParam281 to
                // setIntParam284 write.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        281,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get rated voltage
         */
        private static void getRatedVoltage() {
                int value;
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        282,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get rated frequency
         */
        private static void getRatedFrequency() {
                int value;
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        283,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get battery voltage
         */
        private static void getBatteryVoltage() {
                int value;
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        284,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get the device label
         */
        private static void getDeviceLabel() {
                String text;
                // Codes 904, 905 and 906 return texts 287, 289 and 290, stored unchanged by their
                // setters.
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        287,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get the location
         */
        private static void getLocation() {
                String text;
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        289,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get the contact
         */
        private static void getContact() {
                String text;
                SnmpManager2.trapCommunity = text = MonitorHelper.getDataString(Monitor1.osType,
                        290,
                        -1,
                        0);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get the temperature
         */
        private static void getTemperature() {
                int value;
                // Setting 291, written by setIntParam291.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getDataInt(Monitor1.osType,
                        291,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get port config url
         */
        private static void getPortConfigUrl() {
                String text;
                // The text is read through BitUtil.readResource from portConfig.rmi rather than from
                // MonitorHelper, so osType has no part in it.
                SnmpManager2.trapCommunity = text = BitUtil.readResource("portConfig.rmi");
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Outlet Name
         */
        private static void getOutletNameTable() {
                StringBuffer tmpString = new StringBuffer("");
                // Same 401-row shape as getOutletTable over data 320, the rows setIndexedValues320
                // writes.
                for (int i = 0; i < 401; i++)
                        tmpString.append(String.valueOf(MonitorHelper.getDataInt(Monitor1.osType,
                                320,
                                i,
                                0)) + ",");
                SnmpManager2.trapCommunity = tmpString.toString();
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get Port Name List
         */
        private static void getPortNameList() {
                int tmpInt = MonitorHelper.getDataInt(Monitor1.osType,
                                2201,
                                -1,
                                0);
                // The count leads, then each name: two positions named 'A' and 'B' give '2,A,B,'.
                String tmpString = String.valueOf(tmpInt) + ",";
                // Names are read by position 0 to count minus one from 2202, not by the port
                // numbers in 2209.
                for (int i = 0; i < tmpInt; i++) {
                        String sPortName = MonitorHelper.getDataString(Monitor1.osType,
                                        2202,
                                        i,
                                        0);
                        tmpString += sPortName;
                        tmpString += ",";
                }

                SnmpManager2.trapCommunity = tmpString;
                SnmpManager2.trapHost = "STRING";

        }
        /**
         * Get Port ID List
         */
        private static void getPortIdList() {
                int tmpInt = MonitorHelper.getDataInt(Monitor1.osType,
                                2207,
                                -1,
                                0);
                // Same shape from 2207 and 2208, the pair setIndexedList2207 writes, so a value
                // set as '2,x,y,' reads back as '2,x,y,'.
                String tmpString = String.valueOf(tmpInt);
                tmpString += ",";
                for (int i = 0; i < tmpInt; i++) {
                        String sPortName = MonitorHelper.getDataString(Monitor1.osType,
                                        2208,
                                        i,
                                        0);
                        tmpString += sPortName;
                        tmpString += ",";
                }
                SnmpManager2.trapCommunity = tmpString;
                SnmpManager2.trapHost = "STRING";

        }

        /**
         * Get Load Percent
         */
        private static void getLoadPercent(int portIndex, int upsIndex) {
                int value;
                // Single unit value 504, which setIntParam504 and setIntParam504IfValid write.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        504,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }

        /**
         * Get Phase Current
         */
        private static void getPhaseCurrent(int portIndex, int upsIndex) {
                int value;
                // Unit value 728, written by setIntParam728 for set code 5905.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        728,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }

        /**
         * Get Phase Voltage
         */
        private static void getPhaseVoltage(int portIndex, int upsIndex) {
                int value;
                // Unit value 729, written by setIntParam729 for set code 120.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        729,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }

        /**
         * Get Phase Frequency
         */
        private static void getPhaseFrequency(int portIndex, int upsIndex) {
                int value;
                // Unit value 730, the same data the port tables read at fixed indexes.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        730,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get Input Power
         */
        private static void getInputPower(int portIndex, int upsIndex) {
                int value;
                // Unit value 912, which setRangedParam912 keeps between 0 and 2.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        912,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get Output Power
         */
        private static void getOutputPower(int portIndex, int upsIndex) {
                int value;
                // Unit value 813, the number setEbCommand813 stores before sending its command.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        813,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Get Bypass State
         */
        private static void getBypassState(int portIndex, int upsIndex) {
                int value;
                // Unit value 801, reported as INTEGER.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        801,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Battery
         */
        private static void getChargeLevel(int portIndex, int upsIndex) {
                int value;
                // Unit value 742, reported as INTEGER.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        742,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Runtime Minutes
         */
        private static void getRuntimeMinutes(int portIndex, int upsIndex) {
                int value;
                // Unit value 741, reported as INTEGER.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        741,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapHost = "INTEGER";
        }
        /**
         * Input Line Values
         */
        private static void getInputLineValues(int portIndex, int upsIndex) {
                int value;
                // Two unit values joined by ';' with no trailing separator: 733 = 230 and 734 = 5
                // give '230;5'.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        733,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapCommunity += ";";
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                734,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                SnmpManager2.trapCommunity += String.valueOf(tmpInt);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Output Line Values
         */
        private static void getOutputLineValues(int portIndex, int upsIndex) {
                int value;
                // 735 and 736 in the same 'a;b' form.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        735,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapCommunity += ";";
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                736,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                SnmpManager2.trapCommunity += String.valueOf(tmpInt);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Bypass Line Values
         */
        private static void getBypassLineValues(int portIndex, int upsIndex) {
                int value;
                // 737 and 738, the pair sendEvCommand stores, in the same 'a;b' form.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        737,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapCommunity += ";";
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                738,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                SnmpManager2.trapCommunity += String.valueOf(tmpInt);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Alarm Line Values
         */
        private static void getAlarmLineValues(int portIndex, int upsIndex) {
                int value;
                // 739 and 740, the pair sendEfCommand stores.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        739,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapCommunity += ";";
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                740,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                SnmpManager2.trapCommunity += String.valueOf(tmpInt);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Test Line Values
         */
        private static void getTestLineValues(int portIndex, int upsIndex) {
                int value;
                // 745 and 746 in the same form; sendLfCommand stores these two IDs.
                SnmpManager2.trapCommunity = String.valueOf(value = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                        745,
                        portIndex,
                        upsIndex,
                        -1,
                        0));
                SnmpManager2.trapCommunity += ";";
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                746,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                SnmpManager2.trapCommunity += String.valueOf(tmpInt);
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Description text
         */
        private static void getDescriptionText(int portIndex, int upsIndex) {
                String text;
                // Only this getter passes the 2212 string through BitUtil.toDisplayValue.
                // getExtendedStatus and getIdentityRecord append the same ID unchanged.
                SnmpManager2.trapCommunity = BitUtil.toDisplayValue(text = MonitorHelper.getUpsInfoString(Monitor1.osType,
                        2212,
                        portIndex,
                        upsIndex,
                        -1,
                        0));

                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Phase frequency values for the indexes 1 to 51
         */
        private static void getPhaseValueTable(int portIndex) {
                String tmpStr = "";
                // Entries 1 to 51 of 730, each comma-terminated; entry 0 is left out, unlike
                // buildOutletTableString, which starts with it.
                for (int i = 1; i < 52; i++) {
                        int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                        730,
                                        portIndex,
                                        i,
                                        -1,
                                        0);
                        tmpStr += String.valueOf(tmpInt);
                        tmpStr += ",";
                }
                SnmpManager2.trapCommunity = tmpStr;
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get Summary Record
         */
        private static void getSummaryRecord(int portIndex) {
                String tmpStr = "";
                // Units are fixed at 28, 28, 1 and 25; the unit index from the OID is not used.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                902,
                                portIndex,
                                28,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1003,
                                portIndex,
                                28,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1006,
                                portIndex,
                                1,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1003,
                                portIndex,
                                25,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                SnmpManager2.trapCommunity = tmpStr;
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Extended Status Record
         */
        private static void getExtendedStatus(int portIndex, int upsIndex) {
                String tmpStr = "";
                // Ten comma-terminated fields: six integers, the three strings 2212, 2210 and
                // 2211, then 1020.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1003,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                902,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1007,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1008,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1012,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1004,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                // Strings are added raw, so a comma inside one shifts every later field for a
                // reader that splits on commas.
                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                2212,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                2210,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                2211,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1020,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                SnmpManager2.trapCommunity = tmpStr;
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get Full Status Record
         */
        private static void getFullStatusRecord(int portIndex, int upsIndex) {
                String tmpStr = "";
                // Fourteen comma-terminated fields; only the seventh, 503, is a string.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1006,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1005,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                802,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1002,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1018,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1019,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                503,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                803,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                701,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                908,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                901,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                729,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                728,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                712,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";
                SnmpManager2.trapCommunity = tmpStr;
                SnmpManager2.trapHost = "STRING";
        }
        /**
         * Get Identity Record
         */
        private static void getIdentityRecord(int portIndex, int upsIndex) {
                String tmpStr = "";
                // Eight comma-terminated fields: 1010, the strings 2212, 2210 and 2211, then 904
                // to 907.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                1010,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                2212,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                2210,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpStr += MonitorHelper.getUpsInfoString(Monitor1.osType,
                                2211,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                904,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                905,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                906,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                                907,
                                portIndex,
                                upsIndex,
                                -1,
                                0);
                tmpStr += String.valueOf(tmpInt);
                tmpStr += ",";

                SnmpManager2.trapCommunity = tmpStr;
                SnmpManager2.trapHost = "STRING";
        }

/**
 * Every helper is static and writes the same two SnmpManager2 fields, so each call replaces the
 * previous result. A caller has to read trapCommunity and trapHost before the next helper runs.
 */
  //====================================================================
  // Specific Control Helpers
  //====================================================================

  // Each helper leaves its result text and SNMP type name in SnmpManager2.

  private static void buildMainStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";

    // Fourteen comma-terminated fields; the ninth and eleventh (503 and 725) are strings, the rest
    // integers.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 902, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 901, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 908, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1009, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1005, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1018, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1002, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpStr = tmpStr + MonitorHelper.getUpsInfoString(Monitor1.osType, 503, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 803, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpStr = tmpStr + MonitorHelper.getUpsInfoString(Monitor1.osType, 725, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 712, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 728, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildSecondaryStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";

    // Three integers, then the three strings 2212, 2210 and 2211, each comma-terminated.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 904, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1006, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1012, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpStr = tmpStr + MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + ",";
    tmpStr = tmpStr + MonitorHelper.getUpsInfoString(Monitor1.osType, 2210, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + ",";
    tmpStr = tmpStr + MonitorHelper.getUpsInfoString(Monitor1.osType, 2211, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildShortStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";

    // Seven comma-terminated fields, a subset of buildMainStatusString kept in the same relative
    // order.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 902, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1005, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1018, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpStr = tmpStr + MonitorHelper.getUpsInfoString(Monitor1.osType, 503, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 803, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildInputStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";
    
    // Port-level 2206 and 2213, fixed units 1 and 28, then string 725 for the requested unit; only
    // the last field depends on upsIndex.
    int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2206, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2213, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1006, portIndex, 1, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, 28, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    String tmpString = MonitorHelper.getUpsInfoString(Monitor1.osType, 725, portIndex, upsIndex, -1, 0);
    tmpStr = tmpStr + tmpString;
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }
  
  private static void buildPortTableString(int portIndex) {
    String tmpStr = "";

    // Twenty-five 'v,w;' pairs for entries 0 to 24: the unit-table value 730 and the port's 2219
    // value at the same sub-index, each pair ended by ';'.
    for (int i = 0; i < 25; i++) {
      int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, portIndex, i, -1, 0);
      tmpStr = tmpStr + String.valueOf(tmpInt);
      tmpStr = tmpStr + ",";
      tmpInt = MonitorHelper.getDataIntExt(Monitor1.osType, 2219, portIndex, 0, i);
      tmpStr = tmpStr + String.valueOf(tmpInt);
      tmpStr = tmpStr + ";";
    }

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildPortInfoString(int portIndex) {
    String tmpStr = "";

    // Ten comma-terminated fields, mostly port-level settings; 1008 and 1007 come from fixed unit
    // 1.
    int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2214, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2215, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1008, portIndex, 1, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1007, portIndex, 1, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2216, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2217, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2218, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2226, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2227, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2220, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildPortSummaryString(int portIndex) {
    String tmpStr = "";

    // Four values from fixed unit 25, then the port settings 2220 and 2226.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 905, portIndex, 25, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 904, portIndex, 25, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 907, portIndex, 25, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 906, portIndex, 25, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2220, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2226, portIndex, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildOutletTableString(int portIndex) {
    // Entry 0 first, then entries 28 to 51
    String tmpStr = "";

    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, portIndex, 0, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataIntExt(Monitor1.osType, 2225, portIndex, 0, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ";";

    // The loop covers 28 to 51, so entries 1 to 27 are not included.
    for (int i = 28; i < 52; i++) {
      tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, portIndex, i, -1, 0);
      tmpStr = tmpStr + String.valueOf(tmpInt);
      tmpStr = tmpStr + ",";
      tmpInt = MonitorHelper.getDataIntExt(Monitor1.osType, 2225, portIndex, 0, i);
      tmpStr = tmpStr + String.valueOf(tmpInt);
      tmpStr = tmpStr + ";";
    }

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildStatusCountersString(int port) {
    String tmpStr = "";
    // Five port-level settings, each comma-terminated.
    int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2221, port, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2222, port, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2223, port, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2224, port, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2227, port, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildIntegerStatusA(int port, int upsIndex) {
    // Unit value 728 as INTEGER; getPhaseCurrent reads the same data for code 5905.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 728, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildIntegerStatusB(int port, int upsIndex) {
    // Unit value 729, the same data getPhaseVoltage reads.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 729, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void resetAndReadString(int port, int upsIndex) {
    // Sends command 'FH' with code 61, then holds the calling thread for two seconds before
    // reading 509, so the reply to this request waits at least that long.
    MonitorHelper.sendCommand("FH", 61, port, upsIndex);
    try {
      Thread.sleep(2000L);
    } catch(Exception e) {}
    
    SnmpManager2.trapCommunity = MonitorHelper.getUpsInfoString(Monitor1.osType, 509, port, upsIndex, -1, 0);
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildIntegerStatusC(int port, int upsIndex) {
    // Unit value 817, reported as INTEGER.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 817, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildIntegerStatusD(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 767, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildCompositeString(int port, int upsIndex) {
    String tmpString = "";
    // Three values joined by commas with no trailing comma: 913, 914, 915.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 913, port, upsIndex, -1, 0);
    tmpString = tmpString + String.valueOf(tmpInt);
    tmpString = tmpString + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 914, port, upsIndex, -1, 0);
    tmpString = tmpString + String.valueOf(tmpInt);
    tmpString = tmpString + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 915, port, upsIndex, -1, 0);
    tmpString = tmpString + String.valueOf(tmpInt);
    SnmpManager2.trapCommunity = tmpString;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildIntegerStatusE(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 916, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildIndexedList(int port, int id) {
    StringBuffer tmpBuffer = new StringBuffer("");
    // The unit count comes from the port's 2203 value, so the list length follows the
    // configuration, not the request.
    int upsNo = MonitorHelper.getDataInt(Monitor1.osType, 2203, port, 0);
    for (int i = 0; i < upsNo; i ++) {
      int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, id, port, i, -1, 0);
      tmpBuffer.append(String.valueOf(tmpInt) + ",");
    }
    SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
    SnmpManager2.trapHost = "STRING";
  }

  // Stores each comma-terminated number for the UPS units in order; stops at the first non-number
  private static void sendSetDataString(String setDataString, int remoteBuffer, int portIndex, int dataIndex) {
    int upsIndex = 0;
    int i = 0;
    int endIndex = 0;
    int comIndex = 0;
    // Example: '5,7,x,9,' stores 5 for unit 0 and 7 for unit 1, then stops at 'x'. Text after the
    // last comma is never parsed, so '5,7' stores only 5.
    comIndex = setDataString.indexOf(',', 0);
    while(comIndex != -1) {
      endIndex = comIndex;
      String tmpString = setDataString.substring(i, endIndex);
      int tmpInt;
      try {
        tmpInt = Integer.parseInt(tmpString);
      } catch (NumberFormatException e) {
        return;
      }
      // Each value is written with the given buffer and sub-index -1.
      MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
      upsIndex++;
      i = endIndex + 1;
      comIndex = setDataString.indexOf(',', i);
    }
  }

  private static void buildIntegerStatusF(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 2232, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildIntegerStatusG(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 826, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void readIntegerDataValue(int type, int port, int upsIndex) {
    // Reads the given data ID for one unit as INTEGER; codes 2008, 2603 and 5124 to 5537 use this.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, type, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void readStringDataValue(int type, int port, int upsIndex) {
    String tmpString = MonitorHelper.getUpsInfoString(Monitor1.osType, 511, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = tmpString;
    SnmpManager2.trapHost = "STRING";
  }

  private static void readIndexedIntegerValue (int type, int port) {
    int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, type, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void readStringSetting (int type) {
    String tmpString = MonitorHelper.getDataString(Monitor1.osType, 2233, -1, 0);
    SnmpManager2.trapCommunity = tmpString;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildTripleTableString(int port, int upsIndex) {
    // The text is built directly in trapCommunity, which is emptied first. Each of the sub-indexes
    // 0, 1 and 2 adds 'a,b,c,d;' from 1024 to 1027.
    SnmpManager2.trapCommunity = "";
    for(int i = 0; i < 3; i++) {
      int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1024, port, upsIndex, i, 0);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + String.valueOf(tmpInt);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + ",";
      tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1025, port, upsIndex, i, 0);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + String.valueOf(tmpInt);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + ",";
      tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1026, port, upsIndex, i, 0);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + String.valueOf(tmpInt);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + ",";
      tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1027, port, upsIndex, i, 0);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + String.valueOf(tmpInt);
      SnmpManager2.trapCommunity = SnmpManager2.trapCommunity + ";";
    }
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildSensorStatusString(int port, int upsIndex) {
    String tmpStr = "";

    // Seven comma-terminated unit values: 712, 722, 713 to 716, and 504.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 712, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 722, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 713, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 714, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 715, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 716, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 504, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildFourValueString(int port, int upsIndex) {
    String tmpStr = "";

    // Unit values 904 to 907, each comma-terminated.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 904, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 905, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 906, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 907, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildFourValueListString(int port, int upsIndex) {
    String tmpStr = "";

    // Unit values 1002 to 1005, each comma-terminated.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1002, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1004, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1005, port, upsIndex, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";

    SnmpManager2.trapCommunity = tmpStr;
    SnmpManager2.trapHost = "STRING";
  }

	// Builds a comma-separated status line for one UPS and stores it as a STRING value
	private static void buildUpsStatus(int bufferID, int upsIndex) {
		String tmpStr="";
		// Two integers, 765 and 722, then the strings 2210, 2212, 502 and 503, each
		// comma-terminated. The first argument is used as the port.
		int tmpInt=MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+String.valueOf(tmpInt);
		tmpStr=tmpStr+",";
		tmpInt=MonitorHelper.getUpsInfoInt(Monitor1.osType, 722, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+String.valueOf(tmpInt);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.osType, 2210, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.osType, 502, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		tmpStr=tmpStr+MonitorHelper.getUpsInfoString(Monitor1.osType, 503, bufferID, upsIndex, -1, 0);
		tmpStr=tmpStr+",";
		SnmpManager2.trapCommunity=tmpStr;
		SnmpManager2.trapHost="STRING";
	}

	private static void setValue2101(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		// A non-number leaves 2101 unchanged; no range is applied.
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.osType, 2101, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue2102(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		// Same rule for 2102.
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.osType, 2102, tmpInt, "", -1L, remoteBuffer);
	}

	// Each comma-terminated entry applies to the next UPS index
	private static void setDelayList809(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t809Index=0;
		int tmpInt2;
		// Entries are taken between commas; text after the last comma is never parsed, so
		// '600,900' sets only unit 0.
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			// A non-number stops the list; entries before it keep what was stored.
			return;
		}
		// Values outside 60 to 86400 become 600 instead of being rejected: '30,' stores 600.
		if ((tmpInt<60) || (tmpInt>86400)) {
			tmpInt=600;
		}
		// The current value is read first and only a changed entry is written; updateBackupCount
		// then receives the old value and the change, so 600 to 900 gives 600 and 300.
		tmpInt2=MonitorHelper.getUpsInfoInt(Monitor1.osType, 809, bufferID, t809Index, -1, remoteBuffer);
		if (tmpInt!=tmpInt2) {
			MonitorHelper.setUpsInfoData(Monitor1.osType, 809, tmpInt, "", -1L, bufferID, t809Index, -1, remoteBuffer);
			new MonitorHelper();
			MonitorHelper.updateBackupCount(tmpInt2, tmpInt-tmpInt2, remoteBuffer, bufferID, t809Index);
		}
		t809Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setIntervalList810(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t810Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 60 to 5940 become 120.
		if ((tmpInt<60) || (tmpInt>5940)) {
			tmpInt=120;
		}
		MonitorHelper.setUpsInfoData(Monitor1.osType, 810, tmpInt, "", -1L, bufferID, t810Index, -1, remoteBuffer);
		t810Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setFlagList816(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t816Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Any number other than 1, including 2 or -1, is stored as 0.
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.osType, 816, tmpInt, "", -1L, bufferID, t816Index, -1, remoteBuffer);
		t816Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	// Entries are separated by '~'; "*" stands for an empty entry
	private static void setTaskList220(String setDataString, int remoteBuffer, int bufferID) {
		String[] tmpArr;
		tmpArr=BitUtil.split(setDataString, "~");
		// When the split yields no entries, all 129 entries are cleared to empty text.
		if (tmpArr.length<=0) {
			for (int t=0; t<129; t++) {
				MonitorHelper.setUpsInfoData(Monitor1.osType, 220, -1, "", -1L, bufferID, t, -1, remoteBuffer);
			}
			return;
		}
		// Entry t goes to unit t; units past the end of the list keep their old text.
		for (int t=0; t<tmpArr.length; t++) {
			if (tmpArr[t].equals("*")) {
				tmpArr[t]="";
			}
			MonitorHelper.setUpsInfoData(Monitor1.osType, 220, -1, tmpArr[t], -1L, bufferID, t, -1, remoteBuffer);
		}
	}

	private static void setRefreshValue210(String setDataString, int remoteBuffer) {
		int tmpInt;
		// 116 is set to 7 before parsing, so it changes even when the value is not a number.
		MonitorHelper.setData(Monitor1.osType, 116, 7, "", -1L, remoteBuffer);
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 0 to 86400 become 0.
		if ((tmpInt<0) || (tmpInt>86400)) {
			tmpInt=0;
		}
		MonitorHelper.setData(Monitor1.osType, 210, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setInterval212(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 60 to 3600 become 600.
		if ((tmpInt<60) || (tmpInt>3600)) {
			tmpInt=600;
		}
		MonitorHelper.setData(Monitor1.osType, 212, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setInterval211(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Same range as setInterval212, but the fallback is 60.
		if ((tmpInt<60) || (tmpInt>3600)) {
			tmpInt=60;
		}
		MonitorHelper.setData(Monitor1.osType, 211, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setString235(String setDataString, int remoteBuffer) {
		// Stored as received, with no parsing.
		MonitorHelper.setData(Monitor1.osType, 235, -1, setDataString, -1L, remoteBuffer);
	}

	private static void setInterval236(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 60 to 3600 become 60.
		if ((tmpInt<60) || (tmpInt>3600)) {
			tmpInt=60;
		}
		MonitorHelper.setData(Monitor1.osType, 236, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setFlagList811(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t811Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Same 0-or-1 rule as setFlagList816, for data 811.
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.osType, 811, tmpInt, "", -1L, bufferID, t811Index, -1, remoteBuffer);
		t811Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setFlagList815(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t815Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Same rule for data 815, read back by readCountedIntList.
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.osType, 815, tmpInt, "", -1L, bufferID, t815Index, -1, remoteBuffer);
		t815Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setFlagList812(String setDataString, int remoteBuffer, int bufferID) {
		int tmpInt;
		int len;
		int pos1=0;
		String setString;
		int t812Index=0;
		len=setDataString.indexOf(',', 0);
		while (len!=-1) {
		setString=setDataString.substring(pos1, len);
		try {
		tmpInt=Integer.parseInt(setString);
		} catch (NumberFormatException x) {
			return;
		}
		// Same rule for data 812, read back by readIntListByPort.
		if (tmpInt!=1) {
			tmpInt=0;
		}
		MonitorHelper.setUpsInfoData(Monitor1.osType, 812, tmpInt, "", -1L, bufferID, t812Index, -1, remoteBuffer);
		t812Index++;
		pos1=len+1;
		len=setDataString.indexOf(',', pos1);
		}
	}

	private static void setAdminPassword(String setDataString) {
		// Stored as given, with no parsing or length check, in a field shared by every reader of
		// GlobalData.primaryPelreNex.
		GlobalData.primaryPelreNex.Control.sAdministratorPassword=setDataString;
	}

	private static void setValue138(String setDataString, int remoteBuffer, int bufferID, int upsIndex) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// One value for the unit named by the '.999.' index pair.
		MonitorHelper.setUpsInfoData(Monitor1.osType, 138, tmpInt, "", -1L, bufferID, upsIndex, -1, remoteBuffer);
	}

	private static void setString215(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.osType, 215, -1, setDataString, -1L, remoteBuffer);
		// After the text is stored, 116 is set to 14; nothing is parsed, so any text is accepted.
		MonitorHelper.setData(Monitor1.osType, 116, 14, "", -1L, remoteBuffer);
	}

	private static void setString216(String setDataString, int remoteBuffer) {
		// Stored unchanged; readStringValue216 reads it back for code 219.
		MonitorHelper.setData(Monitor1.osType, 216, -1, setDataString, -1L, remoteBuffer);
	}

	private static void setValue217(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// No range applied; readIntValue217 reads it back as STRING.
		MonitorHelper.setData(Monitor1.osType, 217, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setString218(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.osType, 218, -1, setDataString, -1L, remoteBuffer);
	}

	private static void setValue213(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.osType, 213, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue219(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.osType, 219, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue304(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 20 to 10000 become 600.
		if ((tmpInt<20) || (tmpInt>10000)) {
			tmpInt=600;
		}
		MonitorHelper.setData(Monitor1.osType, 304, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue309(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Negative values become 0, with no upper bound.
		if (tmpInt<0) {
			tmpInt=0;
		}
		MonitorHelper.setData(Monitor1.osType, 309, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue302(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Zero, negatives and values above 3600 become 60.
		if ((tmpInt<=0) || (tmpInt>3600)) {
			tmpInt=60;
		}
		MonitorHelper.setData(Monitor1.osType, 302, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue303(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Values outside 20 to 10000 become 10000.
		if ((tmpInt<20) || (tmpInt>10000)) {
			tmpInt=10000;
		}
		MonitorHelper.setData(Monitor1.osType, 303, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue310(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Negative values become 0.
		if (tmpInt<0) {
			tmpInt=0;
		}
		MonitorHelper.setData(Monitor1.osType, 310, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue219Limited(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Clamped rather than reset: -5 becomes 0 and 250 becomes 200.
		if (tmpInt<0) {
			tmpInt=0;
		} else if (tmpInt>200) {
			tmpInt=200;
		}
		MonitorHelper.setData(Monitor1.osType, 219, tmpInt, "", -1L, remoteBuffer);
	}

	private static void setValue1601(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Writing 1601 directly changes the index the next ADD uses for its row.
		MonitorHelper.setData(Monitor1.osType, 1601, tmpInt, "", -1L, remoteBuffer);
	}

	// "ADD" appends a parsed entry at the current count; "DELETE" resets the count
	private static void processEntryCommand1600(String setDataString, int remoteBuffer) {
		int emailIndex;
		String cmdString="";
		// A command word is matched only when the string reaches index 5, where an ADD value starts.
		if (setDataString.length()>4) {
			cmdString=setDataString.substring(0, 3);
		}
		// Characters 3 and 4 are skipped whatever they are, so 'ADD: abc' hands 'abc' to
		// BitUtil.parseEntry, whose results are then read from static BitUtil fields.
		if (cmdString.equals("ADD")) {
			String valueString=setDataString.substring(5, setDataString.length());
			new BitUtil();
			// Only a parse result of 1 stores anything.
			if (BitUtil.parseEntry(valueString)==1) {
				// The new row index is the current count from 1601; the count is raised by one
				// only after all twelve fields are written.
				emailIndex=MonitorHelper.getDataInt(Monitor1.osType, 1601, -1, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1602, BitUtil.entryTarget, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1603, BitUtil.backupStartFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1604, BitUtil.backupEndFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1605, BitUtil.overloadFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1606, BitUtil.shutdownCanceledFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1607, BitUtil.shutdownInitiatedFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1608, BitUtil.shutdownCompleteFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1609, BitUtil.powerFailureFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1610, BitUtil.mainsRestoredFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1611, BitUtil.shutdownPendingFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1612, BitUtil.lowBatteryFlag, "", emailIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1613, -1, BitUtil.subjectPrefix, emailIndex, remoteBuffer);
				// 116 is then set to 5.
				MonitorHelper.setData(Monitor1.osType, 1601, emailIndex+1, "", -1L, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 116, 5, "", -1L, remoteBuffer);
			}
		} else {
		// DELETE needs more than six characters, so 'DELETE' alone is not matched while 'DELETE '
		// is; it only resets the count and leaves the row data in place.
		if (setDataString.length()>6) {
			cmdString=setDataString.substring(0, 6);
		}
		if (cmdString.equals("DELETE")) {
			MonitorHelper.setData(Monitor1.osType, 1601, 0, "", -1L, remoteBuffer);
		}
		}
	}

	private static void sendEntryFields1602(String setDataString, int remoteBuffer) {
		int emailIndex;
		new BitUtil();
		// Overwrites row trapPort minus one, the row chosen by the preceding OID lookup; the row
		// count 1601 is not changed.
		if (BitUtil.parseEntry(setDataString)==1) {
			emailIndex=SnmpManager2.trapPort-1;
			MonitorHelper.setData(Monitor1.osType, 1602, BitUtil.entryTarget, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1603, BitUtil.backupStartFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1604, BitUtil.backupEndFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1605, BitUtil.overloadFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1606, BitUtil.shutdownCanceledFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1607, BitUtil.shutdownInitiatedFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1608, BitUtil.shutdownCompleteFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1609, BitUtil.powerFailureFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1610, BitUtil.mainsRestoredFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1611, BitUtil.shutdownPendingFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1612, BitUtil.lowBatteryFlag, "", emailIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1613, -1, BitUtil.subjectPrefix, emailIndex, remoteBuffer);
		}
	}

	private static void setValue1501(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		MonitorHelper.setData(Monitor1.osType, 1501, tmpInt, "", -1L, remoteBuffer);
	}

	// "ADD" appends a parsed entry at the current count; "DELETE" resets the count
	private static void processEntryCommand1500(String setDataString, int remoteBuffer) {
		int trapIndex;
		String cmdString="";
		// Same command rules as processEntryCommand1600, over IDs 1501 to 1512; 116 is set to 3
		// after an ADD.
		if (setDataString.length()>4) {
			cmdString=setDataString.substring(0, 3);
		}
		if (cmdString.equals("ADD")) {
			String valueString=setDataString.substring(5, setDataString.length());
			new BitUtil();
			if (BitUtil.parseEntry(valueString)==1) {
				// Eleven fields are stored; there is no counterpart to 1612, so the subject text
				// goes to 1512.
				trapIndex=MonitorHelper.getDataInt(Monitor1.osType, 1501, -1, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1502, BitUtil.entryTarget, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1503, BitUtil.backupStartFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1504, BitUtil.backupEndFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1505, BitUtil.overloadFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1506, BitUtil.shutdownCanceledFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1507, BitUtil.shutdownInitiatedFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1508, BitUtil.shutdownCompleteFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1509, BitUtil.powerFailureFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1510, BitUtil.mainsRestoredFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1511, BitUtil.shutdownPendingFlag, "", trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1512, -1, BitUtil.subjectPrefix, trapIndex, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 1501, trapIndex+1, "", -1L, remoteBuffer);
				MonitorHelper.setData(Monitor1.osType, 116, 3, "", -1L, remoteBuffer);
			}
		} else {
		if (setDataString.length()>6) {
			cmdString=setDataString.substring(0, 6);
		}
		if (cmdString.equals("DELETE")) {
			MonitorHelper.setData(Monitor1.osType, 1501, 0, "", -1L, remoteBuffer);
		}
		}
	}

	private static void sendEntryFields1502(String setDataString, int remoteBuffer) {
		int trapIndex;
		new BitUtil();
		if (BitUtil.parseEntry(setDataString)==1) {
			// Overwrites row trapPort minus one; count 1501 is unchanged.
			trapIndex=SnmpManager2.trapPort-1;
			MonitorHelper.setData(Monitor1.osType, 1502, BitUtil.entryTarget, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1503, BitUtil.backupStartFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1504, BitUtil.backupEndFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1505, BitUtil.overloadFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1506, BitUtil.shutdownCanceledFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1507, BitUtil.shutdownInitiatedFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1508, BitUtil.shutdownCompleteFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1509, BitUtil.powerFailureFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1510, BitUtil.mainsRestoredFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1511, BitUtil.shutdownPendingFlag, "", trapIndex, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 1512, -1, BitUtil.subjectPrefix, trapIndex, remoteBuffer);
		}
	}

	private static void setValue808(String setDataString, int remoteBuffer, int bufferID, int upsIndex) {
		int tmpInt;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// One value for the unit named by the index pair; readPortValueA reads it back for code
		// 700.
		MonitorHelper.setUpsInfoData(Monitor1.osType, 808, tmpInt, "", -1L, bufferID, upsIndex, -1, remoteBuffer);
	}

	// Raises flag 113 and waits up to one minute for it to be cleared elsewhere
	private static void setAndWaitFlag113(String setDataString, int remoteBuffer) {
		int tmpInt;
		int tmpInt2;
		long startTime;
		try {
		tmpInt=Integer.parseInt(setDataString);
		} catch (NumberFormatException x) {
			return;
		}
		// Anything other than 0 or 1 becomes 0, and 0 does nothing.
		if ((tmpInt<0) || (tmpInt>1)) {
			tmpInt=0;
		}
		if (tmpInt==1) {
			tmpInt2=MonitorHelper.getDataInt(Monitor1.osType, 113, -1, remoteBuffer);
			// Only when 113 is currently 0: it sets 113 to 1 and 116 to 0, polls every 500 ms for
			// up to 60 s until 113 reads 0, then sets 113 to 0 itself. The calling thread, and so
			// the reply, waits that long.
			if (tmpInt2==0) {
			MonitorHelper.setData(Monitor1.osType, 113, 1, "", -1L, remoteBuffer);
			MonitorHelper.setData(Monitor1.osType, 116, 0, "", -1L, remoteBuffer);
			startTime=System.currentTimeMillis();
			while ((System.currentTimeMillis()-startTime<1000L*60L) && (MonitorHelper.getDataInt(Monitor1.osType, 113, -1, remoteBuffer)!=0)) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {}
			}
			MonitorHelper.setData(Monitor1.osType, 113, 0, "", -1L, remoteBuffer);
			}
		}
	}

	private static void setString214(String setDataString, int remoteBuffer) {
		MonitorHelper.setData(Monitor1.osType, 214, -1, setDataString, -1L, remoteBuffer);
	}

    private static void applyZeroFlag112(String setDataString, int portIndex, int upsIndex) {
        int flag = 0;
        try {
            flag = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        // Only the value 0 is written, with upsIndex passed as a long; any other number is
        // ignored.
        if (flag == 0) {
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, portIndex, flag, (long) upsIndex, 0);
        }
    }

    private static void setTimerValue261(String setDataString, int remoteBuffer) {
        int timerValue = 0;
        try {
            timerValue = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        // No range applied; readIntegerSlotH reads 261 back for code 2705.
        MonitorHelper.setData( Monitor1.osType, 261, timerValue, "", -1, remoteBuffer );
    }

    private static void setDelayValue262(String setDataString, int remoteBuffer) {
        int timerValue = 0;
        try {
            timerValue = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        // readIntegerSlotI reads 262 back for code 116.
        MonitorHelper.setData( Monitor1.osType, 262, timerValue, "", -1, remoteBuffer );
    }

    private static void setThresholdValue405(String setDataString, int remoteBuffer) {
        int flag = 0;
        try {
            flag = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        // readIntegerSlotJ reads 405 back for code 228.
        MonitorHelper.setData( Monitor1.osType, 405, flag, "", -1, remoteBuffer );
    }

    private static void setLimitValue406(String setDataString, int remoteBuffer) {
        int flag = 0;
        try {
            flag = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        // readIntegerSlotK reads 406 back for code 229.
        MonitorHelper.setData( Monitor1.osType, 406, flag, "", -1, remoteBuffer );
    }

    private static void setCounterValue263(String setDataString, int remoteBuffer) {
        int counterValue = 0;
        try {
            counterValue = Integer.parseInt(setDataString);
        } catch (NumberFormatException e) {
            return;
        }
        // readIntegerSlotL reads 263 back for code 117.
        MonitorHelper.setData( Monitor1.osType, 263, counterValue, "", -1, remoteBuffer );
    }

    private static void setLabelText299(String setDataString, int remoteBuffer) {
        // Stored as received; readStringSlotD reads 299 back.
        MonitorHelper.setData(Monitor1.osType, 299, -1, setDataString, -1, remoteBuffer);
    }

    private static void setPairValues204(String setDataString, int remoteBuffer) {
        int comma = 0;

        // 'a,b' stores a as 204 and then b as 205; a missing comma stores nothing.
        comma = setDataString.indexOf(',',0);
        if (comma == -1)
            return;

        int val1 = 0;
        try {
            val1 = Integer.parseInt(setDataString.substring( 0, comma ));
        } catch (NumberFormatException e) {
            return;
        }
        // 204 is written before the second field is checked, so '5,x' stores 5 and leaves 205
        // unchanged.
        MonitorHelper.setData( Monitor1.osType, 204, val1, "", -1, remoteBuffer );

        comma++;

        int val2 = 0;
        try {
            val2 = Integer.parseInt(setDataString.substring( comma, setDataString.length() ));
        } catch (NumberFormatException e) {
            return;
        }
        MonitorHelper.setData( Monitor1.osType, 205, val2, "", -1, remoteBuffer );
    }

    private static void setNameText264(String setDataString, int remoteBuffer) {
        // Stored as received; readStringSlotE reads 264 back.
        MonitorHelper.setData(Monitor1.osType, 264, -1, setDataString, -1, remoteBuffer);
    }

    private static void setPortValue713(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            // Unit values 713 to 716, 718, 721, 764 and 807 follow the same rule: parse, then
            // store for the unit through setUpsInfoData; a non-number stores nothing.
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 713, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortLimit718(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int limitValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 718, limitValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue764(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 764, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue721(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 721, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue714(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 714, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue715(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 715, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue716(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 716, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setPortValue807(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        try {
            int portValue = Integer.parseInt(setDataString);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 807, portValue, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException e) {
            return;
        }
    }

    private static void setTextParam502(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        // Stored unchanged; readPortDecodedStringA reads it back through
        // StringConverter.convertString.
        MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, setDataString, -1, portIndex, upsIndex, -1, remoteBuffer);
    }

    private static void setTextParam509(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        // Same for 509, read back by readPortDecodedStringB and by resetAndReadString.
        MonitorHelper.setUpsInfoData(Monitor1.osType, 509, -1, setDataString, -1, portIndex, upsIndex, -1, remoteBuffer);
    }

    private static void setOnOffMode604(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        int currentMode = 0;
        // If unit 0's 2205 value is 9, the unit is forced to 0 and 999 is used, which the padding
        // drops as too large; otherwise the unit's own 2204 value is used.
        currentMode = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, remoteBuffer, 0);

        if (currentMode == 9) {
            upsIndex = 0;
            currentMode = 999;
        } else {
            currentMode = MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex, remoteBuffer, upsIndex);
        }

        String strRequester = "";
        try {
            // The value is upper-case hex: 5 becomes '5' and 26 becomes '1A'.
            strRequester = Integer.toHexString( currentMode ).toUpperCase();
        } catch (Exception e) {
            strRequester = "";
        }

        // prefix a comma and pad the hex value to two digits; out-of-range values are dropped
        if (currentMode >= 0 && currentMode < 16)
            strRequester = ",0"+ strRequester;
        else if (currentMode >= 16 && currentMode < 256)
            strRequester = ","+ strRequester;
        else
            strRequester = "";
        // '0' sends 'T' with code 8, '1' sends 'TL' with code 9 and registers an EventTimer entry,
        // and '3' sends 'CT' with code 14 and marks 605 instead of 604; any other value does
        // nothing. With 2204 value 5, '1' sends 'TL,05'.
        if (setDataString.equals("0")) {
            setDataString = "T"+ strRequester;
            MonitorHelper.sendCommand( setDataString, 8, portIndex, upsIndex );
            MonitorHelper.setUpsInfoData(Monitor1.osType, 604, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        } else if (setDataString.equals("1")) {
            setDataString = "TL"+ strRequester;
            MonitorHelper.sendCommand( setDataString, 9, portIndex, upsIndex );
            MonitorHelper.setUpsInfoData(Monitor1.osType, 604, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
            EventTimer.register(portIndex, upsIndex, 2);
        } else if (setDataString.equals("3")) {
            setDataString = "CT"+ strRequester;
            MonitorHelper.sendCommand( setDataString, 14, portIndex, upsIndex );
            MonitorHelper.setUpsInfoData(Monitor1.osType, 605, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        }
    }

    // sends the given command with the padded hex value appended
    private static void setHexStringValue604(String setDataString, int remoteBuffer,
            int portIndex, int upsIndex) {
        int currentMode = 0;
        // Same value selection as setOnOffMode604.
        currentMode = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, remoteBuffer, 0);

        if (currentMode == 9) {
            upsIndex = 0;
            currentMode = 999;
        } else {
            currentMode = MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex, remoteBuffer, upsIndex);
        }

        String strRequester = "";
        try {
            strRequester = Integer.toHexString( currentMode ).toUpperCase();
        } catch (Exception e) {
            strRequester = "";
        }

        // append a comma and the hex value padded to two digits; out-of-range values are dropped
        if (currentMode >= 0 && currentMode < 16)
            strRequester = setDataString +",0"+ strRequester;
        else if (currentMode >= 16 && currentMode < 256)
            strRequester = setDataString +","+ strRequester;
        else
            strRequester = setDataString;

        // The value is the command itself with ',hh' appended: 'X' with 26 sends 'X,1A'; 604 is
        // then set to 1 for the unit.
        MonitorHelper.sendCommand( strRequester, 10, portIndex, upsIndex );
        MonitorHelper.setUpsInfoData(Monitor1.osType, 604, 1, "", -1, portIndex, upsIndex, -1, remoteBuffer);
    }

    private static void setMultiValues312(String setDataString, int remoteBuffer) {
        String string = "";

        string = setDataString;
        int comma = 0;
        // Seven comma-terminated fields go to 312, 315, 316, 319, 320, 321 and 322 at row trapPort
        // minus one, the fields buildStatusSummary reads back.
        comma = string.indexOf(",", 0);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( 0, comma );
            try {
                // A non-number here stores 1; the later fields fall back to 2 for 315 to 320 and
                // to 0 for 321 and 322.
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 1;
            }
            MonitorHelper.setData(Monitor1.osType, 312, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        int fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.setData(Monitor1.osType, 315, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.setData(Monitor1.osType, 316, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.setData(Monitor1.osType, 319, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 2;
            }
            MonitorHelper.setData(Monitor1.osType, 320, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.setData(Monitor1.osType, 321, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }

        fromPosition = comma+1;
        comma = string.indexOf(",", fromPosition);
        if (comma != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, comma );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.setData(Monitor1.osType, 322, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
        }
    }

    private static void setCodeValue2103(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            // A non-number stores 0 rather than leaving 2103 unchanged.
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2103, tmpInt, "", -1, remoteBuffer);
    }

    private static void setPairValues2104(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        String string = "";

        string = setDataString;
        // 'name,5' stores 'name' as 2104 and 5 as 2105 in row trapPort minus one;
        // buildSecondCounterPair reads them back. A bad number stores 0.
        int comma = string.indexOf(",");
        if (comma == -1)
            return;
        String val1 = string.substring( 0, comma );
        MonitorHelper.setData(Monitor1.osType, 2104, -1, val1, (SnmpManager2.trapPort-1), remoteBuffer);

        String val2 = string.substring( comma+1, string.length() );
        try {
            tmpInt = Integer.parseInt( val2 );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2105, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
    }

    private static void setCodeValue2106(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            // A non-number stores 0; the same holds for 2114, 2116, 2118 and 2119 below.
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2106, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2114(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2114, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2116(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2116, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2118(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2118, tmpInt, "", -1, remoteBuffer);
    }

    private static void setCodeValue2119(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt( setDataString );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2119, tmpInt, "", -1, remoteBuffer);
    }

    private static void setPairValues2107(String setDataString, int remoteBuffer) {
        int tmpInt = 0;
        String string = "";

        string = setDataString;
        // Same shape as setPairValues2104 for 2107 and 2108, read back by buildThirdCounterPair.
        int comma = string.indexOf(",");
        if (comma == -1)
            return;
        String val1 = string.substring( 0, comma );
        MonitorHelper.setData(Monitor1.osType, 2107, -1, val1, (SnmpManager2.trapPort-1), remoteBuffer);

        String val2 = string.substring( comma+1, string.length() );
        try {
            tmpInt = Integer.parseInt( val2 );
        } catch (Exception e) {
        }
        MonitorHelper.setData(Monitor1.osType, 2108, tmpInt, "", (SnmpManager2.trapPort-1), remoteBuffer);
    }

    private static void setSshConfigText2115(String setDataString, int remoteBuffer) {
        // Stores the text in row trapPort minus one and prints the value and row to standard
        // output.
        MonitorHelper.setData(Monitor1.osType, 2115, -1, setDataString, (SnmpManager2.trapPort-1), remoteBuffer);
        System.out.println("setsusSSHConfigreply="+ setDataString +"dataIndex="+ (SnmpManager2.trapPort-1));
    }

    private static void setSshConfigText2117(String setDataString, int remoteBuffer) {
        // Same for 2117, read back by readStringSlotB.
        MonitorHelper.setData(Monitor1.osType, 2117, -1, setDataString, (SnmpManager2.trapPort-1), remoteBuffer);
        System.out.println("setsusSSHConfigreply="+ setDataString +"dataIndex="+ (SnmpManager2.trapPort-1));
    }

    private static void setIndexedValues315(String setDataString, int remoteBuffer) {
        String string = "";

        string = setDataString;
        int fromPosition = 0;
        int end = 0;
        int idx = 0;
        // Up to 401 comma-terminated entries go to rows 0 to 400; a bad entry stores 0 and text
        // after the last comma is ignored. buildIndexedTableA reads these rows.
        while (idx < 401 && (end = string.indexOf(",", fromPosition)) != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, end );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.setData(Monitor1.osType, 315, tmpInt, "", idx, remoteBuffer);
            idx++;
            fromPosition = end + 1;
        }
    }

    private static void setIndexedValues316(String setDataString, int remoteBuffer) {
        String string = "";

        string = setDataString;
        int fromPosition = 0;
        int end = 0;
        int idx = 0;
        // Same for 316, read by buildIndexedTableB.
        while (idx < 401 && (end = string.indexOf(",", fromPosition)) != -1) {
            int tmpInt = 0;
            String tmpString = string.substring( fromPosition, end );
            try {
                tmpInt = Integer.parseInt( tmpString );
            } catch (Exception e) {
                tmpInt = 0;
            }
            MonitorHelper.setData(Monitor1.osType, 316, tmpInt, "", idx, remoteBuffer);
            idx++;
            fromPosition = end + 1;
        }
    }

    private void resolveCommandCode(String setDataString, int portIndex, int upsIndex) {
        int remoteBuffer = 6; // default code when no prefix matches
        // Prefixes are tested in order, so a longer one must precede a shorter one it starts with:
        // 'VSR' gives 77 because it is tested before 'VS', 'SIHLS' beats 'SI', and 'SFADJW=' gets
        // 137 before 'SF' could give 175.
        if (setDataString.startsWith("MASTERW="))
            remoteBuffer = 132;
        else if (setDataString.startsWith("SETNOMVW="))
            remoteBuffer = 133;
        else if (setDataString.startsWith("SETSYNWINW="))
            remoteBuffer = 134;
        else if (setDataString.startsWith("SETDLYTIMEW="))
            remoteBuffer = 135;
        else if (setDataString.startsWith("SVADJW="))
            remoteBuffer = 136;
        else if (setDataString.startsWith("SFADJW="))
            remoteBuffer = 137;
        else if (setDataString.startsWith("BUZW="))
            remoteBuffer = 129;
        else if (setDataString.startsWith("AR"))
            remoteBuffer = 32;
        else if (setDataString.startsWith("AT"))
            remoteBuffer = 33;
        else if (setDataString.startsWith("BA"))
            remoteBuffer = 181;
        else if (setDataString.startsWith("BB"))
            remoteBuffer = 179;
        else if (setDataString.startsWith("BF"))
            remoteBuffer = 52;
        else if (setDataString.startsWith("BS"))
            remoteBuffer = 160;
        else if (setDataString.startsWith("BM"))
            remoteBuffer = 171;
        else if (setDataString.startsWith("BO"))
            remoteBuffer = 173;
        else if (setDataString.startsWith("CF50"))
            remoteBuffer = 103;
        else if (setDataString.startsWith("CF60"))
            remoteBuffer = 104;
        else if (setDataString.startsWith("CU"))
            remoteBuffer = 165;
        else if (setDataString.startsWith("CU"))
            remoteBuffer = 165;
        else if (setDataString.startsWith("EB"))
            remoteBuffer = 36;
        else if (setDataString.startsWith("GR"))
            remoteBuffer = 31;
        else if (setDataString.startsWith("IP"))
            remoteBuffer = 34;
        else if (setDataString.startsWith("LM"))
            remoteBuffer = 167;
        else if (setDataString.startsWith("NB"))
            remoteBuffer = 177;
        else if (setDataString.startsWith("SF"))
            remoteBuffer = 175;
        else if (setDataString.startsWith("SL"))
            remoteBuffer = 169;
        else if (setDataString.startsWith("TD"))
            remoteBuffer = 163;
        else if (setDataString.startsWith(CommandTable.commands[187]))
            remoteBuffer = 187;
        else if (setDataString.startsWith(CommandTable.commands[195]))
            remoteBuffer = 195;
        else if (setDataString.startsWith(CommandTable.commands[189]))
            remoteBuffer = 189;
        else if (setDataString.startsWith(CommandTable.commands[197]))
            remoteBuffer = 197;
        else if (setDataString.startsWith(CommandTable.commands[191]))
            remoteBuffer = 191;
        else if (setDataString.startsWith(CommandTable.commands[199]))
            remoteBuffer = 199;
        else if (setDataString.startsWith(CommandTable.commands[193]))
            remoteBuffer = 193;
        else if (setDataString.startsWith(CommandTable.commands[201]))
            remoteBuffer = 201;
        else if (isValidVCode(setDataString))
            remoteBuffer = 95;
        else if (setDataString.startsWith("CB"))
            remoteBuffer = 15;
        else if (setDataString.startsWith("PA"))
            remoteBuffer = 75;
        else if (setDataString.startsWith("VSR"))
            remoteBuffer = 77;
        else if (setDataString.startsWith("VS"))
            remoteBuffer = 63;
        else if (setDataString.startsWith("FS"))
            remoteBuffer = 62;
        else if (setDataString.startsWith("VHLS"))
            remoteBuffer = 64;
        else if (setDataString.startsWith("VLLS"))
            remoteBuffer = 65;
        else if (setDataString.startsWith("LVS"))
            remoteBuffer = 66;
        else if (setDataString.startsWith("PLS"))
            remoteBuffer = 67;
        else if (setDataString.startsWith("FR"))
            remoteBuffer = 68;
        else if (setDataString.startsWith("FT"))
            remoteBuffer = 85;
        else if (setDataString.startsWith("FM"))
            remoteBuffer = 86;
        else if (setDataString.startsWith("SIHLS"))
            remoteBuffer = 73;
        else if (setDataString.startsWith("SILLS"))
            remoteBuffer = 74;
        else if (setDataString.startsWith("SI"))
            remoteBuffer = 69;
        else if (setDataString.startsWith("SMHLS"))
            remoteBuffer = 71;
        else if (setDataString.startsWith("SMLLS"))
            remoteBuffer = 72;
        else if (setDataString.startsWith("SOP"))
            remoteBuffer = 70;
        else if (setDataString.startsWith("CLS"))
            remoteBuffer = 78;
        else if (setDataString.startsWith("OVS"))
            remoteBuffer = 79;
        else if (setDataString.startsWith("RST"))
            remoteBuffer = 80;
        else if (setDataString.startsWith("SR"))
            remoteBuffer = 81;
        else if (setDataString.startsWith("PF"))
            remoteBuffer = 7;
        else if (setDataString.startsWith("SCE"))
            remoteBuffer = 106;
        else if (setDataString.startsWith("FUNCD"))
            remoteBuffer = 117;
        else if (setDataString.startsWith("FUNCE"))
            remoteBuffer = 118;
        else if (setDataString.startsWith("LVHL"))
            remoteBuffer = 144;
        else if (setDataString.startsWith("SPI"))
            remoteBuffer = 145;
        else if (setDataString.startsWith("DS"))
            remoteBuffer = 146;
        else if (setDataString.startsWith("PE"))
            remoteBuffer = 16;
        else if (setDataString.startsWith("PD"))
            remoteBuffer = 17;

        // An unmatched string is still sent, with code 6.
        MonitorHelper.sendCommand( setDataString, remoteBuffer, portIndex, upsIndex );
    }

	private static boolean isValidVCode(String sCmd) {

		// 'V' plus three digits, e.g. 'V230', passes only when that number is in
		// RatedValues.supported; 'V23' and 'V2300' fail on length.
		if (sCmd.startsWith("V") && sCmd.length() == 4) {
			try {
				int tmpInt = Integer.parseInt(sCmd.substring(1, 4));
				boolean ret;
				if (RatedValues.supported.contains(tmpInt))
					ret = true;
				else
					ret = false;
				return ret;
			} catch (NumberFormatException e) {
				return false;
			}
		} else
			return false;

	}

	private static void setIntParam266(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		// The setters for 266 to 291 write through MonitorHelper.updateValue, not setData.
		MonitorHelper.updateValue(Monitor1.osType, 266, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam271(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 271, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam279(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 279, tmpInt, "", -1, remoteBuffer);
	}

	private static void setStringParam268(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 268, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam269(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 269, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam267(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 267, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam270(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 270, -1, setDataString, -1, remoteBuffer);
	}

	private static void setIndexedValues319(String setDataString, int remoteBuffer) {
		int i = 0; //Number of indexes
		int i1 = 0;
		int second;
		String tmpString;
		int tmpInt;
		String string = setDataString;
		// Same shape as setIndexedValues315: up to 401 entries for rows 0 to 400, a bad entry
		// stores 0; getOutletTable reads them back.
		while (i < 401 && (second = string.indexOf(",", i1)) != -1) {
			tmpString = string.substring(i1, second);
			i1 = second + 1;
			i++;
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
			MonitorHelper.updateValue(Monitor1.osType, 319, tmpInt, "", (i - 1), remoteBuffer);
		}
	}

	private static void setSevenFieldRecord(String setDataString, int remoteBuffer) {
		// Needs seven commas, so seven comma-terminated fields: int 273, int 274, texts 272, 275,
		// 276 and 277, then int 278. Text after the seventh comma is ignored.
		int first = setDataString.indexOf(",", 0);
		int second = setDataString.indexOf(",", (first + 1));
		int third = setDataString.indexOf(",", (second + 1));
		int forth = setDataString.indexOf(",", (third + 1));
		int fifth = setDataString.indexOf(",", (forth + 1));
		int sixth = setDataString.indexOf(",", (fifth + 1));
		int seventh = setDataString.indexOf(",", (sixth + 1));

		if (first == -1 || second == -1 || third == -1 || forth == -1 || fifth == -1 || sixth == -1 || seventh == -1)
			return;

		int tmpInt;
		String tmpString = setDataString.substring(0, first);
		try {
			// Fields are stored as they are parsed, so a non-number in the second field leaves 273
			// stored and stops there; 116 becomes 15 only when all three numeric fields parse.
			tmpInt = Integer.parseInt(tmpString);

		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 273, tmpInt, "", -1, remoteBuffer);

		String s = setDataString.substring(first + 1, second);
		try {
			tmpInt = Integer.parseInt(s);
		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 274, tmpInt, "", -1, remoteBuffer);

		String s1 = setDataString.substring(second + 1, third);
		MonitorHelper.updateValue(Monitor1.osType, 272, -1, s1, -1, remoteBuffer);

		String s2 = setDataString.substring(third + 1, forth);
		MonitorHelper.updateValue(Monitor1.osType, 275, -1, s2, -1, remoteBuffer);

		String s3 = setDataString.substring(forth + 1, fifth);
		MonitorHelper.updateValue(Monitor1.osType, 276, -1, s3, -1, remoteBuffer);

		String s4 = setDataString.substring(fifth + 1, sixth);
		MonitorHelper.updateValue(Monitor1.osType, 277, -1, s4, -1, remoteBuffer);

		String s5 = setDataString.substring(sixth + 1, seventh);
		try {
			tmpInt = Integer.parseInt(s5);

		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 278, tmpInt, "", -1, remoteBuffer);

		MonitorHelper.updateValue(Monitor1.osType, 116, 15, "", -1, remoteBuffer);
	}

	private static void setIntParam281(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 281, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam282(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 282, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam283(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 283, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIntParam284(String setDataString, int remoteBuffer) {
		int tmpInt;
		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 284, tmpInt, "", -1, remoteBuffer);
	}

	private static void setStringParam287(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 287, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam289(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 289, -1, setDataString, -1, remoteBuffer);
	}

	private static void setStringParam290(String setDataString, int remoteBuffer) {
		MonitorHelper.updateValue(Monitor1.osType, 290, -1, setDataString, -1, remoteBuffer);
	}

	private static void setIntParam291(String setDataString, int remoteBuffer) {
		int tmpInt;

		try {
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 291, tmpInt, "", -1, remoteBuffer);
	}

	private static void setIndexedValues320(String setDataString, int remoteBuffer) {
		int i = 0; //Number of indexes
		int i1 = 0;
		int second;
		String tmpString;
		int tmpInt;
		String string = setDataString;
		// Same shape for 320, read back by getOutletNameTable.
		while (i < 401 && (second = string.indexOf(",", i1)) != -1) {
			tmpString = string.substring(i1, second);
			i1 = second + 1;
			i++;
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
			MonitorHelper.updateValue(Monitor1.osType, 320, tmpInt, "", (i - 1), remoteBuffer);
		}
	}

	private static void setTwoFieldParams297(String setDataString, int remoteBuffer) {
		// Expects two ';'-terminated texts: 'a;b;' stores a as 297 and b as 298 and then sets 116
		// to 6; 'a;b' lacks the second ';' and stores nothing.
		int first = setDataString.indexOf(";", 0);
		int second = setDataString.indexOf(";", (first + 1));
		if (first == -1 || second == -1)
			return;
		String tmpString = setDataString.substring(0, first);
		MonitorHelper.updateValue(Monitor1.osType, 297, -1, tmpString, -1, remoteBuffer);

		tmpString = setDataString.substring(first + 1, second);
		MonitorHelper.updateValue(Monitor1.osType, 298, -1, tmpString, -1, remoteBuffer);
		MonitorHelper.updateValue(Monitor1.osType, 116, 6, "", -1, remoteBuffer);
	}

	// First field is a count, the following comma-terminated fields are stored by index
	private static void setIndexedList2207(String setDataString, int remoteBuffer) {
		int first;
		int second;
		int i = 0;
		String tmpString;
		int tmpInt;
		// Example: '2,x,y,' stores 2 as 2207 and 'x', 'y' as rows 0 and 1 of 2208; getPortIdList
		// returns the same text. Entries are not checked against the count.
		if ((first = setDataString.indexOf(",", 0)) == -1)
			return;

		tmpString = setDataString.substring(0, first);
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			return;
		}
		MonitorHelper.updateValue(Monitor1.osType, 2207, tmpInt, "", -1, remoteBuffer);

		first += 1;
		second = setDataString.indexOf(",", first);
		while (second != -1) {
			tmpString = setDataString.substring(first, second);
			MonitorHelper.updateValue(Monitor1.osType, 2208, -1, tmpString, i, remoteBuffer);
			i++;
			first = second + 1;
			second = setDataString.indexOf(",", first);
		}
	}

	private static void setIntParam720(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		int tmpInt;
		try {
			// Unit values 720, 722, 504, 728, 729 and 747 to 756 go through updateUpsValue and
			// store nothing for a non-number.
			tmpInt = Integer.parseInt(setDataString);

		} catch (NumberFormatException e) {
			return;
		}

		MonitorHelper.updateUpsValue(Monitor1.osType, 720, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
	}

	private static void setIntParam722(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 722, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam504(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 504, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam728(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 728, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam729(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 729, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setRangedParam912(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			// Values outside 0 to 2 are dropped without storing.
			if (tmpInt >= 0 && tmpInt <= 2) {
				MonitorHelper.updateUpsValue(Monitor1.osType, 912, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setEbCommand813(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			// The number is stored before the command is built and padded to two digits: 5 sends
			// 'EB05', 12 sends 'EB12'.
			MonitorHelper.updateUpsValue(Monitor1.osType, 813, cmdInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
			String cmdString;
			if (cmdInt >= 10) {
				cmdString = "EB" + String.valueOf(cmdInt);
			} else {
				cmdString = "EB0" + String.valueOf(cmdInt);
			}

			MonitorHelper.sendCommand(cmdString, 36, portIndex, upsIndex);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam747(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 747, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam748(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 748, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam749(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 749, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam750(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 750, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam751(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 751, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam752(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 752, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam753(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 753, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam754(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 754, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam755(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 755, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam756(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			MonitorHelper.updateUpsValue(Monitor1.osType, 756, values, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setIntParam504IfValid(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int tmpInt = Integer.parseInt(setDataString);
			// Values not found in RatedValues.supported are dropped without storing anything.
			if (RatedValues.supported.contains(tmpInt))
				MonitorHelper.updateUpsValue(Monitor1.osType, 504, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);

		} catch (NumberFormatException e) {
			return;
		}
	}

	// Strips the leading zero of the two-digit value (keeping a minus sign) before storing it
	private static void setVtValue757(String setDataString, int remoteBuffer, int portIndex, int upsIndex) {
		String tmpString2;
		// Input must be at least three characters: an optional minus sign or a lead character,
		// then two digits. Shorter input is ignored. For example, "-05" gives -5, "-12" gives -12
		// and "007" gives 7.
		if (setDataString.length() < 3)
			return;
		if (setDataString.substring(0, 1).equals("-")) {
			if (setDataString.substring(1, 2).equals("0"))
				tmpString2 = "-" + setDataString.substring(2, 3);
			else
				tmpString2 = "-" + setDataString.substring(1, 3);
		} else if (setDataString.substring(1, 2).equals("0"))
			tmpString2 = setDataString.substring(2, 3);
		else
			tmpString2 = setDataString.substring(1, 3);
		try {
			int tmpInt = Integer.parseInt(tmpString2);
			MonitorHelper.updateUpsValue(Monitor1.osType, 757, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException e) {
			return;
		}

		// The VT command is sent only when the input parsed and the value was stored.
		String cmdString = "VT" + setDataString;
		// The command carries the original text, so '-05' is stored as -5 but sent as 'VT-05'.
		MonitorHelper.sendCommand(cmdString, 105, portIndex, upsIndex);
	}

	private static void setCaCommand760(String setDataString, int remoteBuffer, int portIndex,
			int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			// Only 1 to 8 are stored and sent; 3 sends 'CA3' with code 110.
			if (cmdInt > 0 && cmdInt <= 8) {
				String cmdString;
				MonitorHelper.updateUpsValue(Monitor1.osType, 760, cmdInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
				cmdString = "CA" + setDataString;

				MonitorHelper.sendCommand(cmdString, 110, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setCpCommand761(String setDataString, int remoteBuffer, int portIndex,
			int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			// Only 12 to 24 are accepted; 15 sends 'CP15' with code 108.
			if (cmdInt >= 12 && cmdInt <= 24) {
				String cmdString;
				MonitorHelper.updateUpsValue(Monitor1.osType, 761, cmdInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
				cmdString = "CP" + setDataString;

				MonitorHelper.sendCommand(cmdString, 108, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setMtMode(String setDataString, int portIndex, int upsIndex) {
		try {
			int cmdInt = Integer.parseInt(setDataString);
			// Only 0 and 2 send anything, as 'MT0' or 'MT2' with code 47; nothing is stored.
			if (cmdInt == 0 || cmdInt == 2) {
				String cmdString;
				if (cmdInt == 0)
					cmdString = "MT0";
				else
					cmdString = "MT2";

				MonitorHelper.sendCommand(cmdString, 47, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	private static void setSrCommand(String tmpString, int portIndex, int upsIndex) {
		int cmdInt;
		try {
			cmdInt = Integer.parseInt(tmpString);
			// Only 1 to 3 are sent, as 'SR1' to 'SR3' with code 45; nothing is stored.
			if (cmdInt > 0 && cmdInt <= 3) {
				String cmdString;
				cmdString = "SR" + String.valueOf(cmdInt);
				MonitorHelper.sendCommand(cmdString, 45, portIndex, upsIndex);
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	// Builds "BVnnn nnn" from two ';'-separated values
	private static void setBvCommand(String setDataString, int portIndex, int upsIndex) {

		int first;
		String tmpString;
		int tmpInt;
		String sCommand;
		String s;
		// Each value must be 5 to 30 and is padded to three digits: '5;12' sends 'BV005 012' with
		// code 54; a value out of range or a missing ';' sends nothing.
		if ((first = setDataString.indexOf(";", 0)) == -1)
			return;

		tmpString = setDataString.substring(0, first);
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			return;
		}
		if (!(tmpInt >= 5 && tmpInt <= 30))
			return;
		if (tmpInt < 10) {
			sCommand = "BV00";
			sCommand = sCommand + String.valueOf(tmpInt);
		} else {
			sCommand = "BV0";
			sCommand = sCommand + String.valueOf(tmpInt);
		}

		sCommand = sCommand + " ";

		first += 1;
		s = setDataString.substring(first, setDataString.length());
		try {
			tmpInt = Integer.parseInt(s);
		} catch (Exception e) {
			return;
		}
		if (tmpInt >= 5 && tmpInt <= 30) {
			if (tmpInt < 10) {
				sCommand = sCommand + "00";
				sCommand = sCommand + String.valueOf(tmpInt);
			} else {
				sCommand = sCommand + "0";
				sCommand = sCommand + String.valueOf(tmpInt);
			}
		} else
			return;

		MonitorHelper.sendCommand(sCommand, 54, portIndex, upsIndex);

	}

	// Builds "BFnnn nnn" from two ';'-separated values
	private static void setBfCommand(String setDataString, int portIndex, int upsIndex) {

		int first;
		String tmpString;
		int tmpInt;
		String sCommand;
		String s;
		// Each value must be 2 to 20: '3;15' sends 'BF003 015' with code 52.
		if ((first = setDataString.indexOf(";", 0)) == -1)
			return;

		tmpString = setDataString.substring(0, first);
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			return;
		}
		if (!(tmpInt >= 2 && tmpInt <= 20))
			return;
		if (tmpInt < 10) {
			sCommand = "BF00";
			sCommand = sCommand + String.valueOf(tmpInt);
		} else {
			sCommand = "BF0";
			sCommand = sCommand + String.valueOf(tmpInt);
		}

		sCommand = sCommand + " ";

		first += 1;
		s = setDataString.substring(first, setDataString.length());
		try {
			tmpInt = Integer.parseInt(s);
		} catch (Exception e) {
			return;
		}
		if (tmpInt >= 2 && tmpInt <= 20) {
			if (tmpInt < 10) {
				sCommand = sCommand + "00";
				sCommand = sCommand + String.valueOf(tmpInt);
			} else {
				sCommand = sCommand + "0";
				sCommand = sCommand + String.valueOf(tmpInt);
			}
		} else
			return;

		MonitorHelper.sendCommand(sCommand, 52, portIndex, upsIndex);

	}

    // Expects "first;second", each value 1..10, and sends an "EVnnn nnn" command.
    private static void sendEvCommand(final String setDataString, final int portIndex, final int upsIndex) {
        int first;
        int tmpInt;
        String tmpString;
        if ((first = setDataString.indexOf(";", 0)) == -1) {
            return;
        }
        tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        }
        catch (Exception e) {
            return;
        }
        // '3;10' stores 737 = 3 and 738 = 10 and sends 'EV003 010' with code 43. 737 is written
        // before the second value is checked, so '3;99' stores 3 and sends nothing.
        if (tmpInt <= 0 || tmpInt > 10) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, 737, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        String sCommand;
        if (tmpInt < 10) {
            sCommand = "EV00";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
            sCommand = String.valueOf(sCommand) + " ";
        }
        else {
            sCommand = "EV0";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
            sCommand = String.valueOf(sCommand) + " ";
        }
        ++first;
        final String s = setDataString.substring(first, setDataString.length());
        try {
            tmpInt = Integer.parseInt(s);
        }
        catch (Exception e2) {
            return;
        }
        if (tmpInt <= 0 || tmpInt > 10) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, 738, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        if (tmpInt < 10) {
            sCommand = String.valueOf(sCommand) + "00";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        else {
            sCommand = String.valueOf(sCommand) + "0";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        MonitorHelper.sendCommand(sCommand, 43, portIndex, upsIndex);
    }
    
    // Expects "first;second", each value 2..10, and sends an "EFnnn nnn" command.
    private static void sendEfCommand(final String setDataString, final int portIndex, final int upsIndex) {
        int first;
        int tmpInt;
        String tmpString;
        if ((first = setDataString.indexOf(";", 0)) == -1) {
            return;
        }
        tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        }
        catch (Exception e) {
            return;
        }
        // '2;10' stores 739 and 740 and sends 'EF002 010' with code 41; the first value is stored
        // even if the second fails.
        if (tmpInt < 2 || tmpInt > 10) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, 739, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        String sCommand;
        if (tmpInt < 10) {
            sCommand = "EF00";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        else {
            sCommand = "EF0";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        sCommand = String.valueOf(sCommand) + " ";
        ++first;
        final String s = setDataString.substring(first, setDataString.length());
        try {
            tmpInt = Integer.parseInt(s);
        }
        catch (Exception e2) {
            return;
        }
        if (tmpInt < 2 || tmpInt > 10) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, 740, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        if (tmpInt < 10) {
            sCommand = String.valueOf(sCommand) + "00";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        else {
            sCommand = String.valueOf(sCommand) + "0";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        MonitorHelper.sendCommand(sCommand, 41, portIndex, upsIndex);
    }
    
    // Expects "first;second", each value 2..10, and sends an "LFnnn nnn" command.
    private static void sendLfCommand(final String setDataString, final int portIndex, final int upsIndex) {
        int first;
        int tmpInt;
        String tmpString;
        if ((first = setDataString.indexOf(";", 0)) == -1) {
            return;
        }
        tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        }
        catch (Exception e) {
            return;
        }
        // The first value is stored as 746 and the second as 745, and '4;6' sends 'LF004 006' with
        // code 116.
        if (tmpInt < 2 || tmpInt > 10) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, 746, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        String sCommand;
        if (tmpInt < 10) {
            sCommand = "LF00";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        else {
            sCommand = "LF0";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        sCommand = String.valueOf(sCommand) + " ";
        ++first;
        final String s = setDataString.substring(first, setDataString.length());
        try {
            tmpInt = Integer.parseInt(s);
        }
        catch (Exception e2) {
            return;
        }
        if (tmpInt < 2 || tmpInt > 10) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, 745, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        if (tmpInt < 10) {
            sCommand = String.valueOf(sCommand) + "00";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        else {
            sCommand = String.valueOf(sCommand) + "0";
            sCommand = String.valueOf(sCommand) + String.valueOf(tmpInt);
        }
        MonitorHelper.sendCommand(sCommand, 116, portIndex, upsIndex);
    }
    
    private static void handleToggle(final String setDataString) {
        int upsIndex;
        try {
            upsIndex = Integer.parseInt(setDataString);
        }
        catch (NumberFormatException exp) {
            return;
        }
        // Values outside 0 to 1 become 0; only 1 writes the configuration through
        // MonitorHelper.writeCfg.
        if (upsIndex < 0 || upsIndex > 1) {
            upsIndex = 0;
        }
        if (upsIndex == 1) {
            final MonitorHelper monitorHelper = new MonitorHelper();
            MonitorHelper.writeCfg(Monitor1.osType);
        }
    }
    
    private void setValueList819(final String setDataString, final int remoteBuffer, final int portIndex) {
        // Codes 5918, 5919, 151 and 152 pass their data ID to sendValueList with the port from the
        // index pair.
        sendValueList(setDataString, 819, portIndex, remoteBuffer);
    }
    
    private void setValueList820(final String setDataString, final int remoteBuffer, final int portIndex) {
        sendValueList(setDataString, 820, portIndex, remoteBuffer);
    }
    
    private void setValueList823(final String setDataString, final int remoteBuffer, final int portIndex) {
        sendValueList(setDataString, 823, portIndex, remoteBuffer);
    }
    
    private void setValueList824(final String setDataString, final int remoteBuffer, final int portIndex) {
        sendValueList(setDataString, 824, portIndex, remoteBuffer);
    }
    
    // Builds a response PDU describing all ports and their UPS units and sends it back to the requester.
    final void sendStatus(final SnmpPDU pdu) {
        final SnmpPDU pdu2 = new SnmpPDU();
        // The requester address comes from BitUtil.getRemoteIp, while callback's inline report
        // uses BitUtil.getRemoteAddress.
        final String remoteIp = BitUtil.getRemoteIp(pdu);
        final SnmpAPI snmpApi = SnmpManager2.snmpApi;
        // -93 is the SetRequest tag, so the report is sent as a SetRequest.
        pdu2.setCommand((byte)(-93));
        String tmpStr2;
        try {
            tmpStr2 = Monitor1.dataDir;
        }
        catch (Exception e5) {
            tmpStr2 = "";
        }
        // The summary has the same shape as callback's inline report,
        // 'dir,count,name,units,...,#port;...#entry,', but goes under .1.3.6.1.4.1.1437.1.6.1.0.
        String tmpString = String.valueOf(tmpStr2) + ",";
        final int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        tmpStr2 = String.valueOf(tmpInt);
        tmpString = String.valueOf(tmpString) + tmpStr2;
        tmpString = String.valueOf(tmpString) + ",";
        String tmpStr1 = "";
        for (int i = 0; i < tmpInt; ++i) {
            tmpStr2 = MonitorHelper.getDataString(Monitor1.osType, 2202, i, 0);
            tmpString = String.valueOf(tmpString) + tmpStr2;
            tmpString = String.valueOf(tmpString) + ",";
            final int portIndex = MonitorHelper.getDataInt(Monitor1.osType, 2209, i, 0);
            final int upsTotal = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
            tmpStr2 = String.valueOf(upsTotal);
            tmpString = String.valueOf(tmpString) + tmpStr2;
            tmpString = String.valueOf(tmpString) + ",";
            tmpStr1 = String.valueOf(tmpStr1) + String.valueOf(portIndex);
            tmpStr1 = String.valueOf(tmpStr1) + ";";
        }
        tmpString = String.valueOf(tmpString) + "#";
        tmpString = String.valueOf(tmpString) + tmpStr1;
        final MonitorHelper monitorHelper = new MonitorHelper();
        final int ipNo = MonitorHelper.getDataInt(Monitor1.osType, 1926, -1, 0);
        String IPs = "";
        for (int ipIndex = 0; ipIndex < ipNo; ++ipIndex) {
            final MonitorHelper monitorHelper2 = new MonitorHelper();
            final String tmpIP = MonitorHelper.getDataString(Monitor1.osType, 1925, ipIndex, 0);
            IPs = String.valueOf(IPs) + tmpIP;
            IPs = String.valueOf(IPs) + ",";
        }
        if (!IPs.equals("")) {
            tmpString = String.valueOf(tmpString) + "#";
            tmpString = String.valueOf(tmpString) + IPs;
        }
        SnmpOID oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.1.0");
        addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
        // The port count is read again for the per-port lists.
        final int k = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        for (int l = 0; l < k; ++l) {
            final String portSetting = MonitorHelper.getDataString(Monitor1.osType, 2202, l, 0);
            final int portIndex2 = MonitorHelper.getDataInt(Monitor1.osType, 2209, l, 0);
            int nUps = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex2, 0);
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                tmpStr2 = String.valueOf(MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex2, 0, m));
                tmpString = String.valueOf(tmpString) + tmpStr2;
                tmpString = String.valueOf(tmpString) + ",";
            }
            // Same 'port,count,v,...,' list shape as the inline report, under different OIDs.
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.2.0");
            addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                tmpStr2 = String.valueOf(MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex2, 0, m));
                tmpString = String.valueOf(tmpString) + tmpStr2;
                tmpString = String.valueOf(tmpString) + ",";
            }
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.3.1.1.0");
            addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            final int protocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex2, 0, 0);
            // Some protocols report a fixed number of entries instead of the UPS count.
            if (protocol != 8 && protocol != 17) {
                if (protocol == 6) {
                    nUps = 7;
                }
            }
            else {
                nUps = 129;
            }
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                int itemBuf;
                // Protocol 21 reads 765 per entry instead of 701.
                if (protocol == 21) {
                    itemBuf = 765;
                }
                else {
                    itemBuf = 701;
                }
                final int paraFlag = MonitorHelper.getUpsInfoInt(Monitor1.osType, itemBuf, portIndex2, m, -1, 0);
                tmpStr2 = String.valueOf(paraFlag);
                tmpString = String.valueOf(tmpString) + tmpStr2;
                tmpString = String.valueOf(tmpString) + ",";
            }
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.3.1.2.0");
            addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                tmpStr2 = MonitorHelper.getUpsInfoString(Monitor1.osType, 502, portIndex2, m, -1, 0);
                tmpString = String.valueOf(tmpString) + tmpStr2;
                tmpString = String.valueOf(tmpString) + ",";
            }
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.4.0");
            addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                tmpStr2 = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, portIndex2, m, -1, 0);
                // IDs from 2212 pass through BitUtil.toHex here.
                tmpString = String.valueOf(tmpString) + BitUtil.toHex(tmpStr2);
                tmpString = String.valueOf(tmpString) + ",";
            }
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.29.1.0");
            addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            int deviceType = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex2, 0, 0);
            // Types 14 and 25 send 'type,port,0,' plus entries 1 to 51 of 730; other types send
            // the 1004 list and, for 8, 17 or 6, an extra record under the same OID.
            if (deviceType == 14 || deviceType == 25) {
                tmpString = String.valueOf(deviceType) + ",";
                tmpString = String.valueOf(tmpString) + String.valueOf(portIndex2) + ",";
                tmpString = String.valueOf(tmpString) + "0";
                tmpString = String.valueOf(tmpString) + ",";
                for (int m = 1; m < 52; ++m) {
                    final int item = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, portIndex2, m, -1, 0);
                    tmpString = String.valueOf(tmpString) + String.valueOf(item);
                    tmpString = String.valueOf(tmpString) + ",";
                }
                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            }
            else {
                tmpString = String.valueOf(portIndex2) + ",";
                tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
                tmpString = String.valueOf(tmpString) + ",";
                for (int m = 0; m < nUps; ++m) {
                    final int modVolt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1004, portIndex2, m, -1, 0);
                    tmpStr2 = String.valueOf(modVolt);
                    tmpString = String.valueOf(tmpString) + tmpStr2;
                    tmpString = String.valueOf(tmpString) + ",";
                }
                oid = new SnmpOID(".1.3.6.1.2.1.33.1.1.5.0");
                addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
                deviceType = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex2, 0, 0);
                if (deviceType == 8 || deviceType == 17) {
                    tmpString = String.valueOf(deviceType) + ",";
                    tmpString = String.valueOf(tmpString) + String.valueOf(portIndex2);
                    tmpString = String.valueOf(tmpString) + ",";
                    final int uv = MonitorHelper.getDataInt(Monitor1.osType, 726, portIndex2, 0);
                    tmpString = String.valueOf(tmpString) + String.valueOf(uv);
                    tmpString = String.valueOf(tmpString) + ",";
                    for (int m = 0; m < 8; ++m) {
                        final int ovFlag = MonitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex2, m, -1, 0);
                        tmpStr2 = String.valueOf(ovFlag);
                        tmpString = String.valueOf(tmpString) + tmpStr2;
                        tmpString = String.valueOf(tmpString) + ",";
                    }
                    final int uvFlag = MonitorHelper.getDataInt(Monitor1.osType, 732, portIndex2, 0);
                    tmpString = String.valueOf(tmpString) + String.valueOf(uvFlag);
                    tmpString = String.valueOf(tmpString) + ",";
                    oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                    addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
                }
                else if (deviceType == 6) {
                    tmpString = String.valueOf(deviceType) + ",";
                    tmpString = String.valueOf(tmpString) + String.valueOf(portIndex2);
                    tmpString = String.valueOf(tmpString) + ",";
                    final int uv = MonitorHelper.getDataInt(Monitor1.osType, 726, portIndex2, 0);
                    tmpString = String.valueOf(tmpString) + String.valueOf(uv);
                    tmpString = String.valueOf(tmpString) + ",";
                    oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                    addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
                }
            }
            // MibOidTable.oids indexes 206 and 204 are used here, where callback's inline report
            // uses 207 and 205 for the same data.
            sendUpsIntValues(pdu2, portIndex2, nUps, 743, 206);
            sendUpsIntValues(pdu2, portIndex2, nUps, 767, 204);
            sendUpsIntValues(pdu2, portIndex2, nUps, 510, 238);
            sendUpsValues(pdu2, portIndex2, nUps, 511, 239);
        }
        sendPortConfig(pdu2);
        // Sent back to the requester's address and source port.
        sendPdu(BitUtil.getRemoteIp(pdu), pdu2, pdu.getRemotePort());
    }
    
    private static void sendPortConfig(final SnmpPDU pdu) {
        // The resource text goes under MibOidTable.oids[79].
        final SnmpOID oid = new SnmpOID(MibOidTable.oids[79]);
        final String configStr = BitUtil.readResource("portConfig.rmi");
        addVariable(pdu, oid, "STRING", configStr, (byte)(-1));
    }
    
    private static void sendUpsValues(final SnmpPDU pdu, final int portIndex, final int upsTotal, final int dataBuf, final int oidIndex) {
        // Builds 'port,count,s0,s1,' from strings 511 of each counted unit and adds it under
        // MibOidTable.oids[239]; every caller passes 511 and 239.
        String tmpString = String.valueOf(portIndex) + ",";
        tmpString = String.valueOf(tmpString) + String.valueOf(upsTotal);
        tmpString = String.valueOf(tmpString) + ",";
        for (int j = 0; j < upsTotal; ++j) {
            tmpString = String.valueOf(tmpString) + String.valueOf(MonitorHelper.getUpsInfoString(Monitor1.osType, 511, portIndex, j, -1, 0));
            tmpString = String.valueOf(tmpString) + ",";
        }
        final SnmpOID oid = new SnmpOID(MibOidTable.oids[239]);
        addVariable(pdu, oid, "STRING", tmpString, (byte)(-1));
    }
    
    private static void sendUpsIntValues(final SnmpPDU pdu, final int portIndex, final int upsTotal, final int dataBuf, final int oidIndex) {
        // Example: port 2 with values 7 and 8 gives '2,2,7,8,' under MibOidTable.oids[oidIndex].
        String tmpString = String.valueOf(portIndex) + ",";
        tmpString = String.valueOf(tmpString) + String.valueOf(upsTotal);
        tmpString = String.valueOf(tmpString) + ",";
        for (int j = 0; j < upsTotal; ++j) {
            final int item = MonitorHelper.getUpsInfoInt(Monitor1.osType, dataBuf, portIndex, j, -1, 0);
            tmpString = String.valueOf(tmpString) + String.valueOf(item);
            tmpString = String.valueOf(tmpString) + ",";
        }
        final SnmpOID oid = new SnmpOID(MibOidTable.oids[oidIndex]);
        addVariable(pdu, oid, "STRING", tmpString, (byte)(-1));
    }
    
    private static void buildUpsString(final int bufferIndex, final int portIndex) {
        final StringBuffer tmpBuffer = new StringBuffer("");
        // One comma-terminated entry per unit that 2203 counts for the port; no units gives an
        // empty string.
        final int upsNo = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
        for (int i = 0; i < upsNo; ++i) {
            final int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, bufferIndex, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }
    
    private static void sendValueList(final String setDataString, final int bufferIndex, final int portIndex, final int remoteBuffer) {
        // Entry i goes to unit i; the first non-number stops the loop and earlier entries stay
        // stored.
        final String[] values = BitUtil.split(setDataString, ",");
        if (values.length == 0) {
            return;
        }
        for (int i = 0; i < values.length; ++i) {
            int value;
            try {
                value = Integer.parseInt(values[i]);
            }
            catch (NumberFormatException exp) {
                return;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, bufferIndex, value, "", -1L, portIndex, i, -1, remoteBuffer);
        }
    }
    
    private static void sendSingleValue(final String setDataString, final int bufferIndex, final int portIndex, final int upsIndex) {
        int value;
        try {
            value = Integer.parseInt(setDataString);
        }
        catch (NumberFormatException exp) {
            return;
        }
        // Written with buffer 0 and sub-index -1.
        MonitorHelper.setUpsInfoData(Monitor1.osType, bufferIndex, value, "", -1L, portIndex, upsIndex, -1, 0);
    }
    
    private static void sendStringValue(final String setDataString, final int bufferIndex, final int portIndex, final int upsIndex) {
        // Writes string 511 for the unit; readStringDataValue reads it back for code 2007.
        MonitorHelper.setUpsInfoData(Monitor1.osType, 511, -1, setDataString, -1L, portIndex, upsIndex, -1, 0);
    }
    
    private static void sendIntSetting(final String setDataString, final int bufferIndex) {
        int value;
        try {
            value = Integer.parseInt(setDataString);
        }
        catch (NumberFormatException exp) {
            return;
        }
        // Writes setting 203, read back by code 157.
        MonitorHelper.setData(Monitor1.osType, 203, value, "", -1L, 0);
    }
    
    private static void sendStringSetting(final String setDataString, final int bufferIndex) {
        // Writes text 2233, read back by readStringSetting for code 227.
        MonitorHelper.setData(Monitor1.osType, 2233, -1, setDataString, -1L, 0);
    }
    
    private static void handleHttpCommand(final String setDataString) {
        // '16,8080' stores 8080 as 1965, sets 116 to 16 and writes the configuration; '17' only
        // sets 116 to 17; other numbers do nothing. A missing or bad field throws into the catch,
        // which prints the stack trace.
        final String[] datas = setDataString.split(",");
        int command;
        try {
            command = Integer.valueOf(datas[0]);
            if (command == 16) {
                final int httpPort = Integer.valueOf(datas[1]);
                MonitorHelper.setData(Monitor1.osType, 1965, httpPort, "", -1L, 0);
                MonitorHelper.setData(Monitor1.osType, 116, command, "", -1L, 0);
                MonitorHelper.writeCfg(Monitor1.osType);
            }
            else if (command == 17) {
                MonitorHelper.setData(Monitor1.osType, 116, command, "", -1L, 0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private static void sendIntParam(final String setDataString, final int index, final int remoteBuffer) {
        int value = 0;
        try {
            // A non-number stores 0.
            value = Integer.parseInt(setDataString);
        }
        catch (Exception e6) {
            value = 0;
        }
        MonitorHelper.setData(Monitor1.osType, index, value, "", -1L, remoteBuffer);
    }
    
    private static void sendPairSetting(final String setDataString, final int remoteBuffer) {
        final String string = setDataString;
        final int first;
        // 'name,5' stores 'name' as 2110 and 5 as 2109 in row trapPort minus one;
        // buildCounterPairSummary reads them back. A bad number stores 0.
        if ((first = string.indexOf(",")) == -1) {
            return;
        }
        String tmpString = string.substring(0, first);
        MonitorHelper.setData(Monitor1.osType, 2110, -1, tmpString, SnmpManager2.trapPort - 1, remoteBuffer);
        tmpString = string.substring(first + 1, string.length());
        int tmpInt;
        try {
            tmpInt = Integer.parseInt(tmpString);
        }
        catch (Exception e) {
            tmpInt = 0;
        }
        MonitorHelper.setData(Monitor1.osType, 2109, tmpInt, "", SnmpManager2.trapPort - 1, remoteBuffer);
    }

/**
 * Each method reads one data object and stores its value and SNMP type in SnmpManager2.
 */
	/**
	 * Builds a comma-separated list of seven values for the current row, each followed by a comma.
	 */
	private static void buildStatusSummary()
	{
		// The fields are 312, 315, 316, 319, 320, 321 and 322, the same seven setMultiValues312
		// writes.
		String tmpString = "";
		// The row passed to MonitorHelper is SnmpManager2.trapPort minus one. The full-table readers pass
		// rows 0 to 400, so index 1 reads row 0.
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 312,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 315,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 316,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 319,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 320,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 321,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 322,(SnmpManager2.trapPort - 1),0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	/**
	 * Joins a string value and an integer value of the current row with a comma.
	 */
	private static void buildCounterPairSummary()
	{
		String tmpString;
		// Code 159 reads the pair sendPairSetting writes: text 2110 then integer 2109, giving
		// 'name,5'.
		tmpString = MonitorHelper.getDataString(Monitor1.osType, 2110,(SnmpManager2.trapPort - 1),0);
		String tmpString1 = String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 2109,(SnmpManager2.trapPort - 1),0));
		tmpString += ",";
		tmpString += tmpString1;
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	private static void readIntegerSlotA()
	{
		// Row -1 is passed for values that are read without a row. Unlike the row readers above,
		// this result does not change with SnmpManager2.trapPort.
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2103, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	/**
	 * Joins a string value and an integer value of the current row with a comma.
	 */
	private static void buildSecondCounterPair()
	{
		String tmpString;
		// Text 2104 and integer 2105, the pair setPairValues2104 writes.
		tmpString = MonitorHelper.getDataString(Monitor1.osType, 2104,(SnmpManager2.trapPort - 1),0);
		String tmpString1 = String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 2105,(SnmpManager2.trapPort - 1),0));
		tmpString += ",";
		tmpString += tmpString1;
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	private static void readIntegerSlotB()
	{
		// Setting 2106, written by setCodeValue2106 for set code 217.
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2106, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotC()
	{
		// Settings 2114, 2116, 2118 and 2119 are read back by codes 231, 232, 234 and 235.
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2114, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotD()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2116, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotE()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2118, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotF()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2119, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	/**
	 * Joins a string value and an integer value of the current row with a comma.
	 */
	private static void buildThirdCounterPair()
	{
		String tmpString, tmpString1;
		// Text 2107 and integer 2108, written by setPairValues2107.
		tmpString = MonitorHelper.getDataString(Monitor1.osType, 2107, (SnmpManager2.trapPort - 1), 0);
		tmpString1 = String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 2108, (SnmpManager2.trapPort - 1), 0));
		tmpString += ",";
		tmpString += tmpString1;
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	private static void readStringSlotA()
	{
		// Unlike readStringSlotC, this reads a row chosen by SnmpManager2.trapPort.
		String tmpString = MonitorHelper.getDataString(Monitor1.osType, 2115, (SnmpManager2.trapPort - 1), 0);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	private static void readStringSlotB()
	{
		// Reads row trapPort minus one of 2117, the row setSshConfigText2117 writes.
		String tmpString = MonitorHelper.getDataString(Monitor1.osType, 2117, (SnmpManager2.trapPort - 1), 0);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	/**
	* Builds a comma-separated list over all 401 table rows.
	*/
	private static void buildIndexedTableA()
	{
		StringBuffer tmpString = new StringBuffer("");
		int tmpInt = 0;
		// Loop through the table
		for (int i=0;i<401;i++) 
		{  // get the table entry for current row
			// Rows always run from 0 to 400 whatever SnmpManager2.trapPort is. Value 315 is the same
			// one that buildStatusSummary reports for a single row as its second field.
			tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 315, i, 0);
			// add the entry to the buffer
			tmpString.append(String.valueOf(tmpInt) + ",");
		}
		SnmpManager2.trapCommunity = tmpString.toString();
		SnmpManager2.trapHost = "STRING";
	}

	/**
	* Builds a comma-separated list over all 401 table rows.
	*/
	private static void buildIndexedTableB()
	{
		StringBuffer tmpString = new StringBuffer("");
		int tmpInt = 0;
		// Loop through the table
		for (int i=0;i<401;i++) 
		{  // get the table entry for current row
			// Same 401 rows for 316, written by setIndexedValues316.
			tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 316, i, 0);
			// add the entry to the buffer
			tmpString.append(String.valueOf(tmpInt) + ",");
		}
		SnmpManager2.trapCommunity = tmpString.toString();
		SnmpManager2.trapHost = "STRING";
	}

	private static void readPortValueA(final int portIndex, final int upsIndex)
	{
		// Unit value 808, written by setValue808.
		int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 808, portIndex, upsIndex, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}
 	
	/**
	 * Reports the protocol of the UPS attached to the port.
	 */
	private static void readPortStringA(final int portIndex, int upsIndex) 
	{
		// Get the table entry for current port
		int tmpInt = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
		// The port's 2205 value for the given unit, reported as STRING.
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "STRING";
	}

	/**
	 * Reports a fixed integer value of 0.
	 */
	private static void setDefaultInteger()
	{
		// This value is a constant. It never reads MonitorHelper, so it does not depend on the row,
		// port or UPS.
		SnmpManager2.trapCommunity = "0";
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotG()
	{
		// Setting 145 read without a row.
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 145, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readStringSlotC()
	{
		// Text 214, written by setString214 for set code 5100.
		String tmpString = MonitorHelper.getDataString(Monitor1.osType, 214, -1, 0);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortValueB(final int _param_port, final int _param_ups) 
	{
		// Unit value 712, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 712, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueC(final int _param_port, final int _param_ups) 
	{
		// Unit value 911, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 911, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}

	/**
	 * Joins two port values with a comma.
	 */
	private static void buildPortPairSummary(final int portIndex, final int upsIndex)
	{
		int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1020, portIndex, upsIndex, -1, 0);
		int tmpInt_1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1023, portIndex, upsIndex, -1, 0);
		// Two unit values joined by one comma: 1020 and 1023, e.g. '4,9'.
		SnmpManager2.trapCommunity = tmpInt + "," + tmpInt_1;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortValueD(final int _param_port, final int _param_ups) 
	{
		// Codes 5118 to 5121 read unit values 904 to 907 singly; buildFourValueString reads all
		// four at once.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 904, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueE(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 905, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueF(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 906, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueG(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 907, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}

	/**
	 * Joins four port values with commas.
	 */
	private static void buildPortQuadSummaryA(final int portIndex, final int upsIndex) 
	{
		String tmpString = "";
		// Four values joined by commas with no trailing comma: 1005, 1009, 1010, 1011.
		int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1005, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1009, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1010, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1011, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}

	/**
	 * For protocols 15 and 33 the protocol and two port values are reported as a list,
	 * otherwise a single integer value.
	 */
	private static void readPortProtocolSummary(final int portIndex, final int upsIndex)
	{
		// The protocol decides the shape of the result. For 15 and 33 the caller gets STRING text
		// such as "15,2,5" (protocol, then values 701 and 731). Any other protocol gives value 701
		// alone as INTEGER, so a caller must check SnmpManager2.trapHost before parsing.
		int upsfield1 = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
		if(upsfield1 == 15 || upsfield1 == 33)
		{
			int upsfield2 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
			String tmpString = String.valueOf(upsfield1) + ",";
			tmpString += String.valueOf(upsfield2) + ",";
			tmpString += String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex, upsIndex, -1, 0));
			SnmpManager2.trapCommunity = tmpString;
			SnmpManager2.trapHost = "STRING";
		}else
		{
			SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0));
			SnmpManager2.trapHost = "INTEGER";
		}
	}

	private static void readIntegerSlotH()
	{
		// Codes 2705, 116, 228, 229 and 117 read settings 261, 262, 405, 406 and 263 without a
		// row.
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 261, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotI()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 262, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotJ()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 405, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotK()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 406, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readIntegerSlotL()
	{
		int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 263, -1, 0);
		SnmpManager2.trapCommunity = String.valueOf(tmpInt);
		SnmpManager2.trapHost = "INTEGER";
	}

	private static void readStringSlotD()
	{
		// Text 299, written by setLabelText299.
		String tmpInt = MonitorHelper.getDataString(Monitor1.osType, 299, -1, 0);
		SnmpManager2.trapCommunity = tmpInt;
		SnmpManager2.trapHost = "STRING";
	}

	private static void readStringSlotE()
	{
		// Text 264, written by setNameText264.
		String tmpInt = MonitorHelper.getDataString(Monitor1.osType, 264, -1, 0);
		SnmpManager2.trapCommunity = tmpInt;
		SnmpManager2.trapHost = "STRING";
	}

	private static void readPortValueH(final int _param_port, final int _param_ups) 
	{
		// Codes 5500 to 5503 read unit values 713 to 716, which setPortValue713 to setPortValue716
		// write.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 713, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueI(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 714, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueJ(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 715, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueK(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 716, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueL(final int _param_port, final int _param_ups) 
	{
		// Unit value 508, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 508, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void buildPairSummaryB()
	{
		String tmpString = "";
		// Settings 204 and 205 joined by one comma, the pair setPairValues204 writes.
		int tmpLong = MonitorHelper.getDataInt(Monitor1.osType, 204, -1,0);
		tmpString += String.valueOf(tmpLong);
		tmpString += ",";
		tmpLong = MonitorHelper.getDataInt(Monitor1.osType, 205, -1,0);
		tmpString += String.valueOf(tmpLong);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortValueM(final int _param_port, final int _param_ups) 
	{
		// Unit values 717, 718, 719 and 744 are read singly for codes 5504 to 5506 and 5510.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 717, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueN(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 718, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueO(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 719, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueP(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 744, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueQ(final int _param_port, final int _param_ups) 
	{
		// Unit values 720, 721 and 722, written by setIntParam720, setPortValue721 and
		// setIntParam722.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 720, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueR(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 721, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueS(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 722, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueT(final int _param_port, final int _param_ups) 
	{
		// Unit value 757, stored by setVtValue757 without its leading zero.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 757, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueU(final int _param_port, final int _param_ups) 
	{
		// Unit value 504, also read by getLoadPercent.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 504, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueV(final int _param_port, final int _param_ups) 
	{
		// Unit value 763, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 763, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueW(final int _param_port, final int _param_ups) 
	{
		// Unit values 758 and 759 are read singly for codes 5525 and 5526.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 758, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueX(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 759, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueY(final int _param_port, final int _param_ups) 
	{
		// Unit value 760, which setCaCommand760 stores only for 1 to 8.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 760, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueZ(final int _param_port, final int _param_ups) 
	{
		// Unit value 761, which setCpCommand761 stores only for 12 to 24.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 761, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAa(final int _param_port, final int _param_ups) 
	{
		// Unit values 747 to 756 are read back singly by codes 5511 to 5520, matching their
		// setters.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 747, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAb(final int _param_port, final int _param_ups) 
	{
		// Unit value 764, written by setPortValue764.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 764, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAc(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 748, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAd(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 750, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAe(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 754, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAf(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 753, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAg(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 751, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAh(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 752, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAi(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 755, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAj(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 749, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAk(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 756, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAl(final int _param_port, final int _param_ups) 
	{
		// Unit value 807, written by setPortValue807.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 807, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAm(final int _param_port, final int _param_ups) 
	{
		// Unit value 501, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 501, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortDecodedStringA(final int _param_port, final int _param_ups) 
	{
		// Text 502 passes through StringConverter.convertString before it is returned.
		String tmpString = MonitorHelper.getUpsInfoString(Monitor1.osType, 502, _param_port, _param_ups, -1, 0);
		new StringConverter();
		SnmpManager2.trapCommunity = StringConverter.convertString(tmpString);
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortDecodedStringB(final int _param_port, final int _param_ups) 
	{
		// Text 509 is converted the same way.
		String tmpString = MonitorHelper.getUpsInfoString(Monitor1.osType, 509, _param_port, _param_ups, -1, 0);
		new StringConverter();
		SnmpManager2.trapCommunity = StringConverter.convertString(tmpString);
		SnmpManager2.trapHost = "STRING";
	}
	private static void readStringSlotF()
	{
		// Text 506 read without a row.
		String tmpString = MonitorHelper.getDataString(Monitor1.osType, 506, -1, 0);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readStringSlotG()
	{
		// Text 505 read without a row.
		String tmpString = MonitorHelper.getDataString(Monitor1.osType, 505, -1, 0);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortValueAn(final int _param_port, final int _param_ups) 
	{
		// Unit values 804, 806, 802, 803, 805 and 743 are read singly for codes 2101 and 2103 to
		// 2107.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 804, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAo(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 806, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAp(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 743, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAq(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 805, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAr(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 802, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAs(final int _param_port, final int _param_ups) 
	{
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 803, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAt(final int _param_port, final int _param_ups) 
	{
		// Unit value 901, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 901, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void buildPortQuadSummaryB(final int portIndex, final int upsIndex) 
	{
		String tmpString = "";
		// Four values joined by commas with no trailing comma: 902, 908, 909, 910.
		int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 902, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 908, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 909, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 910, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortValueAu(final int _param_port, final int _param_ups) 
	{
		// Unit value 1022, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 1022, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void readPortValueAv(final int _param_port, final int _param_ups) 
	{
		// Unit value 1002, reported as INTEGER.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 1002, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}
	private static void buildPortQuadSummaryC(final int portIndex, final int upsIndex) 
	{
		String tmpString = "";
		// 1003, 1006, 1007 and 1008 joined by commas with no trailing comma.
		int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1006, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1007, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";

		tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1008, portIndex, upsIndex, -1, 0);
		tmpString += String.valueOf(tmpInt);
		SnmpManager2.trapCommunity = tmpString;
		SnmpManager2.trapHost = "STRING";
	}
	private static void readPortValueAw(final int _param_port, final int _param_ups) 
	{
		// Unit value 1004, the same data both trap reports list per unit.
		SnmpManager2.trapCommunity = String.valueOf(MonitorHelper.getUpsInfoInt(Monitor1.osType, 1004, _param_port, _param_ups, -1, 0));
		SnmpManager2.trapHost = "INTEGER";
	}

}
