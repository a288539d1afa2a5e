package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$37 extends TimestampListener
{
	private Manager2 manager;

	Manager2$37(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Adds a WAN agent by address.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showManualAgentDialog();
	}
}
