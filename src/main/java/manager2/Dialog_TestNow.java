/*
 * Sends one immediate command to the selected UPS, chosen by radio button, and then closes.
 * jButtonOK_actionPerformed builds the command text from the selection and the minute fields.
 * Every test, shutdown and cancel command gets the unit's bus-address suffix, and the text goes to
 * AppSettings.sendCommand with a command index. delayText and the clamps keep the numbers in the
 * widths these commands use, and unreadable fields fall back to defaults. OK is enabled only while
 * administrator control is held.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import unnamed.AppSettings;

/**
 * Immediate control of the selected UPS: battery test (10 s "T", until battery low "TL", for a
 * number of minutes "T<nn>"), shutdown ("S<delay>"), shutdown and restore ("S<delay>R<nnnn>"),
 * cancel shutdown ("C") and beeper on / off (the "P" flag a, A on the HID driver). The bus
 * address of the unit (2204) follows as ",<two hex digits>", as the cancel test sends it.
 */
public class Dialog_TestNow extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  ButtonGroup group = new ButtonGroup();
  JRadioButton jRadioButtonTest = new JRadioButton();
  JRadioButton jRadioButtonTestLow = new JRadioButton();
  JRadioButton jRadioButtonTestMinutes = new JRadioButton();
  JRadioButton jRadioButtonShutdown = new JRadioButton();
  JRadioButton jRadioButtonShutdownRestore = new JRadioButton();
  JRadioButton jRadioButtonCancelShutdown = new JRadioButton();
  JRadioButton jRadioButtonBeeperOn = new JRadioButton();
  JRadioButton jRadioButtonBeeperOff = new JRadioButton();
  /**
   * Starting values are 10 test minutes, a 1 minute delay and a 1 minute restore; readMinutes
   * falls back to the same numbers when a field cannot be parsed.
   */
  JTextField jTextFieldTestMinutes = new JTextField("10");
  JTextField jTextFieldDelay = new JTextField("1");
  JTextField jTextFieldRestore = new JTextField("1");
  JLabel jLabelTestMinutes = new JLabel();
  JLabel jLabelDelay = new JLabel();
  JLabel jLabelRestore = new JLabel();

  public Dialog_TestNow(Frame frame) {
    super(frame);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Set after jbInit, these texts replace the fixed English OK and Cancel that jbInit gives the
    // buttons.
    setTitle(AppSettings.getString("MenuControl_Immediately"));
    jButtonOK.setText(AppSettings.getString("DialogOK"));
    jButtonCancel.setText(AppSettings.getString("DialogCancel"));
    jRadioButtonTest.setText(AppSettings.getString("Dialog_TestNow_Test10s"));
    jRadioButtonTestLow.setText(AppSettings.getString("Dialog_TestNow_TestLow"));
    jRadioButtonTestMinutes.setText(AppSettings.getString("Dialog_TestNow_TestMinutes"));
    jRadioButtonShutdown.setText(AppSettings.getString("Dialog_TestNow_Shutdown"));
    jRadioButtonShutdownRestore.setText(AppSettings.getString("Dialog_TestNow_ShutdownRestore"));
    jRadioButtonCancelShutdown.setText(AppSettings.getString("Dialog_TestNow_CancelShutdown"));
    jRadioButtonBeeperOn.setText(AppSettings.getString("Dialog_TestNow_BeeperOn"));
    jRadioButtonBeeperOff.setText(AppSettings.getString("Dialog_TestNow_BeeperOff"));
    jLabelTestMinutes.setText(AppSettings.getString("Dialog_TestNow_Minutes"));
    jLabelDelay.setText(AppSettings.getString("Dialog_TestNow_DelayMinutes"));
    jLabelRestore.setText(AppSettings.getString("Dialog_TestNow_RestoreMinutes"));
    jButtonOK.setEnabled(Manager2.controlAccepted);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(440);
    xYLayout1.setHeight(330);
    JRadioButton[] buttons = {jRadioButtonTest, jRadioButtonTestLow, jRadioButtonTestMinutes,
        jRadioButtonShutdown, jRadioButtonShutdownRestore, jRadioButtonCancelShutdown,
        jRadioButtonBeeperOn, jRadioButtonBeeperOff};
    for (int i = 0; i < buttons.length; i++) {
      group.add(buttons[i]);
      // Buttons stack 32 pixels apart from y 12, so the minute fields at 76, 108 and 140 line up
      // with the test-minutes, shutdown and shutdown-restore buttons.
      jPanel1.add(buttons[i], new XYConstraints(12, 12 + i * 32, 240, 23));
    }
    // Once one button of the group is selected one always stays selected, so the final else in OK
    // is reached only for the two beeper choices.
    jRadioButtonTest.setSelected(true);
    jPanel1.add(jLabelTestMinutes, new XYConstraints(260, 76, 100, 23));
    jPanel1.add(jTextFieldTestMinutes, new XYConstraints(370, 76, 50, 23));
    jPanel1.add(jLabelDelay, new XYConstraints(260, 108, 100, 23));
    jPanel1.add(jTextFieldDelay, new XYConstraints(370, 108, 50, 23));
    jPanel1.add(jLabelRestore, new XYConstraints(260, 140, 100, 23));
    jPanel1.add(jTextFieldRestore, new XYConstraints(370, 140, 50, 23));
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(this);
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(this);
    jPanel1.add(jButtonOK, new XYConstraints(120, 290, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(240, 290, 80, 24));
    getContentPane().add(jPanel1);
  }

  /**
   * ",<two upper-case hex digits>" of the unit's bus address (2204); none for type 9 or an address
   * outside 0..255.
   */
  static String addressSuffix() {
    // Unit 0 for single-device types, the selected device otherwise.
    int unit = AppSettings.isSingleDeviceType(Manager2.deviceType) ? 0 : Manager2.deviceIndex;
    // Type 9 never gets a suffix, whatever its stored address.
    if (Manager2.deviceType == 9)
      return "";
    int address = AppSettings.getDeviceParam(Manager2.platformType, 2204, Manager2.portIndex,
        Manager2.connectionMode, unit);
    // A negative value, such as a missing -1, or one above 255 gives no suffix, and the command
    // goes without an address.
    if (address < 0 || address > 255)
      return "";
    String hex = Integer.toHexString(address).toUpperCase();
    // Pads to two digits: address 10 gives ,0A and 200 gives ,C8.
    return address < 16 ? ",0" + hex : "," + hex;
  }

  /**
   * The delay as the shutdown command takes it: below one minute tenths after a dot (".5"), else
   * two digits of whole minutes, at most 99.
   */
  static String delayText(float minutes) {
    // Values below 0.2, negatives included, are raised to 0.2, so the shortest delay sent is .2.
    if (minutes < 0.2f)
      minutes = 0.2f;
    // Adding 0.05 rounds to the nearest tenth: 0.5 gives 5 and the text .5, while 0.96 gives 10
    // and falls through to whole minutes (01).
    int tenths = (int) ((minutes + 0.05f) * 10);
    if (tenths < 10)
      return "." + tenths;
    // Whole minutes round half up: 2.4 gives 02, 2.6 gives 03, and anything from 99.5 up gives 99.
    int m = (int) (minutes + 0.5f);
    if (m > 99)
      m = 99;
    return m < 10 ? "0" + m : String.valueOf(m);
  }

  private static float readMinutes(JTextField field, float def) {
    try {
      // Accepts decimals such as 0.5; empty or non-numeric text gives def.
      return Float.valueOf(field.getText().trim()).floatValue();
    } catch (NumberFormatException ex) {
      return def;
    }
  }

  @Override
  public void jButtonOK_actionPerformed(ActionEvent e) {
    // Computed once and appended to every command except the beeper ones.
    String addr = addressSuffix();
    if (jRadioButtonTest.isSelected()) {
      AppSettings.sendCommand("T" + addr, 8);
    } else if (jRadioButtonTestLow.isSelected()) {
      AppSettings.sendCommand("TL" + addr, 9);
    } else if (jRadioButtonTestMinutes.isSelected()) {
      // The fraction is dropped and the result clamped to 1..99 before padding: 5.7 sends T05 and
      // 150 sends T99.
      int m = (int) readMinutes(jTextFieldTestMinutes, 10);
      if (m < 1)
        m = 1;
      if (m > 99)
        m = 99;
      AppSettings.sendCommand("T" + (m < 10 ? "0" + m : String.valueOf(m)) + addr, 10);
    } else if (jRadioButtonShutdown.isSelected()) {
      // A delay of 0.5 sends S.5 and 3 sends S03, each followed by the suffix.
      AppSettings.sendCommand("S" + delayText(readMinutes(jTextFieldDelay, 1)) + addr, 11);
    } else if (jRadioButtonShutdownRestore.isSelected()) {
      // The restore time is truncated, clamped to 0..9999 and padded to four digits: delay 2 with
      // restore 45 sends S02R0045 before the suffix.
      int r = (int) readMinutes(jTextFieldRestore, 1);
      if (r < 0)
        r = 0;
      if (r > 9999)
        r = 9999;
      String restore = String.valueOf(r);
      while (restore.length() < 4)
        restore = "0" + restore;
      AppSettings.sendCommand("S" + delayText(readMinutes(jTextFieldDelay, 1)) + "R" + restore + addr, 12);
    } else if (jRadioButtonCancelShutdown.isSelected()) {
      AppSettings.sendCommand("C" + addr, 13);
    } else {
      // The HID driver (port 4) takes the upper-case flag letter.
      String letter = Manager2.portIndex == 4 ? "A" : "a";
      if (jRadioButtonBeeperOn.isSelected())
        AppSettings.sendCommand("PE" + letter, 16);
      else
        AppSettings.sendCommand("PD" + letter, 17);
    }
    // Closes after the one selected command is passed on.
    cancel();
  }
}
