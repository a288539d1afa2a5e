/*
 * Listener that, after TimestampListener's own handling, has the Manager2 it was built with start
 * the automatic UPS search.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AutoSearchAction extends TimestampListener
{
	private Manager2 manager;

	AutoSearchAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Starts the automatic UPS search.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.startAutoSearch();
	}
}
