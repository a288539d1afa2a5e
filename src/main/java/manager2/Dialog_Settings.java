/*
 * Edits the shutdown parameters of one UPS unit and of this computer, and writes them back to the
 * settings store. unitValue reads per-unit slots of the chosen unit on the current port, and value
 * reads global slots. initFields fills the form once. OK checks every number in a fixed order and
 * stops at the first bad one before any slot is written; otherwise it writes all slots, saves and
 * closes.
 */
package manager2;

import gui.tool.SCheckBox;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;
import manager2.gui.common.GuiTitledBorder;
import manager2.gui.common.STextField;

import unnamed.AppSettings;
import unnamed.StatusUtils;

/**
 * Shutdown parameters. For the selected UPS: shut down after this long on battery (815 on, 809
 * seconds), when the remaining time falls to (819 on, 820 minutes), when the capacity falls to
 * (823 on, 824 percent), and whether the UPS itself is turned off after its off delay (825 on,
 * 810 seconds). For this computer: shut down or hibernate (204), the user's shutdown file run
 * first (262 on, 235 file, 236 seconds allowed for it) and the warning interval (211 seconds).
 */
public class Dialog_Settings extends DialogComm {
  JCheckBox jCheckBoxBackup = new SCheckBox(AppSettings.getText("Dialog_Settings_OnBattery"));
  JTextField jTextFieldBackup = new STextField(6);
  JCheckBox jCheckBoxRemain = new SCheckBox(AppSettings.getText("Dialog_Settings_RemainTime"));
  JTextField jTextFieldRemain = new STextField(6);
  JCheckBox jCheckBoxCapacity = new SCheckBox(AppSettings.getText("Dialog_Settings_Capacity"));
  JTextField jTextFieldCapacity = new STextField(6);
  JCheckBox jCheckBoxShutdownUps = new SCheckBox(AppSettings.getText("Dialog_Settings_ShutdownUPS"));
  JTextField jTextFieldOffDelay = new STextField(6);
  JLabel jLabelShutdownType = new JLabel(AppSettings.getText("Dialog_Settings_ShutdownType"));
  JComboBox jComboBoxShutdownType = new JComboBox();
  JCheckBox jCheckBoxRunFile = new SCheckBox(AppSettings.getText("Dialog_Settings_RunFile"));
  JTextField jTextFieldFile = new STextField(24);
  JLabel jLabelFileDelay = new JLabel(AppSettings.getText("Dialog_Settings_FileDelay"));
  JTextField jTextFieldFileDelay = new STextField(6);
  JLabel jLabelWarnInterval = new JLabel(AppSettings.getText("Dialog_Settings_WarnInterval"));
  JTextField jTextFieldWarnInterval = new STextField(6);

  /**
   * Unit whose per-unit slots (809-825 and the model name 502) are read and written; it is fixed
   * in the constructor, so a later device selection does not affect an open dialog.
   */
  private int upsIndex;

  public Dialog_Settings(Frame parent) {
    super(parent);
    // For single-device types unit 0 is always used, whatever device is selected.
    if (AppSettings.isSingleDeviceType(Manager2.deviceType)) {
      upsIndex = 0;
    }
    else {
      upsIndex = Manager2.deviceIndex;
    }
    try {
      jbInit();
      // Runs after jbInit inside the same try, so an exception in jbInit skips it and leaves the
      // fields unfilled.
      initFields();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("MenuSetupShutdownArgument"));
    AppSettings.initButton(jButtonOK, 'O', this);
    AppSettings.initButton(jButtonCancel, 'C', this);
    jButtonOK.setText(AppSettings.getText("DialogOK"));
    jButtonCancel.setText(AppSettings.getText("DialogCancel"));
    jComboBoxShutdownType.addItem(AppSettings.getText("Dialog_Settings_Shutdown"));
    jComboBoxShutdownType.addItem(AppSettings.getText("Dialog_Settings_Hibernate"));

    GridBagPanel upsPanel = new GridBagPanel();
    // The border title is the model label followed by the unit's model string from slot 502.
    upsPanel.setBorder(new GuiTitledBorder(AppSettings.getText("MainLayout5Model") + " "
        + AppSettings.getStringValue(Manager2.platformType, 502, Manager2.portIndex, upsIndex, -1,
            Manager2.connectionMode)));
    upsPanel.addObject(jCheckBoxBackup);
    upsPanel.addObject(jTextFieldBackup);
    upsPanel.addObjectNewRow(jCheckBoxRemain);
    upsPanel.addObject(jTextFieldRemain);
    upsPanel.addObjectNewRow(jCheckBoxCapacity);
    upsPanel.addObject(jTextFieldCapacity);
    upsPanel.addObjectNewRow(jCheckBoxShutdownUps);
    upsPanel.addObject(jTextFieldOffDelay);

    GridBagPanel pcPanel = new GridBagPanel();
    pcPanel.setBorder(new GuiTitledBorder(AppSettings.getText("DialogShutdownTime")));
    pcPanel.addObject(jLabelShutdownType);
    pcPanel.addObject(jComboBoxShutdownType);
    pcPanel.addObjectNewRow(jCheckBoxRunFile);
    pcPanel.addObject(jTextFieldFile);
    pcPanel.addObjectNewRow(jLabelFileDelay);
    pcPanel.addObject(jTextFieldFileDelay);
    pcPanel.addObjectNewRow(jLabelWarnInterval);
    pcPanel.addObject(jTextFieldWarnInterval);

    GridBagPanel buttonPanel = new GridBagPanel();
    buttonPanel.addButton(jButtonOK);
    buttonPanel.addButton(jButtonCancel);

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(upsPanel, BorderLayout.NORTH);
    mainPanel.add(pcPanel, BorderLayout.CENTER);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(mainPanel);
  }

