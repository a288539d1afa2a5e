/*
 * Menu listener that, after its base handler runs, stores 2 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageJapaneseAction extends TimestampListener
{
	private Manager2 manager;

	LanguageJapaneseAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 2, Japanese.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 2;
		manager.applyLanguageLater();
	}
}
