/*
 * Menu listener that, after its base handler runs, stores 15 in the static Manager2.languageIndex
 * and then asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageUkrainianAction extends TimestampListener
{
	private Manager2 manager;

	LanguageUkrainianAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 15, Ukrainian.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 15;
		manager.applyLanguageLater();
	}
}
