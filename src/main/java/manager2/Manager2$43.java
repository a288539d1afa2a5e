package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$43 extends TimestampListener
{
	private Manager2 manager;

	Manager2$43(Manager2 outer)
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
