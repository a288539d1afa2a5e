package unnamed;

import beans.IndexPoint;

import java.util.ArrayList;
import java.util.Map;

import monitor1.Monitor1;
import monitor1.ShareMemFuns;

import santak.tool.Tool;

import pelrenex.snmpshut.ShutdownParameter;

/**
 * All state is static; the single instance exists only so callers can reach the instance methods,
 * and the private constructor keeps other code from making more.
 */
public final class ShutdownController {
    public static int unsetCountdown = -100;
    /**
     * Becomes 1 in startShutdown, in addShutdownHost for non-redundant devices and in
     * updateAlarmTimers; once it is 1 those paths skip the message and event, and nothing in this
     * class sets it back to 0.
     */
    public static int shutdownTriggered = 0;
    /**
     * Reset to 0 at every point that sets shutdownTriggered, so whatever advances it counts from
     * the latest trigger.
     */
    public static int shutdownTimer = 0;
    
    /**
     * Rebuilt by rebuildTaskGroups and drained by updateTaskGroups, which removes a group once one
     * of its tasks fires and the group is ready.
     */
    private static TaskManager taskGroups = new TaskManager(); // task group
    
    /**
     * Largest on-battery time in minutes seen per port/UPS; -1 while on line power.
     * checkTaskCondition hands it to isDelayReached for shutdown-type conditions.
     */
    private static int[][] onBatteryTimes = new int[6][129];
    /**
     * Off-delay countdown per port/UPS: setOffDelay raises it to the off delay plus 120, and
     * decrementCounters lowers it by each period, stopping at -60.
     */
    public static int[][] delayCounters = new int[6][129];
    /**
     * 1 once setOffDelay has armed the UPS. It makes updateCountdownTimer report -100 and
     * satisfies not-shutdown task conditions. decrementCounters clears it once the delay has run
     * out and the UPS reports neither bit 16 nor bit 8.
     */
    private static int[][] shutdownReady = new int[6][129];
    /**
     * Zeroed by resetTables and whenever decrementCounters finds the UPS off battery.
     */
    private static int[][] pendingCounts = new int[6][129];
    
    public static int stage = 0;
    /**
     * setCommand sets it to 1 when a command matches the configured list. updateAlarmTimers does
     * nothing unless it is 1, and clears it once the shutdown fires.
     */
    public static int commandPending = 0;
    /**
     * 0 tells updateAlarmTimers to do its one-time setup on the next call. setCommand resets it,
     * so a new matching command restarts the delay.
     */
    private static int commandStarted = 0;
    /**
     * Remaining remote-command delay, lowered by each updateAlarmTimers period; -100 after it has
     * run out.
     */
    private static int commandDelay = 0;
    /**
     * Time left until the next reminder of the remaining delay, reloaded from data 211 each time
     * it runs out.
     */
    private static int commandInterval = -1;
    public static String command = "";
    /**
     * IPs of SNMP devices that have already triggered a shutdown. checkDevicesShutdown skips them,
     * and needsBatteryShutdown does not count them as alive. One pass of checkDevicesShutdown can
     * add the same IP for more than one reason.
     */
    private static ArrayList shutdownHosts = new ArrayList();
    /**
     * -1 means a countdown alarm is due on the next eligible pass. After an alarm it counts up by
     * times until it passes the interval in data 211.
     */
    private static int alarmCounter = -1;
    /**
     * Shared by all SNMP devices: each device with a finite positive countdown lowers it by times,
     * and alarms start only once it reaches 0.
     */
    private static int alarmDelay = 5;
    
    public static ShutdownController instance = new ShutdownController();
    
    private ShutdownController() {
    }
    
    /**
     * Puts the three tables into their rest values. shutdownReady is left as it is.
     */
    public static void resetTables() {
        for(int port = 0; port < 6; port ++) {
            for(int ups = 0; ups < 129; ups ++) {
                onBatteryTimes[port][ups] = -1;
                // -600 lies below the -60 floor, so the first decrementCounters pass clamps it,
                // e.g. -600 - 2 = -602 becomes -60.
                delayCounters[port][ups] = -600;
                pendingCounts[port][ups] = 0;
            }
        }
    }
    
