package unnamed;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;

import monitor1.Monitor1;

public final class UpsSnmpClient implements SnmpClient
{
    private static int requestCount;
    private static int errorCount;
    private static PollHandler poller;
    
    static {
        UpsSnmpClient.requestCount = 0;
        UpsSnmpClient.errorCount = 0;
        UpsSnmpClient.poller = null;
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
        if (tmpInt <= 0 || tmpInt > 10) {
            return;
        }
        // The first value is stored before the second part is parsed, so if the second part fails,
        // the first setting stays stored and no command is sent.
        MonitorHelper.setUpsInfoData(Monitor1.osType, 737, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
        String sCommand;
        // Because the range check limits values to 1..10, the padding always yields three digits.
        // For example "3;10" becomes "EV003 010".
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
        // If the ';' is the last character, the remainder is empty, parseInt throws, and the
        // method returns without sending.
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
        if (tmpInt < 2 || tmpInt > 10) {
            return;
        }
        // As in sendEvCommand, this value is stored even when the second part later fails to
        // parse. For example "2;10" becomes "EF002 010".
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
        if (tmpInt < 2 || tmpInt > 10) {
            return;
        }
        // The first value is stored under 746 and the second under 745, the reverse of the numeric
        // order used by the EV and EF commands. For example "5;7" becomes "LF005 007".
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
        // Any number other than 0 or 1 is treated as 0, so only exactly 1 writes the
        // configuration. Non-numeric input does nothing.
        if (upsIndex < 0 || upsIndex > 1) {
            upsIndex = 0;
        }
        if (upsIndex == 1) {
            final MonitorHelper monitorHelper = new MonitorHelper();
            MonitorHelper.writeCfg(Monitor1.osType);
        }
    }
    
    /**
     * Wrappers that pass the port before the remote buffer, which is the order sendValueList
     * expects.
     */
    private void setValueList819(final String setDataString, final int remoteBuffer, final int portIndex) {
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
        final String remoteIp = BitUtil.getRemoteIp(pdu);
        final SnmpAPI snmpApi = SnmpManager2.snmpApi;
        // (byte)(-93) is 0xA3 read as an unsigned byte, the SNMP SetRequest PDU tag.
        pdu2.setCommand((byte)(-93));
        String tmpStr2;
        try {
            tmpStr2 = Monitor1.dataDir;
        }
        catch (Exception e5) {
            tmpStr2 = "";
        }
        // Builds "dataDir,portCount,setting,upsCount,...#port;port;...". Every field ends with a
        // delimiter. For example, one port with setting s0, real index 0 and two UPS units gives
        // "dir,1,s0,2,#0;".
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
            // i is only a position. The real port index comes from 2209, and all per-port lookups
            // use that index.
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
        // The IP section and its '#' separator are added only when at least one address exists.
        // Receivers must handle both two and three '#'-separated sections.
        if (!IPs.equals("")) {
            tmpString = String.valueOf(tmpString) + "#";
            tmpString = String.valueOf(tmpString) + IPs;
        }
        SnmpOID oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.1.0");
        addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
        // The port count is read again here, so this loop covers whatever 2201 reports now. This
        // can differ from the count used in the summary string if it changed in between.
        final int k = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        for (int l = 0; l < k; ++l) {
            final String portSetting = MonitorHelper.getDataString(Monitor1.osType, 2202, l, 0);
            final int portIndex2 = MonitorHelper.getDataInt(Monitor1.osType, 2209, l, 0);
            int nUps = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex2, 0);
            // Each per-port list starts with the port index and entry count,
            // "port,count,v0,v1,...,". This lets a receiver tell apart the repeated OIDs that this
            // loop adds once per port.
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                tmpStr2 = String.valueOf(MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex2, 0, m));
                tmpString = String.valueOf(tmpString) + tmpStr2;
                tmpString = String.valueOf(tmpString) + ",";
            }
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
            // The protocol is taken from the first UPS's entry (index 0) and applies to the whole
            // port.
            final int protocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex2, 0, 0);
            // Some protocols report a fixed number of entries instead of the UPS count.
            if (protocol != 8 && protocol != 17) {
                if (protocol == 6) {
                    nUps = 7;
                }
            }
            else {
                // The override changes every list built after this point for the port, including
                // the three shared helper calls at the end. The two lists already added above
                // still carry the real UPS count.
                nUps = 129;
            }
            tmpString = String.valueOf(portIndex2) + ",";
            tmpString = String.valueOf(tmpString) + String.valueOf(nUps);
            tmpString = String.valueOf(tmpString) + ",";
            for (int m = 0; m < nUps; ++m) {
                int itemBuf;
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
                tmpString = String.valueOf(tmpString) + BitUtil.toHex(tmpStr2);
                tmpString = String.valueOf(tmpString) + ",";
            }
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.29.1.0");
            addVariable(pdu2, oid, "STRING", tmpString, (byte)(-1));
            int deviceType = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex2, 0, 0);
            // Types 14 and 25 send a fixed block instead of the per-UPS list under .33.1.1.5. It
            // reads "type,port,0,v1,...,v51,", where index 0 is a literal placeholder.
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
                // Types 8 and 17 send "type,port,uv,ov0,...,ov7,uvFlag," with exactly eight flags,
                // regardless of nUps.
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
            // These calls use nUps after the protocol override, so their lists have the same
            // length as the lists built just above.
            sendUpsIntValues(pdu2, portIndex2, nUps, 743, 206);
            sendUpsIntValues(pdu2, portIndex2, nUps, 767, 204);
            sendUpsIntValues(pdu2, portIndex2, nUps, 510, 238);
            sendUpsValues(pdu2, portIndex2, nUps, 511, 239);
        }
        // The port configuration is added once, after all per-port variables.
        sendPortConfig(pdu2);
        // The reply goes to the source address and port of the incoming request.
        sendPdu(BitUtil.getRemoteIp(pdu), pdu2, pdu.getRemotePort());
    }
    
    private static void sendPortConfig(final SnmpPDU pdu) {
        final SnmpOID oid = new SnmpOID(OidTable.oids[79]);
        final String configStr = BitUtil.readResource("portConfig.rmi");
        addVariable(pdu, oid, "STRING", configStr, (byte)(-1));
    }
    
    private static void sendUpsValues(final SnmpPDU pdu, final int portIndex, final int upsTotal, final int dataBuf, final int oidIndex) {
        String tmpString = String.valueOf(portIndex) + ",";
        tmpString = String.valueOf(tmpString) + String.valueOf(upsTotal);
        tmpString = String.valueOf(tmpString) + ",";
        for (int j = 0; j < upsTotal; ++j) {
            tmpString = String.valueOf(tmpString) + String.valueOf(MonitorHelper.getUpsInfoString(Monitor1.osType, 511, portIndex, j, -1, 0));
            tmpString = String.valueOf(tmpString) + ",";
        }
        final SnmpOID oid = new SnmpOID(OidTable.oids[239]);
        addVariable(pdu, oid, "STRING", tmpString, (byte)(-1));
    }
    
    private static void sendUpsIntValues(final SnmpPDU pdu, final int portIndex, final int upsTotal, final int dataBuf, final int oidIndex) {
        // Format "port,count,v0,...,". For example port 2 with values 5 and 0 gives "2,2,5,0,".
        String tmpString = String.valueOf(portIndex) + ",";
        tmpString = String.valueOf(tmpString) + String.valueOf(upsTotal);
        tmpString = String.valueOf(tmpString) + ",";
        for (int j = 0; j < upsTotal; ++j) {
            final int item = MonitorHelper.getUpsInfoInt(Monitor1.osType, dataBuf, portIndex, j, -1, 0);
            tmpString = String.valueOf(tmpString) + String.valueOf(item);
            tmpString = String.valueOf(tmpString) + ",";
        }
        final SnmpOID oid = new SnmpOID(OidTable.oids[oidIndex]);
        addVariable(pdu, oid, "STRING", tmpString, (byte)(-1));
    }
    
    private static void buildUpsString(final int bufferIndex, final int portIndex) {
        final StringBuffer tmpBuffer = new StringBuffer("");
        final int upsNo = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
        for (int i = 0; i < upsNo; ++i) {
            final int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, bufferIndex, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SnmpManager2.trapCommunity = String.valueOf(tmpBuffer.toString());
        SnmpManager2.trapHost = "STRING";
    }
    
    private static void sendValueList(final String setDataString, final int bufferIndex, final int portIndex, final int remoteBuffer) {
        // Element i is stored for UPS i. An empty array stores nothing.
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
                // Stops at the first non-numeric element. Elements before it have already been
                // stored.
                return;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, bufferIndex, value, "", -1L, portIndex, i, -1, remoteBuffer);
        }
    }
    
    private static void sendSingleValue(final String setDataString, final int bufferIndex, final int portIndex, final int upsIndex) {
        int value;
        try {
            // Non-numeric input is ignored and nothing is stored.
            value = Integer.parseInt(setDataString);
        }
        catch (NumberFormatException exp) {
            return;
        }
        MonitorHelper.setUpsInfoData(Monitor1.osType, bufferIndex, value, "", -1L, portIndex, upsIndex, -1, 0);
    }
    
    private static void sendStringValue(final String setDataString, final int bufferIndex, final int portIndex, final int upsIndex) {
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
        MonitorHelper.setData(Monitor1.osType, 203, value, "", -1L, 0);
    }
    
    private static void sendStringSetting(final String setDataString, final int bufferIndex) {
        MonitorHelper.setData(Monitor1.osType, 2233, -1, setDataString, -1L, 0);
    }
    
    private static void handleHttpCommand(final String setDataString) {
        // Expects "16,port" or "17". Other command numbers are ignored.
        final String[] datas = setDataString.split(",");
        int command;
        try {
            command = Integer.valueOf(datas[0]);
            if (command == 16) {
                // The port is parsed before anything is stored. A missing or bad port field
                // therefore leaves all settings untouched, and the exception is only printed.
                final int httpPort = Integer.valueOf(datas[1]);
                MonitorHelper.setData(Monitor1.osType, 1965, httpPort, "", -1L, 0);
                // Command 16 also stores the command and writes the configuration. Command 17
                // stores the command only.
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
            // Unlike the other setters, a non-numeric value is stored as 0 rather than skipped.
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
        // Expects "text,number", split at the first comma only. Without a comma nothing is stored.
        if ((first = string.indexOf(",")) == -1) {
            return;
        }
        String tmpString = string.substring(0, first);
        // The text part is stored before the number is parsed, so it is kept even when the number
        // is invalid.
        MonitorHelper.setData(Monitor1.osType, 2110, -1, tmpString, SnmpManager2.trapPort - 1, remoteBuffer);
        // Everything after the first comma is parsed. "a,b,c" therefore yields "b,c", which fails
        // to parse and stores 0.
        tmpString = string.substring(first + 1, string.length());
        int tmpInt;
        try {
            tmpInt = Integer.parseInt(tmpString);
        }
        catch (Exception e) {
            tmpInt = 0;
        }
        // Both parts use trapPort - 1 as the long argument, so they go into the same slot.
        MonitorHelper.setData(Monitor1.osType, 2109, tmpInt, "", SnmpManager2.trapPort - 1, remoteBuffer);
    }
}
