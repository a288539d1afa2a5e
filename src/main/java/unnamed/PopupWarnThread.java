/*
 * Polls the server object once a second for the data string under code 140. When a value arrives,
 * it shows the string as a popup warning and brings the warning dialog to the front.
 */
package unnamed;

import trayicon2.TrayIcon2;

public final class PopupWarnThread extends Thread {
    @Override
    public final void run() {
        String tmpString = "";
        while (true) {
            // Until the server object is set, each pass of the loop only sleeps.
            if (TrayIcon2.myServerObject != null) {
                int tmpInt = 0;
                try {
                    tmpString = TrayIcon2.myServerObject.getDataString(TrayIcon2.osName, 140, -1, 0);
                }
                catch (Exception ex) {
                    tmpInt = -1;
                }
                // A failed call (marked by tmpInt), a null result or the string "-1" means there
                // is nothing to show.
                if (tmpInt != -1 && tmpString != null && !tmpString.equals("-1")) {
                    TrayIcon2.mPopupWarn(tmpString, false);
                    TrayIcon2.frontWarnDialog();
                }
                tmpString = null;
            }
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex2) {}
        }
    }
}
