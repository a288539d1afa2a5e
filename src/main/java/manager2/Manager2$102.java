package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$102 extends TimestampListener
{
	private Manager2 manager;

	Manager2$102(Manager2 outer)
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
