package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$39 extends TimestampListener
{
	private Manager2 manager;

	Manager2$39(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the COM port setup.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showComPortDialog();
	}
}
