/*
 * Each test builds its own ManagerRig in a fresh directory: a simulated serial UPS, a monitor
 * polling it, and the manager's statics pointed at that monitor in this JVM. Dialogs are built on
 * the event thread with onEdt. Their buttons are pressed with pressAnswering, whose list of
 * message boxes shows whether an input was refused. The first test causes a mains failure and a
 * restore and reads both logs. The second fills in each setting dialog, checks the store, restarts
 * the monitor, checks again and reopens the dialogs.
 */
package manager2;

import static manager2.ManagerRig.onEdt;
import static manager2.ManagerRig.pressAnswering;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import jalnono.SimpleRMIInterface;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.EventCodeTable;

/**
 * The manager's log and setting dialogs against a running monitor polling a (simulated) serial UPS:
 * each is built as its menu item builds it, shows what the monitor holds, and its OK writes back.
 */
class ManagerDialogsTest {
	/**
	 * One directory per test, so each test has its own pty pair, state file, logs and monitor.
	 */
	@TempDir
	Path dir;

	@Test
	void logDialogsShowThePowerEventsAndThePolledValues() throws Exception {
		// Closing the rig stops the monitor and then the UPS and the pty pair, even when a check
		// fails.
		try (ManagerRig rig = new ManagerRig(dir)) {
			rig.startMonitor();
			rig.monitor.set(212, 1);
			rig.setState("mains=0");
			// Waits up to 40 seconds for an events line starting with "16 ,"; the restore is
			// caused only after that, so it is the newer entry.
			rig.waitForEvent("16", 40);
			rig.setState("mains=1");
			rig.waitForEvent("17", 40);

			// The manager's main frame is the owner, and rows are read straight from the dialog's
			// table model.
			Dialog_EventLog events = onEdt(() -> new Dialog_EventLog(Manager2.mainFrame));
			// newest first: the restore, then the power failure, on the UPS's port
			assertTrue(((String) events.dataModel.getValueAt(0, 2)).contains("restored"), rig.monitor.events());
			assertTrue(((String) events.dataModel.getValueAt(1, 2)).contains("power failure"), rig.monitor.events());
			assertEquals(rig.port, events.dataModel.getValueAt(1, 3));

			// one data line a second: lines of the failure (no input voltage), then again the mains
			Path data = dir.resolve("PELRENEX.CSV");
			// The value written as text, the way the data log line should carry it: a reading of
			// 2300 gives "230.0".
			String mains = String.valueOf(Manager2.rmiService.getUpsInfoInt(8, 902, rig.upsPort(), 0, -1, 0) / 10.0);
			long end = System.currentTimeMillis() + 20000;
			// Waits until the log's last line carries that value in its fourth field; reduce keeps
			// the last line, and an empty file falls back to ",,,-," whose fourth field "-" never
			// matches.
			while (!Files.exists(data) || !Files.readString(data).lines().reduce((x, y) -> y).orElse(",,,-,").split(",")[3]
					.equals(mains)) {
				assertTrue(System.currentTimeMillis() < end, "no data log line after the restore");
				Thread.sleep(500);
			}
			// Row 0 is the newest line, written after the restore.
			Dialog_DataLog values = onEdt(() -> new Dialog_DataLog(Manager2.mainFrame));
			assertEquals(rig.port, values.dataModel.getValueAt(0, 2));
			assertEquals("LINE-INT", values.dataModel.getValueAt(0, 3));
			assertEquals(mains, values.dataModel.getValueAt(0, 4));
			assertEquals("25", values.dataModel.getValueAt(0, 9));
			boolean onBattery = false;
			// One row with "0.0" is enough, since |= keeps the flag once set; on failure the whole
			// file is printed.
			for (int row = 0; row < values.dataModel.getRowCount(); row++) {
				onBattery |= "0.0".equals(values.dataModel.getValueAt(row, 4));
			}
			assertTrue(onBattery, Files.readString(data));
		}
	}

