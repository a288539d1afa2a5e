/*
 * Builds an e-mail notification settings panel with four parts: SMTP server fields, a list of up
 * to 20 recipient addresses, and three tabbed checklists (general, SMR, ATS) of events that
 * trigger mail. The constructor builds the tables and fixed XY layout, then init loads every value
 * from AppSettings through the shared viewBuffer handle. Button and mouse handlers change only the
 * in-memory arrays data, data2, dataSMR and dataATS and the widgets. Nothing reaches AppSettings
 * until jButtonOK_actionPerformed writes it all back and calls saveSettings, except the Test
 * button, which writes a one-off request string.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import unnamed.AppSettings;
import unnamed.EventCodeTable;
import unnamed.EventGroups;
import unnamed.EventNames;
import unnamed.JavaVersion;
import unnamed.UiUtil;

/**
 * Every handler below shares these widgets and four row arrays. Anonymous table models read the
 * arrays live, so handlers change or replace an array and then repaint instead of firing model
 * events.
 */
public class Panel_EMail
    extends JPanel
    implements ActionListener {

    /**
     * Returns the inner jPanel1 that holds all widgets. The constructor also adds it to this
     * panel, and Swing allows a component only one parent, so adding it elsewhere moves it out of
     * this panel.
     */
    public JPanel getContentPanel() {
        return jPanel1;
    }

    /**
     * Builds the four scroll panes and the absolute layout, then calls init to fill in localized
     * text and stored values. Exceptions while building are printed and swallowed, and init runs
     * anyway.
     */
    public Panel_EMail(Dialog parent) {
        this.parent = parent;
        enableEvents(64L);
        try {
            // Fills the general event rows before any table is built. Each model's getColumnClass
            // calls getClass on the row-0 cell, and before this call that cell is still null.
            loadEventData();
            // Each createTable call replaces the JTable field created at declaration. Mouse
            // listeners and column settings must therefore be applied after these calls, as they
            // are below and in init.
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
            // The content panel is 500 wide by 590 high. Each child below is placed with absolute
            // x, y, width and height constraints.
            xYLayout1.setHeight(590);
            xYLayout1.setWidth(500);
            // These captions are interim: init overwrites the button and label texts with
            // localized strings.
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
            jCheckBoxEnableAuth.setMnemonic('E');
            jCheckBoxEnableAuth.setText("Need Password");
            // Ticking or clearing the box enables or disables the password field and its label
            // through jCheckBoxEnableAuth_actionPerformed.
            jCheckBoxEnableAuth.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(ActionEvent e) {
                    jCheckBoxEnableAuth_actionPerformed(e);
                }
            });
            jLabelPassword.setText("Password:");
            jLabelMailTo.setText("");
            jLabelSMTPServer.setText("SMTP Server");
            jLabelEventList.setText("send message");
            // Flags are toggled on mouse release, not by cell editing. isCellEditable allows only
            // String columns, and these rows hold Boolean and StringBuffer values.
            tableView.addMouseListener(new MouseAdapter() {
                @Override
                public final void mouseReleased(MouseEvent e) {
                    tableView_mouseReleased(e);
                }
            });
            jLabelEventListSMR.setText("");
            tableViewSMR.addMouseListener(new MouseAdapter() {
                @Override
                public final void mouseReleased(MouseEvent e) {
                    tableViewSMR_mouseReleased(e);
                }
            });
            tableViewATS.addMouseListener(new MouseAdapter() {
                @Override
                public final void mouseReleased(MouseEvent e) {
                    tableViewATS_mouseReleased(e);
                }
            });
            // Only the recipient list gets a white, opaque viewport; the event panes keep the
            // default background.
            tableAggregate2.getViewport().setBackground(Color.white);
            tableAggregate2.setOpaque(true);
            tableView2.addMouseListener(new MouseAdapter() {
                @Override
                public final void mouseReleased(MouseEvent e) {
                    tableView2_mouseReleased(e);
                }
            });
            add(jPanel1, null);
            // SMTP group: the server, port, sender, auth checkbox and password rows sit 24 pixels
            // apart from y 0 to 96, and the encryption row sits at 123.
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
            // Recipient group: the list sits on the left, with the Test, Add and Remove buttons
            // stacked on the right at 34-pixel steps.
            jPanel1.add(jPanel2, new XYConstraints(10, 185, 478, 140));
            jPanel2.add(tableAggregate2, new XYConstraints(10, 2, 268, 100));
            jPanel2.add(jButtonTest, new XYConstraints(328, 7, 100, 24));
            jPanel2.add(jButtonAdd, new XYConstraints(328, 41, 100, 24));
            jPanel2.add(jButtonDelete, new XYConstraints(328, 75, 100, 24));
            // The tabs appear in this order: the general list, the SMR list, then the ATS list.
            messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_Content"), tableAggregate);
            JavaVersion.isFeatureOneEnabled();
            messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_ContentSMR"), tableAggregateSMR);
            messageListTabbedPane.add(AppSettings.getText("Dialog_SMS_ContentATS"), tableAggregateATS);
            jPanel1.add(messageListTabbedPane, new XYConstraints(10, 335, 470, 210));
        }
        catch (Exception e1) {
            Exception e2 = e1;
            e1.printStackTrace();
        }

        // init runs outside the try and after layout, because it configures the tables that the
        // create methods just built.
        init();
    }

    /**
     * Localizes labels, loads SMTP fields from AppSettings, fills the server combo and its preset
     * listener, sizes the three event tables, and then refreshes all four row arrays. Reads take
     * (platformType, id, index, viewBuffer), with -1 as the index for single values.
     */
    void init() {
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
        // Setting 214 fills the sender field and setting 218 fills the password field.
        jTextFieldMailFrom.setText(AppSettings.getStringValue(Manager2.platformType, 214, -1, this.viewBuffer));
        jTextPassword.setText(AppSettings.getStringValue(Manager2.platformType, 218, -1, this.viewBuffer));
        // Only a stored value of exactly 1 turns authentication on. Any other value leaves the box
        // clear and the password field and label disabled.
        int authValue;
        if ( (authValue = AppSettings.getIntValue(Manager2.platformType, 217, -1, this.viewBuffer)) == 1) {
            jCheckBoxEnableAuth.setSelected(true);
            jTextPassword.setEnabled(true);
            jLabelPassword.setEnabled(true);
        }
        else {
            jCheckBoxEnableAuth.setSelected(false);
            jTextPassword.setEnabled(false);
            jLabelPassword.setEnabled(false);
        }
        // The port is shown as text. jButtonOK_actionPerformed parses it back and falls back to 25
        // on failure.
        textFieldSMTPPort.setText(String.valueOf(AppSettings.getIntValue(Manager2.platformType, 213, -1, this.viewBuffer)));

        // Item order defines the stored encryption code: 0 none, 1 SSL, 2 TLS. Setting 219 and
        // SmtpSetting.encryption hold this index.
        comboBoxSMTPEncryption.addItem(AppSettings.getText("MainStatusNONE"));
        comboBoxSMTPEncryption.addItem(AppSettings.getText("Email_SSL"));
        comboBoxSMTPEncryption.addItem(AppSettings.getText("Email_TLS"));
        // setSelectedIndex throws IllegalArgumentException for a stored value below -1 or above 2,
        // and the catch then selects index 0.
        try {
            comboBoxSMTPEncryption.setSelectedIndex(AppSettings.getIntValue(Manager2.platformType,
                219, -1, this.viewBuffer));
        }
        catch (Exception e1) {
            comboBoxSMTPEncryption.setSelectedIndex(0);
        }

        // Presets are keyed by host name. When the combo editor text matches a key, the listener
        // below copies that preset's port, encryption and auth into the fields. HashMap.put with
        // an existing key replaces the earlier value.
        final SmtpSetting mSmtpSetting1;
        (mSmtpSetting1 = new SmtpSetting()).host = "";
        smtpSettings.put(mSmtpSetting1.host, mSmtpSetting1);

        final SmtpSetting gmail;
        (gmail = new SmtpSetting()).host = "";
        // Port 587 with encryption index 2, which is TLS in the combo order set above.
        gmail.port = 587;
        gmail.encryption = 2;
        smtpSettings.put(gmail.host, gmail);

        final SmtpSetting hotmail;
        (hotmail = new SmtpSetting()).host = "";
        hotmail.port = 587;
        hotmail.encryption = 2;
        smtpSettings.put(hotmail.host, hotmail);

        final SmtpSetting smtp163;
        (smtp163 = new SmtpSetting()).host = "";
        smtpSettings.put(smtp163.host, smtp163);

        // Combo items come from HashMap key iteration, so their order need not follow insertion
        // order.
        final Iterator<String> iterator = smtpSettings.keySet().iterator();
        while (iterator.hasNext()) {
            comboBoxSMTPServer.addItem(iterator.next());
        }

        // Clearing the selection and putting the saved server text (setting 216) into the editable
        // combo shows the saved host even when it matches no preset.
        comboBoxSMTPServer.setSelectedIndex( -1);
        comboBoxSMTPServer.setEditable(true);
        final String comboxSMTPStr = AppSettings.getStringValue(Manager2.platformType, 216, -1, this.viewBuffer);
        comboBoxSMTPServer.getEditor().setItem(comboxSMTPStr);
        // Copies a preset into the port, encryption and auth widgets when the editor text names a
        // preset. If the saved host is itself a preset key, only DESELECTED events (state 2) act;
        // otherwise only SELECTED events (state 1) act. comboxSMTPStr is captured once, so this
        // choice stays fixed for the panel's life.
        comboBoxSMTPServer.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent itemEvent) {
                if (smtpSettings.keySet().contains(comboxSMTPStr)) {
                    if (itemEvent.getStateChange() != 2) {
                        return;
                    }
                    if (!smtpSettings.containsKey(comboBoxSMTPServer.getEditor().getItem().toString())) {
                        return;
                    }
                }
                else {
                    if (itemEvent.getStateChange() != 1) {
                        return;
                    }
                    if (!smtpSettings.containsKey(comboBoxSMTPServer.getEditor().getItem().toString())) {
                        return;
                    }
                }
                // The same editor string passed the containsKey check just above, so get returns a
                // preset here.
                final SmtpSetting mSmtpSetting = (SmtpSetting) smtpSettings.get(comboBoxSMTPServer.getEditor().getItem().toString());
                textFieldSMTPPort.setText(String.valueOf(mSmtpSetting.port));
                // The preset's encryption must stay within 0..2, the combo's item range, or
                // setSelectedIndex throws.
                comboBoxSMTPEncryption.setSelectedIndex(mSmtpSetting.encryption);
                jCheckBoxEnableAuth.setSelected(mSmtpSetting.authRequired);
                jTextPassword.setEnabled(mSmtpSetting.authRequired);
                jLabelPassword.setEnabled(mSmtpSetting.authRequired);
            }
        });

        // Test and Remove start disabled; tableView2_mouseReleased enables them once a valid
        // recipient row is selected.
        jButtonDelete.setEnabled(false);
        jButtonTest.setEnabled(false);
        // SMR event table
        this.tableViewSMR.setAutoResizeMode(0);
        // Auto-resize is off (mode 0), so the fixed widths hold: 20 for the flag column and 460
        // for the text. Together they are wider than the 470-pixel tab pane. getColumn finds
        // columns by header value, so namesSMR must keep "~" and "Event" or it throws
        // IllegalArgumentException.
        final TableColumn column;
        (column = this.tableViewSMR.getColumn("~")).setPreferredWidth(20);
        final TableColumn column2;
        (column2 = this.tableViewSMR.getColumn("Event")).setPreferredWidth(460);
        this.tableViewSMR.setRowHeight(20);
        this.tableViewSMR.setShowHorizontalLines(false);
        this.tableViewSMR.setShowVerticalLines(false);
        // Single selection (mode 0). setRowSelectionInterval(0, 0) needs at least one row, and the
        // 62 fixed SMR rows provide it.
        this.tableViewSMR.setSelectionMode(0);
        // Preselects row 0. A later mouse release toggles whichever row that click selects.
        this.tableViewSMR.setRowSelectionInterval(0, 0);
        this.tableViewSMR.repaint();

        // ATS event table
        this.tableViewATS.setAutoResizeMode(0);
        // The same column setup for the ATS table, whose 13 fixed rows satisfy the row-0
        // selection.
        final TableColumn column32;
        (column32 = this.tableViewATS.getColumn("~")).setPreferredWidth(20);
        final TableColumn column42;
        (column42 = this.tableViewATS.getColumn("Event")).setPreferredWidth(460);
        this.tableViewATS.setRowHeight(20);
        this.tableViewATS.setShowHorizontalLines(false);
        this.tableViewATS.setShowVerticalLines(false);
        this.tableViewATS.setSelectionMode(0);
        this.tableViewATS.setRowSelectionInterval(0, 0);
        this.tableViewATS.repaint();

        // The same setup for the general table. Here row 0 exists only if EventCodeTable.eventIds
        // is non-empty; otherwise setRowSelectionInterval throws.
        this.tableView.setAutoResizeMode(0);
        final TableColumn column3;
        (column3 = this.tableView.getColumn("~")).setPreferredWidth(20);
        final TableColumn column4;
        (column4 = this.tableView.getColumn("Event")).setPreferredWidth(460);
        this.tableView.setRowHeight(20);
        this.tableView.setShowHorizontalLines(false);
        this.tableView.setShowVerticalLines(false);
        this.tableView.setSelectionMode(0);
        this.tableView.setRowSelectionInterval(0, 0);
        this.tableView.repaint();

        // Recipients load first. The three event refreshes then replace the FALSE defaults with
        // the stored flags.
        updateTable2();
        updateTable();
        updateTableSMR();
        updateTableATS();
    }

    /**
     * Row i pairs with EventCodeTable.getEventIdAt(i): the id maps to an event name, and the name
     * maps to localized text.
     */
    private void loadEventData() {
        for (int i = 0; i < EventCodeTable.eventIds.size(); ++i) {
            // Flags start FALSE; updateTable later sets them from setting 316.
            this.data[i][0] = Boolean.FALSE;
            final int eventId;
            final String eventName = EventNames.getEventName(eventId = EventCodeTable.getEventIdAt(i));
            final String string = AppSettings.getText(eventName);
            // Text is stored as a StringBuffer, so column 1's class is StringBuffer and
            // isCellEditable rejects it.
            this.data[i][1] = new StringBuffer(string);
        }
    }

    /**
     * One listener serves all three buttons and dispatches by source identity. Events from any
     * other source are ignored.
     */
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.jButtonAdd) {
            this.jButtonAdd_actionPerformed(actionEvent);
        }
        else if (actionEvent.getSource() == this.jButtonDelete) {
            this.jButtonDelete_actionPerformed(actionEvent);
        }
        else if (actionEvent.getSource() == this.jButtonTest) {
            this.jButtonTest_actionPerformed(actionEvent);
        }
    }

    /**
     * These fields are declared between methods. All field initializers run before the constructor
     * body, so these widgets exist when the constructor wires them.
     */
    JCheckBox jCheckBoxEnableAuth = new JCheckBox();
    JLabel jLabelPassword = new JLabel();


    /**
     * The password field and label follow the box. The preset listener in init sets the same three
     * widgets from a chosen preset.
     */
    public void jCheckBoxEnableAuth_actionPerformed(final ActionEvent actionEvent) {
        if (this.jCheckBoxEnableAuth.isSelected()) {
            this.jTextPassword.setEnabled(true);
            this.jLabelPassword.setEnabled(true);
        }
        else {
            this.jTextPassword.setEnabled(false);
            this.jLabelPassword.setEnabled(false);
        }
    }


    /**
     * Wraps data in a model and a TableSorter, assigns tableView, sorter and scrollpane, and
     * returns the pane for the constructor to place in a tab.
     */
    public JScrollPane createTable() {
        // Each method reads the data field on every call, so edits to the array show on the next
        // repaint. No change events are fired.
        final TableModel dataModel = new AbstractTableModel() {
            @Override
            public int getColumnCount() {
                return Panel_EMail.this.names.length;
            }

            @Override
            public int getRowCount() {
                return Panel_EMail.this.data.length;
            }

            @Override
            public Object getValueAt(final int n, final int n2) {
                return Panel_EMail.this.data[n][n2];
            }

            @Override
            public String getColumnName(final int n) {
                return Panel_EMail.this.names[n];
            }

            // Takes the class from row 0, so every cell in a column must share that class. Column
            // 0 is Boolean and column 1 is StringBuffer.
            @Override
            public Class getColumnClass(final int n) {
                return this.getValueAt(0, n).getClass();
            }

            // With Boolean and StringBuffer cells, no cell passes this String test. Flags are
            // therefore changed only by the mouse-release handlers.
            @Override
            public boolean isCellEditable(final int n, final int n2) {
                return this.getColumnClass(n2) == String.class;
            }

            @Override
            public void setValueAt(final Object o, final int n, final int n2) {
                Panel_EMail.this.data[n][n2] = o;
            }
        };
        this.sorter = new TableSorter(dataModel);
        this.tableView = new JTable(this.sorter);
        this.sorter.addMouseListenerToHeaderInTable(this.tableView);
        // A fresh header sized to the table's current width and 0 high replaces the default one.
        final JTableHeader tableHeader;
        (tableHeader = new JTableHeader()).setSize(this.tableView.getWidth(), 0);
        this.tableView.setTableHeader(tableHeader);
        // The table takes the panel's background colour at creation time.
        this.tableView.setBackground(this.getBackground());
        this.scrollpane = new JScrollPane(this.tableView);
        return this.scrollpane;
    }

    /**
     * Same construction as createTable, over dataSMR and namesSMR; it assigns tableViewSMR,
     * sorterSMR and scrollpaneSMR.
     */
    public JScrollPane createTableSMR() {
        final TableModel dataModel = new AbstractTableModel() {
            @Override
            public int getColumnCount() {
                return Panel_EMail.this.namesSMR.length;
            }

            @Override
            public int getRowCount() {
                return Panel_EMail.this.dataSMR.length;
            }

            @Override
            public Object getValueAt(final int n, final int n2) {
                return Panel_EMail.this.dataSMR[n][n2];
            }

            @Override
            public String getColumnName(final int n) {
                return Panel_EMail.this.namesSMR[n];
            }

            @Override
            public Class getColumnClass(final int n) {
                return this.getValueAt(0, n).getClass();
            }

            @Override
            public boolean isCellEditable(final int n, final int n2) {
                return this.getColumnClass(n2) == String.class;
            }

            @Override
            public void setValueAt(final Object o, final int n, final int n2) {
                Panel_EMail.this.dataSMR[n][n2] = o;
            }
        };
        this.sorterSMR = new TableSorter(dataModel);
        this.tableViewSMR = new JTable(this.sorterSMR);
        this.sorterSMR.addMouseListenerToHeaderInTable(this.tableViewSMR);
        final JTableHeader tableHeader;
        (tableHeader = new JTableHeader()).setSize(this.tableViewSMR.getWidth(), 0);
        this.tableViewSMR.setTableHeader(tableHeader);
        this.tableViewSMR.setBackground(this.getBackground());

        this.scrollpaneSMR = new JScrollPane(this.tableViewSMR);
        return this.scrollpaneSMR;
    }

    /**
     * Same construction as createTable, over dataATS and namesATS; it assigns tableViewATS,
     * sorterATS and scrollpaneATS.
     */
    public JScrollPane createTableATS() {

        final TableModel dataModel = new AbstractTableModel() {

            @Override
            public int getColumnCount() {
                return Panel_EMail.this.namesATS.length;
            }

            @Override
            public int getRowCount() {
                return Panel_EMail.this.dataATS.length;
            }

            @Override
            public Object getValueAt(final int n, final int n2) {
                return Panel_EMail.this.dataATS[n][n2];
            }

            @Override
            public String getColumnName(final int n) {
                return Panel_EMail.this.namesATS[n];
            }

            @Override
            public Class getColumnClass(final int n) {
                return this.getValueAt(0, n).getClass();
            }

            @Override
            public boolean isCellEditable(final int n, final int n2) {
                return this.getColumnClass(n2) == String.class;
            }

            @Override
            public void setValueAt(final Object o, final int n, final int n2) {
                Panel_EMail.this.dataATS[n][n2] = o;
            }
        };

        this.sorterATS = new TableSorter(dataModel);
        this.tableViewATS = new JTable(this.sorterATS);
        this.sorterATS.addMouseListenerToHeaderInTable(this.tableViewATS);
        final JTableHeader tableHeader;
        (tableHeader = new JTableHeader()).setSize(this.tableViewATS.getWidth(), 0);
        this.tableViewATS.setTableHeader(tableHeader);
        this.tableViewATS.setBackground(this.getBackground());

        this.scrollpaneATS = new JScrollPane(this.tableViewATS);
        return this.scrollpaneATS;
    }

    /**
     * Builds the recipient list over data2 without a sorter. The model reads the data2 field on
     * every call, so when addTable2, the Remove handler or updateTable2 assigns a new array, the
     * next repaint shows it.
     */
    public JScrollPane createTable2() {
        final TableModel dataModel2 = new AbstractTableModel() {
            @Override
            public int getColumnCount() {
                return Panel_EMail.this.names2.length;
            }

            @Override
            public int getRowCount() {
                return Panel_EMail.this.data2.length;
            }

            @Override
            public Object getValueAt(final int n, final int n2) {
                return Panel_EMail.this.data2[n][n2];
            }

            @Override
            public String getColumnName(final int n) {
                return Panel_EMail.this.names2[n];
            }

            @Override
            public Class getColumnClass(final int n) {
                return this.getValueAt(0, n).getClass();
            }

            @Override
            public boolean isCellEditable(final int n, final int n2) {
                return this.getColumnClass(n2) == String.class;
            }

            @Override
            public void setValueAt(final Object o, final int n, final int n2) {
                Panel_EMail.this.data2[n][n2] = o;
            }
        };
        (this.tableView2 = new JTable(dataModel2)).setAutoResizeMode(0);
        // Widths of 40 and 178 with auto-resize off fit inside the 268-pixel list pane.
        final TableColumn column;
        (column = this.tableView2.getColumn("~")).setPreferredWidth(40);
        final TableColumn column2;
        (column2 = this.tableView2.getColumn("Event")).setPreferredWidth(178);
        this.tableView2.setShowHorizontalLines(false);
        this.tableView2.setShowVerticalLines(false);
        this.tableView2.setSelectionMode(0);
        this.tableView2.setRowHeight(20);
        final JTableHeader tableHeader;
        (tableHeader = new JTableHeader()).setSize(this.tableView2.getWidth(), 0);
        this.tableView2.setTableHeader(tableHeader);
        this.tableView2.setBackground(this.getBackground());
        this.scrollpane2 = new JScrollPane(this.tableView2);
        return this.scrollpane2;
    }

    /**
     * Takes the selected recipient and the current, possibly unsaved, SMTP widget values, asks for
     * confirmation, and writes them as one comma-joined string to setting 215. It then writes
     * setting 116 at index 14. No saveSettings call happens here.
     */
    void jButtonTest_actionPerformed(final ActionEvent actionEvent) {
        final int selectedRow;
        // Returns at once when no row, or a row outside data2, is selected.
        if ( (selectedRow = this.tableView2.getSelectedRow()) < 0 || selectedRow >= this.data2.length) {
            return;
        }
        final String string;
        // The address must be non-empty and contain the character with code 64, which indexOf(64)
        // looks for. Otherwise an error dialog (message type 0) is shown and nothing is written.
        if ( (string = ( (StringBuffer) this.data2[selectedRow][1]).toString()).equals("") || string.indexOf(64) == -1) {
            JOptionPane.showMessageDialog(this, AppSettings.getText("DialogSpecialUser_EMailError"), "Winpower", 0);
            return;
        }
        // The confirmation text puts the address between localized parts 1 and 3.
        String string2 = AppSettings.getText("DialogSpecialUser_TestEMail_1") + string;
        String string3 = string2 + AppSettings.getText("DialogSpecialUser_TestEMail_3");
        final int showConfirmDialog;
        // showConfirmDialog with option type 2 (OK/Cancel). Any result other than 0 (OK) ends
        // here, including closing the dialog.
        if ( (showConfirmDialog = JOptionPane.showConfirmDialog(this, string3, "Winpower", 2)) != 0) {
            return;
        }
        // This notice is modal, so the request below is written only after the user dismisses it.
        JOptionPane.showMessageDialog(this, AppSettings.getText("DialogSpecialUser_TestEMailEnd"), "Winpower", 2);
        // Comma-separated test request: recipient, sender, server, auth flag, password, port, encryption
        String string4 = string + ",";
        // Worked example: recipient R, sender S, server H, auth on, password P, port 587 and TLS
        // give R,S,H,1,P,587,2, with a trailing comma. A null sender, server or password becomes a
        // single space.
        if ( (string3 = this.jTextFieldMailFrom.getText()) == null) {
            string3 = " ";
        }
        else if (string3.equals(" ")) {
            string3 = " ";
        }
        string4 += string3;
        string4 += ",";
        // The server is taken from the editor text, so a typed host that matches no preset is used
        // as typed.
        if ( (string3 = this.comboBoxSMTPServer.getEditor().getItem().toString()) == null) {
            string3 = " ";
        }
        else if (string3.equals(" ")) {
            string3 = " ";
        }
        string4 += string3;
        string4 += ",";
        // Auth is sent as 1 or 0 from the checkbox, not from setting 217.
        if (this.jCheckBoxEnableAuth.isSelected()) {
            string4 += "1,";
        }
        else {
            string4 += "0,";
        }
        // Only a null password is replaced by a space; an empty one stays empty between its
        // commas.
        if ( (string3 = this.jTextPassword.getText()) == null) {
            string3 = " ";
        }
        string4 = string4 + string3;
        string4 += ",";
        // The port text is copied unparsed, unlike jButtonOK_actionPerformed, which parses it and
        // falls back to 25.
        string4 += this.textFieldSMTPPort.getText();
        string4 += ",";
        // Encryption is the combo index: 0, 1 or 2.
        string4 += this.comboBoxSMTPEncryption.getSelectedIndex();
        string4 += ",";
        // Both writes go through viewBuffer; they are not followed by saveSettings in this method.
        AppSettings.setValue(Manager2.platformType, 215, -1, string4, -1L, this.viewBuffer);
        AppSettings.setValue(Manager2.platformType,116, 14, "", -1L,this.viewBuffer);
    }




    /**
     * Static value read by jButtonAdd_actionPerformed after the modal add dialog closes. An empty
     * string means there is no address to add.
     */
    static String sNewEMailAddress = "";

    /**
     * Shows P_Dialog_AddEMailTo modally, centred on parent. It then checks sNewEMailAddress
     * against the 20-row cap and the existing rows before appending it with its flag off.
     */
    void jButtonAdd_actionPerformed(final ActionEvent actionEvent) {
        final P_Dialog_AddEMailTo dlg1;
        UiUtil.centerDialogOnDialog(this.parent, dlg1 = new P_Dialog_AddEMailTo(this.parent));

        // setVisible on a modal dialog blocks until the dialog closes, so the checks below see its
        // outcome.
        dlg1.setModal(true);
        dlg1.setVisible(true);
        if (sNewEMailAddress.equals("")) {
            return;
        }
        final int length;
        // At 20 rows the add is refused with an error; updateTable2 likewise treats a stored count
        // above 20 as 0.
        if ( (length = this.data2.length) >= 20) {
            JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_EMail_NumMax"), "Winpower", 0);
            return;
        }
        // Duplicates are found by exact, case-sensitive comparison with each row's StringBuffer
        // text.
        for (int i = 0; i < length; ++i) {
            if (sNewEMailAddress.equals(this.data2[i][1].toString())) {
                JOptionPane.showMessageDialog(this, AppSettings.getText("Dialog_EMailExist"), "Winpower", 0);
                return;
            }
        }

        this.addTable2(false, sNewEMailAddress);
    }

    /**
     * Rebuilds data2 one row shorter without the selected row: earlier rows keep their index and
     * later rows move down one. For [A, B, C] with row 1 selected, the result is [A, C]. With no
     * valid selection data2 is unchanged, but the table still refits and repaints. Settings change
     * only when jButtonOK_actionPerformed runs.
     */
    void jButtonDelete_actionPerformed(final ActionEvent actionEvent) {
        final int selectedRow;
        if ( (selectedRow = this.tableView2.getSelectedRow()) >= 0 && selectedRow < this.data2.length) {
            // Each new row has two columns, matching names2.
            final Object[][] data2 = new Object[this.data2.length - 1][2];
            for (int i = 0; i < selectedRow; ++i) {
                data2[i][0] = this.data2[i][0];
                data2[i][1] = this.data2[i][1];
            }
            for (int j = selectedRow + 1; j < this.data2.length; ++j) {
                data2[j - 1][0] = this.data2[j][0];
                data2[j - 1][1] = this.data2[j][1];
            }
            this.data2 = data2;
        }
        this.tableView2.sizeColumnsToFit(true);
        this.tableView2.repaint();
    }

    /**
     * Rebuilds data2 from settings: 2106 holds the count, and for each index i, 2107 holds the
     * address and 2108 the flag. A count below 0 or above 20 is read as 0. Null or empty addresses
     * are skipped, so a count of 3 with a blank second entry yields two rows.
     */
    void updateTable2() {
        this.data2 = new Object[0][];
        int count;
        if ( (count = AppSettings.getIntValue(Manager2.platformType, 2106, -1, this.viewBuffer)) < 0 || count > 20) {
            count = 0;
        }
        for (int i = 0; i < count; ++i) {
            String string2 = AppSettings.getStringValue(Manager2.platformType, 2107, i, this.viewBuffer);
            final int a2;
            // Only an exact 1 turns the recipient's flag on.
            final boolean b = (a2 = AppSettings.getIntValue(Manager2.platformType, 2108, i, this.viewBuffer)) == 1;
            if (string2 == null) {
                string2 = "";
            }
            if (string2.equals("")) {
                continue;
            }
            this.addTable2(b, string2);
        }
    }

    /**
     * Sets each general row's flag from setting 316, indexed by that row's event id; only the
     * value 1 gives TRUE.
     */
    void updateTable() {
        for (int i = 0; i < this.data.length; ++i) {
            if (AppSettings.getIntValue(Manager2.platformType, 316, EventCodeTable.getEventIdAt(i), this.viewBuffer) == 1) {
                this.data[i][0] = Boolean.TRUE;
            }
            else {
                this.data[i][0] = Boolean.FALSE;
            }
        }
        this.tableView.repaint();
    }

    /**
     * Row i reads setting 316 at EventGroups.smrEventIds[i]. The length check guards that pairing,
     * and the final 62-row dataSMR always passes it.
     */
    void updateTableSMR() {
        if (this.dataSMR.length != 62) {
            return;
        }
        for (int i = 0; i < 62; ++i) {
            if (AppSettings.getIntValue(Manager2.platformType, 316, EventGroups.smrEventIds[i], this.viewBuffer) == 1) {
                this.dataSMR[i][0] = Boolean.TRUE;
            }
            else {
                this.dataSMR[i][0] = Boolean.FALSE;
            }
        }
        this.tableViewSMR.repaint();
    }

    /**
     * Row i reads setting 316 at EventGroups.atsEventIds[i]. The final 13-row dataATS always
     * passes the length check.
     */
    void updateTableATS() {
        if (this.dataATS.length != 13) {
            return;
        }
        for (int i = 0; i < 13; ++i) {
            if (AppSettings.getIntValue(Manager2.platformType, 316, EventGroups.atsEventIds[i], this.viewBuffer) == 1) {
                this.dataATS[i][0] = Boolean.TRUE;
            }
            else {
                this.dataATS[i][0] = Boolean.FALSE;
            }
        }
        this.tableViewATS.repaint();
    }

    /**
     * Copies data2 into an array one row longer, puts flag b and a StringBuffer of s in the last
     * row, and then swaps the field so the live model sees it. Example: two rows plus
     * addTable2(false, X) give three rows, with X last and flagged FALSE. No cap or duplicate
     * check is made here; jButtonAdd_actionPerformed does that.
     */
    void addTable2(final boolean b, final String s) {
        final Object[][] data2 = new Object[this.data2.length + 1][this.names2.length];
        for (int i = 0; i < this.data2.length; ++i) {
            for (int j = 0; j < this.names2.length; ++j) {
                data2[i][j] = this.data2[i][j];
            }
        }
        // Autoboxing stores b as a Boolean, keeping column 0's class consistent for getColumnClass
        // and for the unboxing in selectTable2.
        data2[this.data2.length][0] = b;
        data2[this.data2.length][1] = new StringBuffer(s);
        this.data2 = data2;
        this.tableView2.sizeColumnsToFit(true);
        this.tableView2.repaint();
    }

    /**
     * Writes the panel back to AppSettings and saves. Server, sender and password are written only
     * when they differ from the stored value. The auth flag, recipients, port, encryption and
     * every event flag are written every time. Int values travel in the third argument, and list
     * or event indexes in the fifth.
     */
    public void jButtonOK_actionPerformed(final ActionEvent actionEvent5) {
        String s;
        // The server is taken from the editor text, so a typed host is saved exactly as typed.
        if (!(s = this.comboBoxSMTPServer.getEditor().getItem().toString()).equals(AppSettings.getStringValue(Manager2.platformType, 216, -1, this.viewBuffer))) {
            AppSettings.setValue(Manager2.platformType, 216, -1, s, -1L, this.viewBuffer);
        }
        if (!(s = this.jTextFieldMailFrom.getText()).equals(AppSettings.getStringValue(Manager2.platformType, 214, -1, this.viewBuffer))) {
            // A non-empty sender is stored as typed; an emptied field stores an empty string.
            if (s.length() > 0) {
                AppSettings.setValue(Manager2.platformType, 214, -1, s, -1L, this.viewBuffer);
            }
            else {
                AppSettings.setValue(Manager2.platformType, 214, -1, "", -1L, this.viewBuffer);
            }
        }
        if (this.jCheckBoxEnableAuth.isSelected()) {
            AppSettings.setValue(Manager2.platformType, 217, 1, "", -1L, this.viewBuffer);
        }
        else {
            AppSettings.setValue(Manager2.platformType, 217, 0, "", -1L, this.viewBuffer);
        }
        if (!(s = this.jTextPassword.getText()).equals(AppSettings.getStringValue(Manager2.platformType, 218, -1, this.viewBuffer))) {
            AppSettings.setValue(Manager2.platformType, 218, -1, s, -1L, this.viewBuffer);
        }
        // The count goes to 2106, then each row i goes to 2107 (address) and 2108 (1 or 0) at
        // index i, mirroring what updateTable2 reads. Indexes at or past the new count are not
        // written.
        final int length = this.data2.length;
        AppSettings.setValue(Manager2.platformType, 2106, length, "", -1L, this.viewBuffer);
        for (int i = 0; i < length; ++i) {
            // The row index travels as the long fifth argument; the int argument stays -1 for this
            // string value.
            AppSettings.setValue(Manager2.platformType, 2107, -1, this.data2[i][1].toString(), i, this.viewBuffer);
            int n2;
            // Unboxing relies on each flag being a non-null Boolean, which addTable2 and
            // selectTable2 keep.
            if ( (Boolean) this.data2[i][0]) {
                n2 = 1;
            }
            else {
                n2 = 0;
            }
            AppSettings.setValue(Manager2.platformType, 2108, n2, "", i, this.viewBuffer);
        }
        int int1;
        try {
            // Empty or non-numeric port text, such as "abc", throws NumberFormatException, and 25
            // is stored instead.
            int1 = Integer.parseInt(this.textFieldSMTPPort.getText());
        }
        catch (Exception ex6) {
            int1 = 25;
        }
        AppSettings.setValue(Manager2.platformType, 213, int1, "", -1L, this.viewBuffer);
        AppSettings.setValue(Manager2.platformType, 219, this.comboBoxSMTPEncryption.getSelectedIndex(), "", -1L, this.viewBuffer);
        // Every general, SMR and ATS flag is written to setting 316 at its event id as 1 or 0. The
        // loops run in that order, so for an id found in several lists, the last write comes from
        // the later list.
        final int length2 = this.data.length;
        for (int j = 0; j < length2; ++j) {
            int n3;
            if ( (Boolean) this.data[j][0]) {
                n3 = 1;
            }
            else {
                n3 = 0;
            }
            AppSettings.setValue(Manager2.platformType, 316, n3, "", EventCodeTable.getEventIdAt(j), this.viewBuffer);
        }
        final int length3 = this.dataSMR.length;
        for (int k = 0; k < length3; ++k) {
            int n4;
            if ( (Boolean) this.dataSMR[k][0]) {
                n4 = 1;
            }
            else {
                n4 = 0;
            }
            AppSettings.setValue(Manager2.platformType, 316, n4, "", EventGroups.smrEventIds[k], this.viewBuffer);
        }
        final int length4 = this.dataATS.length;
        for (int l = 0; l < length4; ++l) {
            int n5;
            if ( (Boolean) this.dataATS[l][0]) {
                n5 = 1;
            }
            else {
                n5 = 0;
            }
            AppSettings.setValue(Manager2.platformType, 316, n5, "", EventGroups.atsEventIds[l], this.viewBuffer);
        }
        // Persists everything written above in one call. The static flag on Dialog_EventSetting1
        // is set only after saveSettings returns.
        AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
        Dialog_EventSetting1.updateEMail = 1;
    }

    /**
     * Any mouse release on the general table toggles the selected row's flag, whichever column was
     * clicked.
     */
    void tableView_mouseReleased(final MouseEvent mouseEvent) {
        this.selectTable();
    }

    /**
     * Flips the selected row's flag between TRUE and FALSE. With no selection, or an out-of-range
     * row, nothing changes.
     */
    void selectTable() {
        final int selectedRow;
        if ( (selectedRow = this.tableView.getSelectedRow()) < 0 || selectedRow >= this.data.length) {
            return;
        }
        // Unboxing is valid because loadEventData and updateTable store a Boolean in every row.
        if ( (Boolean) this.data[selectedRow][0]) {
            this.data[selectedRow][0] = Boolean.FALSE;
        }
        else {
            this.data[selectedRow][0] = Boolean.TRUE;
        }
        this.tableView.sizeColumnsToFit(true);
        this.tableView.repaint();
    }

    /**
     * Any mouse release on the SMR table toggles the selected row's flag.
     */
    void tableViewSMR_mouseReleased(final MouseEvent mouseEvent) {
        this.selectTableSMR();
    }

    /**
     * Same toggle as selectTable, over dataSMR and tableViewSMR.
     */
    void selectTableSMR() {
        final int selectedRow;
        if ( (selectedRow = this.tableViewSMR.getSelectedRow()) < 0 || selectedRow >= this.dataSMR.length) {
            return;
        }
        if ( (Boolean) this.dataSMR[selectedRow][0]) {
            this.dataSMR[selectedRow][0] = Boolean.FALSE;
        }
        else {
            this.dataSMR[selectedRow][0] = Boolean.TRUE;
        }
        this.tableViewSMR.sizeColumnsToFit(true);
        this.tableViewSMR.repaint();
    }

    /**
     * Any mouse release on the ATS table toggles the selected row's flag.
     */
    void tableViewATS_mouseReleased(final MouseEvent mouseEvent) {
        this.selectTableATS();
    }

    /**
     * Same toggle as selectTable, over dataATS and tableViewATS.
     */
    void selectTableATS() {
        final int selectedRow;
        if ( (selectedRow = this.tableViewATS.getSelectedRow()) < 0 || selectedRow >= this.dataATS.length) {
            return;
        }
        if ( (Boolean) this.dataATS[selectedRow][0]) {
            this.dataATS[selectedRow][0] = Boolean.FALSE;
        }
        else {
            this.dataATS[selectedRow][0] = Boolean.TRUE;
        }
        this.tableViewATS.sizeColumnsToFit(true);
        this.tableViewATS.repaint();
    }

    /**
     * Unlike the event tables, only a click in column 0 toggles a recipient's flag, so selecting
     * by the address text leaves the flag unchanged. Test and Remove are then enabled only when a
     * valid row is selected.
     */
    void tableView2_mouseReleased(final MouseEvent mouseEvent) {
        final int n;
        if ( (n = this.tableView2.columnAtPoint(mouseEvent.getPoint())) == 0) {
            this.selectTable2();
        }
        final int selectedRow;
        // No selection (-1), or a row outside data2, disables both buttons.
        if ( (selectedRow = this.tableView2.getSelectedRow()) < 0 || selectedRow >= this.data2.length) {
            this.jButtonTest.setEnabled(false);
            this.jButtonDelete.setEnabled(false);
            return;
        }
        this.jButtonTest.setEnabled(true);
        this.jButtonDelete.setEnabled(true);
    }

    /**
     * Same toggle as selectTable, over data2 and tableView2.
     */
    void selectTable2() {
        final int selectedRow;
        if ( (selectedRow = this.tableView2.getSelectedRow()) < 0 || selectedRow >= this.data2.length) {
            return;
        }
        if ( (Boolean) this.data2[selectedRow][0]) {
            this.data2[selectedRow][0] = Boolean.FALSE;
        }
        else {
            this.data2[selectedRow][0] = Boolean.TRUE;
        }
        this.tableView2.sizeColumnsToFit(true);
        this.tableView2.repaint();
    }

    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    JLabel jLabelMailTo = new JLabel();
    JLabel jLabelSMTPServer = new JLabel();
    JTextField jTextFieldMailFrom = new JTextField();
    JPasswordField jTextPassword = new JPasswordField();
    JComboBox comboBoxSMTPServer = new JComboBox();
    JLabel labelSMTPPort = new JLabel();
    JTextField textFieldSMTPPort = new JTextField();
    JLabel labelSMTPEncryption = new JLabel();
    JComboBox comboBoxSMTPEncryption = new JComboBox();
    /**
     * Raw map from host name to SmtpSetting, filled in init and read by the server combo listener;
     * its keys become the combo items.
     */
    final HashMap smtpSettings = new HashMap();
    /**
     * Header values also serve as column identifiers for getColumn in init, so each names array
     * must keep "~" and "Event".
     */
    final String[] names = {
        "~", "Event"};
    /**
     * One row per EventCodeTable entry, sized when the panel is created and filled by
     * loadEventData. Column 0 holds a Boolean flag and column 1 StringBuffer text.
     */
    final Object[][] data = new Object[EventCodeTable.eventIds.size()][2];
    String[] names2 = {
        "~", "Event"};
    /**
     * Not final, because addTable2, the Remove handler and updateTable2 replace it. It starts with
     * zero rows.
     */
    Object[][] data2 = new Object[0][];

    JLabel jLabelEventList = new JLabel();
    JLabel jLabelEventListSMR = new JLabel();

    TitledBorder titledBorder2;
    TitledBorder titledBorder3;

    JPanel jPanel3 = new JPanel();
    XYLayout xYLayout3 = new XYLayout();

    JPanel jPanel2 = new JPanel();
    XYLayout xYLayout2 = new XYLayout();
    /**
     * Placeholder replaced by createTable in the constructor; the same holds for tableViewSMR,
     * tableViewATS and tableView2.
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

    final String[] namesSMR = {
        "~", "Event"};

    /**
     * Fixed 62 rows, each paired with EventGroups.smrEventIds at the same index in updateTableSMR
     * and jButtonOK_actionPerformed. Any other row count makes updateTableSMR skip loading. Texts
     * are localized once, when the panel is constructed.
     */
    final Object[][] dataSMR = new Object[][] {new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_BATTERY_LOW"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_BATTERY_HIGH"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_OVER_TEMPERATURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_EPROM_FAIL"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_CANBUS_OFF"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_COMMUNICATION_LOST"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_SYSTEM_COMMUNICATION_RESTORE"))},

        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_FAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OVERLOADING"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_LOST"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_FANFAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_EPROMFAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_POWERLIMITTEMP"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_INPUTABNORMAL"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_LOWVOLTOFF"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSOVER"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSUNDER"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BUSSOFTFAIL"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OUTPUTSHORT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_VOLTLOW"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_VOLTHIGH"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OVERTEMPERATURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_NEGPOWERPROTECT"))},

        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_SYNPULSEFAULT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_EPO"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_POWERICOVERTEMP"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_SOFTFAIL"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_OUTPUT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_MAINTENANCEBYPASS"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_MAINSUNAVAILABLE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_HARDWAREDETECTIONERROR"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BACKFEEDRELAYOPEN"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_MBSPOSITIONERROR"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_INVERTER_BYPASSSCRSHORT"))},

        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_BYPASSNOUSE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTABNORMAL"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_LOST"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_RELAYOPEN"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText(""))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText(""))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_FAULTMODE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_FANFAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_EPROMFAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_INVERTERNOTUSE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_MAINSNOTUSE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTOVERLOAD"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OUTPUTSHORTCIRCUIT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_INVCAPABLIMIT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_INVERTERBYPASS"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_OVERTEMPERATURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_MBSABNORMAL"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STS_CONTROLPOWERFAIL"))},

        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_OVERVOLT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_OVERTEMPERATURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_FUSEBROKEN"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_PROTECTION"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_FANFAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_EPROMFAILURE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_ACPOWERLIMIT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_POWERLIMITTEMP"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_ACFAULT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_RECTIFIER_LOST"))}};

    final String[] namesATS = {
        "~", "Event"};

    /**
     * Fixed 13 rows, each paired with EventGroups.atsEventIds at the same index. Any other row
     * count makes updateTableATS skip loading.
     */
    final Object[][] dataATS = new Object[][] {new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_VOLT_OUT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_FREQ_OUT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S1_UNSTABLE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_VOLT_OUT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_FREQ_OUT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_S2_UNSTABLE"))},

        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVERLOAD_ALARM"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVER_CURRENT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_EPO_ACTIVE"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVERLOAD_FAULT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_STICK_FAULT"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_OVER_TEMP"))},
        new Object[] {Boolean.FALSE, new StringBuffer(AppSettings.getText("EVENT_NO_OUT"))},
    };

    /**
     * Preset for one SMTP host. Defaults are port 25, auth required and encryption index 0 (none);
     * init overrides port and encryption for some presets before storing them.
     */
    final class SmtpSetting
    {
        String host;
        int port;
        boolean authRequired;
        /**
         * Index into comboBoxSMTPEncryption: 0 none, 1 SSL, 2 TLS.
         */
        int encryption;

        SmtpSetting() {
            this.port = 25;
            this.authRequired = true;
            this.encryption = 0;
        }
    }

    /**
     * Handle from AppSettings.getViewBuffer, passed to every settings read and write in this
     * panel. It is set during construction, before the constructor body runs.
     */
    private int viewBuffer = AppSettings.getViewBuffer();
    /**
     * Owner dialog, used to centre and parent the add-recipient dialog.
     */
    private Dialog parent;

}
