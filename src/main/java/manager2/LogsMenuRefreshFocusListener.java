package manager2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class LogsMenuRefreshFocusListener implements FocusListener
{
	private Manager2 manager;

	LogsMenuRefreshFocusListener(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Logs menu: brings the enabled state of the items up to date.
	 */
	public final void focusGained(FocusEvent e)
	{
		manager.refreshMenuEnable();
	}

	public final void focusLost(FocusEvent e)
	{
	}
}
