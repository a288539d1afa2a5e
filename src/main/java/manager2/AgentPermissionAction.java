package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class AgentPermissionAction extends TimestampListener
{
	private Manager2 manager;

	AgentPermissionAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Agent permission setup. No dialog for it is named anywhere, so nothing opens.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
	}
}
