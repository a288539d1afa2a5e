package unnamed;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * Polls UPS units on the port numbered portIndex. nextCommand picks the next code to send, and
 * handleResponse checks each reply and forwards accepted values through CommandDispatcher.
 */
public class UpsSerialThread extends Thread implements SerialPortEventListener {
    private boolean running = true;

    public boolean enabled = false;

    public int command = 0;

    int portIndex = 0;

    /**
     * byteIndex is the 1-based bus being walked (1..8). It is 0 before a walk starts and 9 once
     * the walk has passed the last bus. bitCounter is the 1-based unit on that bus (1..16).
     */
    int bitCounter = 0;
    int byteIndex = 0;

    int failCount = 0;

    /**
     * Chooses the code tables nextCommand uses: 0x0008 or 0x0011.
     */
    int commandType = 0;
    /**
     * Position in the active sequence, alarmCodesA or alarmCodesB.
     */
    int cmdIndex = 0;
    /**
     * Set by the unit walk to (bus << 4) + unit of the unit just found, and set to 0 whenever the
     * walk state is reset.
     */
    public int upsIndex=0;
    /**
     * Holds one mask per bus. Bit n-1 set means unit n on that bus can be selected by the walk.
     */
    private int[] expectedBits = new int[8];
    private static int[] commandCodes = {
        0x30, 0x02, 0x78, 0x58, 0x8b, 
        0xca, 0xcb, 0xcc, 0xbc, 0xc4
    };
    // Start command when the outlets are under user control (command set 0x08)
    private static int []modeCodes =
    {
         0x14
    };
    // Alarm polling sequence for command set 0x08
    private static int [] alarmCodesA =
    {
         0x14,
         0x25,
         0x26,
         0x15,
         0x16
    };
    // Start command when the outlets are under user control (command set 0x11)
    private static int [] altStartCommand = {0x14};
    // Alarm polling sequence for command set 0x11
    private static int [] alarmCodesB=
    {
         0x14,
         0x25,
        0x52,
        0x53,
         0x54,
         0x16
    };

    boolean checkFlag = false;
	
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
		if((data==null) || (data.length()<=CommandTable.suffix.length()))
		{
		    returnData = 0;
		} 
		else if(((String)(CommandTable.prefixes[command] + CommandTable.suffix)).equals(data))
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                    	        CommandDispatcher.dispatch(
                    	                Monitor1.osType, 2219, 
                    	                portIndex, onOffOutlet, (long) (outletNo + 1), // outletNo
                    	                0); // param
                    	        returnData = 1;

            	        }
            	        else if(outletNo == 0x00FF  ) // all outlets
            	        {
                    	        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                            CommandDispatcher.dispatch(
                                    Monitor1.osType, 2225, 
                                    portIndex, onOffOutlet, (long) (outletNo + 28), // outletNo
                                    0); // param
            	            returnData = 1;
            	        }
            	        else if(outletNo == 0x00FF  ) // all outlets
            	        {
                    	        // 0xFF is reported once with outlet 0, then once for each outlet
                    	        // 28..51.
                    	        CommandDispatcher.dispatch(
                    	                Monitor1.osType, 2225, 
                    	                portIndex, onOffOutlet, 0L, // outletNo ignored
                    	                0); // param ignored
                    	        // report every one of the 24 outlets
                    	        for(int i=0; i<24; ++i )
                    	        {
        	    	                CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                	    if( ValidCodeSet.codes.contains(code))
                	    {
                            CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                        CommandDispatcher.dispatch(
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
                      CommandDispatcher.dispatch(Monitor1.osType, 761, batteryVoltage, "", -1L,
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
                        CommandDispatcher.dispatch(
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
        int checkType = CommandDispatcher.dispatch(
                Monitor1.osType, 701, portIndex, 0, -1, 0);

        // 0x0008 uses modeCodes and alarmCodesA; 0x0011 uses altStartCommand and alarmCodesB. Any
        // other commandType, including the initial 0, makes nextCommand return -1.
        switch (commandType)
	    {
	    case 0x0008:
	    {
	        // bit 16 of the status set: the outlets are under user control
	        boolean userControl ;
        	userControl = (BitFlags.isBitSet(checkType, 16) == 1);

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
        	    int result = CommandDispatcher.dispatch(
        		        Monitor1.osType, 726, portIndex, 0);
        	    // Only the low 8 bits are kept, one for each bus 0..7.
        	    int bits = result & 0xFF;

        	    // clear the bits of buses that report no alarm
        		for(int bitIndex=0; bitIndex<8; ++bitIndex)
			    {
        			// A 731 result of 0 for a bus means that bus has no alarmed unit, so its bit
        			// is dropped from the mask.
        			if(CommandDispatcher.dispatch(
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
        		if(((result = (CommandDispatcher.dispatch(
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
        	            if(BitFlags.isBitSet(result, tmpInt2) == 1)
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
	            int result = (CommandDispatcher.dispatch(Monitor1.osType, 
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
        	       if(BitFlags.isBitSet(result, tmpInt2) != 1)
        	       {
        	           byteIndex++;
        	           bitCounter = 0;
			               continue;
        	       }

        	       int tmpInt3 = (CommandDispatcher.dispatch(Monitor1.osType,
        		       731, 
			                                       portIndex, 
			                                       (byteIndex - 1), // bus
        		                                   -1, // constant
        		                                   0)); 

        	       tmpInt2 = (1 << (bitCounter - 1));
        	       if( BitFlags.isBitSet(tmpInt3, tmpInt2) == 1)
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
        	userControl = (BitFlags.isBitSet(checkType, 16) == 1);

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
        	    int result = CommandDispatcher.dispatch(
        		        Monitor1.osType, 726, portIndex, 0);
        	    int bits = result & 0xFF;

        	    // clear the bits of buses that report no alarm
        		for(int bitIndex=0; bitIndex<8; ++bitIndex)
			    {
        			if(CommandDispatcher.dispatch(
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
        		if(((result = (CommandDispatcher.dispatch(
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
        	            if(BitFlags.isBitSet(result, tmpInt2) == 1)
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
	            int result = (CommandDispatcher.dispatch(Monitor1.osType, 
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
        	       if(BitFlags.isBitSet(result, tmpInt2) != 1)
        	       {
        	           byteIndex++;
        	           bitCounter = 0;
			               continue;
        	       }

        	       int tmpInt3 = (CommandDispatcher.dispatch(Monitor1.osType,
        		       731, 
			                                       portIndex, 
			                                       (byteIndex - 1), // bus
        		                                   -1, // constant
        		                                   0)); 

        	       tmpInt2 = (1 << (bitCounter - 1));
        	       if( BitFlags.isBitSet(tmpInt3, tmpInt2) == 1)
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


}
