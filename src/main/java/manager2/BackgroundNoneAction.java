/*
 * Menu action that sets the shared Manager2.backgroundStyle to 0, so DemoSurface fills the surface
 * with the panel background only, then asks the manager to refresh.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BackgroundNoneAction extends TimestampListener
{
	private Manager2 manager;

	BackgroundNoneAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image: stores background style 0.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.backgroundStyle = 0;
		manager.refreshDisplayLater();
	}
}
