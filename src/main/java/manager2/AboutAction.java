/*
 * Listener that runs TimestampListener's handling, then builds an About dialog owned by Manager2's
 * main frame and shows it centred.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AboutAction extends TimestampListener
{
	private Manager2 manager;

	AboutAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the About dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.centerAndShowDialog(new Dialog_About(Manager2.mainFrame));
	}
}
