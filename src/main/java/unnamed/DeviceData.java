/*
 * Holds only static fields and no methods, so every view that reads them shares one copy with
 * whatever code fills them. Labels, units and module values stay at their start values until that
 * code runs.
 */
package unnamed;

/**
 * Data of the manager's chart and module views: the localised labels and units that
 * Manager2.updateMenuTexts fills, the preferences (temperature unit 0 = Celsius, 1 = Fahrenheit),
 * the selected module, and the module values of a modular system by module slot: 1..24
 * inverters, 25 STS, 28..51 rectifiers.
 */
public final class DeviceData {
    /**
     * Every label and unit starts as "" so a view drawn before the texts are filled shows blank
     * text instead of failing on null.
     */
    public static String abmStateLabel = "", batteryCapacityLabel = "", batteryNumberLabel = "", batteryRemainTimeLabel = "";
    public static String batteryTempDetailLabel = "", batteryTempLabel = "", batteryVoltLabel = "", bpsFreqLabel = "";
    public static String bpsVoltLabel = "", bpsVoltageRLabel = "", bpsVoltageRSLabel = "", bpsVoltageSLabel = "";
    public static String bpsVoltageSTLabel = "", bpsVoltageTLabel = "", bpsVoltageTRLabel = "", capacityLabel = "";
    public static String comPortLabel = "", currentLabel = "", currentRLabel = "", currentSLabel = "";
    public static String currentTLabel = "", emdHumidityLabel = "", emdTemperatureLabel = "", firmwareVersionLabel = "";
    public static String frequencyLabel = "", identModelLabel = "", inputFreqLabel = "", inputVoltLabel = "";
    public static String loadLabel = "", loadVALabel = "", loadVARLabel = "", loadVASLabel = "";
    public static String loadVATLabel = "", loadWLabel = "", loadWRLabel = "", loadWSLabel = "";
    public static String loadWTLabel = "", main1Label = "", main2Label = "", manufacturerLabel = "";
    public static String masterSourceLabel = "", maxVoltLabel = "", minVoltLabel = "", modelLabel = "";
    public static String modelNameLabel = "", negativeBusVoltLabel = "", negativeVoltLabel = "", onBatteryLabel = "";
    public static String outputLoadLabel = "", outputVoltageLabel = "", positiveBusVoltLabel = "", positiveVoltLabel = "";
    public static String primaryStatusLabel = "", redundantLabel = "", secondaryStatusLabel = "", serialNumberDetailLabel = "";
    public static String serialNumberLabel = "", shutdownTimeLabel = "", snmpIpLabel = "", standardVoltLabel = "";
    public static String temperatureLabel = "", upsStatusLabel = "", voltageRLabel = "", voltageRSLabel = "";
    public static String voltageSLabel = "", voltageSTLabel = "", voltageTLabel = "", voltageTRLabel = "";
    public static String ampUnit = "", hzUnit = "", kvaUnit = "", kwUnit = "";
    public static String percentUnit = "", vaUnit = "", wattUnit = "";
    public static String primaryStatusKey = "", secondaryStatusKey = "";

    /**
     * Defaults to 0, so temperatures read as Celsius until the preferences set Fahrenheit.
     */
    public static int tempUnit;
    public static int upsType;
    /**
     * Starts at 0, which is not one of the module slots listed above, until a module is chosen.
     */
    public static int selectedModule;

    /**
     * Each array has 52 entries so a module slot, at most 51, indexes it directly with no offset:
     * rectifier slot 51 reads moduleOutputVolt[51]. Entries 0, 26 and 27 match none of the listed
     * slots.
     */
    public static int[] moduleAlarm = new int[52], moduleBatteryVolt = new int[52], moduleHighLossVolt = new int[52];
    public static int[] moduleInputFreq = new int[52], moduleInputVolt = new int[52], moduleLineFreq = new int[52];
    public static int[] moduleLineVolt = new int[52], moduleLowLossVolt = new int[52], moduleMbsPosition = new int[52];
    public static int[] moduleOutputCurrent = new int[52], moduleOutputFreq = new int[52], moduleOutputPower = new int[52];
    public static int[] moduleOutputVolt = new int[52], modulePhaseType = new int[52], modulePowerLimit = new int[52];
    public static int[] modulePresent = new int[52], modulePriority = new int[52], moduleRatedFreq = new int[52];
    public static int[] moduleRatedInputVolt = new int[52], moduleRatedOutputVolt = new int[52], moduleRatedPower = new int[52];
    public static int[] moduleRunMode = new int[52], moduleRuntime = new int[52], moduleTemperature = new int[52];
    /**
     * Unlike the labels, these String arrays start with null entries, so a reader must allow for a
     * module whose text was never set.
     */
    public static String[] moduleFirmware = new String[52], moduleHardware = new String[52];
    public static String[] moduleSerial = new String[52], moduleStatus = new String[52];

    public static int[] stsRatedCurrent = new int[3];
    public static int stsMainHighLossVolt, stsMainLowLossVolt, stsInverterHighLossVolt, stsInverterLowLossVolt;
    public static int stsInverterInputVolt, stsInverterFreq, stsOutputPriority;
    /**
     * Starts as "" like the labels.
     */
    public static String stsMbsStatus = "";
}
