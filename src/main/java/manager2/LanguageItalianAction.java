/*
 * Menu listener that, after its base handler runs, stores 6 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageItalianAction extends TimestampListener
{
	private Manager2 manager;

	LanguageItalianAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 6, Italian.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 6;
		manager.applyLanguageLater();
	}
}
