/*
 * Dialog that keeps a list of Wake-on-LAN targets: each row has a checked flag and a text of a
 * 12-character MAC address, a colon and a wake delay in seconds, plus one select-all option. The
 * rows live in the data2 array, which the table model reads directly, so every change either
 * replaces or mutates that array and then repaints the table. Add, OK and Test write the whole
 * list back to AppSettings (row count 2111, row text 2110, row flag 2109, select-all 2112) and
 * save it. Delete and the select-all toggle change only the in-memory rows. Test then reads the
 * saved settings back and wakes either every stored address or only the checked ones.
 */
package manager2;

import gui.tool.SButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import manager2.gui.common.GridBagPanel;

import unnamed.DialogHelper;
import unnamed.AppSettings;
import unnamed.StatusUtils;

// 網路喚醒功能
public class Dialog_LANWakeUp extends DialogComm {
    /**
     * Replaced by createTable2, so the table that is shown is the one built there, not this
     * initial instance.
     */
    JTable tableView = new JTable();
    private JButton buttonAdd = new SButton();
    private JTextField textFieldMACAddress = new JTextField();
    private JCheckBox checkBoxSelectAll = new JCheckBox();
    private JLabel labelEnterMacAddress = new JLabel();
    private JLabel labelEnterDelayTime = new JLabel();
    private JTextField textFieldDelayTime = new JTextField();
    private JButton buttonDelete = new SButton();
	/**
	 * Column headers, also used by createTable2 to look up the columns: column 0 holds the Boolean
	 * flag and column 1 holds the address text.
	 */
	String[] names2 = { "~", "Address" };
	/**
	 * Row storage for the table model; rows are added or removed by building a new array and
	 * assigning it here.
	 */
	Object[][] data2 = new Object[0][];
	private JScrollPane scrollpane2 = new JScrollPane();
	/**
	 * Static, so the last text read by Add is shared across dialog instances.
	 */
	static String sMACAddress = "", sDelayTimer = "";
	private JButton buttonTest = new SButton();

    public Dialog_LANWakeUp(Frame parent) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setTitle(AppSettings.getString("Wake_ON_LAN")); // 網路喚醒
        setLocation(300, 200);

