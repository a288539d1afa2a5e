/*
 * Menu listener that, after its base handler runs, stores 9 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageTurkishAction extends TimestampListener
{
	private Manager2 manager;

	LanguageTurkishAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 9, Turkish.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 9;
		manager.applyLanguageLater();
	}
}
