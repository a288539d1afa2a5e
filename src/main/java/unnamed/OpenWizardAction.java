/*
 * Menu action that, after the inherited TimestampListener handling, builds a SantWizardDlg owned
 * by the WizardMenu's parent frame, centers it over that frame and shows it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import wizard.dlg.SantWizardDlg;

public final class OpenWizardAction extends TimestampListener {
    public OpenWizardAction(WizardMenu outer) { super(); wizardMenu = outer; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        SantWizardDlg dlg =
                new SantWizardDlg(wizardMenu.parentFrame, false);
        UiUtil.centerDialogOnFrame(wizardMenu.parentFrame, dlg);
        dlg.setVisible(true);
    }

    private WizardMenu wizardMenu;
}
