/*
 * Listener that, after TimestampListener's handling, sets Manager2's static backgroundStyle to 1
 * and then asks its Manager2 to refresh the display later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class BackgroundColorAction extends TimestampListener
{
	private Manager2 manager;

	BackgroundColorAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image: stores background style 1.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.backgroundStyle = 1;
		manager.refreshDisplayLater();
	}
}