  private int unitValue(int slot) {
    return AppSettings.getIntValue(Manager2.platformType, slot, Manager2.portIndex, upsIndex, -1,
        Manager2.connectionMode);
  }

  private int value(int slot) {
    return AppSettings.getIntValue(Manager2.platformType, slot, -1, Manager2.connectionMode);
  }

  private static String text(int v) {
    // A stored -1 means no value and shows as an empty field; readField then rejects that field on
    // OK until a number is typed.
    return v == -1 ? "" : String.valueOf(v);
  }

  void initFields() {
    // Without administrator control the form can be edited but not saved.
    jButtonOK.setEnabled(Manager2.controlAccepted);
    jCheckBoxBackup.setSelected(unitValue(815) == 1);
    jTextFieldBackup.setText(text(unitValue(809)));
    jCheckBoxRemain.setSelected(unitValue(819) == 1);
    jTextFieldRemain.setText(text(unitValue(820)));
    jCheckBoxCapacity.setSelected(unitValue(823) == 1);
    jTextFieldCapacity.setText(text(unitValue(824)));
    jCheckBoxShutdownUps.setSelected(unitValue(825) == 1);
    jTextFieldOffDelay.setText(text(unitValue(810)));
    // Slot 204 value 1 selects Hibernate (item 1); any other value, including -1, shows Shutdown.
    jComboBoxShutdownType.setSelectedIndex(value(204) == 1 ? 1 : 0);
    jCheckBoxRunFile.setSelected(value(262) == 1);
    jTextFieldFile.setText(AppSettings.getStringValue(Manager2.platformType, 235, -1, Manager2.connectionMode));
    jTextFieldFileDelay.setText(text(value(236)));
    jTextFieldWarnInterval.setText(text(value(211)));
  }

  /**
   * The number in the field, or -1 (after a warning naming the field) when it is not a whole
   * number within min..max.
   */
  private int readField(JTextField field, String name, int min, int max) {
    try {
      // trim lets surrounding spaces pass; empty or non-numeric text raises NumberFormatException
      // and falls through to the same warning as an out-of-range number.
      int v = Integer.parseInt(field.getText().trim());
      if (v >= min && v <= max) {
        return v;
      }
    }
    catch (NumberFormatException ex) {
    }
    // The message is the field's label followed by its allowed range, e.g. the on-battery label
    // with (60-86400).
    JOptionPane.showMessageDialog(this, name + " (" + min + "-" + max + ")", StatusUtils.getAppName(),
        JOptionPane.WARNING_MESSAGE);
    field.requestFocus();
    // -1 can serve as the failure mark because every minimum passed in this class is 0 or more, so
    // -1 is never a valid result.
    return -1;
  }

  public void jButtonOK_actionPerformed(ActionEvent e) {
    // Each read runs only if the previous one succeeded, so at most one warning appears and focus
    // goes to that field. The ranges are checked whether or not the matching box is ticked.
    int backup = readField(jTextFieldBackup, jCheckBoxBackup.getText(), 60, 86400);
    int remain = backup == -1 ? -1 : readField(jTextFieldRemain, jCheckBoxRemain.getText(), 0, 9999);
    int capacity = remain == -1 ? -1 : readField(jTextFieldCapacity, jCheckBoxCapacity.getText(), 0, 100);
    int offDelay = capacity == -1 ? -1 : readField(jTextFieldOffDelay, jCheckBoxShutdownUps.getText(), 0, 86400);
    int fileDelay = offDelay == -1 ? -1 : readField(jTextFieldFileDelay, jLabelFileDelay.getText(), 0, 86400);
    int interval = fileDelay == -1 ? -1 : readField(jTextFieldWarnInterval, jLabelWarnInterval.getText(), 1, 86400);
    // Returning here leaves the dialog open and writes nothing, so a bad field never leads to a
    // partial save.
    if (interval == -1) {
      return;
    }
    int os = Manager2.platformType;
    int buf = Manager2.connectionMode;
    int port = Manager2.portIndex;
    // This form addresses a slot of the chosen unit on the current port; the int argument carries
    // the setting and the string argument is empty.
    AppSettings.setValue(os, 815, jCheckBoxBackup.isSelected() ? 1 : 0, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 809, backup, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 819, jCheckBoxRemain.isSelected() ? 1 : 0, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 820, remain, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 823, jCheckBoxCapacity.isSelected() ? 1 : 0, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 824, capacity, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 825, jCheckBoxShutdownUps.isSelected() ? 1 : 0, "", -1L, port, upsIndex, -1, buf);
    AppSettings.setValue(os, 810, offDelay, "", -1L, port, upsIndex, -1, buf);
    // Global slots take the shorter form without port and unit. The combo index is stored
    // directly, 0 for shutdown and 1 for hibernate, which is how initFields reads slot 204.
    AppSettings.setValue(os, 204, jComboBoxShutdownType.getSelectedIndex(), "", -1, buf);
    AppSettings.setValue(os, 262, jCheckBoxRunFile.isSelected() ? 1 : 0, "", -1, buf);
    // The file path is the only string setting: its int argument is -1 and the trimmed text is
    // stored, empty if nothing was typed.
    AppSettings.setValue(os, 235, -1, jTextFieldFile.getText().trim(), -1, buf);
    AppSettings.setValue(os, 236, fileDelay, "", -1, buf);
    AppSettings.setValue(os, 211, interval, "", -1, buf);
    // Called once, after all thirteen setValue calls.
    AppSettings.saveSettings(os, buf);
    cancel();
  }
}
