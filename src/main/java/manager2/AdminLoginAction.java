/*
 * Listener that, after TimestampListener's own handling, has the Manager2 it was built with show
 * its root dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AdminLoginAction extends TimestampListener
{
	private Manager2 manager;

	AdminLoginAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the administrator login.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showRootDialog();
	}
}
