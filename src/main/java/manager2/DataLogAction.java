/*
 * Menu action bound to one Manager2: once the inherited handling has run, it opens that manager's
 * data log dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class DataLogAction extends TimestampListener
{
	private Manager2 manager;

	DataLogAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the data log.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showDataLogDialog();
	}
}
