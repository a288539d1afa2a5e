/*
 * Menu listener that, after its base handler runs, sets the static DeviceData.tempUnit to 1 and
 * asks its Manager2 to refresh the tables later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.DeviceData;
import unnamed.TimestampListener;

final class FahrenheitAction extends TimestampListener
{
	private Manager2 manager;

	FahrenheitAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Temperature unit Fahrenheit.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		DeviceData.tempUnit = 1;
		manager.refreshTablesLater();
	}
}
