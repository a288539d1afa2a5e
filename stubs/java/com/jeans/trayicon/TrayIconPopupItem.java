/*
 * Stand-in for the common type of the entries of a com.jeans.trayicon.TrayIconPopup (a Windows tray
 * icon DLL wrapper): each entry is an AWT menu entry of the tray icon's java.awt.PopupMenu. As the
 * DLL called back from a thread of its own, the listeners run on a thread of their own, never on the
 * AWT event thread, so one that blocks (waiting for a started program) leaves menu and windows working.
 */
package com.jeans.trayicon;

import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public abstract class TrayIconPopupItem {

    abstract void addTo(PopupMenu menu);

    /** The label without the '&' that marks the mnemonic letter ("E&xit" shows as "Exit"). */
    static String label(String text) {
        return text.replace("&&", "\u0000").replace("&", "").replace('\u0000', '&');
    }

    /** Hands the event to each listener in turn, on a new thread. */
    static void fire(final List<ActionListener> listeners, final ActionEvent event) {
        new Thread(new Runnable() {
            public void run() {
                for (ActionListener l : listeners) {
                    l.actionPerformed(event);
                }
            }
        }, "tray callback").start();
    }
}
