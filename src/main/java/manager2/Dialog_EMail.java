/*
 * Edits the e-mail alert settings: the SMTP server, port, encryption, sender and password, up to
 * 20 recipient addresses each with a flag, and which events trigger a message. Each constructor
 * first runs buildLayout, which fills the event names, creates the four tables and their listeners
 * and places every control. It then runs init, which loads the stored values through AppSettings
 * into the controls and into the arrays behind the tables. The table models read the arrays data,
 * data2, dataSMR and dataATS directly, so handlers change rows by writing to an array, or by
 * swapping it for a new one, and then repainting. jButtonOK_actionPerformed writes everything
 * back, saves, and sets Dialog_EventSetting1.updateEMail to 1, while the Test button stores only
 * one comma-separated request built from the current fields.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import unnamed.ViewOptions;
import unnamed.AppSettings;
import unnamed.EventNames;
import unnamed.JavaVersion;
import unnamed.EventGroups;
import unnamed.EventCodeTable;

/**
 * Extends DialogComm, which supplies jButtonOK, jButtonCancel and cancel(); none of these is
 * declared in this class.
 */
public class Dialog_EMail extends DialogComm
{
	// Fields (GUI)
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel1 = new JPanel();
	JCheckBox jCheckBoxEnableAuth = new JCheckBox();
	JLabel jLabelPassword = new JLabel();
	JLabel jLabelMailTo = new JLabel();
	JLabel jLabelSMTPServer = new JLabel();
	JTextField jTextFieldMailFrom = new JTextField();
	/**
	 * Editable, so Test and OK read the text in its editor rather than the selected item.
	 */
	JComboBox comboBoxSMTPServer = new JComboBox();
	JPasswordField jTextPassword = new JPasswordField();
	JLabel labelSMTPPort = new JLabel();
	JTextField textFieldSMTPPort = new JTextField();
	JLabel labelSMTPEncryption = new JLabel();
	JComboBox comboBoxSMTPEncryption = new JComboBox();
	
	/**
	 * Maps a host string to a ViewOptions preset holding a port, an encryption index and an auth
	 * flag; its keys become the server combo's items, and the item listener looks choices up here.
	 */
	final HashMap smtpSettings = new HashMap();
	JLabel jLabelEventList = new JLabel();
	JLabel jLabelEventListSMR = new JLabel();
	JPanel jPanel3 = new JPanel();
	TitledBorder titledBorder3;
	XYLayout xYLayout3 = new XYLayout();
	JPanel jPanel2 = new JPanel();
	TitledBorder titledBorder2;
	XYLayout xYLayout2 = new XYLayout();
	
	/**
	 * The instance created here is replaced in createTable; buildLayout's listeners and init's
	 * column settings reach only the replacement, because both run after it.
	 */
	JTable tableView = new JTable();
	JScrollPane tableAggregate;
	JScrollPane scrollpane;
	TableSorter sorter;
	
	JTable tableViewSMR = new JTable();
	JScrollPane tableAggregateSMR;
	JScrollPane scrollpaneSMR;
	TableSorter sorterSMR;
	
	JTable tableViewATS = new JTable();
	JScrollPane tableAggregateATS;
	JScrollPane scrollpaneATS;
	TableSorter sorterATS;
	
	JTabbedPane messageListTabbedPane = new JTabbedPane();
	
	JTable tableView2 = new JTable();
	JScrollPane tableAggregate2;
	JScrollPane scrollpane2;
	JButton jButtonAdd = new JButton();
	JButton jButtonDelete = new JButton();
	JButton jButtonTest = new JButton();
	/**
	 * Static, so every instance shares it; jButtonAdd_actionPerformed reads it once the modal add
	 * dialog closes and treats an empty value as nothing to add.
	 */
	static String sNewEMailAddress = "";
	
	final String[] names = { "~", "Event" };
	/**
	 * One row per entry of EventCodeTable.eventIds, with a Boolean send flag in column 0 and a
	 * StringBuffer name in column 1; only the size is fixed here, and populateEventNames fills the
	 * cells.
	 */
	final Object[][] data = new Object[EventCodeTable.eventIds.size()][2];
	String[] names2 = { "~", "Event" };
	/**
	 * Recipient rows in the same two-column shape; starts empty and is replaced by a new array on
	 * each add, remove or reload.
	 */
	Object[][] data2 = new Object[0][];
	
