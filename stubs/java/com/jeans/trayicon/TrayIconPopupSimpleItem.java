/*
 * Stand-in for com.jeans.trayicon.TrayIconPopupSimpleItem (a Windows tray icon DLL wrapper): a plain
 * tray menu entry, a java.awt.MenuItem; choosing it fires the action listeners.
 */
package com.jeans.trayicon;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionListener;

public class TrayIconPopupSimpleItem extends TrayIconPopupItem {

    private final MenuItem item;

    public TrayIconPopupSimpleItem(String text) {
        item = new MenuItem(label(text));
    }

    public void addActionListener(ActionListener listener) {
        item.addActionListener(listener);
    }

    void addTo(PopupMenu menu) {
        menu.add(item);
    }
}
