/*
 * Edits a schedule that is held as a Vector of BitUtil.formatRecord strings. loadRecords copies
 * the stored rows, and for the UPS calendar also the UPS keys, into memory before jbInit builds
 * the layout; showRecords then renders the rows into the list. add and delete, reached through the
 * shared actionPerformed, change only that Vector, and jButtonOK_actionPerformed parses each
 * record again and writes it back slot by slot. BitUtil.parseEntry, parseDate and parseTime leave
 * their results in static BitUtil fields, so those fields must be read right after each call,
 * before any other parse.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import unnamed.AppSettings;
import unnamed.BitUtil;

/**
 * Schedule lists of the monitor. Mode 1 (boot / shutdown) and mode 2 (calendar) edit the UPS
 * shutdown calendar: count 1501, per row enabled 1502, date and time 1503-1508, 1509, repeat 1510
 * (1 once, 2 daily, 3 weekly, 4 monthly), minutes until the UPS is restored 1511 and the UPSs as
 * "key,serial;" 1512. Mode 0 (self test) edits the scheduled commands: count 1601, rows 1602-1613
 * with the command line in 1613. Rows are held as BitUtil.formatRecord texts and written back
 * through BitUtil.parseEntry; OK stores them, asks the monitor to choose the next one (116 = 3 or
 * 5) and saves its configuration.
 */
