package monitor1;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;

import trayicon2.TrayIcon2;

import unnamed.BitUtil;
import unnamed.MonitorHelper;

import jalnono.SimpleRMIInterface;

/**
 * Pop-up of an event for a message "text[useTimer,UpDown,Secs,level]rest": the text with the icon
 * of the event level (2 alarm, 1 warning, else notice), the rest (the time of the event) and, when
 * useTimer is 1, a clock that counts Secs down to 0 (UpDown 0) or counts up from Secs (UpDown 1).
 * Given the monitor's store, the clock stops once that monitor no longer runs (slot 101 not 1).
 */
public class WarnDialogSnmp extends JDialog {
  /**
   * The clock of the dialog on screen; null when it has none, ran out or was closed.
   */
  public static Timer timer = null;

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanelButton = new JPanel();
  JButton okButton = new JButton();
  JLabel jLabelImage = new JLabel();
  JLabel jLabelEvent = new JLabel();
  JLabel jLabelTime = new JLabel();
  JLabel jLabelDate = new JLabel();

  SimpleRMIInterface server = null;
  String content;
  String dateText;
  int useTimer;
  int upDown;
  int secs;
  int level;
  private Timer myTimer = null;

  public WarnDialogSnmp(SimpleRMIInterface serverObject, String Content, int useTimer, int UpDown, int Secs,
                        String zContent, int level, boolean bOsxWarn) {
    this(Content, useTimer, UpDown, Secs, -1, -1, zContent, level, bOsxWarn);
    server = serverObject;
  }

  public WarnDialogSnmp(String Content, int useTimer, int UpDown, int Secs, int outlet, int index,
                        String zContent, int level, boolean bOsxWarn) {
    this.content = Content;
    this.useTimer = useTimer;
    this.upDown = UpDown;
    this.secs = Secs;
    this.dateText = zContent;
    this.level = level;

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    myTimer = WarnDialog.startTimer(useTimer, UpDown, Secs, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        timer_actionPerformed(e);
      }
    });
    timer = myTimer;
  }

  //Overridden so the dialog is disposed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.gc();
      dispose();
    }
  }

  public void dispose() {
    stopTimer();
    super.dispose();
  }

  //Component initialization
  private void jbInit() throws Exception {
    getContentPane().setLayout(borderLayout1);
    this.setTitle(MonitorHelper.getLocalizedString("Dialog_Notice_Title"));

    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
    jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    switch (level) {
      case 2:
        jLabelImage.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        break;
      case 1:
        jLabelImage.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        break;
      default:
        jLabelImage.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        break;
    }
    jLabelImage.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
    jLabelEvent.setText(WarnDialog.htmlText(content));
    jLabelDate.setText(dateText);
    jPanel1.add(jLabelEvent);
    jPanel1.add(jLabelTime);
    jPanel1.add(jLabelDate);
    showTime();

    okButton.setBorder(BorderFactory.createRaisedBevelBorder());
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setMnemonic('O');
    okButton.setText(MonitorHelper.getLocalizedString("DialogOK"));
    okButton.setPreferredSize(new java.awt.Dimension(80, 24));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    jPanelButton.setLayout(new FlowLayout(FlowLayout.CENTER));
    jPanelButton.add(okButton);

    getContentPane().add(jLabelImage, BorderLayout.WEST);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    getContentPane().add(jPanelButton, BorderLayout.SOUTH);
    pack();
  }

  void showTime() {
    jLabelTime.setText(useTimer == 1 ? BitUtil.formatDuration(secs) : "");
  }

  void timer_actionPerformed(ActionEvent e) {
    if (upDown == 0) {
      secs--;
    }
    else {
      secs++;
    }
    showTime();
    if (upDown == 0 && secs <= 0) {
      stopTimer();
    }
    else if (server != null) {
      int state;
      try {
        state = server.getDataInt(TrayIcon2.osName, 101, -1, 0);
      }
      catch (Exception e1) {
        state = -1;
      }
      if (state != 1) {
        stopTimer();
      }
    }
  }

  void stopTimer() {
    if (myTimer != null) {
      myTimer.stop();
      if (timer == myTimer) {
        timer = null;
      }
      myTimer = null;
    }
  }

  void okButton_actionPerformed(ActionEvent e) {
    System.gc();
    dispose();
  }
}
