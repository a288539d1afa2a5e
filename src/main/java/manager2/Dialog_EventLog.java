/*
 * Loads the whole event log into memory once and then renders it through a filter. readLog parses
 * each line into the parallel events and levels lists, and showEvents rebuilds the table from them
 * with the last-logged line on top. Changing the filter only renders the lists again. Delete
 * truncates the file and then reads it again, so the table shows what is actually left on disk.
 * The table sits behind a TableSorter, so header clicks reorder the shown rows without changing
 * the lists.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.AppSettings;
import unnamed.StatusUtils;
import unnamed.EventCodeTable;

/**
 * The monitor's event log (UPSEVENT.CSV, path in setting 103), one row per event: date, time,
 * event text, port and device. The filter shows all events or only those of one level (2 alarm,
 * 1 warning, 0 information); Delete empties the log.
 * A log line reads "id ,date ,time ,[text][port,device,load,code]".
 */
public class Dialog_EventLog extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelFilter = new JLabel();
  JComboBox jComboBoxFilter = new JComboBox();
  JButton jButtonDelete = new JButton();
  String[] names = {
      AppSettings.getText("Dialog_Calendar_Date"),
      AppSettings.getText("Dialog_Calendar_Time"),
      AppSettings.getText("MenuLogsEvent"),
      AppSettings.getText("Dialog_DataLog_Port"),
      AppSettings.getText("MainLayout5Model") };
  DefaultTableModel dataModel = readOnlyModel(names);
  TableSorter sorter = new TableSorter(dataModel);
  JTable tableView = new JTable(sorter);
  /** one String[] {date, time, text, port, device} per event; levels holds its level */
  ArrayList events = new ArrayList();
  /**
   * Holds one Integer per event, aligned by index with events, taken from EventCodeTable for the
   * line's numeric id.
   */
  ArrayList levels = new ArrayList();
  String logFile;

  public Dialog_EventLog(Frame parent) {
    super(parent);
    // The path is read once, before jbInit and readLog, and Delete truncates this same file.
    logFile = AppSettings.getStringValue(Manager2.platformType, 103, -1, Manager2.connectionMode);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    readLog();
    showEvents();
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("MenuLogsEvent"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(700);
    xYLayout1.setHeight(440);
    jLabelFilter.setText(AppSettings.getText("Dialog_EventLog_Filter"));
    jComboBoxFilter.addItem(AppSettings.getText("Dialog_EventLog_All"));
    jComboBoxFilter.addItem(AppSettings.getText("Dialog_EventLog_Alarm"));
    jComboBoxFilter.addItem(AppSettings.getText("Dialog_EventLog_Warning"));
    jComboBoxFilter.addItem(AppSettings.getText("Dialog_EventLog_Information"));
    // A filter change reaches this dialog's actionPerformed, which renders the table again.
    jComboBoxFilter.addActionListener(this);
    initButton(jButtonDelete, "DialogEventLogDelete", 'D');
    // the log file is on this computer only for the local monitor
    jButtonDelete.setEnabled(Manager2.controlAccepted && Manager2.connectionMode == 0);
    initButton(jButtonCancel, "DialogClose", 'C');
    sorter.addMouseListenerToHeaderInTable(tableView);
    tableView.getColumnModel().getColumn(0).setPreferredWidth(80);
    tableView.getColumnModel().getColumn(1).setPreferredWidth(70);
    tableView.getColumnModel().getColumn(2).setPreferredWidth(330);
    tableView.getColumnModel().getColumn(3).setPreferredWidth(90);
    tableView.getColumnModel().getColumn(4).setPreferredWidth(110);
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelFilter, new XYConstraints(10, 8, 120, 24));
    jPanel1.add(jComboBoxFilter, new XYConstraints(130, 8, 160, 24));
    jPanel1.add(new JScrollPane(tableView), new XYConstraints(10, 40, 680, 350));
    jPanel1.add(jButtonDelete, new XYConstraints(220, 404, 90, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(390, 404, 90, 24));
  }

  /**
   * Reads every well-formed line of the log; a missing file gives an empty log.
   */
  void readLog() {
    events.clear();
    levels.clear();
    for (String line : readLines(logFile)) {
      // Splitting on " ," into at most four parts keeps any commas inside the brackets in the
      // fourth part: "12 ,d ,t ,[Power fail][1,X,0,0]" gives "12", "d", "t" and "[Power
      // fail][1,X,0,0]".
      String[] fields = line.split(" ,", 4);
      if (fields.length < 4) {
        continue;
      }
      int id;
      try {
        // Lines whose id is not a number, such as a header, are skipped.
        id = Integer.parseInt(fields[0].trim());
      }
      catch (NumberFormatException ex) {
        continue;
      }
      String rest = fields[3];
      String text = rest;
      String port = "";
      String device = "";
      int open = rest.indexOf('[');
      int close = rest.indexOf(']', open + 1);
      // If either bracket of the first pair is missing, the whole fourth part becomes the text and
      // port and device stay empty.
      if (open != -1 && close != -1) {
        text = rest.substring(open + 1, close);
        int open2 = rest.indexOf('[', close + 1);
        int close2 = rest.indexOf(']', open2 + 1);
        if (open2 != -1 && close2 != -1) {
          // The limit -1 keeps empty fields, and only the first two are used, so "1,X,0,0" gives
          // port "1" and device "X", while "1" alone gives an empty device.
          String[] place = rest.substring(open2 + 1, close2).split(",", -1);
          port = place[0];
          if (place.length > 1) {
            device = place[1];
          }
        }
      }
      events.add(new String[] {fields[1].trim(), fields[2].trim(), text, port, device});
      levels.add(Integer.valueOf(EventCodeTable.getLevel(id)));
    }
  }

  /**
   * Fills the table with the events the filter lets through, newest first.
   */
  void showEvents() {
    // Index 0 (all) or -1 (nothing selected) shows every event.
    int filter = jComboBoxFilter.getSelectedIndex();
    // The table is emptied first, so each call rebuilds it from the lists.
    dataModel.setRowCount(0);
    // Walking backwards puts the last line of the file at the top.
    for (int i = events.size() - 1; i >= 0; i--) {
      int level = ((Integer) levels.get(i)).intValue();
      // filter 1 alarm (level 2), 2 warning (level 1), 3 information (level 0)
      if (filter <= 0 || level == 3 - filter) {
        dataModel.addRow((String[]) events.get(i));
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
    if (e.getSource() == jComboBoxFilter) {
      showEvents();
    }
    else if (e.getSource() == jButtonDelete) {
      jButtonDelete_actionPerformed(e);
    }
  }

  void jButtonDelete_actionPerformed(ActionEvent e) {
    // Only an explicit Yes goes on; No or closing the prompt leaves the file as it is.
    if (JOptionPane.showConfirmDialog(this, AppSettings.getText("Dialog_EventLog_DeleteConfirm"), StatusUtils.getAppName(),
        JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
      return;
    }
    try {
      // Opening without append truncates the file to zero length, and closing it at once leaves it
      // empty; on failure the error message is shown, and the log is still read again.
      new FileOutputStream(logFile, false).close();
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(this, ex.getMessage(), StatusUtils.getAppName(), JOptionPane.ERROR_MESSAGE);
    }
    // Reading again shows what remains in the file, which is empty if the truncation succeeded.
    readLog();
    showEvents();
  }
}
