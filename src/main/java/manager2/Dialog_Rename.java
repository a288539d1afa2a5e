/*
 * Edits the selected device's model and display name. The constructor fills the model combo box
 * with the stored model followed by a fixed model list, and loads the stored name and rename flag.
 * On OK, changing the model to one from the list also stores two values derived from the parallel
 * iCellNo array. The new name is then checked against every other device's name, locally through
 * indexed AppSettings queries or remotely through the agent found for Manager2.currentAddress.
 * Only a unique name is stored, together with the flag, and then saved.
 */
package manager2;

import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import gui.tool.SButton;
import gui.tool.SCheckBox;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;
import manager2.gui.common.STextField;

import unnamed.TimestampListener;
import unnamed.AppSettings;
import unnamed.RemoteAgentRegistry;

public class Dialog_Rename extends JDialog {
	JButton jButtonOK = new SButton();
	JButton jButtonCancel = new SButton();
	JLabel jLabel1 = new JLabel();
	JCheckBox jCheckBoxRename = new SCheckBox(AppSettings.getText(
			"DialogIdentRename"));

	JTextField jTextFieldRename = new STextField(20);

	JComboBox jComboBoxModel = new JComboBox();
	/**
	 * sModelList and iCellNo are parallel, 15 entries each: entry i of iCellNo belongs to model i,
	 * e.g. C1500 maps to 4.
	 */
	String[] sModelList = { "C700", "C1000", "C1000R", "C1000S", "C1500",
			"C3000", "C3000S", "C6000", "C8000", "C10000", "C12000",	"3C10000",
			"3C12000", "3C15000", "3C20000" };
	int[] iCellNo = { 2, 3, 3, 3, 4, 8, 8, 20, 20, 20, 20, 20, 20, 20, 20};

	/**
	 * Device slot used for every read and write: 0 for single-device types, otherwise
	 * Manager2.deviceIndex.
	 */
	private int upsIndex;

	public Dialog_Rename(Frame parent) {

		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		if (AppSettings.isSingleDeviceType(Manager2.deviceType)) {
			upsIndex = 0;
		} else {
			upsIndex = Manager2.deviceIndex;
		}
		try {
			// OK Button
			RenameActionListener actionListener = new RenameActionListener();
			AppSettings.initButton(jButtonOK, 'O', actionListener);
			// Cancel Button
			AppSettings.initButton(jButtonCancel, 'C', actionListener);
			// Rename Checkbox
			jCheckBoxRename.addActionListener(actionListener);

			this.setTitle(AppSettings.getString("DialogChangeIdentify"));
			jLabel1.setText(AppSettings.getString("MainIdentModel"));
			jButtonOK.setText(AppSettings.getText("DialogOK"));
			jButtonCancel.setText(AppSettings.getText("DialogCancel"));

			initModelFields();
			// control panel
			GridBagPanel jPanel0 = new GridBagPanel();
			jPanel0.addObject(jLabel1);
			jPanel0.addObject(jComboBoxModel);
			jPanel0.addObjectNewRow(jCheckBoxRename);
			jPanel0.addObject(jTextFieldRename);
			// button panel
			JPanel jPanelButton = new JPanel();
			jPanelButton.add(jButtonOK);
			jPanelButton.add(jButtonCancel);
			// main panel
			JPanel jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(jPanel0, BorderLayout.CENTER);
			jPanel2.add(jPanelButton, BorderLayout.SOUTH);
			this.getContentPane().add(jPanel2, null);
		} catch (Exception E) {
			E.printStackTrace();
		}
		this.pack();
		this.setResizable(false);
	}

