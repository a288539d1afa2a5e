/*
 * Passes every action event straight to jButtonColorRed_actionPerformed on the Dialog_Advance
 * supplied to the constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class AdvanceRedButtonListener
        implements ActionListener {

    private Dialog_Advance advanceDialog;

    public AdvanceRedButtonListener(final Dialog_Advance advanceDialog) {
        // Set only here, so every event goes to the same dialog.
        this.advanceDialog = advanceDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        advanceDialog.jButtonColorRed_actionPerformed(e);
    }
}
