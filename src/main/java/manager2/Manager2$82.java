package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$82 extends TimestampListener
{
	private Manager2 manager;

	Manager2$82(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 13, Thai.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 13;
		manager.applyLanguageLater();
	}
}
