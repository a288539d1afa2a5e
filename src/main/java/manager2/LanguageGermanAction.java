/*
 * Menu listener that, after its base handler runs, stores 4 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageGermanAction extends TimestampListener
{
	private Manager2 manager;

	LanguageGermanAction(Manager2 outer)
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
