/*
 * Shows a read-only table that is built once, when the dialog opens. readAlarms scans unit numbers
 * 0 to 128 on the port chosen in Manager2 and adds one row for each unit whose status does not
 * read -1. Each row combines the unit number, a status text built from three readings and the
 * stored fault code. The Close button and the window's close box both go through
 * jButtonClose_actionPerformed, which disposes the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.AppSettings;
import unnamed.DeviceInternalAlarmCloseListener;
import unnamed.StatusUtils;

/**
 * Internal alarms of the units of the selected device's port (modular systems): for each unit
 * whose state is known (701), its status text and the fault code the device reported (725).
 */
public class Dialog_DeviceInternalAlarm extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonClose = new JButton();
  String[] names = {
      AppSettings.getText("Module address"),
      AppSettings.getText("Dialog_AutoSearch_Status"),
      AppSettings.getText("Warning_faultcode") };
  DefaultTableModel dataModel = DialogComm.readOnlyModel(names);
  JTable tableView = new JTable(dataModel);

  public Dialog_DeviceInternalAlarm(Frame parent) {
    super(parent);
    // Window events have to be enabled so that processWindowEvent receives WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    readAlarms();
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("Dialog_DeviceInternalAlarm"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(560);
    xYLayout1.setHeight(360);
    jButtonClose.setText(AppSettings.getText("DialogClose"));
    jButtonClose.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonClose.setMargin(new Insets(2, 2, 2, 2));
    jButtonClose.setMnemonic('C');
    jButtonClose.addActionListener(new DeviceInternalAlarmCloseListener(this));
    tableView.getColumnModel().getColumn(0).setPreferredWidth(80);
    tableView.getColumnModel().getColumn(1).setPreferredWidth(370);
    tableView.getColumnModel().getColumn(2).setPreferredWidth(90);
    getContentPane().add(jPanel1, null);
    jPanel1.add(new JScrollPane(tableView), new XYConstraints(10, 10, 540, 300));
    jPanel1.add(jButtonClose, new XYConstraints(235, 324, 90, 24));
  }

  void readAlarms() {
    int os = Manager2.platformType;
    int buf = Manager2.connectionMode;
    int port = Manager2.portIndex;
    // There are 129 candidate units, 0 to 128; a status of -1 marks an absent unit, which gets no
    // row.
    for (int unit = 0; unit < 129; unit++) {
      int status = AppSettings.getIntValue(os, 701, port, unit, -1, buf);
      if (status == -1) {
        continue;
      }
      int extStatus = AppSettings.getIntValue(os, 767, port, unit, -1, buf);
      int workMode = AppSettings.getIntValue(os, 743, port, unit, -1, buf);
      String code = AppSettings.getStringValue(os, 725, port, unit, -1, buf);
      // The text depends on the device type and three readings (701, 767 and 743) and is worded
      // through the app's resource bundle.
      String text = StatusUtils.protocolStatusText(Manager2.deviceType, status, extStatus, workMode,
          Manager2.resourceBundle);
      dataModel.addRow(new String[] {String.valueOf(unit), text, code});
    }
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing the window takes the same path as the Close button; the null event is not read
      // there.
      jButtonClose_actionPerformed(null);
    }
    super.processWindowEvent(e);
  }

  public void jButtonClose_actionPerformed(ActionEvent e) {
    System.gc();
    dispose();
  }
}
