/*
 * Menu listener that passes the event to its TimestampListener base, then asks its Manager2 to
 * show the event setting dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class EventSettingAction extends TimestampListener
{
	private Manager2 manager;

	EventSettingAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the event action setup.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showEventSettingDialog();
	}
}
