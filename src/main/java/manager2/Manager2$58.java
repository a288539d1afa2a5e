package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$58 extends TimestampListener
{
	private Manager2 manager;

	Manager2$58(Manager2 outer)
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
