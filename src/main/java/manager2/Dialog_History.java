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
 * The monitor's records (UPSPILOT.TRA, path in setting 108): the notices it keeps of what it did,
 * such as shutdown schedules set or cancelled and ports lost. Each line is "date text"; newest
 * first.
 */
public class Dialog_History extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  String[] names = {
      AppSettings.getText("Dialog_Calendar_Date"),
      AppSettings.getText("MenuSetupRecords") };
  DefaultTableModel dataModel = readOnlyModel(names);
  JTable tableView = new JTable(dataModel);

  public Dialog_History(Frame parent) {
    super(parent);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    readRecords(AppSettings.getStringValue(Manager2.platformType, 108, -1, Manager2.connectionMode));
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("MenuSetupRecords"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(600);
    xYLayout1.setHeight(400);
    initButton(jButtonCancel, "DialogClose", 'C');
    tableView.getColumnModel().getColumn(0).setPreferredWidth(100);
    tableView.getColumnModel().getColumn(1).setPreferredWidth(480);
    getContentPane().add(jPanel1, null);
    jPanel1.add(new JScrollPane(tableView), new XYConstraints(10, 10, 580, 340));
    jPanel1.add(jButtonCancel, new XYConstraints(255, 364, 90, 24));
  }

  /**
   * A missing file gives an empty table.
   */
  void readRecords(String file) {
    for (String line : readLines(file)) {
      int space = line.indexOf(' ');
      if (space == -1) {
        continue;
      }
      dataModel.insertRow(0, new String[] {line.substring(0, space), line.substring(space + 1)});
    }
  }
}
