/*
 * Passes each action event straight to the Dialog_Advance bottom-image-default handler, keeping no
 * state beyond the dialog reference set in its constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class BottomImageDefaultListener implements ActionListener {
    private Dialog_Advance advanceDialog;

    public BottomImageDefaultListener(Dialog_Advance adaptee) {
        advanceDialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        advanceDialog.jButtonBottomImageDefault_actionPerformed(e);
    }
}
