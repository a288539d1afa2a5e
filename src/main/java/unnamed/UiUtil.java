/*
 * Small static Swing helpers: a raised bevel border, a shared background color, an
 * interrupt-preserving sleep and two methods that center a dialog over its parent.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public final class UiUtil {
    public static Border createBevelBorder(){
        Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED);

        return bevelBorder;
    }
    public static Color backgroundColor = new Color(200, 220, 230);

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up the stack can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public static void centerDialogOnFrame(Frame parent, Dialog dlg) {

        Point frmLoc = parent.getLocation();
        Dimension frmSize = parent.getSize();
        Rectangle rect = dlg.getBounds();

        // Example: a frame at (100, 50) sized 800x600 and a dialog of 400x300 give x = 100 + 200 =
        // 300 and y = 50 + 150 = 200; only results below zero are clamped, to 0.
        int x = frmLoc.x + (frmSize.width - rect.width) / 2;
        if (x < 0) {
            x = 0;
        }
        int y = frmLoc.y + (frmSize.height - rect.height) / 2;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation(x, y);
    }

    public static void centerDialogOnDialog(Dialog parent, Dialog dlg) {

        Point frmLoc = parent.getLocation();
        Rectangle frmRect = parent.getBounds();
        // Unlike centerDialogOnFrame, uses the dialog's preferred size instead of its current
        // bounds.
        Dimension dlgSize = dlg.getPreferredSize();

        int x = frmLoc.x + (frmRect.width - dlgSize.width) / 2;
        if (x < 0) {
            x = 0;
        }
        int y = frmLoc.y + (frmRect.height - dlgSize.height) / 2;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation(x, y);
    }

}
