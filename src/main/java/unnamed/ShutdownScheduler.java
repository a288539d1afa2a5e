/*
 * Driven by repeated calls to checkShutdown with the current time in milliseconds, acting on the
 * schedule entry chosen by currentUpsIndex and shutdownDeadline. Within the warning window before
 * the deadline, it resolves each "key,serial;" entry of upsSerialList to a port and UPS index
 * through MonitorHelper, keeping only units whose status bit 16 is clear. At or after the deadline
 * it sends shutdown commands to those units, may delete the schedule row and disarms itself.
 * Before the deadline it broadcasts a countdown warning at set intervals. State lives in public
 * static fields, so other code arms a check by setting them.
 */
package unnamed;

import monitor1.Monitor1;

// Checks scheduled shutdown times and triggers shutdown for active UPS groups when time expires.
public final class ShutdownScheduler {

    /**
     * -1 means nothing is armed and checkShutdown returns at once. Otherwise this is the schedule
     * row read for the shutdown type (field 1510) and the row deleted once the deadline passes.
     */
    public static int currentUpsIndex = -1;
    /**
     * An absolute time in milliseconds, compared directly with the currentTime argument, so both
     * must come from the same clock.
     */
    public static long shutdownDeadline = -1;
    public static int pendingCount = 0;
    public static long lastCheckTime = -1;
    /**
     * Each entry is "key,serial;" and needs its trailing ';', for example "K1,S9;K2,S7;". The key
     * is compared with BitUtil.buildUpsKey output, and text after the last ';' is ignored.
     */
    public static String upsSerialList = "";

