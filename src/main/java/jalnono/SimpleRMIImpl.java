/*
 * Serves the slot store to RMI clients over SSL sockets and keeps it in HashMaps keyed by packed
 * longs. All the table, queue and file methods are synchronized on the store, so calls from
 * several clients run one at a time. Readers and writers reach the same Entry objects through
 * globalKey or unitKey, and queue slots are sent to LinkedLists before any table is touched.
 * readCfg and writeCfg move the tables to and from the configuration file with Java serialization,
 * while the three SNMP methods keep slots 4000..4099 in a separate text file. Each file method
 * needs its path already stored in its global slot.
 */
package jalnono;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import pelrenex.ModbusConfig;
import pelrenex.NetworkClass;

import unnamed.ModbusPollerManager;
import unnamed.MonitorHelper;
import unnamed.SslRmiServerSocketFactory;

import jalnono.rmi.SslRmiClientSocketFactory;

/**
 * The monitor's data store: every value the monitor, the manager and the tray share sits under a
 * slot number in one of three tables.
 * G: (slot, idx), idx -1 for the scalar. U: (slot, port, ups, ext). X: (slot, port, ups), ints only.
 * Each entry holds an int, a long and a String; what a writer leaves unused is -1 / -1L / "".
 * The os and buf arguments are not read. Slots 112 (X), 116, 140 and 154 are queues: a write
 * appends, a read takes the oldest value out. A U write to 112 queues its int with its String as
 * the command's text; taking a command off 112 puts its text in the unit's slot 119.
 * UPSPILOT.CFG (path in slot 104) holds the tables, without the per-run slots 101..199 and the
 * queues; SNMPCFG.CSV (path in slot 109) holds the SNMP device list, slots 4000..4099.
 */
public class SimpleRMIImpl extends UnicastRemoteObject implements SimpleRMIInterface {

    private static final long serialVersionUID = 1L;

    /**
     * Command slot for X and U writes; commands are kept per (port, ups) in commandQueues rather
     * than in a table.
     */
    public static final int COMMAND_QUEUE = 112;
    /**
     * Read with ext -1: getDataIntExt stores the text under that key, so getUpsInfoString(os, 119,
     * port, ups, -1, buf) returns it.
     */
    public static final int COMMAND_TEXT = 119;
    public static final int ACTION_QUEUE = 116;
    public static final int POPUP_QUEUE = 140;
    public static final int WARN_QUEUE = 154;
    /**
     * 1 while a desktop warning process (LinuxWarnMonitor) runs; only then pop-ups also go to 154.
     */
    public static final int WARN_MONITOR = 152;

    /**
     * Both bounds are inclusive: writeCfg drops slots 101 through 199 of every table before
     * saving.
     */
    private static final int RUN_SLOT_FIRST = 101;
    private static final int RUN_SLOT_LAST = 199;
    /**
     * Inclusive bounds of the SNMP list; writeCfg leaves these global slots out, because the CSV
     * methods own them.
     */
    private static final int SNMP_SLOT_FIRST = 4000;
    private static final int SNMP_SLOT_LAST = 4099;

    /**
     * One stored value. The defaults make a value created by entry() read as unset in any field
     * its writer does not fill; for example, lv stays -1 after setData. It is Serializable because
     * writeCfg writes the tables that hold it.
     */
    static final class Entry implements Serializable {
        private static final long serialVersionUID = 1L;
        int iv = -1;
        long lv = -1L;
        String sv = "";
    }

    /**
     * Keys come from globalKey; values are Entry.
     */
    private HashMap global = new HashMap();
    /**
     * Keys come from unitKey with the caller's ext; values are Entry.
     */
    private HashMap unit = new HashMap();
    /**
     * X table: keys come from unitKey with ext fixed at 0; values are Integer.
     */
    private HashMap ext = new HashMap();
    /**
     * Maps unitKey(112, port, ups, 0) to a LinkedList of {Integer code, String text} arrays,
     * created on first use by queueCommand.
     */
    private HashMap commandQueues = new HashMap();
    /**
     * The action queue holds Integer codes; the pop-up and warn queues hold Strings. Each is read
     * oldest first.
     */
    private LinkedList actionQueue = new LinkedList();
    private LinkedList popupQueue = new LinkedList();
    private LinkedList warnQueue = new LinkedList();
    private ModbusConfig modbusConfig = new ModbusConfig();
    private NetworkClass network = new NetworkClass();

