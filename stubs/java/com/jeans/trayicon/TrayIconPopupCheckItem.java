/*
 * Stand-in for com.jeans.trayicon.TrayIconPopupCheckItem (a Windows tray icon DLL wrapper): a tray
 * menu entry with a check mark, a java.awt.CheckboxMenuItem. Choosing it does not toggle the mark
 * by itself: it fires the action listeners, and the mark changes only through setCheck.
 */
package com.jeans.trayicon;

import java.awt.CheckboxMenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrayIconPopupCheckItem extends TrayIconPopupItem {

    private final CheckboxMenuItem item;
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
    private volatile boolean check;

    public TrayIconPopupCheckItem(String text) {
        item = new CheckboxMenuItem(label(text));
        item.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                item.setState(check);
                fire(listeners, new ActionEvent(TrayIconPopupCheckItem.this, ActionEvent.ACTION_PERFORMED,
                        item.getLabel()));
            }
        });
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void setCheck(boolean check) {
        this.check = check;
        item.setState(check);
    }

    public boolean getCheck() {
        return check;
    }

    public void setEnabled(boolean enabled) {
        item.setEnabled(enabled);
    }

    void addTo(PopupMenu menu) {
        menu.add(item);
    }
}
