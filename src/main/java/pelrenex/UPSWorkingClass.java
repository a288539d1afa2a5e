/*
 * Serializable record of state and settings kept as parallel public arrays that callers read and
 * write directly, with no methods of its own. Most arrays are [6][129], so one pair of first and
 * second indices names the same entry across every two-dimensional field, while the [6] arrays
 * hold one value per first index. The static int constants are compile-time values that no field
 * refers to, and serialization does not write static fields.
 */
package pelrenex;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes previously serialized copies throw InvalidClassException when read.
 */
public class UPSWorkingClass implements Serializable {
	/**
	 * As static final int constants these values are inlined into the classes that use them, so
	 * changing one needs those callers recompiled.
	 */
	public final static int RMI_iExtendStatus = 767;
	/**
	 * Valid indices run 0 to 5 and 0 to 128; anything outside throws
	 * ArrayIndexOutOfBoundsException, and unset int cells read as 0.
	 */
	public int iUPSStatus[][] = new int[6][129];
	public int iCountdownTimer[][] = new int[6][129];
	public int iLastEvent1[][] = new int[6][129];
	public int iLastEvent2[][] = new int[6][129];
	/**
	 * Both time arrays hold long, so values beyond the int range fit; cells start at 0.
	 */
	public long lLastEventTime1[][] = new long[6][129];
	public long lLastEventTime2[][] = new long[6][129];
	public int iLostCount[][] = new int[6][129];
	public int iLineType[][] = new int[6][129];
	public int iInputFreqLow[][] = new int[6][129];
	public int iInputFreqHigh[][] = new int[6][129];
	public int iInputVoltLow[][] = new int[6][129];
	public int iInputVoltHigh[][] = new int[6][129];
	public int iEnableOffKey[][] = new int[6][129];
	public int iEnableOnKey[][] = new int[6][129];
	public int iAudibleBypAlarm[][] = new int[6][129];
	public final static int INDEX_iAudibleBatAlarm = 720;
	public int iAudibleBatAlarm[][] = new int[6][129];
	public int iEnableBypass[][] = new int[6][129];
	public int iEnableReboot[][] = new int[6][129];
	public int iLayout_Low[][] = new int[6][129];
	public int iLayout_High[][] = new int[6][129];
	/**
	 * String cells start as null, not as text, so readers must check before using them.
	 */
	public String sFaultCode[][] = new String[6][129];
	/**
	 * One value per first index only, unlike bModuleStatus2 below, which also takes the second
	 * index.
	 */
	public int bModuleStatus[] = new int[6];
	public int iEnableGreenFunction[][] = new int[6][129];
	public int iEnableAutoTest[][] = new int[6][129];
	public int iDischargeType[][] = new int[6][129];
	public int bModuleStatus2[][] = new int[6][129];
	public int iCabinetShow[] = new int[6];
	public int iBypassHighVolt[][] = new int[6][129];
	public int iBypassLowVolt[][] = new int[6][129];
	public int iBypassHighFreq[][] = new int[6][129];
	public int iBypassLowFreq[][] = new int[6][129];
	public int iECOHighVolt[][] = new int[6][129];
	public int iECOLowVolt[][] = new int[6][129];
	public int iECOHighFreq[][] = new int[6][129];
	public int iECOLowFreq[][] = new int[6][129];
	public int iFreqSlewRating[][] = new int[6][129];
	public int iModeEnable[][] = new int[6][129];
	public final static int RMI_iWorkingMode = 743;
	public int iWorkingMode[][] = new int[6][129];
	public int iFanLockCheck[][] = new int[6][129];
	public int iLineLowFreq[][] = new int[6][129];
	public int iLineHighFreq[][] = new int[6][129];
	public int iEnableECO[][] = new int[6][129];
	public int iEnableEPO[][] = new int[6][129];
	public int iEnableConverter[][] = new int[6][129];
	public final static int INDEX_iEnableBuzerAlarm = 750;
	public int iEnableBuzerAlarm[][] = new int[6][129];
	public int iEnableAutoTransfer[][] = new int[6][129];
	public int iEnableAutoDetectFreq[][] = new int[6][129];
	public int iEnablePowerSement[][] = new int[6][129];
	public int iEnableParallel[][] = new int[6][129];
	public int iEnableShortCurcultClear[][] = new int[6][129];
	public int iEnableDeepSchager[][] = new int[6][129];
	public int IOutputVoltAjust[][] = new int[6][129];
	public int IMaxActiveW[][] = new int[6][129];
	public int IMaxViewV[][] = new int[6][129];
	public int IMaxChager[][] = new int[6][129];
	public int IBatteryUnix[][] = new int[6][129];
	public int IOutputFreq[][] = new int[6][129];
	public int iEnableAutoBypass[][] = new int[6][129];
	public int iATSStatus[][] = new int[6][129];
	/**
	 * A single value for the whole object, not indexed like the arrays around it.
	 */
	public int iParallelCountdownTimer;
	public int iExtendStatus[][] = new int[6][129];
	public final static int RMI_EnableStartOnBattery = 768;
	public int enableStartOnBattery[][] = new int[6][129];
	public final static int RMI_iEnableSITEAlarm = 770;
	public int iEnableSITEAlarm[][] = new int[6][129];
	public final static int RMI_iEnableBypassOnPowerOn = 771;
	public int iEnableBypassOnPowerOn[][] = new int[6][129];
	public final static int RMI_iOutputFreqLow = 772;
	public int iOutputFreqLow[][] = new int[6][129];
	public final static int RMI_iOutputFreqHigh = 773;
	public int iOutputFreqHigh[][] = new int[6][129];
	public final static int RMI_iEnableQueryModule = 774;
	/**
	 * Like the other [6] fields that follow, indexed by the first index alone.
	 */
	public int iEnableQueryModule[] = new int[6];
	public final static int RMI_iModuleType = 775;
	public int iModuleType[][] = new int[6][129];
	public final static int RMI_iMaxUPSNumber = 776;
	public int iMaxUPSNumber[] = new int[6];
	public final static int RMI_iRedundantNum = 777;
	public int iRedundantNum[] = new int[6];
	public final static int RMI_iMaxModuleNum = 778;
	public int iMaxModuleNum[] = new int[6];
	public final static int RMI_iLostAbnormalCount = 779;
	public int iLostAbnormalCount[][] = new int[6][129];
}
