package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BatteryTestSettingAction extends TimestampListener
{
	private Manager2 manager;

	BatteryTestSettingAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Battery test setting. No dialog for it is named anywhere, so nothing opens.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
	}
}
