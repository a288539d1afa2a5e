/*
 * Menu listener that, after its base handler runs, stores 8 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguagePolishAction extends TimestampListener
{
	private Manager2 manager;

	LanguagePolishAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 8, Polish.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 8;
		manager.applyLanguageLater();
	}
}
