package monitor1;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.UIManager;

import trayicon2.TrayIcon2;

import jalnono.SimpleRMIInterface;

/**
 * Pop-up of an event for a message "text[useTimer,UpDown,Secs,level]rest": the text with the icon
 * of the event level (2 alarm, 1 warning, else notice), the rest (the time of the event) and, when
 * useTimer is 1, a clock that counts Secs down to 0 (UpDown 0) or counts up from Secs (UpDown 1).
 * Given the monitor's store, the clock stops once that monitor no longer runs (slot 101 not 1).
 */
public class WarnDialogSnmp extends WarnDialog {
  SimpleRMIInterface server;

  public WarnDialogSnmp(SimpleRMIInterface serverObject, String Content, int useTimer, int UpDown, int Secs,
                        String zContent, int level, boolean bOsxWarn) {
    this(Content, useTimer, UpDown, Secs, -1, -1, zContent, level, bOsxWarn);
    server = serverObject;
  }

  public WarnDialogSnmp(String Content, int useTimer, int UpDown, int Secs, int outlet, int index,
                        String zContent, int level, boolean bOsxWarn) {
    super(Content, zContent, useTimer, UpDown, Secs, levelIcon(level));
  }

  private static Icon levelIcon(int level) {
    switch (level) {
      case 2:
        return UIManager.getIcon("OptionPane.errorIcon");
      case 1:
        return UIManager.getIcon("OptionPane.warningIcon");
      default:
        return UIManager.getIcon("OptionPane.informationIcon");
    }
  }

  void timer_actionPerformed(ActionEvent e) {
    super.timer_actionPerformed(e);
    if (myTimer != null && server != null) {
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
}
