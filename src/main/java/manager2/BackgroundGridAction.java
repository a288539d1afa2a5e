/*
 * Menu action that sets the shared Manager2.backgroundStyle to 4, which DemoSurface draws as faint
 * grid lines every 20 pixels, then asks the manager to refresh.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BackgroundGridAction extends TimestampListener
{
	private Manager2 manager;

	BackgroundGridAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image: stores background style 4.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.backgroundStyle = 4;
		manager.refreshDisplayLater();
	}
}
