/*
 * Starts and runs the monitoring agent process. main picks the OS code, prepares USB support on
 * some codes, makes sure no other instance answers over RMI, and calls initialize. initialize
 * writes file paths and settings into numbered data slots through MonitorHelper, loads or creates
 * the configuration, and starts the schedule, SNMP, poll and port threads. main then polls slot
 * 115 once a second: 2 (or slot 149 at 2) shuts down and exits, 1 shuts down and waits for a
 * change before running initialize again, and any other value checks that RMI still answers.
 */
package monitor1;

import java.util.Locale;
import java.util.ResourceBundle;

import linux.UpdateUgen;

import monitor1.vm.VMTaskManager;

import unnamed.BitUtil;
import unnamed.DebugLog;
import unnamed.DelayedStartThread;
import unnamed.JavaVersion;
import unnamed.MacTarget;
import unnamed.ModbusPollerManager;
import unnamed.MonitorActionThread;
import unnamed.MonitorHelper;
import unnamed.PollThread;
import unnamed.RmiFacade;
import unnamed.ShutdownController;
import unnamed.SnmpBridge;
import unnamed.SnmpManager2;
import unnamed.UsbManager;
import unnamed.UsbMonitorThread;
import unnamed.WakeOnLanThread;

import web.WebServer;

public class Monitor1 {
  /**
   * Set in main and again in initialize from BitUtil.getOsType. A value of 0 makes initialize exit
   * as an unknown system.
   */
  public static int osType = 0;
  /**
   * In this class it is only passed to BitUtil.isFlagSet, which decides the extra USB steps on OS
   * codes 8 and 24.
   */
  public static int lastOsType = 0;
  public static Locale locale;
  /**
   * initialize waits up to 5 s, in 500 ms steps, for this to become non-null before it starts the
   * poll thread.
   */
  public static ResourceBundle resourceBundle = null;
  private static PollThread pollThread = null;
  private static MonitorActionThread scheduleThread = null;

  public static boolean running = false;
  public static String localIp = BitUtil.getLocalIp();
  public static String dataDir = "";
 
  /**
   * If an RMI server already answers, another monitor is running, so this process exits with -1.
   * Otherwise it starts its own RMI server. main calls this before initialize.
   */
  public static void checkSingleInstance() {
    if (MonitorHelper.connectRmiServer() != null) {
      DebugLog.errorLog("monitor exit because monitor has been running");

      System.exit( -1);
    }

     RmiFacade.startRmi();
  }

