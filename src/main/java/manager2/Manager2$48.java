package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class Manager2$48 extends TimestampListener
{
	private Manager2 manager;

	Manager2$48(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the shutdown parameters.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showParameterSettingsDialog();
	}
}
