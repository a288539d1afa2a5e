/*
 * Listener that, after TimestampListener's own handling, asks the Manager2 it was built with to
 * show the manual-agent dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AddManualAgentAction extends TimestampListener
{
	private Manager2 manager;

	AddManualAgentAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Adds a WAN agent by address.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showManualAgentDialog();
	}
}
