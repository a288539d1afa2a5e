/*
 * Builds a Swing dialog that shows one device's control settings as read through AppSettings, lets
 * the user edit them, and writes back only the values that changed. The constructor reads every
 * key once into the old_* fields, treating -1 as "key not available", and lays out only the rows
 * whose keys are present. It then fills the combo boxes, range limits and text fields in a fixed
 * order. checkFreq sets the frequency limits, checkVolt derives the voltage limits from the
 * selected rated voltage, and stored values replace the defaults only when they fall inside those
 * limits. Scroll bars and text-field handlers step and clamp the same fields against the shared
 * MIN/MAX/DEF limits. On OK each field is parsed, clamped and compared with its old_* value, then
 * written with writeValue and writeText before cancel() is called.
 */
package manager2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;
import manager2.gui.common.GuiTitledBorder;
import manager2.gui.common.STextField;
import manager2.gui.common.TextScrollBar;

import unnamed.AppSettings;
import unnamed.RatedValues;

/*
 * Modbus 控制参数设置对话框
 *
 */
public class Dialog_UPSCtlSettingModbus extends DialogComm {

    /**
     * Bypass input range widgets. The *2 labels carry the unit text next to each field. When the
     * translated text of a limit label contains '(', checkFreq and updateVoltRangeLabels replace
     * everything from that '(' on with the current range.
     */
    JLabel jLabelInputFreqRange = new JLabel();
    JLabel jLabelInputVoltRange = new JLabel();
    JLabel jLabelFreqLowLimit = new JLabel();
    JLabel jLabelVoltLowLimit = new JLabel();
    JLabel jLabelFreqHighLimit = new JLabel();
    JLabel jLabelVoltHighLimit = new JLabel();
    JLabel jLabelFreqLowLimit2 = new JLabel();
    JLabel jLabelVoltLowLimit2 = new JLabel();
    JLabel jLabelFreqHighLimit2 = new JLabel();
    JLabel jLabelVoltHighLimit2 = new JLabel();
    /**
     * Frequency fields show Hz with one decimal, while the matching limit fields below are kept in
     * tenths of Hz. Voltage fields show whole numbers and are compared against the voltage limits
     * directly.
     */
    JTextField jTextFieldLowFreq = new STextField(4);
    JTextField jTextFieldHighFreq = new STextField(4);
    JTextField jTextFieldLowVolt = new STextField(4);
    JTextField jTextFieldHighVolt = new STextField(4);
    /**
     * Each bar serves only as an up/down stepper. Its handler compares the new position with the
     * last one stored in the matching scrollBar* field and moves the paired text field one step in
     * that direction.
     */
    JScrollBar jScrollBarLowFreq = new TextScrollBar();
    JScrollBar jScrollBarHighFreq = new TextScrollBar();
    JScrollBar jScrollBarLowVolt = new TextScrollBar();
    JScrollBar jScrollBarHighVolt = new TextScrollBar();

    /**
     * ECO range widgets. Unlike the bypass frequency rows these fields hold whole numbers, and
     * checkFreq and checkVolt give their labels fixed percent ranges instead of limits computed
     * from the rating.
     */
    JLabel jLabelECOFreqRange = new JLabel();
    JLabel jLabelECOVoltRange = new JLabel();
    JLabel jLabelECOFreqLowLimit = new JLabel();
    JLabel jLabelECOVoltLowLimit = new JLabel();
    JLabel jLabelECOFreqHighLimit = new JLabel();
    JLabel jLabelECOVoltHighLimit = new JLabel();
    JTextField jTextFieldECOLowFreq = new STextField(4);
    JTextField jTextFieldECOHighFreq = new STextField(4);
    JTextField jTextFieldECOLowVolt = new STextField(4);
    JTextField jTextFieldECOHighVolt = new STextField(4);
    JScrollBar jScrollBarECOLowFreq = new TextScrollBar();
    JScrollBar jScrollBarECOHighFreq = new TextScrollBar();
    JScrollBar jScrollBarECOLowVolt = new TextScrollBar();
    JScrollBar jScrollBarECOHighVolt = new TextScrollBar();

    //滑动条刻度

    private int scrollBarFreqLow = 0;
    /**
     * Last seen scroll bar positions. Every handler stores its bar's value at the end, so the next
     * event can tell the direction by comparing against it. All start at 0, which matches each
     * bar's initial value.
     */
    private int scrollBarFreqHigh = 0;
    private int scrollBarVoltLow = 0;
    private int scrollBarVoltHigh = 0;

    private int scrollBarECOFreqLow = 0;
    private int scrollBarECOFreqHigh = 0;
    private int scrollBarECOVoltLow = 0;
    private int scrollBarECOVoltHigh = 0;

    /**
     * Set to 1 by checkModel for a large power segment. It is then read from key 508 right after
     * checkModel runs, so that read replaces any value checkModel puts here.
     */
    int iVoltType = 0;
    /**
     * Rated output frequency in whole Hz: key 763 divided by 10, or -1 if the key is absent. After
     * layout, the constructor turns any value other than 60 into 50.
     */
    protected int OLD_RATED_FREQ = 0; //额定频率
    /**
     * Bypass frequency limits in tenths of Hz, e.g. 450 means 45.0 Hz. checkFreq overwrites all
     * six from the selected rated frequency, so the initializers of 490 and 510 hold only until
     * its first call.
     */
    protected int MIN_LOW_FREQ;
    protected int MAX_LOW_FREQ = 490;
    protected int DEF_LOW_FREQ;
    protected int MIN_HIGH_FREQ = 510;
    protected int MAX_HIGH_FREQ;
    protected int DEF_HIGH_FREQ;

    /**
     * Static, so a single value is shared by every instance of this dialog. Each constructor run
     * overwrites it with 176, 110 or 88, depending on voltage class and device type.
     */
    protected static int MIN_LOW_VOLT;
    protected static final int MIN_LOW_VOLT_Single = 110;
    protected static final int MIN_LOW_VOLT_3 = 176;

    /**
     * Default bypass limits in tenths of Hz for each rated frequency. checkFreq also derives the
     * widened range for some device types from them, e.g. 450 - 50 = 400 and 550 + 150 = 700 for a
     * 50 Hz rating.
     */
    protected static final int DEF_LOW_FREQ_50 = 450;
    protected static final int DEF_HIGH_FREQ_50 = 550;
    protected static final int DEF_LOW_FREQ_60 = 540;
    protected static final int DEF_HIGH_FREQ_60 = 660;

    /**
     * Items of the rated frequency combo box. getRatedFreq parses the selected one back to an int,
     * and the constructor lists the stored rating first.
     */
    protected static final String RATED_FREQ_50 = "50";
    protected static final String RATED_FREQ_60 = "60";


    /**
     * Bypass voltage limits in volts. checkVolt sets MAX_LOW_VOLT to the rating minus 10 and
     * MIN_HIGH_VOLT to the rating plus 10. The constructor sets DEF_LOW_VOLT, MAX_HIGH_VOLT and
     * DEF_HIGH_VOLT by voltage class, so a 220 V high-voltage rating allows a high limit from 230
     * to 276.
     */
    protected int MAX_LOW_VOLT;
    protected int DEF_LOW_VOLT = 176;
    protected int MIN_HIGH_VOLT;
    protected int MAX_HIGH_VOLT = 276;
    protected int DEF_HIGH_VOLT = 264;

    /**
     * ECO limits as whole numbers; the labels show them as percent ranges. The text handlers,
     * scroll bars and OK handler all clamp each ECO field to its MIN/MAX pair, and OK falls back
     * to the DEF value for unparsable text.
     */
    protected int MIN_ECO_LOW_FREQ = 5;
    protected int MAX_ECO_LOW_FREQ = 10;
    protected int DEF_ECO_LOW_FREQ = 5;
    protected int MIN_ECO_HIGH_FREQ = 5;
    protected int MAX_ECO_HIGH_FREQ = 10;
    protected int DEF_ECO_HIGH_FREQ = 5;
    protected int MIN_ECO_LOW_VOLT = 5;
    protected int MAX_ECO_LOW_VOLT = 15;
    protected int DEF_ECO_LOW_VOLT = 5;
    protected int MIN_ECO_HIGH_VOLT = 5;
    protected int MAX_ECO_HIGH_VOLT = 20;
    protected int DEF_ECO_HIGH_VOLT = 5;

    /**
     * Derived from the stored rated voltage by AppSettings.isHighVolt. It decides which rated
     * voltages are offered (200 and above when true, below 200 otherwise), which bypass voltage
     * limits apply, and which default getRatedVolt uses.
     */
    protected boolean isHV = true; //是否为高压模块

    /**
     * Captured once at construction, so the dialog keeps reading and writing the same device even
     * if Manager2.deviceIndex changes while it is open.
     */
    int upsIndex = Manager2.deviceIndex;

    /**
     * Rated frequency choice. Its listener re-runs checkFreq, which also resets both bypass
     * frequency fields to the new rating's defaults.
     */
    JComboBox jComboBoxFreq = new JComboBox();
    JLabel jLabelFreq1 = new JLabel();
    JLabel jLabelFreq2 = new JLabel();
    /**
     * Lists the supported rated voltages of the current voltage class. Its listener re-runs
     * checkVolt, which re-derives the inner bypass voltage limits from the selection.
     */
    JComboBox jComboBoxOutputRating = new JComboBox();
    JLabel jLabelVoltRating2 = new JLabel();
    JLabel jLabelVoltRating1 = new JLabel();
    /**
     * Rated voltage last taken from the combo box by checkVolt and used there to derive
     * MAX_LOW_VOLT and MIN_HIGH_VOLT.
     */
    int outputVolt;//额定输出电压

    JLabel jLabelPanelECO = new JLabel();
    /**
     * The ECO and converter choices exclude each other. Listeners added in the constructor select
     * No on one when the other is set to Yes.
     */
    JRadioButton jRadioButtonECOYes = new JRadioButton();
    JRadioButton jRadioButtonECONo = new JRadioButton();
    ButtonGroup buttonTypeECO = new ButtonGroup();
    JLabel jLabelPanelBuzerAlarm = new JLabel();
    JRadioButton jRadioButtonBuzerAlarmYes = new JRadioButton();
    JRadioButton jRadioButtonBuzerAlarmNo = new JRadioButton();
    ButtonGroup buttonTypeBuzerAlarm = new ButtonGroup();


    JLabel jLabelPanelConverter = new JLabel();
    JRadioButton jRadioButtonConverterYes = new JRadioButton();
    JRadioButton jRadioButtonConverterNo = new JRadioButton();
    ButtonGroup buttonTypeConverter = new ButtonGroup();

    ButtonGroup buttonTypeParallel = new ButtonGroup();
    ButtonGroup buttonTypeFreqAutoDetect = new ButtonGroup();
    ButtonGroup buttonTypeAutoTransfer = new ButtonGroup();
    ButtonGroup buttonTypeShort = new ButtonGroup();
    ButtonGroup buttonTypeDischarge = new ButtonGroup();
    ButtonGroup buttonTypeEPO = new ButtonGroup();
    ButtonGroup buttonTypePowerSegment = new ButtonGroup();

    /**
     * Auto-bypass choice. Its state decides the value written to key 721, and it is disabled
     * whenever bypass is forbidden.
     */
    JLabel jLabelPanelAutoBypass = new JLabel();
    JRadioButton jRadioButtonAutoBypassYes = new JRadioButton();
    JRadioButton jRadioButtonAutoBypassNo = new JRadioButton();
    ButtonGroup buttonTypeAutoBypass = new ButtonGroup();
    ButtonGroup buttonTypeKeyOn = new ButtonGroup();


    JLabel jLabelOperationSpace = new JLabel();

    JLabel jLabelOperationReboot = new JLabel();
    JLabel jLabelOperationBypass = new JLabel();



    /**
     * BypassOn is the Yes answer to the bypass-forbidden question, so selecting it writes 1 to key
     * 764; BypassOff is No and writes 0.
     */
    JRadioButton jRadioButtonBypassOn = new JRadioButton();
    JRadioButton jRadioButtonBypassOff = new JRadioButton();

