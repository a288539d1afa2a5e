/*
 * Talks to one UPS over USB through WindowsUSB rather than a serial port. It fills in the port
 * hooks of UpsSerialThread so that opening and closing do nothing and each command becomes a USB
 * transfer. Both sendCommand overloads first call nextCommand to locate the device when
 * deviceFound is 0, then send and read through OrderUPS under a lock shared by every instance. The
 * reply goes to storeReply, which clears deviceFound on an empty reply so the next command
 * searches again. connect picks a USB access mode when none is stored, then probes a series of
 * commands to choose the command type the reply parser uses.
 */
package unnamed;

import monitor1.Monitor1;
import monitor1.WindowsUSB;

public final class UsbUps extends UpsSerialThread {

    /**
     * Reads the product id, vendor id and serial number that nextCommand later uses to find the
     * device; this.portIndex is the inherited field.
     */
    public UsbUps(long minPrime, int portIndex, long dev, int upsIndex) { 
        super(minPrime,4,upsIndex,"USB",2400);
        
        this.upsIndex=upsIndex;
        this.deviceHandle=dev;
        super.setPortName("USB");
        
        usb=new WindowsUSB();
        this.deviceList=new UsbDeviceList();
        
        // -1 means not yet chosen; for osType 8 or 24, connect then decides the mode.
        osMode = MonitorHelper.getDataInt(Monitor1.osType,202,-1,0);
        
    	// Taken with the same static lock that guards every USB transfer.
    	synchronized (lock) {
    		productId=MonitorHelper.getDataIntExt(Monitor1.osType,2230,this.portIndex,0,this.upsIndex);
    		vendorId=MonitorHelper.getDataIntExt(Monitor1.osType,2229,this.portIndex,0,this.upsIndex);
    		serialNumber=MonitorHelper.getUpsInfoString(Monitor1.osType,2212,this.portIndex,this.upsIndex,-1,0);

    		// info prefixes every debug line this instance writes.
    		this.info="USB "+this+", pid:"+productId+" vid:"+vendorId+" serialno:"+serialNumber+" upsCounter:"+this.upsIndex+" linuxSo:"+osMode;
    	}
     
    }

    /**
     * There is no port to open: each transfer locates the device itself in nextCommand.
     */
    @Override
    final void openPort(int iBaudRate) { }

    @Override
    final void closePort() {  }

	@Override
	protected final boolean isOutputClosed() {
		return false;
	}

    /**
     * Returns the reply, or "" for a null command, index -1, no device or an empty transfer; the
     * expected reply length comes from CommandTable for commandIndex.
     */
    @Override
    protected final String sendCommand(String commandString, int commandIndex) {
		String result="";
		if (commandString == null) return result;
		
		if (commandIndex==-1) return result;
   		
   		if (Monitor1.running) {
    		DebugLog.debugLog(this.info+" sendCommand  length:"+Integer.toString(commandString.length())+":"+commandString+":");
    	}
   		int reLength=CommandTable.replyLengths[commandIndex];

   		if ((Monitor1.osType==8) || (Monitor1.osType==24)) { 
   		    // For osType 8 or 24 nothing is sent unless BitUtil.isEnabled accepts lastOsType;
   		    // otherwise result stays "" and nextCommand is not called.
   		    if (BitUtil.isEnabled(Monitor1.lastOsType)) {
	    		// osMode 1 still runs the device search but never transfers, so the reply is
	    		// always empty.
	    		if (this.osMode==1) { 
    				this.nextCommand();
    				if (this.deviceFound==0) {
    					result="";
    				} else {
    					synchronized (lock) {
    						//no transfer is done in this mode
    						result="";
    					}
    				}   			
    			} else {
    				this.nextCommand();
    				if (this.deviceFound==0) {
    					result="";
    				} else {
    					synchronized (lock) {
	    					result = usb.OrderUPS(commandString,commandString.length(),reLength,deviceHandle);
    					}
    				}
    			}
	    	}
   		} else if ((Monitor1.osType==9) || (Monitor1.osType==28)) { 
   			this.nextCommand();
   			if (this.deviceFound==0) {
   				result="";
   			} else {
   				synchronized (lock) {
   					result = usb.OrderUPS(commandString,commandString.length(),reLength,deviceHandle);
   				}
   			}
   		} else { 
   			this.nextCommand();
   			// On the remaining systems a zero handle also counts as no device, and the
   			// three-argument OrderUPS is used.
   			if (this.deviceFound==0 || this.deviceHandle==0L) {
   				result="";
   			} else {
   				synchronized (lock) {
   					result = usb.OrderUPS(commandString,reLength,deviceHandle);
   				}
   			}
		}
   		
    	if (result==null) result="";
    	// An empty reply here marks the device as lost unless storeReply excludes this index.
    	storeReply(commandIndex, result);
    	if (Monitor1.running) {
    		DebugLog.debugLog(this.info+" sendCommand reply length:"+Integer.toString(result.length())+":"+result+":");
    	}
    	return result;
    }
    
