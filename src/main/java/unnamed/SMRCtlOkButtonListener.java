/*
 * Hands each action event unchanged to jButtonOK_actionPerformed on the Dialog_SMRCtlSetting given
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_SMRCtlSetting;

public final class SMRCtlOkButtonListener
        implements ActionListener {

    private Dialog_SMRCtlSetting smrCtlDialog;

    public SMRCtlOkButtonListener(final Dialog_SMRCtlSetting smrCtlDialog) {
        // A null dialog is accepted, and the first event then throws NullPointerException.
        this.smrCtlDialog = smrCtlDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        smrCtlDialog.jButtonOK_actionPerformed(e);
    }
}
