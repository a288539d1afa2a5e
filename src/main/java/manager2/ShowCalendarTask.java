package manager2;

final class ShowCalendarTask implements Runnable
{
	private Manager2 manager;

	ShowCalendarTask(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar calendar button: opens the calendar when DeviceMenus allows it.
	 */
	public final void run()
	{
		manager.showCalendarDialogIfAllowed();
	}
}
