package unnamed;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.tree.DefaultMutableTreeNode;

import beans.Device;
import beans.Port;
import beans.RemoteAgent;
import jalnono.SimpleRMIInterface;
import manager2.Manager2;
import manager2.TreeManager;
import pelrenex.ModbusConfig;

/**
 * The manager's settings: localised texts (bundle pelrenex.ExMessage, the key itself when a text
 * is missing), small UI helpers, and the monitor's slot store reached over RMI. The last argument
 * of the store members (buf) is the view buffer: 0 (and 3) the local monitor through
 * Manager2.rmiService, 1 and 2 the selected agent of the remote-agent lists, whose own monitor is
 * asked for its buffer 0. A value that cannot be read is -1 or "".
 * Monitor-side classes use the text members too, so nothing here may touch Manager2 before a
 * manager member is called.
 */
public class AppSettings {
    private static ResourceBundle bundle;
    private static int language;
    private static int selectedAgentIndex = -1;

    public AppSettings() {
    }

    // ---------------- texts ----------------

    public static String getText(String key) {
        if (bundle == null) {
            bundle = loadBundle(Locale.getDefault());
        }
        if (bundle == null) {
            return key;
        }
        return new CaptionProvider(bundle).getCaption(key);
    }

    public static String getLocalizedString(String key) { return getText(key); }
    public static String translate(String key) { return getText(key); }
    public static String translateTitle(String key) { return getText(key); }
    public static String getString(String key) { return getText(key); }
    public static String getMessage(String key) { return getText(key); }
    public static String getLabel(String key) { return getText(key); }
    public static String getBundleText(String key) { return getText(key); }

