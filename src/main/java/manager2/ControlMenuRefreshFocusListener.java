package manager2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ControlMenuRefreshFocusListener implements FocusListener
{
	private Manager2 manager;

	ControlMenuRefreshFocusListener(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Control menu: brings the enabled state of the items up to date.
	 */
	public final void focusGained(FocusEvent e)
	{
		manager.refreshMenuEnable();
	}

	public final void focusLost(FocusEvent e)
	{
	}
}
