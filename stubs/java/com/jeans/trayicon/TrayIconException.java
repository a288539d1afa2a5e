/*
 * Stand-in for com.jeans.trayicon.TrayIconException (a Windows tray icon DLL wrapper): the desktop
 * has no system tray, or an icon image could not be loaded.
 */
package com.jeans.trayicon;

public class TrayIconException extends Exception {

    public TrayIconException(String message) {
        super(message);
    }
}
