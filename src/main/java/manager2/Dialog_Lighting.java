/*
 * Dialog that picks one module from an inverter, STS or rectifier group and sends a command naming
 * it. The constructor fills each combo box with two-digit decimal labels, but only for the slots
 * whose port setting 730 reads 1. A button group keeps a single radio button selected, starting
 * with the inverter. On OK, the chosen label is turned into a two-digit uppercase hex number and
 * prefixed with the selected group's code. The result goes to AppSettings.sendCommand, unless the
 * conversion failed.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import unnamed.AppSettings;

public class Dialog_Lighting extends DialogComm 
{
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    JComboBox jComboBoxInverter = new JComboBox();
    JComboBox jComboBoxSTS = new JComboBox();
    JComboBox jComboBoxRectifier = new JComboBox();
    JRadioButton jRadioButtonInverter = new JRadioButton();
    JRadioButton jRadioButtonSTS = new JRadioButton();
    JRadioButton jRadioButtonRectifier = new JRadioButton();
    ButtonGroup buttonTypeModule = new ButtonGroup();
    int tmpIndex;

    public Dialog_Lighting(Frame parent) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        tmpIndex = Manager2.deviceIndex;
        
    	setTitle(AppSettings.getString("Dialog_Lighting_Tile"));
    	jButtonOK.setText(AppSettings.getString("DialogOK"));
    	jButtonCancel.setText(AppSettings.getString("DialogCancel"));
    	jRadioButtonInverter.setText(AppSettings.getString("Dialog_Lighting_Inverter"));
    	jRadioButtonSTS.setText(AppSettings.getString("Dialog_Lighting_STS"));
    	jRadioButtonRectifier.setText(AppSettings.getString("Dialog_Lighting_Rectifier"));
    	
        int j, k;
        String s1;
        // Slots 1 to 24 map to labels 00 to 23: j=1 gives "00", j=10 gives "09" (padded because
        // j<11), and j=11 gives "10".
        for(j = 1 ; j < 25 ; j++) {
			if((k = AppSettings.getPortIntValue(Manager2.platformType, 730, Manager2.portIndex, j, -1, Manager2.connectionMode)) == 1) {
				s1 = (j < 11 ? "0"+String.valueOf(j-1) : String.valueOf(j-1));
				jComboBoxInverter.addItem(s1);
			}
		}
        // Slots 25 to 27 give labels 00 to 02; every j here is below 35, so each label is padded.
        for(j = 25 ; j < 28 ; j++) {
			if((k = AppSettings.getPortIntValue(Manager2.platformType, 730, Manager2.portIndex, j, -1, Manager2.connectionMode)) == 1) {
				s1 = (j < 35 ? "0"+String.valueOf(j-25) : String.valueOf(j-25));
				jComboBoxSTS.addItem(s1);
			}
		}
        // Slots 28 to 51 give labels 00 to 23: j=37 gives "09", and j=38 gives "10" without
        // padding.
        for(j = 28 ; j < 52 ; j++) {
			if((k = AppSettings.getPortIntValue(Manager2.platformType, 730, Manager2.portIndex, j, -1, Manager2.connectionMode)) == 1) {
				s1 = (j < 38 ? "0"+String.valueOf(j-28) : String.valueOf(j-28));
				jComboBoxRectifier.addItem(s1);
			}
		}
        
        jRadioButtonInverter.setSelected(true);
        jRadioButtonSTS.setSelected(false);
        jRadioButtonRectifier.setSelected(false);
        
        buttonTypeModule.add(jRadioButtonInverter);
        buttonTypeModule.add(jRadioButtonSTS);
        buttonTypeModule.add(jRadioButtonRectifier);

        pack();
        setResizable(false);
    }

    /**
     * A window close goes through cancel() before the normal window handling.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }

    /**
     * Fixed-position layout on a 300 by 250 panel: each radio button sits at x=50 with its combo
     * box at x=170, on rows 50 pixels apart, and OK and Cancel sit at the bottom.
     */
    void jbInit() throws Exception {
        jPanel1.setLayout(xYLayout1);
        xYLayout1.setWidth(300);
        xYLayout1.setHeight(250);
        jButtonOK.setText("OK");
        jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonOK.setNextFocusableComponent(jButtonCancel);
        jButtonOK.setMargin(new Insets(2, 2, 2, 2));
        jButtonOK.setMnemonic('O');
        jButtonOK.addActionListener(this);
        jButtonCancel.setText("Cancel");
        jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
        jButtonCancel.setMnemonic('C');
        jButtonCancel.addActionListener(this);
        this.getContentPane().add(jPanel1, null);
        jPanel1.add(jButtonCancel, new XYConstraints(170, 180, 80, 30));
        jPanel1.add(jButtonOK, new XYConstraints(80, 180, 80, 30));
        jPanel1.add(jRadioButtonInverter, new XYConstraints(50, 30, 100, 23));
        jPanel1.add(jComboBoxInverter, new XYConstraints(170, 30, 100, 23));
        jPanel1.add(jRadioButtonSTS, new XYConstraints(50, 80, 100, 23));
        jPanel1.add(jComboBoxSTS, new XYConstraints(170, 80, 100, 23));
        jPanel1.add(jRadioButtonRectifier, new XYConstraints(50, 130, 100, 23));
        jPanel1.add(jComboBoxRectifier, new XYConstraints(170, 130, 100, 23));
    }


    public void jButtonCancel_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * i stays -2 when no radio button is selected or when the chosen label cannot be parsed, and
     * in that case no command is sent.
     */
    public void jButtonOK_actionPerformed(ActionEvent e) {
        int i = -2;
        String s = "", s1;
        
        if(jRadioButtonInverter.isSelected()) {
        	try {
				// An empty combo box yields no selected item; the exception is caught, the text
				// becomes empty, and parsing then fails with i=-2.
				s1 = jComboBoxInverter.getSelectedItem().toString();
			} catch(Exception e1) {
				s1 = "";
			}
			try {
				i = Integer.parseInt(s1);
			} catch (NumberFormatException nfe) {
				i = -2;
			}
			if(i != -2) {
				try {
					// The decimal label becomes hex: "15" gives "F", which is padded to "0F" by
					// the next line; "23" gives "17".
					s1 = Integer.toHexString(i).toUpperCase();
				} catch (Exception e1) {
					i = -2;
				}
				if(i < 0x10 && i >= 0) s1 = "0" + s1;
			}
			// Device type 25 uses the QN1 prefix for the inverter group; other device types use
			// QI1.
			if (Manager2.deviceType == 25) {
				s = "QN1," + s1;
			}
			else {
				s = "QI1," + s1;
			}
        }
        else if(jRadioButtonSTS.isSelected()) {
        	try {
				s1 = jComboBoxSTS.getSelectedItem().toString();
			} catch(Exception e1) {
				s1 = "";
			}
			try {
				i = Integer.parseInt(s1);
			} catch (NumberFormatException nfe) {
				i = -2;
			}
			if(i != -2) {
				try {
					s1 = Integer.toHexString(i).toUpperCase();
				} catch (Exception e1) {
					i = -2;
				}
				if(i < 0x10 && i >= 0) s1 = "0" + s1;
			}
			s = "QS1," + s1;
        }
        else if(jRadioButtonRectifier.isSelected()) {
        	try {
				s1 = jComboBoxRectifier.getSelectedItem().toString();
			} catch(Exception e1) {
				s1 = "";
			}
			try {
				i = Integer.parseInt(s1);
			} catch (NumberFormatException nfe) {
				i = -2;
			}
			if(i != -2) {
				try {
					s1 = Integer.toHexString(i).toUpperCase();
				} catch (Exception e1) {
					i = -2;
				}
				if(i < 0x10 && i >= 0) s1 = "0" + s1;
			}
			s = "QR1," + s1;
        }
        if(i != -2) AppSettings.sendCommand(s, 55);
        cancel();
    }
}
