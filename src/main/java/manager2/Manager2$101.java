package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$101 extends TimestampListener
{
	private Manager2 manager;

	Manager2$101(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the model / identification dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showRenameDialog();
	}
}
