package unnamed;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TooManyListenersException;
import java.util.Vector;
import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

import com.serotonin.modbus4j.ModbusFactory;
import monitor1.Monitor1;

/**
 * One thread per UPS on a serial port, identified by portIndex and upsIndex. It polls in a loop
 * until running turns false.
 */
public class UpsSerialThread extends Thread
   implements SerialPortEventListener
{

   UpsSerialThread(long minPrime, int portIndex, int upsCounter, String sPortName, int baudRate)
   {
      System.currentTimeMillis();
      cache = new HashMap();
      info = "";
      initialized = false;
      pollDue = false;
      pollCounter = 0;
      maxRetries = 0;
      this.portIndex = portIndex;
      upsIndex = upsCounter;
      portName = sPortName;
      this.baudRate = baudRate;
      busy = 0;
      flagP = 0;
      flagO = 0;
      readIndex = 0;
      pendingIndex = 0;
      lastStatus = 0;
      response = "";
      resetCommandCounts();
      // Built last, after the port name, baud rate and indices are set.
      info = describe();
   }

   @Override
   public void run()
   {
      // The try sits inside the loop, so an exception from one pass is logged and the next pass
      // starts. A failed poll does not end the thread.
      while(running)
         try
         {
            // Reopens the port on the first retry or when a poll is due. Both settings are read
            // again, so changed values take effect on the new connection.
            if(retryCount == 1 || pollDue)
            {
               busyFlag = 1;
               // Only a due poll closes the current port before reopening; a retry goes straight
               // to openPort.
               if(pollDue)
                  closePort();
               pollDue = false;
               commandType = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
               // Read before openPort, which is given this value and not the one passed to the
               // constructor.
               baudRate = MonitorHelper.getDataInt(Monitor1.osType, 2206, portIndex, 0);
               openPort(baudRate);
               // Cleared so the reopen happens once per trigger, not on every pass.
               retryCount = 0;
               busyFlag = 0;
            }
            // Guard against overlapping polls. In this loop busy is 1 only while pollOnce runs.
            if(busy == 0)
            {
               busy = 1;
               pollOnce();
               busy = 0;
            }
            try
            {
               // An interrupt only cuts the sleep short, and the loop goes on while running is
               // true.
               Thread.sleep(getDelay());
            }
            catch(InterruptedException interruptedexception) { }
         }
         catch(Exception exception)
         {
            // Cleared here because an exception from pollOnce skips the reset after it, and a busy
            // left at 1 would block every later poll.
            busy = 0;
            exception.printStackTrace();
            DebugLog.debugLog((new StringBuilder("threadcom1 error:")).append(exception.toString()).toString());
         }

   }

   private volatile boolean running = true;
   private int retryCount2 = 0;
   public boolean enabled = false;
   private int lowCount = 0;
   String buffer2;
   /**
    * Reply wait in milliseconds. sendCommand replaces it with the per-command value before every
    * send.
    */
   int timeout = 200;
   private SerialPort serialPort;
   private OutputStream outputStream;
   private InputStream inputStream;
   String response;
   int errorCount = 0;
   int retryCount = 0;
   int busyFlag = 0;
   public int pollCount = 0;
   public int command = 0;
   private int bytesRead = 0;
   private byte buffer[] = new byte[300];
   private String chunk;
   private String portName = "";
   /**
    * Default only. The constructor and each reopen in run replace it.
    */
   private int baudRate = 2400;
   int portIndex = 0;
   /**
    * byteIndex is the 1-based bus being walked (1..8). It is 0 before a walk starts and 9 once
    * the walk has passed the last bus. bitCounter is the 1-based unit on that bus (1..16).
    */
   int bitCounter = 0;
   /**
    * Group number plus one for command 37; it must be 1 to 8 to index expectedBits.
    */
   int byteIndex = 0;
   int failCount = 0;
   private int waitCount = 0;
   private int extraCount = 0;
   private int commandMask = 0;
   private int lastSubEvent = 0;
   private int pendingFlagK = 0;
   private int deferredFlag = 0;
   private int lastStatus = 0;
   private int busy = 0;
   private int flagO = 0;
   private int flagP = 0;
   private int commandBuffer[] = new int[128];
   private int pendingIndex = 0;
   private int readIndex = 0;
   /**
    * Only slots 0..119 are ever written, because pushCommand wraps to slot 0 once pendingIndex + 1
    * reaches 120.
    */
   private int commandQueue[] = new int[128];
   private String commandTexts[] = new String[128];
   /**
    * The unit whose 112 queue nextEvent read last.
    */
   private int commandUnit = 0;
   /**
    * Chooses the code tables nextCommand uses: 0x0008 or 0x0011.
    */
   int commandType = 0;
   int commandIndex = 0;
   /**
    * Set when a warning bit clears; turned into event 403 at the end of the same reply.
    */
   private int alarmPending = 0;
   private int frameCount = 0;
   private int errorFlag = 0;
   /**
    * Position in the active sequence, alarmCodesA or alarmCodesB.
    */
   int cmdIndex = 0;
   /**
    * Set by the unit walk to (bus << 4) + unit of the unit just found, and set to 0 whenever the
    * walk state is reset.
    */
   public int upsIndex = 0;
   private int cmdPos = 0;
   /**
    * One mask per group 0 to 7, filled from the command 37 reply (modules marked 5 to 8) and read
    * by the module copies of commands 38 and 83.
    */
   private int expectedBits[] = new int[8];
   /**
    * 1 while the enabled module mask of index 20 is empty, so the all-off and recovery writes
    * each run once.
    */
   private int allOffFlag = 0;
   private int batteryCount = 0;
   /**
    * Filled from columns 28 to 39 of the index-20 reply for types 8 and 17; non-positive readings
    * are stored as 0.
    */
   private int cabinetRatings[] = new int[4];
   private int dataReady = 0;
   /**
    * Set to 1 by any reply containing PADA, or by a tmpIndex 76 reply whose first field is 1.
    * Cleared only by a tmpIndex 76 reply whose first field is 0, which also restarts polling.
    */
   private int padaFlag = 0;
   private boolean awaitingReply;
   private int altCmdPos = 0;
   private boolean commandSent;
   private UpsModbusDevice dataHolder = null;
   /**
    * Each table is a command sequence walked by an index, one code per call, so the order of
    * entries is the order they go out.
    */
   private static int cmdsType1[];
   private static int cmdsType1Alt[];
   private static int cmdsType2[];
   private static int cmdsType4[];
   private static int cmdsType104[];
   private static int cmdsType19Short[];
   //Initialization instruction

   private static int commandCodes[];
   // Polling command lists per protocol
   private static int commandsProtocol19[];
   /**
    * Groups of four: the 48, 2, 120 prefix repeats before each varying fourth code (19, 5, 119,
    * 29, 94).
    */
   private static int batteryCodes[];
   private static int cmdsType12[];
   private static int commandsProtocol12[];
   private static int cmdsType16Retry[];
   private static int cmdsType16Status1[];
   private static int cmdsType16Status0[];
   private static int cmdsType5[];
   private static int cmdsReset[];
   private static int cmdsStatusToggle[];
   // Start command when the outlets are under user control (command set 0x08)
   private static int modeCodes[];
   // Alarm polling sequence for command set 0x08
   private static int alarmCodesA[];
   // Start command when the outlets are under user control (command set 0x11)
   private static int altStartCommand[];
   // Alarm polling sequence for command set 0x11
   private static int alarmCodesB[];
   private static int cmdsType21[];
   private static int cmdsType21Status1[];
   private static int cmdsType5Short[];
   private static int cmdsType15[];
   private static int commandsProtocol15[];
   private static int cmdsType13[];
   private static int commandsProtocol13[];
   private static int cmdsType18[];
   private static int commandsProtocol18[];
   private static int cmdsType11[];
   private static int commandsProtocol11[];
   // Module commands for module types 0 and 1
   private static int batteryTestCodes[];
   // Module commands for module type 2
   private static int beepCodes[];
   // field start positions in the reply, checked by hasSpacesAt
   private static int checksumTableA[];
   /**
    * Same role as checksumTableA, for the 89-character reply under index 185.
    */
   private static int checksumTableB[];
   /**
    * Same role, for the 62-character reply under index 184.
    */
   private static int checksumTableC[];
   /**
    * Twelve entries, all starting at 0.
    */
   private int moduleStates[] = {
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
      0, 0
   };
   private int lastErrorCode = 0;
   /**
    * Cached slot 601; 5 means the mask 512 state is already recorded.
    */
   private int channelState = 1;
   int stateCode = 0;
   int lastState = 0;
   /**
    * Set to 1 when index 2 first sees 'D'. The next index-3 reply writes 138 and clears it.
    */
   private int lastAnswer = 0;
   /**
    * checkFlag is shared by the 14/25 sensor scan and the type 16 path. Once the first full scan
    * finishes it stays true, and type 16 then switches to its retry table.
    */
   boolean checkFlag = false;
   private boolean extraScanDone = false;
   /**
    * These three lists hold the serial numbers found in sensor slots 1–24, 25–27 and 28–50 at the
    * end of the previous full scan. They are compared against the next scan to find sensors that
    * disappeared.
    */
   private Vector pendingCommands = new Vector();
   private Vector responseQueue = new Vector();
   private Vector eventQueue = new Vector();
   private HashMap cache;
   String info;
   /**
    * Cleared, together with byteIndex, whenever a module's presence changes in a tmpIndex 76
    * reply, and when the PADA state ends.
    */
   private boolean initialized;
   private boolean pollDue;
   private int pollCounter;
   private int maxRetries;

   /**
    * Working copy of slot 701 (slot 765 for type 21 in command 39). Each parse loads it, changes
    * bits on transitions and writes it back.
    */
   int statusBits = 0;
   int sequence = 0;
   /**
    * Set by tmpIndex 55 and 140 replies when any status bit they copy is set. The next tmpIndex
    * 76 reply folds it into bit 3 of the unit 0 status word and clears it.
    */
   private int moduleAlarmFlag = 0;
   /**
    * Set by tmpIndex 57 replies; folded into bit 2 of the unit 0 word and cleared by tmpIndex 76.
    */
   private int secondaryAlarmFlag = 0;
   /**
    * Set by tmpIndex 56 replies; folded into bit 1 of the unit 0 word and cleared by tmpIndex 76.
    */
   private int tertiaryAlarmFlag = 0;
   // Part 4 reaches the store and the bit helpers through these two.
   private MonitorHelper monitorHelper = new MonitorHelper();
   private BitUtil bitUtil = new BitUtil();
	
	/**
	 * One polling step. buffer2 stays null when no request is built, and then nothing is sent.
	 */
	void pollOnce(){
		int i6=0;
		
		// Type 100 talks through its own Modbus master, so a closed output only stops the text
		// protocols.
		if ((isOutputClosed()) && (UpsSerialThread.this.commandType != 100)) {
			return;
		}
		
		// A pending connect uses up the whole call; no command is sent until the next call.
		if (pollCount == 1){
			if (connect() == 1 && MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, this.portIndex, this.upsIndex, -1, 0) == -1) {
				MonitorHelper.setUpsInfoData(Monitor1.osType, 601, 1, "", -1L, this.portIndex, this.upsIndex, -1, 0);
			}
			pollCount =0;
			
			if(this.portIndex==4){
				// On port 4, a missing commandType or command keeps pollCount at 1, so the next
				// call connects again. After more than three such tries with command still 0,
				// alarm 701 is raised with 16. Command 1 clears it to 0 and stops retrying.
				if(this.commandType==0 || this.command==0){
					retryCount2++;
					pollCount =1;
					enabled=true;
				}
				if(retryCount2> 3 && command==0){
					MonitorHelper.setAlarm(Monitor1.osType, 701, 16, "", -1L, this.portIndex, this.upsIndex, -1, 0);
				}else if(this.command==1){
					MonitorHelper.setAlarm(Monitor1.osType, 701, 0, "", -1L, this.portIndex, this.upsIndex, -1, 0);
					pollCount =0;
					enabled=false;
				}
			}
			
			// Port 4 clears alarms 705 and 706 for this UPS, except for types 6, 8, 14, 17 and 25,
			// which clear them for UPS 0.
			if(this.portIndex==4 && this.commandType!=8 && this.commandType!=6 && this.commandType!=17 && this.commandType!=25 && this.commandType!=14){
				MonitorHelper.setAlarm(Monitor1.osType, 705, 0, "", -1L, this.portIndex, this.upsIndex, -1, 0);
				MonitorHelper.setAlarm(Monitor1.osType, 706, 0, "", -1L, this.portIndex, this.upsIndex, -1, 0);
			}else{
				MonitorHelper.setAlarm(Monitor1.osType, 705, 0, "", -1L, this.portIndex, 0, -1, 0);
				MonitorHelper.setAlarm(Monitor1.osType, 706, 0, "", -1L, this.portIndex, 0, -1, 0);
			}
			
			return;
		}
		
		waitCount += 1;
		// Runs on every 101st call. Only osType 21 reopens the port, at 2400 baud after a 200 ms
		// pause.
		if (waitCount > 100) {
			waitCount = 0;
			
			// reopen the port periodically on this platform
			if(Monitor1.osType == 21)
			{
				closePort();
				try {
					Thread.sleep(200);}
				catch (InterruptedException e) {
				}
				openPort(2400);
			}
		}
		
		// Cleared first so that a case which builds nothing leaves null and skips the send at the
		// end.
		this.buffer2 = null;
		
		i6 = pollEvent();
		
		// no pending event: step through the command buffer
		if ((i6 == -1) && (this.flagP != 0)) { 
			// Steps 1..119 through commandBuffer. On reaching 120, or on a negative value, it
			// wraps to 0 and reads entry 0. flagP then stays 0, which ends the walk until flagP is
			// set again.
			this.flagP += 1;
			if ((this.flagP >= 120) || (this.flagP < 0)) {
				this.flagP = 0;
			}
			i6 = this.commandBuffer[this.flagP];
		}
		
		// Types 8 and 17 take their next index from nextCommand, all others from nextCommand2.
		// dataReady is cleared only when the index comes from here, never when it comes from a
		// pending event or commandBuffer.
		if (i6 == -1) {
			if ((this.commandType== 8) || (this.commandType ==17)) { 
				i6 = nextCommand();
			} else {
				i6 = nextCommand2();
			}
			this.dataReady = 0;
		}
		
		// Second attempt when the first source also gave -1. The index may still be -1, so every
		// case that indexes CommandTable checks 0..205 first.
		if (i6 == -1) {
			if ((this.commandType== 8) || (this.commandType ==17)) { 
				i6 = nextCommand();
			} else {
				i6 = nextCommand2();
			}
			this.dataReady = 0;
		}
		this.commandIndex = i6;
		
		switch (this.commandType) {

		case 3:
			this.buffer2 = null;
			poll();
			break;

		case 6:
			// An out-of-range index leaves buffer2 null, so nothing is sent this call.
			if ((this.commandIndex < 0) || (this.commandIndex >= 206)) { 
				break;
			}
			
			// timeout and sequence are set before the request is built; sendCommand and the
			// parse step at the end depend on them.
			this.timeout = CommandTable.timeouts[this.commandIndex];
			
			this.sequence = CommandTable.sequences[this.commandIndex];
			
			switch (this.commandIndex) {
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, 0, -1, 0) + CommandTable.terminator);
			break;
			
			case 21:
			case 22:
			String stringValue;
			try{
			stringValue = Integer.toHexString(bitCounter).toUpperCase();
			}catch(Exception eii){
			stringValue="999";
			}
			
			// bitCounter goes as upper-case hex padded to two digits: 10 gives ",0A", 255 gives
			// ",FF". Values of 256 and up, and negatives (eight hex digits), send the bare
			// command. The three-character "999" fallback does the same.
			if(stringValue.length()==1){
			this.buffer2 = (CommandTable.commands[this.commandIndex] + ",0");
			this.buffer2 = (this.buffer2 + stringValue);
			this.buffer2 = (this.buffer2 + CommandTable.terminator);
			}else if(stringValue.length()==2){
			this.buffer2 = (CommandTable.commands[this.commandIndex] + ",");
			this.buffer2 = (this.buffer2 + stringValue);
			this.buffer2 = (this.buffer2 + CommandTable.terminator);
			}else {
			this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
			}
			break;
			
			default:
			this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
			break;
			}
			break;  
			
		case 8:
		case 17:
		if ((this.commandIndex >= 0) && (this.commandIndex < 206)) {
			
			this.timeout = CommandTable.timeouts[this.commandIndex];
			
			this.sequence = CommandTable.sequences[this.commandIndex];
			
			switch (this.commandIndex) {
			case 6:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			
			this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, 0, -1, 0) + CommandTable.terminator);
			
			break;
			case 8:
			case 9:
			case 10:
			// Type 17 clears data entries 82 and 83; type 8 clears entry 38.
			if (this.commandType ==17) { 
			MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 82, 0L, 0);
			MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 83, 0L, 0);
			} else {
			MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 38, 0L, 0);
			}
			
			this.buffer2 = MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, 0, -1, 0) + CommandTable.terminator;
			break;
			case 37:
			// byteIndex is decimal with a "0" prefix: 3 gives ",03".
			String tmpString1 = ",0"+ String.valueOf(this.byteIndex);  
			this.buffer2 = (CommandTable.commands[this.commandIndex] + tmpString1);
			this.buffer2 = (this.buffer2 + CommandTable.terminator);
			break;
			
			case 21:
			case 22:
			case 84:
			String tmpString;
			// Decimal, with bitCounter padded below 10: byteIndex 2 and bitCounter 5 give
			// ",02,05"; bitCounter 12 gives ",02,12".
			if(bitCounter<10){
			 tmpString = ",0"+ String.valueOf(this.byteIndex)+",0"+String.valueOf(bitCounter);  
			}
			else{
			tmpString = ",0"+ String.valueOf(this.byteIndex) + "," + String.valueOf(bitCounter);
			}
			this.buffer2 = (CommandTable.commands[this.commandIndex] + tmpString);
			this.buffer2 = (this.buffer2 + CommandTable.terminator);
			break;
			
			default:
			
			this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
			
			break;
			}
		}
		break;
		
		
		case 14:
		case 25:
		if ((this.commandIndex < 0) || (this.commandIndex >= 206)) {
			break;
		}
		// value sent with the command, offset per command
		if ((this.commandIndex == 55) || (this.commandIndex == 58)|| (this.commandIndex == 140)) {  
		// For other indexes i6 keeps the command index and is not used as an argument. Example:
		// bitCounter 30 with index 56 gives 3.
		i6 = this.bitCounter;
		} else{
		if ((this.commandIndex == 57) || (this.commandIndex == 60)) {  
		i6 = this.bitCounter - 24;
		}else{
		if ((this.commandIndex == 56) || (this.commandIndex == 59)) {
		i6 = this.bitCounter - 27;
		}
		}
		}
		switch (this.commandIndex) {
		case 55:
		case 56:
		case 57:
		case 140:
		// dataReady is 1 only when this index came from a pending event or commandBuffer and an
		// earlier call had set it. In that case the stored info string is sent instead of a built
		// argument.
		if (dataReady == 1) {
			int tmpPortIndex=portIndex;
			this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119, tmpPortIndex, 0, -1, 0)+ CommandTable.terminator);
		} else {
			String strHex;
			try{
			strHex = Integer.toHexString(i6).toUpperCase(); 
			}catch(Exception ei){
			strHex = "999";
			}
			// Same two-digit hex padding, but with an extra "0" after the command text: i6 3 gives
			// command + "0,03".
			if(strHex.length()==1){
			this.buffer2 = CommandTable.commands[this.commandIndex] + "0";  
			this.buffer2 = (this.buffer2 + ",0");
			this.buffer2 = (this.buffer2 + strHex);
			this.buffer2 = (this.buffer2 + CommandTable.terminator);
			}else if(strHex.length()==2){
			this.buffer2 = CommandTable.commands[this.commandIndex] + "0";  
			this.buffer2 = (this.buffer2 + ",");
			this.buffer2 = (this.buffer2 + strHex);
			this.buffer2 = (this.buffer2 + CommandTable.terminator);
			}else
			this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);    
		}
		this.timeout = CommandTable.timeouts[this.commandIndex];
		this.sequence=CommandTable.sequences[this.commandIndex];
		break;
		case 58:
		case 59:
		case 60:
		String strHex;
		try{
		strHex = Integer.toHexString(i6).toUpperCase();
		}catch(Exception ej){
		strHex = "999";
		}
		if(strHex.length()==1){
		this.buffer2 = CommandTable.commands[this.commandIndex] + ",0";  
		this.buffer2 = (this.buffer2 + strHex);
		this.buffer2 = (this.buffer2 + CommandTable.terminator);
		}else if(strHex.length()==2){
		this.buffer2 = CommandTable.commands[this.commandIndex] + ",";  
		this.buffer2 = (this.buffer2 + strHex);
		this.buffer2 = (this.buffer2 + CommandTable.terminator);
		}else
		this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
		this.timeout = CommandTable.timeouts[this.commandIndex];
		this.sequence=CommandTable.sequences[this.commandIndex];
		break;
		
		case 15:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 85:
		case 86:
		case 143:
		case 144:
		case 145:
		case 146:
		case 156:
		this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, 0, -1, 0) + CommandTable.terminator);
		this.timeout = CommandTable.timeouts[this.commandIndex];
		this.sequence=CommandTable.sequences[this.commandIndex];
		// Type 25 clears the data entry tied to each of these commands after taking the stored
		// string.
		if (commandType == 25) {
			if (commandIndex == 15) {
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, portIndex, 147, 0, 0);
			} else {
				if (commandIndex == 75) {
					MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex, 148, 0, 0);
				} else {
					if (commandIndex == 63) {
						MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex, 149, 0,
								0);
					} else {
						if (commandIndex == 62) {
							MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex, 150, 0,
									0);
						} else {
							if (commandIndex == 64) {
								MonitorHelper.setDataIntWithExt(Monitor1.osType,112, portIndex,
										151, 0, 0);
							} else {
								if (commandIndex == 65) {
									MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex,
											152, 0, 0);
								} else {
									if (commandIndex == 66) {
										MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex,
												153, 0, 0);
									} else {
										if (commandIndex == 67) {
											MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex,
													154, 0, 0);
										} else {
											if (commandIndex == 68) {
												MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex,
														155, 0, 0);
											} else {
												if (commandIndex == 144) {
													MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex,
															141, 0, 0);
												} else {
													if (commandIndex == 145) {
														MonitorHelper.setDataIntWithExt(Monitor1.osType,112,portIndex,
																142, 0, 0);
													} else if (commandIndex == 69) {
						// inverter address: two hex digits after the first comma
						int j6=-1;
						int timeQuery=0;
						if ((timeQuery = this.buffer2.indexOf(",")) != -1) {
							try {
							j6 = Integer.parseInt(
									this.buffer2.substring(timeQuery+1, timeQuery+3),16);
							} catch (Exception eid) {
							}
						}
						// j6 is only valid when the same substring parsed, so taking the substring
						// again cannot go out of range. Example: a string with ",1F" after its
						// first comma sends commands[156] + "1F".
						if ((j6 >= 0) && (j6 <= 255)) {
							String secondCommandString = CommandTable.commands[156]+
								this.buffer2.substring(timeQuery+1, timeQuery+3);
							MonitorHelper.sendCommand(secondCommandString, 156, 
							this.portIndex, 0);
						}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Runs for both type 14 and type 25. A missing "DS" or a failed parse leaves 0, which is
		// outside 1..5, so nothing extra is sent. "DS3" sends commands[143] + "3".
		if (this.commandIndex == 146) {
			// dry contact address: digit after "DS"
			i6 = 0;
			int pos =0;
			if ((pos = this.buffer2.indexOf("DS")) != -1) {
				try {
					i6 = Integer.parseInt(
							this.buffer2.substring(pos+2, pos+3));
				} catch (Exception ex13) {
				}
			}
			if ((i6 > 0) && (i6 <= 5)) {
				String secondCommandString = CommandTable.commands[143]+ Integer.toString(i6);
				MonitorHelper.sendCommand(secondCommandString, 143, this.portIndex,
						0);
			}
		}
		break;
		
		default:
		this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
		this.timeout = CommandTable.timeouts[this.commandIndex];
		this.sequence=CommandTable.sequences[this.commandIndex];
		break;
		}
		break;
		
		case 100:  // Modbus RTU polling
		UpsModbusDevice upsDevice;
		(upsDevice = dataHolder).currentCommand = upsDevice.sender.nextCommand();
		byte[] responseBytes;

		if (upsDevice.currentCommand != null) {
			if (upsDevice.currentCommand.funCode == 3) {
				responseBytes = upsDevice.readHoldingRegisters(upsDevice.rtuMaster.master, upsDevice.currentCommand.address, upsDevice.currentCommand.value);
				
				// A null, empty or odd-length reply counts as a failed read, because registers are
				// two bytes each.
				if ((responseBytes == null) || (responseBytes.length == 0) || (responseBytes.length % 2 != 0)) {

					upsDevice.retryCount++;

					// Offline is reported once, on the fifth failure in a row. The counter is then
					// held at 6, so the report is not repeated and the count never wraps.
					if (upsDevice.retryCount == 5) {

						StatusUtils.setCheckBit(upsDevice.portIndex, upsDevice.upsIndex, upsDevice.timeout);

						upsDevice.sender.reset();

					} else if (upsDevice.retryCount > 5) {

						upsDevice.retryCount = 6;

					}
				} else {

					// A single good read resets the failure count and reports the device online
					// before decoding.
					upsDevice.retryCount = 0;

					StatusUtils.updateStatusBitWithEvent(16, true, upsDevice.portIndex, upsDevice.upsIndex,upsDevice.timeout);

					upsDevice.sender.advance();
					upsDevice.statusHandler.handleResponse(upsDevice.currentCommand, 
						responseBytes, upsDevice.upsIndex);
				}

			} else {
				// Write results are not checked, so a failed write does not touch retryCount or
				// the online state.
				if (upsDevice.currentCommand.funCode==6) {
					upsDevice.writeRegister(upsDevice.rtuMaster.master, upsDevice.currentCommand.address, upsDevice.currentCommand.value);
				} else if (upsDevice.currentCommand.funCode==16) {
					upsDevice.writeRegisters(upsDevice.rtuMaster.master, upsDevice.currentCommand.address, upsDevice.currentCommand.values);
				}
			}
		}
		try {
			sleep(100L);
		} catch (Exception e) {
		}
		// bit 16 of status 701 set: rebuild the RTU master
		int alarmStatus = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, this.portIndex, this.upsIndex, -1, 0);
		if (BitUtil.getBit(alarmStatus, 16) == 1) {
			UpsModbusDevice device = this.dataHolder;
			// The old master is destroyed before a new one is built from the same port settings.
			// The 3000 ms pause gives the new connection time before the next poll.
			device.rtuMaster.close();
			UpsModbusDevice.sleepMs(100);
			ModbusRtuMaster connection = device.rtuMaster;
			SerialParameters settings = new SerialParameters(connection.comPort, connection.baudRate,
					connection.flowControlIn, connection.flowControlOut, connection.dataBits,
					connection.stopBits, connection.parity);
			connection.master = new ModbusFactory().createRtuMaster(settings);
			connection.master.setTimeout(1000);
			connection.master.setRetries(2);
			connection.initMaster();
			UpsModbusDevice.sleepMs(3000);
		}
		break;
	default:
			if ((this.commandIndex >= 0) && (this.commandIndex < 206)) {
		this.timeout = CommandTable.timeouts[this.commandIndex];
		this.sequence = CommandTable.sequences[this.commandIndex];
				
				switch (this.commandIndex) {
				case 6:
				case 7:
				case 16:
				case 17:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator); 
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, portIndex, 5, this.upsIndex, 0);
				break;
				
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				// For index 8, type 26 clears entry 2, and types 15 and 33 clear entry 82.
				if ((this.commandIndex == 8) && (this.commandType == 26)) {
						MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 2, this.upsIndex, 0);
				} else {
						if ((this.commandIndex == 8) && ((this.commandType == 15) || (this.commandType == 33))) {
						MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 82, this.upsIndex, 0);
						MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 82, this.upsIndex, 0);
						MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 82, this.upsIndex, 0);
					}
				}
				break;

				case 20:
				case 21:
				case 22:
				{
				// The argument comes from data 2204 of this UPS and uses the same two-digit hex
				// padding as above.
				int serialInfo = MonitorHelper.getDataIntExt(Monitor1.osType,2204, portIndex, 0, upsIndex);
				String tmpString2;
				try {
					tmpString2 = Integer.toHexString(serialInfo).toUpperCase();
				} catch (Exception stringE) {
					tmpString2 = "999";
				}

				if (tmpString2.length() == 1) {
					this.buffer2 = (CommandTable.commands[this.commandIndex] + ",0");
					this.buffer2 = (this.buffer2 + tmpString2);
					this.buffer2 = (this.buffer2 + CommandTable.terminator);
				} else if (tmpString2.length() == 2) {
					this.buffer2 = (CommandTable.commands[this.commandIndex] + ",");
					this.buffer2 = (this.buffer2 + tmpString2);
					this.buffer2 = (this.buffer2 + CommandTable.terminator);
				} else {
					this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
				}
				}
				break;
				case 31:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0)+ CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 24, this.upsIndex, 0);
				break;
				case 32:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0)+ CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 25, this.upsIndex, 0);
				break;
				case 33:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 26, this.upsIndex, 0);
				break;
				case 34:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 27, this.upsIndex, 0);
				break;
				case 35:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 19, this.upsIndex, 0);
				break;
				case 36:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 28, this.upsIndex, 0);
				break;
				case 95:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 94, this.upsIndex, 0);
				break;
				case 103:
				case 104:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				break;
				case 105:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				break;
				case 106:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				break;
				case 108:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 107, this.upsIndex, 0);
				break;
				case 110:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 109, this.upsIndex, 0);
				break;
				case 112:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 111, this.upsIndex, 0);
				break;
				case 114:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0)+ CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 113, this.upsIndex, 0);
				break;
				case 116:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 115, this.upsIndex, 0);
				break;
				case 117:
				case 118:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0)+ CommandTable.terminator);
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, 119, this.upsIndex, 0);
				break;
				case 129:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				break;

				case 84:
				case 184:
				case 185:
				this.buffer2 = (CommandTable.commands[this.commandIndex] + "," + BitUtil.formatArgument(this.bitCounter) + CommandTable.terminator);
				break;
				case 132:
				case 133:
				case 134:
				case 135:
				case 136:
				case 137:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0)+ CommandTable.terminator); 
				break;
				case 163:
				case 165:
				case 167:
				case 169:
				case 171:
				case 173:
				case 175:
				case 177:
				case 179:
				case 181:
				case 191:
				case 193:
				case 199:
				case 201:
				case 41:
				case 43:
				case 45:
				case 47:
				case 52:
				case 54:
				int indx;
				
				// these commands mark the preceding entry
				indx = this.commandIndex - 1;
				MonitorHelper.setDataIntWithExt(Monitor1.osType,112, this.portIndex, indx, this.upsIndex, 0);
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				break;
				case 187:
				case 189:
				case 195:
				case 197:
				this.buffer2 = (MonitorHelper.getUpsInfoString(Monitor1.osType,119,portIndex, upsIndex, -1, 0) + CommandTable.terminator);
				break;
				default:
				this.buffer2 = (CommandTable.commands[this.commandIndex] + CommandTable.terminator);
				break;
				}
			}
			break;
		}
		if (this.buffer2 != null) {
			this.response = sendCommand(this.buffer2, this.commandIndex);
			// A nonzero sequence from the table means the reply is not parsed here. Types 14, 19,
			// 25, 26 and 32 also get the sent string passed to handleResponse before the common
			// parse.
			if (this.sequence == 0) {
				if ((this.commandType ==14) || (this.commandType ==19) || (this.commandType ==25) || (this.commandType ==26)
						|| (this.commandType ==32)) {
					handleResponse(this.buffer2, this.commandIndex, this.response);
				}
				handleResponse(this.commandType, this.commandIndex, this.response);
			}
		}
		// Cleared after every call so that a later call never parses a stale reply.
		this.response = "";
	}

    /**
     * Returns 1 once a device answers, with command set to 1 and the port left open; otherwise
     * returns -1. The first protocol that answers decides commandType, so changing the order of
     * the probes below can change which protocol is chosen when a device answers more than one.
     */
    int connect() {

        command = 0;
        if (errorCount == 1) {
            closePort();
        }

        if (errorCount == 1) {
            closePort();
        }

        // The fixed-rate probe runs only when errorCount is 0. The port stays open at the first
        // rate whose readResponse gives 1, tried in the order 2400, 4800, 9600, 19200.
        if (errorCount == 0) {
            // probe each baud rate in turn
            closePort();
            openPort2(2400);
            int err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(2400);
                return 1;
            }
            else {
                closePort();
            }

            openPort2(4800);
            err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(4800);
                return 1;
            }
            else {
                closePort();
            }

            openPort2(9600);
            err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(9600);
                return 1;
            }
            else {
                closePort();
            }

            openPort2(19200);
            err2 = readResponse();
            if (err2 == 1) {
                applyBaudRate(19200);
                return 1;
            }
        }

        // A result of -1 means no rate was found. That path ends on the port reopened at 2400.
        baudRate = detectBaudRate();
        if (baudRate == -1) {
            // no rate detected: send command 15 at 9600 and 4800, then fall back to 2400
            closePort();
            openPort(9600);
            // Gives up with -1 whenever errorCount is still 0 after a port is opened.
            if (errorCount == 0) {
                return -1;
            }
            sendCommand(15, "24");
            sendCommand(15, "24");

            closePort();
            openPort(4800);

            if (errorCount == 0) {
                return -1;
            }
            sendCommand(15, "24");
            sendCommand(15, "24");

            closePort();
            openPort(2400);
            baudRate = 2400;
        }

        if (errorCount == 0) {
            return -1;
        }

        // The results of both 157 sends are ignored.
        sendCommand(157, "");
        sendCommand(157, "");
        int err = 0;
        upsIndex = 0;
        // Each probe command gets one retry when the first result is not 1.
        err = sendCommand(39, "");
        if (err != 1) {
            err = sendCommand(39, "");
        }
        // A new session starts with the poll counters cleared.
        if (err == 1) {
            command = 1;
            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);
            MonitorHelper.setData(Monitor1.osType, 2206, baudRate, "", portIndex, 0);

            checkFlag = false;
            failCount = 0;
            upsIndex = 0;
            cmdIndex = 0;
            bitCounter = 0;
            byteIndex = 0;
            return 1;
        }

        upsIndex = 0;
        // Each connect call that returns true ends the search with success.
        if (connect(8)) return 1;
        if (connect(6)) return 1;
        if (connect(5)) return 1;

        err = sendCommand(2, "");
        if (err != 1) {
            err = sendCommand(2, "");
        }
        if (err == 1) {
            command = 1;
            commandType = 1;

            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 1, (long) upsIndex, 0);

            return 1;
        }

        err = sendCommand(19, "");
        if (err != 1) {
            err = sendCommand(19, "");
        }
        if (err == 1) {
            command = 1;
            // After 19 answers, a reply to 2 selects type 1. Failing that, a reply to 30 selects
            // 12, and no reply selects 4.
            err = sendCommand(2, "");
            if (err == 1) {
                commandType = 1;
                MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 1, (long) upsIndex, 0);
            }
            else {
                err = sendCommand(30, "");
                if (err != 1) {
                    err = sendCommand(30, "");
                }
                if (err == 1) {
                    commandType = 12;
                }
                else {
                    commandType = 4;
                }
                MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, commandType, (long) upsIndex, 0);
                reportTypeName(1);
            }
            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);

            return 1;
        }

        err = sendCommand(1, "");
        if (err != 1) {
            err = sendCommand(1, "");
        }
        if (err == 1) {
            command = 1;

            commandType = 2;
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, commandType, (long) upsIndex, 0);

            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, 999, (long) upsIndex, 0);

            MonitorHelper.setData(Monitor1.osType, 2206, 2400, "", portIndex, 0);

            return 1;
        }

        UpsSerialThread self = this;

        // last resort: check the line signals twice
        for (int attempt = 0; attempt < 2; ++attempt) {
            if (!self.checkLinkSignals()) {
                continue;
            }

            // Link signals alone give type 3. It is reported with unit index 0 and an "OFF-LINE"
            // status, because no data exchange took place.
            command = 1;
            UpsSerialThread temp = this;
            temp.command = 1;
            temp.commandType = 3;

            MonitorHelper.setData(Monitor1.osType, 2203, 1, "", temp.portIndex, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, temp.portIndex, 999, 0L, 0);
            MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, temp.portIndex, 3, (long) 0, 0);

            MonitorHelper.setData(Monitor1.osType, 2206, 2400, "", temp.portIndex, 0);

            MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, "OFF-LINE", -1L, temp.portIndex, 0, -1, 0);

            MonitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, "", -1L, temp.portIndex, temp.upsIndex, -1, 0);

            return 1;
        }
        self = this;

        self.command = 0;
        if (errorCount != 0 || self.command != 1) {
            return -1;
        }
        self.openPort(2400);
        return -1;
    }

    /**
     * Queues the polling command that matches the detected commandType. Several types share a
     * command, for example 6, 8, 15, 17 and 33 all map to 20. Types that are not listed queue
     * nothing.
     */
    private void sendPendingCommand() {
        switch (commandType) {
            case 1:
                pushCommand(2);
                return;
            case 2:
                pushCommand(1);
                return;
            case 4:
            case 12:
            case 16:
            case 31:
            case 104:
                pushCommand(19);
                return;
            case 5:
                pushCommand(21);
                break;
            case 6:
                pushCommand(20);
                return;
            case 8:
                pushCommand(20);
                return;
            case 11:
                pushCommand(182);
                return;
            case 14:
                pushCommand(76);
                return;
            case 15:
                pushCommand(20);
                return;
            case 17:
                pushCommand(20);
                return;
            case 19:
                pushCommand(39);
                return;
            case 21:
                pushCommand(127);
                return;
            case 25:
                pushCommand(76);
                return;
            case 26:
                pushCommand(39);
                return;
            case 32:
                pushCommand(39);
                return;
            case 33:
                pushCommand(20);
                break;
        }
    }

    /**
     * Returns -1 for null, non-numeric or out-of-range input, such as "4x" or "2147483648". A
     * parsed "-1" gives the same result, so callers cannot tell it apart from a failure. "42"
     * gives 42.
     */
    private static int parseIntSafe(final String tmpString) {
        int result;
        try {
            result = Integer.parseInt(tmpString);
        }
        catch (NumberFormatException nfe) {
            result = -1;
        }
        return result;
    }

	/**
	 * Parses one reply to command index tmpIndex and returns 1 when it is accepted, -1 when
	 * returnDataError was set. Fixed column positions in each case rely on the length checks that
	 * case makes first.
	 */
	final int handleResponse(int tmpProtocol, int tmpIndex, String tmpData)
			throws NullPointerException, ArrayIndexOutOfBoundsException
	{
		String tmpString = "";
		float tmpFloat;
		int returnDataError = 0;
		String[] tmpArray;//parse answer
		
		// Checks here only set the error flag; the switch still runs. Cases that test
		// returnDataError skip their parsing after such an error. Cases that test only tmpData,
		// such as 5, 18 and 182 to 205, parse anyway, and the method then returns -1.
		if (tmpData == null) {
			returnDataError = 1;
			tmpArray = null;
		} else {
			if (tmpData.length() <= CommandTable.terminator.length()) {
				returnDataError = 1;
			} else {
				tmpString = CommandTable.commands[tmpIndex] + CommandTable.terminator;
				if (tmpString.equals(tmpData)) // only the command came back
					returnDataError = 1;
				else if (!ReplyValidator.isValidReply(tmpIndex, tmpData))
					returnDataError = 1;
			}
			// Split even after an error. tmpArray stays null only when tmpData is null, and every
			// case that indexes it tests tmpData != null first.
			tmpArray = splitReply(tmpData);
		}
		// Captured before any case runs, because case 20 can set upsIndex to 0. Case 89 writes its
		// fault text to this unit. With commandType 6 the unit is bitCounter instead.
		int oldUpsCounter = upsIndex;
		if (commandType == 6)
			oldUpsCounter = bitCounter;
		
		// Cases that change status bits work on this local copy and publish it by writing 701.
		// Cases 2, 19, 20, 89 and 185 reload it first.
		statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
		switch (tmpIndex) {
			case 1:
				// Fixed-column layout: exactly 47 characters starting with '('. Every substring
				// below depends on these positions, and the single-digit flags sit at columns 38
				// to 45.
				if (tmpData == null || tmpData.length() != 47)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				// Only protocol 2 reports a missing reply here. For the listed command types a
				// pending command is sent again unless pollCount is 1.
				if (returnDataError == 1) {
					if (tmpProtocol == 2)
						handleNoResponse(tmpData, portIndex, upsIndex);
					if (pollCount != 1) {
						if (commandType == 12 ||
							commandType == 16 ||
							commandType == 19 ||
							commandType == 32 ||
							commandType == 31 ||
							commandType == 26)
							sendPendingCommand();
					}
				} else {
					// With pollCount 1 a valid reply is accepted, but nothing is parsed or stored.
					if (pollCount != 1) {
						if (commandType == 2) {
							handleFault(upsIndex);
						}
						reportValue(tmpData.substring(1, 6), 902, portIndex, upsIndex);
						reportValue(tmpData.substring(13, 18), 1003, portIndex, upsIndex);
						monitorHelper.getUpsInfoInt(Monitor1.osType, 1004, portIndex, upsIndex, -1, 0);
						tmpString = tmpData.substring(19, 22);
						int b;
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 1004, b, "", -1L, portIndex, upsIndex, -1, 0);
							// Bit 4 is set at or above getVersionMajor() and cleared at or below
							// getVersionMinor(). A value strictly between the two leaves it as it
							// was, and each change is timestamped only once.
							if (b >= JavaVersion.getVersionMajor()) {
								if (bitUtil.testBit(statusBits, 4) != 1) {
									statusBits = bitUtil.setBit(statusBits, 4);
									monitorHelper.updateUpsTimestamps(4, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 4, "", -1L, portIndex, upsIndex, -1, 0);
								}
							} else if (b <= JavaVersion.getVersionMinor()) {
								if (bitUtil.testBit(statusBits, 4) == 1) {
									statusBits = bitUtil.clearBit(statusBits, 4);
									monitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
								}
							}
						}
						
						tmpString = tmpData.substring(23, 27);
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						// Stored in tenths with truncation: "230.4" gives 2304. An unparsable
						// field gives 0.
						int i = (int)(tmpFloat*10);
						monitorHelper.setUpsInfoData(Monitor1.osType, 901, i, "", -1L, portIndex, upsIndex, -1, 0);
						monitorHelper.setUpsInfoData(Monitor1.osType, 1002, i, "", -1L, portIndex, upsIndex, -1, 0);
						
						tmpString = tmpData.substring(28, 32);
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						int moduleCount = monitorHelper.getUpsInfoInt(Monitor1.osType, 807, portIndex, upsIndex, -1, 0);
						// A missing or non-positive 807 counts as one module, so the low range
						// below is not scaled to zero.
						if (moduleCount <= 0)
							moduleCount = 1;
						
						// Values below 3.0 are scaled by six per module; others are only turned
						// into tenths. Example: 2.25 with 2 modules gives 225*6*2/10 = 270, and
						// 54.0 gives 5400/10 = 540. Multiplying before dividing keeps the integer
						// division from truncating early.
						if (tmpFloat < 3.0)
							i = ((int)(tmpFloat*100))*6*moduleCount/10;
						else
							i = ((int)(tmpFloat*100))/10;
						
						if (commandType != 19 && commandType != 32 && commandType != 26)
							monitorHelper.setUpsInfoData(Monitor1.osType, 802, i, "", -1L, portIndex, upsIndex, -1, 0);
						
						reportValue(tmpData.substring(33, 37), 803, portIndex, upsIndex);
						// chargerLoss is -1 when its column is not a digit, which lets the clear
						// branch below run.
						int batteryOpen = parseIntSafe(tmpData.substring(38, 39));
						int chargerLoss = parseIntSafe(tmpData.substring(44, 45));
						// When batteryOpen is 1, bit 32 is set with a status call. With charger
						// loss and a 902 value of at most 60.0 after dividing by 10, it is set
						// with no call. Otherwise it is cleared with an event. An unparsable
						// batteryOpen leaves the bit alone.
						if (batteryOpen != -1) {
							if (batteryOpen == 1) {
								if (bitUtil.testBit(statusBits, 32) == 0) {
									statusBits = bitUtil.setBit(statusBits, 32);
									monitorHelper.handleUpsStatus(32,
											commandType, portIndex, upsIndex);
								}
							} else if (chargerLoss == 1 &&
									!(monitorHelper.getUpsInfoInt(Monitor1.osType, 902, portIndex, upsIndex, -1, 0)/10.0 > 60.0)) {
								statusBits = bitUtil.setBit(statusBits, 32);
							} else if (bitUtil.testBit(statusBits, 32) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 32);
								monitorHelper.handleUpsEvent(32,
									commandType, portIndex, upsIndex);
							}
						}
						
						int inverterFail;
						if ((inverterFail = parseIntSafe(tmpData.substring(39, 40))) != -1) {
							// Bit 2 is raised only while bit 32 is set, so the battery block above
							// must run first.
							if (inverterFail == 1) {
								if (bitUtil.testBit(statusBits, 2) != 1
										&& bitUtil.testBit(statusBits, 32) == 1) {
									statusBits = bitUtil.setBit(statusBits, 2);
									monitorHelper.handleUpsStatus(2,
											commandType, portIndex, upsIndex);
								}
							}
							if (inverterFail == 0) {
								if (bitUtil.testBit(statusBits, 2) == 1)
									statusBits = bitUtil.clearBit(statusBits, 2);
							}
						}
						
						int testing;
						// 712 is written here and read again at 217. The bypass flag below
						// therefore lands on bit 256 during a test and on bit 64 otherwise. An
						// unparsable digit leaves the previous 712 in force.
						if ((testing = parseIntSafe(tmpData.substring(42, 43))) != -1) {
							if (testing == 1) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 712, 1, "", -1L, portIndex, upsIndex, -1, 0);
								reportTypeIfMissing(1);
							} else {
								monitorHelper.setUpsInfoData(Monitor1.osType, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
								reportTypeIfMissing(0);
							}
						}
						
						int bypassing = parseIntSafe(tmpData.substring(40, 41));
						if (monitorHelper.getUpsInfoInt(Monitor1.osType, 712, portIndex, upsIndex, -1, 0) == 1) {
							if (bypassing != -1) {
								if (bypassing == 1) {
									if (bitUtil.testBit(statusBits, 256) == 0) {
										statusBits = bitUtil.setBit(statusBits, 256);
										monitorHelper.updateUpsTimestamps(404, portIndex, upsIndex);
									}
								} else if (bitUtil.testBit(statusBits, 256) == 1) {
									statusBits = bitUtil.clearBit(statusBits, 256);
									monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
								}
							}
						} else {
							if (bypassing != -1) {
								if (bypassing == 1) {
									if (bitUtil.testBit(statusBits, 64) == 0) {
										statusBits = bitUtil.setBit(statusBits, 64);
										monitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
										monitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
									}
								} else if (bitUtil.testBit(statusBits, 64) == 1) {
									statusBits = bitUtil.clearBit(statusBits, 64);
									monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
								}
							}
						}

						setStatusNoEvent(monitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0));
						
						int utilityFail;
						if ((utilityFail = parseIntSafe(tmpData.substring(41, 42))) != -1) {
							if (utilityFail == 1) {
								if (bitUtil.testBit(statusBits, 1) != 1) {
									statusBits = bitUtil.setBit(statusBits, 1);
									monitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
								}
							} else if (bitUtil.testBit(statusBits, 1) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 1);
								monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
							}
						}
						
						int testFail;
						if ((testFail = parseIntSafe(tmpData.substring(43, 44))) != -1) {
							// 601 is read again on every reply. In state 5, setting bit 512 raises
							// no status, and clearing it outside state 5 raises no event code.
							channelState = monitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
							if (testFail == 1) {
								statusBits = bitUtil.setBit(statusBits, 512);
								if (channelState != 5) {
									monitorHelper.handleUpsStatus(512,
											commandType, portIndex, upsIndex);
								}
							} else {
								statusBits = bitUtil.clearBit(statusBits, 512);
								if (channelState == 5) {
									monitorHelper.handleUpsEventCode(512,
										commandType, portIndex, upsIndex, 1);
								}
							}
						}
						
						tmpData.substring(44, 45);
						
						int driver;
						// Stored only for command types 12, 4 and 16.
						if ((driver = parseIntSafe(tmpData.substring(45, 46))) != -1
								&& (commandType == 12 || commandType == 4 || commandType == 16)) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 750, driver, "", -1L, portIndex, upsIndex, -1, 0);
						}
						// All bit changes above stay local until this write.
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
					}
				}
				
				break;
			case 2:
				// Variable reply of 62 to 74 characters starting with '(', read as space-separated
				// fields in order. Each field starts one past the previous space, so the nesting
				// below stops at the first missing space.
				if (tmpData == null) 
					returnDataError = 1;
				else if (tmpData.length() < 62 || tmpData.length() > 74)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(') {
						returnDataError = 1;
					}
				}
				statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
				// Cleared so that only bit clears made by this reply can trigger the 403 stamp
				// below.
				alarmPending = 0;
				if (returnDataError == 1)
					handleNoResponse(tmpData, portIndex, upsIndex);
				else {
					if (pollCount != 1) {
						if (commandType == 1) {
							handleFault(upsIndex);
						}
						int second;
						if ((second = tmpData.indexOf(" ", 1)) < tmpData.length()) {
							reportValue(tmpData.substring(1, second), 902, portIndex, upsIndex);
							int first = second+1;
							if ((second = tmpData.indexOf(" ", first)) != -1) {
								tmpString = tmpData.substring(first, second);
								try {
									tmpFloat = new Float(tmpString).floatValue();
									// Adding 0.5 before the int cast rounds non-negative values
									// half up: 49.6 gives 50.
									tmpFloat+=0.5;
								} catch (Exception e) {
									tmpFloat = 0.0f;
								}
								first = (int)tmpFloat;
								monitorHelper.setUpsInfoData(Monitor1.osType, 904, first, "", -1L, portIndex, upsIndex, -1, 0);
								
								first = second+1;
								if ((second = tmpData.indexOf(" ", first)) != -1) {
									tmpString = tmpData.substring(first, second);
									try {
										tmpFloat = new Float(tmpString).floatValue();
										tmpFloat+=0.5;
									} catch (Exception e) {
										tmpFloat = 0.0f;
									}
									// Readings above 999 are stored as 0.
									if ((first = (int)tmpFloat) > 999)
										first = 0; 
									monitorHelper.setUpsInfoData(Monitor1.osType, 905, first, "", -1L, portIndex, upsIndex, -1, 0);
									
									first = second+1;
									// skip one field
									first = (second = tmpData.indexOf(" ", first)) + 1;
									
									if ((second = tmpData.indexOf(" ", first)) != -1) {
										reportValue(tmpData.substring(first, second), 1003, portIndex, upsIndex);
										first = second+1;
										if ((second = tmpData.indexOf(" ", first)) != -1) {
											if ((first = parseIntSafe(tmpData.substring(first, second))) != -1) {
												monitorHelper.setUpsInfoData(Monitor1.osType, 1005, first, "", -1L, portIndex, upsIndex, -1, 0);
											}
											first = second+1;
											if ((second = tmpData.indexOf(" ", first)) != -1) {
												if ((first = parseIntSafe(tmpData.substring(first, second))) != -1) {
													monitorHelper.setUpsInfoData(Monitor1.osType, 1004, first, "", -1L, portIndex, upsIndex, -1, 0);
												}
												first = second+1;
												if ((second = tmpData.indexOf(" ", first)) != -1) {
													tmpString = tmpData.substring(first, second);
													try {
														tmpFloat = new Float(tmpString).floatValue();
													} catch (Exception e) {
														tmpFloat = 0.0f;
													}
													first = (int)(tmpFloat*10);
													monitorHelper.setUpsInfoData(Monitor1.osType, 901, first, "", -1L, portIndex, upsIndex, -1, 0);
													first = second+1;
													if ((second = tmpData.indexOf(" ", first)) != -1) {
														// 906 and 907 are written only for positive
														// readings; 0 or a parse failure keeps the old
														// value.
														if ((first = parseIntSafe(tmpData.substring(first, second))) != -1 && first > 0) {
															monitorHelper.setUpsInfoData(Monitor1.osType, 906, first, "", -1L, portIndex, upsIndex, -1, 0);
														}
														first = second+1;
														if ((second = tmpData.indexOf(" ", first)) != -1) {
															if ((first = parseIntSafe(tmpData.substring(first, second))) != -1 && first > 0) {
																monitorHelper.setUpsInfoData(Monitor1.osType, 907, first, "", -1L, portIndex, upsIndex, -1, 0);
															}
															first = second+1;
															if ((second = tmpData.indexOf(" ", first)) != -1) {
																tmpString = tmpData.substring(first, second);
																try {
																	tmpFloat = new Float(tmpString).floatValue();
																} catch (Exception e) {
																	tmpFloat = 0.0f;
																}
																first = (int)(tmpFloat*10);
																monitorHelper.setUpsInfoData(Monitor1.osType, 802, first, "", -1L, portIndex, upsIndex, -1, 0);
																first = second+1;
																if ((second = tmpData.indexOf(" ", first)) != -1) {
																	tmpString = tmpData.substring(first, second);
																	try {
																		tmpFloat = new Float(tmpString).floatValue();
																	} catch (Exception e) {
																		tmpFloat = 0.0f;
																	}
																	monitorHelper.setUpsInfoData(Monitor1.osType, 803, (int)(tmpFloat*10), "", -1L, portIndex, upsIndex, -1, 0);
																	
																	// status letters follow the last field
																	int aa = 0;
																	int bb = 0;
																	int cc = 0;
																	int dd = 0;
																	int ee = 0;
																	int gg = 0;
																	int jj = 0;
																	int kk = 0;
																	int nn = 0;
																	boolean isRedundancyLost = false;
																	boolean isBatOpen = false;
																	// Every flag starts at 0, and only letters after the
																	// last space set one, so the flags are 0 or 1 here.
																	// For command types 32 and 33, 'K' counts as battery
																	// open instead of kk. Unknown letters are ignored.
																	if (tmpData.length() > second) {
																		for (int aaa = second+1; aaa<tmpData.length(); aaa++) {
																			char ccc = tmpData.charAt(aaa);
																			if(ccc == 'A') {
																				aa = 1;
																			} else if(ccc == 'B') {
																				bb = 1;
																			} else if(ccc == 'C') {
																				cc = 1;
																			} else if(ccc == 'D') {
																				dd = 1;
																			} else if(ccc == 'E') {
																				ee = 1;
																			} else if(ccc == 'G') {
																				gg = 1;
																			} else if(ccc == 'J') {
																				jj = 1;
																			} else if(ccc == 'K') {
																				if (commandType != 32 && commandType != 33)
																					kk = 1;
																				else
																					isBatOpen = true;
																			} else if(ccc == 'N') {
																				nn = 1;
																			} else if(ccc == 'O') {
																				isRedundancyLost = true;
																			} else if(ccc == 'P') {
																				isBatOpen = true;
																			}
																		}
																	}
																	int workMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, upsIndex, -1, 0);
																	
																	// Bit 524288 is cleared, with an event, on every
																	// reply of this kind that gets this far.
																	if (bitUtil.testBit(statusBits, 524288) == 1) {
																		statusBits = bitUtil.clearBit(statusBits, 524288);
																		monitorHelper.handleUpsEvent(524288,
																			commandType, portIndex, upsIndex);
																	}
																	// Bit 32 is handled before bit 2 because 'B' only
																	// raises bit 2 while bit 32 is set.
																	if (aa != -1) {
																		if (aa == 1) {
																			if (bitUtil.testBit(statusBits, 32) == 0) {
																				statusBits = bitUtil.setBit(statusBits, 32);
																				monitorHelper.handleUpsStatus(32,
																					commandType, portIndex, upsIndex);
																			}
																		} else if (bitUtil.testBit(statusBits, 32) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 32);
																			monitorHelper.handleUpsEvent(32,
																				commandType, portIndex, upsIndex);
																		}
																	}
																	if (bb != -1) {
																		if (bb == 1 && bitUtil.testBit(statusBits, 2) != 1 && bitUtil.testBit(statusBits, 32) == 1) {
																			statusBits = bitUtil.setBit(statusBits, 2);
																			monitorHelper.handleUpsStatus(2,
																				commandType, portIndex, upsIndex);
																		}
																		if (bb == 0 && bitUtil.testBit(statusBits, 2) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 2);
																		}
																	}
																	// 'C' is ignored in work modes 8 and 12, read from
																	// 743, for command types 26, 19 and 32.
																	int cState = cc;
																	if (cc == 1 && workMode == 8
																			&& (commandType == 26 || commandType == 19 || commandType == 32)) {
																		cState = 0;
																	}
																	if (cState == 1 && workMode == 12
																			&& (commandType == 26 || commandType == 19 || commandType == 32)) {
																		cState = 0;
																	}
																	if (cState != -1) {
																		// For command types 26, 19 and 32 bit 64 is not set
																		// here; deferredFlag records the request instead.
																		if (cState == 1) {
																			if (bitUtil.testBit(statusBits, 64) == 0) {
																				if (commandType != 26 && commandType != 19 && commandType != 32) {
																					statusBits = bitUtil.setBit(statusBits, 64);
																					monitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
																					monitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
																				} else {
																					deferredFlag = 1;
																				}
																			}
																		} else if (bitUtil.testBit(statusBits, 64) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 64);
																			// The 401 stamp needs a 1003 of at least 200. For
																			// types 19, 26 and 32 it also needs work mode 3 or
																			// 5.
																			if (monitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0) >= 200) {
																				if (commandType != 19 && commandType != 26 && commandType != 32) {
																					monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
																				} else if (workMode == 3 || workMode == 5) {
																					monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
																				}
																			}
																		}
																	}
																	
																	setStatusNoEvent(monitorHelper.getUpsInfoInt(Monitor1.osType,
																		1003, portIndex, upsIndex, -1, 0));
																	
																	if (dd != -1) {
																		if (dd == 1) {
																			if (bitUtil.testBit(statusBits, 1) != 1) {
																				statusBits = bitUtil.setBit(statusBits, 1);
																				// lastAnswer makes the next reply under index 3
																				// write 3 to 138.
																				monitorHelper.setDataIntWithExt(Monitor1.osType, 112, portIndex, 3, (long) upsIndex, 0);
																				lastAnswer = 1;
																				monitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
																			}
																		} else if (bitUtil.testBit(statusBits, 1) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 1);
																			monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	}
																	if (ee != -1) {
																		channelState = monitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
																		if (ee == 1) {
																			statusBits = bitUtil.setBit(statusBits, 512);
																			if (channelState != 5) {
																				monitorHelper.handleUpsStatus(512,
																					commandType, portIndex, upsIndex);
																			}
																		}
																		if (ee == 0) {
																			statusBits = bitUtil.clearBit(statusBits, 512);
																			if (channelState == 5) {
																				monitorHelper.handleUpsEventCode(512,
																					commandType, portIndex, upsIndex, 1);
																			}
																		}
																	}
																	if (gg != -1) {
																		if (gg == 1) {
																			if (bitUtil.testBit(statusBits, 262144) != 1) {
																				statusBits = bitUtil.setBit(statusBits, 262144);
																				monitorHelper.handleUpsStatus(262144,
																					commandType, portIndex, upsIndex);
																			}
																		} else if (bitUtil.testBit(statusBits, 262144) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 262144);
																			monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	}
																	if (jj != -1) {
																		if (jj == 1) {
																			notifyStatus();
																		} else {
																			setStatusOnly(1024);
																		}
																	}
																	if (kk == 1) {
																		flagAlarm(32768, 210);
																	} else {
																		setStatusOnly(32768);
																	}
																	
																	// Bits 4 and 4096 end up exclusive. 'N' sets 4 and
																	// clears 4096. Without it, 4 is cleared and 4096
																	// follows 1004 >= 100, where 1004 was written above
																	// from this reply when its field parsed.
																	if (nn == 1) {
																		if (bitUtil.testBit(statusBits, 4) == 0) {
																			statusBits = bitUtil.setBit(statusBits, 4);
																			monitorHelper.handleUpsStatus(4,
																				commandType, portIndex, upsIndex);
																		}
																		statusBits = bitUtil.clearBit(statusBits, 4096);
																	} else {
																		if (bitUtil.testBit(statusBits, 4) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 4);
																			alarmPending = 1;
																		}
																		if (monitorHelper.getUpsInfoInt(Monitor1.osType, 1004, portIndex, upsIndex, -1, 0) >= 100) {
																			if (bitUtil.testBit(statusBits, 4096) == 0) {
																				statusBits = bitUtil.setBit(statusBits, 4096);
																				monitorHelper.handleUpsStatus(4096,
																					commandType, portIndex, upsIndex);
																			}
																		} else {
																			if (bitUtil.testBit(statusBits, 4096) == 1) {
																				statusBits = bitUtil.clearBit(statusBits, 4096);
																				alarmPending = 1;
																			}
																		}
																	}
																	// 403 is stamped only when a bit was cleared and
																	// neither 4 nor 4096 remains. Moving from one of
																	// these bits to the other therefore does not stamp
																	// it.
																	if (alarmPending == 1) {
																		alarmPending = 0;
																		if (bitUtil.testBit(statusBits, 4096) == 0 &&
																			bitUtil.testBit(statusBits, 4) == 0) {
																			monitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
																		}
																	}
																	if (isRedundancyLost) {
																		if (bitUtil.testBit(statusBits, 1048576) == 0) {
																			statusBits = bitUtil.setBit(statusBits, 1048576);
																			monitorHelper.handleUpsStatus(1048576,
																				commandType, portIndex, upsIndex);
																		}
																	} else {
																		if (bitUtil.testBit(statusBits, 1048576) == 1)
																			statusBits = bitUtil.clearBit(statusBits, 1048576);
																	}
																	
																	// 1002 is 0 when 1003 is 0. Otherwise, with bit 64
																	// clear and bit 32 or 512 set, it gets a fixed 500
																	// or 600 depending on whether 713 is below 500. In
																	// all other cases the 901 value is copied.
																	if (monitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0) == 0) {
																		if (needsRelayCheck()) {
																			monitorHelper.setUpsInfoData(Monitor1.osType, 1002, 0, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	} else {
																		int outputVoltage;
																		if (bitUtil.testBit(statusBits, 64) == 0) {
																			if (bitUtil.testBit(statusBits, 32) == 1) {
																				if (monitorHelper.getUpsInfoInt(Monitor1.osType, 713, portIndex, upsIndex, -1, 0) < 500)
																					outputVoltage = 500;
																				else
																					outputVoltage = 600;
																			} else if (bitUtil.testBit(statusBits, 512) == 1) {
																				if (monitorHelper.getUpsInfoInt(Monitor1.osType, 713, portIndex, upsIndex, -1, 0) < 500)
																					outputVoltage = 500;
																				else
																					outputVoltage = 600;
																			} else
																				outputVoltage = monitorHelper.getUpsInfoInt(Monitor1.osType, 901, portIndex, upsIndex, -1, 0);
																		} else {
																			outputVoltage = monitorHelper.getUpsInfoInt(Monitor1.osType, 901, portIndex, upsIndex, -1, 0);
																		}
																		if (needsRelayCheck()) {
																			monitorHelper.setUpsInfoData(Monitor1.osType, 1002, outputVoltage, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	}
																	
																	// Published before the 2048 calls below.
																	monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
																	
																	if (isBatOpen) {
																		setStatus(2048);
																	} else {
																		setStatusEvent(2048, false);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				break;
			case 3:
				if (tmpData == null || tmpData.length() < 57 || tmpData.length() > 58)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 3);
					monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, tmpString, -1L, portIndex, upsIndex, -1, 0);
				}

				// Consumes the lastAnswer set under index 2, even when this reply fails
				// validation.
				if (lastAnswer == 1) {
					monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
					lastAnswer = 0;
				}
				break;
			case 4:
				// Comma-separated reply of at least 30 characters that must not start with '('.
				// Each missing comma sets the error and leaves the switch with whatever was stored
				// so far.
				if (tmpData == null || tmpData.length() < 30)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) == '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					int i3 = tmpData.indexOf(',', 0);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(0, i3);
					monitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, tmpString, -1L, portIndex, upsIndex, -1, 0);
					reportModel(tmpString, 0);
					// For types 1, 2 and 9, 508 comes from the number between the first 'C' and
					// the next 'K' in the model. Above 3 gives 1. Otherwise the model name check
					// gives 2 or 0, as it does when parseIntSafe yields -1.
					if (commandType == 1 || commandType == 2 || commandType == 9) {
						int first = tmpString.indexOf("C", 0);
						int second = tmpString.indexOf("K", first + 1);
						
						if (first != -1 && second != -1) {
							if (parseIntSafe(tmpString.substring(first + 1, second)) > 3) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 1, "", -1L, portIndex, upsIndex, -1, 0);
							} else if (monitorHelper.getUpsInfoString(Monitor1.osType, 503, portIndex, upsIndex, -1, 0).equals("CENTRALION110")) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 2, "", -1L, portIndex, upsIndex, -1, 0);
							} else {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 0, "", -1L, portIndex, upsIndex, -1, 0);
							}
						} else {
							if (monitorHelper.getUpsInfoString(Monitor1.osType, 503, portIndex, upsIndex, -1, 0).equals("CENTRALION110")) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 2, "", -1L, portIndex, upsIndex, -1, 0);
							} else {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 0, "", -1L, portIndex, upsIndex, -1, 0);
							}
						}
					}

					int i2 = i3;
					i3 = tmpData.indexOf(',', i2 + 1);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(i2 + 1, i3);
					tmpString = tmpString.trim();
					int b = parseIntSafe(tmpString);
					if (b != -1) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 506, b, "", -1L, portIndex, upsIndex, -1, 0);
					}
					// Types 4 and 12 stop after the second field. Other types skip field three,
					// take 504 from field four when it is below 1000, ignore field five, and read
					// a module count and a per-module value from fields six and seven.
					if (commandType != 4 && commandType != 12) {
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						b = parseIntSafe(tmpString);
						if (b != -1 && b < 1000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 504, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						parseIntSafe(tmpString);

						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						int moduleCount = parseIntSafe(tmpString);
						if (moduleCount != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 807, moduleCount, "", -1L, portIndex, upsIndex, -1, 0);
						}

						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						b=(int)(tmpFloat*10);
						// Example: "1.5" with 4 modules stores 15*4 = 60. When the module count
						// did not parse, 808 is left as it was.
						if (b != -1 && moduleCount != -1) {
							// multiply by module count
							b *= moduleCount;
							monitorHelper.setUpsInfoData(Monitor1.osType, 808, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
						}
					}
				}
				break;
			case 5:
				{
					int minLen = 27;
					if (commandType == 26)
						minLen = 25;
					
					// Length must be above minLen (27, or 25 for type 26) and below 31.
					if (tmpData == null)
						returnDataError = 1;
					else if (tmpData.length() <= minLen || tmpData.length() >= 31)
						returnDataError = 1;
					else if (tmpData.charAt(0) != '(')
						returnDataError = 1;
					else {
						// Each following space is searched from first+1, so every field is at
						// least one character long.
						int second = tmpData.indexOf(' ', 2);
						if (second != -1) {
							tmpString = tmpData.substring(1, second);
							try {
								tmpFloat = new Float(tmpString).floatValue();
							} catch (Exception e) {
								// A parse failure stores the fallback: 46.0 becomes 460, and 54.0
								// below becomes 540. Math.rint rounds to nearest, so "13.67" gives
								// 137 where a cast would give 136.
								tmpFloat = 46.0f;
							}
							int i = (int)Math.rint(tmpFloat*10);
							// Types 13 and 18 parse these fields but store none of 713 to 716.
							if (commandType != 13 && commandType != 18) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 713, i, "", -1L, portIndex, upsIndex, -1, 0);
							}
							int first = second+1;
							second = tmpData.indexOf(' ', first+1);
							if (second != -1) {
								tmpString = tmpData.substring(first, second);
								try {
									tmpFloat = new Float(tmpString).floatValue();
								} catch (Exception e) {
									tmpFloat = 54.0f;
								}
								i=(int)Math.rint(tmpFloat*10);
								if (commandType != 13 && commandType != 18) {
									monitorHelper.setUpsInfoData(Monitor1.osType, 714, i, "", -1L, portIndex, upsIndex, -1, 0);
								}
								
								first = second+1;
								second = tmpData.indexOf(' ', first+1);
								if (second != -1) {
									tmpString = tmpData.substring(first, second);
									try {
										i=Integer.parseInt(tmpString);
										if (commandType != 13 && commandType != 18) {
											monitorHelper.setUpsInfoData(Monitor1.osType, 715, i, "", -1L, portIndex, upsIndex, -1, 0);
										}
									} catch (Exception e) {
									}
									first = second+1;
									second = tmpData.indexOf(' ', first+1);
									if (second != -1) {
										tmpString = tmpData.substring(first, second);
										try {
											i=Integer.parseInt(tmpString);
											if (commandType != 13 && commandType != 18) {
												monitorHelper.setUpsInfoData(Monitor1.osType, 716, i, "", -1L, portIndex, upsIndex, -1, 0);
											}
										} catch (Exception e) {
										}
										
										first = second+1;
										second = tmpData.length()-1;
										if (second != -1) {
											tmpData.substring(first, second);
											// 'E' enables and 'D' disables the flags that follow
											int pp = 0;
											int bb = 0;
											int kk = 0;
											int cc = 0;
											int rr = 0;
											int oo = 0;
											int aa = 0;
											int bbb = 0;
											for (int aaa = first; aaa<second; aaa++) {
												char ccc = tmpData.charAt(aaa);
												if(ccc == 'E')
													bbb = 1;
												else if(ccc == 'D')
													bbb = 0;
												else if(ccc == 'p')
													pp = bbb;
												else if(ccc == 'b')
													bb = bbb;
												else if(ccc == 'k')
													kk = bbb;
												else if(ccc == 'c')
													cc = bbb;
												else if(ccc == 'r')
													rr = bbb;
												else if(ccc == 'o')
													oo = bbb;
												else if(ccc == 'a')
													aa = bbb;
											}
											monitorHelper.setUpsInfoData(Monitor1.osType, 719, pp, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 720, bb, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 717, kk, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 718, cc, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 722, rr, "", -1L, portIndex, upsIndex, -1, 0);
											// 721 is skipped for type 13, while 744 always gets
											// the same value.
											if (commandType != 13) {
												monitorHelper.setUpsInfoData(Monitor1.osType, 721, oo, "", -1L, portIndex, upsIndex, -1, 0);
											}
											monitorHelper.setUpsInfoData(Monitor1.osType, 744, oo, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 750, aa, "", -1L, portIndex, upsIndex, -1, 0);
										}
									}
								}
							}
						}
					}
					break;
				}
			case 15:
				if (tmpData == null || tmpData.length() < 3 || tmpData.length() > 8)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				break;
			case 18:
				// Every reply rewrites 503: the model name tested at 687 when it appears,
				// otherwise an empty string. A null reply rewrites it too.
				if (tmpData != null) {
					if (tmpData.contains("CENTRALION") || tmpData.contains("SANTAK"))
						resetCommandCount(18);
				}
				if (tmpData != null && tmpData.indexOf("CENTRALION110", 0) != -1) {
					monitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, "CENTRALION110", -1L, portIndex, upsIndex, -1, 0);
				} else {
					monitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, "", -1L, portIndex, upsIndex, -1, 0);
				}
				break;
			case 19:
				{
					// 22 to 24 characters. Types 32 and 33 expect '(' and all other types '#'.
					if (tmpData == null)
						returnDataError = 1;
					else if (tmpData.length() < 22 || tmpData.length() > 24)
						returnDataError = 1;
					else {
						if (commandType != 32 && commandType != 33) {
							if (tmpData.charAt(0) != '#')
								returnDataError = 1;
						} else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
					}
					
					statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
					
					if (returnDataError == 1) {
						handleNoResponse(tmpData, portIndex, upsIndex);
						break;
					}
					if (pollCount != 1)
						handleFault(upsIndex);
					
					if (commandType == 4 || commandType == 12 || commandType == 31 || commandType == 16 || commandType == 104)
						reportTypeName(1);
					
					int i2 = tmpData.indexOf(' ', 1);
					if (i2 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(1, i2);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					int i = (int) tmpFloat;
					// Only values 1 to 999 reach 504.
					if (i > 0 && i < 1000) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 504, i, "", -1L, portIndex, upsIndex, -1, 0);
					}
					
					int i3 = tmpData.indexOf(' ', i2+1);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpData.substring(i2+1, i3);
					i2 = i3;
					
					i3 = tmpData.indexOf(' ', i2+1);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(i2+1, i3);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					
					int tmpInt2 = (int)(tmpFloat*10);
					if (tmpInt2 != -1)
						monitorHelper.setUpsInfoData(Monitor1.osType, 808, tmpInt2, "", -1L, portIndex, upsIndex, -1, 0);
					
					// 807 is derived from 808 in steps of 120: "36.0" gives 808 = 360 and 807 = 3.
					i = tmpInt2/120;
					monitorHelper.setUpsInfoData(Monitor1.osType, 807, i, "", -1L, portIndex, upsIndex, -1, 0);
					
					// This field comes from fixed columns 17 to 21, although the fields before it
					// are found by spaces.
					tmpString = tmpData.substring(17, 21);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					tmpInt2 = (int)(tmpFloat*10);
					if (tmpInt2 != -1)
						monitorHelper.setUpsInfoData(Monitor1.osType, 763, tmpInt2, "", -1L, portIndex, upsIndex, -1, 0);
					break;
				}
			case 20:
				{
					// The expected length depends on the command type: 83 or 84 for 6, 92 to 94
					// for 8 and 17, and 113 to 115 otherwise.
					if (commandType == 6) {
						if (tmpData == null || tmpData.length() < 83 || tmpData.length() > 84)
							returnDataError = 1;
						else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
					} else if (commandType != 8 && commandType != 17) {
						if (tmpData == null || tmpData.length() < 113 || tmpData.length() > 115)
							returnDataError = 1;
						else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
					} else {
						if (tmpData == null || tmpData.length() < 92 || tmpData.length() > 94)
							returnDataError = 1;
						else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
						// For types 8 and 17 upsIndex is set to 0 before any reporting,
						// handleNoResponse included, and it stays 0 after this call returns.
						if (pollCount != 1)
							upsIndex = 0;
					}
					if (returnDataError == 1) {
						handleNoResponse(tmpData, portIndex, upsIndex);
						break;
					}
					// With pollCount 1 only type 5 stores anything: the two digits at columns 1
					// and 2, under 2204.
					if (pollCount == 1) {
						int b;
						if (commandType == 5 && (b = parseIntSafe(tmpData.substring(1, 3))) != -1) {
							monitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, b, (long) upsIndex, 0);
						}
						break;
					}
					handleFault(upsIndex);
					reportMode();
					
					if (commandType == 6) {
						int i3 = tmpData.indexOf(' ', 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						// Model name from columns 13 to 43. If the trimmed name is longer than
						// four characters and starts with one of the three listed prefixes, that
						// prefix is dropped.
						String tmpString3 = tmpData.substring(13, 43);
						tmpString3 = tmpString3.trim();
						if (tmpString3.length() > 4) {
							tmpString = tmpString3.substring(0,4);
							if (tmpString.equals("STK ") || tmpString.equals("CTL ") || tmpString.equals("PPC "))
								tmpString3 = tmpString3.substring(4, tmpString3.length());
						}
						reportModel(tmpString3, 0);
						i3 = tmpData.indexOf(' ', 45);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(45, i3);
						int b = parseIntSafe(tmpString);
						if (b != -1 && b < 1000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 504, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						try {
							new Float(tmpString).floatValue();
						} catch (Exception e) {
						}
						// These space searches only check the field count; nothing between them is
						// stored.
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
						int tmpInt2;
						if ((tmpInt2 = parseIntSafe(tmpData.substring(74, 75))) != -1) {
							if (tmpInt2 == 1) {
								if (bitUtil.testBit(statusBits, 128) == 0) {
									statusBits = bitUtil.setBit(statusBits, 128);
									monitorHelper.updateUpsTimestamps(14, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 14, "", -1L, portIndex, upsIndex, -1, 0);
								}
							} else if (bitUtil.testBit(statusBits, 128) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 128);
							}
						}
						if ((tmpInt2 = parseIntSafe(tmpData.substring(75, 76))) != -1) {
							if (tmpInt2 == 1) {
								if (bitUtil.testBit(statusBits, 32768) == 0) {
									statusBits = bitUtil.setBit(statusBits, 32768);
									monitorHelper.updateUpsTimestamps(8, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 8, "", -1L, portIndex, upsIndex, -1, 0);
									// Bit 32768 is copied to units 1 to 6 only when it changes on
									// this unit.
									for (int ups=1; ups<7; ups++) {
										int upsStatus = bitUtil.setBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
										monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
									}
								}
							} else if (bitUtil.testBit(statusBits, 32768) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 32768);
								for (int ups=1; ups<7; ups++) {
									int upsStatus = bitUtil.clearBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
									monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
								}
							}
						}
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
						
						// one digit per module, highest bit first
						int moduleMask = 0;
						// Example: digits "101000" give 32 | 8 = 40.
						if (parseIntSafe(tmpData.substring(76, 77)) == 1)
							moduleMask = bitUtil.setBit(0, 32);
						if (parseIntSafe(tmpData.substring(77, 78)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 16);
						if (parseIntSafe(tmpData.substring(78, 79)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 8);
						if (parseIntSafe(tmpData.substring(79, 80)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 4);
						if (parseIntSafe(tmpData.substring(80, 81)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 2);
						if (parseIntSafe(tmpData.substring(81, 82)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 1);
						// Units 0 to 6 are cleared only when 726 goes from non-zero to an empty
						// mask, because 726 is written right after.
						if (moduleMask == 0 && monitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0) != 0) {
							monitorHelper.clearUpsInfoData(portIndex, 0);
							for (int ups=1; ups<7; ups++) {
								monitorHelper.clearUpsInfoData(portIndex, ups);
								monitorHelper.resetUpsParams(portIndex, ups);
							}
						}
						monitorHelper.setData(Monitor1.osType, 726, moduleMask, "", portIndex, 0);
						// An empty mask replaces all bits with Integer.MIN_VALUE; otherwise only
						// that top bit is cleared.
						if (moduleMask != 0)
							statusBits = bitUtil.clearBit(statusBits, Integer.MIN_VALUE);
						else
							statusBits = Integer.MIN_VALUE;
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
						break;
					}
					if (commandType != 8 && commandType != 17) {
						// The first field is parsed as hex and discarded.
						int i3 = tmpData.indexOf(' ', 0);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(1, i3);
						try {
							Integer.parseInt(tmpString, 16);
						} catch (Exception e) {
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						String tmpString3 = tmpData.substring(16, 41);
						tmpString3 = tmpString3.trim();
						if (tmpString3.length() > 4) {
							tmpString = tmpString3.substring(0,4);
							if (tmpString.equals("STK ") || tmpString.equals("CTL ") || tmpString.equals("PPC "))
								tmpString3 = tmpString3.substring(4, tmpString3.length());
						}
						reportModel(tmpString3, 0);
						tmpString = tmpData.substring(41, 42);
						// A '2' in column 41 gives 917 = 2, anything else gives 1. Unparsable
						// digits at columns 43 and 45 store 3.
						if (tmpString.equals("2")) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 917, 2, "", -1L, portIndex, upsIndex, -1, 0);
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 917, 1, "", -1L, portIndex, upsIndex, -1, 0);
						}
						int b;
						tmpString = tmpData.substring(43, 44);
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 911, b, "", -1L, portIndex, upsIndex, -1, 0);
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 911, 3, "", -1L, portIndex, upsIndex, -1, 0);
						}
						tmpString = tmpData.substring(45, 46);
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 1020, b, "", -1L, portIndex, upsIndex, -1, 0);
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 1020, 3, "", -1L, portIndex, upsIndex, -1, 0);
						}
						
						i3 = tmpData.indexOf(' ', 48);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						int i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2+1, i3);
						b = parseIntSafe(tmpString);
						if (b != -1 && b < 1000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 504, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						try {
							new Float(tmpString).floatValue();
						} catch (Exception e) {
						}
						i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						int moduleCount = parseIntSafe(tmpData.substring(i2+1, i3));
						if (moduleCount != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 807, moduleCount, "", -1L, portIndex, upsIndex, -1, 0);
						}
						i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2+1, i3);
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						b = (int)(tmpFloat*10);
						if (b != -1 && moduleCount != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 808, b*moduleCount, "", -1L, portIndex, upsIndex, -1, 0);
						}
						// eight more space separated fields
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							// the last field may end with a carriage return
							i3 = tmpData.indexOf('\r', i2+1);
						}
						if (i3 == -1)
							returnDataError = 1;
						break;
					}
					String tmpString3 = tmpData.substring(13, 27);
					tmpString3 = tmpString3.trim();
					if (tmpString3.length() > 4) {
						tmpString = tmpString3.substring(0,4);
						if (tmpString.equals("STK ") || tmpString.equals("CTL ") || tmpString.equals("PPC "))
							tmpString3 = tmpString3.substring(4, tmpString3.length());
					}
					reportModel(tmpString3, 0);
					
					int tmpInt3;
					// Two-digit ratings from columns 28, 31, 34 and 37. Non-positive or unparsable
					// values are stored as 0.
					if ((tmpInt3 = parseIntSafe(tmpData.substring(28, 30))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[0] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(31, 33))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[1] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(34, 36))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[2] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(37, 39))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[3] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(39, 43).trim())) <= 0)
						tmpInt3 = 0;
					// Stored in tenths: a field of 15 gives 150.
					monitorHelper.setUpsInfoData(Monitor1.osType, 507, tmpInt3*10, "", -1L, portIndex, 0, -1, 0);
					
					tmpString = tmpData.substring(48, 53);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					int outputVoltage = (int)(tmpFloat*10);
					if (commandType != 17)
						monitorHelper.setUpsInfoData(Monitor1.osType, 1002, outputVoltage, "", -1L, portIndex, 0, -1, 0);
					
					statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
					int b4;
					if ((b4 = parseIntSafe(tmpData.substring(79, 80))) != -1) {
						if (b4 == 1) {
							if (bitUtil.testBit(statusBits, 128) == 0) {
								statusBits = bitUtil.setBit(statusBits, 128);
								monitorHelper.updateUpsTimestamps(14, portIndex, upsIndex);
								monitorHelper.setUpsInfoData(Monitor1.osType, 138, 14, "", -1L, portIndex, upsIndex, -1, 0);
							}
						} else if (bitUtil.testBit(statusBits, 128) == 1) {
							statusBits = bitUtil.clearBit(statusBits, 128);
						}
					}
					if ((b4 = parseIntSafe(tmpData.substring(80, 81))) != -1) {
						if (b4 == 1) {
							if (bitUtil.testBit(statusBits, 32768) == 0) {
								statusBits = bitUtil.setBit(statusBits, 32768);
								monitorHelper.updateUpsTimestamps(8, portIndex, upsIndex);
								monitorHelper.setUpsInfoData(Monitor1.osType, 138, 8, "", -1L, portIndex, upsIndex, -1, 0);
								
								// For types 8 and 17 the bit is copied to units 1 to 255, each
								// unit also stamped when the bit is set.
								if (commandType == 8 || commandType == 17) {
									for (int ups=1; ups<256; ups++) {
										int upsStatus = bitUtil.setBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
										monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
										monitorHelper.updateUpsTimestamps(8, portIndex, ups);
									}
								}
							}
						} else if (bitUtil.testBit(statusBits, 32768) == 1) {
							statusBits = bitUtil.clearBit(statusBits, 32768);
							if (commandType == 8 || commandType == 17) {
								for (int ups=1; ups<256; ups++) {
									int upsStatus = bitUtil.clearBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
									monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
								}
							}
						}
					}
					
					if ((b4 = parseIntSafe(tmpData.substring(81, 82))) != -1) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 911, 1, "", -1L, portIndex, upsIndex, -1, 0);
						monitorHelper.setUpsInfoData(Monitor1.osType, 1020, b4, "", -1L, portIndex, upsIndex, -1, 0);
					}
					monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
					
					// Eight binary digits: "00000101" gives 5, meaning modules 0 and 2 are active.
					// A parse failure counts as no module.
					tmpString = tmpData.substring(83, 91);
					int activeMask;
					try {
						activeMask = Integer.parseInt(tmpString, 2);
					} catch (Exception e) {
						activeMask = 0;
					}
					// Read before being overwritten, so that removed modules can be found below.
					int previousMask = monitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0);
					monitorHelper.setData(Monitor1.osType, 726, activeMask, "", portIndex, 0);
					// Built from the previous reply's mask, minus modules whose 731 is 0, so it
					// trails activeMask by one reply.
					int enabledMask = previousMask&0xff;
					for (int module=0; module<8; module++) {
						if (monitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex, module, -1, 0) == 0) {
							enabledMask &= ~(1 << module);
						}
					}
					
					// allOffFlag makes each change act once. On the first all-off reply unit 0 is
					// cleared and given Integer.MIN_VALUE. On the first reply after that, only the
					// top bit is cleared.
					if (enabledMask == 0) {
						if (allOffFlag == 0) {
							allOffFlag = 1;
							monitorHelper.clearUpsInfoData(portIndex, 0);
							statusBits = Integer.MIN_VALUE;
							monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, 0, -1, 0);
						}
					} else if (allOffFlag != 0) {
						allOffFlag = 0;
						statusBits = bitUtil.clearBit(statusBits, Integer.MIN_VALUE);
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, 0, -1, 0);
					}
					
					/* check if module was removed from cabinet */
					for (int module=0; module<8; module++) {
						if ((activeMask & 1 << module) == 0 && (previousMask & 1 << module) != 0) {
							for (int slot=0; slot<12; slot++) {
								// Module m covers units (m << 4) + 1 to (m << 4) + 12: module 2
								// covers 33 to 44.
								monitorHelper.clearUpsInfoData(portIndex, (module << 4) + slot + 1);
								monitorHelper.resetUpsParams(portIndex, (module << 4) + slot + 1);
							}
						}
					}
					break;
				}
			case 24:
				// Four characters: 'GR', one digit stored under 728, and a final character that is
				// not checked. checkFlag records whether the digit parsed.
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'G' || tmpData.charAt(1) != 'R')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 728, i, "", -1L, portIndex, upsIndex, -1, 0);
						checkFlag = true;
					} catch (Exception e) {
						checkFlag = false;
						returnDataError = 1;
					}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						// The pending command is sent again only for types 12 and 16, and not when
						// pollCount is 1.
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 25:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'A' || tmpData.charAt(1) != 'R')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 722, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 26:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'A' || tmpData.charAt(1) != 'T')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 729, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 27:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'I' || tmpData.charAt(1) != 'P')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					// 'W', 'G' and 'N' map to 1, 2 and 0; any other letter is an error.
					if (tmpData.charAt(2) == 'W')
						monitorHelper.setUpsInfoData(Monitor1.osType, 912, 1, "", -1L, portIndex, upsIndex, -1, 0);
					else if (tmpData.charAt(2) == 'G')
						monitorHelper.setUpsInfoData(Monitor1.osType, 912, 2, "", -1L, portIndex, upsIndex, -1, 0);
					else if (tmpData.charAt(2) == 'N')
						monitorHelper.setUpsInfoData(Monitor1.osType, 912, 0, "", -1L, portIndex, upsIndex, -1, 0);
					else
						returnDataError = 1;
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 28:
				if (tmpData == null)
					returnDataError = 1;
				else if (tmpData.length() == 4 && tmpData.startsWith("(")) {
					tmpString = tmpData.substring(1, 3);
				} else if (tmpData.length() == 3)
					tmpString = tmpData.substring(0, 2);
				else
					returnDataError = 1;
				if (returnDataError != 1) {
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 813, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 29:
				if (tmpData == null || tmpData.length() != 4) {
					returnDataError = 1;
				}
				if (returnDataError != 1) {
					// The count is reset before the digits are checked, so any four-character
					// reply resets it. A non-numeric one maps to -100, which gives 818 = 0 for
					// type 4.
					resetCommandCount(29);
					tmpString = tmpData.substring(0, 3);
					int i;
					try {
						i=Integer.parseInt(tmpString);
					} catch (Exception e) {
						i = -100;
					}
					if (i >= 0) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 806, i, "", -1L, portIndex, upsIndex, -1, 0);
						if (commandType == 4)
							monitorHelper.setUpsInfoData(Monitor1.osType, 818, 1, "", -1L, portIndex, upsIndex, -1, 0);
					} else {
						if (commandType == 4)
							monitorHelper.setUpsInfoData(Monitor1.osType, 818, 0, "", -1L, portIndex, upsIndex, -1, 0);
					}
				}
				if (returnDataError == 1) {
					if (commandType == 4)
						monitorHelper.setUpsInfoData(Monitor1.osType, 818, 0, "", -1L, portIndex, upsIndex, -1, 0);
				}
				break;
			case 30:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'S' || tmpData.charAt(1) != 'D')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 730, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 53:
				if (!parseTwoFields(tmpData, 9, 716, 715))
					returnDataError = 1;
				break;
			case 88:
				if (tmpData == null || tmpData.length() != 7)
					returnDataError = 1;
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1,6);
					int i;
					try {
						// A non-numeric field is still stored, as -100, and is not an error. Only
						// a parsed value resets the count.
						i=Integer.parseInt(tmpString);
						resetCommandCount(88);
					} catch (Exception e) {i=-100;}
					monitorHelper.setUpsInfoData(Monitor1.osType, 805, i, "", -1L, portIndex, upsIndex, -1, 0);
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 104 || commandType == 16)
							sendPendingCommand();
					}
				}
				break;
			case 89:
				if (tmpData == null || tmpData.length() != 19)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
				// Cleared before applyStatusWarnings and tested after it, so only changes from
				// this reply can stamp 403.
				alarmPending = 0;
				
				if (returnDataError == 1)
					handleNoResponse(tmpData, portIndex, upsIndex);
				else {
					if (pollCount!=1) {
						handleFault(upsIndex);
						tmpString = tmpData.substring(1,9);
						statusBits = applyStatusWarnings(statusBits, tmpString, commandType, portIndex, upsIndex, false);
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
						
						if (alarmPending == 1) {
							alarmPending = 0;
							if (bitUtil.testBit(statusBits, 4) == 0 && bitUtil.testBit(statusBits, 4096) == 0)
								monitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
						}
						
						int flag11 = 0;
						int flag12 = 0;
						int flag13 = 0;
						// Fault pairs are read from column 16 down to column 10, each appended
						// with a leading space, and the first "00" ends the list. Example: "12",
						// "34", "00" give " 12 34".
						if (bitUtil.testBit(statusBits, 1) == 1) {
							tmpString = "";
							String tmpString2 = tmpData.substring(16,18);
							if (!tmpString2.equals("00")) {
								tmpString += " ";
								tmpString += tmpString2;
								flag11 = 1;
							}
							tmpString2 = tmpData.substring(14,16);
							if (!tmpString2.equals("00") && flag11 == 1) {
								tmpString += " ";
								tmpString += tmpString2;
								flag12 = 1;
							}
							tmpString2 = tmpData.substring(12,14);
							if (!tmpString2.equals("00") && flag12 == 1) {
								tmpString += " ";
								flag13 = 1;
								tmpString += tmpString2;
							}
							tmpString2 = tmpData.substring(10,12);
							if (!tmpString2.equals("00") && flag13 == 1) {
								tmpString += " ";
								tmpString += tmpString2;
							}
							// Written to the unit saved at the start, not to upsIndex.
							monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, tmpString, -1L, portIndex, oldUpsCounter, -1, 0);
						}
						
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
					}
				}
				break;
			case 93:
				{
					if (tmpData == null || tmpData.length() < 74 || tmpData.length() > 80)
						returnDataError = 1;
					else {
						if (tmpData.charAt(0) != '(')
							returnDataError = 1;
					}
					if (returnDataError == 1) {
						handleNoResponse(tmpData, portIndex, upsIndex);
						break;
					}
					handleFault(upsIndex);
					String tmpString3 = tmpData.substring(13,43).trim();
					reportModel(tmpString3, 0);
					monitorHelper.setUpsInfoData(Monitor1.osType, 509, -1, tmpString3, -1L, portIndex, upsIndex, -1, 0);
						
					// Number between the first 'T' and the next 'K': above 3 gives 508 = 1,
					// otherwise 0. A name without both letters gives 1.
					int i2 = tmpString3.indexOf("T", 0);
					int j = tmpString3.indexOf("K", i2+1);
					if (i2 != -1 && j != -1) {
						int nomPower = parseIntSafe(tmpString3.substring(i2+1, j));
						if (nomPower > 3)
							monitorHelper.setUpsInfoData(Monitor1.osType, 508, 1, "", -1L, portIndex, upsIndex, -1, 0);
						else
							monitorHelper.setUpsInfoData(Monitor1.osType, 508, 0, "", -1L, portIndex, upsIndex, -1, 0);
					} else
						monitorHelper.setUpsInfoData(Monitor1.osType, 508, 1, "", -1L, portIndex, upsIndex, -1, 0);
					
					int b;
					tmpString = tmpData.substring(44, 45);
					// If column 44, 48 or 50 is not a digit, the method returns 1 at once. The
					// fields after it and reportMode are then skipped.
					if ((b = parseIntSafe(tmpString)) != -1) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 917, b, "", -1L, portIndex, upsIndex, -1, 0);
						tmpString = tmpData.substring(48, 49);
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 911, b, "", -1L, portIndex, upsIndex, -1, 0);
							tmpString = tmpData.substring(50, 51);
							if ((b = parseIntSafe(tmpString)) != -1) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 1020, b, "", -1L, portIndex, upsIndex, -1, 0);
								tmpString = tmpData.substring(62, 65);
								int b4;
								if ((b4=parseIntSafe(tmpString)) != -1 && commandType!=18)
									monitorHelper.setUpsInfoData(Monitor1.osType, 807, b4, "", -1L, portIndex, upsIndex, -1, 0);
								tmpString = tmpData.substring(66, 70);
								try {
									tmpFloat = new Float(tmpString).floatValue();
								} catch (Exception e) {
									tmpFloat = 0.0f;
								}
								
								int i3 = (int)(tmpFloat * 10);
								if (i3 != 0)
									monitorHelper.setUpsInfoData(Monitor1.osType, 808, b4*i3, "", -1L, portIndex, upsIndex, -1, 0);
								
								int maxNumOfUpsModules = parseIntSafe(tmpData.substring(71, 73));
								monitorHelper.setData(Monitor1.osType, 776, maxNumOfUpsModules, "", portIndex, 0);
								
								int capacity = parseIntSafe(tmpData.substring(74, 79));
								// Example: 10000 with 4 modules stores 400.
								monitorHelper.setUpsInfoData(Monitor1.osType, 507, capacity*maxNumOfUpsModules/100, "", -1L, portIndex, upsIndex, -1, 0);
								
								// These types queue commands 18 and 5, in that order, after this
								// reply.
								if (commandType == 19 || commandType == 26 || commandType == 15 || commandType == 32 || commandType == 33) {
									pushCommand(18);
									pushCommand(5);
								}
								reportMode();
								break;
							}
							return 1;
						}
						return 1;
					}
					return 1;
				}
			case 107:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 3);
					try {
						int i=Integer.parseInt(tmpString);
						// Values outside 12 to 24 are dropped without counting as an error.
						if (i>=12 && i<=24)
							monitorHelper.setUpsInfoData(Monitor1.osType, 761, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				break;
			case 109:
				if (tmpData == null || tmpData.length() != 3)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 2);
					try {
						int i=Integer.parseInt(tmpString);
						// Only 1 to 8 is stored; other digits are dropped without error.
						if (i>0 && i<=8)
							monitorHelper.setUpsInfoData(Monitor1.osType, 760, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				break;
			case 111:
				if (tmpData == null || tmpData.length() != 6)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 5);
					try {
						int i=Integer.parseInt(tmpString);
						// Only 400 to 8000 is stored; other values are dropped without error.
						if (i>=400 && i<=8000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 758, i, "", -1L, portIndex, upsIndex, -1, 0);
						}
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 19 || commandType == 32 || commandType == 26)
							sendPendingCommand();
					}
				}
				break;
			case 113:
				if (tmpData == null || tmpData.length() != 7)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 6);
					try {
						int i=Integer.parseInt(tmpString);
						// Only 500 to 10000 is stored; other values are dropped without error.
						if (i >= 500 && i <= 10000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 759, i, "", -1L, portIndex, upsIndex, -1, 0);
						}
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					// Type 32 resends even when pollCount is 1; types 19 and 26 resend only when
					// it is not.
					if ((pollCount != 1 && (commandType == 19 || commandType == 26)) || commandType == 32)
						sendPendingCommand();
				}
				break;
			case 119:
				// No leading character is checked; columns 1 to 8 go to applyControlBits.
				if (tmpData == null || tmpData.length() != 10)
					returnDataError = 1;
				if (returnDataError != 1) {
					applyControlBits(tmpData.substring(1, 9), portIndex, upsIndex);
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 19 || commandType == 32 || commandType == 26 || commandType == 15 || commandType == 33)
							sendPendingCommand();
					}
				}
				break;
			case 138:
				if (!parseStatusReplyFields(tmpData))
					returnDataError = 1;
				break;
			case 139:
				if (!parseSingleValue(tmpData)) {
					returnDataError = 1;
					break;
				}
				resetCommandCount(139);
				break;
			case 157:
				if (tmpData == null || tmpData.length() > 28)
					returnDataError = 1;
				if (returnDataError != 1) {
					monitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, tmpData, -1L, portIndex, upsIndex, -1, 0);
					DebugLog.debugLog(portName + " portIndex=" + portIndex + " upsCounter=" + upsIndex + " save UPS SERIALNUM=" + tmpData + ";");
				}
				break;
			case 162:
				if (!parseSingleField(tmpData, 4, 827))
					returnDataError = 1;
				break;
			case 166:
				if (!parseSingleField(tmpData, 3, 770))
					returnDataError = 1;
				break;
			case 168:
				if (!parseTwoFields(tmpData, 9, 773, 772))
					returnDataError = 1;
				break;
			case 170:
				if (!parseSingleField(tmpData, 3, 721))
					returnDataError = 1;
				break;
			case 172:
				if (!parseSingleField(tmpData, 3, 771))
					returnDataError = 1;
				break;
			case 174:
				if (!parseTwoFields(tmpData, 9, 714, 713))
					returnDataError = 1;
				break;
			case 178:
				if (!parseSingleField(tmpData, 3, 828))
					returnDataError = 1;
				break;
			case 182:
				{
					// After splitting: a count N, one value, then N pairs of hex address and
					// three-character data. The array must therefore hold 2N + 2 entries: N = 2
					// gives 6.
					if (tmpData != null && tmpData.length() >= 7 && tmpData.charAt(0) == '(' && tmpArray.length >= 3) {
						int moduleNumber;
						if ((moduleNumber = parseIntSafe(tmpArray[0])) != -1 && tmpArray.length == (moduleNumber << 1) + 2) {
							reportValueOnPort(moduleNumber, 778);
							reportValueWithCode(tmpArray[1], 777, portIndex);
							int moduleExist = 0;
							// each module sends its address followed by status, type and work mode
							for (int i = 0; i < moduleNumber; i++) {
								int address;
								try {
									address = Integer.parseInt(tmpArray[(i << 1) + 2], 16);
								} catch (Exception e) {
									returnDataError = 1;
									break;
								}
								String mData;
								// Data characters are status as hex, type as a decimal digit, and
								// work mode as hex. The work mode is read, and the module counted,
								// only when status has bit 8 set.
								if ((mData = tmpArray[(i << 1) + 3]).length() != 3) {
									returnDataError = 1;
									break;
								}
								int status;
								try {
									status = Integer.parseInt(mData.substring(0, 1), 16);
								} catch (Exception e) {
									returnDataError = 1;
									break;
								}
								int type;
								if ((type = parseIntSafe(mData.substring(1, 2))) == -1) {
									returnDataError = 1;
									break;
								}
								monitorHelper.setUpsInfoData(Monitor1.osType, 775, type, "", -1L, portIndex, address, -1, 0);
								if ((status & 8) != 0) {
									int workMode;
									try {
										workMode = Integer.parseInt(mData.substring(2, 3), 16);
									} catch (Exception e) {
										workMode = -1;
									}
									if (workMode == -1) {
										returnDataError = 1;
										break;
									}
									int oldMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, address, -1, 0);
									monitorHelper.setUpsInfoData(Monitor1.osType, 743, workMode, "", -1L, portIndex, address, -1, 0);
									// Entering mode 6, type 2 stamps 409 + address - 1 and types 0
									// and 1 stamp 418 + address - 1. Other types are stored under
									// 775 but not counted in moduleExist.
									if (type != 0 && type != 1) {
										if (type != 2) {
											continue;
										}
										if (workMode == 6) {
											if (oldMode != 6) {
												monitorHelper.updateUpsTimestamps(address + 409 - 1, portIndex, upsIndex);
												moduleStates[address - 1] = 1;
											}
										} else {
											monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, address, -1, 0);
											if (address <= 8) {
												moduleStates[address - 1] = 0;
											}
										}
									} else {
										if (workMode == 6) {
											if (oldMode != 6) {
												monitorHelper.updateUpsTimestamps(address + 418 - 1, portIndex, upsIndex);
												if (address <= 8) {
													moduleStates[address - 1] = 1;
												}
											}
										} else {
											monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, address, -1, 0);
											if (address <= 8) {
												moduleStates[address - 1] = 0;
											}
										}
										// For types 0 and 1, an address of 1 or lower is not added
										// to moduleExist.
										if (address - 1 <= 0) {
											continue;
										}
									}
									// Shift binds more loosely than minus, so this is 1 <<
									// (address - 1): address 3 sets 4.
									moduleExist |= 1 << address - 1;
								}
							}
							// Runs even when the loop stopped early on a bad entry, because a
							// break inside that loop leaves only the loop. Entries after the bad
							// one are then missing from moduleExist, and returnDataError is
							// already set.
							monitorHelper.setData(Monitor1.osType, 726, moduleExist, "", portIndex, 0);
							// With no counted module the Integer.MIN_VALUE status is raised; any
							// counted module resets it.
							if (moduleExist == 0) {
								setStatus(Integer.MIN_VALUE);
								break;
							}
							setStatusNoEvent(Integer.MIN_VALUE);
							break;
						}
						return 1;
					}
					returnDataError = 1;
					handleNoResponse(tmpData, portIndex, upsIndex);
					break;
				}
			case 183:
				// Fixed 96-character layout checked against checksumTableA; all values go to unit
				// 61.
				if (tmpData != null && tmpData.length() == 96 && tmpData.charAt(0) == '(' && hasSpacesAt(tmpData, checksumTableA)) {
					reportValue(tmpArray[0], 913, portIndex, 61);
					reportValue(tmpArray[1], 914, portIndex, 61);
					reportValue(tmpArray[2], 915, portIndex, 61);
					reportValue(tmpArray[3], 916, portIndex, 61);
					reportValue(tmpArray[4], 902, portIndex, 61);
					reportValue(tmpArray[5], 909, portIndex, 61);
					reportValue(tmpArray[6], 910, portIndex, 61);
					reportValue(tmpArray[7], 901, portIndex, 61);
					reportValue(tmpArray[8], 1003, portIndex, 61);
					reportValue(tmpArray[9], 1007, portIndex, 61);
					reportValue(tmpArray[10], 1008, portIndex, 61);
					reportValue(tmpArray[11], 1002, portIndex, 61);
					int workMode = -1;
					try {
						workMode = Integer.parseInt(tmpArray[12], 16);
					} catch (Exception e) {
					}
					if (workMode != -1) {
						int oldMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, 61, -1, 0);
						// lastErrorCode carries the move into mode 6 past the 725 writes, so 138
						// is written only after the decoded fault text.
						if (workMode == 6) {
							if (oldMode != 6) {
								monitorHelper.updateUpsTimestamps(417, portIndex, upsIndex);
								lastErrorCode = 1;
							}
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, 61, -1, 0);
							lastErrorCode = 0;
						}
						monitorHelper.setUpsInfoData(Monitor1.osType, 743, workMode, "", -1L, portIndex, 61, -1, 0);
						monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, formatCode(tmpArray[13]), -1L, portIndex, 61, -1, 0);
						if (lastErrorCode == 1) {
							lastErrorCode = 0;
							monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, 61, 0);
						}
					}
					break;
				}
				returnDataError = 1;
				break;
			case 184:
				// 62 characters checked against checksumTableC. Values go to unit bitCounter, and
				// tmpArray[0] is not used.
				if (tmpData != null && tmpData.length() == 62 && tmpData.charAt(0) == '(' && hasSpacesAt(tmpData, checksumTableC)) {
					reportValue(tmpArray[1], 1009, portIndex, bitCounter);
					reportValue(tmpArray[2], 1010, portIndex, bitCounter);
					reportValue(tmpArray[3], 1011, portIndex, bitCounter);
					reportParsedValue(tmpArray[4], 1004, portIndex, bitCounter);
					reportParsedValue(tmpArray[5], 1015, portIndex, bitCounter);
					reportParsedValue(tmpArray[6], 1016, portIndex, bitCounter);
					reportParsedValue(tmpArray[7], 1017, portIndex, bitCounter);
					reportParsedValue(tmpArray[8], 1012, portIndex, bitCounter);
					reportParsedValue(tmpArray[9], 1013, portIndex, bitCounter);
					reportParsedValue(tmpArray[10], 1014, portIndex, bitCounter);
					break;
				}
				returnDataError = 1;
				break;
			case 185:
				// 89 characters checked against checksumTableB. moduleStates is indexed by
				// bitCounter - 1, so bitCounter must be 1 to 12 here.
				if (tmpData != null && tmpData.length() == 89 && tmpData.charAt(0) == '(' && hasSpacesAt(tmpData, checksumTableB)) {
					statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, bitCounter, -1, 0);
					reportValue(tmpArray[1], 902, portIndex, bitCounter);
					reportValue(tmpArray[2], 909, portIndex, bitCounter);
					reportValue(tmpArray[3], 910, portIndex, bitCounter);
					reportValue(tmpArray[4], 901, portIndex, bitCounter);
					reportValue(tmpArray[8], 802, portIndex, bitCounter);
					reportValue(tmpArray[9], 801, portIndex, bitCounter);
					reportValue(tmpArray[10], 829, portIndex, bitCounter);
					reportValue(tmpArray[11], 830, portIndex, bitCounter);
					reportValue(tmpArray[12], 803, portIndex, bitCounter);
					int workMode = -1;
					try {
						workMode = Integer.parseInt(tmpArray[13], 16);
					} catch (Exception e) {
					}
					if (workMode != -1) {
						int oldMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, bitCounter, -1, 0);
						if (workMode == 6) {
							if (oldMode != 6) {
								monitorHelper.updateUpsTimestamps(409 + bitCounter - 1, portIndex, upsIndex);
								moduleStates[bitCounter - 1] = 1;
							}
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, bitCounter, -1, 0);
							moduleStates[bitCounter - 1] = 0;
						}
						monitorHelper.setUpsInfoData(Monitor1.osType, 743, workMode, "", -1L, portIndex, bitCounter, -1, 0);
					}
					monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, formatCode(tmpArray[14]), -1L, portIndex, bitCounter, -1, 0);
					// Reset as soon as it is used, so 138 gets 3 once per entry into mode 6.
					if (moduleStates[bitCounter - 1] == 1) {
						moduleStates[bitCounter - 1] = 0;
						monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, bitCounter, 0);
					}
					break;
				}
				returnDataError = 1;
				break;
			case 188:
				// Indexes 188, 196 and 204 carry one field, stored under 1027 with index 1, 2 and
				// 0. The ten- and six-character replies use their second field.
				if (tmpData != null && tmpData.length() == 7 && tmpData.startsWith("(") && tmpArray.length == 1) {
					resetCommandCount(188);
					reportExtValue(tmpArray[0], 1027, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 190:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(190);
					reportExtValue(tmpArray[1], 1025, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 192:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(192);
					reportExtValue(tmpArray[1], 1024, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 196:
				if (tmpData != null && tmpData.length() == 7 && tmpData.startsWith("(") && tmpArray.length == 1) {
					resetCommandCount(196);
					reportExtValue(tmpArray[0], 1027, portIndex, upsIndex, 2);
					break;
				}
				returnDataError = 1;
				break;
			case 198:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(198);
					reportExtValue(tmpArray[1], 1025, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 200:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(200);
					reportExtValue(tmpArray[1], 1024, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 202:
				if (tmpData != null && tmpData.length() == 6 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(202);
					reportExtValue(tmpArray[1], 1026, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 203:
				if (tmpData != null && tmpData.length() == 6 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(203);
					reportExtValue(tmpArray[1], 1026, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 204:
				if (tmpData != null && tmpData.length() == 7 && tmpData.startsWith("(") && tmpArray.length == 1) {
					resetCommandCount(204);
					reportExtValue(tmpArray[0], 1027, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 205:
				if (tmpData != null && tmpData.length() == 5 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(205);
					reportParsedValue(tmpArray[0], 1032, portIndex, upsIndex);
					reportParsedValue(tmpArray[1], 1033, portIndex, upsIndex);
					break;
				}
				returnDataError = 1;
				break;
			default:
				// The current flag is passed in and the result replaces it, so the helper decides
				// whether an earlier error stands.
				returnDataError = parseResponse(tmpProtocol, tmpIndex, tmpData, returnDataError);
				break;
		}
		
		// Returns 1 for an accepted reply and -1 for any error flagged above, including errors
		// found before the switch.
		if (returnDataError == 1)
			return -1;
		return 1;
	}

    // Parses the reply to the command tmpIndex and stores its values; a bad reply yields 1,
    // a reply that ends too early yields -1 or 1.
    private int parseResponse(int tmpProtocol, int tmpIndex, String tmpData, int returnDataError)
        throws NullPointerException, ArrayIndexOutOfBoundsException
    {
        // typeCode is filled in only for command 39, and stays 0 if its two hex digits cannot be
        // read.
        int typeCode = 0;
        // Values are stored under dataIndex. For commandType 6 and 11 that is bitCounter rather
        // than upsIndex, so those types read and write slot 701 and the measured values per
        // bitCounter, while events still go to upsIndex.
        int dataIndex = upsIndex;
        if(commandType == 6 || commandType == 11)
        {
            dataIndex = bitCounter;
        }
        // These checks only ever set returnDataError to 1 and no case resets it. A null, too short
        // or echoed reply therefore stays an error even when a case's own length test passes. The
        // only exception is the PADA reply of command 39, which returns 0 before the flag is
        // looked at.
        if(tmpData == null)
        {
            returnDataError = 1;
        } else if(tmpData.length() <= CommandTable.terminator.length())
        {
            returnDataError = 1;
        } else
        {
            // a reply that only echoes the command is an error
            String echoedCommand;
            if((echoedCommand = CommandTable.commands[tmpIndex] + CommandTable.terminator).equals(tmpData))
            {
                returnDataError = 1;
            }
        }
        // Every case checks the reply's exact length or length window and its leading '(' before
        // reading fixed offsets; the offsets below assume those lengths.
        switch(tmpIndex)
        {
        // The start offset and accepted length depend on commandType: 6 starts at 4 with 121 or
        // 122 characters, 8 and 17 start at 7 with 123 or 124, and all others start at 1 with 118
        // or 119.
        case 21:
        {
            int first = 1;
            if(tmpData != null && tmpData.length() != 0 && tmpData.charAt(0) == '(')
            {
                if(commandType == 6)
                {
                    first = 4;
                    if(tmpData.length() < 121 || tmpData.length() > 122)
                    {
                        returnDataError = 1;
                    }
                } else if(commandType != 8 && commandType != 17)
                {
                    if(tmpData.length() < 118 || tmpData.length() > 119)
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    first = 7;
                    if(tmpData.length() < 123 || tmpData.length() > 124)
                    {
                        returnDataError = 1;
                    }
                }
            } else
            {
                returnDataError = 1;
            }
            // statusBits is loaded before the error branch so the handlers below work on the
            // stored bits. It is written back to slot 701 only at the end of a fully parsed reply.
            statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, dataIndex, -1, 0);
            // Clears a pending clear left from an earlier reply, so event 403 can only come from
            // bits cleared in this one.
            alarmPending = 0;
            if(returnDataError == 1)
            {
                // With pollCount 1 the reply is validated, but neither reported as missing nor
                // parsed.
                if(this.pollCount != 1 && commandType != 6 && commandType != 8)
                {
                    handleNoResponse(tmpData, portIndex, upsIndex);
                }
                if(commandType == 8)
                {
                    sendPendingCommand();
                }
                break;
            }
            // Nothing after this point runs when pollCount is 1, so no slot or alarm changes on
            // that poll.
            if(this.pollCount != 1)
            {
                if(commandType != 6 && commandType != 8)
                {
                    handleFault(upsIndex);
                }
                int second;
                // Fields are separated by a space (char 32). A missing separator returns -1 at
                // once, leaving the fields stored so far in place and slot 701 unwritten.
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 902, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 909, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 910, portIndex, dataIndex);
                first = second + 1;
                // One field between 910 and 1003 is passed over without being read.
                first = (second = tmpData.indexOf(32, first)) + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 1003, portIndex, dataIndex);
                int intValue = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, dataIndex, -1, 0);
                checkOutputVoltage(intValue);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 1007, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 1008, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                // These three fields are parsed only to move the cursor; their values are not
                // stored.
                parseIntSafe(tmpString = tmpData.substring(first, second));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                parseIntSafe(tmpString = tmpData.substring(first, second));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                parseIntSafe(tmpString = tmpData.substring(first, second));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 901, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                tmpString = tmpData.substring(first, second);
                reportValue(tmpString, 802, portIndex, dataIndex);
                // commandType 8 reads its 801 value here as tenths and writes it under upsIndex
                // even when dataIndex differs. Other types read 803 in the same position, so both
                // paths consume one field.
                if(commandType == 8)
                {
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    tmpString = tmpData.substring(first, second);
                    float tmpFloat;
                    try
                    {
                        tmpFloat = new Float(tmpString);
                    }
                    catch(Exception e)
                    {
                        tmpFloat = 0.0F;
                    }
                    // Tenths are truncated toward zero: "12.34" gives 123, "-1.25" gives -12, and
                    // an unreadable field gives 0.
                    intValue = (int)(tmpFloat * 10F);
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 801, intValue, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(commandType != 8)
                {
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    tmpString = tmpData.substring(first, second);
                    reportValue(tmpString, 803, portIndex, dataIndex);
                }
                // From here the flags are single digits packed without separators. The cursor
                // advances by exactly one per flag, so the flag order fixes which bit each
                // character drives.
                first = second + 1;
                tmpString = tmpData.substring(first, first + 1);
                first++;
                // A flag that parseIntSafe cannot read (-1) leaves its bit and alarms untouched.
                if((intValue = parseIntSafe(tmpString)) != -1)
                {
                    if(intValue == 1)
                    {
                        // Each bit is acted on only when it changes, so an event or alarm fires
                        // once per transition rather than on every poll. commandType 8 logs
                        // events; other types raise alarms unless isModuleActive() is true.
                        if(BitUtil.testBit(statusBits, 32) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 32);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(16, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(32, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 32);
                        if(commandType == 8)
                        {
                            MonitorHelper.updateUpsTimestamps(17, portIndex, upsIndex);
                        } else if(!isModuleActive())
                        {
                            MonitorHelper.handleUpsEvent(32, commandType, portIndex, upsIndex);
                        }
                    }
                }
                tmpString = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(tmpString)) != -1)
                {
                    // Bit 2 is set only while bit 32 is set, and bit 32 was updated from the
                    // previous character, so these two flags must stay in this order. Clearing bit
                    // 2 needs no condition and raises nothing.
                    if(intValue == 1 && BitUtil.testBit(statusBits, 2) != 1 && BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 2);
                        if(commandType == 8)
                        {
                            MonitorHelper.updateUpsTimestamps(1, portIndex, upsIndex);
                        } else if(!isModuleActive())
                        {
                            MonitorHelper.handleUpsStatus(2, commandType, portIndex, upsIndex);
                        }
                    }
                    if(intValue == 0 && BitUtil.testBit(statusBits, 2) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2);
                    }
                }
                tmpString = tmpData.substring(first, first + 1);
                first++;
                intValue = parseIntSafe(tmpString);
                // The mask 64 flag is ignored while slot 712 is non-zero. A PADA reply to command
                // 39 sets slot 712 to 1, and a later flag of this same reply resets it to 0. That
                // flag is read after this test, so the reset only takes effect from the next reply
                // on.
                if(MonitorHelper.getUpsInfoInt(Monitor1.osType, 712, portIndex, upsIndex, -1, 0) == 0 && intValue != -1)
                {
                    if(intValue == 1)
                    {
                        if(BitUtil.testBit(statusBits, 64) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 64);
                            // For commandType 6 the event and slot 138 are written only for
                            // bitCounter 0, and slot 138 is keyed by bitCounter. A set bit 32768
                            // suppresses the event for types 6 and 8.
                            if(commandType == 6)
                            {
                                if(bitCounter == 0 && BitUtil.testBit(statusBits, 32768) == 0)
                                {
                                    MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                                    MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, bitCounter, -1, 0);
                                }
                            } else if(commandType == 8)
                            {
                                if(BitUtil.testBit(statusBits, 32768) == 0)
                                {
                                    MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                                }
                            } else
                            {
                                MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 64) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 64);
                        // The event on leaving the mask 64 state is written for every commandType
                        // unless isModuleActive() is true.
                        if(!isModuleActive())
                        {
                            MonitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
                        }
                    }
                }
                tmpString = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(tmpString)) != -1)
                {
                    if(intValue == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1);
                            // With a module active the event code follows bitCounter: 1 to 6 give
                            // 418 to 423 (bitCounter 3 gives 420), and any other value keeps 3.
                            if(isModuleActive())
                            {
                                int tmpInt = 3;
                                switch(bitCounter)
                                {
                                case 1:
                                    tmpInt = 418;
                                    break;
                                case 2:
                                    tmpInt = 419;
                                    break;
                                case 3:
                                    tmpInt = 420;
                                    break;
                                case 4:
                                    tmpInt = 421;
                                    break;
                                case 5:
                                    tmpInt = 422;
                                    break;
                                case 6:
                                    tmpInt = 423;
                                    break;
                                default:
                                    break;
                                }
                                MonitorHelper.updateUpsTimestamps(tmpInt, portIndex, upsIndex);
                                // lastAnswer defers the slot 138 write until after the fault codes
                                // below have been stored to slot 725. commandType 8 writes slot
                                // 138 at once instead.
                                lastAnswer = 1;
                            } else if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
                                // Here the fourth index argument is upsIndex, where the deferred
                                // write uses -1 or bitCounter.
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, upsIndex, 0);
                            } else
                            {
                                MonitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
                                lastAnswer = 1;
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 1) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1);
                        // Leaving the fault state also empties the fault text in slot 725.
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, dataIndex, -1, 0);
                    }
                }
                // A '0' here resets slot 712, which re-enables the mask 64 flag from the next
                // reply on.
                String flagText = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(flagText)) != -1 && intValue == 0)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
                }
                String bypassText = tmpData.substring(first, first + 1);
                first++;
                if((intValue = parseIntSafe(bypassText)) != -1)
                {
                    // channelState is refreshed from slot 601 so the mask 512 handling compares
                    // against the stored value; 5 means the state is already recorded.
                    channelState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
                    if(intValue == 1)
                    {
                        // Mask 512 is set on every reply that reports 1, but the alarm or event is
                        // issued only while slot 601 is not 5. commandType 8 writes slot 601
                        // itself (5 on entry, 1 on exit); other types do not write slot 601 here.
                        statusBits = BitUtil.setBit(statusBits, 512);
                        if(channelState != 5)
                        {
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(406, portIndex, upsIndex);
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 601, 5, "", -1L, portIndex, upsIndex, -1, 0);
                            } else
                            {
                                MonitorHelper.handleUpsStatus(512, commandType, portIndex, upsIndex);
                            }
                        }
                    }
                    if(intValue == 0)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 512);
                        if(channelState == 5)
                        {
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(26, portIndex, upsIndex);
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 601, 1, "", -1L, portIndex, upsIndex, -1, 0);
                            } else
                            {
                                MonitorHelper.handleUpsEventCode(512, commandType, portIndex, upsIndex, 1);
                            }
                        }
                    }
                }
                // Two flag characters are not used, and the extra increment steps over the space
                // before the next field.
                tmpData.substring(first, first + 1);
                first++;
                tmpData.substring(first, first + 1);
                first++;
                first++;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String timeText;
                // The time field is stored in slot 805 as returned by parseTimeSeconds.
                intValue = parseTimeSeconds(timeText = tmpData.substring(first, second));
                MonitorHelper.setUpsInfoData(Monitor1.osType, 805, intValue, "", -1L, portIndex, dataIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportParsedValue(tmpData.substring(first, second), 806, portIndex, dataIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String modeText;
                // Mode field: for types other than 8, 3 calls notifyStatus and anything else calls
                // setStatusOnly(1024). For commandType 8 the same value instead drives slot 601
                // and slot 767.
                intValue = parseIntSafe(modeText = tmpData.substring(first, second));
                if(commandType == 8)
                {
                    channelState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
                    // Mode 3 moves slot 601 to 3 and logs event 45 only on the change, and sets
                    // mask 1024 in slot 767 on every such reply. Both are skipped while slot 601
                    // is 5.
                    if(intValue == 3 && channelState != 5)
                    {
                        if(MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0) != 3)
                        {
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 601, 3, "", -1L, portIndex, upsIndex, -1, 0);
                            MonitorHelper.updateUpsTimestamps(45, portIndex, upsIndex);
                        }
                        int oldExtendStatus;
                        int extendStatus = BitUtil.setBit(oldExtendStatus = MonitorHelper.getUpsInfoInt(Monitor1.osType, 767, portIndex, upsIndex, -1, 0), 1024);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 767, extendStatus, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                    if(intValue != 3)
                    {
                        setStatusOnly(1024);
                    }
                } else if(!isModuleActive())
                {
                    if(intValue == 3)
                    {
                        notifyStatus();
                    } else
                    {
                        setStatusOnly(1024);
                    }
                }
                // Four two-character fault codes follow only while the fault bit (mask 1) is set.
                // Codes of "00" are dropped and each kept code is prefixed by a space, so "12 00
                // 34 00" is stored as " 12 34" and four "00" codes as an empty string.
                if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    String faultCodes = "";
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String tmpString2;
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    if(!(tmpString2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + tmpString2;
                    }
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, faultCodes, -1L, portIndex, dataIndex, -1, 0);
                    first = second + 1;
                } else
                {
                    // Without the fault bit the four codes are skipped unread. second is the space
                    // before them and "00 00 00 00 " is 12 characters, so the status bytes start
                    // at second + 13.
                    first = second + 13;
                }
                // The deferred slot 138 write from the fault flag happens here, after slot 725. It
                // is keyed by bitCounter when a module is active.
                if(lastAnswer == 1)
                {
                    lastAnswer = 0;
                    if(isModuleActive())
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, bitCounter, 0);
                    } else
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                int b3 = 0;
                int bInternalWarn = 0;
                // Four status bytes follow, two hex digits each, at first, first+2, first+4 and
                // first+6, then one separator, then single digits at first+9 and first+10. A byte
                // that does not parse as hex leaves every bit it drives unchanged.
                String statusByte1 = tmpData.substring(first, first + 2);
                int tmpInt;
                try
                {
                    // Two hex digits give 0 to 255, so -1 can only come from the catch.
                    tmpInt = Integer.parseInt(statusByte1, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b6;
                if(tmpInt != -1)
                {
                    int b1;
                    // b1, b3, b5 and b6 hold bits 1, 3, 5 and 6 of the byte (masks 2, 8, 32, 64).
                    if(BitUtil.testBit(tmpInt, 2) == 1)
                    {
                        b1 = 1;
                    } else
                    {
                        b1 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                    int b5;
                    if(BitUtil.testBit(tmpInt, 32) == 1)
                    {
                        b5 = 1;
                    } else
                    {
                        b5 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    // For commandType 5 with slot 917 equal to 2, mask 65536 follows bit 1 of the
                    // first byte and raises an alarm on entry with no isModuleActive() test. Other
                    // types take mask 65536 from the third byte further down.
                    if(commandType == 5 && MonitorHelper.getUpsInfoInt(Monitor1.osType, 917, portIndex, upsIndex, -1, 0) == 2)
                    {
                        if(b1 == 1)
                        {
                            if(BitUtil.testBit(statusBits, 65536) == 0)
                            {
                                statusBits = BitUtil.setBit(statusBits, 65536);
                                MonitorHelper.handleUpsStatus(65536, commandType, portIndex, upsIndex);
                            }
                        } else if(BitUtil.testBit(statusBits, 65536) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 65536);
                        }
                    }
                    // b3 from the first byte drives mask 4096. The same variable is reused for the
                    // third byte below; when that byte is unreadable, this value is the one the
                    // mask 65536 test sees.
                    if(b3 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4096) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4096);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(13, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(4096, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4096) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4096);
                        if(!isModuleActive())
                        {
                            // Clearing mask 4096, 4 or 8192 only marks alarmPending. Event 403 is
                            // logged at the end once all three are clear, so it fires once even
                            // when several clear in the same reply.
                            alarmPending = 1;
                        }
                    }
                    if(b5 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(4, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(4, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4);
                        if(!isModuleActive())
                        {
                            alarmPending = 1;
                        }
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1024) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1024);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(9, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(1024, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 1024) == 1)
                    {
                        // Leaving mask 1024 here issues neither an event nor an alarm clear.
                        statusBits = BitUtil.clearBit(statusBits, 1024);
                    }
                }
                String statusByte2 = tmpData.substring(first + 2, first + 4);
                try
                {
                    tmpInt = Integer.parseInt(statusByte2, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b7;
                if(tmpInt != -1)
                {
                    int b4;
                    if(BitUtil.testBit(tmpInt, 16) == 1)
                    {
                        b4 = 1;
                    } else
                    {
                        b4 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b4 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 2048) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 2048);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(10, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(2048, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 2048) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2048);
                    }
                    // Bit 7 of the second byte is kept so that mask 16384 is set when bit 7 of
                    // either the second or the fourth byte is set, and cleared only when both are
                    // clear. If the fourth byte is unreadable, mask 16384 is not touched.
                    bInternalWarn = b7;
                }
                String statusByte3 = tmpData.substring(first + 4, first + 6);
                try
                {
                    tmpInt = Integer.parseInt(statusByte3, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                }
                // The third byte's bit 3 drives mask 65536 for every type except 5, which handled
                // it from the first byte.
                if(commandType != 5)
                {
                    if(b3 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 65536) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 65536);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(15, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(65536, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 65536) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 65536);
                    }
                }
                String statusByte4 = tmpData.substring(first + 6, first + 8);
                try
                {
                    tmpInt = Integer.parseInt(statusByte4, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 8192) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8192);
                            if(commandType == 8)
                            {
                                MonitorHelper.updateUpsTimestamps(12, portIndex, upsIndex);
                            } else if(!isModuleActive())
                            {
                                MonitorHelper.handleUpsStatus(8192, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 8192) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 8192);
                        // Unlike masks 4 and 4096, clearing mask 8192 marks alarmPending even
                        // while isModuleActive() is true.
                        alarmPending = 1;
                    }
                    if(b7 != 1 && bInternalWarn != 1)
                    {
                        if(BitUtil.testBit(statusBits, 16384) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                    } else if(BitUtil.testBit(statusBits, 16384) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 16384);
                        if(commandType == 8)
                        {
                            MonitorHelper.updateUpsTimestamps(11, portIndex, upsIndex);
                        } else if(!isModuleActive())
                        {
                            MonitorHelper.handleUpsStatus(16384, commandType, portIndex, upsIndex);
                        }
                    }
                }
                // An unreadable digit stores -1. commandType 6 writes slot 911 under bitCounter;
                // all others write slot 918 under upsIndex.
                String targetText = tmpData.substring(first + 9, first + 10);
                try
                {
                    tmpInt = Integer.parseInt(targetText);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(commandType == 6)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 911, tmpInt, "", -1L, portIndex, bitCounter, -1, 0);
                } else
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 918, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(commandType != 8)
                {
                    // The digit at first+10 goes to slot 1023 only for types other than 6 and 8,
                    // and an unreadable digit stores 0 rather than -1.
                    String extraText = tmpData.substring(first + 10, first + 11);
                    try
                    {
                        tmpInt = Integer.parseInt(extraText);
                    }
                    catch(Exception e)
                    {
                        tmpInt = 0;
                    }
                    if(commandType != 6)
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 1023, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                // Event 403 needs masks 4, 4096 and 8192 all clear. A clear that leaves another of
                // them set is dropped, not carried to a later reply, since alarmPending is zeroed
                // at the start of the case.
                if(alarmPending == 1)
                {
                    alarmPending = 0;
                    if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0 && BitUtil.testBit(statusBits, 8192) == 0)
                    {
                        MonitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
                    }
                }
                // Reached only when every field was present; all per-field slots above were
                // already written.
                MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, dataIndex, -1, 0);
            }
            break;
        }
        case 22:
            // Types 8 and 17 expect 77 to 79 characters and start at 7. All others expect 80 to 85
            // characters and start at 4 from 82 characters upward, otherwise at 1.
            if(commandType != 8 && commandType != 17)
            {
                if(tmpData != null && tmpData.length() >= 80 && tmpData.length() <= 85)
                {
                    if(tmpData.charAt(0) != '(')
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    returnDataError = 1;
                }
            } else if(tmpData != null && tmpData.length() >= 77 && tmpData.length() <= 79)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(commandType == 6)
            {
                statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, bitCounter, -1, 0);
            } else
            {
                statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
            }
            // For commandType 8, sendPendingCommand runs on a bad reply even when pollCount is 1.
            if(returnDataError == 1 && commandType == 8)
            {
                sendPendingCommand();
            }
            if(returnDataError != 1 && this.pollCount != 1)
            {
                int first;
                if(commandType != 8 && commandType != 17)
                {
                    if(tmpData.length() >= 82)
                    {
                        first = 4;
                    } else
                    {
                        first = 1;
                    }
                } else
                {
                    first = 7;
                }
                int second;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1012 = tmpData.substring(first, second);
                // commandType 13 skips the six values 1012 to 1017 but still consumes their fields
                // and stores 1018, 1019 and 1009 to 1011.
                if(commandType != 13)
                {
                    reportOnModule(1012, parseTenths(value1012));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1013 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    reportOnModule(1013, parseTenths(value1013));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1014 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    reportOnModule(1014, parseTenths(value1014));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1015 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    reportOnModule(1015, parseTenths(value1015));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1016 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    reportOnModule(1016, parseTenths(value1016));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String value1017 = tmpData.substring(first, second);
                if(commandType != 13)
                {
                    reportOnModule(1017, parseTenths(value1017));
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportOnModule(1018, parseTenths(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportOnModule(1019, parseTenths(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportOnModule(1009, parseTenths(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportOnModule(1010, parseTenths(tmpData.substring(first, second)));
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportOnModule(1011, parseTenths(tmpData.substring(first, second)));
                // The 1004 value is the next three characters, not a space-delimited field.
                if((second = (first = second + 1) + 3) == -1)
                {
                    return -1;
                }
                String value1004Text;
                int value1004;
                if((value1004 = parseIntSafe(value1004Text = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1004, value1004, "", -1L, portIndex, dataIndex, -1, 0);
                }
                if(isModuleZeroIdle())
                {
                    MonitorHelper.updatePort(portIndex);
                }
                // For commandType 17, slot 806 of UPS 0 is copied to upsIndex.
                if(commandType == 17)
                {
                    int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 806, portIndex, 0, -1, 0);
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 806, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                }
            }
            break;
        case 23:
            // The reply must be 1 to 3 characters starting with 'C'. A good reply only calls
            // reportMode; statusBits is loaded but not written here.
            if(tmpData != null && tmpData.length() > 0 && tmpData.length() <= 3)
            {
                if(tmpData.charAt(0) != 'C')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
            if(returnDataError == 1)
            {
                if(this.pollCount != 1)
                {
                    handleNoResponse(tmpData, portIndex, upsIndex);
                }
                break;
            }
            reportMode();
            break;
        case 37:
            // Group reply of 80 to 82 characters for group byteIndex - 1, which must be 0 to 7 to
            // index expectedBits. Module numbers are (group << 4) + bit + 1, so group 0 holds
            // modules 1 to 12 and group 2 holds 33 to 44, with 45 as its totals slot.
            if(tmpData != null && tmpData.length() >= 80 && tmpData.length() <= 82)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int first = 4;
                int presentMask = 0;
                int highMask = 0;
                // Twelve digits sit at positions 4 to 15, the first for bit 11 and the last for
                // bit 0. A digit of 1 to 4 marks a module present; 5 to 8 marks it present and
                // also sets it in highMask; 0, 9 or an unreadable digit marks it absent. Example:
                // "500000000003" gives presentMask 0x801 and highMask 0x800.
                for(int bit = 11; bit >= 0; bit--)
                {
                    String digit = tmpData.substring(first, first + 1);
                    int tmpInt1;
                    try
                    {
                        tmpInt1 = Integer.parseInt(digit);
                    }
                    catch(Exception e)
                    {
                        tmpInt1 = 0;
                    }
                    if(tmpInt1 >= 5 && tmpInt1 <= 8)
                    {
                        presentMask |= 1 << bit;
                        highMask |= 1 << bit;
                    } else if(tmpInt1 > 0 && tmpInt1 <= 4)
                    {
                        presentMask |= 1 << bit;
                    }
                    first++;
                }
                // The previous mask is read before the new one is stored, so modules that dropped
                // out can be found.
                int tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex, byteIndex - 1, -1, 0);
                MonitorHelper.setUpsInfoData(Monitor1.osType, 731, presentMask, "", -1L, portIndex, byteIndex - 1, -1, 0);
                // expectedBits keeps highMask per group. Commands 38 and 83 later call
                // copyModuleData only for modules that are present without that mark.
                expectedBits[byteIndex - 1] = highMask;
                // A module whose bit was set in the old mask and is clear in the new one has its
                // status and alarm cleared. Modules that stay or appear are left alone.
                for(int bit = 0; bit < 16; bit++)
                {
                    // a module that was present and is now gone
                    if((presentMask & 1 << bit) == 0 && (tmpInt & 1 << bit) != 0)
                    {
                        monitorHelper.clearUpsInfoData(portIndex, (byteIndex - 1 << 4) + bit + 1);
                        monitorHelper.resetUpsParams(portIndex, (byteIndex - 1 << 4) + bit + 1);
                    }
                }
                // Twelve four-character values start at 17 and repeat every 5 characters (17-20,
                // 22-25, ... 72-75), again from bit 11 down. Each is stored as tenths in 803, so
                // "12.5" gives 125 and an unreadable field gives 0.
                first = 17;
                int second = 21;
                for(int bit = 11; bit >= 0; bit--)
                {
                    String digit = tmpData.substring(first, second);
                    float tmpFloat;
                    try
                    {
                        tmpFloat = new Float(digit);
                    }
                    catch(Exception e)
                    {
                        tmpFloat = 0.0F;
                    }
                    int tmpInt1 = (int)(tmpFloat * 10F);
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 803, tmpInt1, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                    second = (first = second + 1) + 4;
                }
                first = 4;
                // The digits are read a third time for the rating. 1 or 5 picks cabinetRatings[0],
                // 2 or 6 picks [1], 3 or 7 picks [2], 4 or 8 picks [3], and the rating is stored
                // times ten in slot 507. A module with any other digit keeps its old 507 value.
                int tmpCabinetType = 0;
                for(int bit = 11; bit >= 0; bit--)
                {
                    String digit = tmpData.substring(first, first + 1);
                    int tmpInt1;
                    try
                    {
                        tmpInt1 = Integer.parseInt(digit);
                    }
                    catch(Exception e)
                    {
                        tmpInt1 = 0;
                    }
                    if(tmpInt1 != 1 && tmpInt1 != 5)
                    {
                        if(tmpInt1 != 2 && tmpInt1 != 6)
                        {
                            if(tmpInt1 != 3 && tmpInt1 != 7)
                            {
                                if(tmpInt1 == 4 || tmpInt1 == 8)
                                {
                                    MonitorHelper.setUpsInfoData(Monitor1.osType, 507, cabinetRatings[3] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                                    tmpCabinetType = 4;
                                }
                            } else
                            {
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 507, cabinetRatings[2] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                                tmpCabinetType = 3;
                            }
                        } else
                        {
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 507, cabinetRatings[1] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                            tmpCabinetType = 2;
                        }
                    } else
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 507, cabinetRatings[0] * 10, "", -1L, portIndex, (byteIndex - 1 << 4) + bit + 1, -1, 0);
                        tmpCabinetType = 1;
                    }
                    first++;
                }
                String countText;
                int tmpInt1;
                // The count is the two digits at 77 and 78; a result of 0 or below counts as 0.
                if((tmpInt1 = parseIntSafe(countText = tmpData.substring(77, 79))) <= 0)
                {
                    tmpInt1 = 0;
                }
                // Only commandType 17 keeps the count in batteryCount for the module copies.
                if(commandType == 17)
                {
                    batteryCount = tmpInt1;
                }
                // tmpCabinetType holds the type of the last module read that had one. Since bits
                // run from 11 down to 0, that is the lowest-numbered present module. With no
                // module present the rating is 0.
                int rating;
                if(tmpCabinetType == 1)
                {
                    rating = cabinetRatings[0];
                } else if(tmpCabinetType == 2)
                {
                    rating = cabinetRatings[1];
                } else if(tmpCabinetType == 3)
                {
                    rating = cabinetRatings[2];
                } else if(tmpCabinetType == 4)
                {
                    rating = cabinetRatings[3];
                } else
                {
                    rating = 0;
                }
                // The totals slot gets rating × 10 × count; for example, rating 20 and count 3
                // store 600.
                MonitorHelper.setUpsInfoData(Monitor1.osType, 507, rating * 10 * tmpInt1, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                // sums of the twelve modules go to slot 13
                tmpInt = 0;
                // Each total adds the stored values of all twelve module slots of the group,
                // whether or not the module is present now.
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1009, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1009, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1010, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1010, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1011, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1011, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1012, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1012, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1013, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1013, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1014, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1014, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1015, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1015, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1016, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1016, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
                tmpInt = 0;
                for(int module = 0; module < 12; module++)
                {
                    tmpInt1 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1017, portIndex, (byteIndex - 1 << 4) + module + 1, -1, 0);
                    tmpInt += tmpInt1;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1017, tmpInt, "", -1L, portIndex, (byteIndex - 1 << 4) + 13, -1, 0);
            }
            break;
        case 38:
            // A 167 to 169 character reply that always describes UPS 0: upsIndex is set to 0 here
            // and stays 0 after return.
            if(tmpData != null && tmpData.length() >= 167 && tmpData.length() <= 169)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            // alarmPending is cleared even for a bad reply.
            alarmPending = 0;
            if(returnDataError != 1)
            {
                upsIndex = 0;
                statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(1, second), 902, portIndex, upsIndex);
                int first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 909, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 910, portIndex, upsIndex);
                first = second + 1;
                // One field between 910 and 1003 is skipped unread.
                first = (second = tmpData.indexOf(32, first)) + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1003, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1007, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1008, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1009;
                int value1009;
                // 1009 to 1011 are whole numbers stored times ten, so "5" gives 50. An unreadable
                // field leaves the old value.
                if((value1009 = parseIntSafe(text1009 = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1009, value1009 * 10, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1010;
                int value1010;
                if((value1010 = parseIntSafe(text1010 = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1010, value1010 * 10, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1011;
                int value1011;
                if((value1011 = parseIntSafe(text1011 = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1011, value1011 * 10, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text901 = tmpData.substring(first, second);
                float tmpFloat;
                try
                {
                    tmpFloat = new Float(text901);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                // 901, 802 and 801 are decimals stored as truncated tenths; an unreadable one
                // stores 0.
                MonitorHelper.setUpsInfoData(Monitor1.osType, 901, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text802 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text802);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 802, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text801 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text801);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 801, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1012 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1012);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1012;
                if((value1012 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1012, value1012, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1013 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1013);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1013;
                if((value1013 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1013, value1013, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1014 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1014);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1014;
                if((value1014 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1014, value1014, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1015 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1015);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1015;
                if((value1015 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1015, value1015, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1016 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1016);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1016;
                if((value1016 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1016, value1016, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1017 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1017);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1017;
                if((value1017 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1017, value1017, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                // The single-digit flags follow without separators, in the same order as in
                // command 21. Here the flags for masks 32, 2 and 512 always raise or clear alarms,
                // without the commandType or isModuleActive() tests.
                String flag32Text = tmpData.substring(first, first + 1);
                first++;
                int flag32;
                if((flag32 = parseIntSafe(flag32Text)) != -1)
                {
                    if(flag32 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 32) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 32);
                            MonitorHelper.handleUpsStatus(32, commandType, portIndex, upsIndex);
                        }
                    } else if(BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 32);
                        MonitorHelper.handleUpsEvent(32, commandType, portIndex, upsIndex);
                    }
                }
                String flag2Text = tmpData.substring(first, first + 1);
                first++;
                int flag2;
                if((flag2 = parseIntSafe(flag2Text)) != -1)
                {
                    if(flag2 == 1 && BitUtil.testBit(statusBits, 2) != 1 && BitUtil.testBit(statusBits, 32) == 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 2);
                        MonitorHelper.handleUpsStatus(2, commandType, portIndex, upsIndex);
                    }
                    if(flag2 == 0 && BitUtil.testBit(statusBits, 2) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2);
                    }
                }
                String flag64Text = tmpData.substring(first, first + 1);
                first++;
                int flag64 = parseIntSafe(flag64Text);
                if(MonitorHelper.getUpsInfoInt(Monitor1.osType, 712, portIndex, upsIndex, -1, 0) == 0 && flag64 != -1)
                {
                    if(flag64 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 64) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 64);
                            if(BitUtil.testBit(statusBits, 32768) == 0)
                            {
                                MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                                // Slot 138 is keyed by bitCounter here, while the other slots use
                                // upsIndex, which is 0 in this case.
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, bitCounter, -1, 0);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 64) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 64);
                        MonitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
                    }
                }
                String flag1Text = tmpData.substring(first, first + 1);
                first++;
                int flag1;
                if((flag1 = parseIntSafe(flag1Text)) != -1)
                {
                    if(flag1 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1);
                            MonitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
                        }
                    } else if(BitUtil.testBit(statusBits, 1) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
                String flag712Text = tmpData.substring(first, first + 1);
                first++;
                int flag712;
                if((flag712 = parseIntSafe(flag712Text)) != -1 && flag712 == 0)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
                }
                String flag512Text = tmpData.substring(first, first + 1);
                first++;
                int flag512;
                if((flag512 = parseIntSafe(flag512Text)) != -1)
                {
                    channelState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
                    if(flag512 == 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 512);
                        if(channelState != 5)
                        {
                            MonitorHelper.handleUpsStatus(512, commandType, portIndex, upsIndex);
                        }
                    }
                    if(flag512 == 0)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 512);
                        if(channelState == 5)
                        {
                            MonitorHelper.handleUpsEventCode(512, commandType, portIndex, upsIndex, 1);
                        }
                    }
                }
                // Two flags are not used, and the extra increment steps over the separator.
                tmpData.substring(first, first + 1);
                first++;
                tmpData.substring(first, first + 1);
                first++;
                first++;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String timeText;
                int backupTime = parseTimeSeconds(timeText = tmpData.substring(first, second));
                MonitorHelper.setUpsInfoData(Monitor1.osType, 805, backupTime, "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text806;
                // 806 is stored as parsed, whatever parseIntSafe returned.
                int value806 = parseIntSafe(text806 = tmpData.substring(first, second));
                MonitorHelper.setUpsInfoData(Monitor1.osType, 806, value806, "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text803;
                // Slot 803 gets the whole-number field times ten.
                int value803 = parseIntSafe(text803 = tmpData.substring(first, second)) * 10;
                MonitorHelper.setUpsInfoData(Monitor1.osType, 803, value803, "", -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String modeText;
                int mode;
                if((mode = parseIntSafe(modeText = tmpData.substring(first, second))) == 3)
                {
                    notifyStatus();
                } else
                {
                    setStatusOnly(1024);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1004;
                int value1004;
                if((value1004 = parseIntSafe(text1004 = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1004, value1004, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String countText;
                int count;
                if((count = parseIntSafe(countText = tmpData.substring(first, second))) <= 0)
                {
                    count = 0;
                }
                // batteryCount is taken from every valid reply here, regardless of commandType,
                // and used by the module copies at the end.
                batteryCount = count;
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String skippedText;
                // This field is parsed only to move past it.
                parseIntSafe(skippedText = tmpData.substring(first, second));
                // The next value is a single character right after that field, stored per port in
                // slot 732.
                second = (first = second + 1) + 1;
                String text732;
                int value732;
                if((value732 = parseIntSafe(text732 = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setData(Monitor1.osType, 732, value732, "", portIndex, 0);
                }
                if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    String faultCodes = "";
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code1;
                    if(!(code1 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code1;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code2;
                    if(!(code2 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code2;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code3;
                    if(!(code3 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code3;
                    }
                    first = second + 1;
                    if((second = tmpData.indexOf(32, first)) == -1)
                    {
                        return -1;
                    }
                    String code4;
                    if(!(code4 = tmpData.substring(first, second)).equals("00"))
                    {
                        String withSpace = faultCodes + " ";
                        faultCodes = withSpace + code4;
                    }
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, faultCodes, -1L, portIndex, upsIndex, -1, 0);
                    first = second + 1;
                } else
                {
                    first = second + 13;
                }
                int b3 = 0;
                int bInternalWarn = 0;
                String statusByte1 = tmpData.substring(first, first + 2);
                int tmpInt;
                try
                {
                    tmpInt = Integer.parseInt(statusByte1, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b6;
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                    int b5;
                    if(BitUtil.testBit(tmpInt, 32) == 1)
                    {
                        b5 = 1;
                    } else
                    {
                        b5 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    // In this reply masks 4096, 4, 1024, 2048, 65536, 8192 and 16384 are set and
                    // cleared for every type, but raise alarms only for commandType 8.
                    // alarmPending is marked for masks 4096 and 4 only under commandType 8, and
                    // for mask 8192 always.
                    if(b3 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4096) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4096);
                            if(commandType == 8)
                            {
                                MonitorHelper.handleUpsStatus(4096, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4096) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4096);
                        if(commandType == 8)
                        {
                            alarmPending = 1;
                        }
                    }
                    if(b5 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 4) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 4);
                            if(commandType == 8)
                            {
                                MonitorHelper.handleUpsStatus(4, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 4) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 4);
                        if(commandType == 8)
                        {
                            alarmPending = 1;
                        }
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 1024) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 1024);
                            if(commandType == 8)
                            {
                                MonitorHelper.handleUpsStatus(1024, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 1024) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1024);
                    }
                }
                String statusByte2 = tmpData.substring(first + 2, first + 4);
                try
                {
                    tmpInt = Integer.parseInt(statusByte2, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                int b7;
                if(tmpInt != -1)
                {
                    int b4;
                    if(BitUtil.testBit(tmpInt, 16) == 1)
                    {
                        b4 = 1;
                    } else
                    {
                        b4 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b4 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 2048) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 2048);
                            if(commandType == 8)
                            {
                                MonitorHelper.handleUpsStatus(2048, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 2048) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 2048);
                    }
                    bInternalWarn = b7;
                }
                String statusByte3 = tmpData.substring(first + 4, first + 6);
                try
                {
                    tmpInt = Integer.parseInt(statusByte3, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 8) == 1)
                    {
                        b3 = 1;
                    } else
                    {
                        b3 = 0;
                    }
                }
                // Mask 65536 follows the third byte's bit 3 for every commandType here. If that
                // byte is unreadable, the first byte's bit 3 is used.
                if(b3 == 1)
                {
                    if(BitUtil.testBit(statusBits, 65536) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 65536);
                        if(commandType == 8)
                        {
                            MonitorHelper.handleUpsStatus(65536, commandType, portIndex, upsIndex);
                        }
                    }
                } else if(BitUtil.testBit(statusBits, 65536) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 65536);
                }
                String statusByte4 = tmpData.substring(first + 6, first + 8);
                try
                {
                    tmpInt = Integer.parseInt(statusByte4, 16);
                }
                catch(Exception e)
                {
                    tmpInt = -1;
                }
                if(tmpInt != -1)
                {
                    if(BitUtil.testBit(tmpInt, 64) == 1)
                    {
                        b6 = 1;
                    } else
                    {
                        b6 = 0;
                    }
                    if(BitUtil.testBit(tmpInt, 128) == 1)
                    {
                        b7 = 1;
                    } else
                    {
                        b7 = 0;
                    }
                    if(b6 == 1)
                    {
                        if(BitUtil.testBit(statusBits, 8192) == 0)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8192);
                            if(commandType == 8)
                            {
                                MonitorHelper.handleUpsStatus(8192, commandType, portIndex, upsIndex);
                            }
                        }
                    } else if(BitUtil.testBit(statusBits, 8192) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 8192);
                        alarmPending = 1;
                    }
                    if(b7 != 1 && bInternalWarn != 1)
                    {
                        if(BitUtil.testBit(statusBits, 16384) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                    } else if(BitUtil.testBit(statusBits, 16384) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 16384);
                        if(commandType == 8)
                        {
                            MonitorHelper.handleUpsStatus(16384, commandType, portIndex, upsIndex);
                        }
                    }
                }
                if(alarmPending == 1)
                {
                    alarmPending = 0;
                    if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0 && BitUtil.testBit(statusBits, 8192) == 0)
                    {
                        MonitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
                    }
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                // Slot 726 of the port is a mask of groups 0 to 7. Within each set group, every
                // module present in slot 731 but not marked in expectedBits gets copyModuleData
                // with batteryCount; for example, group 1 bit 0 is module 17.
                int tmpInt1 = MonitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0);
                for(int module = 0; module < 8; module++)
                {
                    if((tmpInt1 & 1 << module) != 0)
                    {
                        int tmpInt2 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex, module, -1, 0);
                        for(int bit = 0; bit < 16; bit++)
                        {
                            if((tmpInt2 & 1 << bit) != 0 && (expectedBits[module] & 1 << bit) == 0)
                            {
                                new MonitorHelper();
                                MonitorHelper.copyModuleData(portIndex, (module << 4) + bit + 1, batteryCount);
                            }
                        }
                    }
                }
            }
            break;
        case 39:
        {
            // A reply containing "PADA" in any letter case sets slot 712 to 1 and padaFlag, then
            // returns 0 at once. This overrides the general checks above and skips everything
            // below.
            if(tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0)
            {
                MonitorHelper.setUpsInfoData(Monitor1.osType, 712, 1, "", -1L, portIndex, upsIndex, -1, 0);
                padaFlag = 1;
                return 0;
            }
            // Otherwise the reply must be exactly 4 characters starting with '('. The two hex
            // digits at 1 and 2 are the type code, so "0C" gives 12 and "20" gives 32.
            if(tmpData != null && tmpData.length() == 4)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String typeText = tmpData.substring(1, 3);
                try
                {
                    typeCode = Integer.parseInt(typeText, 16);
                }
                catch(Exception e)
                {
                    returnDataError = 1;
                }
                switch(typeCode)
                {
                // Type 4 is kept as commandType 104; every other code is used unchanged. Each
                // branch also records the type in data item 2205 with upsIndex as the extension.
                case 4:
                {
                    commandType = 104;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 104, (long)upsIndex, 0);
                    break;
                }
                case 12:
                {
                    commandType = 12;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 12, (long)upsIndex, 0);
                    break;
                }
                case 14:
                {
                    commandType = 14;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 14, (long)upsIndex, 0);
                    break;
                }
                case 16:
                {
                    commandType = 16;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 16, (long)upsIndex, 0);
                    break;
                }
                case 17:
                {
                    commandType = 17;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 17, (long)upsIndex, 0);
                    break;
                }
                case 19:
                {
                    commandType = 19;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 19, (long)upsIndex, 0);
                    break;
                }
                case 21:
                {
                    commandType = 21;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 21, (long)upsIndex, 0);
                    break;
                }
                case 26:
                {
                    commandType = 26;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 26, (long)upsIndex, 0);
                    break;
                }
                case 32:
                {
                    commandType = 32;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 32, (long)upsIndex, 0);
                    break;
                }
                case 33:
                {
                    commandType = 33;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, 33, (long)upsIndex, 0);
                    break;
                }
                default:
                {
                    commandType = typeCode;
                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, portIndex, commandType, (long)upsIndex, 0);
                    break;
                }
                }
            }
            if(returnDataError != 1 && this.pollCount != 1)
            {
                // Slot 765 is zeroed for every type except 21, which needs the stored value just
                // below.
                if(commandType != 21)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 765, 0, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(commandType != 14 && commandType != 25)
                {
                    // Type 21 works on slot 765 instead of 701. When mask 268435456 (bit 28) is
                    // set, it is cleared with its alarm, slots 711 and 765 are zeroed, and
                    // failCount, upsIndex, cmdIndex and bitCounter restart at 0.
                    if(commandType == 21)
                    {
                        statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, portIndex, upsIndex, -1, 0);
                        if(BitUtil.testBit(statusBits, 268435456) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                            MonitorHelper.handleUpsEvent(268435456, commandType, portIndex, upsIndex);
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 711, 0, "", -1L, portIndex, upsIndex, -1, 0);
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 765, 0, "", -1L, portIndex, upsIndex, -1, 0);
                            failCount = 0;
                            upsIndex = 0;
                            cmdIndex = 0;
                            bitCounter = 0;
                        }
                    } else
                    {
                        // For types other than 14, 21 and 25, slot 701 is read, passed through
                        // handleFault and written back, and slot 505 is zeroed.
                        statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                        handleFault(upsIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 505, 0, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                } else
                {
                    // Types 14 and 25 clear the fault mask 1 with its alarm and restart the same
                    // counters, as type 21 does with its own mask; checkFlag is also reset.
                    statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                    if(BitUtil.testBit(statusBits, 1) == 1)
                    {
                        statusBits = BitUtil.clearBit(statusBits, 1);
                        MonitorHelper.handleUpsEvent(1, commandType, portIndex, upsIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 711, 0, "", -1L, portIndex, upsIndex, -1, 0);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
                        checkFlag = false;
                        failCount = 0;
                        upsIndex = 0;
                        cmdIndex = 0;
                        bitCounter = 0;
                    }
                }
            }
            // A bad reply is reported through handleNoResponse only for types 19, 26 and 32, and
            // this runs even when pollCount is 1.
            if(commandType != 19 && commandType != 26 && commandType != 32 || returnDataError != 1)
            {
                break;
            }
            handleNoResponse(tmpData, portIndex, upsIndex);
            break;
        }
        case 40:
            // Exactly 9 characters: '(' then a value, a space, a second value and a carriage
            // return (char 13), e.g. "(050 060" plus the carriage return. Each value is stored
            // only when parseIntSafe reads it.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 739, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 740, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                    break;
                }
                returnDataError = 1;
            }
            break;
        case 42:
            // Same layout as command 40, for slots 737 and 738. A bad reply calls
            // sendPendingCommand only for types 15, 16, 19, 26, 32 and 33, and not when pollCount
            // is 1.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 737, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 738, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1
                && (commandType == 16 || commandType == 19 || commandType == 32 || commandType == 26 || commandType == 15 || commandType == 33))
            {
                sendPendingCommand();
            }
            break;
        case 44:
            // Exactly 3 characters: '(' , one digit stored in slot 741, and one more character.
            // commandType 16 calls sendPendingCommand on a bad reply.
            if(tmpData != null && tmpData.length() == 3)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String valueText;
                int value;
                if((value = parseIntSafe(valueText = tmpData.substring(1, 2))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 741, value, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        case 46:
            // Same layout as command 44, for slot 742.
            if(tmpData != null && tmpData.length() == 3)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String valueText;
                int value;
                if((value = parseIntSafe(valueText = tmpData.substring(1, 2))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 742, value, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        // One hex digit at position 1 is the work mode, stored in slot 743. The transition logic
        // only runs for types 19, 26 and 32.
        case 48:
        {
            if(tmpData != null && tmpData.length() == 3)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String modeText = tmpData.substring(1, 2);
                int parseInt;
                try
                {
                    parseInt = Integer.parseInt(modeText, 16);
                }
                catch(Exception e)
                {
                    parseInt = -1;
                }
                statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                if(commandType == 19 || commandType == 26 || commandType == 32)
                {
                    // The previous mode is read before the new one is stored, so entering modes 8,
                    // 7 and 12 logs events 407, 408 and 426 only once.
                    int oldWorkMode = MonitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, upsIndex, -1, 0);
                    if(parseInt != -1)
                    {
                        if(parseInt == 2)
                        {
                            if(BitUtil.testBit(statusBits, 64) == 0)
                            {
                                statusBits = BitUtil.setBit(statusBits, 64);
                                MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                            }
                        } else if(parseInt != 6 && BitUtil.testBit(statusBits, 64) == 1)
                        {
                            statusBits = BitUtil.clearBit(statusBits, 64);
                            int outputVoltage;
                            if((outputVoltage = MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0)) >= 200
                                && (parseInt == 3 || parseInt == 5))
                            {
                                MonitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
                            }
                        }
                        // Modes 1 and 9 set mask 8 with event 317, and modes 0 and 6 leave it. Any
                        // other mode clears it, sets the delay counter of this port and UPS to -1
                        // and rebuilds its task groups.
                        if(parseInt != 1 && parseInt != 9)
                        {
                            if(parseInt != 0 && parseInt != 6 && BitUtil.testBit(statusBits, 8) == 1)
                            {
                                statusBits = BitUtil.clearBit(statusBits, 8);
                                ShutdownController.delayCounters[portIndex][upsIndex] = -1;
                                ShutdownController.rebuildTaskGroups(portIndex, upsIndex, 0);
                            }
                        } else if(BitUtil.testBit(statusBits, 8) != 1)
                        {
                            statusBits = BitUtil.setBit(statusBits, 8);
                            MonitorHelper.updateUpsTimestamps(317, portIndex, upsIndex);
                        }
                        if(parseInt == 8 && 8 != oldWorkMode)
                        {
                            MonitorHelper.updateUpsTimestamps(407, portIndex, upsIndex);
                        }
                        if(parseInt == 7 && 7 != oldWorkMode)
                        {
                            MonitorHelper.updateUpsTimestamps(408, portIndex, upsIndex);
                        }
                        if((commandType == 32 || commandType == 33) && parseInt == 12 && 12 != oldWorkMode)
                        {
                            MonitorHelper.updateUpsTimestamps(426, portIndex, upsIndex);
                        }
                    }
                }
                if(parseInt != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 743, parseInt, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    // An unreadable mode is not stored and marks the reply bad.
                    returnDataError = 1;
                }
                if(commandType == 26 || commandType == 19 || commandType == 32)
                {
                    // deferredFlag 1 sets mask 64 with event 7 unless the mode is 8. The flag is
                    // cleared after every reply of these types that passed the length check.
                    if(deferredFlag == 1 && parseInt != 8 && parseInt != -1 && BitUtil.testBit(statusBits, 64) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 64);
                        MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                    deferredFlag = 0;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && (commandType == 16 || commandType == 104 || commandType == 19 || commandType == 32 || commandType == 26))
            {
                sendPendingCommand();
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
            break;
        }
        case 51:
            // Same layout as command 40, for slots 735 and 736.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 735, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 736, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        case 53:
            // Same layout as command 40, for slots 733 and 734.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 733, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 734, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && commandType == 16)
            {
                sendPendingCommand();
            }
            break;
        case 82:
        {
            // Exactly 110 characters. A missing field returns 1 rather than -1, and commandType 17
            // always uses UPS 0.
            if(tmpData != null && tmpData.length() == 110)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            // alarmPending is cleared before the reply is judged, so a bad reply also drops any
            // pending clear.
            alarmPending = 0;
            if(returnDataError == 1)
            {
                sendPendingCommand();
                break;
            }
            if(commandType == 17)
            {
                upsIndex = 0;
            }
            statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
            int second;
            if((second = tmpData.indexOf(32, 1)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(1, second), 902, portIndex, upsIndex);
            int first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 909, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 910, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text901 = tmpData.substring(first, second);
            float tmpFloat;
            try
            {
                tmpFloat = new Float(text901);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 901, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1003, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1007, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1008, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text1002 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text1002);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 1002, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            // Three fields after 1002 are skipped unread; the fourth is 802.
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text802 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text802);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 802, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 801, portIndex, upsIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text803 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text803);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 803, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text805;
            int value805 = parseIntSafe(text805 = tmpData.substring(first, second));
            MonitorHelper.setUpsInfoData(Monitor1.osType, 805, value805, "", -1L, portIndex, upsIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text806 = tmpData.substring(first, second);
            int parseInt;
            try
            {
                parseInt = Integer.parseInt(text806);
            }
            catch(Exception e)
            {
                parseInt = -1;
            }
            // 806 is stored only when it parses as an integer.
            if(parseInt != -1)
            {
                MonitorHelper.setUpsInfoData(Monitor1.osType, 806, parseInt, "", -1L, portIndex, upsIndex, -1, 0);
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String statusText;
            // The status field must be exactly two characters. The first, read as hex, is the
            // state (6 is the fault mask 1, 2 is mask 64); the second, read as a decimal digit, is
            // the mode.
            if((statusText = tmpData.substring(first, second)).length() != 2)
            {
                return 1;
            }
            int parseInt1;
            try
            {
                parseInt1 = Integer.parseInt(statusText.substring(0, 1), 16);
            }
            catch(Exception e)
            {
                parseInt1 = -1;
            }
            if(parseInt1 != -1)
            {
                if(parseInt1 == 6)
                {
                    if(BitUtil.testBit(statusBits, 1) != 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 1);
                        MonitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                } else if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 1);
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
                }
                if(parseInt1 == 2)
                {
                    if(BitUtil.testBit(statusBits, 64) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 64);
                        if(BitUtil.testBit(statusBits, 32768) == 0)
                        {
                            MonitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
                            MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
                        }
                    }
                } else if(BitUtil.testBit(statusBits, 64) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 64);
                    MonitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
                }
                // Slot 743 takes the first status character.
                MonitorHelper.setUpsInfoData(Monitor1.osType, 743, parseInt1, "", -1L, portIndex, upsIndex, -1, 0);
            }
            // checkOutputVoltage runs after the state update, using the 1003 value stored earlier
            // in this reply.
            checkOutputVoltage(MonitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0));
            int modeDigit;
            if((modeDigit = parseIntSafe(statusText.substring(1, 2))) != -1)
            {
                channelState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
                if(modeDigit == 1)
                {
                    statusBits = BitUtil.setBit(statusBits, 512);
                    if(channelState != 5)
                    {
                        MonitorHelper.handleUpsStatus(512, commandType, portIndex, upsIndex);
                    }
                } else
                {
                    statusBits = BitUtil.clearBit(statusBits, 512);
                    if(channelState == 5)
                    {
                        // Mode 5 passes code 4 when leaving mask 512; any other mode passes code
                        // 1.
                        if(modeDigit == 5)
                        {
                            MonitorHelper.handleUpsEventCode(512, commandType, portIndex, upsIndex, 4);
                        } else
                        {
                            MonitorHelper.handleUpsEventCode(512, commandType, portIndex, upsIndex, 1);
                        }
                    }
                }
                if(modeDigit == 3)
                {
                    notifyStatus();
                } else
                {
                    setStatusOnly(1024);
                }
                if(modeDigit == 4)
                {
                    flagAlarm(32768, 210);
                } else
                {
                    setStatusOnly(32768);
                }
            }
            // With neither the fault mask 1 nor mask 64 set, the fault field is skipped unread.
            // second is the space before it, and eight characters plus their space make 9, so the
            // flags start at second + 10.
            if(BitUtil.testBit(statusBits, 1) != 1 && BitUtil.testBit(statusBits, 64) != 1)
            {
                first = second + 10;
            } else
            {
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return 1;
                }
                String faultText;
                // The fault field must be exactly eight characters, holding four two-character
                // codes. "00" codes are dropped and the kept ones are joined by single spaces with
                // no leading space, so "12003400" is stored as "12 34".
                if((faultText = tmpData.substring(first, second)).length() != 8)
                {
                    return 1;
                }
                String tmpString1 = "";
                String code1;
                if(!(code1 = faultText.substring(0, 2)).equals("00"))
                {
                    tmpString1 = code1;
                }
                String code2;
                if(!(code2 = faultText.substring(2, 4)).equals("00"))
                {
                    if(!tmpString1.equals(""))
                    {
                        tmpString1 = tmpString1 + " ";
                    }
                    tmpString1 = tmpString1 + code2;
                }
                String code3;
                if(!(code3 = faultText.substring(4, 6)).equals("00"))
                {
                    if(!tmpString1.equals(""))
                    {
                        tmpString1 = tmpString1 + " ";
                    }
                    tmpString1 = tmpString1 + code3;
                }
                String code4;
                if(!(code4 = faultText.substring(6, 8)).equals("00"))
                {
                    if(!tmpString1.equals(""))
                    {
                        tmpString1 = tmpString1 + " ";
                    }
                    tmpString1 = tmpString1 + code4;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, tmpString1, -1L, portIndex, upsIndex, -1, 0);
                first = second + 1;
            }
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String statusFlags;
            // The flags field must be eight characters. applyStatusWarnings updates statusBits from it,
            // with false for this reply and true for command 84.
            if((statusFlags = tmpData.substring(first, second)).length() != 8)
            {
                return 1;
            }
            statusBits = applyStatusWarnings(statusBits, statusFlags, commandType, portIndex, upsIndex, false);
            if(alarmPending == 1)
            {
                alarmPending = 0;
                // Here event 403 needs only masks 4 and 4096 clear.
                if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0)
                {
                    MonitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
                }
            }
            // The digits at first+9 and first+10 come after the eight flags and one separator. For
            // commandType 17 neither is stored; otherwise 918 gets -1 and 1023 gets 0 for an
            // unreadable digit.
            String targetText = tmpData.substring(first + 9, first + 10);
            int tmpInt;
            try
            {
                tmpInt = Integer.parseInt(targetText);
            }
            catch(Exception e)
            {
                tmpInt = -1;
            }
            if(commandType != 17)
            {
                MonitorHelper.setUpsInfoData(Monitor1.osType, 918, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
            }
            String extraText = tmpData.substring(first + 10, first + 11);
            try
            {
                tmpInt = Integer.parseInt(extraText);
            }
            catch(Exception e)
            {
                tmpInt = 0;
            }
            if(commandType != 17)
            {
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1023, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
            break;
        }
        case 83:
            // Exactly 80 characters; the first field starts right after '('.
            if(tmpData != null && tmpData.length() == 80)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
            if(returnDataError == 1)
            {
                sendPendingCommand();
                break;
            }
            if(this.pollCount != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    return -1;
                }
                String text1012 = tmpData.substring(1, second);
                float tmpFloat;
                try
                {
                    tmpFloat = new Float(text1012);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1012;
                if((value1012 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1012, value1012, "", -1L, portIndex, upsIndex, -1, 0);
                }
                int first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1013 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1013);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1013;
                if((value1013 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1013, value1013, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1014 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1014);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1014;
                if((value1014 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1014, value1014, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1015 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1015);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1015;
                if((value1015 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1015, value1015, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1016 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1016);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1016;
                if((value1016 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1016, value1016, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1017 = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(text1017);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                int value1017;
                if((value1017 = (int)(tmpFloat * 10F)) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1017, value1017, "", -1L, portIndex, upsIndex, -1, 0);
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String roundedText = tmpData.substring(first, second);
                try
                {
                    tmpFloat = new Float(roundedText);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                // These two fields are parsed only to move the cursor; nothing is stored.
                Math.rint(tmpFloat * 10F);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String ignoredText = tmpData.substring(first, second);
                try
                {
                    new Float(ignoredText).floatValue();
                }
                catch(Exception e)
                {
                }
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1009, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1010, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                reportValue(tmpData.substring(first, second), 1011, portIndex, upsIndex);
                first = second + 1;
                if((second = tmpData.indexOf(32, first)) == -1)
                {
                    return -1;
                }
                String text1004;
                int value1004;
                if((value1004 = parseIntSafe(text1004 = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1004, value1004, "", -1L, portIndex, upsIndex, -1, 0);
                }
                // Four characters after the 1004 field are skipped. commandType 17 then reads one
                // flag whose '0' resets slot 712.
                first = second + 5;
                if(commandType == 17)
                {
                    String flagText;
                    int flag;
                    if((flag = parseIntSafe(flagText = tmpData.substring(first, first + 1))) != -1 && flag == 0)
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                    // Same module copy as command 38, after which slot 732 of the port is reset to
                    // 0.
                    int tmpInt1 = MonitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0);
                    for(int module = 0; module < 8; module++)
                    {
                        if((tmpInt1 & 1 << module) != 0)
                        {
                            int tmpInt2 = MonitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex, module, -1, 0);
                            for(int bit = 0; bit < 16; bit++)
                            {
                                if((tmpInt2 & 1 << bit) != 0 && (expectedBits[module] & 1 << bit) == 0)
                                {
                                    new MonitorHelper();
                                    MonitorHelper.copyModuleData(portIndex, (module << 4) + bit + 1, batteryCount);
                                }
                            }
                        }
                    }
                    MonitorHelper.setData(Monitor1.osType, 732, 0, "", portIndex, 0);
                }
            }
            break;
        case 84:
        {
            // commandType 17 expects exactly 102 characters starting at 7; all others expect 99
            // starting at 4. A bad reply calls sendPendingCommand.
            if(tmpData == null || tmpData.length() == 0 || tmpData.charAt(0) != '(')
            {
                returnDataError = 1;
            }
            int first;
            if(commandType == 17)
            {
                first = 7;
                if(tmpData == null || tmpData.length() != 102)
                {
                    returnDataError = 1;
                }
            } else
            {
                first = 4;
                if(tmpData == null || tmpData.length() != 99)
                {
                    returnDataError = 1;
                }
            }
            // statusBits comes from dataIndex, so for types 6 and 11 this reply works on
            // bitCounter's slots, while slot 601 and the bypass events use upsIndex.
            statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, dataIndex, -1, 0);
            if(returnDataError == 1)
            {
                sendPendingCommand();
                break;
            }
            int second;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 902, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 909, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 910, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text901 = tmpData.substring(first, second);
            float tmpFloat;
            try
            {
                tmpFloat = new Float(text901);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 901, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1003, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1007, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1008, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            reportValue(tmpData.substring(first, second), 1002, portIndex, dataIndex);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text802 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text802);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 802, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text801 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text801);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 801, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text906 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text906);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 906, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text907 = tmpData.substring(first, second);
            try
            {
                tmpFloat = new Float(text907);
            }
            catch(Exception e)
            {
                tmpFloat = 0.0F;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 907, (int)(tmpFloat * 10F), "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String text803 = tmpData.substring(first, second);
            // 803 is skipped for commandType 17, but its field is still consumed.
            if(commandType != 17)
            {
                reportValue(text803, 803, portIndex, dataIndex);
            }
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            // The mode is one hex field: 6 sets the fault mask 1, 2 sets mask 64, and 5 sets mask
            // 512 and moves slot 601 to 5 with event 406. Leaving 5 moves slot 601 back to 1 with
            // event 26.
            String modeText = tmpData.substring(first, second);
            int parseInt;
            try
            {
                parseInt = Integer.parseInt(modeText, 16);
            }
            catch(Exception e)
            {
                parseInt = -1;
            }
            if(parseInt != -1)
            {
                if(parseInt == 6)
                {
                    if(BitUtil.testBit(statusBits, 1) != 1)
                    {
                        statusBits = BitUtil.setBit(statusBits, 1);
                        MonitorHelper.updateUpsTimestamps(3, portIndex, dataIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, dataIndex, 0);
                    }
                } else if(BitUtil.testBit(statusBits, 1) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 1);
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, dataIndex, -1, 0);
                }
                if(parseInt == 2)
                {
                    if(BitUtil.testBit(statusBits, 64) == 0)
                    {
                        statusBits = BitUtil.setBit(statusBits, 64);
                        if(BitUtil.testBit(statusBits, 32768) == 0)
                        {
                            MonitorHelper.updateUpsTimestamps(7, portIndex, dataIndex);
                        }
                    }
                } else if(BitUtil.testBit(statusBits, 64) == 1)
                {
                    statusBits = BitUtil.clearBit(statusBits, 64);
                    MonitorHelper.updateUpsTimestamps(401, portIndex, dataIndex);
                }
                channelState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
                if(parseInt == 5)
                {
                    statusBits = BitUtil.setBit(statusBits, 512);
                    if(channelState != 5)
                    {
                        MonitorHelper.updateUpsTimestamps(406, portIndex, upsIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 601, 5, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                } else
                {
                    statusBits = BitUtil.clearBit(statusBits, 512);
                    if(channelState == 5)
                    {
                        MonitorHelper.updateUpsTimestamps(26, portIndex, upsIndex);
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 601, 1, "", -1L, portIndex, upsIndex, -1, 0);
                    }
                }
            }
            // Slot 743 is written even when the mode could not be read, storing -1.
            MonitorHelper.setUpsInfoData(Monitor1.osType, 743, parseInt, "", -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            if((second = tmpData.indexOf(32, first)) == -1)
            {
                return 1;
            }
            String faultText;
            if((faultText = tmpData.substring(first, second)).length() != 8)
            {
                return 1;
            }
            String tmpString1 = "";
            String code1;
            if(!(code1 = faultText.substring(0, 2)).equals("00"))
            {
                tmpString1 = code1;
            }
            String code2;
            if(!(code2 = faultText.substring(2, 4)).equals("00"))
            {
                if(!tmpString1.equals(""))
                {
                    tmpString1 = tmpString1 + " ";
                }
                tmpString1 = tmpString1 + code2;
            }
            String code3;
            if(!(code3 = faultText.substring(4, 6)).equals("00"))
            {
                if(!tmpString1.equals(""))
                {
                    tmpString1 = tmpString1 + " ";
                }
                tmpString1 = tmpString1 + code3;
            }
            String code4;
            if(!(code4 = faultText.substring(6, 8)).equals("00"))
            {
                if(!tmpString1.equals(""))
                {
                    tmpString1 = tmpString1 + " ";
                }
                tmpString1 = tmpString1 + code4;
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, tmpString1, -1L, portIndex, dataIndex, -1, 0);
            first = second + 1;
            // This flags field ends at the carriage return (char 13), not a space.
            if((second = tmpData.indexOf(13, first)) == -1)
            {
                return 1;
            }
            String statusFlags;
            if((statusFlags = tmpData.substring(first, second)).length() != 8)
            {
                return 1;
            }
            statusBits = applyStatusWarnings(statusBits, statusFlags, commandType, portIndex, dataIndex, true);
            if(alarmPending == 1)
            {
                alarmPending = 0;
                if(BitUtil.testBit(statusBits, 4) == 0 && BitUtil.testBit(statusBits, 4096) == 0)
                {
                    MonitorHelper.updateUpsTimestamps(403, portIndex, dataIndex);
                }
            }
            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, dataIndex, -1, 0);
            break;
        }
        case 94:
            // Types 32 and 33 expect 5 characters with the rating in positions 1 to 3; other types
            // expect 6 characters with the rating in 2 to 4. A rating not in RatedValues.supported
            // marks the reply bad and is not stored.
            if(commandType != 32 && commandType != 33)
            {
                if(tmpData != null && tmpData.length() == 6)
                {
                    if(tmpData.charAt(0) != '(')
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    returnDataError = 1;
                }
                if(returnDataError != 1)
                {
                    String ratingText;
                    int rating = parseIntSafe(ratingText = tmpData.substring(2, 5));
                    if(RatedValues.supported.contains(rating))
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 504, rating, "", -1L, portIndex, upsIndex, -1, 0);
                    } else
                    {
                        returnDataError = 1;
                    }
                }
            } else
            {
                if(tmpData != null && tmpData.length() == 5)
                {
                    if(tmpData.charAt(0) != '(')
                    {
                        returnDataError = 1;
                    }
                } else
                {
                    returnDataError = 1;
                }
                if(returnDataError != 1)
                {
                    String ratingText;
                    int rating = parseIntSafe(ratingText = tmpData.substring(1, 4));
                    if(RatedValues.supported.contains(rating))
                    {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 504, rating, "", -1L, portIndex, upsIndex, -1, 0);
                    } else
                    {
                        returnDataError = 1;
                    }
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && (commandType == 16 || commandType == 19 || commandType == 26 || commandType == 32))
            {
                sendPendingCommand();
            }
            break;
        case 115:
            // Same layout as command 40; the first value goes to slot 746 and the second to slot
            // 745.
            if(tmpData != null && tmpData.length() == 9)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                int second;
                if((second = tmpData.indexOf(32, 1)) == -1)
                {
                    returnDataError = 1;
                }
                String firstText;
                int firstValue;
                if((firstValue = parseIntSafe(firstText = tmpData.substring(1, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 746, firstValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
                int first = second + 1;
                if((second = tmpData.indexOf(13, first)) == -1)
                {
                    returnDataError = 1;
                }
                String secondText;
                int secondValue;
                if((secondValue = parseIntSafe(secondText = tmpData.substring(first, second))) != -1)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 745, secondValue, "", -1L, portIndex, upsIndex, -1, 0);
                } else
                {
                    returnDataError = 1;
                }
            }
            if(returnDataError == 1 && this.pollCount != 1 && (commandType == 19 || commandType == 26 || commandType == 32))
            {
                sendPendingCommand();
            }
            break;
        case 120:
            // Exactly 6 characters. resetCommandCount(120) runs before the value is read. Positions 1
            // to 4 are stored as tenths in 1002, so "50.0" gives 500, and slot 1022 is set to 1.
            if(tmpData != null && tmpData.length() == 6)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                resetCommandCount(120);
                String text1002 = tmpData.substring(1, 5);
                float tmpFloat;
                try
                {
                    tmpFloat = new Float(text1002);
                }
                catch(Exception e)
                {
                    tmpFloat = 0.0F;
                }
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1002, (int)(tmpFloat * 10F), "", -1L, portIndex, upsIndex, -1, 0);
                MonitorHelper.setUpsInfoData(Monitor1.osType, 1022, 1, "", -1L, portIndex, upsIndex, -1, 0);
            }
            break;
        case 121:
            // Exactly 5 characters: a sign at 1 and two digits at 2 and 3. Only '-' negates, so
            // "-05" gives -5 and "+12" gives 12. Values outside -20 to 20 are dropped; unreadable
            // digits give -100, so they are dropped too.
            if(tmpData != null && tmpData.length() == 5)
            {
                if(tmpData.charAt(0) != '(')
                {
                    returnDataError = 1;
                }
            } else
            {
                returnDataError = 1;
            }
            if(returnDataError != 1)
            {
                String offsetText = tmpData.substring(2, 4);
                int tmpInt;
                try
                {
                    tmpInt = Integer.parseInt(offsetText);
                }
                catch(NumberFormatException e)
                {
                    tmpInt = -100;
                }
                if(tmpData.charAt(1) == '-')
                {
                    tmpInt = -tmpInt;
                }
                if(tmpInt >= -20 && tmpInt <= 20)
                {
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 757, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);
                }
            }
            break;
        case 161:
            // The return value of parseModuleLine replaces any error flagged above.
            returnDataError = parseModuleLine(tmpData);
            break;
        default:
            // Every other command index goes to parseExtendedResponse with the error flag found so
            // far.
            returnDataError = parseExtendedResponse(tmpProtocol, tmpIndex, tmpData, returnDataError);
            break;
        }
        return returnDataError;
    }


    /**
     * Parses one reply for command index tmpIndex and stores its fields through MonitorHelper for
     * this port. Returns 0 on success or on a reply containing PADA, and 1 when the reply is
     * framed wrongly or a field fails its width or format check. Fields stored before a failure
     * stay stored. returnDataError may already be 1 when the method is entered.
     */
    private int parseExtendedResponse(int tmpProtocol, int tmpIndex, String tmpData, int returnDataError) throws NullPointerException,
            ArrayIndexOutOfBoundsException {
        // a missing, too short or echoed reply counts as a data error
        if (tmpData == null) {
            returnDataError = 1;
        } else if (tmpData.length() <= CommandTable.terminator.length()) {
            returnDataError = 1;
        } else {
            String echo;
            // CommandTable.commands is indexed by tmpIndex, so an index outside that table throws
            // ArrayIndexOutOfBoundsException, which this method declares. This lookup runs only
            // for a reply that is not null and longer than the terminator. A reply equal to the
            // command plus the terminator is the command read back, not an answer.
            if ((echo = CommandTable.commands[tmpIndex] + CommandTable.terminator).equals(tmpData)) {
                returnDataError = 1;
            }
        }
        // Each case checks its own framing again: PADA first where present, then exact length and
        // a leading '('. The flag from the checks above carries into that test, so an echoed reply
        // still fails even when its length matches.
        switch (tmpIndex) {
            // tmpIndex 55: module reply of 60 or 59 characters starting with '('. Field widths
            // after the address are 5, 5, 5, 4, 4 and 4, then the 8-digit float, the signed field,
            // the 8-digit status field and one final character. That totals 56 plus the signed
            // field's width, so 60 and 59 mean a signed field of 4 or 3 characters. Each field is
            // stored under unit bitCounter + 1 as soon as it parses.
            case 55:
                {
                    // A reply containing PADA in any letter case sets padaFlag and key 712 = 1 on
                    // unit 0 and counts as success. This test comes before the length, '(' and
                    // echo checks, so it takes precedence over all of them.
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 60 || tmpData.length() == 59)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    // statusBits is loaded from key 701 before the error check so that bits this
                    // reply does not carry keep their stored state when it is written back.
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, bitCounter + 1, -1, 0);
                    if (returnDataError == 1) {
                        // sendPendingCommand runs only on a framing error (null, wrong length,
                        // missing '(' or echo); width and parse failures further down return 1
                        // without it.
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    // The address must be exactly two characters between '(' and the first space,
                    // which puts the first value field at fixed index 4.
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field1006;
                    if ((field1006 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        // A field that fails to parse as a float counts as 0.0 and is still
                        // stored, as 0. The value is scaled by 10 and truncated toward zero:
                        // "230.5" becomes 2305. Only a scaled result of exactly -1, for example
                        // "-00.1", is skipped.
                        tmpFloat = new Float(field1006);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1006;
                    if ((value1006 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1006, value1006, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    if ((field1005 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1005);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1005;
                    if ((value1005 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field802;
                    if ((field802 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field802);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value802;
                    if ((value802 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 802, value802, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1002;
                    if ((field1002 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1002);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1002;
                    if ((value1002 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1002, value1002, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1018;
                    if ((field1018 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1018;
                    // A parseIntSafe result of -1 is not stored; this field and the next are
                    // stored as integers without scaling.
                    if ((value1018 = parseIntSafe(field1018)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1019;
                    if ((field1019 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1019;
                    if ((value1019 = parseIntSafe(field1019)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1019, value1019, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String tmpString2 = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(tmpString2, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    try {
                        tmpString2 = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    // Only a first digit of 0 to 7 enters this block, which means the sign bit is
                    // clear. Integer.toBinaryString drops leading zeros, so the digit's low three
                    // bits become the top of the exponent without padding: digit 4 gives "100",
                    // digit 0 gives "0". A first digit of 8 or more skips the decode and every
                    // field after it, and the reply returns 1 at the end of this case.
                    if (tmpString2.length() < 4 && tmpString2.length() > 0) {
                        first++;
                        String tmpString3 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(tmpString3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        try {
                            tmpString3 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        // The second digit is padded to exactly four bits so that the middle
                        // exponent bits keep their place; digit 2 gives "10", padded to "0010".
                        // Without the padding the exponent would shift and come out too small.
                        if (tmpString3.length() != 4) {
                            if (tmpString3.length() == 3) {
                                tmpString3 = new StringBuilder("0").append(tmpString3).toString();
                            } else if (tmpString3.length() == 2) {
                                tmpString3 = new StringBuilder("00").append(tmpString3).toString();
                            } else {
                                if (tmpString3.length() != 1) {
                                    return 1;
                                }
                                tmpString3 = new StringBuilder("000").append(tmpString3).toString();
                            }
                        }
                        first++;
                        String tmpString4 = tmpData.substring(first, first + 1);
                        int mantissaDigitValue;
                        try {
                            mantissaDigitValue = Integer.parseInt(tmpString4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        try {
                            tmpString4 = Integer.toBinaryString(mantissaDigitValue);
                        } catch (Exception e) {
                            return 1;
                        }
                        // The top bit of the third digit is the lowest exponent bit. A
                        // four-character binary string means the digit is 8 or more, so that bit
                        // is 1. For 42C80000 the digits are 4, 2 and C, and the exponent text is
                        // "100" + "0010" + "1" = 10000101, which is 133.
                        if (tmpString4.length() == 4) {
                            tmpString3 = tmpString3 + "1";
                        } else {
                            if (tmpString4.length() <= 0 || tmpString4.length() > 3) {
                                return 1;
                            }
                            tmpString3 = tmpString3 + "0";
                        }
                        tmpString2 = tmpString2 + tmpString3;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(tmpString2, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        // Dropping the third digit's top bit leaves its low three bits as the
                        // first mantissa bits; for C ("1100") that is "100", which is 4. A digit
                        // below 8 already has at most three binary characters and is used whole.
                        if (tmpString4.length() == 4) {
                            tmpString4 = tmpString4.substring(1, 4);
                        }
                        int mantissaHighValue;
                        try {
                            mantissaHighValue = Integer.parseInt(tmpString4, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        try {
                            // Re-encoding those three bits as one hex digit (0 to 7) lets them be
                            // put in front of the next five hex digits, giving 3 + 20 = 23
                            // mantissa bits.
                            tmpString4 = Integer.toHexString(mantissaHighValue);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        // first is field start + 3 here, so these are the five digits after the
                        // third one. For 42C80000 the text is "4" + "80000", which parses to
                        // 4718592.
                        tmpString4 = tmpString4 + tmpData.substring(first, first + 5);
                        int mantissaValue;
                        try {
                            mantissaValue = Integer.parseInt(tmpString4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Normalised single precision value: 2^(e-127) + m * 2^(e-150), which
                        // equals 2^(e-127) * (1 + m / 2^23). For 42C80000, e = 133 and m =
                        // 4718592, giving 64 + 36 = 100. The cast truncates toward zero; an
                        // exponent of 255 gives more than Integer.MAX_VALUE and the cast clamps it
                        // to 2147483647. The result is stored as text under key 503.
                        int value503 = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127))
                                + mantissaValue * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(value503), -1L, portIndex, bitCounter + 1, -1, 0);
                        // first is field start + 3; adding 6 lands on field start + 9, one past
                        // the space that ends the 8-digit float field.
                        first += 6;
                        int nextSpace;
                        if ((nextSpace = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        // A leading '+' is left out of the parsed text and a '-' stays in it. The
                        // parsed value is multiplied by 10 before storing, so "+25" is parsed from
                        // "25" and stored as 250.
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, nextSpace);
                        } else {
                            field803 = tmpData.substring(first, nextSpace);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        first = nextSpace + 1;
                        String statusText;
                        // The status field runs up to the character before the reply's last one
                        // and must be exactly 8 characters wide, so only that final character may
                        // follow it.
                        if ((statusText = tmpData.substring(first, tmpData.length() - 1)).length() != 8) {
                            return 1;
                        }
                        // Each status digit is expanded to four bits, leftmost first. Digit k at
                        // position p (0 = leftmost) drives statusBits bit 31 - 4k - p, so the 8
                        // digits line up with the 32-bit word. Only the positions tested below are
                        // copied; every other bit keeps the value loaded from key 701.
                        String statusChar0 = tmpData.substring(first, first + 1);
                        int digitValue0;
                        try {
                            digitValue0 = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(digitValue0);
                        } catch (Exception e) {
                            return 1;
                        }
                        // Integer.toBinaryString drops leading zeros, so a digit below 8 yields
                        // fewer than four characters; left padding restores fixed positions. Digit
                        // 3 gives "11", padded to "0011", so position 2 and position 3 are the set
                        // ones.
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        // Position 0 of digit 0 is bit 31 (Integer.MIN_VALUE). notifyStatusChange
                        // runs only when testBit reports 0, meaning the bit rises from clear to
                        // set, so a bit that stays set across polls is not reported again and a
                        // falling bit is cleared without a notification. Any set bit here also
                        // sets moduleAlarmFlag, which the next tmpIndex 76 reply folds into the
                        // unit 0 status word.
                        if (statusBits0.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        // Position 2 of digit 0 is bit 29 (536870912); positions 1 and 3 of this
                        // digit are not read, so bits 30 and 28 keep their stored value.
                        if (statusBits0.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        // Digit 1: positions 0 and 1 give bits 27 (134217728) and 26 (67108864);
                        // positions 2 and 3 are not read.
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        int digitValue1;
                        try {
                            digitValue1 = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(digitValue1);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        if (statusBits1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        // Digit 2: positions 0 and 3 give bits 23 (8388608) and 20 (1048576).
                        first++;
                        String statusChar2 = tmpData.substring(first, first + 1);
                        int digitValue2;
                        try {
                            digitValue2 = Integer.parseInt(statusChar2, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits2;
                        try {
                            statusBits2 = Integer.toBinaryString(digitValue2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits2.length() != 4) {
                            if (statusBits2.length() == 3) {
                                statusBits2 = new StringBuilder("0").append(statusBits2).toString();
                            } else if (statusBits2.length() == 2) {
                                statusBits2 = new StringBuilder("00").append(statusBits2).toString();
                            } else {
                                if (statusBits2.length() != 1) {
                                    return 1;
                                }
                                statusBits2 = new StringBuilder("000").append(statusBits2).toString();
                            }
                        }
                        if (statusBits2.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8388608) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8388608);
                                MonitorHelper.notifyStatusChange(8388608, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8388608);
                        }
                        if (statusBits2.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1048576) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1048576);
                                MonitorHelper.notifyStatusChange(1048576, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1048576);
                        }
                        // Digit 3: only position 0 is read, giving bit 19 (524288).
                        first++;
                        String statusChar3 = tmpData.substring(first, first + 1);
                        int digitValue3;
                        try {
                            digitValue3 = Integer.parseInt(statusChar3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits3;
                        try {
                            statusBits3 = Integer.toBinaryString(digitValue3);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits3.length() != 4) {
                            if (statusBits3.length() == 3) {
                                statusBits3 = new StringBuilder("0").append(statusBits3).toString();
                            } else if (statusBits3.length() == 2) {
                                statusBits3 = new StringBuilder("00").append(statusBits3).toString();
                            } else {
                                if (statusBits3.length() != 1) {
                                    return 1;
                                }
                                statusBits3 = new StringBuilder("000").append(statusBits3).toString();
                            }
                        }
                        if (statusBits3.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 524288) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 524288);
                                MonitorHelper.notifyStatusChange(524288, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 524288);
                        }
                        // Stepping by two passes over digit 4 entirely, so bits 15 to 12 are never
                        // changed by this reply.
                        first += 2;
                        String statusChar5 = tmpData.substring(first, first + 1);
                        int digitValue5;
                        try {
                            digitValue5 = Integer.parseInt(statusChar5, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits5;
                        try {
                            statusBits5 = Integer.toBinaryString(digitValue5);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits5.length() != 4) {
                            if (statusBits5.length() == 3) {
                                statusBits5 = new StringBuilder("0").append(statusBits5).toString();
                            } else if (statusBits5.length() == 2) {
                                statusBits5 = new StringBuilder("00").append(statusBits5).toString();
                            } else {
                                if (statusBits5.length() != 1) {
                                    return 1;
                                }
                                statusBits5 = new StringBuilder("000").append(statusBits5).toString();
                            }
                        }
                        // Digit 5: all four positions are read and map to bits 11 to 8 (2048,
                        // 1024, 512, 256).
                        if (statusBits5.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2048) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2048);
                                MonitorHelper.notifyStatusChange(2048, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2048);
                        }
                        if (statusBits5.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1024) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1024);
                                MonitorHelper.notifyStatusChange(1024, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1024);
                        }
                        if (statusBits5.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 512) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 512);
                                MonitorHelper.notifyStatusChange(512, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 512);
                        }
                        if (statusBits5.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 256) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 256);
                                MonitorHelper.notifyStatusChange(256, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 256);
                        }
                        // Digit 6 maps all four positions to bits 7 to 4 (128, 64, 32, 16).
                        first++;
                        String statusChar6 = tmpData.substring(first, first + 1);
                        int digitValue6;
                        try {
                            digitValue6 = Integer.parseInt(statusChar6, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits6;
                        try {
                            statusBits6 = Integer.toBinaryString(digitValue6);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits6.length() != 4) {
                            if (statusBits6.length() == 3) {
                                statusBits6 = new StringBuilder("0").append(statusBits6).toString();
                            } else if (statusBits6.length() == 2) {
                                statusBits6 = new StringBuilder("00").append(statusBits6).toString();
                            } else {
                                if (statusBits6.length() != 1) {
                                    return 1;
                                }
                                statusBits6 = new StringBuilder("000").append(statusBits6).toString();
                            }
                        }
                        if (statusBits6.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 128) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 128);
                                MonitorHelper.notifyStatusChange(128, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 128);
                        }
                        if (statusBits6.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 64) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 64);
                                MonitorHelper.notifyStatusChange(64, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 64);
                        }
                        if (statusBits6.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32);
                                MonitorHelper.notifyStatusChange(32, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32);
                        }
                        if (statusBits6.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16);
                                MonitorHelper.notifyStatusChange(16, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16);
                        }
                        // Digit 7 maps all four positions to bits 3 to 0 (8, 4, 2, 1), completing
                        // the word.
                        first++;
                        String statusChar7 = tmpData.substring(first, first + 1);
                        int digitValue7;
                        try {
                            digitValue7 = Integer.parseInt(statusChar7, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits7;
                        try {
                            statusBits7 = Integer.toBinaryString(digitValue7);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits7.length() != 4) {
                            if (statusBits7.length() == 3) {
                                statusBits7 = new StringBuilder("0").append(statusBits7).toString();
                            } else if (statusBits7.length() == 2) {
                                statusBits7 = new StringBuilder("00").append(statusBits7).toString();
                            } else {
                                if (statusBits7.length() != 1) {
                                    return 1;
                                }
                                statusBits7 = new StringBuilder("000").append(statusBits7).toString();
                            }
                        }
                        if (statusBits7.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8);
                                MonitorHelper.notifyStatusChange(8, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8);
                        }
                        if (statusBits7.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 4) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 4);
                                MonitorHelper.notifyStatusChange(4, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 4);
                        }
                        if (statusBits7.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2);
                                MonitorHelper.notifyStatusChange(2, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2);
                        }
                        if (statusBits7.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1);
                                MonitorHelper.notifyStatusChange(1, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1);
                        }
                        // statusBits reaches key 701 only here, after every status digit has
                        // parsed. An early return leaves the stored word unchanged, while
                        // notifications already sent for earlier digits stay sent.
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        break;
                    }
                    // Reached only when the float field's first digit is 8 or more; the fields
                    // before the float have been stored by then, and nothing after it is.
                    return 1;
                }
            // tmpIndex 56: reply of 49 or 43 characters starting with '('. Set status bits mark
            // tertiaryAlarmFlag, which the next tmpIndex 76 reply turns into bit 1 of the unit 0
            // status word.
            case 56:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 49 || tmpData.length() == 43)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, bitCounter + 1, -1, 0);
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field902;
                    if ((field902 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field902);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value902;
                    if ((value902 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 902, value902, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1003;
                    if ((field1003 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1003);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1003;
                    if ((value1003 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1003, value1003, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    if ((field1005 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1005);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1005;
                    // This field is scaled by 100, not 10: "01.25" becomes 125.
                    if ((value1005 = (int) (tmpFloat * 100.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    // The 49-character form carries an extra 4-character integer here; the
                    // 43-character form skips it and stores 0 under key 1018, so the key is
                    // written on every successful reply.
                    if (tmpData.length() == 49) {
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field1018;
                        if ((field1018 = tmpData.substring(first, second)).length() != 4) {
                            return 1;
                        }
                        int value1018;
                        if ((value1018 = parseIntSafe(field1018)) != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        }
                    } else {
                        MonitorHelper.setValue(Monitor1.osType, 1018, 0, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String exponentHexText = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(exponentHexText, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    String exponentBits;
                    try {
                        exponentBits = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    // Same sign test as in tmpIndex 55: a first digit of 8 or more skips
                    // everything below and the case returns 1.
                    if (exponentBits.length() < 4 && exponentBits.length() > 0) {
                        first++;
                        String exponentMidHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(exponentMidHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentMidBits;
                        try {
                            exponentMidBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (exponentMidBits.length() != 4) {
                            if (exponentMidBits.length() == 3) {
                                exponentMidBits = new StringBuilder("0").append(exponentMidBits).toString();
                            } else if (exponentMidBits.length() == 2) {
                                exponentMidBits = new StringBuilder("00").append(exponentMidBits).toString();
                            } else {
                                if (exponentMidBits.length() != 1) {
                                    return 1;
                                }
                                exponentMidBits = new StringBuilder("000").append(exponentMidBits).toString();
                            }
                        }
                        first++;
                        String mantissaHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(mantissaHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaBits;
                        try {
                            mantissaBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentLowBits;
                        if (mantissaBits.length() == 4) {
                            exponentLowBits = exponentMidBits + "1";
                        } else {
                            if (mantissaBits.length() <= 0 || mantissaBits.length() > 3) {
                                return 1;
                            }
                            exponentLowBits = exponentMidBits + "0";
                        }
                        String fullExponentBits = exponentBits + exponentLowBits;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(fullExponentBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (mantissaBits.length() == 4) {
                            mantissaBits = mantissaBits.substring(1, 4);
                        }
                        try {
                            tmpInt = Integer.parseInt(mantissaBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaHighHex;
                        try {
                            mantissaHighHex = Integer.toHexString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        String mantissaHex = mantissaHighHex + tmpData.substring(first, first + 5);
                        try {
                            tmpInt = Integer.parseInt(mantissaHex, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Hex 3F800000 gives e = 127 and m = 0, so the stored value is 1.
                        tmpInt = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127)) + tmpInt * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(tmpInt), -1L, portIndex, bitCounter + 1, -1, 0);
                        first += 6;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        // Here the 8-digit status field is followed by a space, unlike tmpIndex 55
                        // where it ends just before the reply's last character.
                        String statusText;
                        if ((statusText = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        // Digit 0: all four positions map to bits 31 to 28. Set bits here raise
                        // tertiaryAlarmFlag rather than moduleAlarmFlag.
                        String statusChar0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        if (statusBits0.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        if (statusBits0.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1073741824) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1073741824);
                                MonitorHelper.notifyStatusChange(1073741824, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1073741824);
                        }
                        if (statusBits0.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        if (statusBits0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 268435456) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 268435456);
                                MonitorHelper.notifyStatusChange(268435456, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                        }
                        // Digit 1: all four positions map to bits 27 to 24.
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        if (statusBits1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        if (statusBits1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 33554432) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 33554432);
                                MonitorHelper.notifyStatusChange(33554432, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 33554432);
                        }
                        if (statusBits1.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16777216) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16777216);
                                MonitorHelper.notifyStatusChange(16777216, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16777216);
                        }
                        // first is at digit 1; stepping by three passes over digits 2 and 3. From
                        // digit 4 only position 1 is read, giving bit 14 (16384).
                        first += 3;
                        String statusChar4 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits4;
                        try {
                            statusBits4 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits4.length() != 4) {
                            if (statusBits4.length() == 3) {
                                statusBits4 = new StringBuilder("0").append(statusBits4).toString();
                            } else if (statusBits4.length() == 2) {
                                statusBits4 = new StringBuilder("00").append(statusBits4).toString();
                            } else {
                                if (statusBits4.length() != 1) {
                                    return 1;
                                }
                                statusBits4 = new StringBuilder("000").append(statusBits4).toString();
                            }
                        }
                        if (statusBits4.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16384) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16384);
                                MonitorHelper.notifyStatusChange(16384, commandType, portIndex, bitCounter + 1);
                            }
                            tertiaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                        // first is at digit 4, field start + 4; adding 5 lands one past the space
                        // after the 8-digit status field.
                        first += 5;
                        String field803;
                        // This field is taken by fixed width rather than up to a space: '+' with
                        // three digits keeps the digits only, '-' with three digits keeps the
                        // sign, anything else takes three characters. "+025" therefore passes
                        // "025", and the parsed value is multiplied by 10 before storing.
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, first + 4);
                        } else if (tmpData.charAt(first) == '-') {
                            field803 = tmpData.substring(first, first + 4);
                        } else {
                            field803 = tmpData.substring(first, first + 3);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        break;
                    }
                    return 1;
                }
            // tmpIndex 57: reply of 78 or 74 characters starting with '('. Only the 78-character
            // form carries the two-character mode near the end; the 74-character form stores 0
            // under key 728. Set status bits raise secondaryAlarmFlag, folded into bit 2 of the
            // unit 0 word by tmpIndex 76.
            case 57:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 78 || tmpData.length() == 74)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, bitCounter + 1, -1, 0);
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field902;
                    if ((field902 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field902);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value902;
                    if ((value902 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 902, value902, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field901;
                    if ((field901 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field901);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    // Unlike most scaled fields, key 901 is stored unconditionally, including a
                    // scaled value of -1.
                    MonitorHelper.setValue(Monitor1.osType, 901, (int) (tmpFloat * 10.0F), "", -1L, portIndex, bitCounter + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field908;
                    if ((field908 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field908);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value908;
                    if ((value908 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 908, value908, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1009;
                    if ((field1009 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1009);
                    } catch (Exception e) {
                        // A parse failure here yields -1.0, which is stored as -10 instead of the
                        // 0 used above; keys 1003 and 1002 below behave the same way.
                        tmpFloat = -1.0F;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 1009, (int) (tmpFloat * 10.0F), "", -1L, portIndex, bitCounter + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1003;
                    if ((field1003 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1003);
                    } catch (Exception e) {
                        tmpFloat = -1.0F;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 1003, (int) (tmpFloat * 10.0F), "", -1L, portIndex, bitCounter + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    // A three-character integer stored without scaling. The field after it, key
                    // 1018, is five characters wide in this reply, against four in tmpIndex 55, 56
                    // and 140.
                    if ((field1005 = tmpData.substring(first, second)).length() != 3) {
                        return 1;
                    }
                    int value1005 = parseIntSafe(field1005);
                    MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1018;
                    if ((field1018 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    int value1018 = parseIntSafe(field1018);
                    MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1002;
                    if ((field1002 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1002);
                    } catch (Exception e) {
                        tmpFloat = -1.0F;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 1002, (int) (tmpFloat * 10.0F), "", -1L, portIndex, bitCounter + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String exponentHexText = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(exponentHexText, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    String exponentBits;
                    try {
                        exponentBits = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    // Same sign test and decode as tmpIndex 55; a first digit of 8 or more ends
                    // this case with 1.
                    if (exponentBits.length() < 4 && exponentBits.length() > 0) {
                        first++;
                        String exponentMidHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(exponentMidHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentMidBits;
                        try {
                            exponentMidBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (exponentMidBits.length() != 4) {
                            if (exponentMidBits.length() == 3) {
                                exponentMidBits = new StringBuilder("0").append(exponentMidBits).toString();
                            } else if (exponentMidBits.length() == 2) {
                                exponentMidBits = new StringBuilder("00").append(exponentMidBits).toString();
                            } else {
                                if (exponentMidBits.length() != 1) {
                                    return 1;
                                }
                                exponentMidBits = new StringBuilder("000").append(exponentMidBits).toString();
                            }
                        }
                        first++;
                        String mantissaHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(mantissaHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaBits;
                        try {
                            mantissaBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentLowBits;
                        if (mantissaBits.length() == 4) {
                            exponentLowBits = exponentMidBits + "1";
                        } else {
                            if (mantissaBits.length() <= 0 || mantissaBits.length() > 3) {
                                return 1;
                            }
                            exponentLowBits = exponentMidBits + "0";
                        }
                        String fullExponentBits = exponentBits + exponentLowBits;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(fullExponentBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (mantissaBits.length() == 4) {
                            mantissaBits = mantissaBits.substring(1, 4);
                        }
                        try {
                            tmpInt = Integer.parseInt(mantissaBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaHighHex;
                        try {
                            mantissaHighHex = Integer.toHexString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        String mantissaHex = mantissaHighHex + tmpData.substring(first, first + 5);
                        try {
                            tmpInt = Integer.parseInt(mantissaHex, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Hex 41200000 gives e = 130 ("100" + "0001" + "0") and m = 2097152
                        // (0x200000), so the value is 8 + 2 = 10.
                        tmpInt = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127)) + tmpInt * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(tmpInt), -1L, portIndex, bitCounter + 1, -1, 0);
                        first += 6;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String statusText;
                        if ((statusText = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        String statusChar0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        // Digit 0: positions 1 and 3 give bits 30 (1073741824) and 28 (268435456);
                        // positions 0 and 2 are not read.
                        if (statusBits0.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1073741824) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1073741824);
                                MonitorHelper.notifyStatusChange(1073741824, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1073741824);
                        }
                        if (statusBits0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 268435456) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 268435456);
                                MonitorHelper.notifyStatusChange(268435456, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                        }
                        // Digit 1: positions 1 to 3 give bits 26, 25 and 24; position 0 is not
                        // read.
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        if (statusBits1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 33554432) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 33554432);
                                MonitorHelper.notifyStatusChange(33554432, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 33554432);
                        }
                        if (statusBits1.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16777216) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16777216);
                                MonitorHelper.notifyStatusChange(16777216, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16777216);
                        }
                        // Digit 2: only position 2 is read, giving bit 21 (2097152).
                        first++;
                        String statusChar2 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar2, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits2;
                        try {
                            statusBits2 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits2.length() != 4) {
                            if (statusBits2.length() == 3) {
                                statusBits2 = new StringBuilder("0").append(statusBits2).toString();
                            } else if (statusBits2.length() == 2) {
                                statusBits2 = new StringBuilder("00").append(statusBits2).toString();
                            } else {
                                if (statusBits2.length() != 1) {
                                    return 1;
                                }
                                statusBits2 = new StringBuilder("000").append(statusBits2).toString();
                            }
                        }
                        if (statusBits2.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2097152) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2097152);
                                MonitorHelper.notifyStatusChange(2097152, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2097152);
                        }
                        // Digit 3: positions 1 and 2 give bits 18 (262144) and 17 (131072).
                        first++;
                        String statusChar3 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits3;
                        try {
                            statusBits3 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits3.length() != 4) {
                            if (statusBits3.length() == 3) {
                                statusBits3 = new StringBuilder("0").append(statusBits3).toString();
                            } else if (statusBits3.length() == 2) {
                                statusBits3 = new StringBuilder("00").append(statusBits3).toString();
                            } else {
                                if (statusBits3.length() != 1) {
                                    return 1;
                                }
                                statusBits3 = new StringBuilder("000").append(statusBits3).toString();
                            }
                        }
                        if (statusBits3.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 262144) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 262144);
                                MonitorHelper.notifyStatusChange(262144, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 262144);
                        }
                        if (statusBits3.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 131072) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 131072);
                                MonitorHelper.notifyStatusChange(131072, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 131072);
                        }
                        // Digit 4: all four positions map to bits 15 to 12.
                        first++;
                        String statusChar4 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits4;
                        try {
                            statusBits4 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits4.length() != 4) {
                            if (statusBits4.length() == 3) {
                                statusBits4 = new StringBuilder("0").append(statusBits4).toString();
                            } else if (statusBits4.length() == 2) {
                                statusBits4 = new StringBuilder("00").append(statusBits4).toString();
                            } else {
                                if (statusBits4.length() != 1) {
                                    return 1;
                                }
                                statusBits4 = new StringBuilder("000").append(statusBits4).toString();
                            }
                        }
                        if (statusBits4.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32768) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32768);
                                MonitorHelper.notifyStatusChange(32768, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32768);
                        }
                        if (statusBits4.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16384) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16384);
                                MonitorHelper.notifyStatusChange(16384, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                        if (statusBits4.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8192) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8192);
                                MonitorHelper.notifyStatusChange(8192, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8192);
                        }
                        if (statusBits4.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 4096) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 4096);
                                MonitorHelper.notifyStatusChange(4096, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 4096);
                        }
                        // Digit 5: all four positions map to bits 11 to 8.
                        first++;
                        String statusChar5 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar5, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits5;
                        try {
                            statusBits5 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits5.length() != 4) {
                            if (statusBits5.length() == 3) {
                                statusBits5 = new StringBuilder("0").append(statusBits5).toString();
                            } else if (statusBits5.length() == 2) {
                                statusBits5 = new StringBuilder("00").append(statusBits5).toString();
                            } else {
                                if (statusBits5.length() != 1) {
                                    return 1;
                                }
                                statusBits5 = new StringBuilder("000").append(statusBits5).toString();
                            }
                        }
                        if (statusBits5.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2048) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2048);
                                MonitorHelper.notifyStatusChange(2048, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2048);
                        }
                        if (statusBits5.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1024) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1024);
                                MonitorHelper.notifyStatusChange(1024, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1024);
                        }
                        if (statusBits5.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 512) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 512);
                                MonitorHelper.notifyStatusChange(512, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 512);
                        }
                        if (statusBits5.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 256) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 256);
                                MonitorHelper.notifyStatusChange(256, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 256);
                        }
                        // Digit 6: only position 0 is read, giving bit 7 (128); digit 7 is not
                        // read.
                        first++;
                        String statusChar6 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar6, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits6;
                        try {
                            statusBits6 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits6.length() != 4) {
                            if (statusBits6.length() == 3) {
                                statusBits6 = new StringBuilder("0").append(statusBits6).toString();
                            } else if (statusBits6.length() == 2) {
                                statusBits6 = new StringBuilder("00").append(statusBits6).toString();
                            } else {
                                if (statusBits6.length() != 1) {
                                    return 1;
                                }
                                statusBits6 = new StringBuilder("000").append(statusBits6).toString();
                            }
                        }
                        if (statusBits6.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 128) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 128);
                                MonitorHelper.notifyStatusChange(128, commandType, portIndex, bitCounter + 1);
                            }
                            secondaryAlarmFlag = 1;
                        } else {
                            if (!statusBits6.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 128);
                        }
                        // first is at digit 6, field start + 6; adding 3 passes digit 7 and the
                        // space and reaches the signed field.
                        first += 3;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, second);
                        } else {
                            field803 = tmpData.substring(first, second);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        first = second + 1;
                        second = tmpData.indexOf(32, first);
                        String field725;
                        // A two-character field stored as text under key 725 for this unit.
                        if ((field725 = tmpData.substring(first, second)).length() != 2) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 725, -1, field725, -1L, portIndex, bitCounter + 1, -1, 0);
                        first = second + 1;
                        String field712;
                        int value712;
                        // The single character after that field goes to key 712 for this unit; a
                        // -1 result is not stored.
                        if ((value712 = parseIntSafe(field712 = tmpData.substring(first, first + 1))) != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 712, value712, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        }
                        if (tmpData.length() == 78) {
                            first += 2;
                            String modeText;
                            int value728;
                            // Mode text mapping: "01" gives 0, "10" gives 1, "11" gives 2,
                            // anything else, including "00", gives 3.
                            if ((modeText = tmpData.substring(first, first + 2)).equals("01")) {
                                value728 = 0;
                            } else if (modeText.equals("10")) {
                                value728 = 1;
                            } else if (modeText.equals("11")) {
                                value728 = 2;
                            } else {
                                value728 = 3;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 728, value728, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        } else {
                            MonitorHelper.setValue(Monitor1.osType, 728, 0, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        }
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        break;
                    }
                    return 1;
                }
            // tmpIndex 58: exactly 60 characters. The widths after the address (5, 5, 5, 5, 4, 4,
            // 9, 4, 4 and 1, each but the last followed by a space) end at index 58, leaving one
            // final character. The unit comes from the reply's own two hex address digits, not
            // from bitCounter: address 0A is stored under unit 11.
            case 58:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 60) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        // Only tmpIndex 58 to 60 call countRetry on failure.
                        // pendingFlagK is set back to 0 once the first value field has been
                        // reached.
                        countRetry();
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(addressText, 16);
                    } catch (Exception e) {
                        // While pendingFlagK is below 3, bitCounter is stepped back by one; this
                        // path returns 1 without calling countRetry.
                        if (pendingFlagK < 3) {
                            bitCounter--;
                        }
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        countRetry();
                        return 1;
                    }
                    String field1003;
                    if ((field1003 = tmpData.substring(4, second)).length() != 5) {
                        countRetry();
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field1003);
                    } catch (Exception e) {
                        countRetry();
                        tmpFloat = 0.0F;
                    }
                    int value1003;
                    if ((value1003 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1003, value1003, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    // The count is cleared even if the first field failed to parse as a float,
                    // because that failure only falls back to 0.0 and does not return.
                    pendingFlagK = 0;
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field902;
                    if ((field902 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field902);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value902;
                    if ((value902 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 902, value902, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1007;
                    if ((field1007 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1007);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1007;
                    if ((value1007 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1007, value1007, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1008;
                    if ((field1008 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1008);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1008;
                    if ((value1008 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1008, value1008, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1012;
                    if ((field1012 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1012;
                    if ((value1012 = parseIntSafe(field1012)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1012, value1012, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1004;
                    if ((field1004 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1004);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1004;
                    if ((value1004 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1004, value1004, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2212;
                    if ((field2212 = tmpData.substring(first, second)).length() != 9) {
                        return 1;
                    }
                    // The nine-character field and the two four-character fields after it are
                    // stored as text under keys 2212, 2210 and 2211, not parsed.
                    MonitorHelper.setValue(Monitor1.osType, 2212, -1, field2212, -1L, portIndex, tmpInt + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2210;
                    if ((field2210 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2210, -1, field2210, -1L, portIndex, tmpInt + 1, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2211;
                    if ((field2211 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2211, -1, field2211, -1L, portIndex, tmpInt + 1, -1, 0);
                    first = second + 1;
                    String field1020;
                    int value1020;
                    // The last field is the single character after the last space; whatever
                    // follows it is not checked.
                    if ((value1020 = parseIntSafe(field1020 = tmpData.substring(first, first + 1))) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1020, value1020, "", -1L, portIndex, tmpInt + 1, -1, 0);
                    }
                    break;
                }
            // tmpIndex 59: 40 or 35 characters. Units are stored at address + 28, so address 01
            // goes to unit 29. The 40-character form holds 5-, 4-, 4-, 9-, 4- and 4-character
            // fields; the 35-character form lacks the third one and stores 0 under key 1012
            // instead.
            case 59:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 40 || tmpData.length() == 35)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        countRetry();
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(addressText, 16);
                    } catch (Exception e) {
                        countRetry();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        countRetry();
                        return 1;
                    }
                    String field904;
                    if ((field904 = tmpData.substring(4, second)).length() != 5) {
                        countRetry();
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field904);
                    } catch (Exception e) {
                        countRetry();
                        tmpFloat = 0.0F;
                    }
                    int value904;
                    if ((value904 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 904, value904, "", -1L, portIndex, tmpInt + 28, -1, 0);
                    }
                    pendingFlagK = 0;
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1006;
                    if ((field1006 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1006);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1006;
                    if ((value1006 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1006, value1006, "", -1L, portIndex, tmpInt + 28, -1, 0);
                    }
                    if (tmpData.length() == 35) {
                        MonitorHelper.setValue(Monitor1.osType, 1012, 0, "", -1L, portIndex, tmpInt + 28, -1, 0);
                    } else {
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field1012;
                        if ((field1012 = tmpData.substring(first, second)).length() != 4) {
                            return 1;
                        }
                        int value1012;
                        try {
                            // Parsed directly with Integer.parseInt; a failure gives -1, which is
                            // not stored.
                            value1012 = Integer.parseInt(field1012);
                        } catch (Exception e) {
                            value1012 = -1;
                        }
                        if (value1012 != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 1012, value1012, "", -1L, portIndex, tmpInt + 28, -1, 0);
                        }
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2212;
                    if ((field2212 = tmpData.substring(first, second)).length() != 9) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2212, -1, field2212, -1L, portIndex, tmpInt + 28, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2210;
                    if ((field2210 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2210, -1, field2210, -1L, portIndex, tmpInt + 28, -1, 0);
                    // The last four characters are taken by position after a bounds check, since
                    // no space follows them.
                    if ((second = (first = second + 1) + 4) > tmpData.length()) {
                        return 1;
                    }
                    String field2211 = tmpData.substring(first, second);
                    MonitorHelper.setValue(Monitor1.osType, 2211, -1, field2211, -1L, portIndex, tmpInt + 28, -1, 0);
                    break;
                }
            // tmpIndex 60: 52 or 67 characters, parsed with the same field sequence. Units are
            // stored at address + 25. The fields read end at index 50 and the final character is
            // index 51, so the 67-character form has 15 more characters that are not read.
            case 60:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && (tmpData.length() == 52 || tmpData.length() == 67)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        countRetry();
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(addressText, 16);
                    } catch (Exception e) {
                        countRetry();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        countRetry();
                        return 1;
                    }
                    String field1010;
                    if ((field1010 = tmpData.substring(4, second)).length() != 3) {
                        countRetry();
                        return 1;
                    }
                    int value1010;
                    try {
                        value1010 = Integer.parseInt(field1010);
                    } catch (Exception e) {
                        countRetry();
                        value1010 = -1;
                    }
                    if (value1010 != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1010, value1010, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    pendingFlagK = 0;
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2212;
                    if ((field2212 = tmpData.substring(first, second)).length() != 9) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2212, -1, field2212, -1L, portIndex, tmpInt + 25, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2210;
                    if ((field2210 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2210, -1, field2210, -1L, portIndex, tmpInt + 25, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field2211;
                    if ((field2211 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 2211, -1, field2211, -1L, portIndex, tmpInt + 25, -1, 0);
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field904;
                    if ((field904 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field904);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value904;
                    if ((value904 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 904, value904, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field905;
                    if ((field905 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field905);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value905;
                    if ((value905 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 905, value905, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field906;
                    if ((field906 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field906);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value906;
                    if ((value906 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 906, value906, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    first = second + 1;
                    // The last five characters are read by position; a reply too short for them
                    // throws inside the try and is stored as 0.
                    try {
                        String field907 = tmpData.substring(first, first + 5);
                        tmpFloat = new Float(field907);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value907;
                    if ((value907 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 907, value907, "", -1L, portIndex, tmpInt + 25, -1, 0);
                    }
                    break;
                }
            // tmpIndex 61: a '(' followed by whole 34-character records.
            case 61:
                {
                    String resultString = "";
                    int dataLength;
                    // A null reply gives length 0, and (0 - 1) % 34 is -1 in Java, so null fails
                    // this test before charAt is reached.
                    if (((dataLength = tmpData == null ? 0 : tmpData.length()) - 1) % 34 != 0) {
                        returnDataError = 1;
                    } else if (tmpData.charAt(0) != '(') {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    // records of 33 characters, each followed by one separator
                    String recordText = tmpData.substring(1, tmpData.length());
                    // Each record is 33 characters followed by one separator, which is written out
                    // as ';'. Length 69 gives two records, reply characters 1 to 33 and 35 to 67,
                    // stored as "rec1;rec2;". A reply of "(" alone passes the length test and
                    // stores an empty string.
                    for (int index = 0; index < recordText.length(); index += 34) {
                        resultString = resultString + recordText.substring(index, index + 33);
                        resultString = resultString + ";";
                    }
                    // Stored under upsIndex, not under bitCounter + 1.
                    MonitorHelper.setValue(Monitor1.osType, 509, -1, resultString, -1L, portIndex, upsIndex, -1, 0);
                    break;
                }
            // tmpIndex 76: 78 or 77 characters. This reply carries the port-level state: module
            // presence bits, text fields and the status word for unit 0, which also collects the
            // alarm flags raised by the module replies. Counting the fixed widths, the total is 76
            // plus the width of the signed field, so that field is 2 or 1 characters wide.
            case 76:
                {
                    if (tmpData != null && (tmpData.length() == 78 || tmpData.length() == 77)) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    // This read uses upsIndex and matters only on the error path; the success
                    // path reloads key 701 for unit 0 below.
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                    if (returnDataError == 1) {
                        // A framing error here does not call sendPendingCommand. When
                        // handleNoResponse returns true, the three pending queues are
                        // replaced with new empty vectors rather than cleared, so code still
                        // holding an old vector keeps its contents. break returns the error flag,
                        // 1.
                        if (handleNoResponse(tmpData, portIndex, upsIndex)) {
                            pendingCommands = new Vector<>();
                            responseQueue = new Vector<>();
                            eventQueue = new Vector<>();
                        }
                        break;
                    }
                    // Key 711 is cleared on unit 0 as soon as the framing is valid, before any
                    // field is checked.
                    MonitorHelper.setValue(Monitor1.osType, 711, 0, "", -1L, portIndex, 0, -1, 0);
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, 0, -1, 0);
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String tmpString = tmpData.substring(1, second);
                    int tmpInt;
                    try {
                        // The first field is a number: 1 marks the PADA state (key 712 = 1 and
                        // success), 0 continues parsing, and any other value stores nothing more
                        // and returns 0.
                        tmpInt = Integer.parseInt(tmpString);
                    } catch (Exception e) {
                        tmpInt = -1;
                    }
                    if (tmpInt == 1) {
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        padaFlag = 1;
                        return 0;
                    }
                    if (tmpInt == 0) {
                        // Leaving the PADA state restarts polling from the start: initialized,
                        // byteIndex, upsIndex, cmdIndex and bitCounter all return to their
                        // initial values.
                        if (padaFlag == 1) {
                            padaFlag = 0;
                            initialized = false;
                            byteIndex = 0;
                            upsIndex = 0;
                            cmdIndex = 0;
                            bitCounter = 0;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 712, 0, "", -1L, portIndex, 0, -1, 0);
                        int first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        if ((tmpString = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        // each hex digit flags the presence of four modules, counting down from 24
                        first = 5;
                        // Scanning starts at fixed index 5, which is where this field begins only
                        // when the first field is three characters wide, as in "(000 ". The loop
                        // stops at the space that ends the field; a non-hex digit breaks out early
                        // and parsing continues with the next field.
                        tmpString = tmpData.substring(5, 6);
                        int moduleIndex = 24;
                        for (; !tmpString.equals(" "); tmpString = tmpData.substring(first, first + 1)) {
                            try {
                                tmpInt = Integer.parseInt(tmpString, 16);
                                if (tmpInt != -1) {
                                    tmpString = Integer.toBinaryString(tmpInt);
                                }
                            } catch (Exception e) {
                                break;
                            }
                            if (tmpString.length() == 1) {
                                tmpString = new StringBuilder("000").append(tmpString).toString();
                            } else if (tmpString.length() == 2) {
                                tmpString = new StringBuilder("00").append(tmpString).toString();
                            } else if (tmpString.length() == 3) {
                                tmpString = new StringBuilder("0").append(tmpString).toString();
                            }
                            // A clear bit marks the module absent (key 730 = -1) and a set bit
                            // marks it present (key 730 = 1). Any change in presence, either way,
                            // clears initialized and byteIndex so that initialization runs
                            // again. A module that has just appeared also gets its status word
                            // (key 701) reset to 0, so stale bits from an earlier module at that
                            // index are not carried over.
                            if (tmpString.substring(0, 1).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            // Each bit moves moduleIndex down by one: the first digit covers
                            // modules 24, 23, 22 and 21, the second 20 to 17, and so on.
                            moduleIndex--;
                            if (tmpString.substring(1, 2).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(2, 3).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(3, 4).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            first++;
                        }
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        if ((tmpString = tmpData.substring(first, second)).length() != 8) {
                            return 1;
                        }
                        // The first two digits of this field are skipped; the remaining six count
                        // down from module 51, so the third digit covers 51 to 48 and the last
                        // covers 31 to 28.
                        first += 2;
                        second = tmpData.indexOf(32, first);
                        moduleIndex = 51;
                        if (second == -1) {
                            return 1;
                        }
                        // Unlike the first loop, a non-hex digit here ends the whole reply with 1.
                        for (tmpString = tmpData.substring(first, first + 1); !tmpString.equals(" "); tmpString = tmpData.substring(first,
                                first + 1)) {
                            try {
                                tmpInt = Integer.parseInt(tmpString, 16);
                            } catch (Exception e) {
                                return 1;
                            }
                            if (tmpInt != -1) {
                                try {
                                    tmpString = Integer.toBinaryString(tmpInt);
                                } catch (Exception e) {
                                    return 1;
                                }
                            }
                            if (tmpString.length() == 1) {
                                tmpString = new StringBuilder("000").append(tmpString).toString();
                            } else if (tmpString.length() == 2) {
                                tmpString = new StringBuilder("00").append(tmpString).toString();
                            } else if (tmpString.length() == 3) {
                                tmpString = new StringBuilder("0").append(tmpString).toString();
                            }
                            if (tmpString.substring(0, 1).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(1, 2).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(2, 3).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            if (tmpString.substring(3, 4).equals("0")) {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) == 1) {
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, moduleIndex, -1, 0);
                            } else {
                                if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, moduleIndex, -1, 0) != 1) {
                                    MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, moduleIndex, -1, 0);
                                    initialized = false;
                                    byteIndex = 0;
                                }
                                MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, moduleIndex, -1, 0);
                            }
                            moduleIndex--;
                            first++;
                        }
                        // first sits on the space ending the previous field; one step forward
                        // reaches a one-character field. Its positions 1 to 3 cover modules 27, 26
                        // and 25, which closes the gap below module 28; position 0 is not read.
                        first++;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        tmpString = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(tmpString, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (tmpInt != -1) {
                            try {
                                tmpString = Integer.toBinaryString(tmpInt);
                            } catch (Exception e) {
                                return 1;
                            }
                        }
                        if (tmpString.length() == 1) {
                            tmpString = new StringBuilder("000").append(tmpString).toString();
                        } else if (tmpString.length() == 2) {
                            tmpString = new StringBuilder("00").append(tmpString).toString();
                        } else if (tmpString.length() == 3) {
                            tmpString = new StringBuilder("0").append(tmpString).toString();
                        }
                        if (tmpString.substring(1, 2).equals("0")) {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 27, -1, 0) == 1) {
                                initialized = false;
                                byteIndex = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, 27, -1, 0);
                        } else {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 27, -1, 0) != 1) {
                                MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, 27, -1, 0);
                                initialized = false;
                                byteIndex = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, 27, -1, 0);
                        }
                        if (tmpString.substring(2, 3).equals("0")) {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 26, -1, 0) == 1) {
                                initialized = false;
                                byteIndex = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, 26, -1, 0);
                        } else {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 26, -1, 0) != 1) {
                                MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, 26, -1, 0);
                                initialized = false;
                                byteIndex = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, 26, -1, 0);
                        }
                        if (tmpString.substring(3, 4).equals("0")) {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 25, -1, 0) == 1) {
                                initialized = false;
                                byteIndex = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, -1, "", -1L, portIndex, 25, -1, 0);
                        } else {
                            if (MonitorHelper.getIntValue(Monitor1.osType, 730, portIndex, 25, -1, 0) != 1) {
                                MonitorHelper.setValue(Monitor1.osType, 701, 0, "", -1L, portIndex, 25, -1, 0);
                                initialized = false;
                                byteIndex = 0;
                            }
                            MonitorHelper.setValue(Monitor1.osType, 730, 1, "", -1L, portIndex, 25, -1, 0);
                        }
                        // Two steps pass the one-character field and its space. The next field
                        // must be exactly 9 characters and goes to key 2212 on unit 0 as text.
                        first += 2;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        if ((tmpString = tmpData.substring(first, second)).length() != 9) {
                            return 1;
                        }
                        tmpString = tmpData.substring(first, first + 9);
                        MonitorHelper.setValue(Monitor1.osType, 2212, -1, tmpString, -1L, portIndex, 0, -1, 0);
                        // Positions are fixed from here: 30 characters, trimmed, go to key 502 and
                        // key 501 is set to 1; adding 31 then steps past those 30 characters and
                        // one separator.
                        first += 10;
                        tmpString = (tmpString = tmpData.substring(first, first + 30)).trim();
                        MonitorHelper.setValue(Monitor1.osType, 502, -1, tmpString, -1L, portIndex, 0, -1, 0);
                        MonitorHelper.setValue(Monitor1.osType, 501, 1, "", -1L, portIndex, 0, -1, 0);
                        first += 31;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, second);
                        } else {
                            field803 = tmpData.substring(first, second);
                        }
                        int value803;
                        // For commandType 14 the value is stored as read; every other protocol
                        // multiplies it by 10, so "+25" is stored as 25 or as 250.
                        if (commandType == 14) {
                            value803 = parseIntSafe(field803);
                        } else {
                            value803 = parseIntSafe(field803) * 10;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, upsIndex, -1, 0);
                        first = second + 1;
                        String statusText;
                        // As in tmpIndex 55, the 8-digit status field ends just before the reply's
                        // last character.
                        if ((statusText = tmpData.substring(first, tmpData.length() - 1)).length() != 8) {
                            return 1;
                        }
                        String statusDigit0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusDigit0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (tmpInt != -1) {
                            try {
                                statusDigit0 = Integer.toBinaryString(tmpInt);
                            } catch (Exception e) {
                                return 1;
                            }
                        }
                        if (statusDigit0.length() == 1) {
                            statusDigit0 = new StringBuilder("000").append(statusDigit0).toString();
                        } else if (statusDigit0.length() == 2) {
                            statusDigit0 = new StringBuilder("00").append(statusDigit0).toString();
                        } else if (statusDigit0.length() == 3) {
                            statusDigit0 = new StringBuilder("0").append(statusDigit0).toString();
                        }
                        // Digit 0: positions 0, 2 and 3 give bits 31, 29 and 28. Set bits in this
                        // reply do not raise any of the alarm flags.
                        if (statusDigit0.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, commandType, portIndex, 0);
                            }
                        } else {
                            if (!statusDigit0.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        if (statusDigit0.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, commandType, portIndex, 0);
                            }
                        } else {
                            if (!statusDigit0.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        if (statusDigit0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 268435456) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 268435456);
                                MonitorHelper.notifyStatusChange(268435456, commandType, portIndex, upsIndex);
                            }
                        } else {
                            if (!statusDigit0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 268435456);
                        }
                        first++;
                        String statusDigit1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusDigit1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (tmpInt != -1) {
                            try {
                                statusDigit1 = Integer.toBinaryString(tmpInt);
                            } catch (Exception e) {
                                return 1;
                            }
                        }
                        if (statusDigit1.length() == 1) {
                            statusDigit1 = new StringBuilder("000").append(statusDigit1).toString();
                        } else if (statusDigit1.length() == 2) {
                            statusDigit1 = new StringBuilder("00").append(statusDigit1).toString();
                        } else if (statusDigit1.length() == 3) {
                            statusDigit1 = new StringBuilder("0").append(statusDigit1).toString();
                        }
                        // Digit 1: positions 0 and 2 give bits 27 (134217728) and 25 (33554432);
                        // the remaining status digits are not read.
                        if (statusDigit1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, commandType, portIndex, upsIndex);
                            }
                        } else {
                            if (!statusDigit1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusDigit1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 33554432) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 33554432);
                                MonitorHelper.notifyStatusChange(33554432, commandType, portIndex, upsIndex);
                            }
                        } else {
                            if (!statusDigit1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 33554432);
                        }
                        // summary bits for alarms collected from the module replies
                        if (moduleAlarmFlag == 1) {
                            // A flag raised by any module reply since the previous tmpIndex 76
                            // reply sets a summary bit: moduleAlarmFlag (tmpIndex 55 and 140)
                            // gives bit 3 (8), secondaryAlarmFlag (57) gives bit 2 (4),
                            // tertiaryAlarmFlag (56) gives bit 1 (2). The flags are reset only
                            // here, after use, so each summary bit covers all module replies
                            // between two tmpIndex 76 replies.
                            statusBits = BitUtil.setBit(statusBits, 8);
                            moduleAlarmFlag = 0;
                        } else {
                            statusBits = BitUtil.clearBit(statusBits, 8);
                        }
                        if (secondaryAlarmFlag == 1) {
                            statusBits = BitUtil.setBit(statusBits, 4);
                            secondaryAlarmFlag = 0;
                        } else {
                            statusBits = BitUtil.clearBit(statusBits, 4);
                        }
                        if (tertiaryAlarmFlag == 1) {
                            statusBits = BitUtil.setBit(statusBits, 2);
                            tertiaryAlarmFlag = 0;
                        } else {
                            statusBits = BitUtil.clearBit(statusBits, 2);
                        }
                        // Written only when the first field was 0; for any other first-field value
                        // this reply leaves key 701 of unit 0, and the alarm flags, unchanged.
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, 0, -1, 0);
                    }
                    break;
                }
            // tmpIndex 140: exactly 79 characters. The layout matches tmpIndex 55 up to the signed
            // field, followed by a 10-digit status field and five more fields. Counting the widths
            // gives 75 plus the signed field, so that field must be 4 characters wide here.
            case 140:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 79) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    statusBits = MonitorHelper.getIntValue(Monitor1.osType, 701, portIndex, bitCounter + 1, -1, 0);
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String addressText;
                    if ((addressText = tmpData.substring(1, second)).length() != 2) {
                        return 1;
                    }
                    if ((second = tmpData.indexOf(32, 4)) == -1) {
                        return 1;
                    }
                    String field1006;
                    if ((field1006 = tmpData.substring(4, second)).length() != 5) {
                        return 1;
                    }
                    float tmpFloat;
                    try {
                        tmpFloat = new Float(field1006);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1006;
                    if ((value1006 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1006, value1006, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    int first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1005;
                    if ((field1005 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1005);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1005;
                    if ((value1005 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1005, value1005, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field802;
                    if ((field802 = tmpData.substring(first, second)).length() != 5) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field802);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value802;
                    if ((value802 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 802, value802, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1002;
                    if ((field1002 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    try {
                        tmpFloat = new Float(field1002);
                    } catch (Exception e) {
                        tmpFloat = 0.0F;
                    }
                    int value1002;
                    if ((value1002 = (int) (tmpFloat * 10.0F)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1002, value1002, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1018;
                    if ((field1018 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1018;
                    if ((value1018 = parseIntSafe(field1018)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1018, value1018, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String field1019;
                    if ((field1019 = tmpData.substring(first, second)).length() != 4) {
                        return 1;
                    }
                    int value1019;
                    if ((value1019 = parseIntSafe(field1019)) != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1019, value1019, "", -1L, portIndex, bitCounter + 1, -1, 0);
                    }
                    first = second + 1;
                    if ((second = tmpData.indexOf(32, first)) == -1) {
                        return 1;
                    }
                    String floatText;
                    if ((floatText = tmpData.substring(first, second)).length() != 8) {
                        return 1;
                    }
                    // the 8 hex digits hold a single precision float: exponent bits first, then the mantissa
                    String exponentHexText = tmpData.substring(first, first + 1);
                    int tmpInt;
                    try {
                        tmpInt = Integer.parseInt(exponentHexText, 16);
                    } catch (Exception e) {
                        return 1;
                    }
                    String exponentBits;
                    try {
                        exponentBits = Integer.toBinaryString(tmpInt);
                    } catch (Exception e) {
                        return 1;
                    }
                    if (exponentBits.length() < 4 && exponentBits.length() > 0) {
                        first++;
                        String exponentMidHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(exponentMidHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentMidBits;
                        try {
                            exponentMidBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (exponentMidBits.length() != 4) {
                            if (exponentMidBits.length() == 3) {
                                exponentMidBits = new StringBuilder("0").append(exponentMidBits).toString();
                            } else if (exponentMidBits.length() == 2) {
                                exponentMidBits = new StringBuilder("00").append(exponentMidBits).toString();
                            } else {
                                if (exponentMidBits.length() != 1) {
                                    return 1;
                                }
                                exponentMidBits = new StringBuilder("000").append(exponentMidBits).toString();
                            }
                        }
                        first++;
                        String mantissaHexText = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(mantissaHexText, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaBits;
                        try {
                            mantissaBits = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        String exponentLowBits;
                        if (mantissaBits.length() == 4) {
                            exponentLowBits = exponentMidBits + "1";
                        } else {
                            if (mantissaBits.length() <= 0 || mantissaBits.length() > 3) {
                                return 1;
                            }
                            exponentLowBits = exponentMidBits + "0";
                        }
                        String fullExponentBits = exponentBits + exponentLowBits;
                        int tmpInt1;
                        try {
                            tmpInt1 = Integer.parseInt(fullExponentBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (mantissaBits.length() == 4) {
                            mantissaBits = mantissaBits.substring(1, 4);
                        }
                        try {
                            tmpInt = Integer.parseInt(mantissaBits, 2);
                        } catch (Exception e) {
                            return 1;
                        }
                        String mantissaHighHex;
                        try {
                            mantissaHighHex = Integer.toHexString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        first++;
                        String mantissaHex = mantissaHighHex + tmpData.substring(first, first + 5);
                        try {
                            tmpInt = Integer.parseInt(mantissaHex, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        double exponentPower;
                        double decodedValue;
                        // Hex 3FC00000 gives e = 127 and m = 4194304, so the value is 1.5, and
                        // truncation stores 1.
                        tmpInt = (int) (decodedValue = (exponentPower = Math.pow(2.0, tmpInt1 - 127)) + tmpInt * Math.pow(2.0, tmpInt1 - 150));
                        MonitorHelper.setValue(Monitor1.osType, 503, -1, Integer.toString(tmpInt), -1L, portIndex, bitCounter + 1, -1, 0);
                        first += 6;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field803;
                        if (tmpData.charAt(first) == '+') {
                            field803 = tmpData.substring(first + 1, second);
                        } else {
                            field803 = tmpData.substring(first, second);
                        }
                        int value803 = parseIntSafe(field803) * 10;
                        MonitorHelper.setValue(Monitor1.osType, 803, value803, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        first = second + 1;
                        second = tmpData.indexOf(32, first);
                        String statusText;
                        // The status field here is 10 digits followed by a space. Digits 2 to 9
                        // carry the same bit positions as digits 0 to 7 of tmpIndex 55; digits 0
                        // and 1 add bits 14 to 18.
                        if ((statusText = tmpData.substring(first, second)).length() != 10) {
                            return 1;
                        }
                        String statusChar0 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar0, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits0;
                        try {
                            statusBits0 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits0.length() != 4) {
                            if (statusBits0.length() == 3) {
                                statusBits0 = new StringBuilder("0").append(statusBits0).toString();
                            } else if (statusBits0.length() == 2) {
                                statusBits0 = new StringBuilder("00").append(statusBits0).toString();
                            } else {
                                if (statusBits0.length() != 1) {
                                    return 1;
                                }
                                statusBits0 = new StringBuilder("000").append(statusBits0).toString();
                            }
                        }
                        // Digit 0: only position 3 is read, giving bit 14 (16384).
                        if (statusBits0.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16384) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16384);
                                MonitorHelper.notifyStatusChange(16384, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits0.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16384);
                        }
                        first++;
                        String statusChar1 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar1, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits1;
                        try {
                            statusBits1 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits1.length() != 4) {
                            if (statusBits1.length() == 3) {
                                statusBits1 = new StringBuilder("0").append(statusBits1).toString();
                            } else if (statusBits1.length() == 2) {
                                statusBits1 = new StringBuilder("00").append(statusBits1).toString();
                            } else {
                                if (statusBits1.length() != 1) {
                                    return 1;
                                }
                                statusBits1 = new StringBuilder("000").append(statusBits1).toString();
                            }
                        }
                        // Digit 1 runs upward, unlike the other digits: positions 0 to 3 give bits
                        // 15, 16, 17 and 18.
                        if (statusBits1.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32768) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32768);
                                MonitorHelper.notifyStatusChange(32768, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32768);
                        }
                        if (statusBits1.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 65536) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 65536);
                                MonitorHelper.notifyStatusChange(65536, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 65536);
                        }
                        if (statusBits1.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 131072) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 131072);
                                MonitorHelper.notifyStatusChange(131072, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 131072);
                        }
                        if (statusBits1.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 262144) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 262144);
                                MonitorHelper.notifyStatusChange(262144, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits1.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 262144);
                        }
                        first++;
                        String statusChar2 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar2, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits2;
                        try {
                            statusBits2 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits2.length() != 4) {
                            if (statusBits2.length() == 3) {
                                statusBits2 = new StringBuilder("0").append(statusBits2).toString();
                            } else if (statusBits2.length() == 2) {
                                statusBits2 = new StringBuilder("00").append(statusBits2).toString();
                            } else {
                                if (statusBits2.length() != 1) {
                                    return 1;
                                }
                                statusBits2 = new StringBuilder("000").append(statusBits2).toString();
                            }
                        }
                        // Digit 2: positions 0 and 2 give bits 31 and 29.
                        if (statusBits2.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, Integer.MIN_VALUE) == 0) {
                                statusBits = BitUtil.setBit(statusBits, Integer.MIN_VALUE);
                                MonitorHelper.notifyStatusChange(Integer.MIN_VALUE, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, Integer.MIN_VALUE);
                        }
                        if (statusBits2.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 536870912) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 536870912);
                                MonitorHelper.notifyStatusChange(536870912, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits2.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 536870912);
                        }
                        first++;
                        String statusChar3 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar3, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits3;
                        try {
                            statusBits3 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits3.length() != 4) {
                            if (statusBits3.length() == 3) {
                                statusBits3 = new StringBuilder("0").append(statusBits3).toString();
                            } else if (statusBits3.length() == 2) {
                                statusBits3 = new StringBuilder("00").append(statusBits3).toString();
                            } else {
                                if (statusBits3.length() != 1) {
                                    return 1;
                                }
                                statusBits3 = new StringBuilder("000").append(statusBits3).toString();
                            }
                        }
                        // Digit 3: positions 0 and 1 give bits 27 and 26.
                        if (statusBits3.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 134217728) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 134217728);
                                MonitorHelper.notifyStatusChange(134217728, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 134217728);
                        }
                        if (statusBits3.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 67108864) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 67108864);
                                MonitorHelper.notifyStatusChange(67108864, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits3.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 67108864);
                        }
                        first++;
                        String statusChar4 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar4, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits4;
                        try {
                            statusBits4 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits4.length() != 4) {
                            if (statusBits4.length() == 3) {
                                statusBits4 = new StringBuilder("0").append(statusBits4).toString();
                            } else if (statusBits4.length() == 2) {
                                statusBits4 = new StringBuilder("00").append(statusBits4).toString();
                            } else {
                                if (statusBits4.length() != 1) {
                                    return 1;
                                }
                                statusBits4 = new StringBuilder("000").append(statusBits4).toString();
                            }
                        }
                        // Digit 4: positions 0 and 3 give bits 23 and 20.
                        if (statusBits4.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8388608) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8388608);
                                MonitorHelper.notifyStatusChange(8388608, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8388608);
                        }
                        if (statusBits4.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1048576) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1048576);
                                MonitorHelper.notifyStatusChange(1048576, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits4.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1048576);
                        }
                        first++;
                        String statusChar5 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar5, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits5;
                        try {
                            statusBits5 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits5.length() != 4) {
                            if (statusBits5.length() == 3) {
                                statusBits5 = new StringBuilder("0").append(statusBits5).toString();
                            } else if (statusBits5.length() == 2) {
                                statusBits5 = new StringBuilder("00").append(statusBits5).toString();
                            } else {
                                if (statusBits5.length() != 1) {
                                    return 1;
                                }
                                statusBits5 = new StringBuilder("000").append(statusBits5).toString();
                            }
                        }
                        // Digit 5: only position 0 is read, giving bit 19 (524288).
                        if (statusBits5.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 524288) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 524288);
                                MonitorHelper.notifyStatusChange(524288, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits5.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 524288);
                        }
                        // Stepping by two skips digit 6; digit 7 maps all four positions to bits
                        // 11 to 8.
                        first += 2;
                        String statusChar7 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar7, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits7;
                        try {
                            statusBits7 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits7.length() != 4) {
                            if (statusBits7.length() == 3) {
                                statusBits7 = new StringBuilder("0").append(statusBits7).toString();
                            } else if (statusBits7.length() == 2) {
                                statusBits7 = new StringBuilder("00").append(statusBits7).toString();
                            } else {
                                if (statusBits7.length() != 1) {
                                    return 1;
                                }
                                statusBits7 = new StringBuilder("000").append(statusBits7).toString();
                            }
                        }
                        if (statusBits7.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2048) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2048);
                                MonitorHelper.notifyStatusChange(2048, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2048);
                        }
                        if (statusBits7.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1024) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1024);
                                MonitorHelper.notifyStatusChange(1024, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1024);
                        }
                        if (statusBits7.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 512) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 512);
                                MonitorHelper.notifyStatusChange(512, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 512);
                        }
                        if (statusBits7.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 256) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 256);
                                MonitorHelper.notifyStatusChange(256, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits7.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 256);
                        }
                        // Digit 8 maps all four positions to bits 7 to 4.
                        first++;
                        String statusChar8 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar8, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits8;
                        try {
                            statusBits8 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits8.length() != 4) {
                            if (statusBits8.length() == 3) {
                                statusBits8 = new StringBuilder("0").append(statusBits8).toString();
                            } else if (statusBits8.length() == 2) {
                                statusBits8 = new StringBuilder("00").append(statusBits8).toString();
                            } else {
                                if (statusBits8.length() != 1) {
                                    return 1;
                                }
                                statusBits8 = new StringBuilder("000").append(statusBits8).toString();
                            }
                        }
                        if (statusBits8.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 128) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 128);
                                MonitorHelper.notifyStatusChange(128, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 128);
                        }
                        if (statusBits8.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 64) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 64);
                                MonitorHelper.notifyStatusChange(64, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 64);
                        }
                        if (statusBits8.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 32) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 32);
                                MonitorHelper.notifyStatusChange(32, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 32);
                        }
                        if (statusBits8.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 16) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 16);
                                MonitorHelper.notifyStatusChange(16, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits8.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 16);
                        }
                        // Digit 9 maps all four positions to bits 3 to 0.
                        first++;
                        String statusChar9 = tmpData.substring(first, first + 1);
                        try {
                            tmpInt = Integer.parseInt(statusChar9, 16);
                        } catch (Exception e) {
                            return 1;
                        }
                        String statusBits9;
                        try {
                            statusBits9 = Integer.toBinaryString(tmpInt);
                        } catch (Exception e) {
                            return 1;
                        }
                        if (statusBits9.length() != 4) {
                            if (statusBits9.length() == 3) {
                                statusBits9 = new StringBuilder("0").append(statusBits9).toString();
                            } else if (statusBits9.length() == 2) {
                                statusBits9 = new StringBuilder("00").append(statusBits9).toString();
                            } else {
                                if (statusBits9.length() != 1) {
                                    return 1;
                                }
                                statusBits9 = new StringBuilder("000").append(statusBits9).toString();
                            }
                        }
                        if (statusBits9.substring(0, 1).equals("1")) {
                            if (BitUtil.testBit(statusBits, 8) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 8);
                                MonitorHelper.notifyStatusChange(8, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(0, 1).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 8);
                        }
                        if (statusBits9.substring(1, 2).equals("1")) {
                            if (BitUtil.testBit(statusBits, 4) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 4);
                                MonitorHelper.notifyStatusChange(4, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(1, 2).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 4);
                        }
                        if (statusBits9.substring(2, 3).equals("1")) {
                            if (BitUtil.testBit(statusBits, 2) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 2);
                                MonitorHelper.notifyStatusChange(2, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(2, 3).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 2);
                        }
                        if (statusBits9.substring(3, 4).equals("1")) {
                            if (BitUtil.testBit(statusBits, 1) == 0) {
                                statusBits = BitUtil.setBit(statusBits, 1);
                                MonitorHelper.notifyStatusChange(1, commandType, portIndex, bitCounter + 1);
                            }
                            moduleAlarmFlag = 1;
                        } else {
                            if (!statusBits9.substring(3, 4).equals("0")) {
                                return 1;
                            }
                            statusBits = BitUtil.clearBit(statusBits, 1);
                        }
                        // The digit walk did not move second, so second + 1 is the start of the
                        // field after the status field.
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field908;
                        if ((field908 = tmpData.substring(first, second)).length() != 5) {
                            return 1;
                        }
                        float floatValue908;
                        try {
                            floatValue908 = new Float(field908);
                        } catch (Exception e) {
                            floatValue908 = 0.0F;
                        }
                        int value908;
                        if ((value908 = (int) (floatValue908 * 10.0F)) != -1) {
                            MonitorHelper.setValue(Monitor1.osType, 908, value908, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        }
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field901;
                        if ((field901 = tmpData.substring(first, second)).length() != 4) {
                            return 1;
                        }
                        float floatValue901;
                        try {
                            floatValue901 = new Float(field901);
                        } catch (Exception e) {
                            floatValue901 = 0.0F;
                        }
                        // Stored unconditionally, like key 901 in tmpIndex 57.
                        MonitorHelper.setValue(Monitor1.osType, 901, (int) (floatValue901 * 10.0F), "", -1L, portIndex, bitCounter + 1, -1, 0);
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field729;
                        if ((field729 = tmpData.substring(first, second)).length() != 1) {
                            return 1;
                        }
                        int value729;
                        // These one-character fields are strict: a non-digit returns 1 instead of
                        // falling back to a default as the scaled fields do.
                        try {
                            value729 = Integer.parseInt(field729);
                        } catch (Exception e) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 729, value729, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        first = second + 1;
                        if ((second = tmpData.indexOf(32, first)) == -1) {
                            return 1;
                        }
                        String field728;
                        if ((field728 = tmpData.substring(first, second)).length() != 1) {
                            return 1;
                        }
                        int value728;
                        try {
                            value728 = Integer.parseInt(field728);
                        } catch (Exception e) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 728, value728, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        first = second + 1;
                        String field712;
                        // The last field is the single character before the reply's final
                        // character.
                        if ((field712 = tmpData.substring(first, tmpData.length() - 1)).length() != 1) {
                            return 1;
                        }
                        int value712;
                        try {
                            value712 = Integer.parseInt(field712);
                        } catch (Exception e) {
                            return 1;
                        }
                        MonitorHelper.setValue(Monitor1.osType, 712, value712, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        // As in tmpIndex 55, the status word is written back only after every
                        // field has parsed.
                        MonitorHelper.setValue(Monitor1.osType, 701, statusBits, "", -1L, portIndex, bitCounter + 1, -1, 0);
                        break;
                    }
                    return 1;
                }
            // tmpIndex 141: exactly 9 characters, '(' + 3 digits + space + 3 digits + one final
            // character. The values go through setDeviceValue for the port, not for a unit.
            case 141:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 9) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    int second;
                    if ((second = tmpData.indexOf(32, 1)) == -1) {
                        return 1;
                    }
                    String field2227;
                    if ((field2227 = tmpData.substring(1, second)).length() != 3) {
                        return 1;
                    }
                    int value2227;
                    try {
                        value2227 = Integer.parseInt(field2227);
                    } catch (Exception e) {
                        value2227 = -1;
                    }
                    if (value2227 != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2227, value2227, "", portIndex, 0);
                    }
                    int first = second + 1;
                    String field2226;
                    // Taken up to, but not including, the reply's last character.
                    if ((field2226 = tmpData.substring(first, tmpData.length() - 1)).length() != 3) {
                        return 1;
                    }
                    int value2226;
                    try {
                        value2226 = Integer.parseInt(field2226);
                    } catch (Exception e) {
                        value2226 = -1;
                    }
                    if (value2226 != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2226, value2226, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 142: 3 characters, one digit between '(' and the final character.
            case 142:
                {
                    if (tmpData != null && tmpData.toUpperCase().indexOf("PADA") >= 0) {
                        padaFlag = 1;
                        MonitorHelper.setValue(Monitor1.osType, 712, 1, "", -1L, portIndex, 0, -1, 0);
                        return 0;
                    }
                    if (tmpData != null && tmpData.length() == 3) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 2);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2220, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 143: exactly 33 characters; this case has no PADA test.
            case 143:
                {
                    if (tmpData != null && tmpData.length() == 33) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    // replace the stored entry for this key, or append it when missing
                    String replaceString = tmpData.substring(1, 2) + ":";
                    // The entry is the key character, ':', the 29 characters from index 3 up to
                    // the last one, and ';', 32 characters in all; index 2 of the reply is
                    // skipped. That fixed size is why the old entry is cut out as index to index +
                    // 32.
                    replaceString = replaceString + tmpData.substring(3, tmpData.length() - 1);
                    replaceString = replaceString + ";";
                    String dryAlarm;
                    // The list is read from key 725 on unit 0 but written back under
                    // upsIndex.
                    int index = (dryAlarm = MonitorHelper.getStringValue(Monitor1.osType, 725, portIndex, 0, -1, 0)).indexOf(tmpData.substring(1, 2) + ":");
                    if (dryAlarm != null && !dryAlarm.equals("") && index != -1) {
                        String tmp = dryAlarm.substring(0, index);
                        tmp = tmp + replaceString;
                        // Text after the replaced entry is kept only when there is any; in a list
                        // of two 32-character entries where the first is replaced, the second is
                        // kept from index 32 on.
                        if (index + 32 < dryAlarm.length()) {
                            tmp = tmp + dryAlarm.substring(index + 32, dryAlarm.length());
                        }
                        dryAlarm = tmp;
                    } else {
                        dryAlarm = dryAlarm + replaceString;
                    }
                    MonitorHelper.setValue(Monitor1.osType, 725, -1, dryAlarm, -1L, portIndex, upsIndex, -1, 0);
                    break;
                }
            // tmpIndex 147: two digits scaled by 100, so "(12" plus the final character stores
            // 1200 under key 2206.
            case 147:
                {
                    if (tmpData != null && tmpData.length() == 4) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 3);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2206, parsedValue * 100, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 148: four digits stored as read; "0230" stores 230.
            case 148:
                {
                    if (tmpData != null && tmpData.length() == 6) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 5);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2213, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 149 and 150 below store three and two digits as read; a parse failure gives
            // -1 and nothing is stored.
            case 149:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2214, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            case 150:
                {
                    if (tmpData != null && tmpData.length() == 4) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 3);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2215, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 151 and 152: three digits scaled by 10 and written as a unit value for unit
            // 1, not as a device value; "050" stores 500.
            case 151:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1007, parsedValue * 10, "", -1L, portIndex, 1, -1, 0);
                    }
                    break;
                }
            case 152:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setValue(Monitor1.osType, 1008, parsedValue * 10, "", -1L, portIndex, 1, -1, 0);
                    }
                    break;
                }
            case 153:
                {
                    if (tmpData != null && tmpData.length() == 7) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 6);
                    int roundedValue;
                    try {
                        // Rounds half up by adding 0.5 and truncating: "049.6" stores 50.
                        // Truncation goes toward zero, so "-01.7" gives -1 and is skipped like a
                        // parse failure.
                        roundedValue = (int) (Float.valueOf(valueText).floatValue() + 0.5);
                    } catch (Exception e) {
                        roundedValue = -1;
                    }
                    if (roundedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2216, roundedValue, "", portIndex, 0);
                    }
                    break;
                }
            case 154:
                {
                    if (tmpData != null && tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 4);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2217, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            case 155:
                {
                    if (tmpData != null && tmpData.length() == 3) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String valueText = tmpData.substring(1, 2);
                    int parsedValue;
                    try {
                        parsedValue = Integer.parseInt(valueText);
                    } catch (Exception e) {
                        parsedValue = -1;
                    }
                    if (parsedValue != -1) {
                        MonitorHelper.setDeviceValue(Monitor1.osType, 2218, parsedValue, "", portIndex, 0);
                    }
                    break;
                }
            // tmpIndex 156: 6 characters, two hex address digits, one separator and one decimal
            // digit. A failure in either parse leaves channelValue at -1, and nothing is stored.
            case 156:
                {
                    if (tmpData != null && tmpData.length() == 6) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                    if (returnDataError == 1) {
                        sendPendingCommand();
                        return 1;
                    }
                    String addressText = tmpData.substring(1, 3);
                    int tmpAddress = 0;
                    int channelValue;
                    try {
                        tmpAddress = Integer.parseInt(addressText, 16);
                        channelValue = Integer.parseInt(tmpData.substring(4, 5));
                    } catch (Exception e) {
                        channelValue = -1;
                    }
                    if (channelValue != -1) {
                        // address 255 addresses all units
                        if (tmpAddress == 255) {
                            MonitorHelper.setAddressValue(Monitor1.osType, 2219, portIndex, channelValue, 0L, 0);
                            break;
                        }
                        // Other addresses are passed as address + 1, the same numbering as
                        // tmpIndex 58: address 00 becomes 1, while 255 is passed as 0.
                        MonitorHelper.setAddressValue(Monitor1.osType, 2219, portIndex, channelValue, (long) (tmpAddress + 1), 0);
                    }
                    break;
                }
            default:
                // Indexes without a case here go to parseResponse, which receives the flag
                // already computed from the null, length and echo checks.
                returnDataError = parseResponse(tmpIndex, tmpData, returnDataError);
                break;
        }
        // A case that breaks returns the flag as it stands. That flag is 1 only on the tmpIndex 76
        // error path or when parseResponse sets it; the other cases return 1 themselves on
        // error.
        return returnDataError;
    }

    /**
     * Interprets one reply for the command at tmpIndex and returns 1 on error, otherwise the
     * returnDataError passed in. The flag is only ever raised here, never cleared. So an error
     * found by the shared checks below still stands even when a case's own format check passes.
     */
    private int parseResponse(int tmpIndex, String tmpData, int returnDataError) throws NullPointerException, ArrayIndexOutOfBoundsException {
        String strSub;
        int linevoltage;
        float faux;
        float lVoltage;
        // a reply that is too short or only repeats the sent command counts as an error
        if (tmpData == null) {
            returnDataError = 1;
        } else if (tmpData.length() <= CommandTable.terminator.length()) {
            returnDataError = 1;
        } else if ((strSub = CommandTable.commands[tmpIndex] + CommandTable.terminator).equals(tmpData)) {
            returnDataError = 1;
        }
        switch (tmpIndex) {
            case 122:
                if (tmpData != null) {
                    // The length must match exactly, so longer replies are rejected too. This
                    // fixed length is what keeps every substring below in range.
                    if (tmpData.length() == 21) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                // The stored status word is loaded even when the reply is bad. It is written back
                // only on a valid reply, so an error leaves the stored flags untouched.
                this.statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {
                    String linevolt = tmpData.substring(1, 6);
                    try {
                        // The value is stored in tenths, so "230.5" becomes 2305. Math.rint rounds
                        // a half to the even neighbour. A field that does not parse is stored as 0
                        // rather than failing the reply.
                        linevoltage = (int) Math.rint(new Float(linevolt).floatValue() * 10.0F);
                    } catch (Exception var14) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 904, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    linevolt = tmpData.substring(7, 11);

                    try {
                        faux = new Float(linevolt);
                    } catch (Exception var13) {
                        faux = 0.0F;
                    }
                    linevoltage = (int) Math.rint((double) (faux * 10.0F));

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 906, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    // each flag digit sets or clears a status bit; a newly set bit is reported
                    strSub = tmpData.substring(13, 14);
                    // Only the digit "0" clears the bit. Any other character, including a space,
                    // counts as set.
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 4) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 4);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 4) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 4);
                        MonitorHelper.handleUpsStatus(4, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(14, 15);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 8) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 8);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 8) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 8);
                        MonitorHelper.handleUpsStatus(8, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(15, 16);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 16) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 16);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 16) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 16);
                        MonitorHelper.handleUpsStatus(16, this.commandType, this.portIndex, this.upsIndex);
                    }

                    // The status word is written back on every valid reply, whether or not any bit
                    // changed.
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                // On a bad reply the pending command is sent again and 1 is returned at once,
                // skipping the final return.
                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 123:
                if (tmpData != null) {
                    if (tmpData.length() == 21) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                this.statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {
                    String linevolt = tmpData.substring(1, 6);
                    try {
                        lVoltage = new Float(linevolt).floatValue();
                    } catch (Exception var12) {
                        lVoltage = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (lVoltage * 10.0F));
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 905, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    linevolt = tmpData.substring(7, 11);
                    try {
                        faux = new Float(linevolt).floatValue();
                    } catch (Exception var11) {
                        faux = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (faux * 10.0F));
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 907, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    strSub = tmpData.substring(13, 14);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 64) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 64);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 64) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 64);
                        MonitorHelper.handleUpsStatus(64, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(14, 15);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 128) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 128);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 128) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 128);
                        MonitorHelper.handleUpsStatus(128, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(15, 16);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 256) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 256);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 256) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 256);
                        MonitorHelper.handleUpsStatus(256, this.commandType, this.portIndex, this.upsIndex);
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 124:
                if (tmpData != null) {
                    if (tmpData.length() == 28) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                this.statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {
                    String linevolt = tmpData.substring(1, 6);
                    try {
                        lVoltage = new Float(linevolt).floatValue();
                    } catch (Exception var10) {
                        lVoltage = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (lVoltage * 10.0F));
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1003, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    linevolt = tmpData.substring(7, 11);
                    try {
                        faux = new Float(linevolt).floatValue();
                    } catch (Exception var9) {
                        faux = 0.0F;
                    }

                    linevoltage = (int) Math.rint((double) (faux * 10.0F));
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1002, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    String valueText = tmpData.substring(12, 18);
                    try {
                        faux = new Float(valueText).floatValue();
                    } catch (Exception var8) {
                        faux = 0.0F;
                    }

                    // This field is scaled by 100 rather than 10, so "12.50" becomes 1250.
                    linevoltage = (int) Math.rint((double) (faux * 100.0F));
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1005, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    // Integer division by 16 truncates, so 1250 is stored here as 78.
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 1004, linevoltage / 16, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    // Character 23 is never read. The flag digits sit at 21, 22, 24, 25 and 26.
                    strSub = tmpData.substring(21, 22);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 512) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 512);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 512) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 512);
                        MonitorHelper.handleUpsStatus(512, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(22, 23);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 1024) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 1024);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 1024) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 1024);
                        MonitorHelper.handleUpsStatus(1024, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(24, 25);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 4096) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 4096);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 4096) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 4096);
                        MonitorHelper.handleUpsStatus(4096, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(25, 26);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 8192) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 8192);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 8192) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 8192);
                        MonitorHelper.handleUpsStatus(8192, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(26, 27);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 16384) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 16384);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 16384) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 16384);
                        MonitorHelper.handleUpsStatus(16384, this.commandType, this.portIndex, this.upsIndex);
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 125:
                if (tmpData != null) {
                    if (tmpData.length() == 5) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }

                if (returnDataError != 1) {
                    // Integer.parseInt rejects a leading space or sign-free padding such as " 50",
                    // so such a field is stored as 0.
                    String linevolt = tmpData.substring(1, 4);
                    try {
                        linevoltage = Integer.parseInt(linevolt, 10);
                    } catch (Exception var7) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 911, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 126:
                if (tmpData != null) {
                    if (tmpData.length() == 60) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }

                if (returnDataError != 1) {
                    // This reply is a row of fixed-width fields at set offsets. Text fields are
                    // trimmed, and the single characters between them are skipped.
                    String lVal = tmpData.substring(1, 6);
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 2210, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(7, 19);
                    lVal = lVal.trim();
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(20, 28);
                    lVal = lVal.trim();
                    // An empty field after trimming is replaced by "ATS" before it is stored.
                    if (lVal.equals("")) {
                        lVal = "ATS";
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(29, 39);
                    lVal = lVal.trim();
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, lVal, -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(40, 43);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var17) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 504, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    lVal = tmpData.substring(44, 46);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var16) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 713, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(47, 48);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var15) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 714, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    lVal = tmpData.substring(49, 51);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var14) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 715, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);

                    lVal = tmpData.substring(52, 54);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var13) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 716, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(55, 56);
                    try {
                        linevoltage = Integer.parseInt(lVal, 10);
                    } catch (Exception var12) {
                        linevoltage = 0;
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 712, linevoltage, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    lVal = tmpData.substring(57, 59);
                    // Only the exact text "10" maps to 1. Any other two characters, including
                    // unparsable ones, map to 2.
                    if (lVal.equals("10")) {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 722, 1, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    } else {
                        MonitorHelper.setUpsInfoData(Monitor1.osType, 722, 2, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    }
                }

                if (returnDataError == 1) {
                    this.sendPendingCommand();
                    return 1;
                }
                break;
            case 127:
                if (tmpData != null) {
                    if (tmpData.length() == 10) {
                        if (tmpData.charAt(0) != '(') {
                            returnDataError = 1;
                        }
                    } else {
                        returnDataError = 1;
                    }
                } else {
                    returnDataError = 1;
                }
                this.statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0);
                if (returnDataError != 1) {

                    // Value 711 is reset to 0 on every valid reply of this kind, before the flags
                    // are read.
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 711, 0, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                    strSub = tmpData.substring(1, 2);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 32768) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 32768);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 32768) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 32768);
                        MonitorHelper.handleUpsStatus(32768, this.commandType, this.portIndex, this.upsIndex);
                    }

                    strSub = tmpData.substring(2, 3);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 2048) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 2048);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 2048) == 0) {
                        this.statusBits = BitUtil.setBit(this.statusBits, 2048);
                        MonitorHelper.handleUpsStatus(2048, this.commandType, this.portIndex, this.upsIndex);
                    }

                    // This bit and the next two are set and cleared without a reportFlag call, so
                    // changing them raises no report.
                    strSub = tmpData.substring(3, 4);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 65536) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 65536);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 65536) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 65536);
                    }

                    strSub = tmpData.substring(4, 5);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 2) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 2);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 2) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 2);
                    }

                    strSub = tmpData.substring(5, 6);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 32) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 32);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 32) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 32);
                    }

                    // this flag is reported when it clears, not when it is set
                    strSub = tmpData.substring(6, 7);
                    if (strSub.equals("0")) {
                        if (BitUtil.testBit(this.statusBits, 131072) == 1) {
                            this.statusBits = BitUtil.clearBit(this.statusBits, 131072);
                            MonitorHelper.handleUpsStatus(131072, this.commandType, this.portIndex, this.upsIndex);
                        }
                    } else if (BitUtil.testBit(this.statusBits, 131072) == 0) {

                        this.statusBits = BitUtil.setBit(this.statusBits, 131072);
                    }

                    MonitorHelper.setUpsInfoData(Monitor1.osType, 765, this.statusBits, "", -1L, this.portIndex, this.upsIndex, -1, 0);
                }

                // Unlike the other status replies, a bad reply here is handed to handleNoResponse
                // instead of resending the command. It still returns 1 through the final return.
                if (returnDataError == 1) {
                    this.handleNoResponse(tmpData, this.portIndex, this.upsIndex);
                }
                break;
            case 158:
                // A reply of exactly three characters starting with '(' is accepted. Anything else
                // raises the error flag but sends nothing again.
                if (tmpData != null && tmpData.length() == 3 && tmpData.charAt(0) == '(') {
                    strSub = tmpData.substring(1, 2);
                    int inCharge;
                    try {
                        inCharge = Integer.parseInt(strSub);
                        // The count is reset only when the digit parses. An unparsable digit
                        // leaves the count as it was.
                        this.resetCommandCount(158);
                    } catch (Exception var19) {
                        inCharge = 0;
                    }

                    // Only the value 1 leads to notifyStatus. Any other digit, and a failed parse
                    // that falls back to 0, sets status 1024 instead.
                    if (inCharge == 1) {
                        this.notifyStatus();
                    } else {
                        this.setStatusOnly(1024);
                    }
                } else {
                    returnDataError = 1;
                }
                break;
            default:
                // Indexes with no case of their own return only what the shared checks at the top
                // decided.
                break;
        }

        return returnDataError;
    }

	
	/**
	 * Returns 1 when a reply value was accepted and dispatched, or, for 0x0075 and 0x0076, merely
	 * acknowledged; otherwise it returns 0. ACK is looked for in data, but values are sliced from
	 * text at fixed offsets. A text shorter than a case's slice throws
	 * StringIndexOutOfBoundsException, and a null text throws NullPointerException once data holds
	 * ACK. Parse failures are swallowed and leave a sentinel, mostly -1, that the range check
	 * rejects.
	 */
	final int handleResponse(String text, int command, String data) 
	    throws NullPointerException, ArrayIndexOutOfBoundsException
	{
		// Valid response = 1, Invalid response = 0
		int returnData = 0;
		
		//
		// If response is invalid, returned data = 0
		//
		if((data==null) || (data.length()<=CommandTable.terminator.length()))
		{
		    returnData = 0;
		} 
		else if(((String)(CommandTable.commands[command] + CommandTable.terminator)).equals(data))
		{
		    returnData = 0;
		}
		
		
		// Every case repeats its own null check on data, so a null reply is never parsed.
		switch(command)
		{
		    case 0x003e:
		        //
		        // Get Battery Mins Left		
		        //
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    // Takes two characters at indexes 2 and 3.
                    String minsSub = new String(text.substring(2,4));
                    int mins = -1;
            	    try
            	    {
            	        mins = Integer.parseInt(minsSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
                        
                    // Only 50 or 60 is accepted. A failed parse leaves -1, and nothing is
                    // dispatched.
                    if( (  mins== 50) || (mins== 60 ))
	            	{
                        MonitorHelper.setData(
                                Monitor1.osType, 2215, mins,"",  
                                portIndex, 0);
                        returnData = 1;
		           }
           	    }
		        break;
		    case 0x003f:
		        //
		        // Get outlet power status
		        //
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String minsSub = new String(text.substring(2,5));
                    int mins = -1;
            	    try
            	    {
            	        mins = Integer.parseInt(minsSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
                    // The three characters at indexes 2 to 4 must match one of these voltages
                    // exactly.
                    if( (mins == 110)||(mins==115)|| (mins==120 )
            	                ||(mins==208)       ||(mins==210)
            	                || (mins==220 )||(mins== 230)
            	                ||(mins==240 ))
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2214, mins, 
                                "", portIndex,
                                0);                
            	        returnData = 1;
            	    }
            	    
           	    }
		        break;
		    case 0x0040: 
		    case 0x0041:
		    case 0x0047:    
		    case 0x0048:
		    case 0x0049:
		    case 0x004a:
		        // Acknowledged set commands: clear the check flag and the fail count
		        
		            if(( data != null) && (data.indexOf("ACK") != -1))
		            {   
		                checkFlag = false;
		                failCount = 0; // reset the fail count
		            }
		        
		        break;
		    case 0x0042:
		        // Battery Voltage		
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    // Takes five characters starting at index 3.
                    String voltSub = new String(text.substring(3,8));
                    int volts = -1;
            	    try
            	    {
            	        // The cast truncates toward zero, so "41.70" gives 41.
            	        volts =(int)(new Float(voltSub)).floatValue();
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if( volts <= 46 && volts >= 36 )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2216, volts, "", 
                                portIndex, // portNo
                                0);
                        returnData = 1;

            	    }
            	    
           	    }
		        break;
		        
		    case 0x0043:
		        // UPS output voltage
		        //
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String voltSub = new String(text.substring(3,6));
                    int volts = -1;
            	    try
            	    {
            	        volts =Integer.parseInt(voltSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if( volts >= 50 && volts <= 100 )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2217, volts, "", 
                                portIndex, 0);
                        returnData = 1;
            	    }
            	    
           	    }
		        break;
		    case 0x0044:
		        //
		        // Get UPS ON/OFF status
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String upsSub = new String(text.substring(2,3));
                    int onOff = -1;
            	    try
            	    {
            	        onOff =Integer.parseInt(upsSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
                	
            	    if( (onOff == 0) ||  (onOff ==  1))
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2218, onOff, "", 
                                portIndex, 0);
                        returnData = 1;
            	    }
           	    }
		        break;
		        
		    case 0x0045:
		        // Retrieve one outlet status
		        //
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String outletPower = new String(text.substring(2,3));
                    int onOffOutlet = -1;
            	    try
            	    {
            	        onOffOutlet =Integer.parseInt(outletPower);
                	} 
            	    catch(Exception e)
                	{
            	    }
                    String outletNoSub = new String(text.substring(4,6));
                    int outletNo = -1;
            	    try
            	    {
            	        // The outlet number is two hex digits at indexes 4 and 5; 0xFF stands for
            	        // all outlets.
            	        outletNo =Integer.parseInt(outletNoSub, 16);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    
            	    if( (onOffOutlet == 0)||(onOffOutlet ==  1))
            	    {
            	        if(outletNo >= 0 && outletNo <= 23)
            	        {
                    	        MonitorHelper.setDataIntWithExt(
                    	                Monitor1.osType, 2219, 
                    	                portIndex, onOffOutlet, (long) (outletNo + 1), // outletNo
                    	                0); // param
                    	        returnData = 1;

            	        }
            	        else if(outletNo == 0x00FF  ) // all outlets
            	        {
                    	        MonitorHelper.setDataIntWithExt(
                    	                Monitor1.osType, 2219, 
                    	                portIndex, onOffOutlet, 0L, // outletNo ignored
                    	                0); // param ignored
                	        returnData = 1;
            	        }
            	   }
               }
		        break;
		    case 0x004b:
		        // Get UPS Load
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    // Takes four characters at indexes 2 to 5. Any four-digit value fits 0..9999,
                    // so only a sign or a failed parse is rejected.
                    String loadSub = new String(text.substring(2,6));
                    int load = -1;
            	    try
            	    {
            	        load =Integer.parseInt(loadSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if(  load <= 9999 && load >= 0 )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2213, load, "", 
                                portIndex, 0);
                        returnData = 1;

                    }
           	    }
		        break;
		    case 0x004d:
		        // * Set Low Transfer Voltage 
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String voltSub = new String(text.substring(3,7));
                    float volts = 54;
                    try
            	    {
                        volts = (Float.valueOf(voltSub)).floatValue();
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    // the response holds the voltage as ASCII text; scale it to tenths of a volt
            	    int voltInt = (int) Math.rint(volts * 10);
            	    // Accepts 42.0 to 58.0 volts, so "49.5" becomes 495. A reply that fails to
            	    // parse keeps the default 54, which becomes 540 and passes this check.
            	    if(voltInt >= 420 && voltInt <= 580  )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2221, voltInt, "", 
                                portIndex, // portNo
                                0); // param ignored
                        returnData = 1;
            	    }
            	    
           	    }
		        break;
		    case 0x004e:
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String valueSub = new String(text.substring(3,6));
                    int value = -1;
            	    try
            	    {
            	        value =Integer.parseInt(valueSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if( value >= 10 && value <= 110 )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2223, value, "", 
                                portIndex, 0);
                        returnData = 1;
            	    }
           	    }
		        break;
		    case 0x004f:
		        // Set Raw Voltage 
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String voltSub = new String(text.substring(3,5));
                    int volts = -1;
            	    try
            	    {
            	        volts =Integer.parseInt(voltSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if(  volts <= 59 )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2222, volts, "", 
                                portIndex, 0);
                        returnData = 1;
            	    }
           	    }
		        break;
		    case 0x0050:
		        // Battery Recharge Level		
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String rechargeSub = new String(text.substring(3,6));
                    int recharge = -1;
            	    try
            	    {
            	        recharge =Integer.parseInt(rechargeSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
                    if(recharge >= 0 && recharge <= 999  )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2224, recharge, 
                                "", portIndex, // port No
                                0); // param ignored
                        returnData = 1;
            	    }
           	    }		    
		        break;
		        
		    case 0x0051: 
		        // Set one outlet status
		        // * outlet power switch 
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String outletPower = new String(text.substring(2,3));
                    int onOffOutlet = -1;
            	    try
            	    {
            	        onOffOutlet =Integer.parseInt(outletPower);
            	    } 
            	    catch(Exception e)
                	{
            	    }
            	    
                    String outletNoSub = new String(text.substring(4,6));
                    int outletNo = -1;
            	    try
            	    {
            	        outletNo =Integer.parseInt(outletNoSub, 16);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if( (onOffOutlet == 0)||(onOffOutlet ==  1))
            	    {
            	        if(outletNo >= 0 && outletNo <= 23  )
            	        {
                            MonitorHelper.setDataIntWithExt(
                                    Monitor1.osType, 2225, 
                                    portIndex, onOffOutlet, (long) (outletNo + 28), // outletNo
                                    0); // param
            	            returnData = 1;
            	        }
            	        else if(outletNo == 0x00FF  ) // all outlets
            	        {
                    	        // 0xFF is reported once with outlet 0, then once for each outlet
                    	        // 28..51.
                    	        MonitorHelper.setDataIntWithExt(
                    	                Monitor1.osType, 2225, 
                    	                portIndex, onOffOutlet, 0L, // outletNo ignored
                    	                0); // param ignored
                    	        // report every one of the 24 outlets
                    	        for(int i=0; i<24; ++i )
                    	        {
        	    	                MonitorHelper.setDataIntWithExt(
                    	                Monitor1.osType, 2225, 
                    	                portIndex, onOffOutlet, (long) (i+28), // outletNo
                    	                0); // param
            	                }
            	            returnData = 1;
                    	}
                    	
            	   }
           	    }		        
		        break;
		    case 0x0055:
		        // Disable Auto Restart
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String autoRestartSub = new String(text.substring(2,3));
                    int autoRestart = -1;
            	    try
            	    {
            	        autoRestart =Integer.parseInt(autoRestartSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if( (autoRestart == 0) ||  (autoRestart ==  1) )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2226, autoRestart, "", 
                                portIndex, 0);
                        returnData = 1;
            	    }
           	    }
		        break;
		        
		    case 0x0056:
		        // Disable Battery Recharge
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String rechargeSub = new String(text.substring(2,3));
                    int recharge = -1;
            	    try
            	    {
            	        recharge =Integer.parseInt(rechargeSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    if( (recharge == 0) ||  (recharge ==  1) )
            	    {
                        MonitorHelper.setData(
                                Monitor1.osType, 2227, recharge, "", 
                                portIndex, 0);
                        returnData = 1;
            	    }
           	    }
		        break;
		        
		    case 0x005f:
		        // To check the validity of the response code 
		        // by checking the response against the list of valid codes
		        
            	    if( (data != null) && (data.indexOf("ACK") != -1) )
            	    {
                        // Takes three decimal digits at indexes 1 to 3.
                        String codeSub = new String(text.substring(1,4));
                        int code = -1;
                	    try
                	    {
                	        code =Integer.parseInt(codeSub);
                    	} 
                	    catch(Exception e)
                    	{
                	    }
                	    
                	    // code is autoboxed to Integer for the lookup. A failed parse leaves -1.
                	    if( RatedValues.supported.contains(code))
                	    {
                            MonitorHelper.setUpsInfoData(
                                Monitor1.osType, 504,code,"", -1L, 
                                portIndex, upsIndex, -1,
                                 0); // param 
            	       	        returnData = 1; 
            	        }		    
            	    
        	        }
      	        break; 
      
            case 0x0067: // battery time alarm before shutdown = 50
                // These two cases test for a reply length of 7 instead of for ACK.
                if((data != null) && (data.length() == 7))
                {
                    String hundredsSub = new String(text.substring(2,4));
                    int high;
                    try
                	{
                	    high = Integer.parseInt(hundredsSub);
                    } 
                	catch(Exception e)
                    {
                    	high=-1;
                    }
                    
                	if ( high == 50)
                	{
                        // The accepted 50 is dispatched multiplied by ten, as 500.
                        MonitorHelper.setUpsInfoData(
                                Monitor1.osType, 763, high*10, 
                                "", -1L, // port No ignored
                                portIndex, upsIndex, -1,
                                 0); // param 
                        
                        returnData = 1;                		
                	}
                }
                break;

            case 0x0068: // battery time alarm before shutdown = 60
                if((data != null) && (data.length() == 7))
                {
                    String hundredsSub = new String(text.substring(2,4));
                    int high;
                    try
                	{
                	    high = Integer.parseInt(hundredsSub);
                    } 
                	catch(Exception e)
                    {
                    	high=-1;
                    }
                    
                	if ( high == 60)
                	{
                        // The accepted 60 is dispatched multiplied by ten, as 600.
                        MonitorHelper.setUpsInfoData(
                                Monitor1.osType, 763, high*10, 
                                "", -1L, // port No ignored
                                portIndex, upsIndex, -1,
                                 0); // param 
                        
                        returnData = 1;                		
                	}
                }
                break;
                
            case 0x0069: // Battery Temperature 
                if((data != null) && (data.indexOf("ACK") != -1))
                {

                    // the different temps are returned in varying formats
                    // these conditions take this into consideration
                    // and prepare the string for conversion
                    String tempSub;
                    // "+0" must be tested before "+", since any text holding "+0" also holds "+".
                    // The three branches take one, two or three characters ending at index 4. Only
                    // NumberFormatException is caught here.
                    if(text.indexOf("+0") != -1)
                    {
                   	    tempSub = new String(text.substring(4,5));
                    }
                    else if(text.indexOf("+") != -1)
                    {
                   	    tempSub = new String(text.substring(3,5));
                    }
                    else  
                    {
                   	    // parseInt accepts a leading minus, so this three-character slice can
                   	    // yield the negative half of the -20..20 range.
                   	    tempSub = new String(text.substring(2,5));
                   	}
                    
                    int temp ;
                   	try
                   	{
                   	    temp = Integer.parseInt(tempSub);
                    } 
                   	catch(NumberFormatException e)
                    {
                        temp = -1;
                    }
                    
                    if(temp >= -20 && temp <=20)
                    {
                        MonitorHelper.setUpsInfoData(
                                Monitor1.osType, 757, temp, "", 
                                -1L, // port No ignored
                                portIndex, upsIndex, -1,
                                 0); // param
	                       returnData = 1; 
                    }
                    
                }
                break;
          case 0x006c:  // read battery pack voltage
              if((data != null) && (data.indexOf("ACK") != -1))
              {
                  String batterySub = new String(text.substring(2,4));
                  int batteryVoltage = -1;
                  try
                  {
                      batteryVoltage=Integer.parseInt(batterySub);
                  }
                  catch(Exception e)
                  {
                  }
                  // Values outside 12..24, including -1 from a failed parse, leave the switch here
                  // with 0.
                  if(batteryVoltage <12 || batteryVoltage >24)
                  {
                      break;
                  }
                  else
                  {
                      MonitorHelper.setUpsInfoData(Monitor1.osType, 761, batteryVoltage, "", -1L,
                                                 portIndex, upsIndex, -1,
                                                 0);
                      returnData = 1;
                  }                  
              }
              break;
              
		    case 0x006e:
		        // To get number of installed UPSs
		        
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
                    String installedSub = new String(text.substring(2,3));
                    int installed = -1;
            	    try
            	    {
            	        installed =Integer.parseInt(installedSub);
                	} 
            	    catch(Exception e)
                	{
            	    }
            	    // This break leaves the switch at once, so returnData stays 0.
            	    if( (installed <= 0) || (installed > 8) )
            	    {
		            // only 1 - 8 installed UPS devices are valid
            	        break;
            	    }
	    	   	    else
	    	   	    {
                        MonitorHelper.setUpsInfoData(
                                Monitor1.osType, 760, installed, "", 
                                -1L, // port No  ignored
                                portIndex, upsIndex, -1, 
                                 0); // param
                        returnData = 1;
            	    }
            	    
           	    }
		        break;
		        
		    case 0x0075:
		        // Send software revision level 
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
            	    // ACK alone is enough here; no value is read or dispatched.
            	    returnData = 1;
           	    }
		        break;
		        
		    case 0x0076:
		        // Send Hardware revision level
            	if( (data != null) && (data.indexOf("ACK") != -1) )
            	{
            	    returnData = 1;
           	    }
		        break;
		        
		    default:
		        returnData = 0;
		        break;
		}        
	    return returnData; 
	}     
	
	/**
	 * Returns the next command code to send, or -1 when nothing is to be sent on this call.
	 * cmdIndex, byteIndex, bitCounter and upsIndex carry the position from one call to the next.
	 */
	private int nextCommand()
	{
        int cclReturn = -1;
        // checkType is read on every call, even when commandType matches neither table.
        int checkType = MonitorHelper.getUpsInfoInt(
                Monitor1.osType, 701, portIndex, 0, -1, 0);

        // 0x0008 uses modeCodes and alarmCodesA; 0x0011 uses altStartCommand and alarmCodesB. Any
        // other commandType, including the initial 0, makes nextCommand return -1.
        switch (commandType)
	    {
	    case 0x0008:
	    {
	        // bit 16 of the status set: the outlets are under user control
	        boolean userControl ;
        	userControl = (BitUtil.isBitSet(checkType, 16) == 1);

            // Under user control, the start command is returned on every call and the walk state
            // is cleared. Polling therefore resumes from index 0 once control is released.
            if(userControl  == true)
            {
                cmdIndex = 0;
            }
            else
            {
                // cmdIndex ends up one past the table after the last step (5 after 0x16 in
                // alarmCodesA). This wraps it to 0 before it is used as an index.
                if(cmdIndex < 0 || cmdIndex >= alarmCodesA.length)
                {
                    cmdIndex = 0;
                }
            }

            if(userControl == true)
            {
                cmdIndex = 0;
                bitCounter = 0;
                byteIndex = 0;
                upsIndex = 0;
                cclReturn = modeCodes[cmdIndex];
            }
            else if(alarmCodesA[cmdIndex] == 0x14)
            {
                cclReturn = alarmCodesA[cmdIndex];
                cmdIndex++;
                bitCounter = 0;
                byteIndex = 0;
                upsIndex = 0;
            }
            else if(alarmCodesA[cmdIndex] == 0x26)
            {
        	    int result = MonitorHelper.getDataInt(
        		        Monitor1.osType, 726, portIndex, 0);
        	    // Only the low 8 bits are kept, one for each bus 0..7.
        	    int bits = result & 0xFF;

        	    // clear the bits of buses that report no alarm
        		for(int bitIndex=0; bitIndex<8; ++bitIndex)
			    {
        			// A 731 result of 0 for a bus means that bus has no alarmed unit, so its bit
        			// is dropped from the mask.
        			if(MonitorHelper.getUpsInfoInt(
        			        Monitor1.osType, 731, portIndex, // portNo 
        					bitIndex, -1, 0) == 0)
				    {
				        bits &= (~(1 << bitIndex));
				    }
			    }

           		// With no alarmed bus left, cmdIndex goes back to 0 and the code at index 0 is
           		// returned without advancing cmdIndex.
           		if((bits == 0) )
   			    {
   			        cmdIndex = 0;
       				cclReturn = alarmCodesA[cmdIndex];
   			    }
   			    else
   			    {
       				cclReturn = alarmCodesA[cmdIndex];
       				cmdIndex++;
   			    }
        	    bitCounter = 0;
        	    byteIndex = 0;
        	    upsIndex = 0;
        	}
			else if(alarmCodesA[cmdIndex] == 0x25)
	        {
	            cclReturn = alarmCodesA[cmdIndex];
        	    int result;
        		// A zero 726 result means no bus is alarmed. The sequence restarts and the start
        		// command is sent in place of 0x25.
        		if(((result = (MonitorHelper.getDataInt(
        		        Monitor1.osType, 726, portIndex, 0))) == 0))
        		{
        	        cmdIndex = 0;
        	        bitCounter = 0;
        	        byteIndex = 0;
        	        upsIndex = 0;
        	        cclReturn = modeCodes[cmdIndex];
        		}
        		else
        		{
        	        if(byteIndex < 0 || byteIndex > 8)
        	        {
        	            byteIndex = 0;
        	        }

        	        // advance to the next bus whose alarm bit is set
        	        while(byteIndex <= 8)
        	        {
        	            byteIndex++;
        	            int tmpInt2 = (1 << (byteIndex-1));
        	            if(BitUtil.isBitSet(result, tmpInt2) == 1)
        	            {
        	                break;
        	            }
        	        }

        	        // Until this point, 0x25 is returned once for each alarmed bus. After the last
        	        // one, this call returns -1 and the following call moves on to the next code.
        	        if(byteIndex == 9)
        	        {
        	            cmdIndex++;
        	            bitCounter = 0;
        	            byteIndex = 0;
        	            upsIndex = 0;
        	            cclReturn = -1;
        	        }
        		}
	        }
	        else if((alarmCodesA[cmdIndex] == 0x15) || (alarmCodesA[cmdIndex] == 0x16))
	        {
	            cclReturn = alarmCodesA[cmdIndex];
	            int result = (MonitorHelper.getDataInt(Monitor1.osType, 
        		                                        726,
        		                                        portIndex, // portNo
        		                                        0)); // constant
	            // byteIndex 0, as left by a reset, becomes bus 1. Values above 8 are also brought
	            // back to bus 1.
	            if(byteIndex <= 0 || byteIndex > 8)
	        	{
	        	    byteIndex = 1;
	        	}

        	   // walk bus (byteIndex) and unit (bitCounter) to the next expected alarmed unit
        	   while(byteIndex <= 8)
        	   {
        	       // bitCounter is advanced before any test. A call that resumes after a match
        	       // therefore starts at the next unit instead of finding the same one again.
        	       bitCounter++;
			
        	       // Units run from 1 to 16 on each bus. Past 16 the walk moves to the next bus
        	       // with bitCounter 0, which the next pass turns into 1.
        	       if(bitCounter > 16)
        	       {
        	           byteIndex++;
        	           bitCounter = 0;
        	           continue;
        	       }

                   int tmpInt2 = (1 << (byteIndex-1));
        	       // A bus whose bit is clear in the 726 result is skipped whole.
        	       if(BitUtil.isBitSet(result, tmpInt2) != 1)
        	       {
        	           byteIndex++;
        	           bitCounter = 0;
			               continue;
        	       }

        	       int tmpInt3 = (MonitorHelper.getUpsInfoInt(Monitor1.osType,
        		       731, 
			                                       portIndex, 
			                                       (byteIndex - 1), // bus
        		                                   -1, // constant
        		                                   0)); 

        	       tmpInt2 = (1 << (bitCounter - 1));
        	       if( BitUtil.isBitSet(tmpInt3, tmpInt2) == 1)
        	       {
        	           if(( expectedBits[byteIndex - 1] & (1 << (bitCounter-1))) != 0)
        	           {
        	               // Packs the walk position into upsIndex as (bus << 4) + unit, using the
        	               // 0-based bus and the 1-based unit. For example, byteIndex 3 with
        	               // bitCounter 5 gives (2 << 4) + 5 = 37.
        	               upsIndex = (((byteIndex-1) << 4) + bitCounter);
			                  break;
        	           }
        	       }
        	   }

        	   // byteIndex 9 means every bus has been walked. The sequence moves to its next step
        	   // and returns -1, so nothing is sent on this call.
        	   if(byteIndex == 9)
        	   {
        	       cmdIndex++;
        	       bitCounter = 0;
        	       byteIndex = 0;
        	       upsIndex = 0;
        	       cclReturn = -1;
        	   }
	        }

	        }
	        break;
	        
	    case 0x0011:
	    {
	        // bit 16 of the status set: the outlets are under user control
	        boolean userControl ;
        	userControl = (BitUtil.isBitSet(checkType, 16) == 1);

            if(userControl == true)
            {
                cmdIndex = 0;
            }
            else
            {
                if(cmdIndex < 0 || cmdIndex >= alarmCodesB.length)
                {
                    cmdIndex = 0;
                }
            }

            if(userControl == true)
            {
                cmdIndex = 0;
                bitCounter = 0;
                byteIndex = 0;
                upsIndex = 0;
                cclReturn = altStartCommand[cmdIndex];
            }
            else if(alarmCodesB[cmdIndex] == 0x14)
            {
                cclReturn = alarmCodesB[cmdIndex];
                cmdIndex++;
                bitCounter = 0;
                byteIndex = 0;
                upsIndex = 0;
            }
           else if(alarmCodesB[cmdIndex] == 0x52 || alarmCodesB[cmdIndex] == 0x53)
            {
        	    int result = MonitorHelper.getDataInt(
        		        Monitor1.osType, 726, portIndex, 0);
        	    int bits = result & 0xFF;

        	    // clear the bits of buses that report no alarm
        		for(int bitIndex=0; bitIndex<8; ++bitIndex)
			    {
        			if(MonitorHelper.getUpsInfoInt(
        			        Monitor1.osType, 731, portIndex, // portNo 
        					bitIndex, -1, 0) == 0)
				    {
				        bits &= (~(1 << bitIndex));
				    }
			    }

           		if((bits == 0) )
   			    {
   			        cmdIndex = 0;
       				cclReturn = alarmCodesB[cmdIndex];
   			    }
   			    else
   			    {
       				cclReturn = alarmCodesB[cmdIndex];
       				cmdIndex++;
   			    }
        	    bitCounter = 0;
        	    byteIndex = 0;
        	    upsIndex = 0;
        	}
			else if(alarmCodesB[cmdIndex] == 0x25)
	        {
	            cclReturn = alarmCodesB[cmdIndex];
        	    int result;
        		if(((result = (MonitorHelper.getDataInt(
        		        Monitor1.osType, 726, portIndex, 0))) == 0))
        		{
        	        cmdIndex = 0;
        	        bitCounter = 0;
        	        byteIndex = 0;
        	        upsIndex = 0;
        	        cclReturn = altStartCommand[cmdIndex];
        		}
        		else
        		{
        	        if(byteIndex < 0 || byteIndex > 8)
        	        {
        	            byteIndex = 0;
        	        }

        	        // advance to the next bus whose alarm bit is set
        	        while(byteIndex <= 8)
        	        {
        	            byteIndex++;
        	            int tmpInt2 = (1 << (byteIndex-1));
        	            if(BitUtil.isBitSet(result, tmpInt2) == 1)
        	            {
        	                break;
        	            }
        	        }

        	        if(byteIndex == 9)
        	        {
        	            cmdIndex++;
        	            bitCounter = 0;
        	            byteIndex = 0;
        	            upsIndex = 0;
        	            cclReturn = -1;
        	        }
        		}
	        }
	        else if(alarmCodesB[cmdIndex] == 0x54 || (alarmCodesB[cmdIndex] == 0x16))
	        {
	            cclReturn = alarmCodesB[cmdIndex];
	            int result = (MonitorHelper.getDataInt(Monitor1.osType, 
        		                                        726,
        		                                        portIndex, // portNo
        		                                        0)); // constant
	            if(byteIndex <= 0 || byteIndex > 8)
	        	{
	        	    byteIndex = 1;
	        	}

        	   // walk bus (byteIndex) and unit (bitCounter) to the next expected alarmed unit
        	   while(byteIndex <= 8)
        	   {
        	       bitCounter++;
			
        	       if(bitCounter > 16)
        	       {
        	           byteIndex++;
        	           bitCounter = 0;
        	           continue;
        	       }

                   int tmpInt2 = (1 << (byteIndex-1));
        	       if(BitUtil.isBitSet(result, tmpInt2) != 1)
        	       {
        	           byteIndex++;
        	           bitCounter = 0;
			               continue;
        	       }

        	       int tmpInt3 = (MonitorHelper.getUpsInfoInt(Monitor1.osType,
        		       731, 
			                                       portIndex, 
			                                       (byteIndex - 1), // bus
        		                                   -1, // constant
        		                                   0)); 

        	       tmpInt2 = (1 << (bitCounter - 1));
        	       if( BitUtil.isBitSet(tmpInt3, tmpInt2) == 1)
        	       {
        	           if(( expectedBits[byteIndex - 1] & (1 << (bitCounter-1))) != 0)
        	           {
        	               upsIndex = (((byteIndex-1) << 4) + bitCounter);
			                  break;
        	           }
        	       }
        	   }

        	   if(byteIndex == 9)
        	   {
        	       cmdIndex++;
        	       bitCounter = 0;
        	       byteIndex = 0;
        	       upsIndex = 0;
        	       cclReturn = -1;
        	   }
	        }

	        }
	        break;
	        
	    default:
	        break;
	    }
	    return cclReturn;
	}



    /**
     * Returns the next command code for upsIndex on portIndex, -1 for none, or -2 after sending
     * scan commands directly. It keeps its progress across calls in cmdIndex, bitCounter,
     * failCount, checkFlag and extraScanDone, so these fields must not be reset between calls.
     */
    private int nextCommand2() {
        int btnDisableRelay = -1;
        // The UPS count comes from item 2203, except port 4, which is fixed at 32. A count outside
        // 1..256 becomes 0, and then every upsIndex is reset to 0. For example, a count of 3 with
        // upsIndex 3 restarts at 0.
        int tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 2203, this.portIndex, 0);
        if (this.portIndex == 4) {
            tmpInt = 32;
        }
        if (tmpInt <= 0 || tmpInt > 256) {
            tmpInt = 0;
        }
        if (this.upsIndex < 0 || this.upsIndex >= tmpInt) {
            this.upsIndex = 0;
        }
        MonitorHelper.getUpsInfoInt(Monitor1.osType, 505, this.portIndex, this.upsIndex, -1, 0);
        int commOk = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, this.portIndex, this.upsIndex, -1, 0);
        int upsStatus = 0;
        // The 16 mask wins over the 32 mask when both test set: status 1 beats status 2.
        if (BitUtil.bitSet(commOk, 16) == 1) {
            upsStatus = 1;
        } else if (BitUtil.bitSet(commOk, 32) == 1) {
            upsStatus = 2;
        }
        this.commandType = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, this.portIndex, 0, this.upsIndex);
        // Types 14 and 25 look only at the 1 mask of item 701. Type 21 looks only at the 268435456
        // mask of item 765. Either way the status is 0 or 1, never 2.
        if (this.commandType == 14 || this.commandType == 25) {
            if (BitUtil.bitSet(commOk, 1) == 1) {
                upsStatus = 1;
            } else {
                upsStatus = 0;
            }
        } else if (this.commandType == 21) {
            if (BitUtil.bitSet(MonitorHelper.getUpsInfoInt(Monitor1.osType, 765, this.portIndex, this.upsIndex, -1, 0), 268435456) == 1) {
                upsStatus = 1;
            } else {
                upsStatus = 0;
            }
        }
        switch(this.commandType) {
            // Type 6: status 1 always sends the reset code and clears the state. The first call
            // without status 1 also sends reset and sets failCount. Later calls are driven by the
            // mask in item 726 (a mask of 0 restarts with reset).
            case 6:
                if (upsStatus == 1) {
                    this.cmdIndex = 0;
                    this.bitCounter = 0;
                    this.failCount = 0;
                    btnDisableRelay = cmdsReset[this.cmdIndex];
                } else if (this.failCount == 0) {
                    this.cmdIndex = 0;
                    this.bitCounter = 0;
                    btnDisableRelay = cmdsReset[this.cmdIndex];
                    ++this.failCount;
                } else {
                    tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 726, this.portIndex, 0);
                    if (tmpInt == 0) {
                        this.cmdIndex = 0;
                        this.bitCounter = 0;
                        btnDisableRelay = cmdsReset[this.cmdIndex];
                        this.failCount = 0;
                    } else {
                        // Stage 0 always sends the pair 21, 22. Stages 1–6 send the pair only when
                        // masks 1, 2, 4, 8, 16 or 32 test set in the 726 value, and are skipped
                        // otherwise. After stage 6 the reset code goes out and the cycle restarts
                        // at stage 0. With mask 5 the output is 21,22 (stage 0), 21,22 (1), 21,22
                        // (3), then 20. A stage above 6 skips the loop and yields -1.
                        while(btnDisableRelay == -1 && this.bitCounter <= 6) {
                            switch(this.bitCounter) {
                                case 0:
                                    if (this.cmdIndex < 0) {
                                        this.cmdIndex = 0;
                                    } else if (this.cmdIndex >= 2) {
                                        this.cmdIndex = 0;
                                        ++this.bitCounter;
                                    } else {
                                        btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                        ++this.cmdIndex;
                                    }
                                    break;
                                case 1:
                                    if (BitUtil.bitSet(tmpInt, 1) == 1) {
                                        if (this.cmdIndex < 0) {
                                            this.cmdIndex = 0;
                                        } else if (this.cmdIndex >= 2) {
                                            this.cmdIndex = 0;
                                            ++this.bitCounter;
                                        } else {
                                            btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                            ++this.cmdIndex;
                                        }
                                    } else {
                                        this.cmdIndex = 0;
                                        ++this.bitCounter;
                                    }
                                    break;
                                case 2:
                                    if (BitUtil.bitSet(tmpInt, 2) == 1) {
                                        if (this.cmdIndex < 0) {
                                            this.cmdIndex = 0;
                                        } else if (this.cmdIndex >= 2) {
                                            this.cmdIndex = 0;
                                            ++this.bitCounter;
                                        } else {
                                            btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                            ++this.cmdIndex;
                                        }
                                    } else {
                                        this.cmdIndex = 0;
                                        ++this.bitCounter;
                                    }
                                    break;
                                case 3:
                                    if (BitUtil.bitSet(tmpInt, 4) == 1) {
                                        if (this.cmdIndex < 0) {
                                            this.cmdIndex = 0;
                                        } else if (this.cmdIndex >= 2) {
                                            this.cmdIndex = 0;
                                            ++this.bitCounter;
                                        } else {
                                            btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                            ++this.cmdIndex;
                                        }
                                    } else {
                                        this.cmdIndex = 0;
                                        ++this.bitCounter;
                                    }
                                    break;
                                case 4:
                                    if (BitUtil.bitSet(tmpInt, 8) == 1) {
                                        if (this.cmdIndex < 0) {
                                            this.cmdIndex = 0;
                                        } else if (this.cmdIndex >= 2) {
                                            this.cmdIndex = 0;
                                            ++this.bitCounter;
                                        } else {
                                            btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                            ++this.cmdIndex;
                                        }
                                    } else {
                                        this.cmdIndex = 0;
                                        ++this.bitCounter;
                                    }
                                    break;
                                case 5:
                                    if (BitUtil.bitSet(tmpInt, 16) == 1) {
                                        if (this.cmdIndex < 0) {
                                            this.cmdIndex = 0;
                                        } else if (this.cmdIndex >= 2) {
                                            this.cmdIndex = 0;
                                            ++this.bitCounter;
                                        } else {
                                            btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                            ++this.cmdIndex;
                                        }
                                    } else {
                                        this.cmdIndex = 0;
                                        ++this.bitCounter;
                                    }
                                    break;
                                case 6:
                                    if (BitUtil.bitSet(tmpInt, 32) == 1) {
                                        if (this.cmdIndex < 0) {
                                            this.cmdIndex = 0;
                                        } else {
                                            if (this.cmdIndex < 2) {
                                                btnDisableRelay = cmdsStatusToggle[this.cmdIndex];
                                                ++this.cmdIndex;
                                                break;
                                            }
                                            this.cmdIndex = 0;
                                            this.bitCounter = 0;
                                            btnDisableRelay = cmdsReset[this.cmdIndex];
                                        }
                                    } else {
                                        this.cmdIndex = 0;
                                        this.bitCounter = 0;
                                        btnDisableRelay = cmdsReset[this.cmdIndex];
                                    }
                            }
                        }
                    }
                }
                break;
            case 14:
            case 25:
                // Types 14/25 with status 0 run a sensor scan. The first call sends 76 and sets
                // bitCounter to -1. Each later call advances to the next slot whose item 730 reads
                // 1.
                switch(upsStatus) {
                    case 0:
                        if (!this.checkFlag) {
                            if (this.failCount == 0) {
                                this.failCount = 1;
                                this.bitCounter = -1;
                                btnDisableRelay = 76;
                                this.extraScanDone = false;
                            } else {
                                // This runs once per scan, before the slot walk. It returns -2
                                // because the commands are sent here rather than returned.
                                // extraScanDone is cleared only when a new scan starts without
                                // checkFlag, so later scans skip this step.
                                if (this.commandType == 25 && !this.extraScanDone) {
                                    // Items 141, 142 and 147–155 of data 112 are zeroed before the
                                    // sensors are queried again.
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 147, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 148, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 149, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 150, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 151, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 152, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 153, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 154, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 155, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 141, 0L, 0);
                                    MonitorHelper.setDataIntWithExt(Monitor1.osType, 112, this.portIndex, 142, 0L, 0);

                                    // Command 143 goes out five times, with suffixes "1" to "5".
                                    for(tmpInt = 1; tmpInt <= 5; ++tmpInt) {
                                        String command = CommandTable.commands[143];
                                        command = command + Integer.toString(tmpInt);
                                        MonitorHelper.sendCommand(command, 143, this.portIndex, 0);
                                    }

                                    String command = CommandTable.commands[156];
                                    command = command + "FF";
                                    MonitorHelper.sendCommand(command, 156, this.portIndex, 0);

                                    // Command 156 goes out with "FF", then once per connected slot
                                    // 1–24. The suffix is the zero-based index as two uppercase
                                    // hex digits, zero-padded below 16: index 10 gives "0A", index
                                    // 17 gives "11".
                                    for(tmpInt = 0; tmpInt < 24; ++tmpInt) {
                                        int sensorConnected = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, tmpInt + 1, -1, 0);
                                        if (sensorConnected == 1) {
                                            String hex = Integer.toHexString(tmpInt);
                                            hex = hex.toUpperCase();
                                            if (tmpInt >= 0 && tmpInt < 16) {
                                                hex = "0" + hex;
                                            }

                                            command = CommandTable.commands[156];
                                            command = command + hex;
                                            MonitorHelper.sendCommand(command, 156, this.portIndex, 0);
                                        }
                                    }

                                    this.extraScanDone = true;
                                    return -2;
                                }

                                if (this.commandType == 14 && !this.extraScanDone) {
                                    for(tmpInt = 1; tmpInt <= 5; ++tmpInt) {
                                        String command = CommandTable.commands[143];
                                        command = command + Integer.toString(tmpInt);
                                        MonitorHelper.sendCommand(command, 143, this.portIndex, 0);
                                    }

                                    this.extraScanDone = true;
                                    return -2;
                                }

                                // bitCounter is zero-based and item 730 is read at bitCounter + 1,
                                // so bitCounter 0–50 covers slots 1–51.
                                ++this.bitCounter;

                                while(this.bitCounter <= 50) {
                                    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, this.bitCounter + 1, -1, 0);
                                    if (tmpInt == 1) {
                                        break;
                                    }

                                    ++this.bitCounter;
                                }

                                // Past slot 51 the first full scan is complete. checkFlag is set,
                                // the state resets, and each slot group is compared with the
                                // previous scan's serials.
                                if (this.bitCounter > 50) {
                                    this.bitCounter = -1;
                                    this.checkFlag = true;
                                    this.failCount = 0;
                                    this.updateSerialsGroup1();
                                    this.updateSerialsGroup2();
                                    this.updateSerialsGroup3();
                                } else if (this.bitCounter >= 0 && this.bitCounter <= 23) {
                                    btnDisableRelay = 58;
                                } else if (this.bitCounter >= 24 && this.bitCounter <= 26) {
                                    btnDisableRelay = 60;
                                } else {
                                    btnDisableRelay = 59;
                                }
                                break;
                            }
                        } else if (this.failCount == 0) {
                            this.failCount = 1;
                            this.bitCounter = -1;
                            btnDisableRelay = 76;
                        } else {
                            ++this.bitCounter;

                            while(this.bitCounter <= 50) {
                                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, this.bitCounter + 1, -1, 0);
                                if (tmpInt == 1) {
                                    break;
                                }

                                ++this.bitCounter;
                            }

                            if (this.bitCounter > 50) {
                                this.bitCounter = -1;
                                this.failCount = 0;
                            } else if (this.bitCounter >= 0 && this.bitCounter <= 23) {
                                if (this.commandType == 25) {
                                    btnDisableRelay = 140;
                                } else {
                                    btnDisableRelay = 55;
                                }
                            } else if (this.bitCounter >= 24 && this.bitCounter <= 26) {
                                btnDisableRelay = 57;
                            } else {
                                btnDisableRelay = 56;
                            }
                        }
                        break;
                    // Status 1 blocks this thread for 3 s before probing. A detected rate is
                    // stored in item 2206. This call always returns -1.
                    case 1:
                        try {
                            Thread.sleep(3000L);
                        } catch (Exception ex) {
                            ;
                        }

                        tmpInt = this.detectBaudRate();
                        if (tmpInt != -1) {
                            this.baudRate = tmpInt;
                            MonitorHelper.setData(Monitor1.osType, 2206, this.baudRate, "", this.portIndex, 0);
                        }
                    default:
                }
                break;
            case 16:
                switch(upsStatus) {
                    case 0:
                    case 2:
                        // Status 2 is handled like status 0 here.
                        if (this.checkFlag) {
                            btnDisableRelay = this.nextCommand(cmdsType16Retry, this.commandType);
                        } else if (this.cmdIndex < 14 && this.cmdIndex >= 0) {
                            btnDisableRelay = cmdsType16Status0[this.cmdIndex];
                            ++this.cmdIndex;
                        } else {
                            // Once the table is exhausted, this call returns -1 and control moves
                            // on through incrementUpsIndex with cmdIndex back at 0.
                            this.cmdIndex = 0;
                            this.incrementUpsIndex();
                        }
                        break;
                    case 1:
                        if (this.cmdIndex < 5 && this.cmdIndex >= 0) {
                            btnDisableRelay = cmdsType16Status1[this.cmdIndex];
                            ++this.cmdIndex;
                        } else {
                            this.cmdIndex = 0;
                            this.incrementUpsIndex();
                        }
                }
                break;
            case 21:
                switch(upsStatus) {
                    case 1:
                        // With status 1, code 39 is sent exactly once. The next call moves on
                        // through incrementUpsIndex.
                        if (this.cmdIndex > 0 || this.cmdIndex < 0) {
                            this.cmdIndex = 0;
                            this.incrementUpsIndex();
                        } else {
                            btnDisableRelay = cmdsType21Status1[this.cmdIndex];
                            ++this.cmdIndex;
                        }
                        break;
                    default:
                        if (this.cmdIndex < 6 && this.cmdIndex >= 0) {
                            btnDisableRelay = cmdsType21[this.cmdIndex];
                            ++this.cmdIndex;
                        } else {
                            this.cmdIndex = 0;
                            this.incrementUpsIndex();
                        }
                }
                break;
            default:
                if (upsStatus == 1) {
                    switch(this.commandType) {
                        case 1:
                            btnDisableRelay = 2;
                            break;
                        case 2:
                            btnDisableRelay = 1;
                            break;
                        case 4:
                        case 104:
                            btnDisableRelay = 19;
                            break;
                        case 5:
                            btnDisableRelay = 20;
                            break;
                        default:
                            btnDisableRelay = 39;
                    }
                } else {
                    // Precedence: the alternate list (item 505 not 1, for types 5, 15, 19, 26, 32,
                    // 33), then commandSent, then awaitingReply, then the full table for the type.
                    boolean runAlt = false;
                    tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 505, this.portIndex, this.upsIndex, -1, 0);
                    if (tmpInt != 1) {
                        switch(this.commandType) {
                            case 1:
                            case 2:
                            case 4:
                                JavaVersion.isFeatureTwoEnabled();
                                break;
                            case 5:
                            case 15:
                            case 19:
                            case 26:
                            case 32:
                            case 33:
                                runAlt = true;
                        }
                    }

                    if (runAlt) {
                        int[] altCommands;
                        switch(this.commandType) {
                            case 1:
                            case 2:
                            case 4:
                                altCommands = cmdsType1Alt;
                                break;
                            case 5:
                            case 15:
                            case 33:
                                altCommands = cmdsType5Short;
                                break;
                            case 19:
                            case 26:
                            case 32:
                                altCommands = cmdsType19Short;
                                break;
                            default:
                                altCommands = null;
                        }
                        if (altCommands == null) {
                            btnDisableRelay = -1;
                        } else {
                            // Cycle through the alternative list, wrapping the index
                            if (this.cmdIndex >= altCommands.length || this.cmdIndex < 0) {
                                this.cmdIndex = 0;
                            }
                            btnDisableRelay = altCommands[this.cmdIndex++];
                            // With a one-entry list such as cmdsType5Short, the same code is
                            // returned every call and cmdIndex stays 0.
                            if (this.cmdIndex >= altCommands.length) {
                                this.cmdIndex = 0;
                            }
                        }
                    } else if (this.commandSent) {
                        // Only type 11 continues while commandSent is true. Every other type
                        // yields -1.
                        btnDisableRelay = this.commandType == 11 ? this.nextModuleCommand() : -1;
                    } else if (this.awaitingReply) {
                        int[] commands = this.getCommandList(this.commandType);
                        btnDisableRelay = commands == null ? -1 : this.nextAltCommand(commands);
                        // awaitingReply is cleared after one alternate command, so this branch
                        // covers a single call.
                        this.awaitingReply = false;
                    } else {
                        // Types 19 and 32 share commandCodes, 15 and 33 share cmdsType15, and 12
                        // and 31 share cmdsType12. Types without a case yield -1.
                        switch(this.commandType) {
                            case 1:
                                btnDisableRelay = this.nextCommand(cmdsType1, this.commandType);
                                break;
                            case 2:
                                btnDisableRelay = this.nextCommand(cmdsType2, this.commandType);
                            case 3:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 14:
                            case 16:
                            case 17:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 100:
                            default:
                                break;
                            case 4:
                                btnDisableRelay = this.nextCommand(cmdsType4, this.commandType);
                                break;
                            case 5:
                                btnDisableRelay = this.nextCommand(cmdsType5, this.commandType);
                                break;
                            case 11:
                                btnDisableRelay = this.nextCommand(cmdsType11, this.commandType);
                                break;
                            case 12:
                            case 31:
                                btnDisableRelay = this.nextCommand(cmdsType12, this.commandType);
                                break;
                            case 13:
                                btnDisableRelay = this.nextCommand(cmdsType13, this.commandType);
                                break;
                            case 15:
                                btnDisableRelay = this.nextCommand(cmdsType15, this.commandType);
                                break;
                            case 18:
                                btnDisableRelay = this.nextCommand(cmdsType18, this.commandType);
                                break;
                            case 19:
                                btnDisableRelay = this.nextCommand(commandCodes, this.commandType);
                                break;
                            case 26:
                                btnDisableRelay = this.nextCommand(batteryCodes, this.commandType);
                                break;
                            case 32:
                                btnDisableRelay = this.nextCommand(commandCodes, this.commandType);
                                break;
                            case 33:
                                btnDisableRelay = this.nextCommand(cmdsType15, this.commandType);
                                break;
                            case 104:
                                btnDisableRelay = this.nextCommand(cmdsType104, this.commandType);
                        }
                    }
                }
        }

        return btnDisableRelay;
    }

    /**
     * Removes from pendingCommands every serial still present in slots 1–24. Any leftovers have
     * vanished since the last scan. If there are leftovers, the 8 mask is cleared in item 701 of
     * UPS 0 and event 268435456 is raised once per vanished serial. Then the list is rebuilt from
     * the current slots. On the first call the list is empty, so no event fires. Each present
     * serial removes only its first match, so a duplicated serial counts once.
     */
    private void updateSerialsGroup1() {
        int i;
        for(i = 1; i < 25; ++i) {
            if (MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, i, -1, 0) == 1) {
                String serialNumber = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, this.portIndex, i, -1, 0);

                for(int result = 0; result < this.pendingCommands.size(); ++result) {
                    String newGroup1 = (String)this.pendingCommands.elementAt(result);
                    if (serialNumber.equals(newGroup1)) {
                        this.pendingCommands.removeElementAt(result);
                        break;
                    }
                }
            }
        }

        if (this.pendingCommands.size() != 0) {
            i = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, this.portIndex, 0, -1, 0);
            int oldUpsStatus = BitUtil.clearBits(i, 8);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, oldUpsStatus, "", -1L, this.portIndex, 0, -1, 0);

            for(i = 0; i < this.pendingCommands.size(); ++i) {
                String serial = (String)this.pendingCommands.elementAt(i);
                MonitorHelper helper = new MonitorHelper();
                helper.onStatus(268435456, this.portIndex, serial);
            }
        }

        this.pendingCommands = new Vector();

        for(i = 1; i < 25; ++i) {
            if (MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, i, -1, 0) == 1) {
                String serial = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, this.portIndex, i, -1, 0);
                this.pendingCommands.addElement(serial);
            }
        }

    }

    /**
     * Same comparison for slots 25–27, using the 4 mask and event 134217728.
     */
    private void updateSerialsGroup2() {
        int i;
        for(i = 25; i < 28; ++i) {
            if (MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, i, -1, 0) == 1) {
                String serialNumber = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, this.portIndex, i, -1, 0);

                for(int result = 0; result < this.responseQueue.size(); ++result) {
                    String newGroup2 = (String)this.responseQueue.elementAt(result);
                    if (serialNumber.equals(newGroup2)) {
                        this.responseQueue.removeElementAt(result);
                        break;
                    }
                }
            }
        }

        if (this.responseQueue.size() != 0) {
            i = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, this.portIndex, 0, -1, 0);
            int oldUpsStatus = BitUtil.clearBits(i, 4);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, oldUpsStatus, "", -1L, this.portIndex, 0, -1, 0);

            for(i = 0; i < this.responseQueue.size(); ++i) {
                String serial = (String)this.responseQueue.elementAt(i);
                MonitorHelper helper = new MonitorHelper();
                helper.onStatus(134217728, this.portIndex, serial);
            }
        }

        this.responseQueue = new Vector();

        for(i = 25; i < 28; ++i) {
            if (MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, i, -1, 0) == 1) {
                String serial = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, this.portIndex, i, -1, 0);
                this.responseQueue.addElement(serial);
            }
        }

    }

    /**
     * Same comparison for slots 28–50, using the 2 mask and event 8192.
     */
    private void updateSerialsGroup3() {
        int i;
        for(i = 28; i < 51; ++i) {
            if (MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, i, -1, 0) == 1) {
                String serialNumber = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, this.portIndex, i, -1, 0);

                for(int result = 0; result < this.eventQueue.size(); ++result) {
                    String newGroup3 = (String)this.eventQueue.elementAt(result);
                    if (serialNumber.equals(newGroup3)) {
                        this.eventQueue.removeElementAt(result);
                        break;
                    }
                }
            }
        }

        if (this.eventQueue.size() != 0) {
            i = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, this.portIndex, 0, -1, 0);
            int oldUpsStatus = BitUtil.clearBits(i, 2);
            MonitorHelper.setUpsInfoData(Monitor1.osType, 701, oldUpsStatus, "", -1L, this.portIndex, 0, -1, 0);

            for(i = 0; i < this.eventQueue.size(); ++i) {
                String serial = (String)this.eventQueue.elementAt(i);
                MonitorHelper helper = new MonitorHelper();
                helper.onStatus(8192, this.portIndex, serial);
            }
        }

        this.eventQueue = new Vector();

        for(i = 28; i < 51; ++i) {
            if (MonitorHelper.getUpsInfoInt(Monitor1.osType, 730, this.portIndex, i, -1, 0) == 1) {
                String serialNumberGroup3 = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, this.portIndex, i, -1, 0);
                this.eventQueue.addElement(serialNumberGroup3);
            }
        }

    }

    /**
     * Probing happens only when errorCount is 0. The port is reopened at 2400, 4800 and then 9600,
     * and command 39 is tried twice at each rate. A result of 1 counts as an answer. Only types 14
     * and 25 are probed, though the port is first reopened at 2400 for every type. The port is
     * left open at the last rate tried, which is 9600 when no rate answered.
     */
    private int detectBaudRate() {
        if (this.errorCount == 1) {
            this.closePort();
        }

        if (this.errorCount != 0) {
            return -1;
        } else {
            this.closePort();
            this.openPort(2400);
            if (this.commandType != 25 && this.commandType != 14) {
                return -1;
            } else if (this.sendCommand(39, "") == 1) {
                return 2400;
            } else if (this.sendCommand(39, "") == 1) {
                return 2400;
            } else {
                this.closePort();
                this.openPort(4800);
                if (this.sendCommand(39, "") == 1) {
                    return 4800;
                } else if (this.sendCommand(39, "") == 1) {
                    return 4800;
                } else {
                    this.closePort();
                    this.openPort(9600);
                    if (this.sendCommand(39, "") == 1) {
                        return 9600;
                    } else if (this.sendCommand(39, "") == 1) {
                        return 9600;
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    /**
     * Switches the port to a single UPS: count 1 in item 2203, value 999 in item 2204, type 100 in
     * item 2205 and the given baud rate in item 2206.
     */
    private void applyBaudRate(int iBaudRate) {
        this.command = 1;
        this.commandType = 100;
        MonitorHelper.setData(Monitor1.osType, 2203, 1, "", this.portIndex, 0);
        MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, this.portIndex, 999, (long)this.upsIndex, 0);
        MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, this.portIndex, this.commandType, (long)this.upsIndex, 0);
        MonitorHelper.setData(Monitor1.osType, 2206, iBaudRate, "", this.portIndex, 0);
    }

    /**
     * An attempt is made only when errorCount is 0. errorCount 1 records that the Modbus master
     * opened. A failure leaves it at 0, so the next call tries again.
     */
    private synchronized void openPort2(int iBaudRate) {
        if (this.errorCount == 0) {
            this.dataHolder = new UpsModbusDevice(this.portIndex, this.upsIndex, this.portName, iBaudRate);
            if (this.dataHolder.rtuMaster.master != null) {
                this.errorCount = 1;
                DebugLog.debugLog("Open ModbusRTU " + this.portName + " OK.");
            } else {
                DebugLog.debugLog("Open ModbusRTU " + this.portName + " failed.");
                this.errorCount = 0;
            }
        }

    }

    /**
     * dataHolder must have been set by openPort2 before this is called. A result other than 1 is
     * retried once after 100 ms, and the second result is returned as is.
     */
    public int readResponse() {
        int ReturnData = this.dataHolder.checkOnline();
        if (ReturnData != 1) {
            try {
                Thread.sleep(100L);
            } catch (Exception ex) {
                ;
            }

            ReturnData = this.dataHolder.checkOnline();
        }

        return ReturnData;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////

    synchronized void openPort(int iBaudRate) {
        // Rates outside 2400..19200 fall back to 2400. For example, 115200 opens at 2400 and 19200
        // is kept.
        int BaudRate = iBaudRate;
        if (iBaudRate < 2400 || BaudRate > 19200)
            BaudRate = 2400;

        //第一步: 必须先关才能开
        if (errorCount == 0) {
            // Only a serial-type port whose name equals portName exactly is opened. If none
            // matches, errorCount stays 0 and nothing is set up.
            Enumeration portList = CommPortIdentifier.getPortIdentifiers(); //定义一个枚举量
            while (portList.hasMoreElements()) {
                CommPortIdentifier portId;
                //----- Open一个newInstance
                if ((portId = (CommPortIdentifier) portList.nextElement()).getPortType() == CommPortIdentifier.PORT_SERIAL) {

                    if (portId.getName().equals(portName)) {
                        try {
                            // The open call waits up to 2000 ms for the port to become free. On
                            // failure the method returns with errorCount 0, so a later call can
                            // try again.
                            serialPort = (SerialPort) portId.open("WinPower2000", 2000);
                            errorCount = 1;
                            DebugLog.debugLog("Open " + portName + " OK.");
                        } catch (Exception e) {
                            errorCount = 0;
                            DebugLog.debugLog("Open " + portName + " failed. Error is " + e.toString());
                            e.printStackTrace();
                            return;
                        }

                        //----- 得到In/Out输入流
                        if (errorCount == 1) {

                            //////////////////////////////////////////////////////////
                            if (commandType == 100) {
                                // For commandType 100 the port just opened is released again and
                                // openPort2 takes over, using the baudRate field rather than the
                                // argument. Streams, listener and line settings below are then
                                // skipped.
                                closePort();
                                openPort2(baudRate);
                                return;
                            }
                            ////////////////////////////////////////////////////////////////////

                            try {
                                // Stream errors are ignored. If getOutputStream fails on a first
                                // open, outputStream stays null and isOutputClosed reports it.
                                inputStream = serialPort.getInputStream();
                            } catch (IOException e) {
                            }
                            try {
                                outputStream = serialPort.getOutputStream();
                            } catch (IOException e) {
                            }

                            //----- Open 注册事件
                            try {
                                // The listener is registered before data notification is turned
                                // on, so the first DATA_AVAILABLE already reaches serialEvent.
                                serialPort.addEventListener(this);
                            } catch (TooManyListenersException e) {
                            }

                            try {
                                serialPort.notifyOnDataAvailable(true);

                                if (Monitor1.osType == 20) {
                                } else if (Monitor1.osType == 47) {
                                } else {
                                }

                            } catch (Exception e) {
                            }

                            try {
                                // Line format is 8 data bits, 1 stop bit, no parity, at the
                                // clamped rate.
                                serialPort.setSerialPortParams(BaudRate, 8, 1, SerialPort.PARITY_NONE);

                                // Setting 250 drives DTR and setting 251 drives RTS. Only the
                                // value 1 asserts the line; any other value drops it.
                                int dtr = MonitorHelper.getDataInt(Monitor1.osType, 250, -1, 0);
                                if (dtr == 1)
                                    serialPort.setDTR(true);
                                else
                                    serialPort.setDTR(false);

                                dtr = MonitorHelper.getDataInt(Monitor1.osType, 251, -1, 0);
                                if (dtr == 1)
                                    serialPort.setRTS(true);
                                else
                                    serialPort.setRTS(false);

                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only while the port is marked open (errorCount 1). It ends with errorCount 0, so
     * openPort can open again.
     */
    synchronized void closePort() {
        if (errorCount == 1) {
            if (dataHolder != null) {
                UpsModbusDevice upsDev = (UpsModbusDevice) dataHolder;
                // The RTU master is closed first, and dataHolder is dropped only when a master
                // exists. The 100 ms pause gives the close time to settle before the port itself
                // goes.
                if (upsDev.rtuMaster.master != null) {
                    ((UpsModbusDevice) dataHolder).rtuMaster.close();
                    dataHolder = null;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }

            }
            if (serialPort != null) {
                // The listener is detached before close so no further serialEvent calls arrive for
                // this port.
                serialPort.removeEventListener();
                serialPort.close();
                serialPort = null;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            errorCount = 0;
        }
    }


    /**
     * Wiring check that toggles RTS and DTR and reads the input lines back. It returns false on
     * any mismatch or exception, including a null serialPort. On return RTS is left asserted and
     * DTR may be left either way.
     */
    public boolean checkLinkSignals() {
        boolean bRS485 = true;
        boolean bRet = true;

        try {
            // When osType is 6, CTS and DSR change notifications are not requested; the lines are
            // still read below.
            if (Monitor1.osType != 6) {
                serialPort.notifyOnCTS(true);
                serialPort.notifyOnDSR(true);
            }
            serialPort.notifyOnRingIndicator(true);
            serialPort.notifyOnCarrierDetect(true);

            // With RTS asserted, CTS and RI must read differently. Both high or both low fails the
            // check.
            serialPort.setRTS(true);
            Thread.sleep(10);
            if ((serialPort.isCTS() == true) && (serialPort.isRI() == true))
                return false;
            if ((serialPort.isCTS() == false) && (serialPort.isRI() == false))
                return false;

            // With DTR asserted, DSR must go high. CD low here only clears bRS485 and does not
            // fail.
            serialPort.setDTR(true);
            Thread.sleep(3);
            if (serialPort.isDSR() == false)
                return false;
            if (serialPort.isCD() == false)
                bRS485 = false;

            // With DTR dropped, DSR must go low. If CD was high while DTR was high, it must still
            // be high now.
            serialPort.setDTR(false);
            Thread.sleep(10);
            if (serialPort.isDSR() == true)
                return false;
            if ((serialPort.isCD() == false) && (bRS485 == true))
                return false;
        } catch (Exception e) {
            bRet = false;
        }

        return bRet;
    }

    /**
     * Reports low only when CD reads low twice, 100 ms apart, so a single short dip counts as
     * high.
     */
    public boolean isCdLow() {
        boolean bRet = false;

        bRet = serialPort.isCD();
        if (bRet == false) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            bRet = serialPort.isCD();
            if (bRet == false)
                return true;
        }
        return false;
    }

    /**
     * Reports low only when CTS reads low twice, 100 ms apart.
     */
    public boolean isCtsLow() {
        boolean bRet = false;

        bRet = serialPort.isCTS();
        if (bRet == false) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            bRet = serialPort.isCTS();
            if (bRet == false)
                return true;
        }
        return false;
    }

    /**
     * Holds DTR asserted for about 3 s (300 rounds of 10 ms), then drops it.
     */
    public void pulseDtr() {
        for (int i = 0; i < 300; i++) {
            serialPort.setDTR(true);
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
        serialPort.setDTR(false);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////

    //******************************************************************************************** serialEvent()
    public void serialEvent(SerialPortEvent event) {

        // Only DATA_AVAILABLE is handled; line and error events are received and ignored.
        switch (event.getEventType()) {
            case SerialPortEvent.BI: /**//*Break interrupt,通讯中断*/
                break;
            case SerialPortEvent.OE: /**//*Overrun error,溢位错误*/
                break;
            case SerialPortEvent.FE: /**//*Framing error,传帧错误*/
                break;
            case SerialPortEvent.PE: /**//*Parity error,校验错误*/
                break;
            case SerialPortEvent.CD: /**//*Carrier detect,载波检测*/
                break;
            case SerialPortEvent.CTS: /**//*Clear to send,清除发送*/
                break;
            case SerialPortEvent.DSR: /**//*Data set ready,数据设备就绪*/
                break;
            case SerialPortEvent.RI: /**//*Ring indicator,响铃指示*/
                break;
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY: /**//*Output buffer is empty,输出缓冲区清空*/
                break;
            case SerialPortEvent.DATA_AVAILABLE:       //在从标准设备读取指令返回时, 会发生read事件
                try {
                    // At most 300 bytes are taken per event, matching the size of buffer. Longer
                    // replies arrive over several events and are joined in response.
                    bytesRead = inputStream.read(buffer, 0, 300);  //读入byte[]类型, 最多300byte
                } catch (IOException ioe) {
                }
                if ((bytesRead > 300) || (bytesRead <= 0))
                    break;

                // The 0x0D goes into the slot after the data. The String below takes only
                // bytesRead bytes, so it never becomes part of chunk.
                if (bytesRead < buffer.length)
                    buffer[bytesRead] = 0x0D;
                // Bytes are decoded with the platform default charset. The completion test below
                // looks only at the last byte of this chunk.
                chunk = new String(buffer, 0, bytesRead);   //读入buffer[]字节, 转为String字串
                response = response + chunk;      //累加串口数据, 准备处理
                //最后以0x0D/0x0A结尾视为应答已读完
                if (bytesRead > 0 && (buffer[bytesRead - 1] == 0x0D || buffer[bytesRead - 1] == 0x0A))
                    lastStatus = 1;
                break;
        }
    }


    // 发送一条指令; sequence为0时等待应答并解析, 返回解析结果
    int sendCommand(int indexCommand, String sPara) {
        // Returns -1 when the index is out of range, when no reply is awaited, or when parsing
        // throws.
        int returnData = -1;
        String sCommand = null;

        // Valid indexes are 0..205; any other value sends nothing.
        if (indexCommand >= 0 && indexCommand < 206) { // Index of Cmd Info in commands[]
            if (!sPara.equals("")) {
                // sPara goes between the table command and the terminator, so an empty sPara
                // yields the bare command.
                sCommand = CommandTable.commands[indexCommand] + sPara;
                sCommand = sCommand + CommandTable.terminator;
                int cmdTimeout = CommandTable.defaultTimeout;
                timeout = CommandTable.timeouts[indexCommand];
                sequence = CommandTable.sequences[indexCommand];
            } else {
                sCommand = CommandTable.commands[indexCommand] + CommandTable.terminator;
                int cmdTimeout = CommandTable.defaultTimeout;
                timeout = CommandTable.timeouts[indexCommand];
                sequence = CommandTable.sequences[indexCommand];
            }
        }

        if (sCommand != null) {

            DebugLog.debugLog(info + " ORDER length:" + Integer.toString(sCommand.length()) + ":" + sCommand);
            // Commands of 40 characters or more are not written, but the reply wait below still
            // runs when sequence is 0.
            if (sCommand.length() < 40) {
                try {
                    outputStream.write(sCommand.getBytes()); // Cmd output to serialPort
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            // A nonzero sequence means fire and forget: no wait, no parse, and response is not
            // cleared.
            if (sequence == 0) {
                // 一站式读取
                long startTime = System.currentTimeMillis();
                lastStatus = 0;
                // Polls every 100 ms until serialEvent sees a CR or LF ending, or until timeout ms
                // pass. A timeout of 250 therefore waits up to about 300 ms.
                while ((System.currentTimeMillis() - startTime) < timeout) {
                    if (lastStatus == 1)
                        break;
                    else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                try {
                    // These command types also go through handleResponse before the common parse.
                    if (commandType == 14 || commandType == 19 ||
                            commandType == 32 || commandType == 25 ||
                            commandType == 26) {
                        handleResponse(sCommand, indexCommand, response);
                    }
                    // Parse failures from a short or missing reply are swallowed, leaving
                    // returnData at -1.
                    returnData = handleResponse(commandType, indexCommand, response);
                } catch (java.lang.NullPointerException e) {
                } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                }
                DebugLog.debugLog(info + " ORDER reply length:" + Integer.toString(response.length()) + ":" + response + ":");
                // Cleared after every awaited reply so the next command starts from an empty
                // accumulator.
                response = "";
            }
        }
        return returnData;
    }

    /**
     * sEnable is hex, and each of its low ten bits writes a 1 or 0 to its own info id, so cleared
     * bits overwrite old values too. For example, "3" writes 1 to 747 and 749 and 0 to the other
     * eight. A string that does not parse writes nothing.
     */
    private static void applyControlBits(String sEnable, int portIndex, int upsIndex) {
        int iEnable = 0;
        try {
            iEnable = Integer.parseInt(sEnable, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if ((iEnable & 0x0001) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 747, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 747, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0002) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 749, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 749, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0004) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 754, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 754, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0008) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 752, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 752, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0010) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 751, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 751, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0020) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 756, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 756, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0040) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 748, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 748, 0, "", -1, portIndex, upsIndex, -1, 0);

        if ((iEnable & 0x0080) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 755, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 755, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0100) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 753, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 753, 0, "", -1, portIndex, upsIndex, -1, 0);
        if ((iEnable & 0x0200) != 0)
            MonitorHelper.setUpsInfoData(Monitor1.osType, 764, 1, "", -1, portIndex, upsIndex, -1, 0);
        else
            MonitorHelper.setUpsInfoData(Monitor1.osType, 764, 0, "", -1, portIndex, upsIndex, -1, 0);
    }

    /**
     * Folds a hex warning word into the status bits. A bit is set and reported only on its 0-to-1
     * change, and that report is skipped when isModule is true. Clearing is silent except where
     * noted. For example, "9" sets 16384 and 32 and clears every other mapped bit. If sWarning
     * does not parse, oldStatus is returned and the extended warnings are left untouched.
     */
    private int applyStatusWarnings(int oldStatus, String sWarning,
                                    int protocol, int portIndex, int upsIndex, boolean isModule) {
        int newUpsStatus;
        newUpsStatus = oldStatus;
        int iWarning = 0;

        try {
            iWarning = Integer.parseInt(sWarning, 16);
        } catch (Exception e) {
            return newUpsStatus;
        }

        if ((iWarning & 0x0001) != 0) {
            if (BitUtil.testBit(newUpsStatus, 16384) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 16384);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(16384, protocol, portIndex,
                            upsIndex);


            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 16384) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 16384);
        }

        if ((iWarning & 0x0002) != 0) {
            if (BitUtil.testBit(newUpsStatus, 2097152) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 2097152);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(2097152, protocol,
                            portIndex, upsIndex);


            }

        } else {
            if (BitUtil.testBit(newUpsStatus, 2097152) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 2097152);

        }

        if ((iWarning & 0x0004) != 0) {
            if (BitUtil.testBit(newUpsStatus, 4194304) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 4194304);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(4194304,
                            protocol, portIndex, upsIndex);


            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 4194304) == 1)
                newUpsStatus = BitUtil
                        .clearBit(newUpsStatus, 4194304);

        }

        if ((iWarning & 0x0008) != 0) {
            MonitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, upsIndex, -1, 0);
            if (BitUtil.testBit(newUpsStatus, 32) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 32);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(32,
                            protocol, portIndex, upsIndex);
                else {
                    if (commandType == 17)
                        MonitorHelper.updateUpsTimestamps(16, portIndex, upsIndex);
                }
            }

        } else {
            // Bit 32 is the one status bit that also reports on its 1-to-0 change. For a module
            // under commandType 17, the timestamps are updated instead (16 on set, 17 on clear).
            if (BitUtil.testBit(newUpsStatus, 32) == 1) {
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 32);
                if (isModule == false)
                    MonitorHelper.handleUpsEvent(32,
                            protocol, portIndex, upsIndex);
                else {
                    if (commandType == 17)
                        MonitorHelper.updateUpsTimestamps(17, portIndex, upsIndex);
                }

            }
        }

        if ((iWarning & 0x0010) != 0) {
            if (BitUtil.testBit(newUpsStatus, 8388608) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 8388608);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(8388608,
                            protocol, portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 8388608) == 1)
                newUpsStatus = BitUtil
                        .clearBit(newUpsStatus, 8388608);
        }

        if ((iWarning & 0x0020) != 0) {
            if (BitUtil.testBit(newUpsStatus, 16777216) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 16777216);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(16777216,
                            protocol, portIndex, upsIndex);

            }

        } else {
            if (BitUtil.testBit(newUpsStatus, 16777216) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 16777216);
        }

        if ((iWarning & 0x0040) != 0) {
            if (BitUtil.testBit(newUpsStatus, 262144) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 262144);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(262144, protocol,
                            portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 262144) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 262144);
        }

        if ((iWarning & 0x0080) != 0) {
            if (BitUtil.testBit(newUpsStatus, 65536) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 65536);
                if (isModule == false) {
                    MonitorHelper.handleUpsStatus(65536, protocol,
                            portIndex, upsIndex);

                }
            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 65536) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 65536);
        }

        if ((iWarning & 0x0100) != 0) {
            if (BitUtil.testBit(newUpsStatus, 1024) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 1024);
                if (isModule == false) {
                    MonitorHelper.handleUpsStatus(1024,
                            protocol, portIndex, upsIndex);

                }
            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 1024) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 1024);
        }
        if ((iWarning & 0x0200) != 0) {
            if (BitUtil.testBit(newUpsStatus, 2048) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 2048);
                if (isModule == false) {
                    MonitorHelper.handleUpsStatus(2048,
                            protocol, portIndex, upsIndex);

                }
            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 2048) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 2048);
        }

        // Bit 2 is set only while bit 32 is already set. The 0x0008 block runs first, so one word
        // carrying both 0x0008 and 0x0400 sets both bits in a single call.
        if ((iWarning & 0x0400) != 0) {
            if (BitUtil.testBit(newUpsStatus, 2) != 1 && BitUtil.testBit(newUpsStatus, 32) == 1) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 2);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(2, protocol,
                            portIndex, upsIndex);
                else {
                    if (commandType == 17)
                        MonitorHelper.updateUpsTimestamps(1, portIndex, upsIndex);
                }

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 2) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 2);
        }

        if ((iWarning & 0x0800) != 0) {
            if (BitUtil.testBit(newUpsStatus, 33554432) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 33554432);
                if (isModule == false) {
                    MonitorHelper.handleUpsStatus(33554432,
                            protocol, portIndex, upsIndex);

                }
            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 33554432) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 33554432);
        }

        if ((iWarning & 0x1000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 67108864) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 67108864);
                if (isModule == false) {
                    MonitorHelper.handleUpsStatus(67108864,
                            protocol, portIndex, upsIndex);

                }
            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 67108864) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 67108864);
        }

        if ((iWarning & 0x2000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 4096) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 4096);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(4096, protocol,
                            portIndex, upsIndex);

            }
        } else {
            // Clearing 4096 (and 4 below) raises alarmPending instead of reporting.
            if (BitUtil.testBit(newUpsStatus, 4096) == 1) {
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 4096);
                alarmPending = 1;

            }
        }

        if ((iWarning & 0x4000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 4) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 4);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(4,
                            protocol, portIndex, upsIndex);
            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 4) == 1) {
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 4);
                alarmPending = 1;

            }
        }

        if ((iWarning & 0x8000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 134217728) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 134217728);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(134217728, protocol, portIndex,
                            upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 134217728) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 134217728);
        }

        if ((iWarning & 0x10000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 128) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 128);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(128, protocol,
                            portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 128) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 128);
        }

        if ((iWarning & 0x20000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 268435456) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 268435456);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(268435456,
                            protocol, portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 268435456) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 268435456);
        }
        if ((iWarning & 0x40000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 536870912) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 536870912);
                if (isModule == false)
                    MonitorHelper.handleUpsStatus(536870912,
                            protocol, portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 536870912) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 536870912);
        }
        // Bits 0x80000 and 0x100000 are reported even when isModule is true.
        if ((iWarning & 0x80000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 1073741824) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 1073741824);
                MonitorHelper.handleUpsStatus(1073741824,
                        protocol, portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 1073741824) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 1073741824);
        }

        if ((iWarning & 0x100000) != 0) {
            if (BitUtil.testBit(newUpsStatus, 1048576) == 0) {
                newUpsStatus = BitUtil.setBit(newUpsStatus, 1048576);

                MonitorHelper.handleUpsStatus(
                    1048576,
                    protocol, portIndex, upsIndex);

            }
        } else {
            if (BitUtil.testBit(newUpsStatus, 1048576) == 1)
                newUpsStatus = BitUtil.clearBit(newUpsStatus, 1048576);
        }

        // 扩展告警状态
        int warnStatus = MonitorHelper.getUpsInfoInt(Monitor1.osType,
                767, portIndex,
                upsIndex, -1, 0);
        // Extended warnings live in info 767. It is read once, updated for defines 1..512, and
        // written back once below.
        warnStatus = applyExtendWarning(1,
            warnStatus, iWarning, protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            2, warnStatus,
            iWarning, protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            4, warnStatus,
            iWarning, protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            8, warnStatus,
            iWarning, protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            16, warnStatus, iWarning,
            protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            32, warnStatus,
            iWarning, protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            64, warnStatus, iWarning,
            protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            128, warnStatus, iWarning,
            protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            256, warnStatus,
            iWarning, protocol, portIndex, upsIndex, isModule);
        warnStatus = applyExtendWarning(
            512, warnStatus,
            iWarning, protocol, portIndex, upsIndex, isModule);
        MonitorHelper.setUpsInfoData(Monitor1.osType,
            767, warnStatus,
            "", -1, portIndex, upsIndex, -1, 0);

        return newUpsStatus;
    }

    /**
     * Returns extendStatus unchanged when warnDefine has no entry in flagMap, since unboxing the
     * null lookup throws and is caught here.
     */
    private static int applyExtendWarning(int warnDefine, int extendStatus,
                                          int iWarning, int protocol, int portIndex, int upsIndex,
                                          boolean isModule) {
        try {
            // flagMap gives the bit of iWarning that drives this define; warnDefine itself is the
            // bit changed in extendStatus.
            int bit = (Integer) FlagBitMap.flagMap.get(warnDefine);
            if ((iWarning & bit) != 0) {
                if (BitUtil.testBit(extendStatus, warnDefine) == 0) {
                    extendStatus = BitUtil.setBit(extendStatus, warnDefine);
                    if (isModule == false) {
                        MonitorHelper helper = MonitorHelper.instance;
                        helper.handleStatusCode(warnDefine, portIndex, upsIndex);
                    }
                }
            } else {
                if (BitUtil.testBit(extendStatus, warnDefine) == 1)
                    extendStatus = BitUtil.clearBit(extendStatus, warnDefine);
            }
        } catch (Exception e) {

        }
        return extendStatus;
    }


    /**
     * Commands go to pendingIndex + 1, so slot 0 is reached only by wrapping. For example,
     * pendingIndex 118 writes slot 119, and the next push overwrites slot 0 and resets pendingIndex to
     * 0.
     */
    public void pushCommand(int command) {
        if (pendingIndex + 1 < 120 && pendingIndex + 1 >= 0) {
            commandQueue[pendingIndex + 1] = command;
            pendingIndex += 1;
        } else {
            commandQueue[0] = command;
            pendingIndex = 0;
        }
    }

    public void setPortName(String sPortName) {
        portName = sPortName;
    }

    public String getPortName() {
        return portName;
    }

    protected boolean isOutputClosed() {
        if (outputStream == null)
            return true;
        return false;
    }


    
	protected String sendCommand(String commandString, int ccommandIndex) {

		String ret = "";
		if (commandString != null) {
			DebugLog.debugLog(info + " sendCommand  length:" + Integer.toString(buffer2.length()) + ":" + buffer2 + ":");
			if (commandString.length() < 40) {
				try { 
					outputStream.write(commandString.getBytes());
				} catch (IOException e) {
				}

			}

			if (this.sequence == 0) {
				long startTime = System.currentTimeMillis();
				lastStatus = 0;
				// Waits for a reply only when sequence is 0, polling every 100 ms until lastStatus
				// turns nonzero or timeout ms pass; with timeout 200 that is at most about two
				// sleeps. Otherwise the method returns "" without waiting.
				while (System.currentTimeMillis() - startTime < timeout && lastStatus == 0) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
				ret = this.response;
				DebugLog.debugLog(info + " sendCommand reply length:" + Integer.toString(ret.length())
						+ ":" + ret + ":");
			}
		}

		return ret;
	}

	/*
	 * 将tmpData提供的数据进行解析
	 */
	private boolean parseSingleValue(String tmpData) {
		boolean returnDataOK = true;
		int data_indx;
		int data_field_indx;
		String tmpString;

		// Accepts 24 to 29 characters starting with '('; at 27 or more the fields start at index
		// 4, otherwise at 1.
		if (tmpData == null || tmpData.length() < 24 || tmpData.length() > 29) {
			returnDataOK = false;
		} else if (tmpData.charAt(0) != '(') {
			returnDataOK = false;
		}

		if (returnDataOK) {

			if (tmpData.length() >= 27) {
				data_indx = 4;
			} else {
				data_indx = 1;
			}
			// 1. First field
			data_field_indx = tmpData.indexOf(' ', data_indx);
			// Fields already reported stay stored even if a later field is missing and false is
			// returned.
			if (data_field_indx != -1) {
				tmpString = tmpData.substring(data_indx, data_field_indx);
				reportValue(tmpString, 913, this.portIndex,upsIndex);
				data_indx = data_field_indx + 1;
				// 2. Second field
				data_field_indx = tmpData.indexOf(' ', data_indx);
				if (data_field_indx != -1) {
					tmpString = tmpData.substring(data_indx, data_field_indx);
					reportValue(tmpString, 914,this.portIndex, upsIndex);
					data_indx = data_field_indx + 1;
					// 3. Third field
					data_field_indx = tmpData.indexOf(' ', data_indx);
					if (data_field_indx != -1) {
						tmpString = tmpData.substring(data_indx, data_field_indx);
						reportValue(tmpString, 915,this.portIndex, upsIndex);
						data_indx = data_field_indx + 1;
						// 4. Fourth field, four characters
						tmpString = tmpData.substring(data_indx, data_indx + 4);
						reportValue(tmpString, 916,this.portIndex, upsIndex);
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		return returnDataOK;
	}

	/*
	 * 将tmpData提供的数据进行解析
	 */
	private boolean parseStatusReplyFields(String tmpData) {
		boolean returnDataOK = true;

		// Accepts a length of 7 or 10; the 5-character field starts at index 4 or at index 1 to
		// match.
		if (tmpData == null || (tmpData.length() != 7 && tmpData.length() != 10)) {
			returnDataOK = false;
		} else if (tmpData.charAt(0) != '(') {
			returnDataOK = false;
		}

		if (returnDataOK) {
			String tmpString;
			int iTemp1;
			float fTemp;
			if (tmpData.length() == 10) {
				tmpString = tmpData.substring(4, 4 + 5);
			} else {
				tmpString = tmpData.substring(1, 1 + 5);
			}
			try {
				// Unlike parseTenths, an unparsable field stores 0 here; "12.34" stores 123.
				fTemp = (new Float(tmpString)).floatValue();
			} catch (Exception e) {
				fTemp = 0;
			}
			iTemp1 = (int) (fTemp * 10);
			MonitorHelper.setUpsInfoData(Monitor1.osType,817, iTemp1, "", -1, portIndex, upsIndex, -1, 0);
		}

		return (returnDataOK);
	}

	/*
	 * 重传
	 */

	private void countRetry() {
		// Rolls bitCounter back so the same module is asked again, at most twice in a row; the
		// third call only clears the counter and lets polling move on.
		if (pendingFlagK < 2) {
			bitCounter--;
			pendingFlagK++;
		} else {
			pendingFlagK = 0;
		}
	}
	public void incrementUpsIndex() {
		// Port 4 always stays on the same upsIndex.
		if (portIndex != 4) {
			upsIndex++;
		}
	}

	/*
	 * Stops the run loop
	 */
	public void stopRunning() {
		this.running = false;
	}

	public int getDelay() {
		return 800;
	}

	/*
	 * 把标志位转换为文本信息
	 */

	protected final String getLineType(int lineType) {
		// Protocol 0x10 returns the same text whatever lineType is.
		if (this.commandType == 0x10) {
			return "Vigor";
		} else if (lineType == 0) {
			return "ON-LINE";
		} else {
			return "LINE-INT";
		}

	}

	final void notifyStatus() {
		StatusUtils.setOverloadBit(portIndex, upsIndex);
	}

	/**
	 * 处理UPS故障
	 *
	 * @param upsIndex ups编号
	 */
	final void handleFault(int upsIndex) {

		// Lost counters are cleared on every call; the fault event fires only when bit 16 was set.
		clearLostCounters(portIndex, upsIndex);
		if (BitUtil.testBit(statusBits, 16)== 1) {

			resetCommandCounts();
			statusBits = BitUtil.clearBit(statusBits, 16);
			MonitorHelper.setUpsInfoData(Monitor1.osType,701, statusBits, "", -1, portIndex, upsIndex, -1, 0);
			MonitorHelper.handleUpsEvent(16, commandType, portIndex, upsIndex);
			// Restarts the command list from its first entry after recovery.
			cmdIndex = 0;
		}
	}

	private void resetCommandCounts() {
		cache.clear();
		cache.put(158, 0);
		cache.put(88, 0);
		cache.put(29, 0);
		cache.put(202, 0);
		cache.put(203, 0);
		cache.put(190, 0);
		cache.put(198, 0);
		cache.put(192, 0);
		cache.put(200, 0);
		cache.put(204, 0);
		cache.put(188, 0);
		cache.put(196, 0);
		cache.put(120, 0);
		cache.put(18, 0);
		cache.put(139, 0);
		cache.put(205, 0);
		
	}
	
	/**
	 * Resets only commands already tracked, so this never adds a new command to the limit.
	 */
	private void resetCommandCount(int command) {
		if(null!= cache.get(command)) {
			cache.put(command, 0);
		}
	}
	
	/**
	 * Commands absent from cache are never limited. A tracked command is allowed while its count
	 * is at most 10, so after a reset to 0 it is sent 11 times and is then refused until reset
	 * again.
	 */
	private boolean tryCommand(int command) {
		Integer count;
		if((count= (Integer)this.cache.get(command)) == null) {
			return true;
		}
		if (count.intValue() <= 10) {
			this.cache.put(command, new Integer(count.intValue() + 1));
			return true;
		}
		return false;
	}
	
	private void checkOutputVoltage(int outV) {
		// Three consecutive readings below 200 set bit 8, unless bit 64 is set. One reading at 200
		// or above clears it and cancels the pending delay counter.
		if(outV<200) {
			lowCount++;
			if((BitUtil.testBit(statusBits, 8) != 1)&&(BitUtil.testBit(statusBits, 64)==0)&&lowCount>=3) {
				statusBits = BitUtil.setBit(statusBits, 8);
				if(!isModuleActive()) {
					MonitorHelper.updateUpsTimestamps(317, portIndex, upsIndex);
				}
				
			}
		}else {
			lowCount =0;
			if(BitUtil.testBit(statusBits, 8)==1) {
				statusBits = BitUtil.clearBit(statusBits, 8);
				ShutdownController.delayCounters[this.portIndex][this.upsIndex] = -1;
				ShutdownController.rebuildTaskGroups(this.portIndex, this.upsIndex, 0);
            }
		}
		// Bit 64 always wins over bit 8, even when bit 8 was set just above.
		if (BitUtil.testBit(statusBits, 64)== 1) {
			statusBits = BitUtil.clearBit(statusBits, 8);
		} 
   } 
	
	
	/*
	 * 取出本端口待发送的命令
	 */
	private int nextEvent() {
		int ret;
		// 对于并列机，取第0路的数据得到事件
		if (this.portIndex != 4 && (this.commandType == 0x08 || this.commandType == 0x06|| this.commandType == 0x11
				 || this.commandType == 0x19|| this.commandType == 0x0E)) {
			ret = MonitorHelper.getDataIntExt(Monitor1.osType,112, this.portIndex, 0, 0);
			this.commandUnit = 0;
		} else {
			ret = MonitorHelper.getDataIntExt(Monitor1.osType,112, this.portIndex, 0, this.upsIndex);
			this.commandUnit = this.upsIndex;
		}
		return ret;
	}


	/*
	 * 将待发送的命令放入队列，并从队列中取出下一个命令
	 */
	final int pollEvent() {
		int ret=-1;
		int temp = nextEvent();
		// Drains every pending event first; protocol 100 forwards them to dataHolder instead of
		// the local queue, so pollEvent then returns -1 for it. The local queue keeps each
		// command's text (slot 119 when taken off) and puts it back in 119 when it comes out.
		while (temp != -1) {
			if (this.commandType == 100) {
				this.dataHolder.sendCommand(temp);
			} else {
				pushCommand(temp);
				this.commandTexts[this.pendingIndex] = MonitorHelper.getUpsInfoString(Monitor1.osType, 119, this.portIndex, this.commandUnit, -1, 0);
			}
			temp = nextEvent();
		}
		// The queue is empty when readIndex equals pendingIndex. The index is advanced before
		// reading and wraps to 0 at 120, so pendingIndex must point at the last written slot and
		// wrap at the same bound.
		if (this.readIndex != this.pendingIndex) {
			this.readIndex = this.readIndex + 1;
			if (this.readIndex >= 120 || this.readIndex < 0) {
				this.readIndex = 0;
			}
			ret = this.commandQueue[this.readIndex];
			if (this.commandTexts[this.readIndex] != null) {
				MonitorHelper.setUpsInfoData(Monitor1.osType, 119, -1, this.commandTexts[this.readIndex], -1L, this.portIndex, this.commandUnit, -1, 0);
				this.commandTexts[this.readIndex] = null;
			}
			this.dataReady = 1;
			return ret;
		}
		
		
		return ret;
	}

	public String getModelName() {
		return  MonitorHelper.getUpsInfoString(Monitor1.osType, 119, this.portIndex,this.upsIndex,-1, 0);
	}
	

	/*
	 * 更新数据，调用主程序的功能函数
	 */
	final void setStatus(int status) {
		StatusUtils.updateStatusBit(status, portIndex, upsIndex, commandType);
	}
	final void setStatusEvent(int status, boolean hasEvent) {
		StatusUtils.updateStatusBitWithEvent(status, hasEvent, portIndex, upsIndex, commandType);
	}

	final void setStatusNoEvent(int status) {
		setStatusEvent(status, false);
	}


	private void flagAlarm(int statusId, int eventId) {
		// 0x8000 of the extended status marks the common alarm.
		int extendStatus = MonitorHelper.getUpsInfoInt(Monitor1.osType,
				767, portIndex, upsIndex, -1, 0);
		// Timestamps and item 138 are updated only when the alarm bit first turns on.
		if (BitUtil.testBit(extendStatus, 32768) == 0) {
			extendStatus = BitUtil.setBit(extendStatus, 32768);
			MonitorHelper.setUpsInfoData(Monitor1.osType,
					767, extendStatus, "", -1, portIndex,
					upsIndex, -1, 0);
			MonitorHelper.updateUpsTimestamps(210, portIndex, upsIndex);
			MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 210, "", -1, portIndex, upsIndex, -1, 0);
		}
	}

	/*
	 * 更新状态清除数据，调用APP的功能函数
	 */
	final void setStatusOnly(int status) {
		StatusUtils.clearExtendStatusBit(status, portIndex, upsIndex);
	}


	/*
	 * 判断是否有通讯故障位
	 */

	final boolean isFaulted() {
		int upsInfo = MonitorHelper.getUpsInfoInt(Monitor1.osType,701, portIndex, upsIndex, -1, 0);
		if (BitUtil.testBit(upsInfo,16) == 1) {
			return true;
		}
		return false;
	}



    protected void onOpened() {
	}
	
	/*
	 *得到下一个命令
	 */
	private int nextCommand(int[] cmds,int p) {
		int ret;
		// Skips commands that tryCommand rejects. Reaching the end of the list returns -1 for this
		// call, so the loop cannot spin forever even when every command is over its limit.
		while(true) {
			ret =-1;
			if (cmdIndex < cmds.length && cmdIndex >= 0) {
				ret = cmds[this.cmdIndex];
				cmdIndex++;
			} else {
				cmdIndex = 0;
				incrementUpsIndex();
				loadCommands(p);
				// Protocol 0x0B switches to module polling after each full pass, starting at
				// module 1.
				if(isProtocol11(p)) {
					commandSent=true;
					bitCounter =1;
					cmdPos=0;
				}
			}
			if(ret==-1||tryCommand(ret)) {
				break;
			}
		}
		return ret;
	}
	private static  boolean hasCommandList(int p) {
		switch(p) {
		case 0x0B: case 0x0C: case 0x0D: case 0x0F: case 0x12: case 0x13: case 0x1F: case 0x20:case 0x21:
			return true;
		default:
			return false;
		}
	}

	private static int[] getCommandList(int p){
		switch(p) {
		case 0x0B: return commandsProtocol11;
		case 0x0C: case 0x1F: return commandsProtocol12;
		case 0x0D: return commandsProtocol13;
		case 0x0F: case 0x21: return commandsProtocol15;
		case 0x12: return commandsProtocol18;
		case 0x13: case 0x20: return commandsProtocol19;
		default : return null;
		}
	}
	/*
	 * 取下一个指令
	 */
	private int nextAltCommand(int[] cmds) {
		int ret;
		// Returns only when some entry in cmds passes tryCommand, so callers must ensure at least
		// one can.
		while(true) {
			if(altCmdPos >= cmds.length || altCmdPos < 0) {
				altCmdPos=0;
			}
			ret = cmds[altCmdPos] ;
			altCmdPos++;
			if(tryCommand(ret)) {
				break;
			}
		}
		return ret;
	}
	private static boolean isProtocol11(int p) {
		switch (p){
		case 0x0B:return true;
		default: return false;
		}
	}
	/*
	 * Next command of the current module; moves to the next module at the end of the list
	 */
	private int nextCommandInList(int[] cmds) {
		int ret =-1;
		if(cmdPos<cmds.length && cmdPos>=0) {
			ret =cmds[cmdPos];
			cmdPos++;
		}else {
			cmdPos =0;
			bitCounter++;
		}
		return ret;
	}
	/*
	 * Next command for the installed modules, by module type
	 */
	private int nextModuleCommand() {
		int ret =-1;
		int moduleCheck = MonitorHelper.getDataInt(Monitor1.osType, 774, portIndex, 0);
		if(moduleCheck==1) {
			int moduleExistStatus = MonitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0);
			// Scans modules up to 8 inclusive. A module whose existence bit is clear, or whose
			// type is not 0, 1 or 2, is skipped with cmdPos reset. A -1 from nextCommandInList
			// means that module's list ended, and the scan continues with the next module in the
			// same call.
			while(ret==-1&& bitCounter<=8) {
				if(MonitorHelper.isStatusSet(moduleExistStatus, bitCounter)) {
					int moduleType;
					if((moduleType = MonitorHelper.getUpsInfoInt(Monitor1.osType, 775, portIndex, bitCounter, -1, 0))==0||moduleType==1) {
						ret = nextCommandInList(batteryTestCodes);
					}else if(moduleType==2){
						ret = nextCommandInList(beepCodes);
					}else {
						cmdPos=0;
						bitCounter++;
					}
				}else {
					bitCounter++;
					cmdPos=0;
				}
			}
			// Module polling ends after module 8 and all module counters restart.
			if(bitCounter>8) {
				commandSent=false;
				bitCounter =0;
				cmdPos =0;
			}
		}else {
			cmdIndex =0;
			commandSent=false;
		}
		return ret;
	}
	
	
	
	/*
	 * Parses a reply of two space-separated values
	 */
	private int parseModuleLine(String tmpData) {
		int ret;
		int first = 0;
		int second =0;
		int nameCode =0;
		String  nameText =null;
		int valueCode = 0;
		String valueText=null;
		// checkDataLine requires exactly 11 characters. Unparsable values are not stored, yet the
		// method still returns 0.
		if((ret =checkDataLine(tmpData,11))==1) {
			return 1;
		}
		first=1;//Start reading after '('
		second = tmpData.indexOf(' ', first); 
		if (second == -1) {
			return 1;
		}
		nameText = tmpData.substring(first, second);
		nameCode = parseIntSafe(nameText);
		if(nameCode!=-1) {
			MonitorHelper.setUpsInfoData(Monitor1.osType, 1012, nameCode, "", -1, portIndex, upsIndex, -1, 0);
			
		}
		first = second +1;
		second = tmpData.indexOf('\r', first); 
		if (second == -1) {
			return 1;
		}
		valueText = tmpData.substring(first, second);
		valueCode = parseIntSafe(valueText);
		if(valueCode!=-1) {
			MonitorHelper.setUpsInfoData(Monitor1.osType, 1015, valueCode, "", -1, portIndex, upsIndex, -1, 0);
			
		}
		return ret;
	}
  	
	/*
	 * 检查每一行数据的有效信息
	 */
	private static int checkDataLine(String tmpData,int len) {
		if (tmpData == null || tmpData.length() != 11) {
			return (1);
		} else if (tmpData.charAt(0) != '(') {
			return (1);
		}
		return 0;
		
	}
	/**
	 * Scales by 10 and truncates: "12.3" gives 123. Unparsable text gives -1, the same result as a
	 * reading of -0.1.
	 */
	private static int parseTenths(final String sValue) {
		int intValue = -1;
		try {
			final float floatValue = new Float(sValue);
			intValue = (int) (floatValue * 10);		
		} catch (final Exception ignore) {
			//ignore exception
		}
		return intValue;
	}

	private void reportValue(final String sValue, final int dataIndex, final int portIndex, final int upsIndex) {		
		final int intValue = parseTenths(sValue);
		reportIntValue(intValue, dataIndex, portIndex, upsIndex);
	}
	private static void reportIntValue(final int value, final int dataIndex, final int portIndex, final int upsIndex) {
		MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, value, "", -1, portIndex, upsIndex, -1, 0);
	 }
	private void reportValueOnPort(final int value, final int dataIndex) {
		MonitorHelper.setData(Monitor1.osType, dataIndex, value, "", portIndex, 0);
	}
	private void reportValueWithCode(String sValue, int dataIndex, int portIndex) {
		final int intValue = parseIntSafe(sValue);
		reportValueOnPort(intValue,777);		
	}
	private void reportParsedValue(String sValue, int dataIndex, int portIndex, int upsIndex) {
		final int value = parseIntSafe(sValue);
		reportIntValue(value, dataIndex, portIndex, upsIndex);
	}
	private void reportExtValue(final String sValue, final int dataIndex, final int portIndex, final int upsIndex, final int extIndex) {
		final int intValue = parseIntSafe(sValue);
		MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, intValue, "", -1,
				portIndex, upsIndex, extIndex, 0);
	}
	
	/**
	 * Returns true once the link is declared lost (or is already faulted), false while failures
	 * are still tolerated. lostCount grows only on an empty reply and resets on any data, but
	 * abnormalCount grows on every call. Example with LOST_CHECK_NUMBER 3 and stored counts 0:
	 * calls store 1, then 2 (pollDue set), and the third call reaches 3 and declares the loss.
	 */
	private boolean handleNoResponse(String data, int  portIndex, int upsIndex) {
		if(pollCount==1) {
			return false;
		}
		
		// On osType 21 the port is reopened at 2400 on every missed reply.
		if (Monitor1.osType== 21) {
			closePort();
			openPort(2400);
		}
		if(isFaulted()) {
			// While faulted, pollDue is raised on every third call (counter values 0, 3, 6 and so
			// on).
			if((pollCounter++ %3)==0) {
				pollDue = true;
			}
			clearLostCounters(portIndex,upsIndex);
			return true;
		}
		int LOST_CHECK_NUMBER= MonitorHelper.getDataInt(Monitor1.osType, 229, -1, 0);
		int lostCount = MonitorHelper.getUpsInfoInt(Monitor1.osType,  711, portIndex, upsIndex, -1, 0);
		int abnormalCount= MonitorHelper.getUpsInfoInt(Monitor1.osType,779, portIndex, upsIndex, -1, 0);
		if(data==null||data.length()==0) {
			lostCount++;
		}else {
			lostCount=0;
		}
		abnormalCount++;
		if((lostCount==(LOST_CHECK_NUMBER-1))||(abnormalCount==5)||(abnormalCount==9)) {
			pollDue=true;
		}
		
		if(lostCount<LOST_CHECK_NUMBER&&abnormalCount<10) {
			MonitorHelper.setUpsInfoData(Monitor1.osType, 711, lostCount, "", -1, portIndex, upsIndex, -1, 0);
			MonitorHelper.setUpsInfoData(Monitor1.osType, 779, abnormalCount, "", -1, portIndex, upsIndex, -1, 0);
			sendPendingCommand();	
			return false;
		}
	
		MonitorHelper.handleUpsStatus(16,commandType, this.portIndex, upsIndex);	
		if(commandType==12||commandType==16) {
			this.cmdIndex=0;
			this.checkFlag =false;		
		}
		// Clearing initialized makes loadCommands queue the whole protocol list again after the
		// link returns.
		this.initialized=false;
		this.pollDue =true;
		clearLostCounters(portIndex,upsIndex);
		return true;
	}
	private static void clearLostCounters(int  portIndex, int upsIndex) {
		MonitorHelper.setUpsInfoData(Monitor1.osType, 711, 0, "", -1, portIndex, upsIndex, -1, 0);
		MonitorHelper.setUpsInfoData(Monitor1.osType, 779, 0, "", -1, portIndex, upsIndex, -1, 0);
		
	}
	
	private boolean parseSingleField(String data, int len, int dataIndex) {
		int value;		
		if (data == null || data.length() != len) {
			return false;
		} 
		else if (data.charAt(0) != '(') {
			return false;
		}
		// Takes everything between '(' and the last character: "(123\r" with len 5 yields "123".
		// Returns true even when the number does not parse.
		if((value = parseIntSafe( data.substring(1 , len -1)))!=-1) {
 			MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, value, "", -1,portIndex, upsIndex, -1, 0);
		}
		return true;
	}
	private boolean parseTwoFields(String data, int len, int data1Index,int data2Index) {
		int value;		
		String [] item;
		// Needs exactly 9 characters split by one space: "(012 345\r" yields "012" and "345".
		if (data == null|| data.length() != 9) {
			return false;
		} 
		else if (data.charAt(0) != '(') {
			return false;
		}
		if((item = BitUtil.split(data," ")).length!=2) {
			return false;
		}
		if((value = parseIntSafe( item[0].substring(1 , item[0].length())))!=-1) {
 			MonitorHelper.setUpsInfoData(Monitor1.osType, data1Index, value, "", -1,portIndex, upsIndex, -1, 0);
		}
		if((value = parseIntSafe( item[1].substring(0 , item[1].length() -1)))!=-1) {
 			MonitorHelper.setUpsInfoData(Monitor1.osType, data2Index, value, "", -1,portIndex, upsIndex, -1, 0);		}
		return true;
	}
	
	private void reportMode() {
		MonitorHelper.setUpsInfoData(Monitor1.osType, 505, 1, "", -1, portIndex, upsIndex, -1, 0);		
	}
	/**
	 * Strips one leading '(' and one trailing '\r' before splitting on spaces.
	 */
	private static String[] splitReply(String data) {
		String tempData = data;
		if(data.startsWith("(")) {
			tempData = data.substring(1);
		}
		if(data.endsWith("\r"))  {
			tempData = tempData.substring(0, tempData.length()-1);
		}
		return BitUtil.split(tempData," ");
	}
	/**
	 * Every position in spaces must be inside responseString, or charAt throws.
	 */
	private static boolean hasSpacesAt(String responseString, int[] spaces) {
        for(int i= 0; i< spaces.length; i++) {
        	if(responseString.charAt(spaces[i])!=' ') {
        		return false;
        	}
        }
		return true;
	}
	private void loadCommands(int p) {
		if(hasCommandList(p)) {
			int[] cmds;
			// The full list is queued only once per (re)initialization; later passes only set
			// awaitingReply. initialized becomes true even for protocols without a list.
			if(!this.initialized) {
				if((cmds = getCommandList(p))!=null) {
					for(int i =0; i< cmds.length; i++) {
						pushCommand(cmds[i]);
					}
				}
			}else {
				this.awaitingReply=true;
			}
			
		}
		this.initialized =true;
		
	}
	
	private static int parseTimeSeconds(String time) {
		String [] t;
		// Needs exactly one '.': "12.30" gives 750 seconds; anything else gives -1.
		if((t=BitUtil.split(time, ".")).length!=2) {
			return -1;
		}
		try {
			int min =Integer.parseInt(t[0]);
			int sec =Integer.parseInt(t[1]);
			return min*60+sec; 
		}catch(Exception e) {
			return -1;
		}
	}
	private void reportOnModule(int dataIndex, int value) {
		// For protocol 6 the value is stored under the module number, and module 0 is skipped.
		if(commandType==6) {
			if(this.bitCounter!=0) {
				MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, value, "", -1, this.portIndex, this.bitCounter, -1, 0);
			}
		}else {
			MonitorHelper.setUpsInfoData(Monitor1.osType, dataIndex, value, "", -1, this.portIndex, this.upsIndex, -1, 0);
		}
	}
	private boolean isModuleZeroIdle() {
		if(commandType==6&&this.bitCounter==0) {
			return true;
		}
		return false;
	}
	private boolean isModuleActive() {
		if(commandType==6&&this.bitCounter!=0) {
			return true;
		}
		return false;
	}
	private boolean needsRelayCheck() {
		if(commandType==1) {
			return 1!= MonitorHelper.getUpsInfoInt(Monitor1.osType,  1022, this.portIndex, this.upsIndex, -1, 0);
		}
		return false;
	}
	protected final boolean connect(int protocol) {
		int ReturnData = 0;
		commandType = protocol;
		ReturnData = sendCommand(20,"");
		onOpened();
		// Command 20 is tried twice; only a result of 1 counts as connected.
		if (ReturnData != 1) {
			ReturnData = sendCommand(20,"");
			onOpened();
		}
		if (ReturnData == 1) {
			this.command = 1;
			notifyOpened();
			MonitorHelper.setDataIntWithExt(Monitor1.osType, 2204, this.portIndex, 999, 0, 0);
			MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, this.portIndex, protocol, 0, 0);
			MonitorHelper.setData(Monitor1.osType, 2206, 2400, "", this.portIndex, 0);
			resetState();
			return true;
		}	
       return false;
		
	}

	private void resetState() {
		// A USB port keeps its current upsIndex.
		if(!"USB".equals(this.portName)) {
            this.upsIndex = 0;				
		}		
		this.cmdIndex = 0;
		this.bitCounter=0;
		this.byteIndex=0;
	}

	protected void notifyOpened() {		
		MonitorHelper.setData(Monitor1.osType, 2203, 1, "", this.portIndex, 0);
	}
	private static String formatCode(String code) {
		String ret ="";
		// Reads four 2-character pairs and drops each "00" pair: "00120034" gives "12 34". Any
		// length other than 8 gives "".
		if(code.length()!=8) {
			return ret;
		}
		for(int i =0; i< 4; i++) {
			if(!(code.charAt(i<<1)=='0'&&code.charAt((i<<1)+1)=='0')) {
				ret+=  code.substring(i<<1, (i<<1)+2);
				ret+= " ";
			}
		}
		return ret.trim();
	}
	/*
	  * 检测通讯是否正常，并根据线路信号更新状态位
	  */
	private void poll() {
		statusBits = MonitorHelper.getUpsInfoInt(Monitor1.osType,701, this.portIndex, this.upsIndex, -1, 0);	
		// An empty string is passed so that a signal failure counts as a lost reply.
		if(!checkLinkSignals()) { //通讯错误
			if(this.pollCount!=1) {
				// The fault event is raised only on the transition into the lost state.
				if(handleNoResponse("", this.portIndex, this.upsIndex)&& BitUtil.testBit(statusBits, 16) == 0) {
					MonitorHelper.handleUpsStatus(16, this.commandType, portIndex, upsIndex);
					return;
				}
			}
		}else {
			if(this.pollCount!=1) {
				if(BitUtil.testBit(statusBits, 16) == 1) {
					statusBits = BitUtil.clearBit(statusBits, 16);
					MonitorHelper.handleUpsEvent(16, commandType, portIndex, upsIndex);	
				}
				clearLostCounters(portIndex,upsIndex);
			}
			// Set by setTurnOffRelay; DTR is pulsed once and the request is cleared.
			if(this.maxRetries==1) {
				pulseDtr();
				this.maxRetries=0;
			}

			// Each line signal needs 3 consecutive low polls before its bit is set. The counter is
			// capped at 3, so a single high poll clears the bit again.
			if (this.isCtsLow()) {// CTS变低
				frameCount ++;
			
				if (frameCount > 3) {
					frameCount = 3;
				}
				if (BitUtil.testBit(statusBits, 32) == 0 && frameCount >= 3) {
					statusBits = BitUtil.setBit(statusBits,32);
					MonitorHelper.handleUpsStatus(32, this.commandType, portIndex, 0);
					
				}			
			} else {// CTS变高
				frameCount = 0;		
				if (BitUtil.testBit(statusBits, 32) == 1) {
					statusBits = BitUtil.clearBit(statusBits, 32);
					MonitorHelper.handleUpsEvent(32, this.commandType, portIndex, 0);	
				}	
			}

			if (this.isCdLow() == true) {
				errorFlag++;
				if (errorFlag > 3) {
					errorFlag = 3;
				}
				if (BitUtil.testBit(statusBits, 2) != 1 && errorFlag == 3) {
					statusBits = BitUtil.setBit(statusBits, 2);
					MonitorHelper.updateUpsTimestamps(1, portIndex, upsIndex);
					MonitorHelper.setUpsInfoData(Monitor1.osType, 138, 1, "", -1, portIndex, upsIndex, -1, 0);
					MonitorHelper.appendUpsMessage(0x04,this.portIndex, this.upsIndex);	
				}
			} else {
				errorFlag = 0;
				if (BitUtil.testBit(statusBits, 2) == 1) {
					statusBits = BitUtil.clearBit(statusBits, 2);
					MonitorHelper.updateUpsTimestamps(405, portIndex, upsIndex);
				}
			}

			// statusBits is written back only when the line signals are good.
			MonitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1, portIndex, upsIndex, -1, 0);
		}
		
	}
	/**
	 * 设置关机继电器标志
	 * @param UPSTurnOffRelay 为1时在下一次轮询中触发
	 */
    public void setTurnOffRelay(int UPSTurnOffRelay) {
    	this.maxRetries = UPSTurnOffRelay;
    }
	private void reportModel(String data, int type) {
		reportModelName(data,this.upsIndex);
		
	}
	private void reportModelName(String data,int upsIndex) {
		String model = data;
		MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, model, -1, this.portIndex, upsIndex, -1, 0);
		MonitorHelper.setUpsInfoData(Monitor1.osType, 501, 1, "", -1, this.portIndex, upsIndex, -1, 0);
		
	}
	private void reportTypeName(int type) {
		reportTypeNameIndex(type,this.upsIndex);
	}

		
	private void reportTypeNameIndex(int type,int upsIndex) {
		MonitorHelper.setUpsInfoData(Monitor1.osType, 502, -1, getLineType(type), -1, this.portIndex, upsIndex, -1, 0);
	}
	private void reportTypeIfMissing(int type) {
		String model;
		// The line type is written only when no model name is stored yet.
		if((model = getUpsModelName(502))== null || model.length()==0) {
			reportTypeName(type);
		}
		
	}
	private String getString(int index, int upsIndex) {
		return MonitorHelper.getUpsInfoString(Monitor1.osType, index, this.portIndex,upsIndex, -1, 0);
	}
	private String getUpsModelName(int index) {
		return getString(502,this.upsIndex);
	}
	protected String describe() {
		String text;
		 text= this+" PortName="+this.portName+" PortIndex="+this.portIndex+" upsCounter="+this.upsIndex;
		return text;
		
	}
   /**
    * Command lists per command type, filled once when the class loads. They are static and shared
    * by every port thread, so a write to one array would change it for all of them.
    */
   static 
   {
      cmdsType1 = (new int[] {
         2, 4, 5, 18, 120
      });
      cmdsType1Alt = (new int[] {
         23
      });
      cmdsType2 = (new int[] {
         4, 1
      });
      cmdsType4 = (new int[] {
         19, 29, 1, 158, 88
      });
      cmdsType104 = (new int[] {
         19, 1, 48, 29, 88, 89, 158, 88
      });
      cmdsType19Short = (new int[] {
         93
      });
      commandCodes = (new int[] {
         48, 2, 120, 88, 139, 202, 203, 204, 188, 196
      });
      commandsProtocol19 = (new int[] {
         19, 5, 119, 29, 94, 40, 42, 190, 198, 192, 
         200
      });
      batteryCodes = (new int[] {
         48, 2, 120, 19, 48, 2, 120, 5, 48, 2, 
         120, 119, 48, 2, 120, 29, 48, 2, 120, 94
      });
      cmdsType12 = (new int[] {
         19, 29, 1, 158, 88, 202, 203, 204, 188, 196
      });
      commandsProtocol12 = (new int[] {
         30, 28, 27, 26, 25, 24, 190, 198, 192, 200
      });
      cmdsType16Retry = (new int[] {
         19, 29, 1, 48, 27, 46, 158, 88
      });
      cmdsType16Status1 = (new int[] {
         19, 19, 19, 19, 19
      });
      cmdsType16Status0 = (new int[] {
         1, 30, 29, 28, 27, 26, 25, 40, 42, 44, 
         46, 51, 53, 24
      });
      cmdsType5 = (new int[] {
         21, 22, 139
      });
      cmdsReset = (new int[] {
         20
      });
      cmdsStatusToggle = (new int[] {
         21, 22
      });
      modeCodes = (new int[] {
         20
      });
      alarmCodesA = (new int[] {
         20, 37, 38, 21, 22
      });
      altStartCommand = (new int[] {
         20
      });
      alarmCodesB = (new int[] {
         20, 37, 82, 83, 84, 22
      });
      cmdsType21 = (new int[] {
         126, 127, 122, 123, 124, 125
      });
      cmdsType21Status1 = (new int[] {
         39
      });
      cmdsType5Short = (new int[] {
         20
      });
      cmdsType15 = (new int[] {
         20, 22, 139, 82, 138, 29, 202, 203, 204, 188, 
         196, 205
      });
      commandsProtocol15 = (new int[] {
         5, 19, 40, 42, 119, 190, 198, 192, 200
      });
      cmdsType13 = (new int[] {
         82, 22, 161, 93
      });
      commandsProtocol13 = (new int[] {
         5, 28, 162, 166, 170, 172, 168, 53
      });
      cmdsType18 = (new int[] {
         82, 22, 93
      });
      commandsProtocol18 = (new int[] {
         178, 162, 174, 53, 5, 166, 51
      });
      cmdsType11 = (new int[] {
         82, 139, 22, 182, 183, 93
      });
      commandsProtocol11 = (new int[] {
         51, 53, 180, 159, 25
      });
      batteryTestCodes = (new int[] {
         84, 184
      });
      beepCodes = (new int[] {
         185
      });
      checksumTableA = (new int[] {
         6, 12, 18, 23, 29, 35, 41, 46, 52, 58, 
         64, 69, 71, 80, 89
      });
      checksumTableB = (new int[] {
         3, 9, 15, 21, 26, 31, 36, 41, 47, 53, 
         58, 63, 68, 70, 79
      });
      checksumTableC = (new int[] {
         3, 9, 15, 21, 25, 31, 37, 43, 49, 55
      });
   }
}
