package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BatteryControlParametersAction extends TimestampListener
{
	private Manager2 manager;

	BatteryControlParametersAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Battery control parameters. No dialog for it is named anywhere, so nothing opens.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
	}
}