	@Test
	void settingDialogsWriteBackWhatTheUserChangedAndTheMonitorKeepsIt() throws Exception {
		try (ManagerRig rig = new ManagerRig(dir)) {
			rig.startMonitor();
			SimpleRMIInterface store = Manager2.rmiService;
			int port = Manager2.portIndex;
			// Rows 0 and 1 of the mail and SMS tables are expected to stand for these two events.
			int event0 = EventCodeTable.getEventIdAt(0);
			int event1 = EventCodeTable.getEventIdAt(1);

			// administrator login: a wrong password is refused, the monitor's own (empty) one accepted
			Manager2.controlAccepted = false;
			Dialog_Root root = onEdt(() -> new Dialog_Root(Manager2.mainFrame));
			onEdt(() -> {
				root.jPasswordField.setText("wrong");
				return null;
			});
			// The wrong password brings one message box; the second press must bring none and set
			// controlAccepted.
			assertEquals(1, pressAnswering(root.jButtonOK::doClick).size());
			assertFalse(Manager2.controlAccepted);
			assertTrue(pressAnswering(root.jButtonOK::doClick).isEmpty());
			assertTrue(Manager2.controlAccepted);

			Dialog_Settings settings = onEdt(() -> new Dialog_Settings(Manager2.mainFrame));
			// a value out of its range is refused with a warning, and nothing is written
			int backupBefore = store.getUpsInfoInt(8, 809, port, 0, -1, 0);
			onEdt(() -> {
				settings.jCheckBoxBackup.setSelected(true);
				settings.jTextFieldBackup.setText("30");
				return null;
			});
			// "30" is refused with one warning: the stored value stays and the ticked checkbox is
			// not written either.
			assertEquals(1, pressAnswering(settings.jButtonOK::doClick).size());
			assertEquals(backupBefore, store.getUpsInfoInt(8, 809, port, 0, -1, 0));
			assertFalse(store.getUpsInfoInt(8, 815, port, 0, -1, 0) == 1);
			onEdt(() -> {
				settings.jTextFieldBackup.setText("300");
				settings.jTextFieldRemain.setText("5");
				settings.jTextFieldCapacity.setText("30");
				settings.jTextFieldOffDelay.setText("120");
				settings.jTextFieldFileDelay.setText("10");
				settings.jTextFieldWarnInterval.setText("45");
				return null;
			});
			assertTrue(pressAnswering(settings.jButtonOK::doClick).isEmpty());

			Dialog_EMail mail = onEdt(() -> new Dialog_EMail(Manager2.mainFrame));
			onEdt(() -> {
				mail.comboBoxSMTPServer.getEditor().setItem("127.0.0.1");
				mail.textFieldSMTPPort.setText("2525");
				mail.jTextFieldMailFrom.setText("ups@example.org");
				mail.comboBoxSMTPEncryption.setSelectedIndex(1);
				mail.tableView.setValueAt(Boolean.TRUE, 0, 0);
				return null;
			});
			assertTrue(pressAnswering(mail.jButtonOK::doClick).isEmpty());

			Dialog_SMSSettings2 sms = onEdt(() -> new Dialog_SMSSettings2(Manager2.mainFrame));
			onEdt(() -> {
				sms.jComboBoxBaudrate.setSelectedItem("19200");
				sms.fieldComment.setText("UPS room");
				sms.jTextFieldAddPhone.setText("12345");
				// Add moves the typed number into the receiver list, which the store keeps as
				// "12345,".
				sms.jButtonAdd.doClick();
				sms.tableContent.setValueAt(Boolean.TRUE, 0, 0);
				return null;
			});
			assertTrue(pressAnswering(sms.jButtonOK::doClick).isEmpty());

			Dialog_EventSetting1 actions = onEdt(() -> new Dialog_EventSetting1(Manager2.mainFrame));
			// The event dialog's mail panel already shows the port written by the mail dialog, so
			// that OK reached the store before this dialog read it.
			assertEquals("2525", actions.panelEMail.textFieldSMTPPort.getText());
			onEdt(() -> {
				actions.panelEMail.tableView.setValueAt(Boolean.TRUE, 1, 0);
				actions.panelSMS.tableContent.setValueAt(Boolean.TRUE, 1, 0);
				return null;
			});
			assertTrue(pressAnswering(actions.jButtonOK::doClick).isEmpty());

			Dialog_Rename rename = onEdt(() -> new Dialog_Rename(Manager2.mainFrame));
			onEdt(() -> {
				// doClick flips the checkbox, so this relies on it being clear when the dialog
				// opens.
				rename.jCheckBoxRename.doClick();
				rename.jTextFieldRename.setText("Server room");
				return null;
			});
			assertTrue(pressAnswering(rename.jButtonOK::doClick).isEmpty());

			// Modbus TCP list: Delete pressed again after the last entry went deletes nothing more
			Dialog_ModbusTCPSetting modbusList = onEdt(() -> new Dialog_ModbusTCPSetting(Manager2.mainFrame));
			javax.swing.JList<?> list = (javax.swing.JList<?>) ControlDialogsJobTest.field(modbusList, "listView");
			onEdt(() -> {
				for (String ip : new String[] { "127.0.0.2", "127.0.0.3" }) {
					((javax.swing.JTextField) ControlDialogsJobTest.field(modbusList, "textFieldIp")).setText(ip);
					((javax.swing.JButton) ControlDialogsJobTest.field(modbusList, "jButtonAdd")).doClick();
				}
				list.setSelectedIndex(1);
				((javax.swing.JButton) ControlDialogsJobTest.field(modbusList, "jButtonDelete")).doClick();
				((javax.swing.JButton) ControlDialogsJobTest.field(modbusList, "jButtonDelete")).doClick();
				return null;
			});
			assertEquals("127.0.0.2", list.getModel().getElementAt(0));
			assertEquals(1, list.getModel().getSize());

			Dialog_Advance colours = onEdt(() -> new Dialog_Advance(Manager2.mainFrame));
			// Read before the click: choosing Alarm and pressing the yellow button should make
			// this the alarm colour.
			Color yellow = colours.jButtonColorYellow.getBackground();
			onEdt(() -> {
				colours.jRadioButtonAlarm.setSelected(true);
				colours.jButtonColorYellow.doClick();
				return null;
			});
			assertTrue(pressAnswering(colours.jButtonOK::doClick).isEmpty());

			Dialog_COMPortSetting ports = onEdt(() -> new Dialog_COMPortSetting(Manager2.mainFrame));
			onEdt(() -> {
				ports.jComboBoxPort.getEditor().setItem(rig.port);
				ports.jButtonAdd.doClick();
				return null;
			});
			assertTrue(pressAnswering(ports.jButtonOK::doClick).isEmpty());

			// Run 0 checks the first monitor's store; run 1, after the restart, checks that the
			// new monitor still holds the same values.
			for (int run = 0; run < 2; run++) {
				assertEquals(1, store.getUpsInfoInt(8, 815, port, 0, -1, 0));
				assertEquals(300, store.getUpsInfoInt(8, 809, port, 0, -1, 0));
				assertEquals(5, store.getUpsInfoInt(8, 820, port, 0, -1, 0));
				assertEquals(30, store.getUpsInfoInt(8, 824, port, 0, -1, 0));
				assertEquals(120, store.getUpsInfoInt(8, 810, port, 0, -1, 0));
				assertEquals(10, rig.monitor.getInt(236));
				assertEquals(45, rig.monitor.getInt(211));
				assertEquals("127.0.0.1", store.getDataString(8, 216, -1, 0));
				assertEquals(2525, rig.monitor.getInt(213));
				assertEquals("ups@example.org", store.getDataString(8, 214, -1, 0));
				assertEquals(1, rig.monitor.getInt(219));
				assertEquals(19200, rig.monitor.getInt(271));
				assertEquals("UPS room", store.getDataString(8, 267, -1, 0));
				assertEquals("12345,", store.getDataString(8, 268, -1, 0));
				for (int id : new int[] { event0, event1 }) {
					assertEquals(1, store.getDataInt(8, 316, id, 0), "mail on event " + id);
					assertEquals(1, store.getDataInt(8, 319, id, 0), "SMS on event " + id);
				}
				assertEquals(1, store.getUpsInfoInt(8, 510, port, 0, -1, 0));
				assertEquals("Server room", store.getUpsInfoString(8, 511, port, 0, -1, 0));
				// The alarm colour is kept in three slots and rebuilt here as a Color.
				assertEquals(yellow, new Color(rig.monitor.getInt(445), rig.monitor.getInt(446), rig.monitor.getInt(447)));
				assertEquals(rig.port + ";", store.getDataString(8, 2233, -1, 0));
				if (run == 0) {
					rig.restartMonitor();
					// startMonitor points rmiService at the new monitor, so the local reference is
					// taken again; the UPS must keep its port index, or the per-port checks would
					// read another entry.
					store = Manager2.rmiService;
					assertEquals(port, Manager2.portIndex);
				}
			}

			// reopened after the restart, each dialog shows what was written
			Dialog_Settings settings2 = onEdt(() -> new Dialog_Settings(Manager2.mainFrame));
			assertTrue(settings2.jCheckBoxBackup.isSelected());
			assertEquals("300", settings2.jTextFieldBackup.getText());
			assertEquals("45", settings2.jTextFieldWarnInterval.getText());
			Dialog_EMail mail2 = onEdt(() -> new Dialog_EMail(Manager2.mainFrame));
			assertEquals("127.0.0.1", mail2.comboBoxSMTPServer.getEditor().getItem());
			assertEquals("2525", mail2.textFieldSMTPPort.getText());
			// Row 1 was ticked in the event dialog, yet the mail dialog shows it: both read the
			// same stored flags.
			assertEquals(Boolean.TRUE, mail2.tableView.getValueAt(1, 0));
			Dialog_SMSSettings2 sms2 = onEdt(() -> new Dialog_SMSSettings2(Manager2.mainFrame));
			assertEquals("19200", sms2.jComboBoxBaudrate.getSelectedItem());
			assertEquals("12345", sms2.jListReceivePhone.getModel().getElementAt(0));
			Dialog_Rename rename2 = onEdt(() -> new Dialog_Rename(Manager2.mainFrame));
			assertEquals("Server room", rename2.jTextFieldRename.getText());
			Dialog_Advance colours2 = onEdt(() -> new Dialog_Advance(Manager2.mainFrame));
			assertEquals(yellow, colours2.alarmColor);
			Dialog_COMPortSetting ports2 = onEdt(() -> new Dialog_COMPortSetting(Manager2.mainFrame));
			// Collections.list turns the model's Enumeration into a list, whose only entry must be
			// the port.
			assertEquals(List.of(rig.port), java.util.Collections.list(ports2.portListModel.elements()));
		}
	}
}