    public SimpleRMIImpl() throws RemoteException {
        // Port 0 lets RMI pick a free port. The client factory travels in the stub, so callers
        // connect through the same SSL setup.
        super(0, new SslRmiClientSocketFactory(), new SslRmiServerSocketFactory());
    }

    private static Long globalKey(int slot, long idx) {
        // The slot sits in the high 32 bits and idx in the low 32, so only the low 32 bits of idx
        // count. globalKey(5, -1) gives 0x5FFFFFFFF, and slotOf(key, 32, 0xffffffffL) gives 5
        // back.
        return Long.valueOf(((long) slot << 32) | (idx & 0xffffffffL));
    }

    // 16 bits each for slot, port, ups and ext; -1 keeps its own value 0xffff
    private static Long unitKey(int slot, int port, int ups, int ext) {
        // Example: unitKey(119, 2, 3, -1) gives 0x007700020003FFFF. Fields outside 0..65535 wrap,
        // so only their low 16 bits tell keys apart.
        return Long.valueOf(((long) (slot & 0xffff) << 48) | ((long) (port & 0xffff) << 32)
                | ((long) (ups & 0xffff) << 16) | (ext & 0xffff));
    }

    private static int slotOf(Long key, int shift, long mask) {
        // Pulls one packed field back out: shift 48 with mask 0xffff yields the slot of a unit
        // key, and shift 32 with 0xffffffffL yields the slot of a global key.
        return (int) ((key.longValue() >>> shift) & mask);
    }

    /**
     * Get-or-create, so a writer always has an Entry to fill; readers call table.get instead, so a
     * read never adds a key.
     */
    private static Entry entry(Map table, Long key) {
        Entry e = (Entry) table.get(key);
        if (e == null) {
            e = new Entry();
            table.put(key, e);
        }
        return e;
    }

    private void putPopup(String sv) {
        // A pop-up copied to 154 and the same pop-up in 140 are separate queue items, so each
        // reader takes its own copy.
        popupQueue.addLast(sv);
        if (getDataInt(0, WARN_MONITOR, -1, 0) == 1) {
            warnQueue.addLast(sv);
        }
    }

    // ---------------- G ----------------

    public synchronized int getDataInt(int os, int slot, int idx, int buf) {
        if (slot == ACTION_QUEUE) {
            // Slot 116 reads destructively: each call removes and returns the oldest action, or -1
            // once the queue is empty.
            return actionQueue.isEmpty() ? -1 : ((Integer) actionQueue.removeFirst()).intValue();
        }
        Entry e = (Entry) global.get(globalKey(slot, idx));
        return e == null ? -1 : e.iv;
    }

    public synchronized String getDataString(int os, int slot, int idx, int buf) {
        if (slot == POPUP_QUEUE) {
            // An empty pop-up queue reads as the string "-1", while an empty warn queue and an
            // unset slot read as "".
            return popupQueue.isEmpty() ? "-1" : (String) popupQueue.removeFirst();
        }
        if (slot == WARN_QUEUE) {
            return warnQueue.isEmpty() ? "" : (String) warnQueue.removeFirst();
        }
        Entry e = (Entry) global.get(globalKey(slot, idx));
        return e == null ? "" : e.sv;
    }

    public synchronized int setData(int os, int slot, int iv, String sv, long idx, int buf) {
        // null text is stored as "", so readers never get null back.
        if (sv == null) {
            sv = "";
        }
        // Queue slots bypass the table: a write to 116 keeps only iv, and a write to 140 or 154
        // keeps only sv.
        if (slot == ACTION_QUEUE) {
            actionQueue.addLast(Integer.valueOf(iv));
        } else if (slot == POPUP_QUEUE) {
            putPopup(sv);
        } else if (slot == WARN_QUEUE) {
            warnQueue.addLast(sv);
        } else {
            // A table write replaces iv and sv but leaves lv as it was, which is -1 for a new
            // entry.
            Entry e = entry(global, globalKey(slot, idx));
            e.iv = iv;
            e.sv = sv;
        }
        return 1;
    }

    // ---------------- U ----------------

