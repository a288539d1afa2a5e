package unnamed;

import com.serotonin.modbus4j.ModbusFactory;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * Polling thread for one UPS on one port. Each pollOnce call either finishes a connect pass, or
 * picks one command index, builds its request string for the current commandType, sends it and
 * parses the reply.
 */
public class UpsSerialThread extends Thread implements SerialPortEventListener{
	private boolean running = true;
	private int retryCount = 0;
	public boolean enabled = false;
	String buffer2;
	int timeout = 200;
	String response;
	int errorCount = 0;
	int pendingCount = 0;
	int busyFlag = 0;
	public int pollCount = 0;
	public int command = 0;
	int portIndex = 0;
	int bitCounter = 0;
	int byteIndex = 0;
	
	private int waitCount = 0;
	private int pendingFlagK = 0;
	private int flagP = 0;

	private int[] commandBuffer = new int[128];
	int commandType = 0;
	int commandIndex = 0;

	public int upsIndex = 0;

	private int dataReady = 0;
	private UpsModbusDevice dataHolder = null;
	
	private static int[] commandCodes = new int[] {48, 2, 120, 88, 139, 202, 203, 204, 188, 196};
	private static int[] modeCodes = new int[] {20};
	private static int[] cmdsType21Status1 = new int[] {39};
	private static int[] commandsProtocol13 = new int[] {5, 28, 162, 166, 170, 172, 168, 53};
	int sequence=0;
	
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
			connect();
			pollCount =0;
			
			if(this.portIndex==4){
				// On port 4, a missing commandType or command keeps pollCount at 1, so the next
				// call connects again. After more than three such tries with command still 0,
				// alarm 701 is raised with 16. Command 1 clears it to 0 and stops retrying.
				if(this.commandType==0 || this.command==0){
					retryCount++;
					pollCount =1;
					enabled=true;
				}
				if(retryCount> 3 && command==0){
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
			pollType3();
			break;

		case 6:
			// An out-of-range index leaves buffer2 null, so nothing is sent this call.
			if ((this.commandIndex < 0) || (this.commandIndex >= 206)) { 
				break;
			}
			
			// timeout and sequence are set before the request is built; sendAndReceive and the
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
		(upsDevice = dataHolder).currentCommand = upsDevice.sender.pollCommand();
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

						upsDevice.sender.reportOffline();

					} else if (upsDevice.retryCount > 5) {

						upsDevice.retryCount = 6;

					}
				} else {

					// A single good read resets the failure count and reports the device online
					// before decoding.
					upsDevice.retryCount = 0;

					StatusUtils.updateStatusBitWithEvent(16, true, upsDevice.portIndex, upsDevice.upsIndex,upsDevice.timeout);

					upsDevice.sender.reportOnline();
					upsDevice.statusHandler.update(upsDevice.currentCommand, 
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
			device.rtuMaster.destroy();
			UpsModbusDevice.pause(100);
			ModbusRtuConnection connection = device.rtuMaster;
			SerialPortSettings settings = new SerialPortSettings(connection.portName, connection.baudRate,
					connection.flowControlIn, connection.flowControlOut, connection.dataBits,
					connection.stopBits, connection.parity);
			connection.master = new ModbusFactory().createRtuMaster(settings);
			connection.master.setTimeout(1000);
			connection.master.setRetries(2);
			connection.init();
			UpsModbusDevice.pause(3000);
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
			this.response = sendAndReceive(this.buffer2, this.commandIndex);
			// A nonzero sequence from the table means the reply is not parsed here. Types 14, 19,
			// 25, 26 and 32 also get the sent string passed to handleResponse before the common
			// parse.
			if (this.sequence == 0) {
				if ((this.commandType ==14) || (this.commandType ==19) || (this.commandType ==25) || (this.commandType ==26)
						|| (this.commandType ==32)) {
					handleResponse(this.buffer2, this.commandIndex, this.response);
				}
				parseResponse(this.commandType, this.commandIndex, this.response);
			}
		}
		// Cleared after every call so that a later call never parses a stale reply.
		this.response = "";
	}
}
