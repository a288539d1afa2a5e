/*
 * Lets the user set, for each outlet ("Load Segment"), a shutdown delay, a startup delay and
 * manual on/off requests, then sends them to the device. initOutlets reads the outlet count and
 * each outlet's stored delays from AppSettings into parallel arrays indexed by outlet. The combo
 * box shows one outlet at a time: showOutlet copies an array slot into the controls and
 * readOutletFields copies the controls back. lastSelect links the two, because the outlet last
 * shown is saved into its slot before any switch or apply. applyAll then walks every outlet and
 * sends commands through one of three senders, chosen by the protocol value given to the
 * constructor.
 */
package manager2;

import gui.tool.SButton;
import gui.tool.SCheckBox;
import gui.tool.SComboBox;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;
import manager2.gui.common.STextField;

import santak.tool.Strtool;

import unnamed.TimestampListener;
import unnamed.AppSettings;
import unnamed.CommandTable;

public class Dialog_OutletControl extends DialogComm {
	JPanel jPanel1 = new JPanel();
	JButton jButtonApply = new SButton();
	JComboBox jComboBoxOutlet = new SComboBox(10);
	JCheckBox jCheckBoxOffDelay = new SCheckBox(AppSettings.getText(
			"ShutdownTimer"));
	JTextField jTextFieldOffDelay = new STextField(5);
	JCheckBox jCheckBoxOnDelay = new SCheckBox(AppSettings.getText(
			"StartupTimer"));
	JTextField jTextFieldOnDelay = new STextField(5);
	JCheckBox jCheckBoxManualOff = new SCheckBox(AppSettings.getText(
			"ManualShutdown"));
	JCheckBox jCheckBoxManualOn = new SCheckBox(AppSettings.getText(
			"ManualStartup"));

	// 插座信息
	int outletNumber;
	/**
	 * Per-outlet state, each array sized outletNumber and indexed by the outlet's position in the
	 * combo box; delays hold -1..32767, and manualOff/manualOn hold 1 when requested and 0
	 * otherwise.
	 */
	boolean[] isSelectedoffDelay;
	int[] offDelay;
	boolean[] isSelectedonDelay;
	int[] onDelay;
	int[] manualOff;
	int[] manualOn;

	/**
	 * Index of the outlet the controls currently show; readOutletFields must be called with it
	 * before the selection changes, or edits to that outlet are lost.
	 */
	int lastSelect = 0;
	/**
	 * Chooses the command set in applyAll: 254 and 100 have their own senders and any other value
	 * uses sendCommandsDefault; it also decides how formatDelay formats values.
	 */
	private int protocol;

