package manager2;

final class Manager2$111 implements Runnable
{
	private Manager2 manager;

	Manager2$111(Manager2 outer)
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
