/*
 * Action that hides and disposes a dialog and, when exitOnClose was set, ends the whole JVM with
 * status 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public final class CountdownCloseAction implements ActionListener {
    public CountdownCloseAction(CountdownHelper outer, JDialog dialog, boolean exitOnClose) {
        this.dialog = dialog;
        this.exitOnClose = exitOnClose;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
        dialog.dispose();
        if (exitOnClose) {
            // System.exit does not return, so nothing after this handler runs in that case.
            System.exit(0);
        }
    }

    private JDialog dialog;
    private boolean exitOnClose;
}
