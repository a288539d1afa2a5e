/*
 * Menu listener that, after its base handler runs, stores 10 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageRussianAction extends TimestampListener
{
	private Manager2 manager;

	LanguageRussianAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 10, Russian.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 10;
		manager.applyLanguageLater();
	}
}
