/*
 * Looks texts up through AppSettings, which returns the key itself when a text is missing, and
 * shows search errors in an error box.
 */
package santak.snmpm.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

import unnamed.AppSettings;

/**
 * Texts and messages of the device search windows.
 */
public class GuiTool {
    public static String getCaption(String key) {
        return AppSettings.getText(key);
    }

    /**
     * String.valueOf turns a null message into "null".
     */
    public static void showSearchError(Component parent, Exception e) {
        JOptionPane.showMessageDialog(parent, String.valueOf(e.getMessage()),
                getCaption("search.device.title"), JOptionPane.ERROR_MESSAGE);
    }
}
