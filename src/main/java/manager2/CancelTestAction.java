/*
 * Menu action for cancelling a test: it sends nothing itself but passes the event to the manager's
 * handleDeferredAction, so the command goes out later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class CancelTestAction extends TimestampListener
{
	private Manager2 manager;

	CancelTestAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Cancel test: queued on the event thread.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.handleDeferredAction(e);
	}
}
