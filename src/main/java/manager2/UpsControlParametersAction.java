package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class UpsControlParametersAction extends TimestampListener
{
	private Manager2 manager;

	UpsControlParametersAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the UPS control parameters of the selected device type.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		manager.showUpsControlDialog();
	}
}
