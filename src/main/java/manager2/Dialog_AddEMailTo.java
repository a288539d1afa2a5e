/*
 * Small dialog that collects one mail address. The constructor clears the shared
 * Dialog_EMail.sNewEMailAddress before it builds anything, so any close that skips OK leaves it
 * empty. OK, or Enter in the field, stores the trimmed text there and closes.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.AppSettings;

/**
 * Asks for one mail recipient for the mail settings. OK leaves the typed address in
 * Dialog_EMail.sNewEMailAddress; Cancel or closing the window leaves "" there.
 */
public class Dialog_AddEMailTo extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelAddress = new JLabel();
  JTextField jTextFieldAddress = new JTextField();

  public Dialog_AddEMailTo(Dialog_EMail owner) {
    // The public constructor only narrows the owner to the Dialog-typed constructor, which does
    // all the work.
    this((Dialog) owner);
  }

  Dialog_AddEMailTo(Dialog owner) {
    super(owner);
    // The field is cleared first: Cancel and the close box call cancel without storing, so without
    // this an earlier address would still be there.
    storeAddress("");
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("DialogSpecialUser_Add"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(360);
    xYLayout1.setHeight(80);
    jLabelAddress.setText(AppSettings.getText("Dialog_EMailTo"));
    initButton(jButtonOK, "DialogOK", 'O');
    initButton(jButtonCancel, "DialogCancel", 'C');
    // Pressing Enter in the field sends an action event to this dialog; actionPerformed routes it
    // to OK.
    jTextFieldAddress.addActionListener(this);
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelAddress, new XYConstraints(10, 10, 110, 24));
    jPanel1.add(jTextFieldAddress, new XYConstraints(120, 10, 230, 24));
    jPanel1.add(jButtonOK, new XYConstraints(90, 48, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(195, 48, 75, 24));
  }

  /**
   * Where the address goes: the mail dialog's field.
   */
  void storeAddress(String address) {
    Dialog_EMail.sNewEMailAddress = address;
  }

  public void actionPerformed(ActionEvent e) {
    // The base method marks activity and handles the two buttons; the text field is neither, so
    // its event falls through to the check below.
    super.actionPerformed(e);
    if (e.getSource() == jTextFieldAddress) {
      jButtonOK_actionPerformed(e);
    }
  }

  public void jButtonOK_actionPerformed(ActionEvent e) {
    // Trimming turns an address of only spaces into "", the same result as Cancel.
    storeAddress(jTextFieldAddress.getText().trim());
    cancel();
  }
}
