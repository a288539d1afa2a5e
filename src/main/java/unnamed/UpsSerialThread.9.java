package unnamed;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.comm.SerialPort;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * Polling thread for the UPS units on one serial port. nextCommand2 picks the next command code to
 * send. It returns -1 when nothing is to be sent on this call, and -2 when it has already sent a
 * batch of scan commands itself through MonitorHelper.sendCommand.
 */
public class UpsSerialThread extends Thread implements SerialPortEventListener {
    private int retryCount2 = 0;
    public boolean enabled = false;
    private int lowCount = 0;
    String buffer2;
    int timeout = 200;
    private SerialPort serialPort;
    private OutputStream outputStream;
    private InputStream inputStream;
    String response;
    int errorCount = 0;
    int retryCount = 0;
    public int command = 0;
    private String portName = "";
    private int baudRate = 2400;// Port's baud rate
    int portIndex = 0;
    int bitCounter = 0;
    int failCount = 0;
    int commandType = 0;
    int cmdIndex = 0;
    public int upsIndex = 0;
    private boolean awaitingReply;
    private boolean commandSent;
    private UpsModbusDevice dataHolder = null;
    /**
     * Each table is a command sequence walked by an index, one code per call, so the order of
     * entries is the order they go out.
     */
    private static int[] cmdsType1 = {2, 4, 5, 18, 120};
    private static int[] cmdsType1Alt = {23};
    private static int[] cmdsType2 = {4, 1};
    private static int[] cmdsType4 = {19, 29, 1, 158, 88};
    private static int[] cmdsType104 = {19, 1, 48, 29, 88, 89, 158, 88};
    private static int[] cmdsType19Short = {93};
    private static int[] commandCodes = {48, 2, 120, 88, 139, 202, 203, 204, 188, 196};
    /**
     * Groups of four: the 48, 2, 120 prefix repeats before each varying fourth code (19, 5, 119,
     * 29, 94).
     */
    private static int[] batteryCodes = {48, 2, 120, 19, 48, 2, 120, 5, 48, 2, 120, 119, 48, 2, 120, 29, 48, 2, 120, 94};
    private static int[] cmdsType12 = {19, 29, 1, 158, 88, 202, 203, 204, 188, 196};
    private static int[] cmdsType16Retry = {19, 29, 1, 48, 27, 46, 158, 88};
    private static int[] cmdsType16Status1 = {19, 19, 19, 19, 19};
    private static int[] cmdsType16Status0 = {1, 30, 29, 28, 27, 26, 25, 40, 42, 44, 46, 51, 53, 24};
    private static int[] cmdsType5 = {21, 22, 139};
    private static int[] cmdsReset = {20};
    private static int[] cmdsStatusToggle = {21, 22};
    private static int[] cmdsType21 = {126, 127, 122, 123, 124, 125};
    private static int[] cmdsType21Status1 = {39};
    private static int[] cmdsType5Short = {20};
    private static int[] cmdsType15 = {20, 22, 139, 82, 138, 29, 202, 203, 204, 188, 196, 205};
    private static int[] cmdsType13 = {82, 22, 161, 93};
    private static int[] cmdsType18 = {82, 22, 93};
    private static int[] cmdsType11 = {82, 139, 22, 182, 183, 93};
    /**
     * checkFlag is shared by the 14/25 sensor scan and the type 16 path. Once the first full scan
     * finishes it stays true, and type 16 then switches to its retry table.
     */
    int sequence = 0;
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
                                        String command = CommandTable.commandStrings[143];
                                        command = command + Integer.toString(tmpInt);
                                        MonitorHelper.sendCommand(command, 143, this.portIndex, 0);
                                    }

                                    String command = CommandTable.commandStrings[156];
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

                                            command = CommandTable.commandStrings[156];
                                            command = command + hex;
                                            MonitorHelper.sendCommand(command, 156, this.portIndex, 0);
                                        }
                                    }

                                    this.extraScanDone = true;
                                    return -2;
                                }

                                if (this.commandType == 14 && !this.extraScanDone) {
                                    for(tmpInt = 1; tmpInt <= 5; ++tmpInt) {
                                        String command = CommandTable.commandStrings[143];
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
                            // on through nextUps with cmdIndex back at 0.
                            this.cmdIndex = 0;
                            this.nextUps();
                        }
                        break;
                    case 1:
                        if (this.cmdIndex < 5 && this.cmdIndex >= 0) {
                            btnDisableRelay = cmdsType16Status1[this.cmdIndex];
                            ++this.cmdIndex;
                        } else {
                            this.cmdIndex = 0;
                            this.nextUps();
                        }
                }
                break;
            case 21:
                switch(upsStatus) {
                    case 1:
                        // With status 1, code 39 is sent exactly once. The next call moves on
                        // through nextUps.
                        if (this.cmdIndex > 0 || this.cmdIndex < 0) {
                            this.cmdIndex = 0;
                            this.nextUps();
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
                            this.nextUps();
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
}