    @Override
    final int connect() {
		int counter=0;
		int openRt=0;

		this.command=0;

	  	if (this.osMode==-1) {
    		if ((Monitor1.osType==8)||(Monitor1.osType==24)) {
        		this.osMode = MonitorHelper.getDataInt(Monitor1.osType,202,-1,0);
        		if (this.osMode==-1) {
        			//pick the USB access mode from the system and the devices found
        			int mode;
        			// Modes are tried in order: lastOsType below 6 gives 0, the marker string in
        			// os.version gives 1, a non-empty findAllUSB gives 0, a non-empty deviceList
        			// gives 1, and anything else gives -1.
        			if (Monitor1.lastOsType<6) {
        				mode=0;
        			} else if (System.getProperty("os.version").indexOf("ESX")>=0) {
        				mode=1;
        			} else if (!usb.findAllUSB().isEmpty()) {
        				mode=0;
        			} else if (!this.deviceList.devices.isEmpty()) {
        				mode=1;
        			} else {
        				mode=-1;
        			}
        			this.osMode = mode;
        			// Only a decided mode is written to item 202 and the config file, so -1 is
        			// tried again on the next connect.
        			if (this.osMode != -1) {
        				MonitorHelper.setData(Monitor1.osType,202,this.osMode,"",-1,0);
        				MonitorHelper.writeCfg(Monitor1.osType);
       				}
        		}
    		}
    	}
    	
		// Each probe is sent at most twice, with an 800 ms pause after each attempt; a parser
		// return of 1 counts as success.
		openRt=this.sendCommand(39,"");
		try {
			sleep(800L);
		} catch (InterruptedException e) {
		}
		if (openRt!=1) {
			//second try
			openRt=this.sendCommand(39,"");
			try {
				sleep(800L);
			} catch (InterruptedException e) {
			}
		}
		
		if (openRt==1) {	
			// command=1 marks a working link; commandType keeps its earlier value, and only type
			// 12 records the line type here.
			this.command=1;
			
			if (this.commandType == 12) {
				MonitorHelper.setUpsInfoData(Monitor1.osType,502,-1,this.getLineType(1),-1,this.portIndex,this.upsIndex,-1,0);
			}
			
			counter=MonitorHelper.getDataInt(Monitor1.osType,2203,this.portIndex,0);
			// The counter in 2203 is raised once per instance however often it reconnects, because
			// reconnected stays true.
			if (this.reconnected==false) {
				MonitorHelper.setData(Monitor1.osType,2203,counter+1,"",this.portIndex,0);
				this.reconnected=true;
			}
			MonitorHelper.setDataIntWithExt(Monitor1.osType,2204,this.portIndex,999,this.upsIndex,0);
			this.checkFlag=false;
			this.failCount=0;
	    	// These indexes and counters restart from zero for the new link.
	    	this.cmdIndex=0;
			this.bitCounter=0;
			this.byteIndex=0;
	    	
			return 1;
		} else {
			// Falls back to the connect(int) overload with types 8, 6 and 5 in turn; the first
			// that returns true ends the probe.
			if (this.connect(8)) {
				return 1;
			} else if (this.connect(6)) {
				return 1;
			} else if (this.connect(5)) {
				return 1;
			}
			
			
			// On this last path, command 19 must answer before commands 30 and 2 choose the type.
			// Example: 19 answers, 30 does not and 2 does, giving commandType 1; if 2 also fails,
			// commandType is 4 and connect still succeeds.
			openRt=this.sendCommand(19,"");
			try {
				sleep(800L);
			} catch (InterruptedException e) {
			}
			if (openRt!=1) {
				openRt=this.sendCommand(19,"");
				try {
					sleep(800L);
				} catch (InterruptedException e) {
				}
			}
			if (openRt==1) {	
				this.command=1;

				openRt=this.sendCommand(30,"");
				try {
					sleep(800L);
				} catch (InterruptedException e) {
				}				
				if (openRt!=1) {
					openRt=this.sendCommand(30,"");
					try {
						sleep(800L);
					} catch (InterruptedException e) {
					}				
				}
					
			    if (openRt==1) {
			    	this.commandType=12;
			    } else {
					openRt=this.sendCommand(2,"");
					try {
						sleep(800L);
					} catch (InterruptedException e) {
					}				
					if (openRt!=1) {
						openRt=this.sendCommand(2,"");
						try {
							sleep(800L);
						} catch (InterruptedException e) {
						}				
					}
			        if (openRt==1) {
			        	this.command=1;
			        	this.commandType=1;
			        } else {
						this.commandType=4;
			        }
			    }
				// The chosen type is stored in 2205 for this UPS.
				MonitorHelper.setDataIntWithExt(Monitor1.osType,2205,this.portIndex,this.commandType,this.upsIndex,0);					
				MonitorHelper.setUpsInfoData(Monitor1.osType,502,-1,this.getLineType(1),-1,this.portIndex,this.upsIndex,-1,0);
				counter=MonitorHelper.getDataInt(Monitor1.osType,2203,this.portIndex,0);
				if (this.reconnected==false) {
					MonitorHelper.setData(Monitor1.osType,2203,counter+1,"",this.portIndex,0);
					this.reconnected=true;
				}
				MonitorHelper.setDataIntWithExt(Monitor1.osType,2204,this.portIndex,999,this.upsIndex,0);
				
				return 1;
			}
		}
		
		this.commandType=0;
		this.command=0;
		
		return -1;
	}	