public class Dialog_Calendar2 extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  /**
   * Only 0 selects the command schedule; 1 and every other value share the UPS calendar and differ
   * only in the title.
   */
  int mode;
  /**
   * 1500 for the UPS calendar, 1600 for the scheduled commands.
   */
  int base;
  /**
   * One formatRecord string per row, in stored order; a row that parseEntry does not accept stays
   * in the Vector but is neither shown nor written.
   */
  Vector records = new Vector();
  JList jListEntries = new JList();
  JCheckBox jCheckBoxEnable = new JCheckBox();
  JTextField jTextFieldDate = new JTextField();
  JTextField jTextFieldTime = new JTextField();
  JComboBox jComboBoxRepeat = new JComboBox();
  JTextField jTextFieldMinutes = new JTextField("0");
  JTextField jTextFieldCommand = new JTextField();
  JList jListUps = new JList();
  /**
   * One "key,serial;" string per UPS, in the same order as jListUps' rows, so a selected list
   * index picks its key directly.
   */
  Vector upsKeys = new Vector();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JLabel jLabelDate = new JLabel();
  JLabel jLabelTime = new JLabel();
  JLabel jLabelRepeat = new JLabel();
  JLabel jLabelValue = new JLabel();

  public Dialog_Calendar2(Frame frame, int mode) {
    super(frame);
    this.mode = mode;
    base = mode == 0 ? 1600 : 1500;
    // loadRecords must run before jbInit, because jbInit builds the UPS list from upsKeys.
    loadRecords();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (mode == 0)
      setTitle(AppSettings.getString("MenuControl_Self"));
    else if (mode == 1)
      setTitle(AppSettings.getString("MenuControl_Boot"));
    else
      setTitle(AppSettings.getString("MenuControl_Calendar"));
    jButtonOK.setText(AppSettings.getString("DialogOK"));
    jButtonCancel.setText(AppSettings.getString("DialogCancel"));
    jButtonAdd.setText(AppSettings.getString("DialogSpecialUser_Add"));
    jButtonDelete.setText(AppSettings.getString("DialogEventLogDelete"));
    jCheckBoxEnable.setText(AppSettings.getString("Dialog_UPSCTL_Enable"));
    jLabelDate.setText(AppSettings.getString("Dialog_Calendar_Date"));
    jLabelTime.setText(AppSettings.getString("Dialog_Calendar_Time"));
    jLabelRepeat.setText(AppSettings.getString("Dialog_Calendar_Repeat"));
    jLabelValue.setText(AppSettings.getString(base == 1500 ? "Dialog_Calendar_RestoreMinutes"
        : "Dialog_Calendar_Command"));
    String[] repeats = {"Dialog_Calendar_Once", "Dialog_Calendar_Daily", "Dialog_Calendar_Weekly",
        "Dialog_Calendar_Monthly"};
    for (int i = 0; i < repeats.length; i++)
      jComboBoxRepeat.addItem(AppSettings.getString(repeats[i]));
    // The date and time fields start at the current moment, so a new row defaults to now.
    long now = System.currentTimeMillis();
    jTextFieldDate.setText(BitUtil.formatDate(Manager2.dateFormat, now, 1));
    jTextFieldTime.setText(BitUtil.formatDate(Manager2.dateFormat, now, 2));
    jCheckBoxEnable.setSelected(true);
    jButtonOK.setEnabled(Manager2.controlAccepted);
    jButtonAdd.setEnabled(Manager2.controlAccepted);
    jButtonDelete.setEnabled(Manager2.controlAccepted);
    // showRecords takes each row's repeat label from jComboBoxRepeat, so it can only run after the
    // combo box is filled above.
    showRecords();
    pack();
    setResizable(false);
  }

  private int read(int slot, int index) {
    return AppSettings.getIntValue(Manager2.platformType, slot, index, Manager2.connectionMode);
  }

  /**
   * The stored rows as formatRecord texts; the UPS calendar has no slot 1513, so its field is 0.
   */
  private void loadRecords() {
    // base + 1 holds the row count (1501 or 1601); row i is then read from the per-row slots at
    // index i.
    int count = read(base + 1, -1);
    for (int i = 0; i < count; i++) {
      // Only the command schedule reads slot 1612; the UPS calendar passes 0 in that position.
      int last = base == 1600 ? read(1612, i) : 0;
      String text = AppSettings.getStringValue(Manager2.platformType, base == 1600 ? 1613 : 1512, i,
          Manager2.connectionMode);
      // formatRecord receives enabled (base + 2), then base + 9, the six date and time parts base
      // + 3 to base + 8, repeat (base + 10), base + 11, the slot 1612 value and the row's text.
      records.add(BitUtil.formatRecord(1, read(base + 2, i), read(base + 9, i), read(base + 3, i),
          read(base + 4, i), read(base + 5, i), read(base + 6, i), read(base + 7, i), read(base + 8, i),
          read(base + 10, i), read(base + 11, i), last, text));
    }
    if (base == 1500) {
      // Every UPS of the agent, keyed as the monitor matches them (model, address, serial).
      for (int port = 0; port < 6; port++) {
        int units = read(2203, port);
        for (int unit = 0; unit < units; unit++) {
          String model = AppSettings.getStringValue(Manager2.platformType, 502, port, unit, -1, Manager2.connectionMode);
          String serial = AppSettings.getStringValue(Manager2.platformType, 2212, port, unit, -1, Manager2.connectionMode);
          int address = AppSettings.getDeviceConfigValue(Manager2.platformType, 2204, port, Manager2.connectionMode, unit);
          // Each key ends with ';', so the keys of selected UPSs can be concatenated straight into
          // the text for slot 1512; model-based key K and serial S give "K,S;".
          upsKeys.add(BitUtil.buildUpsKey(model, address, serial) + "," + serial + ";");
        }
      }
    }
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(560);
    // The UPS calendar needs extra height for the UPS list.
    xYLayout1.setHeight(base == 1500 ? 420 : 380);
    JScrollPane listPane = new JScrollPane(jListEntries);
    jPanel1.add(listPane, new XYConstraints(12, 12, 536, 130));
    jPanel1.add(jCheckBoxEnable, new XYConstraints(12, 152, 200, 23));
    jPanel1.add(jLabelDate, new XYConstraints(12, 182, 120, 23));
    jPanel1.add(jTextFieldDate, new XYConstraints(140, 182, 120, 23));
    jPanel1.add(jLabelTime, new XYConstraints(280, 182, 120, 23));
    jPanel1.add(jTextFieldTime, new XYConstraints(408, 182, 120, 23));
    jPanel1.add(jLabelRepeat, new XYConstraints(12, 212, 120, 23));
    jPanel1.add(jComboBoxRepeat, new XYConstraints(140, 212, 120, 23));
    jPanel1.add(jLabelValue, new XYConstraints(12, 242, 120, 23));
    int y = 282;
    if (base == 1500) {
      jPanel1.add(jTextFieldMinutes, new XYConstraints(140, 242, 120, 23));
      Vector names = new Vector();
      for (int i = 0; i < upsKeys.size(); i++) {
        String key = (String) upsKeys.get(i);
        // The shown name drops the trailing ';' and shows commas as spaces, so "K,S;" is displayed
        // as "K S".
        names.add(key.substring(0, key.length() - 1).replace(',', ' '));
      }
      jListUps.setListData(names);
      jPanel1.add(new JScrollPane(jListUps), new XYConstraints(280, 212, 268, 100));
      // y puts Add and Delete below the UPS list, which ends at 312, or below the command field;
      // OK and Cancel sit 50 pixels lower.
      y = 322;
    } else {
      jPanel1.add(jTextFieldCommand, new XYConstraints(140, 242, 408, 23));
    }
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    // All four buttons report to this dialog's actionPerformed, which first passes every event to
    // the superclass and then handles Add and Delete itself.
    jButtonAdd.addActionListener(this);
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.addActionListener(this);
    jPanel1.add(jButtonAdd, new XYConstraints(12, y, 100, 24));
    jPanel1.add(jButtonDelete, new XYConstraints(122, y, 100, 24));
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(this);
    jPanel1.add(jButtonOK, new XYConstraints(180, y + 50, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(300, y + 50, 80, 24));
    getContentPane().add(jPanel1);
  }

  /**
   * One line per row: on/off, date and time, repeat, then the minutes and UPSs or the command.
   */
  private void showRecords() {
    Vector lines = new Vector();
    for (int i = 0; i < records.size(); i++) {
      // Skipped rows make list indices differ from records indices; delete relies on every record
      // parsing so that the two stay aligned.
      if (BitUtil.parseEntry((String) records.get(i)) != 1)
        continue;
      // Calendar.set takes year, month, day, hour, minute and second in that order, with a
      // zero-based month, hence the -1 on the second field.
      Calendar c = Calendar.getInstance();
      c.set(BitUtil.backupStartFlag, BitUtil.backupEndFlag - 1, BitUtil.overloadFlag,
          BitUtil.shutdownCanceledFlag, BitUtil.shutdownInitiatedFlag, BitUtil.shutdownCompleteFlag);
      // Repeat codes 1 to 4 map to combo indices 0 to 3, and other values are clamped, so 0 shows
      // the first label and 7 shows the last.
      String line = (BitUtil.entryTarget == 1 ? "[x] " : "[ ] ")
          + BitUtil.formatDate(Manager2.dateFormat, c.getTimeInMillis(), 3) + "  "
          + jComboBoxRepeat.getItemAt(Math.max(0, Math.min(3, BitUtil.mainsRestoredFlag - 1))) + "  ";
      // For the UPS calendar, the base + 11 value (restore minutes) comes before the UPS text;
      // commands show only their text.
      if (base == 1500)
        line += BitUtil.shutdownPendingFlag + "  " + BitUtil.subjectPrefix;
      else
        line += BitUtil.subjectPrefix;
      lines.add(line);
    }
    jListEntries.setListData(lines);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The superclass sees every event first; only Add and Delete are dispatched here.
    super.actionPerformed(e);
    if (e.getSource() == jButtonAdd)
      add();
    else if (e.getSource() == jButtonDelete)
      delete();
  }

  private void add() {
    // Both parsers return 1 on success and leave the parsed parts in BitUtil.year to
    // BitUtil.second, which the new record is built from below; any other result stops with a
    // warning.
    if (BitUtil.parseDate(Manager2.dateFormat, jTextFieldDate.getText()) != 1
        || BitUtil.parseTime(jTextFieldTime.getText()) != 1) {
      JOptionPane.showMessageDialog(this, AppSettings.getText("WrongTimeFormat"), getTitle(),
          JOptionPane.WARNING_MESSAGE);
      return;
    }
    int minutes = 0;
    String text;
    if (base == 1500) {
      try {
        minutes = Integer.parseInt(jTextFieldMinutes.getText().trim());
      } catch (NumberFormatException ex) {
        // A value that is not a number becomes -1, so it fails the same check as a negative one.
        minutes = -1;
      }
      // Several UPSs may be selected and their keys are concatenated, for example "K1,S1;K2,S2;";
      // at least one is required.
      int[] selected = jListUps.getSelectedIndices();
      text = "";
      for (int i = 0; i < selected.length; i++)
        text += (String) upsKeys.get(selected[i]);
      if (minutes < 0 || text.equals("")) {
        JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_Calendar_Incomplete"), getTitle(),
            JOptionPane.WARNING_MESSAGE);
        return;
      }
    } else {
      text = jTextFieldCommand.getText().trim();
      // An empty command is ignored without a message.
      if (text.equals(""))
        return;
    }
    // The base + 9 and slot 1612 fields are 0, and minutes stays 0 for commands; repeat is the
    // combo index plus one, so the first choice is stored as 1.
    records.add(BitUtil.formatRecord(1, jCheckBoxEnable.isSelected() ? 1 : 0, 0, BitUtil.year,
        BitUtil.month, BitUtil.day, BitUtil.hour, BitUtil.minute, BitUtil.second,
        jComboBoxRepeat.getSelectedIndex() + 1, minutes, 0, text));
    showRecords();
  }

  private void delete() {
    int[] selected = jListEntries.getSelectedIndices();
    // Removing from the highest index down keeps the lower selected indices pointing at the same
    // rows.
    for (int i = selected.length - 1; i >= 0; i--)
      records.remove(selected[i]);
    showRecords();
  }

  private void write(int slot, int value, String text, int index) {
    AppSettings.setValue(Manager2.platformType, slot, value, text, index, Manager2.connectionMode);
  }

  @Override
  public void jButtonOK_actionPerformed(ActionEvent e) {
    // count numbers only the rows that parse, so the written rows are packed from index 0 with no
    // gaps and the stored count matches them.
    int count = 0;
    for (int i = 0; i < records.size(); i++) {
      if (BitUtil.parseEntry((String) records.get(i)) != 1)
        continue;
      write(base + 2, BitUtil.entryTarget, "", count);
      write(base + 3, BitUtil.backupStartFlag, "", count);
      write(base + 4, BitUtil.backupEndFlag, "", count);
      write(base + 5, BitUtil.overloadFlag, "", count);
      write(base + 6, BitUtil.shutdownCanceledFlag, "", count);
      write(base + 7, BitUtil.shutdownInitiatedFlag, "", count);
      write(base + 8, BitUtil.shutdownCompleteFlag, "", count);
      write(base + 9, BitUtil.powerFailureFlag, "", count);
      write(base + 10, BitUtil.mainsRestoredFlag, "", count);
      write(base + 11, BitUtil.shutdownPendingFlag, "", count);
      if (base == 1600) {
        write(1612, BitUtil.lowBatteryFlag, "", count);
        // The text goes to 1613 or 1512 with value -1.
        write(1613, -1, BitUtil.subjectPrefix, count);
      } else {
        write(1512, -1, BitUtil.subjectPrefix, count);
      }
      count++;
    }
    // The count is written after the rows and covers exactly the rows written in this loop.
    write(base + 1, count, "", -1);
    write(116, base == 1600 ? 5 : 3, "", -1);
    // Everything is saved in one call, and then the dialog closes.
    AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
    cancel();
  }
}
