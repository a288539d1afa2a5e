package manager2;

import java.awt.event.ActionEvent;

import unnamed.DeviceData;
import unnamed.TimestampListener;

final class Manager2$63 extends TimestampListener
{
	private Manager2 manager;

	Manager2$63(Manager2 outer)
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
