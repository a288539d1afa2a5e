package manager2;

import java.awt.event.ActionEvent;

import unnamed.TimestampListener;

final class OutletControlAction extends TimestampListener
{
	private Manager2 manager;

	OutletControlAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Opens the outlet (load segment) control for the selected device type.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.centerAndShowDialog(new Dialog_OutletControl(Manager2.mainFrame, Manager2.deviceType));
	}
}
