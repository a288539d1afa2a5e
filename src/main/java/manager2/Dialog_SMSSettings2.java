/*
 * Shows and saves the SMS alarm settings: modem port, baud rate, address type, an optional PIN
 * with confirmation, a comment, a receiver number list that Add caps at five, and three checkbox
 * tables of events to notify. Each constructor first runs buildLayout, which fills the event names
 * and builds the three table models over the data, dataSMR and dataATS arrays, and then
 * initControls, which loads current values from AppSettings under numeric keys scoped to
 * viewBuffer. A mouse release on a table flips the checkbox column in the matching array. OK
 * validates the input, writes every value back, commits and closes the dialog. Test writes a
 * parallel set of keys and starts SmsTestThread, which polls a result key for up to two minutes.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import unnamed.AppSettings;
import unnamed.BitUtil;
import unnamed.EventCodeTable;
import unnamed.EventGroups;
import unnamed.EventNames;
import unnamed.JavaVersion;

/**
 * jButtonOK and jButtonCancel are used here but not declared, so they come from DialogComm, as do
 * the cancel() method and the actionPerformed that this class extends.
 */
public class Dialog_SMSSettings2 extends DialogComm
{
	/**
	 * Places every control at an absolute position inside jPanel1; buildLayout sizes the panel to
	 * 500 by 565.
	 */
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel1 = new JPanel();

	JButton jButtonAdvance = new JButton();

	JLabel jLabelSenderGroup = new JLabel();
	JLabel jLabelSendSpace = new JLabel();
	JLabel jLabelCOMPort = new JLabel();
	JLabel jLabelBaudrate = new JLabel();
	JLabel jLabelSendWay = new JLabel();
	JComboBox jComboBoxPort = new JComboBox();
	JComboBox jComboBoxArea = new JComboBox();
	JComboBox jComboBoxBaudrate = new JComboBox();
	JLabel jLabelReceiveGroup = new JLabel();
	JLabel jLabelReceiveSpace = new JLabel();
	JTextField jTextFieldAddPhone = new JTextField();
	JList jListReceivePhone = new JList();
	JScrollPane jListBoxPhone = new JScrollPane();
	JButton jButtonAdd = new JButton();
	JButton jButtonDelete = new JButton();
	JButton jButtonTest = new JButton();

	/**
	 * Number of receiver numbers currently held. After initControls, Add and Delete it equals
	 * sReceivePhoneList.length, and the OK handler relies on that when it writes the list back.
	 */
	int CountReceive = 0;
	/**
	 * The four empty strings exist only until initControls replaces the array with the parsed
	 * list. The list model built in createList reads this field on every call, so reassigning the
	 * array is enough for the list to see new contents.
	 */
	String sReceivePhoneList[] =
		new String[]
	{
		"", "", "", ""
	};

	JLabel jLabelContentGroup = new JLabel();
	JLabel jLabelContentSpace = new JLabel();
	JTable tableContent = new JTable();
	/**
	 * paneContent and scrollpaneContent both end up holding the same scroll pane returned by
	 * createTable1.
	 */
	JScrollPane paneContent;
	JScrollPane scrollpaneContent;
	/**
	 * Each table model is wrapped in its own sorter, and the JTable is built on the sorter rather
	 * than on the raw model.
	 */
	TableSorter sorter;

	JLabel jLabelContentGroupSMR = new JLabel();
	JLabel jLabelContentSpaceSMR = new JLabel();
	JTable tableViewSMR = new JTable();
	JScrollPane tableAggregateSMR;
	JScrollPane scrollpaneSMR;
	JLabel jLabelArea = new JLabel();
	TableSorter sorterSMR;

	JTable tableViewATS = new JTable();
	JScrollPane tableAggregateATS;
	JScrollPane scrollpaneATS;
	TableSorter sorterATS;

	JTabbedPane messageListTabbedPane = new JTabbedPane();

	/**
	 * The checkbox turns the PIN on or off. actionPerformed and initControls enable the two PIN
	 * fields and the confirm label only while it is ticked.
	 */
	JCheckBox checkPinCode = new JCheckBox(AppSettings.getLocalizedString("PinCode"));
	JPasswordField fieldPinCode = new JPasswordField();
	JLabel labelConfirmPinCode = new JLabel(AppSettings.getLocalizedString("ConfirmPinCode"));
	JPasswordField fieldConfirmPinCode = new JPasswordField();
	JLabel labelComment = new JLabel(AppSettings.getLocalizedString("Comment"));
	JTextField fieldComment = new JTextField();

	/**
	 * These column names also serve as lookup keys for getColumn("~") and getColumn("Event") in
	 * initControls, so renaming one without the other makes that lookup throw.
	 */
	String names1[] =
		new String[]
	{
		"~", "Event"
	};

	/**
	 * Holds one row per entry in EventCodeTable.eventIds. Column 0 is the Boolean notify flag and
	 * column 1 the localized name, which loadEventNames fills in. Row i matches
	 * EventCodeTable.getEventIdAt(i) on both load and save.
	 */
	final Object data[][] =
		new Object[EventCodeTable.eventIds.size()][2];

