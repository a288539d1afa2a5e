package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A modal message that closes itself after a number of seconds, counting down on its button.
 */
public class CountdownHelper {
    /**
     * Shows the message and blocks the caller until the countdown ends or the button is pressed.
     * The countdown runs on its own timer thread, so the caller (normally the event thread) only
     * waits in the modal dialog.
     */
    public void forceNotOnTimerThread(int seconds, String message, String title) {
        JDialog dialog = new JDialog((Frame) null, title, true);
        JButton button = new JButton("(" + seconds + "s)");
        JLabel label = new JLabel(message);
        label.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(button);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(label, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setResizable(false);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        dialog.setLocation((screen.width - dialog.getWidth()) / 2, (screen.height - dialog.getHeight()) / 2);

        button.addActionListener(new CountdownCloseAction(this, dialog, false));
        Timer timer = new Timer(true);
        timer.schedule(new CountdownTask(this, seconds, button, dialog, false), 0);
        dialog.setVisible(true);
        timer.cancel();
    }
}
