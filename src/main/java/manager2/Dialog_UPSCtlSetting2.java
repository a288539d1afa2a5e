/*
 * Shows one checkbox under a localized group heading, with OK and Cancel buttons laid out at fixed
 * pixel positions. Pressing OK sends one command (code 112) through AppSettings for the current
 * Manager2 port, device and connection, but only if the box is ticked, and then closes the dialog.
 * OK is enabled only when Manager2.controlAccepted is true.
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.AppSettings;

public class Dialog_UPSCtlSetting2 extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelAudibleGroup = new JLabel();
  JCheckBox jCheckBoxBatAlarm = new JCheckBox();
  JLabel jLabelAudibleSpace = new JLabel();

  public Dialog_UPSCtlSetting2(Frame frame) {
    super(frame);
    // Window events must be enabled so that processWindowEvent below runs on close even though no
    // WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // An exception here is only printed, and construction goes on; the localized texts set next
      // replace the English defaults that jbInit set.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(AppSettings.getString("Dialog_UPSCtlPara"));
    jButtonOK.setText(AppSettings.getString("DialogOK"));
    jButtonCancel.setText(AppSettings.getString("DialogCancel"));
    jLabelAudibleGroup.setText(AppSettings.getString("Dialog_UPSCTL_Audible"));
    jCheckBoxBatAlarm.setText(AppSettings.getString("Dialog_UPSCTL_BatAudibleChg"));
    // Runs before pack so the dialog is sized with its first enabled state and checkbox value.
    setButtonStatus();
    pack();
    setResizable(false);
  }

  //Component initialization
  private void jbInit() throws Exception  {
    setTitle("UPS Control Parameters");
    jPanel1.setLayout(xYLayout1);
    // XYLayout places children at absolute pixel rectangles, so the 520 by 150 panel must hold
    // every XYConstraints box added below.
    xYLayout1.setWidth(520);
    xYLayout1.setHeight(150);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(this);
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setNextFocusableComponent(jButtonOK);
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(this);
    jLabelAudibleSpace.setBorder(BorderFactory.createEtchedBorder());
    jCheckBoxBatAlarm.setSelected(false);
    getContentPane().add(jPanel1);
    jPanel1.add(jLabelAudibleGroup,  new XYConstraints(12, 12, 470, 23));
    jPanel1.add(jCheckBoxBatAlarm,  new XYConstraints(17,46, 500, 23));
    // The etched, empty label draws the frame around the group; because it is added after the
    // heading and checkbox, Swing paints it beneath them.
    jPanel1.add(jLabelAudibleSpace,  new XYConstraints(9, 30, 510, 70));
    jPanel1.add(jButtonCancel,  new XYConstraints(290, 110, 80, 24));
    jPanel1.add(jButtonOK,  new XYConstraints(150, 110, 80, 24));
  }
  //Cancels the dialog when the window is closed
  @Override
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window takes the same path as the Cancel button, so nothing is sent.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void setButtonStatus()
  {
    // Clearing the box on each call means a reopened dialog never keeps an earlier tick.
    jButtonOK.setEnabled(Manager2.controlAccepted);
    jCheckBoxBatAlarm.setSelected(false);
  }

  @Override
  public void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  @Override
  public void jButtonOK_actionPerformed(ActionEvent e) {

    boolean bChg=false;
    if(jCheckBoxBatAlarm.isSelected()) bChg=true;

    // An unticked box sends nothing at all; no command is issued to undo an earlier change.
    if(bChg)
      AppSettings.sendCommand(Manager2.platformType,
                        112,
                        Manager2.portIndex, 0,Manager2.deviceIndex,
                        Manager2.connectionMode);

    // The dialog closes after OK whether or not a command was sent.
    cancel();
  }

}
