package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$68 extends TimestampListener
{
	private Manager2 manager;

	Manager2$68(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the advanced preferences.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showAdvanceDialog();
	}
}
