/*
 * Relays each action event to the Dialog_Advance blue-color handler, so one dialog method serves
 * whatever component this listener is attached to.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class ColorBlueListener implements ActionListener {
    private Dialog_Advance advanceDialog;

    public ColorBlueListener(Dialog_Advance adaptee) {
        advanceDialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        advanceDialog.jButtonColorBlue_actionPerformed(e);
    }
}
