package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$75 extends TimestampListener
{
	private Manager2 manager;

	Manager2$75(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 7, Spanish.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 7;
		manager.applyLanguageLater();
	}
}
