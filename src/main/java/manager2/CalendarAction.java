/*
 * Menu action bound to one Manager2: once the inherited handling has run, it opens that manager's
 * calendar dialog in mode 2.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class CalendarAction extends TimestampListener
{
	private Manager2 manager;

	CalendarAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the calendar (mode 2).
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showCalendarDialogMode2();
	}
}
