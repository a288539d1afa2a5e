/*
 * Menu listener that, after its base handler runs, stores 14 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageArabicAction extends TimestampListener
{
	private Manager2 manager;

	LanguageArabicAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 14, Arabic.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 14;
		manager.applyLanguageLater();
	}
}
