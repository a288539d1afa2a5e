/*
 * Holds battery readings and settings as public int tables, each allocated as 6 rows of 129 cells
 * and zero-filled when an instance is built. Every field from iBattTemp onward has a static int
 * code beside it, 817 to 831 in declaration order with none repeated, and the class never reads
 * these codes itself. Further static constants give a fixed remaining-time table with its bounds,
 * and five battery status codes. There are no methods, so callers handle every read, every write
 * and their order, and Serializable carries every table along when an instance is written.
 */
package pelrenex;

import java.io.Serializable;

public class BatteryClass implements Serializable {
    /* Battery Class */
    public int iBatteryVoltNeg[][] = new int[6][129];
    /**
     * Indexed [0..5][0..128]; an index outside those ranges throws ArrayIndexOutOfBoundsException,
     * and the same bounds hold for every instance table in the class.
     */
    public int iBatteryVolt[][] = new int[6][129];
    public int iBatteryTemperature[][] = new int[6][129];
    public int iSecsOnBattery[][] = new int[6][129];
    public int iEstTimeRemaining[][] = new int[6][129];
    public int iEstChargeRemaining[][] = new int[6][129];
    public int iCellNo[][] = new int[6][129];
    public int iConfigBattVoltage[][] = new int[6][129];
    public int iBatteryBackupTime[][] = new int[6][129];
    public int iUPSOffDelayTime[][] = new int[6][129];
    public int iShutdownBatteryLow[][] = new int[6][129];
    public int iShutdownByUPS[][] = new int[6][129];
    public int iBatteryCabinetNum[][] = new int[6][129];
    public int isBackupTime[][] = new int[6][129];
    public int isParallel[][] = new int[6][129];
    public int iBattTemp[][] = new int[6][129];
    public static final int RMI_iBattTemp = 817;
    public int isGetChargeRemainingFromBL[][] = new int[6][129];
    public static final int RMI_isGetChargeFromBL = 818;
    public int isEnableRemainingTimeShut[][] = new int[6][129];
    public static final int RMI_IsEnableRemainingTimeShut = 819;
    public int remainingTimeShut[][] = new int[6][129];
    public static final int RMI_RemainingTimeShut = 820;

    /**
     * Last column index of the remainingTime table just below. Each of its six rows holds 19
     * values at indices 0 to 18, and no row decreases from left to right. VOLTMAX − VOLTMIN (122 −
     * 104) also comes to 18.
     */
    public static final int MAXREMAININGTIME = 18;
    // lookup table of estimated remaining time values
    public static final int remainingTime[][] = {
            {0, 100, 140, 180, 230, 260, 310, 400, 480, 530, 640, 780, 960, 1040,
                    1250, 1370, 1580, 1840, 2240},
            {0, 0, 120, 180, 240, 300, 360, 420, 540, 660, 720, 900, 960, 1080, 1200, 1380, 1440, 1500, 1500},
            {0, 0, 0, 110, 130, 150, 180, 240, 290, 330, 360, 490, 540, 600, 690, 900, 1020, 1020, 1020},
            {0, 0, 0, 0, 0, 140, 160, 190, 220, 240, 280, 330, 390, 420, 540, 540, 540, 540, 540},
            {0, 0, 0, 0, 0, 130, 150, 170, 200, 220, 240, 280, 330, 370, 420, 420, 420, 420, 420},
            {0, 0, 0, 0, 0, 0, 0, 120, 140, 150, 190, 260, 260, 260, 260, 260, 260, 260, 260}};
    /**
     * Bounds of 7 to 66 here and of 104 to 122 below; nothing in this class clamps stored values
     * to either range.
     */
    public static final int LOADMIN = 7;
    public static final int LOADMAX = 66;
    public static final int VOLTMIN = 104;
    public static final int VOLTMAX = 122;

    public static final int INDEX_BATTERY_CHARGE_SEC = 821;
    public int iBatteryChargeSec[][] = new int[6][129];

    public static final int INDEX_BATTERY_CHARGE_INIT = 822;
    public int iBatteryChargeInit[][] = new int[6][129];

    public static final int INDEX_ENABLE_CAPACITY_SD = 823;
    public int iEnableCapacitySd[][] = new int[6][129];
    public static final int INDEX_CAPACITY_SD_VALUE = 824;
    public int iCapacitySdValue[][] = new int[6][129];
    public static final int INDEX_SHUTDOWN_UPS = 825;
    public int isShutdownUps[][] = new int[6][129];

    /**
     * Codes 1 to 5 with no zero entry, so an abmStatus cell that is never written keeps 0 and
     * matches none of them.
     */
    public static final int ABMSTATUS_CHARGING = 1;
    public static final int ABMSTATUS_DISCHARGING = 2;
    public static final int ABMSTATUS_FLOATING = 3;
    public static final int ABMSTATUS_RESTING = 4;
    public static final int ABMSTATUS_OFF = 5;

    public static final int INDEX_ABMSTATUS = 826;
    public int abmStatus[][] = new int[6][129];

    public static final int INDEX_iDischargeCycle = 827;
    public int iDischargeCycle[][] = new int[6][129];

    public static final int INDEX_isEnableDischargeCycle = 828;
    public int isEnableDischargeCycle[][] = new int[6][129];

    public static final int INDEX_iBatteryCurrent = 829;
    public int iBatteryCurrent[][] = new int[6][129];
    public static final int INDEX_iBatteryCurrentNeg = 830;
    public int iBatteryCurrentNeg[][] = new int[6][129];

    public static final int INDEX_isBatTimeExhaust = 831;
    public int isBatTimeExhaust[][] = new int[6][129];

}
