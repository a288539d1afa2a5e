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
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;

import unnamed.BitUtil;
import unnamed.MonitorHelper;

/**
 * Pop-up warning of the tray and of the desktop warnings for a message
 * "text[useTimer,UpDown,Secs]rest": the text, the rest (the time of the warning) and, when useTimer
 * is 1, a clock that counts Secs down to 0 (UpDown 0) or counts up from Secs (UpDown 1). A "#TIME#"
 * in the text is where the clock is shown. A message without that bracket is shown as it is.
 */
public class WarnDialog extends JDialog {
  static final String TIME_MARK = "#TIME#";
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

  String content;
  String dateText = "";
  int useTimer = 0;
  int upDown = 0;
  int secs = 0;
  Timer myTimer = null;

  public WarnDialog(String message, boolean bOsxWarn) {
    content = message;
    try {
      int fPos = message.indexOf("[");
      int ePos = message.indexOf("]", fPos);
      String[] values = message.substring(fPos + 1, ePos).split(",");
      int iUse = Integer.parseInt(values[0].trim());
      int iUpDown = Integer.parseInt(values[1].trim());
      int iSecs = Integer.parseInt(values[2].trim());
      content = message.substring(0, fPos);
      dateText = message.substring(ePos + 1);
      useTimer = iUse;
      upDown = iUpDown;
      secs = iSecs;
    }
    catch (Exception e) { }
    open(UIManager.getIcon("OptionPane.warningIcon"));
  }

  /**
   * A dialog of the text and the rest as given, with this icon.
   */
  WarnDialog(String content, String dateText, int useTimer, int upDown, int secs, Icon icon) {
    this.content = content;
    this.dateText = dateText;
    this.useTimer = useTimer;
    this.upDown = upDown;
    this.secs = secs;
    open(icon);
  }

  private void open(Icon icon) {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit(icon);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    myTimer = startTimer(useTimer, upDown, secs, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        timer_actionPerformed(e);
      }
    });
    timer = myTimer;
  }

  /**
   * A one-second clock when useTimer is 1, unless it counts down and has nothing left.
   */
  private static Timer startTimer(int useTimer, int upDown, int secs, ActionListener tick) {
    if (useTimer != 1 || (upDown == 0 && secs <= 0)) {
      return null;
    }
    Timer t = new Timer(1000, tick);
    t.start();
    return t;
  }

  /**
   * The text as a label text of a fixed width, wrapped and with its line breaks kept.
   */
  private static String htmlText(String text) {
    text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    return "<html><body style='width: 260px'>" + text + "</body></html>";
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
  private void jbInit(Icon icon) throws Exception {
    getContentPane().setLayout(borderLayout1);
    this.setTitle(MonitorHelper.getLocalizedString("Dialog_Notice_Title"));

    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
    jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    jLabelImage.setIcon(icon);
    jLabelImage.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
    jPanel1.add(jLabelEvent);
    jPanel1.add(jLabelTime);
    jPanel1.add(jLabelDate);
    jLabelDate.setText(dateText);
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

  /**
   * The clock goes in place of "#TIME#", or on its own line; no clock, no time shown.
   */
  void showTime() {
    String clock = BitUtil.formatDuration(secs);
    if (content.indexOf(TIME_MARK) != -1) {
      jLabelEvent.setText(htmlText(content.replace(TIME_MARK, useTimer == 1 ? clock : "")));
    }
    else {
      jLabelEvent.setText(htmlText(content));
      jLabelTime.setText(useTimer == 1 ? clock : "");
    }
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
