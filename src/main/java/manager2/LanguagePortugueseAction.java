/*
 * Menu listener that, after its base handler runs, stores 11 in the static Manager2.languageIndex
 * and then asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguagePortugueseAction extends TimestampListener
{
	private Manager2 manager;

	LanguagePortugueseAction(Manager2 outer)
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
