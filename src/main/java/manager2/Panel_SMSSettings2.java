/*
 * Builds a Swing panel for editing SMS alarm settings: the serial port, baud rate, address type,
 * optional PIN and comment for the sending modem, a receiver number list that Add caps at five,
 * and three tabbed checkbox tables choosing which events send a message. The constructor fills the
 * event names, builds the tables and list, places every widget at fixed coordinates, then
 * loadSettings reads current values from AppSettings. The table and list models read the data
 * arrays and sReceivePhoneList directly, so the mouse and button handlers change those arrays and
 * repaint. jButtonOK_actionPerformed validates, writes everything back and saves, while
 * jButtonTest_actionPerformed writes a separate set of keys and starts a TestRunner thread that
 * polls AppSettings for the test result.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
import unnamed.EventCodeTable;
import unnamed.EventGroups;
import unnamed.EventNames;
import unnamed.BitUtil;
import unnamed.JavaVersion;

/**
 * SMS notification settings panel.
 */
public class Panel_SMSSettings2 extends JPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Absolute layout for jPanel1: every widget is placed with XYConstraints of x, y, width and
     * height, and the constructor sizes the whole area to 500 by 565.
     */
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Owner for the message boxes the test thread shows; handed to each TestRunner.
     */
    private JDialog parent;
    /**
     * Returns the inner panel that holds every widget, not this panel itself, which only wraps it.
     */
    public JPanel getContentPanel(){
    	return jPanel1;
    }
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
    /**
     * Replaced in createList by a list bound to sReceivePhoneList, so this first instance is never
     * shown.
     */
    JList jListReceivePhone = new JList();

    JScrollPane jListBoxPhone = new JScrollPane();

    JButton jButtonAdd = new JButton();

    JButton jButtonDelete = new JButton();

    JButton jButtonTest = new JButton();

    /**
     * Number of receiver numbers; loadSettings, Add and Remove keep it equal to the length of
     * sReceivePhoneList, and the save loop uses it as the bound.
     */
    int CountReceive = 0;
    /**
     * Read by the list model on every getSize and getElementAt call; the four empty strings are
     * replaced when loadSettings parses the stored list at the end of the constructor.
     */
    String sReceivePhoneList[] = {"", "", "", ""};

    JLabel jLabelContentGroup = new JLabel();

    JLabel jLabelContentSpace = new JLabel();

    /**
     * Replaced in createTable1 by a table over the sorter, so listeners have to be attached after
     * that call.
     */
    JTable tableContent = new JTable();
    
    JScrollPane paneContent;
    
    /**
     * Ends up as the same scroll pane as paneContent: createTable1 stores it here and returns it
     * to the constructor.
     */
    JScrollPane scrollpaneContent;
    
    TableSorter sorter;
    

    JLabel jLabelContentGroupSMR = new JLabel();

    JLabel jLabelContentSpaceSMR = new JLabel();

    JTable tableViewSMR = new JTable();
    
    JScrollPane tableAggregateSMR;
    
    /**
     * Ends up as the same scroll pane as tableAggregateSMR, set inside createTableSMR and
     * returned.
     */
    JScrollPane scrollpaneSMR;

    
    JLabel jLabelArea = new JLabel();

    TableSorter sorterSMR;
    
    JTable tableViewATS = new JTable();
    
    JScrollPane tableAggregateATS;
    
    JScrollPane scrollpaneATS;

    TableSorter sorterATS;

    /**
     * Holds the three event tables, added as tabs at the end of the constructor.
     */
    JTabbedPane messageListTabbedPane = new JTabbedPane();

    JCheckBox checkPinCode = new JCheckBox(AppSettings.getText("PinCode"));

    /**
     * The PIN and its confirmation are enabled only while checkPinCode is selected; loadSettings
     * sets the first state and actionPerformed keeps the three widgets in step afterwards.
     */
    JPasswordField fieldPinCode = new JPasswordField();
    JLabel labelConfirmPinCode = new JLabel(AppSettings.getText("ConfirmPinCode"));
    JPasswordField fieldConfirmPinCode = new JPasswordField();

    JLabel labelComment = new JLabel(AppSettings.getText("Comment"));
    /**
     * Comment text stored under key 267 on OK and under key 272 for a test.
     */
    JTextField fieldComment = new JTextField();

    String[] names1 = {"~", "Event"};
    /**
     * One row per entry in EventCodeTable.eventIds: column 0 holds the Boolean send flag and
     * column 1 a StringBuffer with the localized event name, both filled by loadEventData. Row i
     * maps to EventCodeTable.getEventIdAt(i) when loading and saving.
     */
    final Object[][] data = new Object[EventCodeTable.eventIds.size()][2];

    String[] namesSMR = {"~", "Event"};
    /**
     * Rows for the second tab; row i pairs with EventGroups.smrEventIds[i] when key 319 is read
     * and written, so the row order must follow that array. There are 62 rows here, matching the
     * literal 62 in loadSettings.
     */
    Object[][] dataSMR = {
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_SYSTEM_BATTERY_LOW"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_SYSTEM_BATTERY_HIGH"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.
										getText("EVENT_SYSTEM_OVER_TEMPERATURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_SYSTEM_EPROM_FAIL"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_SYSTEM_CANBUS_OFF"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_SYSTEM_COMMUNICATION_LOST"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_SYSTEM_COMMUNICATION_RESTORE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_FAILURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.
									getText("EVENT_INVERTER_OVERLOADING"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_LOST"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.
										getText("EVENT_INVERTER_FANFAILURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.
										getText("EVENT_INVERTER_EPROMFAILURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_POWERLIMITTEMP"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_INPUTABNORMAL"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.
										getText("EVENT_INVERTER_LOWVOLTOFF"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSOVER"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSUNDER"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSSOFTFAIL"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_OUTPUTSHORT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_VOLTLOW"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_VOLTHIGH"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_OVERTEMPERATURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_NEGPOWERPROTECT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_SYNPULSEFAULT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_EPO"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_POWERICOVERTEMP"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_SOFTFAIL"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_OUTPUT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_MAINTENANCEBYPASS"))},
							   {Boolean.FALSE, 
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_MAINSUNAVAILABLE"))},
							   {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_HARDWAREDETECTIONERROR"))},
							   {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_BACKFEEDRELAYOPEN"))},
							   {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_MBSPOSITIONERROR"))},
							   {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_INVERTER_BYPASSSCRSHORT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_BYPASSNOUSE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTABNORMAL"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_LOST"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_RELAYOPEN"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_SR1SHORT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_SR2SHORT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_FAULTMODE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_FANFAILURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_EPROMFAILURE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_INVERTERNOTUSE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_MAINSNOTUSE"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTOVERLOAD"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTSHORTCIRCUIT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_INVCAPABLIMIT"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_INVERTERBYPASS"))},
                               {Boolean.FALSE,
								new StringBuffer(AppSettings.getText("EVENT_STS_OVERTEMPERATURE"))},
							   {Boolean.FALSE, 
								new StringBuffer(AppSettings.getText("EVENT_STS_MBSABNORMAL"))},
                               {Boolean.FALSE, 
								new StringBuffer(AppSettings.getText("EVENT_STS_CONTROLPOWERFAIL"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_OVERVOLT"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_OVERTEMPERATURE"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_FUSEBROKEN"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_PROTECTION"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_FANFAILURE"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_EPROMFAILURE"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_ACPOWERLIMIT"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_POWERLIMITTEMP"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_ACFAULT"))},
                               {Boolean.FALSE, 
                                new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_LOST"))},
                               };

    final String[] namesATS = {"~", "Event"};
    /**
     * Rows for the third tab, paired by index with EventGroups.atsEventIds; its 13 rows match the
     * literal 13 in loadSettings.
     */
    final Object[][] dataATS = {
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_VOLT_OUT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_FREQ_OUT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_UNSTABLE"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_VOLT_OUT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_FREQ_OUT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_UNSTABLE"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVERLOAD_ALARM"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVER_CURRENT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_EPO_ACTIVE"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVERLOAD_FAULT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STICK_FAULT"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVER_TEMP"))},
                               {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_NO_OUT"))},
                           };
    
  
    /**
     * Fixed when the panel is created and passed as the last argument of the AppSettings reads and
     * writes here; the key 101 check in loadSettings passes 0 instead, and a viewBuffer of 0 is
     * what makes that check apply.
     */
    private int viewBuffer = AppSettings.getViewBuffer();

    /**
     * Order matters: event names are filled before the table models read them, the three create
     * methods replace the table fields before listeners are attached, and loadSettings runs last,
     * outside the try, so it still runs if layout throws.
     */
    public Panel_SMSSettings2(JDialog parent) {
    	this.parent = parent;
        try {
            // Must run before createTable1, because that model takes its column classes from row 0
            // and a null cell there would fail.
            loadEventData();

            paneContent    	= createTable1();
            tableAggregateSMR = createTableSMR();
            tableAggregateATS = createTableATS();
            
            jPanel1.setLayout(xYLayout1);
            xYLayout1.setWidth(500);
            xYLayout1.setHeight(565);
            // These English captions are overwritten with localized text in loadSettings; the
            // mnemonics set here stay.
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

            //Listener
            tableContent.addMouseListener(new java.awt.event.MouseAdapter() {
                // Each release toggles the send flag of the selected row through
                // tableContent_mouseReleased.
                public final void mouseReleased(MouseEvent e)
                {
                    tableContent_mouseReleased(e);
                }
            });

            // createList also replaces jListReceivePhone, which the Add, Remove and Test handlers
            // read.
            jListBoxPhone=createList();

            jLabelContentSpaceSMR.setBorder(BorderFactory.createEtchedBorder());
            
            tableViewSMR.addMouseListener(new java.awt.event.MouseAdapter() {
                public final void mouseReleased(MouseEvent e)
                {
                	tableViewSMR_mouseReleased(e);
                }
            });

            tableViewATS.addMouseListener(new java.awt.event.MouseAdapter() {
                public final void mouseReleased(MouseEvent e)
                {
                	tableViewATS_mouseReleased(e);
                }
            });
            
            // All widgets go into jPanel1, which is then the only child of this panel.
            this.add(jPanel1, null);

            jPanel1.add(jLabelSenderGroup, new XYConstraints(12, 12, 100, 20));

            jPanel1.add(jLabelCOMPort, new XYConstraints(30, 35, 170, 23));
            jPanel1.add(jLabelBaudrate, new XYConstraints(30, 60, 170, 23));
            jPanel1.add(jLabelArea, new XYConstraints(30, 85, 170, 23));
            jPanel1.add(jComboBoxPort, new XYConstraints(220, 35, 200, 22));
            jPanel1.add(jComboBoxArea, new XYConstraints(220, 85, 200, 22));
            jPanel1.add(jComboBoxBaudrate, new XYConstraints(220, 60, 200, 22));

            jPanel1.add(checkPinCode, new XYConstraints(30, 110, 170, 22));
            // Each sender row has its caption at x 30 and its field at x 220; the confirm caption
            // is indented to x 50 so it sits under the PIN checkbox.
            jPanel1.add(fieldPinCode, new XYConstraints(220, 110, 200, 22));
            jPanel1.add(labelConfirmPinCode,
                        new XYConstraints(50, 135, 170, 22));
            jPanel1.add(fieldConfirmPinCode,
                        new XYConstraints(220, 135, 200, 22));

            jPanel1.add(labelComment, new XYConstraints(30, 160, 170, 22));
            jPanel1.add(fieldComment, new XYConstraints(220, 160, 200, 22));

            // An empty etched label spanning the sender rows serves as a group frame; added after
            // the controls, it is painted beneath them, because Swing paints later children first.
            jPanel1.add(jLabelSendSpace, new XYConstraints(9, 31, 480, 156));

            jPanel1.add(jLabelReceiveGroup, new XYConstraints(12, 183, 300, 20));
            jPanel1.add(jTextFieldAddPhone, new XYConstraints(70, 220, 100, 22));
            jPanel1.add(jButtonAdd, new XYConstraints(70, 260, 100, 21));
            jPanel1.add(jButtonDelete, new XYConstraints(70, 290, 100, 21));
            jPanel1.add(jButtonTest, new XYConstraints(70, 320, 100, 21));
            // The list sits to the right of the entry field and the Add, Remove and Test buttons,
            // inside the receiver frame added next.
            jPanel1.add(jListBoxPhone, new XYConstraints(200, 230, 200, 110));
            jPanel1.add(jLabelReceiveSpace, new XYConstraints(9, 205, 480, 141));

            messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_Content"),
                                      paneContent);
            JavaVersion.isFeatureOneEnabled();
            messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_ContentSMR"), tableAggregateSMR);
            messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_ContentATS"), tableAggregateATS);
            // Tabs in order: all events, then the dataSMR group, then the dataATS group, each
            // titled with localized text.
            jPanel1.add(messageListTabbedPane, new XYConstraints(10, 360, 470, 
                                                                 160));
            
        } catch (Exception ex) {
            // Layout failures are only printed; the panel stays partly built and loadSettings
            // still runs after this.
            ex.printStackTrace();
        }
        loadSettings();
    }

    /**
     * Fills every widget from AppSettings. It adds combo items and a checkbox listener on each
     * call, so it is meant to run once, from the constructor.
     */
    private void loadSettings() {
        //button
        jButtonAdd.setText(AppSettings.getText("DialogSpecialUser_Add"));
        jButtonDelete.setText(AppSettings.getText("DialogSpecialUser_Delete"));
        jButtonTest.setText(AppSettings.getText("ButtonTest"));

        jButtonAdvance.setText(AppSettings.getText("Button_Advance"));

        jLabelSenderGroup.setText(AppSettings.getText("Dialog_SMS_Sender"));
        jLabelCOMPort.setText(AppSettings.getText("MainLayout5ComPort"));
        jLabelBaudrate.setText(AppSettings.getText("Dialog_SMS_BaudRate"));

        jLabelArea.setText(AppSettings.getText("sms_type_of_address"));
        jLabelReceiveGroup.setText(AppSettings.getText("Dialog_SMS_Receiver"));
        jLabelContentGroup.setText(AppSettings.getText("Dialog_SMS_Content"));
        jLabelContentGroupSMR.setText(AppSettings.getText("Dialog_SMS_ContentSMR"));
        

        // The Test button stays disabled unless control is accepted and, when viewBuffer is 0, key
        // 101 in slot 0 reads 1; any other viewBuffer skips the key 101 check.
        boolean isAgentRunning = true;
        if (viewBuffer == 0 && AppSettings.getInt(Manager2.platformType, 101, -1, 0) != 1) {
            isAgentRunning = false;
        }

        jButtonTest.setEnabled(Manager2.controlAccepted && isAgentRunning);

        String tmpString;
        int tmpInt;
        // Key 2207 gives the number of ports and key 2208 at index i gives each name, so the port
        // combo lists exactly those entries.
        tmpInt = AppSettings.getInt(Manager2.platformType, 2207, -1, viewBuffer);
        for (int i = 0; i < tmpInt; i++) {
            tmpString = AppSettings.getString(Manager2.platformType, 2208, i, viewBuffer);
            jComboBoxPort.addItem(tmpString);
        }
        // Key 270 holds the saved port name. Selecting a name that is not listed leaves a
        // non-editable combo unchanged, so the first item, selected automatically by addItem,
        // stays chosen.
        tmpString = AppSettings.getString(Manager2.platformType, 270, -1, viewBuffer);
        try {
            jComboBoxPort.setSelectedItem(tmpString);
        } catch (Exception ex) {
            jComboBoxPort.setSelectedIndex(0);
        }

        jComboBoxBaudrate.setEditable(false);

        // These three rates are the only choices; a stored key 271 rate not among them leaves
        // 9600, the first item, selected.
        jComboBoxBaudrate.addItem("9600");
        jComboBoxBaudrate.addItem("19200");
        jComboBoxBaudrate.addItem("115200");

        // String.valueOf turns the stored rate into the text of a combo item, for example 19200
        // into "19200", so setSelectedItem can match it.
        tmpInt = AppSettings.getInt(Manager2.platformType, 271, -1, viewBuffer);
        jComboBoxBaudrate.setSelectedItem(String.valueOf(tmpInt));

        jComboBoxArea.setEditable(false);

        jComboBoxArea.addItem(AppSettings.getText("sms_type_of_address_national"));
        jComboBoxArea.addItem(AppSettings.getText("sms_type_of_address_international"));

        // Key 279 maps 0 to the national address type and any other value to international; on
        // save the selected index, 0 or 1, is written back.
        tmpInt = AppSettings.getInt(Manager2.platformType, 279, -1, viewBuffer);
        if (tmpInt == 0) {
            jComboBoxArea.setSelectedIndex(0);
        } else {
            jComboBoxArea.setSelectedIndex(1);
        }

        {
            // Key 266 equal to 1 turns the PIN check on. setSelected fires no action event, so the
            // three PIN widgets are enabled by hand here rather than through actionPerformed.
            tmpInt = AppSettings.getInt(Manager2.platformType, 266, -1, viewBuffer);
            boolean enablePinCode = false;
            if (tmpInt == 1) {
                enablePinCode = true;
            }

            checkPinCode.setSelected(enablePinCode);
            fieldPinCode.setEnabled(enablePinCode);
            labelConfirmPinCode.setEnabled(enablePinCode);
            fieldConfirmPinCode.setEnabled(enablePinCode);

            checkPinCode.addActionListener(this);

            // The same stored PIN from key 269 fills both fields, so an unchanged PIN passes the
            // match check in validateInput.
            tmpString = AppSettings.getString(Manager2.platformType, 269, -1, viewBuffer);
            fieldPinCode.setText(tmpString);
            fieldConfirmPinCode.setText(tmpString);

            tmpString = AppSettings.getString(Manager2.platformType, 267, -1, viewBuffer);
            fieldComment.setText(tmpString);
        }

        // The receiver list is stored as phone numbers each followed by a comma
        jTextFieldAddPhone.setText("");
        // Parsing first counts commas to size the array, then cuts each number between consecutive
        // commas. For "123,456," the count is 2 and the entries are "123" and "456"; for "123,456"
        // only "123" is kept because text after the last comma is dropped, and an empty string
        // gives no entries.
        tmpString = AppSettings.getString(Manager2.platformType, 268, -1, viewBuffer);
        
        int i1 = 0;
        int i2 = tmpString.indexOf(',', 0);
        CountReceive = 0;
        while (i2 != -1) {
            CountReceive++;
            i1 = i2 + 1;
            i2 = tmpString.indexOf(',', i1);
        }

        sReceivePhoneList = new String[CountReceive];
        i1 = 0;
        i2 = tmpString.indexOf(',', 0);
        for (int i = 0; i < CountReceive; i++) {
            sReceivePhoneList[i] = tmpString.substring(i1, i2);
            i1 = i2 + 1;
            i2 = tmpString.indexOf(',', i1);
        }

        // Each event's flag is read from key 319 with its event id in the index position; only a
        // value of exactly 1 counts as on.
        for (int i = 0; i < data.length; i++) {
            tmpInt = AppSettings.getInt(Manager2.platformType, 319, EventCodeTable.getEventIdAt(i),
                                viewBuffer);
            if (tmpInt == 1) {
                data[i][0] = Boolean.TRUE;
            } else {
                data[i][0] = Boolean.FALSE;
            }
        }

        tableContent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Columns are looked up by the names in names1, so renaming "~" or "Event" there would
        // make getColumn throw.
        TableColumn col = tableContent.getColumn("~");
        col.setPreferredWidth(20);
        col = tableContent.getColumn("Event");
        col.setPreferredWidth(650);

        tableContent.setRowHeight(20);
        tableContent.setShowHorizontalLines(false);
        tableContent.setShowVerticalLines(false);

        tableContent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Selecting row 0 needs at least one row; with an empty table setRowSelectionInterval
        // throws.
        tableContent.setRowSelectionInterval(0, 0);

        tableContent.repaint();

        // The bound 62 is the row count of dataSMR; if rows are added or removed there this
        // literal must change too, while the save loop already uses dataSMR.length.
        for (int i = 0; i < 62; i++) {
            tmpInt = AppSettings.getInt(Manager2.platformType, 319, EventGroups.smrEventIds[i],
                                viewBuffer);
            if (tmpInt == 1) {
                dataSMR[i][0] = Boolean.TRUE;
            } else {
                dataSMR[i][0] = Boolean.FALSE;
            }
        }

        tableViewSMR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        col = tableViewSMR.getColumn("~");          
        col.setPreferredWidth(20);
        col = tableViewSMR.getColumn("Event");
        col.setPreferredWidth(650);

        tableViewSMR.setRowHeight(20);
        tableViewSMR.setShowHorizontalLines(false);
        tableViewSMR.setShowVerticalLines(false);

        tableViewSMR.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tableViewSMR.setRowSelectionInterval(0, 0);

        tableViewSMR.repaint();

        // The bound 13 is the row count of dataATS, with the same need to stay in step as the SMR
        // loop.
        for (int i = 0; i < 13; i++) {
            tmpInt = AppSettings.getInt(Manager2.platformType, 319, EventGroups.atsEventIds[i],
                                viewBuffer);
            if (tmpInt == 1) {
                dataATS[i][0] = Boolean.TRUE;
            } else {
                dataATS[i][0] = Boolean.FALSE;
            }
        }

        tableViewATS.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        col = tableViewATS.getColumn("~");          
        col.setPreferredWidth(20);
        col = tableViewATS.getColumn("Event");
        col.setPreferredWidth(650);

        tableViewATS.setRowHeight(20);
        tableViewATS.setShowHorizontalLines(false);
        tableViewATS.setShowVerticalLines(false);

        tableViewATS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tableViewATS.setRowSelectionInterval(0, 0);

        tableViewATS.repaint();
    }

    /**
     * Builds column 1 from the localized name of each event id in table order and resets every
     * flag to false; loadSettings later sets the stored flags.
     */
    private void loadEventData() {
    	for (int i = 0; i < EventCodeTable.eventIds.size(); i++) {
            String event = new String(AppSettings.getText(EventNames.getEventName(EventCodeTable.getEventIdAt(i))));
           
            data[i][0] = Boolean.FALSE;
            data[i][1] = new StringBuffer(event);
        }
	}

    /**
     * Routes by event source to the PIN toggle or to the Add, Test or Remove handler; any other
     * source is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == checkPinCode) {
            boolean enablePinCode = checkPinCode.isSelected();
            fieldPinCode.setEnabled(enablePinCode);
            labelConfirmPinCode.setEnabled(enablePinCode);
            fieldConfirmPinCode.setEnabled(enablePinCode);
            return;
        }

        if (e.getSource() == jButtonAdd) {
            jButtonAdd_actionPerformed(e);
            return;
        }

        if (e.getSource() == jButtonTest) {
            jButtonTest_actionPerformed(e);
            return;
        }

        if (e.getSource() == jButtonDelete) {
            jButtonDelete_actionPerformed(e);
            return;
        }
    }

    /**
     * Not connected to a control in this panel; it only sets Dialog_EventSetting1.updateSMS to 0,
     * while a completed OK sets it to 1.
     */
    public void jButtonCancel_actionPerformed(ActionEvent e) {
        Dialog_EventSetting1.updateSMS = 0;
    }


    /**
     * Validates, writes every setting into the viewBuffer slot, saves through
     * AppSettings.saveSettings and then sets Dialog_EventSetting1.updateSMS to 1; when validation
     * fails nothing is written.
     */
    public void jButtonOK_actionPerformed(ActionEvent e) {
        int index;

        if (!validateInput()) {
            return;
        }

        {
            if (checkPinCode.isSelected()) {
                AppSettings.setValue(Manager2.platformType, 266, 1, "", -1, viewBuffer);
            } else {
                AppSettings.setValue(Manager2.platformType, 266, 0, "", -1, viewBuffer);
            }

            String str;

            // The PIN text is stored even when the check is off, so a disabled PIN keeps its last
            // value.
            str = fieldPinCode.getText();
            AppSettings.setValue(Manager2.platformType, 269, -1, str, -1, viewBuffer);

            AppSettings.setValue(Manager2.platformType, 267, -1, fieldComment.getText(), -1, viewBuffer);
        }

        String str;
        // validateInput has already rejected an empty port selection, so getSelectedItem is not
        // null here.
        str = jComboBoxPort.getSelectedItem().toString();
        AppSettings.setValue(Manager2.platformType, 270, -1, str, -1, viewBuffer);

        str = jComboBoxBaudrate.getSelectedItem().toString();

        int iBPS;
        // The combo offers only numeric rates, so the 9600 fallback applies only if parsing fails.
        try {
            iBPS = Integer.parseInt(str);
        } catch (Exception ex) {
            iBPS = 9600;
        }

        AppSettings.setValue(Manager2.platformType, 271, iBPS, "", -1, viewBuffer);

        index = jComboBoxArea.getSelectedIndex();
        // An index of -1 means no selection and leaves key 279 as it was.
        if (index != -1) {
            AppSettings.setValue(Manager2.platformType, 279, index, "", -1, viewBuffer);
        }

        // Rebuilds the comma-terminated form that loadSettings parses, for example "123," plus
        // "456," gives "123,456,", and writes it only when it differs from the stored string.
        str = "";
        for (int i = 0; i < CountReceive; i++) {
            str += sReceivePhoneList[i];
            str += ",";
        }
        if (!str.equals(AppSettings.getString(Manager2.platformType, 268, -1, viewBuffer))) {
            AppSettings.setValue(Manager2.platformType, 268, -1, str, -1, viewBuffer);
        }

        // Flags are written back in the same index order used when loading, 1 for true and 0 for
        // false, keyed by event id under key 319. The loops run all events, then SMR, then ATS, so
        // if an id appears in more than one table the later write wins.
        for (int i = 0; i < data.length; i++) {
            index = ( (Boolean) data[i][0]).booleanValue() ? 1 : 0;
            AppSettings.setValue(Manager2.platformType, 319, index, "", EventCodeTable.getEventIdAt(i),
                       viewBuffer);
        }

        for (int i = 0,j =dataSMR.length; i < j; i++) {
            index = ( (Boolean) dataSMR[i][0]).booleanValue() ? 1 : 0;
            AppSettings.setValue(Manager2.platformType, 319, index, "", EventGroups.smrEventIds[i], viewBuffer);
        }

        for (int i = 0,j =dataATS.length; i < j; i++) {
            index = ( (Boolean) dataATS[i][0]).booleanValue() ? 1 : 0;
            AppSettings.setValue(Manager2.platformType, 319, index, "", EventGroups.atsEventIds[i], viewBuffer);
        }
        
        // Saving happens once, after every value is set, for the current platform and connection
        // mode.
        AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);

        Dialog_EventSetting1.updateSMS = 1;

    }

    /**
     * Rejects a missing port and, while the PIN check is on, a PIN that BitUtil.isValidPinCode
     * refuses or one that differs from its confirmation; each failure shows one message and
     * returns false.
     */
    private boolean validateInput() {
        String s;

        // An empty port list leaves the index at -1, caught here before the OK or Test handler
        // calls getSelectedItem.
        if (jComboBoxPort.getSelectedIndex() == -1) {
            s = AppSettings.getText("MainLayout5ComPort") + AppSettings.getText("DialogSettingsBeBlankWarn");
            JOptionPane.showMessageDialog(this, s, "Winpower", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        {
            if (checkPinCode.isSelected()) {
                s = fieldPinCode.getText();
                if (!BitUtil.isValidPinCode(s)) {
                    JOptionPane.showMessageDialog(this,
                                                  AppSettings.getText("PinCodeInvalid"),
                                                  "Winpower",
                                                  JOptionPane.ERROR_MESSAGE);
                    return false;
                }

                // Compared only after the PIN itself passes, so the mismatch message never appears
                // for an invalid PIN.
                if (!s.equals(fieldConfirmPinCode.getText())) {
                    JOptionPane.showMessageDialog(this,
                                                  AppSettings.getText("DialogAgentSet_InconsistentPassword"),
                                                  "Winpower",
                                                  JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        
        return true;
    }

    /**
     * Creates the scrollable list of receiver phone numbers.
     */
    public JScrollPane createList()
    {
    	        
        // The model reads the sReceivePhoneList field on each call, so replacing the array in Add
        // or Remove shows once the list refreshes; the model fires no change events itself.
        ListModel dataListModel =
           new AbstractListModel()
           {
            public int getSize() {
                                                     return sReceivePhoneList.length;
                                                 }
                                                 public Object getElementAt(int index) {
                                                     return sReceivePhoneList[index];
                                                 }
                                             };
                                         
                                             jListReceivePhone = new JList(dataListModel);
                                         
                                             // Single selection gives the Remove and Test handlers
                                             // one index to work with.
                                             jListReceivePhone.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                                         
                                             jListReceivePhone.setAutoscrolls(true);
                                         
                                         
                                             JScrollPane scrollList =
                                                 new JScrollPane(jListReceivePhone);
                                         
                                             return scrollList;

    }

    /**
     * Copies the current widget values into keys 274, 276, 272, 277, 278 and 275, apart from those
     * the OK handler saves, with key 279 written by both; it then asks for confirmation and starts
     * a TestRunner. No saveSettings call happens here.
     */
    void jButtonTest_actionPerformed(ActionEvent e) {
        String str;
        int index;

        if (!validateInput()) {
            return;
        }

        {
            if (checkPinCode.isSelected()) {
                AppSettings.setValue(Manager2.platformType, 274, 1, "", -1, viewBuffer);
            } else {
                AppSettings.setValue(Manager2.platformType, 274, 0, "", -1, viewBuffer);
            }

            str = fieldPinCode.getText();
            AppSettings.setValue(Manager2.platformType, 276, -1, str, -1, viewBuffer);
            AppSettings.setValue(Manager2.platformType, 272, -1, fieldComment.getText(), -1, viewBuffer);
        }

        str = jComboBoxPort.getSelectedItem().toString();
        AppSettings.setValue(Manager2.platformType, 277, -1, str, -1, viewBuffer);

        str = jComboBoxBaudrate.getSelectedItem().toString();

        int iBPS;
        try {
            iBPS = Integer.parseInt(str);
        } catch (Exception ex) {
            iBPS = 9600;
        }

        AppSettings.setValue(Manager2.platformType, 278, iBPS, "", -1, viewBuffer);

        index = jComboBoxArea.getSelectedIndex();
        if (index != -1) {
            AppSettings.setValue(Manager2.platformType, 279, index, "", -1, viewBuffer);
        }
        
        // A receiver must be selected in the list; the selected number is stored under key 275 and
        // shown in the confirmation text.
        try {
			index = jListReceivePhone.getSelectedIndex();
		} catch (Exception e2) {
				index=-1;
		}
		// Both the index and the value are checked; -1 or null means nothing is selected.
		Object obj = jListReceivePhone.getSelectedValue();
		if(index==-1||obj==null){
			str = AppSettings.getText("Dialog_UnSelect_RecvPhone");
			JOptionPane.showMessageDialog(this, str, "Winpower", JOptionPane.WARNING_MESSAGE);
			return ;
		}
		str = obj.toString();
        AppSettings.setValue(Manager2.platformType, 275, -1, str, -1, viewBuffer);

        str = AppSettings.getText("DialogSMS_Test_1") + str;
        str += AppSettings.getText("DialogSpecialUser_TestEMail_3");

        // showConfirmDialog returns 0 for OK, so Cancel or closing the box stops here.
        index = JOptionPane.showConfirmDialog(this, str, "Winpower",
                                              JOptionPane.OK_CANCEL_OPTION);
        if (index != 0) {
            return;
        }

		new TestRunner(parent);
		// The button stays disabled until the runner finishes polling and re-enables it.
		TestRunner runner = new TestRunner(parent);
		runner.start();
		jButtonTest.setEnabled(false);

		AppSettings.setValue(Manager2.platformType, 116, 15, "", -1, viewBuffer);

    }

    /**
     * Accepts the entered text only if it is all digits, not already listed and the list holds
     * fewer than five numbers; it then copies the array into one longer by one with the new number
     * last.
     */
    void jButtonAdd_actionPerformed(ActionEvent e) {
        int i;

        String tmpString = "";

        String sTempList[] = new String[1];

        tmpString = jTextFieldAddPhone.getText();

        if (!PhoneNumberValidate(tmpString)) {
            String sTemp = AppSettings.getText("Dialog_SMS_Warn_ReceivePhone");
            JOptionPane.showMessageDialog(this, sTemp, "Winpower",
                                          JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Duplicates are found by exact string match, so entering the same digits twice is
        // refused.
        for (i = 0; i < CountReceive; i++) {
            if (tmpString.equals(sReceivePhoneList[i])) {
                String sTemp = AppSettings.getText("Dialog_SMS_Warn_PhoneExist");
                JOptionPane.showMessageDialog(this, sTemp, "Winpower",
                                              JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // Checked after the duplicate test, so a repeated number is reported as existing even when
        // the list is full.
        if (CountReceive >= 5) {
            String sTemp = AppSettings.getText("Dialog_SMS_Warn_PhoneNumMax");
            JOptionPane.showMessageDialog(this, sTemp, "Winpower",
                                          JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Example: with two numbers CountReceive becomes 3, both are copied and the new number
        // lands at index 2.
        CountReceive++;

        sTempList = new String[CountReceive];
        for (i = 0; i < CountReceive - 1; i++) {
            sTempList[i] = sReceivePhoneList[i];
        }
        sTempList[CountReceive - 1] = tmpString;

        sReceivePhoneList = new String[CountReceive];
        for (i = 0; i < CountReceive; i++) {
            sReceivePhoneList[i] = sTempList[i];
        }
        // Refreshes the list so it reads the new array through the model.
        jListReceivePhone.updateUI();
    }

    /**
     * Removes the selected number by copying every entry except index j into a shorter array; no
     * selection, an index out of range or an empty list leaves everything unchanged.
     */
    void jButtonDelete_actionPerformed(ActionEvent e) {
        int j;
        int i;

        String sTempList[] = new String[1];

        j = jListReceivePhone.getSelectedIndex();
        if (j < 0 || j >= sReceivePhoneList.length) {
            return;
        }
        // Guards the decrement so CountReceive cannot drop below zero.
        if (CountReceive <= 0) {
            return;
        }

        CountReceive--;
        sTempList = new String[CountReceive];

        // Example: for a, b, c with j equal to 1, this loop copies a and the next one copies c
        // into index 1, giving a, c.
        for (i = 0; i < j; i++) {
            sTempList[i] = sReceivePhoneList[i];
        }
        // The bound CountReceive + 1 is the old length, so the loop reaches the last old entry.
        for (i = j + 1; i < CountReceive + 1; i++) {
            sTempList[i - 1] = sReceivePhoneList[i];
        }
        sReceivePhoneList = new String[CountReceive];
        for (i = 0; i < CountReceive; i++) {
            sReceivePhoneList[i] = sTempList[i];
        }
        jListReceivePhone.updateUI();

    }


    /* Checks that the phone number is not empty and contains only the digits 0-9. */
    boolean PhoneNumberValidate(String sPhoneNumber) {
        int nLength;
        char tmpchar;
        nLength = sPhoneNumber.length();
        if (nLength <= 0) {
            return false;
        }
        for (int i = 0; i < nLength; i++) {
            tmpchar = sPhoneNumber.charAt(i);
            // Only ASCII digits pass; a leading plus sign, spaces or dashes are rejected.
            if (tmpchar < '0' || tmpchar > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps data in a table model, a TableSorter and a new JTable stored in tableContent, and
     * returns the scroll pane the constructor puts in the first tab.
     */
    public JScrollPane createTable1() {
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return names1.length;
            }
            public int getRowCount() {
                return data.length;
            }
            public Object getValueAt(int row, int col) {
                return data[row][col];
            }
            public String getColumnName(int column) {
                return names1[column];
            }
            // Column classes come from row 0, Boolean and StringBuffer, so JTable draws column 0
            // as a checkbox; row 0 must exist and hold non-null values.
            public Class getColumnClass(int column) {
                return getValueAt(0, column).getClass();
            }
            // Neither column class is String, so every cell is read-only and flags change only
            // through the mouse-release toggle.
            public boolean isCellEditable(int row, int col) {
                //Note that the data/cell address is constant,
                //no matter where the cell appears onscreen.
                if (getColumnClass(col) == String.class)
                    return true;
                return false;
            }
            public void setValueAt(Object aValue, int row, int column) {
                data[row][column] = aValue;
            }
        };

        sorter = new TableSorter(dataModel);
        tableContent = new JTable(sorter);
        
        sorter.addMouseListenerToHeaderInTable(tableContent);  
        tableContent.setBackground(this.getBackground());
        
        // Zero-height header
        JTableHeader aaa = new JTableHeader();
        aaa.setSize(tableContent.getWidth(),0);
        tableContent.setTableHeader(aaa);
        
        
        scrollpaneContent = new JScrollPane(tableContent);
        return scrollpaneContent;
    }
    
    /**
     * Flips the flag in column 0 of the selected row; with no selection the row is -1 and nothing
     * changes.
     */
    void selectTableContent()
    {
        int i;
        i=tableContent.getSelectedRow();
        if(i<0 ||i>=data.length)
        {
          return;
        }

        if(((Boolean)data[i][0]).booleanValue()){
            data[i][0] = Boolean.FALSE;
        }
        else
        {
          data[i][0] = Boolean.TRUE;
        }
        
        // The repaint is needed because data is changed behind the model without a change event.
        tableContent.sizeColumnsToFit(true);
        tableContent.repaint();

    }
    
    void tableContent_mouseReleased(MouseEvent e)
    {
    	selectTableContent();
    }

    /**
     * Same construction as createTable1 over dataSMR and namesSMR for the second tab, storing the
     * table in tableViewSMR.
     */
    public JScrollPane createTableSMR() {
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return namesSMR.length;
            }
            public int getRowCount() {
                return dataSMR.length;
            }
            public Object getValueAt(int row, int col) {
                return dataSMR[row][col];
            }
            public String getColumnName(int column) {
                return namesSMR[column];
            }
            public Class getColumnClass(int column) {
                return getValueAt(0, column).getClass();
            }
            public boolean isCellEditable(int row, int col) {
                //Note that the data/cell address is constant,
                //no matter where the cell appears onscreen.
                if (getColumnClass(col) == String.class)
                    return true;
                return false;
            }
            public void setValueAt(Object aValue, int row, int column) {
                dataSMR[row][column] = aValue;
            }
        };

        sorterSMR = new TableSorter(dataModel);           
        tableViewSMR = new JTable(sorterSMR);
        
        sorterSMR.addMouseListenerToHeaderInTable(tableViewSMR);
        tableViewSMR.setBackground(this.getBackground());

        // Zero-height header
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
     * Toggles the selected row's flag in dataSMR the same way selectTableContent does for data.
     */
    void selectTableSMR()
    {
    	int i = tableViewSMR.getSelectedRow();
        if (i < 0 || i >= dataSMR.length) {
            return;
        }

        if( ( (Boolean) dataSMR[i][0]).booleanValue())
            dataSMR[i][0] = Boolean.FALSE;
        else
          dataSMR[i][0] = Boolean.TRUE;
        
        tableViewSMR.sizeColumnsToFit(true);
        tableViewSMR.repaint();
    }
    
    /**
     * Same construction as createTable1 over dataATS and namesATS for the third tab, storing the
     * table in tableViewATS.
     */
    public JScrollPane createTableATS() 
    {
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return namesATS.length;
            }
            public int getRowCount() {
                return dataATS.length;
            }
            public Object getValueAt(int row, int col) {
                return dataATS[row][col];
            }
            public String getColumnName(int column) {
                return namesATS[column];
            }
            public Class getColumnClass(int column) {
                return getValueAt(0, column).getClass();
            }
            public boolean isCellEditable(int row, int col) {
                //Note that the data/cell address is constant,
                //no matter where the cell appears onscreen.
                if (getColumnClass(col) == String.class)
                    return true;
                return false;
            }
            public void setValueAt(Object aValue, int row, int column) {
                dataATS[row][column] = aValue;
            }
        };

        sorterATS = new TableSorter(dataModel);           
        tableViewATS = new JTable(sorterATS);
        
        sorterATS.addMouseListenerToHeaderInTable(tableViewATS);
        tableViewATS.setBackground(this.getBackground());
        
        // Zero-height header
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
     * Toggles the selected row's flag in dataATS, returning early when no valid row is selected.
     */
    void selectTableATS()
    {
    	int i = tableViewATS.getSelectedRow();
        if (i < 0 || i >= dataATS.length) {
            return;
        }

        if( ( (Boolean) dataATS[i][0]).booleanValue())
            dataATS[i][0] = Boolean.FALSE;
        else
          dataATS[i][0] = Boolean.TRUE;
        
        tableViewATS.sizeColumnsToFit(true);
        tableViewATS.repaint();
    }

    // Starts the SMS test and polls for its result for up to two minutes.
    final class TestRunner extends Thread
	{
		/**
		 * Owner of every result box this runner shows.
		 */
		private JDialog dialog;

		private Panel_SMSSettings2 panel;

		/**
		 * Captures the enclosing panel so run can read its viewBuffer and re-enable its Test
		 * button.
		 */
		public TestRunner(JDialog dlg)
		{
			super();
			panel = Panel_SMSSettings2.this;
			dialog = dlg;
		}

		/**
		 * Clears key 273, then reads it once a second until it turns non-zero or two minutes pass.
		 * The values 1, 2, 4, 5 and anything from 100 up each show one message, and the loop then
		 * ends because the value is no longer 0.
		 */
		public final void run()
		{

			// Resetting first keeps a value left from an earlier test from ending this poll on its
			// first read.
			AppSettings.setValue(Manager2.platformType, 273, 0, "", -1, panel.viewBuffer);

			int tmpInt = 0;
			
			long startTime = System.currentTimeMillis();

			// 2 * 60 * 1000 is 120000 milliseconds; with a one-second sleep that allows about 120
			// reads.
			while ((System.currentTimeMillis() - startTime) < 2 * 60 * 1000 && tmpInt == 0)
			{
				try
				{
					// An interrupted sleep is ignored and polling goes on.
					Thread.sleep(1000);
				}
				catch (Exception e1)
				{

				}
				
				// The first read comes one second after the reset, since the sleep runs before
				// each read.
				tmpInt = AppSettings.getInt(Manager2.platformType, 273, -1, panel.viewBuffer);
				
				if (tmpInt >= 100)
				{
					// Example: a read of 110 fills the message with 10.
					String s = AppSettings.getText("SmsTestResult_CMEError");
					
					// A value of 100 or above reaches here, and the number passed to
					// formatMessage is the CME code, that value minus 100.
					s = AppSettings.formatMessage(s, tmpInt-100);
					
					JOptionPane.showMessageDialog(dialog,
                            s,
                            "Winpower",
                            JOptionPane.WARNING_MESSAGE);
				}
				else if (tmpInt == 4)
				{
					JOptionPane.showMessageDialog(dialog,
							AppSettings.getText("SmsTestResult_NoGSMModem"),
							"Winpower",JOptionPane.WARNING_MESSAGE);
					
				}
				else if (tmpInt == 2)
				{
					JOptionPane.showMessageDialog(dialog,
							AppSettings.getText("SmsTestResult_PortInUsed"),
							"Winpower",JOptionPane.WARNING_MESSAGE);
					
				}
				else if (tmpInt == 1)
				{
					JOptionPane.showMessageDialog(dialog,
							AppSettings.getText("DialogSMS_TestEnd"),
							"Winpower", JOptionPane.WARNING_MESSAGE);
					
				}
				else if (tmpInt == 5)
				{
					JOptionPane.showMessageDialog(dialog,
							AppSettings.getText("SmsTestResult_Error"),
							"Winpower", JOptionPane.WARNING_MESSAGE);
					
				}
			}
			// Still 0 after the loop means two minutes passed with no result. A non-zero value
			// outside 1, 2, 4, 5 and 100 or above ends the loop with no message.
			if (tmpInt == 0)
			{
				JOptionPane.showMessageDialog(dialog, 
						AppSettings.getText("SmsTestResult_Unknown"), 
						"Winpower", JOptionPane.WARNING_MESSAGE);
			}
			// Re-enables Test from Manager2.controlAccepted alone, without the viewBuffer and key
			// 101 condition applied in loadSettings.
			panel.jButtonTest.setEnabled(Manager2.controlAccepted);

		}
	}
}
