package manager2;

import static manager2.ManagerRig.onEdt;
import static manager2.ManagerRig.pressAnswering;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalnono.SimpleRMIInterface;
import unnamed.AppSettings;

/**
 * The manager's control dialogs and commands against a running monitor polling the simulated
 * serial UPS: each is built as its menu item builds it, and what its OK sends reaches the UPS or stays in the
 * monitor's store.
 */
class ControlDialogsJobTest {
	@TempDir
	Path dir;

	@Test
	void controlDialogsSendTheirCommandsAndTheMonitorKeepsTheSchedules() throws Exception {
		try (ManagerRig rig = new ManagerRig(dir)) {
			rig.startMonitor();
			SimpleRMIInterface store = Manager2.rmiService;
			// as the tree selection sets it for the local monitor
			Manager2.deviceType = AppSettings.getDeviceParam(Manager2.platformType, 2205, Manager2.portIndex, 0, 0);
			Manager2.controlAccepted = true;
			assertEquals(4, Manager2.deviceType);

			// UPS control parameters: the dialog of the device type, its change sent to the UPS
			SwingUtilities.invokeLater(Manager2.instance::showUpsControlDialog);
			Dialog_UPSCtlSetting2 ctl = (Dialog_UPSCtlSetting2) showing(Dialog_UPSCtlSetting2.class);
			int received = log().size();
			onEdt(() -> {
				ctl.jCheckBoxBatAlarm.setSelected(true);
				ctl.jButtonOK.doClick();
				return null;
			});
			waitForCommand(received, "Q");

			// immediate test: a battery test of ten minutes, then Cancel test stops it
			Dialog_TestNow now = onEdt(() -> new Dialog_TestNow(Manager2.mainFrame));
			onEdt(() -> {
				now.jRadioButtonTestMinutes.setSelected(true);
				now.jTextFieldTestMinutes.setText("10");
				now.jButtonOK.doClick();
				return null;
			});
			waitForCommand(received, "T10");
			onEdt(() -> {
				Manager2.instance.handleDeferredAction(null);
				return null;
			});
			waitForCommand(received, "CT");

			// outlet control: outlet 1 switched off
			Dialog_OutletControl outlets = onEdt(() -> new Dialog_OutletControl(Manager2.mainFrame, Manager2.deviceType));
			onEdt(() -> {
				outlets.jCheckBoxManualOff.doClick();
				return null;
			});
			assertTrue(pressAnswering(outlets.jButtonOK::doClick).isEmpty());
			waitForCommand(received, "OFF1,00001");

			// lighting: the module of a modular UPS lit by its number
			store.setUpsInfoData(8, 730, 1, "", -1L, Manager2.portIndex, 3, -1, 0);
			Dialog_Lighting lighting = onEdt(() -> new Dialog_Lighting(Manager2.mainFrame));
			onEdt(() -> {
				lighting.jRadioButtonInverter.setSelected(true);
				lighting.jButtonOK.doClick();
				return null;
			});
			// its text reaches the unit's 119 when the UPS's thread takes the command
			support.StandinProcess.await(20, () -> "QI1,02".equals(store.getUpsInfoString(8, 119, Manager2.portIndex, 0, -1, 0)),
					() -> store.getUpsInfoString(8, 119, Manager2.portIndex, 0, -1, 0));

			// a shutdown / boot schedule of this UPS and a scheduled self-test
			Dialog_Calendar2 boot = onEdt(() -> new Dialog_Calendar2(Manager2.mainFrame, 1));
			onEdt(() -> {
				boot.jTextFieldMinutes.setText("5");
				boot.jListUps.setSelectedIndex(0);
				boot.jComboBoxRepeat.setSelectedIndex(1);
				return null;
			});
			assertTrue(pressAnswering(boot.jButtonAdd::doClick).isEmpty());
			assertTrue(pressAnswering(boot.jButtonOK::doClick).isEmpty());
			Dialog_Calendar2 self = onEdt(() -> new Dialog_Calendar2(Manager2.mainFrame, 0));
			onEdt(() -> {
				self.jTextFieldCommand.setText("T");
				self.jComboBoxRepeat.setSelectedIndex(2);
				return null;
			});
			assertTrue(pressAnswering(self.jButtonAdd::doClick).isEmpty());
			assertTrue(pressAnswering(self.jButtonOK::doClick).isEmpty());

			// wake-on-LAN: an address with its delay added to the list, which OK keeps
			Dialog_LANWakeUp wake = onEdt(() -> new Dialog_LANWakeUp(Manager2.mainFrame));
			onEdt(() -> {
				((javax.swing.JTextField) field(wake, "textFieldMACAddress")).setText("001122AABBCC");
				((javax.swing.JTextField) field(wake, "textFieldDelayTime")).setText("30");
				((javax.swing.JButton) field(wake, "buttonAdd")).doClick();
				return null;
			});
			assertTrue(pressAnswering(wake.jButtonOK::doClick).isEmpty());

			Thread.sleep(2000);
			assertEquals(1, rig.monitor.getInt(1501));
			assertEquals(1, store.getDataInt(8, 1502, 0, 0));
			assertEquals(2, store.getDataInt(8, 1510, 0, 0));
			assertEquals(5, store.getDataInt(8, 1511, 0, 0));
			assertTrue(store.getDataString(8, 1512, 0, 0).contains("SIMSER0001"), store.getDataString(8, 1512, 0, 0));
			assertEquals(1, rig.monitor.getInt(1601));
			assertEquals(3, store.getDataInt(8, 1610, 0, 0));
			assertEquals("T", store.getDataString(8, 1613, 0, 0));
			assertEquals(1, rig.monitor.getInt(2111));
			assertEquals("001122AABBCC:30", store.getDataString(8, 2110, 0, 0));

			// reopened, the dialogs show what was kept
			Dialog_Calendar2 boot2 = onEdt(() -> new Dialog_Calendar2(Manager2.mainFrame, 1));
			assertEquals(1, boot2.jListEntries.getModel().getSize());
			Dialog_Calendar2 self2 = onEdt(() -> new Dialog_Calendar2(Manager2.mainFrame, 0));
			assertTrue(((String) self2.jListEntries.getModel().getElementAt(0)).endsWith("T"));
			Dialog_LANWakeUp wake2 = onEdt(() -> new Dialog_LANWakeUp(Manager2.mainFrame));
			assertEquals("001122AABBCC:30", String.valueOf(wake2.tableView.getValueAt(0, 1)));

			// OK with nothing changed sends nothing for a unit of a port without a UPS thread: neither a
			// stored rated voltage the list does not offer nor the settings the unit does not report (-1)
			Manager2.portIndex = Manager2.portIndex == 4 ? 3 : 4;
			store.setUpsInfoData(8, 504, 235, "", -1L, Manager2.portIndex, 0, -1, 0);
			Manager2.deviceType = 19;
			Dialog_UPSCtlSetting4 rated = onEdt(() -> new Dialog_UPSCtlSetting4(Manager2.mainFrame));
			onEdt(() -> {
				rated.jButtonOK.doClick();
				return null;
			});
			Manager2.deviceType = 254;
			Dialog_UPSCtlSettingModbus modbus = onEdt(() -> new Dialog_UPSCtlSettingModbus(Manager2.mainFrame));
			onEdt(() -> {
				modbus.jButtonOK.doClick();
				return null;
			});
			assertEquals(AppSettings.translate("Dialog_UPSCTL_BypassForbidden"), modbus.jLabelOperationBypass.getText());
			assertEquals(-1, store.getUpsInfoInt(8, 713, Manager2.portIndex, 0, -1, 0));
			assertEquals(-1, store.getDataIntExt(8, 112, Manager2.portIndex, 0, 0));
		}
	}

	private Path logFile() {
		return dir.resolve("ups.properties.log");
	}

	private List<String> log() throws Exception {
		return Files.exists(logFile()) ? Files.readAllLines(logFile()) : List.of();
	}

	/**
	 * Waits until the UPS has received command after line from of its log (lines "date command&lt;CR&gt;").
	 */
	private void waitForCommand(int from, String command) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (log().subList(Math.min(from, log().size()), log().size()).stream().noneMatch(l -> l.endsWith(" " + command + "<CR>"))) {
			assertTrue(System.currentTimeMillis() < end, "the UPS never received " + command + "; it received "
					+ log().subList(Math.min(from, log().size()), log().size()));
			Thread.sleep(200);
		}
	}

	private static JDialog showing(Class<?> type) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
