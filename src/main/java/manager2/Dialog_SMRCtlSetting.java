/*
 * Builds the modular system's control-parameter dialog from the shared Dialog_UPSCtlBase rows and
 * adds a dry-contact alarm section below them. Most rows are read from port slots; the two input
 * loss voltages come from unit 1 and are scaled down from tenths. A row is omitted when its read
 * gives -1. finish() lays out the rows, calls the overridden addButtons to place the dry-contact
 * controls, and sizes the dialog. OK, Cancel and the dry-contact button are wired to separate
 * listener objects that are given this dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import unnamed.AppSettings;
import unnamed.SMRCtlCancelButtonListener;
import unnamed.SMRCtlDryContactAlarmButtonListener;
import unnamed.SMRCtlOkButtonListener;

/**
 * Control parameters of the modular system (device types 14 and 25), kept per port: baud rate
 * (2206, CB), output power (2213, PA), rated voltage (2214, VS) and frequency (2215, FS), input
 * high / low loss voltage (unit 1 slots 1007 / 1008 in tenths, VHLS / VLLS), LVS (2216), power
 * limit (2217, PLS), FR (2218), LVHL (2227 / 2226) and output priority (2220, SPI). The dry contact
 * button sends the alarm setting of one dry contact (DS, read back into 725).
 */
public class Dialog_SMRCtlSetting extends Dialog_UPSCtlBase {
  JButton jButtonDryContactAlarm = new JButton();
  JComboBox jComboBoxDryContact = new JComboBox();
  JTextField jTextFieldDryContact = new JTextField();

  public Dialog_SMRCtlSetting(Frame frame) {
    super(frame);
    // The stored rate is matched against 2400, 4800 and 9600; an unlisted value leaves the combo
    // with nothing selected, and OK then sends nothing for it.
    addChoice("Dialog_SMRCtrl_BaudRate", readPort(2206), new int[] {2400, 4800, 9600},
        new String[] {"2400", "4800", "9600"}, new String[] {"CB24", "CB48", "CB96"}, 15);
    addNumber("Dialog_SMRCtrl_OutputPower", readPort(2213), 0, 9999, "PA%04d", 75);
    addNumber("Dialog_UPSCtlPara_RatingVolt", readPort(2214), 0, 999, "VS%03d", 63);
    addNumber("Rating output frequency", readPort(2215), 0, 99, "FS%02d", 62);
    // Unit 1 is read here, not the shown unit, and the value is cut to whole units, so 2305 shows
    // as 230 and, if edited, goes out as VHLS followed by three digits.
    addNumber("Main high loss voltage", tenths(readUnitOne(1007)), 0, 999, "VHLS%03d", 64);
    addNumber("Main low loss voltage", tenths(readUnitOne(1008)), 0, 999, "VLLS%03d", 65);
    addNumber("Dialog_SMRCtrl_LVS", readPort(2216), 0, 999, "LVS%03d.0", 66);
    addNumber("Power Limit Status of Inverter module", readPort(2217), 0, 999, "PLS%03d", 67);
    addNumber("Dialog_SMRCtrl_FR", readPort(2218), 0, 9, "FR%d", 68);
    // High (2227) goes in the first field and low (2226) in the second; both are sent together,
    // e.g. LVHL250 180, when either one changed.
    addPair("Inverter high/low loss voltage", readPort(2227), readPort(2226), 0, 999, "LVHL%03d %03d", 144);
    addChoice("O/P Priority", readPort(2220), new int[] {1, 0},
        new String[] {"Dialog_SMRCtrl_Output_Priority_Offline", "Dialog_SMRCtrl_Output_Priority_Online"},
        new String[] {"SPI1", "SPI0"}, 145);
    finish();
  }

  private int readUnitOne(int slot) {
    return AppSettings.readValue(Manager2.platformType, slot, Manager2.portIndex, 1, -1,
        Manager2.connectionMode);
  }

  private static int tenths(int value) {
    // Keeps -1 as -1 so addNumber still drops the row when the slot has no value; other values
    // lose their last digit through integer division (2305 becomes 230).
    return value == -1 ? -1 : value / 10;
  }

  /**
   * Dry contact 1-5 with its stored alarm setting (the 725 list holds "n:<setting>;" per contact).
   */
  @Override
  int addButtons(int y) {
    // The items are the strings 1 to 5, used by showDryContact as the key prefix and by the DS
    // command as the contact number.
    for (int i = 1; i <= 5; i++)
      jComboBoxDryContact.addItem(String.valueOf(i));
    // Selecting another contact reaches actionPerformed, which refreshes the text field.
    jComboBoxDryContact.addActionListener(this);
    jButtonDryContactAlarm.setText(AppSettings.getString("Dialog_SMRCtrl_DryContactAlarm"));
    jButtonDryContactAlarm.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDryContactAlarm.setMargin(new Insets(2, 2, 2, 2));
    // Like OK, the alarm button works only while administrator control is held.
    jButtonDryContactAlarm.setEnabled(Manager2.controlAccepted);
    jButtonOK.addActionListener(new SMRCtlOkButtonListener(this));
    jButtonCancel.addActionListener(new SMRCtlCancelButtonListener(this));
    jButtonDryContactAlarm.addActionListener(new SMRCtlDryContactAlarmButtonListener(this));
    jPanel1.add(new JLabel(AppSettings.getString("Dialog_SMRCtrl_DryContact")), new XYConstraints(12, y, 120, 23));
    jPanel1.add(jComboBoxDryContact, new XYConstraints(140, y, 50, 23));
    jPanel1.add(jTextFieldDryContact, new XYConstraints(200, y, 220, 23));
    jPanel1.add(jButtonDryContactAlarm, new XYConstraints(200, y + 30, 220, 24));
    showDryContact();
    // Leaves 70 pixels for the two dry-contact rows; finish() places OK and Cancel at the returned
    // y.
    return y + 70;
  }

  private void showDryContact() {
    String list = AppSettings.readString(Manager2.platformType, 725, Manager2.portIndex, 0, -1,
        Manager2.connectionMode);
    String key = (String) jComboBoxDryContact.getSelectedItem() + ":";
    // Example: with list 1:5;2:7; and contact 2 selected, key is 2:, pos is 4, end is 7 and the
    // field shows 7. A missing key or a missing closing semicolon gives an empty field.
    int pos = list.indexOf(key);
    int end = pos == -1 ? -1 : list.indexOf(';', pos);
    jTextFieldDryContact.setText(end == -1 ? "" : list.substring(pos + key.length(), end));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
    if (e.getSource() == jComboBoxDryContact)
      showDryContact();
  }

  public void jButtonDryContactAlarm_actionPerformed(ActionEvent e) {
    // The typed text is appended as it stands, so contact 3 with text X sends DS3X with command
    // index 146.
    AppSettings.sendCommand("DS" + jComboBoxDryContact.getSelectedItem() + jTextFieldDryContact.getText(), 146);
  }
}
