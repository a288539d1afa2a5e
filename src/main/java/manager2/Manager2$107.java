package manager2;

final class Manager2$107 implements Runnable
{
	private Manager2 manager;

	Manager2$107(Manager2 outer)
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
