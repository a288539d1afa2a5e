package unnamed;

import java.util.ArrayList;

import pelrenex.ModbusConfig;

public final class ModbusPollerManager {
	private static ArrayList<ModbusPollThread> pollThreads = new ArrayList<ModbusPollThread>();
	
	/**
	 * Stops every old poll thread, then starts one thread per configured device index on the
	 * standard Modbus TCP port.
	 */
	public static void restartAll(){
		final int port = 502;
		
		for(ModbusPollThread th: pollThreads){
			try{
				th.running = false;
				th.connection.recordFailure();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		pollThreads.clear();
		
		ModbusConfig modbusConfig = RmiFacade.service.getModbusConfig();
		
		for(int i=0; i<modbusConfig.modbusDeviceNumber; i++){
			ModbusPollThread th = new ModbusPollThread(i);
			th.running = true;
			
			try {
				// A failed connect is only printed; the thread is still started and kept.
				th.connection.connect(th.ip, port);
			} catch (Exception e) {
				e.printStackTrace();
			}
			th.start();
			pollThreads.add(th);
		}
	}
	
	
}
