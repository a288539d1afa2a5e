/*
 * Menu listener that, after its base handler runs, stores 1 in the static Manager2.languageIndex
 * and then asks its Manager2 to apply the language later.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class LanguageTraditionalChineseAction extends TimestampListener
{
	private Manager2 manager;

	LanguageTraditionalChineseAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Language 1, Traditional Chinese.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.languageIndex = 1;
		manager.applyLanguageLater();
	}
}