    public static void checkShutdown(long currentTime) {
        if (currentUpsIndex < 0)
            return;

        // Get beep interval
        int beepIntervalSec = MonitorHelper.getDataInt(Monitor1.osType, 212, -1, 0);
        // Widened to long before multiplying so a large value cannot overflow int; for example 60
        // seconds gives 60000 ms. Nothing happens until the time left is at most this window.
        long beepIntervalMs = (long) beepIntervalSec * 1000L;

        // Check if time to send warning
            if (shutdownDeadline - currentTime <= beepIntervalMs) {
            // Get shutdown type from the Monitor1 data store
            int shutdownType = MonitorHelper.getDataInt(Monitor1.osType, 1510, currentUpsIndex, 0);

            // Build list of UPS to shut down
            String upsToShutdownList = "";
            // doCnt counts the units chosen for shutdown; a count of zero later suppresses the
            // warning. shutdownType, read just above from the armed row, picks the event that is
            // logged at the deadline.
            int doCnt = 0;
            int nextPort = 0;
            int posOfSemicolon = upsSerialList.indexOf(';', nextPort);

            while (posOfSemicolon != -1 && posOfSemicolon < upsSerialList.length()) {
                int posOfColon = upsSerialList.indexOf(',', nextPort);

                // The comma search starts at nextPort, so an entry without a comma could find one
                // in a later entry; requiring the comma before the current ';' rejects that entry.
                if (posOfColon != -1 && posOfColon < posOfSemicolon) {
                    String sModel = upsSerialList.substring(nextPort, posOfColon);
                    String sSerial = upsSerialList.substring(posOfColon + 1, posOfSemicolon);
                    int port = MonitorHelper.findPortIndex(sSerial);

                    // A serial that matches no port skips the entry.
                    if (port == -1) {
                        nextPort = posOfSemicolon + 1;
                        posOfSemicolon = upsSerialList.indexOf(';', nextPort);
                        continue;
                    }

                    int upsIndex = -1;
                    // Scans each UPS on the port and rebuilds its key from model (502), type
                    // (2204) and serial (2212). The first key equal to the entry's key gives the
                    // UPS index, and no match skips the entry.
                    int upsCnt = MonitorHelper.getDataInt(Monitor1.osType, 2203, port, 0);
                    for (int l = 0; l < upsCnt; l++) {
                        String upsModel = MonitorHelper.getUpsInfoString(Monitor1.osType, 502, port, l, -1, 0);
                        int upsType = MonitorHelper.getDataIntExt(Monitor1.osType, 2204, port, 0, l);
                        String serialNum = MonitorHelper.getUpsInfoString(Monitor1.osType, 2212, port, l, -1, 0);
                        String key = BitUtil.buildUpsKey(upsModel, upsType, serialNum);
                        if (key.equals(sModel)) {
                            upsIndex = l;
                            break;
                        }
                    }

                    if (upsIndex == -1) {
                        nextPort = posOfSemicolon + 1;
                        posOfSemicolon = upsSerialList.indexOf(';', nextPort);
                        continue;
                    }

                    int status = MonitorHelper.getUpsInfoInt(Monitor1.osType, 701, port, upsIndex, -1, 0);
                    // Only units whose status bit 16 is 0 are kept. A unit with the bit set is
                    // left out of both the shutdown and doCnt.
                    if (BitUtil.getBit(status, 16) == 0) {
                        doCnt++;
                        // Appends "port,index;", so port 2, UPS 0 gives "2,0;", the form the
                        // deadline branch parses back.
                        upsToShutdownList += String.valueOf(port);
                        upsToShutdownList += ",";
                        upsToShutdownList += String.valueOf(upsIndex);
                        upsToShutdownList += ";";
                    }
                }

                nextPort = posOfSemicolon + 1;
                posOfSemicolon = upsSerialList.indexOf(';', nextPort);
            }

            // If time expired, shutdown all UPS in the list
            if (shutdownDeadline <= currentTime) {
                posOfSemicolon = upsToShutdownList.indexOf(';', 0);
                nextPort = 0;

                // An empty list gives -1 here, so the loop is skipped. A ';' at position 0 cannot
                // occur because every entry starts with a port number.
                while (posOfSemicolon > 0 && posOfSemicolon < upsToShutdownList.length()) {
                    int posOfColon = upsToShutdownList.indexOf(',', nextPort);

                    if (posOfColon != -1 && posOfColon < posOfSemicolon) {
                        String sPort = upsToShutdownList.substring(nextPort, posOfColon);
                        int port = 0;
                        try {
                            // A parse failure skips only that entry.
                            port = Integer.parseInt(sPort);
                        } catch (Exception e) {
                            nextPort = posOfSemicolon + 1;
                            posOfSemicolon = upsToShutdownList.indexOf(';', nextPort);
                            continue;
                        }
                        String sUpsIndex = upsToShutdownList.substring(posOfColon + 1, posOfSemicolon);
                        int upsIndex = 0;
                        try {
                            upsIndex = Integer.parseInt(sUpsIndex);
                        } catch (Exception e2) {
                            nextPort = posOfSemicolon + 1;
                            posOfSemicolon = upsToShutdownList.indexOf(';', nextPort);
                            continue;
                        }

                        // Type 1 logs event 22 and type 3 logs event 23, the ids EventNames names
                        // EP_DayClose and EP_WeekClose. Any other type logs nothing but still
                        // shuts the unit down.
                        if (shutdownType == 1) {
                            ShutdownController.recordShutdownEvent(port, upsIndex, 22);
                        } else if (shutdownType == 3) {
                            ShutdownController.recordShutdownEvent(port, upsIndex, 23);
                        }
                        // Sets the off delay, starts the shutdown, then sends a command chosen by
                        // driver type (field 2205). Type 254 and type 100 each get their own
                        // setter, and any other type gets setShutdownCommand; all are passed 1.
                        ShutdownController.setOffDelay(port, upsIndex);

                        // Shutdown UPS
                        ShutdownController.startShutdown(port, upsIndex);
                        int drvType = MonitorHelper.getDataIntExt(Monitor1.osType, 2205, port, 0, upsIndex);
                        if (drvType == 254) {
                            ShutdownController.setShutdownTimes(port, upsIndex, 1);
                        } else if (drvType == 100) {
                            ShutdownController.setShutdownTimesAlt(port, upsIndex, 1);
                        } else {
                            ShutdownController.setShutdownCommand(port, upsIndex, 1);
                        }
                    }

                    nextPort = posOfSemicolon + 1;
                    posOfSemicolon = upsToShutdownList.indexOf(';', nextPort);
                }

                // Remove this schedule entry by shifting the following entries down
                int bufferType = MonitorHelper.getDataInt(Monitor1.osType, 1510, currentUpsIndex, 0);
                if (bufferType == 1) {
                    int count = MonitorHelper.getDataInt(Monitor1.osType, 1501, -1, 0);
                    // Shifts fields 1502–1512 of every row after currentUpsIndex down by one, with
                    // field 1501 holding the row count. For example, with count 4 and
                    // currentUpsIndex 1, rows 2 and 3 move to 1 and 2, count becomes 3, and the
                    // config is written.
                    for (int i = currentUpsIndex + 1; i < count; i++) {
                        int intValue = MonitorHelper.getDataInt(Monitor1.osType, 1502, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1502, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1503, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1503, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1504, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1504, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1505, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1505, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1506, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1506, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1507, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1507, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1508, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1508, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1509, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1509, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1510, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1510, intValue, "", i - 1, 0);
                        intValue = MonitorHelper.getDataInt(Monitor1.osType, 1511, i, 0);
                        MonitorHelper.setData(Monitor1.osType, 1511, intValue, "", i - 1, 0);
                        String stringValue = MonitorHelper.getDataString(Monitor1.osType, 1512, i, 0);
                        // Field 1512 holds a string, so the int argument is -1 and the text
                        // carries the value, the reverse of the fields above.
                        MonitorHelper.setData(Monitor1.osType, 1512, -1, stringValue, i - 1, 0);
                    }
                    MonitorHelper.setData(Monitor1.osType, 1501, count - 1, "", -1L, 0);
                    MonitorHelper.writeCfg(Monitor1.osType);
                }

                // Disarms the scheduler so later calls return at once, then writes 3 to field 116.
                currentUpsIndex = -1;
                MonitorHelper.setData(Monitor1.osType, 116, 3, "", -1L, 0);
            } else {
                // Send schedule shutdown warning
                int leftSec = (int) ((shutdownDeadline - currentTime) / 1000);
                int minute = leftSec / 60;
                int sec = leftSec % 60;
                // Because leftSec is truncated to whole seconds, a warning appears only on calls
                // that land in a second whose count is a multiple of this field, for example every
                // 30 s when the field is 30.
                int beepInterval = MonitorHelper.getDataInt(Monitor1.osType, 211, -1, 0);

                if (leftSec % beepInterval == 0) {
                    String leftTimeMsg = "";
                    // Pads minutes to two digits; 100 or more minutes print in full, so 125 stays
                    // "125".
                    if (minute == 0) {
                        leftTimeMsg = "00";
                    } else if (minute < 10) {
                        leftTimeMsg = "0" + String.valueOf(minute);
                    } else {
                        leftTimeMsg = String.valueOf(minute);
                    }
                    leftTimeMsg += ":";
                    if (sec < 10) {
                        leftTimeMsg += "0";
                    }
                    leftTimeMsg += String.valueOf(sec);

                    // No warning is sent once the countdown reads 00:00 or when no unit qualified.
                    if ((minute > 0 || sec > 0) && (doCnt > 0)) {
                        int nextIndex = 0;
                        StringBuffer modelList = new StringBuffer("");
                        posOfSemicolon = upsSerialList.indexOf(';', nextIndex);

                        // Names are built from upsSerialList, not from the filtered list, so units
                        // left out by the bit-16 test still appear. Each entry adds "serial key,",
                        // and a key that contains '\r' has its last character cut.
                        while (posOfSemicolon != -1) {
                            int commaPos = upsSerialList.indexOf(',', nextIndex);
                            if (commaPos != -1 && commaPos < posOfSemicolon) {
                                String sModel = upsSerialList.substring(nextIndex, commaPos);
                                String sTmp = new String(sModel);
                                String sSerial = upsSerialList.substring(commaPos + 1, posOfSemicolon);

                                if (sTmp.indexOf("\r") != -1) {
                                    sTmp = sTmp.substring(0, sTmp.length() - 1);
                                }
                                modelList.append(sSerial + " ");
                                modelList.append(sTmp + ",");
                            }
                            nextIndex = posOfSemicolon + 1;
                            posOfSemicolon = upsSerialList.indexOf(';', nextIndex);
                        }

                        // The final ',' becomes a space, so "S9 K1,S7 K2," becomes "S9 K1,S7 K2 ".
                        // With no entries the text falls back to "UPS ".
                        if (modelList.length() > 1) {
                            modelList.setCharAt(modelList.length() - 1, ' ');
                        } else {
                            modelList = new StringBuffer("UPS ");
                        }

                        String warnMsg = modelList.toString() + Monitor1.resourceBundle.getString("ScheduleText4");
                        // The literal #TIME# goes between the two resource texts; this method does
                        // not replace it.
                        warnMsg += "#TIME#";
                        warnMsg += Monitor1.resourceBundle.getString("ScheduleText5");

                        // For os types 29 and 6, "[1,0,leftSec]" and a formatted timestamp are
                        // appended and the message is stored in UPS info field 140. Other types
                        // show a dialog instead. Either output happens only when field 321 is 1.
                        if (Monitor1.osType == 29 || Monitor1.osType == 6) {
                            long t = System.currentTimeMillis();
                            String timestamp = BitUtil.formatDate(MonitorHelper.getDataInt(Monitor1.osType, 1102, -1, 0), t, 3);
                            warnMsg += "[1,0,";
                            warnMsg += Integer.toString(leftSec);
                            warnMsg += "]";
                            warnMsg += timestamp;
                            int wallShow = MonitorHelper.getDataInt(Monitor1.osType, 321, 0, 0);
                            if (wallShow == 1) {
                                MonitorHelper.setUpsInfoData(Monitor1.osType, 140, 0, warnMsg,
                                        0L, 0, 0, 0, 0);
                            }
                        } else {
                            int wallShowJava = MonitorHelper.getDataInt(Monitor1.osType, 321, 0, 0);
                            if (wallShowJava == 1) {
                                MonitorHelper.showMessageDialog(warnMsg, 1, 0, leftSec);
                            }
                        }

                        // This plain message, with the mm:ss text, is broadcast whenever this
                        // point is reached, whatever field 321 holds.
                        String cmdMsg = modelList.toString() + "will be shut down in ";
                        cmdMsg += leftTimeMsg;
                        cmdMsg += " on schedule.";
                        MonitorHelper.broadcastWallMessage(Monitor1.osType, cmdMsg, 3000);
                    }
                }
            }
        }
    }
}