		try {
			if (Manager2.connectionMode != 0)
			    buttonTest.setEnabled(false);
		    // Must run before the layout below, because it reassigns tableView and scrollpane2 and
		    // the layout adds whichever scroll pane the field holds at that moment.
		    createTable2();

		    buttonAdd.setText(AppSettings.addMnemonic(AppSettings.getString("DialogSpecialUser_Add"), 'A')); // 新增(A)
		    buttonAdd.setMnemonic('A');
		    buttonAdd.setEnabled(Manager2.controlAccepted);
		    buttonAdd.addActionListener(this);
		    
		    jButtonOK.setText(AppSettings.addMnemonic(AppSettings.getString("DialogOK"), 'O')); // 確定(O) 
		    jButtonOK.setEnabled(Manager2.controlAccepted);
		    jButtonOK.setMnemonic('O');
		    jButtonOK.addActionListener(this);

		    checkBoxSelectAll.addActionListener(this);
		    checkBoxSelectAll.setText(AppSettings.addMnemonic(AppSettings.getString("buttonSelectAll"), 'E')); // 全選(E) 
		    checkBoxSelectAll.setMnemonic('E');
		    int result;
		    // An unset select-all setting (-1) counts as selected, the same as a stored 1; any
		    // other value leaves the box clear.
		    if ((result = AppSettings.getIntValue(Manager2.platformType, 2112, -1, Manager2.connectionMode)) == 1)
		    	checkBoxSelectAll.setSelected(true);
		    else if(result == -1)
		    	checkBoxSelectAll.setSelected(true);
		    else {
		    	checkBoxSelectAll.setSelected(false);
		    }
		    
		    jButtonCancel.addActionListener(this);
		    jButtonCancel.setText(AppSettings.addMnemonic(AppSettings.getString("DialogCancel"), 'C')); // 取消(C) 
		    jButtonCancel.setMnemonic('C');
		    
		    labelEnterMacAddress.setText(AppSettings.getString("INPUT_MAC_ADDRESS")); // 輸入目標 MAC 位址
		    labelEnterDelayTime.setText(AppSettings.getString("DiloagWakeUpDelayTimer")); // 輸入喚醒延時 (秒)
		    // The delay defaults to 0 seconds, which passes Add's 0 to 3600 range check.
		    textFieldDelayTime.setText("0");
		    
		    buttonDelete.addActionListener(this);
		    buttonDelete.setText(AppSettings.addMnemonic(AppSettings.getString("DialogEventLogDelete"), 'D')); // 刪除(D)
		    buttonDelete.setMnemonic('D');
		    buttonDelete.setEnabled(Manager2.controlAccepted);
		    
		    buttonTest.setText(AppSettings.addMnemonic(AppSettings.getString("ButtonTest"), 'T')); // 測試(T)
		    buttonTest.setMnemonic('T');
		    buttonTest.setEnabled(Manager2.controlAccepted && Manager2.connectionMode == 0);
		    buttonTest.addActionListener(this);



		    buttonTest.setBorder(BorderFactory.createRaisedBevelBorder());
		    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		    buttonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
		    buttonDelete.setBorder(BorderFactory.createRaisedBevelBorder());

		    // Sizes the scroll pane created by createTable2, which is why this comes after that
		    // call.
		    scrollpane2.setPreferredSize(new Dimension(170, 202));

		    GridBagPanel panel = new GridBagPanel();
		    GridBagPanel panel1 = new GridBagPanel();
		    
		    panel1.addObject(buttonTest, 1);
			panel1.addObjectNewRow(buttonAdd);
			panel1.addObject(buttonDelete);
			panel1.addObjectNewRow(jButtonOK);
			panel1.addObject(jButtonCancel);
		    panel.addObject(labelEnterMacAddress);
			panel.addObject(labelEnterDelayTime);
			panel.addObjectbyHeight(scrollpane2, 4);
            panel.addObjectNewRow(textFieldMACAddress);
            panel.addObject(textFieldDelayTime);
            panel.addObjectNewRow(checkBoxSelectAll);
            panel.addObjectNewRow(panel1);
		
            JPanel panel3 = new JPanel();
            panel3.setLayout(new BorderLayout());
            panel3.add(panel, BorderLayout.CENTER);
            getContentPane().add(panel3, null);
            
            // Loads the saved rows only after the table and layout exist, because addTable2
            // resizes and repaints tableView.
            updateTable2();
		} catch(Exception e) {
		    e.printStackTrace();
		}

		new DialogHelper();
        getRootPane();

