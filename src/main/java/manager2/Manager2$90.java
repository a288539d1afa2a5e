package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$90 extends TimestampListener
{
	private Manager2 manager;

	Manager2$90(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the immediate control dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showTestNowDialog();
	}
}
