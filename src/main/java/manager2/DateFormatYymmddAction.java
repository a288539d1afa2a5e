/*
 * Menu action that sets the shared Manager2.dateFormat to 0 (YYMMDD; 1 and 2 are the other two
 * formats), then asks the manager to refresh its remote buffer.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class DateFormatYymmddAction extends TimestampListener
{
	private Manager2 manager;

	DateFormatYymmddAction(Manager2 outer)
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
