/*
 * Menu action bound to one Manager2: once the inherited handling has run, it opens that manager's
 * COM port setup dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class ComPortSetupAction extends TimestampListener
{
	private Manager2 manager;

	ComPortSetupAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the COM port setup.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showComPortDialog();
	}
}
