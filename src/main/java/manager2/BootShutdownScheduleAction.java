/*
 * Menu action bound to one Manager2 instance: once the inherited listener handling has run, it
 * hands control to that manager's mode-1 calendar dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BootShutdownScheduleAction extends TimestampListener
{
	private Manager2 manager;

	BootShutdownScheduleAction(Manager2 outer)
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
