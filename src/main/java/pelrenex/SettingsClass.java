/*
 * Gathers application-wide settings as plain public fields, mostly single values rather than
 * device tables: shutdown behaviour, alarms, e-mail, proxy, serial lines, fonts, SMS and pager
 * options. A few fields start with explicit defaults (SMTP port 25, font size 12, iLinuxSo −1),
 * and the rest take Java's defaults of 0 or null. Static int codes in the 200s sit beside some
 * fields. Groups of static constants give values for run mode, the Linux USB mode and SMS send
 * results. There are no methods, so checks and ordering rest with callers.
 */
package pelrenex;

import java.io.Serializable;

public class SettingsClass implements Serializable {
    /* Settings Class */
    public static final int LINUX_SO = 202;

    public int runShutdownFileMode;
    public static final int RMI_RUN_SHUTDOWNFILE_MODE = 203;
    /**
     * These three values are −1, 0 and 1. −1 is also the starting value of iLinuxSo below, while
     * int fields that are never set start at 0.
     */
    public static final int LINUX_USB_NOT_SURE = -1;
    public static final int LINUX_USB_NORMAL = 0;
    public static final int LINUX_USB_EXS = 1;

    public static final int RUNMODE_SERVICE = 0;
    public static final int RUNMODE_NONSERVICE = 1;

    public int iSystemDownType;
    public int systemDelayTime;
    public int iRemoteDownDelay = 0;
    public int iAlarmInterval;
    public int iAlarmDelay;

    public java.lang.String sEMailFrom = null;
    public java.lang.String sEMailTo = null;

    public int iSSHConfigNum = 0;

    public static final int INDEX_SMPT_PORT = 213;
    public static final int INDEX_SMPT_ENCRYPTION = 219;

    public java.lang.String sEMailSMTPServer = null;
    public int iEnableEMailAuth;
    public java.lang.String sEMAILPassword = null;
    /**
     * 25 and 0 are the starting values that apply until something assigns these fields, with codes
     * 213 and 219 declared above them.
     */
    public int iSMTPPort = 25;
    public int iSMTPEncryptionType = 0;

    /**
     * A String table, not an int one: 6 by 129 cells, each null until set.
     */
    public java.lang.String[][] iRemoteDownTask = new java.lang.String[6][129];
    public java.lang.String sSoundPowerRestore = null;
    public java.lang.String sSoundBatteryLow = null;
    public java.lang.String sSoundAlarm = null;
    public java.lang.String sSoundShutdown = null;

    public int iLostCheckNumbers;
    public int iSendCommandTime;
    public java.lang.String sShutdownFile = null;

    public int iAppOffDelay;

    public int iSendCheckAlarm;

    public int iRecordErrorLog;

    public int iUseProxy;
    public java.lang.String ProxyIP;
    public int ProxyPort;
    public int iNeedProxyAuth;
    public java.lang.String ProxyUser;
    public java.lang.String ProxyPassword;
    public java.lang.String ProxyRealm;

    public int iDTR;
    public int iRTS;
    public int iMonitorProvideSNMPPort;
    public int iMonitorSNMPAlwaysUseProvide;
    public int iManagerProvideSNMPPort;
    public int iManagerSNMPAlwaysUseProvide;
    public java.lang.String sFontName = null;
    public int iFontSize = 12;
    public int iFontUse = 0;

    public int iEnableRemoteCtl;
    public int iEnableShutdownFile;

    public int iAcceptRemoteDown;
    public java.lang.String sRemoteDownAgentIP;

    public static final int INDEX_NEEDPINCODE = 266;
    public int needPinCode;
    public static final int INDEX_SMSCOMMENT = 267;
    public java.lang.String smsComment;
    public java.lang.String receivePhone;
    public static final int INDEX_PINCODE = 269;
    public java.lang.String pinCode;
    public java.lang.String smsPort;
    public int smsBaudrate;

    public static final int INDEX_SMSTESTCOMMENT = 272;
    public java.lang.String smsTestComment;
    /**
     * Result codes 0 to 5 run in sequence, and 100 stands apart. smsTestResult, declared after
     * them, starts at 0, which equals SMS_SEND_RESULT_NOTINIT.
     */
    public static final int SMS_SEND_RESULT_NOTINIT = 0;
    public static final int SMS_SEND_RESULT_SUCCESS = 1;
    public static final int SMS_SEND_RESULT_PORTINUSED = 2;
    public static final int SMS_SEND_RESULT_PORTOPENFAIL = 3;
    public static final int SMS_SEND_RESULT_NOGSMMODEM = 4;
    public static final int SMS_SEND_RESULT_ERROR = 5;
    public static final int SMS_SEND_RESULT_CMEERROR = 100;
    public static final int INDEX_TESTSMSRESULT = 273;
    public int smsTestResult;
    public static final int INDEX_TESTNEEDPINCODE = 274;
    public int smsTestNeedPinCode;
    public java.lang.String smsTestReceivePhone;
    public static final int INDEX_TESTPINCODE = 276;
    public java.lang.String smsTestPinCode;
    public java.lang.String smsTestPort;
    public int smsTestBaudrate;
    public int smsSendArea;

    public int iPagerDialDirectly;
    public int iPagerExteriorWait;
    public int iPagerAccessWait;
    public int iPagerNumberWait;
    public int iPagerMsgWait;
    public int iPagerBeforeMsg;
    public java.lang.String sPagerBeforeDialing;
    public java.lang.String CallbackNumber;
    public java.lang.String AccessNumber;
    public java.lang.String PagerNumber;
    public int iPagerAfterMsg;
    public java.lang.String sCodeACFail;
    public java.lang.String sCodeBatLow;
    public java.lang.String sCodeUPSFail;
    public java.lang.String sCodeOverload;

    public java.lang.String sPagerPort;
    public java.lang.String sTestPort;
    public java.lang.String sPagerTestCfg;

    public java.lang.String sShutdownBeAgent;
    /**
     * Starts at −1 rather than Java's default of 0, so −1 is read until something assigns it.
     */
    public int iLinuxSo = -1;
    public int iEnableShutdownSSH;

    public int iEnableShutdownESXi;

}