	/**
	 * The stored model is added first even when it is not in sModelList, and the loop skips it to
	 * avoid a duplicate; a null model becomes an empty first item.
	 */
	private void initModelFields() {
		jButtonOK.setEnabled(Manager2.controlAccepted);
		// ups model field
		String model = AppSettings.getStringValue(Manager2.platformType, 502,
				Manager2.portIndex, upsIndex, -1, Manager2.connectionMode);
		if (model == null) {
			model = "";
		}
		jComboBoxModel.addItem(model);
		jComboBoxModel.setSelectedItem(model);
		for (int i = 0; i < sModelList.length; i++) {
			if (!sModelList[i].equals(model))
				jComboBoxModel.addItem(sModelList[i]);
		}
		jComboBoxModel.setEditable(false);
		// The model can be changed only for device type 2 whose value under key 501 is not 1;
		// otherwise the combo box is shown disabled.
		if (Manager2.deviceType != 2
				|| AppSettings.getIntValue(Manager2.platformType, 501,
						Manager2.portIndex,
						Manager2.deviceIndex, -1,
						Manager2.connectionMode) == 1) {
			jComboBoxModel.setEnabled(false);
		}
		// rename checkbox
		int identifyFlag;
		// A stored flag of 1 starts the name field editable on a white background; any other value
		// makes it read-only with the menu colour.
		if ((identifyFlag = AppSettings.getIntValue(Manager2.platformType, 510,
				Manager2.portIndex, upsIndex, -1, Manager2.connectionMode)) == 1) {
			jCheckBoxRename.setSelected(true);
			jTextFieldRename.setEditable(true);
			jTextFieldRename.setBackground(Color.white);
		} else {
			jCheckBoxRename.setSelected(false);
			jTextFieldRename.setEditable(false);
			jTextFieldRename.setBackground(SystemColor.menu);
		}
		// rename text field
		String sRename = AppSettings.getStringValue(Manager2.platformType, 511,
				Manager2.portIndex, upsIndex, -1, Manager2.connectionMode);
		jTextFieldRename.setText(sRename);

	}

	// 界面尺寸
	public Dimension getPreferredSize() {
		// 宽度的计算，根据最大宽度的对象
		int w = Math.max(jLabel1.getPreferredSize().width,
				jCheckBoxRename.getPreferredSize().width);
		// Label column plus 40 plus input column, at least 385 wide: 120 + 40 + 220 = 380 becomes
		// 385. Height is fixed at 160.
		w += 40;
		w += Math.max(jTextFieldRename.getPreferredSize().width,
				jComboBoxModel.getPreferredSize().width);
		w = Math.max(385, w);
		return new Dimension(w, 160);
	}

	// 响应关闭窗口事件
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	/**
	 * Shared close path for Cancel, OK and the window close box.
	 */
	void cancel() {
		System.gc();
		dispose();
	}

	/**
	 * Routes OK, Cancel and the rename checkbox to their handlers by event source.
	 */
	final class RenameActionListener extends TimestampListener {
		private RenameActionListener() {
		}

