/*
 * Edits the web server's HTTP port (setting 1965) and enable/disable flag (setting 1966), shows
 * the running status (setting 155), and sends start (16) or stop (17) commands through setting
 * 116. Every read and write goes through AppSettings with Manager2.platformType and the viewBuffer
 * taken in the constructor. The constructor builds the components in jbInit, then loads the stored
 * port into both the text field and the scroll bar. Start and Stop send a command, then poll the
 * status with a Swing Timer to refresh the controls. OK saves the settings, sends whichever
 * command makes the server match the saved flag, and closes the dialog.
 */
package manager2;

import gui.tool.SButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import manager2.gui.common.GridBagPanel;

import unnamed.TimestampListener;
import unnamed.AppSettings;
import unnamed.BitUtil;

import web.WebServer;

public class Dialog_WebServerControl extends JDialog {
	
	/**
	 * Bounds for the port: adjustPortField clamps to them and saveMeters rejects values outside
	 * them.
	 */
	public static final int PORT_MIN = 1;
	public static final int PORT_MAX = 65535;
	
	private JLabel jLabelHttp = new JLabel(AppSettings.getMessage("dialog.web.http"));
	private JLabel jLabelServerStatus = new JLabel();
	private JTextField jTextFieldHttpPort = new JTextField();
	
	private JScrollBar jScrollBarHttpPort = new JScrollBar();
	
	private SButton jButtonStart = new SButton();
	private SButton jButtonStop = new SButton();
	private JButton jButtonCancel = new JButton();
	/**
	 * Last scroll-bar value applied; the adjustment listener compares each new value with it to
	 * tell the direction of a move.
	 */
	private int httpScrollValue;
	private int viewBuffer;
	private int WebServerDisable;
	private JComboBox comboBoxDisable = new JComboBox();
	private JButton jButtonOK = new JButton();
	
