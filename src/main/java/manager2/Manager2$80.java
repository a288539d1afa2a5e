package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$80 extends TimestampListener
{
	private Manager2 manager;

	Manager2$80(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 11, Portuguese.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 11;
		manager.applyLanguageLater();
	}
}
