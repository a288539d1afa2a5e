package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$93 extends TimestampListener
{
	private Manager2 manager;

	Manager2$93(Manager2 outer)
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
