/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with open help through the menu path.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class OpenHelpAction extends TimestampListener
{
	private Manager2 manager;

	OpenHelpAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the help set.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.openHelpFromMenu();
	}
}
