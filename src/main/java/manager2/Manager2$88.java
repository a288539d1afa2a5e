package manager2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class Manager2$88 implements FocusListener
{
	private Manager2 manager;

	Manager2$88(Manager2 outer)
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