	public Dialog_WebServerControl(Frame parent) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Must be set before jbInit, because jbInit reads setting 1966 and updateComponentState
		// reads setting 155 with this buffer.
		viewBuffer = AppSettings.getViewBuffer();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}		
		setTitle(AppSettings.getMessage("menu.web.server.control"));
		
		// 1965: configured HTTP port
		int httpPort = AppSettings.readInt(Manager2.platformType,
			1965, -1, viewBuffer);

		jTextFieldHttpPort.setText(String.valueOf(httpPort));
		// Assigned before setValue so that the adjustment event from setValue sees a difference of
		// zero and does not step the port.
		httpScrollValue = httpPort;
		jScrollBarHttpPort.setValue(httpPort);

		pack();
		this.setSize(350, 200);
		this.setResizable(false);
	}

	private void jbInit() throws Exception {
		JPanel contentsPanel = new JPanel();
		
		GridBagPanel portPanel = new GridBagPanel();
		portPanel.setBorder(new TitledBorder(null, AppSettings.getMessage("dialog.web.port.setting")));
		
		Dimension dim = new Dimension(12, 24);
		jScrollBarHttpPort.setPreferredSize(dim);
		jScrollBarHttpPort.setMinimum(0);
		// The huge range leaves room to move both ways; only the sign of each change is used,
		// never the value itself.
		jScrollBarHttpPort.setMaximum(Integer.MAX_VALUE);
		// With a negative unit increment the decrease arrow raises the scroll value, so that arrow
		// raises the port.
		jScrollBarHttpPort.setUnitIncrement(-1);
		// the scroll bar only serves as a spinner: each move steps the port field by one
		jScrollBarHttpPort.addAdjustmentListener(new AdjustmentListener() {
			public final void adjustmentValueChanged(AdjustmentEvent e) {
				// Example: the field holds 8080 and the bar moves from 8080 to 8081, so the
				// difference is 1 and the field becomes 8081. Writing 8081 back to the bar does
				// not change it, so the nested event has a difference of 0 and steps nothing. If
				// the field text does not parse, the bar is set to WebServer.webPort and the field
				// is left as it was.
				int valueDiff = e.getValue() - httpScrollValue;
				httpScrollValue = adjustPortField(jTextFieldHttpPort, valueDiff,
						WebServer.webPort);
				jScrollBarHttpPort.setValue(httpScrollValue);
			}
		});
		
		portPanel.setWeightX(80);
		portPanel.addObject(jLabelHttp);
		
		portPanel.setWeightX(16);
		portPanel.addObjectNoInsert(jTextFieldHttpPort);
		
		portPanel.setWeightX(0);
		portPanel.addObjectNoInsertNoFill(jScrollBarHttpPort);

		jButtonStart.setText(AppSettings.withMnemonic(AppSettings.getLabel("Start"), 'S'));
		jButtonStart.setMnemonic('S');
		jButtonStart.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonStart.setMargin(new Insets(2, 2, 2, 2));
		jButtonStart.addActionListener(new StartButtonListener(this));
		jButtonStart.setSDim(new Dimension(65, 28));

		jButtonStop.setText(AppSettings.withMnemonic(AppSettings.getLabel("Stop"), 'T'));
		jButtonStop.setMnemonic('T');
		jButtonStop.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonStop.setMargin(new Insets(2, 2, 2, 2));
		jButtonStop.addActionListener(new StopButtonListener(this));
		jButtonStop.setSDim(new Dimension(65, 28));
		
		comboBoxDisable.addItem(AppSettings.getLabel("Dialog_UPSCTL_Enable"));
		comboBoxDisable.addItem(AppSettings.getLabel("Dialog_UPSCTL_Disable"));

		// 1966: web server disabled flag
		if(AppSettings.readInt(Manager2.platformType, 1966, -1, viewBuffer) == 0){
			comboBoxDisable.setSelectedIndex(0);
		} else {
			comboBoxDisable.setSelectedIndex(1);
		}

		// Added only after the initial selection, because setSelectedIndex fires action events and
		// would otherwise call the handler during construction.
		comboBoxDisable.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				webServerDisableActionPerformed(e);
			}
		});

		jButtonOK.setText(AppSettings.withMnemonic(AppSettings.getLabel("DialogOK"), 'O'));
		jButtonOK.setMnemonic('O');
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
		jButtonOK.addActionListener(new OkButtonListener(this));
		jButtonCancel.setText(AppSettings.withMnemonic(AppSettings.getLabel("DialogCancel"), 'C'));
		jButtonCancel.setMnemonic('C');
		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
		jButtonCancel.addActionListener(new CancelButtonListener(this));
		
		JPanel statusPanel = new JPanel();
		JPanel northPanel = new JPanel();
		JPanel buttonsPanel = new JPanel();
		statusPanel.setLayout(new BorderLayout());
		northPanel.setLayout(new FlowLayout());
		buttonsPanel.setLayout(new FlowLayout());
		statusPanel.add(northPanel, BorderLayout.NORTH);
		statusPanel.add(buttonsPanel, BorderLayout.SOUTH);
		
		// Runs after the combo box selection is set, so the disable state it reads matches the
		// stored flag.
		updateComponentState();
		
		northPanel.add(jLabelServerStatus);
		
		buttonsPanel.add(comboBoxDisable);
		buttonsPanel.add(jButtonStop);
		buttonsPanel.add(jButtonStart);
		
		GridBagPanel okPanel = new GridBagPanel();
		okPanel.addButton(jButtonCancel);
		okPanel.addButton(jButtonOK);

		contentsPanel.setLayout(new BorderLayout());
		contentsPanel.add(portPanel, BorderLayout.NORTH);
		contentsPanel.add(statusPanel, BorderLayout.CENTER);
		contentsPanel.add(okPanel, BorderLayout.SOUTH);
		getContentPane().add(contentsPanel);
	}
	
	private void updateComponentState() {
		// 155: web server running status
		boolean isRunning = AppSettings.readInt(Manager2.platformType,
			155, -1, viewBuffer) == 1;
		// Index 1 is the Disable item, the second one added in jbInit.
		boolean serverDisable = (comboBoxDisable.getSelectedIndex() == 1);
		
		setComponet(isRunning, serverDisable);
	}

	/**
	 * Start can be pressed only when control is accepted, the server is stopped and not disabled;
	 * Stop only when it is running and not disabled. The port can be edited only while the server
	 * is stopped.
	 */
	void setComponet(Boolean running, Boolean isDisableByUser) {

		if(running) {
			jLabelServerStatus.setText(AppSettings.getMessage("dialog.web.status.run"));
		} else {
			jLabelServerStatus.setText(AppSettings.getMessage("dialog.web.status.stop"));
		}
		
		jButtonStart.setEnabled(Manager2.controlAccepted & !running & !isDisableByUser);
		jButtonStop.setEnabled(Manager2.controlAccepted & running & !isDisableByUser);
		jTextFieldHttpPort.setEnabled(!running);
		jScrollBarHttpPort.setEnabled(!running);

		jButtonOK.setEnabled(Manager2.controlAccepted);
	}
	
	/**
	 * Returns defaultValue and leaves the text unchanged when the text is not an integer.
	 * Otherwise it steps the port by one in the direction given by the sign of value (zero leaves
	 * it as is), bounds it with PORT_MIN and PORT_MAX, and writes the result back to the field.
	 */
	private static int adjustPortField(JTextField textField,
			int value, int defaultValue) {
		int port;
		
		try {
			port = Integer.valueOf(textField.getText());
		} catch(Exception e) {
			return defaultValue;
		}
		
		if(value > 0) {
			port++;
		} else if(value < 0) {
			port--;
		}
		
		port = BitUtil.clamp(PORT_MIN, PORT_MAX, port);
		textField.setText(String.valueOf(port));
		return port;
	}
	
	protected void processWindowEvent(WindowEvent e) {
		// A window close goes through cancel, which disposes the dialog, before the normal
		// handling runs.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	void cancel() {
		System.gc();
		dispose();
	}
	
	int getRunning() {
		return AppSettings.readInt(Manager2.platformType,
			155, -1, viewBuffer);
	}

	/**
	 * The Timer fires on the event thread about every 1000 ms. As soon as setting 155 matches the
	 * target state it stops and refreshes the controls, passing false as the disable flag so the
	 * combo box choice does not affect the buttons. After 5000 ms it stops and leaves the controls
	 * as they were.
	 */
	private void pollRunning(final boolean running) {
		final long start = System.currentTimeMillis();
		Timer poll = new Timer(1000, new ActionListener() {
			public final void actionPerformed(ActionEvent ev) {
				if((getRunning() == 1) == running) {
					((Timer) ev.getSource()).stop();
					setComponet(running, false);
				} else if(System.currentTimeMillis() - start >= 5000) {
					((Timer) ev.getSource()).stop();
				}
			}
		});
		poll.start();
	}

	/**
	 * Saves first, so the port and flag are committed before command 16 is written.
	 */
	void jButtonStart_actionPerformed(ActionEvent e) {
		// Web Server Start
		saveMeters();


		// 116: server command, 16 = start
		AppSettings.writeValue(Manager2.platformType,
					116,
					16,
					"", -1, viewBuffer);

		// This polls status 155 about once a second for about five polls, and the controls
		// change only if running is reported within that time.
		pollRunning(true);
	}

	/**
	 * Unlike Start, this does not save the port or flag before sending command 17.
	 */
	void jButtonStop_actionPerformed(ActionEvent e) {
		// Web Server Stop

		// 116: server command, 17 = stop
		AppSettings.writeValue(Manager2.platformType,
					116,
					17,
					"", -1, viewBuffer);

		pollRunning(false);
	}

	void jButtonCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * Port text that does not parse, or a port outside 1..65535, ends in the catch block. In that
	 * case neither setting is written and nothing is committed. For example, "70000" leaves both
	 * settings as they were.
	 */
	void saveMeters() {
		String httpPortString = jTextFieldHttpPort.getText();
		// Local copy of the selected index: 0 (Enable) or 1 (Disable), the same values jbInit
		// checks when it reads setting 1966.
		int WebServerDisable = comboBoxDisable.getSelectedIndex();
		
		try {
			int port = Integer.valueOf(httpPortString);
			if(port <= 0 || port > PORT_MAX) {
				throw new IllegalArgumentException();
			}
			
			AppSettings.writeValue(Manager2.platformType,
					1965,
					port, "", -1, viewBuffer);
			AppSettings.writeValue(Manager2.platformType,
					1966,
					WebServerDisable, "", -1, viewBuffer);
			AppSettings.commit(Manager2.platformType, viewBuffer);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	void jButtonOK_actionPerformed(ActionEvent e) {
		// Save the settings, then start or stop the server to match them
		saveMeters();

		// Read after saving. If the save was rejected, the old stored flag is used.
		boolean runnig = AppSettings.readInt(Manager2.platformType,
			155, -1, viewBuffer) == 1;
		boolean stop = AppSettings.readInt(Manager2.platformType,
			1966, -1, viewBuffer) == 1;
		// A running server with the Disable flag saved gets a stop command.
		if(runnig == true && stop == true) {
			AppSettings.writeValue(Manager2.platformType,
					116,
					17,
					"", -1, viewBuffer);
		}

		// A stopped server with the Enable flag saved gets a start command. In the other two cases
		// no command is sent.
		if(runnig == false && stop == false) {
			AppSettings.writeValue(Manager2.platformType,
					116,
					16,
					"", -1, viewBuffer);
		}

		// Closes at once without polling, so the command's result is not shown.
		cancel();
	}
	
	/**
	 * Calls the TimestampListener handling first, then passes the event to the dialog. The Stop,
	 * Cancel and OK listeners below follow the same pattern.
	 */
	final class StartButtonListener extends TimestampListener {
		private Dialog_WebServerControl dialog;
		StartButtonListener(Dialog_WebServerControl adaptee) {
			dialog = adaptee;
		}

		public final void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			dialog.jButtonStart_actionPerformed(e);
		}
	}

	final class StopButtonListener extends TimestampListener {
		private Dialog_WebServerControl dialog;
		StopButtonListener(Dialog_WebServerControl adaptee) {
			dialog = adaptee;
		}

		public final void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			dialog.jButtonStop_actionPerformed(e);
		}
	}

	final class CancelButtonListener extends TimestampListener {
		private Dialog_WebServerControl dialog;
		CancelButtonListener(Dialog_WebServerControl adaptee) {
			dialog = adaptee;
		}
		public final void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			dialog.jButtonCancel_actionPerformed(e);
		}
	}

	final class OkButtonListener extends TimestampListener {
		private Dialog_WebServerControl dialog;
		OkButtonListener(Dialog_WebServerControl adaptee) {
			dialog = adaptee;
		}
		public final void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			dialog.jButtonOK_actionPerformed(e);
		}
	}

	/**
	 * Choosing Enable recomputes the buttons from the live status. Choosing Disable turns off both
	 * Start and Stop but leaves the port controls alone. Nothing is saved until OK or Start.
	 */
	void webServerDisableActionPerformed(ActionEvent e) {
		if (comboBoxDisable.getSelectedIndex() == 0) {
			updateComponentState();
		}else{
			jButtonStart.setEnabled(false);
			jButtonStop.setEnabled(false);
		}
	}
}
