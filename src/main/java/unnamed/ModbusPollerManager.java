/*
 * Restarts Modbus polling. It stops and disconnects every poll thread, then starts one new thread
 * for each configured device and records the device count in the port list.
 */
package unnamed;

import java.util.ArrayList;

import monitor1.Monitor1;
import pelrenex.ModbusConfig;

public final class ModbusPollerManager {
	private static ArrayList<ModbusPollThread> pollThreads = new ArrayList<ModbusPollThread>();
	
	public static void restartAll(){
		final int port = 502;
		
		for(ModbusPollThread th: pollThreads){
			try{
				// The running flag is cleared before disconnecting; a failure is printed and the
				// remaining threads are still handled.
				th.running = false;
				th.connection.disconnect();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		pollThreads.clear();
		
		ModbusConfig modbusConfig = RmiFacade.rmiImpl.getModbusConfig();
		
		// Device indexes run from 0 to modbusDeviceNumber minus one; a count of zero starts no
		// thread.
		for(int i=0; i<modbusConfig.modbusDeviceNumber; i++){
			ModbusPollThread th = new ModbusPollThread(i);
			th.running = true;
			
			try {
				// A failed connect is only printed; the thread is still started and kept in the
				// list.
				th.connection.connect(th.ip, port);
			} catch (Exception e) {
				e.printStackTrace();
			}
			th.start();
			pollThreads.add(th);
		}
		registerPort(modbusConfig.modbusDeviceNumber);
	}
	
	/**
	 * Lists the Modbus TCP devices in the port list as port 5, named "Modbus" (as the USB devices
	 * are port 4, "USB"), with their count in 2203.
	 */
	private static void registerPort(int count) {
		int os = Monitor1.osType;
		// The entry count read from 2201 is raised to zero if it is negative.
		int entries = Math.max(MonitorHelper.getDataInt(os, 2201, -1, 0), 0);
		int position = entries;
		// If several entries hold 5, the last one wins; if none does, position stays equal to
		// entries.
		for (int e = 0; e < entries; e++) {
			if (MonitorHelper.getDataInt(os, 2209, e, 0) == 5) {
				position = e;
			}
		}
		// A new entry is added only when none exists, at least one device is configured and fewer
		// than six entries exist. With 3 entries, none holding 5, and count 2, the entry goes at
		// position 3 and 4 is stored as the count.
		if (position == entries && count > 0 && entries < 6) {
			MonitorHelper.setData(os, 2202, -1, "Modbus", position, 0);
			MonitorHelper.setData(os, 2209, 5, "", position, 0);
			MonitorHelper.setData(os, 2201, entries + 1, "", -1, 0);
		}
		// The count is written even when it is zero or when no entry was added.
		MonitorHelper.setData(os, 2203, count, "", 5, 0);
	}
	
	
}
