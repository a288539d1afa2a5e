package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$91 extends TimestampListener
{
	private Manager2 manager;

	Manager2$91(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the self-test schedule (calendar mode 0).
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showCalendarDialogMode0();
	}
}
