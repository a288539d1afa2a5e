/*
 * Menu listener that passes the event to its TimestampListener base, then asks its Manager2 to
 * show the internal alarm dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class InternalAlarmAction extends TimestampListener
{
	private Manager2 manager;

	InternalAlarmAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the device internal alarm.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showInternalAlarmDialog();
	}
}
