package manager2;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import unnamed.StatusUtils;

/**
 * Base of the manager's settings dialogs: the OK and Cancel buttons, with the dialog as their
 * listener. Every action marks user activity, then OK and Cancel go to their handlers; a subclass
 * calls super.actionPerformed first and then handles its own controls.
 */
public class DialogComm extends JDialog implements ActionListener {
    JButton jButtonOK = new JButton();
    JButton jButtonCancel = new JButton();

    public DialogComm(Frame parent) {
        super(parent);
    }

    public DialogComm(Dialog parent) {
        super(parent);
    }

    public void actionPerformed(ActionEvent e) {
        StatusUtils.markRefresh();
        if (e.getSource() == jButtonOK) {
            jButtonOK_actionPerformed(e);
        } else if (e.getSource() == jButtonCancel) {
            jButtonCancel_actionPerformed(e);
        }
    }

    public void jButtonOK_actionPerformed(ActionEvent e) {
    }

    public void jButtonCancel_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * Closes without writing anything.
     */
    void cancel() {
        System.gc();
        dispose();
    }
}
