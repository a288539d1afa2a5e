/*
 * Menu listener that, after its base handler runs, stores 5 in the static Manager2.languageIndex
 * and asks its manager to apply it later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageFrenchAction extends TimestampListener
{
	private Manager2 manager;

	LanguageFrenchAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 5, French.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 5;
		manager.applyLanguageLater();
	}
}
