/*
 * Menu listener that, after its base handler runs, stores 3 in the static Manager2.languageIndex
 * and then asks its Manager2 to apply the language later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageSimplifiedChineseAction extends TimestampListener
{
	private Manager2 manager;

	LanguageSimplifiedChineseAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 3, Simplified Chinese.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 3;
		manager.applyLanguageLater();
	}
}
