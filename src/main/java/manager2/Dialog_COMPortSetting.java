/*
 * Lets the user edit the list of serial ports to search. The constructor builds the fixed layout,
 * then initPorts fills the editable combo box with this machine's port names and the list model
 * with the stored search list. Add and Delete are wired through separate listener objects and
 * change only the in-memory list model. Nothing is stored until OK joins the model's entries with
 * ";" terminators, writes and saves them, restarts the search and closes the dialog, so closing
 * any other way leaves the stored setting as it was.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import unnamed.AppSettings;
import unnamed.StatusUtils;
import unnamed.BitUtil;
import unnamed.COMPortAddButtonListener;
import unnamed.COMPortDeleteButtonListener;

/**
 * The serial ports the monitor searches for UPSs (setting 2233, names separated by ";"; empty
 * means all ports). The ports of this machine (2207 count, 2208 names) are offered, and a name
 * can also be typed. OK stores the list and starts a new port search.
 */
public class Dialog_COMPortSetting extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelPort = new JLabel();
  JComboBox jComboBoxPort = new JComboBox();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JLabel jLabelList = new JLabel();
  DefaultListModel portListModel = new DefaultListModel();
  JList jListPorts = new JList(portListModel);

  /**
   * An exception in jbInit or initPorts is only printed, so the dialog can still open with a
   * partial layout or empty lists.
   */
  public Dialog_COMPortSetting(Frame parent) {
    super(parent);
    try {
      jbInit();
      initPorts();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("MenuSetupCOMPortSetup"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(380);
    xYLayout1.setHeight(250);
    jLabelPort.setText(AppSettings.getText("MainLayout5ComPort"));
    jLabelList.setText(AppSettings.getText("Dialog_COMPort_SearchList"));
    // Editable, so a port that was not detected can be typed in; jButtonAdd_actionPerformed reads
    // the editor's text, not the selected item.
    jComboBoxPort.setEditable(true);
    jButtonAdd.setText(AppSettings.getText("DialogSpecialUser_Add"));
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
    jButtonAdd.setMnemonic('A');
    jButtonAdd.addActionListener(new COMPortAddButtonListener(this));
    jButtonDelete.setText(AppSettings.getText("DialogSpecialUser_Delete"));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
    jButtonDelete.setMnemonic('D');
    jButtonDelete.addActionListener(new COMPortDeleteButtonListener(this));
    // Single selection, so Delete removes exactly one entry per click.
    jListPorts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    initButton(jButtonOK, "DialogOK", 'O');
    initButton(jButtonCancel, "DialogCancel", 'C');
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPort, new XYConstraints(10, 10, 100, 24));
    jPanel1.add(jComboBoxPort, new XYConstraints(110, 10, 160, 24));
    jPanel1.add(jButtonAdd, new XYConstraints(285, 10, 85, 24));
    jPanel1.add(jLabelList, new XYConstraints(10, 44, 260, 24));
    jPanel1.add(new JScrollPane(jListPorts), new XYConstraints(10, 70, 260, 130));
    jPanel1.add(jButtonDelete, new XYConstraints(285, 70, 85, 24));
    jPanel1.add(jButtonOK, new XYConstraints(100, 214, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(205, 214, 75, 24));
  }

  void initPorts() {
    int os = Manager2.platformType;
    int buf = Manager2.connectionMode;
    // Index -1 reads the scalar count, and each of the count names is then read by its index i; a
    // count of 0 or less leaves the combo box empty.
    int count = AppSettings.getIntValue(os, 2207, -1, buf);
    for (int i = 0; i < count; i++) {
      jComboBoxPort.addItem(AppSettings.getStringValue(os, 2208, i, buf));
    }
    // Semicolons are turned into commas before splitting, so both separators are accepted; blank
    // pieces, such as one after a trailing ';', are dropped by the check below.
    String[] names = BitUtil.split(AppSettings.getStringValue(os, 2233, -1, buf).replace(';', ','), ",");
    for (int i = 0; i < names.length; i++) {
      if (!names[i].trim().equals("")) {
        portListModel.addElement(names[i].trim());
      }
    }
    // Without control rights the lists stay visible, but they cannot be changed or stored.
    jButtonOK.setEnabled(Manager2.controlAccepted);
    jButtonAdd.setEnabled(Manager2.controlAccepted);
    jButtonDelete.setEnabled(Manager2.controlAccepted);
  }

  public void jButtonAdd_actionPerformed(ActionEvent e) {
    Object item = jComboBoxPort.getEditor().getItem();
    // A null or blank editor value is ignored without a message.
    String name = (item == null) ? "" : item.toString().trim();
    if (name.equals("")) {
      return;
    }
    // Duplicates are refused with a warning; contains compares with equals, so "com1" and "COM1"
    // count as different names.
    if (portListModel.contains(name)) {
      JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_COMPort_Exist"), StatusUtils.getAppName(),
          JOptionPane.WARNING_MESSAGE);
      return;
    }
    portListModel.addElement(name);
  }

  public void jButtonDelete_actionPerformed(ActionEvent e) {
    // With nothing selected the index is -1 and the click does nothing.
    int i = jListPorts.getSelectedIndex();
    if (i >= 0) {
      portListModel.remove(i);
    }
  }

  public void jButtonOK_actionPerformed(ActionEvent e) {
    // Each name gets a trailing ';', so COM1 and COM3 become "COM1;COM3;"; an empty model stores
    // the empty string.
    String list = "";
    for (int i = 0; i < portListModel.size(); i++) {
      list = list + portListModel.get(i) + ";";
    }
    // The list is stored and saved before startAutoSearch is called, and the dialog closes only
    // afterwards.
    AppSettings.setValue(Manager2.platformType, 2233, -1, list, -1L, Manager2.connectionMode);
    AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
    Manager2.instance.startAutoSearch();
    cancel();
  }
}
