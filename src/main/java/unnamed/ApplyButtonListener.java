/*
 * Forwards every action event it receives to the apply handler of the Dialog_Advance given at
 * construction, so the dialog's own method does the work.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class ApplyButtonListener implements ActionListener {
    private Dialog_Advance advanceDialog;

    public ApplyButtonListener(Dialog_Advance adaptee) {
        advanceDialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        advanceDialog.jButtonApply_actionPerformed(e);
    }
}
