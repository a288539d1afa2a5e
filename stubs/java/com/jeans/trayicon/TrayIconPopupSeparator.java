/*
 * Stand-in for com.jeans.trayicon.TrayIconPopupSeparator (a Windows tray icon DLL wrapper): a
 * separator line in the tray menu.
 */
package com.jeans.trayicon;

import java.awt.PopupMenu;

public class TrayIconPopupSeparator extends TrayIconPopupItem {

    void addTo(PopupMenu menu) {
        menu.addSeparator();
    }
}
