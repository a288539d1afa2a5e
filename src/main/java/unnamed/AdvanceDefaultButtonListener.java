/*
 * Forwards each action event unchanged to jButtonGeneralDefault_actionPerformed on the
 * Dialog_Advance given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manager2.Dialog_Advance;

public final class AdvanceDefaultButtonListener
      implements ActionListener {

   private Dialog_Advance advanceDialog;

   public AdvanceDefaultButtonListener(final Dialog_Advance advanceDialog) {
      // A null dialog is accepted here, and the first event then throws NullPointerException.
      this.advanceDialog = advanceDialog;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      advanceDialog.jButtonGeneralDefault_actionPerformed(e);
   }
}