    private static ResourceBundle loadBundle(Locale locale) {
        try {
            return ResourceBundle.getBundle("pelrenex.ExMessage", locale);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
     * Language index as in LocaleTable (0 English); an unset index (-1) counts as English.
     */
    public static void setLanguage(int languageIndex) {
        if (languageIndex < 0 || languageIndex >= LocaleTable.locales.length) {
            languageIndex = 0;
        }
        language = languageIndex;
        Manager2.locale = LocaleTable.locales[languageIndex];
        bundle = loadBundle(Manager2.locale);
        Manager2.resourceBundle = bundle;
    }

    /**
     * The level of an event, as the tray reads it from "[1,1,0,level]" of a pop-up message.
     */
    public static String getEventCode(int eventId) {
        return String.valueOf(EventCodeTable.getLevel(eventId));
    }

    public static String formatMessage(String pattern, int n) {
        return MessageFormat.format(pattern, new Object[] { Integer.valueOf(n) });
    }

    // ---------------- UI helpers ----------------

    /**
     * Other languages than English show the mnemonic after the text, as "Cancel(C)".
     */
    public static String withMnemonic(String text, char c) {
        String mark = "(" + c + ")";
        if (language == 0 || text.endsWith(mark)) {
            return text;
        }
        return text + mark;
    }

    public static String addMnemonic(String text, char c) { return withMnemonic(text, c); }
    public static String formatLabel(String text, char c) { return withMnemonic(text, c); }

    public static void setMnemonic(AbstractButton item, char c) {
        item.setMnemonic(c);
    }

    public static void setItemEnabled(JMenuItem item, boolean on) {
        if (item != null) {
            item.setEnabled(on);
        }
    }

    public static void setWizardMenuEnabled(WizardMenu menu, boolean on) {
        menu.setMenuItemEnabled(on);
    }

    public static void styleMenuBar(JMenuBar bar) {
        Font font = getFont(0, Font.PLAIN, 12);
        bar.setFont(font);
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (bar.getMenu(i) != null) {
                bar.getMenu(i).setFont(font);
            }
        }
    }

    public static void initButton(JButton button, char mnemonic, ActionListener listener) {
        button.setMnemonic(mnemonic);
        button.setBorder(UiUtil.createBevelBorder());
        button.addActionListener(listener);
    }

    /**
     * kind 0: menus, 1: other UI texts. The logical fonts also carry the CJK glyphs.
     */
    public static Font getFont(int kind, int style, int size) {
        return new Font(kind == 0 ? "Dialog" : "SansSerif", style, size);
    }

    public static ImageIcon loadIcon(String path) {
        return new ImageIcon(Manager2.class.getResource(path));
    }

    public static void setCurrentTitle(String hostName) {
        Manager2.mainFrame.setTitle(StatusUtils.getAppName() + " -- " + hostName);
    }

    public static void updateTitle(String hostName) { setCurrentTitle(hostName); }

    // ---------------- the store over RMI ----------------

    /**
     * The monitor that holds view buffer buf; null when it cannot be reached.
     */
    private static SimpleRMIInterface connection(int buf) {
        if (buf == 1 || buf == 2) {
            RemoteAgent agent = findRemoteAgent(buf, Manager2.currentAddress);
            return agent == null ? null : agent.getRmiConnection();
        }
        return Manager2.rmiService;
    }

    public static int getIntValue(int os, int slot, int idx, int buf) {
        try {
            return connection(buf).getDataInt(os, slot, idx, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getIntParam(int os, int slot, int idx, int buf) { return getIntValue(os, slot, idx, buf); }
    public static int getInt(int os, int slot, int idx, int buf) { return getIntValue(os, slot, idx, buf); }
    public static int getConfigValue(int os, int slot, int idx, int buf) { return getIntValue(os, slot, idx, buf); }
    public static int readInt(int os, int slot, int idx, int buf) { return getIntValue(os, slot, idx, buf); }
    public static int getIndexValue(int os, int slot, int idx, int buf) { return getIntValue(os, slot, idx, buf); }

    public static String getStringValue(int os, int slot, int idx, int buf) {
        try {
            String s = connection(buf).getDataString(os, slot, idx, 0);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(int os, int slot, int idx, int buf) { return getStringValue(os, slot, idx, buf); }
    public static String getConfigText(int os, int slot, int idx, int buf) { return getStringValue(os, slot, idx, buf); }
    public static String getStringParam(int os, int slot, int idx, int buf) { return getStringValue(os, slot, idx, buf); }

    public static void setValue(int os, int slot, int iv, String sv, long idx, int buf) {
        try {
            connection(buf).setData(os, slot, iv, sv, idx, 0);
        } catch (Exception e) {
        }
    }

    public static void setParam(int os, int slot, int iv, String sv, long idx, int buf) { setValue(os, slot, iv, sv, idx, buf); }
    public static void writeValue(int os, int slot, int iv, String sv, long idx, int buf) { setValue(os, slot, iv, sv, idx, buf); }
    public static void postEvent(int os, int slot, int iv, String sv, long idx, int buf) { setValue(os, slot, iv, sv, idx, buf); }

    public static int getIntValue(int os, int slot, int port, int ups, int ext, int buf) {
        try {
            return connection(buf).getUpsInfoInt(os, slot, port, ups, ext, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int readValue(int os, int slot, int port, int ups, int ext, int buf) { return getIntValue(os, slot, port, ups, ext, buf); }
    public static int getStatusValue(int os, int slot, int port, int ups, int ext, int buf) { return getIntValue(os, slot, port, ups, ext, buf); }
    public static int getUnitParam(int os, int slot, int port, int ups, int ext, int buf) { return getIntValue(os, slot, port, ups, ext, buf); }
    public static int getPortIntValue(int os, int slot, int port, int ups, int ext, int buf) { return getIntValue(os, slot, port, ups, ext, buf); }

    public static String getStringValue(int os, int slot, int port, int ups, int ext, int buf) {
        try {
            String s = connection(buf).getUpsInfoString(os, slot, port, ups, ext, 0);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String readString(int os, int slot, int port, int ups, int ext, int buf) { return getStringValue(os, slot, port, ups, ext, buf); }

    public static void setValue(int os, int slot, int iv, String sv, long lv, int port, int ups, int ext, int buf) {
        try {
            connection(buf).setUpsInfoData(os, slot, iv, sv, lv, port, ups, ext, 0);
        } catch (Exception e) {
        }
    }

    public static void writeValue(int os, int slot, int iv, String sv, long lv, int port, int ups, int ext, int buf) { setValue(os, slot, iv, sv, lv, port, ups, ext, buf); }
    public static void sendParameter(int os, int slot, int iv, String sv, long lv, int port, int ups, int ext, int buf) { setValue(os, slot, iv, sv, lv, port, ups, ext, buf); }
    public static void sendRequest(int os, int slot, int iv, String sv, long lv, int port, int ups, int ext, int buf) { setValue(os, slot, iv, sv, lv, port, ups, ext, buf); }
    public static void setDeviceParam(int os, int slot, int iv, String sv, long lv, int port, int ups, int ext, int buf) { setValue(os, slot, iv, sv, lv, port, ups, ext, buf); }

    /**
     * Per port and unit; the buffer comes before ups.
     */
    public static int getDeviceConfigValue(int os, int slot, int port, int buf, int ups) {
        try {
            return connection(buf).getDataIntExt(os, slot, port, 0, ups);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getDeviceParam(int os, int slot, int port, int buf, int ups) { return getDeviceConfigValue(os, slot, port, buf, ups); }

    /**
     * Device type (2205) of unit ups on a port in view buffer buf.
     */
    public static int getBufferParam(int buf, int ups, int port, int ext) {
        return getDeviceConfigValue(Manager2.platformType, 2205, port, buf, ups);
    }

    /**
     * Per port and unit write; for slot 112 the value is queued as a command.
     */
    public static void sendCommand(int os, int slot, int port, int value, int ups, int buf) {
        try {
            connection(buf).setDataIntWithExt(os, slot, port, value, ups, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Queues a UPS command for the selected unit (unit 0 for the modular types): its command index
     * with its text in the 112 queue.
     */
    public static void sendCommand(String text, int cmdIndex) {
        int ups = isSingleDeviceType(Manager2.deviceType) ? 0 : Manager2.deviceIndex;
        setValue(Manager2.platformType, 112, cmdIndex, text, -1L, Manager2.portIndex, ups, -1, Manager2.connectionMode);
    }

    /**
     * Applies a changed agent list (local monitor only) or Modbus list: both are saved with the
     * monitor's configuration.
     */
    public static void sendCommand(int os, int mode) {
        if (mode == 0) {
            try {
                Manager2.rmiService.setAgentList(RemoteAgentRegistry.getSecondaryInstance().agents);
            } catch (Exception e) {
            }
        }
        saveSettings(os, mode);
    }

    /**
     * The monitor saves its configuration (UPSPILOT.CFG).
     */
    public static void saveSettings(int os, int buf) {
        try {
            connection(buf).writeCfg(os);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void commitSettings(int os, int buf) { saveSettings(os, buf); }
    public static void commit(int os, int buf) { saveSettings(os, buf); }
    public static void flushBuffer(int os, int buf) { saveSettings(os, buf); }

    public static void endQuery() {
    }

    /**
     * Sends a changed setting of the selected unit as the command cmdIndex with its value (the
     * Modbus control dialogs).
     */
    public static void recordSetting(String value, int cmdIndex) { sendCommand(value, cmdIndex); }

    public static void writeText(String value, int cmdIndex) { sendCommand(value, cmdIndex); }

    // ---------------- Modbus TCP devices (port 5) ----------------

    public static ModbusConfig loadModbusConfig(int mode) {
        try {
            return connection(mode).getModbusConfig();
        } catch (Exception e) {
            return new ModbusConfig();
        }
    }

    public static void saveModbusConfig(int mode, ModbusConfig config) {
        try {
            connection(mode).setModbusConfig(config);
        } catch (Exception e) {
        }
    }

    /**
     * The values of unit from move to unit to; unit from is left empty.
     */
    public static void moveEntry(int mode, int port, int to, int from) {
        try {
            connection(mode).moveUpsInfoData(port, to, from);
        } catch (Exception e) {
        }
    }

    public static void removeEntry(int mode, int port, int idx) {
        try {
            connection(mode).clearUpsInfoData(port, idx);
        } catch (Exception e) {
        }
    }

    // ---------------- connection, start-up ----------------

    public static void connectRmi() {
        Manager2.rmiService = RmiLookup.lookupServer(0, 1);
    }

    public static SimpleRMIInterface connectRmi(String host, int port) {
        try {
            return StatusUtils.lookupRmi(host, port);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 1 while another manager runs on the monitor (its running flag 131).
     */
    public static int getMonitorStatus() {
        return getIntValue(Manager2.platformType, 131, -1, 0);
    }

    /**
     * The monitor's SNMP device list: read SNMPCFG.CSV, or start a new one.
     */
    public static void updateAgentStatus(int os) {
        try {
            if (Manager2.rmiService.ReadSNMPCFG(os) != 1) {
                Manager2.rmiService.InitSNMPCFG(os);
                Manager2.rmiService.WriteSNMPCFG(os);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the state of the monitor's SNMP devices.
     */
    public static void checkServices() {
        int os = Manager2.platformType;
        int deviceNo = getIntValue(os, 4004, -1, 0);
        for (int i = 0; i < deviceNo; i++) {
            setValue(os, 4101, i, "", i, 0);
        }
        setValue(os, 4056, 0, "", -1, 0);
    }

    /**
     * 1 when the monitor read its configuration file.
     */
    public int getInitMode(int os) {
        try {
            return Manager2.rmiService.readCfg(os);
        } catch (Exception e) {
            return 0;
        }
    }

    public void initializeConfig(int os) {
        try {
            Manager2.rmiService.initMemoryWithCfg(os);
        } catch (Exception e) {
        }
    }

    public void loadConfig(int os) {
        try {
            Manager2.rmiService.initMemoryWithoutCfg(os);
        } catch (Exception e) {
        }
    }

    /**
     * Without a configuration the monitor searches the serial ports for UPSs.
     */
    public void loadExtraConfig(int os) {
        setValue(os, 113, 1, "", -1, 0);
        setValue(os, 116, 0, "", -1, 0);
    }

    public void setupDefaultPlatform() {
        MonitorHelper.readNetworkInfo();
    }

    public void setupAlternatePlatform() {
        new MonitorHelper().readBroadcastAddresses();
    }

    public void setupSpecialPlatform() {
        new MonitorHelper().readLanBroadcastAddresses();
    }

    public void setupCustomPlatform() {
        new MonitorHelper().readBroadcastAddressesAlt();
    }

    public void setupLegacyPlatform() {
        new MonitorHelper().readBroadcastFromMonitor();
    }

    public String broadcastAddress(String ip, String mask) {
        return MonitorHelper.computeBroadcastAddress(ip, mask);
    }

    // ---------------- agents and view buffers ----------------

    public static int getViewBuffer() {
        return Manager2.connectionMode;
    }

    /**
     * 0 for a node of the local host, 1 for a LAN agent, 2 for a WAN agent.
     */
    public static int getViewBuffer(TreeNodeData node) {
        return node.getLocation() + 1;
    }

    public static void resetLocalView() {
        Manager2.connectionMode = 0;
        Manager2.remoteAgent = null;
    }

    public static void initLocalBuffer() { resetLocalView(); }

    public static RemoteAgent findRemoteAgent(int mode, String ip) {
        RemoteAgentRegistry registry = RemoteAgentRegistry.getInstance(mode);
        return registry == null ? null : registry.findAgentByIp(ip);
    }

    public static int indexOfAgent(RemoteAgentRegistry registry, String ip) {
        for (int i = 0; i < registry.agents.size(); i++) {
            if (ip.equals(registry.getAgent(i).getIpAddress())) {
                return i;
            }
        }
        return -1;
    }

    public static void setSelectedAgentIndex(int i) {
        selectedAgentIndex = i;
    }

    /**
     * action 0: delete the selected WAN agent, rebuild the tree and save the agent list.
     */
    public static void processAgentAction(int os, int action) {
        if (action != 0) {
            return;
        }
        RemoteAgentRegistry wanAgents = RemoteAgentRegistry.getSecondaryInstance();
        RemoteAgent agent = wanAgents.getAgent(selectedAgentIndex);
        if (agent == null) {
            return;
        }
        wanAgents.removeAgent(selectedAgentIndex);
        selectedAgentIndex = -1;
        if (Manager2.connectionMode == 2 && agent.getIpAddress().equals(Manager2.currentAddress)) {
            Manager2.switchAgent(Manager2.remoteHost);
        }
        TreeManager.instance.initialize(0);
        sendCommand(os, 0);
    }

    public static void selectAgent(int buf, String ip) {
        if (buf == 0) {
            return;
        }
        Manager2.currentAddress = ip;
        Manager2.remoteAgent = findRemoteAgent(buf, ip);
    }

    /**
     * Reloads the data of the agent whose unit is shown.
     */
    public static void selectRemoteDevice(int port, int device) {
        RemoteAgent agent = findRemoteAgent(Manager2.connectionMode, Manager2.currentAddress);
        if (agent != null) {
            loadAgentData(agent);
        }
    }

    /**
     * The saved list of WAN agents, from the local monitor's configuration.
     */
    public static ArrayList loadAgentList() {
        try {
            ArrayList list = Manager2.rmiService.getAgentList();
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
        }
        return new ArrayList();
    }

    /**
     * Reloads ports, devices and addresses of every remote agent from its own monitor.
     */
    public static void refreshLocalState() {
        for (int buf = 1; buf <= 2; buf++) {
            RemoteAgentRegistry registry = RemoteAgentRegistry.getInstance(buf);
            for (int i = 0; i < registry.agents.size(); i++) {
                loadAgentData(registry.getAgent(i));
            }
        }
    }

    /**
     * Reads the agent's ports and devices the way TreeManager builds the local host's subtree; an
     * agent that cannot be reached is marked lost.
     */
    private static void loadAgentData(RemoteAgent agent) {
        SimpleRMIInterface conn = agent.getRmiConnection();
        try {
            if (conn == null) {
                throw new Exception();
            }
            int os = Manager2.platformType;
            ArrayList ports = new ArrayList();
            int portNo = conn.getDataInt(os, 2201, -1, 0);
            for (int i = 0; i < portNo; i++) {
                Port port = new Port();
                String portName = conn.getDataString(os, 2202, i, 0);
                int portIndex = conn.getDataInt(os, 2209, i, 0);
                port.setPortName(portName);
                port.setPortIndex(portIndex);
                port.setCabinetStatus(conn.getDataInt(os, 726, portIndex, 0));
                port.setCabinetShow(conn.getDataInt(os, 732, portIndex, 0) != 0);
                int upsNo = conn.getDataInt(os, 2203, portIndex, 0);
                for (int j = 0; j < upsNo; j++) {
                    Device device = new Device(portIndex, j);
                    device.setPortName(portName);
                    device.setModel(conn.getUpsInfoString(os, 502, portIndex, j, -1, 0));
                    device.setSerial(conn.getUpsInfoString(os, 2212, portIndex, j, -1, 0));
                    device.setCmcAddrInt(conn.getDataIntExt(os, 2204, portIndex, 0, j));
                    int protocol = conn.getDataIntExt(os, 2205, portIndex, 0, j);
                    device.setProtocol(protocol);
                    device.setStatus(conn.getUpsInfoInt(os, protocol == 21 ? 765 : 701, portIndex, j, -1, 0));
                    device.setExtendStatus(conn.getUpsInfoInt(os, 767, portIndex, j, -1, 0));
                    device.setWorkingMode(conn.getUpsInfoInt(os, 743, portIndex, j, -1, 0));
                    device.setEnableRename(conn.getUpsInfoInt(os, 510, portIndex, j, -1, 0));
                    device.setsRename(conn.getUpsInfoString(os, 511, portIndex, j, -1, 0));
                    if (protocol == 8 || protocol == 17 || protocol == 6) {
                        for (int k = 0; k < 129; k++) {
                            device.setModuleExistStatus(k, conn.getUpsInfoInt(os, 731, portIndex, k, -1, 0));
                            device.setModuleStatus(k, conn.getUpsInfoInt(os, 701, portIndex, k, -1, 0));
                        }
                    }
                    port.addDevice(device);
                }
                ports.add(port);
            }
            String addresses = "";
            int addressNo = conn.getDataInt(os, 1926, -1, 0);
            for (int i = 0; i < addressNo; i++) {
                addresses += conn.getDataString(os, 1925, i, 0) + ",";
            }
            agent.setPorts(ports);
            agent.setAllRemoteIpAddress(addresses);
            agent.setRemoteSrcIpAddress(getLocalIpAddress());
            agent.setRemoteAgentNetworkLost(false);
            agent.setLostCounter(0);
        } catch (Exception e) {
            agent.setRmiConnection(null);
            agent.setRemoteAgentNetworkLost(true);
            agent.setLostCounter(agent.getLostCounter() + 1);
        }
    }

    /**
     * Index of the monitor's SNMP device with this address (list 4006), -1 if none.
     */
    public static int getSnmpBufferIndex(String ip) {
        int os = Manager2.platformType;
        int deviceNo = getIntValue(os, 4004, -1, 0);
        for (int i = 0; i < deviceNo; i++) {
            if (getStringValue(os, 4006, i, 0).equals(ip)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Port name, port index, unit index and device type of a UPS node; null when not found.
     */
    public static PortSpec getNodeInfo(DefaultMutableTreeNode node) {
        if (node == null || node.getParent() == null || node.getParent().getParent() == null) {
            return null;
        }
        TreeNodeData info = (TreeNodeData) node.getUserObject();
        DefaultMutableTreeNode portNode = (DefaultMutableTreeNode) node.getParent();
        int portPos = portNode.getParent().getIndex(portNode);
        int upsPos = portNode.getIndex(node);
        int buf = getViewBuffer(info);
        if (buf == 0) {
            int portIndex = getIntValue(Manager2.platformType, 2209, portPos, 0);
            return new PortSpec(portNode.toString(), portIndex, upsPos,
                    getDeviceConfigValue(Manager2.platformType, 2205, portIndex, 0, upsPos));
        }
        RemoteAgent agent = findRemoteAgent(buf, info.getIpAddress());
        Port port = agent == null ? null : agent.getPort(portPos);
        Device device = port == null ? null : port.getDevice(upsPos);
        if (device == null) {
            return null;
        }
        return new PortSpec(portNode.toString(), port.getPortIndex(), upsPos, device.getProtocol());
    }

    /**
     * The port of that name: port index, number of units, device type of unit 0; null when not
     * found.
     */
    public static PortSpec findPortInfo(int buf, String ip, String portName) {
        if (buf == 0) {
            int os = Manager2.platformType;
            int portNo = getIntValue(os, 2201, -1, 0);
            for (int i = 0; i < portNo; i++) {
                if (getStringValue(os, 2202, i, 0).equals(portName)) {
                    int portIndex = getIntValue(os, 2209, i, 0);
                    return new PortSpec(portName, portIndex, getIntValue(os, 2203, portIndex, 0),
                            getDeviceConfigValue(os, 2205, portIndex, 0, 0));
                }
            }
            return null;
        }
        RemoteAgent agent = findRemoteAgent(buf, ip);
        for (int i = 0; agent != null && i < agent.getPortNo(); i++) {
            Port port = agent.getPort(i);
            if (portName.equals(port.getPortName())) {
                Device device = port.getDevice(0);
                return new PortSpec(portName, port.getPortIndex(), port.getDeviceNo(),
                        device == null ? -1 : device.getProtocol());
            }
        }
        return null;
    }

    /**
     * Tree name of a unit: its user name (511) when renaming is on (510), else "model(address)"
     * with the serial number. agentEntry is the agent's place in list buf (local host: 0, -1).
     */
    public static String getUpsName(int buf, int agentEntry, int port, int ups) {
        String model;
        String serial;
        int address;
        if (buf == 0) {
            int os = Manager2.platformType;
            if (getIntValue(os, 510, port, ups, -1, 0) == 1) {
                String name = getStringValue(os, 511, port, ups, -1, 0);
                if (!name.equals("")) {
                    return name;
                }
            }
            model = getStringValue(os, 502, port, ups, -1, 0);
            serial = getStringValue(os, 2212, port, ups, -1, 0);
            address = getDeviceConfigValue(os, 2204, port, 0, ups);
        } else {
            RemoteAgent agent = RemoteAgentRegistry.getInstance(buf).getAgent(agentEntry);
            Device device = null;
            for (int i = 0; agent != null && i < agent.getPortNo(); i++) {
                if (agent.getPort(i).getPortIndex() == port) {
                    device = agent.getPort(i).getDevice(ups);
                    break;
                }
            }
            if (device == null) {
                return "Unknown UPS";
            }
            if (device.getEnableRename() == 1 && !device.getsRename().equals("")) {
                return device.getsRename();
            }
            model = device.getModel();
            serial = device.getSerial();
            address = device.getCmcAddrInt();
        }
        if (model == null || model.equals("")) {
            model = "Unknown UPS";
        }
        return BitUtil.formatUpsName(model, address, serial);
    }

    /**
     * Index of the monitor's network device named by the last element of a tree path text
     * "[parent,node]", -1 when the text names none.
     */
    public static int lookupPath(String path) {
        String name = path.substring(path.lastIndexOf(',') + 1, path.length() - 1);
        int os = Manager2.platformType;
        int deviceNo = getIntValue(os, 4004, -1, 0);
        for (int i = 0; i < deviceNo; i++) {
            if (getStringValue(os, 4005, i, 0).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static Map getCenters() {
        try {
            return Manager2.rmiService.getVCenters();
        } catch (Exception e) {
            return null;
        }
    }

    public static Map getHosts() {
        try {
            return Manager2.rmiService.getHosts();
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- device and status helpers ----------------

    /**
     * A module status word (701) with any alarm bit; -1 (no value) is not abnormal.
     */
    public static boolean isAbnormal(int moduleStatus) {
        return moduleStatus != -1 && StatusUtils.statusCategory(moduleStatus, 0) != 0;
    }

    public static int defaultRatedVolt(boolean highVolt) {
        return highVolt ? 220 : 110;
    }

    public static boolean isHighVolt(int ratedVolt) {
        return ratedVolt >= 200;
    }

    /**
     * Offline HID UPSs (4, 104) and the ATS (21) have no battery test to cancel.
     */
    public static boolean supportsCancelTest(int deviceType) {
        return deviceType != 4 && deviceType != 104 && deviceType != 21;
    }

    /**
     * Outlet control for the selected unit: it reports its outlet count (1033).
     */
    public static boolean hasOutletControl() {
        return getIntValue(Manager2.platformType, 1033, Manager2.portIndex, Manager2.deviceIndex, -1,
                Manager2.connectionMode) > 0;
    }

    /**
     * Parallel and modular types keep their settings and commands at unit 0 (as the serial thread reads them).
     */
    public static boolean isSingleDeviceType(int deviceType) {
        return deviceType == 6 || deviceType == 8 || deviceType == 17 || deviceType == 25 || deviceType == 14;
    }

    /**
     * The number after prefix in a node text ("Module3" gives 3), def when there is none.
     */
    public static int parseIndex(String text, String prefix, int def) {
        int pos = text.indexOf(prefix);
        if (pos == -1) {
            return def;
        }
        int start = pos + prefix.length();
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == start) {
            return def;
        }
        return Integer.parseInt(text.substring(start, end));
    }

    /**
     * Module code 1..15 of a module node ("Module3" gives 3) inside its cabinet.
     */
    public static int parseModuleIndex(String text) {
        return parseIndex(text, "Module", 0);
    }

    /**
     * Number of the lowest cabinet present in a module-exist mask (726), 0 for bit 0.
     */
    public static int toCabinetNumber(int mask) {
        for (int i = 0; i < 32; i++) {
            if ((mask & (1 << i)) != 0) {
                return i;
            }
        }
        return 0;
    }

    // ---------------- network ----------------

    public static String getLocalIpAddress() {
        return BitUtil.getLocalIp();
    }

    public static String getLocalAddress() { return getLocalIpAddress(); }

    public static String getLocalHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    public static boolean isLocalIp(String ip) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            return !address.isLoopbackAddress() && NetworkInterface.getByInetAddress(address) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * list: addresses separated by commas ("ip1,ip2,").
     */
    public static boolean containsAddress(String list, InetAddress address) {
        if (list == null) {
            return false;
        }
        String[] items = list.split(",");
        for (int i = 0; i < items.length; i++) {
            if (items[i].trim().equals(address.getHostAddress())) {
                return true;
            }
        }
        return false;
    }
}