		public final void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			if (e.getSource() == jButtonOK) {
				jButtonOK_actionPerformed(e);
			} else if (e.getSource() == jButtonCancel) {
				cancel();
			} else if (e.getSource() == jCheckBoxRename) {
				jCheckBoxRename_actionPerformed(e);
			}

		}

	}

	void jCheckBoxRename_actionPerformed(ActionEvent e) {
		if (jCheckBoxRename.isSelected()) {
			jTextFieldRename.setEditable(true);
			jTextFieldRename.setBackground(Color.white);
		} else {
			jTextFieldRename.setEditable(false);
			jTextFieldRename.setBackground(SystemColor.menu);
		}
	}

	void jButtonOK_actionPerformed(ActionEvent e) {
		String sOldModel = AppSettings.getStringValue(Manager2.platformType, 502,
				Manager2.portIndex, upsIndex, -1, Manager2.connectionMode);
		String sModel;
		try {
			// A null selection makes toString throw, and the catch keeps the stored model, so the
			// model is left unchanged.
			sModel = jComboBoxModel.getSelectedItem().toString();
		}
		catch (Exception ex) {
			sModel = sOldModel;
		}
		// 如果修改了UPS型号，就保存新型号及对应的电池参数
		if (!sOldModel.equals(sModel)) {
			for (int i = 0; i < sModelList.length; i++) {
				if (sModelList[i].equals(sModel)) {
					// set ups model
					AppSettings.setValue(Manager2.platformType, 502, -1, sModel, -1L,
							Manager2.portIndex, upsIndex, -1,
							Manager2.connectionMode);
					// set battery model
					AppSettings.setValue(Manager2.platformType, 807, iCellNo[i], "",
							-1L, Manager2.portIndex, upsIndex, -1,
							Manager2.connectionMode);
					// set ups information model
					AppSettings.setValue(Manager2.platformType, 808, iCellNo[i]*120, "",
							-1L, Manager2.portIndex, upsIndex, -1,
							Manager2.connectionMode);

					break;
				}
			}
		}

		// new device name
		String sRename = sModel = jTextFieldRename.getText();

		// check whether new device name exist
		// 检查新设备name是否在设备表中
		boolean exist = false;
		// The name is compared with every device except this one (same port index and upsIndex);
		// an identical name counts as taken, including an empty name matching another empty name.
		// In local mode the port count, each port index (-1 is skipped) and each device count come
		// from indexed queries.
		if (Manager2.connectionMode == 0) {
			int portNo = AppSettings.getIndexValue(Manager2.platformType, 2201,
					-1, 0);
			for (int i = 0; i < portNo; i++) {
				int portIndex = -1;
				if ((portIndex = AppSettings.getIndexValue(Manager2.platformType,
						2209, i, 0)) != -1) {
					int deviceNo = AppSettings.getIndexValue(Manager2.platformType, 2203,
							portIndex, 0);
					for (int j = 0; j < deviceNo; j++) {
						String name = AppSettings.getStringValue(Manager2.platformType,
								511, portIndex, j, -1, 0);
						if (name.equals(sRename) && !(portIndex == Manager2.portIndex && j == upsIndex)) {
							exist = true;
							break;
						}
					}
				}
				// name already in use
				if (exist) {
					break;
				}
			}
		} else {
			// Remote mode walks the agent's ports and devices, skipping null entries.
			RemoteAgent agent = RemoteAgentRegistry.getInstance(
					Manager2.connectionMode).findAgentByIp(
					Manager2.currentAddress);
			int portNo = agent.getPortNo();
			for (int i = 0; i < portNo; i++) {
				Port p = agent.getPort(i);
				if (p != null) {
					p.getPortIndex();
					int deviceNo = p.getDeviceNo();
					for (int j = 0; j < deviceNo; j++) {
						Device d = p.getDevice(j);
						if (d != null) {
							String name = d.getsRename();
							if (name.equals(sRename) && !(p.getPortIndex() == Manager2.portIndex && j == upsIndex)) {
								exist = true;
								break;
							}
						}
					}
				}
				// name already in use
				if (exist) {
					break;
				}
			}
		}
		// A taken name shows a warning and returns, leaving the dialog open with the name and flag
		// unwritten; a model change above has already been passed to setValue by this point.
		if (exist) {
			JOptionPane.showMessageDialog(this, AppSettings.getString("Dialog_SNMPDeviceExist"),
					"Winpower", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// sModel now holds the name text, so this stores the name; it is stored whether or not the
		// checkbox is ticked, and only the flag under 510 records the checkbox.
		AppSettings.setValue(Manager2.platformType, 511, -1, sModel, -1L,
				Manager2.portIndex, upsIndex, -1, Manager2.connectionMode);
		if (jCheckBoxRename.isSelected()) {
			AppSettings.setValue(Manager2.platformType, 510, 1, "", -1L,
					Manager2.portIndex, upsIndex, -1, Manager2.connectionMode);
		} else {
			AppSettings.setValue(Manager2.platformType, 510, 0, "", -1L,
					Manager2.portIndex, upsIndex, -1, Manager2.connectionMode);
		}
		// Persists the values set above before the dialog closes.
		AppSettings.saveSettings(Manager2.platformType, Manager2.connectionMode);
		cancel();
	}
}
