/*
 * Checks a typed administrator password and, on a match, puts the application into control mode.
 * The typed text is encrypted with StatusUtils.encryptAes under a fixed key and compared with the
 * stored encrypted password of the primary device's Control data. A mismatch, or no stored
 * password, shows an error and clears the field. A match sets Manager2.controlAccepted, marks a
 * refresh, re-enables the menus and closes.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import unnamed.AppSettings;
import unnamed.GlobalData;
import unnamed.StatusUtils;

/**
 * Administrator login. The right password (Control.sAdministratorPassword, kept in its
 * StatusUtils.encryptAes form) grants control: the setting dialogs then accept changes until
 * control is given up or times out.
 */
public class Dialog_Root extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelPassword = new JLabel();
  JPasswordField jPasswordField = new JPasswordField();

  public Dialog_Root(Frame parent) {
    super(parent);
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
    setTitle(AppSettings.getText("Administrator_Login"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(340);
    xYLayout1.setHeight(85);
    jLabelPassword.setText(AppSettings.getText("Dialog_AuthPassword"));
    // Registering the field sends Enter pressed in it to actionPerformed, which handles it as a
    // press of OK.
    jPasswordField.addActionListener(this);
    initButton(jButtonOK, "DialogOK", 'O');
    initButton(jButtonCancel, "DialogCancel", 'C');
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPassword, new XYConstraints(10, 12, 130, 24));
    jPanel1.add(jPasswordField, new XYConstraints(140, 12, 190, 24));
    jPanel1.add(jButtonOK, new XYConstraints(80, 52, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(185, 52, 75, 24));
  }

  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
    if (e.getSource() == jPasswordField) {
      jButtonOK_actionPerformed(e);
    }
  }

  public void jButtonOK_actionPerformed(ActionEvent e) {
    String password = new String(jPasswordField.getPassword());
    String stored = GlobalData.primaryPelreNex.Control.sAdministratorPassword;
    // A null stored password always fails, so control cannot be gained when none is set.
    if (stored == null || !stored.equals(StatusUtils.encryptAes(password, "CHANGE_ME_KEY_16"))) {
      JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_Root_WrongPassword"), StatusUtils.getAppName(),
          JOptionPane.ERROR_MESSAGE);
      jPasswordField.setText("");
      return;
    }
    // The shown setting dialogs read this flag only while being built, to enable their OK buttons,
    // so dialogs that are already open are not changed by it.
    Manager2.controlAccepted = true;
    StatusUtils.markRefresh();
    // A failure in refreshMenuEnable is caught so the dialog still closes after control is
    // granted.
    try {
      Manager2.instance.refreshMenuEnable();
    }
    catch (Exception ex) {
    }
    cancel();
  }
}
