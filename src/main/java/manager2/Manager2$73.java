package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$73 extends TimestampListener
{
	private Manager2 manager;

	Manager2$73(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 5, French.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 5;
		manager.applyLanguageLater();
	}
}
