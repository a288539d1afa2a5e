package manager2;

final class ShowDataLogTask implements Runnable
{
	private Manager2 manager;

	ShowDataLogTask(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar data-log button: opens the data log when DeviceMenus allows it.
	 */
	public final void run()
	{
		manager.showDataLogDialogIfAllowed();
	}
}