    /**
     * Sends the off delay through parameter 338 and the second time through 336, then blocks for 3
     * s. A redundant UPS takes the global off delay from data 205 instead of its own parameter
     * 810. With shutCondition 1 the second value is the off delay plus the elapsed time in whole
     * minutes converted back to seconds. Otherwise it is the off delay plus 10, e.g. 120 gives
     * "130".
     */
    static void setShutdownTimes(int portIndex, int upsIndex, int shutCondition) {
        String upsOffTime = "";
        int tmpInt = 0;
        tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 810, portIndex, upsIndex, -1, 0);
        if(DataAccess.isRedundant(portIndex, upsIndex)) {
            tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 205, -1, 0);
        }
        upsOffTime = String.valueOf(tmpInt);
        
        if(shutCondition == 1) {
            // Adding 500 before dividing rounds the millisecond gap to the nearest second, and
            // adding 0.5 on the next line rounds to minutes: a 605 000 ms gap gives 605 s, then
            // 10.08 + 0.5 truncated to 10 minutes.
            long onBatteryDuration = (ShutdownScheduler.lastCheckTime - ShutdownScheduler.shutdownDeadline + 500) / 1000;
            tmpInt = (int)(((float)onBatteryDuration)/60.0 + 0.5);
            // Capped at 9999 minutes.
            if(tmpInt > 9999) {
                tmpInt = 9999;
            }
            
            String upsOnTime = String.valueOf(tmpInt * 60);
            
            MonitorHelper.sendCommand(upsOffTime, 338, portIndex, upsIndex);
            // With an off delay of 120 and 10 minutes elapsed, this sends 600 + 120 = "720".
            MonitorHelper.sendCommand(String.valueOf(Integer.parseInt(upsOnTime) + Integer.parseInt(upsOffTime)), 336, portIndex, upsIndex);
            
            try {
                // The 3 s pause blocks the calling poll thread; an interrupt is swallowed and the
                // method still returns.
                Thread.sleep(3000);
            } catch(Exception e) {
            }
            return;
        } 
        MonitorHelper.sendCommand(upsOffTime, 338, portIndex, upsIndex);
        MonitorHelper.sendCommand(String.valueOf(Integer.parseInt(upsOffTime) + 10), 336, portIndex, upsIndex);
        
        try {
            Thread.sleep(3000);
        } catch(Exception e) {
        }
    }
    
    
    /*
     Same as setShutdownTimes, but with the parameter IDs 426 and 425.
     */
    static void setShutdownTimesAlt(int portIndex, int upsIndex, int shutCondition) {
        String upsOffTime = "";
        int tmpInt = 0;
        tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 810, portIndex, upsIndex, -1, 0);
        if(DataAccess.isRedundant(portIndex, upsIndex)) {
            tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 205, -1, 0);
        }
        upsOffTime = String.valueOf(tmpInt);
        if(shutCondition == 1) {
            long onBatteryDuration = (ShutdownScheduler.lastCheckTime - ShutdownScheduler.shutdownDeadline + 500) / 1000;
            tmpInt = (int)(((float)onBatteryDuration)/60.0 + 0.5);
            if(tmpInt > 9999) {
                tmpInt = 9999;
            }
            
            String upsOnTime = String.valueOf(tmpInt * 60);
            
            // Same sequence with parameters 426 and 425 in place of 338 and 336.
            MonitorHelper.sendCommand(upsOffTime, 426, portIndex, upsIndex);
            MonitorHelper.sendCommand(String.valueOf(Integer.parseInt(upsOnTime) + Integer.parseInt(upsOffTime)), 425, portIndex, upsIndex);
            
            try {
                Thread.sleep(3000);
            } catch(Exception e) {
            }
            return;
        } 
        MonitorHelper.sendCommand(upsOffTime, 426, portIndex, upsIndex);
        MonitorHelper.sendCommand(String.valueOf(Integer.parseInt(upsOffTime) + 10), 425, portIndex, upsIndex);
        
        try {
            Thread.sleep(3000);
        } catch(Exception e) {
        }
    }
    
    // Builds and sends the "S" shutdown command; with shutCondition 1 a restart time ("R") is appended.
    static void setShutdownCommand(int portIndex, int upsIndex, int shutCondition) {
        int tmpInt = 0;
        tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 810, portIndex, upsIndex, -1, 0);
        if(DataAccess.isRedundant(portIndex, upsIndex)) {
            tmpInt = MonitorHelper.getDataInt(Monitor1.osType, 205, -1, 0);
        }
        // The off delay is raised to at least 12 s, so the shortest encoded delay is ".2" (12/60 =
        // 0.2, then (0.2 + 0.05) × 10 truncated to 2).
        if(tmpInt < 12) {
            tmpInt = 12;
        }
        
        String tmpString = "";
        float tmpFloat = tmpInt;
       float tmpMinutes = (float)(tmpFloat / 60.0);
        // From 60 s up, the delay is encoded as rounded whole minutes in two digits and capped at
        // "99": 90 s gives 1.5 + 0.5 = 2, so "02", and 600 s gives "10". Below 60 s it becomes
        // tenths of a minute after a dot, e.g. 30 s gives (0.5 + 0.05) × 10 truncated to 5, so
        // ".5".
        if(tmpInt >= 60) {
            int tmpInt1 = (int)(tmpMinutes + 0.5);
            if(tmpInt1 >= 99) {
                tmpString = "99";
            } else if(tmpInt1 >= 10) {
      tmpString = String.valueOf(tmpInt1);
       } else {
      tmpString = "0" + String.valueOf(tmpInt1);
       }
        } else {
            int tmpInt1 = (int)(((tmpMinutes + 0.05)) * 10);
            tmpString = "." + String.valueOf(tmpInt1);
        }
        
        String spsVer = tmpString;
        
        // Without restart (any shutCondition other than 1) the command carries no computed restart
        // time and goes out through parameter 11.
        if(shutCondition != 1) {
            int tmpAddress = 0;
            // Protocol 9 forces address 999, which falls outside 0–255 and so drops the address
            // suffix.
            if(MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex) == 9) {
                tmpAddress = 999;
            } else {
                tmpAddress = MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex, 0, upsIndex);
            }
            
            String addr = "";
            try {
                addr = Integer.toHexString(tmpAddress).toUpperCase();
            } catch(Exception e) {
                addr = "";
            }
            
            // The address is appended as two uppercase hex digits after a comma: 10 becomes ",0A"
            // and 200 becomes ",C8". Negative values and values of 256 or more give no suffix.
            if(tmpAddress >= 0 && tmpAddress < 16) {
                addr = ",0" + addr;
            } else if(tmpAddress >= 16 && tmpAddress < 256) {
                addr = ("," + addr);
            } else {
                addr = "";
      }
            
            int protocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
            // Protocol 3 gets no command at all; its port thread is stopped instead.
            if(protocol == 3) {
                MonitorHelper.stopPortThread(portIndex);
            } else if(protocol == 4 || 
                      protocol == 104 || 
                       protocol == 12 || 
                       protocol == 31 || 
                       protocol == 16) {
                
                // These protocols get a fixed "R0001" restart field: an off delay of 120 s and
                // address 1 give "S02R0001,01".
                MonitorHelper.sendCommand("S" + spsVer + "R0001" + addr, 11, portIndex, upsIndex);
            } else {
                // For example "S02,01" for the same delay and address.
                MonitorHelper.sendCommand("S" + spsVer + addr, 11, portIndex, upsIndex);
            }
        try {
                Thread.sleep(3000);
        } catch(Exception e) {
        }
            
            return;
        } 

  long shutdownTime = System.currentTimeMillis();

  // Elapsed time is rounded to seconds and then to minutes, as in setShutdownTimes, and padded to
  // four digits: 605 s gives 10 minutes, so "0010".
  long elapsedTime = (ShutdownScheduler.lastCheckTime - ShutdownScheduler.shutdownDeadline + 500) / 1000;
        tmpInt = (int)(((float)elapsedTime)/60.0 + 0.5);
        if(tmpInt > 9999) {
            tmpInt = 9999;
        }
        if(tmpInt >= 1000) {
            tmpString = String.valueOf(tmpInt);
        } else if(tmpInt >= 100) {
            tmpString = "0" + String.valueOf(tmpInt);
        } else if(tmpInt >= 10) {
            tmpString = "00" + String.valueOf(tmpInt);
        } else {
            tmpString = "000" + String.valueOf(tmpInt);
        }
        
        int tmpAddress = 0;
        if(MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex) == 9) {
            tmpAddress = 999;
        } else {
            tmpAddress = MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex, 0, upsIndex);
        }
        
        String addr = "";
        try {
            addr = Integer.toHexString(tmpAddress).toUpperCase();
        } catch(Exception e) {
            addr = "";
        }
        
        if(tmpAddress >= 0 && tmpAddress < 16) {
            addr = ",0" + addr;
        } else if(tmpAddress >= 16 && tmpAddress < 256) {
            addr = ("," + addr);
        } else {
            addr = "";
        }
        
        // This form goes through parameter 12, not 11, e.g. "S02R0010,01".
        MonitorHelper.sendCommand("S" + spsVer + "R" + tmpString + addr, 12, portIndex, upsIndex);
        
        try {
            Thread.sleep(3000);
        } catch(Exception e) {
        }
    }
    
    /**
     * Returns true only when the redundant set is neither all lost nor all output-off and no
     * member is still alive. Serial UPSes count if they are redundant, shutdown-enabled and not
     * protocol 21. SNMP devices count if redundancy and system shutdown are both enabled. A member
     * is alive when it shows neither bit 16 (lost) nor bit 8 (output off) and has not been
     * commanded: for a UPS, parameter 831 is not 1; for an SNMP device, its IP is not in
     * shutdownHosts. With no qualifying member, allLost stays true and the result is false.
     * Example: one UPS lost and another already commanded gives true.
     */
    public boolean needsBatteryShutdown() {
        boolean hasAliveUps = false;
        boolean allLost = true;
        boolean allOutputOff = true;
        int deviceState = 0;
        boolean lost = false;
        boolean outputOff = false;
        int portNo = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        
        for(int port = 0; port < portNo; port ++) {
            int portIndex = MonitorHelper.getDataInt(Monitor1.osType, 2209, port, 0);
            if(portIndex == -1) {
                continue;
            }
            int upsNo = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
            // Counts outside 1–129 are skipped, matching the table width.
            if(upsNo <= 0 || upsNo > 129) {
                continue;
            }
            for(int ups= 0; ups < upsNo; ups ++) {
                int tmpProtocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, ups);
                if(tmpProtocol == 21) {
                    continue;
                }
                if(!DataAccess.isRedundant(portIndex, ups)) {
                    continue;
                }
                if(!DataAccess.isShutdownEnabled(portIndex, ups)) {
                    continue;
                }
                lost = false;
                outputOff = false;
                deviceState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0);
                if(BitUtil.getBit(deviceState, 16) == 1) {
                    lost = true;
                } else {
                    allLost = false;
                }
                if(BitUtil.getBit(deviceState, 8) == 1) {
                    outputOff = true;
                } else {
                    // A lost member that is not output-off is dropped here, before it can clear
                    // allOutputOff.
                    if(lost) {
                        continue;
                    }
                    allOutputOff = false;
                }
                
                if(lost || outputOff) {
                } else if(isShutdownCommandSet(portIndex, ups)) {
                    allLost = false;
                    allOutputOff = false;
                } else {
                    hasAliveUps = true;
                    // Leaves only the UPS loop. The check below then also leaves the port loop,
                    // since an alive member has already cleared both all-flags.
                    break;
                }
            }
            
            if(hasAliveUps && !allLost && !allOutputOff) {
                break;
            }
        }
        
        String ip = "";
        ShutdownParameter para = null;
        int deviceIndex = 0;
        int deviceNo = DeviceCounter.getCount(4004, -1);
        Map paraMap = DataAccess.getSnmpShutdownParams();
        for(int device = 0; device < deviceNo; device ++) {
            lost = false;
            outputOff = false;
            ip = MonitorHelper.getDataString(Monitor1.osType, 4006, device, 0);
            deviceIndex = MonitorHelper.getDataInt(Monitor1.osType, 4101, device, 0);
            deviceState = MonitorHelper.getDataInt(Monitor1.osType, 4116, deviceIndex, 0);
            
            // Parameters are looked up by the device's IP; a missing entry excludes the device.
            para = (ShutdownParameter)paraMap.get(ip);
            if(para == null || para.getEnableRedudant() != 1 || para.getShutdownSystem() != 1) {
                continue;
            }
            
            if(BitUtil.getBit(deviceState, 16) == 1) {
                lost = true;
            } else {
                allLost = false;
            }
            
            if(BitUtil.getBit(deviceState, 8) == 1) {
                outputOff = true;
            } else {
                if(lost) {
                    continue;
                }
                allOutputOff = false;
            }
            
            // Lost or output-off devices only update the flags; a device still on line power and
            // not yet in shutdownHosts counts as alive.
            if(lost || outputOff) {
            } else if(!shutdownHosts.contains(ip)) {
                hasAliveUps = true;
                break;
            }
            
            if(hasAliveUps && !allLost && !allOutputOff) {
                break;
            }
        }
        
        if(allLost || allOutputOff || hasAliveUps) {
            return false;
        }
        return true;
    }
    
    /**
     * Publishes through data 766 the largest countdown among redundant, shutdown-enabled UPSes
     * that are not lost, merged with the SNMP redundant timer. -200 means no UPS contributed. -100
     * stands for a UPS whose off-delay is armed. -10000, once seen, sticks against every other
     * value. Example: UPS countdowns 300 and -100 with an SNMP timer of 500 publish 500. No UPS
     * and an SNMP timer of Integer.MIN_VALUE publish -200.
     */
    public void updateCountdownTimer() {
        int countdownTimer = -200;
        int portNo = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        
        for(int port = 0; port < portNo; port ++) {
            int portIndex = MonitorHelper.getDataInt(Monitor1.osType, 2209, port, 0);
            if(portIndex == -1) {
                continue;
            }
            int upsNo = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
            if(upsNo <= 0 || upsNo > 129) {
                continue;
            }
            for(int ups = 0; ups < upsNo; ups ++) {
                int tmpProtocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, ups);
                if(tmpProtocol == 21) {
                    continue;
                }
                if(!DataAccess.isRedundant(portIndex, ups)) {
                    continue;
                }
                if(!DataAccess.isShutdownEnabled(portIndex, ups)) {
                    continue;
                }
                boolean lost = false;
                int deviceState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0);
                if(BitUtil.getBit(deviceState, 16) == 1) {
                    lost = true;
                }
                if(lost) {
                    continue;
                }
                int tmpCountdown = 0;
                if(!DataAccess.isShutdownEnabled(portIndex, ups)) {
                    tmpCountdown = -10000;
                } else if(shutdownReady[portIndex][ups] == 1) {
                    tmpCountdown = -100;
                } else {
                    tmpCountdown = DataAccess.getCountdown(portIndex, ups);
                }
                // Keeps the maximum, but never replaces a -10000 already chosen.
                if(tmpCountdown > countdownTimer && countdownTimer != -10000) {
                    countdownTimer = tmpCountdown;
                }
                if(tmpCountdown == -10000) {
                    countdownTimer = tmpCountdown;
                }
            }
        }
        // -10000 is parked as Integer.MAX_VALUE so that Math.max with the SNMP timer keeps it,
        // then turned back into -10000 below.
        if(countdownTimer == -10000) {
            countdownTimer = Integer.MAX_VALUE;
        }
        int snmpRedundantTimer = DataAccess.getSnmpRedundantTimer();
        if(snmpRedundantTimer != Integer.MIN_VALUE) {
            if(countdownTimer == -200) {
                countdownTimer = snmpRedundantTimer;
            } else {
                countdownTimer = Math.max(countdownTimer, snmpRedundantTimer);
            }
        }
        if(countdownTimer == Integer.MAX_VALUE) {
            countdownTimer = -10000;
        }
        MonitorHelper.setData(Monitor1.osType, 766, countdownTimer, "", -1L, 0);
    }
    
    /**
     * Runs every trigger path for one UPS, in order. First the off-delay is armed. A non-redundant
     * UPS then starts the host shutdown. If parameter 825 is 1, the UPS-off command is sent:
     * protocol 254 uses setShutdownTimes, 100 uses setShutdownTimesAlt and any other uses
     * setShutdownCommand, all without restart. Last, parameter 831 is set to 1, which every
     * trigger check reads so it does not fire again for this UPS.
     */
    public final void processUps(int portIndex, int upsIndex) {
        setOffDelay(portIndex, upsIndex);
        
        if(!DataAccess.isRedundant(portIndex, upsIndex)) {
            startShutdown(portIndex, upsIndex);
        }
        
        if(MonitorHelper.getUpsInfoInt(Monitor1.osType, 825, portIndex, upsIndex, -1, 0) == 1) {
            int tmpProtocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, upsIndex);
            if(tmpProtocol == 254) {
                setShutdownTimes(portIndex, upsIndex, 0);
            } else if(tmpProtocol == 100) {
                setShutdownTimesAlt(portIndex, upsIndex, 0);
            } else {
                setShutdownCommand(portIndex, upsIndex, 0);
            }
        }
        // Sending a command can block at least 3 s, so 831 is marked only after that wait.
        MonitorHelper.setUpsInfoData(Monitor1.osType, 831, 1, "", -1L, portIndex, upsIndex, -1, 0);
    }
    
    /**
     * Reads the marker written at the end of processUps.
     */
    private static boolean isShutdownCommandSet(int portIndex, int upsIndex) {
        int sops = DataAccess.getUpsParam(831, portIndex, upsIndex);
        if(sops == 1) {
            return true;
        }
        return false;
    }
    
    /**
     * Fires only for a shutdown-enabled, not yet commanded UPS with load segments when parameter
     * 1030 is 0, recording event 209.
     */
    private void triggerShutdownIfNeeded(int portIndex, int upsIndex) {
        if(!DataAccess.isShutdownEnabled(portIndex, upsIndex)) {
            return;
        }
        if(isShutdownCommandSet(portIndex, upsIndex)) {
            return;
        }
        if(!DataAccess.hasLoadSegments(portIndex, upsIndex)) {
            return;
        }
        int bat40Sec = DataAccess.getUpsParam(1030, portIndex, upsIndex);
        if(bat40Sec == 0) {
            recordShutdownEvent(portIndex, upsIndex, 209);
            processUps(portIndex, upsIndex);
        }
    }

    /**
     * Segment 1 reads parameter 1028 and segment 2 reads 1029. Any other segment keeps the default
     * of 1 and so returns false.
     */
    private static boolean isSegmentDelayZero(int portIndex, int upsIndex, int segment) {
        if(!DataAccess.hasLoadSegments(portIndex, upsIndex)) {
            return false;
        }
        int delayBeforeSd = 1;
        if(segment == 1) {
            delayBeforeSd = DataAccess.getUpsParam(1028, portIndex, upsIndex);
        } else if(segment == 2) {
            delayBeforeSd = DataAccess.getUpsParam(1029, portIndex, upsIndex);
        }
        if(delayBeforeSd == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Fires when remaining-time shutdown is enabled (819), parameter 805 passes
     * DataAccess.isValidTime and is no more than parameter 820 × 60. For example, 820 = 5 gives
     * 300, so a remaining time of 280 records event 208 and runs processUps. An already commanded
     * UPS (831 = 1) is skipped.
     */
    private void checkRemainTimeShutdown(int portIndex, int upsIndex) {
        int enableRemaintimeShutdown = DataAccess.getUpsParam(819, portIndex, upsIndex);
        int remainingTime = DataAccess.getUpsParam(805, portIndex, upsIndex);
        
        if(enableRemaintimeShutdown == 0 || !DataAccess.isValidTime(remainingTime)) {
            return;
        }
        
        int sops = DataAccess.getUpsParam(831, portIndex, upsIndex);
        if(sops == 1) {
            return;
        }
        int shutdownValue = DataAccess.getUpsParam(820, portIndex, upsIndex) * 60;
        if(remainingTime <= shutdownValue) {
            recordShutdownEvent(portIndex, upsIndex, 208);
            processUps(portIndex, upsIndex);
        }
    }

    /**
     * Updates the UPS timestamps for the event and stores its id in parameter 138. System-wide
     * events (20, 21) are recorded with port -1 and UPS 0.
     */
    static void recordShutdownEvent(int portIndex, int upsIndex, int eventId) {
        MonitorHelper.updateUpsTimestamps(eventId, portIndex, upsIndex);
        MonitorHelper.setUpsInfoData(Monitor1.osType, 138, eventId, "", -1L, portIndex, upsIndex, -1, 0);
    }
    
    // avoid repetitive shutdown
    private static void addShutdownHost(int eventID, String ip, String deviceName, int deviceIndex, int enableRedudant) {
        // Only a non-redundant device sets the global trigger and posts message 6. A redundant one
        // is only listed, which leaves the decision to needsBatteryShutdown.
        if(enableRedudant == 0) {
            if(shutdownTriggered != 1) {
                shutdownTriggered = 1;
                MonitorHelper.appendUpsMessage(6, -1, 0);
            }
        }
        shutdownTimer = 0;
        shutdownHosts.add(ip);
        // The registered warning for the event is cloned, filled with this device's info and then
        // run.
        PowerWarning warning = (PowerWarning) WarningRegistry.getInstance().getWarning(eventID).clone();
        warning.loadDeviceInfo(deviceIndex);
        warning.run();
    }
    
    /**
     * Walks the SNMP devices with system shutdown enabled and reacts to each in one pass. A device
     * back on line power leaves shutdownHosts unless bit 32 is set. Devices already listed are
     * skipped. The rest may trigger on battery low (bit 2, when enabled), on remaining capacity or
     * on a countdown at or below 0. A finite positive countdown instead feeds the throttled
     * countdown alarms. Nothing happens when the parameter map is null or empty.
     */
    public void checkDevicesShutdown(int times) {
        boolean batlowSd = false;
        int bufferIndex = 0;
        String ip = "";
        String deviceName = "";
        int deviceState = 0;
        int remCapacity = 0;
        int deviceMode = 0;
        int enableRedudant = 0;
        ShutdownParameter para = null;
        
        int countdown = 0;
        int deviceNo = DeviceCounter.getCount(4004, -1);
        Map paraMap = DataAccess.getSnmpShutdownParams();
        if(paraMap == null || paraMap.isEmpty()) {
            return;
        }
        
        for(int device = 0; device < deviceNo; device ++) {
            batlowSd = false;
            // Obtain parameters
            ip = MonitorHelper.getDataString(Monitor1.osType, 4006, device, 0);
            bufferIndex = MonitorHelper.getDataInt(Monitor1.osType, 4101, device, 0);
            deviceState = MonitorHelper.getDataInt(Monitor1.osType, 4116, bufferIndex, 0);
            deviceName = StatusUtils.deviceNameOrDefault(bufferIndex);
            deviceMode = MonitorHelper.getDataInt(Monitor1.osType, 4311, bufferIndex, 0);
            
            para = (ShutdownParameter)paraMap.get(ip);
            if(para == null || para.getShutdownSystem() != 1) {
                continue;
            }
            
            enableRedudant = para.getEnableRedudant();
            
            
            // What counts as on battery comes from DataAccess.isOnBattery on the state and work
            // mode.
            boolean onbattery = DataAccess.isOnBattery(deviceState, deviceMode);
            if(!onbattery) {
                // power back, remove ip from shutdownHosts
                if(BitUtil.getBit(deviceState, 32) != 1) {
                    shutdownHosts.remove(ip);
                }
                continue;
            }
            
            if(shutdownHosts.contains(ip)) {
                continue;
            }
            
            // battery low to shutdown
            if(para.getShutdownBatteryLow() == 1) {
                if(BitUtil.getBit(deviceState, 2) == 1) {
                    batlowSd = true;
                }
                if(batlowSd) {
                    if(shutdownTriggered != 1) {
                        addShutdownHost(1, ip, deviceName, bufferIndex, enableRedudant);
                    }
                }
            }
            
            // run time to shutdown
            if(para.getEnableRemainingCapacity() == 1) {
                remCapacity = para.getRemainingCapacity();
                boolean runtime = DataAccess.isCapacityReached(remCapacity, bufferIndex);
                if(runtime) {
                    addShutdownHost(207, ip, deviceName, bufferIndex, enableRedudant);
                }
            }
            
            // A value of Integer.MAX_VALUE means no countdown is running, so neither branch acts.
            countdown = DataAccess.getDeviceCountdown(device);
            if(countdown <= 0) {
                if(shutdownTriggered != 1) {
                    addShutdownHost(2, ip, deviceName, bufferIndex, enableRedudant);
                }
            } else if(countdown < Integer.MAX_VALUE) {
                // With times 1, the shared alarmDelay of 5 counts down through five calls, so the
                // first alarm goes out on the sixth call that reaches this point.
                if(alarmDelay == 0) {
                    int AlarmIntervalCounter = MonitorHelper.getDataInt(Monitor1.osType, 211, -1, 0);
                    int tempCountdown = MonitorHelper.getDataInt(Monitor1.osType, 766, -1, 0);
                    if(alarmCounter < 0) {
                        // Redundant devices report the combined countdown published in data 766 by
                        // updateCountdownTimer; others report their own.
                        if(para.getEnableRedudant() == 1) {
                            DataAccess.sendCountdownAlarm(tempCountdown, device, ip);
                        } 
                        else {
                            DataAccess.sendCountdownAlarm(countdown, device, ip);
                        }
                    }
                    alarmCounter += times;
                    // With an interval of 30 and times 1, the counter runs from 0 to 31 after an
                    // alarm, resets to -1, and the next alarm follows 32 calls after the previous
                    // one.
                    if(alarmCounter > AlarmIntervalCounter) {
                        alarmCounter = -1;
                    }
                }
                alarmDelay -= times;
                if(alarmDelay < 0) {
                    alarmDelay = 0;
                }
            }
        }
    }

    
    /**
     * When enabled by data 405, SSH shutdowns run one after another. When enabled by data 406,
     * ESXi shutdowns run as parallel threads, and the method waits until all of them have finished
     * or the timeout has passed. Each config entry has the form "ip,user,password,action" and
     * needs at least three commas. The action is everything after the third comma, so it may
     * contain commas itself. Empty entries are skipped.
     */
    public static void executeRemoteShutdowns() {
        int EnableShutdownSSH = MonitorHelper.getDataInt(Monitor1.osType, 405, -1, 0);
        int EnableShutdownESXi = MonitorHelper.getDataInt(Monitor1.osType, 406, -1, 0);
        
        if(EnableShutdownSSH == 1) {
            int SSHConfigNum = MonitorHelper.getDataInt(Monitor1.osType, 2114, -1, 0);
            if(SSHConfigNum <= 0) {
            } else {
                for(int i = 0; i < SSHConfigNum; i ++) {
                    String strSSHConfig = MonitorHelper.getDataString(Monitor1.osType, 2115, i, 0);
                    if(strSSHConfig == null || strSSHConfig.equals("")) {
                        continue;
                    }
                    int firstComma = strSSHConfig.indexOf(",");
                    int secondComma = strSSHConfig.indexOf(",",firstComma+1);
                    int thirdComma = strSSHConfig.indexOf(",",secondComma+1);
                    
                    String strIP = strSSHConfig.substring(0, firstComma);
                    String strUser = strSSHConfig.substring(firstComma+1, secondComma);
                    String strPassword = strSSHConfig.substring(secondComma+1, thirdComma);
                    String strAction = strSSHConfig.substring(thirdComma+1, strSSHConfig.length());
                    
                    SshShutdown sshShutdown = new SshShutdown(strIP,strUser,strPassword, strAction);
                    try {
                        sshShutdown.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        if(EnableShutdownESXi == 1) {
            int ESXiConfigNum = MonitorHelper.getDataInt(Monitor1.osType, 2116, -1, 0);
            int iEnableShutdownVMs = MonitorHelper.getDataInt(Monitor1.osType, 2118, -1, 0);
            // The configured value is scaled by 120 × 1000 into milliseconds, so 2 gives a 240 000
            // ms limit, used both by each EsxiShutdown and by the wait below.
            long iESXiTimeOut= MonitorHelper.getDataInt(Monitor1.osType, 2119, -1, 0);
            String CriticalVMsIP = DataAccess.getCriticalVmsIp();
            if(ESXiConfigNum <= 0) {
            } else {
                EsxiShutdown[] esxiShutdown = new EsxiShutdown[ESXiConfigNum];
                for(int i = 0; i < ESXiConfigNum; i ++) {
                    String strSSHConfig = MonitorHelper.getDataString(Monitor1.osType, 2117, i, 0);
                    if(strSSHConfig == null || strSSHConfig.equals("")) {
                        continue;
                    }
                    int firstComma = strSSHConfig.indexOf(",");
                    int secondComma = strSSHConfig.indexOf(",", firstComma + 1);
                    int thirdComma = strSSHConfig.indexOf(",", secondComma + 1);
                    
                    String strIP = strSSHConfig.substring(0, firstComma);
                    String strUser = strSSHConfig.substring(firstComma+1, secondComma);
                    String strPassword = strSSHConfig.substring(secondComma+1, thirdComma);
                    String strAction = strSSHConfig.substring(thirdComma+1, strSSHConfig.length());
                    
                    esxiShutdown[i] = new EsxiShutdown(strIP, strUser, strPassword, strAction,
                                                     ((int)iESXiTimeOut)*120*1000, iEnableShutdownVMs, CriticalVMsIP);
                    
                    try {
                        if(esxiShutdown[i].connect()) {
                            esxiShutdown[i].start();
                        } else {
                            // A host that fails to connect or throws is marked finished, so the
                            // wait loop does not wait for it. Slots left null by skipped entries
                            // are ignored there too.
                            esxiShutdown[i].finished = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        esxiShutdown[i].finished = 1;
                    }
                }
                long currentTime = System.currentTimeMillis();
                // wait until every ESXi thread has finished or the timeout has passed
                while(System.currentTimeMillis() - currentTime < iESXiTimeOut*120*1000) {
                    boolean allthreadend = true;
                    for(int j = 0; j < ESXiConfigNum; j ++) {
                        if(esxiShutdown[j] != null && esxiShutdown[j].finished == 0) {
                            allthreadend = false;
                        }
                    }
                    if(allthreadend) {
                        break;
                    }
                    // The finished flags are polled every 100 ms.
                    Tool.sleep(100);
                }
            }
        }
    }
    
    /**
     * Starts the host shutdown at most once, and only for a shutdown-enabled UPS: it sets the
     * global flag, posts message 6 and records system event 20.
     */
    static void startShutdown(int portIndex, int upsIndex) {
        if(DataAccess.isShutdownEnabled(portIndex, upsIndex) && shutdownTriggered != 1) {
            shutdownTriggered = 1;
            shutdownTimer = 0;
            MonitorHelper.appendUpsMessage(6, -1, 0);
            recordShutdownEvent(-1, 0, 20);
        }
    }

    /**
     * Sets the AC-fail shutdown flag and calls DataAccess.prepareShutdown before choosing the OS
     * action by osType. An osType not listed gets those two steps only.
     */
    public static void shutdownOS() {
        GlobalData.primaryPelreNex.Customer.iAcfailShutDown = 1;
        DataAccess.prepareShutdown(Monitor1.osType);
        String tmpString = "";
        switch(Monitor1.osType) {
            case 1:
            case 11:
            case 12:
            case 23:
            case 29:
                ShareMemFuns.ShutdownOS("shutdown", 1);
                break;
            case 2:
            case 3:
            case 10:
                ShareMemFuns.ShutdownOS("shutdown", 0);
                break;
            case 6:
                ShareMemFuns.ShutdownOS();
                break;
            case 7:
            case 15:
            case 17:
            case 20:
                tmpString = "init 0";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 8:
            case 24:
                tmpString = "poweroff";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 9:
            case 28:
                String sysinfo = System.getProperty("os.name");
                // A Solaris version string longer than three characters selects "init 5" even when
                // its float value is low: "5.10" parses as 5.1 but has length 4. A version that
                // does not parse counts as 5.9, which also selects "init 5".
                if(sysinfo.equalsIgnoreCase("SunOS")) {
                    String sysVer = System.getProperty("os.version");
                    float ver = 0;
                    try {
                        ver = new Float(sysVer).floatValue();
                    } catch(Exception e) {
                        ver = 5.9f;
                    }
                    if(ver >= 5.7 || sysVer.length() > 3) {
                        tmpString = "init 5";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    } else {
                        tmpString = "init 0";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    }
                } else {
                    // Elsewhere, an unparseable version counts as 9, so "init 5" is chosen; "6.1"
                    // chooses "init 0".
                    String sysVer = System.getProperty("os.version");
                    float ver = 0;
                    try {
                        ver = new Float(sysVer).floatValue();
                    } catch(Exception e) {
                        ver = 9;
                    }
                    if(ver >= 7) {
                        tmpString = "init 5";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    } else {
                        tmpString = "init 0";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    }
                }
                break;
            case 13:
                tmpString = "shutdown";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 14:
                tmpString = MonitorHelper.getDataString(Monitor1.osType, 124, -1, 0);
                // The program name is appended to the path string stored in data 124.
                tmpString = tmpString + "shutdownOS";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 16:
                tmpString = "shutdown -h now";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 21:
                tmpString = System.getProperty("user.dir") + "/shutdown";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
        }		
    }

    /**
     * Mirrors shutdownOS but suspends on the ShareMemFuns types and uses pm-hibernate for types 8
     * and 24. Other types still halt the system, so callers cannot count on a resumable state.
     */
    public static void hibernateOS() {
        String tmpString = "";
        switch(Monitor1.osType) {
            case 1:
            case 2:
            case 3:
            case 10:
            case 11:
            case 12:
            case 23:
            case 29:
                ShareMemFuns.SuspendOS();
                break;
            case 6:
                ShareMemFuns.ShutdownOS();
                break;
            case 7:
            case 15:
            case 17:
            case 20:
                tmpString = "init 0";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 8:
            case 24:
                tmpString = "pm-hibernate";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 9:
            case 28:
                String sysinfo = System.getProperty("os.name");
                if(sysinfo.equalsIgnoreCase("SunOS")) {
                    String sysVer = System.getProperty("os.version");
                    float ver = 0;
                    try {
                        ver = new Float(sysVer).floatValue();
                    } catch(Exception e) {
                        ver = 5.9f;
                    }
                    // Unlike shutdownOS there is no length check here, so "5.10" (5.1) selects
                    // "init 0".
                    if(ver >= 5.7) {
                        tmpString = "init 5";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    } else {   //ver < 5.7
                        tmpString = "init 0";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    }
                } else {  //sysinfo is not solaris
                    String sysVer = System.getProperty("os.version");
                    float ver = 0;
                    try {
                        ver = new Float(sysVer).floatValue();
                    } catch(Exception e) {
                        ver = 9;
                    }
                    if(ver >= 7) {
                        tmpString = "init 5";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    } else {
                        tmpString = "init 0";
                        MonitorHelper.runExternalCommand(tmpString, 300000L);
                    }
                }
                break;
            case 13:
                tmpString = "shutdown";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 14:
                tmpString = MonitorHelper.getDataString(Monitor1.osType, 124, -1, 0);
                tmpString = tmpString + "shutdownOS";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 16:
                tmpString = "shutdown -h now";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
            case 21:
                tmpString = System.getProperty("user.dir") + "/shutdown";
                MonitorHelper.runExternalCommand(tmpString, 300000L);
                break;
        }
    }

    /**
     * For osType 29, data 153 is first set to 1, polled every 200 ms for up to 150 tries (about 30
     * s) until it reads 0, then set back to 0. All listed types then call SaveAndQuit(1), and
     * other types do nothing. enableSaveFile does not affect the outcome.
     */
    public static void saveAndQuit(int enableSaveFile) {
        switch(Monitor1.osType) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 11:
        case 12:
        case 23:
        case 29: if(Monitor1.osType == 29) {
            MonitorHelper.setData(Monitor1.osType, 153, 1, "", -1L, 0);
            for(int i = 0; i < 150; i ++) {
        try {
                Thread.sleep(200);
        } catch(Exception e) {
        }
                if(MonitorHelper.getDataInt(Monitor1.osType, 153, -1, 0) == 0) {
        break;
       }
            }
            MonitorHelper.setData(Monitor1.osType, 153, 0, "", -1L, 0);
        }
        ShareMemFuns.SaveAndQuit(1);
        default: break;
        }
    }

    public static void updateAlarmTimers(int period) {
    // run only when commandPending is 1
        if(commandPending != 1) {
            return;
        }
    // this block is executed only one time when commandPending is 1
        if(commandStarted == 0) {
            commandStarted = 1;
            // The delay comes from data 210. A positive value is published through data 134 with
            // message 9; zero or less triggers the shutdown at once as event 21.
            commandDelay = MonitorHelper.getDataInt(Monitor1.osType, 210, -1, 0);
            if(commandDelay > 0) {
                commandInterval = MonitorHelper.getDataInt(Monitor1.osType, 211, -1, 0);
                MonitorHelper.setData(Monitor1.osType, 134, commandDelay, "", -1L, 0);
                MonitorHelper.appendUpsMessage(9, -1, 0);
      } else {
                commandPending = 0;
                shutdownTriggered = 1;
                shutdownTimer = 0;
                MonitorHelper.appendUpsMessage(6, -1, 0);
                recordShutdownEvent(-1, 0, 21);
      }
            return;
        }
    // shutdown triggered when commandDelay arrives 0.
        commandDelay -= period;
        if(commandDelay <= 0) {
            // -100 marks the delay as spent. commandStarted stays 1 until setCommand resets it.
            // Example: a delay of 60 with period 5 fires on the twelfth call after setup.
            commandDelay = -100;
            commandPending = 0;
            shutdownTriggered = 1;
            shutdownTimer = 0;
            MonitorHelper.appendUpsMessage(6, -1, 0);
            recordShutdownEvent(-1, 0, 21);
            return;
        }
    // refresh the remaining delay at each alarm interval
        commandInterval -= period; 
        if(commandInterval <= 0) {
            commandInterval = MonitorHelper.getDataInt(Monitor1.osType, 211, -1, 0);
            MonitorHelper.setData(Monitor1.osType, 134, commandDelay, "", -1L, 0);
            MonitorHelper.appendUpsMessage(9, -1, 0);
        }
    }
    
    /**
     * For each UPS, parameter 821 is advanced by period, protocol 21 included. For the others, the
     * off-delay counter is lowered and shutdownReady may be cleared. While the UPS is on battery,
     * parameter 804 grows by period and the checks below run in turn. Each check that can call
     * processUps first looks at parameter 831. Once one of them has fired, 831 is 1, so the later
     * checks in the same pass do not call processUps again.
     */
    public void decrementCounters(int period) {
        int portNo = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        int upsNo = 0;
        int tmpProtocol = 0;
        int tmpInt = 0;
        int tmpCounter = 0;
        int remainTime = 0;
        int newRemainTime = 0;
        int oldCounter = 0;
        int workMode = 0;
        
        for(int port = 0; port < portNo; port ++) {
            int portIndex = MonitorHelper.getDataInt(Monitor1.osType, 2209, port, 0);
            if(portIndex == -1) {
                continue;
            }
            upsNo = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
            if(upsNo <= 0 || upsNo > 129) {
                continue;
            }
            for(int ups = 0; ups < upsNo; ups ++) {
                oldCounter = MonitorHelper.getUpsInfoInt(Monitor1.osType, 821, portIndex, ups, -1, 0);
                tmpCounter = oldCounter + period;
                MonitorHelper.setUpsInfoData(Monitor1.osType, 821, tmpCounter, "", -1L, portIndex, ups, -1, 0);
                
                tmpProtocol = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, portIndex, 0, ups);
                if(tmpProtocol == 21) {
                    continue;
                }
                tmpInt = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0);
                
                workMode = MonitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, ups, -1, 0);
                delayCounters[portIndex][ups] -= period;
                if(delayCounters[portIndex][ups] < -60) {
                    delayCounters[portIndex][ups] = -60;
                }
                if(delayCounters[portIndex][ups] < 0) {
                    // The ready flag is cleared only after the delay has run out and the UPS
                    // reports neither bit 16 nor bit 8.
                    if(BitUtil.getBit(tmpInt, 16) == 0 && 
                       BitUtil.getBit(tmpInt, 8) == 0) {
                        shutdownReady[portIndex][ups] = 0;
                    }
                }
                if(DataAccess.isOnBattery(tmpInt, workMode)) {
                    newRemainTime = remainTime = MonitorHelper.getUpsInfoInt(Monitor1.osType, 804, portIndex, ups, -1, 0);
                    newRemainTime = remainTime + period;
                    MonitorHelper.setUpsInfoData(Monitor1.osType, 804, newRemainTime, "", -1L, portIndex, ups, -1, 0);
                    
                    checkRemainTimeShutdown(portIndex, ups);
                    // The accumulated value is passed in minutes, e.g. 125 s gives 2.
                    updateOnBatteryTime(portIndex, ups, newRemainTime/60);
                    checkBatteryThreshold(portIndex, ups);
                    updateBackupTime(portIndex, ups, period);
                    triggerShutdownIfNeeded(portIndex, ups);
                } else {
                    // Leaving battery resets the on-battery time to -1, so shutdown-type task
                    // conditions start over.
                    onBatteryTimes[portIndex][ups] = -1;
                    pendingCounts[portIndex][ups] = 0;
                    // return to power line - reset battery backup time
                    DataAccess.resetBackupTime(portIndex, ups);
                }
            }
        }
    }
    
    /**
     * Parameter 702 counts down by period while it is above 0. The first call that finds it at 0
     * or below sets it to -100 as a latch, so event 2 is recorded at most once per run-down.
     * Example: 3 with period 5 becomes -2, and the next call latches -100 and triggers when
     * parameter 815 is 1 and 831 is not. With notifications on, message 2 is posted when any
     * shutdown rule applies to the UPS.
     */
    private void updateBackupTime(int portIndex, int upsIndex, int period) {
        int tmpCounter = MonitorHelper.getUpsInfoInt(Monitor1.osType, 702, portIndex, upsIndex, -1, 0);
        int isBackupTime = MonitorHelper.getUpsInfoInt(Monitor1.osType, 815, portIndex, upsIndex, -1, 0);
        
        if(tmpCounter <= 0) {
            if(tmpCounter > -100) {
                MonitorHelper.setUpsInfoData(Monitor1.osType, 702, -100, "", -1L, portIndex, upsIndex, -1, 0);
                int isBatTimeExhaust = DataAccess.getUpsParam(831, portIndex, upsIndex);
                if(isBackupTime == 1 && isBatTimeExhaust != 1) {
                    recordShutdownEvent(portIndex, upsIndex, 2);
                    processUps(portIndex, upsIndex);
                }
            }
        } else {
            tmpCounter -= period;
            MonitorHelper.setUpsInfoData(Monitor1.osType, 702, tmpCounter, "", -1L, portIndex, upsIndex, -1, 0);
        }
        
        if(PollThread.notifyEnabled == 1) {
            int enableRemainingTimeShutdown = DataAccess.getUpsParam(819, portIndex, upsIndex);
            if(isBackupTime == 1 ||
               enableRemainingTimeShutdown == 1 ||
               (DataAccess.hasLoadSegments(portIndex, upsIndex) && 
                DataAccess.isShutdownEnabled(portIndex, upsIndex))) {
                MonitorHelper.appendUpsMessage(2, portIndex, upsIndex);
            }
        }
    }
    
    /**
     * Runs only when parameter 823 is 1, and records event 207 once parameter 806 has fallen to
     * the value in 824 or below, unless the UPS is already commanded.
     */
    private void checkBatteryThreshold(int portIndex, int upsIndex) {
        int isUseBatTime = MonitorHelper.getUpsInfoInt(Monitor1.osType, 823, portIndex, upsIndex, -1, 0);
        if(isUseBatTime != 1) {
            return;
        }
        int cfgBatBackupTime = MonitorHelper.getUpsInfoInt(Monitor1.osType, 824, portIndex, upsIndex, -1, 0);
        int cfgDivideBatCap = MonitorHelper.getUpsInfoInt(Monitor1.osType, 806, portIndex, upsIndex, -1, 0);
        if(cfgDivideBatCap <= cfgBatBackupTime) {
            int sops = DataAccess.getUpsParam(831, portIndex, upsIndex);
            if(sops != 1) {
                recordShutdownEvent(portIndex, upsIndex, 207);
                processUps(portIndex, upsIndex);
            }
        }
    }
    
    /**
     * Keeps the largest value seen since the last reset to -1.
     */
    private static void updateOnBatteryTime(int portIndex, int upsIndex, int onbatteryTime) {
        if(onBatteryTimes[portIndex][upsIndex] < onbatteryTime) {
            onBatteryTimes[portIndex][upsIndex] = onbatteryTime;
        }
    }
    
    /**
     * The armed delay is the off delay plus 120; an off delay of 120 gives 240. It only ever
     * raises the counter, so arming again while a longer delay is pending does not shorten it.
     */
    public static void setOffDelay(int portIndex, int upsIndex) {
        int offDelay = MonitorHelper.getUpsInfoInt(Monitor1.osType, 810, portIndex, upsIndex, -1, 0);
        if(DataAccess.isRedundant(portIndex, upsIndex)) {
            offDelay = MonitorHelper.getDataInt(Monitor1.osType, 205, -1, 0);
        }
        offDelay += 120;
        if(offDelay > delayCounters[portIndex][upsIndex]) {
            delayCounters[portIndex][upsIndex] = offDelay;
        }
        shutdownReady[portIndex][upsIndex] = 1;
    }

    public final void updateTaskGroups() {
        // Iterates a snapshot of group ids, so removing a group inside the loop does not disturb
        // the outer iteration.
        Object[] keyArray = taskGroups.getGroupIds();
        for (int i = 0; i < keyArray.length; i++) {
            Integer groupId = (Integer) keyArray[i];
            TaskGroup taskGroup = taskGroups.getGroup(groupId);
            if (taskGroup == null) {
                continue;
            }
            for (int j = 0; j < taskGroup.tasks.size(); ++j) {
                DeviceTask task = taskGroup.getTask(j);
                IndexPoint indexPoint = task.device.getIndexPoint();
                int portIndex = indexPoint.getPortIndex();
                int upsIndex = indexPoint.getUpsIndex();
                int deviceState = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
                boolean lost = BitUtil.getBit(deviceState, 16) == 1;
                // The device's lost and output-off flags are refreshed from bits 16 and 8 before
                // the condition is checked.
                task.device.setLost(lost);
                boolean outputOff = BitUtil.getBit(deviceState, 8) == 1;
                task.device.setOutputOff(outputOff);
                
                boolean triggered = checkTaskCondition(task);
                if (triggered) {
                    // A firing task releases its group only if the group reports it is ready; the
                    // group is then dropped from the manager.
                    if (taskGroup.isReadyToTrigger()) {
                        taskGroup.releaseAgents();
                        taskGroups.removeGroup(groupId.intValue());
                    }
                }
            }
        }
    }
    
    /**
     * A not-shutdown condition holds once the UPS's off-delay is armed, or when its load segment
     * has a zero delay before shutdown. A shutdown condition holds once the recorded on-battery
     * minutes reach its delay. In each case hasLoadInfo is set to true before returning true.
     */
    private boolean checkTaskCondition(DeviceTask task) {
        IndexPoint indexPoint = task.device.getIndexPoint();
        int portIndex = indexPoint.getPortIndex();
        int upsIndex = indexPoint.getUpsIndex();
        ShutdownCondition2 condition = task.condition;
        
        if (condition.isNotShutdown()) {
            if (shutdownReady[portIndex][upsIndex] == 1) {
                if (!condition.hasLoadInfo) {
                    condition.hasLoadInfo = true;
                }
                return true;
            }
            if (condition.supportsLoadSegment) {
                // load segment
                if (isSegmentDelayZero(portIndex, upsIndex, condition.loadSegment)) {
                    condition.hasLoadInfo = true;
                    return true;
                }
            }
        } else if (condition.isShutdown()) {
            int onBatteryTime = onBatteryTimes[portIndex][upsIndex];
            boolean shouldExecuteCommand = condition.isDelayReached(onBatteryTime);
            if (shouldExecuteCommand) {
                condition.hasLoadInfo = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the space-separated command list in data 299 and arms the delayed shutdown when
     * BitUtil.matchesCommand accepts one of its entries. Only text that is followed by a space is
     * examined, so in "A B " both A and B are checked. A match replaces command with the listed
     * entry; if several match, the last one wins.
     */
    public static void setCommand(String sCommand) {
        command = sCommand;
        String tmpString = MonitorHelper.getDataString(Monitor1.osType, 299, -1, 0);
        int index = 0;
        int spacePos1 = tmpString.indexOf(' ', 0);
        while(spacePos1 != -1) {
            String tmpCommand = tmpString.substring(index, spacePos1);
            if(BitUtil.matchesCommand(command, tmpCommand)) {
                command = tmpCommand;
                commandPending = 1;
                commandStarted = 0;
            }
            index = spacePos1 + 1;
            spacePos1 = tmpString.indexOf(' ', index);
        }

    }
    
    public final void refreshTaskGroups(int portIndex, int upsIndex) {
        // -1 is passed as the condition type for the filter.
        rebuildTaskGroups(portIndex, upsIndex, -1);
    }
    
    /**
     * Rebuilds the shutdown task groups from the task strings of the configured UPSes.
     * A negative port or UPS index clears all groups and adds the tasks of every UPS.
     *
     * @param portIndexU port index of the UPS to add, or negative for all
     * @param upsIndexU UPS index to add, or negative for all
     * @param conditionType condition type passed on to the task filter
     */
    public static void rebuildTaskGroups(int portIndexU, int upsIndexU, int conditionType) {
        boolean addAllGroup = false;
        if (portIndexU < 0 || upsIndexU < 0) {
            TaskManager taskManager = taskGroups;
            taskManager.groups.clear();
            addAllGroup = true;
        }
        
        int portNum = MonitorHelper.getDataInt(Monitor1.osType, 2201, -1, 0);
        for (int port = 0; port < portNum; port++) {
            String portName = MonitorHelper.getDataString(Monitor1.osType, 2202, port, 0);
            int portIndex = MonitorHelper.getDataInt(Monitor1.osType, 2209, port, 0);
            if (portIndex < 0) {
                // Unlike the other port loops, an unmapped port index of -1 is treated as port 0
                // here rather than skipped.
                portIndex = 0;
            }
            if (portName == null || "".equals(portName)) {
                portName = "Unknown Port";
            }
            int upsNum = MonitorHelper.getDataInt(Monitor1.osType, 2203, portIndex, 0);
            for (int ups= 0; ups < upsNum; ups++) {
                if (!(addAllGroup || (portIndexU == portIndex && upsIndexU == ups))) {
                    continue;
                }
                String model = MonitorHelper.getUpsInfoString(Monitor1.osType, 502, portIndex, ups, -1, 0);
                String serial = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, portIndex, ups, -1, 0);
                int cmcIndex = MonitorHelper.getDataIntExt(Monitor1.osType, 2204, portIndex, 0, ups);
                model = BitUtil.formatModel(model, cmcIndex, serial);
                
                // A UPS takes part only if its task string in parameter 220 contains
                // "portName,model+". The model is first formatted with the index from 2204 and the
                // serial number.
                String checkUpsString = portName + "," + model + "+";
                
                String taskString = MonitorHelper.getUpsInfoString(Monitor1.osType, 220, portIndex, ups, -1, 0);
                if (taskString.indexOf(checkUpsString) < 0) {
                    continue;
                }
                taskGroups.addTasksFiltered(portIndex, ups, taskString, conditionType);
            }
        }
    }
}
