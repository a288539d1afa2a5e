/*
 * Stand-in for com.jeans.trayicon.TrayIconCallback (a Windows tray icon DLL wrapper): answers the
 * number another process sends with WindowsTrayIcon.sendWindowsMessage.
 */
package com.jeans.trayicon;

public interface TrayIconCallback {

    int callback(int param);
}