        pack();
    }

    /**
     * Fixed size that pack() at the end of the constructor uses for the window.
     */
    public Dimension getPreferredSize() {
      return new Dimension(620, 350);
    }    

    /**
     * The base class handles the event first; then this method routes the event by its source to
     * the matching handler.
     */
    public void actionPerformed(ActionEvent e) {
      super.actionPerformed(e);
      if (e.getSource() == buttonAdd) {
        buttonAdd_actionPerformed(e);
      }
      else if (e.getSource() == checkBoxSelectAll) {
        jCheckBox2_actionPerformed(e);
      }
      else if (e.getSource() == buttonDelete) {
        buttonDelete_actionPerformed(e);
      }
      else if (e.getSource() == buttonTest) {
        buttonTest_actionPerformed(e);
      }
    }

	/**
	 * Rebuilds the rows from settings. The count is read from 2111, and a value below 0 or above
	 * 100 is treated as 0, so an unset count of -1 gives an empty table. Rows with null or empty
	 * text are skipped, so a row's table index can differ from its stored index. A stored flag of
	 * 1 makes the row checked.
	 */
	void updateTable2() {
		Object[][] data1 = new Object[0][];
		data2 = data1;

		int i, j;
		if (((j = AppSettings.getIntValue(Manager2.platformType, 2111, -1, Manager2.connectionMode)) < 0) || (j > 100)) {
			j = 0;
		}

		for (i = 0; i < j; i++) {
			String s1 = AppSettings.getStringValue(Manager2.platformType, 2110, i, Manager2.connectionMode);
			int tmpInt = AppSettings.getIntValue(Manager2.platformType, 2109, i, Manager2.connectionMode);
			if (s1 == null)
				s1 = "";
			if (!s1.equals(""))
				addTable2(tmpInt == 1 ? true : false, s1);
		}
	}
  
  	/**
  	 * The anonymous model reads the data2 field on every call, so assigning a new array to data2
  	 * shows up on the next repaint without any model event. The column class comes from row 0: a
  	 * Boolean flag gives a checkbox column. Every cell is editable, and each edit is written
  	 * straight into data2.
  	 */
  	public JScrollPane createTable2() {
	TableModel dataModel2 = new AbstractTableModel() {
		public int getColumnCount() { return names2.length; }
		public int getRowCount() { return data2.length; }
		public Object getValueAt(int row, int col) {return data2[row][col];}
		public String getColumnName(int column) {return names2[column];}
		
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}
		
		public boolean isCellEditable(int row, int col) {
			return true; 
		}
		
		public void setValueAt(Object aValue, int row, int column) {
			data2[row][column] = aValue;
		}
	};
	
	tableView = new JTable(dataModel2);
	
	TableColumn column = tableView.getColumn("~");
	column.setPreferredWidth(35);
	
	column = tableView.getColumn("Address");
	column.setPreferredWidth(130);
	
	tableView.setShowHorizontalLines(true);
	tableView.setShowVerticalLines(true);
	
	tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	tableView.setRowHeight(20);
	
	// Swaps the default header for a new one sized to zero height.
	JTableHeader aaa = new JTableHeader();
	aaa.setSize(tableView.getWidth(), 0);
	tableView.setTableHeader(aaa);
	
	tableView.setBackground(SystemColor.menu);
	
	scrollpane2 = new JScrollPane(tableView);
	
	return scrollpane2;
	}

	/**
	 * Grows the table by one row. The existing rows are copied into an array one row longer, and
	 * the new last row gets the flag as a Boolean and the text as a StringBuffer. Each row's text
	 * is later read back with toString().
	 */
	void addTable2(boolean b1, String s1) {
	  Object[][] data1 = new Object[data2.length + 1][names2.length];
	  for (int i = 0; i < data2.length; i++) {
		for (int l = 0; l < names2.length; l++) {
		  data1[i][l] = data2[i][l];
		}
	  }
	  data1[data2.length][0] = b1;
	  data1[data2.length][1] = new StringBuffer(s1);
	  data2 = data1;
	  
	  tableView.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	  tableView.sizeColumnsToFit(true);
	  tableView.repaint();
	}
	
  /**
   * Sets every row's flag to match the select-all box. The change is only saved by a later Add, OK
   * or Test.
   */
  void jCheckBox2_actionPerformed(ActionEvent e) {
    int i;
    if (true == checkBoxSelectAll.isSelected()) { // 全選(E)
      for (i = 0; i < data2.length; i++) {
		data2[i][0] = Boolean.TRUE;
      }
    }
    else {
      for (i = 0; i < data2.length; i++) {
        data2[i][0] = Boolean.FALSE;
      }
    }
	tableView.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	tableView.sizeColumnsToFit(true);
	tableView.repaint();
  }

  /**
   * Validates and appends one target. Empty MAC text returns without a message. The MAC must be
   * exactly 12 characters, and a MAC that starts any existing row is rejected. The delay must be
   * all digits and fall within 0 to 3600. A valid entry such as 00112233AABB with delay 30 is
   * stored unchecked as "00112233AABB:30", and the whole list is then saved at once, without
   * waiting for OK.
   */
  void buttonAdd_actionPerformed(ActionEvent e) {
    Dimension d = this.getSize();
    Point p = this.getLocation();

    sMACAddress = textFieldMACAddress.getText();
    sDelayTimer = textFieldDelayTime.getText();
    
    if( sMACAddress.equals("")) {
    	return;
    }
    
    int i, j = data2.length;
    if( sMACAddress.length() != 12 ) { // 必須12個字元
    	JOptionPane.showMessageDialog(this, AppSettings.getString("Dialog_MAC_Length_Error"), "Winpower", JOptionPane.ERROR_MESSAGE); // MAC 長度錯誤
    	return;
    }
    
    for(i = 0; i < j; i++){
    	// Stored rows start with their 12-character MAC, so a prefix match finds an existing entry
    	// whatever its delay.
    	if( data2[i][1].toString().startsWith(sMACAddress) ) {
    		JOptionPane.showMessageDialog(this, AppSettings.getString("Dialog_MAC_Exist"), "Winpower", JOptionPane.ERROR_MESSAGE); // MAC 已存在
    	   	return;
    	}
    }
    	
    int intDelayTime;
    if( !sDelayTimer.matches("[0-9]+") ) {
    	JOptionPane.showMessageDialog(this, AppSettings.getString("DiloagWakeUpDelayTimer"), "Winpower", JOptionPane.ERROR_MESSAGE); // 喚醒延時在 0~3600 秒內
    	return;
    }
    
    // An all-digit value too large for int, such as 99999999999, passes the pattern check but
    // fails here; -1 then sends it to the range error below.
    try {
    	intDelayTime = Integer.parseInt(sDelayTimer);
    } catch (NumberFormatException ex) {
    	intDelayTime = -1;
    }
    if((intDelayTime < 0) || (intDelayTime > 3600)) {
		JOptionPane.showMessageDialog(this, AppSettings.getString("DiloagWakeUpDelayTimer"), "Winpower", JOptionPane.ERROR_MESSAGE); // 喚醒延時在 0~3600 秒內
		return;
    }
    	
    sMACAddress = sMACAddress + ":" + sDelayTimer;
    addTable2(false, sMACAddress);

    // Writes the count, the select-all state and then every row's text and flag. A row is saved as
    // 0 only when its flag prints as "false"; any other value is saved as 1.
    j = data2.length;
    AppSettings.setValue(Manager2.platformType, 2111, j, "", -1, Manager2.connectionMode);
    if (checkBoxSelectAll.isSelected()) {
      AppSettings.setValue(Manager2.platformType, 2112, 1, "", -1, Manager2.connectionMode);
      AppSettings.getIntValue(Manager2.platformType, 2112, -1, Manager2.connectionMode);
    }
    else {
      AppSettings.setValue(Manager2.platformType, 2112, 0, "", -1, Manager2.connectionMode);
    }

    AppSettings.getIntValue(Manager2.platformType, 2111, -1, Manager2.connectionMode);
    for (i = 0; i < j; i++) {
    	AppSettings.setValue(Manager2.platformType, 2110, -1, data2[i][1].toString(), i, Manager2.connectionMode);
    	AppSettings.setValue(Manager2.platformType, 2109, (data2[i][0].toString().equals("false") ? 0 : 1), "", i, Manager2.connectionMode);
    }

    AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);

  }

  public void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Keeps the first 12 characters: "00112233AABB:30" becomes "00112233AABB", and a shorter string
   * is returned unchanged.
   */
  private static String macPart(String s) {
    return s.length() > 12 ? s.substring(0, 12) : s;
  }

  /**
   * Removes the selected row by copying the rows before and after it into an array one row
   * shorter. With no selection (-1), the rows are left alone and the table is only refreshed.
   * Nothing is saved here.
   */
  void buttonDelete_actionPerformed(ActionEvent e) {

    int i1;
    if ( (i1 = tableView.getSelectedRow()) >= 0 && i1 < data2.length) {
      Object[][] data1 = new Object[data2.length - 1][2];
      int i;
      for (i = 0; i < i1; i++) {
        data1[i][0] = data2[i][0];
        data1[i][1] = data2[i][1];
      }
      for (i = i1 + 1; i < data2.length; i++) {
        data1[i - 1][0] = data2[i][0];
        data1[i - 1][1] = data2[i][1];
      }
      data2 = data1;
    }

	tableView.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	tableView.sizeColumnsToFit(true);
	tableView.repaint();
  }

  /**
   * Saves the same data as Add (count, select-all, each row's text and flag), then calls cancel(),
   * the same call the Cancel handler makes.
   */
  public void jButtonOK_actionPerformed(ActionEvent e) {
    int i, j = data2.length;

    AppSettings.setValue(Manager2.platformType, 2111, j, "", -1, Manager2.connectionMode);
    if (checkBoxSelectAll.isSelected()) {
      AppSettings.setValue(Manager2.platformType, 2112, 1, "", -1, Manager2.connectionMode);
      AppSettings.getIntValue(Manager2.platformType, 2112, -1, Manager2.connectionMode);
    }
    else {
      AppSettings.setValue(Manager2.platformType, 2112, 0, "", -1, Manager2.connectionMode);
    }
    AppSettings.getIntValue(Manager2.platformType, 2111, -1, Manager2.connectionMode);
    for (i = 0; i < j; i++) {
    	AppSettings.setValue(Manager2.platformType, 2110, -1, data2[i][1].toString(), i, Manager2.connectionMode);
      AppSettings.setValue(Manager2.platformType, 2109, (data2[i][0].toString().equals("false") ? 0 : 1), "", i, Manager2.connectionMode);
    }
    AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
    
    cancel();
  }

  /**
   * Saves the current rows first, because the wake step below reads the addresses and flags back
   * from settings, not from data2.
   */
  void buttonTest_actionPerformed(ActionEvent e) {
	int j = data2.length;
  	AppSettings.setValue(Manager2.platformType, 2111, j, "", -1, Manager2.connectionMode);
  	if (checkBoxSelectAll.isSelected()) {
  		AppSettings.setValue(Manager2.platformType, 2112, 1, "", -1, Manager2.connectionMode);
  	}
  	else {
  		AppSettings.setValue(Manager2.platformType, 2112, 0, "", -1, Manager2.connectionMode);
  	}
  	AppSettings.getIntValue(Manager2.platformType, 2111, -1, Manager2.connectionMode);
  	for (int i = 0; i < j; i++) {
  		AppSettings.setValue(Manager2.platformType, 2110, -1, data2[i][1].toString(), i, Manager2.connectionMode);
  		AppSettings.setValue(Manager2.platformType, 2109, (data2[i][0].toString().equals("false") ? 0 : 1), "", i, Manager2.connectionMode);
  	}
  	AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
  
	String[] macAddress;
	int i, i1, j1, j2;
  	i = AppSettings.getIntValue(Manager2.platformType, 2111, -1, Manager2.connectionMode);
  	j2 = AppSettings.getIntValue(Manager2.platformType, 2112, -1, Manager2.connectionMode);
  	macAddress = new String[i];
  	// A select-all value of 1 wakes every stored address; otherwise only the addresses whose
  	// stored flag is 1 are woken.
  	if(j2 == 1) { // to WAKE ALL
  		for(i1 = 0 ; i1 < i ; i1++) {
  			macAddress[i1] = AppSettings.getStringValue(Manager2.platformType, 2110, i1, Manager2.connectionMode);
  			// macPart drops the ":delay" part, so the delay is not used by Test.
  			StatusUtils.wakeByMacAddress(macPart(macAddress[i1]));
  		}
  	}
  	else { // only select
  		for(i1 = 0 ; i1 < i ; i1++) {
  			if((j1=AppSettings.getIntValue(Manager2.platformType, 2109, i1, Manager2.connectionMode)) == 1) { // selected MAC address
  				macAddress[i1] = AppSettings.getStringValue(Manager2.platformType, 2110, i1, Manager2.connectionMode);
  				StatusUtils.wakeByMacAddress(macPart(macAddress[i1]));
  			}
  		}
  	}
  }
}
