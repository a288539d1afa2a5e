package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$92 extends TimestampListener
{
	private Manager2 manager;

	Manager2$92(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the boot/shutdown schedule (calendar mode 1).
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showCalendarDialogMode1();
	}
}
