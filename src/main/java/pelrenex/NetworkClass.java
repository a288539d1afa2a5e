package pelrenex;

import java.io.Serializable;

import web.WebServer;

public class NetworkClass implements Serializable {
    /* Network Class */
    // For Local host IP address
    public String sLocalIP[] = new String[100];
    // For Broadcast device no
    public int iBcastNo;
    // For Broadcast IP address
    public String sBcastIP[] = new String[100];
    public int iLocalIPType; // Self IP Type
    public String sLocalScopeID[] = new String[100];
    public static final int LOCALIPTYPE = 1959;
    public static final int LOCALSCOPEID = 1960;

    private java.util.ArrayList agentList = new java.util.ArrayList();

    /**
     * Returns the live list rather than a copy, so callers' changes affect this object.
     */
    public java.util.ArrayList getAgentList() {
      return this.agentList;
    }

    public void setAgentList(java.util.ArrayList agentList) {
      this.agentList = agentList;
    }

    public static final int HTTP_PORT = 1965;
    /**
     * Copies WebServer.webPort once at construction. Later changes to it are not reflected here.
     */
    public int iHttpPort = WebServer.webPort;

    public static final int WEB_SERVER_Disable = 1966;
    public int iWebServerDisable = 0;

}
