package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$97 extends TimestampListener
{
	private Manager2 manager;

	Manager2$97(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the module lighting dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showLightingDialog();
	}
}
