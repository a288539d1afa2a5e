/*
 * Edits the list of Modbus TCP device addresses for the current connection mode, up to four
 * entries. The config is loaded into memory, and a copy of its original order is kept in oldIps.
 * The list view reads the config arrays directly, and Add and Delete change them in place. On OK,
 * sortModbusIP first moves each kept address back to its old slot. Then each slot sends its
 * address to the backend, and slots whose position changed are moved or cleared. Last, the config
 * is saved and a command is sent.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import unnamed.AppSettings;
import unnamed.BitUtil;

import pelrenex.ModbusConfig;

public class Dialog_ModbusTCPSetting
    extends DialogComm {

  /**
   * Holds the address typed for Add. The text is used as typed, without trimming.
   */
  private JTextField textFieldIp = new JTextField();
  private JButton jButtonAdd = new JButton();
  private JButton jButtonDelete = new JButton();
  private ModbusConfig modbusConfig = new ModbusConfig();
  private JList listView = new JList();
  /**
   * Snapshot of the addresses in their loaded order. It does not change while the user edits, so
   * OK can compare old slots with new ones.
   */
  private ArrayList oldIps = new ArrayList();

/**
 * Constructor.
 * @param frame Frame.
 */
  public Dialog_ModbusTCPSetting(Frame frame) {
    super(frame);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      setTitle(AppSettings.getString("dialog.modbustcp.title"));
      XYLayout xYLayout = new XYLayout();
      JPanel contentPanel = new JPanel();
      contentPanel.setLayout(xYLayout);
      xYLayout.setWidth(500);
      xYLayout.setHeight(280);

      // The list is built before the config is loaded. This still works because the model reads
      // the modbusConfig field on every call, so it follows the object that loadOldIps assigns.
      JScrollPane jScrollPane = createList();

      jButtonOK.setText(AppSettings.getString("DialogOK"));
      jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
      jButtonOK.setMargin(new Insets(2, 2, 2, 2));
      jButtonOK.setMnemonic('O');
      jButtonOK.addActionListener(this);
      // OK is enabled only when Manager2.controlAccepted is true. Otherwise the dialog can only
      // show the list.
      jButtonOK.setEnabled(Manager2.controlAccepted);

      jButtonCancel.setText(AppSettings.getString("DialogCancel"));
      jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
      jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
      jButtonCancel.setMnemonic('C');
      jButtonCancel.addActionListener(this);

      jButtonAdd.setText(AppSettings.getString("DialogSpecialUser_Add"));
      jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
      jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
      jButtonAdd.setMnemonic('A');
      jButtonAdd.addActionListener(this);

      jButtonDelete.setText(AppSettings.getString("DialogSpecialUser_Delete"));
      jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
      jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
      jButtonDelete.setMnemonic('R');
      jButtonDelete.addActionListener(this);

      JLabel labelList = new JLabel();
      labelList.setText(AppSettings.getString("dialog.modbustcp.list"));

      JLabel labelIp = new JLabel();
      labelIp.setText(AppSettings.getString("dialog.modbustcp.ip"));

      JTextArea textAreaNote = new JTextArea();
      textAreaNote.setText(AppSettings.getString("dialog.modbustcp.note"));
      textAreaNote.setForeground(Color.red);
      textAreaNote.setBackground(contentPanel.getBackground());
      textAreaNote.setLineWrap(true);

      this.getContentPane().add(contentPanel, null);
      contentPanel.add(jButtonCancel, new XYConstraints(270, 240, 100, 24));
      contentPanel.add(jButtonOK, new XYConstraints(130, 240, 100, 24));

      contentPanel.add(labelList, new XYConstraints(10, 7, 380, 22));
      contentPanel.add(jScrollPane, new XYConstraints(10, 30, 250, 150));
      contentPanel.add(textAreaNote, new XYConstraints(10, 190, 380, 40));

      contentPanel.add(labelIp, new XYConstraints(280, 30, 200, 22));
      contentPanel.add(textFieldIp, new XYConstraints(280, 60, 200, 24));
      contentPanel.add(jButtonAdd, new XYConstraints(280, 93, 100, 24));
      contentPanel.add(jButtonDelete, new XYConstraints(280, 123, 100, 24));
      loadOldIps();

    }
    catch (Exception e) {
      e.printStackTrace();
    }

    pack();
    setResizable(false);
  }

  /**
   * Load old ip configuration of modbus tcp.
   */
  private void loadOldIps() {
    // Replaces the empty initial config with the stored one for this connection mode.
    modbusConfig = AppSettings.loadModbusConfig(Manager2.connectionMode);
    int oldModbusNumber = modbusConfig.modbusDeviceNumber;
    // Only the first modbusDeviceNumber entries are copied into oldIps, in slot order.
    for (int i = 0; i < oldModbusNumber; i++) {
      oldIps.add(modbusConfig.modbusIp[i]);
    }
  }

  public JScrollPane createList() {
    ListModel dataModel = new AbstractListModel() {
      public int getSize() {
        return modbusConfig.modbusDeviceNumber;
      }

      public Object getElementAt(int index) {
        return modbusConfig.modbusIp[index];
      }
    };
    listView = new JList(dataModel);
    listView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    listView.setAutoscrolls(true);

    JScrollPane scrollPane = new JScrollPane(listView);

    return scrollPane;
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    super.actionPerformed(ev);

    if (ev.getSource() == jButtonAdd) {
      String addedIp = textFieldIp.getText();
      // The limit of four is checked before the address is checked, so a full list rejects any
      // input.
      if (modbusConfig.modbusDeviceNumber >= 4) {
        JOptionPane.showMessageDialog(this,
                                      AppSettings.getString(
                                          "dialog.modbustcp.max"),
                                      "Winpower",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (BitUtil.isValidIp(addedIp)) {
        //------------duplicate check-----------
        for (int i = 0; i < modbusConfig.modbusDeviceNumber; i++) {
          if (addedIp.equals(modbusConfig.modbusIp[i])) {
            JOptionPane.showMessageDialog(this,
                                          AppSettings.getString(
                                              "Dialog_SNMPIPExist"),
                                          "Winpower",
                                          JOptionPane.
                                          WARNING_MESSAGE);
            return;
          }
        }
        //------------duplicate check-----------
        modbusConfig.modbusIp[modbusConfig.modbusDeviceNumber] = addedIp;
        modbusConfig.modbusDeviceNumber++;
        // The model never fires change events, so updateUI is what makes the list show the new
        // contents.
        listView.updateUI();
      }
      else {
        JOptionPane.showMessageDialog(this,
                                      AppSettings.getString(
                                          "Warning_IPInvalid"),
                                      "Winpower",
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (ev.getSource() == jButtonDelete) {
      int selectIndex = listView.getSelectedIndex();
      if (selectIndex != -1) {
        // Shifts later entries one slot left. For example, [A,B,C] with count 3, deleting index 0,
        // gives [B,C,""] and count 2.
        for (int i = selectIndex + 1; i < modbusConfig.modbusDeviceNumber; i++) {
          modbusConfig.modbusIp[i - 1] = modbusConfig.modbusIp[i];
        }
        modbusConfig.modbusIp[modbusConfig.modbusDeviceNumber - 1] = "";
        modbusConfig.modbusDeviceNumber--;
        // The selection is cleared because the old selected index may now be past the end of the
        // shorter list.
        listView.clearSelection();
        listView.updateUI();
      }
    }
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }

    // Call handling routines on listeners that registered with us.
    super.processWindowEvent(e);
  }

  public void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Get the position of old ip configuration with specify ip address.
   * @param ip String
   * @return int The position of old ip configuration.
   */
  public int getOldIPIndex(final String ip) {
    // Returns the address's slot in the loaded order, or -1 if the address was added in this
    // session.
    for (int i = 0; i < oldIps.size(); i++) {
      if (ip.equals(oldIps.get(i))) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Sort modbus ips array according the oldIps array.
   */
  public void sortModbusIP() {
    // For each old slot i, finds that old address in the current list and swaps it into slot i.
    // Example: old [A,B,C], current [B,C,D]. A is not found. B moves to slot 1, giving [C,B,D]. C
    // moves to slot 2, giving [D,B,C]. So B and C keep their old slots, and the new address D
    // takes the free slot 0.
    for (int i = 0; i < oldIps.size() && i < modbusConfig.modbusDeviceNumber; i++) {
      for (int j = 0; j < modbusConfig.modbusDeviceNumber; j++) {
        if (oldIps.get(i).equals(modbusConfig.modbusIp[j])) {
          if (i != j) {
            String tempStr = modbusConfig.modbusIp[j];
            modbusConfig.modbusIp[j] = modbusConfig.modbusIp[i];
            modbusConfig.modbusIp[i] = tempStr;
          }
        }
      }
    }
  }

  @Override
  public void jButtonOK_actionPerformed(ActionEvent e) {
    // Sorting must come first, so that kept addresses sit at their old index and the index
    // comparison below finds no change for them.
    sortModbusIP();
    String ip;
    for (int i = 0; i < modbusConfig.modbusDeviceNumber; i++) {
      ip = modbusConfig.modbusIp[i];
      // Each slot's address is sent with request code 511 and the slot number i, whether or not
      // its position changed.
      AppSettings.sendRequest(Manager2.platformType,
                              511,
                              -1,
                              ip,
                              -1L,
                              5,
                              i,
                              -1,
                              Manager2.connectionMode);

      int index = getOldIPIndex(ip);
      // the old position is equalt to new position it means that modbus had
      // already uptodate
      if (index != i) {
        if (index > i) {
          // Example: old [A,B], A deleted, leaving [B]. For slot 0, B's old index is 1, so the
          // stored entry moves from 1 to 0.
          AppSettings.moveEntry(Manager2.connectionMode,
                                5,
                                i,
                                index);
        }
        else {
          // This branch covers new addresses (index -1) and addresses that moved to a higher slot.
          // The slot's stored entry is reset with requests 2212 and 502 and then removed.
          AppSettings.sendRequest(Manager2.platformType,
                                  2212,
                                  -1,
                                  "",
                                  -1L,
                                  5,
                                  i,
                                  -1,
                                  Manager2.connectionMode);
          AppSettings.sendRequest(Manager2.platformType,
                                  502,
                                  -1,
                                  "Unknown " + "UPS",
                                  -1L,
                                  5,
                                  i,
                                  -1,
                                  Manager2.connectionMode);
          AppSettings.removeEntry(Manager2.connectionMode,
                                  5,
                                  i);
        }
      }
    }

    // The config is saved only after all slots are handled, so it stores the sorted order.
    AppSettings.saveModbusConfig(Manager2.connectionMode, modbusConfig);
    AppSettings.sendCommand(Manager2.platformType, Manager2.connectionMode);
    cancel();
  }

}
