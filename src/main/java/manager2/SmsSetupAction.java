/*
 * Action listener that runs the inherited TimestampListener handling and then has the Manager2 it
 * was built with show its SMS dialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class SmsSetupAction extends TimestampListener
{
	private Manager2 manager;

	SmsSetupAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the SMS setup.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showSmsDialog();
	}
}
