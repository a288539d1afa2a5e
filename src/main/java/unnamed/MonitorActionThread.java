/*
 * Runs an endless worker loop that, about once a second, reads one pending action code from the
 * shared monitor data, appends it to a 32-slot ring queue and dispatches at most one queued
 * action. The actions redetect ports, reload the message bundle for the chosen language, recompute
 * the next shutdown and shell schedule times, start the modem, rebuild shutdown task groups, send
 * test mail and SMS, and start or stop the embedded Jetty web server. The queue indexes and the
 * busy flag are static, so every instance shares one queue. An exception in any action resets busy
 * and is logged, and the loop goes on.
 */
package unnamed;

import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import monitor1.Monitor1;

import web.WebServer;

public final class MonitorActionThread extends Thread {

    /**
     * minPrime is not used; the thread keeps no per-instance state.
     */
    public MonitorActionThread(long minPrime) {}

    @Override
    public final void run() {
		// Never exits; each pass polls, dispatches at most one action, then sleeps one second.
		for (;;) {
			try {
	    		// busy guards the shared queue: while it is 1 this pass only sleeps. It is cleared
	    		// after a dispatch, when the queue is empty, or by the outer catch.
	    		if (busy==0) {
	    			busy=1;
	    			
	    			// -1 means no new request; any other value is queued as an action code.
	    			int CurrAction=MonitorHelper.getDataInt(Monitor1.osType,116,-1,0);
	    			if (CurrAction!=-1) {
	    				// head points at the last stored slot; it advances and wraps from 31 to 0.
	    				// Example: with head 31 the new code goes into slot 0 and head becomes 0.
	    				if (queueHead+1<32 && queueHead+1>=0) {
	    					queue[queueHead+1]=CurrAction; 
	    					queueHead++;
	    				} else {
	    					queue[0]=CurrAction;
	    					queueHead=0;
	    				}
	    			}
	
	    			// Equal indexes mean every queued entry has been dispatched. Example: starting
	    			// from 0 and 0, one pushed code makes head 1, then tail advances to 1 and
	    			// reads slot 1.
	    			if (queueHead==queueTail) {
				    	//nothing in queue, enter idle
				    	busy=0;
	    			} else {
   						// tail wraps the same way as head, so it always points at the slot just
   						// dispatched.
   						if (queueTail+1>=32 || queueTail+1<0) {
							queueTail=0;
   						} else {
   							queueTail++;
   						}
   						CurrAction=queue[queueTail];

	    				switch (CurrAction) {
	    				case 0: 
	    					//detect the ports again when requested
	    					int CurrActionTime=MonitorHelper.getDataInt(Monitor1.osType,113,-1,0);
	    					// Redetection runs only when flag 113 is 1 and power-saving mode 114
	    					// is 0. The flag is cleared afterwards either way, so each request is
	    					// served once.
	    					if (CurrActionTime==1) {
	    						int PowerSavingMode=MonitorHelper.getDataInt(Monitor1.osType,114,-1,0);
	    						if (PowerSavingMode==0) { 
	    							MonitorHelper h=new MonitorHelper();
	    							int DetectPortsRt=h.detectPorts();
	    							// A -1 result from detectPorts posts the lost-communication
	    							// text into 117 and appends message 7.
	    							if (DetectPortsRt==-1) {
		    							MonitorHelper.setData(Monitor1.osType,117,-1,"Communication Lost: check connection and port setting.",-1,0);
		    							MonitorHelper.appendUpsMessage(7,-1,0);
		    						}
	    						}
	    						MonitorHelper.setData(Monitor1.osType,113,0,"",-1,0);
	    					}
	    					break;
	    					
	    				case 1: 
	    					//switch the language here, this makes reject message language 
	    					//can be changed on the fly
	    					
	    					//flag the switch while the message bundle is reloaded
	    					MonitorHelper.setData(Monitor1.osType,118,1,"",-1,0);
	    					
	    					// The stored index must be a valid position in LocaleTable.locales;
	    					// otherwise the exception reaches the outer catch before flag 118 is
	    					// reset.
	    					int CurrLanguageIndex=MonitorHelper.getDataInt(Monitor1.osType,1101,-1,0);
	    					Monitor1.locale=LocaleTable.locales[CurrLanguageIndex];
					
	    					// If no bundle exists for the locale, the error is printed and the
	    					// previous bundle stays in use, although the locale has already
	    					// changed.
	    					try {
	    						Monitor1.resourceBundle=ResourceBundle.getBundle("pelrenex.ExMessage",Monitor1.locale);
	    					} catch (MissingResourceException e) {
	    						System.out.println(e.toString());
	    					}		    					

	    					MonitorHelper.setData(Monitor1.osType,118,0,"",-1,0);

	    					break;
	    					
	    				case 3:
	    					
	    					int ScheduleNum=MonitorHelper.getDataInt(Monitor1.osType,1501,-1,0);
	    					// A count of zero or less cancels any active shutdown schedule in the
	    					// else branch below.
	    					if (ScheduleNum>0) {
	    					
			    				Date Now=new Date(System.currentTimeMillis());
			    				long LaterTime=Now.getTime();
	    				
	    						// Earliest starts at a large sentinel, so the first enabled future
	    						// candidate replaces it; EarliestIndex stays -1 when none
	    						// qualifies.
	    						int EarliestIndex=-1;
	    						long Earliest=62000000000000L;
	    						for (int index=0;index<ScheduleNum;index++) {
	    							int SchedulerEnable=MonitorHelper.getDataInt(Monitor1.osType,1502,index,0);
	    							if (SchedulerEnable==1) {
	    								int Year=MonitorHelper.getDataInt(Monitor1.osType,1503,index,0);
	    								int Month=MonitorHelper.getDataInt(Monitor1.osType,1504,index,0);
	    								int Day=MonitorHelper.getDataInt(Monitor1.osType,1505,index,0);
	    								int Hour=MonitorHelper.getDataInt(Monitor1.osType,1506,index,0);
	    								int Minute=MonitorHelper.getDataInt(Monitor1.osType,1507,index,0);
	    								int Second=MonitorHelper.getDataInt(Monitor1.osType,1508,index,0);
	    								int Recycle=MonitorHelper.getDataInt(Monitor1.osType,1510,index,0);
	    					
	    								// The deprecated Date constructor takes the year minus
	    								// 1900 and a zero-based month, reads the fields in local
	    								// time and normalizes overflow such as a day past the
	    								// month end.
	    								Date Candidate=new Date(Year-1900,Month-1,Day,Hour,Minute,Second);
	    								long LaterTest=Candidate.getTime();
	    								
	    								switch (Recycle) {
	    								// Daily: rebuilt from the fields one day later each step
	    								// until the time is not before now.
	    								// Other Recycle values keep the single stored time.
	    								case 2 : 
	    									while (LaterTest<LaterTime) LaterTest=new Date(Year-1900,Month-1,++Day,Hour,Minute,Second).getTime();
	    									break;
	    								// Weekly: adds exact 7-day millisecond spans, which keeps
	    								// the local hour only when no daylight-saving change falls
	    								// in between. If the hour differs, one hour is added or
	    								// removed; differences below -1 or above 1 cover a wrap
	    								// across midnight. Example: Hour 2 but the result shows 3
	    								// gives a difference of 1, so 3600000 ms are subtracted.
	    								case 3 : 
	    									while (LaterTest<LaterTime) LaterTest=LaterTest+86400000*7;
	    									Date CandidateT=new Date(LaterTest);
	    									if (CandidateT.getHours()!=Hour) { 
	    										if ((CandidateT.getHours()-Hour)==1 || (CandidateT.getHours()-Hour)<-1) {
	    											LaterTest=LaterTest-3600000;
	    										} else if ((CandidateT.getHours()-Hour)==-1 || (CandidateT.getHours()-Hour)>1) {
	    											LaterTest=LaterTest+3600000;
	    										}
	    									}
	    									break;
	    								// Monthly: the month advances with a year carry (12
	    								// becomes 1 of the next year) and the Date is rebuilt with
	    								// the same day and time fields.
	    								case 4 :
	    									while (LaterTest<LaterTime) {
	    										Month++;
	    										if (Month>12) {
	    											Month=1;
	    											Year++;
	    										}
	    										Candidate=new Date(Year-1900,Month-1,Day,Hour,Minute,Second);
	    										LaterTest=Candidate.getTime();
	    									}
	    									break;
	    								}
	    								// Only times strictly after now count, so a non-repeating
	    								// time already past, or one equal to now, is skipped. Ties
	    								// keep the lower index, because a later equal time is not
	    								// smaller.
	    								if (LaterTest>LaterTime && LaterTest<Earliest) {
	    									Earliest=LaterTest;
	    									EarliestIndex=index;
	    								}
	    							}
	    						}
	    						if (EarliestIndex!=-1) {
	    							ShutdownScheduler.currentUpsIndex=EarliestIndex;
	    							ShutdownScheduler.shutdownDeadline=Earliest;
	    							// lastCheckTime is the deadline plus a per-schedule minute
	    							// count from 1511 converted to milliseconds; for example, 5
	    							// minutes adds 300000.
	    							ShutdownScheduler.lastCheckTime=Earliest+MonitorHelper.getDataInt(Monitor1.osType,1511,EarliestIndex,0)*60*1000;
	    							ShutdownScheduler.upsSerialList=MonitorHelper.getDataString(Monitor1.osType,1512,EarliestIndex,0);
	    						} else {
	    							// A cancellation message is posted only when a schedule was
	    							// active before (index 0 or more).
	    							if (ShutdownScheduler.currentUpsIndex>=0) {
	    								MonitorHelper.setData(Monitor1.osType,117,-1,"Shutdown schedule has been cancelled.",-1,0);
	    								MonitorHelper.appendUpsMessage(7,-1,0);
	    							}
	    							ShutdownScheduler.currentUpsIndex=-1; 
	    						}
	    					} else {
    							if (ShutdownScheduler.currentUpsIndex>=0) {
	    							MonitorHelper.setData(Monitor1.osType,117,-1,"Shutdown schedule has been cancelled.",-1,0);
	    							MonitorHelper.appendUpsMessage(7,-1,0);
	    						}
	    						ShutdownScheduler.currentUpsIndex=-1; 
	    						// pendingCount is reset only when no shutdown schedules are
	    						// configured at all.
	    						ShutdownScheduler.pendingCount=-1; 
	    					}
							break;

	    				case 5:
	    					// Same search for shell schedules. Here the hour correction applies to
	    					// the monthly case, not the weekly one.
	    					int ShellNum=MonitorHelper.getDataInt(Monitor1.osType,1601,-1,0);
	    					if (ShellNum>0) {
	    					
			    				Date Now=new Date(System.currentTimeMillis());
			    				long LaterTime=Now.getTime();
	    				
	    						int EarliestIndex=-1;
	    						long Earliest=62000000000000L;
	    						for (int index=0;index<ShellNum;index++) {
	    							
	    							if (MonitorHelper.getDataInt(Monitor1.osType,1602,index,0)!=1) continue;
	    							int Year=MonitorHelper.getDataInt(Monitor1.osType,1603,index,0);
	    							int Month=MonitorHelper.getDataInt(Monitor1.osType,1604,index,0);
	    							int Day=MonitorHelper.getDataInt(Monitor1.osType,1605,index,0);
	    							int Hour=MonitorHelper.getDataInt(Monitor1.osType,1606,index,0);
	    							int Minute=MonitorHelper.getDataInt(Monitor1.osType,1607,index,0);
	    							int Second=MonitorHelper.getDataInt(Monitor1.osType,1608,index,0);
	    							int Recycle=MonitorHelper.getDataInt(Monitor1.osType,1610,index,0);
	    							// The value read here is discarded.
	    							MonitorHelper.getDataInt(Monitor1.osType,1611,index,0);
	    					
	    							Date Candidate=new Date(Year-1900,Month-1,Day,Hour,Minute,Second);
	    							long LaterTest=Candidate.getTime();
	
	    							switch (Recycle) {
	    							case 2 : 
	    								
	    								while (LaterTest<LaterTime) LaterTest=new Date(Year-1900,Month-1,++Day,Hour,Minute,Second).getTime();
	    								break;

	    							case 3 : 
	    								
	    								while (LaterTest<LaterTime) LaterTest=new Date(Year-1900,Month-1,Day+=7,Hour,Minute,Second).getTime();
	    								break;

	    							case 4 :
	    								
	    								while (LaterTest<LaterTime) {
	    									Month++;
	    									if (Month>12) {
	    										Month=1;
	    										Year++;
	    									}
	    									Candidate=new Date(Year-1900,Month-1,Day,Hour,Minute,Second);
	    									LaterTest=Candidate.getTime();
	    									Date CandidateT=new Date(LaterTest);
	    									if (CandidateT.getHours()!=Hour) { 
	    										if ((CandidateT.getHours()-Hour)==1 || (CandidateT.getHours()-Hour)<-1) {
	    											LaterTest=LaterTest-3600000;
	    										} else if ((CandidateT.getHours()-Hour)==-1 || (CandidateT.getHours()-Hour)>1) {
	    											LaterTest=LaterTest+3600000;
	    										}
	    									}
	    								}
	    								break;

	    							}
	    							// Same rule as the shutdown search: strictly after now,
	    							// earliest wins, ties keep the lower index.
	    							if (LaterTest>LaterTime && LaterTest<Earliest) {
	    								Earliest=LaterTest;
	    								EarliestIndex=index;
	    							}
	    						}
	    						if (EarliestIndex!=-1) {
	    							
	    							// No cancellation message is sent for shell schedules; -1
	    							// alone marks none pending.
	    							ShellSchedule.MonitorCurrAction=EarliestIndex;
	    							ShellSchedule.MonitorNext=Earliest;
	    						} else {
	    							
	    							ShellSchedule.MonitorCurrAction=-1; 
	    						}
	    					} else {
	    						
	    						ShellSchedule.MonitorCurrAction=-1; 
	    					}
	    					break;

	    				case 6: 
	    					new MonitorHelper();
	    					MonitorHelper.startModem();
	    					break;

	    				case 7:	
	    					ShutdownController.rebuildTaskGroups(-1,-1,-1);
	                      	break;
	    				
	    				case 11: 
	    					// Action 11 only sets item 132 to 1; no other work is done here.
	    					MonitorHelper.setData(Monitor1.osType,132,1,"",-1,0);
	    					break;

	    				case 14:
	    					//send a test mail naming the first address that is not the loopback one
	    					int AddressNum=MonitorHelper.getDataInt(Monitor1.osType,1926,-1,0);
	    					int AddressIndex=0;
	    					boolean AddressFound=false;
	    					// Stops at the first address that is not loopback; if all are
	    					// loopback, AddressIndex ends equal to AddressNum.
	    					while (AddressIndex<AddressNum && !AddressFound) {
	    						if (!MonitorHelper.getDataString(Monitor1.osType,1925,AddressIndex,0).equals("127.0.0.1")) {
	    							AddressFound=true;
	    						} else {
	    							AddressIndex++;
	    						}
	    					}
	    					// Any failure while building or sending the test mail is swallowed and
	    					// leaves no log entry.
	    					try {
	    						String Message="Received message from "+AppSettings.getLocalHostName()+"(";
	    						// Only osType 8 or 24 use a listed address. Otherwise, or when
	    						// every listed address is loopback, localIp is used.
	    						if ((Monitor1.osType!=8 && Monitor1.osType!=24) || AddressIndex>=AddressNum) {
	    							Message=Message+Monitor1.localIp;
	    						} else {
	    							Message=Message+MonitorHelper.getDataString(Monitor1.osType,1925,AddressIndex,0);
	    						}
	    						Message=Message+"):\n";
	    						Message=Message+"Congratulations! Your email address and SMTP settings are right.";
	    						new MonitorHelper();
	    						MonitorHelper.sendMail("Winpower"+" Test Mail",Message);
	    					} catch (Exception e) {
	    					}
	    					break;

	    				case 15: 
	    					new MonitorHelper();
	    					MonitorHelper.sendSmsTest();
       						break;

	    				case 16:
	    					int port = MonitorHelper.getDataInt(Monitor1.osType,1965, -1,0 );
	    					// The port is read from item 1965 each time the server is started.
	    					WebServer.startJetty(port);
	    					break;
	    				
	    				case 17:
	    					WebServer.stopJetty();
	    					break;
	    					
	    				// Codes not listed here, such as 2 or 4, are dequeued and dropped.
	    				default:
	    					break;

	    				}
	    				
	    				// Cleared only after an action returns normally; thrown exceptions clear
	    				// it in the catch below.
	    				busy=0;
	    				
	    			}
	    		}	
	    		try {
	    			// The one-second pause runs on every pass, busy or not, which limits dispatch
	    			// to about one action per second.
	    			Thread.sleep(1000L);
	    		} catch (InterruptedException e) {
	    		}
			} catch (Exception e) {
			    // Resetting busy keeps a failed action from blocking the queue forever.
			    busy=0;
			    DebugLog.errorLog("ThreadMonitorAction error:"+e.toString());
			}
		}
      
    }
    	
	/**
	 * Static, so all instances share one busy flag and one queue.
	 */
	private static int busy=0;
	private static int queueHead=0;
	private static int queueTail=0;
  	/**
  	 * Ring buffer of action codes indexed by queueHead and queueTail.
  	 */
  	private static int queue[]=new int[32]; 

}
