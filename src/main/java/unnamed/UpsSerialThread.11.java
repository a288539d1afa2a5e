package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

public class UpsSerialThread extends Thread implements SerialPortEventListener {

	private boolean running = true;// While run status
	public boolean enabled = false;// Enable port

	private int lowCount = 0;      // Output voltage low count

	String buffer2;                // Current sending instruction
	int timeout = 200;  // Command timeout

	private OutputStream outputStream;	// Data transfer stream
	
	String response;// Reply directive
	int errorCount = 0;            // Error count
	int retryCount = 0;            // Transmission count
	int busyFlag = 0;              // Busy position
	
	public int pollCount = 0; //Poll count
	public int command = 0; // Command code

	private int bytesRead = 0;// Read string bytes
	private byte[] buffer = new byte[300]; // Read byte buffer
	private String  chunk; //Read out data stream string

	private String portName = "";// Communication port name
	private int baudRate = 2400;// Baud rate

	int portIndex = 0;//Serial port index (as sequence number)
	int bitCounter =0; //Module counter
	int byteIndex =0;
	
	int failCount=0;
	private int waitCount=0;
	private int extraCount=0;
	private int  commandMask =0;
	private int lastSubEvent =0;
	private int pendingFlagK =0; //Retry counter

	private int lastStatus=0; // Reply received flag
	private int writeIndex = 0;//Write pointer instruction
	private int readIndex = 0; //Read pointer directive
	private int[]commandQueue = new int[128]; //Command queue

	int commandType = 0;//Communication protocols

	int commandIndex = 0;
	private int frameCount=0; //CTS low count
	private int errorFlag=0; //CD low count

	int cmdIndex=0; //Instruction index (pointer)
	public int upsIndex = 0;//UPS sequence
	private int cmdPos= 0; //Instruction index (pointer)
	private int dataReady= 0;//Data reply
	private boolean awaitingReply;// Waiting for reply
	private int altCmdPos =0; //Alternate directive
	private boolean commandSent; //Command sent
	private UpsModbusDevice dataHolder = null; //Data holding object


	//Initialization instruction

	private static int []commandCodes = new int[] {48, 2, 120, 88, 139, 202, 203, 204, 188, 196};
 
	// Polling command lists per protocol
    private static int []commandsProtocol19 = new int[] {19, 5, 119, 29, 94, 40, 42, 190, 198, 192, 200};

	private static int []commandsProtocol12 = new int[] {30, 28, 27, 26, 25, 24, 190, 198, 192, 200};

	private static int []commandsProtocol15 = new int[] {5, 19, 40, 42, 119, 190, 198, 192, 200};

	private static int []commandsProtocol13 = new int[] {5, 28, 162, 166, 170, 172, 168, 53};

	private static int []commandsProtocol18 = new int[] {178, 162, 174, 53, 5, 166, 51};

	private static int []commandsProtocol11 = new int[] {51, 53, 180, 159, 25};

	// Module commands for module types 0 and 1
	private static int []batteryTestCodes = new int[] {84, 184};

	// Module commands for module type 2
	private static int []beepCodes = new int[] {185};

	int statusBits = 0;
	int sequence = 0;

	boolean checkFlag = false;

	private HashMap cache;
	
	String info;

    private boolean initialized;

    private boolean pollDue;

	private int pollCounter;

	private int maxRetries;
    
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
				long ddd = System.currentTimeMillis();
				lastStatus = 0;
				// Waits for a reply only when sequence is 0, polling every 100 ms until lastStatus
				// turns nonzero or timeout ms pass; with timeout 200 that is at most about two
				// sleeps. Otherwise the method returns "" without waiting.
				while (System.currentTimeMillis() - ddd < timeout && lastStatus == 0) {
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
		} else {
			ret = MonitorHelper.getDataIntExt(Monitor1.osType,112, this.portIndex, 0, this.upsIndex);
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
		// the local queue, so pollEvent then returns -1 for it.
		while (temp != -1) {
			if (this.commandType == 100) {
				this.dataHolder.sendCommand(temp);
			} else {
				pushCommand(temp);
			}
			temp = nextEvent();
		}
		// The queue is empty when readIndex equals writeIndex. The index is advanced before
		// reading and wraps to 0 at 120, so writeIndex must point at the last written slot and
		// wrap at the same bound.
		if (this.readIndex != this.writeIndex) {
			this.readIndex = this.readIndex + 1;
			if (this.readIndex >= 120 || this.readIndex < 0) {
				this.readIndex = 0;
			}
			ret = this.commandQueue[this.readIndex];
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
		ReturnData = executeCommand(20,"");
		onOpened();
		// Command 20 is tried twice; only a result of 1 counts as connected.
		if (ReturnData != 1) {
			ReturnData = executeCommand(20,"");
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
}
