/*
 * Menu action that sets the shared Manager2.dateFormat to 2 (DDMMYY; 1 and 0 are the other two
 * formats), then asks the manager to refresh its remote buffer.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class DateFormatDdmmyyAction extends TimestampListener
{
	private Manager2 manager;

	DateFormatDdmmyyAction(Manager2 outer)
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
