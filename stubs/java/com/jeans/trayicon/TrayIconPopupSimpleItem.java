/*
 * Stand-in for com.jeans.trayicon.TrayIconPopupSimpleItem (a Windows tray icon DLL wrapper): a plain
 * tray menu entry, a java.awt.MenuItem; choosing it fires the action listeners.
 */
package com.jeans.trayicon;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrayIconPopupSimpleItem extends TrayIconPopupItem {

    private final MenuItem item;
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();

    public TrayIconPopupSimpleItem(String text) {
        item = new MenuItem(label(text));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fire(listeners, new ActionEvent(TrayIconPopupSimpleItem.this, ActionEvent.ACTION_PERFORMED,
                        item.getLabel()));
            }
        });
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    void addTo(PopupMenu menu) {
        menu.add(item);
    }
}
