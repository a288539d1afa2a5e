/*
 * Menu listener that passes the event to its TimestampListener base, then hands the exit over to
 * its Manager2's exitFromMenu.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class ExitAction extends TimestampListener
{
	private Manager2 manager;

	ExitAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Stops the refresh timer and exits.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.exitFromMenu();
	}
}
