/*
 * Menu listener that, after its base handler runs, stores 7 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageSpanishAction extends TimestampListener
{
	private Manager2 manager;

	LanguageSpanishAction(Manager2 outer)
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
