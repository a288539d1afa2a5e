/*
 * Passes every action event straight to jButtonColorMagenta_actionPerformed on the Dialog_Advance
 * supplied to the constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class AdvanceMagentaButtonListener
        implements ActionListener {

    private Dialog_Advance advanceDialog;

    public AdvanceMagentaButtonListener(final Dialog_Advance advanceDialog) {
        // Set only here, so every event reaches this one dialog.
        this.advanceDialog = advanceDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        advanceDialog.jButtonColorMagenta_actionPerformed(e);
    }
}
