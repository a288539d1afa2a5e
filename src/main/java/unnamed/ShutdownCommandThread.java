/*
 * Polls the server object every 200 ms for the integer under code 153. Value 1 calls
 * ShareMemFuns.SaveAndQuit(1); value 2 runs the command string read from code 235 with the delay
 * read from code 236.
 */
package unnamed;

import monitor1.ShareMemFuns;

import trayicon2.TrayIcon2;

public final class ShutdownCommandThread extends Thread
{
    @Override
    public final void run() {
        while (true) {
            try {
                final int iSaveFile;
                if ((iSaveFile = TrayIcon2.myServerObject.getDataInt(TrayIcon2.osName, 153, -1, 0)) == 1) {
                    ShareMemFuns.SaveAndQuit(1);
                    // Writing 0 back under code 153 clears the request, so the next poll does not
                    // act on it again.
                    TrayIcon2.myServerObject.setData(TrayIcon2.osName, 153, 0, "", -1L, 0);
                }
                else if (iSaveFile == 2) {
                    final String shutdownFile = TrayIcon2.myServerObject.getDataString(TrayIcon2.osName, 235, -1, 0);
                    final int offDelay = TrayIcon2.myServerObject.getDataInt(TrayIcon2.osName, 236, -1, 0);
                    final int osName = TrayIcon2.osName;
                    // The delay is multiplied by 1000 as a long before it is passed on, so 30
                    // becomes 30000.
                    MonitorHelper.runExternalCommand(shutdownFile, offDelay * 1000L);
                    TrayIcon2.myServerObject.setData(TrayIcon2.osName, 153, 0, "", -1L, 0);
                }
            }
            catch (Exception ex) {}
            try {
                Thread.sleep(200L);
            }
            catch (Exception ex2) {}
        }
    }
}
