/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with show its lighting dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LightingAction extends TimestampListener
{
	private Manager2 manager;

	LightingAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the module lighting dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showLightingDialog();
	}
}
