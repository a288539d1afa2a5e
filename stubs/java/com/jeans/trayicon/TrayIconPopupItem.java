/*
 * Stand-in for the common type of the entries of a com.jeans.trayicon.TrayIconPopup (a Windows tray
 * icon DLL wrapper): each entry is an AWT menu entry of the tray icon's java.awt.PopupMenu.
 */
package com.jeans.trayicon;

import java.awt.PopupMenu;

public abstract class TrayIconPopupItem {

    abstract void addTo(PopupMenu menu);

    /** The label without the '&' that marks the mnemonic letter ("E&xit" shows as "Exit"). */
    static String label(String text) {
        return text.replace("&&", "\u0000").replace("&", "").replace('\u0000', '&');
    }
}