    JRadioButton jRadioButtonRebootOn = new JRadioButton();
    JRadioButton jRadioButtonRebootOff = new JRadioButton();


    ButtonGroup buttonTypeBypass = new ButtonGroup();
    ButtonGroup buttonTypeReboot = new ButtonGroup();


    /**
     * workMode is read from key 743. Only modes 1 and 2 leave the rated values, ECO and converter
     * choices editable and writable, and mode 6 disables the OK button and most other controls.
     */
    int workMode;
    /**
     * Number parsed by checkModel from the model string, between the first 'T' and the next 'K'.
     */
    int powerType;

    /**
     * Values read when the dialog opens. A value of -1 means the key is unavailable: its rows are
     * hidden and the OK handler skips its write. Otherwise OK writes a key only when the new value
     * differs from the value stored here.
     */
    protected int old_bypass_low_freq; //key == 713
    protected int old_bypass_high_freq; //key == 714
    protected int old_bypass_low_volt; //key == 715
    protected int old_bypass_high_volt; //key == 716
    protected int old_eco_low_freq; //key == 740
    protected int old_eco_high_freq; //key == 739
    protected int old_eco_high_volt; //key == 737
    protected int old_eco_low_volt; //key == 738
    protected int old_enable_reboot; //key == 722
    protected int old_enable_bypass; //key == 721
    protected int old_rated_volt; //key == 504
    protected int old_enable_alarm; //key == 750
    protected int old_enable_eco; //key == 747
    protected int old_enable_converter; //key == 749
    protected int old_bypass_forbidden; //key == 764

    /**
     * Cleared by checkModel when the model string contains 'S'.
     */
    boolean isStandy = true; //是否为标机


