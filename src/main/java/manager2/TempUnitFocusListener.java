package manager2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class TempUnitFocusListener implements FocusListener
{
	private Manager2 manager;

	TempUnitFocusListener(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Temperature menu: selects the item of the current temperature unit.
	 */
	public final void focusGained(FocusEvent e)
	{
		Manager2.selectTempUnit();
	}

	public final void focusLost(FocusEvent e)
	{
	}
}
