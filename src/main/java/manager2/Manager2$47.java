package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$47 extends TimestampListener
{
	private Manager2 manager;

	Manager2$47(Manager2 outer)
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
