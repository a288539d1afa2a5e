package unnamed;
import com.adventnet.snmp.snmp2.SnmpClient;

import monitor1.Monitor1;

/**
 * Every helper is static and writes the same two SnmpManager2 fields, so each call replaces the
 * previous result. A caller has to read trapCommunity and trapHost before the next helper runs.
 */
public final class UpsSnmpClient implements SnmpClient {

  private static int requestCount = 0;
  private static int errorCount = 0;
  private static int callCount = 0;

  //====================================================================
  // Specific Control Helpers
  //====================================================================

  // Each helper leaves its result text and SNMP type name in SnmpManager2.

  private static void buildMainStatusString(int portIndex, int upsIndex) {
    // Fourteen values in fixed order, each followed by a comma, including the last, e.g.
    // "1,0,...,5,". Position is the only thing that identifies a value, so reordering or dropping
    // a read shifts every later field. The text values from 503 and 725 go in unquoted, so a comma
    // inside one adds a field.
    String tmpStr = "";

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

  /**
   * Six fields with a trailing comma. The last three are text inserted as-is.
   */
  private static void buildSecondaryStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";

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

  /**
   * Seven fields, a subset of the main status in the same relative order, with a trailing comma.
   */
  private static void buildShortStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";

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

  /**
   * Only the 725 text uses upsIndex. The 1006 and 1003 reads take fixed unit indices 1 and 28, and
   * the first two values are port-level reads.
   */
  private static void buildInputStatusString(int portIndex, int upsIndex) {
    String tmpStr = "";
    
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
  

  /**
   * Twenty-five entries for indices 0 to 24, each in the form "a,b;". The result therefore ends
   * with ';' and holds 25 semicolons. The 2219 read takes the index as its last argument.
   */
  private static void buildPortTableString(int portIndex) {
    String tmpStr = "";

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

  /**
   * Reads the fixed unit index 25. The 904 to 907 values come in the order 905,904,907,906 here,
   * unlike buildFourValueString.
   */
  private static void buildPortSummaryString(int portIndex) {
    String tmpStr = "";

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

    // Same 25-entry "a,b;" shape as the port table: entry 0 plus 24 entries from 28 to 51. Indices
    // 1 to 27 are never read.
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, portIndex, 0, -1, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ",";
    tmpInt = MonitorHelper.getDataIntExt(Monitor1.osType, 2225, portIndex, 0, 0);
    tmpStr = tmpStr + String.valueOf(tmpInt);
    tmpStr = tmpStr + ";";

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

  /**
   * Five port-level counters with a trailing comma.
   */
  private static void buildStatusCountersString(int port) {
    String tmpStr = "";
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

  /**
   * The single-value helpers pass one number as decimal text tagged "INTEGER".
   */
  private static void buildIntegerStatusA(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 728, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildIntegerStatusB(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 729, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  /**
   * The read follows the command after a fixed 2000 ms pause on the calling thread, so every call
   * blocks at least that long. If an interrupt or any other exception ends the pause early, the
   * read still runs.
   */
  private static void resetAndReadString(int port, int upsIndex) {
    MonitorHelper.sendCommand("FH", 61, port, upsIndex);
    try {
      Thread.sleep(2000L);
    } catch(Exception e) {}
    
    SnmpManager2.trapCommunity = MonitorHelper.getUpsInfoString(Monitor1.osType, 509, port, upsIndex, -1, 0);
    SnmpManager2.trapHost = "STRING";
  }

  private static void buildIntegerStatusC(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 817, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  private static void buildIntegerStatusD(int port, int upsIndex) {
    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 767, port, upsIndex, -1, 0);
    SnmpManager2.trapCommunity = String.valueOf(tmpInt);
    SnmpManager2.trapHost = "INTEGER";
  }

  /**
   * Three values, and unlike the other lists there is no trailing comma, e.g. "4,0,12".
   */
  private static void buildCompositeString(int port, int upsIndex) {
    String tmpString = "";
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

  /**
   * Reads item id for units 0 to count-1, where the count comes from 2203 for the port. A count of
   * zero or less gives an empty string rather than an error. For example, a count of 3 gives
   * "v0,v1,v2,".
   */
  private static void buildIndexedList(int port, int id) {
    StringBuffer tmpBuffer = new StringBuffer("");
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
    // Only comma-terminated tokens are counted. For example, "10,20,30" stores 10 to unit 0 and 20
    // to unit 1, and drops 30. Values stored before a bad token stay stored. An empty token, a
    // space, or a number outside int range also stops the loop, so ",5," stores nothing. A null
    // string throws NullPointerException.
    int upsIndex = 0;
    int i = 0;
    int endIndex = 0;
    int comIndex = 0;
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
      MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
      upsIndex++;
      // Move past the comma so the next token starts right after it.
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

  /**
   * This builds the text in the shared field itself, so the field holds partial text until the
   * loop ends. It produces three groups for sub-index 0 to 2, with four values each:
   * "a,b,c,d;e,f,g,h;i,j,k,l;".
   */
  private static void buildTripleTableString(int port, int upsIndex) {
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

  /**
   * Seven fields with a trailing comma. Here 504 is read as a number.
   */
  private static void buildSensorStatusString(int port, int upsIndex) {
    String tmpStr = "";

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

  /**
   * Values in id order 904 to 907, with a trailing comma.
   */
  private static void buildFourValueString(int port, int upsIndex) {
    String tmpStr = "";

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

  /**
   * Values 1002 to 1005 in order, with a trailing comma.
   */
  private static void buildFourValueListString(int port, int upsIndex) {
    String tmpStr = "";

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

}