	String namesSMR[] =
		new String[]
	{
		"~", "Event"
	};
	/**
	 * The 62 rows here pair by index with EventGroups.smrEventIds. Row i is loaded from and saved
	 * to event id smrEventIds[i], so this order and that array must stay aligned, and initControls
	 * assumes exactly 62 rows.
	 */
	Object dataSMR[][] =
		{
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_BATTERY_LOW"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_BATTERY_HIGH"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_OVER_TEMPERATURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_EPROM_FAIL"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_CANBUS_OFF"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_COMMUNICATION_LOST"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_SYSTEM_COMMUNICATION_RESTORE"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_FAILURE"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_OVERLOADING"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_LOST"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_FANFAILURE"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_EPROMFAILURE"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_POWERLIMITTEMP"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_INPUTABNORMAL"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_LOWVOLTOFF"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_BUSOVER"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_BUSUNDER"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_BUSSOFTFAIL"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_OUTPUTSHORT"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_VOLTLOW"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_VOLTHIGH"))
			},
			{
				Boolean.FALSE,
				new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_OVERTEMPERATURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_NEGPOWERPROTECT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_SYNPULSEFAULT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_EPO"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_POWERICOVERTEMP"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_SOFTFAIL"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_OUTPUT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_MAINTENANCEBYPASS"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_MAINSUNAVAILABLE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_HARDWAREDETECTIONERROR"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_BACKFEEDRELAYOPEN"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_MBSPOSITIONERROR"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_INVERTER_BYPASSSCRSHORT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_BYPASSNOUSE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_OUTPUTABNORMAL"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_LOST"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_RELAYOPEN"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_SR1SHORT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_SR2SHORT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_FAULTMODE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_FANFAILURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_EPROMFAILURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_INVERTERNOTUSE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_MAINSNOTUSE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_OUTPUTOVERLOAD"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_OUTPUTSHORTCIRCUIT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_INVCAPABLIMIT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_INVERTERBYPASS"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_OVERTEMPERATURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_MBSABNORMAL"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STS_CONTROLPOWERFAIL"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_OVERVOLT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_OVERTEMPERATURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_FUSEBROKEN"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_PROTECTION"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_FANFAILURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_EPROMFAILURE"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_ACPOWERLIMIT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_POWERLIMITTEMP"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_ACFAULT"))
			},
			{
				Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_RECTIFIER_LOST"))
			}

		};

	final String namesATS[] =
		new String[] {"~", "Event"};

	/**
	 * The 13 rows here pair by index with EventGroups.atsEventIds, in the same way as dataSMR, and
	 * initControls assumes exactly 13 rows.
	 */
	final Object dataATS[][] =
		new Object[][]
	{
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_S1_VOLT_OUT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_S1_FREQ_OUT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_S1_UNSTABLE"))
		},

		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_S2_VOLT_OUT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_S2_FREQ_OUT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_S2_UNSTABLE"))
		},

		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_OVERLOAD_ALARM"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_OVER_CURRENT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_EPO_ACTIVE"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_OVERLOAD_FAULT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_STICK_FAULT"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_OVER_TEMP"))
		},
		{
			Boolean.FALSE, new StringBuffer(AppSettings.getLocalizedString("EVENT_NO_OUT"))
		}

	};

	/**
	 * The buffer index passed to every AppSettings read and write in this dialog. It is captured
	 * once, so all loads, saves and test writes go to the same buffer.
	 */
	private int viewBuffer = AppSettings.getViewBuffer();

	/**
	 * buildLayout must run before initControls, because initControls configures the tables and the
	 * list that buildLayout creates. If buildLayout throws, the stack trace is printed and
	 * initControls still runs.
	 */
	public Dialog_SMSSettings2(Frame parent)
	{
		super(parent);
		// Without this mask processWindowEvent would not receive the closing event that routes to
		// cancel().
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		initControls();
	}

	/**
	 * Same sequence as the Frame constructor, for a dialog that is owned by another dialog.
	 */
	public Dialog_SMSSettings2(Dialog parent)
	{
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		initControls();
	}

	/**
	 * Runs after buildLayout. The localized texts set here therefore replace the English defaults
	 * that buildLayout assigned, and the stored values replace the initial table flags.
	 */
	private void initControls()
	{
		setTitle(AppSettings.getLocalizedString("Dialog_SMS_Title"));
		jButtonOK.setText(AppSettings.getLocalizedString("DialogOK"));
		jButtonCancel.setText(AppSettings.getLocalizedString("DialogCancel"));
		jButtonAdd.setText(AppSettings.getLocalizedString("DialogSpecialUser_Add"));
		jButtonDelete.setText(AppSettings.getLocalizedString("DialogSpecialUser_Delete"));
		jButtonTest.setText(AppSettings.getLocalizedString("ButtonTest"));
		jButtonAdvance.setText(AppSettings.getLocalizedString("Button_Advance"));
		jLabelSenderGroup.setText(AppSettings.getLocalizedString("Dialog_SMS_Sender"));
		jLabelCOMPort.setText(AppSettings.getLocalizedString("MainLayout5ComPort"));
		jLabelBaudrate.setText(AppSettings.getLocalizedString("Dialog_SMS_BaudRate"));
		jLabelArea.setText(AppSettings.getLocalizedString("sms_type_of_address"));
		jLabelReceiveGroup.setText(AppSettings.getLocalizedString("Dialog_SMS_Receiver"));
		jLabelContentGroup.setText(AppSettings.getLocalizedString("Dialog_SMS_Content"));
		jLabelContentGroupSMR.setText(AppSettings.getLocalizedString("Dialog_SMS_ContentSMR"));

		// The OK button can be used only when Manager2.controlAccepted is true. The Test button
		// also needs isAgentRunning.
		jButtonOK.setEnabled(Manager2.controlAccepted);
		boolean isAgentRunning = true;
		// The agent counts as running when viewBuffer is nonzero or when key 101 reads 1. Only
		// when both fail is isAgentRunning cleared, which disables Test.
		if (viewBuffer != 0 || AppSettings.getIntValue(Manager2.platformType, 101, -1, 0) == 1)
		{
		}
		else
		{
			isAgentRunning = false;
		}

		jButtonTest.setEnabled(Manager2.controlAccepted && isAgentRunning);

		//Com Port Init
		int tmpInt = AppSettings.getIntValue(Manager2.platformType, 2207, -1, viewBuffer);
		int i;
		for (i = 0; i < tmpInt; i++)
		{
			String tmpString = AppSettings.getStringValue(Manager2.platformType, 2208, i, viewBuffer);
			jComboBoxPort.addItem(tmpString);
		}
		// The saved port name from key 270 is selected if it matches one of the listed items.
		String tmpString = AppSettings.getStringValue(Manager2.platformType, 270, -1, viewBuffer);
		try
		{
			jComboBoxPort.setSelectedItem(tmpString);
		}
		catch (Exception e)
		{
			jComboBoxPort.setSelectedIndex(0);
		}

		//Baudrate Init
		jComboBoxBaudrate.setEditable(false);
		jComboBoxBaudrate.addItem("9600");
		jComboBoxBaudrate.addItem("19200");
		jComboBoxBaudrate.addItem("115200");
		// The stored rate is turned into a string so that it can match one of the three fixed
		// items. For example, 19200 selects "19200", while a value not in the list leaves the
		// selection unchanged.
		tmpInt = AppSettings.getIntValue(Manager2.platformType, 271, -1, viewBuffer);
		jComboBoxBaudrate.setSelectedItem(String.valueOf(tmpInt));

		//Area Init
		jComboBoxArea.setEditable(false);
		jComboBoxArea.addItem(AppSettings.getLocalizedString("sms_type_of_address_national"));
		jComboBoxArea.addItem(AppSettings.getLocalizedString("sms_type_of_address_international"));
		// A stored 0 selects national (index 0). Any other value selects international (index 1),
		// and OK writes back that index.
		tmpInt = AppSettings.getIntValue(Manager2.platformType, 279, -1, viewBuffer);
		if (tmpInt == 0)
		{
			jComboBoxArea.setSelectedIndex(0);
		}
		else
		{
			jComboBoxArea.setSelectedIndex(1);
		}

		//SMSPinCode Init
		int slianswerResult = AppSettings.getIntValue(Manager2.platformType, 266, -1, viewBuffer);
		boolean fSelected = false;
		if (slianswerResult == 1)
		{
			fSelected = true;
		}
		checkPinCode.setSelected(fSelected);
		fieldPinCode.setEnabled(fSelected);
		labelConfirmPinCode.setEnabled(fSelected);
		fieldConfirmPinCode.setEnabled(fSelected);
		checkPinCode.addActionListener(this);
		// The stored PIN from key 269 goes into both fields, so the confirmation matches until the
		// user edits one of them.
		String pincode = AppSettings.getStringValue(Manager2.platformType, 269, -1, viewBuffer);
		fieldPinCode.setText(pincode);
		fieldConfirmPinCode.setText(pincode);

		//Comment Init
		String comment = AppSettings.getStringValue(Manager2.platformType, 267, -1, viewBuffer);
		fieldComment.setText(comment);

		//Receive Phone List init

		jTextFieldAddPhone.setText("");

		// Key 268 stores the numbers as entries that each end with a comma. The first pass counts
		// commas to size the array, and the second pass cuts out the text between them. For
		// example, "123,456," gives a count of 2 and the entries "123" and "456". Any text after
		// the last comma is not loaded.
		tmpString = AppSettings.getStringValue(Manager2.platformType, 268, -1, viewBuffer);

		String str;
		int index;
		String tmpstr;
		index = tmpString.indexOf(',', 0);
		CountReceive = 0;
		while (index != -1)
		{
			CountReceive++;
			index = tmpString.indexOf(',', index + 1);
		}

		sReceivePhoneList = new String[CountReceive];

		index = 0;
		str = tmpString;
		int index3;

		index3 = tmpString.indexOf(',', index);

		for (i = 0; i < CountReceive; i++)
		{
			tmpstr = str.substring(index, index3);
			sReceivePhoneList[i] = tmpstr;
			index = index3 + 1;
			index3 = tmpString.indexOf(',', index);
		}

		// Key 319 is read once per event, indexed by the event id. A value of 1 ticks the row, and
		// any other value clears it.
		for (i = 0; i < data.length; i++)
		{
			int tmp;
			tmp = AppSettings.getIntValue(Manager2.platformType, 319, EventCodeTable.getEventIdAt(i), viewBuffer);
			if (tmp == 1)
			{
				data[i][0] = Boolean.valueOf(true);
			}
			else
			{
				data[i][0] = Boolean.valueOf(false);
			}
		}

		tableContent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn column = null;
		// Column lookup by header value; it depends on names1 holding "~" and "Event".
		column = tableContent.getColumn("~");
		column.setPreferredWidth(20);

		column = tableContent.getColumn("Event");
		column.setPreferredWidth(650);
		tableContent.setRowHeight(20);
		tableContent.setShowHorizontalLines(false);
		tableContent.setShowVerticalLines(false);
		tableContent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Selecting row 0 needs the table to have at least one row, which is true when eventIds is
		// not empty.
		tableContent.setRowSelectionInterval(0, 0);
		tableContent.repaint();

		// The bound 62 equals the row count of dataSMR. The OK handler uses dataSMR.length for the
		// same rows.
		for (i = 0; i < 62; i++)
		{
			int tmp;
			tmp = AppSettings.getIntValue(Manager2.platformType, 319, EventGroups.smrEventIds[i], viewBuffer);
			if (tmp == 1)
			{
				dataSMR[i][0] = Boolean.valueOf(true);
			}
			else
			{
				dataSMR[i][0] = Boolean.valueOf(false);
			}
		}

		tableViewSMR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn column2 = null;
		column2 = tableViewSMR.getColumn("~");
		column2.setPreferredWidth(20);

		column2 = tableViewSMR.getColumn("Event");
		column2.setPreferredWidth(650);
		tableViewSMR.setRowHeight(20);
		tableViewSMR.setShowHorizontalLines(false);
		tableViewSMR.setShowVerticalLines(false);
		tableViewSMR.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		tableViewSMR.setRowSelectionInterval(0, 0);
		tableViewSMR.repaint();

		// The bound 13 equals the row count of dataATS.
		for (i = 0; i < 13; i++)
		{
			int tmp;
			tmp = AppSettings.getIntValue(Manager2.platformType, 319, EventGroups.atsEventIds[i], viewBuffer);
			if (tmp == 1)
			{
				dataATS[i][0] = Boolean.valueOf(true);
			}
			else
			{
				dataATS[i][0] = Boolean.valueOf(false);
			}
		}

		tableViewATS.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn column3 = null;
		column3 = tableViewATS.getColumn("~");
		column3.setPreferredWidth(20);

		column3 = tableViewATS.getColumn("Event");
		column3.setPreferredWidth(650);
		tableViewATS.setRowHeight(20);
		tableViewATS.setShowHorizontalLines(false);
		tableViewATS.setShowVerticalLines(false);
		tableViewATS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		tableViewATS.setRowSelectionInterval(0, 0);
		tableViewATS.repaint();
		// Sizes the dialog from the XYLayout dimensions, after which resizing is turned off so
		// that the fixed positions stay valid.
		pack();
		this.setResizable(false);

	}

	/**
	 * Resets every flag to false and fills column 1 with the localized name for each event id, in
	 * EventCodeTable order. initControls overwrites the flags afterwards with the stored values.
	 */
	private void loadEventNames()
	{
		for (int i = 0; i < EventCodeTable.eventIds.size(); ++i)
		{
			data[i][0] = Boolean.FALSE;
			int eventId = EventCodeTable.getEventIdAt(i);

			String event = AppSettings.getLocalizedString(EventNames.getEventName(eventId));
			data[i][1] = new StringBuffer(event);
		}
	}

	/**
	 * Creates the three tables and the receiver list, sets the English defaults and mnemonics,
	 * wires the listeners, and places each component at fixed coordinates. The table creators
	 * replace tableContent, tableViewSMR and tableViewATS, so the mouse listeners are added only
	 * after those calls, to the tables that are actually shown.
	 */
	private void buildLayout() throws Exception
	{
		loadEventNames();
		paneContent = createTable1();
		tableAggregateSMR = createTableSMR();
		tableAggregateATS = createTableATS();

		this.setTitle("SMS Settings");

		jPanel1.setLayout(xYLayout1);
		xYLayout1.setWidth(500);
		xYLayout1.setHeight(565);

		jButtonOK.setText("OK");
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonOK.setNextFocusableComponent(jButtonCancel);
		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
		jButtonOK.setMnemonic('O');
		// OK and Cancel are routed through actionPerformed, which calls the superclass version
		// first.
		jButtonOK.addActionListener(this);

		jButtonCancel.setText("Cancel");
		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
		jButtonCancel.setMnemonic('C');
		jButtonCancel.addActionListener(this);

		jButtonAdd.setText("Add");
		jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
		jButtonAdd.setMnemonic('A');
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

		jButtonAdvance.setText("Advance...");
		jButtonAdvance.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonAdvance.setMargin(new Insets(2, 2, 2, 2));
		jButtonAdvance.setMnemonic('V');
		jButtonAdvance.addActionListener(this);

		jLabelSenderGroup.setText("Sender");
		jLabelSendSpace.setBorder(BorderFactory.createEtchedBorder());

		jLabelCOMPort.setText("Com Port");

		jLabelReceiveGroup.setText("Receiver");
		jLabelReceiveSpace.setBorder(BorderFactory.createEtchedBorder());

		jLabelContentSpace.setBorder(BorderFactory.createEtchedBorder());

		// A mouse release on a row flips that row's notify flag through selectTableContent. The
		// cells themselves are never editable.
		tableContent.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				tableContent_mouseReleased(e);
			}
		});

		// Replaces the placeholder scroll pane with the one that wraps the list backed by
		// sReceivePhoneList.
		jListBoxPhone = createList();

		jLabelContentSpaceSMR.setBorder(BorderFactory.createEtchedBorder());
		tableViewSMR.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				tableViewSMR_mouseReleased(e);
			}
		});

		tableViewATS.addMouseListener(new MouseAdapter()
		{
			public final void mouseReleased(MouseEvent e)
			{
				tableViewATS_mouseReleased(e);
			}
		});

		this.getContentPane().add(jPanel1, null);
		jPanel1.add(jLabelSenderGroup, new XYConstraints(12, 12, 100, 20));
		jPanel1.add(jLabelCOMPort, new XYConstraints(30, 35, 170, 23));
		jPanel1.add(jLabelBaudrate, new XYConstraints(30, 60, 170, 23));
		jPanel1.add(jLabelArea, new XYConstraints(30, 85, 170, 23));
		jPanel1.add(jComboBoxPort, new XYConstraints(220, 35, 200, 22));
		jPanel1.add(jComboBoxArea, new XYConstraints(220, 85, 200, 22));
		jPanel1.add(jComboBoxBaudrate, new XYConstraints(220, 60, 200, 22));
		jPanel1.add(checkPinCode, new XYConstraints(30, 110, 170, 22));
		jPanel1.add(fieldPinCode, new XYConstraints(220, 110, 200, 22));
		jPanel1.add(labelConfirmPinCode, new XYConstraints(50, 135, 170, 22));
		jPanel1.add(fieldConfirmPinCode, new XYConstraints(220, 135, 200, 22));
		jPanel1.add(labelComment, new XYConstraints(30, 160, 170, 22));
		jPanel1.add(fieldComment, new XYConstraints(220, 160, 200, 22));

		// This etched-border label frames the sender controls. Swing paints components added
		// earlier on top, so adding the frame after the fields keeps it behind them. The same
		// applies to jLabelReceiveSpace.
		jPanel1.add(jLabelSendSpace, new XYConstraints(9, 31, 480, 156));
		jPanel1.add(jLabelReceiveGroup, new XYConstraints(12, 183, 300, 20));
		jPanel1.add(jTextFieldAddPhone, new XYConstraints(70, 220, 100, 22));
		jPanel1.add(jButtonAdd, new XYConstraints(70, 260, 100, 21));
		jPanel1.add(jButtonDelete, new XYConstraints(70, 290, 100, 21));
		jPanel1.add(jButtonTest, new XYConstraints(70, 320, 100, 21));
		jPanel1.add(jListBoxPhone, new XYConstraints(200, 230, 200, 110));
		jPanel1.add(jLabelReceiveSpace, new XYConstraints(9, 205, 480, 141));

		// The three tabs hold the general event list, the SMR list and the ATS list, in that
		// order.
		messageListTabbedPane.add(AppSettings.getLocalizedString("Dialog_SMS_Content"), paneContent);
		JavaVersion.isFeatureOneEnabled();
		messageListTabbedPane.add(AppSettings.getLocalizedString("Dialog_SMS_ContentSMR"),
								  tableAggregateSMR);
		messageListTabbedPane.add(AppSettings.getLocalizedString("Dialog_SMS_ContentATS"),
								  tableAggregateATS);
		jPanel1.add(messageListTabbedPane, new XYConstraints(10, 360, 470, 160));

		jPanel1.add(jButtonCancel, new XYConstraints(260, 530, 80, 24));
		jPanel1.add(jButtonOK, new XYConstraints(120, 530, 80, 24));
	}

	/**
	 * Closing the window calls cancel() directly and leaves Dialog_EventSetting1.updateSMS
	 * untouched, whereas the Cancel button handler sets it to 0 first.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			cancel();
		}
		super.processWindowEvent(e);
	}

	/**
	 * The superclass handles the event first. After that, only the PIN checkbox and the Add, Test
	 * and Remove buttons are dispatched here.
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);

		if (e.getSource() == checkPinCode)
		{
			boolean selected = checkPinCode.isSelected();
			fieldPinCode.setEnabled(selected);
			labelConfirmPinCode.setEnabled(selected);
			fieldConfirmPinCode.setEnabled(selected);
		}

		else if (e.getSource() == jButtonAdd)
		{
			jButtonAdd_actionPerformed(e);
		}

		else if (e.getSource() == jButtonTest)
		{

			jButtonTest_actionPerformed(e);
		}
		else if (e.getSource() == jButtonDelete)
		{
			jButtonDelete_actionPerformed(e);
		}

	}

	/**
	 * Sets the shared flag to 0 before closing, which marks the dialog as dismissed without
	 * saving.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		Dialog_EventSetting1.updateSMS = 0;
		cancel();

	}

	/**
	 * Nothing is written unless validateInput passes. Each value is then stored under its key in
	 * viewBuffer, all event flags are written, and commitSettings sends everything at once before
	 * the dialog closes.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e)
	{
		if (!validateInput())
		{
			return;
		}
		else
		{
			if (checkPinCode.isSelected())
			{
				AppSettings.setValue(Manager2.platformType, 266, 1, "", -1, viewBuffer);

			}
			else
			{
				AppSettings.setValue(Manager2.platformType, 266, 0, "", -1, viewBuffer);

			}

			// The PIN text is written even when the PIN checkbox is cleared, so a previously
			// entered PIN is kept.
			String pincode = fieldPinCode.getText();
			AppSettings.setValue(Manager2.platformType, 269, -1, pincode, -1, viewBuffer);

			AppSettings.setValue(Manager2.platformType, 267, -1, fieldComment.getText(), -1, viewBuffer);

			String string = jComboBoxPort.getSelectedItem().toString();
			AppSettings.setValue(Manager2.platformType, 270, -1, string, -1, viewBuffer);

			string = jComboBoxBaudrate.getSelectedItem().toString();
			int tmpInt = 0;
			// If the selected rate does not parse, 9600 is stored.
			try
			{
				tmpInt = Integer.parseInt(string);
			}
			catch (Exception ex)
			{
				tmpInt = 9600;
			}
			AppSettings.setValue(Manager2.platformType, 271, tmpInt, "", -1, viewBuffer);

			tmpInt = jComboBoxArea.getSelectedIndex();
			// -1 means no selection. In that case the stored address type is left as it is.
			if (tmpInt != -1)
			{
				AppSettings.setValue(Manager2.platformType, 279, tmpInt, "", -1, viewBuffer);
			}

			// The list is rebuilt in the same comma-terminated form that initControls parses. For
			// example, the entries "123" and "456" become "123,456,", and an empty list becomes
			// "".
			string = "";
			for (tmpInt = 0; tmpInt < CountReceive; tmpInt++)
			{
				string = string + sReceivePhoneList[tmpInt];
				string += ",";
			}

			// Key 268 is written only when the rebuilt list differs from the stored string.
			if (!string.equals(AppSettings.getStringValue(Manager2.platformType, 268, -1, viewBuffer)))
			{
				AppSettings.setValue(Manager2.platformType, 268, -1, string, -1, viewBuffer);
			}
			int tmp;
			int i, j;
			// Each row's flag is stored under key 319 with its event id, as 1 for ticked and 0 for
			// cleared.
			for (i = 0; i < data.length; i++)
			{
				if (((Boolean) data[i][0]).booleanValue())
				{
					tmp = 1;
				}
				else
				{
					tmp = 0;
				}
				AppSettings.setValue(Manager2.platformType, 319, tmp, "", EventCodeTable.getEventIdAt(i), viewBuffer);
			}

			j = dataSMR.length;
			for (i = 0; i < j; i++)
			{
				if (((Boolean) dataSMR[i][0]).booleanValue())
				{
					tmp = 1;
				}
				else
				{
					tmp = 0;
				}
				AppSettings.setValue(Manager2.platformType, 319, tmp, "", EventGroups.smrEventIds[i], viewBuffer);
			}

			j = dataATS.length;
			for (i = 0; i < j; i++)
			{
				if (((Boolean) dataATS[i][0]).booleanValue())
				{
					tmp = 1;
				}
				else
				{
					tmp = 0;
				}
				AppSettings.setValue(Manager2.platformType, 319, tmp, "", EventGroups.atsEventIds[i], viewBuffer);
			}

			// Commit runs only after every setValue above, so the written values go out together.
			AppSettings.commitSettings(Manager2.platformType, Manager2.connectionMode);

			// A value of 1 marks the dialog as closed after a successful save.
			Dialog_EventSetting1.updateSMS = 1;
			cancel();
		}

		return;
	}

	/**
	 * Returns false and shows a message in three cases: no port is selected, or the PIN is enabled
	 * but BitUtil rejects it, or the PIN is enabled but the confirmation differs. A disabled PIN
	 * is not checked at all.
	 */
	private boolean validateInput()
	{
		if (jComboBoxPort.getSelectedIndex() == -1)
		{
			String string = AppSettings.getLocalizedString("MainLayout5ComPort") + AppSettings.getLocalizedString("DialogSettingsBeBlankWarn");
			JOptionPane.showMessageDialog(Dialog_SMSSettings2.this, string, "Winpower",
										  JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else if (checkPinCode.isSelected())
		{
			String pincode = null;
			if (BitUtil.isValidPinCode(pincode = fieldPinCode.getText()) == false)
			{
				JOptionPane.showMessageDialog(Dialog_SMSSettings2.this, AppSettings.getLocalizedString("PinCodeInvalid"),
											  "Winpower", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (!pincode.equals(fieldConfirmPinCode.getText()))
			{
				JOptionPane.showMessageDialog(Dialog_SMSSettings2.this,
											  AppSettings.getLocalizedString("DialogAgentSet_InconsistentPassword"),
											  "Winpower",
											  JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the receiver list on a model that reads sReceivePhoneList on every call. Add and
	 * Delete therefore replace the array and then refresh the view.
	 */
	public JScrollPane createList()
	{
		ListModel dataModel = new AbstractListModel()
		{
			public int getSize()
			{
				return sReceivePhoneList.length;
			}

			public Object getElementAt(int index)
			{
				return sReceivePhoneList[index];
			}
		};
		this.jListReceivePhone.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jListReceivePhone = new JList(dataModel);
		jListReceivePhone.setAutoscrolls(true);
		return new JScrollPane(jListReceivePhone);
	}

	/**
	 * After validation, the current form values are written to the test keys 274, 276, 272, 277
	 * and 278 rather than the saved keys. The address type, however, goes to key 279, which is
	 * shared with OK. No commitSettings call is made on this path.
	 */
	void jButtonTest_actionPerformed(ActionEvent e)
	{
		if (!validateInput())
		{
			return;
		}
		else
		{
			if (checkPinCode.isSelected())
			{
				AppSettings.setValue(Manager2.platformType, 274, 1, "", -1, viewBuffer);

			}
			else
			{
				AppSettings.setValue(Manager2.platformType, 274, 0, "", -1, viewBuffer);

			}

			String pincode = fieldPinCode.getText();
			AppSettings.setValue(Manager2.platformType, 276, -1, pincode, -1, viewBuffer);

			AppSettings.setValue(Manager2.platformType, 272, -1, fieldComment.getText(), -1, viewBuffer);

			String string = jComboBoxPort.getSelectedItem().toString();
			AppSettings.setValue(Manager2.platformType, 277, -1, string, -1, viewBuffer);

			string = jComboBoxBaudrate.getSelectedItem().toString();
			int tmpInt = 0;
			try
			{
				tmpInt = Integer.parseInt(string);
			}
			catch (Exception ex)
			{
				tmpInt = 9600;
			}
			AppSettings.setValue(Manager2.platformType, 278, tmpInt, "", -1, viewBuffer);

			tmpInt = jComboBoxArea.getSelectedIndex();
			if (tmpInt != -1)
			{
				AppSettings.setValue(Manager2.platformType, 279, tmpInt, "", -1, viewBuffer);
			}

			int selectedIndex;
			// A number must be selected in the list. Without a selection a warning is shown and no
			// test starts.
			Object selectedValue = jListReceivePhone.getSelectedValue();
			try
			{
				selectedIndex = jListReceivePhone.getSelectedIndex();
			}
			catch (Exception ex)
			{
				selectedIndex = -1;
			}

			if (selectedIndex == -1 || selectedValue == null)
			{
				String string2 = AppSettings.getLocalizedString("Dialog_UnSelect_RecvPhone");
				JOptionPane.showMessageDialog(Dialog_SMSSettings2.this, string2, "Winpower",
											  JOptionPane.WARNING_MESSAGE);
				return;
			}

			else
			{
				String s = selectedValue.toString();
				// Key 275 receives the number to test before the confirmation is shown, so it is
				// written even if the user then cancels.
				AppSettings.setValue(Manager2.platformType, 275, -1, s, -1, viewBuffer);

				String tmpStr = AppSettings.getLocalizedString("DialogSMS_Test_1") + s;
				tmpStr +=AppSettings.getLocalizedString("DialogSpecialUser_TestEMail_3");
				int i = 0;
				// 0 is JOptionPane.OK_OPTION. Only on OK does the polling thread start and the
				// Test button get disabled until the thread finishes.
				if ((i = JOptionPane.showConfirmDialog(Dialog_SMSSettings2.this, tmpStr,
													   "Winpower",
													   JOptionPane.OK_CANCEL_OPTION)) == 0)
				{
					SmsTestThread elt = new SmsTestThread(this);
					elt.start();
					this.jButtonTest.setEnabled(false);
					// Key 116 is set to 15 only after the polling thread has started.
					AppSettings.setValue(Manager2.platformType, 116, 15, "", -1, viewBuffer);
				}
				return;
			}
		}
	}

	/**
	 * Adds the typed number when it contains only digits, is not already listed and the list holds
	 * fewer than five entries. It then grows the array by one, copying the old entries and
	 * appending the new number last.
	 */
	void jButtonAdd_actionPerformed(ActionEvent e)
	{
		String[] sTempList1;
		String[] sTempList = new String[1];
		sTempList[0] = "";
		String tmpString = jTextFieldAddPhone.getText();
		if (!PhoneNumberValidate(tmpString))
		{

			String string2 = AppSettings.getLocalizedString("Dialog_SMS_Warn_ReceivePhone");
			JOptionPane.showMessageDialog(Dialog_SMSSettings2.this, string2, "Winpower",
										  JOptionPane.WARNING_MESSAGE);
			return;
		}
		else
		{

			for (int i = 0; i < CountReceive; i++)
			{
				// The duplicate check compares exact strings only.
				if (tmpString.equals(sReceivePhoneList[i]))
				{
					String string2 = AppSettings.getLocalizedString("Dialog_SMS_Warn_PhoneExist");
					JOptionPane.showMessageDialog(Dialog_SMSSettings2.this, string2, "Winpower",
												  JOptionPane.WARNING_MESSAGE);
					return;
				}
			}

			// A sixth number is refused. When the list already holds five, this warning is shown
			// instead.
			if (CountReceive >= 5)
			{
				String string2 = AppSettings.getLocalizedString("Dialog_SMS_Warn_PhoneNumMax");
				JOptionPane.showMessageDialog(Dialog_SMSSettings2.this, string2, "Winpower",
											  JOptionPane.WARNING_MESSAGE);
				return;
			}
			CountReceive++;

			sTempList1 = new String[CountReceive];
			for (int m = 0; m < CountReceive - 1; m++)
			{
				sTempList1[m] = sReceivePhoneList[m];
			}
			sTempList1[CountReceive - 1] = tmpString;
			sReceivePhoneList = new String[CountReceive];
			for (int j = 0; j < CountReceive; j++)
			{
				sReceivePhoneList[j] = sTempList1[j];
			}
			// The anonymous list model fires no change events, so the list view has to be
			// refreshed here to show the new array.
			jListReceivePhone.updateUI();
		}

	}

	/**
	 * Removes the selected entry by copying every other entry, in order, into a shorter array. For
	 * example, [a,b,c] with index 1 becomes [a,c] and CountReceive goes from 3 to 2.
	 */
	void jButtonDelete_actionPerformed(ActionEvent e)
	{
		String[] sTempList;
		String[] sTempList1 = new String[1];
		sTempList1[0] = "";
		int index = 0;
		index = jListReceivePhone.getSelectedIndex();
		// No selection (-1) or a stale index beyond the array leaves the list unchanged.
		if (index < 0 || index >= sReceivePhoneList.length)
		{
			return;
		}

		if (CountReceive <= 0)
		{
			return;
		}
		CountReceive--;

		sTempList = new String[CountReceive];
		int i;
		for (i = 0; i < index; i++)
		{
			sTempList[i] = sReceivePhoneList[i];
		}
		for (i = index + 1; i < CountReceive + 1; i++)
		{
			sTempList[i - 1] = sReceivePhoneList[i];
		}
		sReceivePhoneList = new String[CountReceive];
		for (i = 0; i < CountReceive; i++)
		{
			sReceivePhoneList[i] = sTempList[i];
		}
		jListReceivePhone.updateUI();

		return;
	}

	/**
	 * Accepts only non-empty strings made entirely of the ASCII digits 0 to 9. For example, "0123"
	 * passes, while "" and "+44" both fail.
	 */
	boolean PhoneNumberValidate(String sPhoneNumber)
	{
		int nLength;
		char tmpChar;
		nLength = sPhoneNumber.length();
		if (nLength <= 0)
		{
			return false;
		}
		int i;
		for (i = 0; i < nLength; i++)
		{
			tmpChar = sPhoneNumber.charAt(i);
			if (tmpChar < '0' || tmpChar > '9')
			{
				return false;
			}
		}
		return true;

	}

	/**
	 * Builds the general event table over data and names1, wraps it in a sorter, and returns the
	 * scroll pane that is placed in the first tab.
	 */
	public JScrollPane createTable1()
	{
		TableModel dataModel = new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return names1.length;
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
				return names1[column];
			}

			// The column type is taken from row 0, which gives Boolean for the flag column and
			// StringBuffer for the name column. An empty data array would make this index out of
			// range.
			public Class getColumnClass(int c)
			{
				return getValueAt(0, c).getClass();
			}

			// Neither column class is String (one is Boolean, the other StringBuffer), so every
			// cell reports as not editable, and flags change only through selectTableContent.
			public boolean isCellEditable(int row, int col)
			{
				if (getColumnClass(col) == String.class)
				{
					return true;
				}
				return false;
			}

			// Writes go straight into the shared data array that the OK handler later reads.
			public void setValueAt(Object aValue, int row, int column)
			{
				data[row][column] = aValue;
			}
		};

		sorter = new TableSorter(dataModel);
		tableContent = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(tableContent);

		tableContent.setBackground(this.getBackground());
		// A new header with zero height replaces the default one on the table.
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableContent.getWidth(), 0);
		tableContent.setTableHeader(aaa);
		scrollpaneContent = new JScrollPane(tableContent);
		return scrollpaneContent;
	}

	/**
	 * Flips the notify flag of the selected row in data and repaints the table. A missing or
	 * out-of-range selection does nothing.
	 */
	void selectTableContent()
	{
		int n = tableContent.getSelectedRow();

		if (n < 0 || n >= data.length)
		{
			return;
		}
		if (((Boolean) data[n][0]).booleanValue())
		{
			data[n][0] = Boolean.valueOf(false);
		}
		else
		{
			data[n][0] = Boolean.valueOf(true);
		}

		tableContent.sizeColumnsToFit(true);
		tableContent.repaint();
	}

	void tableContent_mouseReleased(MouseEvent e)
	{
		selectTableContent();
	}

	/**
	 * Same structure as createTable1, but over dataSMR and namesSMR, for the second tab.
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
				{
					return true;
				}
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

		tableViewSMR.setBackground(this.getBackground());
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableViewSMR.getWidth(), 0);
		tableViewSMR.setTableHeader(aaa);
		scrollpaneSMR = new JScrollPane(tableViewSMR);
		return scrollpaneSMR;
	}

	void tableViewSMR_mouseReleased(MouseEvent e)
	{
		selectTableSMR();
	}

	/**
	 * Flips the notify flag of the selected row in dataSMR. An out-of-range or missing selection
	 * does nothing.
	 */
	void selectTableSMR()
	{
		int n = tableViewSMR.getSelectedRow();

		if (n < 0 || n >= dataSMR.length)
		{
			return;
		}
		if (((Boolean) dataSMR[n][0]).booleanValue())
		{
			dataSMR[n][0] = Boolean.valueOf(false);
		}
		else
		{
			dataSMR[n][0] = Boolean.valueOf(true);
		}

		tableViewSMR.sizeColumnsToFit(true);
		tableViewSMR.repaint();
	}

	/**
	 * Same structure as createTable1, but over dataATS and namesATS, for the third tab.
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
				{
					return true;
				}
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

		tableViewATS.setBackground(this.getBackground());
		JTableHeader aaa = new JTableHeader();
		aaa.setSize(tableViewATS.getWidth(), 0);
		tableViewATS.setTableHeader(aaa);
		scrollpaneATS = new JScrollPane(tableViewATS);
		return scrollpaneATS;
	}

	void tableViewATS_mouseReleased(MouseEvent e)
	{
		selectTableATS();
	}

	/**
	 * Flips the notify flag of the selected row in dataATS. An out-of-range or missing selection
	 * does nothing.
	 */
	void selectTableATS()
	{
		int n = tableViewATS.getSelectedRow();

		if (n < 0 || n >= dataATS.length)
		{
			return;
		}
		if (((Boolean) dataATS[n][0]).booleanValue())
		{
			dataATS[n][0] = Boolean.valueOf(false);
		}
		else
		{
			dataATS[n][0] = Boolean.valueOf(true);
		}

		tableViewATS.sizeColumnsToFit(true);
		tableViewATS.repaint();
	}

	/**
	 * Polls the test result key in the background and reports the outcome against the dialog.
	 * Being an inner class, it also reads viewBuffer and re-enables jButtonTest on the enclosing
	 * dialog.
	 */
	final class SmsTestThread
		extends Thread
	{
		private JDialog parentDialog;

		public SmsTestThread(JDialog dlg)
		{
			parentDialog = dlg;
		}

		public final void run()
		{
			int nResult = 0;
			// Key 273 is cleared before polling starts, so a result left over from an earlier test
			// is not mistaken for this one.
			AppSettings.setValue(Manager2.platformType, 273, 0, "", -1, viewBuffer);
			long starttime = System.currentTimeMillis();
			// The loop sleeps one second and then reads key 273 again. It ends as soon as the
			// value is nonzero or after 120000 ms (two minutes), so it runs about 120 times at
			// most.
			while (
				(System.currentTimeMillis() - starttime < 120000) && //Timeout
				nResult == 0)
			{

				try
				{
					sleep(1000);
				}
				catch (Exception e)
				{
				}

				nResult = AppSettings.getIntValue(Manager2.platformType, 273, -1, viewBuffer);

				if (nResult >= 100)
				{
					String message = AppSettings.getLocalizedString("SmsTestResult_CMEError");
					// A result of 100 or above reaches this branch, and the value passed is the
					// CME code, that result minus 100.
					message = AppSettings.formatMessage(message, nResult - 100);
					JOptionPane.showMessageDialog(parentDialog, message,
												  "Winpower",
												  JOptionPane.WARNING_MESSAGE);
				}
				else if (nResult == 4)
				{
					JOptionPane.showMessageDialog(parentDialog, AppSettings.getLocalizedString("SmsTestResult_NoGSMModem"),
												  "Winpower",
												  JOptionPane.WARNING_MESSAGE);
				}
				else if (nResult == 2)
				{
					JOptionPane.showMessageDialog(parentDialog, AppSettings.getLocalizedString("SmsTestResult_PortInUsed"), "Winpower",
												  JOptionPane.WARNING_MESSAGE);
				}
				else if (nResult == 1)
				{
					JOptionPane.showMessageDialog(parentDialog, AppSettings.getLocalizedString("DialogSMS_TestEnd"), "Winpower",
												  JOptionPane.WARNING_MESSAGE);
				}
				else if (nResult == 5)
				{
					JOptionPane.showMessageDialog(parentDialog, AppSettings.getLocalizedString("SmsTestResult_Error"),
												  "Winpower",
												  JOptionPane.WARNING_MESSAGE);
				}

			} //While Loop

			// A result that is still 0 here means the two-minute limit passed without any answer.
			if (nResult == 0)
			{
				JOptionPane.showMessageDialog(parentDialog, AppSettings.getLocalizedString("SmsTestResult_Unknown"), "Winpower",
											  JOptionPane.WARNING_MESSAGE);

			}

			// The button is re-enabled according to controlAccepted alone, without the
			// isAgentRunning check that initControls applied.
			jButtonTest.setEnabled(Manager2.controlAccepted);
		}
	}
}
