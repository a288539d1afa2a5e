package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpSession;

import monitor1.Monitor1;

public final class UpsSnmpClient implements SnmpClient {
    private static int requestCount = 0;
    private static int errorCount = 0;
    private static int callCount = 0;
    private static SnmpSession session = null;
    private static PollHandler poller = null;

    // Maps a set-request code to its handler; returns -1 for an unknown code.
    private int dispatchSet(int index, String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int returnInt = 1;
        switch (index) {
            case 100:
                setValue2101(setDataString, 0);
                break;
            case 101:
                setValue2102(setDataString, 0);
                break;
            case 103:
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
            case 5001:
            case 5912:
                break;
            case 113:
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
                sendDataC(setDataString, 0, portIndex);
                break;
            case 152:
                sendDataD(setDataString, 0, portIndex);
                break;
            case 153:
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
                setAdminPassword(setDataString);
                break;
            case 211:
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
                handleHttpCommand(setDataString);
                break;
            case 227:
                sendStringSetting(setDataString, 2233);
                break;
            case 228:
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
                handleSet302(setDataString, 0);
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
                processEntryCommand1600(setDataString, 0);
                break;
            case 402:
                setValue219Limited(setDataString, 0);
                break;
            case 403:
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
                handleToggle(setDataString);
                break;
            case 5566:
                setFlagList815(setDataString, 0, portIndex);
                break;
            case 5600:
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
                sendDataA(setDataString, 0, portIndex);
                break;
            case 5919:
                sendDataB(setDataString, 0, portIndex);
                break;
            default:
                returnInt = -1;
        }

        return returnInt;
    }

    // ---- OID read helpers: fetch values from monitor data, write into OidLookupState ----

    private static void readPortString(int portIndex, int upsIndex) {
        OidLookupState.value = MonitorHelper.getUpsString(Monitor1.osType, 725, portIndex, upsIndex, -1, 0);
        OidLookupState.type = "STRING";
    }

