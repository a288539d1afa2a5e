package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$105 extends TimestampListener
{
	private Manager2 manager;

	Manager2$105(Manager2 outer)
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
