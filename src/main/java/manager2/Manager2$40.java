package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$40 extends TimestampListener
{
	private Manager2 manager;

	Manager2$40(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the Modbus TCP setup.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showModbusDialog();
	}
}
