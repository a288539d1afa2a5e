/*
 * Menu action that sets the shared Manager2.dateFormat to 1 (MMDDYY; 2 and 0 are the other two
 * formats), then asks the manager to refresh its remote buffer.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class DateFormatMmddyyAction extends TimestampListener
{
	private Manager2 manager;

	DateFormatMmddyyAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Date format MMDDYY.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.dateFormat = 1;
		manager.refreshRemoteBufferLater();
	}
}
