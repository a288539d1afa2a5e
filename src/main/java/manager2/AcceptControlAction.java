/*
 * Listener that runs the inherited TimestampListener handling first, then has its Manager2 apply
 * the accept-control setting.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AcceptControlAction extends TimestampListener
{
	private Manager2 manager;

	AcceptControlAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Stores the accept-control check box.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.applyAcceptControl();
	}
}
