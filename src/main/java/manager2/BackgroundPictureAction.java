/*
 * Menu action that sets the shared Manager2.backgroundStyle to 5, which DemoSurface draws as
 * images/bottom.gif stretched over the surface when that resource exists, then requests a refresh.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BackgroundPictureAction extends TimestampListener
{
	private Manager2 manager;

	BackgroundPictureAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image: stores background style 5.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.backgroundStyle = 5;
		manager.refreshDisplayLater();
	}
}
