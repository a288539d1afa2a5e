/*
 * Menu listener that passes the event to its TimestampListener base, then asks its Manager2 to
 * show the test-now dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class ImmediateControlAction extends TimestampListener
{
	private Manager2 manager;

	ImmediateControlAction(Manager2 outer)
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