	public static void runAsService() {
		RmiFacade.stopRmi();
	}

			  
  private static void initialize() {
	  if ((osType = BitUtil.getOsType()) == 0) {
		DebugLog.errorLog("monitor exit because of unknown system");
		
		System.exit( -1);
	}

    // Slots 132, 101 and 122 are raised first. 122 is cleared at the end of this method, and
    // shutdown later writes 0 to 132 and 0 or 2 to 101. LinuxWarnMonitor keeps running only while
    // 101 reads 1.
    MonitorHelper.setData(osType, 132, 2, "", -1, 0);
    MonitorHelper.setData(osType, 101, 1, "", -1, 0);
    MonitorHelper.setData(osType, 122, 1, "", -1, 0);

    boolean autoSearchComPort = false;
    String filePath = BitUtil.getDataDir();

    MonitorHelper.setData(osType, 102, -1, filePath + "PELRENEX.CSV", -1, 0);
    MonitorHelper.setData(osType, 103, -1, filePath + "UPSEVENT.CSV", -1, 0);
    MonitorHelper.setData(osType, 104, -1, filePath + "UPSPILOT.CFG", -1, 0);
    // OS code 29 keeps the temporary file in the JVM temp directory with a backslash separator.
    // Every other code uses the data directory.
    if (osType == 29) {
      String tmpFilePath = System.getProperty("java.io.tmpdir");
      tmpFilePath = tmpFilePath + "\\";

      MonitorHelper.setData(osType, 105, -1, tmpFilePath + "UPSPILOT.TMP", -1, 0);
    }
    else {
      MonitorHelper.setData(osType, 105, -1, filePath + "UPSPILOT.TMP", -1, 0);
    }
    MonitorHelper.setData(osType, 106, -1, filePath + "UPSPILOT.ERR", -1, 0);
    MonitorHelper.setData(osType, 108, -1, filePath + "UPSPILOT.TRA", -1, 0);
    MonitorHelper.setData(osType, 107, osType, "", -1, 0);
    MonitorHelper.setData(osType, 124, -1, filePath, -1, 0);
    MonitorHelper.setData(osType, 109, -1, filePath + "SNMPCFG.CSV", -1, 0);
    MonitorHelper.setData(osType, 147, -1, filePath + "SNMPEVENT.CSV", -1, 0);

    long startTime = System.currentTimeMillis();

    // Waits up to 5 s, polling every 500 ms, while slot 120 reads 1; the config loading below
    // raises and clears that same slot around its work.
    while (System.currentTimeMillis() - startTime < 5000) {
      if (MonitorHelper.getDataInt(osType, 120, -1, 0) != 1) {
        break;
      }
      try {
        Thread.sleep(500);
      }
      catch (InterruptedException e) {}
    }

    // SNMP configuration is handled only on Java 5 or newer. If reading does not return 1, a
    // default is built and written back before the devices are reset.
    if (JavaVersion.isJava5OrNewer()) {
      int readCodSnmp = SnmpBridge.readSnmpConfig(osType);

      if (readCodSnmp != 1) {
        SnmpBridge.initSnmpConfig(osType);
        SnmpBridge.writeSnmpConfig(osType);
      }
      SnmpBridge.resetDevices();
    }

    // Slot 121 is set to 1 after the config loading below, so config is read and memory initialized only once per
    // slot lifetime, even across re-initialization.
    if (MonitorHelper.getDataInt(osType, 121, -1, 0) != 1) {
      MonitorHelper.setData(osType, 120, 1, "", -1, 0);
      int readCodReadCfg = MonitorHelper.readCfg(osType);

      if (readCodReadCfg == 1) {
        MonitorHelper.initMemoryWithCfg(osType);
      }
      else {
        MonitorHelper.initMemoryWithoutCfg(osType);
        // With no config file the serial ports are searched automatically, which selects the first
        // branch of the port setup below.
        autoSearchComPort = true;

        switch (osType) {
          //现在是这些系统可以自动搜索串口
          case 8:
          case 13:
          case 17:
          case 20:
          case 21:
          case 24:
          {
            MonitorHelper.setData(osType, 250, 1, "", -1, 0);
            MonitorHelper.setData(osType, 251, 1, "", -1, 0);
            break;
          }
          case 10:
          {

            MonitorHelper.setData(osType, 250, 1, "", -1, 0);
            MonitorHelper.setData(osType, 251, 1, "", -1, 0);
            break;
          }

          default:
          {
            MonitorHelper.setData(osType, 250, 0, "", -1, 0);
            MonitorHelper.setData(osType, 251, 0, "", -1, 0);
            break;
          }
        }
      }
      // Clearing 120 after the work ends the 5 s wait at the top of a later initialize.
      MonitorHelper.setData(osType, 130, 1, "", -1, 0);
      MonitorHelper.setData(osType, 120, 0, "", -1, 0);
      MonitorHelper.setData(osType, 121, 1, "", -1, 0);
    }

    MonitorHelper.initPelreNex(false);

    try {
        // A failure reading either of these is printed, and startup carries on.
        MonitorHelper.readVCenter();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    try {
      MonitorHelper.readHost();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Where broadcast addresses come from depends on the OS code. Codes without a case fall back
    // to readNetworkInfo.
    switch (osType) {
      case 6:
      case 9:
      case 13:
      case 15:
      case 17:
      case 20:
      case 28:
      {
        MonitorHelper helper = new MonitorHelper();
        helper.readBroadcastAddresses();
        break;
      }
      case 14:
      {
        MonitorHelper helper = new MonitorHelper();
        helper.readLanBroadcastAddresses();
        break;
      }
      case 16:
      {
        MonitorHelper helper = new MonitorHelper();
        helper.readBroadcastAddressesAlt();
        break;
      }
      case 21:
      {
        MonitorHelper helper = new MonitorHelper();
        helper.readBroadcastFromMonitor();
        break;
      }
      default:
      {
        MonitorHelper.readNetworkInfo();
      }
    }

    /*
     * initialize local agent
     */
    int flag = MonitorHelper.getDataInt(osType, 1926, -1, 0);
    if (flag == 0) {
      try {
        String broadcastAddress;
        String inetAddress = localIp;

        MonitorHelper.setData(osType, 1925, -1, inetAddress, flag, 0);
        broadcastAddress = MonitorHelper.computeBroadcastAddress(inetAddress, "255.255.255.0");
        MonitorHelper.setData(osType, 1927, -1, broadcastAddress, flag, 0);
        MonitorHelper.setData(osType, 1926, 1, "", -1, 0);
      }
      catch (Exception e) {}
    }

    MonitorHelper.enumeratePorts(osType);

    int tmpInt = 0;

    // wait until the listen port state becomes readable
    while (tmpInt != -1) {
      tmpInt = MonitorHelper.getDataInt(osType, 116, -1, 0);
    }

    scheduleThread = new MonitorActionThread(125L);
    scheduleThread.start();

    MonitorHelper.setData(osType, 116, 1, "", -1, 0);
    MonitorHelper.setData(osType, 116, 3, "", -1, 0);
    MonitorHelper.setData(osType, 116, 5, "", -1, 0);

	/*
	 * initialize SNMP thread
	 */
    SnmpManager2.start();

    startTime = System.currentTimeMillis();
    while (resourceBundle == null && System.currentTimeMillis() - startTime < 5000) {
      try {
        Thread.sleep(500);
      }
      catch (InterruptedException e1) { }
    }

    pollThread = new PollThread(124L);
    pollThread.start();
 
	// Codes 9 and 28 also get the USB monitor thread; main binds their USB devices before
	// initialize runs.
	if ((osType == 9) || (osType == 28)) {
			 (new UsbMonitorThread()).start();
	 }

    ShutdownController controller = ShutdownController.instance;
    controller.refreshTaskGroups( -1, -1);

    // OS code 6 starts the delayed-start thread and then waits 5 s before the ports are set up.
    if (osType == 6) {
      DelayedStartThread delayedStart = new DelayedStartThread();
      delayedStart.start();

      try {
        Thread.sleep(5000);
      }
      catch (Exception e) { }
    }

    // With auto search, slot 113 is raised and 116 set to 0. Otherwise the configured port list is
    // started: 2201 holds the count, 2202 the names and 2209 the types. The list is used only for
    // a count from 1 to 6.
    if (autoSearchComPort) {

      MonitorHelper.setData(osType,
                            113, 1, "", -1, 0);
      MonitorHelper.setData(osType,
                            116, 0, "", -1, 0);

    }
    else {
      MonitorHelper.addMissingPorts();

      tmpInt = MonitorHelper.getDataInt(osType, 2201, -1, 0);
      if ((tmpInt > 0) && (tmpInt <= 6)) {
        int portNo;

	        for (portNo = 0; portNo < tmpInt; portNo++) {
	
	        	String instanceName = MonitorHelper.getDataString(osType, 2202, portNo, 0);
	        	int instanceType = MonitorHelper.getDataInt(osType, 2209, portNo, 0);
	
	        	// Type 4 loads USB devices on the listed OS codes, and on 8 and 24 only when the
	        	// flag check passes. Type 5 restarts every Modbus poller and then sleeps 500 ms
	        	// per device, so 3 devices cost 1.5 s. Any other type starts a port thread only
	        	// when that port is free.
	        	if (instanceType == 4) {
	        		switch (osType) {
	        			case 6:
	        			case 9:
	        			case 10:
	        			case 11:
	        			case 12:
	        			case 23:
	        			case 28:
	        			case 29:
	        				UsbManager.loadDevices();
	        				break;
	        			case 8:
	        			case 24:
	        				if (BitUtil.isFlagSet(lastOsType)) {
	        					UsbManager.loadDevices();
	        				}
	        				break;
	        			default:
	        				break;
	        		}
	        	}
	        	else if (instanceType == 5) {
	            int modbusSize = MonitorHelper.getModbusDeviceNumber();

	          	if (modbusSize > 0) {
	          		try {
	          			ModbusPollerManager.restartAll();
	          			
	          			Thread.sleep(modbusSize * 500);
	          		}
	          		catch (Exception e) {
	          			e.printStackTrace();
	          		}
	          	}
	          }
            else if (MonitorHelper.isPortFree(instanceType)) {
              MonitorHelper.startPortThread(2400, instanceName, instanceType);
            }
          }

	        //移除不使用的port thread.
	        portNo = MonitorHelper.getDataInt(osType, 2201, -1, 0);
	        // Walks from the last entry down, so shifting later entries left never skips one still
	        // to be checked. A free port of type below 4 has its 2203 value cleared, each later
	        // name and type moves down one index, and the count drops. For example, with count 3
	        // and entry 1 removed, entry 2 moves to index 1 and the count becomes 2.
	        for (int ii = portNo - 1; ii >= 0; ii--) {
	          String virtualDevName = MonitorHelper.getDataString(osType,
	              2202, ii, 0);
	          int instanceType = MonitorHelper.getDataInt(osType,
	              2209, ii, 0);
	
	          if (instanceType < 4) {
	            if (MonitorHelper.isPortFree(instanceType)) {
	              MonitorHelper.setData(osType,
	                  2203, 0, "", instanceType, 0);
	              for (int jj = ii; jj < portNo - 1; jj++) {
	                String tmpString = MonitorHelper.getDataString(osType,
	                    2202, jj + 1, 0);
	                MonitorHelper.setData(osType, 2202,
	                                      -1, tmpString, jj, 0);
	                int port = MonitorHelper.getDataInt(osType,
	                    2209, jj + 1, 0);
	                MonitorHelper.setData(osType, 2209, port,
	                                      "", jj, 0);
	              }
	              portNo--;
	            }
	          }
	        }
	        if (portNo < 0) {
	          portNo = 0;
	        }
	        MonitorHelper.setData(osType, 2201, portNo, "", -1, 0);

          // The pollers are restarted again after the list is compacted, with the same 500 ms
          // pause per device.
          int modbusSize = MonitorHelper.getModbusDeviceNumber();

        	if (modbusSize > 0) {
        		try {
        			ModbusPollerManager.restartAll();

        			Thread.sleep(modbusSize * 500);
        		}
        		catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
	      }
    	else {
    		// A count outside 1 to 6, such as 0 or 7, empties the list and clears slot 2203 for
    		// indexes 0 to 4.
    		MonitorHelper.setData(osType, 2201, 0, "", -1, 0);
        MonitorHelper.setData(osType, 2203, 0, "", 0, 0);
        MonitorHelper.setData(osType, 2203, 0, "", 1, 0);
        MonitorHelper.setData(osType, 2203, 0, "", 2, 0);
        MonitorHelper.setData(osType, 2203, 0, "", 3, 0);
        MonitorHelper.setData(osType, 2203, 0, "", 4, 0);
    	}
    }

    DebugLog.loadDebugSwitch();

    // Event code 18 marks startup here; shutdown records 19 through the same two calls.
    MonitorHelper.updateUpsTimestamps(18, -1, -1);

    // Clearing 152 lets a new LinuxWarnMonitor register, since that program exits when the slot
    // already reads 1.
    MonitorHelper.setData(osType, 152, 0, "", -1, 0);
    MonitorHelper.setUpsInfoData(osType, 138, 18, "",
                                 -1, -1, 0, -1, 0);
    // wake the computers of the wake-on-LAN list (2110 "MAC:delay", 2109 checked, 2112 all) after their delay
    for (int i = 0; i < MonitorHelper.getDataInt(osType, 2111, -1, 0); i++) {
      if (MonitorHelper.getDataInt(osType, 2112, -1, 0) == 1 || MonitorHelper.getDataInt(osType, 2109, i, 0) == 1) {
        new WakeOnLanThread(new MacTarget(MonitorHelper.getDataString(osType, 2110, i, 0))).start();
      }
    }

    try {
      // After a 10 s pause, slot 115 becomes 0, the value main's loop treats as normal running.
      // 122 is cleared once startup is done.
      Thread.sleep(10000);
    }
    catch (InterruptedException e1) { }
    MonitorHelper.setData(osType, 145, 1, "", -1, 0);
    MonitorHelper.setData(osType, 115, 0, "", -1, 0);

    MonitorHelper.sendTreeActInfo(1);
    MonitorHelper.setData(osType, 122, 0, "", -1, 0);
    MonitorHelper.loadLocalShutdownConfig();

    // The web server starts only on Java 6 or newer and only when slot 1966 reads 0. It listens on
    // the port held in slot 1965.
    if (JavaVersion.isJava6OrNewer()) {
      if (MonitorHelper.getDataInt(osType, 1966, -1, 0) == 0) {
        int port = MonitorHelper.getDataInt(osType, 1965, -1, 0);

        WebServer.startJetty(port);
      }
    }

    VMTaskManager.manager.startTasks();
  }

  
  /**
   * Stops what initialize started. When slot 149 reads 2, it first waits, checking every 100 ms
   * for at most 30 s, while slot 131 or 150 reads 1. It then stops the VM tasks and records the
   * stop. Next it waits up to 10 s on the Monitor1 class lock, where a notify ends the wait early,
   * plus 1 s more. Finally it resets the ports, stops the poll and schedule threads, writes 101 as
   * 0 for exit or 2 for a pause, and saves the config before stopping SNMP and the web server.
   */
  private static void shutdown(boolean isExit) {

    if (MonitorHelper.getDataInt(osType, 149, -1, 0) == 2) {
      long nowTime = System.currentTimeMillis();

      while  ( 
        ( (MonitorHelper.getDataInt(osType, 131, -1, 0) == 1) ||
           (MonitorHelper.getDataInt(osType, 150, -1, 0) == 1) ) && 
        (System.currentTimeMillis() - nowTime < 30000)) {
        try {
          Thread.sleep(100);
        }
        catch (InterruptedException e) {}
      }
    }
    VMTaskManager.manager.stopTasks();
    MonitorHelper.setData(osType, 145, 0, "", -1, 0);

    MonitorHelper.updateUpsTimestamps(19, -1, -1);
    MonitorHelper.setUpsInfoData(osType, 138, 19, "",
                                 -1, -1, 0, -1, 0);
    try {
      synchronized (Monitor1.class) {
        Monitor1.class.wait(10000);
      }
      Thread.sleep(1000);
    }
    catch (InterruptedException e) {}

    MonitorHelper.resetAllPorts();

    // pollStatus is zeroed before the thread is stopped and the field cleared, so a later
    // initialize creates a fresh thread.
    PollThread.pollStatus = 0;
    if (pollThread != null) {
      pollThread.stop();
      pollThread = null;
    }

    if (scheduleThread != null) {
      scheduleThread.stop();
      scheduleThread = null;
    }

    if (isExit) {
      MonitorHelper.setData(osType, 101, 0, "", -1, 0);
    }
    else {
      MonitorHelper.setData(osType, 101, 2, "", -1, 0);
    }
    MonitorHelper.setData(osType, 132, 0, "", -1, 0);
    MonitorHelper.setData(osType, 113, 0, "", -1, 0);
    MonitorHelper.setData(osType, 114, 0, "", -1, 0);

    MonitorHelper.writeCfg(osType);
    
    SnmpManager2.stop();
    WebServer.stopJetty();
  }

  
  public static void main(String[] args) {
      
      // The OS code detected here picks the data directory; initialize detects it again.
      dataDir = BitUtil.getDataDirFor(osType = BitUtil.getOsType());
    if (((osType == 8) || (osType == 24))
        && BitUtil.isFlagSet(lastOsType)) {
      // On an ESX host with code 8 or 24 and the flag set, the USB module is loaded with libusb
      // support.
      if (MonitorHelper.isEsxHost()) {
        Runtime rt = Runtime.getRuntime();

        try {
          rt.exec("esxcfg-module -s \"libusb_support=1\" usb.o");
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    if (osType == 9 || osType == 28) {
      UpdateUgen.bindMultiUSBUps();
    }

     
    if(BitUtil.isWindowsOs()){
        WriteSystemEventLog.registerSource("SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + "Winpower");
    }
    Monitor1.checkSingleInstance();
    initialize();

    // powerDown records a pause, so the next round with a normal slot 115 runs initialize again.
    boolean rmiDown, powerDown = false;
    int valueShutdown;

    while (true) {

      valueShutdown = MonitorHelper.getDataInt(osType, 115, -1, 0);
     // Slot 115 at 2, or slot 149 at 2, shuts down fully and exits. 115 at 1 shuts down, then
     // waits in 1 s steps until the slot changes.
     if ((valueShutdown == 2)
          || (MonitorHelper.getDataInt(osType, 149, -1, 0) == 2)) {
        shutdown(true);
        System.exit(0);
      }
      else if (valueShutdown == 1) {
        shutdown(false);
        while (MonitorHelper.getDataInt(osType, 115, -1, 0) == 1) {
          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException e) {}
        }
        powerDown = true;

      }
      else {
        if (powerDown) {
          initialize();
          powerDown = false;
        }
        rmiDown = isRmiDown();

        // When RMI stops answering, the agent is launched again and this process exits with 0.
        if (rmiDown) {
          MonitorHelper.launchAgent(osType);

          DebugLog.errorLog("monitor restart because rmi exit unexpectedly");
          System.exit(0);
        }
      }
      try {
        Thread.sleep(1000);
      }
      catch (InterruptedException e) {}
      continue;
    }
  }

  /**
   * A first read other than -1 means RMI answers. Otherwise the slot is read again, 500 ms apart,
   * and RMI counts as down only after five -1 reads in a row, about 2.5 s. One good read, for
   * example on the third retry, leaves count at 2 and returns false.
   */
  private static boolean isRmiDown() {
    int status = MonitorHelper.getDataInt(osType, 115, -1, 0);
    if (status != -1) {
      return false;
    }

    int count = 0;
    while (
      MonitorHelper.getDataInt(osType, 115, -1, 0) == -1 &&
      count < 5) {
      count++;

      try {
        Thread.sleep(500);
      }
      catch (InterruptedException e) {}
    }
    if (count >= 5) {
      return true;
    }
    else {
      return false;
    }
  }
}
