package manager2;

final class Manager2$109 implements Runnable
{
	private Manager2 manager;

	Manager2$109(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar event-log button: the event log, or the device log in mode 3.
	 */
	public final void run()
	{
		manager.showEventLogOrDeviceLog();
	}
}