    @Override
    final int sendCommand(int indexCommand, String sPara) {

	  	int index=indexCommand;
	  	// Valid indexes are 0 to 205.
	  	if (index<0 || index >= 206) return -1;
	  	String command=null;

	  	if (!(sPara.equals(""))) {
	  		command=CommandTable.commands[index]+sPara;
	      	command=command+CommandTable.terminator;
	      	// timeout, replyLength and sequence are set the same way whether or not a parameter is
	      	// appended.
	      	this.timeout=CommandTable.timeouts[index];
	    	this.replyLength=CommandTable.replyLengths[index];
	    	this.sequence=CommandTable.sequences[index];
	  	} else {
	  		command=CommandTable.commands[index]+CommandTable.terminator;
	      	this.timeout=CommandTable.timeouts[index];
	    	this.replyLength=CommandTable.replyLengths[index];
	    	this.sequence=CommandTable.sequences[index];
	  	} 

		if (command != null) {
	    	//send it out
	    	if (Monitor1.running) {
	    		DebugLog.debugLog(this.info+" ORDER  length:"+Integer.toString(command.length())+":"+command+":");
	    	}
	    	
	    	try {	    		
	    	   	if ((Monitor1.osType==8) || (Monitor1.osType==24)) {    	    
	    		   if (BitUtil.isEnabled(Monitor1.lastOsType)) {
	    	       		if (this.osMode==1) {
	    	   				this.nextCommand();
	    	   				if (this.deviceFound==0) {
	    	   					this.response="";
	    	   				} else {
	    	   					synchronized (lock) {
	    	   						//no transfer is done in this mode
	    	   						this.response="";
	    	   					}
	    	   				}    			
	    	   			} else {
	    	   				this.nextCommand();
	    	   				if (this.deviceFound==0) {
	    	   					this.response="";
	    	   				} else {
	    	   					synchronized (lock) {
		    	   					this.response = usb.OrderUPS(command,command.length(),this.replyLength,deviceHandle);
	    	   					}
	    	   				}
	    	   			}
		    	   } 	    		
	    	   } else if ((Monitor1.osType==9) || (Monitor1.osType==28)) {
	   				this.nextCommand();
	   				if (this.deviceFound==0) {
	   					this.response="";
	   				} else {
	   					synchronized (lock) {
	   						this.response = usb.OrderUPS(command,command.length(),this.replyLength,deviceHandle);
	       				}
	   				}
	    	   } else {
	   				this.nextCommand();
	   				if (this.deviceFound==0 || this.deviceHandle==0L) {
	   					this.response="";
	   				} else {
	   					synchronized (lock) {
	   						this.response = usb.OrderUPS(command,this.replyLength,deviceHandle);
	       				}
	   				}
	    	   }
    		} catch (Exception ex) {
    		}

	    	// After a swallowed transfer exception, response keeps whatever was last assigned;
	    	// each call ends by clearing it.
	    	if (this.response==null) this.response="";
	    	storeReply(index, this.response);    	

			// counter stays -1 if the parser throws a null or array-index exception.
			int counter=-1;
	    	try {
	    		// These command types also get a string-based handleResponse pass before the
	    		// standard parser; its return value is ignored.
	    		if (this.commandType==14 || this.commandType==19 || this.commandType==32 || this.commandType==25 || this.commandType==26) {
	    			this.handleResponse(command,index,this.response);
	     		}	    		
	    	   
				//now call standard parser
    			counter=this.handleResponse(this.commandType,index,this.response);
				
			    
	    	} catch (NullPointerException ex) { 

	    	} catch (ArrayIndexOutOfBoundsException ex) {

	    	}
	    	if (Monitor1.running) {
	    		DebugLog.debugLog(this.info+" ORDER reply length:"+Integer.toString(this.response.length())+":"+this.response+":");
	    	}
	    	// Cleared so the next call does not see this reply.
	    	this.response="";
	    	return counter;
 		}

		return -1;
	}

