/*
 * Modal dialog that shows the web server's HTTPS address, built from a given IP and the port in
 * setting 1965, together with a QR code image of that address. The constructor lays out the panels
 * in jbInit, builds the URL, writes the QR code to a temporary PNG file and loads it into a label.
 * It then deletes the file. OK or closing the window disposes the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.TimestampListener;
import unnamed.AppSettings;
import unnamed.QRCodeGenerator;

public class Dialog_WebURLView extends JDialog
{
	BorderLayout borderLayout = new BorderLayout();
	JPanel jPanel = new JPanel();
	JPanel jPanelImage = new JPanel();
	JPanel jPanelMessage = new JPanel();
	JPanel jPanleButton = new JPanel();
	JPanel jPanelWeb = new JPanel();
	
	XYLayout xYLayout = new XYLayout();
	JButton okButton = new JButton();
	JLabel jLabelImage = new JLabel();
	JLabel jLabelMessage = new JLabel();
	JLabel jLabelWeb = new JLabel();
	
	private int viewBuffer;
	private String ipAddress = null;
	
public Dialog_WebURLView(String ip)
{
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	this.setModal(true);
	try
	{
		jbInit();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	
	viewBuffer = AppSettings.getViewBuffer();
	
	// 1965: configured HTTP port
	int httpPort = AppSettings.readInt(Manager2.platformType,
			1965, -1, viewBuffer);
	
	// Neither the IP nor the port is checked; both are joined into the URL as given.
	String url  =  "https://"+ip+":"+httpPort;
	
	jLabelWeb.setText(url);
	String fileName = null;
	
	
	// A timestamp down to milliseconds gives each opening of the dialog its own file name in the
	// temp directory.
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    Date now  = new Date();
    final String fDt = myFmt.format(now);
    
    // platforms 8 and 24 need a separator after the temp directory
    if (Manager2.platformType == 8 || Manager2.platformType == 24) {
		fileName = System.getProperty("java.io.tmpdir") + "/"+ fDt + "QRcode.png";
	}else{
		fileName = System.getProperty("java.io.tmpdir") + fDt + "QRcode.png";
	}
	// If generation fails, the exception is only printed and the icon is built from whatever
	// exists at fileName. The 100 ms pause comes before the file is read.
	try {
		QRCodeGenerator qr = new QRCodeGenerator();
		qr.generate(url, fileName);
		Thread.sleep(100);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	// ImageIcon loads the image while it is being constructed, so the file can be deleted right
	// after this line.
	jLabelImage.setIcon(new ImageIcon(fileName));

	File file = new File(fileName);
	
	if(file.exists()) {
		file.delete();
	}

	pack();
	this.setResizable(false);
}

/**
 * Places four panels at fixed XYLayout positions across a width of 510: message at y 10, URL at y
 * 30, a 200-high image area at y 60, and the button at y 260. The setSize here is replaced when
 * the constructor later calls pack().
 */
private void jbInit() throws Exception
{
	jPanel.setLayout(xYLayout);
	this.getContentPane().setLayout(borderLayout);
	this.setSize(510, 300);
	this.setTitle(AppSettings.getMessage("MenuWebURLView"));
	jPanel.setLayout(xYLayout);
	okButton.setBorder(BorderFactory.createRaisedBevelBorder());
	okButton.setActionCommand("okButton");
	okButton.setMargin(new Insets(2, 2, 2, 2));
	okButton.setMnemonic('O');
	okButton.setSelected(true);
	okButton.setText(AppSettings.getMessage("DialogOK"));
	okButton.setPreferredSize(new Dimension(60, 25));
	okButton.addActionListener(new TimestampListener() {
		public final void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			okButton_actionPerformed(e);
		}
	});

	String message = AppSettings.getMessage("WebURLGetImage");

	jLabelMessage.setText(message);
	jLabelMessage.setFont(new Font("Serif", 0, 14));
	jLabelWeb.setFont(new Font("Serif", Font.PLAIN, 14));

	jPanelImage.add(jLabelImage,BorderLayout.CENTER);
	jPanelMessage.add(jLabelMessage,BorderLayout.CENTER);
	jPanleButton.add(okButton,BorderLayout.CENTER);
	jPanelWeb.add(jLabelWeb,BorderLayout.CENTER);
	
	jPanel.add(jPanelMessage,  new XYConstraints(0,   10, 510, 24));
	jPanel.add(jPanelWeb,      new XYConstraints(0, 30, 510, 24));
	jPanel.add(jPanelImage,   new XYConstraints(0, 60, 510, 200));
	jPanel.add(jPanleButton,       new XYConstraints(0, 260, 510, 30));
	jPanel.setBackground(Color.WHITE);
	jPanelImage.setBackground(Color.WHITE);
	jPanelMessage.setBackground(Color.WHITE);
	jPanleButton.setBackground(Color.WHITE);
	jPanelWeb.setBackground(Color.WHITE);
	this.getContentPane().add(jPanel, BorderLayout.CENTER);
}

/**
 * Normal window handling runs first; a close then disposes the dialog.
 */
protected void processWindowEvent(WindowEvent e)
{
	super.processWindowEvent(e);
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
	{
		System.gc();
		dispose();
	}
}

/**
 * OK closes the same way as the window close button.
 */
void okButton_actionPerformed(ActionEvent e)
{
	System.gc();
	dispose();
}
	
}
