package manager2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class BackgroundStyleFocusListener implements FocusListener
{
	private Manager2 manager;

	BackgroundStyleFocusListener(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Bottom image menu: selects the item of the current background style.
	 */
	public final void focusGained(FocusEvent e)
	{
		Manager2.selectBackgroundStyle();
	}

	public final void focusLost(FocusEvent e)
	{
	}
}
