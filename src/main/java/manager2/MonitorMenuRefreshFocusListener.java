package manager2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class MonitorMenuRefreshFocusListener implements FocusListener
{
	private Manager2 manager;

	MonitorMenuRefreshFocusListener(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Monitor menu: brings the enabled state of the items up to date.
	 */
	public final void focusGained(FocusEvent e)
	{
		manager.refreshMenuEnable();
	}

	public final void focusLost(FocusEvent e)
	{
	}
}
