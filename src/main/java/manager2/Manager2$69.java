package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$69 extends TimestampListener
{
	private Manager2 manager;

	Manager2$69(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 0, English.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 0;
		manager.applyLanguageLater();
	}
}
