/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with open its calendar dialog in mode 0.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class SelfTestScheduleAction extends TimestampListener
{
	private Manager2 manager;

	SelfTestScheduleAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the self-test schedule (calendar mode 0).
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showCalendarDialogMode0();
	}
}