    /**
     * On the listed osType values this closes the USB handle; other systems keep it open.
     */
    public final void sendPendingCommand() {
    	 if (Monitor1.osType==11 || Monitor1.osType==23 ||
    			 Monitor1.osType==3 || Monitor1.osType==2 ||
    			 Monitor1.osType==10 || Monitor1.osType==1 ||
    			 Monitor1.osType==29 || Monitor1.osType==12) {
    		 usb.closeUSB(deviceHandle);
    	 }
     }
    
	 private int replyLength=0;
	 
     private WindowsUSB usb;
     private UsbDeviceList deviceList;
     /**
      * 0 means the device must be searched for before the next transfer; only nextCommand sets it
      * non-zero.
      */
     public int deviceFound=0;
     /**
      * -1 until a mode is read or chosen; 1 means search without transfer for osType 8 or 24.
      */
     private int osMode=-1;
     private boolean reconnected=false;

	 private String serialNumber="";
	 private long deviceHandle;
	 private int productId;
	 private int vendorId;
	 /**
	  * Static, so transfers and device searches of all UsbUps instances run one at a time.
	  */
	 private static Object lock = new Object();
	 
	/**
	 * Replies to indexes that applyBaudRate accepts never change deviceFound. For other indexes a
	 * null or empty reply sets it to 0, and a non-empty reply leaves it as it is.
	 */
	private void storeReply(int index, String paramString) {
		if (applyBaudRate(index)) {
			return;
		}
		if (paramString==null || paramString.equals("")) {
			this.deviceFound=0;
		}
	}

	/**
	 * True for indexes 29, 120 and 158 and for any index whose CommandTable sequence is 1.
	 */
	private static boolean applyBaudRate(int index) {
		switch (index) {
			case 29:
			case 120:
			case 158:
				return true;
			default :
				if (CommandTable.sequences[index]==1) {
					return true;
				}
		}
		return false;
	}
    
	@Override
	public final int getDelay() {
		// A fixed 800 ms, the same pause connect uses after each probe.
		return 800;	
	}

	/**
	 * Does nothing while a device is known. Otherwise it searches, updates deviceFound and
	 * deviceHandle, then sleeps 500 ms, so each search adds half a second to the command.
	 */
	private void nextCommand() {
		if (deviceFound != 0) return;
    	 if (Monitor1.osType!=6) {
    		// With UsbManager.mode 1 both branches clear the device, so no transfer follows.
    		if (UsbManager.mode==1) {
    			if (UsbManager.reinitializing) {
    				synchronized (lock) {
    					this.deviceFound=0; 
    				}
    				this.deviceHandle=0;
    			} else {
    				synchronized (lock) {
    					this.deviceFound=0; 
    				}
    				this.deviceHandle=0;
    			}
    		} else {
    			// While reinitializing, the UPS index is used directly; otherwise it is mapped
    			// through UsbManager.activeIndexes, which must hold an entry for upsIndex.
    			if (UsbManager.reinitializing) {
    				synchronized (lock) {
    					this.deviceFound=usb.findUSBDevices(serialNumber, productId, vendorId, this.upsIndex);
    				}
    				this.deviceHandle=usb.getHandleByIndex(this.upsIndex);
    			} else {
    				synchronized (lock) {
    					this.deviceFound=usb.findUSBDevices(serialNumber, productId, vendorId, UsbManager.activeIndexes[this.upsIndex]);
    				}
    				this.deviceHandle=usb.getHandleByIndex(UsbManager.activeIndexes[this.upsIndex]);
    			}
    		}
     	 } else {
			// osType 6 searches by ids and serial number and treats a zero handle as not found.
			synchronized (lock) {
				this.deviceHandle=usb.findDevice(productId,vendorId,serialNumber);
			}
		    if (this.deviceHandle == 0) { 
		    	this.deviceFound=0;
		    } else {
			    this.deviceFound=1;
		    }
     	 }
		try {
			sleep(500L);
		} catch (Exception ex) {
		}		
	}
	
	@Override
	protected final void onOpened() {
		try {
			sleep(800L);
		} catch (Exception e) {			
		}
	}
	
	@Override
	protected final void notifyOpened() {
		// Raises the counter in 2203 once per instance, as connect does.
		int counter=MonitorHelper.getDataInt(Monitor1.osType,2203,this.portIndex,0);
		if (this.reconnected==false) {
			MonitorHelper.setData(Monitor1.osType,2203,counter+1,"",this.portIndex,0);
			this.reconnected=true;
		}	
	}

}