	public Dialog_OutletControl(Frame parent, int protocol) {

		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			this.protocol = protocol;

			// Main Frame
			setTitle("Load Segment Control");

			// OK Button
			jButtonOK.setMnemonic('O');
			jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
			jButtonOK.setEnabled(Manager2.controlAccepted);
			jButtonOK.addActionListener(this);

			// Cancel Button
			jButtonCancel.addActionListener(this);
			jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
			jButtonCancel.setMnemonic('C');

			// Apply Button
			jButtonApply.setMnemonic('A');
			jButtonApply.setBorder(BorderFactory.createRaisedBevelBorder());
			jButtonApply.setEnabled(Manager2.controlAccepted);
			jButtonApply.addActionListener(this);

			// control panel
			GridBagPanel jPanel0 = new GridBagPanel();
			jPanel0.addObject(jComboBoxOutlet);
			jPanel0.addObjectNewRow(jCheckBoxOffDelay);
			jPanel0.addObject(jTextFieldOffDelay);
			jPanel0.addObject(new JLabel("S"));
			jPanel0.addObjectNewRow(jCheckBoxOnDelay);
			jPanel0.addObject(jTextFieldOnDelay);
			jPanel0.addObject(new JLabel("S"));
			jPanel0.addObjectNewRow(jCheckBoxManualOff);
			jPanel0.addObjectNewRow(jCheckBoxManualOn);

			// button panel
			JPanel jPanelButton = new JPanel();
			jPanelButton.add(jButtonOK);
			jPanelButton.add(jButtonApply);
			jPanelButton.add(jButtonCancel);

			// main panel
			JPanel jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout(5, 5));
			jPanel2.add(jPanel0, BorderLayout.CENTER);
			jPanel2.add(jPanelButton, BorderLayout.SOUTH);
			this.getContentPane().add(jPanel2, null);
		} catch (Exception E) {
			E.printStackTrace();
		}

		this.setTitle(AppSettings.getText("OutletControl"));
		jButtonOK.setText(AppSettings.getText("DialogOK"));
		jButtonCancel.setText(AppSettings.getText("DialogCancel"));
		// Outlet data is loaded only after the layout is built, so pack measures the dialog with
		// the combo items already added.
		jButtonApply.setText(AppSettings.getString("DialogBIApply"));
		// get outlet info
		initOutlets();
		this.pack();
		this.setResizable(false);
	}

	/**
	 * Reads the outlet count, allocates the state arrays, loads each outlet's stored delays, fills
	 * the combo box and shows outlet 0; the listeners are attached last, so adding items and
	 * selecting index 0 here does not trigger readOutletFields.
	 */
	private void initOutlets() {
		// ===============get outlet numbers=======================
		outletNumber = AppSettings
				.getIntValue(Manager2.platformType, 1033,
						Manager2.portIndex,
						Manager2.deviceIndex, -1,
						Manager2.connectionMode);
		// A query result of -1 falls back to two outlets so the arrays and combo box are still
		// built.
		if (outletNumber == -1)
			outletNumber = 2; // set to 2 if error
		AppSettings.endQuery();
		// ===============end get outlet numbers===================
		try {
			// malloc
			isSelectedoffDelay = new boolean[outletNumber];
			offDelay = new int[outletNumber];
			isSelectedonDelay = new boolean[outletNumber];
			onDelay = new int[outletNumber];
			manualOff = new int[outletNumber];
			manualOn = new int[outletNumber];

			// read outlet info
			for (int i = 0; i < outletNumber; i++) {
				// Stored values outside 0..32767 become -1 through normalizeDelay, e.g. 40000 is
				// held as -1; the send methods compare against the same normalized value, so an
				// unchanged delay is not resent.
				offDelay[i] = normalizeDelay(AppSettings
						.getIntValue(Manager2.platformType, 1025,
								Manager2.portIndex,
								Manager2.deviceIndex, i,
								Manager2.connectionMode));
				onDelay[i] = normalizeDelay(AppSettings
						.getIntValue(Manager2.platformType, 1024,
								Manager2.portIndex,
								Manager2.deviceIndex, i,
								Manager2.connectionMode));
				// Manual requests and delay checkboxes start cleared, so nothing is sent for an
				// outlet unless the user ticks something.
				manualOn[i] = 0;
				manualOff[i] = 0;
				isSelectedoffDelay[i] = false;
				isSelectedonDelay[i] = false;
			}
			// Prepare combox items
			for (int i = 0; i < outletNumber; i++) {
				String itemString = "Load Segment" + Integer.toString(i + 1);
				jComboBoxOutlet.addItem(itemString);
			}
			jComboBoxOutlet.setSelectedIndex(0);
			this.showOutlet(0);
			lastSelect = 0;
			jCheckBoxManualOff.setEnabled(true);
			jCheckBoxManualOn.setEnabled(true);
			// The delay fields start disabled to match the cleared delay checkboxes; the checkbox
			// listeners below enable them.
			jTextFieldOffDelay.setEnabled(false);
			jTextFieldOnDelay.setEnabled(false);
		} catch (Exception ex) {
		}

		// On a selection change, the outgoing outlet's fields are saved into its slot before the
		// new outlet is shown; the save result is ignored, so an invalid entry is reset and warned
		// about but the switch still happens.
		jComboBoxOutlet.addActionListener(new TimestampListener() {
			public final void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
				if (jComboBoxOutlet.getItemCount() > 0) {
					readOutletFields(lastSelect);
					lastSelect = jComboBoxOutlet.getSelectedIndex();
					showOutlet(jComboBoxOutlet.getSelectedIndex());
				}
			}

		});

		jCheckBoxOffDelay.addActionListener(new TimestampListener() {
			public final void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
				if (jCheckBoxOffDelay.isSelected()) {
					jTextFieldOffDelay.setEnabled(true);
				} else {
					jTextFieldOffDelay.setEnabled(false);
				}
			}

		});
		jCheckBoxOnDelay.addActionListener(new TimestampListener() {
			public final void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
				if (jCheckBoxOnDelay.isSelected()) {
					jTextFieldOnDelay.setEnabled(true);
				} else {
					jTextFieldOnDelay.setEnabled(false);
				}
			}

		});
	}

	// 读出textfild里面的值
	private boolean readOutletFields(int i) {
		// Copies the controls into slot i and returns false when a delay is rejected. A delay
		// outside -1..32767 is rejected, its field is reset to the stored value and the slot keeps
		// that value, e.g. typing 40000 restores the previous number. Non-numeric text makes
		// parseInt throw, which skips the remaining fields of this outlet. One warning is shown
		// however many fields failed.
		boolean formatValid = true;
		try {
			isSelectedoffDelay[i] = jCheckBoxOffDelay.isSelected();
			String text;
			int tmpInt;
			if ((tmpInt = Integer
					.parseInt(text = jTextFieldOffDelay.getText())) < -1
					|| tmpInt > 32767) {
				formatValid = false;
				jTextFieldOffDelay
						.setText(Integer.toString(offDelay[i]));
			} else {
				offDelay[i] = tmpInt;
			}
			isSelectedonDelay[i] = jCheckBoxOnDelay.isSelected();
			String text1;
			if ((tmpInt = Integer.parseInt(text1 = jTextFieldOnDelay
					.getText())) < -1 || tmpInt > 32767) {
				formatValid = false;
				jTextFieldOnDelay
						.setText(Integer.toString(onDelay[i]));
			} else {
				onDelay[i] = tmpInt;
			}
			if (jCheckBoxManualOn.isSelected()) {
				manualOn[i] = 1;
			} else {
				manualOn[i] = 0;
			}
			if (jCheckBoxManualOff.isSelected()) {
				manualOff[i] = 1;
			} else {
				manualOff[i] = 0;
			}
		} catch (Exception e) {
			formatValid = false;
		}
		if (!formatValid) {
			JOptionPane.showMessageDialog(this, AppSettings.getText("WrongTimeFormat"),
					"Winpower", JOptionPane.WARNING_MESSAGE);
		}
		return formatValid;
	}

	// 切换插座显示
	private void showOutlet(int i) {
		// getSelectedIndex returns -1 when nothing is selected, and this guard turns that into a
		// no-op.
		if (i < 0 || i >= outletNumber)
			return;
		try {
			jCheckBoxOffDelay.setSelected(isSelectedoffDelay[i]);
			jCheckBoxOnDelay.setSelected(isSelectedonDelay[i]);
			int value;
			value = offDelay[i];
			jTextFieldOffDelay.setText(Integer.toString(value));
			value = onDelay[i];
			jTextFieldOnDelay.setText(Integer.toString(value));
			jTextFieldOffDelay.setEnabled(jCheckBoxOffDelay.isSelected());
			jTextFieldOnDelay.setEnabled(jCheckBoxOnDelay.isSelected());
			if (manualOn[i] == 1) {
				jCheckBoxManualOn.setSelected(true);
			} else {
				jCheckBoxManualOn.setSelected(false);
			}
			if (manualOff[i] == 1) {
				jCheckBoxManualOff.setSelected(true);
			} else {
				jCheckBoxManualOff.setSelected(false);
			}
		} catch (Exception ee) {
		}
	}

	// 界面尺寸
	public Dimension getPreferredSize() {
		// Height is fixed at 225; only the width follows the translated checkbox labels.
		return new Dimension(getPreferredWidth(), 225);
	}

	/**
	 * 界面宽度的计算根据变长字符串分别计算，最后取最大
	 */
	protected int getPreferredWidth() {
		int maxWidth;
		maxWidth = Math.max(jCheckBoxOnDelay.getPreferredSize().width,
				jCheckBoxOffDelay.getPreferredSize().width);
		maxWidth = Math.max(jCheckBoxManualOff.getPreferredSize().width,
				maxWidth);
		maxWidth = Math.max(jCheckBoxManualOn.getPreferredSize().width,
				maxWidth);
		// ===== now maxWidth stores the longest string
		maxWidth += 60;
		// The widest checkbox label plus 60, never below 460: a widest label of 300 gives 360 and
		// thus 460, while one of 450 gives 510.
		return Math.max(maxWidth, 460);
	}

	// 响应关闭事件
	protected void processWindowEvent(WindowEvent e) {
		// cancel runs before the default processing, so closing the window goes through the same
		// path as the Cancel button.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	// 两种共有的按钮响应处理
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Only Apply is handled here; other sources are left to the superclass handler.
		if (e.getSource() == jButtonApply) {
			applyAll();
		}
	}

	public void jButtonCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	public void jButtonOK_actionPerformed(ActionEvent e) {
		applyAll();
		cancel();
	}

	/**
	 * Saves the visible outlet first and stops without sending anything if its delays are invalid;
	 * otherwise every outlet, not only the visible one, goes through the sender for the current
	 * protocol.
	 */
	private void applyAll() {
		if (!readOutletFields(lastSelect))
			return;
		for (int i = 0; i < outletNumber; i++) {
			if (protocol == 254) {
				sendCommandsProto254(i);
			} else if (protocol == 100) {
				sendCommandsProto100(i);
			} else {
				sendCommandsDefault(i);
			}
		}
	}

	/**
	 * A delay of -1 is sent as "99999"; protocols 254 and 100 take the plain decimal, and others
	 * pass the value prefixed with four zeros to Strtool.right with width 5.
	 */
	private String formatDelay(int delay) {
		if (delay == -1) {
			return "99999";
		}
		if (protocol == 254
				|| protocol == 100) {
			return String.valueOf(delay);
		}
		return Strtool.right("0000" + String.valueOf(delay), 5);
	}

	/**
	 * 取值在0到32767之间时原样返回，否则返回-1
	 */
	private static int normalizeDelay(int realValue) {
		// Out-of-range stored values map to -1, the lowest value the text fields accept, so an
		// invalid stored delay shows as -1.
		if (realValue < 0 || realValue > 32767) {
			return -1;
		}
		return realValue;
	}

	// 三种方式，对为指定配特殊的处理方式

	private void sendCommandsProto254(int i) {
		// on delay
		if (onDelay[i] != normalizeDelay(AppSettings.getIntValue(
				Manager2.platformType, 1024, Manager2.portIndex,
				Manager2.deviceIndex, i, Manager2.connectionMode))
				&& isSelectedonDelay[i]) {
			// A delay command is sent only when its checkbox is ticked and the value differs from
			// the stored one, which is re-read here rather than taken from the arrays; outlet 0
			// uses one command index and every other outlet shares a second.
			String param = formatDelay(onDelay[i]);
			if (i == 0) {
				AppSettings.sendCommand(param, 319);
			} else {
				AppSettings.sendCommand(param, 320);
			}
		}
		// off delay
		if (offDelay[i] != normalizeDelay(AppSettings.getIntValue(
				Manager2.platformType, 1025, Manager2.portIndex,
				Manager2.deviceIndex, i, Manager2.connectionMode))
				&& isSelectedoffDelay[i]) {
			String param = formatDelay(offDelay[i]);
			if (i == 0) {
				AppSettings.sendCommand(param, 321);
			} else {
				AppSettings.sendCommand(param, 322);
			}
		}
		// Manual Off
		int nCMDIndex;
		// Manual requests carry the formatted value 1 as their parameter, and manual off is sent
		// before manual on when both are ticked.
		String param = formatDelay(1);
		if (manualOff[i] == 1) {
			if (i == 0) {
				nCMDIndex = 315;
			} else {
				nCMDIndex = 316;
			}
			AppSettings.sendCommand(param, nCMDIndex);
		}
		// Manual On
		if (manualOn[i] == 1) {
			if (i == 0) {
				nCMDIndex = 317;
			} else {
				nCMDIndex = 318;
			}
			AppSettings.sendCommand(param, nCMDIndex);
		}
	}

	private void sendCommandsProto100(int i) {
		// on delay
		int nCMDIndex;
		// Same rules as sendCommandsProto254, with this protocol's command indices.
		if (onDelay[i] != normalizeDelay(AppSettings.getIntValue(
				Manager2.platformType, 1024, Manager2.portIndex,
				Manager2.deviceIndex, i, Manager2.connectionMode))
				&& isSelectedonDelay[i]) {
			String param = formatDelay(onDelay[i]);
			if (i == 0) {
				nCMDIndex = 419;
			} else {
				nCMDIndex = 420;
			}
			AppSettings.sendCommand(param, nCMDIndex);
		}
		// off delay
		if (offDelay[i] != normalizeDelay(AppSettings.getIntValue(
				Manager2.platformType, 1025, Manager2.portIndex,
				Manager2.deviceIndex, i, Manager2.connectionMode))
				&& isSelectedoffDelay[i]) {
			String param = formatDelay(offDelay[i]);
			if (i == 0) {
				nCMDIndex = 421;
			} else {
				nCMDIndex = 422;
			}
			AppSettings.sendCommand(param, nCMDIndex);
		}
		// Manual Off
		String param = formatDelay(1);
		if (manualOff[i] == 1) {
			if (i == 0) {
				nCMDIndex = 415;
			} else {
				nCMDIndex = 416;
			}
			AppSettings.sendCommand(param, nCMDIndex);
		}
		// Manual On
		if (manualOn[i] == 1) {
			if (i == 0) {
				nCMDIndex = 417;
			} else {
				nCMDIndex = 418;
			}
			AppSettings.sendCommand(param, nCMDIndex);
		}
	}

	private void sendCommandsDefault(int i) {
		// on delay
		int nCMDIndex;
		if (onDelay[i] != normalizeDelay(AppSettings.getIntValue(
				Manager2.platformType, 1024, Manager2.portIndex,
				Manager2.deviceIndex, i, Manager2.connectionMode))
				&& isSelectedonDelay[i]) {
			String param = formatDelay(onDelay[i]);
			if (i == 0) {
				nCMDIndex = 193;
			} else {
				nCMDIndex = 201;
			}
			// Unlike the other two senders, the default sender puts the CommandTable prefix for
			// the command index in front of the parameter.
			AppSettings.sendCommand(CommandTable.commandPrefixes[nCMDIndex] + param, nCMDIndex);
		}
		// off delay
		if (offDelay[i] != normalizeDelay(AppSettings.getIntValue(
				Manager2.platformType, 1025, Manager2.portIndex,
				Manager2.deviceIndex, i, Manager2.connectionMode))
				&& isSelectedoffDelay[i]) {
			String param = formatDelay(offDelay[i]);
			if (i == 0) {
				nCMDIndex = 191;
			} else {
				nCMDIndex = 199;
			}
			AppSettings.sendCommand(CommandTable.commandPrefixes[nCMDIndex] + param, nCMDIndex);
		}
		// Manual Off
		String param = formatDelay(1);
		if (manualOff[i] == 1) {
			if (i == 0) {
				nCMDIndex = 189;
			} else {
				nCMDIndex = 197;
			}
			AppSettings.sendCommand(CommandTable.commandPrefixes[nCMDIndex] + param, nCMDIndex);
		}
		// Manual On
		if (manualOn[i] == 1) {
			if (i == 0) {
				nCMDIndex = 187;
			} else {
				nCMDIndex = 195;
			}
			AppSettings.sendCommand(CommandTable.commandPrefixes[nCMDIndex] + param, nCMDIndex);
		}
	}
}