	final String[] namesSMR = { "~", "Event" };
	/**
	 * Row i is paired with EventGroups.smrEventIds[i] when loading and saving, so rows added or
	 * reordered here must match that array; updateTableSMR loads only when there are exactly 62
	 * rows.
	 */
	final Object[][] dataSMR =
	{
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_BATTERY_LOW")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_BATTERY_HIGH")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_OVER_TEMPERATURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_EPROM_FAIL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_CANBUS_OFF")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_COMMUNICATION_LOST")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_COMMUNICATION_RESTORE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_FAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OVERLOADING")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_LOST")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_FANFAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_EPROMFAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_POWERLIMITTEMP")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_INPUTABNORMAL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_LOWVOLTOFF")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSOVER")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSUNDER")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSSOFTFAIL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OUTPUTSHORT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_VOLTLOW")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_VOLTHIGH")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OVERTEMPERATURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_NEGPOWERPROTECT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_SYNPULSEFAULT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_EPO")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_POWERICOVERTEMP")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_SOFTFAIL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OUTPUT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_MAINTENANCEBYPASS")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_MAINSUNAVAILABLE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_HARDWAREDETECTIONERROR")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BACKFEEDRELAYOPEN")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_MBSPOSITIONERROR")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BYPASSSCRSHORT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_BYPASSNOUSE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTABNORMAL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_LOST")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_RELAYOPEN")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_FAULTMODE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_FANFAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_EPROMFAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_INVERTERNOTUSE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_MAINSNOTUSE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTOVERLOAD")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTSHORTCIRCUIT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_INVCAPABLIMIT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_INVERTERBYPASS")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OVERTEMPERATURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_MBSABNORMAL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_CONTROLPOWERFAIL")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_OVERVOLT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_OVERTEMPERATURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_FUSEBROKEN")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_PROTECTION")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_FANFAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_EPROMFAILURE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_ACPOWERLIMIT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_POWERLIMITTEMP")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_ACFAULT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_LOST")) } };
	
	final String[] namesATS = { "~", "Event" };
	/**
	 * Row i is paired with EventGroups.atsEventIds[i]; updateTableATS loads only when there are
	 * exactly 13 rows.
	 */
	final Object[][] dataATS =
	{
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_VOLT_OUT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_FREQ_OUT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_UNSTABLE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_VOLT_OUT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_FREQ_OUT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_UNSTABLE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVERLOAD_ALARM")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVER_CURRENT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_EPO_ACTIVE")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVERLOAD_FAULT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STICK_FAULT")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVER_TEMP")) },
		{ Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_NO_OUT")) }
	};
	/**
	 * Read once at construction and passed to every AppSettings call, so all reads and writes made
	 * by one dialog use the same buffer.
	 */
	private int viewBuffer = AppSettings.getViewBuffer();
	
	/**
	 * A failure inside buildLayout is only printed; init runs regardless.
	 */
	public Dialog_EMail(Frame parent)
	{
		super(parent);
		// Enables window events
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Builds GUI
		try
		{ buildLayout(); }
		catch (Exception ex)
		{ ex.printStackTrace(); }
		
		// Initializes
		init();
	}
	
	/**
	 * Same sequence as the Frame constructor, for a dialog owner.
	 */
	public Dialog_EMail(Dialog parent)
	{
		super(parent);
		// Enables window events
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Builds GUI
		try
		{ buildLayout(); }
		catch (Exception ex)
		{ ex.printStackTrace(); }
		
		// Initializes
		init();
	}
	
	/**
	 * Must run after buildLayout: it sets localized texts over the defaults given there, loads
	 * stored values into the controls, and configures the tables that the create methods made. It
	 * ends by filling all four tables and packing the dialog at a fixed size.
	 */
	void init()
	{
		// Sets the dialog title
		setTitle(AppSettings.getText("DialogEMailSettings"));
		// Sets the button
		jButtonOK.setText(AppSettings.getText("DialogOK"));
		jButtonCancel.setText(AppSettings.getText("DialogCancel"));
		
		jCheckBoxEnableAuth.setText(AppSettings.getText("DialogEnableAuth"));
		jLabelPassword.setText(AppSettings.getText("Dialog_AuthPassword"));
		
		jLabelMailTo.setText(AppSettings.getText("DialogMailTo"));
		jLabelSMTPServer.setText(AppSettings.getText("DialogSMTPServer"));
		
		titledBorder2 = new TitledBorder(null, AppSettings.getText("Dialog_EMailTo"));
		titledBorder3 = new TitledBorder(null, AppSettings.getText("Dialog_SMTPSetting"));
		
		jButtonTest.setText(AppSettings.getText("ButtonTest"));
		jButtonAdd.setText(AppSettings.getText("DialogSpecialUser_Add"));
		jButtonDelete.setText(AppSettings.getText("DialogSpecialUser_Delete"));
		jLabelEventList.setText(AppSettings.getText("Dialog_SMS_Content"));
		jLabelEventListSMR.setText(AppSettings.getText("Dialog_SMS_ContentSMR"));
		labelSMTPPort.setText(AppSettings.getText("Dialog_DataLog_Port"));
		labelSMTPEncryption.setText(AppSettings.getText("Email_Encryption"));
		
		jTextFieldMailFrom.setText(AppSettings.getString(Manager2.platformType, 214, -1, viewBuffer));
		jTextPassword.setText(AppSettings.getString(Manager2.platformType, 218, -1, viewBuffer));
		
		// Only the value 1 turns authentication on; any other stored value, including -1, leaves
		// the checkbox clear and the password label and field disabled.
		int authFlag = AppSettings.getInt(Manager2.platformType, 217, -1, viewBuffer);
		if (authFlag == 1) {
			jCheckBoxEnableAuth.setSelected(true);
			jTextPassword.setEnabled(true);
			jLabelPassword.setEnabled(true);
		} else {
			jCheckBoxEnableAuth.setSelected(false);
			jTextPassword.setEnabled(false);
			jLabelPassword.setEnabled(false);
		}
		
		textFieldSMTPPort.setText(String.valueOf(AppSettings.getInt(Manager2.platformType, 213, -1, viewBuffer)));
		
		// The order of these items fixes what a stored index means: 0 none, 1 SSL, 2 TLS, so a
		// preset encryption of 2 selects TLS.
		comboBoxSMTPEncryption.addItem(AppSettings.getText("MainStatusNONE"));
		comboBoxSMTPEncryption.addItem(AppSettings.getText("Email_SSL"));
		comboBoxSMTPEncryption.addItem(AppSettings.getText("Email_TLS"));
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or past
		// the last item, so a stored value of 5 falls back to 0.
		try {
			comboBoxSMTPEncryption.setSelectedIndex(AppSettings.getInt(Manager2.platformType, 219, -1, viewBuffer));
		} catch (Exception e) {
			comboBoxSMTPEncryption.setSelectedIndex(0);
		}
		
		// Each preset is put under its host string, and HashMap keeps one entry per distinct key,
		// so the combo lists one item per distinct host. Presets that set no port or encryption
		// keep whatever ViewOptions initializes.
		ViewOptions yahoo = new ViewOptions();
		yahoo.host = "";
		this.smtpSettings.put(yahoo.host, yahoo);
		ViewOptions gmail = new ViewOptions();
		gmail.host = "";
		gmail.port = 587;
		gmail.encryption = 2;
		this.smtpSettings.put(gmail.host, gmail);
		ViewOptions hotmail = new ViewOptions();
		hotmail.host = "";
		hotmail.port = 587;
		hotmail.encryption = 2;
		this.smtpSettings.put(hotmail.host, hotmail);
		ViewOptions smtp163 = new ViewOptions();
		smtp163.host = "";
		this.smtpSettings.put(smtp163.host, smtp163);
		// HashMap iteration order is unspecified, so the combo's item order need not follow the
		// order of the puts above.
		Iterator it = this.smtpSettings.keySet().iterator();
		while(it.hasNext())
		{
			this.comboBoxSMTPServer.addItem(it.next());
		}
		
		// Clears the selection and then shows the stored server (key 216) in the editor, so a
		// server that is not a preset still appears as it was saved.
		comboBoxSMTPServer.setSelectedIndex(-1);
		comboBoxSMTPServer.setEditable(true);
		String comboxSMTPStr = AppSettings.getString(Manager2.platformType, 216, -1, viewBuffer);
		comboBoxSMTPServer.getEditor().setItem(comboxSMTPStr);
		// Copies a preset into the port, encryption and auth controls when the user picks a listed
		// server.
		comboBoxSMTPServer.addItemListener(new ItemListener()
		{
			public final void itemStateChanged(ItemEvent e)
			{
				// comxSMTPStr is the stored server captured when the listener was added, and it
				// never changes. If it is a preset key, presets are applied on DESELECTED (state
				// 2); otherwise they are applied on SELECTED (state 1). In both branches the
				// editor text must itself be a key, and the preset then overwrites the port text,
				// encryption index and auth checkbox, and enables or disables the password to
				// match.
				if (Dialog_EMail.this.smtpSettings.keySet().contains(comboxSMTPStr))
				{
					if ((e.getStateChange() == 2) && (Dialog_EMail.this.smtpSettings.containsKey(Dialog_EMail.this.comboBoxSMTPServer.getEditor().getItem().toString())))
					{
						ViewOptions smtp = (ViewOptions)Dialog_EMail.this.smtpSettings.get(Dialog_EMail.this.comboBoxSMTPServer.getEditor().getItem().toString());
						Dialog_EMail.this.textFieldSMTPPort.setText(String.valueOf(smtp.port));
						// setSelectedIndex throws for a preset encryption value outside -1 to 2,
						// since the combo has only three items.
						Dialog_EMail.this.comboBoxSMTPEncryption.setSelectedIndex(smtp.encryption);
						Dialog_EMail.this.jCheckBoxEnableAuth.setSelected(smtp.authRequired);
						Dialog_EMail.this.jTextPassword.setEnabled(smtp.authRequired);
						Dialog_EMail.this.jLabelPassword.setEnabled(smtp.authRequired);
					}
				}
				else if ((e.getStateChange() == 1) && (Dialog_EMail.this.smtpSettings.containsKey(Dialog_EMail.this.comboBoxSMTPServer.getEditor().getItem().toString())))
				{
					ViewOptions smtp = (ViewOptions)Dialog_EMail.this.smtpSettings.get(Dialog_EMail.this.comboBoxSMTPServer.getEditor().getItem().toString());
					Dialog_EMail.this.textFieldSMTPPort.setText(String.valueOf(smtp.port));
					Dialog_EMail.this.comboBoxSMTPEncryption.setSelectedIndex(smtp.encryption);
					Dialog_EMail.this.jCheckBoxEnableAuth.setSelected(smtp.authRequired);
					Dialog_EMail.this.jTextPassword.setEnabled(smtp.authRequired);
					Dialog_EMail.this.jLabelPassword.setEnabled(smtp.authRequired);
				}
			}
		});
		// OK works only when Manager2.controlAccepted is true. Remove and Test start disabled, and
		// tableView2_mouseReleased enables them once a recipient row is selected.
		jButtonOK.setEnabled(Manager2.controlAccepted);
		jButtonDelete.setEnabled(false);
		jButtonTest.setEnabled(false);
		
		// Sets fixed column widths of 20 and 460. getColumn finds columns by the header names in
		// namesSMR, so renaming those names breaks these lookups.
		tableViewSMR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn column = tableViewSMR.getColumn("~");
		column.setPreferredWidth(20);
		column = tableViewSMR.getColumn("Event");
		column.setPreferredWidth(460);
		
		tableViewSMR.setRowHeight(20);
		tableViewSMR.setShowHorizontalLines(false);
		tableViewSMR.setShowVerticalLines(false);
		tableViewSMR.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Selecting row 0 requires at least one row; the fixed arrays give the SMR and ATS tables
		// 62 and 13 rows.
		tableViewSMR.setRowSelectionInterval(0, 0);
		tableViewSMR.repaint();
		
		tableViewATS.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		column = tableViewATS.getColumn("~");
		column.setPreferredWidth(20);
		column = tableViewATS.getColumn("Event");
		column.setPreferredWidth(460);
		
		tableViewATS.setRowHeight(20);
		tableViewATS.setShowHorizontalLines(false);
		tableViewATS.setShowVerticalLines(false);
		tableViewATS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableViewATS.setRowSelectionInterval(0, 0);
		tableViewATS.repaint();
		
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		column = tableView.getColumn("~");
		column.setPreferredWidth(20);
		column = tableView.getColumn("Event");
		column.setPreferredWidth(460);
		
		tableView.setRowHeight(20);
		tableView.setShowHorizontalLines(false);
		tableView.setShowVerticalLines(false);
		tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// tableView has one row per event id, so this requires EventCodeTable.eventIds to be
		// non-empty.
		tableView.setRowSelectionInterval(0, 0);
		tableView.repaint();
		
		// Loads the recipients first, then the three event tables; each event load overwrites only
		// the Boolean column and then repaints.
		updateTable2();
		updateTable();
		updateTableSMR();
		updateTableATS();
		
		pack();
		setResizable(false);
	}
	
	/**
	 * The name for row i comes from EventCodeTable.getEventIdAt(i), then EventNames gives a text
	 * key, and AppSettings.getText turns that into the displayed text. Every flag starts false
	 * until updateTable reads the stored ones. Because buildLayout calls this before the models
	 * exist, row 0 already holds a Boolean and a StringBuffer when getColumnClass is first asked.
	 */
	private void populateEventNames()
	{
		for (int i = 0; i < EventCodeTable.eventIds.size(); i++)
		{
			data[i][0] = Boolean.FALSE;
			int eventId = EventCodeTable.getEventIdAt(i);
			String event = EventNames.getEventName(eventId);
			event = AppSettings.getText(event);
			data[i][1] = new StringBuffer(event);
		}
	}
	
	/**
	 * Creates the four scroll panes, each create method also replacing the matching JTable field.
	 * It then connects buttons and tables to their handlers and places every control at absolute
	 * XY positions in a 500 by 590 panel. The English texts set here are defaults; init overwrites
	 * most of them with localized ones.
	 */
	private void buildLayout() throws Exception
	{
		setTitle("Confirmation");
		populateEventNames();
		// These calls must come before the mouse listeners below, because the listeners attach to
		// whichever JTable the fields hold, and only after these calls is it the displayed one.
		tableAggregate = createTable();
		tableAggregate2 = createTable2();
		tableAggregateSMR = createTableSMR();
		tableAggregateATS = createTableATS();
		
		jPanel1.setLayout(xYLayout1);
		titledBorder3 = new TitledBorder(null, AppSettings.getText("Dialog_SMTPSetting"));
		jPanel3.setBorder(titledBorder3);
		jPanel3.setLayout(xYLayout3);
		titledBorder2 = new TitledBorder(null, AppSettings.getText("Dialog_EMailTo"));
		jPanel2.setBorder(titledBorder2);
		jPanel2.setLayout(xYLayout2);
		
		xYLayout1.setHeight(590);
		xYLayout1.setWidth(500);
		
		jButtonAdd.setText("Add");
		jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
		jButtonAdd.setMnemonic('A');
		// Each button reports to this dialog's own actionPerformed.
		jButtonAdd.addActionListener(this);
		
		jButtonDelete.setText("Remove");
		jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
		jButtonDelete.setMnemonic('R');
		jButtonDelete.addActionListener(this);
		
		jButtonTest.setText("Test");
		jButtonTest.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonTest.setMargin(new Insets(2, 2, 2, 2));
		jButtonTest.setMnemonic('T');
		jButtonTest.addActionListener(this);
		
		jButtonOK.setText("");
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
		jButtonOK.setMnemonic('O');
		jButtonOK.addActionListener(this);
		
		jButtonCancel.setText("Cancel");
		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
		jButtonCancel.setMnemonic('C');
		jButtonCancel.addActionListener(this);

		jCheckBoxEnableAuth.setMnemonic('E');
		jCheckBoxEnableAuth.setText("Need Password");
		// Toggling the checkbox enables or disables the password label and field together.
		jCheckBoxEnableAuth.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				jCheckBoxEnableAuth_actionPerformed(e);
			}
		});

		jLabelPassword.setText("Password:");
		jLabelMailTo.setText("");
		jLabelSMTPServer.setText("SMTP Server");

		jLabelEventList.setText("send message");
		// Handling the release rather than the press means JTable has already moved the selection
		// to the clicked row, which the handler then reads.
		tableView.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				Dialog_EMail.this.tableView_mouseReleased(e);
			}
		});
		
		jLabelEventListSMR.setText("");
		tableViewSMR.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				Dialog_EMail.this.tableViewSMR_mouseReleased(e);
			}
		});
		
		tableViewATS.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				Dialog_EMail.this.tableViewATS_mouseReleased(e);
			}
		});
		
		// The recipient table's viewport is white, while the tables themselves take the dialog's
		// background.
		tableAggregate2.getViewport().setBackground(Color.white);
		tableAggregate2.setOpaque(true);
		tableView2.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				Dialog_EMail.this.tableView2_mouseReleased(e);
			}
		});
		
		// XYConstraints are x, y, width and height in pixels: the SMTP panel sits at the top, the
		// recipients at y 185, the event tabs at y 335, and OK and Cancel along the bottom at y
		// 555.
		getContentPane().add(jPanel1, null);
		jPanel1.add(jButtonCancel, new XYConstraints(275, 555, 75, 24));
		jPanel1.add(jButtonOK, new XYConstraints(150, 555, 75, 24));
		
		jPanel1.add(jPanel3, new XYConstraints(10, 4, 478, 174));
		jPanel3.add(jLabelSMTPServer, new XYConstraints(17, 0, 140, 22));
		
		jPanel3.add(comboBoxSMTPServer, new XYConstraints(160, 0, 220, 22));
		
		jPanel3.add(labelSMTPPort, new XYConstraints(17, 24, 140, 22));
		
		jPanel3.add(textFieldSMTPPort, new XYConstraints(160, 24, 220, 22));
		
		jPanel3.add(jLabelMailTo, new XYConstraints(17, 48, 140, 22));
		
		jPanel3.add(jTextFieldMailFrom, new XYConstraints(160, 48, 220, 22));
		
		jPanel3.add(jCheckBoxEnableAuth, new XYConstraints(15, 72, 379, 22));
		
		jPanel3.add(jLabelPassword, new XYConstraints(17, 96, 140, 22));
		
		jPanel3.add(jTextPassword, new XYConstraints(160, 96, 220, 22));
		
		jPanel3.add(labelSMTPEncryption, new XYConstraints(17, 123, 140, 22));
		jPanel3.add(comboBoxSMTPEncryption, new XYConstraints(160, 123, 220, 22));
		
		jPanel1.add(jPanel2, new XYConstraints(10, 185, 478, 140));
		jPanel2.add(tableAggregate2, new XYConstraints(10, 2, 268, 100));
		jPanel2.add(jButtonTest, new XYConstraints(328, 7, 100, 24));
		jPanel2.add(jButtonAdd, new XYConstraints(328, 41, 100, 24));
		jPanel2.add(jButtonDelete, new XYConstraints(328, 75, 100, 24));
		
		// The tabs are added in this order: the general event list, then SMR, then ATS.
		messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_Content"), this.tableAggregate);
		JavaVersion.isFeatureOneEnabled();
		messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_ContentSMR"), this.tableAggregateSMR);
		messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_ContentATS"), this.tableAggregateATS);
		jPanel1.add(messageListTabbedPane, new XYConstraints(10, 335, 470, 210));
	}
	
	/**
	 * Closing the window calls cancel before the default processing; unlike the Cancel handler, it
	 * does not touch Dialog_EventSetting1.updateEMail.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Handles the window event
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			cancel();
		
		super.processWindowEvent(e);
	}
	
	/**
	 * The superclass receives every event first; the three buttons this class adds are then routed
	 * by comparing the event source.
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (e.getSource() == jButtonAdd)
			jButtonAdd_actionPerformed(e);
		else if (e.getSource() == jButtonDelete)
			jButtonDelete_actionPerformed(e);
		else if (e.getSource() == jButtonTest)
			jButtonTest_actionPerformed(e);
	}
	
	/**
	 * Sets the static Dialog_EventSetting1.updateEMail to 0, the counterpart of the 1 written on
	 * OK, then closes through cancel.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		Dialog_EventSetting1.updateEMail = 0;
		cancel();
	}
	
	public void jCheckBoxEnableAuth_actionPerformed(ActionEvent e)
	{
		if (jCheckBoxEnableAuth.isSelected())
		{
			jTextPassword.setEnabled(true);
			jLabelPassword.setEnabled(true);
		}
		else
		{
			jTextPassword.setEnabled(false);
			jLabelPassword.setEnabled(false);
		}
	}
	
	/**
	 * Wraps an AbstractTableModel over data in a TableSorter. Because the model reads the array
	 * field on every call, changing the array needs only a repaint. getColumnClass uses row 0,
	 * which gives Boolean (drawn as a checkbox) and StringBuffer; isCellEditable accepts only
	 * String, so no cell can be edited and flags change only through the mouse handlers. The
	 * header is replaced by a new JTableHeader whose height is set to zero.
	 */
	public JScrollPane createTable()
	{
		TableModel dataModel = new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return names.length;
			}
			
			public int getRowCount()
			{
				return data.length;
			}
			
			public Object getValueAt(int row, int col)
			{
				return data[row][col];
			}
			
			public String getColumnName(int column)
			{
				return names[column];
			}
			
			public Class getColumnClass(int c)
			{
				return getValueAt(0, c).getClass();
			}
			
			public boolean isCellEditable(int row, int col)
			{
				if (getColumnClass(col) == String.class)
					return true;
				else
					return false;
			}
			
			public void setValueAt(Object aValue, int row, int column)
			{
				data[row][column] = aValue;
			}
		};
		// Clicks on the header go to the sorter, which can reorder the rows in the view.
		sorter = new TableSorter(dataModel);
		tableView = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(tableView);
		tableView.setBackground(getBackground());
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableView.getWidth(), 0);
		tableView.setTableHeader(aaa);
		scrollpane = new JScrollPane(tableView);
		
		return scrollpane;
	}
	
	/**
	 * Built the same way as createTable, over dataSMR and namesSMR with its own sorter.
	 */
	public JScrollPane createTableSMR()
	{
		TableModel dataModel = new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return namesSMR.length;
			}
			
			public int getRowCount()
			{
				return dataSMR.length;
			}
			
			public Object getValueAt(int row, int col)
			{
				return dataSMR[row][col];
			}
			
			public String getColumnName(int column)
			{
				return namesSMR[column];
			}
			
			public Class getColumnClass(int c)
			{
				return getValueAt(0, c).getClass();
			}
			
			public boolean isCellEditable(int row, int col)
			{
				if (getColumnClass(col) == String.class)
					return true;
				else
					return false;
			}
			
			public void setValueAt(Object aValue, int row, int column)
			{
				dataSMR[row][column] = aValue;
			}
		};
		sorterSMR = new TableSorter(dataModel);
		tableViewSMR = new JTable(sorterSMR);
		sorterSMR.addMouseListenerToHeaderInTable(tableViewSMR);
		tableViewSMR.setBackground(getBackground());
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableViewSMR.getWidth(), 0);
		tableViewSMR.setTableHeader(aaa);
		scrollpaneSMR = new JScrollPane(tableViewSMR);
		
		return scrollpaneSMR;
	}
	
	/**
	 * Built the same way as createTable, over dataATS and namesATS with its own sorter.
	 */
	public JScrollPane createTableATS()
	{
		TableModel dataModel = new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return namesATS.length;
			}
			
			public int getRowCount()
			{
				return dataATS.length;
			}
			
			public Object getValueAt(int row, int col)
			{
				return dataATS[row][col];
			}
			
			public String getColumnName(int column)
			{
				return namesATS[column];
			}
			
			public Class getColumnClass(int c)
			{
				return getValueAt(0, c).getClass();
			}
			
			public boolean isCellEditable(int row, int col)
			{
				if (getColumnClass(col) == String.class)
					return true;
				else
					return false;
			}
			
			public void setValueAt(Object aValue, int row, int column)
			{
				dataATS[row][column] = aValue;
			}
		};
		sorterATS = new TableSorter(dataModel);
		tableViewATS = new JTable(sorterATS);
		sorterATS.addMouseListenerToHeaderInTable(tableViewATS);
		tableViewATS.setBackground(getBackground());
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableViewATS.getWidth(), 0);
		tableViewATS.setTableHeader(aaa);
		scrollpaneATS = new JScrollPane(tableViewATS);
		
		return scrollpaneATS;
	}
	
	/**
	 * Uses the same model shape over data2 but has no sorter, so view rows are direct indexes into
	 * data2. The column widths of 40 and 178 are set here rather than in init.
	 */
	public JScrollPane createTable2()
	{
		TableModel dataModel2 = new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return names2.length;
			}
			
			public int getRowCount()
			{
				// Reads the current length of data2 each time, so the array swaps in addTable2 and
				// jButtonDelete_actionPerformed appear on the next repaint.
				return data2.length;
			}
			
			public Object getValueAt(int row, int col)
			{
				return data2[row][col];
			}
			
			public String getColumnName(int column)
			{
				return names2[column];
			}
			
			public Class getColumnClass(int c)
			{
				return getValueAt(0, c).getClass();
			}
			
			public boolean isCellEditable(int row, int col)
			{
				if (getColumnClass(col) == String.class)
					return true;
				else
					return false;
			}
			
			public void setValueAt(Object aValue, int row, int column)
			{
				data2[row][column] = aValue;
			}
		};
		tableView2 = new JTable(dataModel2);
		
		tableView2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn column = tableView2.getColumn("~");
		column.setPreferredWidth(40);
		column = tableView2.getColumn("Event");
		column.setPreferredWidth(178);
		
		tableView2.setShowHorizontalLines(false);
		tableView2.setShowVerticalLines(false);
		tableView2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableView2.setRowHeight(20);
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableView2.getWidth(), 0);
		tableView2.setTableHeader(aaa);
		tableView2.setBackground(getBackground());
		
		scrollpane2 = new JScrollPane(tableView2);
		return scrollpane2;
	}
	
	// Action Performed
	void jButtonTest_actionPerformed(ActionEvent e)
	{
		// Acts only on the selected recipient; with no selection (-1) or an index past the end it
		// returns silently.
		int i = tableView2.getSelectedRow();
		if ((i < 0) || (i >= data2.length))
			return;
		
		String email = ((StringBuffer)data2[i][1]).toString();
		// An address counts as valid only if it is non-empty and contains '@'; anything else shows
		// an error (message type 0) and stops.
		if ((email.equals("")) || (email.indexOf('@') == -1))
		{
			JOptionPane.showMessageDialog(this, AppSettings.getText("DialogSpecialUser_EMailError"), "Winpower", 0);
			return;
		}
		
		String tmpStr = AppSettings.getText("DialogSpecialUser_TestEMail_1") + email;
		tmpStr = tmpStr + AppSettings.getText("DialogSpecialUser_TestEMail_3");
		// Option type 2 is OK/Cancel, and only result 0, OK, continues. The notice that follows is
		// shown before the request is written.
		i = JOptionPane.showConfirmDialog(this, tmpStr, "Winpower", 2);
		if (i != 0)
			return;
		JOptionPane.showMessageDialog(this, AppSettings.getText("DialogSpecialUser_TestEMailEnd"), "Winpower", 2);
		
		// Test request: address,from,server,auth,password,port,encryption,
		String tmpString = email + ",";
		// A null sender becomes a single space; any other text, even empty, is used as it is.
		String string = this.jTextFieldMailFrom.getText();
		if (string == null) { string = " ";
		} else if (string.equals(" ")) { string = " ";
		} 
		tmpString = tmpString + string;
		tmpString = tmpString + ",";
		
		// The server is the editor text, so a typed host that is not in the list is sent exactly
		// as typed.
		string = this.comboBoxSMTPServer.getEditor().getItem().toString();
		if (string == null) { string = " ";
		} else if (string.equals(" ")) { string = " ";
		} 
		tmpString = tmpString + string;
		tmpString = tmpString + ",";
		
		if (this.jCheckBoxEnableAuth.isSelected()) {
			tmpString = tmpString + "1,";
		} else {
			tmpString = tmpString + "0,";
		}
		// The password is taken from the field as plain text, and a null value becomes a space.
		string = this.jTextPassword.getText();
		if (string == null) {
			string = " ";
		}
		tmpString = tmpString + string;
		tmpString = tmpString + ",";
		
		// The port goes in as typed and is not parsed; only jButtonOK_actionPerformed converts it
		// to a number.
		tmpString = tmpString + this.textFieldSMTPPort.getText();
		tmpString = tmpString + ",";
		
		// The fields follow the order in the comment above, each ending in a comma; for example,
		// address A, sender F, server S, auth on, password P, port 587 and TLS give
		// A,F,S,1,P,587,2, with a trailing comma.
		tmpString = tmpString + this.comboBoxSMTPEncryption.getSelectedIndex();
		tmpString = tmpString + ",";
		
		// Stores the request under key 215, then writes key 116 with int value 14 and an empty
		// string; these two writes are all this method does after building the string.
		AppSettings.setValue(Manager2.platformType, 215, -1, tmpString, -1L, viewBuffer);
		
		AppSettings.setValue(Manager2.platformType, 116, 14, "", -1L, viewBuffer);
	}
	
	void jButtonAdd_actionPerformed(ActionEvent e)
	{
		// Opens the add dialog modally, so show() blocks until it closes, and centers it over this
		// dialog. For example, a 500 by 620 dialog at (100, 50) with a 300 by 150 child places the
		// child at (200, 285).
		Dialog_AddEMailTo dlg = new Dialog_AddEMailTo(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
		
		// An empty address means nothing was entered, so no row is added.
		if (sNewEMailAddress.equals(""))
			return;
		
		// The list holds at most 20 addresses, matching the clamp in updateTable2; with 20 rows
		// already present, the add is refused with an error.
		int num = this.data2.length;
		if (num >= 20)
		{
			JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_EMail_NumMax"), "Winpower", 0);
			return;
		}
		// Duplicates are found by an exact, case-sensitive comparison with each stored address.
		for (int i = 0; i < num; i++)
		{
			String s1 = this.data2[i][1].toString();
			if (sNewEMailAddress.equals(s1))
			{
				JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_EMailExist"), "Winpower", 0);
				
				return;
			}
		}
		// A new recipient starts with its flag cleared.
		addTable2(false, sNewEMailAddress);
	}
	
	void jButtonDelete_actionPerformed(ActionEvent e)
	{
		// Without a valid selection the array stays unchanged, though the table is still
		// repainted.
		int i = this.tableView2.getSelectedRow();
		if ((i >= 0) && (i < this.data2.length))
		{
			// Copies every row except i into an array one shorter; removing row 1 of three keeps
			// the old rows 0 and 2 as the new rows 0 and 1.
			Object[][] data1 = new Object[this.data2.length - 1][2];
			
			for (int j = 0; j < i; j++)
			{
				data1[j][0] = this.data2[j][0];
				data1[j][1] = this.data2[j][1];
			}
			for (int j = i + 1; j < this.data2.length; j++)
			{
				data1[(j - 1)][0] = this.data2[j][0];
				data1[(j - 1)][1] = this.data2[j][1];
			}
			this.data2 = data1;
		}
		
		this.tableView2.sizeColumnsToFit(true);
		this.tableView2.repaint();
	}
	
	/**
	 * Rebuilds data2 from the settings: the count comes from key 2106, then each index gives an
	 * address under 2107 and a flag under 2108. A count below 0 or above 20 is treated as 0. Null
	 * or empty addresses are skipped, so there can be fewer rows than the count and later rows
	 * shift up.
	 */
	void updateTable2()
	{
		Object[][] data1 = new Object[0][];
		this.data2 = data1;
		
		int num = AppSettings.getInt(Manager2.platformType, 2106, -1, viewBuffer);
		
		if ((num < 0) || (num > 20)) {
			num = 0;
		}
		for (int i = 0; i < num; i++)
		{
			String s1 = AppSettings.getString(Manager2.platformType, 2107, i, viewBuffer);
			int tmpInt = AppSettings.getInt(Manager2.platformType, 2108, i, viewBuffer);
			if (s1 == null) {
				s1 = "";
			}
			if (!s1.equals(""))
				addTable2(tmpInt == 1 ? true : false, s1);
		}
	}
	
	/**
	 * For each row, reads key 316 indexed by that row's event id; only 1 marks the event, and any
	 * other value clears it.
	 */
	void updateTable()
	{
		for (int i = 0; i < this.data.length; i++)
		{
			int state = AppSettings.getInt(Manager2.platformType, 316, EventCodeTable.getEventIdAt(i), viewBuffer);
			if (state == 1)
				this.data[i][0] = Boolean.TRUE;
			else {
				this.data[i][0] = Boolean.FALSE;
			}
		}
		this.tableView.repaint();
	}
	
	/**
	 * Loads only when there are exactly 62 rows, the number of EventGroups.smrEventIds entries
	 * read below; with any other row count nothing is loaded.
	 */
	void updateTableSMR()
	{
		if (this.dataSMR.length != 62)
		{
			return;
		}
		for (int i = 0; i < 62; i++)
		{
			int state = AppSettings.getInt(Manager2.platformType, 316, EventGroups.smrEventIds[i], viewBuffer);
			if (state == 1) {
				this.dataSMR[i][0] = Boolean.TRUE;
			} else {
				this.dataSMR[i][0] = Boolean.FALSE;
			}
		}
		this.tableViewSMR.repaint();
	}
	
	/**
	 * Loads only when there are exactly 13 rows, the number of EventGroups.atsEventIds entries
	 * read below.
	 */
	void updateTableATS()
	{
		if (this.dataATS.length != 13)
		{
			return;
		}
		for (int i = 0; i < 13; i++)
		{
			int state = AppSettings.getInt(Manager2.platformType, 316, EventGroups.atsEventIds[i], viewBuffer);
			if (state == 1) {
				this.dataATS[i][0] = Boolean.TRUE;
			} else {
				this.dataATS[i][0] = Boolean.FALSE;
			}
		}
		this.tableViewATS.repaint();
	}
	
	/**
	 * Appends one row by copying data2 into an array one row longer, column by column up to
	 * names2.length, then stores the flag as a Boolean and the text as a StringBuffer. Each add
	 * copies every existing row, which is at most 20 under the add limit.
	 */
	void addTable2(boolean b1, String s1)
	{
		int i = this.data2.length;
		Object[][] data1 = new Object[i + 1][this.names2.length];
		
		for (int j = 0; j < this.data2.length; j++)
		{
			for (int l = 0; l < this.names2.length; l++)
			{
				data1[j][l] = this.data2[j][l];
			}
		}
		data1[this.data2.length][0] = Boolean.valueOf(b1);
		data1[this.data2.length][1] = new StringBuffer(s1);
		this.data2 = data1;
		
		this.tableView2.sizeColumnsToFit(true);
		this.tableView2.repaint();
	}
	
	/**
	 * Writes every control back through AppSettings, then saves once, sets updateEMail to 1 and
	 * closes. The setters take the int value as the third argument and the row or event index as
	 * the fifth, while the getters used in init take the index as the third.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		String string = this.comboBoxSMTPServer.getEditor().getItem().toString();
		// The server (216), sender (214) and password (218) are written only when they differ from
		// the stored text; both sender branches store the field's text, which is an empty string
		// when the field is empty.
		if (!string.equals(AppSettings.getString(Manager2.platformType, 216, -1, viewBuffer))) {
			AppSettings.setValue(Manager2.platformType, 216, -1, string, -1L, viewBuffer);
		}
		string = this.jTextFieldMailFrom.getText();
		if (!string.equals(AppSettings.getString(Manager2.platformType, 214, -1, viewBuffer))) {
			if (string.length() > 0) {
				AppSettings.setValue(Manager2.platformType, 214, -1, string, -1L, viewBuffer);
			} else {
				AppSettings.setValue(Manager2.platformType, 214, -1, "", -1L, viewBuffer);
			}
		}
		// The auth flag is always written, as 1 or 0.
		if (this.jCheckBoxEnableAuth.isSelected()) {
			AppSettings.setValue(Manager2.platformType, 217, 1, "", -1L, viewBuffer);
		} else {
			AppSettings.setValue(Manager2.platformType, 217, 0, "", -1L, viewBuffer);
		}
		string = this.jTextPassword.getText();
		if (!string.equals(AppSettings.getString(Manager2.platformType, 218, -1, viewBuffer)))
		{
			AppSettings.setValue(Manager2.platformType, 218, -1, string, -1L, viewBuffer);
		}
		// Stores the recipient count first, then each address and its flag at index i.
		int j = this.data2.length;
		AppSettings.setValue(Manager2.platformType, 2106, j, "", -1L, viewBuffer);
		int i;
		int tmpInt;
		for (i = 0; i < j; i++)
		{
			AppSettings.setValue(Manager2.platformType, 2107, -1, this.data2[i][1].toString(), i, viewBuffer);
			if (((Boolean)this.data2[i][0]).booleanValue()) {
				tmpInt = 1;
			} else {
				tmpInt = 0;
			}
			AppSettings.setValue(Manager2.platformType, 2108, tmpInt, "", i, viewBuffer);
		}
		try
		{
			// A port that does not parse as an int, including an empty field, is stored as 25; for
			// example, "58x" becomes 25.
			j = Integer.parseInt(this.textFieldSMTPPort.getText());
		}
		catch (Exception ex)
		{
			j = 25;
		}
		AppSettings.setValue(Manager2.platformType, 213, j, "", -1L, viewBuffer);
		// The selected encryption index goes under key 219, the same key init reads to restore the
		// selection.
		j = this.comboBoxSMTPEncryption.getSelectedIndex();
		AppSettings.setValue(Manager2.platformType, 219, j, "", -1L, viewBuffer);
		// Event flags go under key 316 with the event id as the index: first the general list,
		// then the SMR rows through smrEventIds, then the ATS rows through atsEventIds. An id
		// found in more than one list keeps the value written last.
		j = this.data.length;
		for (i = 0; i < j; i++)
		{
			if (((Boolean)this.data[i][0]).booleanValue()) {
				tmpInt = 1;
			} else {
				tmpInt = 0;
			}
			AppSettings.setValue(Manager2.platformType, 316, tmpInt, "", EventCodeTable.getEventIdAt(i), viewBuffer);
		}
		j = this.dataSMR.length;
		for (i = 0; i < j; i++)
		{
			if (((Boolean)this.dataSMR[i][0]).booleanValue()) {
				tmpInt = 1;
			} else {
				tmpInt = 0;
			}
			AppSettings.setValue(Manager2.platformType, 316, tmpInt, "", EventGroups.smrEventIds[i], viewBuffer);
		}
		j = this.dataATS.length;
		for (i = 0; i < j; i++)
		{
			if (((Boolean)this.dataATS[i][0]).booleanValue()) {
				tmpInt = 1;
			} else {
				tmpInt = 0;
			}
			AppSettings.setValue(Manager2.platformType, 316, tmpInt, "", EventGroups.atsEventIds[i], viewBuffer);
		}
		// A single save after all the setValue calls persists the whole batch.
		AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
		
		Dialog_EventSetting1.updateEMail = 1;
		
		cancel();
	}
	
	void tableView_mouseReleased(MouseEvent e)
	{
		selectTable();
	}
	
	/**
	 * Flips the flag of the selected row and repaints; the selected index comes from the sorted
	 * view and is used directly as an index into data.
	 */
	void selectTable()
	{
		int i = this.tableView.getSelectedRow();
		if ((i >= 0) && (i < this.data.length)) {
			if (((Boolean)this.data[i][0]).booleanValue()) {
				this.data[i][0] = Boolean.FALSE;
			} else {
				this.data[i][0] = Boolean.TRUE;
			}
			this.tableView.sizeColumnsToFit(true);
			this.tableView.repaint();
		}
	}
	
	void tableViewSMR_mouseReleased(MouseEvent e)
	{
		selectTableSMR();
	}
	
	/**
	 * Flips the selected SMR row's flag the same way, using the view index as an index into
	 * dataSMR.
	 */
	void selectTableSMR()
	{
		int i = this.tableViewSMR.getSelectedRow();
		if ((i >= 0) && (i < this.dataSMR.length)) {
			if (((Boolean)this.dataSMR[i][0]).booleanValue()) {
				this.dataSMR[i][0] = Boolean.FALSE;
			} else {
				this.dataSMR[i][0] = Boolean.TRUE;
			}
			this.tableViewSMR.sizeColumnsToFit(true);
			this.tableViewSMR.repaint();
		}
	}
	
	void tableViewATS_mouseReleased(MouseEvent e)
	{
		selectTableATS();
	}
	
	/**
	 * Flips the selected ATS row's flag the same way, using the view index as an index into
	 * dataATS.
	 */
	void selectTableATS()
	{
		int i = this.tableViewATS.getSelectedRow();
		if ((i >= 0) && (i < this.dataATS.length)) {
			if (((Boolean)this.dataATS[i][0]).booleanValue()) {
				this.dataATS[i][0] = Boolean.FALSE;
			} else {
				this.dataATS[i][0] = Boolean.TRUE;
			}
			this.tableViewATS.sizeColumnsToFit(true);
			this.tableViewATS.repaint();
		}
	}
	
	/**
	 * Only a click in column 0 toggles the recipient's flag; a click anywhere enables Test and
	 * Remove when a valid row is selected and disables them otherwise.
	 */
	void tableView2_mouseReleased(MouseEvent e)
	{
		Point point = e.getPoint();
		int column = this.tableView2.columnAtPoint(point);
		if (column == 0) {
			selectTable2();
		}
		int i = this.tableView2.getSelectedRow();
		if ((i >= 0) && (i < this.data2.length))
		{
			this.jButtonTest.setEnabled(true);
			this.jButtonDelete.setEnabled(true);
		}
		else
		{
			this.jButtonTest.setEnabled(false);
			this.jButtonDelete.setEnabled(false);
		}
	}
	
	/**
	 * data2 has no sorter, so the selected view row indexes data2 directly.
	 */
	void selectTable2()
	{
		int i = this.tableView2.getSelectedRow();
		if ((i >= 0) && (i < this.data2.length)) {
			if (((Boolean)this.data2[i][0]).booleanValue()) {
				this.data2[i][0] = Boolean.FALSE;
			} else {
				this.data2[i][0] = Boolean.TRUE;
			}
			this.tableView2.sizeColumnsToFit(true);
			this.tableView2.repaint();
		}
	}
}