    public synchronized int getUpsInfoInt(int os, int slot, int port, int ups, int ext, int buf) {
        Entry e = (Entry) unit.get(unitKey(slot, port, ups, ext));
        return e == null ? -1 : e.iv;
    }

    public synchronized String getUpsInfoString(int os, int slot, int port, int ups, int ext, int buf) {
        Entry e = (Entry) unit.get(unitKey(slot, port, ups, ext));
        return e == null ? "" : e.sv;
    }

    public synchronized long getUpsLong(int os, int slot, int port, int ups, int buf) {
        // The long is always read from the ext -1 entry, which setUpsInfoData fills when its
        // caller passes ext -1.
        Entry e = (Entry) unit.get(unitKey(slot, port, ups, -1));
        return e == null ? -1L : e.lv;
    }

    public synchronized int setUpsInfoData(int os, int slot, int iv, String sv, long lv, int port, int ups,
            int ext, int buf) {
        if (sv == null) {
            sv = "";
        }
        if (slot == POPUP_QUEUE) {
            // Unit pop-ups join the same queues as global ones, and their port and ups are
            // dropped.
            putPopup(sv);
            return 1;
        }
        if (slot == COMMAND_QUEUE) {
            // A U command keeps its text with its code, and nothing is written to the unit table.
            queueCommand(port, ups, iv, sv);
            return 1;
        }
        // All three values are replaced, so a caller that wants to keep lv must pass it again.
        Entry e = entry(unit, unitKey(slot, port, ups, ext));
        e.iv = iv;
        e.sv = sv;
        e.lv = lv;
        return 1;
    }

    /**
     * Drops every per-unit value of one unit, so it reads as never set.
     */
    public synchronized void clearUpsInfoData(int port, int ups) {
        // Removal goes through the iterator, so the walk over the key set stays valid.
        Iterator it = unit.keySet().iterator();
        while (it.hasNext()) {
            Long key = (Long) it.next();
            // Port and ups are masked the way unitKey masks them, so -1 matches keys stored with
            // -1. The unit's X values and command queue are left as they are.
            if (slotOf(key, 32, 0xffff) == (port & 0xffff) && slotOf(key, 16, 0xffff) == (ups & 0xffff)) {
                it.remove();
            }
        }
    }

    // ---------------- X ----------------

    public synchronized int getDataIntExt(int os, int slot, int port, int buf, int ups) {
        // The same key names the command queue for slot 112 and the X value for every other slot.
        Long key = unitKey(slot, port, ups, 0);
        if (slot == COMMAND_QUEUE) {
            LinkedList queue = (LinkedList) commandQueues.get(key);
            if (queue == null || queue.isEmpty()) {
                return -1;
            }
            Object[] command = (Object[]) queue.removeFirst();
            // The text is stored before the code is returned, so a caller that reads slot 119
            // afterwards sees the text of this code; X commands leave it as "".
            entry(unit, unitKey(COMMAND_TEXT, port, ups, -1)).sv = (String) command[1];
            return ((Integer) command[0]).intValue();
        }
        Integer value = (Integer) ext.get(key);
        return value == null ? -1 : value.intValue();
    }

    public synchronized int setDataIntWithExt(int os, int slot, int port, int value, long ups, int buf) {
        if (slot == COMMAND_QUEUE) {
            // ups arrives as a long and is cast to int before packing; X commands carry no text.
            queueCommand(port, (int) ups, value, "");
        } else {
            ext.put(unitKey(slot, port, (int) ups, 0), Integer.valueOf(value));
        }
        return 1;
    }

    private void queueCommand(int port, int ups, int code, String text) {
        // Creates one FIFO per (port, ups) on first use, so commands for different units never
        // mix; an emptied queue stays in the map.
        Long key = unitKey(COMMAND_QUEUE, port, ups, 0);
        LinkedList queue = (LinkedList) commandQueues.get(key);
        if (queue == null) {
            queue = new LinkedList();
            commandQueues.put(key, queue);
        }
        queue.addLast(new Object[] {Integer.valueOf(code), text});
    }

    // ---------------- UPSPILOT.CFG ----------------

