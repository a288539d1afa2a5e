/*
 * Starts and stops the SNMP stack once per JVM: the SnmpAPI, the UpsSnmpClient session and, on
 * Java 5 or newer, the SnmpTrapListener thread. snmpApi serves as the started flag, so repeated
 * start() calls do nothing until stop() clears it.
 */
package unnamed;

import com.adventnet.snmp.snmp2.SnmpAPI;

import santak.snmp.SnmpTool;

public final class SnmpManager2 {
    static SnmpAPI snmpApi = null;
    static String trapHost = "";
    static String trapCommunity = "";
    static int trapPort = 0;
    static String readCommunity = "";
    static String lastError;
    static String lastPeer = "";
    static UpsSnmpClient snmpSession = null;//唯一实例
    //同一 JVM SNMP 初始化
    public static void start() {
        if (snmpApi == null) {
            snmpApi = new SnmpAPI();
            snmpApi.setCharacterEncoding("UTF-8");
            snmpApi.start();
            snmpSession = new UpsSnmpClient();
            UpsSnmpClient.start();
            if(JavaVersion.isJava5OrNewer()){              
                  SnmpTrapListener trapListerner=SnmpTrapListener.getInstance();
                  trapListerner.running=true;
                  // The listener's port is handed to SnmpTool before the listener thread starts,
                  // and a new thread is created only when none is recorded.
                  SnmpTool.setSnmpPort(trapListerner.port);
                  if (trapListerner.listenThread == null) {
                      trapListerner.listenThread = new Thread(new SnmpTrapListener.ListenTask(trapListerner));
                      trapListerner.listenThread.start();
                  }
                }
        }
    }
    //同一 JVM SNMP 停止
    public static void stop() {
        // Stops the client, then marks the listener as not running, drops its thread reference and
        // closes it, and finally stops the API and clears snmpApi so start() can run again;
        // exceptions are ignored.
        try {
            if (snmpApi != null) {
                UpsSnmpClient.stop();
                SnmpTrapListener trapListerner=SnmpTrapListener.getInstance();
                trapListerner.running=false;
                trapListerner.listenThread=null;
                trapListerner.close();
                snmpApi.stop();
                snmpApi = null;
            }
        }
        catch (Exception stopException) {}
    }


}
