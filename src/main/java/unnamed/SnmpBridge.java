/*
 * Static helpers for the monitor. They strip a one-letter mnemonic from labels, forward SNMP
 * configuration and event-log calls to RmiFacade.rmiImpl, and shift event history in
 * DeviceCounter. They also look up English messages, send an alarm SMS and reset per-device
 * entries. Each remote call swallows exceptions and returns 0, so a caller cannot tell a failed
 * call from a real 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import monitor1.Monitor1;

public final class SnmpBridge {
    static {
        new ArrayList<>();
    }

    private static ResourceBundle messageBundle = null;
    
    /**
     * Removes the last parenthesised group when it holds one ASCII letter. "Save (S) As" gives
     * "Save  As" and "Open (O)" gives "Open ", keeping the space before the group. Other groups,
     * and trimmed labels under 3 characters, are left as they are.
     */
    public static String stripMnemonic(String resourceMenuName, char mnemonic) {
        String property;
        
        if (resourceMenuName == null || resourceMenuName.equals("")) {
            property = resourceMenuName;
        } else {
            property = resourceMenuName.trim();
            if (property.length() >= 3) {
                int openingIndex = property.lastIndexOf('(');
                int closingIndex = property.lastIndexOf(')');
                
                if (openingIndex != -1 && closingIndex != -1 && openingIndex <= closingIndex) {
                    String codeString = property.substring(openingIndex + 1, closingIndex);
                    String codeTrim = codeString.trim();
                    
                    // a single letter in parentheses is a mnemonic and gets removed
                    if ((codeTrim.length() == 1)
                    && ((codeTrim.charAt(0) <= 'Z' && codeTrim.charAt(0) >= 'A')
                    || (codeTrim.charAt(0) <= 'z' && codeTrim.charAt(0) >= 'a'))) {
                        String stripped = property.substring(0, openingIndex);
                        if (closingIndex < property.length() - 1) {
                            stripped = stripped + property.substring(closingIndex + 1, property.length());
                        }
                        property = stripped;
                    }
                }
            }
        }
        
        // When configuration entry 1101 is nonzero, "(O)" is appended to every result, including
        // one whose group was just removed.
        int optionFlag = MonitorHelper.getDataInt(Monitor1.osType, 1101, -1, 0);
        
        if (optionFlag != 0) {
            property += "(O" + ")";
        }
        
        return property;
    }
    
    // <editor-fold defaultstate="collapsed" desc=" snmp rmi methods ">
    public static int writeEventLog(int nCompanyIndex,
    String sAreaCode, String sDeviceCode, String sIPAddress,
    String sDate,String sTime, String sEvent, int nLevel) {
        int cclReturn = 0;
        try {
            cclReturn = RmiFacade.rmiImpl.SNMPEventLog(nCompanyIndex, sAreaCode,sDeviceCode,sIPAddress,
            sDate,sTime,sEvent,nLevel);
        } catch (Exception rpcException) {}
        
        return cclReturn;
    }
    
    public static int readSnmpConfig(int nCompanyIndex) {
        int cclReturn = 0;
        try {
            cclReturn = RmiFacade.rmiImpl.ReadSNMPCFG(nCompanyIndex);
        } catch (Exception rpcException) {}
        
        return cclReturn;
    }
    
    public static void initSnmpConfig(int nCompanyIndex) {
        try {
            RmiFacade.rmiImpl.InitSNMPCFG(nCompanyIndex);
        } catch (Exception rpcException) {}
    }
    
    public static int writeSnmpConfig(int nCompanyIndex) {
        int cclReturn = 0;
        try {
            cclReturn = RmiFacade.rmiImpl.WriteSNMPCFG(nCompanyIndex);
        } catch (Exception rpcException) {}
        
        return cclReturn;
    }
    
    /**
     * Keeps a two-step history per arrayIndex: the values under 4301 and 4303 are copied to 4300
     * and 4302 first, then 4301 gets nEventID and 4303 the current time in milliseconds.
     */
    public static void logEvent(int nEventID,int arrayIndex) {
        int tmpInt;
        tmpInt = DeviceCounter.getIntValue(4301,arrayIndex);
        DeviceCounter.setIntValue(4300,arrayIndex,tmpInt);
        
        long tmpLong;
        
        tmpLong = DeviceCounter.getLongValue(4303,arrayIndex);
        DeviceCounter.setLongValue(4302,arrayIndex,tmpLong);
        
        DeviceCounter.setIntValue(4301,arrayIndex,nEventID);
        DeviceCounter.setLongValue(4303,arrayIndex,System.currentTimeMillis());
    }
    
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc=" localization ">
    public static String getMessage(String string) {
        // The bundle is loaded lazily and kept; if it is missing, messageBundle stays null, the
        // call returns "", and loading is tried again on the next call.
        if (messageBundle == null) {
            try {
                messageBundle = ResourceBundle.getBundle("pelrenex." +"ExMessage",Locale.ENGLISH);
            } catch (MissingResourceException e) {}
        }
        
        String cclReturn = "";
        
        if (string == null || messageBundle == null) {
            return cclReturn;
        }
        
        // A key that is absent from the bundle also yields "", so callers never get null.
        try {
            cclReturn = messageBundle.getString(string);
            
            if ( cclReturn == null) {
                cclReturn=""; //!!!can not be null
            }
        }
        catch (MissingResourceException e) {
            cclReturn=""; //!!!can not be null
        }
        return cclReturn;
    }

    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc=" trap methods ">
    /*
     *
     * send the alarm SMS if the SMS flag at the given index is set
     *
     */
    public static void sendAlarmSms(String trapMessage,int sendSmsFlag) {
        int smsFlag;
        String smsContent;
        
        // The flag is read at index sendSmsFlag of entry 319, and only the exact value 1 sends
        // trapMessage.
        smsFlag = MonitorHelper.getDataInt(Monitor1.osType,319,sendSmsFlag,0);
        if (smsFlag != 1) {
            return;
        }
        smsContent = trapMessage;
        
        MonitorHelper.sendSms(smsContent);
        return;
    }
    
    public static void resetDevices() {
        // For each index below the count in entry 4004, entry 4101 at that index is set to the
        // index itself; after the loop, entry 4056 is set to 0.
        int deviceNo = MonitorHelper.getDataInt(Monitor1.osType,4004,-1,0);
        
        for (int i = 0; i < deviceNo; i++) {
            MonitorHelper.setData(Monitor1.osType,4101,i,"",i,0);
        }
        
        MonitorHelper.setData(Monitor1.osType,4056,0,"",-1,0);
    }
    // </editor-fold>
}
