/*
 * Menu action that sets the shared DeviceData.tempUnit to 0, for Celsius, after the inherited
 * handling, then asks the manager to refresh its tables later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.DeviceData;
import unnamed.TimestampListener;

final class CelsiusAction extends TimestampListener
{
	private Manager2 manager;

	CelsiusAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Temperature unit Celsius.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		DeviceData.tempUnit = 0;
		manager.refreshTablesLater();
	}
}
