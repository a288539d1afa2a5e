package unnamed;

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

	private static int requestCount = 0;
	private static int errorCount = 0;
	// 送信中フラグ (1: 送信中)
	private static int callCount = 0;
	private static SnmpSession session = null;
	private static PollHandler poller = null;

	/**
	 * session の開始
	 *
	 */
	public static void start() {
		if (session == null) {
			session = new SnmpSession(SnmpManager2.snmpApi);
			session.addSnmpClient(new UpsSnmpClient());
			session.setLocalPort(2199);
			session.setCommunity("public");
			try {
				session.open();
			} catch (com.adventnet.snmp.snmp2.SnmpException e) {
			}
		}

		int osType = MonitorHelper.getDataInt(Monitor1.osType, 1959, -1, 0);
		if (osType == 2 || osType == 3) {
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
		if (session != null) {
			session.removeAllSnmpClients();
			session.close();
			session = null;
		}
		if (poller != null) {
			PollHandler p = poller;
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
	 * @return 常に true (認証成功)
	 */
	public final boolean authenticate(SnmpPDU pdu, String community) {
		//セキュリティ認証ダミー
		return true;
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
		int portIndex, upsIndex;
		String value;

		if (pdu == null) {
			return false;
		} else {
			portIndex = 0; // portIndex
			upsIndex = 0; // upsIndex
		}
		if (pdu.getCommand() == (byte) -92) { // Trap (v1)
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();

				int oid = resolveOidValue(value);
				if (oid == 0x9df) {
					int type;
					type = MonitorHelper.getDataInt(Monitor1.osType, 0x107, -1, 0);
					if ((type == 1) && (ShutdownController.commandPending != 1)) {
						ShutdownController.instance.setCommand(BitUtil.getRemoteAddress(pdu));
					}
				}
			}
		} else if (pdu.getCommand() == (byte) -89) { // Trap (v2)
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				int n = resolveOidValue(value);
				if (n == 0x66) {
					sendStatus(pdu);
				} else if (n == 0xc8) {
					// ポート構成と各 UPS の情報を SetRequest で返す
					SnmpPDU newpdu = new SnmpPDU();
					BitUtil.getRemoteAddress(pdu);
					newpdu.setCommand((byte) -93);
					String hostName;
					try {
						hostName = Monitor1.hostName;
					} catch (Exception e) {
						hostName = "";
					}
					int portCount = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
					String config = hostName + "," + String.valueOf(portCount) + ",";
					String portList = "";
					for (portIndex = 0; portIndex < portCount; portIndex++) {
						String portName = MonitorHelper.getDataString(Monitor1.osType, 2202, portIndex, 0);
						int port = MonitorHelper.getDataInt(Monitor1.osType, 2209, portIndex, 0);
						int upsCount = MonitorHelper.getDataInt(Monitor1.osType, 2203, port, 0);
						config = config + portName + "," + String.valueOf(upsCount) + ",";
						portList = portList + String.valueOf(port) + ";";
					}
					String message = config + "#" + portList;
					new MonitorHelper();
					int groupCount = MonitorHelper.getDataInt(Monitor1.osType, 1926, -1, 0);
					String groups = "";
					for (upsIndex = 0; upsIndex < groupCount; upsIndex++) {
						new MonitorHelper();
						groups = groups + MonitorHelper.getDataString(Monitor1.osType, 1925, upsIndex, 0) + ",";
					}
					if (!groups.equals("")) {
						message = message + "#" + groups;
					}
					addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.2.0"), "STRING", message, (byte) -1);

					portCount = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
					for (portIndex = 0; portIndex < portCount; portIndex++) {
						MonitorHelper.getDataString(Monitor1.osType, 2202, portIndex, 0);
						int port = MonitorHelper.getDataInt(Monitor1.osType, 2209, portIndex, 0);
						int upsCount = MonitorHelper.getDataInt(Monitor1.osType, 2203, port, 0);

						String list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							list = list + String.valueOf(MonitorHelper.getListInt(Monitor1.osType, 2204, port, 0, j)) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.3.0"), "STRING", list, (byte) -1);

						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							list = list + String.valueOf(MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, j)) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.4.0"), "STRING", list, (byte) -1);

						int item = MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, 0);
						if (item == 8 || item == 17) {
							upsCount = 129;
						} else if (item == 6) {
							upsCount = 7;
						}
						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							if (item == 21) {
								item = MonitorHelper.getItemInt(Monitor1.osType, 765, port, j, -1, 0);
							} else {
								item = MonitorHelper.getItemInt(Monitor1.osType, 701, port, j, -1, 0);
							}
							list = list + String.valueOf(item) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.6.0"), "STRING", list, (byte) -1);

						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							list = list + MonitorHelper.getItemString(Monitor1.osType, 502, port, j, -1, 0) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.7.0"), "STRING", list, (byte) -1);

						list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
						for (int j = 0; j < upsCount; j++) {
							String s = MonitorHelper.getItemString(Monitor1.osType, 2212, port, j, -1, 0);
							list = list + BitUtil.toDisplayValue(s) + ",";
						}
						addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.2.25.0"), "STRING", list, (byte) -1);

						int kind = MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, 0);
						if (kind != 14 && kind != 25) {
							list = String.valueOf(port) + "," + String.valueOf(upsCount) + ",";
							for (int j = 0; j < upsCount; j++) {
								list = list + String.valueOf(MonitorHelper.getItemInt(Monitor1.osType, 1004, port, j, -1, 0)) + ",";
							}
							addVariable(newpdu, new SnmpOID(".1.3.6.1.2.1.33.1.2.3.0"), "STRING", list, (byte) -1);

							int kind2 = MonitorHelper.getListInt(Monitor1.osType, 2205, port, 0, 0);
							if (kind2 == 8 || kind2 == 17) {
								list = String.valueOf(kind2) + "," + String.valueOf(port) + ",";
								list = list + String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 726, port, 0)) + ",";
								for (int j = 0; j < 8; j++) {
									list = list + String.valueOf(MonitorHelper.getItemInt(Monitor1.osType, 731, port, j, -1, 0)) + ",";
								}
								list = list + String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 732, port, 0)) + ",";
								addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0"), "STRING", list, (byte) -1);
							} else if (kind2 == 6) {
								list = String.valueOf(kind2) + "," + String.valueOf(port) + ",";
								list = list + String.valueOf(MonitorHelper.getDataInt(Monitor1.osType, 726, port, 0)) + ",";
								addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0"), "STRING", list, (byte) -1);
							}
						} else {
							list = String.valueOf(kind) + "," + String.valueOf(port) + "," + "0" + ",";
							for (int j = 1; j < 52; j++) {
								list = list + String.valueOf(MonitorHelper.getItemInt(Monitor1.osType, 730, port, j, -1, 0)) + ",";
							}
							addVariable(newpdu, new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0"), "STRING", list, (byte) -1);
						}
						sendUpsValues(newpdu, port, upsCount, 743, 207);
						sendUpsValues(newpdu, port, upsCount, 767, 205);
						sendUpsValues(newpdu, port, upsCount, 510, 238);
						addUpsValueList(newpdu, port, upsCount, 511, 239);
					}
					addCommonValues(newpdu);
					sendPdu(BitUtil.getRemoteAddress(pdu), newpdu, pdu.getRemotePort());
				}
			}
		} else if (pdu.getCommand() == (byte) -96) { // GetRequest
			SnmpPDU newpdu = new SnmpPDU();
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			newpdu.setCommand((byte) -94);
			newpdu.setReqid(pdu.getReqid());
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				// OIDが構造体OIDを含む場合、portIndex,upsIndexを求めて
				//構造体OIDのみにする
				value = pdu.getObjectID(i).toString();
				SnmpOID name = new SnmpOID(value);
				if (name.toValue() == null) {
					continue;
				}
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
				n = resolveOidValue(value);
				if (n != -1) {
					dispatchCommand(n, portIndex, upsIndex);
					if (!SnmpManager2.trapCommunity
						.equals("CCLCCL")){
					addVariable(newpdu, name, 
						SnmpManager2.trapHost,
						SnmpManager2.trapCommunity, (byte) -1);
					}
				}	
			}
			BitUtil.getRemoteAddress(pdu);
			String community = "public";
			newpdu.setCommunity(community);
			sendPdu(BitUtil.getRemoteAddress(pdu), newpdu, pdu.getRemotePort());
		} else if (pdu.getCommand() == (byte) -94) { // GetResponse
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				int n = resolveOidValue(value);
				if (n != -1) {
					value = pdu.getVariable(i).toString();
					dispatchSet(n, value, 0, 0, 0, 0);
				}
			}
		} else if (pdu.getCommand() == (byte) -95) { // GetNextRequest
			SnmpPDU newpdu = new SnmpPDU();
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			newpdu.setCommand((byte) -94);
			newpdu.setReqid(pdu.getReqid());
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
				SnmpOID name = new SnmpOID(value);
				int n;
				if (name.toValue() != null && (n = findNextOidValue(value)) != -1) {
					value = SnmpManager2.nextOidBase + ".";
					value = value + String.valueOf(SnmpManager2.nextOidIndex);
					SnmpOID next = new SnmpOID(value);
					dispatchCommand(n, 0, 0);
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
			SnmpManager2.lastPeer = BitUtil.getRemoteAddress(pdu);
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				value = pdu.getObjectID(i).toString();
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
			newpdu.setReqid(pdu.getReqid());
			for (int i = 0; pdu.getObjectID(i) != null; i++) {
				// OIDが構造体OIDを含む場合、portIndex,upsIndexを求めて
				//構造体OIDのみにする
				value = pdu.getObjectID(i).toString();
				SnmpOID name = new SnmpOID(value);
				if (name.toValue() == null) {
					continue;
				}
				addVariable(newpdu, name, "NULL", pdu.getVariable(i).toString(),
						pdu.getVariable(i).getType());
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
				n = resolveOidValue(value);
				if (n != -1) {
					value = pdu.getVariable(i).toString();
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
				return;
			}
		} else {
			t = tag;
		}

		try {
			var = SnmpVar.createVariable(value, t);
		} catch (SnmpException e) {
			return;
		}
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

		SnmpPDU pdu = new SnmpPDU();
		if (agentIP == null) {
			return;
		} else if ("".equals(agentIP)) {
			return;
		}
		pdu.setCommand((byte) -92);

		SnmpOID oid = new SnmpOID(".1.3.6.1.2.1.33.1.6.3.25.0");
		pdu.setEnterprise(oid);
		try {
			SnmpVar var = SnmpVar.createVariable("", (byte) 4);
			SnmpVarBind varbind = new SnmpVarBind(oid, var);
			pdu.addVariableBinding(varbind);
		} catch (Exception e) {
		}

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
	private static int sendPdu(String IP, SnmpPDU sendPDU, int iPort) {
		// 他の送信が終わるまで最大3秒待つ
		if (callCount == 1) {
			long ddd = System.currentTimeMillis();
			while ((System.currentTimeMillis() - ddd < 3000L) && callCount != 0) {
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
				}
			}
		}
		callCount = 1;

		sendPDU.setCommunity("public");

		int ret = 1;
		String scopeIDString = MonitorHelper.getScopeIds(IP);
		int index;
		// リンクローカル/サイトローカル IPv6 はスコープIDを順に付けて送信を試す
		if ((Monitor1.osType != 8 && Monitor1.osType != 24)
			&& (IP.startsWith("FE80") || IP.startsWith("fe80")
				|| IP.startsWith("FEC0") || IP.startsWith("fec0"))
				&& (!scopeIDString.equals(""))) {
			index = scopeIDString.indexOf(';');
			while (index != -1) {
				String host = IP;
				host += "%";
				host += scopeIDString.substring(0, index);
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
			session.setPeername(IP);
			session.setRemotePort(iPort);
			try {
				session.send(sendPDU);
			} catch (Exception e) {
				e.printStackTrace();
				ret = -1;
			}
		}

		callCount = 0;

		return ret;
	}

}
