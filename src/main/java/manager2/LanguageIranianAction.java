/*
 * Menu listener that, after its base handler runs, stores 12 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageIranianAction extends TimestampListener
{
	private Manager2 manager;

	LanguageIranianAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 12, Iranian.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 12;
		manager.applyLanguageLater();
	}
}
