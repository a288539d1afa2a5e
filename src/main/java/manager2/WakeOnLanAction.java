/*
 * Action listener that runs the inherited TimestampListener handling, then builds a new
 * Dialog_LANWakeUp owned by Manager2's main frame and centers and shows it.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class WakeOnLanAction extends TimestampListener
{
	private Manager2 manager;

	WakeOnLanAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the Wake-on-LAN list.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.centerAndShowDialog(new Dialog_LANWakeUp(Manager2.mainFrame));
	}
}