    private static void readMaxPorts() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 2101, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readMaxUpses() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 2102, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readIntList(int portIndex, int upsIndex) {
        StringBuffer tmpBuffer = new StringBuffer("");

        for(int i = 0; i < upsIndex; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 809, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        OidLookupState.value = String.valueOf(tmpBuffer.toString());
        OidLookupState.type = "STRING";
    }

    private static void readPortInt(int portIndex, int upsIndex) {
        OidLookupState.value = String.valueOf(MonitorHelper.getUpsInt(Monitor1.osType, 702, portIndex, upsIndex, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readUpsIntList(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");

        for(int i = 0; i < upsNo; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 810, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        OidLookupState.value = String.valueOf(tmpBuffer.toString());
        OidLookupState.type = "STRING";
    }

    private static void readFirmwareCode() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 210, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readStatusCode() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 212, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readModelCode() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 211, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readStatusText() {
        OidLookupState.value = MonitorHelper.getString(Monitor1.osType, 235, -1, 0);
        OidLookupState.type = "STRING";
    }

    private static void readVersionCode() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 236, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readLoadCode() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 766, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readTypeCode() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 107, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readUpsIntListAlt(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");

        for(int i = 0; i < upsNo; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 811, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        OidLookupState.value = String.valueOf(tmpBuffer.toString());
        OidLookupState.type = "STRING";
    }

    private void readPortPair(int portIndex) {
        buildUpsString(820, portIndex);
        String string = OidLookupState.value;
        buildUpsString(805, portIndex);
        OidLookupState.value = string + ";" + OidLookupState.value;
    }

    private static void readCountedIntList(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");
        int realNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);
        if (realNo > upsNo) {
            upsNo = realNo;
        }

        for(int i = 0; i < upsNo; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 815, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        OidLookupState.value = String.valueOf(tmpBuffer.toString());
        OidLookupState.type = "STRING";
    }

    private static void readCountedOtherList(int portIndex, int upsNo) {
        StringBuffer tmpBuffer = new StringBuffer("");
        int realNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);
        if (realNo > upsNo) {
            upsNo = realNo;
        }

        for(int i = 0; i < upsNo; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 816, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        OidLookupState.value = String.valueOf(tmpBuffer.toString());
        OidLookupState.type = "STRING";
    }

    private static void readCountedStringList(int portIndex, int upsNo) {
        String string = "";
        int realNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);
        if (realNo > upsNo) {
            upsNo = realNo;
        }

        for(int i = 0; i < upsNo; ++i) {
            if (!"".equals(string)) {
                string = string + "~";
            }

            String s = MonitorHelper.getUpsString(Monitor1.osType, 220, portIndex, i, -1, 0);
            if (s.equals("")) {
                s = "*";
            }

            string = string + s;
        }

        OidLookupState.value = string;
        OidLookupState.type = "STRING";
    }

    private static void readIntListByPort(int portIndex) {
        StringBuffer tmpBuffer = new StringBuffer("");
        int upsNo = MonitorHelper.getInt(Monitor1.osType, 2203, portIndex, 0);

        for(int i = 0; i < upsNo; ++i) {
            int tmpInt = MonitorHelper.getUpsInt(Monitor1.osType, 812, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        OidLookupState.value = String.valueOf(tmpBuffer.toString());
        OidLookupState.type = "STRING";
    }

    private static void readAdminPassword() {
        OidLookupState.value = GlobalData.primaryPelreNex.Control.sAdministratorPassword;
        OidLookupState.type = "STRING";
    }

    private static void readPortSummary(int portIndex, int upsIndex) {
        String tmpString = String.valueOf(MonitorHelper.getUpsInt(Monitor1.osType, 705, portIndex, upsIndex, -1, 0)) + ",";
        long tmpLong = MonitorHelper.getUpsLong(Monitor1.osType, 709, portIndex, upsIndex, 0);
        tmpString = tmpString + String.valueOf(tmpLong);
        tmpString = tmpString + ",";
        tmpString = tmpString + String.valueOf(MonitorHelper.getUpsInt(Monitor1.osType, 706, portIndex, upsIndex, -1, 0));
        tmpString = tmpString + ",";
        tmpLong = MonitorHelper.getUpsLong(Monitor1.osType, 710, portIndex, upsIndex, 0);
        OidLookupState.value = tmpString + String.valueOf(tmpLong);
        OidLookupState.type = "STRING";
    }

    private static void readStringValue216() {
        OidLookupState.value = MonitorHelper.getString(Monitor1.osType, 216, -1, 0);
        OidLookupState.type = "STRING";
    }

    private static void readIntValue217() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 217, -1, 0));
        OidLookupState.type = "STRING";
    }

    private static void readStringValue218() {
        OidLookupState.value = MonitorHelper.getString(Monitor1.osType, 218, -1, 0);
        OidLookupState.type = "STRING";
    }

    private static void readIntValue213() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 213, -1, 0));
        OidLookupState.type = "STRING";
    }

    private static void readIntValue219() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 219, -1, 0));
        OidLookupState.type = "STRING";
    }

    private static void readIntValue304() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 304, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void loadNameSetting() {
        new TextFiles();
        int osType = Monitor1.osType;
        int tmpInt = TextFiles.countLines(MonitorHelper.getString(Monitor1.osType, 103, -1, 0));
        MonitorHelper.setValue(Monitor1.osType, 309, tmpInt, "", -1L, 0);
        requestCount = tmpInt;
        OidLookupState.value = String.valueOf(tmpInt);
        OidLookupState.type = "INTEGER";
    }

    private static void readIndexedString() {
        if (OidLookupState.index > requestCount) {
            OidLookupState.value = "NULL";
            OidLookupState.type = "NULL";
        } else {
            new TextFiles();
            int osType = Monitor1.osType;
            String tmpString;
            if ((tmpString = TextFiles.readLineAt(MonitorHelper.getString(Monitor1.osType, 103, -1, 0), OidLookupState.index)) != null) {
                if (!tmpString.equals("")) {
                    OidLookupState.value = tmpString;
                    OidLookupState.type = "STRING";
                } else {
                    OidLookupState.value = "NULL";
                    OidLookupState.type = "NULL";
                }
            } else {
                OidLookupState.value = "NULL";
                OidLookupState.type = "NULL";
            }
        }
    }

    private static void readIntValue302() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 302, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readIntValue303() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 303, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void loadUpsSetting() {
        new TextFiles();
        int osType = Monitor1.osType;
        errorCount = TextFiles.countLines(MonitorHelper.getString(Monitor1.osType, 102, -1, 0));
        OidLookupState.value = String.valueOf(errorCount);
        OidLookupState.type = "INTEGER";
    }

    private static void readCountValue() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 219, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readIndexedString102() {
        if (OidLookupState.index > errorCount) {
            OidLookupState.value = "NULL";
            OidLookupState.type = "NULL";
        } else {
            new TextFiles();
            int osType = Monitor1.osType;
            String tmpString;
            if ((tmpString = TextFiles.readLineAt(MonitorHelper.getString(Monitor1.osType, 102, -1, 0), OidLookupState.index)) != null) {
                if (!tmpString.equals("")) {
                    OidLookupState.value = tmpString;
                    OidLookupState.type = "STRING";
                } else {
                    OidLookupState.value = "NULL";
                    OidLookupState.type = "NULL";
                }
            } else {
                OidLookupState.value = "NULL";
                OidLookupState.type = "NULL";
            }
        }
    }

    private static void readIntValue1601() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 1601, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void readFixedString() {
        OidLookupState.value = "CCLCCL";
        OidLookupState.type = "STRING";
    }

    private static void buildStatusRecord() {
        new BitUtil();
        OidLookupState.value = BitUtil.formatRecord(1, MonitorHelper.getInt(Monitor1.osType, 1602, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1609, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1603, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1604, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1605, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1606, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1607, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1608, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1610, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1611, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1612, OidLookupState.index - 1, 0), MonitorHelper.getString(Monitor1.osType, 1613, OidLookupState.index - 1, 0));
        OidLookupState.type = "STRING";
    }

    private static void readIntValue1501() {
        OidLookupState.value = String.valueOf(MonitorHelper.getInt(Monitor1.osType, 1501, -1, 0));
        OidLookupState.type = "INTEGER";
    }

    private static void buildStatusRecordAlt() {
        new BitUtil();
        OidLookupState.value = BitUtil.formatRecord(1, MonitorHelper.getInt(Monitor1.osType, 1502, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1509, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1503, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1504, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1505, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1506, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1507, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1508, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1510, OidLookupState.index - 1, 0), MonitorHelper.getInt(Monitor1.osType, 1511, OidLookupState.index - 1, 0), 0, MonitorHelper.getString(Monitor1.osType, 1512, OidLookupState.index - 1, 0));
        OidLookupState.type = "STRING";
    }

}
