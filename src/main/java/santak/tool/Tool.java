package santak.tool;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Small helpers shared by the programs: pauses, message boxes and the working directory.
 */
public final class Tool {

    /**
     * Thread.sleep that returns early, without an exception, when the thread is interrupted.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Modal information box over parent.
     */
    public static void showMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The directory the program runs from, without a trailing separator.
     */
    public static String getWorkDir() {
        return System.getProperty("user.dir");
    }

    public static String separator() {
        return File.separator;
    }
}
