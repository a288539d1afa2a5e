/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with show its parameter settings dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class ShutdownParametersAction extends TimestampListener
{
	private Manager2 manager;

	ShutdownParametersAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the shutdown parameters.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showParameterSettingsDialog();
	}
}
