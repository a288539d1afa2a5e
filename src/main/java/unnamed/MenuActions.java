/*
 * Creates Swing menu items and caches them by name in a static map, all backed by one shared
 * search action kept in a second map under "snmpsearch". init creates three items up front.
 * getMenuItem returns a cached item or creates one on demand, so Manager2.mainFrame must be set
 * before either call. setAllEnabled and updateLanguages then work on whatever the two maps hold.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import manager2.Manager2;

import monitor1.snmpm.gui.ActionSearch;
import monitor1.snmpm.gui.AdminAction;
import monitor1.snmpm.gui.LanAction;

public final class MenuActions {
    /**
     * Static, unsynchronized state shared by all callers; within this class only the key
     * "snmpsearch" is ever stored here.
     */
    private static Map actions = new HashMap<>();
    private static Map menuItems = new HashMap<>();

    public static void init() {
        LayoutMetrics layout = Manager2.layoutSettings;
        UIManager.getColor("Panel.background");
        createMenuItem("search", Manager2.mainFrame);
        createMenuItem("popsnmp", Manager2.mainFrame);
        createMenuItem("poparea", Manager2.mainFrame);
    }

    public static JMenuItem getMenuItem(String menuName) {
        JMenuItem item;
        if ((item = (JMenuItem) menuItems.get(menuName)) == null) {
            Color bgColor = new Color(236, 233, 216);
            item = createMenuItem(menuName, Manager2.mainFrame);
        }

        return item;
    }

    private static JMenuItem createMenuItem(String menuName, Frame parent) {
        JMenuItem menuItem;
        // Returning the cached item keeps one JMenuItem per name, so asking for "search" twice
        // yields the same object.
        if ((menuItem = (JMenuItem) menuItems.get(menuName)) != null) {
            return menuItem;
        } else {
            // 所有菜单项共用同一个搜索动作
            LanAction action;
            // The action is built once, with the first parent frame seen; later items reuse it
            // whatever frame they pass.
            if ((action = (LanAction) actions.get("snmpsearch")) == null) {
                action = new ActionSearch(parent);
                actions.put("snmpsearch", action);
            }

            menuItem = new JMenuItem(action);
            menuItem.setMnemonic('S');
            menuItems.put(menuName, menuItem);
            return menuItem;
        }
    }

    /**
     * Only AdminAction instances change their enabled flag. Every cached menu item is recoloured,
     * grey (192,192,192) when disabling and black when enabling, so the colour change covers all
     * items while the enabled change covers admin actions only.
     */
    public static void setAllEnabled(boolean enable) {
        Collection collection;
        Iterator it = (collection = actions.values()).iterator();

        while (it.hasNext()) {
            Action action;
            if ((action = (Action) it.next()) instanceof AdminAction) {
                action.setEnabled(enable);
            }
        }

        it = menuItems.values().iterator();

        while (it.hasNext()) {
            JMenuItem menuItem = (JMenuItem) it.next();
            if (enable) {
                menuItem.setForeground(Color.black);
            } else {
                menuItem.setForeground(new Color(192, 192, 192));
            }
        }
    }

    /**
     * Casts every stored action to LanAction; createMenuItem only stores LanAction values, so
     * entries added in this class satisfy the cast.
     */
    public static void updateLanguages() {
        Collection collection;
        Iterator it = (collection = actions.values()).iterator();

        while (it.hasNext()) {
            LanAction action;
            (action = (LanAction) it.next()).updateLanguage();
        }
    }
}
