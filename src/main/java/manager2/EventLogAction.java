/*
 * Menu listener that passes the event to its TimestampListener base, then asks its Manager2 to
 * show the event log dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class EventLogAction extends TimestampListener
{
	private Manager2 manager;

	EventLogAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the event log.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showEventLogDialog();
	}
}
