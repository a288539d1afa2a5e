package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.AppSettings;

/**
 * Shared body of the UPS control parameter dialogs of the serial, USB and SNMP-less device types.
 * Each dialog lists the settings its device's thread reads back; a setting whose slot holds no
 * value (-1) is not shown. OK sends, for every changed setting, its command index with its text
 * through the 112 queue (AppSettings.sendCommand). Settings read from the
 * QP reply (or the HID bypass report) go out together as one "P" command: S/G low and high bypass
 * frequency, L/H low and high bypass voltage, E enabled and D disabled flag letters.
 */
public class Dialog_UPSCtlBase extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  /**
   * Unit whose settings are shown: 0 for the modular types, else the selected unit.
   */
  int upsIndex;
  Vector settings = new Vector();

  /**
   * One shown setting. kind 0: choice among values (commands[i] sent for values[i]); kind 1:
   * number (format applied to the value); kind 2: two numbers (format applied to both); kind 3: P
   * flag letter (values[0] enabled, values[1] disabled); kind 4: P number after letter (scale 10
   * shows tenths).
   */
  static class Setting {
    int kind;
    int old;
    int old2;
    int[] values;
    String[] commands;
    String format;
    String letter;
    int scale = 1;
    int min;
    int max;
    int cmdIndex;
    int[] indexes;
    JComboBox combo;
    JTextField field;
    JTextField field2;
  }

  public Dialog_UPSCtlBase(Frame frame) {
    super(frame);
    upsIndex = AppSettings.isSingleDeviceType(Manager2.deviceType) ? 0 : Manager2.deviceIndex;
    jPanel1.setLayout(xYLayout1);
    setTitle(AppSettings.getString("Dialog_UPSCtlPara"));
    jButtonOK.setText(AppSettings.getString("DialogOK"));
    jButtonCancel.setText(AppSettings.getString("DialogCancel"));
  }

  /**
   * Value of a unit slot of the shown unit.
   */
  int readUnit(int slot) {
    return AppSettings.readValue(Manager2.platformType, slot, Manager2.portIndex, upsIndex, -1,
        Manager2.connectionMode);
  }

  /**
   * Value of a port slot (the modular types keep their settings per port).
   */
  int readPort(int slot) {
    return AppSettings.getIntValue(Manager2.platformType, slot, Manager2.portIndex,
        Manager2.connectionMode);
  }

  // ---------------- the settings ----------------

  /**
   * A choice: values[i] is shown as textKeys[i] and set by commands[i] with command index
   * cmdIndex.
   */
  void addChoice(String labelKey, int value, int[] values, String[] textKeys, String[] commands,
      int cmdIndex) {
    int[] indexes = new int[values.length];
    for (int i = 0; i < indexes.length; i++)
      indexes[i] = cmdIndex;
    addChoice(labelKey, value, values, textKeys, commands, indexes);
  }

  /**
   * A choice whose commands have indexes of their own (FUNCE / FUNCD, CF50 / CF60).
   */
  void addChoice(String labelKey, int value, int[] values, String[] textKeys, String[] commands,
      int[] indexes) {
    if (value == -1)
      return;
    Setting s = new Setting();
    s.kind = 0;
    s.old = value;
    s.values = values;
    s.commands = commands;
    s.indexes = indexes;
    s.combo = new JComboBox();
    for (int i = 0; i < textKeys.length; i++)
      s.combo.addItem(AppSettings.getString(textKeys[i]));
    s.combo.setSelectedIndex(-1);
    for (int i = 0; i < values.length; i++)
      if (values[i] == value)
        s.combo.setSelectedIndex(i);
    addRow(labelKey, s.combo, null, s);
  }

  /**
   * Yes (1) / No (0) choice set by command + "1" / command + "0".
   */
  void addYesNo(String labelKey, int value, String command, int cmdIndex) {
    addChoice(labelKey, value, new int[] {1, 0}, new String[] {"Dialog_UPSCTL_Yes", "Dialog_UPSCTL_No"},
        new String[] {command + "1", command + "0"}, cmdIndex);
  }

  /**
   * A number within min..max sent as String.format(format, number).
   */
  void addNumber(String labelKey, int value, int min, int max, String format, int cmdIndex) {
    if (value == -1)
      return;
    Setting s = new Setting();
    s.kind = 1;
    s.old = value;
    s.min = min;
    s.max = max;
    s.format = format;
    s.cmdIndex = cmdIndex;
    s.field = new JTextField(String.valueOf(value));
    addRow(labelKey, s.field, null, s);
  }

  /**
   * Two numbers within min..max sent together as String.format(format, first, second).
   */
  void addPair(String labelKey, int first, int second, int min, int max, String format, int cmdIndex) {
    if (first == -1 || second == -1)
      return;
    Setting s = new Setting();
    s.kind = 2;
    s.old = first;
    s.old2 = second;
    s.min = min;
    s.max = max;
    s.format = format;
    s.cmdIndex = cmdIndex;
    s.field = new JTextField(String.valueOf(first));
    s.field2 = new JTextField(String.valueOf(second));
    addRow(labelKey, s.field, s.field2, s);
  }

  /**
   * A flag of the P command: letter after E when set to Yes, after D when set to No. enabled is
   * the stored value that means Yes.
   */
  void addFlag(String labelKey, int value, int enabled, String letter) {
    if (value == -1)
      return;
    Setting s = new Setting();
    s.kind = 3;
    s.old = (value == enabled) ? 1 : 0;
    s.letter = letter;
    s.combo = new JComboBox();
    s.combo.addItem(AppSettings.getString("Dialog_UPSCTL_Yes"));
    s.combo.addItem(AppSettings.getString("Dialog_UPSCTL_No"));
    s.combo.setSelectedIndex(s.old == 1 ? 0 : 1);
    addRow(labelKey, s.combo, null, s);
  }

  /**
   * A value of the P command after its letter; scale 10 keeps tenths ("S47.5"), 1 three digits
   * ("L176").
   */
  void addPValue(String labelKey, int value, String letter, int scale, int min, int max) {
    if (value == -1)
      return;
    Setting s = new Setting();
    s.kind = 4;
    s.old = value;
    s.letter = letter;
    s.scale = scale;
    s.min = min;
    s.max = max;
    s.field = new JTextField(scale == 10 ? String.valueOf(value / 10.0) : String.valueOf(value));
    addRow(labelKey, s.field, null, s);
  }

  /**
   * The QP settings: bypass frequency (713/714, tenths of Hz) and voltage (715/716) limits and the
   * enable flags. Serial UPSs answer lower-case flag letters (p 719, b 720, k 717, c 718, r 722,
   * o 721, a 750, set = 1); the HID driver takes A (750), B (720), O (721), R (722).
   */
  void addQpSettings(boolean hid) {
    addPValue("Dialog_UPSCTL_LowLimitFreq", readUnit(713), "S", 10, 400, 595);
    addPValue("Dialog_UPSCTL_HighLimitFreq", readUnit(714), "G", 10, 505, 700);
    addPValue("Dialog_UPSCTL_LowLimitVolt", readUnit(715), "L", 1, 80, 230);
    addPValue("Dialog_UPSCTL_HighLimitVolt", readUnit(716), "H", 1, 110, 300);
    if (hid) {
      addFlag("Dialog_UPSCTL_EnableBuzerAlarm", readUnit(750), 1, "A");
      addFlag("Dialog_UPSCTL_FlagB", readUnit(720), 1, "B");
      addFlag("Dialog_UPSCTL_EnableAutoBypass", readUnit(721), 1, "O");
      addFlag("Dialog_UPSCTL_RebootOn", readUnit(722), 1, "R");
    } else {
      addFlag("Dialog_UPSCTL_EnableBuzerAlarm", readUnit(750), 1, "a");
      addFlag("Dialog_UPSCTL_FlagB", readUnit(720), 1, "b");
      addFlag("Dialog_UPSCTL_EnableAutoBypass", readUnit(721), 1, "o");
      addFlag("Dialog_UPSCTL_RebootOn", readUnit(722), 1, "r");
      addFlag("Dialog_UPSCTL_FlagP", readUnit(719), 1, "p");
      addFlag("Dialog_UPSCTL_FlagK", readUnit(717), 1, "k");
      addFlag("Dialog_UPSCTL_FlagC", readUnit(718), 1, "c");
    }
  }

  /**
   * The function bits of FUNC? (747 ECO, 749 converter, 764 bypass forbidden, 748, 751-756): each
   * is set with FUNCE<hex bit> (118) and cleared with FUNCD<hex bit> (117).
   */
  void addFuncSettings() {
    addFunc("Dialog_UPSCTL_EnableECO", readUnit(747), 0x0001);
    addFunc("Dialog_UPSCTL_EnableConverter", readUnit(749), 0x0002);
    addFunc("Dialog_UPSCTL_Func4", readUnit(754), 0x0004);
    addFunc("Dialog_UPSCTL_Func8", readUnit(752), 0x0008);
    addFunc("Dialog_UPSCTL_Func10", readUnit(751), 0x0010);
    addFunc("Dialog_UPSCTL_Func20", readUnit(756), 0x0020);
    addFunc("Dialog_UPSCTL_EnableECOPlus", readUnit(748), 0x0040);
    addFunc("Dialog_UPSCTL_Func80", readUnit(755), 0x0080);
    addFunc("Dialog_UPSCTL_Func100", readUnit(753), 0x0100);
    addFunc("Dialog_UPSCTL_BypassForbidden", readUnit(764), 0x0200);
  }

  private void addFunc(String labelKey, int value, int bit) {
    String hex = Integer.toHexString(bit).toUpperCase();
    while (hex.length() < 8)
      hex = "0" + hex;
    addChoice(labelKey, value, new int[] {1, 0}, new String[] {"Dialog_UPSCTL_Yes", "Dialog_UPSCTL_No"},
        new String[] {"FUNCE" + hex, "FUNCD" + hex}, new int[] {118, 117});
  }

  /**
   * ECO ranges: EF (739/740, 41) and EV (737/738, 43), two values of 3 digits.
   */
  void addEcoSettings() {
    addPair("Dialog_UPSCTL_ECOFreqRange", readUnit(739), readUnit(740), 2, 10, "EF%03d %03d", 41);
    addPair("Dialog_UPSCTL_ECOVoltRange", readUnit(737), readUnit(738), 1, 20, "EV%03d %03d", 43);
  }

  /**
   * Rated output voltage (504) from the supported list, "V<three digits>" (95).
   */
  void addRatedVolt() {
    int value = readUnit(504);
    if (value == -1)
      return;
    int n = unnamed.RatedValues.supported.size();
    int[] values = new int[n];
    String[] texts = new String[n];
    String[] commands = new String[n];
    for (int i = 0; i < n; i++) {
      values[i] = ((Integer) unnamed.RatedValues.supported.get(i)).intValue();
      texts[i] = String.valueOf(values[i]);
      commands[i] = "V" + texts[i];
    }
    addChoice("Dialog_UPSCtlPara_RatingVolt", value, values, texts, commands, 95);
  }

  // ---------------- layout ----------------

  private void addRow(String labelKey, JComponent first, JComponent second, Setting s) {
    int y = 12 + settings.size() * 30;
    JLabel label = new JLabel(AppSettings.getString(labelKey));
    jPanel1.add(label, new XYConstraints(12, y, 250, 23));
    if (second == null) {
      jPanel1.add(first, new XYConstraints(270, y, 150, 23));
    } else {
      jPanel1.add(first, new XYConstraints(270, y, 70, 23));
      jPanel1.add(second, new XYConstraints(350, y, 70, 23));
    }
    settings.add(s);
  }

  /**
   * Called by each dialog after its settings are added: places the buttons and sizes the dialog.
   */
  void finish() {
    int y = 22 + settings.size() * 30;
    if (settings.size() == 0) {
      jPanel1.add(new JLabel(AppSettings.getString("MainStatusNONE")), new XYConstraints(12, 12, 400, 23));
      y = 50;
    }
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setEnabled(Manager2.controlAccepted);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    y = addButtons(y);
    jPanel1.add(jButtonOK, new XYConstraints(120, y, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(240, y, 80, 24));
    xYLayout1.setWidth(440);
    xYLayout1.setHeight(y + 40);
    getContentPane().add(jPanel1);
    pack();
    setResizable(false);
  }

  /**
   * Registers the OK and Cancel listeners; a dialog with more buttons places them at y and returns
   * the y of the OK / Cancel row.
   */
  int addButtons(int y) {
    jButtonOK.addActionListener(this);
    jButtonCancel.addActionListener(this);
    return y;
  }

  /**
   * A typed number clamped to min..max; an unreadable one keeps the old value.
   */
  private static int readField(JTextField field, int scale, int min, int max, int old) {
    int v;
    try {
      v = (int) Math.rint(Float.valueOf(field.getText().trim()).floatValue() * scale);
    } catch (NumberFormatException ex) {
      return old;
    }
    if (v < min)
      v = min;
    if (v > max)
      v = max;
    return v;
  }

  @Override
  public void jButtonOK_actionPerformed(ActionEvent e) {
    String pValues = "", enableString = "", disableString = "";
    for (int i = 0; i < settings.size(); i++) {
      Setting s = (Setting) settings.get(i);
      int v;
      switch (s.kind) {
      case 0:
        int sel = s.combo.getSelectedIndex();
        if (sel >= 0 && s.values[sel] != s.old)
          AppSettings.sendCommand(s.commands[sel], s.indexes[sel]);
        break;
      case 1:
        v = readField(s.field, 1, s.min, s.max, s.old);
        if (v != s.old)
          AppSettings.sendCommand(String.format(s.format, new Object[] {Integer.valueOf(v)}), s.cmdIndex);
        break;
      case 2:
        v = readField(s.field, 1, s.min, s.max, s.old);
        int v2 = readField(s.field2, 1, s.min, s.max, s.old2);
        if (v != s.old || v2 != s.old2)
          AppSettings.sendCommand(String.format(s.format, new Object[] {Integer.valueOf(v), Integer.valueOf(v2)}),
              s.cmdIndex);
        break;
      case 3:
        int now = s.combo.getSelectedIndex() == 0 ? 1 : 0;
        if (now != s.old) {
          if (now == 1)
            enableString += s.letter;
          else
            disableString += s.letter;
        }
        break;
      case 4:
        v = readField(s.field, s.scale, s.min, s.max, s.old);
        if (v != s.old) {
          if (s.scale == 10)
            pValues += s.letter + String.format(java.util.Locale.US, "%04.1f", new Object[] {Float.valueOf(v / 10.0f)});
          else
            pValues += s.letter + String.format("%03d", new Object[] {Integer.valueOf(v)});
        }
        break;
      }
    }
    if (!enableString.equals(""))
      enableString = "E" + enableString;
    if (!disableString.equals(""))
      disableString = "D" + disableString;
    String dataString = pValues + enableString + disableString;
    if (!dataString.equals(""))
      AppSettings.sendCommand("P" + dataString, 6);
    cancel();
  }
}
