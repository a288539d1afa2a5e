package manager2;

final class ShowEventLogTask implements Runnable
{
	private Manager2 manager;

	ShowEventLogTask(Manager2 outer)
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
