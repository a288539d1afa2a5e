/*
 * Holds port and device configuration. Some arrays have 6 entries and others a grid of 6 by 129
 * cells, alongside serial-port lists, identifiers, USB details and connection types. Static codes
 * 2212 and 2229 to 2233 sit beside several fields. CONNECTTYPE constants 0 to 5 name the kinds of
 * connection, and 0 is what an unset connectType cell holds.
 */
package pelrenex;

import java.io.Serializable;

public class UPSConfigClass implements Serializable {
    /* class used for configuration */
    /* PortConfig */
    public int iPortNo;
    public String sComPort[] = new String[6];

    public int UPSNumber[] = new int[6];
    public int UPSAddress[][] = new int[6][129];
    public int Protocol[][] = new int[6][129];
    public int Baudrate[] = new int[6];

    public int iPCPortNo;
    /**
     * Holds up to 100 entries, far more than the 6 in sComPort; an index past 99 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String sPCPortList[] = new String[100];
    public int iPortIndex[] = new int[6];

    public static final int RMI_SERIALNUMBER = 2212;
    public String sUPSserialnum[][] = new String[6][129];
    public String sUPSsoftversion[][] = new String[6][129];
    public String sUPShardversion[][] = new String[6][129];
    public int CAddress[] = new int[6];

    public int IOutputVolt[] = new int[6];
    public int IOutputFreq[] = new int[6];
    public int IVoltLVSD[] = new int[6];
    public int IPowerLimitedL[] = new int[6];
    public int IFanSpeed[] = new int[6];
    public int IOnOff[][] = new int[6][129];

    public int SOutputPriority[] = new int[6];
    public int ROutputVolt[] = new int[6];
    public int ROutputVoltLimit[] = new int[6];
    public int RCurrentLimit[] = new int[6];
    public int RRestartTime[] = new int[6];
    public int ROnOff[][] = new int[6][129];
    public int SFanSpeed[] = new int[6];
    public int RFanSpeed[] = new int[6];

    public static final int RMI_VENDOR_ID = 2229;
    public static final int RMI_PRODUCT_ID = 2230;
    public static final int RMI_USB_HANDLE = 2231;
    public int VendorId[][] = new int[6][129];
    public int ProductId[][] = new int[6][129];
    /**
     * long rather than int, so a value wider than 32 bits fits; cells start at 0.
     */
    public long USBHandle[][] = new long[6][129];

    public static final int CONNECTTYPE_UNKNOWN = 0;
    public static final int CONNECTTYPE_RS232 = 1;
    public static final int CONNECTTYPE_USB = 2;
    public static final int CONNECTTYPE_HID = 3;
    public static final int CONNECTTYPE_SNMP = 4;
    public static final int CONNECTTYPE_MODBUS = 5;

    public static final int RMI_CONNECTTYPE = 2232;
    public int connectType[][] = new int[6][129];

    public static final int RMI_SEARCHPORTS = 2233;
    /**
     * Starts as an empty string, not null, unlike the String array cells in this class.
     */
    public String SearchComPorts = "";
}
