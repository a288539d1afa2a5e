/*
 * Menu listener that, after its base handler runs, stores 13 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageThaiAction extends TimestampListener
{
	private Manager2 manager;

	LanguageThaiAction(Manager2 outer)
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
