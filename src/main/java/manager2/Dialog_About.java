/*
 * Builds a fixed-size about box on the DialogComm base: the constructor lays out the labels in
 * jbInit, packs the dialog and locks its size. Its one button, OK, closes it through the inherited
 * cancel, the same path the window's close box takes.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.AppSettings;
import unnamed.StatusUtils;

/**
 * About box: the product picture (images/inlet_2.gif beside this class), the product name, the
 * version of the build when the jar records one, and the Java version it runs on.
 */
public class Dialog_About extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelImage = new JLabel();
  JLabel jLabelProduct = new JLabel();
  JLabel jLabelVersion = new JLabel();
  JLabel jLabelJava = new JLabel();

  public Dialog_About(Frame parent) {
    super(parent);
    // If building the controls fails, the trace is printed and the dialog is still packed and
    // shown with whatever was added.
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
    setTitle(AppSettings.getText("MenuHelpAbout"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(380);
    xYLayout1.setHeight(150);
    // The lookup is relative to this class's package; when the file is missing it returns null and
    // the image label stays empty.
    URL image = Dialog_About.class.getResource("images/inlet_2.gif");
    if (image != null) {
      jLabelImage.setIcon(new ImageIcon(image));
    }
    jLabelProduct.setText(StatusUtils.getAppName() + " Manager");
    // The version comes from the jar manifest; with no package or no recorded version the label
    // ends in "Version " with nothing after it.
    String version = Dialog_About.class.getPackage() == null ? null
        : Dialog_About.class.getPackage().getImplementationVersion();
    jLabelVersion.setText(AppSettings.getText("Version") + " " + (version == null ? "" : version));
    jLabelJava.setText("Java " + System.getProperty("java.version"));
    // The inherited initButton makes this dialog the listener, so a click goes through
    // DialogComm.actionPerformed to jButtonOK_actionPerformed below.
    initButton(jButtonOK, "DialogOK", 'O');
    getContentPane().add(jPanel1, null);
    // The text labels start at x 125 and are 245 wide, so they end at 370, inside the 380-wide
    // panel and clear of the 100-wide image at x 10.
    jPanel1.add(jLabelImage, new XYConstraints(10, 10, 100, 100));
    jPanel1.add(jLabelProduct, new XYConstraints(125, 15, 245, 24));
    jPanel1.add(jLabelVersion, new XYConstraints(125, 45, 245, 24));
    jPanel1.add(jLabelJava, new XYConstraints(125, 75, 245, 24));
    jPanel1.add(jButtonOK, new XYConstraints(150, 118, 80, 24));
  }

  public void jButtonOK_actionPerformed(java.awt.event.ActionEvent e) {
    cancel();
  }
}
