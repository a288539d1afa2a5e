/*
 * Menu listener that passes the event to its TimestampListener base, then asks the Manager2 it
 * holds to show the e-mail dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class EmailSetupAction extends TimestampListener
{
	private Manager2 manager;

	EmailSetupAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the SMTP / e-mail setup.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showEmailDialog();
	}
}
