/*
 * Listener that, after TimestampListener's own handling, has the Manager2 it was built with show
 * its advanced preferences dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AdvancedPreferencesAction extends TimestampListener
{
	private Manager2 manager;

	AdvancedPreferencesAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the advanced preferences.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showAdvanceDialog();
	}
}
