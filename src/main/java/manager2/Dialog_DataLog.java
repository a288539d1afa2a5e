package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.AppSettings;

/**
 * The monitor's data log (PELRENEX.CSV, path in setting 102): one row per record, in the columns
 * Date, Time, Port, Model, IN-V, IN-F, OUT-V, OUT-F, BATT-V, LOAD. Date and time may also stand in
 * one field ("date time,..."); the header line and other lines without a date are skipped.
 */
public class Dialog_DataLog extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  String[] names = {
      AppSettings.getText("Dialog_Calendar_Date"),
      AppSettings.getText("Dialog_Calendar_Time"),
      AppSettings.getText("Dialog_DataLog_Port"),
      AppSettings.getText("MainLayout5Model"),
      AppSettings.getText("MainInputVolt"),
      AppSettings.getText("MainInputFreq"),
      AppSettings.getText("Output Voltage"),
      AppSettings.getText("Output frequency"),
      AppSettings.getText("Battery voltage"),
      AppSettings.getText("MainOutputLoad") };
  DefaultTableModel dataModel = readOnlyModel(names);
  TableSorter sorter = new TableSorter(dataModel);
  JTable tableView = new JTable(sorter);

  public Dialog_DataLog(Frame parent) {
    super(parent);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    readLog(AppSettings.getStringValue(Manager2.platformType, 102, -1, Manager2.connectionMode));
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("MenuLogsData"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(760);
    xYLayout1.setHeight(420);
    initButton(jButtonCancel, "DialogClose", 'C');
    sorter.addMouseListenerToHeaderInTable(tableView);
    getContentPane().add(jPanel1, null);
    jPanel1.add(new JScrollPane(tableView), new XYConstraints(10, 10, 740, 360));
    jPanel1.add(jButtonCancel, new XYConstraints(335, 384, 90, 24));
  }

  /**
   * Newest record first; a missing file gives an empty table.
   */
  void readLog(String file) {
    for (String line : readLines(file)) {
      if (line.indexOf('/') == -1) {
        continue;
      }
      String[] fields = line.split(",", -1);
      String[] row = new String[names.length];
      int next = 0;
      int space = fields[0].trim().indexOf(' ');
      if (space != -1) {
        row[0] = fields[0].trim().substring(0, space);
        row[1] = fields[0].trim().substring(space + 1).trim();
        next = 1;
      }
      for (int i = (space != -1) ? 2 : 0; i < row.length && next < fields.length; i++) {
        row[i] = fields[next++].trim();
      }
      dataModel.insertRow(0, row);
    }
  }
}
