/*
 * Shows a small white notice dialog with an image, the given message behind a fixed prefix, a
 * localized OK button and a blue web label along the bottom. The constructor fetches the OK text
 * first, builds the components in jbInit, and then overwrites the button and label texts. Clicking
 * OK or closing the window runs a garbage collection and disposes the dialog. Clicking the web
 * label opens the address in the system browser, but only on some OS codes.
 */
package monitor1;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import manager2.Dialog_About;

import trayicon2.TrayIcon2;

import unnamed.MonitorHelper;

public class AgentStartDialog extends JDialog {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JButton okButton = new JButton();
  JLabel jLabelImage = new JLabel();
  JLabel jLabelWeb = new JLabel();
  JLabel jLabelEvent = new JLabel();
  static int warnDialogFlag = 0;

  String message;
  
  public AgentStartDialog(String msg) {
    String okString = null;
    
    // If the lookup throws or returns null, okString stays null and the button falls back to "OK".
    try {
      okString = MonitorHelper.getLocalizedString("DialogOK");
    }
    catch (Exception e) { }
    if (okString == null) {
      okString = "OK";
    }

    // Without this mask, processWindowEvent would not receive WINDOW_CLOSING, and closing the
    // window would not dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // A failing jbInit is only printed. The constructor still sets the texts, so the dialog may
      // appear only partly built.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // This runs after jbInit, so it replaces the text jbInit set on okButton, which may be null,
    // with the checked fallback.
    okButton.setText(okString);
    jLabelWeb.setText("www.vendor-site.example");
    // String concatenation turns a null msg into the text "null" instead of failing.
    jLabelEvent.setText("Winpower " + msg);
  }

  //Overridden so the dialog is disposed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.gc();
      dispose();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    jPanel1.setLayout(xYLayout1);
    getContentPane().setLayout(borderLayout1);

    this.setSize(300, 200);
    this.setTitle(MonitorHelper.getLocalizedString("Dialog_Notice_Title"));

    jPanel1.setLayout(xYLayout1);

    okButton.setBorder(BorderFactory.createRaisedBevelBorder());
    okButton.setActionCommand("okButton");
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setMnemonic('O');
    okButton.setSelected(true);
    okButton.setText(MonitorHelper.getLocalizedString("DialogOK"));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    jLabelWeb.setForeground(Color.blue);
    jLabelWeb.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jLabelWeb_mouseClicked(e);
      }
      public void mouseEntered(MouseEvent e) {
        jLabelWeb_mouseEntered(e);
      }
      public void mouseExited(MouseEvent e) {
        jLabelWeb_mouseExited(e);
      }
    });
    // The image is looked up relative to the package of Dialog_About, not of this class.
    jLabelImage.setIcon(new ImageIcon(Dialog_About.class.getResource("images/inlet_2.gif")));
    // XYConstraints give x, y, width and height in pixels. The message label's box (80,15 to
    // 320,155) overlaps both the image and the button at y 120.
    jPanel1.add(jLabelImage, new XYConstraints(125, 20, 240, 40));
    jPanel1.add(jLabelEvent, new XYConstraints(80, 15, 240, 140));
    jPanel1.add(okButton, new XYConstraints(100, 120, 80, 24));
    xYLayout1.setWidth(200);
    xYLayout1.setHeight(200);

    jPanel1.setBackground(Color.WHITE);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    // The web label goes in the SOUTH region of the content pane, outside the white panel.
    getContentPane().add(jLabelWeb, BorderLayout.SOUTH);

  }
  void okButton_actionPerformed(ActionEvent e) {
    System.gc();
    dispose();
  }
  void jLabelWeb_mouseClicked(MouseEvent e) {
    String webString = jLabelWeb.getText();

    webString = "http://" + webString;

    switch (TrayIcon2.osName) {
      case 1:
      case 2:
      case 10:
      case 11:
      case 12:
      case 23:
      case 29:
      {
        webString = "explorer " + webString;
        Runtime r = Runtime.getRuntime();
        try {
          r.exec(webString);
        }
        catch (IOException e1) {
          e1.printStackTrace();
        }
        break;
      }
    }
  }
  /**
   * Hovering shows a hand cursor, and mouseExited restores the default cursor.
   */
  void jLabelWeb_mouseEntered(MouseEvent e) {
    java.awt.Cursor cu = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
    e.getComponent().setCursor(cu);
  }

  void jLabelWeb_mouseExited(MouseEvent e) {
    java.awt.Cursor cu = java.awt.Cursor.getDefaultCursor();
    e.getComponent().setCursor(cu);
  }
}