    /**
     * Reads all keys, builds the layout, then initializes the controls. The order matters because
     * checkFreq and checkVolt both reset fields and limits that the later initialization code
     * compares against.
     */
    public Dialog_UPSCtlSettingModbus(Frame parent) {
        super(parent);
        // Lets processWindowEvent receive WINDOW_CLOSING so that closing the window goes through
        // cancel().
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Any exception while reading keys or building the layout is printed and swallowed. The
        // rest of the constructor still runs, so the dialog may open with partial contents.
        try {
            // 内部值
            old_bypass_low_freq = AppSettings.readValue(Manager2.platformType, 713, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );      // key == 713
            old_bypass_high_freq = AppSettings.readValue(Manager2.platformType, 714, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );     // key == 714
            old_bypass_low_volt = AppSettings.readValue(Manager2.platformType, 715, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );     // key == 715
            old_bypass_high_volt = AppSettings.readValue(Manager2.platformType, 716, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );    // key == 716
            old_eco_low_freq = AppSettings.readValue(Manager2.platformType, 740, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );    // key == 740
            old_eco_high_freq = AppSettings.readValue(Manager2.platformType, 739, Manager2.portIndex,upsIndex, -1, Manager2.connectionMode );    // key == 739
            old_eco_high_volt = AppSettings.readValue(Manager2.platformType, 737, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );   // key == 737
            old_eco_low_volt = AppSettings.readValue(Manager2.platformType, 738, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );    // key == 738
            old_enable_bypass = AppSettings.readValue(Manager2.platformType, 721, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );  //旁路是否允许    key == 721
            old_enable_reboot = AppSettings.readValue(Manager2.platformType, 722, Manager2.portIndex,upsIndex, -1,Manager2.connectionMode );     // key == 722
            OLD_RATED_FREQ = AppSettings.readValue(Manager2.platformType, 763, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            // Key 763 holds tenths of Hz, e.g. 500 becomes 50. A -1 is kept unchanged so the
            // rating row can be hidden during layout below.
            if (OLD_RATED_FREQ != -1) {
                OLD_RATED_FREQ = OLD_RATED_FREQ / 10;
            }
            old_rated_volt = AppSettings.readValue(Manager2.platformType, 504, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            old_enable_alarm = AppSettings.readValue(Manager2.platformType, 750, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            old_enable_eco = AppSettings.readValue(Manager2.platformType, 747, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            old_enable_converter = AppSettings.readValue(Manager2.platformType, 749, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            old_bypass_forbidden = AppSettings.readValue(Manager2.platformType, 764, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            this.setTitle(AppSettings.translate("Dialog_UPSCtlPara") );
            jButtonOK.setText( AppSettings.translate("DialogOK") );
            jButtonCancel.setText(AppSettings.translate("DialogCancel") );
            jLabelInputFreqRange.setText(AppSettings.translate("Dialog_UPSCTL_BypassFreqRange") );
            jLabelInputVoltRange.setText( AppSettings.translate("Dialog_UPSCTL_VoltRange"));
            jLabelFreqLowLimit.setText(AppSettings.translate("Dialog_UPSCTL_LowLimitFreq") );
            jLabelFreqHighLimit.setText( AppSettings.translate("Dialog_UPSCTL_HighLimitFreq"));
            jLabelVoltLowLimit.setText(AppSettings.translate("Dialog_UPSCTL_LowLimitVolt"));
            jLabelVoltHighLimit.setText(AppSettings.translate("Dialog_UPSCTL_HighLimitVolt") );
            jLabelFreqLowLimit2.setText(AppSettings.translate("MainLayout5Hz" ));
            jLabelFreqHighLimit2.setText(AppSettings.translate("MainLayout5Hz"));
            jLabelVoltLowLimit2.setText( AppSettings.translate("MainBatteryV"));
            jLabelVoltHighLimit2.setText(AppSettings.translate("MainBatteryV"));

            jLabelECOFreqRange.setText(AppSettings.translate("Dialog_UPSCTL_ECOFreqRange"));
            jLabelECOVoltRange.setText( AppSettings.translate("Dialog_UPSCTL_ECOVoltRange"));
            jLabelECOFreqLowLimit.setText( AppSettings.translate("Dialog_UPSCTL_LineFreqLow"));
            jLabelECOFreqHighLimit.setText( AppSettings.translate("Dialog_UPSCTL_LineFreqHigh"));
            jLabelECOVoltLowLimit.setText(AppSettings.translate("Dialog_UPSCTL_LineFreqLow"));
            jLabelECOVoltHighLimit.setText(AppSettings.translate("Dialog_UPSCTL_LineFreqHigh"));
            jLabelVoltRating1.setText( AppSettings.translate("Dialog_UPSCtlPara_RatingVolt"));
            jLabelVoltRating2.setText(AppSettings.translate("MainBatteryV"));
            jLabelFreq1.setText( AppSettings.translate("Rating output frequency"));
            jLabelFreq2.setText(AppSettings.translate("MainLayout5Hz"));

            jLabelOperationReboot.setText(AppSettings.translate("Dialog_UPSCTL_RebootOn"));
            jLabelOperationBypass.setText(AppSettings.translate("Dialog_UPSCTL_BypassForbidden"));

            jRadioButtonRebootOn.setText( AppSettings.translate("Dialog_UPSCTL_Yes"));
            jRadioButtonRebootOff.setText( AppSettings.translate("Dialog_UPSCTL_No"));
            jRadioButtonBypassOn.setText( AppSettings.translate("Dialog_UPSCTL_Yes"));
            jRadioButtonBypassOff.setText(AppSettings.translate("Dialog_UPSCTL_No"));


            jRadioButtonECOYes.setText( AppSettings.translate("Dialog_UPSCTL_Yes"));
            jRadioButtonECONo.setText( AppSettings.translate("Dialog_UPSCTL_No"));
            jLabelPanelECO.setText( AppSettings.translate("Dialog_UPSCTL_EnableECO"));

            jRadioButtonConverterYes.setText( AppSettings.translate("Dialog_UPSCTL_Yes"));
            jRadioButtonConverterNo.setText( AppSettings.translate("Dialog_UPSCTL_No"));
            jLabelPanelConverter.setText( AppSettings.translate("Dialog_UPSCTL_EnableConverter"));

            jRadioButtonBuzerAlarmYes.setText(AppSettings.translate("Dialog_UPSCTL_Yes"));
            jRadioButtonBuzerAlarmNo.setText(AppSettings.translate("Dialog_UPSCTL_No"));
            jLabelPanelBuzerAlarm.setText( AppSettings.translate("Dialog_UPSCTL_EnableBuzerAlarm"));

            jRadioButtonAutoBypassYes.setText( AppSettings.translate("Dialog_UPSCTL_Yes"));
            jRadioButtonAutoBypassNo.setText( AppSettings.translate("Dialog_UPSCTL_No"));
            jLabelPanelAutoBypass.setText( AppSettings.translate("Dialog_UPSCTL_EnableAutoBypass"));


            jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
            jButtonOK.setNextFocusableComponent(jButtonCancel);
            jButtonOK.setMargin(new Insets(2, 2, 2, 2));
            jButtonOK.setMnemonic('O');
            jButtonOK.addActionListener(this);
            jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
            jButtonCancel.setNextFocusableComponent(jButtonOK);
            jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
            jButtonCancel.setMnemonic('C');
            jButtonCancel.addActionListener(this);
            // Pressing Enter in a field runs its handler, which clamps the entry to the current
            // limits and writes the corrected text back into the field.
            jTextFieldLowFreq.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldLowFreq_actionPerformed(e);
                }
            });
            jTextFieldHighFreq.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldHighFreq_actionPerformed(e);
                }
            });
            jTextFieldLowVolt.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldLowVolt_actionPerformed(e);
                }
            });
            jTextFieldHighVolt.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldHighVolt_actionPerformed(e);
                }
            });
            jTextFieldECOHighVolt.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldECOHighVolt_actionPerformed(e);
                }
            });
            jTextFieldECOLowVolt.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldECOLowVolt_actionPerformed(e);
                }
            });
            jTextFieldECOLowFreq.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldECOLowFreq_actionPerformed(e);
                }
            });

            // These two listeners toggle whether the auto-bypass choice is enabled, according to
            // the bypass-forbidden answer.
            jRadioButtonBypassOff.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jRadioButtonBypassOff_actionPerformed(e);
                }
            });
            jRadioButtonBypassOn.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jRadioButtonBypassOn_actionPerformed(e);
                }
            });




            jRadioButtonConverterNo.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jRadioButtonConverterNo_actionPerformed(e);
                }
            });
            jRadioButtonConverterYes.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jRadioButtonConverterYes_actionPerformed(e);
                }
            });


            jTextFieldECOHighFreq.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jTextFieldECOHighFreq_actionPerformed(e);
                }
            });

            //设置滚动条
            jScrollBarLowFreq.setValue(0);
            // With a range of -1000 to 1000 and a start value of 0, there is room to step in both
            // directions. Only the direction of each change is used, never the bar's absolute
            // value.
            jScrollBarLowFreq.setUnitIncrement(-1);
            jScrollBarLowFreq.setMaximum(1000);
            jScrollBarLowFreq.setMinimum(-1000);
            jScrollBarLowFreq.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarLowFreq_adjustmentValueChanged(e);
                }
            });

            jScrollBarHighFreq.setValue(0);
            jScrollBarHighFreq.setUnitIncrement(-1);
            jScrollBarHighFreq.setMaximum(1000);
            jScrollBarHighFreq.setMinimum(-1000);
            jScrollBarHighFreq.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarHighFreq_adjustmentValueChanged(e);
                }
            });

            jScrollBarLowVolt.setValue(0);
            jScrollBarLowVolt.setUnitIncrement(-1);
            jScrollBarLowVolt.setMaximum(1000);
            jScrollBarLowVolt.setMinimum(-1000);
            jScrollBarLowVolt.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarLowVolt_adjustmentValueChanged(e);
                }
            });

            jScrollBarHighVolt.setValue(0);
            jScrollBarHighVolt.setUnitIncrement(-1);
            jScrollBarHighVolt.setMaximum(1000);
            jScrollBarHighVolt.setMinimum(-1000);
            jScrollBarHighVolt.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarHighVolt_adjustmentValueChanged(e);
                }
            });

            jScrollBarECOHighVolt.setValue(0);
            jScrollBarECOHighVolt.setUnitIncrement(-1);
            jScrollBarECOHighVolt.setMaximum(1000);
            jScrollBarECOHighVolt.setMinimum(-1000);
            jScrollBarECOHighVolt.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarECOHighVolt_adjustmentValueChanged(e);
                }
            });

            jScrollBarECOLowVolt.setValue(0);
            jScrollBarECOLowVolt.setUnitIncrement(-1);
            jScrollBarECOLowVolt.setMaximum(1000);
            jScrollBarECOLowVolt.setMinimum(-1000);
            jScrollBarECOLowVolt.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarECOLowVolt_adjustmentValueChanged(e);
                }
            });

            jScrollBarECOHighFreq.setValue(0);
            jScrollBarECOHighFreq.setUnitIncrement(-1);
            jScrollBarECOHighFreq.setMaximum(1000);
            jScrollBarECOHighFreq.setMinimum(-1000);
            jScrollBarECOHighFreq.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarECOHighFreq_adjustmentValueChanged(e);
                }
            });

            jScrollBarECOLowFreq.setValue(0);
            jScrollBarECOLowFreq.setUnitIncrement(-1);
            jScrollBarECOLowFreq.setMaximum(1000);
            jScrollBarECOLowFreq.setMinimum(-1000);
            jScrollBarECOLowFreq.addAdjustmentListener(new AdjustmentListener() {
                @Override
                public final void adjustmentValueChanged(AdjustmentEvent e) {
                    jScrollBarECOLowFreq_adjustmentValueChanged(e);
                }
            });

            // Registered before any item is added. Adding the first item to an empty combo box
            // selects it, so the first addItem further down already runs checkFreq.
            jComboBoxFreq.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jComboBoxFreq_actionPerformed(e);
                }
            });

            jComboBoxOutputRating.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jComboBoxOutputRating_actionPerformed(e);
                }
            });

            // Provisional selections, replaced from the stored values once the buttons are
            // initialized further down.
            jRadioButtonBypassOn.setSelected(true);
            jRadioButtonRebootOn.setSelected(true);
            jRadioButtonECOYes.setSelected(false);
            jRadioButtonConverterYes.setSelected(false);
            jRadioButtonBuzerAlarmYes.setSelected(true);

            //输入参数设置
            boolean isFirstPanel = true;
            // isFirstPanel stays true until a group is added. The first group goes in with
            // addObject and every later group with addObjectNewRow. Afterwards the flag tells
            // whether bPanel has any content and is added to the dialog at all.
            GridBagPanel bPanel = new GridBagPanel();
            bPanel.setBorder(BorderFactory.createTitledBorder(""));
            // The high-frequency row shares this check, so both bypass frequency rows appear or
            // disappear together. The voltage and ECO groups below pair their rows the same way,
            // on the low key of each pair.
            if (old_bypass_low_freq != -1) {
                // 旁路运行频率范围
                bPanel.addObject(jLabelInputFreqRange);

                // 低频
                bPanel.addObject(jLabelFreqLowLimit);
                bPanel.addObject(jTextFieldLowFreq);
                bPanel.addObject(jScrollBarLowFreq);
                bPanel.addObject(jLabelFreqLowLimit2);

                // 高频
                bPanel.addObjectNewRow(jLabelFreqHighLimit, 1);
                bPanel.addObject(jTextFieldHighFreq);
                bPanel.addObject(jScrollBarHighFreq);
                bPanel.addObject(jLabelFreqHighLimit2);
                isFirstPanel = false;
            }

            if (old_bypass_low_volt != -1) {
                // 电压范围
                if (isFirstPanel == false) {
                    bPanel.addObjectNewRow(jLabelInputVoltRange);
                }
                else{
                    bPanel.addObject(jLabelInputVoltRange);
                }


                //低电压
                bPanel.addObject(jLabelVoltLowLimit);
                bPanel.addObject(jTextFieldLowVolt);
                bPanel.addObject(jScrollBarLowVolt);
                bPanel.addObject(jLabelVoltLowLimit2);

                //高电压
                bPanel.addObjectNewRow(jLabelVoltHighLimit, 1);
                bPanel.addObject(jTextFieldHighVolt);
                bPanel.addObject(jScrollBarHighVolt);
                bPanel.addObject(jLabelVoltHighLimit2);
                isFirstPanel = false;
            }
            if (old_eco_low_freq != -1) {
                if (isFirstPanel == false) {
                    bPanel.addObjectNewRow(jLabelECOFreqRange);
                }
                else{
                    bPanel.addObject(jLabelECOFreqRange);
                }

                bPanel.addObject(jLabelECOFreqLowLimit);
                bPanel.addObject(jTextFieldECOLowFreq);
                bPanel.addObject(jScrollBarECOLowFreq);
                bPanel.addObjectNewRow( jLabelECOFreqHighLimit, 1);
                bPanel.addObject(jTextFieldECOHighFreq);
                bPanel.addObject(jScrollBarECOHighFreq);
                isFirstPanel = false;
            }

            if (old_eco_low_volt != -1) {
                if (isFirstPanel == false) {
                    bPanel.addObjectNewRow(jLabelECOVoltRange);
                }
                else{
                    bPanel.addObject(jLabelECOVoltRange);
                }
                bPanel.addObject(jLabelECOVoltLowLimit);
                bPanel.addObject(jTextFieldECOLowVolt);
                bPanel.addObject(jScrollBarECOLowVolt);
                bPanel.addObjectNewRow(jLabelECOVoltHighLimit, 1);
                bPanel.addObject(jTextFieldECOHighVolt);
                bPanel.addObject(jScrollBarECOHighVolt);
                isFirstPanel = false;
            }

            // Rating panel, built the same way. isFirstRatingRow turns false as soon as either the
            // voltage row or the frequency row is present.
            GridBagPanel cPanel = new GridBagPanel();
            cPanel.setBorder(BorderFactory.createTitledBorder(""));
            boolean isFirstRatingRow = true;
            if (old_rated_volt != -1) {
                cPanel.addObject(jLabelVoltRating1);
                cPanel.addObject(jComboBoxOutputRating);
                cPanel.addObject(jLabelVoltRating2);
                isFirstRatingRow = false;
            }

            if (OLD_RATED_FREQ != -1) {
                if (isFirstRatingRow == false) {
                    cPanel.addObjectNewRow(jLabelFreq1);
                }
                else{
                    cPanel.addObject(jLabelFreq1);
                }
                cPanel.addObject(jComboBoxFreq);
                cPanel.addObject(jLabelFreq2);
                isFirstRatingRow = false;
            }





            // Operation panel with one Yes/No row per present key, in the order reboot, alarm,
            // converter, ECO and bypass forbidden.
            GridBagPanel fPanel = new GridBagPanel();
            fPanel.setBorder(new GuiTitledBorder(AppSettings.translateTitle("Dialog_UPSCTL_Operation")));
            boolean isFirstOperationRow = true;
            if (old_enable_reboot != -1) {
                // 自动重启
                fPanel.addObject(jLabelOperationReboot);
                fPanel.addObject(jRadioButtonRebootOn);
                fPanel.addObject(jRadioButtonRebootOff);
                isFirstOperationRow = false;
            }

            if (old_enable_alarm != -1) {
                // 蜂鸣器报警
                if (isFirstOperationRow == false) {
                    fPanel.addObjectNewRow(jLabelPanelBuzerAlarm);
                } else {
                    fPanel.addObject(jLabelPanelBuzerAlarm);
                }
                fPanel.addObject(jRadioButtonBuzerAlarmYes);
                fPanel.addObject(jRadioButtonBuzerAlarmNo);
                isFirstOperationRow = false;
            }


            if (old_enable_converter != -1) {
                // '变换器模式'
                if (isFirstOperationRow == false) {
                    fPanel.addObjectNewRow(jLabelPanelConverter);
                } else {
                    fPanel.addObject(jLabelPanelConverter);
                }

                fPanel.addObject(jRadioButtonConverterYes);
                fPanel.addObject(jRadioButtonConverterNo);
                isFirstOperationRow = false;
            }

            if (old_enable_eco != -1) {
                // 是否可使用ECO
                if (isFirstOperationRow == false) {
                    fPanel.addObjectNewRow(jLabelPanelECO);
                } else {
                    fPanel.addObject(jLabelPanelECO);
                }

                fPanel.addObject(jRadioButtonECOYes);
                fPanel.addObject(jRadioButtonECONo);
                isFirstOperationRow = false;
            }

            if (old_bypass_forbidden != -1) {
                // 禁止旁路
                if (isFirstOperationRow == false) {
                    fPanel.addObjectNewRow(jLabelOperationBypass);
                } else {
                    fPanel.addObject(jLabelOperationBypass);
                }

                fPanel.addObject(jRadioButtonBypassOn);
                fPanel.addObject(jRadioButtonBypassOff);
                isFirstOperationRow = false;
            }



            // 只加入有内容的子面板
            GridBagPanel dPanel = new GridBagPanel();
            // Only panels that received at least one row are added. With every key absent, the
            // dialog holds just the OK and Cancel buttons.
            boolean isFirstDialogRow = true;
            if (isFirstPanel == false) {
                dPanel.addObject(bPanel);
                isFirstDialogRow = false;
            }
            if (isFirstRatingRow == false) {
                if (isFirstDialogRow == false) {
                    dPanel.addObjectNewRow(cPanel);
                }
                else{
                    dPanel.addObject(cPanel);
                    isFirstDialogRow = false;
                }
            }

            if (isFirstOperationRow == false) {
                if (isFirstDialogRow == false) {
                    dPanel.addObjectNewRow(fPanel);
                } else {
                    dPanel.addObject(fPanel);
                }
            }

            JPanel panelPush = new JPanel();
            panelPush.add(jButtonOK);
            panelPush.add(jButtonCancel);
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(dPanel, BorderLayout.CENTER);
            panel.add(panelPush, BorderLayout.SOUTH);
            this.getContentPane().add(panel, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs outside the try block, after the layout, so it executes even if building the layout
        // failed.
        checkModel();

        //获取工作模式、模块型号及电压类型，以决定哪些控制参数中禁用和启用
        workMode = AppSettings.readValue(Manager2.platformType, 743, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
        //key == 508,获取模块信息
        iVoltType = AppSettings.readValue(Manager2.platformType, 508, Manager2.portIndex,upsIndex,-1,Manager2.connectionMode);


        // The stored rating is listed first so it becomes the selected item. Any value other than
        // 60, including -1 for an absent key, falls back to 50. Adding the first item fires
        // checkFreq, which resets the bypass frequency fields to that rating's defaults.
        if (OLD_RATED_FREQ == 60) {
            jComboBoxFreq.addItem(RATED_FREQ_60);
            jComboBoxFreq.addItem(RATED_FREQ_50);
        } else {
            OLD_RATED_FREQ = 50;
            jComboBoxFreq.addItem(RATED_FREQ_50);
            jComboBoxFreq.addItem(RATED_FREQ_60);
        }
        // Empty branch: in modes 1 and 2 the control stays enabled, and in every other mode it is
        // greyed out. The same pattern guards the voltage rating, ECO and converter choices below.
        if ((workMode == 2) || (workMode == 1)) {
            //逆变器及市电模式时，权限
        } else {
            jComboBoxFreq.setEnabled(false);
            jLabelFreq1.setEnabled(false);
            jLabelFreq2.setEnabled(false);
        }
        // Explicit call after both items exist. checkFreq needs a selected item, because
        // getRatedFreq calls toString on it.
        checkFreq();

        // 额定输出电压加载
        isHV = AppSettings.isHighVolt(old_rated_volt);
        // Offers only the supported ratings in the current voltage class. For example, with isHV
        // true a supported value of 230 is listed and 120 is skipped; with isHV false the reverse
        // holds.
        for (int i = 0; i < RatedValues.supported.size(); i++) {
            int ratingv = (Integer) RatedValues.supported.get(i);
            if ((isHV == true && ratingv >= 200) || (isHV == false && ratingv < 200)) {
                jComboBoxOutputRating.addItem(String.valueOf(ratingv));
            }
        }
        if ((workMode == 2) || (workMode == 1)) {
            //逆变器及市电模式时，权限
        } else {
            jComboBoxOutputRating.setEnabled(false);
            jLabelVoltRating1.setEnabled(false);
            jLabelVoltRating2.setEnabled(false);
        }
        // Selects the stored rating. The catch falls back to the default rated voltage of the
        // class.
        try {
            jComboBoxOutputRating.setSelectedItem(String.valueOf(old_rated_volt));
        } catch (Exception e) {
            jComboBoxOutputRating.setSelectedItem(String.valueOf(AppSettings.defaultRatedVolt(isHV)));
        }


        // Bypass voltage limits by class. High-voltage units get a floor of 176 for device types
        // 15 and 33 and 110 otherwise, with a high limit of up to 276. Other units get 88 and 138.
        // DEF_LOW_VOLT is 176 for every high-voltage unit.
        if (isHV == true) {
            if (Manager2.deviceType == 15 || Manager2.deviceType == 33) {
                MIN_LOW_VOLT = MIN_LOW_VOLT_3; //输入电压低电压限设置
            } else {
                MIN_LOW_VOLT = MIN_LOW_VOLT_Single; //输入电压低电压限设置
            }

            DEF_LOW_VOLT = MIN_LOW_VOLT_3; //输入电压低电压限设置
            MAX_HIGH_VOLT = 276; //输入电压高电压限设置
            DEF_HIGH_VOLT = 264; //输入电压高电压限设置
        } else {
            MIN_LOW_VOLT = 88; //输入电压低电压限设置
            DEF_LOW_VOLT = MIN_LOW_VOLT; //输入电压低电压限设置
            MAX_HIGH_VOLT = 138; //输入电压高电压限设置
            DEF_HIGH_VOLT = 138; //输入电压高电压限设置
        }
        // Called again now that MIN_LOW_VOLT and MAX_HIGH_VOLT are set, because the calls
        // triggered while filling and selecting the combo box ran with the older limits. It also
        // refreshes the voltage range labels.
        checkVolt();
        // Mode 6 always disables OK; in any other mode it follows Manager2.controlAccepted.
        if (workMode == 6) {
            jButtonOK.setEnabled(false);
        } else {
            jButtonOK.setEnabled(Manager2.controlAccepted);
        }

        // Stored values override the defaults that checkFreq put into the fields only when they
        // fall within the current limits. Frequencies are divided by 10 for display: a stored 475
        // shows as "47.5", while -1 or an out-of-range value shows the default, such as "45.0".
        String tmpString;

        // 电压频率参数的文本框
        if ((old_bypass_low_freq >= MIN_LOW_FREQ) && (old_bypass_low_freq <= MAX_LOW_FREQ)) {
            tmpString = String.valueOf((old_bypass_low_freq) / 10.0);
        } else {
            tmpString = String.valueOf((DEF_LOW_FREQ) / 10.0);
        }
        jTextFieldLowFreq.setText(tmpString); //输给下频率控制界限

        if ((old_bypass_high_freq >= MIN_HIGH_FREQ) && (old_bypass_high_freq <= MAX_HIGH_FREQ)) {
            tmpString = String.valueOf((old_bypass_high_freq) / 10.0);
        } else {
            tmpString = String.valueOf((DEF_HIGH_FREQ) / 10.0);
        }
        jTextFieldHighFreq.setText(tmpString); //输给上频率控制界限

        // The voltage bounds come from checkVolt and the class block above. For example, rated 220
        // with MIN_LOW_VOLT 176 accepts a stored low limit from 176 to 210; anything else shows
        // DEF_LOW_VOLT.
        if ((old_bypass_low_volt >= MIN_LOW_VOLT) && (old_bypass_low_volt <= MAX_LOW_VOLT)) {
            tmpString = String.valueOf(old_bypass_low_volt);
        } else {
            tmpString = String.valueOf(DEF_LOW_VOLT);
        }
        jTextFieldLowVolt.setText(tmpString); //输给下电压控制界限


        if ((old_bypass_high_volt >= MIN_HIGH_VOLT) && (old_bypass_high_volt <= MAX_HIGH_VOLT)) {
            tmpString = String.valueOf(old_bypass_high_volt);
        } else {
            tmpString = String.valueOf(DEF_HIGH_VOLT);
        }
        jTextFieldHighVolt.setText(tmpString); //输给上电压控制界限
        // Rewrites the (min--max) suffix in both voltage limit labels with the limits that are now
        // final.
        updateVoltRangeLabels();

        // ECO fields fall back to the MIN value here rather than DEF; both are 5 with the current
        // initializers.
        if ((old_eco_low_freq >= MIN_ECO_LOW_FREQ) && (old_eco_low_freq <= MAX_ECO_LOW_FREQ)) {
            tmpString = String.valueOf(old_eco_low_freq);
        } else {
            tmpString = String.valueOf(MIN_ECO_LOW_FREQ);
        }


        jTextFieldECOLowFreq.setText(tmpString); //输给下频率控制界限

        if ((old_eco_high_freq >= MIN_ECO_HIGH_FREQ) && (old_eco_high_freq <= MAX_ECO_HIGH_FREQ)) {
            tmpString = String.valueOf(old_eco_high_freq);
        } else {
            tmpString = String.valueOf(MIN_ECO_HIGH_FREQ);
        }
        jTextFieldECOHighFreq.setText(tmpString); //输给上频率控制界限

        if ((old_eco_high_volt >= MIN_ECO_HIGH_VOLT) && (old_eco_high_volt <= MAX_ECO_HIGH_VOLT)) {
            tmpString = String.valueOf(old_eco_high_volt);
        } else {
            tmpString = String.valueOf(MIN_ECO_HIGH_VOLT);
        }
        jTextFieldECOHighVolt.setText(tmpString); //输给上电压控制界限

        if ((old_eco_low_volt >= MIN_ECO_LOW_VOLT) && (old_eco_low_volt <= MAX_ECO_LOW_VOLT)) {
            tmpString = String.valueOf(old_eco_low_volt);
        } else {
            tmpString = String.valueOf(MIN_ECO_LOW_VOLT);
        }
        jTextFieldECOLowVolt.setText(tmpString); //输给下电压控制界限

        // Each stored flag selects Yes only when it equals 1. A -1 or any other value selects No.
        if (old_enable_bypass == 1) {
            jRadioButtonAutoBypassYes.setSelected(true);
            jRadioButtonAutoBypassNo.setSelected(false);
        } else {
            jRadioButtonAutoBypassYes.setSelected(false);
            jRadioButtonAutoBypassNo.setSelected(true);
        }

        if (old_enable_reboot == 1) {
            jRadioButtonRebootOn.setSelected(true);
            jRadioButtonRebootOff.setSelected(false);
        } else {
            jRadioButtonRebootOn.setSelected(false);
            jRadioButtonRebootOff.setSelected(true);
        }

        if (old_enable_eco == 1) {
            jRadioButtonECOYes.setSelected(true);
            jRadioButtonECONo.setSelected(false);
        } else {
            jRadioButtonECOYes.setSelected(false);
            jRadioButtonECONo.setSelected(true);
        }

        // The ECO and converter choices are read-only outside modes 1 and 2. This matches the OK
        // handler, which writes them only in those modes.
        if ((workMode == 2) || (workMode == 1)) {
        } else {

            jRadioButtonECOYes.setEnabled(false); //如果不是市电及逆变，禁用ecomode
            jRadioButtonECONo.setEnabled(false);
            jLabelPanelECO.setEnabled(false);
        }

        if (old_enable_converter == 1) {
            jRadioButtonConverterYes.setSelected(true);
            jRadioButtonConverterNo.setSelected(false);
        } else {
            jRadioButtonConverterYes.setSelected(false);
            jRadioButtonConverterNo.setSelected(true);
        }

        if ((workMode == 2) || (workMode == 1)) {
        } else {
            jRadioButtonConverterYes.setEnabled(false); //如果不是市电及逆变，禁用变换器模式
            jRadioButtonConverterNo.setEnabled(false);
            jLabelPanelConverter.setEnabled(false);
        }

        // The alarm flag uses 2 for Yes, unlike the other flags. Any other stored value, including
        // -1, selects No.
        if (old_enable_alarm == 2) {
            jRadioButtonBuzerAlarmYes.setSelected(true);
            jRadioButtonBuzerAlarmNo.setSelected(false);
        } else {
            jRadioButtonBuzerAlarmYes.setSelected(false);
            jRadioButtonBuzerAlarmNo.setSelected(true);
        }

        // Stored 1 means bypass is forbidden and selects BypassOn.
        if (old_bypass_forbidden == 1) {
            jRadioButtonBypassOn.setSelected(true);
            jRadioButtonBypassOff.setSelected(false);
        } else {
            jRadioButtonBypassOn.setSelected(false);
            jRadioButtonBypassOff.setSelected(true);
        }

        // Grouping makes each Yes/No pair mutually exclusive when the user clicks. The selections
        // above already leave exactly one button of each pair selected.
        buttonTypeBypass.add(jRadioButtonBypassOn);
        buttonTypeBypass.add(jRadioButtonBypassOff);

        buttonTypeReboot.add(jRadioButtonRebootOn);
        buttonTypeReboot.add(jRadioButtonRebootOff);

        buttonTypeECO.add(jRadioButtonECOYes);
        buttonTypeECO.add(jRadioButtonECONo);

        buttonTypeConverter.add(jRadioButtonConverterYes);
        buttonTypeConverter.add(jRadioButtonConverterNo);

        // Choosing ECO Yes forces converter No, and the next listener does the reverse, so the two
        // modes cannot both be requested from this dialog.
        jRadioButtonECOYes.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                jRadioButtonConverterNo.setSelected(true);


            }
        });

        jRadioButtonConverterYes.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                jRadioButtonECONo.setSelected(true);


            }
        });


        buttonTypeBuzerAlarm.add(jRadioButtonBuzerAlarmYes);
        buttonTypeBuzerAlarm.add(jRadioButtonBuzerAlarmNo);

        buttonTypeAutoBypass.add(jRadioButtonAutoBypassYes);
        buttonTypeAutoBypass.add(jRadioButtonAutoBypassNo);

        // Same as jRadioButtonBypassOn_actionPerformed, applied to the initial state: with bypass
        // forbidden, the auto-bypass choice starts disabled.
        if (jRadioButtonBypassOn.isSelected()) {
            jLabelPanelAutoBypass.setEnabled(false);
            jRadioButtonAutoBypassYes.setEnabled(false);
            jRadioButtonAutoBypassNo.setEnabled(false);
        }

        // Mode 6 greys out every bypass and ECO range control and the operation choices. The
        // rating combo boxes and the ECO and converter choices were already disabled above for
        // every mode other than 1 and 2.
        if(workMode == 6){
            jLabelInputFreqRange.setEnabled(false);
            jLabelInputVoltRange.setEnabled(false);
            jLabelFreqLowLimit.setEnabled(false);
            jLabelFreqHighLimit.setEnabled(false);
            jLabelVoltLowLimit.setEnabled(false);
            jLabelVoltHighLimit.setEnabled(false);
            jTextFieldLowFreq.setEnabled(false);
            jTextFieldHighFreq.setEnabled(false);
            jTextFieldLowVolt.setEnabled(false);
            jTextFieldHighVolt.setEnabled(false);
            jScrollBarLowFreq.setEnabled(false);
            jScrollBarHighFreq.setEnabled(false);
            jScrollBarLowVolt.setEnabled(false);
            jScrollBarHighVolt.setEnabled(false);
            jLabelFreqLowLimit2.setEnabled(false);
            jLabelFreqHighLimit2.setEnabled(false);
            jLabelVoltLowLimit2.setEnabled(false);
            jLabelVoltHighLimit2.setEnabled(false);

            //ECO
            jLabelECOFreqRange.setEnabled(false);
            jLabelECOVoltRange.setEnabled(false);
            jLabelECOFreqLowLimit.setEnabled(false);
            jLabelECOFreqHighLimit.setEnabled(false);
            jLabelECOVoltLowLimit.setEnabled(false);
            jLabelECOVoltHighLimit.setEnabled(false);
            jTextFieldECOLowFreq.setEnabled(false);
            jTextFieldECOHighFreq.setEnabled(false);
            jTextFieldECOLowVolt.setEnabled(false);
            jTextFieldECOHighVolt.setEnabled(false);
            jScrollBarECOLowFreq.setEnabled(false);
            jScrollBarECOHighFreq.setEnabled(false);
            jScrollBarECOLowVolt.setEnabled(false);
            jScrollBarECOHighVolt.setEnabled(false);

            jLabelOperationBypass.setEnabled(false);
            jLabelOperationReboot.setEnabled(false);

            jRadioButtonBypassOn.setEnabled(false);
            jRadioButtonBypassOff.setEnabled(false);

            jRadioButtonRebootOn.setEnabled(false);
            jRadioButtonRebootOff.setEnabled(false);
            jLabelPanelBuzerAlarm.setEnabled(false);
            jRadioButtonBuzerAlarmYes.setEnabled(false);
            jRadioButtonBuzerAlarmNo.setEnabled(false);
            jLabelPanelAutoBypass.setEnabled(false);
            jRadioButtonAutoBypassYes.setEnabled(false);
            jRadioButtonAutoBypassNo.setEnabled(false);
        }

        // Sizes the dialog to the rows actually added, then fixes it at that size.
        pack();
        this.setResizable(false);
    }

    /**
     * 窗口关闭时执行取消
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window is handled like Cancel before the default processing runs.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    @Override
    public void jButtonCancel_actionPerformed(ActionEvent e) {
        cancel();
    }

    //设置确定按钮函数
    @Override
    public void jButtonOK_actionPerformed(ActionEvent e) {
        // Writes each setting whose key was present and whose value changed, then closes through
        // cancel(). Every entry is parsed and clamped first, so bad text falls back to a default
        // instead of failing.
        int rated_freq;
        int Volt;
        int i = 0;
        float values;
        String dataString = "P";
        String enableString = "";
        String disableString = "";

        //额定输出频率
        String temp = String.valueOf((rated_freq = getRatedFreq()) * 10);
        // The rated frequency is written as tenths, e.g. 60 becomes 600 for key 763, and only in
        // modes 1 and 2. The constructor has already turned any value other than 60 into 50, so
        // the change test compares against 50 or 60.
        if (((workMode == 1) || (workMode == 2)) && (OLD_RATED_FREQ != -1) && (OLD_RATED_FREQ != rated_freq)) {
            AppSettings.writeValue(Manager2.platformType, 763, rated_freq * 10, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            if (rated_freq == 50) {
                AppSettings.writeText(temp,308);
            } else if (rated_freq == 60) {
                AppSettings.writeText(temp,308);
            }
        }


        //额定输出电压    
        temp = String.valueOf((Volt = getRatedVolt()) * 10);
        // Key 504 takes the voltage as is, while writeText gets ten times it: 230 is written as
        // 230 and as "2300".
        if (((workMode == 1) || (workMode == 2)) && (old_rated_volt != -1) && (old_rated_volt != Volt)) {
            AppSettings.writeValue(Manager2.platformType, 504, Volt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            AppSettings.writeText(temp,309);
        }

        //旁路频率上下限
        try {
            // Non-numeric text falls back to the default limit in Hz before clamping.
            values = Float.valueOf(jTextFieldLowFreq.getText());
        } catch (NumberFormatException exception) {
            values = (float) (DEF_LOW_FREQ / 10.0);
        }

        // Out-of-range entries are clamped, not rejected. Typing 60 with a standard 50 Hz rating
        // writes MAX_LOW_FREQ, which is 495.
        if (values > MAX_LOW_FREQ / 10.0) {
            values = (float) (MAX_LOW_FREQ / 10.0);
        } else if (values < MIN_LOW_FREQ / 10.0) {
            values = (float) (MIN_LOW_FREQ / 10.0);
        }

        // Math.rint rounds to the nearest count of tenths, e.g. 49.5 becomes 495. Unlike a plain
        // cast, it cannot drop a float product that lands a hair under a whole number to the next
        // lower count.
        int tmpInt = (int) Math.rint(values * (float) 10);
        // Written only when the key exists and the value differs from the stored one; writeText
        // and writeValue are issued together.
        if (old_bypass_low_freq != -1 && old_bypass_low_freq != tmpInt) {
            temp = String.valueOf(tmpInt);
            AppSettings.writeText(temp,300);
            AppSettings.writeValue(Manager2.platformType, 713, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

        }


        try {
            values = Float.valueOf(jTextFieldHighFreq.getText());
        } catch (NumberFormatException exception) {
            values = (float) (DEF_HIGH_FREQ / 10.0);
        }
        if (values > MAX_HIGH_FREQ / 10.0) {
            values = (float) (MAX_HIGH_FREQ / 10.0);
        } else if (values < MIN_HIGH_FREQ / 10.0) {
            values = (float) (MIN_HIGH_FREQ / 10.0);
        }

        tmpInt = (int) Math.rint(values * (float) 10);
        // Gated on the low-frequency key, the same check that decides whether both frequency rows
        // are shown.
        if (old_bypass_low_freq != -1 && old_bypass_high_freq != tmpInt) {
            temp = String.valueOf(tmpInt);
            AppSettings.writeText(temp,301);
            AppSettings.writeValue(Manager2.platformType, 714, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

        }

        //电压低限值
        try {
            // Voltages are whole numbers. Non-numeric text falls back to DEF_LOW_VOLT before
            // clamping to MIN_LOW_VOLT..MAX_LOW_VOLT.
            tmpInt = Integer.parseInt(jTextFieldLowVolt.getText());
        } catch (NumberFormatException exception) {
            tmpInt = DEF_LOW_VOLT;
        }

        if (tmpInt > MAX_LOW_VOLT) {
            tmpInt = MAX_LOW_VOLT;
        } else if (tmpInt < MIN_LOW_VOLT) {
            tmpInt = MIN_LOW_VOLT;
        }

        if (old_bypass_low_volt != -1 && old_bypass_low_volt != tmpInt) {
            temp = String.valueOf(tmpInt);
            AppSettings.writeText(temp,302);
            AppSettings.writeValue(Manager2.platformType, 715, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

        }

        //电压高限值
        try {
            tmpInt = Integer.parseInt(jTextFieldHighVolt.getText());
        } catch (NumberFormatException exception) {
            tmpInt = DEF_HIGH_VOLT;
        }

        if (tmpInt > MAX_HIGH_VOLT) {
            tmpInt = MAX_HIGH_VOLT;
        } else if (tmpInt < MIN_HIGH_VOLT) {
            tmpInt = MIN_HIGH_VOLT;
        }

        // Gated on the low-voltage key, the same check that decides whether both voltage rows are
        // shown.
        if (old_bypass_low_volt != -1 && old_bypass_high_volt != tmpInt) {
            temp = String.valueOf(tmpInt);
            AppSettings.writeText(temp,303);
            AppSettings.writeValue(Manager2.platformType, 716, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

        }

        //自动重启
        if (jRadioButtonRebootOn.isSelected()) {
            // Writes 1 or 0 to key 722 only when the choice differs from the stored flag. A stored
            // -1 with On selected still counts as a change and writes 1.
            if (old_enable_reboot != 1) {
                Volt = 1;
                temp = String.valueOf(Volt);
                AppSettings.writeText(temp,310);
                AppSettings.writeValue(Manager2.platformType, 722, 1, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        } else {
            if (old_enable_reboot == 1) {
                Volt = 0;
                temp = String.valueOf(Volt);
                AppSettings.writeText(temp,310);
                AppSettings.writeValue(Manager2.platformType, 722, 0, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        }

        //旁路


        if (jRadioButtonBypassOff.isSelected()) {
            // Key 721 is considered only when bypass is not forbidden, and its value comes from
            // the auto-bypass choice. Unlike the other keys, no writeText call accompanies it.
            if (jRadioButtonAutoBypassYes.isSelected()) {
                if (old_enable_bypass != 1) {
                    AppSettings.writeValue(Manager2.platformType, 721, 1, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

                }
            } else {
                if (old_enable_bypass == 1) {
                    AppSettings.writeValue(Manager2.platformType, 721, 0, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

                }
            }


        }

        //蜂鸣器报警(可用的)
        if (jRadioButtonBuzerAlarmYes.isSelected()) {

            // Enabled is written as 2. With No selected, 1 is written whenever the stored value is
            // anything but 1 or -1, including 0.
            if (old_enable_alarm != 2) {
                Volt = 2;
                temp = String.valueOf(Volt);
                AppSettings.writeText(temp,311);
                AppSettings.writeValue(Manager2.platformType, 750, Volt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        } else {
            if (old_enable_alarm != 1 && old_enable_alarm != -1) {
                Volt = 1;
                temp = String.valueOf(Volt);
                AppSettings.writeText(temp,311);
                AppSettings.writeValue(Manager2.platformType, 750, Volt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        }

        if (!enableString.equals("")) {
            enableString = "E" + enableString;
        }
        if (!disableString.equals("")) {
            disableString = "D" + disableString;
        }
        dataString = dataString + enableString;
        dataString = dataString + disableString;

        //ECO模块
        try {
            // Each ECO entry is clamped to its MIN/MAX pair, so for these limits the value falls
            // within the range test that follows. A write happens only when the ECO key exists and
            // the value differs from the stored one.
            tmpInt = Integer.parseInt(jTextFieldECOLowFreq.getText());
        } catch (NumberFormatException exception) {
            tmpInt = DEF_ECO_LOW_FREQ;
        }

        if (tmpInt > MAX_ECO_LOW_FREQ) {
            tmpInt = MAX_ECO_LOW_FREQ;
        } else if (tmpInt < MIN_ECO_LOW_FREQ) {
            tmpInt = MIN_ECO_LOW_FREQ;

        }
        i = tmpInt;


        if ((tmpInt >= 2) && (tmpInt <= 10)) {

            if (old_eco_low_freq != -1 && old_eco_low_freq != i) {
                temp = String.valueOf(tmpInt);
                AppSettings.writeText(temp,304);
                AppSettings.writeValue(Manager2.platformType, 740, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            }
        }

        try {
            tmpInt = Integer.parseInt(jTextFieldECOHighFreq.getText());
        } catch (NumberFormatException exception) {
            tmpInt = DEF_ECO_HIGH_FREQ;
        }

        if (tmpInt > MAX_ECO_HIGH_FREQ) {
            tmpInt = MAX_ECO_HIGH_FREQ;
        } else if (tmpInt < MIN_ECO_HIGH_FREQ) {
            tmpInt = MIN_ECO_HIGH_FREQ;
        }

        i = tmpInt;
        if ((tmpInt >= 2) && (tmpInt <= 10)) {


            // Gated on the low ECO frequency key, the same check that shows both ECO frequency
            // rows.
            if (old_eco_low_freq != -1 && old_eco_high_freq != i) {
                temp = String.valueOf(tmpInt);
                AppSettings.writeText(temp,305);
                AppSettings.writeValue(Manager2.platformType, 739, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }

        }

        try {
            tmpInt = Integer.parseInt(jTextFieldECOLowVolt.getText());
        } catch (NumberFormatException exception) {
            tmpInt = DEF_ECO_LOW_VOLT;
        }

        if (tmpInt > MAX_ECO_LOW_VOLT) {
            tmpInt = MAX_ECO_LOW_VOLT;
        } else if (tmpInt < MIN_ECO_LOW_VOLT) {
            tmpInt = MIN_ECO_LOW_VOLT;
        }

        // After clamping to 5..15, the value falls within this test.
        if ((tmpInt >= 5) && (tmpInt <= 15)) {


            if (old_eco_low_volt != -1 && old_eco_low_volt != tmpInt) {
                temp = String.valueOf(tmpInt);
                AppSettings.writeText(temp,306);
                AppSettings.writeValue(Manager2.platformType, 738, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        }

        try {
            tmpInt = Integer.parseInt(jTextFieldECOHighVolt.getText());
        } catch (NumberFormatException exception) {
            tmpInt = DEF_ECO_HIGH_VOLT;
        }

        if (tmpInt > MAX_ECO_HIGH_VOLT) {
            tmpInt = MAX_ECO_HIGH_VOLT;
        } else if (tmpInt < MIN_ECO_HIGH_VOLT) {
            tmpInt = MIN_ECO_HIGH_VOLT;
        }

        if ((tmpInt >= 5) && (tmpInt <= 20)) {

            // Gated on the low ECO voltage key, as is the layout of both ECO voltage rows.
            if (old_eco_low_volt != -1 && old_eco_high_volt != tmpInt) {
                temp = String.valueOf(tmpInt);
                AppSettings.writeText(temp,307);
                AppSettings.writeValue(Manager2.platformType, 737, tmpInt, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        }

        //    ECOMode
        if ((workMode == 1) || (workMode == 2)) {
            // ECO is written only in modes 1 and 2, where its buttons are enabled. 1 means on and
            // 0 means off.
            if (jRadioButtonECOYes.isSelected()) {
                if (old_enable_eco != 1) {
                    temp = String.valueOf(1);
                    AppSettings.writeText(temp,313);
                    AppSettings.writeValue(Manager2.platformType, 747, 1, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

                }
            } else {
                if (old_enable_eco == 1) {
                    temp = String.valueOf(0);
                    AppSettings.writeText(temp,313);
                    AppSettings.writeValue(Manager2.platformType, 747, 0, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

                }
            }
        }

        //    变换器模式
        if ((workMode == 1) || (workMode == 2)) {
            if (jRadioButtonConverterYes.isSelected()) {
                if (old_enable_converter != 1) {
                    temp = String.valueOf(1);
                    AppSettings.writeText(temp,312);
                    AppSettings.writeValue(Manager2.platformType, 749, 1, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

                }
            } else {
                if (old_enable_converter == 1) {
                    temp = String.valueOf(0);
                    AppSettings.writeText(temp,312);
                    AppSettings.writeValue(Manager2.platformType, 749, 0, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

                }
            }
        }

        //禁止旁路运行
        if (jRadioButtonBypassOn.isSelected()) {
            // BypassOn means forbidden, so it writes 1 to key 764; BypassOff writes 0 only if the
            // stored flag was 1.
            if (old_bypass_forbidden != 1) {
                temp = String.valueOf(1);
                AppSettings.writeText(temp,314);
                AppSettings.writeValue(Manager2.platformType, 764, 1, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );
            }
        } else {
            if (old_bypass_forbidden == 1) {
                temp = String.valueOf(0);
                AppSettings.writeText(temp,314);
                AppSettings.writeValue(Manager2.platformType, 764, 0, "", -1L, Manager2.portIndex, upsIndex, -1, Manager2.connectionMode );

            }
        }

        // Closes the dialog the same way as Cancel once all writes are issued.
        cancel();
    }

    /**
     * Formats the low 12 bits of able as three upper-case hex digits behind five zeros, most
     * significant first. For example, 419 yields digits 1, A and 3 and returns "000001A3". Higher
     * digits are dropped, so 4096 gives "00000000". Negative input produces negative remainders,
     * which To16String maps to empty strings.
     */
    String checkString(int able) {
        int temp16 = 0;
        String s1 = "";
        for (int i = 0; i < 3; i++) {
            temp16 = able % 16;
            able = able / 16;
            s1 = To16String(temp16) + s1;
        }
        return ("00000" + s1);
    }

    /**
     * Maps 0..15 to one hex character. Any other value returns an empty string.
     */
    String To16String(int digit) {
        String s1 = "";
        if (digit >= 0 && digit < 10) {
            s1 = String.valueOf(digit);
        } else {
            if (digit == 10) {
                s1 = "A";
            } else if (digit == 11) {
                s1 = "B";
            } else if (digit == 12) {
                s1 = "C";
            } else if (digit == 13) {
                s1 = "D";
            } else if (digit == 14) {
                s1 = "E";
            } else if (digit == 15) {
                s1 = "F";
            }
        }
        return (s1);
    }

    /**
     * 频率滚动条下限变化事件
     * @param e
     */
    void jScrollBarLowFreq_adjustmentValueChanged(AdjustmentEvent e) {
        // Steps the field by 0.1 Hz in the direction the bar moved since the last event and clamps
        // the result to MIN_LOW_FREQ..MAX_LOW_FREQ. An unchanged position leaves the number as it
        // was.
        int tmpInt;
        float value;
        // Reading the field on every event lets typed edits and bar steps combine. Unparsable text
        // restarts from the default.
        try {
            value = Float.valueOf(jTextFieldLowFreq.getText());
        } catch (NumberFormatException exception) {
            value = (float) (DEF_LOW_FREQ / 10.0);
        }
        if ((tmpInt = jScrollBarLowFreq.getValue()) > scrollBarFreqLow) {
            value += 0.1F;
            if (value > MAX_LOW_FREQ / 10.0) {
                value = (float) (MAX_LOW_FREQ / 10.0);
            }
        } else if (tmpInt < scrollBarFreqLow) {
            value -= 0.1F;
            if (value < MIN_LOW_FREQ / 10.0) {
                value = (float) (MIN_LOW_FREQ / 10.0);
            }
        }

        // Adding 0.05 before cutting the text to four characters keeps one decimal. For example,
        // 45.0 stepped up gives 45.1, plus 0.05 is 45.15, shown as "45.1". Values of 10 or more
        // always produce at least four characters.
        value += 0.05F;
        String s = String.valueOf(value);
        String s1 = s.substring(0, 4);

        jTextFieldLowFreq.setText(s1);
        // Storing the position here is what lets the next event detect direction; otherwise every
        // move would be compared against the old stored value.
        scrollBarFreqLow = jScrollBarLowFreq.getValue();
    }

    /**
     * 频率滚动条上限变化事件
     * @param e
     */
    void jScrollBarHighFreq_adjustmentValueChanged(AdjustmentEvent e) {
        // Same stepping as the low-frequency bar, bounded by MIN_HIGH_FREQ and MAX_HIGH_FREQ. For
        // example, 55.0 stepped up with a 55.0 maximum stays "55.0" (55.0 plus 0.05 is cut to four
        // characters).
        int tmpInt;
        float value;
        try {
            value = Float.valueOf(jTextFieldHighFreq.getText());
        } catch (NumberFormatException exception) {// if there is some trash string,use the default value to process.
            value = (float) (DEF_HIGH_FREQ / 10.0);
        }
        if ((tmpInt = jScrollBarHighFreq.getValue()) > scrollBarFreqHigh) {
            value += 0.1F;
            if (value > MAX_HIGH_FREQ / 10.0) {
                value = (float) (MAX_HIGH_FREQ / 10.0);
            }
        } else if (tmpInt < scrollBarFreqHigh) {
            value -= 0.1F;
            if (value < MIN_HIGH_FREQ / 10.0) {
                value = (float) (MIN_HIGH_FREQ / 10.0);
            }
        }
        value += 0.05F;
        String s = String.valueOf(value);
        String s1 = s.substring(0, 4);
        jTextFieldHighFreq.setText(s1);
        scrollBarFreqHigh = jScrollBarHighFreq.getValue();
    }

    /**
     * 电压滚动条下限变化事件
     * @param e
     */
    void jScrollBarLowVolt_adjustmentValueChanged(AdjustmentEvent e) {
        // Integer version of the stepper: one volt per move, clamped to
        // MIN_LOW_VOLT..MAX_LOW_VOLT. For example, 210 stepped up with a 220 rating stays 210.
        int tmpInt;
        int value;
        try {
            value = Integer.parseInt(jTextFieldLowVolt.getText());
        } catch (NumberFormatException exception) {// if there is some trash string,use the default value to process.
            value = DEF_LOW_VOLT;
        }
        if ((tmpInt = jScrollBarLowVolt.getValue()) > scrollBarVoltLow) {
            value++;
            if (value > MAX_LOW_VOLT) {
                value = MAX_LOW_VOLT;
            }
        } else if (tmpInt < scrollBarVoltLow) {
            value--;
            if (value < MIN_LOW_VOLT) {
                value = MIN_LOW_VOLT;
            }
        }
        String s1 = String.valueOf(value);

        jTextFieldLowVolt.setText(s1);
        scrollBarVoltLow = jScrollBarLowVolt.getValue();
    }

    /**
     * 电压滚动条上限变化事件
     * @param e
     */
    void jScrollBarHighVolt_adjustmentValueChanged(AdjustmentEvent e) {
        // One volt per move, clamped to MIN_HIGH_VOLT..MAX_HIGH_VOLT. For example, 230 stepped
        // down with a 220 rating stays 230.
        int tmpInt;
        int value;
        try {
            value = Integer.parseInt(jTextFieldHighVolt.getText());
        } catch (NumberFormatException exception) {// if there is some trash string,use the default value to process.
            value = DEF_HIGH_VOLT;
        }
        if ((tmpInt = jScrollBarHighVolt.getValue()) > scrollBarVoltHigh) {
            value++;
            if (value > MAX_HIGH_VOLT) {
                value = MAX_HIGH_VOLT;
            }
        } else if (tmpInt < scrollBarVoltHigh) {
            value--;
            if (value < MIN_HIGH_VOLT) {
                value = MIN_HIGH_VOLT;
            }
        }
        String s1 = String.valueOf(value);
        jTextFieldHighVolt.setText(s1);
        scrollBarVoltHigh = jScrollBarHighVolt.getValue();
    }

    /**
     * ECO电压滚动条上限变化事件
     * @param e
     */
    void jScrollBarECOHighVolt_adjustmentValueChanged(AdjustmentEvent e) {
        // One unit per move within MIN_ECO_HIGH_VOLT..MAX_ECO_HIGH_VOLT, 5..20 with the limits set
        // by checkVolt.
        int tmpInt;
        int value;
        try {
            value = Integer.parseInt(jTextFieldECOHighVolt.getText());
        } catch (NumberFormatException exception) {// if there is some trash string,use the default value to process.
            value = DEF_ECO_HIGH_VOLT;
        }
        if ((tmpInt = jScrollBarECOHighVolt.getValue()) > scrollBarECOVoltHigh) {
            value++;
            if (value > MAX_ECO_HIGH_VOLT) {
                value = MAX_ECO_HIGH_VOLT;
            }
        } else if (tmpInt < scrollBarECOVoltHigh) {
            value--;
            if (value < MIN_ECO_HIGH_VOLT) {
                value = MIN_ECO_HIGH_VOLT;
            }
        }
        String s1 = String.valueOf(value);
        jTextFieldECOHighVolt.setText(s1);
        scrollBarECOVoltHigh = jScrollBarECOHighVolt.getValue();
    }

    /**
     * ECO电压滚动条下限变化事件
     * @param e
     */
    void jScrollBarECOLowVolt_adjustmentValueChanged(AdjustmentEvent e) {
        // One unit per move within 5..15, restarting from DEF_ECO_LOW_VOLT when the field text is
        // not a number.
        int tmpInt;
        int value;
        try {
            value = Integer.parseInt(jTextFieldECOLowVolt.getText());
        } catch (NumberFormatException exception) {
            value = DEF_ECO_LOW_VOLT;
        }
        if ((tmpInt = jScrollBarECOLowVolt.getValue()) > scrollBarECOVoltLow) {
            value++;
            if (value > MAX_ECO_LOW_VOLT) {
                value = MAX_ECO_LOW_VOLT;
            }
        } else if (tmpInt < scrollBarECOVoltLow) {
            value--;
            if (value < MIN_ECO_LOW_VOLT) {
                value = MIN_ECO_LOW_VOLT;
            }
        }
        String s1 = String.valueOf(value);

        jTextFieldECOLowVolt.setText(s1);
        scrollBarECOVoltLow = jScrollBarECOLowVolt.getValue();
    }

    /**
     * ECO频率滚动条下限变化事件
     * @param e
     */
    void jScrollBarECOLowFreq_adjustmentValueChanged(AdjustmentEvent e) {
        // One unit per move within MIN_ECO_LOW_FREQ..MAX_ECO_LOW_FREQ, 5..10.
        int tmpInt;
        int value;
        try {
            value = Integer.parseInt(jTextFieldECOLowFreq.getText());
        } catch (NumberFormatException exception) {
            value = DEF_ECO_LOW_FREQ;
        }
        if ((tmpInt = jScrollBarECOLowFreq.getValue()) > scrollBarECOFreqLow) {
            value++;
            if (value > MAX_ECO_LOW_FREQ) {
                value = MAX_ECO_LOW_FREQ;
            }
        } else if (tmpInt < scrollBarECOFreqLow) {
            value--;
            if (value < MIN_ECO_LOW_FREQ) {
                value = MIN_ECO_LOW_FREQ;
            }
        }
        String s1 = String.valueOf(value);

        jTextFieldECOLowFreq.setText(s1);
        scrollBarECOFreqLow = jScrollBarECOLowFreq.getValue();
    }

    /**
     * ECO频率滚动条上限变化事件
     * @param e
     */
    void jScrollBarECOHighFreq_adjustmentValueChanged(AdjustmentEvent e) {
        // One unit per move within 5..10, restarting from DEF_ECO_HIGH_FREQ when the field text is
        // not a number.
        int tmpInt;
        int value;
        try {
            value = Integer.parseInt(jTextFieldECOHighFreq.getText());
        } catch (NumberFormatException exception) {
            value = DEF_ECO_HIGH_FREQ;
        }
        if ((tmpInt = jScrollBarECOHighFreq.getValue()) > scrollBarECOFreqHigh) {
            value++;
            if (value > MAX_ECO_HIGH_FREQ) {
                value = MAX_ECO_HIGH_FREQ;
            }
        } else if (tmpInt < scrollBarECOFreqHigh) {
            value--;
            if (value < MIN_ECO_HIGH_FREQ) {
                value = MIN_ECO_HIGH_FREQ;
            }
        }
        String s1 = String.valueOf(value);
        jTextFieldECOHighFreq.setText(s1);
        scrollBarECOFreqHigh = jScrollBarECOHighFreq.getValue();
    }

    /**
     * 频率低限文本框输入事件
     * @param e
     */
    void jTextFieldLowFreq_actionPerformed(ActionEvent e) {
        // Parses the typed value and replaces unparsable text with the default. It then clamps the
        // value and writes the field back only when the text was replaced or clamped. For example,
        // "40" with a standard 50 Hz rating becomes "45.0".
        float values;
        try {
            values = Float.valueOf(jTextFieldLowFreq.getText());
        } catch (Exception ex) {
            values = (float) (DEF_LOW_FREQ / 10.0);
            jTextFieldLowFreq.setText(String.valueOf(values));
        }
        if (values > MAX_LOW_FREQ / 10.0) {
            values = (float) (MAX_LOW_FREQ / 10.0);
            jTextFieldLowFreq.setText(String.valueOf(values));
        } else if (values < MIN_LOW_FREQ / 10.0) {
            values = (float) (MIN_LOW_FREQ / 10.0);
            jTextFieldLowFreq.setText(String.valueOf(values));
        }
        String tmpString = jTextFieldLowFreq.getText();

        if (tmpString.length() > 4) {
            jTextFieldLowFreq.setText(tmpString);
        }
    }

    /**
     * 频率高限文本框输入事件
     * @param e
     */
    void jTextFieldHighFreq_actionPerformed(ActionEvent e) {
        // Same rules against the high-frequency limits. For example, "70" with a standard 50 Hz
        // rating becomes "55.0", and "abc" becomes "55.0" as well.
        float values;
        try {
            values = Float.valueOf(jTextFieldHighFreq.getText());
        } catch (Exception ex) {
            values = (float) (DEF_HIGH_FREQ / 10.0);
            jTextFieldHighFreq.setText(String.valueOf(values));
        }
        if (values > MAX_HIGH_FREQ / 10.0) {
            values = (float) (MAX_HIGH_FREQ / 10.0);
            jTextFieldHighFreq.setText(String.valueOf(values));
        } else if (values < MIN_HIGH_FREQ / 10.0) {
            values = (float) (MIN_HIGH_FREQ / 10.0);
            jTextFieldHighFreq.setText(String.valueOf(values));
        }
        String tmpString = jTextFieldHighFreq.getText();
        if (tmpString.length() > 4) {
            jTextFieldHighFreq.setText(tmpString);
        }
    }

    /**
     * 电压低限文本框输入事件
     * @param e
     */
    void jTextFieldLowVolt_actionPerformed(ActionEvent e) {
        // Clamps the low-voltage entry to MIN_LOW_VOLT..MAX_LOW_VOLT. Unparsable text becomes
        // DEF_LOW_VOLT.
        int values;
        try {
            values = Integer.parseInt(jTextFieldLowVolt.getText());
        } catch (Exception ex) {
            values = DEF_LOW_VOLT;
            jTextFieldLowVolt.setText(String.valueOf(values));

        }
        if (values > MAX_LOW_VOLT) {
            values = MAX_LOW_VOLT;
            jTextFieldLowVolt.setText(String.valueOf(values));
        } else if (values < MIN_LOW_VOLT) {
            values = MIN_LOW_VOLT;
            jTextFieldLowVolt.setText(String.valueOf(values));
        }

        // Also resets the high-voltage field to DEF_HIGH_VOLT when that field is out of range;
        // unparsable high text counts as 220 for this test.
        int temp;
        try {
            temp = Integer.parseInt(jTextFieldHighVolt.getText());
        } catch (Exception ex) {
            temp = 220;
        }
        if (temp > MAX_HIGH_VOLT || temp < MIN_HIGH_VOLT) {
            jTextFieldHighVolt.setText(String.valueOf(DEF_HIGH_VOLT));
        }

        String tmpStr;
        int tmpInt;
        // 更新"上限电压(**--**V)"文本内容
        if ((tmpInt = jLabelVoltHighLimit.getText().indexOf("(", 0)) != -1) {
            // Writes the suffix with a space after the dashes, e.g. "(230-- 276)" for a 220 V
            // high-voltage rating.
            tmpStr = jLabelVoltHighLimit.getText().substring(0, tmpInt) + "(" + String.valueOf(MIN_HIGH_VOLT) + "-- " + String.valueOf(MAX_HIGH_VOLT) + ")";
            jLabelVoltHighLimit.setText(tmpStr);
        }
    }

    /**
     * 电压高限文本框输入事件
     * @param e
     */
    void jTextFieldHighVolt_actionPerformed(ActionEvent e) {
        // Mirror of the low-voltage handler: clamps this field, then resets the low-voltage field
        // to DEF_LOW_VOLT if it is out of range, and rewrites the low label's suffix.
        int values;
        try {
            values = Integer.parseInt(jTextFieldHighVolt.getText());
        } catch (Exception ex) {
            values = DEF_HIGH_VOLT;
            jTextFieldHighVolt.setText(String.valueOf(values));
        }
        if (values > MAX_HIGH_VOLT) {
            values = MAX_HIGH_VOLT;
            jTextFieldHighVolt.setText(String.valueOf(values));
        } else if (values < MIN_HIGH_VOLT) {
            values = MIN_HIGH_VOLT;
            jTextFieldHighVolt.setText(String.valueOf(values));
        }

        int temp;
        try {
            temp = Integer.parseInt(jTextFieldLowVolt.getText());
        } catch (Exception ex) {
            temp = 220;
        }
        if (temp > MAX_LOW_VOLT || temp < MIN_LOW_VOLT) {
            jTextFieldLowVolt.setText(String.valueOf(DEF_LOW_VOLT));
        }

        String tmpStr;
        int tmpInt;
        // 更新"下限电压(**--**V)"文本内容
        if ((tmpInt = jLabelVoltLowLimit.getText().indexOf("(", 0)) != -1) {
            tmpStr = jLabelVoltLowLimit.getText().substring(0, tmpInt) + "(" + String.valueOf(MIN_LOW_VOLT) + "-- " + String.valueOf(MAX_LOW_VOLT) + ")";
            jLabelVoltLowLimit.setText(tmpStr);
        }
    }

    /**
     * ECO上限电压文本框输入事件
     * @param e
     */
    void jTextFieldECOHighVolt_actionPerformed(ActionEvent e) {
        // Clamps to MIN_ECO_HIGH_VOLT..MAX_ECO_HIGH_VOLT, replacing unparsable text with
        // DEF_ECO_HIGH_VOLT.
        int values;
        try {
            values = Integer.parseInt(jTextFieldECOHighVolt.getText());
        } catch (NumberFormatException exception) {
            values = DEF_ECO_HIGH_VOLT;
            jTextFieldECOHighVolt.setText(String.valueOf(values));
        }
        if (values > MAX_ECO_HIGH_VOLT) {
            values = MAX_ECO_HIGH_VOLT;
            jTextFieldECOHighVolt.setText(String.valueOf(values));
        } else if (values < MIN_ECO_HIGH_VOLT) {
            values = MIN_ECO_HIGH_VOLT;
            jTextFieldECOHighVolt.setText(String.valueOf(values));
        }
    }

    /**
     * ECO下限电压文本框输入事件
     * @param e
     */
    void jTextFieldECOLowVolt_actionPerformed(ActionEvent e) {
        // Clamps to MIN_ECO_LOW_VOLT..MAX_ECO_LOW_VOLT, replacing unparsable text with
        // DEF_ECO_LOW_VOLT.
        int values;
        try {
            values = Integer.parseInt(jTextFieldECOLowVolt.getText());
        } catch (NumberFormatException exception) {
            values = DEF_ECO_LOW_VOLT;
            jTextFieldECOLowVolt.setText(String.valueOf(values));
        }
        if (values > MAX_ECO_LOW_VOLT) {
            values = MAX_ECO_LOW_VOLT;
            jTextFieldECOLowVolt.setText(String.valueOf(values));
        } else if (values < MIN_ECO_LOW_VOLT) {
            values = MIN_ECO_LOW_VOLT;
            jTextFieldECOLowVolt.setText(String.valueOf(values));
        }
    }

    /**
     * Re-enables the auto-bypass choice only while bypass is allowed; the next handler disables it
     * again when bypass is forbidden.
     */
    void jRadioButtonBypassOff_actionPerformed(ActionEvent e) { //旁路开
        if (jRadioButtonBypassOff.isSelected()) {
            jLabelPanelAutoBypass.setEnabled(true);
            jRadioButtonAutoBypassYes.setEnabled(true);
            jRadioButtonAutoBypassNo.setEnabled(true);
        }
    }

    /**
     * Disables the auto-bypass choice once bypass is forbidden, since the OK handler then ignores
     * it.
     */
    void jRadioButtonBypassOn_actionPerformed(ActionEvent e) { //旁路关

        if (jRadioButtonBypassOn.isSelected()) {
            jLabelPanelAutoBypass.setEnabled(false);
            jRadioButtonAutoBypassYes.setEnabled(false);
            jRadioButtonAutoBypassNo.setEnabled(false);
        }
    }

    void jRadioButtonConverterYes_actionPerformed(ActionEvent e) {
    }

    void jRadioButtonConverterNo_actionPerformed(ActionEvent e) {
    }

    /**
     * ECO频率低限值文本框输入事件
     * @param e
     */
    void jTextFieldECOLowFreq_actionPerformed(ActionEvent e) {
        // Clamps to 5..10, replacing unparsable text with DEF_ECO_LOW_FREQ.
        int values;
        try {
            values = Integer.parseInt(jTextFieldECOLowFreq.getText());
        } catch (NumberFormatException exception) {
            values = DEF_ECO_LOW_FREQ;
            jTextFieldECOLowFreq.setText(String.valueOf(values));
        }
        if (values > MAX_ECO_LOW_FREQ) {
            values = MAX_ECO_LOW_FREQ;
            jTextFieldECOLowFreq.setText(String.valueOf(values));
        } else if (values < MIN_ECO_LOW_FREQ) {
            values = MIN_ECO_LOW_FREQ;
            jTextFieldECOLowFreq.setText(String.valueOf(values));
        }
    }

    /**
     * ECO频率高限值文本框输入事件
     * @param e
     */
    void jTextFieldECOHighFreq_actionPerformed(ActionEvent e) {
        // Clamps to 5..10, replacing unparsable text with DEF_ECO_HIGH_FREQ.
        int values;
        try {
            values = Integer.parseInt(jTextFieldECOHighFreq.getText());
        } catch (NumberFormatException exception) {
            values = DEF_ECO_HIGH_FREQ;
            jTextFieldECOHighFreq.setText(String.valueOf(values));
        }
        if (values > MAX_ECO_HIGH_FREQ) {
            values = MAX_ECO_HIGH_FREQ;
            jTextFieldECOHighFreq.setText(String.valueOf(values));
        } else if (values < MIN_ECO_HIGH_FREQ) {
            values = MIN_ECO_HIGH_FREQ;
            jTextFieldECOHighFreq.setText(String.valueOf(values));
        }
    }

    /**
     * 频率设置
     */
    public void checkFreq() {
        // Resets both bypass frequency fields to the new rating's defaults on every call, so
        // changing the combo box discards typed limits. The constructor restores stored values
        // only after its own call.
        int ratedFreq = getRatedFreq();
        String lowFreqLimit;
        String hightFreqLimit;
        if (ratedFreq == 50) {
            // Device types 19 and 32 get a widened range of 40.0 to 70.0 Hz: 450 - 50 = 400 and
            // 550 + 150 = 700 for 50 Hz, and 540 - 140 = 400 and 660 + 40 = 700 for 60 Hz.
            if (Manager2.deviceType == 19 || Manager2.deviceType == 32) {
                lowFreqLimit = "(40.0-49.5)";
                hightFreqLimit = "(50.5-70.0)";
                MIN_LOW_FREQ = DEF_LOW_FREQ_50 - 50;
                MAX_HIGH_FREQ = DEF_HIGH_FREQ_50 + 150;
            } else {
                lowFreqLimit = "(45.0-49.5)";
                hightFreqLimit = "(50.5-55.0)";
                MIN_LOW_FREQ = DEF_LOW_FREQ_50;
                MAX_HIGH_FREQ = DEF_HIGH_FREQ_50;
            }
            // The inner limits sit 0.5 Hz either side of 50 Hz, as 495 and 505, and match the
            // label texts "49.5" and "50.5".
            MAX_LOW_FREQ = 495;
            MIN_HIGH_FREQ = 505;
            DEF_LOW_FREQ = DEF_LOW_FREQ_50;
            DEF_HIGH_FREQ = DEF_HIGH_FREQ_50;
            jTextFieldLowFreq.setText(String.valueOf(((float) DEF_LOW_FREQ) / 10f));
            jTextFieldHighFreq.setText(String.valueOf(((float) DEF_HIGH_FREQ) / 10f));
        } else {
            if (Manager2.deviceType == 19 || Manager2.deviceType == 32) {
                lowFreqLimit = "(40.0-59.4)";
                hightFreqLimit = "(60.6-70.0)";
                MIN_LOW_FREQ = DEF_LOW_FREQ_60 - 140;
                MAX_HIGH_FREQ = DEF_HIGH_FREQ_60 + 40;
            } else {
                lowFreqLimit = "(54.0-59.4)";
                hightFreqLimit = "(60.6-66.0)";
                MIN_LOW_FREQ = DEF_LOW_FREQ_60;
                MAX_HIGH_FREQ = DEF_HIGH_FREQ_60;
            }
            // The inner limits sit 0.6 Hz either side of 60 Hz, as 594 and 606.
            MAX_LOW_FREQ = 594;
            MIN_HIGH_FREQ = 606;
            DEF_LOW_FREQ = DEF_LOW_FREQ_60;
            DEF_HIGH_FREQ = DEF_HIGH_FREQ_60;
            // These literal texts equal the 60 Hz defaults 540 and 660 shown in Hz.
            jTextFieldLowFreq.setText("54.0");
            jTextFieldHighFreq.setText("66.0");
        }
         int tmpInt;        
        // 更新旁路频率下限标签的范围
        if ((tmpInt = jLabelFreqLowLimit.getText().indexOf("(", 0)) != -1) {
            // Keeps the translated text up to the first '(' and appends the range. Labels without
            // '(' are left unchanged.
            String  tmpString = jLabelFreqLowLimit.getText().substring(0, tmpInt) + lowFreqLimit;
            jLabelFreqLowLimit.setText(tmpString);
        }
        // 更新旁路频率上限标签的范围
        if ((tmpInt = jLabelFreqHighLimit.getText().indexOf("(", 0)) != -1) {
            String tmpString = jLabelFreqHighLimit.getText().substring(0, tmpInt) + hightFreqLimit;
            jLabelFreqHighLimit.setText(tmpString);
        }
        //更新"下限值(5%--10%)"文本内容
        if ((tmpInt = jLabelECOFreqLowLimit.getText().indexOf("(", 0)) != -1) {
            // The ECO frequency labels always get 5% to 10%, whatever the rating.
            String  tmpString = jLabelECOFreqLowLimit.getText().substring(0, tmpInt) + "(5%--10%)";
            jLabelECOFreqLowLimit.setText(tmpString);
        }
        //更新"上限值(5%--10%)"文本内容
        if ((tmpInt = jLabelECOFreqHighLimit.getText().indexOf("(", 0)) != -1) {
            String tmpString = jLabelECOFreqHighLimit.getText().substring(0, tmpInt) + "(5%--10%)";
            jLabelECOFreqHighLimit.setText(tmpString);
        }
    }

    /**
     * 频率选项Events
     * @param e
     */
    public void jComboBoxFreq_actionPerformed(ActionEvent e) {
        // Every selection event, including the one caused by the first addItem, re-derives the
        // limits and resets the fields.
        checkFreq();
    }

    /**
     * 识别电源功率段
     */
    void checkModel() {
        // Reads the model string from key 509. For example, for "xT10K" the digits between the
        // first T and the next K parse to 10, so powerType becomes 10 and iVoltType 1.
        String tmpStr = AppSettings.readString(Manager2.platformType,509,Manager2.portIndex,upsIndex,-1,Manager2.connectionMode);
        if (tmpStr.indexOf("S", 0) != -1) {
            isStandy = false;
        }
        // 取"T"与"K"之间的数字作为功率段
        int first = tmpStr.indexOf("T", 0);
        // Searching for K from first + 1 requires the K to come after the T. If there is no T,
        // first is -1 and the search starts at 0, but the first != -1 test then rejects the
        // string.
        int second = tmpStr.indexOf("K", first + 1);
        if ((first != -1) && (second != -1)) {
            tmpStr = tmpStr.substring(first + 1, second);
            int iModel;
            try {
                iModel = Integer.parseInt(tmpStr);
            } catch (Exception ex) {
                iModel = 10;
            }
            // Text between the letters that is not a number counts as 10. Values of 3 or less only
            // set powerType. Without both letters, neither field changes.
            if (iModel > 3) {
                powerType = iModel;
                iVoltType = 1;
            } else {
                powerType = iModel;
            }
        }
    }

    /**
     * 额定电压设置
     */
    void checkVolt() {
        int tmpInt;
        String tmpStr;
        // Does nothing while the combo box has no selection.
        if (jComboBoxOutputRating.getSelectedIndex() >= 0) {
            outputVolt = tmpInt = getRatedVolt();
            boolean isHV = this.isHV;
            
            // For example, rated 230 gives MAX_LOW_VOLT 220 and MIN_HIGH_VOLT 240.
            MAX_LOW_VOLT = outputVolt - 10;
            MIN_HIGH_VOLT = outputVolt + 10;
            updateVoltRangeLabels();
            MAX_ECO_LOW_VOLT = 15;
            tmpStr = jTextFieldECOLowVolt.getText();
            try {
                tmpInt = Integer.parseInt(tmpStr);
            } catch (NumberFormatException ex) {
                // 4 marks unparsable text, so a field holding 4, non-numeric text, or anything
                // above the maximum is set to the maximum; for example, "abc" becomes "15".
                tmpInt = 4;
            }
            if ((tmpInt > MAX_ECO_LOW_VOLT) || (tmpInt == 4)) {
                jTextFieldECOLowVolt.setText(String.valueOf(MAX_ECO_LOW_VOLT));
            }
            // Same rule with a maximum of 20: "4", non-numeric text, or anything above 20 becomes
            // "20".
            MAX_ECO_HIGH_VOLT = 20;
            tmpStr = jTextFieldECOHighVolt.getText();
            try {
                tmpInt = Integer.parseInt(tmpStr);
            } catch (NumberFormatException ex) {
                tmpInt = 4;
            }
            if ((tmpInt > MAX_ECO_HIGH_VOLT) || (tmpInt == 4)) {
                jTextFieldECOHighVolt.setText(String.valueOf(MAX_ECO_HIGH_VOLT));
            }
            //更新"上限值(5%--20%)"文本内容
            if ((tmpInt = jLabelECOVoltHighLimit.getText().indexOf("(", 0)) != -1) {
                tmpStr = jLabelECOVoltHighLimit.getText().substring(0, tmpInt) + "(5%--20%)";
                jLabelECOVoltHighLimit.setText(tmpStr);
            }
            //更新"下限值(5%--15%)"文本内容
            if ((tmpInt = jLabelECOVoltLowLimit.getText().indexOf("(", 0)) != -1) {
                tmpStr = jLabelECOVoltLowLimit.getText().substring(0, tmpInt) + "(5%--15%)";

                jLabelECOVoltLowLimit.setText(tmpStr);
            }
        }
    }

    /**
     * 额定电压Events
     * @param e
     */
    public void jComboBoxOutputRating_actionPerformed(ActionEvent e) {
        checkVolt();
    }

    /**
     * 获取OutputRating文件框中电压
     * @return 
     */
    protected int getRatedVolt() {
        // Falls back to the class default when nothing is selected.
        int iVolt;
        if (jComboBoxOutputRating.getSelectedIndex() >= 0) {
            String tmpStr = jComboBoxOutputRating.getSelectedItem().toString();
            // Uses only the first three characters of the item, so "230" gives 230. A shorter item
            // throws inside the try and also falls back to the default rated voltage.
            tmpStr = tmpStr.substring(0, 3);
            try {
                iVolt = Integer.parseInt(tmpStr);
            } catch (Exception ex) {// if there is some trash,use default value.
                iVolt = AppSettings.defaultRatedVolt(isHV);
            }
        } else {// if first one is not selected,use default value.
            iVolt = AppSettings.defaultRatedVolt(isHV);
        }
        return iVolt;
    }

    /**
     * 获取FrequencyRating文件框中频率
     * @return 
     */
    protected int getRatedFreq() {
        int iFreq;
        // Requires a selected item, since toString is called on it. Text that is not an integer
        // yields 50.
        String tempStr = jComboBoxFreq.getSelectedItem().toString();
        try {
            iFreq = Integer.parseInt(tempStr);
        } catch (Exception ex) {
            iFreq = 50;
        }
        return iFreq;
    }

    /**
     * 重新设置电压范围标题内容
     */
    private void updateVoltRangeLabels() {
        // Writes the current limits into both labels, e.g. "(230--276)" and "(176--210)" for a 220
        // V rating on a high-voltage unit with a floor of 176.
        int tmpInt;
        String tmpStr;
        // 更新"上限值(**--**V)"文本内容
        if ((tmpInt = jLabelVoltHighLimit.getText().indexOf("(", 0)) != -1) {
            tmpStr = jLabelVoltHighLimit.getText().substring(0, tmpInt) + "(" + MIN_HIGH_VOLT + "--" + MAX_HIGH_VOLT + ")";
            jLabelVoltHighLimit.setText(tmpStr);
        }
        // 更新"下限值(**--**V)"文本内容
        if ((tmpInt = jLabelVoltLowLimit.getText().indexOf("(", 0)) != -1) {
            tmpStr = jLabelVoltLowLimit.getText().substring(0, tmpInt) + "(" + MIN_LOW_VOLT + "--" + MAX_LOW_VOLT + ")";
            jLabelVoltLowLimit.setText(tmpStr);
        }
    }

}
