/*
 * Stand-in for com.jeans.trayicon.TrayIconPopup (a Windows tray icon DLL wrapper): the tray icon's
 * menu, a java.awt.PopupMenu.
 */
package com.jeans.trayicon;

import java.awt.PopupMenu;

public class TrayIconPopup {

    final PopupMenu menu = new PopupMenu();

    public void addMenuItem(TrayIconPopupItem item) {
        item.addTo(menu);
    }
}
