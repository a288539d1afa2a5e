package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import jalnono.SimpleRMIInterface;
import manager2.Manager2;
import monitor1.snmpm.gui.ActionSearch;
import santak.snmpm.gui.GuiTool;
import santak.snmpm.gui.SearchDlg;
import support.MonitorProcess;

/**
 * The SNMP jobs with one running monitor: its agent on 127.0.0.1:2199 answers an SNMP client from
 * the store, the manager's device search finds it, a shutdown task group's trap reaches it, and the
 * device list the search saved in SNMPCFG.CSV is there again after a restart.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SnmpJobsTest {
	private static final String OIDS = "1.3.6.1.4.1.1437.1.1.";

	private Path dir;

	private MonitorProcess monitor;
	private SimpleRMIInterface store;

	@BeforeAll
	void start(@TempDir Path dir) throws Exception {
		this.dir = dir;
		// the device search asks the agent port of snmpport.cfg: the monitors' agents listen on 2199
		Files.writeString(dir.resolve("snmpport.cfg"), "snmp.agent.port=2199\nsnmp.trap.port=162\n");
		monitor = MonitorProcess.start(dir);
		store = MonitorProcess.store();
	}

	@AfterAll
	void stop() throws Exception {
		if (monitor != null) {
			monitor.close();
		}
	}

	@Test
	@Order(1)
	void agentAnswersGetAndSetFromTheStore() throws Exception {
		store.setData(8, 2101, 7, "", -1, 0);
		store.setUpsInfoData(8, 901, 2305, "", -1L, 2, 1, -1, 0);
		PDU get = new PDU();
		get.setType(PDU.GET);
		get.add(new VariableBinding(new OID(OIDS + "100.0")));
		get.add(new VariableBinding(new OID(OIDS + "2203.0.999.2.1")));
		PDU answer = send(get);
		assertEquals(7, answer.get(0).getVariable().toInt(), answer.toString());
		assertEquals(2305, answer.get(1).getVariable().toInt(), answer.toString());
		// a request with another community than the agent's gets no answer
		assertNull(send(get, "private"));

		PDU set = new PDU();
		set.setType(PDU.SET);
		set.add(new VariableBinding(new OID(OIDS + "101.0"), new Integer32(5)));
		send(set);
		assertEquals(5, store.getDataInt(8, 2102, -1, 0));
	}

	@Test
	@Order(2)
	void deviceSearchOfTheDeviceMenuFindsTheAgent() throws Exception {
		// after the serial port search of the first start, which saves the settings (UPSPILOT.CFG)
		monitor.waitFor(113, 0, 60);
		// the search goes to the addresses in 1927; on this machine only to the loopback
		store.setData(8, 1926, 1, "", -1, 0);
		store.setData(8, 1927, -1, "127.0.0.1", 0, 0);
		Manager2.platformType = 8;
		Manager2.rmiService = store;
		SwingUtilities.invokeLater(() -> new ActionSearch(null).actionPerformed(null));
		SearchDlg dialog = waitForDialog();
		SwingUtilities.invokeAndWait(() -> button(dialog, GuiTool.getCaption("DialogOK")).doClick());
		long end = System.currentTimeMillis() + 30000;
		while (store.getDataInt(8, SnmpTrapListener.SEARCH_STATE, -1, 0) != 0 || dialog.getSearchData().getRunning()) {
			assertTrue(System.currentTimeMillis() < end, "the search never ended");
			Thread.sleep(200);
		}
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertEquals(1, dialog.getSearchData().getUpsadd());
		assertEquals(1, store.getDataInt(8, 4004, -1, 0));
		assertEquals("127.0.0.1", store.getDataString(8, 4006, 0, 0));
	}

	@Test
	@Order(3)
	void taskGroupTrapReachesTheAgentOn2199() throws Exception {
		// after the serial port search of the first start (slot 113 back to 0)
		monitor.waitFor(113, 0, 60);
		// a UPS on port entry COM3 (index 2) whose load segment 1 has no delay left; its task
		// (flag 0, delay 0, segment 1, group 0) releases the agent 127.0.0.1
		store.setData(8, 2201, 1, "", -1, 0);
		store.setData(8, 2202, -1, "COM3", 0, 0);
		store.setData(8, 2209, 2, "", 0, 0);
		store.setData(8, 2203, 1, "", 2, 0);
		store.setUpsInfoData(8, 502, -1, "M", -1L, 2, 0, -1, 0);
		store.setUpsInfoData(8, 2212, -1, "S", -1L, 2, 0, -1, 0);
		store.setUpsInfoData(8, 701, 0, "", -1L, 2, 0, -1, 0);
		store.setUpsInfoData(8, 1032, 1, "", -1L, 2, 0, -1, 0);
		store.setUpsInfoData(8, 1028, 0, "", -1L, 2, 0, -1, 0);
		store.setUpsInfoData(8, 220, -1, "COM3,M_S+0,0,1,0,127.0.0.1", -1L, 2, 0, -1, 0);
		// the agent side: remote shutdown accepted from 127.0.0.1, with a delay of 600 s
		store.setData(8, 263, 1, "", -1, 0);
		store.setData(8, 299, -1, "127.0.0.1 ", -1, 0);
		store.setData(8, 210, 600, "", -1, 0);
		// action 7 rebuilds the task groups as after the manager saved them
		store.setData(8, 116, 7, "", -1, 0);
		// the agent that got the trap starts its countdown
		monitor.waitFor(134, 600, 20);
	}

	@Test
	@Order(4)
	void searchedDevicesAreReadBackAtTheNextStart() throws Exception {
		// ended as a reboot ends it, without saving its settings again
		monitor.process.destroyForcibly().waitFor();
		assertTrue(Files.readString(dir.resolve("SNMPCFG.CSV")).contains("4006,0,-1,127.0.0.1"));
		monitor = MonitorProcess.start(dir);
		store = MonitorProcess.store();
		assertEquals(1, store.getDataInt(8, 4004, -1, 0));
		assertEquals("127.0.0.1", store.getDataString(8, 4006, 0, 0));
	}

	private static PDU send(PDU pdu) throws Exception {
		PDU answer = send(pdu, "public");
		assertNotNull(answer, "no answer from the agent");
		return answer;
	}

	private static PDU send(PDU pdu, String community) throws Exception {
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")))) {
			snmp.listen();
			CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(new UdpAddress("127.0.0.1/2199"),
					new OctetString(community));
			target.setVersion(SnmpConstants.version2c);
			target.setTimeout(3000);
			return snmp.send(pdu, target).getResponse();
		}
	}

	private static SearchDlg waitForDialog() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof SearchDlg && w.isShowing()) {
					return (SearchDlg) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the search dialog never opened");
	}

	private static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton b = button((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
