/*
 * Hands each action event unchanged to jButtonDelete_actionPerformed on the Dialog_COMPortSetting
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_COMPortSetting;

public final class COMPortDeleteButtonListener
        implements ActionListener {

    private Dialog_COMPortSetting comPortDialog;

    public COMPortDeleteButtonListener(final Dialog_COMPortSetting comPortDialog) {
        // A null dialog is accepted, and the first event then throws NullPointerException.
        this.comPortDialog = comPortDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        comPortDialog.jButtonDelete_actionPerformed(e);
    }
}
