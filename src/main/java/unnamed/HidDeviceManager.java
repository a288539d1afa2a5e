/*
 * Drives USB HID UPS devices. It starts one polling thread per listed device and stops them all
 * with a bounded wait. It also installs the HID filter driver that matches the Windows processor
 * architecture, and writes each device's vendor id and serial number into the monitor's data
 * store. startThreads and stopThreads share the threads list. stopThreads flags every listed
 * thread, waits for them and then empties the list, so a later startThreads begins from scratch.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import monitor1.Monitor1;

import santak.tool.Tool;

public final class HidDeviceManager
{
  /**
   * Written under item 2205 for every device in saveDeviceSerials.
   */
  private int unsetValue = 255;

  public HidDeviceList devices = new HidDeviceList();

  /**
   * Threads started by startThreads, kept so that stopThreads can signal them and wait for them.
   */
  public ArrayList threads = new ArrayList();

  /**
   *  为列表中的每个设备开启一条线程，处理这个设备。
   */
  public void startThreads()
  {
    ArrayList list = this.devices.devices;
    for (int index = 0; index < list.size(); 
      index++)
    {
      UsbDeviceInfo data = (UsbDeviceInfo)list.get(index);
      // Each thread is told its device's vendor id, serial number and UPS index.
      HidUpsThread thread = new HidUpsThread(data.vendorId, data.serialNumber, data.upsIndex);

      this.threads.add(thread);
      thread.start();
    }
  }

  private static void runInstallerAsAdmin(String paramString)
  {
    // Starts the installer through PowerShell Start-Process with the RunAs verb, which asks
    // Windows for elevation. The call does not wait for the installer, and a launch failure is
    // only printed.
    String[] arrayOfString = { "powershell.exe", 
      "Start-Process", paramString, 
      "--all-devices, install, --device=HID\\Vid_06da.Pid_ffff, --device=HID\\Vid_0592.Pid_ffff, --device=HID\\Vid_0463.Pid_ffff, --device=HID\\Vid_2E66.Pid_0201, --device=HID\\Vid_2E66.Pid_0202, --device=HID\\Vid_2E66.Pid_0203", 
      "-verb", "RunAs" };
    try
    {
      new ProcessBuilder(arrayOfString).start();
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }

  /**
   *  按系统架构选择HID过滤驱动安装程序，并要求提权运行。
   */
  public final void installDriver()
  {
    String str1 = null;
    try
    {
      // PROCESSOR_ARCHITEW6432 is set only for a 32-bit process on 64-bit Windows, where it names
      // the real architecture. Otherwise it is null, and the fallbacks below are tried.
      str1 = System.getenv("PROCESSOR_ARCHITEW6432");
    } catch (Exception localException1) {
      localException1.printStackTrace();
    }
    if (str1 == null) {
      try {
        str1 = MonitorHelper.runCmdCommand("echo %PROCESSOR_ARCHITECTURE%");
      } catch (Exception localException2) {
        localException2.printStackTrace();
      }
    }
    // The last fallback is the JVM's own architecture.
    if (str1 == null) {
      str1 = System.getProperty("os.arch");
    }
    String str2;
    // Only an exact x86 or ia64 (ignoring case) selects its own installer. Every other value,
    // amd64 included, gets the amd64 installer.
    if (str1.toLowerCase().equals("x86"))
    {
      str2 = ".\\libUSB_driver\\install-filter-x86.exe";
      runInstallerAsAdmin(".\\libUSB_driver\\install-filter-x86.exe");
    }
    else if (str1.toLowerCase().equals("ia64"))
    {
      str2 = ".\\libUSB_driver\\install-filter-ia64.exe";
      runInstallerAsAdmin(".\\libUSB_driver\\install-filter-ia64.exe");
    }
    else
    {
      str2 = ".\\libUSB_driver\\install-filter-amd64.exe";
      runInstallerAsAdmin(".\\libUSB_driver\\install-filter-amd64.exe");
    }
  }

  public final void stopThreads()
  {
    for (int index = 0; index < this.threads.size(); index++)
    {
      HidUpsThread hidUpsThread = (HidUpsThread)this.threads.get(index);
      // Stopping is cooperative: each thread is only flagged here, and its alive field is polled
      // below.
      hidUpsThread.running = false;
    }
    if (this.threads.size() > 0) {
      int n = 0;
      // Polls every 2 seconds for up to 30 rounds, about 60 seconds in total, and leaves early
      // once no thread reports alive.
      for (n = 0; n < 30; n++) {
        Tool.sleep(2000L);

        boolean bool = false;
        for (int index = 0; index < this.threads.size(); index++)
        {
          HidUpsThread thread = (HidUpsThread)this.threads.get(index);
          if (thread.alive)
          {
            bool = true;
            break;
          }
        }

        if (!bool) {
          break;
        }
      }
      if (n >= 30) {
        DebugLog.debugLog("???Some thread is running, there may have some error.");
      }
      else {
        // (n + 1) << 1 turns the zero-based round into seconds waited. Leaving in round n = 2 logs
        // 6.
        DebugLog.debugLog("!!!Close All thread in " + (n + 1 << 1) + " seconds");
      }
    }
    // The list is cleared even when some thread did not stop in time.
    this.threads.clear();
  }

  public final void saveDeviceSerials(int paramInt)
  {
    ArrayList localArrayList = this.devices.devices;

    // For each device, keyed by its upsIndex and the fixed port index 4 that the log line reports,
    // writes unsetValue, the vendor id, the serial number and an empty string under four separate
    // item ids.
    for (int n = 0; n < localArrayList.size(); n++)
    {
      UsbDeviceInfo data = (UsbDeviceInfo)localArrayList.get(n);
      int i1 = data.upsIndex;

      MonitorHelper.setDataIntWithExt(Monitor1.osType, 2205, 4, this.unsetValue, (long) i1, 0);

      MonitorHelper.setDataIntWithExt(Monitor1.osType, 2229, 4, data.vendorId, (long) i1, 0);

      MonitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, data.serialNumber, -1L, 4, i1, -1, 0);

      DebugLog.debugLog("HID portIndex=" + 4 + " upsCounter=" + i1 + " save SERIALNUM=" + data.serialNumber + ";");

      MonitorHelper.setUpsInfoData(Monitor1.osType, 2232, 3, "", -1L, 4, i1, -1, 0);
    }
  }
}
