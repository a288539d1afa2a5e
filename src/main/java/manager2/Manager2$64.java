package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$64 extends TimestampListener
{
	private Manager2 manager;

	Manager2$64(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Date format YYMMDD.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.dateFormat = 0;
		manager.refreshRemoteBufferLater();
	}
}
