package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * Polling worker that is also the serial port's event listener. openPort and closePort are
 * synchronized on this object, and serialEvent fills the shared response string that sendCommand
 * waits on.
 */
public class UpsSerialThread extends Thread implements SerialPortEventListener {

    public boolean enabled = false;
    String buffer2;
    /**
     * Reply wait in milliseconds. sendCommand replaces it with the per-command value before every
     * send.
     */
    int timeout = 200;

    private SerialPort serialPort;           //串口对像
    private OutputStream outputStream;
    private InputStream inputStream;

    String response;       //应答数据字符串
    int errorCount = 0;           //串口开启指标，1-Open
    int retryCount = 0;
    int busyFlag = 0;
    public int pollCount = 0;
    public int command = 0;
    private int bytesRead = 0;      //读入byte字节的长度
    private byte[] buffer = new byte[300];       //串口读入的byte字节缓
    private String chunk;                      //转为String格式类型

    private String portName = "";         //串口名称
    private int baudRate = 2400;          //串口波特率

    int portIndex = 0;
    int bitCounter = 0;
    private int lastStatus = 0;      //应答接收完成标志(收到0x0D/0x0A结尾时置1)

    private int queueIndex = 0; // 这个queueIndex决定了操作的位置
    /**
     * Only slots 0..119 are ever written, because pushCommand wraps to slot 0 once queueIndex + 1
     * reaches 120.
     */
    private int[] commandQueue = new int[128];

    int commandType = 0;
    private int alarmPending = 0;

    private UpsModbusDevice dataHolder = null;
    private static int commandCodes[] = {0x30,
            0x02,
            0x78,
            0x58,
            0x8B,
            0xCA,
            0xCB,
            0xCC,
            0xBC,
            0xC4
    };

    private static int cmdsType21Status1[] = {0x27};

    int sequence = 0;

    String info;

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
                    returnData = parseResponse(commandType, indexCommand, response);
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
     * Commands go to queueIndex + 1, so slot 0 is reached only by wrapping. For example,
     * queueIndex 118 writes slot 119, and the next push overwrites slot 0 and resets queueIndex to
     * 0.
     */
    public void pushCommand(int command) {
        if (queueIndex + 1 < 120 && queueIndex + 1 >= 0) {
            commandQueue[queueIndex + 1] = command;
            queueIndex += 1;
        } else {
            commandQueue[0] = command;
            queueIndex = 0;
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


}
