/*
 * Menu action for the bottom image: sets the shared Manager2.backgroundStyle to 2, which
 * DemoSurface draws as a vertical gradient from the bottom-image colour to the panel background,
 * then asks the manager to refresh.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BackgroundGradientAction extends TimestampListener
{
	private Manager2 manager;

	BackgroundGradientAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image: stores background style 2.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.backgroundStyle = 2;
		manager.refreshDisplayLater();
	}
}
