/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with show its rename dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class ModelSetupAction extends TimestampListener
{
	private Manager2 manager;

	ModelSetupAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the model / identification dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showRenameDialog();
	}
}
