package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$79 extends TimestampListener
{
	private Manager2 manager;

	Manager2$79(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 10, Russian.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 10;
		manager.applyLanguageLater();
	}
}
