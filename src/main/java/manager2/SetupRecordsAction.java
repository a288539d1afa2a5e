/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with show its history dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class SetupRecordsAction extends TimestampListener
{
	private Manager2 manager;

	SetupRecordsAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the setup records.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showHistoryDialog();
	}
}
