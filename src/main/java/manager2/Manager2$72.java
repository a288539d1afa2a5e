package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$72 extends TimestampListener
{
	private Manager2 manager;

	Manager2$72(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 4, German.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 4;
		manager.applyLanguageLater();
	}
}
