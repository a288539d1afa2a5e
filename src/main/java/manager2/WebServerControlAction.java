/*
 * Action listener that runs the inherited TimestampListener handling, then builds a new
 * Dialog_WebServerControl owned by Manager2's main frame and centers and shows it.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class WebServerControlAction extends TimestampListener
{
	private Manager2 manager;

	WebServerControlAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the web server control.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.centerAndShowDialog(new Dialog_WebServerControl(Manager2.mainFrame));
	}
}
