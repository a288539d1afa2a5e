/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with show its Modbus dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class ModbusSetupAction extends TimestampListener
{
	private Manager2 manager;

	ModbusSetupAction(Manager2 outer)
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
