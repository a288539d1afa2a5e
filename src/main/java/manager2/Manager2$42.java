package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$42 extends TimestampListener
{
	private Manager2 manager;

	Manager2$42(Manager2 outer)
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
