/*
 * Shows the e-mail and SMS event panels in two tabs and saves them in order on OK. Each panel's
 * own OK handler runs in turn and reports success through the static updateEMail / updateSMS
 * flags. The SMS panel is tried only after the mail panel reported 1. A panel that did not report
 * 1 is brought to the front and keeps the dialog open. OK is enabled only while administrator
 * control is held.
 */
package manager2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import unnamed.AppSettings;

/**
 * Event actions: the mail tab (Panel_EMail) and the SMS tab (Panel_SMSSettings2). OK has both
 * panels save; each reports in updateEMail / updateSMS (1 saved, 0 not), and the dialog closes
 * once both have saved. Cancel saves nothing.
 */
public class Dialog_EventSetting1 extends DialogComm {
  /**
   * Static so a panel can set it without a reference to this dialog; it is reset before each save
   * so a value left from an earlier OK cannot count as success.
   */
  public static int updateEMail = 0;
  public static int updateSMS = 0;

  JTabbedPane jTabbedPane = new JTabbedPane();
  Panel_EMail panelEMail;
  Panel_SMSSettings2 panelSMS;

  public Dialog_EventSetting1(Frame parent) {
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
    setTitle(AppSettings.getText("MenuSetupEventSetup"));
    panelEMail = new Panel_EMail(this);
    panelSMS = new Panel_SMSSettings2(this);
    jTabbedPane.add(AppSettings.getText("DialogEMailSettings"), panelEMail);
    jTabbedPane.add(AppSettings.getText("Dialog_SMS_Setting"), panelSMS);
    initButton(jButtonOK, "DialogOK", 'O');
    jButtonOK.setEnabled(Manager2.controlAccepted);
    initButton(jButtonCancel, "DialogCancel", 'C');
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(jButtonOK);
    buttonPanel.add(jButtonCancel);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(jTabbedPane, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
  }

  public void jButtonOK_actionPerformed(ActionEvent e) {
    // Clearing both first means a panel that returns without reporting leaves 0, which is read as
    // not saved.
    updateEMail = 0;
    updateSMS = 0;
    panelEMail.jButtonOK_actionPerformed(e);
    if (updateEMail != 1) {
      jTabbedPane.setSelectedComponent(panelEMail);
      return;
    }
    panelSMS.jButtonOK_actionPerformed(e);
    if (updateSMS != 1) {
      jTabbedPane.setSelectedComponent(panelSMS);
      return;
    }
    // Reached only when both panels reported 1.
    cancel();
  }
}