    /**
     * 1 when the file named in slot 104 was read into the tables, 0 when there is none or it
     * cannot be read.
     */
    public synchronized int readCfg(int os) {
        FileInputStream file = null;
        try {
            // getDataString runs under the lock this method already holds; Java monitors are
            // reentrant, so the nested call does not block.
            file = new FileInputStream(getDataString(os, 104, -1, 0));
            ObjectInputStream in = new ObjectInputStream(file);
            // All five objects are read, in the order writeCfg writes them, before any table
            // changes, so a missing or broken file leaves the tables as they were.
            Map savedGlobal = (Map) in.readObject();
            Map savedUnit = (Map) in.readObject();
            Map savedExt = (Map) in.readObject();
            ModbusConfig savedModbus = (ModbusConfig) in.readObject();
            network.setAgentList((ArrayList) in.readObject());
            // putAll merges: saved keys overwrite current ones, and keys absent from the file,
            // such as per-run slots, keep their values.
            global.putAll(savedGlobal);
            unit.putAll(savedUnit);
            ext.putAll(savedExt);
            modbusConfig = savedModbus;
            return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                if (file != null) {
                    file.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Filters the unit and ext tables, whose slot sits in bits 48..63; for example, a unit key
     * with slot 119 is dropped and one with slot 4004 is kept.
     */
    private static HashMap withoutRunSlots(Map table) {
        HashMap saved = new HashMap();
        Iterator it = table.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry item = (Map.Entry) it.next();
            int slot = slotOf((Long) item.getKey(), 48, 0xffff);
            if (slot < RUN_SLOT_FIRST || slot > RUN_SLOT_LAST) {
                saved.put(item.getKey(), item.getValue());
            }
        }
        return saved;
    }

    public synchronized int writeCfg(int os) {
        HashMap savedGlobal = new HashMap();
        Iterator it = global.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry item = (Map.Entry) it.next();
            // Global keys carry the slot in the high 32 bits, so this filter shifts by 32 rather
            // than calling withoutRunSlots; SNMP slots are also left out because the CSV holds
            // them.
            int slot = slotOf((Long) item.getKey(), 32, 0xffffffffL);
            if ((slot < RUN_SLOT_FIRST || slot > RUN_SLOT_LAST) && (slot < SNMP_SLOT_FIRST || slot > SNMP_SLOT_LAST)) {
                savedGlobal.put(item.getKey(), item.getValue());
            }
        }
        ObjectOutputStream out = null;
        try {
            // Opening the stream replaces any earlier file, and the five objects follow in the
            // order readCfg expects.
            out = new ObjectOutputStream(new FileOutputStream(getDataString(os, 104, -1, 0)));
            out.writeObject(savedGlobal);
            out.writeObject(withoutRunSlots(unit));
            out.writeObject(withoutRunSlots(ext));
            out.writeObject(modbusConfig);
            out.writeObject(network.getAgentList());
            return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    // ---------------- Modbus TCP devices ----------------

    public synchronized ModbusConfig getModbusConfig() {
        return modbusConfig;
    }

    public void setModbusConfig(ModbusConfig config) {
        synchronized (this) {
            modbusConfig = config;
        }
        // Only the assignment holds the lock; restartAll is called after the lock is released.
        ModbusPollerManager.restartAll();
    }

    // ---------------- WAN agents ----------------

    public synchronized ArrayList getAgentList() {
        // Over RMI the caller receives a serialized copy, so its changes reach the store only
        // through setAgentList.
        return network.getAgentList();
    }

    public synchronized void setAgentList(ArrayList agents) {
        network.setAgentList(agents);
    }

    public synchronized void moveUpsInfoData(int port, int to, int from) {
        // The target unit is emptied first, so none of its old values survive beside the moved
        // ones.
        clearUpsInfoData(port, to);
        HashMap moved = new HashMap();
        Iterator it = unit.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry item = (Map.Entry) it.next();
            Long key = (Long) item.getKey();
            if (slotOf(key, 32, 0xffff) == (port & 0xffff) && slotOf(key, 16, 0xffff) == (from & 0xffff)) {
                // Only the ups field changes: slot and ext are unpacked and packed again with to,
                // and the same Entry object moves over. Added keys wait in moved until the walk
                // ends.
                moved.put(unitKey(slotOf(key, 48, 0xffff), port, to, slotOf(key, 0, 0xffff)), item.getValue());
                it.remove();
            }
        }
        unit.putAll(moved);
    }

    // ---------------- the monitor's own set-up, asked for by the manager ----------------

    public void initMemoryWithCfg(int os) {
        MonitorHelper.initMemoryWithCfg(os);
    }

    public void initMemoryWithoutCfg(int os) {
        MonitorHelper.initMemoryWithoutCfg(os);
    }

    public Map getVCenters() {
        return MonitorHelper.getVCenters();
    }

    public Map getHosts() {
        return MonitorHelper.getHosts();
    }

    // ---------------- SNMP side ----------------

    /**
     * Appends one line to SNMPEVENT.CSV (path in slot 147). The company index is not written.
     */
    public synchronized int SNMPEventLog(int company, String area, String device, String ip, String date,
            String time, String event, int level) {
        try {
            // The file is opened in append mode for each event and gets one comma-joined line per
            // call, with the level written as its number.
            PrintWriter pw = new PrintWriter(new FileOutputStream(getDataString(0, 147, -1, 0), true));
            pw.println(area + "," + device + "," + ip + "," + date + "," + time + "," + event + "," + level);
            pw.close();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Loads the SNMP device list from SNMPCFG.CSV (path in slot 109), one "slot,idx,value,text"
     * line per entry, text last. 1 when read, 0 when there is no readable file.
     */
    public synchronized int ReadSNMPCFG(int company) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(getDataString(0, 109, -1, 0)));
            HashMap read = new HashMap();
            String line;
            while ((line = reader.readLine()) != null) {
                // A limit of 4 keeps any commas inside the text in the last field; shorter lines
                // and slots outside 4000..4099 are skipped.
                String[] fields = line.split(",", 4);
                if (fields.length != 4) {
                    continue;
                }
                // A field that is not a number throws, which ends the read with 0 before the store
                // is touched.
                int slot = Integer.parseInt(fields[0]);
                if (slot < SNMP_SLOT_FIRST || slot > SNMP_SLOT_LAST) {
                    continue;
                }
                // Entries go to a scratch map first, so the current list survives a file that
                // fails partway.
                Entry e = entry(read, globalKey(slot, Long.parseLong(fields[1])));
                e.iv = Integer.parseInt(fields[2]);
                e.sv = fields[3];
            }
            // The old list is dropped and the new one merged only after the whole file parses; a
            // 4004 entry in the file replaces the one InitSNMPCFG writes.
            InitSNMPCFG(company);
            global.putAll(read);
            return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Empties the SNMP device list.
     */
    public synchronized void InitSNMPCFG(int company) {
        Iterator it = global.keySet().iterator();
        while (it.hasNext()) {
            int slot = slotOf((Long) it.next(), 32, 0xffffffffL);
            if (slot >= SNMP_SLOT_FIRST && slot <= SNMP_SLOT_LAST) {
                it.remove();
            }
        }
        // This write comes after the removal, so slot 4004 exists again with int 0 once the list
        // is empty.
        setData(0, 4004, 0, "", -1, 0);
    }

    public synchronized int WriteSNMPCFG(int company) {
        // TreeMap orders the keys as longs: by slot, then by idx, with every non-negative idx
        // before the scalar, whose low bits 0xffffffff are the largest.
        TreeMap sorted = new TreeMap();
        Iterator it = global.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry item = (Map.Entry) it.next();
            int slot = slotOf((Long) item.getKey(), 32, 0xffffffffL);
            if (slot >= SNMP_SLOT_FIRST && slot <= SNMP_SLOT_LAST) {
                sorted.put(item.getKey(), item.getValue());
            }
        }
        try {
            PrintWriter pw = new PrintWriter(new FileOutputStream(getDataString(0, 109, -1, 0), false));
            it = sorted.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry item = (Map.Entry) it.next();
                long key = ((Long) item.getKey()).longValue();
                Entry e = (Entry) item.getValue();
                // key >>> 32 gives the slot and the int cast gives idx, so 0x00000FA4FFFFFFFF is
                // written as 4004,-1, the same four-field form ReadSNMPCFG parses.
                pw.println((key >>> 32) + "," + (int) key + "," + e.iv + "," + e.sv);
            }
            pw.close();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
