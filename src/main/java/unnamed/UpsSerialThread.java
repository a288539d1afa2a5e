package unnamed;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Vector;
import javax.comm.SerialPort;
import javax.comm.SerialPortEventListener;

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
      CommandDispatcher.init();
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
               commandType = CommandDispatcher.readUpsSetting(Monitor1.osType, 2205, portIndex, 0, upsIndex);
               // Read before openPort, which is given this value and not the one passed to the
               // constructor.
               baudRate = CommandDispatcher.readPortSetting(Monitor1.osType, 2206, portIndex, 0);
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
            DebugLog.log((new StringBuilder("threadcom1 error:")).append(exception.toString()).toString());
         }

   }

   private boolean running = true;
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
   int bitCounter = 0;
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
   private int commandQueue[] = new int[128];
   int commandType = 0;
   int commandIndex = 0;
   private int alarmPending = 0;
   private int frameCount = 0;
   private int errorFlag = 0;
   int cmdIndex = 0;
   public int upsIndex = 0;
   private int cmdPos = 0;
   private int expectedBits[] = new int[8];
   private int allOffFlag = 0;
   private int batteryCount = 0;
   private int cabinetRatings[] = new int[4];
   private int dataReady = 0;
   private int padaFlag = 0;
   private boolean awaitingReply;
   private int altCmdPos = 0;
   private boolean commandSent;
   private UpsModbusDevice dataHolder = null;
   private static int cmdsType1[];
   private static int cmdsType1Alt[];
   private static int cmdsType2[];
   private static int cmdsType4[];
   private static int cmdsType104[];
   private static int cmdsType19Short[];
   private static int commandCodes[];
   private static int commandsProtocol19[];
   private static int batteryCodes[];
   private static int cmdsType12[];
   private static int commandsProtocol12[];
   private static int cmdsType16Retry[];
   private static int cmdsType16Status1[];
   private static int cmdsType16Status0[];
   private static int cmdsType5[];
   private static int cmdsReset[];
   private static int cmdsStatusToggle[];
   private static int modeCodes[];
   private static int alarmCodesA[];
   private static int altStartCommand[];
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
   private static int batteryTestCodes[];
   private static int beepCodes[];
   private static int checksumTableA[];
   private static int checksumTableB[];
   private static int checksumTableC[];
   /**
    * Twelve entries, all starting at 0.
    */
   private int moduleStates[] = {
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
      0, 0
   };
   private int lastErrorCode = 0;
   private int channelState = 1;
   int stateCode = 0;
   int lastState = 0;
   private int lastAnswer = 0;
   boolean checkFlag = false;
   private boolean extraScanDone = false;
   private Vector pendingCommands = new Vector();
   private Vector responseQueue = new Vector();
   private Vector eventQueue = new Vector();
   private HashMap cache;
   String info;
   private boolean initialized;
   private boolean pollDue;
   private int pollCounter;
   private int maxRetries;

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
