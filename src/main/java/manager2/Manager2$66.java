package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$66 extends TimestampListener
{
	private Manager2 manager;

	Manager2$66(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Date format DDMMYY.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.dateFormat = 2;
		manager.refreshRemoteBufferLater();
	}
}
