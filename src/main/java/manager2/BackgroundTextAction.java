/*
 * Menu action that sets the shared Manager2.backgroundStyle to 3, which DemoSurface draws as the
 * host name tiled faintly in rows, then asks the manager to refresh.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BackgroundTextAction extends TimestampListener
{
	private Manager2 manager;

	BackgroundTextAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image: stores background style 3.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.backgroundStyle = 3;
		manager.refreshDisplayLater();
	}
}
