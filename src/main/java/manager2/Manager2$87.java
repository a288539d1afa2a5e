package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$87 extends TimestampListener
{
	private Manager2 manager;

	Manager2$87(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the About dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.centerAndShowDialog(new Dialog_About(Manager2.mainFrame));
	}
}
