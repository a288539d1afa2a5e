/*
 * Timer task that counts a dialog button down once per second, then closes the dialog and
 * optionally exits the JVM.
 */
package unnamed;

import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JDialog;

public final class CountdownTask extends TimerTask {
    public CountdownTask(CountdownHelper outer, int seconds, JButton button, JDialog dialog, boolean exitOnClose) {
        this.seconds = seconds;
        this.button = button;
        this.dialog = dialog;
        this.exitOnClose = exitOnClose;
    }

    @Override
    public final void run() {
        // With seconds = 5 the button shows "(4s)" through "(0s)", one per second, so the dialog
        // closes after about five seconds; seconds of 0 or less closes it at once.
        for (int i = seconds - 1; i >= 0; i--) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt only prints its trace; the countdown continues.
                e.printStackTrace();
            }
            String okBtnText = "(" + i + "s)";
            button.setText(okBtnText);
            button.updateUI();
        }
        dialog.setVisible(false);
        dialog.dispose();
        if (exitOnClose) {
            System.exit(0);
        }
    }

    private int seconds;
    private JButton button;
    private JDialog dialog;
    private boolean exitOnClose;
}
