package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$52 extends TimestampListener
{
	private Manager2 manager;

	Manager2$52(Manager2 outer)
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
