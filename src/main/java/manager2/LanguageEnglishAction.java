/*
 * Menu listener that, after its base handler runs, stores 0 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageEnglishAction extends TimestampListener
{
	private Manager2 manager;

	LanguageEnglishAction(Manager2 outer)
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
