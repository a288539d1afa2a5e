/*
 * Relays each action event to the Dialog_Advance black-color handler, so one dialog method serves
 * whatever component this listener is attached to.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class ColorBlackListener implements ActionListener {
    private Dialog_Advance advanceDialog;

    public ColorBlackListener(Dialog_Advance adaptee) {
        advanceDialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        advanceDialog.jButtonColorBlack_actionPerformed(e);
    }
}
